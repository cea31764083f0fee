/*
 * Wraps a ValuationBaseInfoView inflated from its own layout and passes the precise valuation
 * model straight to it through setBaseInfoViewData, with no processing of its own.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.valuation.PreciseValuationModel;

/**
 * PrecisView  车基本信息
 */

public class ValuationPreciseHeaderInfoView extends LinearLayout{

    private ValuationBaseInfoView mBaseInfoView;

    public ValuationPreciseHeaderInfoView(Context context) {
        super(context);
        initView();
    }

    public ValuationPreciseHeaderInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ValuationPreciseHeaderInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void  initView()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_valuation_precise_header_info, this);
        // The cast requires the layout's valuation_base_info_view element to be a
        // ValuationBaseInfoView. Every constructor calls initView, so this field is set before
        // setBaseInfoViewData can run.
        mBaseInfoView = (ValuationBaseInfoView)findViewById(R.id.valuation_base_info_view);
    }

    public void setBaseInfoViewData(PreciseValuationModel mPreciseValuationModel)
    {
        mBaseInfoView.setValuationBuyCarBaseInfoData(mPreciseValuationModel);
    }
}
