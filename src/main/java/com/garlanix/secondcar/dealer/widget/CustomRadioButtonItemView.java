/*
 * A form row with a title and a two-option choice, shown either as a radio group (edit states) or
 * as plain text (show state). Selecting a radio button copies its label into the text view and
 * reports that label with the view id to an optional listener, so getText returns the choice in
 * either mode. setText works the other way: it writes the text view and, in the edit states,
 * checks the button whose label contains the text or which matches one of two fixed words. The
 * one-argument constructor sets no state, labels or lines, so the layout defaults stay.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;

public class CustomRadioButtonItemView extends CustomBaseItemView {
    private String customTitle;
    private String customText;
    private String customLeftRadioButtonText;
    private String customRightRadioButtonText;
    private boolean customLeftRadioButtonChecked;
    private boolean customRightRadioButtonChecked;
    private View wideLine;
    private View line;
    private boolean customIsShowLine;
    private boolean customIsShowWideLine;
    //0、2：显示RadioGroup并且文本隐藏
    //1：显示文本并且RadioGroup隐藏
    private int state;

    private TextView tvTitle;
    private TextView tvText;
    private RadioGroup radioGroup;
    private RadioButton radioLeft;
    private RadioButton radioRight;
    /**
     * Null until set; selections made before then are not reported.
     */
    private OnAfterSelectionTextListener onAfterSelectionTextListener;

    public CustomRadioButtonItemView(Context context) {
        super(context);
        initView(LayoutInflater.from(context).inflate(R.layout.view_custom_radiobutton_item_layout, this, true));
    }

    public CustomRadioButtonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.view_custom_radiobutton_item_layout, this, true);
        initView(view);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomRadioButtonItemView);
        customTitle = typedArray.getString(8);
        customText = typedArray.getString(7);
        customLeftRadioButtonText = typedArray.getString(1);
        customRightRadioButtonText = typedArray.getString(6);
        customLeftRadioButtonChecked = typedArray.getBoolean(0, false);
        customRightRadioButtonChecked = typedArray.getBoolean(5, false);
        customIsShowWideLine = typedArray.getBoolean(9, false);
        customIsShowLine = typedArray.getBoolean(4, false);
        // isRequired is the inherited field, set from the attribute with default false.
        isRequired = typedArray.getBoolean(2, false);
        // Defaults to 0 when the attribute is absent.
        state = typedArray.getInteger(3, 0);
        // setState must run before setText, because setText only selects a radio button in states
        // 0 and 2. setText runs after the radio labels from the attributes are applied, so
        // its matching uses those labels.
        setState(state);
        setTitle(customTitle);
        radioLeft.setText(customLeftRadioButtonText);
        radioRight.setText(customRightRadioButtonText);
        setText(customText);
        if (customIsShowWideLine) {
            setVisibleWideLine(VISIBLE);
        } else {
            setVisibleWideLine(GONE);
        }
        if (customIsShowLine) {
            setVisibleLine(VISIBLE);
        } else {
            setVisibleLine(GONE);
        }
        typedArray.recycle();

    }

    private void initView(View view) {
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvText = (TextView) view.findViewById(R.id.tv_text);
        radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        radioLeft = (RadioButton) view.findViewById(R.id.radio_left);
        radioRight = (RadioButton) view.findViewById(R.id.radio_right);
        wideLine = view.findViewById(R.id.wide_line);
        line = view.findViewById(R.id.line);
        initListener();
    }

    private void initListener() {
        // RadioGroup also calls this for programmatic checks, including those made by setText.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id, such as -1 after the group is cleared, leaves the text unchanged
                // but still reports it.
                switch (checkedId) {
                    case R.id.radio_left:
                        tvText.setText(radioLeft.getText().toString());
                        break;

                    case R.id.radio_right:
                        tvText.setText(radioRight.getText().toString());
                        break;
                }
                // Read back from the text view so the reported value matches what getText returns.
                String radioSelectedText = tvText.getText().toString();
                if (onAfterSelectionTextListener != null) {
                    onAfterSelectionTextListener.afterSelectionText(getId(), radioSelectedText);
                }
            }
        });
    }

    public String getLeftRadioText(){
        return radioLeft.getText().toString();
    }

    public String getRightRadioText(){
        return radioRight.getText().toString();
    }

    /**
     * Changing the labels neither updates the text view nor changes which button is checked.
     */
    public void setRadioText(String leftText,String rightText){
        radioLeft.setText(leftText);
        radioRight.setText(rightText);
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public String getTitle() {
        return tvTitle.getText().toString();
    }

    @Override
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void setText(String text) {
        // The text view is written first, in every state.
        tvText.setText(text);
        switch (state) {
            case STATE_EDIT:
                String leftRadioText = getLeftRadioText();
                String rightRadioText = getRightRadioText();
                // The right button is tested first, so text found in both labels checks the right
                // one. With labels "Own" and "Owner", text "Own" checks the right button. Empty
                // text, or text matching neither label, changes no check.
                if (!TextUtils.isEmpty(text) && (rightRadioText.contains(text) || text.equals("公司"))) {
                    radioRight.setChecked(true);
                } else if (!TextUtils.isEmpty(text) && (leftRadioText.contains(text) || text.equals("个人"))) {
                    // If the check changes, the group listener replaces the text view with the
                    // full label, so text "Own" with label "Owner" ends as "Owner".
                    radioLeft.setChecked(true);
                }
                break;
            case STATE_SHOW:

                break;
            // Uses the same matching as STATE_EDIT.
            case STATE_EDIT_AND_SHOW:
                leftRadioText = getLeftRadioText();
                rightRadioText = getRightRadioText();
                if (!TextUtils.isEmpty(text) && (rightRadioText.contains(text) || text.equals("公司"))) {
                    radioRight.setChecked(true);
                } else if (!TextUtils.isEmpty(text) && (leftRadioText.contains(text) || text.equals("个人"))) {
                    radioLeft.setChecked(true);
                }
                break;
        }
    }

    @Override
    public String getText() {
        return tvText.getText().toString();
    }

    @Override
    public void setState(int state) {
        // Stored first so that a later setText knows whether to match radio buttons; values with
        // no case change no visibility.
        this.state = state;
        switch (state) {
            case STATE_EDIT:
                radioGroup.setVisibility(View.VISIBLE);
                tvText.setVisibility(View.GONE);
                break;
            case STATE_SHOW:
                radioGroup.setVisibility(GONE);
                tvText.setVisibility(VISIBLE);
                break;
            // Same visibility as STATE_EDIT.
            case STATE_EDIT_AND_SHOW:
                radioGroup.setVisibility(VISIBLE);
                tvText.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void setVisibleLine(int visible) {
        // Takes View.VISIBLE, INVISIBLE or GONE.
        line.setVisibility(visible);
    }

    public void setVisibleWideLine(int visible) {
        wideLine.setVisibility(visible);
    }

    public void setOnAfterSelectionTextListener(OnAfterSelectionTextListener onAfterSelectionTextListener) {
        this.onAfterSelectionTextListener = onAfterSelectionTextListener;
    }

    /**
     * The first argument is the row's view id, so one listener can serve several rows.
     */
    public interface OnAfterSelectionTextListener {
        void afterSelectionText(int id, String radioSelectedText);
    }
}
