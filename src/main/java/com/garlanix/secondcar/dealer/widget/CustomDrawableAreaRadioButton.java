/*
 * Gives a RadioButton a top drawable whose size can be fixed through custom XML attributes instead
 * of taken from the image. initView reads the drawable, height and width from the
 * CustomDrawableAreaAttr styleable. It then hands the drawable to the overridden
 * setCompoundDrawablesWithIntrinsicBounds, which applies the stored size before placing it.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.utils.LogUtil;

/**
 * 实现RadioButton顶部图标的宽高是可控的
 */
public class CustomDrawableAreaRadioButton extends RadioButton {
    /**
     * Top icon read from XML; it is null when the attribute is absent.
     */
    private Drawable drawableTop;
    /**
     * Icon size in pixels; zero or negative means the drawable's own size is used instead.
     */
    private int mTopHeight;
    private int mTopWith;

    public CustomDrawableAreaRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public CustomDrawableAreaRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CustomDrawableAreaRadioButton(Context context) {
        super(context);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        if (null != attrs) {
            // Density is only logged; getDimension already returns pixels, so nothing here is
            // scaled by it.
            float scale = context.getResources().getDisplayMetrics().density;
            LogUtil.i("Custom", "屏幕密度为：" + scale);

            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomDrawableAreaAttr);
            int count = a.getIndexCount();
            for (int i = 0; i < count; i++) {
                // getIndex returns a position inside the styleable array, so the case labels are
                // positions in CustomDrawableAreaAttr rather than resource ids, and they must
                // follow the order of its attributes.
                int attr = a.getIndex(i);
                switch (attr) {
                    case 0:
                        drawableTop = a.getDrawable(attr);
                        break;
                    case 1:
                        float height = a.getDimension(attr, 10f);
                        LogUtil.i("Custom", "height：" + height);
                        // getDimension already returns pixels, so the value is only rounded to
                        // nearest: 48.0 gives 48.0 + 0.5 = 48.5, stored as 48.
                        mTopHeight = (int) (height + 0.5f);
                        LogUtil.i("Custom", "mTopHeight：" + mTopHeight);
                        break;
                    case 2:
                        float width = a.getDimension(attr, 10f);
                        LogUtil.i("Custom", "width：" + width);
                        // Rounded to nearest the same way as the height.
                        mTopWith = (int) (width + 0.5f);
                        LogUtil.i("Custom", "mTopWith：" + mTopWith);
                        break;
                }
            }
            //注意一定要回收 TypedArray
            a.recycle();
            // Replaces all four compound drawables, so any left, right or bottom drawable set
            // earlier is cleared; with no top attribute every slot ends up empty.
            setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
        }
    }

    // 未设置宽高时使用图片自身的尺寸
    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // 传入一个上 Drawable，设置宽高
        if (top != null) {
            // Example: mTopWith 0 and a 24-pixel-wide image give width 24, while mTopWith 40
            // forces 40 whatever the image. The height falls back to getMinimumHeight, not to the
            // intrinsic height.
            int width = mTopWith <= 0 ? top.getIntrinsicWidth() : mTopWith;
            int height = mTopHeight <= 0 ? top.getMinimumHeight() : mTopHeight;
            top.setBounds(0, 0, width, height);
        }
        // setCompoundDrawables keeps the bounds just set, which is what preserves the custom size.
        setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refreshes the drawable state once attached, so state such as checked is reflected in the
        // drawables.
        refreshDrawableState();
    }
}
