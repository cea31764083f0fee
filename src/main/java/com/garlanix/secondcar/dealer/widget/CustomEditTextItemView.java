/*
 * Shows a titled row whose value is either edited in an EditText or displayed in a TextView,
 * configured from XML attributes. The attribute constructor inflates the layout, reads the
 * CustomEditTextItemView attributes, and sets the length limit, state, title, text and hint in
 * that order. Only then does it attach a watcher that copies every edit into tvText and passes it
 * to the optional listener. Once that watcher is attached, tvText holds the latest edit, which is
 * why getText reads it in every state.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.ReplacementTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.utils.LogUtil;
import com.garlanix.secondcar.dealer.widget.interfaces.OnAfterTextChangedListener;

public class CustomEditTextItemView extends CustomBaseItemView {
    /**
     * tvText is the display view in STATE_SHOW and a mirror of the EditText otherwise.
     */
    private TextView tvTitle, tvText;
    private EditText etText;
    private View line,wideLine;
    public static final String LETTER_AND_NUMBER = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";

    private String customTitle, customEditTextHint, customText;
    private boolean customLineIsVisible,customWideLineIsVisible;

    private int state;
    /**
     * Maximum input length; 100 unless set in XML.
     */
    private int maxLength;
    /*输入的回调*/
    private OnAfterTextChangedListener onAfterTextChangedListener;

    public void setOnAfterTextChangedListener(OnAfterTextChangedListener onAfterTextChangedListener) {
        this.onAfterTextChangedListener = onAfterTextChangedListener;
    }

    public CustomEditTextItemView(Context context) {
        super(context);
        initView(LayoutInflater.from(context).inflate(R.layout.view_custom_edittext_item_layout, this, true));
    }

    public CustomEditTextItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.view_custom_edittext_item_layout, this, true);
        initView(view);
        // The numbers are positions in the CustomEditTextItemView styleable array and must follow
        // its attribute order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomEditTextItemView);
        customTitle = typedArray.getString(6);
        customEditTextHint = typedArray.getString(0);
        customText = typedArray.getString(5);
        customLineIsVisible = typedArray.getBoolean(3, false);
        customWideLineIsVisible = typedArray.getBoolean(7, false);
        isRequired = typedArray.getBoolean(2, false);
        state = typedArray.getInteger(4, 0);
        maxLength = typedArray.getInteger(1, 100);
        typedArray.recycle();
        // 设置属性
        setMaxLength(maxLength);
        setState(state);
        setTitle(customTitle);
        setText(customText);
        setCustomEditTextHint(customEditTextHint);
        if (customLineIsVisible) {
            setVisibleLine(VISIBLE);
        } else {
            setVisibleLine(GONE);
        }
        if (customWideLineIsVisible) {
            setVisibleWideLine(VISIBLE);
        } else {
            setVisibleWideLine(GONE);
        }
        initListener();
    }

    private void initView(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        tvText = view.findViewById(R.id.tv_text);
        etText = view.findViewById(R.id.et_text_no_unit);
        wideLine = view.findViewById(R.id.wide_line);
        line = view.findViewById(R.id.line);
    }
    private void initListener() {
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Copying here keeps tvText, and therefore getText, equal to what was typed.
                tvText.setText(editable.toString());
                if (onAfterTextChangedListener != null) {
                    onAfterTextChangedListener.onAfterTextChanged(getId(), editable);
                }
                LogUtil.i("TAG",tvText.getText().toString());
            }
        });
    }

    /**
     * 设置提示信息
     */
    public void setCustomEditTextHint(String hint) {
        etText.setHint(hint);
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void setState(int state) {
        this.state = state;
        // 判断初始化的状态
        switch (state) {
            case STATE_SHOW:
                etText.setVisibility(GONE);
                tvText.setVisibility(VISIBLE);
                break;
            case STATE_EDIT_AND_SHOW:
                etText.setVisibility(VISIBLE);
                tvText.setVisibility(GONE);
                break;
            case STATE_EDIT:
                etText.setVisibility(VISIBLE);
                tvText.setVisibility(GONE);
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
        return tvText.getText().toString();
    }

    @Override
    public void setText(String text) {
        tvText.setText(text);
        // Example: in STATE_SHOW, setText with abc changes only tvText. In an editing state the
        // EditText gets abc too, and once the watcher is attached it copies the text to tvText
        // again and notifies the listener.
        switch (state) {
            case STATE_SHOW:break;
            case STATE_EDIT_AND_SHOW:
                etText.setText(text);
                break;
            case STATE_EDIT:
                etText.setText(text);
                break;
        }
    }

    @Override
    public void setVisibleLine(int visibility) {
        line.setVisibility(visibility);
    }

    public void setVisibleWideLine(int visibility) {
        wideLine.setVisibility(visibility);
    }

    public void setInputType(int inputType) {
        etText.setInputType(inputType);
    }

    public void setTransformationMethod(ReplacementTransformationMethod replacementTransformationMethod) {
        etText.setTransformationMethod(replacementTransformationMethod);
    }
    /**
     * 设置最大长度
     *
     */
    public void setMaxLength(int maxLength) {
        // Replaces any filters already on the EditText. With maxLength 5, a sixth typed character
        // is dropped and longer pasted text is cut to fit.
        etText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * 设置键盘输入的内容限制
     *
     *
     */
    public void setLimitInput() {
        // Every character outside LETTER_AND_NUMBER is refused as it is typed; the listener
        // reports TYPE_TEXT_VARIATION_PASSWORD as its input type.
        etText.setKeyListener(new DigitsKeyListener() {

            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            @Override
            protected char[] getAcceptedChars() {
                return LETTER_AND_NUMBER.toCharArray();
            }
        });
    }
    /**
     * Gives callers the EditText itself, for changes these setters do not cover.
     */
    public EditText getEditText() {
        return etText;
    }
}
