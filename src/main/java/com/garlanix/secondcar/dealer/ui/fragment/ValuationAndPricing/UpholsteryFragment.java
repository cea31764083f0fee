/*
 * Shows a car-interior picture with 13 tappable points, each either normal or marked abnormal, and
 * keeps their state in a list of 13 flags. The labels name interior parts such as the console,
 * airbag, door trims, steering wheel and seats. onCreateView binds the layout and fills the flags.
 * onWindowsFocus, which needs the picture already laid out, rebuilds the dot and label views over
 * it and replays the marks stored in slot 1 of CarProblemIdentificationActivity.structrueList.
 * Each tap flips one flag and recolours that point's dot and label. It then calls initSelectNum,
 * which refreshes the normal and abnormal counters and writes the marked positions back into that
 * slot as a comma-separated list.
 */
package com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
 * Slot 1 of structrueList links the steps. In this class initSelectNum is its only writer and
 * initView its only reader, so marks survive a rebuild of the overlay only if initSelectNum wrote
 * them before onWindowsFocus runs.
 */
public class UpholsteryFragment extends Fragment {
    /**
     * Set in onCreateView and released in onDestroyView. initSelectNum writes to the bound
     * counters and onWindowsFocus uses rlImg and imgAppearance, so neither may run after the
     * unbind, which clears those fields.
     */
    Unbinder unbinder;
    /**
     * Shows how many of the 13 points are still normal, as "n/13".
     */
    @BindView(R.id.txtNormal)
    TextView txtNormal;
    /**
     * Shows how many points are marked abnormal, as "n/13". With 2 marked it reads "2/13" and
     * txtNormal reads "11/13".
     */
    @BindView(R.id.txtAbnormality)
    TextView txtAbnormality;
    /**
     * Only its drawable's bounds and its on-screen left edge are read; they scale and shift every
     * dot and label.
     */
    @BindView(R.id.imgAppearance)
    ImageView imgAppearance;
    /**
     * Holds the overlay. Child 0 survives each rebuild, and every dot and label is added after it
     * and placed only by its left and top margins.
     */
    @BindView(R.id.rlImg)
    FrameLayout rlImg;
    /**
     * One flag per point, where true means abnormal. Index i belongs to label id i+1 and dot id
     * i+14. The click handler, the replay loop in initView and initSelectNum all read or write
     * this one list.
     */
    private List<Boolean> selectList = new ArrayList<>();

    /**
     * Inflates the layout without attaching it, binds the annotated views, then fills the flags.
     * The dot overlay is not built here; that is left to onWindowsFocus.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upholstery, container, false);
        // Binding must come before initSelectList, because its initSelectNum call writes into
        // txtNormal and txtAbnormality.
        unbinder = ButterKnife.bind(this, view);
        // On a fresh instance every flag is false, so this call sets slot 1 of structrueList to
        // the empty string and the counters to "13/13" and "0/13".
        initSelectList();
        return view;
    }

    /**
     * Appends 13 false flags. Every later read or write uses indices 0 to 12, so the list must
     * hold at least 13 entries before any tap or rebuild.
     */
    private void initSelectList() {
        for (int i = 0; i < 13; i++)
            selectList.add(false);
        // Publishes the starting state at once, so the counters and the shared slot match the
        // flags before the first tap.
        initSelectNum();
    }

    /**
     * Builds the dot and label overlay. The view must already be created and laid out, and every
     * call replaces the 26 views of the previous call with a fresh set.
     */
    public void onWindowsFocus() {
        // Drops the markers of an earlier call; the image stays as rlImg's first child.
        rlImg.removeViews(1, rlImg.getChildCount() - 1);
        // After the removal rlImg holds only the picture, so this call's 13 dots become children 1
        // to 13 and its 13 labels children 14 to 26.
        initView();
    }

    /**
     * Creates 13 dots and 13 labels and wires them all to one listener. It places them by scaling
     * fixed reference coordinates to the picture, adds them to rlImg, and then replays the
     * positions stored in slot 1 of structrueList onto the fresh views. The listener captures
     * these local views, so a tap updates only the views made by the same call.
     */
    private void initView() {
        // Each call makes new view objects with the application-wide context. None is kept in a
        // field, so once onWindowsFocus removes them the fragment holds no reference to the
        // previous set.
        ImageView ivZKT = new ImageView(DealerApp.app);
        ImageView ivAQQN = new ImageView(DealerApp.app);
        ImageView ivZQMN = new ImageView(DealerApp.app);
        ImageView ivYQMN = new ImageView(DealerApp.app);
        ImageView ivFXP = new ImageView(DealerApp.app);
        ImageView ivZZSSX = new ImageView(DealerApp.app);
        ImageView ivZZZY = new ImageView(DealerApp.app);
        ImageView ivYZZY = new ImageView(DealerApp.app);
        ImageView ivZHMN = new ImageView(DealerApp.app);
        ImageView ivYHMN = new ImageView(DealerApp.app);
        ImageView ivDD = new ImageView(DealerApp.app);
        ImageView ivZHZYZ = new ImageView(DealerApp.app);
        ImageView ivYHZYZ = new ImageView(DealerApp.app);
        // Pairing is set by the ids and switch cases further down: label id n and dot id n+13
        // share flag index n-1 and are recoloured together.
        TextView tvZKT = new TextView(DealerApp.app);
        TextView tvAQQN = new TextView(DealerApp.app);
        TextView tvZQMN = new TextView(DealerApp.app);
        TextView tvYQMN = new TextView(DealerApp.app);
        TextView tvFXP = new TextView(DealerApp.app);
        TextView tvZZSSX = new TextView(DealerApp.app);
        TextView tvZZZY = new TextView(DealerApp.app);
        TextView tvYZZY = new TextView(DealerApp.app);
        TextView tvZHMN = new TextView(DealerApp.app);
        TextView tvYHMN = new TextView(DealerApp.app);
        TextView tvDD = new TextView(DealerApp.app);
        TextView tvZHZYZ = new TextView(DealerApp.app);
        TextView tvYHZYZ = new TextView(DealerApp.app);
        // One listener serves all 26 views and dispatches on view id. It writes the fragment's
        // selectList, which initView resets and then rebuilds from the shared slot on its next
        // call.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Label ids 1 to 13 and dot ids 14 to 26 fall into the same cases in pairs, so
                // tapping a point's text or its dot has the same effect. Any other id does
                // nothing.
                switch (v.getId()) {
                    case 1:
                    case 14:
                        // Flips the flag. A normal point turns abnormal, with the abnormality
                        // drawable and a red label, and an abnormal one turns back to the normal
                        // drawable and a blue label. Two taps restore the starting look.
                        if (!selectList.get(0)) {
                            ivZKT.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            tvZKT.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(0, true);
                        } else {
                            ivZKT.setBackgroundResource(R.drawable.appearence_dot_normal);
                            tvZKT.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(0, false);
                        }
                        // Runs after the flag has changed, so the counters and the slot already
                        // include this tap. For example, marking only this point gives "12/13"
                        // normal, "1/13" abnormal and the slot value "1,".
                        initSelectNum();
                        break;
                    // Label id 2 or dot id 15 selects flag index 1; the flip works as in the first
                    // case.
                    case 2:
                    case 15:
                        if (!selectList.get(1)) {
                            ivAQQN.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            tvAQQN.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(1, true);
                        } else {
                            ivAQQN.setBackgroundResource(R.drawable.appearence_dot_normal);
                            tvAQQN.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(1, false);
                        }
                        initSelectNum();
                        break;
                    case 3:
                    case 16:
                        if (!selectList.get(2)) {
                            ivZQMN.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            tvZQMN.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(2, true);
                        } else {
                            ivZQMN.setBackgroundResource(R.drawable.appearence_dot_normal);
                            tvZQMN.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(2, false);
                        }
                        initSelectNum();
                        break;
                    case 4:
                    case 17:
                        if (!selectList.get(3)) {
                            ivYQMN.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            tvYQMN.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(3, true);
                        } else {
                            ivYQMN.setBackgroundResource(R.drawable.appearence_dot_normal);
                            tvYQMN.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(3, false);
                        }
                        initSelectNum();
                        break;
                    // Ids 5 and 18 share flag index 4, so with only this point marked
                    // initSelectNum stores "5,".
                    case 5:
                    case 18:
                        if (!selectList.get(4)) {
                            ivFXP.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            tvFXP.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(4, true);
                        } else {
                            ivFXP.setBackgroundResource(R.drawable.appearence_dot_normal);
                            tvFXP.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(4, false);
                        }
                        initSelectNum();
                        break;
                    case 6:
                    case 19:
                        if (!selectList.get(5)) {
                            ivZZSSX.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            tvZZSSX.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(5, true);
                        } else {
                            ivZZSSX.setBackgroundResource(R.drawable.appearence_dot_normal);
                            tvZZSSX.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(5, false);
                        }
                        initSelectNum();
                        break;
                    case 7:
                    case 20:
                        if (!selectList.get(6)) {
                            ivZZZY.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            tvZZZY.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(6, true);
                        } else {
                            ivZZZY.setBackgroundResource(R.drawable.appearence_dot_normal);
                            tvZZZY.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(6, false);
                        }
                        initSelectNum();
                        break;
                    case 8:
                    case 21:
                        if (!selectList.get(7)) {
                            ivYZZY.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            tvYZZY.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(7, true);
                        } else {
                            ivYZZY.setBackgroundResource(R.drawable.appearence_dot_normal);
                            tvYZZY.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(7, false);
                        }
                        initSelectNum();
                        break;
                    // Ids 9 and 22 select flag index 8, and the stored position becomes 9.
                    case 9:
                    case 22:
                        if (!selectList.get(8)) {
                            ivZHMN.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            tvZHMN.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(8, true);
                        } else {
                            ivZHMN.setBackgroundResource(R.drawable.appearence_dot_normal);
                            tvZHMN.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(8, false);
                        }
                        initSelectNum();
                        break;
                    case 10:
                    case 23:
                        if (!selectList.get(9)) {
                            ivYHMN.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            tvYHMN.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(9, true);
                        } else {
                            ivYHMN.setBackgroundResource(R.drawable.appearence_dot_normal);
                            tvYHMN.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(9, false);
                        }
                        initSelectNum();
                        break;
                    case 11:
                    case 24:
                        if (!selectList.get(10)) {
                            ivDD.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            tvDD.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(10, true);
                        } else {
                            ivDD.setBackgroundResource(R.drawable.appearence_dot_normal);
                            tvDD.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(10, false);
                        }
                        initSelectNum();
                        break;
                    case 12:
                    case 25:
                        if (!selectList.get(11)) {
                            ivZHZYZ.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            tvZHZYZ.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(11, true);
                        } else {
                            ivZHZYZ.setBackgroundResource(R.drawable.appearence_dot_normal);
                            tvZHZYZ.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(11, false);
                        }
                        initSelectNum();
                        break;
                    // The last pair, ids 13 and 26, uses flag index 12, the highest index the
                    // 13-flag list is read at.
                    case 13:
                    case 26:
                        if (!selectList.get(12)) {
                            ivYHZYZ.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            tvYHZYZ.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(12, true);
                        } else {
                            ivYHZYZ.setBackgroundResource(R.drawable.appearence_dot_normal);
                            tvYHZYZ.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(12, false);
                        }
                        initSelectNum();
                        break;
                }
            }
        };
        // The scale comes from the drawable's bounds, not from the view's size. Empty bounds give
        // a scale of 0, and every dot then sits at the same top-left point. getDrawable() must
        // return a drawable here.
        int width = imgAppearance.getDrawable().getBounds().width();
        int height = imgAppearance.getDrawable().getBounds().height();
        // Only the x coordinate is used. Vertical placement relies on the top margins alone,
        // measured from rlImg's top edge.
        int[] location = new int[2];
        imgAppearance.getLocationOnScreen(location);
        int s_width = ((WindowManager) DealerApp.app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();    //获得屏幕宽度
        // Turns the picture's on-screen left edge into an offset by subtracting the screen width.
        // A left edge at 1100 on a 1080-pixel-wide screen gives 20, and one at 40 gives -1040. The
        // result is added to every left margin below.
        location[0] = location[0] - s_width;
        // positions are given relative to a 656 x 640 reference image
        double widthScale = width / 656.0;
        // For a picture drawn 984 by 960 pixels both scales are 1.5, so the reference point (318,
        // 88) lands 477 pixels right of the offset and 132 down.
        double heightScale = height / 640.0;

        // New dots always start with the normal drawable; the replay loop at the end repaints the
        // marked ones.
        ivZKT.setBackgroundResource(R.drawable.appearence_dot_normal);
        ivAQQN.setBackgroundResource(R.drawable.appearence_dot_normal);
        ivZQMN.setBackgroundResource(R.drawable.appearence_dot_normal);
        ivYQMN.setBackgroundResource(R.drawable.appearence_dot_normal);
        ivFXP.setBackgroundResource(R.drawable.appearence_dot_normal);
        ivZZSSX.setBackgroundResource(R.drawable.appearence_dot_normal);
        ivZZZY.setBackgroundResource(R.drawable.appearence_dot_normal);
        ivYZZY.setBackgroundResource(R.drawable.appearence_dot_normal);
        ivZHMN.setBackgroundResource(R.drawable.appearence_dot_normal);
        ivYHMN.setBackgroundResource(R.drawable.appearence_dot_normal);
        ivDD.setBackgroundResource(R.drawable.appearence_dot_normal);
        ivZHZYZ.setBackgroundResource(R.drawable.appearence_dot_normal);
        ivYHZYZ.setBackgroundResource(R.drawable.appearence_dot_normal);

        // Dot ids are 14 to 26. The listener and the replay loop both treat id n+13 like label id
        // n, so these numbers must stay in step with the switch cases and with label ids 1 to 13.
        ivZKT.setId(14);
        ivAQQN.setId(15);
        ivZQMN.setId(16);
        ivYQMN.setId(17);
        ivFXP.setId(18);
        ivZZSSX.setId(19);
        ivZZZY.setId(20);
        ivYZZY.setId(21);
        ivZHMN.setId(22);
        ivYHMN.setId(23);
        ivDD.setId(24);
        ivZHZYZ.setId(25);
        ivYHZYZ.setId(26);

        // Dots use the same listener as the labels, so a tap on either flips the same flag.
        ivZKT.setOnClickListener(onClickListener);
        ivAQQN.setOnClickListener(onClickListener);
        ivZQMN.setOnClickListener(onClickListener);
        ivYQMN.setOnClickListener(onClickListener);
        ivFXP.setOnClickListener(onClickListener);
        ivZZSSX.setOnClickListener(onClickListener);
        ivZZZY.setOnClickListener(onClickListener);
        ivYZZY.setOnClickListener(onClickListener);
        ivZHMN.setOnClickListener(onClickListener);
        ivYHMN.setOnClickListener(onClickListener);
        ivDD.setOnClickListener(onClickListener);
        ivZHZYZ.setOnClickListener(onClickListener);
        ivYHZYZ.setOnClickListener(onClickListener);

        // The dot size is a fixed 9 dp and ignores widthScale and heightScale. On a smaller
        // picture the dots keep their size while the spacing between them shrinks.
        int dotSize = DisplayUtils.dpToPx(DealerApp.app, 9);
        FrameLayout.LayoutParams layoutParamsZKT = new FrameLayout.LayoutParams(dotSize, dotSize);
        FrameLayout.LayoutParams layoutParamsAQQN = new FrameLayout.LayoutParams(dotSize, dotSize);
        FrameLayout.LayoutParams layoutParamsZQMN = new FrameLayout.LayoutParams(dotSize, dotSize);
        FrameLayout.LayoutParams layoutParamsYQMN = new FrameLayout.LayoutParams(dotSize, dotSize);
        FrameLayout.LayoutParams layoutParamsFXP = new FrameLayout.LayoutParams(dotSize, dotSize);
        FrameLayout.LayoutParams layoutParamsZZSSX = new FrameLayout.LayoutParams(dotSize, dotSize);
        FrameLayout.LayoutParams layoutParamsZZZY = new FrameLayout.LayoutParams(dotSize, dotSize);
        FrameLayout.LayoutParams layoutParamsYZZY = new FrameLayout.LayoutParams(dotSize, dotSize);
        FrameLayout.LayoutParams layoutParamsZHMN = new FrameLayout.LayoutParams(dotSize, dotSize);
        FrameLayout.LayoutParams layoutParamsYHMN = new FrameLayout.LayoutParams(dotSize, dotSize);
        FrameLayout.LayoutParams layoutParamsDD = new FrameLayout.LayoutParams(dotSize, dotSize);
        FrameLayout.LayoutParams layoutParamsZHZYZ = new FrameLayout.LayoutParams(dotSize, dotSize);
        FrameLayout.LayoutParams layoutParamsYHZYZ = new FrameLayout.LayoutParams(dotSize, dotSize);
        // Only left and top margins are set. FrameLayout.LayoutParams built this way have no
        // gravity, so the margins place each child's top-left corner. With an offset of 20 and a
        // scale of 1.5 this dot's corner sits at (497, 132).
        layoutParamsZKT.setMargins(location[0] + (int) (318 * widthScale), (int) (88 * heightScale), 0, 0);
        layoutParamsAQQN.setMargins(location[0] + (int) (420 * widthScale), (int) (104 * heightScale), 0, 0);
        layoutParamsZQMN.setMargins(location[0] + (int) (102 * widthScale), (int) (198 * heightScale), 0, 0);
        layoutParamsYQMN.setMargins(location[0] + (int) (532 * widthScale), (int) (198 * heightScale), 0, 0);
        layoutParamsFXP.setMargins(location[0] + (int) (246 * widthScale), (int) (166 * heightScale), 0, 0);

        // Each margin truncates its own product. At scale 0.75 a reference x of 320 becomes 240,
        // and 246 becomes 184 because 184.5 is cut down.
        layoutParamsZZSSX.setMargins(location[0] + (int) (320 * widthScale), (int) (258 * heightScale), 0, 0);
        layoutParamsZZZY.setMargins(location[0] + (int) (246 * widthScale), (int) (320 * heightScale), 0, 0);
        layoutParamsYZZY.setMargins(location[0] + (int) (394 * widthScale), (int) (320 * heightScale), 0, 0);
        layoutParamsZHMN.setMargins(location[0] + (int) (94 * widthScale), (int) (412 * heightScale), 0, 0);
        layoutParamsYHMN.setMargins(location[0] + (int) (540 * widthScale), (int) (412 * heightScale), 0, 0);
        layoutParamsDD.setMargins(location[0] + (int) (320 * widthScale), (int) (406 * heightScale), 0, 0);
        layoutParamsZHZYZ.setMargins(location[0] + (int) (240 * widthScale), (int) (506 * heightScale), 0, 0);
        layoutParamsYHZYZ.setMargins(location[0] + (int) (402 * widthScale), (int) (506 * heightScale), 0, 0);
        // Each dot has its own LayoutParams object, so a margin changed later moves only that dot.
        ivZKT.setLayoutParams(layoutParamsZKT);
        ivAQQN.setLayoutParams(layoutParamsAQQN);
        ivZQMN.setLayoutParams(layoutParamsZQMN);
        ivYQMN.setLayoutParams(layoutParamsYQMN);
        ivFXP.setLayoutParams(layoutParamsFXP);
        ivZZSSX.setLayoutParams(layoutParamsZZSSX);
        ivZZZY.setLayoutParams(layoutParamsZZZY);
        ivYZZY.setLayoutParams(layoutParamsYZZY);
        ivZHMN.setLayoutParams(layoutParamsZHMN);
        ivYHMN.setLayoutParams(layoutParamsYHMN);
        ivDD.setLayoutParams(layoutParamsDD);
        ivZHZYZ.setLayoutParams(layoutParamsZHZYZ);
        ivYHZYZ.setLayoutParams(layoutParamsYHZYZ);
        // Each initView call adds 13 dots here and 13 labels below to rlImg, after onWindowsFocus
        // has removed the earlier ones. Dots are added first, so where a label overlaps a dot the
        // label is drawn on top.
        rlImg.addView(ivZKT);
        rlImg.addView(ivAQQN);
        rlImg.addView(ivZQMN);
        rlImg.addView(ivYQMN);
        rlImg.addView(ivFXP);
        rlImg.addView(ivZZSSX);
        rlImg.addView(ivZZZY);
        rlImg.addView(ivYZZY);
        rlImg.addView(ivZHMN);
        rlImg.addView(ivYHMN);
        rlImg.addView(ivDD);
        rlImg.addView(ivZHZYZ);
        rlImg.addView(ivYHZYZ);

        // The display texts are fixed strings here, not resources, and are set in the same order
        // as the ids below.
        tvZKT.setText("中控台");
        tvAQQN.setText("安全气囊");
        tvZQMN.setText("左前门内饰");
        tvYQMN.setText("右前门内饰");

        tvFXP.setText("方向盘");
        tvZZSSX.setText("中央扶手箱");
        tvZZZY.setText("主座椅");
        tvYZZY.setText("副座椅");

        tvZHMN.setText("左后门内饰");
        tvYHMN.setText("右后门内饰");
        tvDD.setText("车内顶棚");
        tvZHZYZ.setText("左后座椅");
        tvYHZYZ.setText("右后座椅");

        // Label ids are 1 to 13, the same numbers initSelectNum writes into the shared slot for
        // marked points.
        tvZKT.setId(1);
        tvAQQN.setId(2);
        tvZQMN.setId(3);
        tvYQMN.setId(4);
        tvFXP.setId(5);
        tvZZSSX.setId(6);
        tvZZZY.setId(7);
        tvYZZY.setId(8);
        tvZHMN.setId(9);
        tvYHMN.setId(10);
        tvDD.setId(11);
        tvZHZYZ.setId(12);
        tvYHZYZ.setId(13);

        // Blue marks a normal point. Every label starts blue to match the flags, which are reset
        // further down.
        tvZKT.setTextColor(getResources().getColor(R.color.color_blue1));
        tvAQQN.setTextColor(getResources().getColor(R.color.color_blue1));
        tvZQMN.setTextColor(getResources().getColor(R.color.color_blue1));
        tvYQMN.setTextColor(getResources().getColor(R.color.color_blue1));
        tvFXP.setTextColor(getResources().getColor(R.color.color_blue1));
        tvZZSSX.setTextColor(getResources().getColor(R.color.color_blue1));
        tvZZZY.setTextColor(getResources().getColor(R.color.color_blue1));
        tvYZZY.setTextColor(getResources().getColor(R.color.color_blue1));
        tvZHMN.setTextColor(getResources().getColor(R.color.color_blue1));
        tvYHMN.setTextColor(getResources().getColor(R.color.color_blue1));
        tvDD.setTextColor(getResources().getColor(R.color.color_blue1));
        tvZHZYZ.setTextColor(getResources().getColor(R.color.color_blue1));
        tvYHZYZ.setTextColor(getResources().getColor(R.color.color_blue1));

        // setTextSize(float) takes scaled pixels, so the labels follow the user's font-size
        // setting while their positions do not.
        tvZKT.setTextSize(12);
        tvAQQN.setTextSize(12);
        tvZQMN.setTextSize(12);
        tvYQMN.setTextSize(12);
        tvFXP.setTextSize(12);
        tvZZSSX.setTextSize(12);
        tvZZZY.setTextSize(12);
        tvYZZY.setTextSize(12);
        tvZHMN.setTextSize(12);
        tvYHMN.setTextSize(12);
        tvDD.setTextSize(12);
        tvZHZYZ.setTextSize(12);
        tvYHZYZ.setTextSize(12);

        tvZKT.setOnClickListener(onClickListener);
        tvAQQN.setOnClickListener(onClickListener);
        tvZQMN.setOnClickListener(onClickListener);
        tvYQMN.setOnClickListener(onClickListener);
        tvFXP.setOnClickListener(onClickListener);
        tvZZSSX.setOnClickListener(onClickListener);
        tvZZZY.setOnClickListener(onClickListener);
        tvYZZY.setOnClickListener(onClickListener);
        tvZHMN.setOnClickListener(onClickListener);
        tvYHMN.setOnClickListener(onClickListener);
        tvDD.setOnClickListener(onClickListener);
        tvZHZYZ.setOnClickListener(onClickListener);
        tvYHZYZ.setOnClickListener(onClickListener);

        // Labels wrap their text, so a longer text extends to the right of and below its margin
        // point.
        FrameLayout.LayoutParams layoutParamsZKTTEXT = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams layoutParamsAQQNTEXT = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams layoutParamsZQMNTEXT = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams layoutParamsYQMNTEXT = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams layoutParamsFXPTEXT = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams layoutParamsZZSSXTEXT = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams layoutParamsZZZYTEXT = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams layoutParamsYZZYTEXT = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams layoutParamsZHMNTEXT = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams layoutParamsYHMNTEXT = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams layoutParamsDDTEXT = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams layoutParamsZHZYZTEXT = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams layoutParamsYHZYZTEXT = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every label sits 22 reference units below its dot, shifted left by an amount that
        // varies. Dot (318, 88) has its label at (290, 110), 28 to the left, and dot (102, 198)
        // has its label at (50, 220), 52 to the left.
        layoutParamsZKTTEXT.setMargins(location[0] + (int) (290 * widthScale), (int) (110 * heightScale), 0, 0);
        layoutParamsAQQNTEXT.setMargins(location[0] + (int) (380 * widthScale), (int) (126 * heightScale), 0, 0);
        layoutParamsZQMNTEXT.setMargins(location[0] + (int) (50 * widthScale), (int) (220 * heightScale), 0, 0);
        layoutParamsYQMNTEXT.setMargins(location[0] + (int) (480 * widthScale), (int) (220 * heightScale), 0, 0);

        layoutParamsFXPTEXT.setMargins(location[0] + (int) (220 * widthScale), (int) (188 * heightScale), 0, 0);
        layoutParamsZZSSXTEXT.setMargins(location[0] + (int) (268 * widthScale), (int) (280 * heightScale), 0, 0);
        layoutParamsZZZYTEXT.setMargins(location[0] + (int) (218 * widthScale), (int) (342 * heightScale), 0, 0);
        layoutParamsYZZYTEXT.setMargins(location[0] + (int) (366 * widthScale), (int) (342 * heightScale), 0, 0);
        layoutParamsZHMNTEXT.setMargins(location[0] + (int) (42 * widthScale), (int) (434 * heightScale), 0, 0);
        layoutParamsYHMNTEXT.setMargins(location[0] + (int) (488 * widthScale), (int) (434 * heightScale), 0, 0);

        // The same 22-unit drop applies here: the dot at (320, 406) has its label at (280, 428),
        // 40 units to its left.
        layoutParamsDDTEXT.setMargins(location[0] + (int) (280 * widthScale), (int) (428 * heightScale), 0, 0);
        layoutParamsZHZYZTEXT.setMargins(location[0] + (int) (200 * widthScale), (int) (528 * heightScale), 0, 0);
        layoutParamsYHZYZTEXT.setMargins(location[0] + (int) (362 * widthScale), (int) (528 * heightScale), 0, 0);
        // As with the dots, each label gets its own params object, so their margins can change
        // independently.
        tvZKT.setLayoutParams(layoutParamsZKTTEXT);
        tvAQQN.setLayoutParams(layoutParamsAQQNTEXT);
        tvZQMN.setLayoutParams(layoutParamsZQMNTEXT);
        tvYQMN.setLayoutParams(layoutParamsYQMNTEXT);
        tvFXP.setLayoutParams(layoutParamsFXPTEXT);
        tvZZSSX.setLayoutParams(layoutParamsZZSSXTEXT);
        tvZZZY.setLayoutParams(layoutParamsZZZYTEXT);
        tvYZZY.setLayoutParams(layoutParamsYZZYTEXT);
        tvZHMN.setLayoutParams(layoutParamsZHMNTEXT);
        tvYHMN.setLayoutParams(layoutParamsYHMNTEXT);
        tvDD.setLayoutParams(layoutParamsDDTEXT);
        tvZHZYZ.setLayoutParams(layoutParamsZHZYZTEXT);
        tvYHZYZ.setLayoutParams(layoutParamsYHZYZTEXT);
        // The labels become children 14 to 26 of rlImg, after the picture and the 13 dots.
        rlImg.addView(tvZKT);
        rlImg.addView(tvAQQN);
        rlImg.addView(tvZQMN);
        rlImg.addView(tvYQMN);
        rlImg.addView(tvFXP);
        rlImg.addView(tvZZSSX);
        rlImg.addView(tvZZZY);
        rlImg.addView(tvYZZY);
        rlImg.addView(tvZHMN);
        rlImg.addView(tvYHMN);
        rlImg.addView(tvDD);
        rlImg.addView(tvZHZYZ);
        rlImg.addView(tvYHZYZ);
        // The new views all start as normal, so the flags start from normal before the stored
        // positions are applied.
        for (int i = 0; i < 13; i++)
            selectList.set(i, false);
        // Reads the marks in the format initSelectNum writes, such as "1,5,". split drops trailing
        // empty strings, so that value yields ["1", "5"], while an empty slot yields [""].
        String[] positions = CarProblemIdentificationActivity.structrueList.get(1).split(",");
        // Each piece is applied in order, so the final state of a point depends on how many times
        // its number appears.
        for (int i = 0; i < positions.length; i++) {
            // Skips empty pieces, such as the single empty string from an empty slot or the gap in
            // "1,,5".
            if (!TextUtils.isEmpty(positions[i])) {
                // A piece that is not a number makes Integer.valueOf throw NumberFormatException,
                // which leaves initView with the remaining pieces unapplied.
                int position = Integer.valueOf(positions[i]);
                // Accepts label ids 1 to 13 and dot ids 14 to 26, although initSelectNum writes
                // only 1 to 13. Any other number is ignored.
                switch (position) {
                    case 1:
                    case 14:
                        // Applies the click handler's flip to flags that were just reset. The
                        // first mention of a point marks it and a second mention unmarks it, so
                        // "1,14," leaves point 1 normal.
                        if (!selectList.get(0)) {
                            ivZKT.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            tvZKT.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(0, true);
                        } else {
                            ivZKT.setBackgroundResource(R.drawable.appearence_dot_normal);
                            tvZKT.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(0, false);
                        }
                        // Unlike the click handler, no initSelectNum call follows, so the replay
                        // does not rewrite the counters or the slot.
                        break;
                    case 2:
                    case 15:
                        if (!selectList.get(1)) {
                            ivAQQN.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            tvAQQN.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(1, true);
                        } else {
                            ivAQQN.setBackgroundResource(R.drawable.appearence_dot_normal);
                            tvAQQN.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(1, false);
                        }
                        break;
                    case 3:
                    case 16:
                        if (!selectList.get(2)) {
                            ivZQMN.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            tvZQMN.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(2, true);
                        } else {
                            ivZQMN.setBackgroundResource(R.drawable.appearence_dot_normal);
                            tvZQMN.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(2, false);
                        }
                        break;
                    case 4:
                    case 17:
                        if (!selectList.get(3)) {
                            ivYQMN.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            tvYQMN.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(3, true);
                        } else {
                            ivYQMN.setBackgroundResource(R.drawable.appearence_dot_normal);
                            tvYQMN.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(3, false);
                        }
                        break;
                    case 5:
                    case 18:
                        if (!selectList.get(4)) {
                            ivFXP.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            tvFXP.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(4, true);
                        } else {
                            ivFXP.setBackgroundResource(R.drawable.appearence_dot_normal);
                            tvFXP.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(4, false);
                        }
                        break;
                    // Ids 6 and 19 select flag index 5, so the stored value "6," marks this point
                    // red.
                    case 6:
                    case 19:
                        if (!selectList.get(5)) {
                            ivZZSSX.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            tvZZSSX.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(5, true);
                        } else {
                            ivZZSSX.setBackgroundResource(R.drawable.appearence_dot_normal);
                            tvZZSSX.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(5, false);
                        }
                        break;
                    case 7:
                    case 20:
                        if (!selectList.get(6)) {
                            ivZZZY.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            tvZZZY.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(6, true);
                        } else {
                            ivZZZY.setBackgroundResource(R.drawable.appearence_dot_normal);
                            tvZZZY.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(6, false);
                        }
                        break;
                    case 8:
                    case 21:
                        if (!selectList.get(7)) {
                            ivYZZY.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            tvYZZY.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(7, true);
                        } else {
                            ivYZZY.setBackgroundResource(R.drawable.appearence_dot_normal);
                            tvYZZY.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(7, false);
                        }
                        break;
                    case 9:
                    case 22:
                        if (!selectList.get(8)) {
                            ivZHMN.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            tvZHMN.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(8, true);
                        } else {
                            ivZHMN.setBackgroundResource(R.drawable.appearence_dot_normal);
                            tvZHMN.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(8, false);
                        }
                        break;
                    // Ids 10 and 23 select flag index 9; the replay keeps the same pairing as the
                    // click handler.
                    case 10:
                    case 23:
                        if (!selectList.get(9)) {
                            ivYHMN.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            tvYHMN.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(9, true);
                        } else {
                            ivYHMN.setBackgroundResource(R.drawable.appearence_dot_normal);
                            tvYHMN.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(9, false);
                        }
                        break;
                    case 11:
                    case 24:
                        if (!selectList.get(10)) {
                            ivDD.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            tvDD.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(10, true);
                        } else {
                            ivDD.setBackgroundResource(R.drawable.appearence_dot_normal);
                            tvDD.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(10, false);
                        }
                        break;
                    case 12:
                    case 25:
                        if (!selectList.get(11)) {
                            ivZHZYZ.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            tvZHZYZ.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(11, true);
                        } else {
                            ivZHZYZ.setBackgroundResource(R.drawable.appearence_dot_normal);
                            tvZHZYZ.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(11, false);
                        }
                        break;
                    // Ids 13 and 26 select flag index 12, the last point that can be replayed.
                    case 13:
                    case 26:
                        if (!selectList.get(12)) {
                            ivYHZYZ.setBackgroundResource(R.drawable.appearence_dot_abnormality);
                            tvYHZYZ.setTextColor(getResources().getColor(R.color.color_red1));
                            selectList.set(12, true);
                        } else {
                            ivYHZYZ.setBackgroundResource(R.drawable.appearence_dot_normal);
                            tvYHZYZ.setTextColor(getResources().getColor(R.color.color_blue1));
                            selectList.set(12, false);
                        }
                        break;
                }
            }

        }
    }

    /**
     * Recounts the flags and publishes them in two places. The counters get their "n/13" texts,
     * and slot 1 of structrueList gets the 1-based positions of the marked points, each followed
     * by a comma. With flags 0 and 4 set this gives "11/13", "2/13" and "1,5,".
     */
    private void initSelectNum() {
        StringBuilder selectPosition = new StringBuilder();//记录 position 的值
        int selectedNum = 0;    //选择的数量
        int unselectNum;  //未选择的数量
        // Walks the indices in order, so positions appear in ascending order in the stored string
        // whatever order the taps came in.
        for (int i = 0; i < 13; i++) {
            if (selectList.get(i)) {//表示已选
                if ("14".equals(selectPosition.toString())) {
                    selectPosition.replace(0, selectPosition.toString().length(), "");
                }
                selectedNum++;
                // Stores i+1, the label id rather than the dot id, so a replay in initView hits
                // cases 1 to 13.
                selectPosition.append((i + 1) + ",");
            }
        }
        // The two counters always add up to 13.
        unselectNum = 13 - selectedNum;
        if (TextUtils.isEmpty(selectPosition)) {
            selectPosition.append(""); //如果没选
        }
        // Both views are bound only between onCreateView and onDestroyView, so this method must
        // run inside that window.
        txtNormal.setText(unselectNum + "/13");
        txtAbnormality.setText(selectedNum + "/13");
        // Overwrites slot 1 on every call, including the first one from initSelectList. Any value
        // placed there before the view was created is replaced by this fragment's flags.
        CarProblemIdentificationActivity.structrueList.set(1, selectPosition.toString());
    }

    /**
     * Releases the ButterKnife bindings together with the view; the flags in selectList stay with
     * the fragment instance.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
