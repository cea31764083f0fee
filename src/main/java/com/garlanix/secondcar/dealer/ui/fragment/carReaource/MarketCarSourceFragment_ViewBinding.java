/*
 * Binds the fragment's four package-private view fields to views looked up by ID in the inflated
 * layout, using Butter Knife's required lookup that fails when an ID is missing or has the wrong
 * type. unbind nulls those fields and drops the target, so calling unbind a second time throws
 * IllegalStateException.
 */
package com.garlanix.secondcar.dealer.ui.fragment.carReaource;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.DropDownMenu;
import com.garlanix.secondcar.dealer.widget.ErrorView;

public class MarketCarSourceFragment_ViewBinding<T extends MarketCarSourceFragment> implements Unbinder {
    protected T target;

    public MarketCarSourceFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.mXRecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'mXRecyclerview'", XRecyclerView.class);
        target.errLayout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'errLayout'", ErrorView.class);
        target.containeLinear = Utils.findRequiredViewAsType(source, R.id.containe, "field 'containeLinear'", LinearLayout.class);
        target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mXRecyclerview = null;
        target.errLayout = null;
        target.containeLinear = null;
        target.dropDownMenu = null;

        this.target = null;
    }
}
