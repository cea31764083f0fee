/*
 * Shows a bottom sheet that explains vehicle grades. It builds two pages from a LevelDescModel,
 * with one row per accident grade and one row per overall-condition item. The pages go into a
 * tabbed ViewPager inside a PopupWindow three quarters of the screen tall. The window is held in a
 * static field so dismissWindow and the dismiss listener can close it and clear the field. While
 * the window is open the calling activity is dimmed to half opacity, and the dismiss listener
 * restores full opacity.
 */
package com.garlanix.secondcar.dealer.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.utils.ScreenUtils;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.valuation.LevelDescModel;
import com.garlanix.secondcar.dealer.helper.VehicleConditionHelper;
import com.garlanix.secondcar.dealer.ui.adapter.DegreeStatementsTabAdapter;

import java.util.ArrayList;

/**
 * 弹窗工具类
 */
public class PopwindowUtils {

    public static final int SLIDINGMENU_LEFT = 0;
    public static final int SLIDINGMENU_RIGHT = 1;

    /**
     * Shared across calls; null means no window is open, and both the dismiss listener and
     * dismissWindow reset it to null.
     */
    public static PopupWindow popupWindow;


    /**
     * 从底部弹出
     */
    public static void popWindowBottomToTop(final Context context, View parent,LevelDescModel model) {
        // A new window is built only when none exists or the existing one was made for another
        // context; a repeat call for the same context while the window is open does nothing.
        if (null == popupWindow || popupWindow.getContentView().getContext() != context) {
            // 一个自定义的布局，作为显示的内容
            View contentView = View.inflate(context, R.layout.popwindow_leveldescription, null);

            TabLayout tabLayout = (TabLayout) contentView.findViewById(R.id.tabLayout);
            ViewPager viewPager = (ViewPager) contentView.findViewById(R.id.viewPager);
            ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
            ivClose.setOnClickListener(v -> {
                dismissWindow();
            });

            //事故等级说明
            LinearLayout accidentGradeLayout = (LinearLayout) View.inflate(context, R.layout.fragment_accidentgrade, null);
            LinearLayout comprehensivelayout = (LinearLayout) View.inflate(context, R.layout.fragment_comprehensive_condition, null);
            LinearLayout ll_main =  (LinearLayout)comprehensivelayout.findViewById(R.id.ll_main);

            // The context must be an Activity, as the casts here and in backgroundAlpha require,
            // and both lists in the model must be non-null for these loops to run.
            for( LevelDescModel.AccidentGradesBean itemBean : model.getAccidentGrades()){
                View accidentGradeItem = ((Activity)context).getLayoutInflater()
                        .inflate(R.layout.accident_grade_item, null);

                TextView tv_level = (TextView)accidentGradeItem.findViewById(R.id.tv_level);
                tv_level.setText(itemBean.getGrade());
                // The grade text is also the key for its colour; Color.parseColor throws
                // IllegalArgumentException if the returned string is not a valid colour.
                tv_level.setTextColor(Color.parseColor(VehicleConditionHelper.getTextColorByName(itemBean.getGrade())));

                TextView tv_level_desc = (TextView)accidentGradeItem.findViewById(R.id.tv_level_desc);
                tv_level_desc.setText(itemBean.getDesc());

                // The note row keeps its layout default visibility unless the grade has a
                // non-empty note.
                if(!TextUtils.isEmpty(itemBean.getZhu())){
                    TextView tv_level_mark = (TextView)accidentGradeItem.findViewById(R.id.tv_level_mark);
                    tv_level_mark.setText(itemBean.getZhu());
                    tv_level_mark.setVisibility(View.VISIBLE);
                }

                accidentGradeLayout.addView(accidentGradeItem);
            }
            //综合车况说明
            for( LevelDescModel.CarConditionDescItemsBean itemBean : model.getCarConditionDescItems()){
                View comprehensiveConditionItem = ((Activity)context).getLayoutInflater()
                        .inflate(R.layout.comprehensive_condition_item, null);

                setTextView((TextView)comprehensiveConditionItem.findViewById(R.id.tv_title) , itemBean.getTitle() , null);
                // Each level label is passed as both the text and the colour key; the title and
                // the descriptions pass null and keep their default colour.
                setTextView((TextView)comprehensiveConditionItem.findViewById(R.id.tv_level_a) , "优" , "优");
                setTextView((TextView)comprehensiveConditionItem.findViewById(R.id.tv_level_a_desc) , itemBean.getGoodDesc() , null);

                setTextView((TextView)comprehensiveConditionItem.findViewById(R.id.tv_level_b) , "中" , "中");
                setTextView((TextView)comprehensiveConditionItem.findViewById(R.id.tv_level_b_desc) , itemBean.getInDesc() , null);

                setTextView((TextView)comprehensiveConditionItem.findViewById(R.id.tv_level_c) , "差" , "差");
                setTextView((TextView)comprehensiveConditionItem.findViewById(R.id.tv_level_c_desc) , itemBean.getBadDesc() , null);

                ll_main.addView(comprehensiveConditionItem);
            }
            //将两个view放入list
            ArrayList<String> titles = new ArrayList<>();
            ArrayList<View> list_views = new ArrayList<>();
            list_views.add(accidentGradeLayout);
            list_views.add(comprehensivelayout);

            // Titles are added in the same order as the pages because the tab loop below matches
            // them by index.
            titles.add("事故等级说明");
            titles.add("综合车况等级说明");

            //为ViewPager设置adapter
            viewPager.setAdapter(new DegreeStatementsTabAdapter(list_views));
            viewPager.setCurrentItem(0);
            viewPager.setOffscreenPageLimit(2);
            tabLayout.setupWithViewPager(viewPager);// 将TabLayout和ViewPager关联起来。
            // setupWithViewPager creates the tabs from the adapter, so the titles are set after
            // it; text set earlier would be lost when the tabs are recreated.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);// 获得每一个tab
                tab.setText(titles.get(i)); // 给每一个tab设置标题。
            }

            // The multiplication happens before the integer division: a 1920-pixel screen gives
            // 1920*3 = 5760, then 5760/4 = 1440.
            int height = ScreenUtils.getScreenHeight()* 3/4; // 屏幕高度的3/4
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            //点击外部pop消失
            popupWindow.setFocusable(true);
            //设置pop进出动画
            popupWindow.setAnimationStyle(R.style.selectcolor_popwindow_anim);

            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

            //设置pop关闭监听，用于改变背景透明度
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Runs on any dismissal, including the close icon; clearing the static field
                    // lets the next call build a fresh window.
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                    backgroundAlpha((Activity) context, 1f);
                }
            });

            // Dims the activity while the window is open; the listener above undoes this.
            backgroundAlpha((Activity) context, 0.5f);
        }
    }

    /**
     * A non-empty levelValue picks the text colour; null or empty leaves the current colour
     * unchanged.
     */
    private static void setTextView(TextView textView , String textValue , String levelValue){
        textView.setText(textValue);
        if(!TextUtils.isEmpty(levelValue)){
            textView.setTextColor(Color.parseColor(VehicleConditionHelper.getTextColorByName(levelValue)));
        }
    }

    /**
     * Does nothing unless a window is showing; clearing the field lets the next
     * popWindowBottomToTop call build a new window.
     */
    public static void dismissWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * @param bgAlpha 透明度
     */
    public static void backgroundAlpha(Activity context, float bgAlpha) {
        // Sets the alpha of the whole activity window and adds FLAG_DIM_BEHIND; 1f is fully opaque
        // and 0.5f is half transparent.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }



}
