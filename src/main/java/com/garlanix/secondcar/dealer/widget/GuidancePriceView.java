/*
 * Shows a three-tier price panel for a car valuation. setGuidancePriceViewData stores a
 * FreeValuationModel and paints tier 2. Tapping frame1, frame2 or frame3 repaints the panel for
 * tier 1, 2 or 3: setConditionSelect swaps the tier labels, then setPriceData writes seven prices
 * from that tier. The feedback row passes the stored model to PriceFeedbackActivity. A frame tap
 * before setGuidancePriceViewData has run reaches setPriceData with a null model and throws.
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

/**
 * 建议价格View
 */

public class GuidancePriceView extends LinearLayout {

    /**
     * Bound fields stay package-private because ButterKnife's binding class assigns them directly
     * and rejects private fields. Each tier has a plain label and a "1" twin, and
     * setConditionSelect keeps exactly one of each pair visible.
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
     * Kept so setPriceData can reread prices on every tap and the feedback click can forward it.
     * It is null until setGuidancePriceViewData runs.
     */
    private FreeValuationModel freeValuationModel;
    private AppraisePrice allAppraisePriceBean;


    /**
     * All three constructors end in initView, so instances built in code and instances inflated
     * from XML both get the content and the bound fields.
     */
    public GuidancePriceView(Context context) {
        super(context);
        initView();
    }

    public GuidancePriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GuidancePriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // With a null parent the inflater drops the root's layout_width and layout_height, so the
        // next line sets MATCH_PARENT itself. LayoutParams resolves to LinearLayout.LayoutParams
        // because this class extends LinearLayout.
        View mContentView = LayoutInflater.from(getContext()).inflate(R.layout.view_suggest_price, null);
        mContentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Binding searches the inflated view, so it works before addView. Every annotated id must
        // exist in view_suggest_price, or binding throws.
        unbinder = ButterKnife.bind(this, mContentView);
        this.addView(mContentView);
    }


    /**
     * The model is dereferenced at once, so it must not be null. The panel opens on tier 2,
     * showing the Better label and the B_Prices values.
     */
    public void setGuidancePriceViewData(FreeValuationModel freeValuationModel) {
        this.freeValuationModel = freeValuationModel;
        allAppraisePriceBean = freeValuationModel.getAllAppraisePrice();
        setConditionSelect(2);
        setPriceData(2);
    }


    @OnClick({R.id.ll_price_feedback, R.id.frame1, R.id.frame2, R.id.frame3})
    public void onClick(View view) {
        // Each frame case passes the same tier number to both helpers, so the labels and the
        // prices always agree.
        switch (view.getId()) {
            case R.id.ll_price_feedback:
                Intent intent = new Intent(getContext(), PriceFeedbackActivity.class);
                Bundle bundle = new Bundle();
                // PriceFeedbackActivity must read the extra under this exact key. The call
                // compiles only because FreeValuationModel is Serializable.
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
     * For tier n, the plain label of tier n turns VISIBLE and its "1" twin turns GONE, while the
     * other tiers show their "1" twins. For example, n=3 shows Bad1, Better1 and Best. Any other
     * number leaves all six labels unchanged.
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
     * Tier 1 reads getC_Prices, tier 2 reads getB_Prices and tier 3 reads getA_Prices from each
     * group. Within that tier, the three top fields take Price_B of C2B, C2C and B2C; price1 takes
     * C2B's Price_C; price2 to price4 take Price_A of C2B, C2C and B2C. A null link anywhere in a
     * chain throws NullPointerException.
     */
    private void setPriceData(int conditionNo) {
        // These zeros are written out unchanged when conditionNo is not 1, 2 or 3.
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
        // Concatenating with "" uses Double.toString, so 12.5 reaches NumberUtil.formatNumber as
        // "12.5", 0 as "0.0", and values of 1e7 or more arrive in E-notation such as "1.0E7". The
        // unit 万 is appended to whatever formatNumber returns.
        txtBuyCarPurchasePrice.setText(NumberUtil.formatNumber("" + priceBuyCarPurchasePrice) + "万");
        txtBuyCarRetailPrice.setText(NumberUtil.formatNumber("" + priceBuyCarRetailPrice) + "万");
        txtDealerWholeCarPrice.setText(NumberUtil.formatNumber("" + priceDealerWholeCarPrice) + "万");
        txtPrice1.setText(NumberUtil.formatNumber("" + price1) + "万");
        txtPrice2.setText(NumberUtil.formatNumber("" + price2) + "万");
        txtPrice3.setText(NumberUtil.formatNumber("" + price3) + "万");
        txtPrice4.setText(NumberUtil.formatNumber("" + price4) + "万");

    }
}
