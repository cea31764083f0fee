/*
 * Generic tagged success and failure callbacks on the plain base view.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.base.IBaseView;

public interface IHomeView<Tag, Model> extends IBaseView{

    void onSuccess(Tag tag, Model data);

    void onFailure(Tag tag, String msg);

}
