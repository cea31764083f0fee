/*
 * Shows a bottom sheet of region abbreviations over the whole activity window and reports the
 * tapped entry through OnItemSelectedListener. Builder instantiates the fragment with a
 * cancel-on-touch-outside argument and calls show, which posts a back-stack transaction.
 * onCreateView then builds a dimmed backdrop plus a grid panel, attaches it straight to the
 * window's decor view and animates it in. Picking an item, or tapping the backdrop when that is
 * allowed, calls dismiss, which pops and removes the fragment; onDestroyView then animates the
 * overlay out and detaches it. The mDismissed flag is shared by show and dismiss so each acts once
 * per cycle, and it is kept across state saves.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import java.lang.reflect.Method;

import com.garlanix.secondcar.dealer.R;

public class SelectRegion extends Fragment implements View.OnClickListener{

    /**
     * Bundle key under which mDismissed is saved in onSaveInstanceState and read back in onCreate.
     */
    private static final String EXTRA_DISMISSED = "extra_dismissed";
    /**
     * Fade length in milliseconds; also the delay before the overlay is detached in onDestroyView,
     * which covers the shorter 200 ms slide as well.
     */
    private static final int ALPHA_DURATION = 300;
    private static final int TRANSLATE_DURATION = 200;
    private ViewGroup mGroup;
    private View mView;
    private View mBg;
    private View mPanel;
    /**
     * True while the sheet is not shown; it starts true so the first show call goes through, and
     * it gates both show and dismiss against repeated calls.
     */
    private boolean mDismissed=true;
    private OnItemSelectedListener mListener;
    /**
     * Argument key written by Builder.prepareArguments and read by getCancelableOnTouchOutside.
     */
    private static final String  ARG_CANCELABLE_ONTOUCHOUTSIDE="cancelable_ontouchoutside";

    public interface OnItemSelectedListener {
           void selectRegion(String region);
    }

    /**
     * Adds this fragment under the given tag and puts it on the back stack, so the back key pops
     * it; the call is ignored if the sheet is already shown or the manager is destroyed.
     */
    public void show(FragmentManager fragmentManager,String tag) {
        if (mDismissed && !fragmentManager.isDestroyed()){
            // Set before the post, so a second call made before the transaction runs is rejected.
            mDismissed=false;
            final FragmentManager manager=fragmentManager;
            final String tag1 =tag;
            // The transaction is posted to the calling thread's looper, which must therefore have
            // one; commitAllowingStateLoss lets it go through even after the host has saved its
            // state.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    final FragmentTransaction transaction = manager.beginTransaction();
                    transaction.add(SelectRegion.this,tag1);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            });
        }
    }

    /**
     * Pops the back stack and removes this fragment in a runnable posted to mView; nothing happens
     * if the sheet is not shown or no view was built yet, so repeated taps dismiss only once.
     */
    public void dismiss() {
        if (!mDismissed&&mView!=null){
            mDismissed=true;
            mView.post(new Runnable() {
                @Override
                public void run() {
                    getFragmentManager().popBackStack();
                    final FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.remove(SelectRegion.this);
                    transaction.commitAllowingStateLoss();
                }
            });
        }
    }

    /**
     * Persists only whether the sheet is dismissed; onCreate restores it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(EXTRA_DISMISSED, mDismissed);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mDismissed = savedInstanceState.getBoolean(EXTRA_DISMISSED);
        }
    }

    /**
     * Hides the soft keyboard, then attaches the overlay to the decor view instead of returning
     * it, so it spans the whole window; the fragment's own view is whatever the base class
     * returns. Both entry animations start here: the backdrop fades in over 300 ms while the panel
     * slides up over 200 ms.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and a focused view exists to
        // supply a window token.
        if (manager.isActive()) {
            final View currentFocus =  getActivity().getCurrentFocus();
            if (currentFocus != null) {
                manager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
        mGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        mView = createView();
        mGroup.addView(mView);
        mBg.startAnimation(createAlphaInAnimation());
        mPanel.startAnimation(createTranslationInAnimation());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private View createView(){
        final FrameLayout layout=new FrameLayout(getActivity());
        layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mBg = new View(getActivity());
        mBg.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Black at alpha 146 of 255, about 57 percent opaque.
        mBg.setBackgroundColor(Color.argb(146, 0, 0, 0));
        // The id lets onClick recognise taps on the backdrop.
        mBg.setId(R.id.bg_view);
        mBg.setOnClickListener(this);
        // Bottom padding equals the navigation bar height, keeping the panel above the bar; it is
        // 0 below Lollipop or on devices without a bar.
        layout.setPadding(0, 0, 0, getNavBarHeight(getActivity()));
        layout.addView(mBg);

        // Inflating with a root attaches the layout to that root and returns the root, so mPanel
        // refers to the FrameLayout itself and the slide animations move the whole overlay.
        mPanel = LayoutInflater.from(getContext()).inflate(R.layout.layout_selecte_region, layout);

        gvSelectRegion=(GridView)mPanel.findViewById(R.id.gvSelectRegion);

        // The grid cells and the value passed to the listener come from the same array, so the
        // clicked position indexes straight into it.
        final String[] selectRegions=getResources().getStringArray(R.array.province_abbreviations);
        final SelectRegionAdapter adapter=new SelectRegionAdapter(getActivity(),selectRegions);
        gvSelectRegion.setAdapter(adapter);
        gvSelectRegion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // dismiss only posts the removal, so the listener still runs while the sheet is on
                // screen.
                dismiss();
                if (mListener!=null){
                    mListener.selectRegion(selectRegions[position]);
                }
            }
        });

        return layout;
    }

    /**
     * 设置地区选择监听事件
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /**
     * 获取navigation bar的高度
     */
    public int getNavBarHeight(final Context ctx) {
        // Reads the system navigation_bar_height dimension in pixels, on Lollipop and later only,
        // and only when that id resolves and checkDeviceHasNavigationBar reports a bar; otherwise
        // the result is 0.
        int navigationBarHeight = 0;
        Resources rs = ctx.getResources();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
            if (id > 0 && checkDeviceHasNavigationBar(ctx)) {
                navigationBarHeight = rs.getDimensionPixelSize(id);
            }
        }
        return navigationBarHeight;
    }

    // 检查设备是否有navigation bar
    private boolean checkDeviceHasNavigationBar(final Context ctx) {
        // Starts from the framework's config_showNavigationBar flag, then lets the
        // qemu.hw.mainkeys system property override it: "1" means hardware keys and no bar, "0"
        // forces a bar, and any other value keeps the flag. SystemProperties is reached by
        // reflection; any failure is printed and the flag stands.
        boolean hasNavigationBar = false;
        Resources rs = ctx.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasNavigationBar;
    }

    /**
     * Starts the slide-down and the fade-out, then detaches the overlay after ALPHA_DURATION so
     * the 300 ms fade can finish; fill-after keeps both animations at their end state until the
     * view is removed.
     */
    @Override
    public void onDestroyView() {
        mPanel.startAnimation(createTranslationOutAnimation());
        mBg.startAnimation(createAlphaOutAnimation());
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mGroup.removeView(mView);
            }
        }, ALPHA_DURATION);
        super.onDestroyView();
    }

    /**
     * Slides from one own-height below its place (Y delta 1f relative to itself) up to its place.
     */
    private Animation createTranslationInAnimation() {
        final int type = TranslateAnimation.RELATIVE_TO_SELF;
        final TranslateAnimation translateAnimation = new TranslateAnimation(
                type, 0, type, 0,type, 1f, type, 0);
        translateAnimation.setDuration(TRANSLATE_DURATION);
        return translateAnimation;
    }

    private Animation createAlphaInAnimation() {
        final AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(ALPHA_DURATION);
        return alphaAnimation;
    }

    /**
     * Slides from its place down by its own height; fill-after holds it there until the view is
     * removed.
     */
    private Animation createTranslationOutAnimation() {
        final int type = TranslateAnimation.RELATIVE_TO_SELF;
        final TranslateAnimation translateAnimation = new TranslateAnimation(
                type, 0, type, 0, type, 0, type, 1);
        translateAnimation.setDuration(TRANSLATE_DURATION);
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }

    private Animation createAlphaOutAnimation() {
        final AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(ALPHA_DURATION);
        alphaAnimation.setFillAfter(true);
        return alphaAnimation;
    }


    /**
     * Entry point: chain setListener and setCancelableOnTouchOutside, then call show.
     */
    public static Builder createBuilder(final Context context, final FragmentManager fragmentManager){
        return new Builder(context,fragmentManager);
    }

    public static class Builder{

        private Context mContext;
        private FragmentManager mFragmentManager;
        private OnItemSelectedListener mListener;
        /**
         * Default fragment tag. Cancel-on-touch-outside defaults to false, so backdrop taps are
         * ignored unless it is enabled.
         */
        private String mTag="selectRegion";
        private boolean mCancelableOnTouchOutside;

        public Builder(Context context, FragmentManager fragmentManager) {
            mContext = context;
            mFragmentManager = fragmentManager;
        }

        public Builder setCancelableOnTouchOutside(boolean cancel){
            mCancelableOnTouchOutside=cancel;
            return this;
        }

        public Builder setListener(OnItemSelectedListener listener){
            mListener=listener;
            return this;
        }

        /**
         * Creates the fragment with the prepared arguments and schedules its display. The listener
         * is set right afterwards, which still precedes any item click because the transaction
         * itself is posted.
         */
        public SelectRegion show(){
            final SelectRegion selectRegion = (SelectRegion) Fragment.instantiate(mContext,
                    SelectRegion.class.getName(), prepareArguments());
             selectRegion.show(mFragmentManager,mTag);
             selectRegion.setOnItemSelectedListener(mListener);
             return selectRegion;
        }

        public Bundle prepareArguments(){
            final Bundle bundle=new Bundle();
            bundle.putBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE,mCancelableOnTouchOutside);
            return bundle;
        }
    }


    /**
     * Reads the flag from the arguments bundle that Builder.show passes to Fragment.instantiate.
     */
    private boolean getCancelableOnTouchOutside(){
        return getArguments().getBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE);
    }

    @Override
    public void onClick(View v) {
        // A tap on the backdrop dismisses only when the cancel-on-touch-outside argument is true.
        if ((v.getId() == R.id.bg_view) && getCancelableOnTouchOutside()){
            dismiss();
        }
    }

    private GridView gvSelectRegion;
    /**
     * Adapter over the abbreviation array; item ids are simply positions.
     */
    public class SelectRegionAdapter extends BaseAdapter{

        private String[] allRegions;
        private Context context;
        LayoutInflater layoutInflater;
        public SelectRegionAdapter(Context context, String[] allProvinceAbbreviations){
            this.context=context;
            allRegions=allProvinceAbbreviations;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // A null array gives an empty grid.
            return allRegions!=null?allRegions.length:0;
        }

        @Override
        public Object getItem(int position) {
            return allRegions[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView when one is given, taking the TextView cached in its tag, so
         * findViewById runs only for newly inflated cells.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            class ViewHolder{
                TextView tvRegion;
            }
            ViewHolder viewHolder;
            if (convertView==null){
                convertView=layoutInflater.inflate(R.layout.item_region,parent,false);
                viewHolder=new ViewHolder();
                viewHolder.tvRegion=(TextView)convertView.findViewById(R.id.tvRegion);
                convertView.setTag(viewHolder);
            }else {
                viewHolder=(ViewHolder)convertView.getTag();
            }

            viewHolder.tvRegion.setText(allRegions[position]);

            return convertView;
        }
    }
}
