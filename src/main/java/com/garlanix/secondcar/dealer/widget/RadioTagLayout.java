/*
 * Turns a grid of tag views into a single-choice group. setTags builds the items, selects one and
 * wires each child's click to setCheckIndex, which moves the selected state and reports the chosen
 * text and index to an optional listener.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RadioTagLayout extends GridTagLayout {
    public interface OnSelectListener {
        void onSelected(String text, int index);
    }

    /**
     * -1 means no tag is selected.
     */
    private int checkedIndex = -1;

    /**
     * When true, clicking the tag that is already selected notifies the listener again.
     */
    private boolean dealSelfClick = false;

    private OnSelectListener mOnSelectListener;

    public RadioTagLayout(Context context) {
        this(context, null);
    }

    public RadioTagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The check index is applied before the click handlers are attached, so a listener set earlier
     * is told of this first choice.
     */
    public void setTags(String[] items, int checkIndex) {
        super.setItems(items);
        setCheckIndex(checkIndex);
        setSelectListener();
    }

    public int getCheckedIndex() {
        return checkedIndex;
    }

    public void setDealSelfClick(boolean flag) {
        dealSelfClick = flag;
    }

    public void setCheckIndex(int index) {
        if (checkedIndex == index) {
            // Re-selecting the current tag only notifies when dealSelfClick is enabled
            if (dealSelfClick && index >= 0 && mOnSelectListener != null) {
                mOnSelectListener.onSelected(tags.get(index), index);
            }
            return;
        }

        // Clear the previous view first, so at most one child shows as selected.
        if (checkedIndex >= 0) {
            getChildAt(checkedIndex).setSelected(false);
        }

        // An index of -1 clears the selection: the old tag is unselected, nothing is selected and
        // checkedIndex becomes -1.
        if (index >= 0 && index < getChildCount()) {
            getChildAt(index).setSelected(true);
            if (mOnSelectListener != null) {
                mOnSelectListener.onSelected(tags.get(index), index);
            }
        }

        checkedIndex = index;
    }

    private void setSelectListener() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            // The child's position is stored as its view tag so that the shared click logic can
            // recover it.
            child.setTag(i);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCheckIndex((Integer) v.getTag());
                }
            });
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
        // Passing null leaves clickability unchanged.
        if (mOnSelectListener != null) {
            setClickable(true);
        }
    }
}
