/*
 * Looks up every view FillOrderActivity uses inside the given root view and stores each one in the
 * activity's fields. Utils.findRequiredViewAsType fails at once if a view is missing or has the
 * wrong type. btn_next and title_left also get debouncing click listeners that forward to
 * target.onClick. Those two views are kept in private fields so that unbind can detach their
 * listeners. unbind must come after the constructor and may run only once, because a second call
 * throws.
 */
package com.garlanix.secondcar.dealer.ui.activity.AgentOrder;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class FillOrderActivity_ViewBinding<T extends FillOrderActivity> implements Unbinder {
    /**
     * Stays set until unbind, which uses a null here to tell that the bindings are already
     * cleared.
     */
    protected T target;

    /**
     * Holds the btn_next view so unbind can still remove its listener after the activity's field
     * has been nulled.
     */
    private View view2131296387;
    private View view2131297436;

    public FillOrderActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.titleMiddle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'titleMiddle'", AppCompatTextView.class);
        target.titleRightTv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'titleRightTv'", AppCompatTextView.class);
        target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
        target.etContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'etContactPhone'", EditText.class);
        target.tvCarCity = Utils.findRequiredViewAsType(source, R.id.tv_car_city, "field 'tvCarCity'", TextView.class);
        target.etCarAddress = Utils.findRequiredViewAsType(source, R.id.et_car_address, "field 'etCarAddress'", EditText.class);
        target.etInsurer = Utils.findRequiredViewAsType(source, R.id.et_insurer, "field 'etInsurer'", EditText.class);
        target.etInsurerPhone = Utils.findRequiredViewAsType(source, R.id.et_insurer_phone, "field 'etInsurerPhone'", EditText.class);
        target.etInsurerIdentityNo = Utils.findRequiredViewAsType(source, R.id.et_insurer_identity_no, "field 'etInsurerIdentityNo'", EditText.class);
        target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'tvTotalCost'", TextView.class);
        // btn_next is both a field and a click source, so it is found once, cast into the field
        // and then given the listener.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
        view2131296387 = view;
        // The debouncing listener ignores rapid repeat clicks before it calls target.onClick,
        // which tells the two buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
        target.llInsurer = Utils.findRequiredViewAsType(source, R.id.ll_insurer, "field 'llInsurer'", LinearLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.linCheck = Utils.findRequiredViewAsType(source, R.id.linCheck, "field 'linCheck'", LinearLayout.class);
        // title_left has no field in the activity, so the view is only kept here for its listener.
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onClick'");
        view2131297436 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise dereference the already-nulled
        // view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleMiddle = null;
        target.titleRightTv = null;
        target.etContact = null;
        target.etContactPhone = null;
        target.tvCarCity = null;
        target.etCarAddress = null;
        target.etInsurer = null;
        target.etInsurerPhone = null;
        target.etInsurerIdentityNo = null;
        target.tvTotalCost = null;
        target.btnNext = null;
        target.tvItemTitle = null;
        target.llInsurer = null;
        target.llBottom = null;
        target.linCheck = null;

        // The anonymous listeners capture target, so they are detached to stop the views from
        // holding the activity after unbind.
        view2131296387.setOnClickListener(null);
        view2131296387 = null;
        view2131297436.setOnClickListener(null);
        view2131297436 = null;

        this.target = null;
    }
}
