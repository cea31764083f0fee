/*
 * Binds the three text views of a SelectProvinceAdapter.ViewHolder by id from the item view and
 * later clears them. findRequiredViewAsType throws when an id is missing or the view has another
 * type, so the layout must carry letter, name and short_name. After unbind nulls target, a second
 * unbind throws IllegalStateException.
 */
package com.garlanix.secondcar.dealer.ui.adapter.common;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class SelectProvinceAdapter$ViewHolder_ViewBinding<T extends SelectProvinceAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public SelectProvinceAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.letterTV = Utils.findRequiredViewAsType(source, R.id.letter, "field 'letterTV'", TextView.class);
        target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
        target.shortNameTV = Utils.findRequiredViewAsType(source, R.id.short_name, "field 'shortNameTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.letterTV = null;
        target.nameTV = null;
        target.shortNameTV = null;

        this.target = null;
    }
}
