/*
 * Shows a car-body diagram on which the user marks each of 13 exterior panels as normal or
 * abnormal, and keeps the marks as a comma-separated string in slot 0 of
 * CarProblemIdentificationActivity.structrueList. onCreateView binds the layout and fills
 * selectList with 13 false flags. When onWindowsFocus is called after layout, initView adds a dot
 * and a text label for each panel, placed by scaling fixed coordinates from a 548 by 764 reference
 * image to the drawable's bounds. Dots and labels share one click listener that flips the panel's
 * flag, recolours both views and calls initSelectNum, which recounts the flags into the two
 * counter texts and writes the string back. initView also reads that string so earlier marks show
 * again, and the bound views are only usable between onCreateView and onDestroyView.
 */
package com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class AppearanceFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.img_appearance)
    ImageView imgAppearance;
    /**
     * Container for the diagram; initView adds 26 children to it, so the margins given to the
     * markers are offsets inside this FrameLayout.
     */
    @BindView(R.id.rlImg)
    FrameLayout rlImg;
    /**
     * Both counter texts are rewritten by initSelectNum as count/13, for example 11/13 normal and
     * 2/13 abnormal when two panels are flagged.
     */
    @BindView(R.id.txt_normal)
    TextView txtNormal;
    @BindView(R.id.txt_abnormality)
    TextView txtAbnormality;

    /**
     * One flag per panel, where index n is panel number n+1 in the order of the labels, and true
     * means marked abnormal. Index 0 belongs to the label with id 1 and the dot with id 14. The
     * code reads only indices 0 to 12.
     */
    private List<Boolean> selectList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_appearance, container, false);
        // Binding must happen before initSelectList, because initSelectNum writes to txtNormal and
        // txtAbnormality.
        unbinder = ButterKnife.bind(this, view);
        initSelectList();
        return view;
    }


    /**
     * Appends 13 false flags, one per panel, then refreshes the counters from them. initView and
     * the click listener call selectList.set on indices 0 to 12, which needs these entries to
     * exist already, so this must run before onWindowsFocus.
     */
    private void initSelectList() {
        for (int i = 0;i<13;i++){
            selectList.add(false);
        }
        // With the first 13 flags all false, the counters start at 13/13 normal and 0/13 abnormal.
        initSelectNum();
    }

    /**
     * Markers are placed by initView, which needs the image's drawable bounds and screen position.
     * Those values only exist after layout, so this hook is used instead of onCreateView. Each
     * call replaces the 26 views of the previous call with a new set.
     */
    public void onWindowsFocus() {
        // Drops the markers of an earlier call; the image stays as rlImg's first child.
        rlImg.removeViews(1, rlImg.getChildCount() - 1);
        initView();
    }


    /**
     * Builds the 13 dot and 13 label views for the panels, places them over the image, wires them
     * to one click listener and applies the marks saved in structrueList slot 0. Precondition:
     * imgAppearance has a drawable and has been laid out, since both its bounds and its screen
     * position feed every margin below.
     */
    private void initView() {
        // The views are created with the application context and kept as final locals, so the
        // anonymous listener below reaches exactly the set built by this call.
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
        // Label n and dot n belong to the same panel; only the ids set further down and the case
        // labels of the listener tie them together.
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

        // The width and height of this drawable's bounds are the scale base for every coordinate
        // computed below.
        Drawable drawable = imgAppearance.getDrawable();
        // One listener serves all 26 views, and the view id picks the panel. Label ids run 1 to 13
        // and dot ids 14 to 26, so label k and dot k+13 both toggle slot k-1. Each branch flips
        // the flag, sets the dot to the abnormal or normal drawable and the label to color_red1 or
        // color_blue1 to match, then calls initSelectNum so the counters and the saved string
        // follow each tap.
        final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: tapping the label with id 3 or the dot with id 16 while slot 2 is false
                // sets it true, switches dot3 to the abnormal drawable and label3 to red. If that
                // is the only flagged panel, initSelectNum then shows 12/13 and 1/13 and saves
                // "3,". A second tap reverses all three. Ids outside 1 to 26 match no case and do
                // nothing.
                switch (v.getId()) {
                    //前保险杠
                    case 1:
                    case 14:
                        // The dot, the label and the flag of a panel change together in one
                        // branch, so the three stay in step.
                        if (!selectList.get(0)){
                            dot1.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label1.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(0,true);
                        }else {
                            dot1.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label1.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(0,false);
                        }
                        // The call sits inside each case, not after the switch, so a click on an
                        // id with no case leaves the counters and the saved string untouched.
                        initSelectNum();
                        break;
                    //后保险杠
                    case 2:
                    case 15:
                        if (!selectList.get(1)){
                            dot2.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label2.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(1,true);
                        }else {
                            dot2.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label2.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(1,false);
                        }
                        initSelectNum();
                        break;
                    //左前翼子板
                    case 3:
                    case 16:
                        if (!selectList.get(2)){
                            dot3.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label3.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(2,true);
                        }else {
                            dot3.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label3.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(2,false);
                        }
                        initSelectNum();
                        break;
                    //右前翼子板
                    case 4:
                    case 17:
                        if (!selectList.get(3)){
                            dot4.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label4.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(3,true);
                        }else {
                            dot4.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label4.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(3,false);
                        }
                        initSelectNum();
                        break;
                    //机舱盖
                    case 5:
                    case 18:
                        if (!selectList.get(4)){
                            dot5.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label5.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(4,true);
                        }else {
                            dot5.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label5.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(4,false);
                        }
                        initSelectNum();
                        break;
                    //左前车门
                    case 6:
                    case 19:
                        if (!selectList.get(5)){
                            dot6.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label6.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(5,true);
                        }else {
                            dot6.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label6.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(5,false);
                        }
                        initSelectNum();
                        break;
                    //右前车门
                    case 7:
                    case 20:
                        if (!selectList.get(6)){
                            dot7.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label7.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(6,true);
                        }else {
                            dot7.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label7.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(6,false);
                        }
                        initSelectNum();
                        break;
                    //车顶
                    case 8:
                    case 21:
                        if (!selectList.get(7)){
                            dot8.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label8.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(7,true);
                        }else {
                            dot8.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label8.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(7,false);
                        }
                        initSelectNum();
                        break;
                    //左后车门
                    case 9:
                    case 22:
                        if (!selectList.get(8)){
                            dot9.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label9.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(8,true);
                        }else {
                            dot9.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label9.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(8,false);
                        }
                        initSelectNum();
                        break;
                    //右后车门
                    case 10:
                    case 23:
                        if (!selectList.get(9)){
                            dot10.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label10.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(9,true);
                        }else {
                            dot10.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label10.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(9,false);
                        }
                        initSelectNum();
                        break;
                    //左后翼子板
                    case 11:
                    case 24:
                        if (!selectList.get(10)){
                            dot11.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label11.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(10,true);
                        }else {
                            dot11.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label11.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(10,false);
                        }
                        initSelectNum();
                        break;
                    //右后翼子板
                    case 12:
                    case 25:
                        if (!selectList.get(11)){
                            dot12.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label12.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(11,true);
                        }else {
                            dot12.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label12.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(11,false);
                        }
                        initSelectNum();
                        break;
                    //行李箱盖
                    case 13:
                    case 26:
                        if (!selectList.get(12)){
                            dot13.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            label13.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(12,true);
                        }else {
                            dot13.setBackgroundResource(R.drawable.appearence_dot_normal);
                            label13.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(12,false);
                        }
                        initSelectNum();
                        break;
                }
            }
        };

        //图片放大缩小后的宽度
        int minpicwidth = drawable.getBounds().width();
        int minpicheight = drawable.getBounds().height();

        //取到 imageview中图片的坐标xy
        int location[] = new int[2];
        // location[0] is the image's x position on screen. It is added to every left margin below,
        // while the top margins use the scaled y alone.
        imgAppearance.getLocationOnScreen(location);
        //原始图片的宽高
        int width = 548;
        int height = 764;
        // Scale factors from reference space to the drawable's bounds. Example: bounds of 1096 by
        // 1528 give i = 2.0 and j = 2.0, so pic1_x = (int)(266 * 2.0) = 532 and pic1_y = (int)(4 *
        // 2.0) = 8. The int casts truncate, so at fractional scales a position can fall up to one
        // pixel short.
        double i = (double) minpicwidth / width;
        double j = (double) minpicheight / height;

        // Several of these variables place more than one dot: pic1_x sets the left of dots 1, 2, 5
        // and 13, pic3_x dots 4 and 12, and pic5_x dots 7 and 10. The names do not follow dot
        // numbers. For example, pic4_y is the top of dot 5 and pic4_x the left of dots 6 and 9, so
        // check the setMargins lines before editing a value.
        int pic1_x = (int) (266 * i);
        int pic1_y = (int) (4 * j);
        // pic1_y2 is the top of dot 2, at 734 of the 764 reference units, near the bottom edge of
        // the diagram.
        int pic1_y2 = (int) (734 * j);
        int pic2_x = (int) (96 * i);
        int pic2_y = (int) (154 * j);
        int pic3_x = (int) (434 * i);
        int pic4_y = (int) (96 * j);
        int pic4_x = (int) (68 * i);

        int pic5_y = (int) (280 * j);
        int pic5_x = (int) (462 * i);

        int pic6_x = (int) (268 * i);
        int pic6_y = (int) (396 * j);

        int pic7_y = (int) (416 * j);
        int pic7_x = (int) (98 * i);

        int pic8_y = (int) (586 * j);

        int pic9_y = (int) (636 * j);
        // Every dot starts with the normal drawable; the marks saved in structrueList slot 0 are
        // applied at the end of this method, once all the views exist.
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
        // Dot ids 14 to 26 follow the label ids 1 to 13, so each case pair in the switches (1 and
        // 14, 2 and 15, and so on) sends both views of a panel to one branch. Changing either
        // range means changing every case pair in both switches.
        dot1.setId(14);
        dot2.setId(15);
        dot3.setId(16);
        dot4.setId(17);
        dot5.setId(18);
        dot6.setId(19);
        dot7.setId(20);
        dot8.setId(21);
        dot9.setId(22);
        dot10.setId(23);
        dot11.setId(24);
        dot12.setId(25);
        dot13.setId(26);

        // Dots get the same listener as the labels, so a tap on either view of a panel toggles it.
        dot1.setOnClickListener(clickListener);
        dot2.setOnClickListener(clickListener);
        dot3.setOnClickListener(clickListener);
        dot4.setOnClickListener(clickListener);
        dot5.setOnClickListener(clickListener);
        dot6.setOnClickListener(clickListener);
        dot7.setOnClickListener(clickListener);
        dot8.setOnClickListener(clickListener);
        dot9.setOnClickListener(clickListener);
        dot10.setOnClickListener(clickListener);
        dot11.setOnClickListener(clickListener);
        dot12.setOnClickListener(clickListener);
        dot13.setOnClickListener(clickListener);

        // r, from DisplayUtils.dpToPx with 9, is both the width and the height of every dot. Each
        // dot is therefore square, and its margins fix its top-left corner, not its centre.
        int r = DisplayUtils.dpToPx(DealerApp.app, 9);
        // Each dot needs its own LayoutParams object because each gets different margins.
        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(r, r);
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(r, r);
        FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams(r, r);
        FrameLayout.LayoutParams lp4 = new FrameLayout.LayoutParams(r, r);
        FrameLayout.LayoutParams lp5 = new FrameLayout.LayoutParams(r, r);
        FrameLayout.LayoutParams lp6 = new FrameLayout.LayoutParams(r, r);
        FrameLayout.LayoutParams lp7 = new FrameLayout.LayoutParams(r, r);
        FrameLayout.LayoutParams lp8 = new FrameLayout.LayoutParams(r, r);
        FrameLayout.LayoutParams lp9 = new FrameLayout.LayoutParams(r, r);
        FrameLayout.LayoutParams lp10 = new FrameLayout.LayoutParams(r, r);
        FrameLayout.LayoutParams lp11 = new FrameLayout.LayoutParams(r, r);
        FrameLayout.LayoutParams lp12 = new FrameLayout.LayoutParams(r, r);
        FrameLayout.LayoutParams lp13 = new FrameLayout.LayoutParams(r, r);

        // Dots that share a variable line up. Dots 1 and 2 share x and differ only in y (4 and 734
        // in reference units), while dots 3 and 4 share y and differ only in x (96 and 434).
        lp1.setMargins(location[0] + pic1_x, pic1_y, 0, 0);
        lp2.setMargins(location[0] + pic1_x, pic1_y2, 0, 0);
        lp3.setMargins(location[0] + pic2_x, pic2_y, 0, 0);
        lp4.setMargins(location[0] + pic3_x, pic2_y, 0, 0);
        lp5.setMargins(location[0] + pic1_x, pic4_y, 0, 0);

        lp6.setMargins(location[0] + pic4_x, pic5_y, 0, 0);
        lp7.setMargins(location[0] + pic5_x, pic5_y, 0, 0);

        lp8.setMargins(location[0] + pic6_x, pic6_y, 0, 0);

        lp9.setMargins(location[0] + pic4_x, pic7_y, 0, 0);

        lp10.setMargins(location[0] + pic5_x, pic7_y, 0, 0);

        lp11.setMargins(location[0] + pic7_x, pic8_y, 0, 0);
        lp12.setMargins(location[0] + pic3_x, pic8_y, 0, 0);
        lp13.setMargins(location[0] + pic1_x, pic9_y, 0, 0);

        dot1.setLayoutParams(lp1);
        dot2.setLayoutParams(lp2);
        dot3.setLayoutParams(lp3);
        dot4.setLayoutParams(lp4);
        dot5.setLayoutParams(lp5);
        dot6.setLayoutParams(lp6);
        dot7.setLayoutParams(lp7);
        dot8.setLayoutParams(lp8);
        dot9.setLayoutParams(lp9);
        dot10.setLayoutParams(lp10);
        dot11.setLayoutParams(lp11);
        dot12.setLayoutParams(lp12);
        dot13.setLayoutParams(lp13);

        // FrameLayout draws later children on top. The dots are added before the labels, so where
        // a label overlaps a dot the label is drawn above it.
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

        //绑定标签的坐标数值
        int label1_x = (int) (226 * i);
        // Each label sits 22 reference units below its dot: label1_y is 26 against pic1_y 4,
        // label2_y is 756 against 734, and label3_y is 176 against 154. At j = 2.0 that gap
        // becomes 44 pixels.
        int label1_y = (int) (26 * j);
        int label2_y = (int) (756 * j);
        int label3_x = (int) (44 * i);
        int label3_y = (int) (176 * j);
        int label4_x = (int) (382 * i);
        int label5_x = (int) (238 * i);
        int label5_y = (int) (118 * j);
        int label6_x = (int) (28 * i);
        int label6_y = (int) (302 * j);
        int label7_x = (int) (422 * i);
        int label8_y = (int) (418 * j);
        int label8_x = (int) (46 * i);

        int label9_y = (int) (438 * j);
        int label10_y = (int) (608 * j);
        int label10_x = (int) (252 * i);

        int label11_y = (int) (658 * j);

        // Panel names in the same order as selectList: front bumper, rear bumper, left front
        // fender, right front fender, engine hood, left front door, right front door, roof, left
        // rear door, right rear door, left rear fender, right rear fender, trunk lid.
        label1.setText("前保险杠");
        label2.setText("后保险杠");
        label3.setText("左前翼子板");
        label4.setText("右前翼子板");
        label5.setText("机舱盖");
        label6.setText("左前车门");
        label7.setText("右前车门");
        label8.setText("车顶");
        label9.setText("左后车门");
        label10.setText("右后车门");
        label11.setText("左后翼子板");
        label12.setText("右后翼子板");
        label13.setText("行李箱盖");

        // Label ids 1 to 13 equal the panel numbers that initSelectNum writes to structrueList, so
        // a saved "5" and a tap on label 5 reach the same branch.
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

        // color_blue1 marks a normal panel and color_red1 an abnormal one, matching the two dot
        // drawables; the labels start blue, like the dots.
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

        // setTextSize with a single float takes scaled-pixel units, so the label size follows the
        // system font scale.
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


        label1.setOnClickListener(clickListener);
        label2.setOnClickListener(clickListener);
        label3.setOnClickListener(clickListener);
        label4.setOnClickListener(clickListener);
        label5.setOnClickListener(clickListener);
        label6.setOnClickListener(clickListener);
        label7.setOnClickListener(clickListener);
        label8.setOnClickListener(clickListener);
        label9.setOnClickListener(clickListener);
        label10.setOnClickListener(clickListener);
        label11.setOnClickListener(clickListener);
        label12.setOnClickListener(clickListener);
        label13.setOnClickListener(clickListener);

        // Labels wrap their text, so only their top-left corner is fixed; a longer name extends
        // right and down from the margin point.
        FrameLayout.LayoutParams lab1 = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT,  FrameLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams lab2 = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT,  FrameLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams lab3 = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT,  FrameLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams lab4 = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT,  FrameLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams lab5 = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT,  FrameLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams lab6 = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT,  FrameLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams lab7 = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT,  FrameLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams lab8 = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT,  FrameLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams lab9 = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT,  FrameLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams lab10 = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT,  FrameLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams lab11 = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT,  FrameLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams lab12 = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT,  FrameLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams lab13 = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT,  FrameLayout.LayoutParams.WRAP_CONTENT);

        // Same scheme as the dots: the image's screen x plus the scaled x on the left, and the
        // scaled y alone on top.
        lab1.setMargins(location[0] + label1_x, label1_y, 0, 0);
        lab2.setMargins(location[0] + label1_x, label2_y, 0, 0);
        lab3.setMargins(location[0] + label3_x, label3_y, 0, 0);
        lab4.setMargins(location[0] + label4_x, label3_y, 0, 0);
        lab5.setMargins(location[0] + label5_x, label5_y, 0, 0);

        lab6.setMargins(location[0] + label6_x, label6_y, 0, 0);
        lab7.setMargins(location[0] + label7_x, label6_y, 0, 0);

        // lab8 takes label10_x (252) and lab11 takes label8_x (46), while lab9 and lab10 reuse
        // label6_x and label7_x. Editing one of these variables moves every label that shares it.
        lab8.setMargins(location[0] + label10_x, label8_y, 0, 0);
        lab9.setMargins(location[0] + label6_x, label9_y, 0, 0);
        lab10.setMargins(location[0] + label7_x, label9_y, 0, 0);

        lab11.setMargins(location[0] + label8_x, label10_y, 0, 0);
        lab12.setMargins(location[0] + label4_x, label10_y, 0, 0);

        lab13.setMargins(location[0] + label1_x, label11_y, 0, 0);

        label1.setLayoutParams(lab1);
        label2.setLayoutParams(lab2);
        label3.setLayoutParams(lab3);
        label4.setLayoutParams(lab4);
        label5.setLayoutParams(lab5);
        label6.setLayoutParams(lab6);
        label7.setLayoutParams(lab7);
        label8.setLayoutParams(lab8);
        label9.setLayoutParams(lab9);
        label10.setLayoutParams(lab10);
        label11.setLayoutParams(lab11);
        label12.setLayoutParams(lab12);
        label13.setLayoutParams(lab13);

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
        // Slot 0 holds the comma-separated panel numbers written by initSelectNum, for example
        // "1,3,". String.split drops trailing empty strings, so that string yields ["1", "3"],
        // while an empty slot yields [""].
        String[] check = CarProblemIdentificationActivity.structrueList.get(0).split(",");
        // The new views all start as normal, so the flags start from normal too.
        for (int n = 0;n<13;n++){
            selectList.set(n,false);
        }
        for (int k = 0; k < check.length; k++) {
            // Skips empty entries, which covers the single empty element produced by an empty
            // slot.
            if (!TextUtils.isEmpty(check[k])) {
                    // Integer.valueOf throws NumberFormatException for an entry that is not a
                    // plain integer, such as one with a space. Numbers outside 1 to 26 match no
                    // case and are ignored, and both 1 to 13 and 14 to 26 are accepted, as in the
                    // click listener.
                    switch (Integer.valueOf(check[k])) {
                        case 1 :
                        case 14 :
                            // This toggles rather than sets, so a panel listed twice ends up
                            // normal. The counters and slot 0 are not recomputed here.
                            if (!selectList.get(0)){
                                dot1.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                                label1.setTextColor(getResources().getColor(R.color.color_red1));
                                selectList.set(0,true);
                            } else {
                                dot1.setBackgroundResource(R.drawable.appearence_dot_normal);
                                label1.setTextColor(getResources().getColor(R.color.color_blue1));
                                selectList.set(0,false);
                            }
                            break;
                        // Example: the saved string "2,5," sends "2" to this case and "5" to the
                        // 5/18 case, turning dot2, label2, dot5 and label5 to the abnormal look
                        // and setting slots 1 and 4 to true.
                        case 2 :
                        case 15 :
                            if (!selectList.get(1)){
                                dot2.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                                label2.setTextColor(getResources().getColor(R.color.color_red1));
                                selectList.set(1,true);
                            }else {
                                dot2.setBackgroundResource(R.drawable.appearence_dot_normal);
                                label2.setTextColor(getResources().getColor(R.color.color_blue1));
                                selectList.set(1,false);
                            }
                            break;
                        case 3 :
                        case 16 :
                            if (!selectList.get(2)){
                                dot3.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                                label3.setTextColor(getResources().getColor(R.color.color_red1));
                                selectList.set(2,true);
                            } else {
                                dot3.setBackgroundResource(R.drawable.appearence_dot_normal);
                                label3.setTextColor(getResources().getColor(R.color.color_blue1));
                                selectList.set(2,false);
                            }
                            break;
                        case 4 :
                        case 17 :
                            if (!selectList.get(3)){
                                dot4.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                                label4.setTextColor(getResources().getColor(R.color.color_red1));
                                selectList.set(3,true);
                            } else {
                                dot4.setBackgroundResource(R.drawable.appearence_dot_normal);
                                label4.setTextColor(getResources().getColor(R.color.color_blue1));
                                selectList.set(3,false);
                            }
                            break;
                        case 5 :
                        case 18 :
                            if (!selectList.get(4)){
                                dot5.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                                label5.setTextColor(getResources().getColor(R.color.color_red1));
                                selectList.set(4,true);
                            } else {
                                dot5.setBackgroundResource(R.drawable.appearence_dot_normal);
                                label5.setTextColor(getResources().getColor(R.color.color_blue1));
                                selectList.set(4,false);
                            }
                            break;
                        case 6 :
                        case 19 :
                            if (!selectList.get(5)){
                                dot6.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                                label6.setTextColor(getResources().getColor(R.color.color_red1));
                                selectList.set(5,true);
                            } else {
                                dot6.setBackgroundResource(R.drawable.appearence_dot_normal);
                                label6.setTextColor(getResources().getColor(R.color.color_blue1));
                                selectList.set(5,false);
                            }
                            break;
                        case 7 :
                        case 20 :
                            if (!selectList.get(6)){
                                dot7.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                                label7.setTextColor(getResources().getColor(R.color.color_red1));
                                selectList.set(6,true);
                            } else {
                                dot7.setBackgroundResource(R.drawable.appearence_dot_normal);
                                label7.setTextColor(getResources().getColor(R.color.color_blue1));
                                selectList.set(6,false);
                            }
                            break;
                        case 8 :
                        case 21 :
                            if (!selectList.get(7)){
                                dot8.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                                label8.setTextColor(getResources().getColor(R.color.color_red1));
                                selectList.set(7,true);
                            } else {
                                dot8.setBackgroundResource(R.drawable.appearence_dot_normal);
                                label8.setTextColor(getResources().getColor(R.color.color_blue1));
                                selectList.set(7,false);
                            }
                            break;
                        case 9 :
                        case 22 :
                            if (!selectList.get(8)){
                                dot9.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                                label9.setTextColor(getResources().getColor(R.color.color_red1));
                                selectList.set(8,true);
                            } else {
                                dot9.setBackgroundResource(R.drawable.appearence_dot_normal);
                                label9.setTextColor(getResources().getColor(R.color.color_blue1));
                                selectList.set(8,false);
                            }
                            break;
                        case 10 :
                        case 23 :
                            if (!selectList.get(9)){
                                dot10.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                                label10.setTextColor(getResources().getColor(R.color.color_red1));
                                selectList.set(9,true);
                            } else {
                                dot10.setBackgroundResource(R.drawable.appearence_dot_normal);
                                label10.setTextColor(getResources().getColor(R.color.color_blue1));
                                selectList.set(9,false);
                            }
                            break;
                        case 11 :
                        case 24 :
                            if (!selectList.get(10)){
                                dot11.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                                label11.setTextColor(getResources().getColor(R.color.color_red1));
                                selectList.set(10,true);
                            } else {
                                dot11.setBackgroundResource(R.drawable.appearence_dot_normal);
                                label11.setTextColor(getResources().getColor(R.color.color_blue1));
                                selectList.set(10,false);
                            }
                            break;
                        case 12 :
                        case 25 :
                            if (!selectList.get(11)){
                                dot12.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                                label12.setTextColor(getResources().getColor(R.color.color_red1));
                                selectList.set(11,true);
                            } else {
                                dot12.setBackgroundResource(R.drawable.appearence_dot_normal);
                                label12.setTextColor(getResources().getColor(R.color.color_blue1));
                                selectList.set(11,false);
                            }
                            break;
                        case 13 :
                        case 26 :
                            if (!selectList.get(12)){
                                dot13.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                                label13.setTextColor(getResources().getColor(R.color.color_red1));
                                selectList.set(12,true);
                            } else {
                                dot13.setBackgroundResource(R.drawable.appearence_dot_normal);
                                label13.setTextColor(getResources().getColor(R.color.color_blue1));
                                selectList.set(12,false);
                            }
                            break;
                    }
                }
            }
        }

    /**
     * Recomputes both counters from selectList and writes the flagged panel numbers back to
     * structrueList slot 0. Each true flag at index n adds n+1 followed by a comma, so flags at 0
     * and 2 give "1,3," with 2 abnormal and 11 normal, and no flags give an empty string. It needs
     * the bound counter views, so it must run between onCreateView and onDestroyView.
     */
    private void initSelectNum() {
        StringBuilder stringBuilder = new StringBuilder();
        int abnormality = 0;
        int normal = 0;
        // normal plus abnormality always comes to 13, since each index lands in exactly one
        // branch.
        for (int i = 0;i< 13;i++){
            if (("14").equals(stringBuilder.toString())){
                stringBuilder.replace(0,stringBuilder.toString().length(),"");
            }
            // Index i becomes panel number i+1, the same number as the label id, so initView's
            // restore switch can read the saved string back.
            if (selectList.get(i)){
                abnormality = abnormality +1;
                stringBuilder.append((i+1)+",");
            }else {
                normal = normal + 1;
            }
        }
        if (TextUtils.isEmpty(stringBuilder)){
            stringBuilder.append("");
        }
        // The counters are plain strings of the form n/13, with the total fixed to the 13 indices
        // read by the loop.
        txtNormal.setText(normal+"/13");
        txtAbnormality.setText(abnormality+"/13");
        // Overwrites slot 0 on every call, so the list holds only the latest selection, in the
        // format that initView parses on the next onWindowsFocus.
        CarProblemIdentificationActivity.structrueList.set(0,stringBuilder.toString());
    }

    @Override
    public void onDestroyView() {
        // After unbind, ButterKnife clears the bound fields. onWindowsFocus or initSelectNum would
        // then meet null views until onCreateView binds a new view.
        super.onDestroyView();
        unbinder.unbind();
    }
}
