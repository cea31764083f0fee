/*
 * Shows a car's basic facts from a PreciseValuationModel: VIN, mileage, registration month, city,
 * transfer count and colour. It inflates its own layout on construction. Each value that IsNull
 * reports as missing is replaced with "--", except the VIN, which is left blank after its label.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.valuation.PreciseValuationModel;
import com.garlanix.secondcar.dealer.utils.IsNull;

public class ValuationPreciseCarBaseInfo extends LinearLayout {

    TextView tvVin;
    private TextView tvMileage;
    TextView tvRegDate;
    TextView tvCarArea;
    TextView tvCarTransferTimes;
    TextView tvCarColor;
    public ValuationPreciseCarBaseInfo(Context context) {
        super(context);
        initView();
    }

    public ValuationPreciseCarBaseInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ValuationPreciseCarBaseInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.valuation_car_base_info, this);

        // These lookups run after inflation into this view, so they search the newly added
        // children.
        tvVin = (TextView) findViewById(R.id.tv_vin);
        tvMileage = (TextView) findViewById(R.id.tv_mileage);
        tvRegDate = (TextView) findViewById(R.id.tv_reg_date);
        tvCarArea = (TextView) findViewById(R.id.tv_car_area);
        tvCarTransferTimes = (TextView) findViewById(R.id.tv_car_transfer_times);
        tvCarColor = (TextView) findViewById(R.id.tv_car_color);
    }

    public void setViewData(PreciseValuationModel preciseValuationModel) {
        // A null model leaves whatever text the views already hold.
        if (preciseValuationModel == null) {
            return;
        }
        tvVin.setText("车架号VIN: " + (IsNull.isNull(preciseValuationModel.getVin()) ? "" : preciseValuationModel.getVin()));
        // The unit is always appended, so a missing mileage reads "-- 万公里".
        tvMileage.setText((IsNull.isNull(preciseValuationModel.getMileage()) ? "--" : preciseValuationModel.getMileage()) + " 万公里");
        if (IsNull.isNull(preciseValuationModel.getRegDate())) {
            tvRegDate.setText("--");
        } else {
            String regDate = preciseValuationModel.getRegDate();
            // Drops the day by cutting at the last dash, then swaps the remaining dashes for dots,
            // e.g. "2018-05-20" becomes "2018.05".
            String regDateStr = regDate.substring(0, regDate.lastIndexOf("-")).replace("-", ".");
            tvRegDate.setText(regDateStr);
        }
        tvCarArea.setText(IsNull.isNull(preciseValuationModel.getCityName()) ? "--" : preciseValuationModel.getCityName());
        tvCarTransferTimes.setText(IsNull.isNull(preciseValuationModel.getTransferTimes()) ? "--" : preciseValuationModel.getTransferTimes());
        tvCarColor.setText(IsNull.isNull(preciseValuationModel.getColorName()) ? "--" : preciseValuationModel.getColorName());
    }


}
