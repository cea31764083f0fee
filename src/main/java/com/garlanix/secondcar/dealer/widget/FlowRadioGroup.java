/*
 * Builds styled radio buttons from strings and places them in rows of three equal cells, starting
 * a new row once the running width passes the view's width. onMeasure and onLayout use the same
 * cells, so the height set in onMeasure fits the rows that onLayout places.
 * setRadioViews(String[]) reports the clicked text through OnRadioButtonClick.
 * setRadioViews(String[], int) also assigns ids 1..n and reports text and index through
 * OnItemButtonClickListener. initCheck and initCheck2 then change which button is checked,
 * starting from the first child.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.utils.choosestyle.DisplayUtils;

/**
 * 已经弃用该类
 */

@Deprecated
public class FlowRadioGroup extends RadioGroup {
    /**
     * Pixel spacings set in initDistance.
     */
    private int textTopPadding = 0;
    private int topInset = 0;
    private int leftInset = 0;
    /**
     * Used only by the single-argument setRadioViews.
     */
    private OnRadioButtonClick mListener;
    /**
     * Used only by setRadioViews(String[], int).
     */
    private OnItemButtonClickListener onItemButtonClickListener;

    public FlowRadioGroup(Context context) {
        super(context);
        initDistance();
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDistance();
    }

    public void setOnRadioButtonClick(OnRadioButtonClick mListener) {
        this.mListener = mListener;
    }

    public void setOnItemButtonClickListener(OnItemButtonClickListener onItemButtonClickListener) {
        this.onItemButtonClickListener = onItemButtonClickListener;
    }

    /**
     * Converts 15dp, 10dp and 8dp to pixels for the current display. With no context all three
     * stay 0.
     */
    private void initDistance() {
        if (getContext() != null) {
            leftInset = DisplayUtils.dpToPx(getContext(), 15);
            topInset = DisplayUtils.dpToPx(getContext(), 10);
            textTopPadding = DisplayUtils.dpToPx(getContext(), 8);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The spec size is taken whatever its mode, so the measured width always equals the size
        // offered by the parent.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int parentNeededHeight = 0;
        int currentFloorWidth = 0;
        int currentFloorRows = 0;

        int childCount = getChildCount();
        int i = 0;

        for (; i < childCount; i++) {

            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {

                // Zero specs are UNSPECIFIED, so each child reports its natural height. Its
                // natural width is ignored in favour of the cell width.
                child.measure(0, 0);

                // Rows wrap by the same third-of-inner-width cells that onLayout places.
                int childWidth = (widthSize - getPaddingLeft() - getPaddingRight()) / 3;
                int childHeight = child.getMeasuredHeight();

                currentFloorWidth += childWidth;
                // The height is rows × child height, using the height of the child just measured.
                // The code assumes every button has the same height.
                parentNeededHeight = childHeight + (currentFloorRows * childHeight);

                // Example: at 300px with 100px cells, the fourth child brings the total to 400,
                // starts row 1, and the running width restarts at 100.
                if (currentFloorWidth > widthSize) {
                    parentNeededHeight = childHeight + (++currentFloorRows * childHeight);
                    currentFloorWidth = childWidth;
                }

            }
        }

        // With no visible children the height stays 0.
        setMeasuredDimension(widthSize, parentNeededHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int childCount = getChildCount();
        // Cells are a third of the width inside the padding. The wrap test below compares against
        // the full r - l width, and cells start at x 0 without the left padding.
        int myWidth = this.getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int itemViewWidth = 0;
        int viewParentWidth = r - l;
        int itemWidth = 0;
        int itemHeight = 0;
        int currentFloorRows = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {

                itemWidth = myWidth / 3;
                itemHeight = child.getMeasuredHeight();

                itemViewWidth += itemWidth;
                int childBottom = currentFloorRows * itemHeight + itemHeight;

                // The child that overflows becomes the first cell of the next row.
                if (itemViewWidth > viewParentWidth) {
                    currentFloorRows++;
                    childBottom = currentFloorRows * itemHeight + itemHeight;
                    int left = 0;
                    int top = 0;
                    itemViewWidth = itemWidth;
                    // Always 0 here, because the running width was just reset to one cell.
                    left = itemViewWidth - itemWidth;
                    top = childBottom - itemHeight;
                    // The inset moves only the left and top edges, so each button is drawn smaller
                    // than its cell. onMeasure wraps by the same cells, so its row count matches
                    // the rows placed here.
                    child.layout(left + leftInset, top + topInset, itemViewWidth, childBottom);
                    continue;
                }
                int left = 0;
                int top = 0;
                left = itemViewWidth - itemWidth;
                top = childBottom - itemHeight;
                // The right and bottom edges are the cell's own edges.
                child.layout(left + leftInset, top + topInset, itemViewWidth, childBottom);
            }
        }
    }


    public void setRadioViews(String[] views) {
        if (views == null || views.length == 0) {
            return;
        }
        try {
            for (final String view : views) {
                final RadioButton rb = createButton(view);
                rb.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onRadioButtonClick(view);

                        }
                    }
                });
                addView(rb);
                // The button labelled "不限" is checked after it joins the group, so the group
                // treats it as the checked button.
                if (view.equals("不限")) {
                    rb.setChecked(true);
                }
            }
        } catch (Exception ex) {
            // An exception stops the loop, but buttons already added stay in the group.
            ex.printStackTrace();
        }
    }

    /**
     * Checks the first child when it is a RadioButton. Any exception message is shown as a toast.
     */
    public void initCheck() {
        try {
            if (getChildAt(0) == null) {
                return;
            }
            if (getChildAt(0) instanceof RadioButton) {
                ((RadioButton) getChildAt(0)).setChecked(true);
            }
        } catch (Exception ex) {
            ToastUtil.show(getContext(), ex.getMessage());
        }
    }

    /**
     * Clears the current check and then checks the first child only when index is 1. Any other
     * index leaves nothing checked. getCheckedRadioButtonId returns -1 when nothing is checked,
     * which the > 0 test skips.
     */
    public void initCheck2(int index) {
        try {
            if (getChildAt(0) == null) {
                return;
            }
            if (getChildAt(0) instanceof RadioButton) {
                if (getCheckedRadioButtonId() > 0) {
                    RadioButton rbChecked = (RadioButton) findViewById(getCheckedRadioButtonId());
                    rbChecked.setChecked(false);
                }
                if (index == 1) {
                    ((RadioButton) getChildAt(0)).setChecked(true);
                }
            }
        } catch (Exception ex) {
            ToastUtil.show(getContext(), ex.getMessage());
        }
    }

    public void setRadioViews(String[] views, int checkIndex) {
        if (views == null || views.length == 0) {
            return;
        }

        // An out-of-range index adds no buttons at all. A negative index adds all of them with
        // none checked.
        if (checkIndex >= views.length) {
            return;
        }

        try {
            for (int i = 0; i < views.length; i++) {
                final String view = views[i];
                RadioButton rb = createButton(view);
                // Ids start at 1, so every id is positive and passes initCheck2's > 0 test.
                rb.setId(i + 1);
                final int index = i;
                rb.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (onItemButtonClickListener != null) {
                            onItemButtonClickListener.onItemClick(view, index);
                        }
                    }
                });
                // Checked before addView, so RadioGroup records it as the checked button when it
                // is added.
                if (i == checkIndex) {
                    rb.setChecked(true);
                }
                addView(rb);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public interface OnRadioButtonClick {
        public void onRadioButtonClick(String selection);
    }

    /**
     * The radio circle is removed and the selector background plus the colour state list show the
     * checked state. The text is single-line, centred horizontally and pushed down by
     * textTopPadding.
     */
    private RadioButton createButton(String text) {
        RadioButton rb = new RadioButton(getContext());
        rb.setBackgroundResource(R.drawable.selector_item_radio);
        rb.setButtonDrawable(null);// 去掉单选按签
        // Replaces the null drawable set on the line before with a transparent one.
        rb.setButtonDrawable(android.R.color.transparent);// 去掉单选按签
        rb.setSingleLine(true);
        rb.setPadding(0, textTopPadding, 0, 0);
        rb.setGravity(Gravity.CENTER_HORIZONTAL);
        rb.setTextColor(getResources().getColorStateList(R.color.flowradiofroup_sel));
        rb.setText(text);
        return rb;
    }

    public interface OnItemButtonClickListener {
        void onItemClick(String item, int index);
    }

}
