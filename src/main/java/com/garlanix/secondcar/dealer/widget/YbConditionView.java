/*
 * Inflates yb_condition_view into itself and lets callers set a title, shown with a leading icon,
 * and a conditions text. Every constructor runs initView, so both text views are found before any
 * setter is called.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;

public class YbConditionView extends RelativeLayout {
    View view;
    TextView tvTitle;
    TextView tvConditions;
    private final String CAR_YEAR = "1";
    private final String CAR_MILEAGE = "2";

    public YbConditionView(Context context) {
        super(context);
        initView(context);
    }

    public YbConditionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public YbConditionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.yb_condition_view, this, true);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvConditions = view.findViewById(R.id.tvConditions);

    }

    /**
     * Defaults to the car-age icon.
     */
    public void setTitle(String title) {
        setTitle(title, CAR_YEAR);
    }

    /**
     * A car value of "1" puts the car-age icon to the left of the title, and any other value puts
     * the mileage icon there. car must not be null, since equals is called on it.
     */
    public void setTitle(String title, String car) {
        tvTitle.setText(title);
        if (car.equals(CAR_YEAR)) {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.img_car_age, 0, 0, 0);
        } else {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.img_car_mileage, 0, 0, 0);
        }
    }

    public void setConditions(String conditions) {
        tvConditions.setText(conditions);
    }
}
