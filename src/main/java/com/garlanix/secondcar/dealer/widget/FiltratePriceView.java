/*
 * Shows a price filter that offers preset price tags next to a range seek bar, and keeps the
 * chosen lower and upper bounds in mStart and mEnd. Picking a tag clears the slider, disables the
 * confirm button, maps the tag text to bounds and reports to the listener at once. Moving the
 * slider unchecks the tags, enables confirm and turns the slider's step strings ("0.0" to "1.0")
 * into bounds and a label. Slider changes reach the listener only when confirm is pressed, and
 * clearSelectValue resets everything to the "不限" tag and reports it.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;

public class FiltratePriceView extends LinearLayout {

    /**
     * Index 0 is checked by default. Every label needs a matching case in dealResultValue, or
     * picking it leaves mStart and mEnd at their previous values.
     */
    private final static String[] PRICE_TYPE = {"不限", "3万以下", "3-5万", "5-10万", "10-15万", "15-20万"};
    private TextView viewPriceValue;
    private Button viewPriceOk;
    private RadioTagLayout gtlPrice;
    private RangeSeekBar rangeSeekBarCarPrice;
    /**
     * Lower and upper bound in the same units as the tag labels. An upper bound of 999 stands for
     * no limit.
     */
    private int mStart;
    private int mEnd;
    /**
     * Label built from the slider. It stays null until the slider first reports a change, and
     * confirm sends whatever it holds.
     */
    private String mReSulte;
    private OnFiltrateCallBack mListener;

    public void setOnFiltrateCallBack(OnFiltrateCallBack mListener) {
        this.mListener = mListener;
    }

    public interface OnFiltrateCallBack {
        public void filtratePriceViewCallBack(String priceStr, int start, int end);
    }

    public FiltratePriceView(Context context) {
        this(context, null);
    }

    public FiltratePriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FiltratePriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        LayoutInflater.from(getContext()).inflate(R.layout.layout_carresouce_price, this);
        rangeSeekBarCarPrice = (RangeSeekBar) findViewById(R.id.rangeSeekBarCarPrice);
        // Clears the slider before any listener is attached, so this reset reports nothing.
        rangeSeekBarCarPrice.clearRangeValue();
        viewPriceValue = (TextView) findViewById(R.id.viewPriceValue);
        gtlPrice = (RadioTagLayout) findViewById(R.id.gtlPrice);
        viewPriceOk = (Button) findViewById(R.id.viewPriceOk);
        gtlPrice.setTags(PRICE_TYPE, 0);
        viewPriceOk.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Sends the bounds and label from the latest slider change. Tag picks report
                    // on their own, without this button.
                    mListener.filtratePriceViewCallBack(mReSulte, mStart, mEnd);
                }
            }
        });

        rangeSeekBarCarPrice.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {

            @Override
            public void onRangeChangedValue(String leftValue, String rightValue) {
                viewPriceOk.setClickable(true);
                viewPriceOk.setEnabled(true);
                // An empty right value leaves the tag selection as it is. Any other slider change
                // unchecks every tag.
                if (gtlPrice != null && !rightValue.equals("")) {
                    gtlPrice.setCheckIndex(-1);
                }
                // Example: left "0.2", right "0.6" gives the label "10-30万", mStart 10 and mEnd
                // 30.
                mReSulte = getSelVaue(leftValue, rightValue, "万");
                viewPriceValue.setText(mReSulte);
                mStart = dealValue(leftValue);
                mEnd = dealValue(rightValue);
            }

            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue) {

            }

        });

        gtlPrice.setOnSelectListener(new RadioTagLayout.OnSelectListener() {

            @Override
            public void onSelected(String select, int position) {
                // Clears the slider and disables confirm, because a tag pick is reported straight
                // away and a pending slider range would contradict it.
                rangeSeekBarCarPrice.clearRangeValue();
                viewPriceOk.setClickable(false);
                viewPriceOk.setEnabled(false);
                dealResultValue(select);
                // The label always reads "不限" after a tag pick, whichever tag was chosen.
                viewPriceValue.setText("不限");
                if (mListener != null) {
                    mListener.filtratePriceViewCallBack(select, mStart, mEnd);
                }
            }
        });
    }

    /**
     * Resets both controls and reports bounds 0 to 999 with the text "不限".
     */
    public void clearSelectValue() {
        rangeSeekBarCarPrice.clearRangeValue();
        viewPriceOk.setClickable(false);
        viewPriceOk.setEnabled(false);
        dealResultValue("不限");
        viewPriceValue.setText("不限");
        gtlPrice.setCheckIndex(0);
        if (mListener != null) {
            mListener.filtratePriceViewCallBack("不限", mStart, mEnd);
        }
    }

    /**
     * Maps a tag label to bounds. An unknown label matches no case and leaves mStart and mEnd
     * unchanged.
     */
    private void dealResultValue(String result) {

        switch (result) {
            case "不限":
                mStart = 0;
                mEnd = 999;
                break;
            case "3万以下":
                mStart = 0;
                mEnd = 3;
                break;
            case "3-5万":
                mStart = 3;
                mEnd = 5;
                break;
            case "5-10万":
                mStart = 5;
                mEnd = 10;
                break;
            case "10-15万":
                mStart = 10;
                mEnd = 15;
                break;
            case "15-20万":
                mStart = 15;
                mEnd = 20;
                break;
        }
    }

    /**
     * Only resets the slider and checks the first tag. It does not change mStart or mEnd and does
     * not call the listener.
     */
    public void delView(String result) {
        rangeSeekBarCarPrice.clearRangeValue();
        gtlPrice.setCheckIndex(0);
    }

    /**
     * Each 0.2 slider step adds 10, and "1.0" maps to 999, the same no-limit value used for "不限".
     * Empty or unknown strings give 0.
     */
    private int dealValue(String value) {
        int result = 0;
        if (TextUtils.isEmpty(value)) {
            return result;
        }
        switch (value) {
            case "0.0":
                result = 0;
                break;
            case "0.2":
                result = 10;
                break;
            case "0.4":
                result = 20;
                break;
            case "0.6":
                result = 30;
                break;
            case "0.8":
                result = 40;
                break;
            case "1.0":
                result = 999;
                break;
        }
        return result;
    }

    /**
     * Converts each slider end to text the same way dealValue converts it to a number. The unit is
     * appended only to the right end, and an empty left value returns "" at once.
     */
    private String getSelVaue(String left, String right, String danwei) {
        String leftResult = "";
        String rightResult = "";
        if (TextUtils.isEmpty(left)) {
            return "";
        }
        switch (left) {
            case "0.0":
                leftResult = "0";
                break;
            case "0.2":
                leftResult = "10";
                break;
            case "0.4":
                leftResult = "20";
                break;
            case "0.6":
                leftResult = "30";
                break;
            case "0.8":
                leftResult = "40";
                break;
            case "1.0":
                leftResult = "不限";
                break;
        }
        switch (right) {
            case "0.0":
                rightResult = "0" + danwei;
                break;
            case "0.2":
                rightResult = "10" + danwei;
                break;
            case "0.4":
                rightResult = "20" + danwei;
                break;
            case "0.6":
                rightResult = "30" + danwei;
                break;
            case "0.8":
                rightResult = "40" + danwei;
                break;
            case "1.0":
                rightResult = "不限";
                break;
        }

        String result = "";
        // Example outcomes: left 0 and right "1.0" give "不限"; left 0 and right "0.4" give "20万以下";
        // left "0.4" and right "1.0" give "20万以上"; left "0.4" and right "0.8" give "20-40万".
        if (leftResult.equals("0")) {
            if (rightResult.equals("不限")) {
                result = "不限";
            } else {
                result = rightResult + "以下";
            }
        } else {
            if (rightResult.equals("不限")) {
                result = leftResult + "万以上";
            } else {
                result = leftResult + "-" + rightResult;
            }
        }
        return result;
    }
}
