/*
 * Connects the repair item holder's three section containers and three text views to its row
 * layout, and clears them on unbind. The containers use the untyped lookup because the holder
 * declares them as View. The text views are checked against TextView and throw on a type mismatch.
 */
package com.garlanix.secondcar.dealer.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class MaintenanceReportAdapter$ItemViewHolder_ViewBinding<T extends MaintenanceReportAdapter.ItemViewHolder> implements Unbinder {
    protected T target;

    public MaintenanceReportAdapter$ItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each container is looked up just before its matching text view, in the same order as the
        // holder's fields; the order does not change the result.
        target.llContent = Utils.findRequiredView(source, R.id.llContent, "field \'llContent\'");
        target.tvMaintenanceContent = Utils.findRequiredViewAsType(source, R.id.tvMaintenanceContent, "field \'tvMaintenanceContent\'", TextView.class);
        target.llMaterial = Utils.findRequiredView(source, R.id.llMaterial, "field \'llMaterial\'");
        target.tvMaintenanceMaterial = Utils.findRequiredViewAsType(source, R.id.tvMaintenanceMaterial, "field \'tvMaintenanceMaterial\'", TextView.class);
        target.llRemark = Utils.findRequiredView(source, R.id.llRemark, "field \'llRemark\'");
        target.tvMaintenanceRemark = Utils.findRequiredViewAsType(source, R.id.tvMaintenanceRemark, "field \'tvMaintenanceRemark\'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a repeat call, since the first unbind leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llContent = null;
        target.tvMaintenanceContent = null;
        target.llMaterial = null;
        target.tvMaintenanceMaterial = null;
        target.llRemark = null;
        target.tvMaintenanceRemark = null;

        this.target = null;
    }
}
