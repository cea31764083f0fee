/*
 * Shows tags in a RowTagLayout, its only child, and keeps the selected positions in mSelected.
 * setAdapter rebuilds the tags and clears the selection without calling the listener. Each tag's
 * click toggles its own position, updates that tag's selected and checked state, then notifies
 * OnSelectListener.
 */
package com.garlanix.secondcar.dealer.widget.scrolltag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.HorizontalScrollView;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * Tags from a TagAdapter in rows that scroll sideways. Tapping a tag selects or deselects it
 * (several may be selected); after each tap OnSelectListener gets the positions of all selected
 * tags.
 */
public class HorizontalScrollTagView extends HorizontalScrollView {

    private RowTagLayout mTagLayout;
    /**
     * Sorted positions of selected tags. Only toggle adds or removes entries, and setAdapter
     * empties it.
     */
    private final Set<Integer> mSelected = new TreeSet<>();
    private OnSelectListener mOnSelectListener;

    public HorizontalScrollTagView(Context context) {
        this(context, null);
    }

    public HorizontalScrollTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalScrollTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        mTagLayout = new RowTagLayout(context);
        // HorizontalScrollView takes one child, so every tag lives in this layout; WRAP_CONTENT
        // lets it grow wider than the screen and scroll.
        addView(mTagLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the adapter's tags, none selected.
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        // Cleared before the null check, so setAdapter(null) leaves an empty view with nothing
        // selected.
        mSelected.clear();
        mTagLayout.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(mTagLayout, i, adapter.getItem(i));
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(v, position);
                }
            });
            setTagChecked(tag, false);
            mTagLayout.addView(tag);
        }
    }

    private void toggle(View tag, int position) {
        // Membership decides the direction: a second tap on the same position deselects it.
        boolean select = !mSelected.contains(position);
        if (select) {
            mSelected.add(position);
        } else {
            mSelected.remove(position);
        }
        setTagChecked(tag, select);
        if (mOnSelectListener != null) {
            // The listener gets a HashSet copy, so changing it leaves mSelected alone, and its
            // iteration order need not match the sorted order of mSelected.
            mOnSelectListener.onSelected(new HashSet<>(mSelected));
        }
    }

    /**
     * Sets both the selected state and, for Checkable tags, the checked state, so a tag's look can
     * follow either one.
     */
    private void setTagChecked(View tag, boolean checked) {
        tag.setSelected(checked);
        if (tag instanceof Checkable) {
            ((Checkable) tag).setChecked(checked);
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        /**
         * selectedList holds the positions of the selected tags.
         */
        void onSelected(Set<Integer> selectedList);
    }
}
