/*
 * Hosts a NewValuationFutureTrendView inflated from its layout and hands it the precise valuation
 * model, choosing between two of its setters.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.valuation.PreciseValuationModel;

/**
 * Presice View 折线图
 */

public class ValuationPreciseLineView extends LinearLayout {

    private NewValuationFutureTrendView mLineView;


    public ValuationPreciseLineView(Context context) {
        super(context);
        initView();
    }

    public ValuationPreciseLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ValuationPreciseLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_valuation_precise_linechart, this);
        // Every constructor runs initView, so the chart reference exists before
        // setLineChartViewData is called.
        mLineView = (NewValuationFutureTrendView)findViewById(R.id.view_valuation_future_trend);
    }

    public void setLineChartViewData(PreciseValuationModel mPreciseValuationModel)
    {
        // A non-null accurate car score sends the model to setValuationNewPreciseInfoData. Without
        // one, the chart receives the model through setValuationPreciseInfoData instead.
        if(mPreciseValuationModel.getAccurateCarScore() != null){
            mLineView.setValuationNewPreciseInfoData(mPreciseValuationModel);

        }else {
            mLineView.setValuationPreciseInfoData(mPreciseValuationModel);

        }
    }
}
