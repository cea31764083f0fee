/*
 * Shows a titled row with a text input, an image button beside it and a length counter, configured
 * from XML and switchable between display and edit states. The attribute constructor inflates the
 * layout, reads the CustomEditButtonItemView attributes, applies them and registers textWatcher.
 * The watcher caps input at maxNumber characters, keeps the counter in the form length/maxNumber
 * and forwards changes to the two optional listeners. setYes swaps the counter for a check icon.
 * The setters act on the child views found by initView, so that method must run before any of
 * them.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.ReplacementTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.interfaces.OnAfterTextChangedListener;
import com.garlanix.secondcar.dealer.widget.interfaces.OnTextChangedListener;

/**
 * 这是自定义的有输入框 普通TextView和带小按钮的标题栏
 */
public class CustomEditButtonItemView extends CustomBaseItemView {
    private TextView tvTitle, tv_number;
    private EditText etText;
    private ImageView ivScan, tv_yes;
    private View line, wideLine;
    /**
     * Characters that setLimitInput lets through; any other typed character is rejected.
     */
    public static final String LETTER_AND_NUMBER = "abcdefghjklmnprstuvwxyzABCDEFGHJKLMNPRSTUVWXYZ1234567890";

    private String customTitle, customEditTextHint, customText;
    private Drawable customSrc;
    private boolean customLineIsVisible, customWideLineIsVisible;

    private int state;
    /**
     * Input length limit, read from XML with MAX_NUMBER as default; the single-argument
     * constructor leaves it at 0 and registers no watcher.
     */
    private int maxNumber;
    public static final int MAX_NUMBER = 255;

    private Editable editable;

    private OnAfterTextChangedListener onAfterTextChangedListener;
    private OnTextChangedListener onTextChangedListener;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the live text from the view, so the length already includes the change just
            // made.
            Editable editable = etText.getText();
            int len = editable.length();
            // Over the limit, the text is cut back and the cursor kept in range. Example: with
            // maxNumber 5, pasting to reach abcdefg with the cursor at 7 leaves abcde with the
            // cursor at 5.
            if (len > maxNumber) {
                int selEndIndex = Selection.getSelectionEnd(editable);
                String str = editable.toString();
                //截取新字符串
                String newStr = str.substring(0, maxNumber);
                // setText fires this watcher again with the shortened text; that nested pass takes
                // the else branch and updates the counter, which this branch never does.
                etText.setText(newStr);
                // setText installs a new Editable, so the old reference no longer holds the shown
                // text and must be fetched again.
                editable = etText.getText();
                //新字符串的长度
                int newLen = editable.length();
                //旧光标位置超过字符串长度
                if (selEndIndex > newLen) {
                    selEndIndex = editable.length();
                }
                //设置新光标所在的位置
                Selection.setSelection(editable, selEndIndex);

            } else {
                // Example: 3 characters with maxNumber 20 show 3/20.
                tv_number.setText(len + "/" + maxNumber);
            }
            // 添加回掉
            if (onTextChangedListener != null) {
                // The listener is called in both branches, including the pass that truncated, with
                // that pass's arguments.
                onTextChangedListener.onTextChanged(s, start, before, count);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (onAfterTextChangedListener != null) {
                // Passes this view's id, so a listener shared by several rows can tell which one
                // changed.
                onAfterTextChangedListener.onAfterTextChanged(getId(), s);
            }
            editable = s;
        }
    };

    public EditText getEtText() {
        return etText;
    }

    public void setYes(boolean yes) {
        // The check icon and the counter are shown one at a time.
        if (yes) {
            tv_yes.setVisibility(VISIBLE);
            tv_number.setVisibility(GONE);
        } else {
            tv_yes.setVisibility(GONE);
            tv_number.setVisibility(VISIBLE);
        }

    }

    public int getMaxNumber() {
        return maxNumber;
    }

    public void setOnAfterTextChangedListener(OnAfterTextChangedListener onAfterTextChangedListener) {
        this.onAfterTextChangedListener = onAfterTextChangedListener;
    }

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }


    public CustomEditButtonItemView(Context context) {
        super(context);
        initView(LayoutInflater.from(context).inflate(R.layout.view_custom_edit_button_layout, this, true));
    }

    public CustomEditButtonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.view_custom_edit_button_layout, this, true);
        initView(view);
        // The numbers are positions in the CustomEditButtonItemView styleable array, so they must
        // follow the order of its declared attributes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomEditButtonItemView);
        customTitle = typedArray.getString(7);
        customEditTextHint = typedArray.getString(1);
        customText = typedArray.getString(6);
        customSrc = typedArray.getDrawable(0);
        customLineIsVisible = typedArray.getBoolean(3, false);
        customWideLineIsVisible = typedArray.getBoolean(8, false);
        maxNumber = typedArray.getInteger(4, MAX_NUMBER);
        isRequired = typedArray.getBoolean(2, false);
        state = typedArray.getInteger(5, 0);
        typedArray.recycle();
        // 设置属性
        setState(state);
        setTitle(customTitle);
        setCustomEditTextHint(customEditTextHint);
        setBtnSrc(customSrc);
        if (customLineIsVisible) {
            setVisibleLine(VISIBLE);
        } else {
            setVisibleLine(GONE);
        }
        // The constructor sets no text, so registering the watcher here fires no callback during
        // construction.
        etText.addTextChangedListener(textWatcher);
        if (customWideLineIsVisible) {


            setVisibleWideLine(VISIBLE);
        } else {
            setVisibleWideLine(GONE);
        }

        // 默认的值
        tv_number.setText("0/" + maxNumber);
    }

    private void initView(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        tv_number = view.findViewById(R.id.tv_number);
        etText = view.findViewById(R.id.et_text_has_button);
        ivScan = view.findViewById(R.id.iv_scan);
        tv_yes = view.findViewById(R.id.tv_yes_icon);
        line = view.findViewById(R.id.line);
        wideLine = view.findViewById(R.id.wide_line);
    }

    /**
     * 设置按钮的资源文件
     */
    public void setBtnSrc(Drawable drawable) {
        ivScan.setImageDrawable(drawable);
    }

    /**
     * 设置按钮的点击事件
     */
    public void setBtnOnClickListener(OnClickListener onClickListener) {
        ivScan.setOnClickListener(onClickListener);
    }

    /**
     * 设置右边文本框的提示信息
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
                ivScan.setVisibility(GONE);
                break;
            case STATE_EDIT_AND_SHOW:
                etText.setVisibility(VISIBLE);
                ivScan.setVisibility(VISIBLE);
                break;
            case STATE_EDIT:
                etText.setVisibility(VISIBLE);
                ivScan.setVisibility(VISIBLE);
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
        return etText.getText().toString();
    }

    @Override
    public void setText(String text) {
        // Once the watcher is registered this passes through it, so text longer than maxNumber is
        // cut and the listeners are called.
        etText.setText(text);
    }

    @Override
    public void setVisibleLine(int visibility) {
        line.setVisibility(visibility);
    }

    /**
     * 设置是否可见
     *
     * @param visibility 是否可见
     */
    public void setVisibleWideLine(int visibility) {
        wideLine.setVisibility(visibility);
    }

    public void setInputType(int inputType) {
        etText.setInputType(inputType);
    }

    public void setTransformationMethod(ReplacementTransformationMethod replacementTransformationMethod) {
        etText.setTransformationMethod(replacementTransformationMethod);
    }

    public void setLimitInput() {
        // DigitsKeyListener drops every character not returned by getAcceptedChars.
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
     * 输入框失效
     */
    public void inputInvalided() {
        // Removing focus and the key listener stops typing; of the two input types set next,
        // TYPE_CLASS_TEXT is the one left.
        etText.setFocusable(false);
        etText.setKeyListener(null);
        etText.setInputType(InputType.TYPE_NULL);
        etText.setInputType(InputType.TYPE_CLASS_TEXT);
    }
}
