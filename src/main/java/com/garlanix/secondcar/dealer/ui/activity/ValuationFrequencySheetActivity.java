/*
 * Shows a bottom sheet where the user picks a count from 0 to 10 with a number picker and sends
 * the choice back to the calling screen. onCreate sizes the window to the full display width and
 * half its height at the bottom, and fills the picker with labels such as "3次" so that each
 * label's index equals its value. frequency_done sets the picker's value as the result under the
 * key "frequency" and then finishes; closing the sheet by tapping outside it sets no result.
 */
package com.garlanix.secondcar.dealer.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;

import java.util.ArrayList;
import java.util.List;

import net.simonvt.numberpicker.NumberPicker;

/**
 * Desc:次数选择弹层
 */

public class ValuationFrequencySheetActivity extends Activity {
    /**
     * 当前选中的数据
     */
    private int currentFrequency;
    /**
     * Spans minFrequency to maxFrequency, which onCreate sets to 0 and 10.
     */
    private NumberPicker frequencyNumberPicker;

    private int maxFrequency;
    private int minFrequency;
    /**
     * Intent extra key whose int value onCreate reads into mSourceFrom, with 0 as the default.
     */
    public static final String PARAMS_KEY_SOURCEFROM = "key_source_from_id";
    private TextView mTvTitleShow;
    private int mSourceFrom = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Tapping outside the sheet finishes it without calling setResult, so the caller receives
        // RESULT_CANCELED.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.activity_valuation_frequency_layout);
        mSourceFrom = getIntent().getIntExtra(PARAMS_KEY_SOURCEFROM, 0);
        frequencyNumberPicker = (NumberPicker) findViewById(R.id.freqiencyNumberPicker);
        mTvTitleShow = (TextView) findViewById(R.id.tv_sheet_frequency_show);
        String title = getIntent().getStringExtra("title");

        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Point point = new Point();
        display.getSize(point);
        win_width = point.x;
        win_height = point.y;
        lp.gravity = Gravity.BOTTOM;
        // The sheet takes half the display height, for example 960 pixels on a display 1920 pixels
        // tall, and is anchored to the bottom edge.
        lp.height = (int) (win_height * 0.5);
        lp.width = win_width * 1;
        lp.alpha = 1.0f;
        maxFrequency = 10;
        minFrequency = 0;
        getWindow().setAttributes(lp);
        currentFrequency = 1;
        // Builds 11 labels for the values 0 to 10; because the minimum is 0, label i belongs to
        // value i.
        List<String> list = new ArrayList<>();
        for (int i = minFrequency; i <= maxFrequency; i++) {
            list.add(i+"次");
        }
        String[] frequencyLabels = list.toArray(new String[0]);
        frequencyNumberPicker.setDisplayedValues(frequencyLabels);
        frequencyNumberPicker.setMinValue(minFrequency);
        frequencyNumberPicker.setMaxValue(maxFrequency);
        frequencyNumberPicker.setValue(currentFrequency);
        // Blocking focus on the picker's children keeps the soft keyboard from opening to edit the
        // value.
        frequencyNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        frequencyNumberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Tracks the current value, but back_data reads the picker directly, so this field
                // does not affect the returned result.
                currentFrequency = picker.getValue();
            }
        });
    }

    /**
     * Display height in pixels, recorded in onCreate and used to size the sheet.
     */
    int win_height;
    int win_width;

    /**
     * back_data runs before finish so that the result is already set when the sheet closes.
     */
    public void frequency_done(View view){
        back_data();
        finish();
    }
    /**
     * Returns the picked value as an int extra under "frequency", together with RESULT_OK.
     */
    public void back_data(){
        Intent intent = new Intent();
        intent.putExtra("frequency", frequencyNumberPicker.getValue());
        setResult(RESULT_OK, intent);
    }
}
