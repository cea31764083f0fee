/*
 * Batch-move event for maintenance records; it holds the removed items through the base class.
 */
package com.garlanix.secondcar.dealer.event;

import java.util.List;

/**
 * 维保记录批量转移事件
 */
public class MaintenanceRecordMoveEvent extends BaseRecordMoveEvent {
    public MaintenanceRecordMoveEvent(List removeSuccess) {
        super(removeSuccess);
    }
}
