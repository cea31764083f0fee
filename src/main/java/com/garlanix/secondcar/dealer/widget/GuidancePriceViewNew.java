/*
 * Renders a three-tier price panel from the quick_view_suggest_price layout. A caller hands a
 * FreeValuationModel to setGuidancePriceViewData, which keeps it and selects tier 2. Each frame
 * tap then reselects a tier: setConditionSelect swaps label visibility first, then setPriceData
 * fills seven price texts from the stored model. Tapping the feedback row opens
 * PriceFeedbackActivity with that model. Because setPriceData reads the stored model on every
 * call, frame taps need setGuidancePriceViewData to have run first.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.valuation.AppraisePrice;
import com.garlanix.secondcar.dealer.bean.valuation.FreeValuationModel;
import com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing.PriceFeedbackActivity;
import com.garlanix.secondcar.dealer.utils.NumberUtil;

public class GuidancePriceViewNew extends LinearLayout {

    /**
     * These fields cannot be private, since GuidancePriceViewNew_ViewBinding writes them directly.
     * Condition labels come in pairs (plain and "1"), and setConditionSelect leaves exactly one
     * label of each pair visible.
     */
    @BindView(R.id.txt_condition_bad)
    TextView txtConditionBad;
    @BindView(R.id.txt_condition_bad1)
    TextView txtConditionBad1;
    @BindView(R.id.txt_condition_better)
    TextView txtConditionBetter;
    @BindView(R.id.txt_condition_better1)
    TextView txtConditionBetter1;
    @BindView(R.id.txt_condition_best)
    TextView txtConditionBest;
    @BindView(R.id.txt_condition_best1)
    TextView txtConditionBest1;
    @BindView(R.id.txt_buy_car_purchase_price)
    TextView txtBuyCarPurchasePrice;
    @BindView(R.id.txt_buy_car_retail_price)
    TextView txtBuyCarRetailPrice;
    @BindView(R.id.txt_dealer_whole_car_price)
    TextView txtDealerWholeCarPrice;
    @BindView(R.id.txt_price1)
    TextView txtPrice1;
    @BindView(R.id.txt_price2)
    TextView txtPrice2;
    @BindView(R.id.txt_price3)
    TextView txtPrice3;
    @BindView(R.id.txt_price4)
    TextView txtPrice4;
    @BindView(R.id.ll_price_feedback)
    LinearLayout llPriceFeedback;
    @BindView(R.id.frame1)
    FrameLayout frame1;
    @BindView(R.id.frame2)
    FrameLayout frame2;
    @BindView(R.id.frame3)
    FrameLayout frame3;

    private Unbinder unbinder;
    /**
     * The model last passed in. Every price repaint and the feedback intent read it, and it is
     * null before setGuidancePriceViewData.
     */
    private FreeValuationModel freeValuationModel;
    private AppraisePrice allAppraisePriceBean;



    /**
     * Whichever constructor runs, code or XML inflation, initView follows, so the fields are bound
     * before any public method can be called.
     */
    public GuidancePriceViewNew(Context context) {
        super(context);
        initView();
    }

    public GuidancePriceViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GuidancePriceViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Because the parent is null, the root's own layout size attributes are discarded. The
        // explicit MATCH_PARENT params on the next line replace them as LinearLayout.LayoutParams.
        View mContentView = LayoutInflater.from(getContext()).inflate(R.layout.quick_view_suggest_price, null);
        mContentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Lookups run against mContentView before it is attached. A missing or wrongly typed id in
        // quick_view_suggest_price makes this call throw.
        unbinder = ButterKnife.bind(this, mContentView);
        this.addView(mContentView);
    }


    /**
     * Calls getAllAppraisePrice immediately, so a null model throws here. Tier 2 is the starting
     * selection, so B_Prices fill the texts and the Better label is highlighted.
     */
    public void setGuidancePriceViewData(FreeValuationModel freeValuationModel) {
        this.freeValuationModel = freeValuationModel;
        allAppraisePriceBean = freeValuationModel.getAllAppraisePrice();
        setConditionSelect(2);
        setPriceData(2);
    }


    @OnClick({R.id.ll_price_feedback, R.id.frame1, R.id.frame2, R.id.frame3})
    public void onClick(View view) {
        // The frame branches always pair setConditionSelect and setPriceData with one tier number,
        // so labels and values stay matched.
        switch (view.getId()) {
            case R.id.ll_price_feedback:
                Intent intent = new Intent(getContext(), PriceFeedbackActivity.class);
                Bundle bundle = new Bundle();
                // The receiving activity must use the key "freeValuationModel". putSerializable
                // accepts the model only because its class implements Serializable.
                bundle.putSerializable("freeValuationModel", freeValuationModel);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
                break;
            case R.id.frame1:
                setConditionSelect(1);
                setPriceData(1);
                break;
            case R.id.frame2:
                setConditionSelect(2);
                setPriceData(2);
                break;
            case R.id.frame3:
                setConditionSelect(3);
                setPriceData(3);
                break;
        }
    }

    /**
     * The selected tier's plain label becomes VISIBLE and its "1" twin GONE; the other two tiers
     * show their "1" twins. For example, n=1 shows Bad, Better1 and Best1. Values other than 1 to
     * 3 change nothing.
     */
    private void setConditionSelect(int conditionNo) {
        if (conditionNo == 1) {
            txtConditionBad.setVisibility(VISIBLE);
            txtConditionBad1.setVisibility(GONE);
            txtConditionBetter.setVisibility(GONE);
            txtConditionBetter1.setVisibility(VISIBLE);
            txtConditionBest.setVisibility(GONE);
            txtConditionBest1.setVisibility(VISIBLE);
        } else if (conditionNo == 2) {
            txtConditionBad.setVisibility(GONE);
            txtConditionBad1.setVisibility(VISIBLE);
            txtConditionBetter.setVisibility(VISIBLE);
            txtConditionBetter1.setVisibility(GONE);
            txtConditionBest.setVisibility(GONE);
            txtConditionBest1.setVisibility(VISIBLE);
        } else if (conditionNo == 3) {
            txtConditionBad.setVisibility(GONE);
            txtConditionBad1.setVisibility(VISIBLE);
            txtConditionBetter.setVisibility(GONE);
            txtConditionBetter1.setVisibility(VISIBLE);
            txtConditionBest.setVisibility(VISIBLE);
            txtConditionBest1.setVisibility(GONE);
        }

    }

    /**
     * The tier picks the price object: 1 uses getC_Prices, 2 uses getB_Prices, 3 uses getA_Prices,
     * each from C2B, C2C and B2C. Price_B of those three feeds the purchase, retail and dealer
     * texts; price1 is C2B's Price_C; price2, price3 and price4 are Price_A of C2B, C2C and B2C.
     * Any null in the chain throws.
     */
    private void setPriceData(int conditionNo) {
        // If no branch matches, these zeros are formatted and shown.
        double priceBuyCarPurchasePrice = 0;
        double priceBuyCarRetailPrice = 0;
        double priceDealerWholeCarPrice = 0;
        double price1 = 0;
        double price2 = 0;
        double price3 = 0;
        double price4 = 0;
        if (conditionNo == 1) {
            priceBuyCarPurchasePrice = freeValuationModel.getAllAppraisePrice().getC2BPrices().getC_Prices().getPrice_B();
            priceBuyCarRetailPrice = freeValuationModel.getAllAppraisePrice().getC2CPrices().getC_Prices().getPrice_B();
            priceDealerWholeCarPrice = freeValuationModel.getAllAppraisePrice().getB2CPrices().getC_Prices().getPrice_B();
            price1 = freeValuationModel.getAllAppraisePrice().getC2BPrices().getC_Prices().getPrice_C();
            price2 = freeValuationModel.getAllAppraisePrice().getC2BPrices().getC_Prices().getPrice_A();
            price3 = freeValuationModel.getAllAppraisePrice().getC2CPrices().getC_Prices().getPrice_A();
            price4 = freeValuationModel.getAllAppraisePrice().getB2CPrices().getC_Prices().getPrice_A();
        } else if (conditionNo == 2) {
            priceBuyCarPurchasePrice = freeValuationModel.getAllAppraisePrice().getC2BPrices().getB_Prices().getPrice_B();
            priceBuyCarRetailPrice = freeValuationModel.getAllAppraisePrice().getC2CPrices().getB_Prices().getPrice_B();
            priceDealerWholeCarPrice = freeValuationModel.getAllAppraisePrice().getB2CPrices().getB_Prices().getPrice_B();
            price1 = freeValuationModel.getAllAppraisePrice().getC2BPrices().getB_Prices().getPrice_C();
            price2 = freeValuationModel.getAllAppraisePrice().getC2BPrices().getB_Prices().getPrice_A();
            price3 = freeValuationModel.getAllAppraisePrice().getC2CPrices().getB_Prices().getPrice_A();
            price4 = freeValuationModel.getAllAppraisePrice().getB2CPrices().getB_Prices().getPrice_A();
        } else if (conditionNo == 3) {
            priceBuyCarPurchasePrice = freeValuationModel.getAllAppraisePrice().getC2BPrices().getA_Prices().getPrice_B();
            priceBuyCarRetailPrice = freeValuationModel.getAllAppraisePrice().getC2CPrices().getA_Prices().getPrice_B();
            priceDealerWholeCarPrice = freeValuationModel.getAllAppraisePrice().getB2CPrices().getA_Prices().getPrice_B();
            price1 = freeValuationModel.getAllAppraisePrice().getC2BPrices().getA_Prices().getPrice_C();
            price2 = freeValuationModel.getAllAppraisePrice().getC2BPrices().getA_Prices().getPrice_A();
            price3 = freeValuationModel.getAllAppraisePrice().getC2CPrices().getA_Prices().getPrice_A();
            price4 = freeValuationModel.getAllAppraisePrice().getB2CPrices().getA_Prices().getPrice_A();
        }
        // The double becomes text through Double.toString, so 3.0 is passed as "3.0" and 1e7 as
        // "1.0E7" before NumberUtil.formatNumber. 万 is then appended.
        txtBuyCarPurchasePrice.setText(NumberUtil.formatNumber("" + priceBuyCarPurchasePrice) + "万");
        txtBuyCarRetailPrice.setText(NumberUtil.formatNumber("" + priceBuyCarRetailPrice) + "万");
        txtDealerWholeCarPrice.setText(NumberUtil.formatNumber("" + priceDealerWholeCarPrice) + "万");
        txtPrice1.setText(NumberUtil.formatNumber("" + price1) + "万");
        txtPrice2.setText(NumberUtil.formatNumber("" + price2) + "万");
        txtPrice3.setText(NumberUtil.formatNumber("" + price3) + "万");
        txtPrice4.setText(NumberUtil.formatNumber("" + price4) + "万");

    }
}
