/*
 * The same tagged success and failure callbacks, but over the pay-capable base view.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.view.pay.IBasePayView;

public interface ICommonView3<Tag, Model> extends IBasePayView {
	void onSuccess(Tag tag, Model data);

	void onFailure(Tag tag, String msg);
}
