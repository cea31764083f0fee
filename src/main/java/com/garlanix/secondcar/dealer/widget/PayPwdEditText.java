/*
 * Draws a payment-password box as a row of character cells placed over an EditText that receives
 * the typed characters. initStyle must be called first, because the constructors only store the
 * context and every other method uses the EditText and cells that initStyle creates. A text
 * watcher on the EditText copies each character into its cell and calls the finish listener once
 * the text reaches the configured length. The order of addView calls puts the cell row on top of
 * the input, and the input's tiny text and hidden cursor keep the real text from showing.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.utils.KeyBoardUtils;

public class PayPwdEditText extends RelativeLayout {
    private EditText editText;
    private LinearLayout linearLayout;
    private OnTextFinishListener onTextFinishListener;
    private TextView[] textViews;
    private Context context = null;
    /**
     * The default of 6 holds only until initStyle replaces it, and it also sets the EditText's
     * length limit.
     */
    private int pwdlength = 6;

    public interface OnTextFinishListener {
        void onFinish(String str);
    }

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PayPwdEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
    }

    public void initStyle(int backgroundRes, int pwdlength, float splitLineWidth, int splitLineColor, int textColor, int textSize) {
        // pwdlength must be stored before initEdit, because the length filter created there reads
        // it.
        this.pwdlength = pwdlength;
        initEdit(backgroundRes);
        initShowInput(backgroundRes, pwdlength, splitLineWidth, splitLineColor, textColor, textSize);
    }

    // Invisible input field that receives the typed characters
    private void initEdit(int backgroundRes) {
        this.editText = new EditText(this.context);
        this.editText.setBackgroundResource(backgroundRes);
        this.editText.setCursorVisible(false);
        // Text size 0 and a hidden cursor leave the EditText invisible under the cell row that is
        // added after it.
        this.editText.setTextSize(0.0f);
        this.editText.setInputType(18);
        this.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.pwdlength)});
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                Editable text = PayPwdEditText.this.editText.getText();
                // Moving the selection to the end before each change makes new characters append,
                // so cell order matches typing order.
                Selection.setSelection(text, text.length());
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                PayPwdEditText.this.initDatas(editable);
                // The length filter stops the text from growing past pwdlength, so the listener
                // fires each time the text becomes exactly full, including when it is refilled
                // after a deletion.
                if (editable.length() == PayPwdEditText.this.pwdlength && PayPwdEditText.this.onTextFinishListener != null) {
                    PayPwdEditText.this.onTextFinishListener.onFinish(editable.toString().trim());
                }
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams.addRule(12, -1);
        addView(this.editText, layoutParams);
    }

    // Row of character cells drawn over the input field, separated by divider lines
    public void initShowInput(int backgroundRes, int count, float splitLineWidth, int splitLineColor, int textColor, int textSize) {
        this.linearLayout = new LinearLayout(this.context);
        this.linearLayout.setBackgroundResource(backgroundRes);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        this.linearLayout.setLayoutParams(layoutParams);
        this.linearLayout.setOrientation(0);
        addView(this.linearLayout);
        // For count 6 the row holds 6 cells and 5 dividers, and the cells, each with weight 1,
        // share the width the dividers leave.
        this.textViews = new TextView[count];
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, -1);
        layoutParams2.weight = 1.0f;
        layoutParams2.gravity = 17;
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(dip2px(this.context, splitLineWidth), -1);
        for (int index = 0; index < this.textViews.length; index++) {
            TextView textView = new TextView(this.context);
            textView.setGravity(17);
            this.textViews[index] = textView;
            this.textViews[index].setTextSize(textSize);
            this.textViews[index].setTextColor(this.context.getResources().getColor(textColor));
            this.textViews[index].setInputType(18);
            this.linearLayout.addView(textView, layoutParams2);
            if (index < this.textViews.length - 1) {
                View view = new View(this.context);
                view.setBackgroundColor(this.context.getResources().getColor(splitLineColor));
                this.linearLayout.addView(view, layoutParams3);
            }
        }
    }

    public void setShowPwd(boolean z) {
        for (int i = 0; i < this.textViews.length; i++) {
            if (z) {
                this.textViews[i].setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                this.textViews[i].setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        }
    }

    public void setInputType(int inputType) {
        for (int i = 0; i < this.textViews.length; i++) {
            this.textViews[i].setInputType(inputType);
        }
    }

    /**
     * Setting the EditText to empty also fires the watcher, which clears the cells; the loop
     * assumes there are at least pwdlength cells, as initStyle creates.
     */
    public void clearText() {
        this.editText.setText("");
        for (int i = 0; i < this.pwdlength; i++) {
            this.textViews[i].setText("");
        }
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    /**
     * With pwdlength 6 and text "123", cells 0 to 2 get "1", "2" and "3" and cells 3 to 5 are
     * cleared; empty text clears every cell.
     */
    public void initDatas(Editable editable) {
        if (editable.length() > 0) {
            int length = editable.length();
            for (int i = 0; i < this.pwdlength; i++) {
                if (i < length) {
                    for (int j = 0; j < length; j++) {
                        this.textViews[j].setText(String.valueOf(editable.charAt(j)));
                    }
                } else {
                    this.textViews[i].setText("");
                }
            }
            return;
        }
        for (int i = 0; i < this.pwdlength; i++) {
            this.textViews[i].setText("");
        }
    }

    /**
     * Returns an empty string before initStyle has created the EditText.
     */
    public String getPwdText() {
        EditText editText = this.editText;
        if (editText != null) {
            return editText.getText().toString().trim();
        }
        return "";
    }

    /**
     * Rounds to the nearest pixel: 0.5 dp at density 3 gives 1.5 + 0.5 = 2.0, which is 2 px.
     */
    public static int dip2px(Context context, float f) {
        return (int) ((f * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Focus is requested before the keyboard is shown, so the keyboard targets the hidden
     * EditText.
     */
    public void setFocus() {
        this.editText.requestFocus();
        this.editText.setFocusable(true);
        showKeyBord(this.editText);
    }

    public void showKeyBord(View view) {
        ((InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 2);
    }

    public void hideKeyBoard() {
        EditText editText = this.editText;
        if (editText != null) {
            KeyBoardUtils.hideSoftInput(editText);
        }
    }
}
