/*
 * Generic success and failure callbacks; success is keyed by a Number, while failure is keyed by
 * Tag.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.base.IBaseView;

public interface ISimilarModelsView<Tag, Model> extends IBaseView {

    void onSuccess(Number flag, Model model);

    void onFailure(Tag tag, String message);
}
