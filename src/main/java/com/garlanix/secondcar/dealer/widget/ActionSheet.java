/*
 * Bottom sheet of buttons run as a support Fragment, whose visible view is added straight to the
 * activity's decor view instead of being returned from onCreateView. Builder packs the cancel
 * title, other titles and touch-outside flag into the arguments Bundle, instantiates the fragment,
 * attaches the listener and calls show, which posts a transaction adding it to the back stack.
 * onCreateView hides the keyboard, reads themed Attributes, builds a dim background and a bottom
 * panel (a scrolling list of other buttons, then the cancel button) and animates them in. A click
 * calls dismiss, which posts a back-stack pop and a removal; onDestroyView animates out, removes
 * the view later and tells the listener whether it was a cancel. mDismissed blocks repeated show
 * or dismiss calls and is kept across state saving.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.garlanix.secondcar.dealer.R;

import java.lang.reflect.Method;

public class ActionSheet extends Fragment implements View.OnClickListener {

    /**
     * Slide time in milliseconds for the panel, both in and out.
     */
    final private static int TRANSLATE_DURATION = 200;
    /**
     * Fade time in milliseconds; onDestroyView also waits this long before removing the view,
     * which covers the shorter 200 ms slide as well.
     */
    private static final int ALPHA_DURATION = 300;

    /**
     * Argument keys written by Builder.prepareArguments and read back by the private getters near
     * the end of the class.
     */
    private final static String ARG_CANCEL_BUTTON_TITLE = "cancel_button_title";
    private final static String ARG_OTHER_BUTTON_TITLES = "other_button_titles";
    private final static String ARG_CANCELABLE_ONTOUCHOUTSIDE = "cancelable_ontouchoutside";

    /**
     * Bundle key under which onSaveInstanceState stores mDismissed, for onCreate to restore.
     */
    private final static String EXTRA_DISMISSED = "extra_dismissed";

    /**
     * Starts true so the first show() passes its guard; show sets it false and dismiss sets it
     * true, and each returns early when the flag is already in its target state.
     */
    private boolean mDismissed = true;

    /**
     * Id given to the dim background so onClick can tell a tap outside the panel apart from a
     * button tap.
     */
    private static final int BG_VIEW_ID = 10;

    /**
     * The cancel button gets exactly this id, and other button i gets 101 + i, so onClick recovers
     * the index as id - 101; for example, id 103 is the third title, index 2.
     */
    private static final int CANCEL_BUTTON_ID = 100;

    /**
     * May stay null; every use is null-checked.
     */
    private ActionSheetListener mListener;

    /**
     * Filled by readAttribute in onCreateView; it must be set before createItems reads sizes and
     * drawables from it.
     */
    private Attributes mAttrs;
    /**
     * Root frame attached to the decor view; createView returns parent, so this and parent are the
     * same view.
     */
    private View mView;
    private FrameLayout parent;
    /**
     * Vertical bottom panel holding scrollView first and then the cancel button that createItems
     * appends.
     */
    private LinearLayout mPanel;
    private ScrollView scrollView;
    private View mBg;
    /**
     * The activity window's decor view; onCreateView adds mView to it, and onDestroyView removes
     * mView after the fade.
     */
    private ViewGroup mGroup;
    /**
     * Vertical layout inside scrollView that receives the other buttons, so only they scroll and
     * the cancel button stays fixed below.
     */
    private LinearLayout mPanerScroll;
    /**
     * Starts true; onClick sets it false when an other button is tapped, and onDestroyView passes
     * it to onDismiss.
     */
    private boolean isCancel = true;

    /**
     * 构建器，用于设置ActionSheet参数，然后展示ActionSheet
     */
    public static class Builder {
        private Context mContext;
        private FragmentManager mFragmentManager;
        private String mCancelButtonTitle;
        /**
         * Defaults to false, so taps on the dim background are ignored unless this is set.
         */
        private boolean mCancelableOnTouchOutside;
        private String[] mOtherButtonTitles;
        /**
         * Fragment tag used by show() when setTag is never called.
         */
        private String mTag = "actionSheet";
        private ActionSheetListener mListener;

        public Builder(Context context, FragmentManager fragmentManager) {
            this.mContext = context;
            this.mFragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(String title) {
            mCancelButtonTitle = title;
            return this;
        }

        /**
         * Resolves the string resource through the builder's context.
         */
        public Builder setCancelButtonTitle(int resId) {
            return setCancelButtonTitle(mContext.getString(resId));
        }

        /**
         * Stores the varargs array itself; if this is never called the array stays null and
         * createItems adds no other buttons, leaving only cancel.
         */
        public Builder setOtherButtonTitles(String... otherButtonTitles) {
            mOtherButtonTitles = otherButtonTitles;
            return this;
        }

        public Builder setTag(String tag) {
            mTag = tag;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            mCancelableOnTouchOutside = cancelable;
            return this;
        }

        /**
         * 设置参数到bundle
         */
        public Bundle prepareArguments() {
            // Null titles are stored as null; the getters later read them back from
            // getArguments().
            Bundle b = new Bundle();
            b.putString(ARG_CANCEL_BUTTON_TITLE, mCancelButtonTitle);
            b.putStringArray(ARG_OTHER_BUTTON_TITLES, mOtherButtonTitles);
            b.putBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE, mCancelableOnTouchOutside);
            return b;
        }

        /**
         * 展示ActionSheet
         *
         * @return {@link ActionSheet}
         */
        public ActionSheet show() {
            // Fragment.instantiate attaches the Bundle as the fragment's arguments; the listener
            // is not in the Bundle and is set on the instance instead.
            ActionSheet actionSheet = (ActionSheet) ActionSheet.instantiate(mContext,
                    ActionSheet.class.getName(), prepareArguments());
            actionSheet.setActionSheetListener(mListener);
            // Returns at once; the add transaction itself runs later from a posted Runnable.
            actionSheet.show(mFragmentManager, mTag);
            return actionSheet;
        }
    }

    /**
     * 创建ActionSheet{@link Builder}
     *
     * @param context
     * @param fragmentManager
     * @return {@link Builder}
     */
    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    /**
     * Does nothing if this instance is already showing or the manager is destroyed; the flag flips
     * before posting, so a second call while the post is pending is also ignored.
     */
    public void show(final FragmentManager manager, final String tag) {
        if (!mDismissed||manager.isDestroyed()) {
            return;
        }
        mDismissed = false;
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one; the commit runs after the current message finishes.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(ActionSheet.this, tag);
                // Putting the add on the back stack lets a back press pop the sheet, which tears
                // down its view through onDestroyView.
                ft.addToBackStack(null);
                // Allows committing even after the host has saved its state, at the cost of that
                // transaction not being kept in the saved state.
                ft.commitAllowingStateLoss();
            }
        });

    }

    /**
     * Posts the teardown instead of running it now, so code after dismiss() in onClick runs before
     * onDestroyView reads isCancel.
     */
    public void dismiss() {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Pops the back-stack entry added by show(), then commits an explicit remove of
                // this fragment.
                getFragmentManager().popBackStack();
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.remove(ActionSheet.this);
                ft.commitAllowingStateLoss();
            }
        });
    }

    /**
     * Saves only the shown or dismissed flag; the titles and flag live in the arguments Bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(EXTRA_DISMISSED, mDismissed);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation, restores the flag so show and dismiss guards keep the state from before
        // recreation.
        if (savedInstanceState != null) {
            mDismissed = savedInstanceState.getBoolean(EXTRA_DISMISSED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If an input method is active, hides the keyboard from whichever view holds focus; with
        // no focused view it is left as is.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(inputMethodManager.isActive()) {
            View locationView = getActivity().getCurrentFocus();
            if(locationView != null) {
                inputMethodManager.hideSoftInputFromWindow(locationView.getWindowToken(), 0);
            }
        }

        // Order matters: readAttribute must come before createItems, which reads mAttrs, and
        // createView must come before createItems, which fills mPanel and mPanerScroll.
        mAttrs = readAttribute();
        mView = createView();
        mGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        createItems();
        // The sheet is attached to the decor view, so it covers the whole window regardless of the
        // fragment's container.
        mGroup.addView(mView);
        mBg.startAnimation(createAlphaInAnimation());
        mPanel.startAnimation(createTranslationInAnimation());
        // The base implementation's result is returned; the visible sheet is the decor-view child
        // added above.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Both out animations keep their end state, so the sheet stays hidden until the delayed
        // removal below.
        mPanel.startAnimation(createTranslationOutAnimation());
        mBg.startAnimation(createAlphaOutAnimation());
        // Waits ALPHA_DURATION (300 ms) so the 200 ms slide and the 300 ms fade both finish before
        // mView leaves the decor view.
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mGroup.removeView(mView);
            }
        }, ALPHA_DURATION);
        // The listener is told right away, before the delayed removal; isCancel is false only if
        // an other button was tapped.
        if (mListener != null) {
            mListener.onDismiss(ActionSheet.this, isCancel);
        }
        super.onDestroyView();
    }

    private Animation createTranslationInAnimation() {
        int type = TranslateAnimation.RELATIVE_TO_SELF;
        // Y moves from +1 (one full panel height below its resting place, relative to itself) to
        // 0, so the panel slides up into view.
        TranslateAnimation an = new TranslateAnimation(type, 0, type, 0, type, +1, type, 0);
        an.setDuration(TRANSLATE_DURATION);
        return an;
    }

    private Animation createAlphaInAnimation() {
        AlphaAnimation an = new AlphaAnimation(0, 1);
        an.setDuration(ALPHA_DURATION);
        return an;
    }

    private Animation createTranslationOutAnimation() {
        int type = TranslateAnimation.RELATIVE_TO_SELF;
        // Reverse of the in slide, from 0 to one panel height down; setFillAfter keeps it off
        // screen after it ends.
        TranslateAnimation an = new TranslateAnimation(type, 0, type, 0, type, 0, type, +1);
        an.setDuration(TRANSLATE_DURATION);
        an.setFillAfter(true);
        return an;
    }

    private Animation createAlphaOutAnimation() {
        // Fades from opaque to clear, and setFillAfter keeps the background clear until removal.
        AlphaAnimation an = new AlphaAnimation(1, 0);
        an.setDuration(ALPHA_DURATION);
        an.setFillAfter(true);
        return an;
    }

    /**
     * Builds parent (full screen) holding mBg (full screen, dim) and then mPanel (bottom-aligned),
     * which holds scrollView wrapping mPanerScroll; createItems adds the buttons later.
     */
    private View createView() {
        parent = new FrameLayout(getActivity());
        LayoutParams fl = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        parent.setLayoutParams(fl);

        mBg = new View(getActivity());
        LayoutParams flParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mBg.setLayoutParams(flParam);
        // Black at alpha 136 of 255, about 53 percent opacity, dims the content behind the sheet.
        int bgColor = Color.argb(136, 0, 0, 0);
        mBg.setBackgroundColor(bgColor);
        mBg.setId(BG_VIEW_ID);
        // Setting a click listener also makes mBg clickable, so taps outside the panel never reach
        // views underneath; onClick decides whether they dismiss.
        mBg.setOnClickListener(this);

        mPanel = new LinearLayout(getActivity());
        LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        p.gravity = Gravity.BOTTOM;
        mPanel.setLayoutParams(p);
        mPanel.setOrientation(LinearLayout.VERTICAL);

        // A HalfScreenHeightScrollView holds the other buttons, so long title lists scroll inside
        // it rather than pushing the cancel button away.
        scrollView = new HalfScreenHeightScrollView(getActivity());
        LayoutParams f = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        f.gravity = Gravity.BOTTOM;
        scrollView.setLayoutParams(f);
        // Stretches mPanerScroll to the viewport height when its buttons are shorter.
        scrollView.setFillViewport(true);

        mPanerScroll = new LinearLayout(getActivity());
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        scrollParams.gravity = Gravity.BOTTOM;
        mPanerScroll.setLayoutParams(scrollParams);
        mPanerScroll.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(mPanerScroll);

        mPanel.addView(scrollView);

        // Bottom padding equal to the navigation bar height keeps the panel above the on-screen
        // navigation bar; it is 0 when there is none.
        parent.setPadding(0,0,0,getNavBarHeight(getActivity()));

        parent.addView(mBg);
        parent.addView(mPanel);

        return parent;
    }

    /**
     * Returns 0 below Lollipop, when the platform has no navigation_bar_height dimen, or when
     * checkDeviceHasNavigationBar says there is no bar; otherwise it returns that dimen in pixels.
     */
    public int getNavBarHeight(Context context) {
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen",
                    "android");
            if (resourceId > 0 && checkDeviceHasNavigationBar(context)) {
                result = resources.getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    /**
     * Starts from the framework's config_showNavigationBar boolean (false if absent), then lets
     * the qemu.hw.mainkeys system property override it: "1" means hardware keys and so no bar, "0"
     * forces a bar, and any other value keeps the config result.
     */
    private boolean checkDeviceHasNavigationBar(Context activity) {
        Resources resources = activity.getResources();

        //获取NavigationBar是否显示
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNavBar = false;
        if (id > 0) {
            hasNavBar = resources.getBoolean(id);
        }
        // 负责判断手机是否存在物理按键
        try {
            // android.os.SystemProperties is not public API, so it is reached by reflection; any
            // failure is printed and the config value is returned unchanged.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverrride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverrride)) {
                hasNavBar = false;
            } else if ("0".equals(navBarOverrride)) {
                hasNavBar = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasNavBar;
    }

    /**
     * Adds one button per other title to mPanerScroll, then the cancel button to mPanel under the
     * scroll view, and finally applies the panel's background and padding.
     */
    private void createItems() {
        String[] otherButtonTitles = getOtherButtonTitles();
        if (otherButtonTitles != null) {
            for (int i = 0; i < otherButtonTitles.length; i++) {
                Button button = new Button(getActivity());
                // For example, the title at i = 0 gets id 101, which onClick maps back to index 0.
                button.setId(CANCEL_BUTTON_ID + i + 1);
                button.setOnClickListener(this);
                button.setBackgroundDrawable(getOtherButtonBg(otherButtonTitles, i));
                button.setText(otherButtonTitles[i]);
                button.setTextColor(getContext().getResources().getColor(R.color.black_grey));
                // mAttrs.actionSheetTextSize is already in pixels, hence COMPLEX_UNIT_PX.
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, mAttrs.actionSheetTextSize);

                // Only buttons after the first get the top margin, so spacing appears between
                // buttons and not above the first.
                if (i > 0) {
                    LinearLayout.LayoutParams lp = createButtonLayoutParams();
                    lp.topMargin = mAttrs.otherButtonSpacing;
                    mPanerScroll.addView(button, lp);
                } else {
                    mPanerScroll.addView(button);
                }
            }
        }

        Button mCancel = new Button(getActivity());
        mCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mAttrs.actionSheetTextSize);
        mCancel.setId(CANCEL_BUTTON_ID);
        mCancel.setBackgroundDrawable(mAttrs.cancelButtonBackground);
        mCancel.setText(getCancelButtonTitle());
        mCancel.setTextColor(getContext().getResources().getColor(R.color.grey_05));
        mCancel.setOnClickListener(this);

        // The cancel button's top margin separates it from the scrolling list above it.
        LinearLayout.LayoutParams lp = createButtonLayoutParams();
        lp.topMargin = mAttrs.cancelButtonMarginTop;
        lp.gravity = Gravity.BOTTOM;
        mPanel.addView(mCancel, lp);

        mPanel.setBackgroundDrawable(mAttrs.background);
        mPanel.setPadding(mAttrs.padding, mAttrs.padding, mAttrs.padding, mAttrs.padding);
    }

    public LinearLayout.LayoutParams createButtonLayoutParams() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        return lp;
    }

    /**
     * Picks a background by position: one title gets the single drawable; two get top then bottom;
     * with more, the first is top, the last is bottom and the rest are middle. For example, 4
     * titles give top, middle, middle, bottom. It returns null only for an empty array, which the
     * loop in createItems never passes in.
     */
    private Drawable getOtherButtonBg(String[] otherButtonTitles, int i) {
        if (otherButtonTitles.length == 1) {
            return mAttrs.otherButtonSingleBackground;
        } else if (otherButtonTitles.length == 2) {
            if (i == 0) {
                return mAttrs.otherButtonTopBackground;
            } else if (i == 1) {
                return mAttrs.otherButtonBottomBackground;
            }
        } else if (otherButtonTitles.length > 2) {
            if (i == 0) {
                return mAttrs.otherButtonTopBackground;
            } else if (i == otherButtonTitles.length - 1) {
                return mAttrs.otherButtonBottomBackground;
            } else {
                return mAttrs.getOtherButtonMiddleBackground();
            }
        }
        return null;
    }

    /**
     * Starts from Attributes defaults and overrides them from the theme's actionSheetStyle. Each
     * numeric index selects an entry of R.styleable.ActionSheet, whose value goes into the field
     * it is assigned to. A drawable replaces its default only when one is defined, while colors
     * and sizes fall back to the current default values.
     */
    private Attributes readAttribute() {
        Attributes attrs = new Attributes(getActivity());
        TypedArray a = getActivity().getTheme()
                .obtainStyledAttributes(null, R.styleable.ActionSheet, R.attr.actionSheetStyle, 0);
        Drawable background = a.getDrawable(0);
        if (background != null) {
            attrs.background = background;
        }

        Drawable cancelButtonBackground = a
                .getDrawable(3);
        if (cancelButtonBackground != null) {
            attrs.cancelButtonBackground = cancelButtonBackground;
        }

        Drawable otherButtonTopBackground = a
                .getDrawable(11);
        if (otherButtonTopBackground != null) {
            attrs.otherButtonTopBackground = otherButtonTopBackground;
        }

        Drawable otherButtonMiddleBackground = a
                .getDrawable(7);
        if (otherButtonMiddleBackground != null) {
            attrs.otherButtonMiddleBackground = otherButtonMiddleBackground;
        }

        Drawable otherButtonBottomBackground = a
                .getDrawable(6);
        if (otherButtonBottomBackground != null) {
            attrs.otherButtonBottomBackground = otherButtonBottomBackground;
        }

        Drawable otherButtonSingleBackground = a
                .getDrawable(8);
        if (otherButtonSingleBackground != null) {
            attrs.otherButtonSingleBackground = otherButtonSingleBackground;
        }

        attrs.cancelButtonTextColor = a.getColor(5,
                attrs.cancelButtonTextColor);
        attrs.otherButtonTextColor = a.getColor(10,
                attrs.otherButtonTextColor);
        // getDimension returns a float, and the int cast truncates it; the text size below uses
        // getDimensionPixelSize, which rounds to whole pixels instead.
        attrs.padding = (int) a.getDimension(1, attrs.padding);
        attrs.otherButtonSpacing = (int) a.getDimension(
                9, attrs.otherButtonSpacing);
        attrs.cancelButtonMarginTop = (int) a.getDimension(
                4, attrs.cancelButtonMarginTop);
        attrs.actionSheetTextSize = a.getDimensionPixelSize(2, (int) attrs.actionSheetTextSize);

        // The TypedArray must be recycled once all reads are done, and it must not be touched
        // afterwards.
        a.recycle();
        return attrs;
    }

    private String getCancelButtonTitle() {
        return getArguments().getString(ARG_CANCEL_BUTTON_TITLE);
    }

    private String[] getOtherButtonTitles() {
        return getArguments().getStringArray(ARG_OTHER_BUTTON_TITLES);
    }

    /**
     * getBoolean returns false when the key is absent.
     */
    private boolean getCancelableOnTouchOutside() {
        return getArguments().getBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE);
    }

    public void setActionSheetListener(ActionSheetListener listener) {
        mListener = listener;
    }

    /**
     * A tap on the background does nothing unless touch-outside is allowed; any other tap
     * dismisses. Because dismiss only posts its work, isCancel is set here before onDestroyView
     * reads it, so a tap on an other button reports onDismiss(..., false) after
     * onOtherButtonClick. For example, id 102 gives index 1.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == BG_VIEW_ID && !getCancelableOnTouchOutside()) {
            return;
        }
        dismiss();
        if (id != CANCEL_BUTTON_ID && id != BG_VIEW_ID) {
            if (mListener != null) {
                mListener.onOtherButtonClick(this, id - CANCEL_BUTTON_ID - 1);
            }
            isCancel = false;
        }
    }

    /**
     * onOtherButtonClick receives the tapped title's zero-based position in the titles array, and
     * onDismiss is called from onDestroyView with the isCancel flag.
     */
    public static interface ActionSheetListener {

        public void onDismiss(ActionSheet actionSheet, boolean isCancel);

        public void onOtherButtonClick(ActionSheet actionSheet, int index);

    }

    /**
     * Styling values for the sheet; the constructor sets defaults, and readAttribute then
     * overrides them from the theme.
     */
    private static class Attributes {
        private Context mContext;

        public Attributes(Context context) {
            mContext = context;

            background = new ColorDrawable(Color.TRANSPARENT);
            cancelButtonBackground = new ColorDrawable(Color.BLACK);
            // The chained assignment makes all four other-button backgrounds one shared gray
            // ColorDrawable until the theme supplies its own.
            otherButtonTopBackground
                    = otherButtonMiddleBackground
                    = otherButtonBottomBackground
                    = otherButtonSingleBackground
                    = new ColorDrawable(Color.GRAY);

            cancelButtonTextColor = Color.WHITE;
            otherButtonTextColor = Color.BLACK;

            // Sizes are dp turned into pixels; for example, at density 2.0, padding 20 dp becomes
            // 40 px.
            padding = dp2px(20);
            otherButtonSpacing = dp2px(2);
            cancelButtonMarginTop = dp2px(10);
            actionSheetTextSize = dp2px(16);
        }

        /**
         * The int cast truncates; for example, 16 dp at density 1.5 gives 24 px, and 15 dp at 1.33
         * gives 19 px.
         */
        private int dp2px(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    mContext.getResources().getDisplayMetrics());
        }

        Drawable background;
        Drawable cancelButtonBackground;
        Drawable otherButtonTopBackground;
        Drawable otherButtonMiddleBackground;
        Drawable otherButtonBottomBackground;
        Drawable otherButtonSingleBackground;

        int cancelButtonTextColor;
        int otherButtonTextColor;

        int padding;
        int otherButtonSpacing;
        int cancelButtonMarginTop;
        float actionSheetTextSize;

        /**
         * When the middle background is a StateListDrawable, each call reads a new drawable from
         * the theme at the same index as readAttribute, so several middle buttons don't share one
         * stateful instance; other drawable types are returned as stored.
         */
        public Drawable getOtherButtonMiddleBackground() {
            if (otherButtonMiddleBackground instanceof StateListDrawable) {
                TypedArray a = mContext.getTheme()
                        .obtainStyledAttributes(null, R.styleable.ActionSheet,
                                R.attr.actionSheetStyle, 0);
                otherButtonMiddleBackground = a
                        .getDrawable(7);
                a.recycle();
            }
            return otherButtonMiddleBackground;
        }
    }

}
