/*
 * Binds an InventoryViewHolder's three view fields to the views with matching ids under the given
 * source view, and clears them again on unbind. Each lookup fails if the view is missing or has
 * the wrong type, and the field name is used in the message.
 */
package com.garlanix.secondcar.dealer.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class InventoryAdapter$InventoryViewHolder_ViewBinding<T extends InventoryAdapter.InventoryViewHolder> implements Unbinder {
    protected T target;

    public InventoryAdapter$InventoryViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvLicenseDate = Utils.findRequiredViewAsType(source, R.id.tvLicenseDate, "field 'tvLicenseDate'", TextView.class);
        target.tvSaleInfo = Utils.findRequiredViewAsType(source, R.id.tvSaleInfo, "field 'tvSaleInfo'", TextView.class);
        target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.ivRightArrow, "field 'ivRightArrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets the target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvLicenseDate = null;
        target.tvSaleInfo = null;
        target.ivRightArrow = null;

        this.target = null;
    }
}
