package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of filter tabs. Each tab opens its own content view (set with setDropDownMenu, paired by
 * index) in a panel that drops down below the row over a dimmed mask; tapping the open tab or the
 * mask closes it. The panel is laid over the activity content, so the menu needs no container
 * around the list it filters.
 */
public class DropDownMenu extends LinearLayout {

    private LinearLayout mTabRow;
    private final List<TextView> mTabs = new ArrayList<>();
    private final List<View> mPopupViews = new ArrayList<>();

    /**
     * The panel: a mask with the open tab's content view at its top. Not attached while closed.
     */
    private FrameLayout mPanel;

    /**
     * Index of the open tab, -1 while closed.
     */
    private int mCurrentTab = -1;

    private int mSelectedColor;
    private int mUnselectedColor;

    private IDropDownMenuListener mDropDownMenuListener;
    private ICloseMenuListner mCloseMenuListener;

    public DropDownMenu(Context context) {
        super(context);
        init(context);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        mSelectedColor = ContextCompat.getColor(context, R.color.drop_down_selected);
        mUnselectedColor = ContextCompat.getColor(context, R.color.drop_down_unselected);

        mTabRow = new LinearLayout(context);
        mTabRow.setOrientation(HORIZONTAL);
        mTabRow.setBackgroundColor(Color.WHITE);
        addView(mTabRow, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));

        View underLine = new View(context);
        underLine.setBackgroundColor(Color.parseColor("#E5E5E5"));
        addView(underLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        mPanel = new FrameLayout(context);
        mPanel.setBackgroundColor(0x88000000);
        mPanel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // a tap on the mask, outside the content view
                closeMenu();
            }
        });
    }

    /**
     * Builds one tab per text; popupViews.get(i) is what tab i opens.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews) {
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("tabTexts.size() should be equal popupViews.size()");
        }
        closeMenu();
        mTabRow.removeAllViews();
        mTabs.clear();
        mPopupViews.clear();
        mPopupViews.addAll(popupViews);
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts.get(i), i);
        }
    }

    private void addTab(String text, final int index) {
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setEllipsize(TextUtils.TruncateAt.END);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setPadding(dp(8), 0, dp(8), 0);
        tab.setCompoundDrawablePadding(dp(4));
        tab.setText(text);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenu(index);
            }
        });
        styleTab(tab, false);
        mTabs.add(tab);
        mTabRow.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    private void styleTab(TextView tab, boolean open) {
        tab.setTextColor(open ? mSelectedColor : mUnselectedColor);
        Drawable arrow = new ArrowDrawable(open ? mSelectedColor : mUnselectedColor, !open, dp(8), dp(5));
        arrow.setBounds(0, 0, arrow.getIntrinsicWidth(), arrow.getIntrinsicHeight());
        tab.setCompoundDrawables(null, null, arrow, null);
    }

    /**
     * A tap on tab index: closes it when it is open, otherwise opens it (closing any other).
     */
    private void switchMenu(int index) {
        if (mCurrentTab == index) {
            closeMenu();
            return;
        }
        if (mCurrentTab != -1) {
            styleTab(mTabs.get(mCurrentTab), false);
        }
        mCurrentTab = index;
        styleTab(mTabs.get(index), true);
        showPanel(mPopupViews.get(index));
        if (mDropDownMenuListener != null) {
            mDropDownMenuListener.dropDownMenuCallBack(mTabs.get(index).getText().toString());
        }
    }

    private void showPanel(View content) {
        mPanel.removeAllViews();
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        mPanel.addView(content, contentParams);
        content.setClickable(true);

        ViewGroup host = findHost();
        if (host == null) {
            return;
        }
        // The panel starts right under the tab row, at the row's position within the host.
        int[] rowLocation = new int[2];
        int[] hostLocation = new int[2];
        getLocationInWindow(rowLocation);
        host.getLocationInWindow(hostLocation);
        int top = rowLocation[1] - hostLocation[1] + getHeight();
        int left = rowLocation[0] - hostLocation[0];
        FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(getWidth() > 0 ? getWidth()
                : FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        panelParams.topMargin = top;
        panelParams.leftMargin = left;
        if (mPanel.getParent() != host) {
            if (mPanel.getParent() instanceof ViewGroup) {
                ((ViewGroup) mPanel.getParent()).removeView(mPanel);
            }
            host.addView(mPanel, panelParams);
        } else {
            mPanel.setLayoutParams(panelParams);
        }
        mPanel.bringToFront();
    }

    /**
     * The activity's content frame, or the top of this view's window when there is none.
     */
    private ViewGroup findHost() {
        View root = getRootView();
        View content = root.findViewById(android.R.id.content);
        if (content instanceof FrameLayout) {
            return (ViewGroup) content;
        }
        return root instanceof FrameLayout ? (ViewGroup) root : null;
    }

    /**
     * Sets the text of the open tab, e.g. the sort order just picked in its list.
     */
    public void setTabText(String text) {
        if (mCurrentTab != -1) {
            mTabs.get(mCurrentTab).setText(text);
        }
    }

    public boolean isShowing() {
        return mCurrentTab != -1;
    }

    /**
     * Closes the open tab's panel and tells the close listener. Nothing happens when no tab is
     * open.
     */
    public void closeMenu() {
        if (mCurrentTab == -1) {
            return;
        }
        styleTab(mTabs.get(mCurrentTab), false);
        mCurrentTab = -1;
        if (mPanel.getParent() instanceof ViewGroup) {
            ((ViewGroup) mPanel.getParent()).removeView(mPanel);
        }
        mPanel.removeAllViews();
        if (mCloseMenuListener != null) {
            mCloseMenuListener.closeMenuCallBack();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // a panel left in the activity content would outlive the menu
        if (mPanel.getParent() instanceof ViewGroup) {
            ((ViewGroup) mPanel.getParent()).removeView(mPanel);
        }
        mPanel.removeAllViews();
        if (mCurrentTab != -1) {
            styleTab(mTabs.get(mCurrentTab), false);
            mCurrentTab = -1;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        // mTabs is still null while the View constructor runs
        if (visibility != VISIBLE && mTabs != null) {
            closeMenu();
        }
        super.setVisibility(visibility);
    }

    public void setDropDownMenuListener(IDropDownMenuListener dropDownMenuListener) {
        this.mDropDownMenuListener = dropDownMenuListener;
    }

    public void setCloseMenuListener(ICloseMenuListner closeMenuListener) {
        this.mCloseMenuListener = closeMenuListener;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Called when a tab opens, with that tab's text.
     */
    public interface IDropDownMenuListener {
        void dropDownMenuCallBack(String tabText);
    }

    /**
     * Called when the open tab closes.
     */
    public interface ICloseMenuListner {
        void closeMenuCallBack();
    }

    /**
     * The small triangle after a tab's text: pointing down while closed, up while open.
     */
    private static class ArrowDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final boolean mDown;
        private final int mWidth;
        private final int mHeight;

        ArrowDrawable(int color, boolean down, int width, int height) {
            mPaint.setColor(color);
            mPaint.setStyle(Paint.Style.FILL);
            mDown = down;
            mWidth = width;
            mHeight = height;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            Path path = new Path();
            if (mDown) {
                path.moveTo(b.left, b.top);
                path.lineTo(b.right, b.top);
                path.lineTo(b.exactCenterX(), b.bottom);
            } else {
                path.moveTo(b.left, b.bottom);
                path.lineTo(b.right, b.bottom);
                path.lineTo(b.exactCenterX(), b.top);
            }
            path.close();
            canvas.drawPath(path, mPaint);
        }

        @Override
        public int getIntrinsicWidth() {
            return mWidth;
        }

        @Override
        public int getIntrinsicHeight() {
            return mHeight;
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
