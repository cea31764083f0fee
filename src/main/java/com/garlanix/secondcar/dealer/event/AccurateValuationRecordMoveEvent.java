/*
 * Batch-move event for accurate valuation records; it hands the successfully removed items to the
 * raw-typed base class.
 */
package com.garlanix.secondcar.dealer.event;

import java.util.List;

/**
 * 精准估值记录批量转移事件
 */
public class AccurateValuationRecordMoveEvent extends BaseRecordMoveEvent {

    public AccurateValuationRecordMoveEvent(List removeSuccess) {
        super(removeSuccess);
    }
}
