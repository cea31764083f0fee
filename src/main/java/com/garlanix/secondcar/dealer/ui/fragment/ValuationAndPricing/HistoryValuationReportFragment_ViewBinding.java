/*
 * Binds views from a fragment's layout to that fragment's fields and connects two of those views
 * to its click handler. The constructor looks up each view by resource id under the given source
 * view, checks its type, and writes it into a field on the target fragment. The two clickable
 * views get listeners that pass the clicked view to the fragment's single onViewClicked method.
 * Call the constructor once, then unbind at most once. After unbind, the fragment's view fields
 * and the listeners are cleared and the binding holds nothing.
 */
package com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.ValuationBaseInfoView;

/**
 * The bound on T lets this binding accept the fragment or any subclass of it, while still writing
 * fields declared on the fragment itself.
 */
public class HistoryValuationReportFragment_ViewBinding<T extends HistoryValuationReportFragment> implements Unbinder {
    /**
     * Held so unbind can reach the same fragment later; unbind sets it to null, and that null is
     * the signal that a repeated unbind call must fail.
     */
    protected T target;

    /**
     * Kept as plain View references apart from the fragment's typed fields, because unbind nulls
     * those fields before it detaches the listeners and needs these to reach the views.
     */
    private View tvUrgentSaleView;
    private View tvSearchInsuranceView;

    /**
     * Each required lookup searches below source and throws if no view has that id; the quoted
     * text names the field so the error points at the missing entry. A typed lookup also fails
     * when the view found is not of the requested class.
     */
    public HistoryValuationReportFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Scratch variable reused for the two clickable views, which must be kept both as typed
        // fields and as listener hosts.
        View view;
        // Fields are filled one at a time in this order. If a lookup throws partway through, the
        // fields set before it stay set and no binding object is returned to clear them.
        target.valuationBaseInfoView = Utils.findRequiredViewAsType(source, R.id.valuation_base_info_view, "field 'valuationBaseInfoView'", ValuationBaseInfoView.class);
        // The untyped lookup leaves viewLine as a plain View, so any view class in the layout is
        // accepted for this id.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.tvNewCar = Utils.findRequiredViewAsType(source, R.id.tv_new_car, "field 'tvNewCar'", TextView.class);
        target.tvNewCarDiscountLowPrice = Utils.findRequiredViewAsType(source, R.id.tv_new_car_discount_low_price, "field 'tvNewCarDiscountLowPrice'", TextView.class);
        target.tvNewCarDiscountUpPrice = Utils.findRequiredViewAsType(source, R.id.tv_new_car_discount_up_price, "field 'tvNewCarDiscountUpPrice'", TextView.class);
        // The layout must place a LinearLayout under this id, whatever the field's prefix
        // suggests; any other class makes the typed lookup throw.
        target.rlNewCarPreferentialPrice = Utils.findRequiredViewAsType(source, R.id.rl_new_car_preferential_price, "field 'rlNewCarPreferentialPrice'", LinearLayout.class);
        target.tvVin = Utils.findRequiredViewAsType(source, R.id.tvVin, "field 'tvVin'", TextView.class);
        target.tvAccidentCarAge = Utils.findRequiredViewAsType(source, R.id.tvAccidentCarAge, "field 'tvAccidentCarAge'", TextView.class);
        target.ivAccidentVehicleResult = Utils.findRequiredViewAsType(source, R.id.ivAccidentVehicleResult, "field 'ivAccidentVehicleResult'", ImageView.class);
        target.tvAccidentResult = Utils.findRequiredViewAsType(source, R.id.tvAccidentResult, "field 'tvAccidentResult'", TextView.class);
        target.tvAccidentTiaobiao = Utils.findRequiredViewAsType(source, R.id.tvAccidentTiaobiao, "field 'tvAccidentTiaobiao'", TextView.class);
        target.tvAccidentVehicleResult = Utils.findRequiredViewAsType(source, R.id.tvAccidentVehicleResult, "field 'tvAccidentVehicleResult'", TextView.class);
        target.maxMaintenanceAmount = Utils.findRequiredViewAsType(source, R.id.maxMaintenanceAmount, "field 'maxMaintenanceAmount'", TextView.class);
        target.rlMaxMaintenanceAmount = Utils.findRequiredViewAsType(source, R.id.rlMaxMaintenanceAmount, "field 'rlMaxMaintenanceAmount'", RelativeLayout.class);
        target.viewCarColorTextLabel = Utils.findRequiredViewAsType(source, R.id.view_car_color_text_label, "field 'viewCarColorTextLabel'", TextView.class);
        target.maxInsuranceAmount = Utils.findRequiredViewAsType(source, R.id.maxInsuranceAmount, "field 'maxInsuranceAmount'", TextView.class);
        target.rlMaxInsuranceAmount = Utils.findRequiredViewAsType(source, R.id.rlMaxInsuranceAmount, "field 'rlMaxInsuranceAmount'", RelativeLayout.class);
        target.totalMaintenanceAmount = Utils.findRequiredViewAsType(source, R.id.totalMaintenanceAmount, "field 'totalMaintenanceAmount'", TextView.class);
        target.rlTotalMaintenanceAmount = Utils.findRequiredViewAsType(source, R.id.rlTotalMaintenanceAmount, "field 'rlTotalMaintenanceAmount'", RelativeLayout.class);
        target.llAccidentVertival = Utils.findRequiredViewAsType(source, R.id.ll_accident_vertival, "field 'llAccidentVertival'", LinearLayout.class);
        target.txtBuyCarPurchasePrice = Utils.findRequiredViewAsType(source, R.id.txt_buy_car_purchase_price, "field 'txtBuyCarPurchasePrice'", TextView.class);
        target.txtBuyCarRetailPrice = Utils.findRequiredViewAsType(source, R.id.txt_buy_car_retail_price, "field 'txtBuyCarRetailPrice'", TextView.class);
        target.txtDealerWholeCarPrice = Utils.findRequiredViewAsType(source, R.id.txt_dealer_whole_car_price, "field 'txtDealerWholeCarPrice'", TextView.class);
        target.llPurchancePrice = Utils.findRequiredViewAsType(source, R.id.llPurchancePrice, "field 'llPurchancePrice'", LinearLayout.class);
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        target.tvLossAny = Utils.findRequiredViewAsType(source, R.id.tvLossAny, "field 'tvLossAny'", TextView.class);
        target.tvMaintainRecommend = Utils.findRequiredViewAsType(source, R.id.tvMaintainRecommend, "field 'tvMaintainRecommend'", TextView.class);
        target.tvMaintainNoneQuestion = Utils.findRequiredViewAsType(source, R.id.tvMaintainNoneQuestion, "field 'tvMaintainNoneQuestion'", TextView.class);
        target.tvMaintainHaveQuestion = Utils.findRequiredViewAsType(source, R.id.tvMaintainHaveQuestion, "field 'tvMaintainHaveQuestion'", TextView.class);
        target.rlMaintainBack = Utils.findRequiredViewAsType(source, R.id.rlMaintainBack, "field 'rlMaintainBack'", RelativeLayout.class);
        target.tvFireRecommend = Utils.findRequiredViewAsType(source, R.id.tvFireRecommend, "field 'tvFireRecommend'", TextView.class);
        target.tvFireNoneQuestion = Utils.findRequiredViewAsType(source, R.id.tvFireNoneQuestion, "field 'tvFireNoneQuestion'", TextView.class);
        target.tvFireHaveQuestion = Utils.findRequiredViewAsType(source, R.id.tvFireHaveQuestion, "field 'tvFireHaveQuestion'", TextView.class);
        target.rlFireBack = Utils.findRequiredViewAsType(source, R.id.rlFireBack, "field 'rlFireBack'", RelativeLayout.class);
        target.tvStructureRecommend = Utils.findRequiredViewAsType(source, R.id.tvStructureRecommend, "field 'tvStructureRecommend'", TextView.class);
        target.tvStructureNoneQuestion = Utils.findRequiredViewAsType(source, R.id.tvStructureNoneQuestion, "field 'tvStructureNoneQuestion'", TextView.class);
        target.tvStructureHaveQuestion = Utils.findRequiredViewAsType(source, R.id.tvStructureHaveQuestion, "field 'tvStructureHaveQuestion'", TextView.class);
        target.rlStructureBack = Utils.findRequiredViewAsType(source, R.id.rlStructureBack, "field 'rlStructureBack'", RelativeLayout.class);
        target.tvMileageFlag = Utils.findRequiredViewAsType(source, R.id.tvMileageFlag, "field 'tvMileageFlag'", TextView.class);
        target.tvMileageException = Utils.findRequiredViewAsType(source, R.id.tvMileageException, "field 'tvMileageException'", TextView.class);
        // The layout must use the support-library RecyclerView class here, the same one this file
        // imports, or the cast check fails.
        target.rvMileage = Utils.findRequiredViewAsType(source, R.id.rvMileage, "field 'rvMileage'", RecyclerView.class);
        target.rvMaintain = Utils.findRequiredViewAsType(source, R.id.rvMaintain, "field 'rvMaintain'", RecyclerView.class);
        // The description names both the field and the click method, so a missing view reports
        // that both depend on it.
        view = Utils.findRequiredView(source, R.id.tvUrgentSale, "field 'tvUrgentSale' and method 'onViewClicked'");
        // castView checks the type of a view already found, which lets the same lookup result feed
        // both the field and the listener.
        target.tvUrgentSale = Utils.castView(view, R.id.tvUrgentSale, "field 'tvUrgentSale'", TextView.class);
        tvUrgentSaleView = view;
        // The debouncing listener ignores a click that arrives before earlier clicks have been
        // re-enabled on a later main-thread pass, so a quick double tap reaches the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Both clickable views call this one method, so the fragment must tell them apart
                // from the view it receives, for example by its id.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSearchInsurance, "field 'tvSearchInsurance' and method 'onViewClicked'");
        target.tvSearchInsurance = Utils.castView(view, R.id.tvSearchInsurance, "field 'tvSearchInsurance'", TextView.class);
        tvSearchInsuranceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These lookups follow the click wiring, so a missing view here leaves both listeners
        // already attached.
        target.llMileage = Utils.findRequiredViewAsType(source, R.id.llMileage, "field 'llMileage'", LinearLayout.class);
        target.llMaintain = Utils.findRequiredViewAsType(source, R.id.llMaintain, "field 'llMaintain'", LinearLayout.class);
        // line1 and line2 are bound as TextView, so the layout must declare text views under these
        // ids.
        target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", TextView.class);
        target.tvAccidentCarMileage = Utils.findRequiredViewAsType(source, R.id.tvAccidentCarMileage, "field 'tvAccidentCarMileage'", TextView.class);
        target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", TextView.class);
        target.tvAccidentCarMonthMileage = Utils.findRequiredViewAsType(source, R.id.tvAccidentCarMonthMileage, "field 'tvAccidentCarMonthMileage'", TextView.class);
    }

    /**
     * Reverses the constructor. It may run only after a successful construction and only once; a
     * second call hits the check below.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // this.target is null only after an earlier unbind, so this check is what turns a repeated
        // call into an exception rather than a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field drops the fragment's references to the views, so the fragment
        // can outlive its view hierarchy without keeping those views reachable through these
        // fields.
        target.valuationBaseInfoView = null;
        target.viewLine = null;
        target.tvNewCar = null;
        target.tvNewCarDiscountLowPrice = null;
        target.tvNewCarDiscountUpPrice = null;
        target.rlNewCarPreferentialPrice = null;
        target.tvVin = null;
        target.tvAccidentCarAge = null;
        target.ivAccidentVehicleResult = null;
        target.tvAccidentResult = null;
        target.tvAccidentTiaobiao = null;
        target.tvAccidentVehicleResult = null;
        target.maxMaintenanceAmount = null;
        target.rlMaxMaintenanceAmount = null;
        target.viewCarColorTextLabel = null;
        target.maxInsuranceAmount = null;
        target.rlMaxInsuranceAmount = null;
        target.totalMaintenanceAmount = null;
        target.rlTotalMaintenanceAmount = null;
        target.llAccidentVertival = null;
        target.txtBuyCarPurchasePrice = null;
        target.txtBuyCarRetailPrice = null;
        target.txtDealerWholeCarPrice = null;
        target.llPurchancePrice = null;
        target.view1 = null;
        target.tvLossAny = null;
        target.tvMaintainRecommend = null;
        target.tvMaintainNoneQuestion = null;
        target.tvMaintainHaveQuestion = null;
        target.rlMaintainBack = null;
        target.tvFireRecommend = null;
        target.tvFireNoneQuestion = null;
        target.tvFireHaveQuestion = null;
        target.rlFireBack = null;
        target.tvStructureRecommend = null;
        target.tvStructureNoneQuestion = null;
        target.tvStructureHaveQuestion = null;
        target.rlStructureBack = null;
        target.tvMileageFlag = null;
        target.tvMileageException = null;
        target.rvMileage = null;
        target.rvMaintain = null;
        target.tvUrgentSale = null;
        target.tvSearchInsurance = null;
        target.llMileage = null;
        target.llMaintain = null;
        target.line1 = null;
        target.tvAccidentCarMileage = null;
        target.line2 = null;
        target.tvAccidentCarMonthMileage = null;

        // Listeners are removed through the private references, because the typed fields on the
        // fragment were nulled just above. Removing them means later clicks on these views no
        // longer reach the fragment.
        tvUrgentSaleView.setOnClickListener(null);
        tvUrgentSaleView = null;
        tvSearchInsuranceView.setOnClickListener(null);
        tvSearchInsuranceView = null;

        // Clearing the target completes the teardown and arms the repeated-call check at the top
        // of this method.
        this.target = null;
    }
}
