/*
 * Shows a structure diagram of a car with 15 tappable markers, one dot and one text label per
 * part, and lets the user flip each part between normal and abnormal. Selection state lives in
 * selectList at indices 0 to 14. Every change goes through initSelectNum, which refreshes the two
 * "n/15" counters and writes the abnormal part numbers into slot 2 of
 * CarProblemIdentificationActivity.structrueList as a comma-separated list. onCreateView must run
 * first to bind the views and seed selectList. onWindowsFocus has to be called once the image is
 * laid out, since initView places every marker from the drawable's size and the image's screen
 * position. initView then rebuilds the marks from slot 2, so a stored "1,3," comes back as parts 1
 * and 3 marked abnormal.
 */
package com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing.CarProblemIdentificationActivity;
import com.garlanix.secondcar.dealer.utils.choosestyle.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：结构检查（PillarFragment）
 */
public class PillarFragment extends Fragment {
    /**
     * Supplies both inputs for marker placement: its drawable's bounds give the scale for every
     * coordinate, and its on-screen x gives the shared left offset.
     */
    @BindView(R.id.img_appearance)
    ImageView imgAppearance;
    /**
     * Parent of the overlay: each initView call adds 15 dots and then 15 labels here.
     */
    @BindView(R.id.rl_img)
    FrameLayout rlImg;
    /**
     * Shows the number of abnormal parts as "n/15"; only initSelectNum sets it.
     */
    @BindView(R.id.txt_abnormality)
    TextView txtAbnormality;
    /**
     * Shows the number of normal parts as "n/15"; it always equals 15 minus the abnormal count.
     */
    @BindView(R.id.txt_normal)
    TextView txtNormal;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    //存放小圆点选择状态
    private List<Boolean> selectList = new ArrayList<>();

    /**
     * Inflates the layout, binds the annotated fields and seeds the selection state. The overlay
     * is not built here, because its positions need a finished layout and a drawable with real
     * bounds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_pillar, container, false);
        // Binding must come before initSelectList, since the initSelectNum call inside it writes
        // to txtNormal and txtAbnormality.
        unbinder = ButterKnife.bind(this, view);
        initSelectList();
        return view;
    }

    /**
     * Appends 15 false entries, one per part, so that indices 0 to 14 exist for the get and set
     * calls; every loop and switch in this class touches only those 15 indices.
     */
    private void initSelectList() {
        for (int i = 0; i < 15; i++) {
            selectList.add(false);
        }
        // Shows the counters and rewrites slot 2 of structrueList from indices 0 to 14. On a first
        // view these are all false, giving "15/15" normal, "0/15" abnormal and an empty list in
        // slot 2.
        initSelectNum();
    }

    /**
     * Public entry point that builds the overlay. It needs the view created and imgAppearance laid
     * out with its drawable. Each call removes the dots and labels of the previous call, creates
     * another 15 dots and 15 labels, adds them to rlImg and replays slot 2 again.
     */
    public void onWindowsFocus() {
        // Drops the markers of an earlier call; the image stays as rlImg's first child.
        rlImg.removeViews(1, rlImg.getChildCount() - 1);
        // initView also replays the stored selection, so the new markers come back with the marks
        // saved in slot 2.
        initView();
    }

    /**
     * Builds 15 dot and label pairs, one per checked part, and wires them to one shared toggle
     * listener. It places each pair at fixed points on a 590 by 733 design grid scaled to the
     * drawable, adds them to rlImg, and then recolors them from slot 2 of structrueList. Pair N is
     * tied together only by view ids: label N has id N and dot N has id N + 15.
     */
    private void initView() {
        // Markers are created in code with the application context, so each initView call yields
        // new view objects. They are final so that the listener below can capture them.
        final ImageView dot1 = new ImageView(DealerApp.app);
        final ImageView dot2 = new ImageView(DealerApp.app);
        final ImageView dot3 = new ImageView(DealerApp.app);
        final ImageView dot4 = new ImageView(DealerApp.app);
        final ImageView dot5 = new ImageView(DealerApp.app);
        final ImageView dot6 = new ImageView(DealerApp.app);
        final ImageView dot7 = new ImageView(DealerApp.app);
        final ImageView dot8 = new ImageView(DealerApp.app);
        final ImageView dot9 = new ImageView(DealerApp.app);
        final ImageView dot10 = new ImageView(DealerApp.app);
        final ImageView dot11 = new ImageView(DealerApp.app);
        final ImageView dot12 = new ImageView(DealerApp.app);
        final ImageView dot13 = new ImageView(DealerApp.app);
        final ImageView dot14 = new ImageView(DealerApp.app);
        final ImageView dot15 = new ImageView(DealerApp.app);

        // Label N names the same part as dot N; the texts, ids and colors are set further down.
        final TextView label1 = new TextView(DealerApp.app);
        final TextView label2 = new TextView(DealerApp.app);
        final TextView label3 = new TextView(DealerApp.app);
        final TextView label4 = new TextView(DealerApp.app);
        final TextView label5 = new TextView(DealerApp.app);
        final TextView label6 = new TextView(DealerApp.app);
        final TextView label7 = new TextView(DealerApp.app);
        final TextView label8 = new TextView(DealerApp.app);
        final TextView label9 = new TextView(DealerApp.app);
        final TextView label10 = new TextView(DealerApp.app);
        final TextView label11 = new TextView(DealerApp.app);
        final TextView label12 = new TextView(DealerApp.app);
        final TextView label13 = new TextView(DealerApp.app);
        final TextView label14 = new TextView(DealerApp.app);
        final TextView label15 = new TextView(DealerApp.app);

        // One listener serves all 30 views and picks the part from the view id alone, so a tap on
        // a dot or on its label has the same effect. Each initView call creates a new listener
        // bound to that call's views.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Case N and case N + 15 share a branch because label N has id N and dot N has id
                // N + 15. For example, a tap on label 3 (id 3) or on dot 3 (id 18) toggles index
                // 2. An id outside 1 to 30 matches no case and changes nothing.
                switch (v.getId()) {
                    case 1:
                    case 16:
                        // Each branch flips one part. If the entry is false, the dot takes the
                        // abnormal drawable, the label turns color_red1 and the entry becomes
                        // true. A second tap restores the normal drawable and color_blue1 and sets
                        // the entry back to false.
                        if (!selectList.get(0)) {
                            dot1.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label1.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(0, true);
                        } else {
                            dot1.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label1.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(0, false);
                        }
                        // Recounting after every tap keeps the counters and slot 2 of
                        // structrueList in step with selectList at once, not just when the overlay
                        // is rebuilt.
                        initSelectNum();
                        break;
                    case 2:
                    case 17:
                        if (!selectList.get(1)) {
                            dot2.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label2.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(1, true);
                        } else {
                            dot2.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label2.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(1, false);
                        }
                        initSelectNum();
                        break;
                    case 3:
                    case 18:
                        if (!selectList.get(2)) {
                            dot3.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label3.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(2, true);
                        } else {
                            dot3.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label3.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(2, false);
                        }
                        initSelectNum();
                        break;
                    case 4:
                    case 19:
                        if (!selectList.get(3)) {
                            dot4.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label4.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(3, true);
                        } else {
                            dot4.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label4.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(3, false);
                        }
                        initSelectNum();
                        break;
                    case 5:
                    case 20:
                        if (!selectList.get(4)) {
                            dot5.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label5.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(4, true);
                        } else {
                            dot5.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label5.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(4, false);
                        }
                        initSelectNum();
                        break;
                    case 6:
                    case 21:
                        if (!selectList.get(5)) {
                            dot6.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label6.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(5, true);
                        } else {
                            dot6.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label6.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(5, false);
                        }
                        initSelectNum();
                        break;
                    case 7:
                    case 22:
                        if (!selectList.get(6)) {
                            dot7.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label7.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(6, true);
                        } else {
                            dot7.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label7.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(6, false);
                        }
                        initSelectNum();
                        break;
                    case 8:
                    case 23:
                        if (!selectList.get(7)) {
                            dot8.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label8.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(7, true);
                        } else {
                            dot8.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label8.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(7, false);
                        }
                        initSelectNum();
                        break;
                    case 9:
                    case 24:
                        if (!selectList.get(8)) {
                            dot9.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label9.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(8, true);
                        } else {
                            dot9.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label9.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(8, false);
                        }
                        initSelectNum();
                        break;
                    case 10:
                    case 25:
                        if (!selectList.get(9)) {
                            dot10.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label10.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(9, true);
                        } else {
                            dot10.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label10.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(9, false);
                        }
                        initSelectNum();
                        break;
                    case 11:
                    case 26:
                        if (!selectList.get(10)) {
                            dot11.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label11.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(10, true);
                        } else {
                            dot11.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label11.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(10, false);
                        }
                        initSelectNum();
                        break;
                    case 12:
                    case 27:
                        if (!selectList.get(11)) {
                            dot12.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label12.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(11, true);
                        } else {
                            dot12.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label12.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(11, false);
                        }
                        initSelectNum();
                        break;
                    case 13:
                    case 28:
                        if (!selectList.get(12)) {
                            dot13.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label13.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(12, true);
                        } else {
                            dot13.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label13.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(12, false);
                        }
                        initSelectNum();
                        break;
                    case 14:
                    case 29:
                        if (!selectList.get(13)) {
                            dot14.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label14.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(13, true);
                        } else {
                            dot14.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label14.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(13, false);
                        }
                        initSelectNum();
                        break;
                    case 15:
                    case 30:
                        if (!selectList.get(14)) {
                            dot15.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label15.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(14, true);
                        } else {
                            dot15.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label15.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(14, false);
                        }
                        initSelectNum();
                        break;
                }
            }
        };
        // The width and height of the drawable's bounds are the base that each grid fraction below
        // is multiplied by. Bounds still at zero size would make every fraction 0 and stack all
        // markers at the left offset with a top margin of 0.
        Drawable drawable = imgAppearance.getDrawable();
        Rect bounds = drawable.getBounds();
        //获取图片固有高宽
        int width = bounds.width();
        int height = bounds.height();
        //当前ImageView控件距离屏幕顶部和左侧的距离
        int[] locations = new int[2];
        // Fills locations with the image's x and y on screen. Only the x is used; the top margins
        // below are plain fractions of the height.
        imgAppearance.getLocationOnScreen(locations);
        //横向位置减去两个屏幕宽度
        int screenWidth = ((WindowManager) DealerApp.app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        // The shared left offset is the image's screen x minus two screen widths. For example, a
        // 1080 px wide screen and an image reported at x = 2190 give 2190 - 2160 = 30 px, which is
        // added to every marker's left margin.
        locations[0] -= screenWidth * 2;

        //在ImageView对应位置绘制小圆点
        //左前悬挂
        int ImageView_leftup_X = (int) (64.0 / 590 * width);
        int ImageView_leftup_Y = (int) (53.0 / 733 * height);
        //左前悬挂 Text 的 坐标
        int ImageView_L_T_leftup_X = (int) (24.0 / 590 * width);
        int ImageView_L_T_leftup_Y = (int) (13.0 / 733 * height);

        //右前悬挂
        int ImageView_rightup_X = (int) (495.0 / 590 * width);
        int ImageView_rightup_Y = (int) (77.0 / 733 * height);
        //右前悬挂 Text 的 坐标
        int ImageView_L_T_rightup_X = (int) (455.0 / 590 * width);
        int ImageView_L_T_rightup_Y = (int) (39.0 / 733 * height);

        //左A柱
        int ImageView_leftup_A_X = (int) (127.0 / 590 * width);
        int ImageView_leftup_A_Y = (int) (130.0 / 733 * height);
        //左A柱 Text 的坐标
        int ImageView_L_T_leftup_A_X = (int) (103.0 / 590 * width);
        int ImageView_L_T_leftup_A_Y = (int) (152.0 / 733 * height);

        //右A柱
        int ImageView_rightup_A_X = (int) (429.0 / 590 * width);
        //右A柱 Text 坐标
        int ImageView_L_T_rightup_A_X = (int) (405.0 / 590 * width);

        //左B柱
        int ImageView_leftup_B_X = (int) (115.0 / 590 * width);
        int ImageView_leftup_B_Y = (int) (246.0 / 733 * height);
        // Half grid units such as 90.5 work because the division and multiplication happen in
        // double before the cast.
        int ImageView_L_T_leftup_B_X = (int) (90.5 / 590 * width);
        int ImageView_L_T_leftup_B_Y = (int) (268.0 / 733 * height);

        //右B柱
        int ImageView_rightup_B_X = (int) (437.0 / 590 * width);
        //右B柱 Text 坐标
        int ImageView_L_T_rightup_B_X = (int) (412.5 / 590 * width);

        //左C柱
        int ImageView_leftup_C_X = (int) (129.0 / 590 * width);
        int ImageView_leftup_C_Y = (int) (340.0 / 733 * height);
        // The left C pillar label lies to the right of its dot (159 against 129 on the grid).
        // Every other left-side label lies to the left of its dot.
        int ImageView_L_T_leftup_C_X = (int) (159.0 / 590 * width);
        int ImageView_L_T_leftup_C_Y = (int) (330.0 / 733 * height);

        //右C柱
        int ImageView_rightup_C_Y = (int) (338.0 / 733 * height);
        //右C柱 Text 坐标
        int ImageView_L_T_rightup_C_X = (int) (351.0 / 590 * width);
        // The right C label has its own X and Y, while its dot below borrows the right A pillar's
        // X.
        int ImageView_L_T_rightup_C_Y = (int) (328.0 / 733 * height);

        //左后悬挂
        int ImageView_leftup_back_X = (int) (60.0 / 590 * width);
        int ImageView_leftup_back_Y = (int) (333.0 / 733 * height);
        //左后悬挂 左边Text 坐标
        int ImageView_L_T_leftup_back_X = (int) (22.0 / 590 * width);
        int ImageView_L_T_leftup_back_Y = (int) (357.0 / 733 * height);

        //右后悬挂
        int ImageView_rightup_back_X = (int) (494.0 / 590 * width);
        int ImageView_rightup_back_Y = (int) (332.0 / 733 * height);
        int ImageView_L_T_rightup_back_X = (int) (454.0 / 590 * width);
        int ImageView_L_T_rightup_back_Y = (int) (356.0 / 733 * height);

        //左前纵梁
        int ImageView_leftup_Principal_X = (int) (113.0 / 590 * width);
        int ImageView_leftup_Principal_Y = (int) (556.0 / 733 * height);
        int ImageView_L_T_leftup_Principal_X = (int) (75.0 / 590 * width);
        int ImageView_L_T_leftup_Principal_Y = (int) (580.0 / 733 * height);

        //左后纵梁
        int ImageView_leftup_back_Principal_Y = (int) (668.0 / 733 * height);
        // The left rear beam has only Y values of its own; its dot and label reuse the left front
        // beam's X values.
        int ImageView_L_T_leftup_back_Principal_Y = (int) (632.0 / 733 * height);

        //右前纵梁
        int ImageView_rightup_Principal_X = (int) (515.0 / 590 * width);
        int ImageView_rightup_Principal_Y = (int) (550.0 / 733 * height);
        //右前纵梁 右边Text 的 坐标
        int ImageView_L_T_rightup_Principal_X = (int) (477.0 / 590 * width);
        int ImageView_L_T_rightup_Principal_Y = (int) (510.0 / 733 * height);
        //右后纵梁
        int ImageView_rightup_back_Principal_X = (int) (529.0 / 590 * width);
        int ImageView_rightup_back_Principal_Y = (int) (678.0 / 733 * height);
        //右后纵梁 右侧Text 坐标
        int ImageView_L_T_rightup_back_Principal_X = (int) (489.0 / 590 * width);
        int ImageView_L_T_rightup_back_Principal_Y = (int) (702.0 / 733 * height);

        //行李箱底板
        int ImageView_rightup_back_bottom_Y = (int) (594.0 / 733 * height);
        //行李箱底板 Text 坐标
        int ImageView_L_T_rightup_back_bottom_X = (int) (445.0 / 590 * width);
        // 616 / 733.0 is still double division because one operand is a double, so this gives the
        // same kind of result as the neighbouring lines.
        int ImageView_L_T_rightup_back_bottom_Y = (int) (616 / 733.0 * height);

        // Every dot starts with the normal drawable, matching the all-false state selectList is
        // reset to before the replay.
        dot1.setBackgroundResource(R.drawable.appearence_dot_normal);
        dot2.setBackgroundResource(R.drawable.appearence_dot_normal);
        dot3.setBackgroundResource(R.drawable.appearence_dot_normal);
        dot4.setBackgroundResource(R.drawable.appearence_dot_normal);
        dot5.setBackgroundResource(R.drawable.appearence_dot_normal);
        dot6.setBackgroundResource(R.drawable.appearence_dot_normal);
        dot7.setBackgroundResource(R.drawable.appearence_dot_normal);
        dot8.setBackgroundResource(R.drawable.appearence_dot_normal);
        dot9.setBackgroundResource(R.drawable.appearence_dot_normal);
        dot10.setBackgroundResource(R.drawable.appearence_dot_normal);

        dot11.setBackgroundResource(R.drawable.appearence_dot_normal);
        dot12.setBackgroundResource(R.drawable.appearence_dot_normal);
        dot13.setBackgroundResource(R.drawable.appearence_dot_normal);
        dot14.setBackgroundResource(R.drawable.appearence_dot_normal);
        dot15.setBackgroundResource(R.drawable.appearence_dot_normal);

        // Dot ids 16 to 30 form the second id range that the listener maps to parts 1 to 15.
        dot1.setId(16);
        dot2.setId(17);
        dot3.setId(18);
        dot4.setId(19);
        dot5.setId(20);
        dot6.setId(21);
        dot7.setId(22);
        dot8.setId(23);
        dot9.setId(24);
        dot10.setId(25);
        dot11.setId(26);
        dot12.setId(27);
        dot13.setId(28);
        dot14.setId(29);
        dot15.setId(30);

        // Each dot registers the listener created in this initView call, whose captured views are
        // this call's dots and labels.
        dot1.setOnClickListener(onClickListener);
        dot2.setOnClickListener(onClickListener);
        dot3.setOnClickListener(onClickListener);
        dot4.setOnClickListener(onClickListener);
        dot5.setOnClickListener(onClickListener);
        dot6.setOnClickListener(onClickListener);
        dot7.setOnClickListener(onClickListener);
        dot8.setOnClickListener(onClickListener);
        dot9.setOnClickListener(onClickListener);
        dot10.setOnClickListener(onClickListener);
        dot11.setOnClickListener(onClickListener);
        dot12.setOnClickListener(onClickListener);
        dot13.setOnClickListener(onClickListener);
        dot14.setOnClickListener(onClickListener);
        dot15.setOnClickListener(onClickListener);

        //小圆点宽度
        int Dian_with = DisplayUtils.dpToPx(DealerApp.app, 9);

        //小圆点设置布局属性
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Dian_with, Dian_with);
        // Each dot needs its own LayoutParams because the margins differ. All of them are
        // Dian_with square, the result of DisplayUtils.dpToPx for 9.
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(Dian_with, Dian_with);
        FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(Dian_with, Dian_with);
        FrameLayout.LayoutParams params4 = new FrameLayout.LayoutParams(Dian_with, Dian_with);
        FrameLayout.LayoutParams params5 = new FrameLayout.LayoutParams(Dian_with, Dian_with);
        FrameLayout.LayoutParams params6 = new FrameLayout.LayoutParams(Dian_with, Dian_with);
        FrameLayout.LayoutParams params7 = new FrameLayout.LayoutParams(Dian_with, Dian_with);
        FrameLayout.LayoutParams params8 = new FrameLayout.LayoutParams(Dian_with, Dian_with);
        FrameLayout.LayoutParams params9 = new FrameLayout.LayoutParams(Dian_with, Dian_with);
        FrameLayout.LayoutParams params10 = new FrameLayout.LayoutParams(Dian_with, Dian_with);
        FrameLayout.LayoutParams params11 = new FrameLayout.LayoutParams(Dian_with, Dian_with);
        FrameLayout.LayoutParams params12 = new FrameLayout.LayoutParams(Dian_with, Dian_with);
        FrameLayout.LayoutParams params13 = new FrameLayout.LayoutParams(Dian_with, Dian_with);
        FrameLayout.LayoutParams params14 = new FrameLayout.LayoutParams(Dian_with, Dian_with);
        FrameLayout.LayoutParams params15 = new FrameLayout.LayoutParams(Dian_with, Dian_with);
        //设置距离父布局上边和左边的距离
        params.setMargins(locations[0] + ImageView_leftup_X, ImageView_leftup_Y, 0, 0);
        // The margins put a dot's top-left corner at the point, not its center: left is the shared
        // offset plus the scaled X, and top is the scaled Y alone. A FrameLayout child without a
        // gravity is laid out from the parent's top-left corner.
        params2.setMargins(locations[0] + ImageView_rightup_X, ImageView_rightup_Y, 0, 0);
        params3.setMargins(locations[0] + ImageView_leftup_A_X, ImageView_leftup_A_Y, 0, 0);
        // The right A pillar dot has its own X but reuses the left A pillar's Y, so the two sit
        // level.
        params4.setMargins(locations[0] + ImageView_rightup_A_X, ImageView_leftup_A_Y, 0, 0);
        params5.setMargins(locations[0] + ImageView_leftup_B_X, ImageView_leftup_B_Y, 0, 0);
        // Likewise, the right B pillar dot reuses the left B pillar's Y.
        params6.setMargins(locations[0] + ImageView_rightup_B_X, ImageView_leftup_B_Y, 0, 0);
        params7.setMargins(locations[0] + ImageView_leftup_C_X, ImageView_leftup_C_Y, 0, 0);
        // The right C pillar dot takes the right A pillar's X together with the right C Y.
        params8.setMargins(locations[0] + ImageView_rightup_A_X, ImageView_rightup_C_Y, 0, 0);
        params9.setMargins(locations[0] + ImageView_leftup_back_X, ImageView_leftup_back_Y, 0, 0);
        params10.setMargins(locations[0] + ImageView_rightup_back_X, ImageView_rightup_back_Y, 0, 0);
        params11.setMargins(locations[0] + ImageView_leftup_Principal_X, ImageView_leftup_Principal_Y, 0, 0);
        params12.setMargins(locations[0] + ImageView_rightup_Principal_X, ImageView_rightup_Principal_Y, 0, 0);
        // The left rear beam dot shares the left front beam's X and uses the rear Y.
        params13.setMargins(locations[0] + ImageView_leftup_Principal_X, ImageView_leftup_back_Principal_Y, 0, 0);
        params14.setMargins(locations[0] + ImageView_rightup_back_Principal_X, ImageView_rightup_back_Principal_Y, 0, 0);
        // The trunk floor dot shares the right front suspension's X and uses its own Y.
        params15.setMargins(locations[0] + ImageView_rightup_X, ImageView_rightup_back_bottom_Y, 0, 0);

        // The LayoutParams are attached before addView, so each child joins rlImg already carrying
        // its margins.
        dot1.setLayoutParams(params);
        dot2.setLayoutParams(params2);
        dot3.setLayoutParams(params3);
        dot4.setLayoutParams(params4);
        dot5.setLayoutParams(params5);
        dot6.setLayoutParams(params6);
        dot7.setLayoutParams(params7);
        dot8.setLayoutParams(params8);
        dot9.setLayoutParams(params9);
        dot10.setLayoutParams(params10);
        dot11.setLayoutParams(params11);
        dot12.setLayoutParams(params12);
        dot13.setLayoutParams(params13);
        dot14.setLayoutParams(params14);
        dot15.setLayoutParams(params15);


        // Dots go in before labels, so a label that overlaps a dot is drawn on top of it.
        rlImg.addView(dot1);
        rlImg.addView(dot2);
        rlImg.addView(dot3);
        rlImg.addView(dot4);
        rlImg.addView(dot5);
        rlImg.addView(dot6);
        rlImg.addView(dot7);
        rlImg.addView(dot8);
        rlImg.addView(dot9);
        rlImg.addView(dot10);

        rlImg.addView(dot11);
        rlImg.addView(dot12);
        rlImg.addView(dot13);
        rlImg.addView(dot14);
        rlImg.addView(dot15);


        //左前悬挂文本TXT
        label1.setText("左前悬挂");
        // The label texts follow the dot order, left before right in each pair: front suspensions,
        // A, B and C pillars, rear suspensions, front beams, rear beams, then the trunk floor. The
        // part numbers stored in slot 2 use this same order.
        label2.setText("右前悬挂");
        label3.setText("左A柱");
        label4.setText("右A柱");
        label5.setText("左B柱");
        label6.setText("右B柱");
        label7.setText("左C柱");
        label8.setText("右C柱");
        label9.setText("左后悬挂");
        label10.setText("右后悬挂");
        label11.setText("左前纵梁");
        label12.setText("右前纵梁");
        label13.setText("左后纵梁");
        label14.setText("右后纵梁");
        label15.setText("行李箱底板");

        // Label ids 1 to 15 form the first id range the listener maps to parts. Label N and dot N
        // must keep ids N and N + 15 so that a tap on either toggles the same part.
        label1.setId(1);
        label2.setId(2);
        label3.setId(3);
        label4.setId(4);
        label5.setId(5);
        label6.setId(6);
        label7.setId(7);
        label8.setId(8);
        label9.setId(9);
        label10.setId(10);
        label11.setId(11);
        label12.setId(12);
        label13.setId(13);
        label14.setId(14);
        label15.setId(15);

        // Labels start in color_blue1, the same color the listener uses for a normal part.
        label1.setTextColor(getResources().getColor(R.color.color_blue1));
        label2.setTextColor(getResources().getColor(R.color.color_blue1));
        label3.setTextColor(getResources().getColor(R.color.color_blue1));
        label4.setTextColor(getResources().getColor(R.color.color_blue1));
        label5.setTextColor(getResources().getColor(R.color.color_blue1));
        label6.setTextColor(getResources().getColor(R.color.color_blue1));
        label7.setTextColor(getResources().getColor(R.color.color_blue1));
        label8.setTextColor(getResources().getColor(R.color.color_blue1));
        label9.setTextColor(getResources().getColor(R.color.color_blue1));
        label10.setTextColor(getResources().getColor(R.color.color_blue1));
        label11.setTextColor(getResources().getColor(R.color.color_blue1));
        label12.setTextColor(getResources().getColor(R.color.color_blue1));
        label13.setTextColor(getResources().getColor(R.color.color_blue1));
        label14.setTextColor(getResources().getColor(R.color.color_blue1));
        label15.setTextColor(getResources().getColor(R.color.color_blue1));

        // TextView.setTextSize with a plain number uses scaled pixels, so the labels follow the
        // user's font size setting.
        label1.setTextSize(12);
        label2.setTextSize(12);
        label3.setTextSize(12);
        label4.setTextSize(12);
        label5.setTextSize(12);
        label6.setTextSize(12);
        label7.setTextSize(12);
        label8.setTextSize(12);
        label9.setTextSize(12);
        label10.setTextSize(12);
        label11.setTextSize(12);
        label12.setTextSize(12);
        label13.setTextSize(12);
        label14.setTextSize(12);
        label15.setTextSize(12);

        // Labels register the same listener as the dots, so tapping the text is a second way to
        // toggle the part.
        label1.setOnClickListener(onClickListener);
        label2.setOnClickListener(onClickListener);
        label3.setOnClickListener(onClickListener);
        label4.setOnClickListener(onClickListener);
        label5.setOnClickListener(onClickListener);
        label6.setOnClickListener(onClickListener);
        label7.setOnClickListener(onClickListener);
        label8.setOnClickListener(onClickListener);
        label9.setOnClickListener(onClickListener);
        label10.setOnClickListener(onClickListener);
        label11.setOnClickListener(onClickListener);
        label12.setOnClickListener(onClickListener);
        label13.setOnClickListener(onClickListener);
        label14.setOnClickListener(onClickListener);
        label15.setOnClickListener(onClickListener);

        // Labels wrap their text, so their size depends on the string and the text size, not on
        // the image scale.
        FrameLayout.LayoutParams paramsL1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams paramsL2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams paramsL3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams paramsL4 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams paramsL5 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams paramsL6 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams paramsL7 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams paramsL8 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams paramsL9 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams paramsL10 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams paramsL11 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams paramsL12 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams paramsL13 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams paramsL14 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams paramsL15 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置距离父布局上边和左边的距离
        paramsL1.setMargins(locations[0] + ImageView_L_T_leftup_X, ImageView_L_T_leftup_Y, 0, 0);
        // Label margins work like the dot margins: the offset plus the scaled X on the left, and
        // the scaled Y on top.
        paramsL2.setMargins(locations[0] + ImageView_L_T_rightup_X, ImageView_L_T_rightup_Y, 0, 0);
        paramsL3.setMargins(locations[0] + ImageView_L_T_leftup_A_X, ImageView_L_T_leftup_A_Y, 0, 0);
        // The right A label reuses the left A label's Y.
        paramsL4.setMargins(locations[0] + ImageView_L_T_rightup_A_X, ImageView_L_T_leftup_A_Y, 0, 0);
        paramsL5.setMargins(locations[0] + ImageView_L_T_leftup_B_X, ImageView_L_T_leftup_B_Y, 0, 0);
        // The right B label reuses the left B label's Y.
        paramsL6.setMargins(locations[0] + ImageView_L_T_rightup_B_X, ImageView_L_T_leftup_B_Y, 0, 0);
        paramsL7.setMargins(locations[0] + ImageView_L_T_leftup_C_X, ImageView_L_T_leftup_C_Y, 0, 0);
        paramsL8.setMargins(locations[0] + ImageView_L_T_rightup_C_X, ImageView_L_T_rightup_C_Y, 0, 0);
        paramsL9.setMargins(locations[0] + ImageView_L_T_leftup_back_X, ImageView_L_T_leftup_back_Y, 0, 0);
        paramsL10.setMargins(locations[0] + ImageView_L_T_rightup_back_X, ImageView_L_T_rightup_back_Y, 0, 0);
        paramsL11.setMargins(locations[0] + ImageView_L_T_leftup_Principal_X, ImageView_L_T_leftup_Principal_Y, 0, 0);
        paramsL12.setMargins(locations[0] + ImageView_L_T_rightup_Principal_X, ImageView_L_T_rightup_Principal_Y, 0, 0);
        // Label 13 uses label 11's X with the rear Y.
        paramsL13.setMargins(locations[0] + ImageView_L_T_leftup_Principal_X, ImageView_L_T_leftup_back_Principal_Y, 0, 0);
        paramsL14.setMargins(locations[0] + ImageView_L_T_rightup_back_Principal_X, ImageView_L_T_rightup_back_Principal_Y, 0, 0);
        paramsL15.setMargins(locations[0] + ImageView_L_T_rightup_back_bottom_X, ImageView_L_T_rightup_back_bottom_Y, 0, 0);

        label1.setLayoutParams(paramsL1);
        label2.setLayoutParams(paramsL2);
        label3.setLayoutParams(paramsL3);
        label4.setLayoutParams(paramsL4);
        label5.setLayoutParams(paramsL5);
        label6.setLayoutParams(paramsL6);
        label7.setLayoutParams(paramsL7);
        label8.setLayoutParams(paramsL8);
        label9.setLayoutParams(paramsL9);
        label10.setLayoutParams(paramsL10);
        label11.setLayoutParams(paramsL11);
        label12.setLayoutParams(paramsL12);
        label13.setLayoutParams(paramsL13);
        label14.setLayoutParams(paramsL14);
        label15.setLayoutParams(paramsL15);

        // Labels are added after all the dots, so rlImg ends with the image, 15 dots and 15 labels
        // in that order. The next onWindowsFocus removes all 30 markers.
        rlImg.addView(label1);
        rlImg.addView(label2);
        rlImg.addView(label3);
        rlImg.addView(label4);
        rlImg.addView(label5);
        rlImg.addView(label6);

        rlImg.addView(label7);
        rlImg.addView(label8);
        rlImg.addView(label9);
        rlImg.addView(label10);
        rlImg.addView(label11);
        rlImg.addView(label12);

        rlImg.addView(label13);
        rlImg.addView(label14);
        rlImg.addView(label15);


        // Slot 2 holds the abnormal part numbers that initSelectNum last wrote, such as "1,3,".
        String str = CarProblemIdentificationActivity.structrueList.get(2);
        // Clearing makes selectList match the new views, which all start normal. A true left over
        // from before would make the first stored number flip that part back to normal instead of
        // marking it.
        for (int i = 0; i < 15; i++) {
            selectList.set(i, false);
        }
        // String.split drops trailing empty strings, so "1,3," gives ["1", "3"]. An empty string
        // gives one empty element, which the check below skips.
        String[] split = str.split(",");
        for (int i = 0; i < split.length; i++) {
            // Integer.valueOf throws NumberFormatException for anything that is not a plain
            // integer, such as " 3" with a leading space.
            if (!TextUtils.isEmpty(split[i])) {
                // Entries use the same mapping as the click listener: N and N + 15 both select
                // part N, and numbers outside 1 to 30 are ignored. Each entry flips the state,
                // starting from the cleared selectList. So a number listed twice, or both N and
                // N + 15, leaves the part unmarked.
                // initSelectNum runs after the loop, so the counters and slot 2 follow the
                // replayed marks.
                switch (Integer.valueOf(split[i])) {
                    case 1:
                    case 16:
                        if (!selectList.get(0)) {
                            dot1.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label1.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(0, true);
                        } else {
                            dot1.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label1.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(0, false);
                        }
                        break;
                    case 2:
                    case 17:
                        if (!selectList.get(1)) {
                            dot2.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label2.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(1, true);
                        } else {
                            dot2.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label2.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(1, false);
                        }
                        break;
                    case 3:
                    case 18:
                        if (!selectList.get(2)) {
                            dot3.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label3.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(2, true);
                        } else {
                            dot3.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label3.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(2, false);
                        }
                        break;
                    case 4:
                    case 19:
                        if (!selectList.get(3)) {
                            dot4.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label4.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(3, true);
                        } else {
                            dot4.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label4.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(3, false);
                        }
                        break;
                    case 5:
                    case 20:
                        if (!selectList.get(4)) {
                            dot5.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label5.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(4, true);
                        } else {
                            dot5.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label5.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(4, false);
                        }
                        break;
                    case 6:
                    case 21:
                        if (!selectList.get(5)) {
                            dot6.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label6.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(5, true);
                        } else {
                            dot6.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label6.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(5, false);
                        }
                        break;
                    case 7:
                    case 22:
                        if (!selectList.get(6)) {
                            dot7.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label7.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(6, true);
                        } else {
                            dot7.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label7.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(6, false);
                        }
                        break;
                    case 8:
                    case 23:
                        if (!selectList.get(7)) {
                            dot8.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label8.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(7, true);
                        } else {
                            dot8.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label8.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(7, false);
                        }
                        break;
                    case 9:
                    case 24:
                        if (!selectList.get(8)) {
                            dot9.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label9.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(8, true);
                        } else {
                            dot9.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label9.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(8, false);
                        }
                        break;
                    case 10:
                    case 25:
                        if (!selectList.get(9)) {
                            dot10.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label10.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(9, true);
                        } else {
                            dot10.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label10.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(9, false);
                        }
                        break;
                    case 11:
                    case 26:
                        if (!selectList.get(10)) {
                            dot11.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label11.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(10, true);
                        } else {
                            dot11.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label11.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(10, false);
                        }
                        break;
                    case 12:
                    case 27:
                        if (!selectList.get(11)) {
                            dot12.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label12.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(11, true);
                        } else {
                            dot12.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label12.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(11, false);
                        }
                        break;
                    case 13:
                    case 28:
                        if (!selectList.get(12)) {
                            dot13.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label13.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(12, true);
                        } else {
                            dot13.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label13.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(12, false);
                        }
                        break;
                    case 14:
                    case 29:
                        if (!selectList.get(13)) {
                            dot14.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label14.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(13, true);
                        } else {
                            dot14.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label14.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(13, false);
                        }
                        break;
                    case 15:
                    case 30:
                        if (!selectList.get(14)) {
                            dot15.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label15.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(14, true);
                        } else {
                            dot15.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label15.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(14, false);
                        }
                        break;
                }
            }
        }
        initSelectNum();
    }


    /**
     * 初始化正常和异常的数据
     */
    private void initSelectNum() {
        // Rebuilds all derived state from selectList: it counts normal and abnormal parts, shows
        // both counts, and stores the abnormal part numbers in slot 2. It runs on view creation,
        // after each tap and after each replay, so callers never adjust the counters themselves.
        StringBuilder abSb = new StringBuilder();
        int abnormalCount = 0;
        int normalCount = 0;
        // Only indices 0 to 14 are visited, one per part. For example, true at indices 0 and 2
        // gives abnormalCount 2, normalCount 13 and the text "1,3,".
        for (int i = 0; i < 15; i++) {
            if (selectList.get(i)) {
                if ("16".equals(abSb.toString())) {
                    abSb.replace(0, abSb.toString().length(), "");
                }
                abnormalCount++;
                // Part numbers are 1-based (index + 1) and each is followed by a comma, so the
                // stored text ends with a comma whenever any part is abnormal.
                abSb.append((i + 1) + ",");
            } else {
                normalCount++;
            }
        }

        if (TextUtils.isEmpty(abSb)) {
            abSb.append("");
        }
        // The two counts always add up to 15, since each index falls into exactly one branch.
        txtNormal.setText(normalCount + "/15");
        txtAbnormality.setText(abnormalCount + "/15");

        // The format written here, numbers 1 to 15 each followed by a comma, is what initView's
        // replay parses, so stored numbers always hit the first id range of its switch.
        CarProblemIdentificationActivity.structrueList.set(2, abSb.toString());

    }

    /**
     * Releases the ButterKnife bindings when the fragment's view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are cleared, so initSelectNum and onWindowsFocus must
        // not run until onCreateView binds a new view.
        unbinder.unbind();
    }
}
