/*
 * Move event for insurance service records; it holds the removed items through the base class.
 */
package com.garlanix.secondcar.dealer.event;

import java.util.List;

/**
 * 保险服务记录转移事件
 */
public class InsuranceRecordMoveEvent extends BaseRecordMoveEvent {
    public InsuranceRecordMoveEvent(List removeSuccess) {
        super(removeSuccess);
    }
}
