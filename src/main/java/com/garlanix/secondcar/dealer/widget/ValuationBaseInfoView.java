/*
 * A compound view that shows a car's basic valuation data: picture, full name, registration date,
 * mileage, city, emission standard and new-car guide price. Each constructor runs initView, which
 * inflates one layout and caches its child views. Four overloads of setValuationBuyCarBaseInfoData
 * fill those views from the free, quick, history or precise valuation model. Optional fields
 * appear only when a value is present, and each one also reveals the separator line beside it. No
 * code here hides those fields again, so a second call with fewer values leaves the earlier ones
 * on screen.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.EmptyUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.valuation.FreeValuationModel;
import com.garlanix.secondcar.dealer.bean.valuation.HistoryValuationModel;
import com.garlanix.secondcar.dealer.bean.valuation.PreciseValuationModel;
import com.garlanix.secondcar.dealer.bean.valuation.QuickValuationModel;
import com.garlanix.secondcar.dealer.utils.IsNull;
import com.garlanix.secondcar.dealer.utils.NumberUtil;

public class ValuationBaseInfoView extends LinearLayout {

    private LinearLayout valuationSellCarInfo;
    private SimpleDraweeView mCarIcon;
    private TextView mCarName;
    private TextView txtDate;
    private TextView txtMileage;
    private TextView txtCity;
    private TextView txtStandart;
    private TextView txtColor;
    private TextView baseLine1;
    private TextView baseLine2;
    private TextView baseLine3;
    private TextView baseLine4;
    private TextView mNewCarGuidePrice;
    private View cvPrice;
    private TextView tv_new_car;
    private String newCarDiscountLowPrice, newCarDiscountUpPrice, baseInfo = "";
    private String mCityName;

    public ValuationBaseInfoView(Context context) {
        super(context);
        initView();
    }

    public ValuationBaseInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ValuationBaseInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated with no parent, so the layout root's layout_ attributes are not applied.
        // addView then gives the view this LinearLayout's default params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_valuation_sell_carinfo_layout, null);

        mCarIcon = (SimpleDraweeView) view.findViewById(R.id.valuation_sell_carInfo_imageView);
        tv_new_car = (TextView) view.findViewById(R.id.tv_new_car);
        mNewCarGuidePrice = (TextView) view.findViewById(R.id.tv_new_car_guide_price);
        valuationSellCarInfo = (LinearLayout) view.findViewById(R.id.valuation_sell_carInfo);
        mCarName = (TextView) view.findViewById(R.id.valuation_sell_carInfo_name);
        txtDate = (TextView) view.findViewById(R.id.txt_date);
        txtMileage = (TextView) view.findViewById(R.id.txt_mileage);
        txtCity = (TextView) view.findViewById(R.id.txt_city);
        txtStandart = (TextView) view.findViewById(R.id.txt_standard);
        txtColor = (TextView) view.findViewById(R.id.txt_color);
        baseLine1 = (TextView) view.findViewById(R.id.base_line1);
        baseLine2 = (TextView) view.findViewById(R.id.base_line2);
        baseLine3 = (TextView) view.findViewById(R.id.base_line3);
        baseLine4 = (TextView) view.findViewById(R.id.base_line4);
        addView(view);
    }

    public void setValuationBuyCarBaseInfoData(FreeValuationModel freeValuationModel) {

        // With a URL, the image is loaded from it; otherwise the placeholder is set as the
        // background, not as the image.
        if (!EmptyUtils.isEmpty(freeValuationModel.getImgUrl())) {
            mCarIcon.setImageURI(freeValuationModel.getImgUrl());
        } else {
            mCarIcon.setBackgroundResource(R.drawable.fill_morentu);
        }
        if (!EmptyUtils.isEmpty(freeValuationModel.getStyleFullName())) {
            mCarName.setText(freeValuationModel.getStyleFullName());
        }

        // The date row is always shown. formatDate turns a null or empty date into "", so the row
        // can be blank.
        txtDate.setVisibility(VISIBLE);
        txtDate.setText(formatDate(freeValuationModel.getRegDate()));

        // Mileage is turned into a string by concatenation before the null check, formatted by
        // NumberUtil, and then given the unit 万公里 (ten thousand kilometres).
        if (!IsNull.isNullStr(freeValuationModel.getMielage() + "")) {
            baseLine1.setVisibility(View.VISIBLE);
            txtMileage.setVisibility(View.VISIBLE);
            txtMileage.setText(NumberUtil.formatDoubleMileage(freeValuationModel.getMielage() + "") + "万公里");
        }

        if (!IsNull.isNullStr(freeValuationModel.getCityName())) {
            baseLine2.setVisibility(View.VISIBLE);
            txtCity.setVisibility(View.VISIBLE);
            txtCity.setText(freeValuationModel.getCityName());
        }

        if (!IsNull.isNullStr(freeValuationModel.getEnvironmentalStandard())) {
            baseLine3.setVisibility(View.VISIBLE);
            txtStandart.setVisibility(View.VISIBLE);
            txtStandart.setText(freeValuationModel.getEnvironmentalStandard());
        }


        // The guide price is always written with 万 appended, without the empty and zero checks
        // used by the history overload.
        mNewCarGuidePrice.setText(NumberUtil.formatNumber(freeValuationModel.getGuidePrice() + "") + "万");
        // Both discount prices are kept as strings in fields, using the same concatenation as the
        // mileage.
        newCarDiscountLowPrice = freeValuationModel.getNewCarDiscountLowPrice() + "";
        newCarDiscountUpPrice = freeValuationModel.getNewCarDiscountUpPrice()+ "";

        if (TextUtils.isEmpty(freeValuationModel.getNewCarDiscountLowPrice() + "") ||
                TextUtils.isEmpty(freeValuationModel.getNewCarDiscountUpPrice() + "")) {
            cvPrice.setVisibility(GONE);
        } else {

             if (freeValuationModel.getNewCarDiscountLowPrice() == 0
                    && freeValuationModel.getNewCarDiscountUpPrice() != 0) {
                return;
            } else if ("0".equals(freeValuationModel.getNewCarDiscountLowPrice() )
                    && !"0".equals(freeValuationModel.getNewCarDiscountUpPrice())) {
                return;
            } else if ("0".equals(freeValuationModel.getNewCarDiscountLowPrice())
                    && "0".equals(freeValuationModel.getNewCarDiscountUpPrice())) {
                cvPrice.setVisibility(GONE);
            } else if (!"0".equals(freeValuationModel.getNewCarDiscountLowPrice())
                    && !"0".equals(freeValuationModel.getNewCarDiscountUpPrice())) {
                if (freeValuationModel.getNewCarDiscountLowPrice() == freeValuationModel.getNewCarDiscountUpPrice()) {
                }
            }
        }
    }

    /**
     * Follows the same steps as the free-valuation overload, but stops after the guide price and
     * does nothing with discount prices.
     */
    public void setValuationBuyCarBaseInfoData(QuickValuationModel quickValuationModel) {

        if (!EmptyUtils.isEmpty(quickValuationModel.getImgUrl())) {
            mCarIcon.setImageURI(quickValuationModel.getImgUrl());
        } else {
            mCarIcon.setBackgroundResource(R.drawable.fill_morentu);
        }
        if (!EmptyUtils.isEmpty(quickValuationModel.getStyleFullName())) {
            mCarName.setText(quickValuationModel.getStyleFullName());
        }

        txtDate.setVisibility(VISIBLE);
        txtDate.setText(formatDate(quickValuationModel.getRegDate()));

        if (!IsNull.isNullStr(quickValuationModel.getMileage())) {
            baseLine1.setVisibility(View.VISIBLE);
            txtMileage.setVisibility(View.VISIBLE);
            txtMileage.setText(NumberUtil.formatDoubleMileage(quickValuationModel.getMileage() + "") + "万公里");
        }

        if (!IsNull.isNullStr(quickValuationModel.getCityName())) {
            baseLine2.setVisibility(View.VISIBLE);
            txtCity.setVisibility(View.VISIBLE);
            txtCity.setText(quickValuationModel.getCityName());
        }

        if (!IsNull.isNullStr(quickValuationModel.getEnvironmentStandard())) {
            baseLine3.setVisibility(View.VISIBLE);
            txtStandart.setVisibility(View.VISIBLE);
            txtStandart.setText(quickValuationModel.getEnvironmentStandard());
        }
        mNewCarGuidePrice.setText(NumberUtil.formatNumber(quickValuationModel.getGuidePrice() + "") + "万");

    }

    /**
     * Turns a date such as "2015年6月" into "2015.6": 年 becomes "." and 月 is removed. A null or
     * empty input returns "".
     */
    private String formatDate(String regDate) {

        if (TextUtils.isEmpty(regDate)) {
            return "";
        }

        return regDate.replace("年", ".").replace("月", "");
    }

    /**
     * Nothing happens for an empty model. Unlike the free and quick overloads, the car name is set
     * even when it is empty, and the city name is also stored in mCityName.
     */
    public void setValuationBuyCarBaseInfoData(HistoryValuationModel historyValuationModel) {
        if (!EmptyUtils.isEmpty(historyValuationModel)) {
            mCityName = historyValuationModel.getCityName();
            if (!EmptyUtils.isEmpty(historyValuationModel.getImgUrl())) {
                mCarIcon.setImageURI(historyValuationModel.getImgUrl());
            } else {
                mCarIcon.setBackgroundResource(R.drawable.fill_morentu);
            }
            mCarName.setText(historyValuationModel.getStyleFullName());

            txtDate.setVisibility(VISIBLE);
            txtDate.setText(formatDate(historyValuationModel.getRegDate()));

            if (!IsNull.isNullStr(historyValuationModel.getMileage()))  {
                baseLine1.setVisibility(View.VISIBLE);
                txtMileage.setVisibility(View.VISIBLE);
                txtMileage.setText(NumberUtil.formatDoubleMileage(historyValuationModel.getMileage() + "") + "万公里");
            }

            if (!IsNull.isNullStr(historyValuationModel.getCityName())) {
                baseLine2.setVisibility(View.VISIBLE);
                txtCity.setVisibility(View.VISIBLE);
                txtCity.setText(historyValuationModel.getCityName());
            }

            if (!IsNull.isNullStr(historyValuationModel.getEnvironmentalStandard())) {
                baseLine3.setVisibility(View.VISIBLE);
                txtStandart.setVisibility(View.VISIBLE);
                txtStandart.setText(historyValuationModel.getEnvironmentalStandard());
            }
            // Empty, "0" and "0.0" are skipped, so the guide-price text keeps its previous value.
            // For example, "12.5" is shown as "12.5万", with no NumberUtil formatting.
            if (!TextUtils.isEmpty(historyValuationModel.getGuidePrice()) &&
                    !historyValuationModel.getGuidePrice().equals("0") &&
                    !historyValuationModel.getGuidePrice().equals("0.0")) {
                mNewCarGuidePrice.setText(historyValuationModel.getGuidePrice() + "万");
            }
            // The discount prices are stored in the same fields the free-valuation overload uses.
            newCarDiscountLowPrice = historyValuationModel.getNewCarDiscountLowPrice() + "";
            newCarDiscountUpPrice = historyValuationModel.getNewCarDiscountUpPrice()+ "";

        }
    }

    /**
     * Returns at once on null. An empty name is written as "", so no name from an earlier call
     * remains.
     */
    public void setValuationBuyCarBaseInfoData(PreciseValuationModel preciseValuationModel) {
        if (preciseValuationModel == null) {
            return;
        }

        if (!EmptyUtils.isEmpty(preciseValuationModel.getImgUrl())) {
            mCarIcon.setImageURI(preciseValuationModel.getImgUrl());
        } else {
            mCarIcon.setBackgroundResource(R.drawable.fill_morentu);
        }
        if (!EmptyUtils.isEmpty(preciseValuationModel.getStyleFullName())) {
            mCarName.setText(preciseValuationModel.getStyleFullName());
        } else {
            mCarName.setText("");
        }

        txtDate.setVisibility(VISIBLE);
        txtDate.setText(formatDate(preciseValuationModel.getRegDate()));

        // With an accurate condition score, the info row is made INVISIBLE, which keeps its space
        // in the layout, and the guide price comes from getNcmsrp. Without a score, the row is
        // shown and filled, and the guide price comes from getGuidePrice.
        if (preciseValuationModel.getAccurateCarScore() != null) {//有精准车况评分
            valuationSellCarInfo.setVisibility(INVISIBLE);
            mNewCarGuidePrice.setText(preciseValuationModel.getNcmsrp() + "万");
        } else {//没有精准车况评分
            valuationSellCarInfo.setVisibility(VISIBLE);

            if (!IsNull.isNullStr(preciseValuationModel.getMileage())) {
                baseLine1.setVisibility(View.VISIBLE);
                txtMileage.setVisibility(View.VISIBLE);
                txtMileage.setText(NumberUtil.formatDoubleMileage(preciseValuationModel.getMileage() + "") + "万公里");
            }

            if (!IsNull.isNullStr(preciseValuationModel.getCityName())) {
                baseLine2.setVisibility(View.VISIBLE);
                txtCity.setVisibility(View.VISIBLE);
                txtCity.setText(preciseValuationModel.getCityName());
            }

            if (!IsNull.isNullStr(preciseValuationModel.getEnvironmentalStandard())) {
                baseLine3.setVisibility(View.VISIBLE);
                txtStandart.setVisibility(View.VISIBLE);
                txtStandart.setText(preciseValuationModel.getEnvironmentalStandard());
            }

            // Written without NumberUtil formatting or any empty check, so the value is shown
            // exactly as the model returns it, followed by 万.
            mNewCarGuidePrice.setText(preciseValuationModel.getGuidePrice() + "万");
        }
    }


}
