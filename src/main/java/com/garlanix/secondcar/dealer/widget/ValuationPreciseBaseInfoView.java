/*
 * Fills a valuation summary panel from a PreciseValuationModel. The nested base-info view gets the
 * model first. Then a hedge-ratio ranking block and a new-car discount price row are each shown or
 * hidden, depending on whether their values are positive numbers. The model must be set through
 * setBaseInfoViewData before either clickable child is tapped, because the click listener reads
 * it. Tapping the ranking opens a hedge-ranking screen with the model's city, level, model and
 * make ids. Tapping the price row only forwards to the callback registered with
 * setRequestCallBack, so the host performs any request.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.valuation.PreciseValuationModel;
import com.garlanix.secondcar.dealer.utils.ViewUtility;

public class ValuationPreciseBaseInfoView extends LinearLayout {

    private RelativeLayout mHedgeView;
    private TextView mHedgeText,mHedgeInfo,mHedgeRanking,mDiscountLowPrice;
    private ImageView mHedgeImage;
    private View mHedgeTopView;
    private RelativeLayout mPriceLayout;

    private PreciseValuationModel mPreciseValuationModel;
    private ValuationBaseInfoView mBaseInfoView;

    /**
     * Optional; while it is null, taps on the price row do nothing.
     */
    private GetNewCarListCallBack mCallBack;

    public interface GetNewCarListCallBack {
        void request();
    }

    /**
     * One listener serves both clickable children and dispatches by view id; the ranking branch
     * reads mPreciseValuationModel without a null check, so it relies on data having been set
     * first.
     */
    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.precise_val_hedge_ranking:
                    ViewUtility.navigateToValuationHedgeActivity(getContext(),
                            mPreciseValuationModel.getCityId(), mPreciseValuationModel.getCityName(),
                            mPreciseValuationModel.getModelLevel(), mPreciseValuationModel.getModelLevelName(),
                            mPreciseValuationModel.getModelId(), mPreciseValuationModel.getMakeId());
                    break;
                case R.id.rl_new_car_preferential_price :
                    if(null != mCallBack){
                        mCallBack.request();
                    }
                    break;
            }
        }
    };

    public ValuationPreciseBaseInfoView(Context context) {
        super(context);
        initView();
    }

    public ValuationPreciseBaseInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ValuationPreciseBaseInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this as root attaches the layout's views directly under this
        // LinearLayout, which is why the findViewById lookups below resolve against it.
        inflater.inflate(R.layout.widget_valuation_precise_baseinfo, this);
        mBaseInfoView = (ValuationBaseInfoView) findViewById(R.id.valuation_base_info_view);
        mDiscountLowPrice = (TextView) findViewById(R.id.precise_val_tv_newcar_low_price);
        mPriceLayout = (RelativeLayout) findViewById(R.id.rl_new_car_preferential_price);
        mHedgeTopView = findViewById(R.id.precise_val_hedge_topview);
        mHedgeView = (RelativeLayout) findViewById(R.id.precise_val_hedge_view);
        mHedgeText = (TextView) findViewById(R.id.precise_val_hedge_text);
        mHedgeInfo = (TextView) findViewById(R.id.precise_val_hedge_info);
        mHedgeRanking = (TextView) findViewById(R.id.precise_val_hedge_ranking);
        mHedgeImage = (ImageView) findViewById(R.id.precise_val_hedge_img);
        mHedgeRanking.setOnClickListener(mOnClickListener);

        mPriceLayout.setOnClickListener(mOnClickListener);
    }

    /**
     * Stores the model and redraws every section at once; call it again with a new model to
     * refresh, since nothing is cached between calls.
     */
    public void setBaseInfoViewData(PreciseValuationModel model){
        mPreciseValuationModel = model;
        initShowData();
    }

    public void setRequestCallBack(GetNewCarListCallBack callBack){
        this.mCallBack = callBack;
    }


    private void initShowData(){
        mBaseInfoView.setValuationBuyCarBaseInfoData(mPreciseValuationModel);
        // The rank string must parse to a number above zero; otherwise both the top divider view
        // and the ranking block are hidden.
        if(checkPrice(mPreciseValuationModel.getHedgeRatioRank())){
            int hedgeNum = Integer.valueOf(mPreciseValuationModel.getHedgeRatioRank());
            String hedgeText = mPreciseValuationModel.getHedgeRatioRank();
            // Ranks 1 to 3 get the best-rank icon and anything above 3 gets the grey one, so rank
            // "7" shows grey.
            if(hedgeNum > 0 && hedgeNum <= 3)
                mHedgeImage.setImageResource(R.drawable.ic_sale_best_rank);
            if(hedgeNum > 3)
                mHedgeImage.setImageResource(R.drawable.fill_huijp_grey);
            // Ranks over 99 are displayed as 99+, so rank "150" produces the text 99+ and an info
            // line ending in 第99+.
            if(hedgeNum>99){
                hedgeText = "99+";
            }
            mHedgeText.setText(hedgeText);
            String hedgeinfo;
            // The comparisons use the possibly rewritten display text, so only the exact strings
            // 1, 2 and 3 get spelled-out ordinal words; every other rank is appended as digits.
            if("1".equals(hedgeText)){
                    hedgeinfo ="该车在 "+mPreciseValuationModel.getCityName()+"地区 "+
                            mPreciseValuationModel.getModelLevelName()+ " 保值率排行第一";
            }else if("2".equals(hedgeText)){
                    hedgeinfo ="该车在 "+mPreciseValuationModel.getCityName()+"地区 "+
                            mPreciseValuationModel.getModelLevelName()+ " 保值率排行第二";
            }else if("3".equals(hedgeText)){
                    hedgeinfo ="该车在 "+mPreciseValuationModel.getCityName()+"地区 "+
                            mPreciseValuationModel.getModelLevelName()+ " 保值率排行第三";
            }else{
                    hedgeinfo ="该车在 "+mPreciseValuationModel.getCityName()+"地区 "+
                            mPreciseValuationModel.getModelLevelName()+ " 保值率排行第"+hedgeText;
            }

            mHedgeInfo.setText(hedgeinfo);
            mHedgeTopView.setVisibility(VISIBLE);
            mHedgeView.setVisibility(VISIBLE);
        }else{
            mHedgeTopView.setVisibility(GONE);
            mHedgeView.setVisibility(GONE);
        }
        setNewCarPrice();
    }


    private void setNewCarPrice() {
        String price = "";
        // Starts visible so that a GONE left by an earlier model does not persist.
        mPriceLayout.setVisibility(VISIBLE);
        String newCarLowPrice = mPreciseValuationModel.getNewCarDiscountLowPrice();
        String newCarUpPrice = mPreciseValuationModel.getNewCarDiscountUpPrice();

        // Both bounds positive give a range, e.g. low 12.5 and up 15 yield "12.5 - 15万"; a single
        // positive bound is shown alone with the unit.
        if (checkPrice(newCarLowPrice) && checkPrice(newCarUpPrice)) {
            price = newCarLowPrice + " - " + newCarUpPrice + "万";
        } else if (checkPrice(newCarLowPrice) && !checkPrice(newCarUpPrice)) {
            price = newCarLowPrice + "万";
        } else if (!checkPrice(newCarLowPrice) && checkPrice(newCarUpPrice)) {
            price = newCarUpPrice + "万";
        }else{
            // With no usable bound the row is hidden, and the text below is cleared to an empty
            // string.
            mPriceLayout.setVisibility(GONE);
        }
        mDiscountLowPrice.setText(price);
    }

    /**
     * Null or empty text fails before any parsing; otherwise the value must parse as a double
     * greater than zero, so "0" or "-1" count as absent.
     */
    private boolean checkPrice(String price) {
        return price != null && !TextUtils.isEmpty(price) && Double.valueOf(price) > 0;
    }
}
