/*
 * Presents a grid of car colour choices in a full-screen popup and hands the tapped choice back
 * through SelectColorInterface. The constructor builds the colour list from fromType, inflates the
 * content, wraps it in a separate inner PopupWindow and shows that window at once at the bottom of
 * the given view. All later showing and dismissing goes through that inner window. Each built item
 * carries its own index and the marker "chooseCarColor", so an item returned by a tap can be
 * passed back in to preselect the same entry. setSelectColorInterface must be called before the
 * first tap.
 */
package com.garlanix.secondcar.dealer.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.ChooseColor;
import com.garlanix.secondcar.dealer.ui.adapter.ChooseColorAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class SelectColorAndTypeAndLevelPop extends PopupWindow {

    /**
     * The window that every show and dismiss call in this class acts on.
     */
    private PopupWindow popupWindow;
    private Activity context;
    public RecyclerView recyclerView;
    public TextView tv_choosecolor_show;
    private ChooseColorAdapter chooseColorAdapter;
    private List<ChooseColor> mDataList;
    private ChooseColor chooseColor;
    public Button closeBtn;
    private String from;
    private String fromType;
    private RelativeLayout ll_selectedcolor;
    private SelectColorInterface selectColorInterface;

    /**
     * These three arrays are parallel by index and static. Each call to
     * initColorsAndTradeTypeAndLevel replaces them for every instance, so they hold the palette of
     * the most recently built popup.
     */
    public static String[] colorTexts;

    public static int[] colorIds;

    public static int[] colortResouceIds;

    public void setSelectColorInterface(SelectColorInterface selectColorInterface) {
        this.selectColorInterface = selectColorInterface;
    }

    @SuppressWarnings("deprecation")
    public SelectColorAndTypeAndLevelPop(final Activity context, final View view, ChooseColor color, final String from, final String fromType) {
        super(context);
        this.context = context;
        this.from = from;
        this.fromType = fromType;

        // Must come after fromType is assigned, because the list builder reads it; fromType must
        // be non-null.
        mDataList = initColorsAndTradeTypeAndLevel(color);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.slelectcolorpopwindow, null,
                false);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        tv_choosecolor_show = (TextView) contentView.findViewById(R.id.tv_choosecolor_show);
        closeBtn = (Button) contentView.findViewById(R.id.close_btn);
        ll_selectedcolor = (RelativeLayout) contentView.findViewById(R.id.ll_selectedcolor);
        //创建PopupWindow对象
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        // 设置PopupWindow的背景
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x1A000000));
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        GridLayoutManager gm = new GridLayoutManager(context, 3);

        recyclerView.setLayoutManager(gm);
        chooseColorAdapter = new ChooseColorAdapter(context, mDataList);
        chooseColorAdapter.setItemClickListener(new ChooseColorAdapter.MyItemClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onItemClick(View view, int position) {
                // Single selection: only the tapped position is checked, every other item is
                // cleared, and then the adapter is refreshed with the same list.
                for (int i = 0; i < mDataList.size(); i++) {
                    if (i == position) {
                        mDataList.get(i).setIschecked(true);
                        chooseColor = mDataList.get(i);
                    } else {
                        mDataList.get(i).setIschecked(false);
                    }
                }

                chooseColorAdapter.updateAdapter(mDataList);
                // chooseColor is set whenever position is a valid index. If position matches no
                // index, the field keeps any earlier choice, and the first item is reported only
                // when nothing was ever chosen. The popup closes after each tap.
                if (chooseColor != null) {
                    selectColorInterface.selectColor(chooseColor);

                } else {
                    selectColorInterface.selectColor(mDataList.get(0));
                }
                popupWindow.dismiss();
            }
        });
        recyclerView.setAdapter(chooseColorAdapter);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * 显示popupWindow
     *
     * @param view popupwindow的parentview
     */
    public void setPopUpWindowShow(View view, ChooseColor chooseColor) {
        // chooseColor must be non-null. The method does nothing while the popup is showing, which
        // is the case from construction until it is dismissed.
        if (mDataList == null) {
            return;
        }
        if (chooseColorAdapter == null) {
            return;
        }
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(view);
            // Only a colour built by this class, with the marker "chooseCarColor", moves the check
            // mark: the entry at its stored index is checked and the rest are cleared. Any other
            // colour leaves the checks as they are, but the adapter is still refreshed.
            if ("chooseCarColor".equals(chooseColor.getFrom())) {
                for (int i = 0; i < mDataList.size(); i++) {
                    if (i == chooseColor.getCheckedposition()) {
                            mDataList.get(i).setIschecked(true);

                    } else {
                        mDataList.get(i).setIschecked(false);

                    }
                    mDataList.get(i).setCheckedposition(i);
                }

            }
            chooseColorAdapter.updateAdapter(mDataList);
        }
    }

    /**
     * 设置屏幕背景变暗效果
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     * @param flag    true 添加FLAG_DIM_BEHIND，false 清除该标志
     */
    public void setBackgroundAlpha(float bgAlpha, boolean flag) {
        // Edits the activity window's attributes in place and writes them back with setAttributes,
        // which is what makes the new alpha and dim flag take effect.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (flag) {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }

    public List<ChooseColor> initColorsAndTradeTypeAndLevel(ChooseColor chooseColor) {
        // A fromType of "ValuationChooseCarColor" selects a 16-entry palette whose last entry has
        // id 0. Any other value selects a 21-entry palette with ids 1 to 21.
        if (fromType.equals("ValuationChooseCarColor")) {
            colorTexts = new String[] {"黑色","蓝色","棕色","金色","绿色","灰色","橙色","粉色","紫色","红色","银色","白色","黄色","青色","双色","其他"};
            colorIds = new int[] {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,0};
            colortResouceIds = new int[]{R.drawable.img_black_point,R.drawable.img_blue_point,R.drawable.img_brown_point,R.drawable.img_gold_point,R.drawable.img_green_point,R.drawable.img_gray_point,
                    R.drawable.img_orange_point,R.drawable.img_pink_point,R.drawable.img_purple_point,R.drawable.img_red_point,R.drawable.img_silver_point,R.drawable.img_white_point,R.drawable.img_yellow_point,R.drawable.img_cyan_blue_point,
                    R.mipmap.img_double_color,R.mipmap.img_other_color};
        } else {
            colorTexts = new String[] {"黑色","白色","银色","灰色","红色","棕色","褐色","蓝色","栗色","金色","橙色","米色","黄色","紫色","青色","绿色","香槟色","咖啡色","深灰色","银灰色","多彩色"};
            colorIds = new int[] {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21};
            colortResouceIds = new int[]{R.drawable.img_black_point,R.drawable.img_white_point,R.drawable.img_silver_point,R.drawable.img_gray_point,R.drawable.img_red_point,R.drawable.img_brown_point,
                    R.drawable.img_brownness_point,R.drawable.img_blue_point,R.drawable.img_maroon_point,R.drawable.img_gold_point,R.drawable.img_orange_point,R.drawable.img_beige_point,
                    R.drawable.img_yellow_point,R.drawable.img_purple_point,R.drawable.img_cyan_blue_point,R.drawable.img_green_point,R.drawable.img_champagne_point,
                    R.drawable.img_coffee_point,R.drawable.img_dark_gray_point,R.drawable.img_silver_gray_point,R.mipmap.img_colourful_point};
        }

        List<ChooseColor> mlist = new ArrayList<>();

        for (int i = 0; i < colorTexts.length; i++) {
            ChooseColor chooseColor1 = new ChooseColor();
            chooseColor1.setTextname(colorTexts[i]);
            chooseColor1.setImgid(colortResouceIds[i]);
            chooseColor1.setColorid(colorIds[i]);
            // Index i is preselected only when the passed colour is non-null, carries the
            // "chooseCarColor" marker and has stored index i. A null colour leaves every entry
            // unchecked.
            if (chooseColor != null && "chooseCarColor".equals(chooseColor.getFrom()) && i == chooseColor.getCheckedposition()) {
                chooseColor1.setIschecked(true);
            } else {
                chooseColor1.setIschecked(false);
            }
            chooseColor1.setCheckedposition(i);
            chooseColor1.setFrom("chooseCarColor");
            mlist.add(chooseColor1);
        }

        return mlist;
    }

    public interface SelectColorInterface {
        public void selectColor(ChooseColor chooseColor);
    }
}
