/*
 * A settings row that shows a title, a description and either a switch or a query button, chosen
 * by an integer state. setState records the state and then reconfigures which control is visible,
 * its enabled and checked flags, and the description text. setEnabled later reads that recorded
 * state to decide which control to toggle. No constructor calls setState, so until a caller does,
 * the row shows the layout's own configuration while getState already reports STATE_DEFAULT. Every
 * listed state rewrites the description, which replaces any text set from XML attributes.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;

public class CustomMultiLineRadioButtonLimitView extends CustomBaseItemView {
    public static final int STATE_DEFAULT = 0;
    public static final int STATE_OPEN_CHECKED = 1;
    public static final int STATE_QUICK_SELECT = 2;
    public static final int STATE_QUICKING = 3;
    /**
     * Switch visible and enabled but unchecked; it differs from STATE_OPEN_CHECKED only in the
     * checked flag.
     */
    public static final int STATE_OPEN_CHECKED_COLSEED = 11;
    private String title;
    private String text;
    /**
     * Starts at 0 (STATE_DEFAULT) without any view being reconfigured.
     */
    private int state;

    private TextView tv_title;
    private TextView tv_text;
    private SwitchCompat mToggleButton;
    private TextView tv_quick;
    private Button btnQueryImmediately;

    public CustomMultiLineRadioButtonLimitView(Context context) {
        super(context);
        initView(LayoutInflater.from(context).inflate(R.layout.view_custom_multi_line_radiobutton_limit_layout, this, true));
    }

    public CustomMultiLineRadioButtonLimitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.view_custom_multi_line_radiobutton_limit_layout, this, true);
        initView(view);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomMultiLineRadioButtonLimitView);
        // Attributes are read by their index in the styleable array: index 1 supplies the title
        // and index 0 the text, and both may be null when absent.
        title = typedArray.getString(1);
        text = typedArray.getString(0);

        setTitle(title);
        setText(text);

        typedArray.recycle();
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // CompoundButton notifies this listener on programmatic changes too, so setChecked and the
        // setState cases that change the checked flag also trigger it.
        mToggleButton.setOnCheckedChangeListener(listener);
    }

    public void setOnButtonClickListener(OnClickListener listener) {
        btnQueryImmediately.setOnClickListener(listener);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE; the next setState call overrides it.
     */
    public void setToggleButtonVisible(int visible) {
        mToggleButton.setVisibility(visible);
    }

    public void setButtonVisible(int visible) {
        btnQueryImmediately.setVisibility(visible);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the control that the current state uses is affected: the switch in STATE_DEFAULT,
        // STATE_OPEN_CHECKED and STATE_OPEN_CHECKED_COLSEED, the query button in every other state.
        if (getState() ==STATE_DEFAULT || getState() ==STATE_OPEN_CHECKED || getState() ==STATE_OPEN_CHECKED_COLSEED){
            mToggleButton.setEnabled(enabled);
        }else {
            btnQueryImmediately.setEnabled(enabled);
        }
    }

    public void setButtonText(String text) {
        btnQueryImmediately.setText(text);
    }

    public void setChecked(boolean checked){

        // Fires the checked-change listener when the value actually changes.
        mToggleButton.setChecked(checked);
    }

    /**
     * Must run before any setter, because every method here dereferences these fields.
     */
    private void initView(View view) {
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_text = (TextView) view.findViewById(R.id.tv_text);
        mToggleButton = (SwitchCompat) view.findViewById(R.id.mToggleButton);
        tv_quick = (TextView) view.findViewById(R.id.tv_quick);
        btnQueryImmediately = (Button) view.findViewById(R.id.btnQueryImmediately);
    }


    @Override
    public int getState() {
        return state;
    }



    @Override
    public String getTitle() {
        return tv_title.getText().toString();
    }

    @Override
    public void setTitle(String title) {
        tv_title.setText(title);
    }

    @Override
    public String getText() {
        return tv_text.getText().toString();
    }

    @Override
    public void setText(String text) {
        tv_text.setText(text);
    }

    @Override
    public void setVisibleLine(int visible) {

    }

    @Override
    public void setState(int state) {
        // The state is stored before the switch, so getState and setEnabled see it even for values
        // with no case, which change no view.
        this.state = state;
        switch (state){
            case STATE_DEFAULT:
                btnQueryImmediately.setVisibility(GONE);

                tv_text.setText("输入VIN码后可添加维保记录");

                mToggleButton.setVisibility(VISIBLE);
                // The switch is shown but cannot be turned on by the user until a different state
                // is set.
                mToggleButton.setEnabled(false);
                mToggleButton.setChecked(false);

                break;

            case STATE_OPEN_CHECKED:
                btnQueryImmediately.setVisibility(GONE);
                tv_text.setText("非会员16元/次，会员8元/次");
                mToggleButton.setVisibility(VISIBLE);
                mToggleButton.setEnabled(true);
                mToggleButton.setChecked(true);
                break;

            case STATE_OPEN_CHECKED_COLSEED:
                btnQueryImmediately.setVisibility(GONE);
                tv_text.setText("非会员16元/次，会员8元/次");
                mToggleButton.setVisibility(VISIBLE);
                mToggleButton.setEnabled(true);
                mToggleButton.setChecked(false);
                break;

            // Here the switch is hidden and the query button takes its place, enabled.
            case STATE_QUICK_SELECT:
                mToggleButton.setVisibility(GONE);
                tv_text.setText("非会员16元/次，会员8元/次");
                btnQueryImmediately.setVisibility(VISIBLE);
                btnQueryImmediately.setEnabled(true);
                btnQueryImmediately.setText("立即查询");
                break;

            case STATE_QUICKING:
                mToggleButton.setVisibility(GONE);
                tv_text.setText("非会员16元/次，会员8元/次");
                btnQueryImmediately.setVisibility(VISIBLE);

                // Disabling the button blocks repeated taps until the caller moves to another
                // state, for example back to STATE_QUICK_SELECT.
                btnQueryImmediately.setEnabled(false);
                btnQueryImmediately.setText("查询中");
                break;
        }
    }
}
