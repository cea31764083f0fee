/*
 * Keeps a separate group header view pinned over the list while it scrolls, and reports when the
 * visible group changes. The scroll listener installed at construction maps the first visible
 * adapter position to a group index. It assumes one leading item at position 0 followed by two
 * positions per group. As the next group's first item reaches the pinned view, it pushes that view
 * up. A LinearLayoutManager must be set and setStickyGroupView called before the first scroll.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class ReportRecyclerView extends RecyclerView {
    private View stickyGroupView;  //    吸顶View
    private int mStickyHeight;
    private StickyChangeListener stickyChangeListener;
    /**
     * Holds the group index last reported to the listener. It is set to -1 on reaching the top, so
     * the next group entered after that is always reported.
     */
    private int dataPosition;//存储所在位置

    public ReportRecyclerView(Context context) {
        this(context, null);
    }

    public ReportRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                int currentPos = layoutManager.findFirstVisibleItemPosition();  //获取第一个可见item的位置
                if (currentPos == 0) { //滑动到顶部
                    dataPosition = -1;
                    stickyGroupView.setVisibility(View.GONE);
                    return;
                } else {
                    stickyGroupView.setVisibility(View.VISIBLE);
                }

                mStickyHeight = stickyGroupView.getHeight();  //直接获取View的高度
                // Positions 1 and 2 form group 0, positions 3 and 4 form group 1, and so on; a
                // first visible position of 4 gives (4 - 1) / 2 = 1.
                currentPos = (currentPos - 1) / 2;

                if (dataPosition != currentPos) {
                    dataPosition = currentPos;
                    stickyChangeListener.stickyChange(dataPosition);//标签发生变化时的回调
                }


                // First adapter position of the following group; for group 1 this is 2 * 2 + 1 =
                // 5.
                int nextPos = (dataPosition + 1) * 2 + 1;
                if (nextPos < layoutManager.getItemCount()) {

                    View nextItemView = layoutManager.findViewByPosition(nextPos);// 找到下一个标签对应得view
                    int bottom = nextItemView != null ? nextItemView.getTop() : 0;// 获取它距离顶部的距离

                    float newTop = 0; //这个是悬浮停靠的View距离顶部的距离
                    // When that item's top lies inside the pinned view's height, the pinned view
                    // shifts up by the overlap; with height 40 and top 25 it moves to y = -15. If
                    // the top is at or below the pinned view's height, or the item is not laid out
                    // (top taken as 0), the pinned view stays at y = 0.
                    if (bottom > 0 && bottom < mStickyHeight) {
                        //利用Y轴平移
                        newTop = bottom - mStickyHeight;
                        stickyGroupView.setY(newTop);
                    } else {
                        //不需要平移
                        stickyGroupView.setY(0);
                    }
                } else {
                    stickyGroupView.setY(0);
                }
            }
        });
    }


    /**
     * 设置吸顶悬浮标签和转点监听
     *
     * @param stickyGroupView
     */
    public void setStickyGroupView(View stickyGroupView, StickyChangeListener stickyChangeListener) {
        this.stickyGroupView = stickyGroupView;
        this.stickyChangeListener = stickyChangeListener;
    }

    public interface StickyChangeListener {
        void stickyChange(int postion);
    }
}
