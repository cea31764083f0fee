/*
 * Base view that receives a whole list of typed items at once.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.base.IBaseView;

import java.util.List;

public interface IListView<T> extends IBaseView {
    void onSuccess(List<T> body);
}
