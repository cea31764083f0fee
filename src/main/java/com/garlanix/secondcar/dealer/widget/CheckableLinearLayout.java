/*
 * setChecked, also reached through toggle, stores the flag, pushes it down to Checkable
 * descendants and refreshes the drawable state. onCreateDrawableState then adds state_checked
 * while the flag is set, so a selector background follows it. isChecked reads only the stored
 * flag, not the children.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * Row container of the multi-check lists (BaseMultiCheckAdapter casts each row to Checkable): a
 * LinearLayout with a checked state that it passes on to its Checkable children, such as the
 * row's check box.
 */
public class CheckableLinearLayout extends LinearLayout implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean mChecked;

    public CheckableLinearLayout(Context context) {
        super(context);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        setChildrenChecked(this, checked);
        // This makes the framework call onCreateDrawableState again, so the background is redrawn
        // for the new state.
        refreshDrawableState();
    }

    private static void setChildrenChecked(ViewGroup group, boolean checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A Checkable child is set and not descended into, so any children of a Checkable
            // group are left to that group.
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(checked);
            } else if (child instanceof ViewGroup) {
                setChildrenChecked((ViewGroup) child, checked);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so state_checked can be merged into the array without
        // overflowing it.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }
}
