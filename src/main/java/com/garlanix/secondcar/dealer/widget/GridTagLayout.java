/*
 * Places child views row by row in a grid with a fixed number of equal-width columns. The column
 * count comes from the numColumns attribute, default 3, and the gaps from the spacing attributes.
 * setItems appends strings to tags and rebuilds one styled TextView per tag. onMeasure sizes each
 * child to its cell and adds up the tallest child of each row. onLayout then places the children
 * in the same order, moving down by each row's tallest child plus the vertical gap.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;

import java.util.ArrayList;
import java.util.List;

public class GridTagLayout extends ViewGroup {
    private static final String TAG = "GridTagLayout";
    private int numColumns;//显示列数
    private int horizontalSpacing;//横向间距
    private int verticalSpacing;//纵向间距

    /**
     * Never cleared, so each call to setItems adds to the labels already shown.
     */
    protected List<String> tags;

    public GridTagLayout(Context context) {
        this(context, null);
    }

    public GridTagLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public GridTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GridTagLayout);
        numColumns = a.getInt(R.styleable.GridTagLayout_numColumns, 3);
        horizontalSpacing = a.getDimensionPixelOffset(R.styleable.GridTagLayout_horizontalSpacing, 0);
        verticalSpacing = a.getDimensionPixelOffset(R.styleable.GridTagLayout_verticalSpacing, 0);
        a.recycle();

        init();
    }


    private void init()
    {
        tags = new ArrayList<>();
    }

    public void setItems(String[] items) {
        for(String item : items)
        {
            tags.add(item);
        }
        resetTagViews();
    }

    /**
     * 重置标签Views
     */
    private void resetTagViews() {
        // Removes the old views first, so there is exactly one child per tag.
        removeAllViews();
        for(String tag : tags)
        {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setText(tag);
            // Margin params are needed because onMeasure and onLayout cast every child's params to
            // MarginLayoutParams. The MATCH_PARENT width makes measureChild give the child an
            // exact cell width.
            tv.setLayoutParams(new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.WRAP_CONTENT));
            // Minimum height of 33dp converted to pixels.
            tv.setMinHeight(dip2px(getContext(),33));
            tv.setBackgroundResource(R.drawable.selector_item_tag);
            tv.setTextColor(getResources().getColorStateList(R.color.flowradiofroup_sel));
            addView(tv);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);

        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        //单元格宽度
        int cellWidth = (sizeWidth - (numColumns - 1) * horizontalSpacing) / numColumns;
        // The cell width is taken from the full spec size with no padding removed. Example: 320px,
        // 3 columns and 10px spacing give (320 − 20) / 3 = 100px.
        int childCount = getChildCount();
        //最大行数
        int maxRows = (int) Math.ceil(childCount / (double)numColumns);
        // Example: 7 children in 3 columns make ceil(7 / 3) = 3 rows, and the last row holds one
        // child.
        int normalWidth = 0;
        int normalHeight = 0;
        for (int row = 0; row < maxRows; row++) {
            int sumHeight = 0;
            int sumWidth = 0;
            for (int column = 0; column < numColumns; column++) {
                // Only the last row can be partly filled, so the loop stops there.
                if (numColumns * row + column >= childCount) {
                    break; //当达到最后一行时，直接中断此层循环
                }
                final View childAt = getChildAt(numColumns * row + column);
                //获取父布局对孩子的约束
                MarginLayoutParams layoutParams = (MarginLayoutParams)childAt.getLayoutParams();
                //最大宽度
                int widthSpec = MeasureSpec.makeMeasureSpec(cellWidth - layoutParams.leftMargin - layoutParams.rightMargin, MeasureSpec.EXACTLY);
                //高度 让其根据宽度自己适应
                int heightSpec = heightMeasureSpec;
                // measureChild treats these specs as the parent's and combines them with this
                // view's padding and the child's layout width. For tags from resetTagViews this
                // gives an exact width of the cell less margins and padding, and a height that
                // wraps the content.
                measureChild(childAt, widthSpec, heightSpec);
                //累加当前行宽度
                sumWidth += (childAt.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin);
                //求当前行最大高度
                sumHeight = Math.max(sumHeight, childAt.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin);
            }
            //求最宽的一行的宽度
            normalWidth = Math.max(normalWidth, sumWidth);
            //求所有的高度总和
            normalHeight += sumHeight;
        }
        //计算GridLayout宽度resultWith 累加实际数据宽度+列间距
        int resultWith = normalWidth + (numColumns - 1) * horizontalSpacing;
        int resultHeight = normalHeight + (maxRows - 1) * verticalSpacing;
        //如果祖辈给的父布局wrap_content，设置孩子的父布局的值
        if (modeWidth != MeasureSpec.EXACTLY) {
            sizeWidth = resultWith + getPaddingLeft() + getPaddingRight();
        }
        if (modeHeight != MeasureSpec.EXACTLY) {
            sizeHeight = resultHeight + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(sizeWidth, sizeHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int width = r - l;
        int parentLeft = paddingLeft;
        int parentRight = width - paddingRight;

        int maxRows = (int) Math.ceil(count / (double)numColumns);
        //最大宽度
        final int cellWidth = (parentRight - parentLeft - (numColumns - 1) * horizontalSpacing) / numColumns;
        //已排列行的累计高度
        int parentTop = getPaddingTop();

        for (int row = 0; row < maxRows; row++) {
            int tempMaxHeight = 0;
            int left = 0;
            for (int column = 0; column < numColumns; column++) {
                final int childIndex = numColumns * row + column;
                if (childIndex >= count) {
                    break;
                }
                // Children are placed from the left and top padding, which also narrows the cell
                // width.
                left = parentLeft + (cellWidth + horizontalSpacing) * column;
                View childAt = getChildAt(childIndex);
                MarginLayoutParams lp = (MarginLayoutParams) childAt.getLayoutParams();
                int hei = childAt.getMeasuredHeight();
                int wid = childAt.getMeasuredWidth();
                left = left + lp.leftMargin;
                int top = lp.topMargin + parentTop;
                // Each child uses its measured size, offset by its own left and top margins inside
                // the cell.
                childAt.layout(left, top, left + wid, top + hei);
                tempMaxHeight = Math.max(tempMaxHeight, hei + lp.topMargin + lp.bottomMargin);
            }
            // Each row advances by its tallest child including margins, plus verticalSpacing.
            parentTop += tempMaxHeight + verticalSpacing;
        }
    }

    /**
     * Rounds to the nearest pixel. Example: 33dp at density 2.75 is 90.75, plus 0.5 gives 91.25,
     * which truncates to 91.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Children inflated from XML get MarginLayoutParams, as the casts in onMeasure and onLayout
     * require.
     */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
