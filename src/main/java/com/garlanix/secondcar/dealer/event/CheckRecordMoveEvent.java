/*
 * Batch-move event for query records; it passes the list of removed items to the base class.
 */
package com.garlanix.secondcar.dealer.event;

import java.util.List;

/**
 * 查询记录批量转移事件
 */
public class CheckRecordMoveEvent extends BaseRecordMoveEvent {
    public CheckRecordMoveEvent(List removeSuccess) {
        super(removeSuccess);
    }
}
