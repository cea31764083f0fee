/*
 * Batch-move event for history valuation records; it holds the removed items through the base
 * class.
 */
package com.garlanix.secondcar.dealer.event;

import java.util.List;

/**
 * 历史估值记录批量转移事件
 */
public class HistoryValuationRecordMoveEvent extends BaseRecordMoveEvent {
    public HistoryValuationRecordMoveEvent(List removeSuccess) {
        super(removeSuccess);
    }
}
