/*
 * Batch-move event for free valuation records; it holds the removed items through the base class.
 */
package com.garlanix.secondcar.dealer.event;

import java.util.List;

/**
 * 免费估值记录批量转移事件
 */
public class FreeValuationRecordMoveEvent extends BaseRecordMoveEvent {

    public FreeValuationRecordMoveEvent(List removeSuccess) {
        super(removeSuccess);
    }
}
