/*
 * Callbacks for starting, finishing and cancelling a multi-select delete mode, clearing selection
 * states, and removing a list of items of type M.
 */
package com.garlanix.secondcar.dealer.callback;

import java.util.List;

/**
 * 多选修操作管理回调
 */

public interface OnMultiCheckListner<M> {

    void onStartMultiDeleteMode();

    void onFinishMultiDeleteMode();

    void onRemove(List<M> dataSource);

    void onClearMultiStates();

    void onCancelMultiDeleteMode();

}
