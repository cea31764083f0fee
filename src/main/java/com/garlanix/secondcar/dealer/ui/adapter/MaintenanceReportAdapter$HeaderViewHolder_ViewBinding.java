/*
 * Wires every view field of the report header holder to its view in the header layout, and
 * releases them on unbind. The constructor does every lookup up front, so the holder's bind code
 * can use any field without a null check. Unbind nulls each field and then the target, after which
 * this binding object cannot be used again.
 */
package com.garlanix.secondcar.dealer.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

/**
 * The type parameter lets the binding assign the package-visible fields of the header holder or of
 * any subclass of it.
 */
public class MaintenanceReportAdapter$HeaderViewHolder_ViewBinding<T extends MaintenanceReportAdapter.HeaderViewHolder> implements Unbinder {
    protected T target;

    public MaintenanceReportAdapter$HeaderViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout passed in as source, or if the
        // view is not of the given class; the quoted field name is used in that error message.
        target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field \'tvBrand\'", TextView.class);
        target.tvVin = Utils.findRequiredViewAsType(source, R.id.tvVin, "field \'tvVin\'", TextView.class);
        target.tvReportDate = Utils.findRequiredViewAsType(source, R.id.tvReportDate, "field \'tvReportDate\'", TextView.class);
        // llContent and llEmpty are checked as LinearLayout here, matching the field types the
        // header holder declares, while the item holder's llContent is bound as a plain View.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field \'llContent\'", LinearLayout.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field \'llEmpty\'", LinearLayout.class);
        target.tvRecentlyDate = Utils.findRequiredViewAsType(source, R.id.tvRecentlyDate, "field \'tvRecentlyDate\'", TextView.class);
        target.tvRecentlyMileage = Utils.findRequiredViewAsType(source, R.id.tvRecentlyMileage, "field \'tvRecentlyMileage\'", TextView.class);
        target.tvMileageLabel = Utils.findRequiredViewAsType(source, R.id.tvMileageLabel, "field \'tvMileageLabel\'", TextView.class);
        target.tvMileageStatus = Utils.findRequiredViewAsType(source, R.id.tvMileageStatus, "field \'tvMileageStatus\'", TextView.class);
        target.tvBigRepairLabel = Utils.findRequiredViewAsType(source, R.id.tvBigRepairLabel, "field \'tvBigRepairLabel\'", TextView.class);
        target.tvBigRepairStatus = Utils.findRequiredViewAsType(source, R.id.tvBigRepairStatus, "field \'tvBigRepairStatus\'", TextView.class);
        target.tvFireWaterStatusLabel = Utils.findRequiredViewAsType(source, R.id.tvFireWaterStatusLabel, "field \'tvFireWaterStatusLabel\'", TextView.class);
        target.tvFireWaterStatus = Utils.findRequiredViewAsType(source, R.id.tvFireWaterStatus, "field \'tvFireWaterStatus\'", TextView.class);
        target.tvBodyStructureLabel = Utils.findRequiredViewAsType(source, R.id.tvBodyStructureLabel, "field \'tvBodyStructureLabel\'", TextView.class);
        target.tvBodyStructure = Utils.findRequiredViewAsType(source, R.id.tvBodyStructure, "field \'tvBodyStructure\'", TextView.class);
        target.tvLastMaintenanceDate = Utils.findRequiredViewAsType(source, R.id.tvLastMaintenanceDate, "field \'tvLastMaintenanceDate\'", TextView.class);
        target.tvAverageMaintenanceCount = Utils.findRequiredViewAsType(source, R.id.tvAverageMaintenanceCount, "field \'tvAverageMaintenanceCount\'", TextView.class);
        target.tvAverageMileage = Utils.findRequiredViewAsType(source, R.id.tvAverageMileage, "field \'tvAverageMileage\'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since the first call ends by nulling target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvBrand = null;
        target.tvVin = null;
        target.tvReportDate = null;
        target.llContent = null;
        target.llEmpty = null;
        target.tvRecentlyDate = null;
        target.tvRecentlyMileage = null;
        target.tvMileageLabel = null;
        target.tvMileageStatus = null;
        target.tvBigRepairLabel = null;
        target.tvBigRepairStatus = null;
        target.tvFireWaterStatusLabel = null;
        target.tvFireWaterStatus = null;
        target.tvBodyStructureLabel = null;
        target.tvBodyStructure = null;
        target.tvLastMaintenanceDate = null;
        target.tvAverageMaintenanceCount = null;
        target.tvAverageMileage = null;

        // Clearing the target reference last is what lets the check above catch any later call.
        this.target = null;
    }
}
