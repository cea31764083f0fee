/*
 * Renders one car-source group: a style full name above a table that holds one inflated row per
 * detail entry of a CarSourceListBean. Each row shows the platform, registration month, mileage,
 * stock days and a two-decimal price. setItemData both stores the bean and builds the rows, so the
 * views are filled only through it.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.valuation.CarSourceDetailListBean;
import com.garlanix.secondcar.dealer.bean.valuation.CarSourceListBean;

import java.text.DecimalFormat;

public class ValuationPreciseCarSourceListItem extends LinearLayout {

    private View mBottomDivider;
    private TextView mFullName,mNewCarPrice;
    private TableLayout mTableLayout;
    private CarSourceListBean mListBean;
    /**
     * The pattern 0.00 forces exactly two decimals and at least one integer digit, e.g. 0.5 prints
     * as 0.50.
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("0.00");


    public ValuationPreciseCarSourceListItem(Context context) {
        super(context);
        initView();
    }

    public ValuationPreciseCarSourceListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ValuationPreciseCarSourceListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.item_widget_valuation_precise_carsource, this);

        mTableLayout = (TableLayout) findViewById(R.id.item_precise_val_carsource_tableLayout);
        mFullName = (TextView) findViewById(R.id.item_precise_val_carsource_fullname);
        mNewCarPrice = (TextView) findViewById(R.id.item_precise_val_carsource_colorinfo);
        mBottomDivider = findViewById(R.id.item_precise_val_carsource_divider);
    }

    /**
     * Each call appends rows to the table without removing earlier ones.
     */
    public void setItemData(CarSourceListBean listBean) {
        mListBean = listBean;
        setData();
    }

    /**
     * Only hides the divider; nothing in this class shows it again.
     */
    public void setmBottomDividerHide(){
        mBottomDivider.setVisibility(GONE);
    }

    private void setData() {

        mFullName.setText(mListBean.getStyleFullName());

        // The detail list is fetched again on each pass; an empty list leaves the table with no
        // rows.
        for(int i = 0; i < mListBean.getCarSourceDetailList().size(); i++){
            CarSourceDetailListBean detailListBean = mListBean.getCarSourceDetailList().get(i);
            // Each row is inflated with no parent and attached later by addView, so the row root's
            // layout_ attributes are not applied at inflation.
            TableRow trRow = (TableRow) LayoutInflater.from(getContext()).inflate(R.layout.item_valuation_precise_carsource_tablerow, null);
            TextView tvName = (TextView) trRow.findViewById(R.id.item_precise_val_carsource_text1);
            TextView tvTime = (TextView) trRow.findViewById(R.id.item_precise_val_carsource_text2);
            TextView tvExtent = (TextView) trRow.findViewById(R.id.item_precise_val_carsource_text3);
            TextView tvProperty = (TextView) trRow.findViewById(R.id.item_precise_val_carsource_text4);
            TextView tvPrice = (TextView) trRow.findViewById(R.id.item_precise_val_carsource_text5);

            tvName.setText(detailListBean.getOnSalePlatform());
            // Keeps only the month part: "2019-07-01" splits into three pieces and shows "07月";
            // text without a dash is shown unchanged.
            String[] time = detailListBean.getRegDate().split("-");
            if(time.length > 1){
                tvTime.setText(time[1]+"月");
            }else{
                tvTime.setText(detailListBean.getRegDate());
            }
            tvExtent.setText(detailListBean.getMileage());
            tvProperty.setText(detailListBean.getStockDays());
            // The price string is parsed to a float and reformatted, so "12.3" displays as 12.30.
            Float price = Float.valueOf(detailListBean.getPrice());
            tvPrice.setText(decimalFormat.format(price));


            mTableLayout.addView(trRow);
        }

    }
}
