/*
 * Move event for VIN recognition records; it holds the removed items through the base class.
 */
package com.garlanix.secondcar.dealer.event;

import java.util.List;

/**
 * 车架号识别记录转移事件
 */
public class VinRecordMoveEvent extends BaseRecordMoveEvent {

    public VinRecordMoveEvent(List removeSuccess) {
        super(removeSuccess);
    }
}
