/*
 * A row with a title, a state icon, an arrow and two optional divider lines. The XML constructor
 * reads the title, two drawables, divider flags, a required flag and an integer state, then
 * applies them. At first the icon shows the drawable read from index 0. The state is only stored
 * and changes no view.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;

public class CustomParentJumpItemView extends CustomBaseItemView {
    private TextView tvTitle;
    private ImageView ivState;
    private ImageView ivArrow;
    private View line;
    //判断Line是否显示的标志
    private boolean customLineIsVisible;
    /**
     * Drawables from the attributes; either may be null when the attribute is absent.
     */
    private Drawable customPJFulledSrc;
    private Drawable customPJEmptySrc;
    private View wideLine;
    private String customTitle;
    //判断WideLine是否显示的标志
    private boolean customWideLineIsVisible;
    private int state;

    public CustomParentJumpItemView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_custom_parentjump_item_layout, this, true);
        initView(view);
    }

    public CustomParentJumpItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.view_custom_parentjump_item_layout, this, true);
        initView(view);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomParentJumpItemView);
        customTitle = typedArray.getString(5);
        customPJFulledSrc = typedArray.getDrawable(1);
        customPJEmptySrc = typedArray.getDrawable(0);
        customLineIsVisible = typedArray.getBoolean(3, false);
        customWideLineIsVisible = typedArray.getBoolean(6, false);
        // isRequired is the inherited field, set here from the attribute with default false.
        isRequired = typedArray.getBoolean(2, false);
        state = typedArray.getInteger(4, 0);
        typedArray.recycle();

        // Only stores the value, so the order relative to the other setters does not matter.
        setState(state);
        setTitle(customTitle);
        setEmptySrc(customPJEmptySrc);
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

    }

    private void initView(View view) {
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ivState = (ImageView) view.findViewById(R.id.iv_state);
        ivArrow = (ImageView) view.findViewById(R.id.iv_arrow);
        line = view.findViewById(R.id.line);
        wideLine = view.findViewById(R.id.wide_line);
        initListener();
    }

    public void initListener() {

    }

    /**
     * Both setters replace the same ImageView's drawable, so whichever is called last decides the
     * icon.
     */
    public void setFulledSrc(Drawable drawable) {
        ivState.setImageDrawable(drawable);
    }

    public void setEmptySrc(Drawable drawable) {
        ivState.setImageDrawable(drawable);
    }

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
    public void setState(int state) {
        // Nothing is redrawn; the value is only kept for getState.
        this.state = state;
    }

    @Override
    public void setVisibleLine(int visible) {
        line.setVisibility(visible);
    }

    public void setVisibleWideLine(int visible) {
        wideLine.setVisibility(visible);
    }

    /**
     * The row has no text view, so this has no effect.
     */
    @Override
    public void setText(String text) {
    }

    @Override
    public String getText() {
        // Callers must handle null, since this row holds no text.
        return null;
    }

}
