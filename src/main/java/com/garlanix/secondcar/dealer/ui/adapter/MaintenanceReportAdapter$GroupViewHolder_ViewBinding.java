/*
 * Binds a group row holder's two text fields to views looked up in the row layout, and clears them
 * again on unbind. The constructor fills the fields, and unbind may then be called only once.
 */
package com.garlanix.secondcar.dealer.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class MaintenanceReportAdapter$GroupViewHolder_ViewBinding<T extends MaintenanceReportAdapter.GroupViewHolder> implements Unbinder {
    protected T target;

    public MaintenanceReportAdapter$GroupViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tvServiceType, "field \'tvServiceType\'", TextView.class);
        target.tvMaintenanceInfo = Utils.findRequiredViewAsType(source, R.id.tvMaintenanceInfo, "field \'tvMaintenanceInfo\'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing silently, because the first call left target
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvServiceType = null;
        target.tvMaintenanceInfo = null;

        this.target = null;
    }
}
