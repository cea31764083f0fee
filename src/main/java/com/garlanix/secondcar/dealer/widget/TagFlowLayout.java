/*
 * Lays out removable tag chips left to right, wrapping to a new row when the next chip would pass
 * the right edge. onMeasure measures the children and, when height is not fixed, takes
 * getDesiredHeight's wrapped total; onLayout then places children row by row with fixed pixel
 * gaps. addTagView inflates one chip per key and caches its TextView, so a repeated key only
 * updates text, and wires the chip's delete button to remove it and notify the listener. The
 * positioned overload keeps listTagFlow in child order for later positioned inserts.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.TagFlowBean;
import com.garlanix.secondcar.dealer.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TagFlowLayout extends ViewGroup {

    /**
     * Maps a key to the chip's text view; the chip root is that view's parent, which delView
     * removes.
     */
    private Map<String, TextView> viewCache = new HashMap<>();
    /**
     * Records for chips added through the positioned addTagView, in the same order as those
     * children, so a list slot doubles as a child index.
     */
    private List<TagFlowBean> listTagFlow = new ArrayList<>();

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private TagFlowLayoutDeleteLintener mListener;

    public void setTagFlowLayoutDeleteLintener(TagFlowLayoutDeleteLintener listener) {
        this.mListener = listener;
    }

    /**
     * 移除标签时的回调监听
     */
    public interface TagFlowLayoutDeleteLintener {
        void tagFlowLayoutDeleteCallBack(String key);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int totalWidth = r - l;
        int lineWidth = 0;
        int lineHeight = 0;
        int childWidth = 0;
        int childHeight = 0;
        // yNum counts rows from 1 and xNum counts chips in the current row; both feed the gap
        // offsets below.
        int yNum = 1;
        int xNum = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            xNum = xNum + 1;
            childWidth = child.getMeasuredWidth();
            childHeight = child.getMeasuredHeight();
            lineWidth += childWidth;
            // A row's bottom is the current child's height times the row count, so rows line up
            // only when chips share one height.
            lineHeight = (childHeight * yNum);
            // Wraps when the summed widths plus 10 pixels per chip pass the width; e.g. width 300
            // and 100-pixel chips: the third gives 300 + 30 > 300, so it starts row 2 with xNum 1.
            if ((lineWidth + xNum * 10) > totalWidth) {
                yNum = yNum + 1;
                lineHeight = (childHeight * yNum);
                lineWidth = childWidth;
                xNum = 1;
            }
            // Left adds 8 pixels per chip in the row and top adds 10 per earlier row; in that
            // example chips span 8..108 and 116..216, and the third, of height h, lands at left 8,
            // top h + 10.
            int cl = lineWidth - childWidth + xNum * 8;
            int ct = lineHeight - childHeight + (yNum - 1) * 10;
            int cr = lineWidth + xNum * 8;
            int cb = lineHeight + (yNum - 1) * 10;
            LogUtil.i("TTTTTT", cl + ", " + ct + ", " + cr + ", " + cb);
            child.layout(cl, ct, cr, cb);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        // Children are measured first because getDesiredHeight and onLayout read their measured
        // sizes.
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
        }
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        if (modeHeight == MeasureSpec.AT_MOST || modeHeight == MeasureSpec.UNSPECIFIED) {

            int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
            // 高度未确定时，按子控件换行后的总高度设置自身大小
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getDesiredHeight(sizeWidth), MeasureSpec.EXACTLY));
        } else {//如果不是，就调用原来的方法
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    // 通过自定义的逻辑，算出自己所需要的高
    private int getDesiredHeight(int maxWidth) {
        // Repeats the wrapping on the padded width: each chip takes its width plus 10 from left,
        // and a chip wider than left opens a row; e.g. width 300 and three chips 100 by 40: left
        // goes 300, 190, 80, the third wraps, giving padding + 40 + 40 + 10.
        int width = maxWidth - getPaddingLeft() - getPaddingRight(); // 去除左右填充值，剩余的宽
        int height = getPaddingTop() + getPaddingBottom(); // 初始化高为上下填充值
        int left = width;//初始化
        int lineViewMaxHeight = 0;//控制换行
        int count = 0;//统计换行次数
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            int childViewWidth = view.getMeasuredWidth();
            int childViewHeight = view.getMeasuredHeight();
            if (left < childViewWidth) {//换行
                count++;
                left = width - (childViewWidth + 10);//得到新的剩余宽度，这里可加入item间的间隔
                height += lineViewMaxHeight;//把上一行的高度加上
                lineViewMaxHeight = childViewHeight;//换行，这里是新行
            } else {
                left -= (childViewWidth + 10);//得到新的剩余宽度
                lineViewMaxHeight = Math.max(childViewHeight, lineViewMaxHeight);//得到本行最大高度
            }

        }
        // The last row is never added inside the loop, so its height is added here along with 10
        // pixels per wrap.
        height = height + lineViewMaxHeight + (count * 10);//加上最后一行高度和行间距
        LogUtil.i("TTTTTT", "lineHeight:" + lineViewMaxHeight);
        LogUtil.i("TTTTTT", "totalHeight:" + height);

        return height;
    }


    /**
     * Empty key or value is ignored, and an existing key only gets new text. Chips added here go
     * last and get no record in listTagFlow.
     */
    public void addTagView(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        if (viewCache.get(key) == null) {
            View pViewGroup = LayoutInflater.from(getContext()).inflate(R.layout.item_buycar_filtertag_layout, null);
            TextView textView = pViewGroup.findViewById(R.id.item_buycar_title_tag_text);
            TextView imgDelete = pViewGroup.findViewById(R.id.item_buycar_title_tag_del);
            textView.setText(value);
            // The key is stored as the chip root's tag so the delete handler can find it through
            // the button's parent.
            pViewGroup.setTag(key);
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //移除标签内容
                    String tag = (String) ((View) (v.getParent())).getTag();
                    // The handler reads the key from its button's parent, so the button must sit
                    // directly in the tagged root; the cache entry goes before the view, then the
                    // listener is told.
                    if (!TextUtils.isEmpty(tag)) {
                        viewCache.remove(tag);
                        removeView((View) (v.getParent()));
                        if (null != mListener) {
                            mListener.tagFlowLayoutDeleteCallBack(tag);
                        }
                    }
                }
            });
            //添加Tag视图
            addView(pViewGroup);
            viewCache.put(key, textView);
        } else {
            TextView textView = viewCache.get(key);
            if (null != textView) {
                textView.setText(value);
            }
        }
    }

    /**
     * @param position 需要在指定的位置插入
     */
    public void addTagView(String key, int position, String value) {
        // Like the two-argument version, but the chip is placed by position through addViewAndList
        // and gets a record, which deletes and text updates also maintain.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        if (viewCache.get(key) == null) {
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_buycar_filtertag_layout, null);
            TextView textView = linearLayout.findViewById(R.id.item_buycar_title_tag_text);
            TextView imgDelete = linearLayout.findViewById(R.id.item_buycar_title_tag_del);
            textView.setText(value);
            linearLayout.setTag(key);
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //移除标签内容
                    String tag = (String) ((View) (v.getParent())).getTag();
                    if (!TextUtils.isEmpty(tag)) {
                        viewCache.remove(tag);
                        removeListForTagFlow(tag);
                        removeView((View) (v.getParent()));
                        if (null != mListener) {
                            mListener.tagFlowLayoutDeleteCallBack(tag);
                        }
                    }
                }
            });
            //添加Tag视图
            addViewAndList(key, position, value, linearLayout);
            viewCache.put(key, textView);
        } else {
            TextView textView = viewCache.get(key);
            if (null != textView) {
                textView.setText(value);
            }
            TagFlowBean tagFlowBean = getListForTagFlow(key);
            tagFlowBean.item = value;
        }
    }

    /**
     * Removes the chip, cache entry and record for key; an unknown key does nothing, and
     * exceptions are logged rather than thrown.
     */
    public void delView(String key) {
        try {
            if (viewCache.containsKey(key)) {
                TextView textView = viewCache.get(key);
                if (null != textView) {
                    removeView((View) (textView.getParent()));
                }
                viewCache.remove(key);
                removeListForTagFlow(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i("TAG", "删除组件异常");
        }
    }

    /**
     * Inserts after the nearest record whose index is below position, trying position - 1 down to
     * 0; e.g. indexes [0, 3] and position 2: 1 is absent, 0 sits at slot 0, so the chip goes to
     * slot 1, giving [0, 2, 3]. No match, or position below 1, puts it first.
     */
    public void addViewAndList(String key, int position, String value, LinearLayout linearLayout) {
        if (position < 1) {
            addView(linearLayout, 0);
            listTagFlow.add(0, new TagFlowBean(key, position, value));
        } else {
            for (int i = position - 1; i >= 0; i--) {
                int j = 0;
                Iterator<TagFlowBean> iterator = listTagFlow.iterator();
                for (; iterator.hasNext(); j++) {
                    TagFlowBean new_tagFlowBean = iterator.next();
                    if (new_tagFlowBean.index == i) {
                        // The same slot serves addView and the list, which stays aligned only
                        // while every child came through this method.
                        addView(linearLayout, j + 1);
                        listTagFlow.add(j + 1, new TagFlowBean(key, position, value));
                        return;
                    }
                }
            }
            addView(linearLayout, 0);
            listTagFlow.add(0, new TagFlowBean(key, position, value));
        }
    }

    private TagFlowBean getListForTagFlow(String key) {
        if (null != listTagFlow && !listTagFlow.isEmpty()) {
            Iterator<TagFlowBean> iterator = listTagFlow.iterator();
            while (iterator.hasNext()) {
                TagFlowBean tagFlowBean = iterator.next();
                if (TextUtils.equals(tagFlowBean.key,key)) {
                    return tagFlowBean;
                }
            }
        }
        return null;
    }

    /**
     * Removes the first record with this key and reports whether one was found.
     */
    private boolean removeListForTagFlow(String key) {
        if (null != listTagFlow && !listTagFlow.isEmpty()) {
            Iterator<TagFlowBean> iterator = listTagFlow.iterator();
            while (iterator.hasNext()) {
                TagFlowBean new_tagFlowBean = iterator.next();
                if (TextUtils.equals(new_tagFlowBean.key,key)) {
                    iterator.remove();
                    return true;
                }
            }
        }
        return false;
    }
}
