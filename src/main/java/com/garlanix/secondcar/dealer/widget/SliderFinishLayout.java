/*
 * Content container that lets the user drag its first child to the right, starting from the left
 * edge, to leave the activity. Touches that start within mEdgeSize of the left edge are
 * intercepted and fed to a ViewDragHelper. On release the child settles either off the right side
 * or back to 0, driven frame by frame through computeScroll. While the child moves the layout
 * fades; below API 21 a shadow drawable is painted along the child's left edge, and from 21 on
 * elevation is used instead. When the child settles fully off screen, the activity's back action
 * runs.
 */
package com.garlanix.secondcar.dealer.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.widget.ContentFrameLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.garlanix.secondcar.dealer.R;

public class SliderFinishLayout extends ContentFrameLayout {

    /**
     * Edge width in dp, converted to pixels once in the constructor.
     */
    private int EDGE_SIZE = 10; // dp
    /**
     * Color int -1 is opaque white; it is put back on the root view whenever a drag settles
     * without leaving the screen.
     */
    private int mSavedColor = -1;
    private int mEdgeSize;

    private ViewDragHelper mDragHelper;
    private boolean mShouldInterceptTouchEvent;

    public SliderFinishLayout(Context context) {
        this(context,null);
    }

    public SliderFinishLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SliderFinishLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A sensitivity of 0.5 makes the helper's touch slop twice the default; flings slower than
        // 300 px/s are not counted as flings.
        mDragHelper = ViewDragHelper.create(this, 0.5f, new DragHelperCallback());
        mDragHelper.setMinVelocity(300f);
        // dp to pixels, rounded: at density 3.0, 10 × 3 + 0.5 = 30.5, which the cast turns into
        // 30.
        mEdgeSize = (int) (EDGE_SIZE * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // 内容视图的拖拽回调
    class DragHelperCallback extends ViewDragHelper.Callback {
        /**
         * Only the first child, the content view, can be dragged.
         */
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return (child == getContentView());
        }
        /**
         * Keeps left between the left padding and the full width, so the child never moves left of
         * its place and at most ends fully off the right side.
         */
        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            final int leftBound = getPaddingLeft();
            final int rightBound = getWidth();
            return Math.min(Math.max(left, leftBound), rightBound);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Settles off screen when released past the middle, e.g. left 600 of width 1080;
            // otherwise it goes back to 0. Release velocity is not considered.
            if (releasedChild.getLeft() > getWidth() / 2) {
                mDragHelper.smoothSlideViewTo(releasedChild, getWidth(), 0);

            }else{
                mDragHelper.smoothSlideViewTo(releasedChild, 0, 0);

            }
            postInvalidate();
        }
        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Layout alpha falls linearly with the offset: left 540 of width 1080 gives alpha 0.5.
            float percent = (float) left / getWidth();
            setAlpha(1-percent);
            // A redraw is forced only when the shadow drawable is in use, because its position and
            // alpha depend on the child's left.
            if (mShadowRightResolved != null) {
                postInvalidate();
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Runs once a settle finishes. A child fully off screen triggers onBackPressed: if
            // that did not finish the activity the child slides back, otherwise the window alpha
            // is set to 0. A settle anywhere else restores the root background.
            if (state == ViewDragHelper.STATE_IDLE) {
                if (getContentView().getLeft() >= getWidth()) {
                    final Activity activity = getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                        if (!activity.isFinishing()) {
                            mDragHelper.smoothSlideViewTo(getContentView(), 0, 0);
                        } else {
                            updateWindowAttr(activity, 0.0f);
                        }
                    }
                } else {
                    setSwipeBackgroundColor(mSavedColor);
                }
            }
        }
    }


    /**
     * Inflates the layout into this view as its content and sets up the edge effect: a shadow
     * drawable below API 21, or a white content background plus elevation and translation Z of
     * mEdgeSize pixels on 21 and later.
     */
    public void setContentView(int layoutResID) {
        inflate(getContext(),layoutResID,this);
        setSwipeBackgroundColor(mSavedColor);
        if (Build.VERSION.SDK_INT<21){
            mShadowRightResolved = getResources().getDrawable(R.drawable.fill_yinying);
        }else{
            getContentView().setBackgroundColor(mSavedColor);
            ViewCompat.setElevation(this, mEdgeSize);
            ViewCompat.setTranslationZ(getContentView(), mEdgeSize);
        }
    }


    /**
     * Same setup as the resource variant, for a view added with match-parent margin params.
     */
    public void setContentView(View view) {
        addView(view, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setSwipeBackgroundColor(mSavedColor);
        if (Build.VERSION.SDK_INT<21){
            mShadowRightResolved = getResources().getDrawable(R.drawable.fill_yinying);
        }else {
            getContentView().setBackgroundColor(mSavedColor);
            ViewCompat.setElevation(this, mEdgeSize);
            ViewCompat.setTranslationZ(getContentView(), mEdgeSize);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The shadow path is taken only when the drawable was loaded, which setContentView does
        // below API 21.
        if (mShadowRightResolved == null) {
            return super.drawChild(canvas, child, drawingTime);
        } else {
            return drawChildWithShadow(canvas, child, drawingTime);
        }
    }

    private Drawable mShadowRightResolved = null;

    /**
     * Clips the child to the area right of its left edge, draws it, then paints the shadow in the
     * strip just left of it. The shadow alpha scales with the child's distance from the right edge
     * over mEdgeSize: with width 1080 and an edge of 30, it is full until left passes 1050, half
     * at 1065 and 0 at 1080.
     */
    private boolean drawChildWithShadow(Canvas canvas, View child, long drawingTime) {
        if (mShadowRightResolved == null) {
            return false;
        }


        final int save = canvas.save();

        canvas.clipRect(child.getLeft(), 0, getWidth(), getHeight());

        final boolean result = super.drawChild(canvas, child, drawingTime);
        canvas.restoreToCount(save);

        final int shadowWidth = mShadowRightResolved.getIntrinsicWidth();
        final int childLeft = child.getLeft();
        final float drawRate = Math.max(0, Math.min((float) (getWidth() - childLeft) / mEdgeSize, 1.f));

        mShadowRightResolved.setBounds(childLeft - shadowWidth, child.getTop(),
                childLeft, child.getBottom());
        mShadowRightResolved.setAlpha((int) (drawRate * 0xff));
        mShadowRightResolved.draw(canvas);

        return result;
    }

    /**
     * Called on each frame while the helper settles; it keeps invalidating until the slide ends.
     */
    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            postInvalidate();
        }
    }

    /**
     * Decides on ACTION_DOWN whether the gesture is an edge swipe, clearing the root background to
     * transparent for it; UP and CANCEL reset the helper and stop interception. During an edge
     * gesture every event is passed to the helper and true is returned, so later events go to
     * onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);

        if (action == MotionEvent.ACTION_DOWN) {
            if (event.getX() <= mEdgeSize) {
                mShouldInterceptTouchEvent = true;
                setSwipeBackgroundColor(Color.TRANSPARENT);
            } else {
                mShouldInterceptTouchEvent = false;
            }
        }

        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mDragHelper.cancel();
            mShouldInterceptTouchEvent = false;
            return false;
        }

        if (mShouldInterceptTouchEvent) {
            mDragHelper.shouldInterceptTouchEvent(event);
        }
        return mShouldInterceptTouchEvent;
    }

    /**
     * Colors the root of the activity's view hierarchy; the context must be an Activity.
     */
    public void setSwipeBackgroundColor(int color) {
        final Activity activity = getActivity();

        final ViewGroup rootContainer = (ViewGroup) activity.findViewById(android.R.id.content).getRootView();
        rootContainer.setBackgroundColor(color);
    }

    /**
     * Consumes events only during an edge gesture; all others are left to the children.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mShouldInterceptTouchEvent) {
            mDragHelper.processTouchEvent(event);
            return true;
        } else {
            return false;
        }
    }

    private View getContentView() {
        return getChildAt(0);
    }

    /**
     * Returns the context when it is itself an Activity, otherwise null.
     */
    private Activity getActivity() {
        final Context context = getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }

        return null;
    }

    /**
     * Sets the window's alpha; a null activity is ignored.
     */
    private void updateWindowAttr(Activity activity, float alpha) {
        if (activity == null) {
            return;
        }

        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
