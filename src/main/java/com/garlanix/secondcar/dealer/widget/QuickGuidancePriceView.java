/*
 * Shows a quick valuation's guide prices for one of three condition grades. The constructors
 * inflate a layout and bind its views. setGuidancePriceViewData stores the model and shows grade
 * 2, and tapping frame1, frame2 or frame3 selects grade 1, 2 or 3. Each selection first runs
 * setConditionSelect to choose which variant of the three grade labels is visible, then
 * setPriceData to fill six prices and three name and description pairs from that grade's data.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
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
import com.garlanix.secondcar.dealer.bean.valuation.QuickValuationModel;
import com.garlanix.secondcar.dealer.utils.NumberUtil;

/**
 * 快速估价页 指导价控件
 *
 */
public class QuickGuidancePriceView extends LinearLayout {

    //购车成交
    @BindView(R.id.txtBuyCarPurchasePrice)
    TextView txtBuyCarPurchasePrice;
    //商家整备/检测价格
    @BindView(R.id.txtDealerWholeCarPrice)
    TextView txtDealerWholeCarPrice;
    @BindView(R.id.txtPrice1)
    TextView txtPrice1;
    @BindView(R.id.txtPrice2)
    TextView txtPrice2;
    @BindView(R.id.txtPrice3)
    TextView txtPrice3;
    @BindView(R.id.txtPrice4)
    TextView txtPrice4;

    @BindView(R.id.txtCarAppearanceName)
    TextView txtCarAppearanceName;
    @BindView(R.id.txtCarAppearanceContent)
    TextView txtCarAppearanceContent;
    @BindView(R.id.txtCarTrimName)
    TextView txtCarTrimName;
    @BindView(R.id.txtCarTrimContent)
    TextView txtCarTrimContent;
    @BindView(R.id.txtCarConditionName)
    TextView txtCarConditionName;
    @BindView(R.id.txtCarConditionContent)
    TextView txtCarConditionContent;
    @BindView(R.id.txtConditionBetter)
    TextView txtConditionBetter;
    @BindView(R.id.txtConditionBetter1)
    TextView txtConditionBetter1;
    @BindView(R.id.txtConditionBad)
    TextView txtConditionBad;
    @BindView(R.id.txtConditionBad1)
    TextView txtConditionBad1;

    @BindView(R.id.txtConditionBest)
    TextView txtConditionBest;
    @BindView(R.id.txtConditionBest1)
    TextView txtConditionBest1;

    @BindView(R.id.frame1)
    FrameLayout frame1;
    @BindView(R.id.frame2)
    FrameLayout frame2;
    @BindView(R.id.frame3)
    FrameLayout frame3;

    private AppraisePrice allAppraisePriceBean;

    private Unbinder unbinder;

    public QuickGuidancePriceView(Context context) {
        super(context);
        initView();
    }

    public QuickGuidancePriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public QuickGuidancePriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated with no parent, so MATCH_PARENT parameters are set explicitly before adding it.
        // ButterKnife binds this object's fields to views inside the inflated tree, which must
        // contain every bound id.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.quick_view_suggest_price, null);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        unbinder = ButterKnife.bind(this, view);
        addView(view);
    }

    private QuickValuationModel quickValuationModel;

    /**
     * Must run before any tap, since setPriceData reads the stored model without a null check; the
     * view starts on grade 2.
     */
    public void setGuidancePriceViewData(QuickValuationModel quickValuationModel) {
        this.quickValuationModel = quickValuationModel;
        allAppraisePriceBean = quickValuationModel.getAllAppraisePrice();
        setConditionSelect(2);
        setPriceData(2);
    }

    @OnClick({R.id.frame1, R.id.frame2, R.id.frame3})
    public void onClick(View view) {
        switch (view.getId()) {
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
     * Each grade has a pair of labels: the plain one is shown when that grade is selected and the
     * variant ending in 1 otherwise. 1 selects Bad, 2 Better and 3 Best; any other value changes
     * nothing.
     */
    private void setConditionSelect(int select) {
        if (select == 1) {
            txtConditionBad.setVisibility(VISIBLE);
            txtConditionBad1.setVisibility(GONE);
            txtConditionBetter.setVisibility(GONE);
            txtConditionBetter1.setVisibility(VISIBLE);
            txtConditionBest.setVisibility(GONE);
            txtConditionBest1.setVisibility(VISIBLE);
        } else if (select == 2) {
            txtConditionBad.setVisibility(GONE);
            txtConditionBad1.setVisibility(VISIBLE);
            txtConditionBetter.setVisibility(VISIBLE);
            txtConditionBetter1.setVisibility(GONE);
            txtConditionBest.setVisibility(GONE);
            txtConditionBest1.setVisibility(VISIBLE);
        } else if (select == 3) {
            txtConditionBad.setVisibility(GONE);
            txtConditionBad1.setVisibility(VISIBLE);
            txtConditionBetter.setVisibility(GONE);
            txtConditionBetter1.setVisibility(VISIBLE);
            txtConditionBest.setVisibility(VISIBLE);
            txtConditionBest1.setVisibility(GONE);
        }
    }

    /**
     * Grade 1 reads the C_Prices tier and the poor-condition list, grade 2 the B_Prices tier and
     * the good list, and grade 3 the A_Prices tier and the excellent list. Any other value leaves
     * the prices at 0 and the texts empty. In each tier, Price_B from C2B and from B2C fills the
     * two headline prices, and Price_C and Price_A of the B2C group fill txtPrice3 and txtPrice4.
     */
    private void setPriceData(int select) {
        double merchantBuyCarPrice = 0.00, merchantFinishCarPrice = 0.00, C_Price_C = 0.00, C_Price_A = 0.00, B_Price_C = 0.00, B_Price_A = 0.00;
        String appearanceName = "", appearanceDesc = "";
        String trimName = "", trimDesc = "";
        String conditionName = "", conditionDesc = "";
        if (select == 1) {
            merchantBuyCarPrice = quickValuationModel.getAllAppraisePrice().getC2BPrices().getC_Prices().getPrice_B();//收购价
            quickValuationModel.getAllAppraisePrice().getC2CPrices().getC_Prices().getPrice_B();//个人交易价
            merchantFinishCarPrice = quickValuationModel.getAllAppraisePrice().getB2CPrices().getC_Prices().getPrice_B();//零售价
            // C_Price_C holds Price_C and C_Price_A holds Price_A of the C2B group; they fill
            // txtPrice1 and txtPrice2 in that order.
            C_Price_C = quickValuationModel.getAllAppraisePrice().getC2BPrices().getC_Prices().getPrice_C();
            C_Price_A = quickValuationModel.getAllAppraisePrice().getC2BPrices().getC_Prices().getPrice_A();
            B_Price_C = quickValuationModel.getAllAppraisePrice().getB2CPrices().getC_Prices().getPrice_C();
            B_Price_A = quickValuationModel.getAllAppraisePrice().getB2CPrices().getC_Prices().getPrice_A();
            // Each condition list needs at least three entries: index 0 is appearance, 1 is trim
            // and 2 is overall condition.
            appearanceName = quickValuationModel.getPoorCondition().get(0).getName();
            appearanceDesc = quickValuationModel.getPoorCondition().get(0).getDesc();
            trimName = quickValuationModel.getPoorCondition().get(1).getName();
            trimDesc = quickValuationModel.getPoorCondition().get(1).getDesc();
            conditionName = quickValuationModel.getPoorCondition().get(2).getName();
            conditionDesc = quickValuationModel.getPoorCondition().get(2).getDesc();
        } else if (select == 2) {
            merchantBuyCarPrice = quickValuationModel.getAllAppraisePrice().getC2BPrices().getB_Prices().getPrice_B();//收购价
            quickValuationModel.getAllAppraisePrice().getC2CPrices().getB_Prices().getPrice_B();//个人交易价
            merchantFinishCarPrice = quickValuationModel.getAllAppraisePrice().getB2CPrices().getB_Prices().getPrice_B();//零售价
            C_Price_C = quickValuationModel.getAllAppraisePrice().getC2BPrices().getB_Prices().getPrice_C();
            C_Price_A = quickValuationModel.getAllAppraisePrice().getC2BPrices().getB_Prices().getPrice_A();
            B_Price_C = quickValuationModel.getAllAppraisePrice().getB2CPrices().getB_Prices().getPrice_C();
            B_Price_A = quickValuationModel.getAllAppraisePrice().getB2CPrices().getB_Prices().getPrice_A();
            appearanceName = quickValuationModel.getGoodCondition().get(0).getName();
            appearanceDesc = quickValuationModel.getGoodCondition().get(0).getDesc();
            trimName = quickValuationModel.getGoodCondition().get(1).getName();
            trimDesc = quickValuationModel.getGoodCondition().get(1).getDesc();
            conditionName = quickValuationModel.getGoodCondition().get(2).getName();
            conditionDesc = quickValuationModel.getGoodCondition().get(2).getDesc();
        } else if (select == 3) {
            merchantBuyCarPrice = quickValuationModel.getAllAppraisePrice().getC2BPrices().getA_Prices().getPrice_B();//收购价
            quickValuationModel.getAllAppraisePrice().getC2CPrices().getA_Prices().getPrice_B();//个人交易价
            merchantFinishCarPrice = quickValuationModel.getAllAppraisePrice().getB2CPrices().getA_Prices().getPrice_B();//零售价
            C_Price_C = quickValuationModel.getAllAppraisePrice().getC2BPrices().getA_Prices().getPrice_C();
            C_Price_A = quickValuationModel.getAllAppraisePrice().getC2BPrices().getA_Prices().getPrice_A();
            B_Price_C = quickValuationModel.getAllAppraisePrice().getB2CPrices().getA_Prices().getPrice_C();
            B_Price_A = quickValuationModel.getAllAppraisePrice().getB2CPrices().getA_Prices().getPrice_A();
            appearanceName = quickValuationModel.getExcellentCondition().get(0).getName();
            appearanceDesc = quickValuationModel.getExcellentCondition().get(0).getDesc();
            trimName = quickValuationModel.getExcellentCondition().get(1).getName();
            trimDesc = quickValuationModel.getExcellentCondition().get(1).getDesc();
            conditionName = quickValuationModel.getExcellentCondition().get(2).getName();
            conditionDesc = quickValuationModel.getExcellentCondition().get(2).getDesc();
        }

        // Concatenating with an empty string uses Double.toString, so 12.5 becomes "12.5" before
        // NumberUtil formats it and the 万 unit is appended.
        txtBuyCarPurchasePrice.setText(NumberUtil.formatNumber("" + merchantBuyCarPrice) + "万");
        txtDealerWholeCarPrice.setText(NumberUtil.formatNumber("" + merchantFinishCarPrice) + "万");

        txtPrice1.setText(NumberUtil.formatNumber("" + C_Price_C) + "万");
        txtPrice2.setText(NumberUtil.formatNumber("" + C_Price_A) + "万");
        txtPrice3.setText(NumberUtil.formatNumber("" + B_Price_C) + "万");
        txtPrice4.setText(NumberUtil.formatNumber("" + B_Price_A) + "万");

        txtCarAppearanceName.setText(appearanceName);
        txtCarAppearanceContent.setText(appearanceDesc);
        txtCarTrimName.setText(trimName);
        txtCarTrimContent.setText(trimDesc);
        txtCarConditionName.setText(conditionName);
        txtCarConditionContent.setText(conditionDesc);
    }
}
