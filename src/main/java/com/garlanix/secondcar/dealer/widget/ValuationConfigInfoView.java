/*
 * A LinearLayout whose only job is to hold view_valuation_config_info_layout. Each of its three
 * constructors calls initView, which inflates that layout once and adds it as the only child.
 * There are no methods for filling it with data.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garlanix.secondcar.dealer.R;

public class ValuationConfigInfoView extends LinearLayout {
    public ValuationConfigInfoView(Context context) {
        super(context);

        initView();
    }

    public ValuationConfigInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ValuationConfigInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    private void initView() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_valuation_config_info_layout, null);
        // The view is inflated without a parent, so the layout root's own size attributes are
        // dropped. MATCH_PARENT in both directions makes the content fill this view instead.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        addView(view);
    }
}
