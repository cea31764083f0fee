/*
 * Butter Knife binding that fills mListView and mErrorView from the inflated layout by id when it
 * is constructed. findRequiredViewAsType throws if either view is missing or has the wrong type.
 * unbind nulls both fields and may be called only once.
 */
package com.garlanix.secondcar.dealer.ui.fragment.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.garlanix.secondcar.dealer.widget.JzgListView;

public class BaseSelectCityFragment_ViewBinding<T extends BaseSelectCityFragment> implements Unbinder {
    protected T target;

    public BaseSelectCityFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", JzgListView.class);
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'mErrorView'", ErrorView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mListView = null;
        target.mErrorView = null;

        this.target = null;
    }
}
