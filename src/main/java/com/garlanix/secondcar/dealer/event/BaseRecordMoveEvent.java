/*
 * Abstract event that stores the caller's list of successfully removed records and returns that
 * same list. Subclasses extend it as a raw type, so their list elements are unchecked.
 */
package com.garlanix.secondcar.dealer.event;

import java.util.List;

/**
 * 记录转移批量事件基类
 */
public abstract class BaseRecordMoveEvent<M> extends BaseEvent {

    private List<M> mRemoveSuccess; //删除成功

    public BaseRecordMoveEvent(List<M> removeSuccess) {
        this.mRemoveSuccess = removeSuccess;
    }

    public List<M> getRemoveSuccess() {
        return mRemoveSuccess;
    }

}
