/*
 * Shows a car style's configuration as a sectioned RecyclerView with sticky section headers,
 * topped by a header card that holds the car image, a summary line and new-car prices. Nothing is
 * built by the constructors; initCarStyleConfigData stores the model, flattens its config groups
 * into one list, then inflates the layout, builds the adapter, adds and fills the header, and
 * attaches the sticky layout in that order. The header inflation casts getContext() to Activity,
 * so the view must be created with an Activity context. Each call to initCarStyleConfigData
 * inflates and adds another copy of the layout.
 */
package com.garlanix.secondcar.dealer.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.EmptyUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.valuation.HistoryValuationModel;
import com.garlanix.secondcar.dealer.bean.valuation.TestData;
import com.garlanix.secondcar.dealer.bean.valuation.TestSection;
import com.garlanix.secondcar.dealer.ui.adapter.CarStyleConfigSectionAdapter;
import com.garlanix.secondcar.dealer.utils.IsNull;
import com.lwkandroid.rcvadapter.bean.RcvSectionWrapper;
import com.lwkandroid.rcvadapter.ui.RcvStickyLayout;

import java.util.ArrayList;

public class HisCarStyleConfigView extends LinearLayout {
    private SimpleDraweeView valuationSellCarInfoImageView;
    private TextView valuationSellCarInfoName, valuationSellCarInfo, tvNewCarGuidePrice, tvNewCarDiscountLowPrice, tvNewCarDiscountUpPrice;
    private RelativeLayout rlNewCarPreferentialPrice;
    private View viewLine1;
    private LinearLayout llAddConfig;

    private HistoryValuationModel historyValuationModel;

    /**
     * Assigned from the model in initHeadData.
     */
    private String mCityName;

    /**
     * Summary text joined from the registration date, mileage, city and emission standard, set on
     * valuationSellCarInfo.
     */
    private String baseInfo;
    /**
     * Both discount prices are kept as strings so they can be compared with the literal "0" and
     * checked for emptiness.
     */
    private String discountLowPrice;
    private String discountUpPrice;


    private CarStyleConfigSectionAdapter carStyleConfigSectionAdapter;
    private RecyclerView rcvSticky;
    private RcvStickyLayout stickyLayout;

    /**
     * Flat list for the section adapter: a group row carries a TestSection with null data, and an
     * item row carries TestData with a null section.
     */
    private ArrayList<RcvSectionWrapper<TestSection, TestData>> list;

    public HisCarStyleConfigView(Context context) {
        super(context);
    }

    public HisCarStyleConfigView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HisCarStyleConfigView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The model's getCarStyleConfig() must be non-null, and every group's list must be too, or
     * initData throws.
     */
    public void initCarStyleConfigData(HistoryValuationModel historyValuationModel) {
        this.historyValuationModel=historyValuationModel;
        initData();
        initView();
    }

    private void initData() {
        list= new ArrayList<>();
        // Two groups with three and two items give seven rows: header, three items, header, two
        // items.
        int mainSize =  historyValuationModel.getCarStyleConfig().size();
        for (int i = 0; i < mainSize; i++) {
            TestSection testSection = new TestSection();
            testSection.setSection( historyValuationModel.getCarStyleConfig().get(i).getChineseName());
            // true marks this row as a section header.
            list.add(new RcvSectionWrapper<>(true, testSection, null));

            int childSize = historyValuationModel.getCarStyleConfig().get(i).getList().size();
            for (int j = 0; j < childSize; j++) {
                TestData testData = new TestData();
                testData.setContent(historyValuationModel.getCarStyleConfig().get(i).getList().get(j).getName());
                testData.setValue(historyValuationModel.getCarStyleConfig().get(i).getList().get(j).getValue());
                list.add(new RcvSectionWrapper<>(false, null, testData));
            }
        }
    }

    private void initView() {
        View view= LayoutInflater.from(getContext()).inflate(R.layout.view_car_style_config_layout,null);
        rcvSticky = (RecyclerView) view.findViewById(R.id.rcv_sticky);
        stickyLayout = (RcvStickyLayout) view.findViewById(R.id.sticky_layout);
        rcvSticky.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is created before initHeaderView, because the header is added to it.
        carStyleConfigSectionAdapter = new CarStyleConfigSectionAdapter(getContext(), list);

        // The header is filled before setAdapter so the first layout shows the header's values.
        initHeaderView();
        initHeadData();

        rcvSticky.setAdapter(carStyleConfigSectionAdapter);
        // Attached after the adapter is set so the sticky layout can follow the RecyclerView's
        // sections.
        stickyLayout.attachToRecyclerView(rcvSticky);
        addView(view);
    }

    private void initHeadData() {
        // With no model, the header keeps its inflated defaults.
        if (!EmptyUtils.isEmpty(historyValuationModel)) {

            mCityName = historyValuationModel.getCityName();
            // With no image URL, a default drawable is set as the background instead.
            if (!EmptyUtils.isEmpty(historyValuationModel.getImgUrl())) {
                valuationSellCarInfoImageView.setImageURI(historyValuationModel.getImgUrl());
            } else {
                valuationSellCarInfoImageView.setBackgroundResource(R.drawable.fill_morentu);
            }
            valuationSellCarInfoName.setText(historyValuationModel.getStyleFullName());
            // A null value or one whose text is empty counts as absent. Mileage is in units of
            // 10,000 km, so
            // regDate R, mileage 3.5, city C and standard S give "R | 3.5万公里 | C | S".
            baseInfo = hasText(historyValuationModel.getRegDate()) ? historyValuationModel.getRegDate() : "";
            if (hasText(historyValuationModel.getRegDate())) {
                if (hasText(historyValuationModel.getMileage())) {
                    baseInfo =baseInfo + " | " + historyValuationModel.getMileage() + "万公里";
                }
                if (!TextUtils.isEmpty(historyValuationModel.getCityName())) {
                    baseInfo = baseInfo + " | " + historyValuationModel.getCityName();
                }
                if (!TextUtils.isEmpty(historyValuationModel.getEnvironmentalStandard())) {
                    baseInfo = baseInfo + " | " + historyValuationModel.getEnvironmentalStandard();
                }
            } else if (hasText(historyValuationModel.getMileage())) {
                baseInfo =baseInfo + historyValuationModel.getMileage() + "万公里";
                if (!IsNull.isNullStr(historyValuationModel.getCityName())) {
                    baseInfo =baseInfo + " | " + historyValuationModel.getCityName();
                }
                if (!TextUtils.isEmpty(historyValuationModel.getEnvironmentalStandard())) {
                    baseInfo =baseInfo + " | " + historyValuationModel.getEnvironmentalStandard();
                }

            } else if (!TextUtils.isEmpty(historyValuationModel.getCityName())) {
                baseInfo =baseInfo + historyValuationModel.getCityName();
                if (!TextUtils.isEmpty(historyValuationModel.getEnvironmentalStandard())) {
                    baseInfo =baseInfo + " | " + historyValuationModel.getEnvironmentalStandard();
                } else {
                    baseInfo = baseInfo + historyValuationModel.getEnvironmentalStandard();
                }
            }
            valuationSellCarInfo.setText(baseInfo);

            // The guide price is shown with a 万 suffix, e.g. 12.5 becomes "12.5万".
            tvNewCarGuidePrice.setText(historyValuationModel.getGuidePrice() + "万");
            discountLowPrice = historyValuationModel.getNewCarDiscountLowPrice() + "";
            discountUpPrice = historyValuationModel.getNewCarDiscountUpPrice() + "";
            // The preferential-price row and its divider are hidden only when both discounts are
            // "0" or empty.
            if ((discountLowPrice.equals("0") || TextUtils.isEmpty(discountLowPrice)) && (discountUpPrice.equals("0") || TextUtils.isEmpty(discountUpPrice))) {
                rlNewCarPreferentialPrice.setVisibility(GONE);
                viewLine1.setVisibility(GONE);
            } else {
                rlNewCarPreferentialPrice.setVisibility(VISIBLE);
                viewLine1.setVisibility(VISIBLE);
                // Because && binds tighter than ||, a low price of "0" alone takes this branch:
                // low "0" and up "3" show only "3万".
                if (discountLowPrice.equals("0") || TextUtils.isEmpty(discountLowPrice) && !discountUpPrice.equals("0") && !TextUtils.isEmpty(discountUpPrice)) {
                    tvNewCarDiscountLowPrice.setVisibility(GONE);
                    tvNewCarDiscountUpPrice.setVisibility(VISIBLE);
                    tvNewCarDiscountUpPrice.setText(discountUpPrice + "万");
                } else if ((!discountLowPrice.equals("0") && !TextUtils.isEmpty(discountLowPrice)) && (discountUpPrice.equals("0") || TextUtils.isEmpty(discountUpPrice))) {
                    tvNewCarDiscountLowPrice.setVisibility(VISIBLE);
                    tvNewCarDiscountUpPrice.setVisibility(GONE);
                    tvNewCarDiscountLowPrice.setText(discountLowPrice + "万");
                } else {
                    tvNewCarDiscountLowPrice.setVisibility(VISIBLE);
                    tvNewCarDiscountUpPrice.setVisibility(VISIBLE);
                    tvNewCarDiscountLowPrice.setText(discountLowPrice);
                    tvNewCarDiscountUpPrice.setText("-" + discountUpPrice + "万");
                }

            }
        }
    }





    private void initHeaderView() {
        // attachToRoot is false, so the header is attached only through the adapter; the parent
        // lookup supplies layout params if that id is found.
        View view = ((Activity)getContext()).getLayoutInflater().inflate(R.layout.view_car_style_config_header_layout, (ViewGroup) findViewById(R.id.rl_car_style_content), false);
        valuationSellCarInfoImageView=view.findViewById(R.id.valuation_sell_carInfo_imageView);
        valuationSellCarInfoName=view.findViewById(R.id.valuation_sell_carInfo_name);
        valuationSellCarInfo= view.findViewById(R.id.valuation_sell_carInfo);
        tvNewCarGuidePrice=view.findViewById(R.id.tv_new_car_guide_price);
        rlNewCarPreferentialPrice=view.findViewById(R.id.rl_new_car_preferential_price);
        tvNewCarDiscountLowPrice=view.findViewById(R.id.tv_new_car_discount_low_price);
        tvNewCarDiscountUpPrice=view.findViewById(R.id.tv_new_car_discount_up_price);
        viewLine1=view.findViewById(R.id.view_line1);
        llAddConfig=view.findViewById(R.id.ll_add_config);
        // The add-config row is always hidden in this view.
        llAddConfig.setVisibility(GONE);
        carStyleConfigSectionAdapter.addHeaderView(view);
    }

    /**
     * Accepts any type and tests its toString(), so a numeric mileage such as 3.5 counts as text
     * ("3.5"), while null or an empty string does not.
     */
    private static boolean hasText(Object value) {
        return value != null && !TextUtils.isEmpty(value.toString());
    }

}
