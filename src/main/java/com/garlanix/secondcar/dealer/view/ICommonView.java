/*
 * Generic tagged success and failure callbacks; ACommonView forwards the base-view calls.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.base.IBaseView;

public interface ICommonView<Tag, Model> extends IBaseView {

	void onSuccess(Tag tag, Model data);

	void onFailure(Tag tag, String msg);

}
