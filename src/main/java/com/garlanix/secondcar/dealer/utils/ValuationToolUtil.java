/*
 * Shows a popup above a text view with three valuation tools (quick, precise, history price). The
 * chosen tool is routed either to a registered callback or straight to HomeToolsHelper. A style
 * from a VIN query is converted to the chooser library's style and placed with the VIN in a
 * Bundle. The callbacks live in static fields set through instance setters, so they must be
 * registered before a status-1 popup is clicked, and the latest registration applies to every
 * caller.
 */
package com.garlanix.secondcar.dealer.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlanix.pricechange.phone.JzgCarChooseStyle;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.VinQueryBean;
import com.garlanix.secondcar.dealer.helper.HomeToolsHelper;
import com.garlanix.secondcar.dealer.utils.choosestyle.DisplayUtils;

import java.util.Calendar;

/**
 * <p>估值工具使用工具</p>
 *
 */

public class ValuationToolUtil {

    private static IPrecisionPerm precisionPerm;

    private static IHistoryPerm historyPerm;

    private static IFastPerm fastPerm;

    public void setHistoryPerm(IHistoryPerm historyPerm) {
        ValuationToolUtil.historyPerm = historyPerm;
    }

    public void setPrecisionPerm(IPrecisionPerm precisionPerm) {
        ValuationToolUtil.precisionPerm = precisionPerm;
    }

    public void setFastPerm(IFastPerm fastPerm) {
        ValuationToolUtil.fastPerm = fastPerm;
    }

    /**
     * The popup is the screen width minus 16 dp on each side and 77 dp tall, and focusable. The
     * parent's end icon shows the down arrow while the popup is open and the up arrow after it is
     * dismissed.
     */
    public static void showValuationTool(final Context context, final TextView parent, final VinQueryBean.StyleBean styleBean, final String vin, final int DealeStatues) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_car_valuation, null);
        int pad = DisplayUtils.dpToPx(context, 16);
        int popWidth =  DisplayUtils.getDisplayPixelWidth(context)-2*pad;

        final PopupWindow popupWindow = new PopupWindow(contentView, popWidth,DisplayUtils.dpToPx(context, 77), true);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first also runs the dismiss listener, which puts back the up arrow
                // before the tool opens.
                popupWindow.dismiss();
                Bundle bundle = new Bundle();
                JzgCarChooseStyle style = null;
                if(styleBean!=null){
                     style = buildStyle(styleBean);
                    bundle.putSerializable("style", style);
                }
                if(!TextUtils.isEmpty(vin))bundle.putString("vin", vin);
                HomeToolsHelper homeToolsHelper = new HomeToolsHelper(context);
                switch (v.getId()){
                    case R.id.tvFreeValuation:
                        // Status 1 hands the bundle to the callback set through setFastPerm
                        // instead of opening the tool, so that callback must already be
                        // registered; the other two cases follow the same rule.
                        if(DealeStatues==1){
                                fastPerm.getFastPerm(bundle);
                        }else {
                            homeToolsHelper.fastValuation(bundle);
                        }
                        break;
                    case R.id.tvPrecisionValuation:
                        if(DealeStatues==1){
                            precisionPerm.getPrecisionPerm(bundle);
                        }else {
                            homeToolsHelper.accurateValuationNew(bundle);
                        }
                        break;
                    case R.id.tvCarHistoryValuation:
                        if(DealeStatues==1){
                            historyPerm.getHistoryPerm(bundle);
                        }else {
                            homeToolsHelper.history_price(bundle);
                        }
                        break;
                }
            }
        };
        contentView.findViewById(R.id.tvCarHistoryValuation).setOnClickListener(listener);
        contentView.findViewById(R.id.tvPrecisionValuation).setOnClickListener(listener);
        contentView.findViewById(R.id.tvFreeValuation).setOnClickListener(listener);

        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000)); //要为popWindow设置一个背景才有效
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        int arrowDX = DisplayUtils.dpToPx(context,10);
        // Left edge at the 16 dp padding; y is the parent's top minus the popup height minus 10
        // dp, so the popup sits just above the parent with room for the arrow.
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, pad, location[1]-popupWindow.getHeight()-arrowDX);
        /***
         * 设置rightDrawable
         */
        Drawable rightDrawable = context.getResources().getDrawable(R.drawable.ic_white_down_arrow);
        // setCompoundDrawables uses the drawable's bounds as given, so they are set to its own
        // size first.
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        parent.setCompoundDrawables(null, null, rightDrawable, null);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable rightDrawable = context.getResources().getDrawable(R.drawable.ic_white_up_arrow);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                parent.setCompoundDrawables(null, null, rightDrawable, null);
            }
        });
    }

    /**
     * 检查权限
     */
    public static void checkPerm(Context context, int function, String vin){
        // Opens the tool directly, with no callback and no style, only the VIN; any function code
        // other than 1, 2 or 14 does nothing.
        Bundle bundle = new Bundle();
        if(!TextUtils.isEmpty(vin))bundle.putString("vin", vin);
        HomeToolsHelper helper = new HomeToolsHelper(context);
        if (function == 1) {
            //精准估值
            helper.accurateValuationNew(bundle);
        } else if(function == 2){
            //历史交易价
            helper.history_price(bundle);
        }else if(function == 14){
            //快速估值
            helper.fastValuation(bundle);
        }
    }
    /**
     * Copies brand, model and style ids and names, then sets a year-month range for the chooser.
     * The minimum is January of the year before the style year. The maximum is December of
     * nextYear+1 when that year is before the current one. Otherwise it is the previous month,
     * because Calendar.MONTH is 0-based: in May m is 4, giving "<year>-4", and in January it is
     * December of last year.
     */
    public static JzgCarChooseStyle buildStyle(VinQueryBean.StyleBean styleBean){
        JzgCarChooseStyle style = new JzgCarChooseStyle();
        style.setBrandLogo(styleBean.image);
        style.setBrandId(styleBean.makeId);
        style.setBrandName(styleBean.makeName);

        style.setModeId(styleBean.modelId);
        style.setModeName(styleBean.modelName);

        style.setId(styleBean.styleId);
        style.setName(styleBean.styleName);
        style.setFullName(styleBean.styleFullName);
        Calendar date = Calendar.getInstance();
        int y = date.get(Calendar.YEAR);
        int m = date.get(Calendar.MONTH);
        style.setMinYEAR(styleBean.styleYeaerCarstyle-1 +"-01");
        if(styleBean.nextYear+1 <y) {
            style.setMaxYEAR(styleBean.nextYear + 1 + "-12");
        }else {
            if(m==0){
                style.setMaxYEAR(y-1+"-12");
            }else {
                style.setMaxYEAR(y+"-"+m);
            }
        }
        return style;
    }
    /**
     * Each of the three callbacks receives the bundle with the optional style and VIN when the
     * popup was shown with status 1.
     */
    public interface IPrecisionPerm{
        /**
         * 精准估值
         */
        void getPrecisionPerm(Bundle bundle);
    }
    public interface IHistoryPerm{
        /**
         * 车辆历史价格
         */
        void getHistoryPerm(Bundle bundle);
    }
    public interface IFastPerm{
        /**
         * 快速估值
         */
        void getFastPerm(Bundle bundle);
    }
}
