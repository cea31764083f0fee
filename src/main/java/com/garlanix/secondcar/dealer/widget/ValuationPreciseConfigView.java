/*
 * Lists up to three similar-style configurations from a precise valuation result, each row showing
 * a full name, a price in 万 and a button. setConfigViewData stores the model and rebuilds the
 * rows. A row's button opens SimilarCarStyleConfigActivity with the current style id, that row's
 * style id and the city id. The "more" link shows only when there are more than three
 * configurations, and it opens SimilarModelsActivity with the model, year, style, registration
 * date, city and mileage. Both click handlers read mPreciseValuationModel when tapped, so it must
 * be set before any tap.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.valuation.PreciseValuationModel;
import com.garlanix.secondcar.dealer.bean.valuation.SimilarStyleConfigBean;
import com.garlanix.secondcar.dealer.ui.activity.SimilarCarStyleConfigActivity;
import com.garlanix.secondcar.dealer.ui.activity.SimilarModelsActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * PrecisView 车配置
 */

public class ValuationPreciseConfigView extends LinearLayout{

    private TextView mMoreData;
    private LinearLayout mItemContainer;
    private List<SimilarStyleConfigBean> mItemList;
    /**
     * Always formats with two decimals: 12.5 becomes "12.50" and 8 becomes "8.00".
     */
    private  final DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public ValuationPreciseConfigView(Context context) {
        super(context);
        initView();
    }

    public ValuationPreciseConfigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ValuationPreciseConfigView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_valuation_precise_config, this);
        mItemContainer = (LinearLayout)findViewById(R.id.valuation_precise_config_cntainer);
        mMoreData = (TextView)findViewById(R.id.valuation_precise_config_more);
        mMoreData.setOnClickListener(mOnClickListener);
    }

    private PreciseValuationModel mPreciseValuationModel;
    public void setConfigViewData(PreciseValuationModel mPreciseValuationModel)
    {
        this.mPreciseValuationModel = mPreciseValuationModel;
        initItemData();
    }

    private void initItemData()
    {
        // The list is created on first use and reused on later calls.
        if(mItemList == null)
            mItemList = new ArrayList<>();

        // The list and the container are both cleared, so calling setConfigViewData again replaces
        // the rows instead of adding to them.
        mItemList.clear();
        mItemContainer.removeAllViews();

        // More than three entries shows only the first three plus the link: with 5 configs,
        // indexes 0 to 2 are shown. Exactly three shows all of them and hides the link.
        if(mPreciseValuationModel.getSimilarStyleConfig().size() > 3)
        {
            mItemList.add(mPreciseValuationModel.getSimilarStyleConfig().get(0));
            mItemList.add(mPreciseValuationModel.getSimilarStyleConfig().get(1));
            mItemList.add(mPreciseValuationModel.getSimilarStyleConfig().get(2));
            mMoreData.setVisibility(VISIBLE);
        }
        else
        {
            mItemList.addAll(mPreciseValuationModel.getSimilarStyleConfig());
            mMoreData.setVisibility(GONE);
        }

       for(int i = 0; i < mItemList.size(); i++)
       {
           mItemContainer.addView(getItemView(i));
       }
    }

    private View getItemView(int i)
    {
        SimilarStyleConfigBean configBean = mItemList.get(i);

        // The row is inflated with no parent and added to mItemContainer by initItemData after
        // this method returns.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_widget_valuation_precise_config, null);
        TextView mFullNameText = (TextView)itemView.findViewById(R.id.item_precise_val_config_fullname);
        TextView mPriceText = (TextView)itemView.findViewById(R.id.item_precise_val_config_price);
        TextView mBtn = (TextView)itemView.findViewById(R.id.item_precise_val_config_btn);

        // Each row's button gets its own listener instance bound to this row's bean.
        mBtn.setOnClickListener(new OnConfigItemClickListener(configBean).mOnItemClickListener);

        mFullNameText.setText(configBean.getStyleFullName());
        // The price is converted to a Float and formatted to two decimals, so 15.3 is shown as
        // "15.30万".
        Float price = Float.valueOf(configBean.getPrice());
        mPriceText.setText(decimalFormat.format(price) + "万");

        return itemView;
    }

    class OnConfigItemClickListener
    {
        private SimilarStyleConfigBean bean;

        public OnConfigItemClickListener(SimilarStyleConfigBean bean)
        {
            this.bean = bean;
        }

        private OnClickListener mOnItemClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SimilarCarStyleConfigActivity.class);
                Bundle bundle = new Bundle();
                // These keys are what the target activity receives; "styleId" is the valued car's
                // style, while "similarStyleId" is the tapped row's style.
                bundle.putString("styleId", mPreciseValuationModel.getStyleId());
                bundle.putString("similarStyleId", bean.getStyleId());
                bundle.putString("cityId", mPreciseValuationModel.getCityId());
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        };
    }

    /************************************
     * 车型配置更多点击事件
     *************************************/
    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // All extras are read from the stored model at tap time, not copied when the view was
            // built.
            Intent intent = new Intent(getContext(), SimilarModelsActivity.class);

            Bundle bundle = new Bundle();
            bundle.putString("modelId",  mPreciseValuationModel.getModelId());
            bundle.putString("styleYear", mPreciseValuationModel.getStyleYear());
            bundle.putString("styleId", mPreciseValuationModel.getStyleId());
            bundle.putString("regDate", mPreciseValuationModel.getRegDate());
            bundle.putString("cityId", mPreciseValuationModel.getCityId());
            bundle.putString("mileage", mPreciseValuationModel.getMileage());
            intent.putExtras(bundle);

            getContext().startActivity(intent);
        }
    };
}
