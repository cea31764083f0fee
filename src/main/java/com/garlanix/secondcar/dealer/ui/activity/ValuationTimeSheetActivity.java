package com.garlanix.secondcar.dealer.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;

import java.util.Calendar;

import net.simonvt.numberpicker.NumberPicker;

/**
 * Desc:年月选择弹层
 */
public class ValuationTimeSheetActivity extends Activity {

    private NumberPicker yearNumberPicker;
    private NumberPicker monthNumberPicker;
    private TextView mTvTitleShow;

    private int maxYear;
    private int minYear;
    private int maxMonth;
    private int minMonth;

    int win_height;
    int win_width;

    /**
     * Bottom sheet for choosing a year and month between Minyear-MinMonth and Maxyear-MaxMonth
     * (int extras), with the latest allowed month selected at first. The choice is returned as
     * the int extras year and month. "title" replaces the default title.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Tapping outside finishes without setResult, so the caller receives RESULT_CANCELED.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.activity_valuation_time_layout);
        yearNumberPicker = (NumberPicker) findViewById(R.id.yearNumberPicker);
        monthNumberPicker = (NumberPicker) findViewById(R.id.monthNumberPicker);
        mTvTitleShow = (TextView) findViewById(R.id.tv_sheet_time_show);
        String title = getIntent().getStringExtra("title");
        mTvTitleShow.setText(TextUtils.isEmpty(title) ? "请选择上牌时间" : title);

        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Point point = new Point();
        display.getSize(point);
        win_width = point.x;
        win_height = point.y;
        lp.gravity = Gravity.BOTTOM;
        lp.height = (int) (win_height * 0.5);
        lp.width = win_width;
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);

        readRange();

        yearNumberPicker.setMinValue(minYear);
        yearNumberPicker.setMaxValue(maxYear);
        yearNumberPicker.setValue(maxYear);
        yearNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        monthNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        updateMonthRange(maxYear);
        monthNumberPicker.setValue(monthNumberPicker.getMaxValue());
        yearNumberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateMonthRange(newVal);
            }
        });
    }

    /**
     * A missing or unparsed bound (0) falls back to the current year, the bound year itself, or
     * the first/last month of the year.
     */
    private void readRange() {
        Intent intent = getIntent();
        maxYear = intent.getIntExtra("Maxyear", 0);
        minYear = intent.getIntExtra("Minyear", 0);
        maxMonth = intent.getIntExtra("MaxMonth", 0);
        minMonth = intent.getIntExtra("MinMonth", 0);
        if (maxYear <= 0) {
            maxYear = Calendar.getInstance().get(Calendar.YEAR);
        }
        if (minYear <= 0 || minYear > maxYear) {
            minYear = maxYear;
        }
        if (maxMonth < 1 || maxMonth > 12) {
            maxMonth = 12;
        }
        if (minMonth < 1 || minMonth > 12) {
            minMonth = 1;
        }
        if (minYear == maxYear && minMonth > maxMonth) {
            minMonth = maxMonth;
        }
    }

    /**
     * Months allowed in the given year: the first year starts at minMonth, the last ends at
     * maxMonth. The picker keeps its value inside the new range.
     */
    private void updateMonthRange(int year) {
        int low = year == minYear ? minMonth : 1;
        int high = year == maxYear ? maxMonth : 12;
        monthNumberPicker.setMinValue(low);
        monthNumberPicker.setMaxValue(high);
    }

    /**
     * The result is set before finish so the caller receives it.
     */
    public void time_done(View view) {
        back_data();
        finish();
    }

    public void back_data() {
        Intent intent = new Intent();
        intent.putExtra("year", yearNumberPicker.getValue());
        intent.putExtra("month", monthNumberPicker.getValue());
        // The sale form reads the date under result code 32; the other callers ignore the code.
        setResult(32, intent);
    }
}
