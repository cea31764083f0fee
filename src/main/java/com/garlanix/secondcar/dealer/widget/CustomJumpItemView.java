/*
 * A clickable form row with a title, a value and an arrow, used to pick the value somewhere else.
 * The value lives in two TextViews: tvText, shown with a hint while the row can be clicked, and
 * tvTextShow, shown when it cannot; setState chooses between them and toggles clickability and the
 * arrow. The attribute constructor inflates and binds the children, reads the XML attributes,
 * applies the state and then the texts. Because setOnClickListener consults the state at the
 * moment it is called, the state has to be set before a click listener is registered.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;

/**
 * 具有跳转功能的条目视图
 */
public class CustomJumpItemView extends CustomBaseItemView {

    private TextView tvTitle;
    private TextView tvText;
    private TextView tvTextShow;
    private ImageView ivArrow;
    private View line;
    private View wideLine;
    private String customTitle;
    private String customText;
    private String customTextHint;
    private boolean customLineIsVisible;
    private boolean customWideLineIsVisible;
    private int state;//视图的状态
    private String StyleId;
    private String styleFullName;


    public CustomJumpItemView(Context context) {
        super(context);
        initView(LayoutInflater.from(context).inflate(R.layout.view_custom_jump_item_layout, this, true));
    }

    public CustomJumpItemView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        initView(layoutInflater.inflate(R.layout.view_custom_jump_item_layout, this, true));

        // attribute
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomJumpItemView);
        // title
        customTitle = typedArray.getString(5);
        customText = typedArray.getString(3);
        customTextHint = typedArray.getString(4);
        customLineIsVisible = typedArray.getBoolean(1, false);
        customWideLineIsVisible = typedArray.getBoolean(6, false);
        isRequired = typedArray.getBoolean(0, false);
        // Without the attribute the state is 0, which the getState comment lists as a clickable
        // state.
        state = typedArray.getInteger(2, 0);
        typedArray.recycle();
        // Applied before the texts; setText fills both value views anyway, so this order only
        // decides which one is visible.
        setState(state);
        // line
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
        // title
        setTitle(customTitle);
        setText(customText);
        setTextHint(customTextHint);
    }

    private void initView(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        tvText = view.findViewById(R.id.tv_text);
        tvTextShow = view.findViewById(R.id.tv_text_show);
        ivArrow = view.findViewById(R.id.iv_arrow);
        wideLine = view.findViewById(R.id.wide_line);
        line = view.findViewById(R.id.line);
        initListener();
    }

    public void initListener() {

    }

    /**
     * @return 获取单元item视图的当前状态(0、2:可跳转 1:不可跳转)
     */
    @Override
    public int getState() {
        return state;
    }

    @Override
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public String getTitle() {
        return tvTitle.getText().toString();
    }

    @Override
    public void setText(String value) {
        // Writing both views keeps the value available whichever one setState shows, so getText
        // can read tvText even in the read-only state.
        tvTextShow.setText(value);
        tvText.setText(value);

    }

    /**
     * A CharSequence argument such as styled text reaches only tvText, so the read-only view keeps
     * its old value; a plain String argument resolves to the overload above instead.
     */
    public void setText(CharSequence value) {
        tvText.setText(value);
    }

    /**
     * 输入框提示语
     *
     * @param hint
     */
    public void setTextHint(String hint) {
        // The hint lives on tvText only, so it appears only in the clickable states.
        tvText.setHint(hint);
    }


    @Override
    public String getText() {
        return tvText.getText().toString();
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // In the read-only state the listener is discarded, not stored, so a later switch to a
        // clickable state leaves the row without it until it is registered again; with no default
        // branch, unknown states discard it too. The framework's setOnClickListener also makes the
        // view clickable.
        switch (state) {
            case STATE_EDIT:
                super.setOnClickListener(onClickListener);
                break;
            case STATE_SHOW:

                break;
            case STATE_EDIT_AND_SHOW:
                super.setOnClickListener(onClickListener);
                break;
        }

    }

    /**
     * Cases 0 and 2 show tvText and make the item clickable again, undoing state 1.
     */
    @Override
    public void setState(int state) {
        // Unknown values are stored but change no view; a listener registered earlier is neither
        // added nor removed here.
        this.state = state;
        switch (state) {
            case STATE_EDIT:
                ivArrow.setVisibility(VISIBLE);
                setClickable(true);
                tvTextShow.setVisibility(GONE);
                tvText.setVisibility(VISIBLE);
                break;
            case STATE_SHOW:
                ivArrow.setVisibility(GONE);
                setClickable(false);
                tvTextShow.setVisibility(VISIBLE);
                tvText.setVisibility(GONE);
                break;
            case STATE_EDIT_AND_SHOW:
                ivArrow.setVisibility(VISIBLE);
                setClickable(true);
                tvTextShow.setVisibility(GONE);
                tvText.setVisibility(VISIBLE);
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


}
