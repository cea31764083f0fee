/*
 * Binds the three text views of a SelectPreviewCityAdapter.ViewHolder by id from the item view and
 * later clears them. findRequiredViewAsType throws when an id is missing or the view has another
 * type, so the layout must carry name, short_name and desc. After unbind nulls target, a second
 * unbind throws IllegalStateException.
 */
package com.garlanix.secondcar.dealer.ui.adapter.common;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class SelectPreviewCityAdapter$ViewHolder_ViewBinding<T extends SelectPreviewCityAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public SelectPreviewCityAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
        target.shortNameTV = Utils.findRequiredViewAsType(source, R.id.short_name, "field 'shortNameTV'", TextView.class);
        target.descTV = Utils.findRequiredViewAsType(source, R.id.desc, "field 'descTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.nameTV = null;
        target.shortNameTV = null;
        target.descTV = null;

        this.target = null;
    }
}
