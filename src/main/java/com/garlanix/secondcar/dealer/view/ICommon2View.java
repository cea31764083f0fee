/*
 * Generic base view that reports a typed result or an error for each tag.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.base.IBaseView;

public interface ICommon2View<Tag, Model> extends IBaseView {

	void onSuccess2(Tag tag, Model data);

	void onFailure2(Tag tag, String msg);
}
