/*
 * Wires the views of AccurateValuationFragment's layout into the fragment's fields and routes
 * their clicks to its onClick method, using ButterKnife. The constructor looks up each view under
 * the given root and assigns it to the fragment. For ten views it also installs a debouncing click
 * listener that forwards the clicked view to target.onClick, and keeps each of those views in a
 * private field. unbind reverses this: it nulls the fragment's fields, detaches the ten listeners
 * and drops the target, so it may run only once per binding instance.
 */
package com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

/**
 * The type parameter lets this binding serve AccurateValuationFragment or a subclass of it,
 * because every field it writes is reached through T.
 */
public class AccurateValuationFragment_ViewBinding<T extends AccurateValuationFragment> implements Unbinder {

    /**
     * Holds the bound fragment from construction until unbind and is null afterwards, which is how
     * unbind detects a second call.
     */
    protected T target;

    /**
     * Each of these ten fields keeps a view that received a click listener in the constructor, so
     * unbind can later remove exactly those listeners. They are kept apart from the fragment's own
     * fields because ivCapture has no fragment field at all.
     */
    private View view2131298169;
    private View view2131298152;
    private View view2131298162;
    private View view2131298159;
    private View view2131298174;
    private View view2131298219;
    private View view2131297509;
    private View view2131297973;
    private View view2131298055;
    private View view2131296790;

    /**
     * Lookups run one after another in the order written. findRequiredView and
     * findRequiredViewAsType throw IllegalStateException when an id is absent from source, so a
     * layout missing any of these ids fails here and leaves the fragment partly bound. The quoted
     * description strings only feed those error messages. target is final so the anonymous
     * listeners can capture it.
     */
    public AccurateValuationFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.etVin = Utils.findRequiredViewAsType(source, R.id.etVin, "field 'etVin'", EditText.class);
        target.viewCarStyleTextLabel = Utils.findRequiredViewAsType(source, R.id.view_car_style_text_label, "field 'viewCarStyleTextLabel'", TextView.class);
        target.viewCarStyleTextview = Utils.findRequiredViewAsType(source, R.id.view_car_style_textview, "field 'viewCarStyleTextview'", TextView.class);
        // A view that is both a field and a click source is fetched once as a plain View. castView
        // then checks it against RelativeLayout before assigning it, and that same instance gets
        // the listener.
        view = Utils.findRequiredView(source, R.id.view_car_style_container, "field 'viewCarStyleContainer' and method 'onClick'");
        target.viewCarStyleContainer = Utils.castView(view, R.id.view_car_style_container, "field 'viewCarStyleContainer'", RelativeLayout.class);
        view2131298169 = view;
        // DebouncingOnClickListener suppresses a click that arrives right after one it has just
        // handled, so a quick double tap reaches onClick once. Every listener here forwards to the
        // same target.onClick, which must tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.viewCarColorTextLabel = Utils.findRequiredViewAsType(source, R.id.view_car_color_text_label, "field 'viewCarColorTextLabel'", TextView.class);
        target.viewCarColorTextview = Utils.findRequiredViewAsType(source, R.id.view_car_color_textview, "field 'viewCarColorTextview'", TextView.class);
        view = Utils.findRequiredView(source, R.id.view_car_color_container, "field 'viewCarColorContainer' and method 'onClick'");
        target.viewCarColorContainer = Utils.castView(view, R.id.view_car_color_container, "field 'viewCarColorContainer'", RelativeLayout.class);
        view2131298152 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.viewCarPlaceLabel = Utils.findRequiredViewAsType(source, R.id.view_car_place_label, "field 'viewCarPlaceLabel'", TextView.class);
        target.viewCarPlaceTextview = Utils.findRequiredViewAsType(source, R.id.view_car_place_textview, "field 'viewCarPlaceTextview'", TextView.class);
        view = Utils.findRequiredView(source, R.id.view_car_place_container, "field 'viewCarPlaceContainer' and method 'onClick'");
        target.viewCarPlaceContainer = Utils.castView(view, R.id.view_car_place_container, "field 'viewCarPlaceContainer'", RelativeLayout.class);
        view2131298162 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.viewCarLicenseDateLabel = Utils.findRequiredViewAsType(source, R.id.view_car_license_date_label, "field 'viewCarLicenseDateLabel'", TextView.class);
        target.viewCarLicenseDateTextview = Utils.findRequiredViewAsType(source, R.id.view_car_license_date_textview, "field 'viewCarLicenseDateTextview'", TextView.class);
        view = Utils.findRequiredView(source, R.id.view_car_license_date_container, "field 'viewCarLicenseDateContainer' and method 'onClick'");
        target.viewCarLicenseDateContainer = Utils.castView(view, R.id.view_car_license_date_container, "field 'viewCarLicenseDateContainer'", RelativeLayout.class);
        view2131298159 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.viewMileageLabel = Utils.findRequiredViewAsType(source, R.id.view_mileage_label, "field 'viewMileageLabel'", TextView.class);
        target.viewMileageEditor = Utils.findRequiredViewAsType(source, R.id.view_mileage_editor, "field 'viewMileageEditor'", EditText.class);
        target.viewMileageUnit = Utils.findRequiredViewAsType(source, R.id.view_mileage_unit, "field 'viewMileageUnit'", TextView.class);
        target.mileageLayout = Utils.findRequiredViewAsType(source, R.id.mileage_layout, "field 'mileageLayout'", RelativeLayout.class);
        target.viewCarTransferOwnershipLabel = Utils.findRequiredViewAsType(source, R.id.view_car_transfer_ownership_label, "field 'viewCarTransferOwnershipLabel'", TextView.class);
        // Here the click source is the transfer-ownership text view rather than its container; the
        // container is bound next without a listener.
        view = Utils.findRequiredView(source, R.id.view_car_transfer_ownership_textview, "field 'viewCarTransferOwnershipTextview' and method 'onClick'");
        target.viewCarTransferOwnershipTextview = Utils.castView(view, R.id.view_car_transfer_ownership_textview, "field 'viewCarTransferOwnershipTextview'", TextView.class);
        view2131298174 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.viewCarTransferOwnershipContainer = Utils.findRequiredViewAsType(source, R.id.view_car_transfer_ownership_container, "field 'viewCarTransferOwnershipContainer'", RelativeLayout.class);
        // llDataUpload is fetched with findRequiredView and no cast, so the fragment field
        // receives it without any widget type check.
        target.llDataUpload = Utils.findRequiredView(source, R.id.llDataUpload, "field 'llDataUpload'");
        // The layout id is view_priduction_date_textview while the field is viewProductionDate;
        // renaming either side must keep the id matching the layout resource as written.
        view = Utils.findRequiredView(source, R.id.view_priduction_date_textview, "field 'viewProductionDate' and method 'onClick'");
        target.viewProductionDate = Utils.castView(view, R.id.view_priduction_date_textview, "field 'viewProductionDate'", TextView.class);
        view2131298219 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvQueryPrice = Utils.findRequiredViewAsType(source, R.id.tv_query_price, "field 'tvQueryPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvDiscountRechard, "field 'tvDiscountRechard' and method 'onClick'");
        target.tvDiscountRechard = Utils.castView(view, R.id.tvDiscountRechard, "field 'tvDiscountRechard'", TextView.class);
        view2131297509 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.txt_next, "field 'txtNext' and method 'onClick'");
        target.txtNext = Utils.castView(view, R.id.txt_next, "field 'txtNext'", TextView.class);
        view2131297973 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlVinRecognition = Utils.findRequiredViewAsType(source, R.id.rl_vin_recognition, "field 'rlVinRecognition'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.txt_valuation_record, "field 'txtValuationRecord' and method 'onClick'");
        target.txtValuationRecord = Utils.castView(view, R.id.txt_valuation_record, "field 'txtValuationRecord'", TextView.class);
        view2131298055 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ivCapture is looked up only for its click listener and is assigned to no fragment field,
        // so view2131296790 is the only reference this binding keeps to it.
        view = Utils.findRequiredView(source, R.id.ivCapture, "method 'onClick'");
        view2131296790 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local first, and the method throws when it is already null. A
        // second unbind therefore fails with IllegalStateException instead of repeating the
        // clearing steps.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field lets the fragment outlive its view hierarchy without holding
        // on to the old views.
        target.etVin = null;
        target.viewCarStyleTextLabel = null;
        target.viewCarStyleTextview = null;
        target.viewCarStyleContainer = null;
        target.viewCarColorTextLabel = null;
        target.viewCarColorTextview = null;
        target.viewCarColorContainer = null;
        target.viewCarPlaceLabel = null;
        target.viewCarPlaceTextview = null;
        target.viewCarPlaceContainer = null;
        target.viewCarLicenseDateLabel = null;
        target.viewCarLicenseDateTextview = null;
        target.viewCarLicenseDateContainer = null;
        target.viewMileageLabel = null;
        target.viewMileageEditor = null;
        target.viewMileageUnit = null;
        target.mileageLayout = null;
        target.viewCarTransferOwnershipLabel = null;
        target.viewCarTransferOwnershipTextview = null;
        target.viewCarTransferOwnershipContainer = null;
        target.llDataUpload = null;
        target.viewProductionDate = null;
        target.tvQueryPrice = null;
        target.tvDiscountRechard = null;
        target.imgArrow = null;
        target.txtNext = null;
        target.rlVinRecognition = null;
        target.txtValuationRecord = null;

        // Each listener captures target, so removing it breaks the link from the old views back to
        // the fragment. This step needs all ten view fields to be set, which the constructor does
        // before it can return.
        view2131298169.setOnClickListener(null);
        view2131298169 = null;
        view2131298152.setOnClickListener(null);
        view2131298152 = null;
        view2131298162.setOnClickListener(null);
        view2131298162 = null;
        view2131298159.setOnClickListener(null);
        view2131298159 = null;
        view2131298174.setOnClickListener(null);
        view2131298174 = null;
        view2131298219.setOnClickListener(null);
        view2131298219 = null;
        view2131297509.setOnClickListener(null);
        view2131297509 = null;
        view2131297973.setOnClickListener(null);
        view2131297973 = null;
        view2131298055.setOnClickListener(null);
        view2131298055 = null;
        view2131296790.setOnClickListener(null);
        view2131296790 = null;

        // Clearing target last marks this binding as used up for the check at the top of unbind.
        this.target = null;
    }
}
