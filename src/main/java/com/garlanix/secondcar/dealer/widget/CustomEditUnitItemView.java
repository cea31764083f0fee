/*
 * A form row that pairs a title with a value, either typed into an EditText followed by a unit
 * label or shown read-only in a TextView with the unit appended. The attribute constructor
 * inflates the layout, binds the child views in initView, reads the XML attributes and then pushes
 * them through the same public setters callers use. setText writes the value to both the editable
 * and the read-only view, and setState only decides which one is visible, so switching state never
 * loses the value. Each edit is reported to an optional listener after the change.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.interfaces.OnAfterTextChangedListener;

public class CustomEditUnitItemView extends CustomBaseItemView {
    private TextView tvTitle;
    private TextView tvText;
    private TextView tvUnit;
    private EditText etText;
    private View line;
    private View wideLine;
    private String customTitle;
    private String customEditTextHint;
    private String customText;
    private String customTextUnit;
    private boolean customLineIsVisible;
    private boolean customWideLineIsVisible;
    private int state;
    /**
     * Receives the view id and the Editable after every change of the field, including changes
     * made by setText; it is still null during construction, so the initial attribute text is not
     * reported.
     */
    private OnAfterTextChangedListener onAfterTextChangedListener;

    public CustomEditUnitItemView(Context context) {
        super(context);
        initView(LayoutInflater.from(context).inflate(R.layout.view_custom_editunit_item_layout, this, true));
    }

    public CustomEditUnitItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(LayoutInflater.from(context).inflate(R.layout.view_custom_editunit_item_layout, this, true));
        // initView must run first, because every setter called below uses the child views it
        // binds.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomEditUnitItemView);
        // Values are read by index into the styleable array; a missing string gives null, missing
        // flags give false and a missing state gives 0.
        customTitle = typedArray.getString(6);
        customEditTextHint = typedArray.getString(0);
        customText = typedArray.getString(4);
        customTextUnit = typedArray.getString(5);
        customLineIsVisible = typedArray.getBoolean(2, false);
        customWideLineIsVisible = typedArray.getBoolean(7, false);
        isRequired = typedArray.getBoolean(1, false);
        state = typedArray.getInteger(3, 0);
        typedArray.recycle();
        setState(state);
        setTitle(customTitle);
        setCustomEditTextHint(customEditTextHint);
        setTextUnit(customTextUnit);
        setText(customText);
        // line
        if (customLineIsVisible) {
            setVisibleLine(View.VISIBLE);
        } else {
            setVisibleLine(View.GONE);
        }
        if (customWideLineIsVisible) {
            setVisibleWideLine(View.VISIBLE);
        } else {
            setVisibleWideLine(View.GONE);
        }
    }

    public void setOnAfterTextChangedListener(OnAfterTextChangedListener afterTextChangedListener) {
        this.onAfterTextChangedListener = afterTextChangedListener;
    }

    @Deprecated
    public void setUnitMarginRight16dp() {
        // getDimension returns pixels for the current density and the cast truncates them;
        // setPadding also resets the unit label's left, top and bottom padding to zero.
        int right = (int) getResources().getDimension(R.dimen.margin_normal);
        tvUnit.setPadding(0, 0, right, 0);
    }

    private void initView(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        tvText = view.findViewById(R.id.tv_text);
        tvUnit = view.findViewById(R.id.tv_unit);
        etText = view.findViewById(R.id.et_text_unit);
        line = view.findViewById(R.id.line);
        wideLine = view.findViewById(R.id.wide_line);
        initListener();
    }


    private void initListener() {
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The null check lets the row work without a listener; getId() lets one listener
                // shared by several rows tell them apart.
                if (onAfterTextChangedListener != null) {
                    onAfterTextChangedListener.onAfterTextChanged(getId(), s);
                }
            }
        });
    }

    public void setCustomEditTextHint(String customEditTextHint) {
        etText.setHint(customEditTextHint);
    }


    /**
     * Only the label changes: the suffix that setText appends comes from customTextUnit, which
     * only the attribute constructor assigns.
     */
    public void setTextUnit(String customTextUnit) {
        tvUnit.setText(customTextUnit);
    }

    /**
     * @return 获取单元item视图的当前状态(0、2:可编辑 1:不可编辑)
     */
    @Override
    public int getState() {
        return state;
    }


    @Override
    public void setState(int state) {
        this.state = state;
        // Both editing states show the same views; any other value is stored and returned by
        // getState but leaves visibility as it was.
        switch (state) {
            case STATE_EDIT:
                //input
                etText.setVisibility(VISIBLE);
                tvUnit.setVisibility(VISIBLE);
                tvText.setVisibility(GONE);
                break;
            case STATE_SHOW:
                //textView
                etText.setVisibility(GONE);
                tvUnit.setVisibility(GONE);
                tvText.setVisibility(VISIBLE);
                break;
            case STATE_EDIT_AND_SHOW:
                //input
                etText.setVisibility(VISIBLE);
                tvUnit.setVisibility(VISIBLE);
                tvText.setVisibility(GONE);
                break;
            default:
                break;
        }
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
    public String getText() {
        // The field holds the raw value in every state (setText fills it too), so a field the
        // user cleared gives "" rather than the read-only copy with its unit.
        return etText.getText().toString();
    }

    @Override
    public void setText(String text) {

        // The unit is appended only to the read-only copy and only when the text lacks it, so an
        // already formatted value is not doubled; for example with unit "km", "12" shows "12km"
        // and "12km" stays "12km". The EditText always gets the value exactly as passed, and a
        // null text clears both views.
        if (text != null && !text.contains(customTextUnit)) {
            tvText.setText(text + customTextUnit);
        } else {
            tvText.setText(text);
        }
        // This fires the TextWatcher, so a registered listener is notified of values set in code
        // too.
        etText.setText(text);
    }


    @Override
    public void setVisibleLine(int visibility) {
        line.setVisibility(visibility);
    }

    public void setVisibleWideLine(int visibility) {
        wideLine.setVisibility(visibility);
    }

    public void setInputType(int type) {
        etText.setInputType(type);
    }

    public void setFilters(InputFilter[] filters) {
        etText.setFilters(filters);
    }

    public EditText getEditText() {
        // Returns the inner field itself; text changed through it bypasses setText, so the
        // read-only copy is not updated.
        return etText != null ? etText : null;
    }
}
