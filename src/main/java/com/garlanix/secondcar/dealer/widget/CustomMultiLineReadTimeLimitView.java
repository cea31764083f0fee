/*
 * A multi-line text entry row with a title, an optional character counter and optional divider
 * lines. The XML constructor reads its attributes, applies background, padding and minimum height
 * to the edit box, positions and shows the counter when limiting is on, then attaches a
 * TextWatcher. On each change the watcher cuts text beyond maxNumber, shows the count as
 * "len/max", and asks the hosting activity to refresh its submit state when that activity is a
 * CreateBuyCarInformationActivity. afterTextChanged forwards the new text and this view's id to an
 * optional listener. The one-argument constructor attaches no watcher, so neither limiting nor the
 * listener runs for views built in code.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.CreateBuyCarInformationActivity;
import com.garlanix.secondcar.dealer.widget.interfaces.OnAfterTextChangedListener;

public class CustomMultiLineReadTimeLimitView extends CustomBaseItemView {
    /**
     * Used as the limit when the XML gives no maximum.
     */
    public static final int MAX_NUMBER = 255;
    /**
     * Kept so the watcher can check whether the host is a CreateBuyCarInformationActivity.
     */
    private Context context;
    private String title;
    private String hint;
    private boolean wideLineIsVisible;
    private boolean lineIsVisible;
    private boolean isLimitMaxNumber;
    private float minHeight;
    private int maxNumber;
    private int backgroundResource;
    private OnAfterTextChangedListener onAfterTextChangedListener;

    private TextView tv_title;
    private EditText et_text;
    private TextView tv_text;
    private View wide_line;
    private View line;

    public CustomMultiLineReadTimeLimitView(Context context) {
        super(context);
        this.context = context;
        initView(LayoutInflater.from(context).inflate(R.layout.view_custom_multi_line_read_time_limit_layout, this, true));
    }

    public CustomMultiLineReadTimeLimitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_custom_multi_line_read_time_limit_layout, this, true);
        initView(view);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomMultiLineReadTimeLimitView);
        title = typedArray.getString(6);
        hint = typedArray.getString(1);
        wideLineIsVisible = typedArray.getBoolean(7, false);
        lineIsVisible = typedArray.getBoolean(3, false);
        isLimitMaxNumber = typedArray.getBoolean(2, false);
        maxNumber = typedArray.getInteger(4, MAX_NUMBER);
        backgroundResource = typedArray.getResourceId(0, 0);
        // getDimension returns pixels; the default 0 means no minimum height is applied.
        minHeight = typedArray.getDimension(5, 0);

        typedArray.recycle();
        setTitle(title);
        et_text.setHint(hint);
        if (wideLineIsVisible) {
            wide_line.setVisibility(VISIBLE);
        } else {
            wide_line.setVisibility(GONE);
        }
        if (lineIsVisible) {
            line.setVisibility(VISIBLE);
        } else {
            line.setVisibility(GONE);
        }

        // A resource id of 0 means no background attribute was given, so the layout's own
        // background and padding stay.
        if (backgroundResource > 0) {
            et_text.setBackgroundResource(backgroundResource);

            float top = context.getResources().getDimension(R.dimen.padding_edit_left_top);
            float right = context.getResources().getDimension(R.dimen.padding_edit_right);
            float bottom = context.getResources().getDimension(R.dimen.padding_edit_bottom);
            // Left and top both use the left_top dimension; each float is truncated to whole
            // pixels.
            et_text.setPadding((int) top, (int) top, (int) right, (int) bottom);

        }

        if (minHeight > 0) {
            et_text.setMinHeight((int) minHeight);
        }

        if (isLimitMaxNumber) {
            // Without a custom background the counter is pinned to the bottom right of the edit
            // box; the cast requires tv_text's parent to be a RelativeLayout.
            if (backgroundResource == 0) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_text.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.et_text_muiti_line);
                layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.et_text_muiti_line);
                layoutParams.setMargins(0,0,0,(int) context.getResources().getDimension(R.dimen.margin_15));
                tv_text.setLayoutParams(layoutParams);
            }
            tv_text.setVisibility(VISIBLE);
        } else {
            tv_text.setVisibility(GONE);
        }

        // The watcher is only attached here, so text set earlier in this constructor is neither
        // counted nor limited.
        et_text.addTextChangedListener(textWatcher);
    }

    /**
     * Field initializers run before the constructor body, so this is already non-null when the
     * constructor attaches it.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // With limiting off, nothing here runs, including the activity's submit-state refresh.
            if (isLimitMaxNumber) {
                Editable editable = et_text.getText();
                int len = editable.length();
                // Example: maxNumber 255 and a paste that leaves 260 characters with the cursor at
                // 260. The text is cut to 255 and the cursor clamped to 255.
                if (len > maxNumber) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    str = str.substring(0, maxNumber);
                    // setText re-enters onTextChanged; the nested call sees length 255, takes the
                    // else branch and shows "255/255", which is why the counter is correct after
                    // truncation.
                    et_text.setText(str);
                    // Fetched again because setText replaced the content.
                    editable = et_text.getText();
                    int newLen = editable.length();
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }

                    // setText moves the cursor, so the saved end position is restored, clamped to
                    // the new length.
                    Selection.setSelection(editable, selEndIndex);
                } else {
                    // length() counts UTF-16 characters.
                    tv_text.setText(len + "/" + maxNumber);
                }

                // On truncation this runs twice, once in the nested call and once here.
                if (context instanceof CreateBuyCarInformationActivity) {
                    ((CreateBuyCarInformationActivity) context).setSubmitStatus();
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (onAfterTextChangedListener != null) {
                // The view id lets one listener serve several rows.
                onAfterTextChangedListener.onAfterTextChanged(getId(), s);
            }
        }
    };

    private void initView(View view) {
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        et_text = (EditText) view.findViewById(R.id.et_text_muiti_line);
        tv_text = (TextView) view.findViewById(R.id.tv_text);
        wide_line = view.findViewById(R.id.wide_line);
        line = view.findViewById(R.id.line);
    }

    public void setOnAfterTextChangedListener(OnAfterTextChangedListener onAfterTextChangedListener) {
        this.onAfterTextChangedListener = onAfterTextChangedListener;
    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public void setState(int state) {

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
        // Returns the content after any truncation.
        return et_text.getText().toString();
    }

    @Override
    public void setText(String text) {
        // With limiting on, this passes through the watcher, so over-long text is cut and the
        // counter updated.
        et_text.setText(text);
    }

    /**
     * Edits made through the returned view also pass through the watcher.
     */
    public EditText getEditText() {
        return et_text;
    }

    @Override
    public void setVisibleLine(int visible) {

    }

}
