/*
 * Routes a tapped advert either to a web page or to an in-app screen, then records a click event.
 * dealClick chooses the route from the advert's link type. Type 0 wraps the banner URL and name in
 * a WebViewBean for WebViewActivity. Type 1 treats the banner URL as a page code, which
 * getNativeIntent maps to an Intent. Native pages other than codes 35, 36, 37 and 42 pass the
 * account helper's login check first. The three-argument dealClick sends the click event whether
 * or not it navigated.
 */
package com.garlanix.secondcar.dealer.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.bean.AdvertBean;
import com.garlanix.secondcar.dealer.bean.valuation.WebViewBean;
import com.garlanix.secondcar.dealer.ui.activity.BuyAndSellActivity;
import com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing.ValuationSearchActivity;
import com.garlanix.secondcar.dealer.ui.activity.WebViewActivity;
import com.garlanix.secondcar.dealer.ui.activity.authenticationCarResource.MarketCarResourceListActivity;
import com.garlanix.secondcar.dealer.ui.activity.clue.ClueCarListActivity;
import com.garlanix.secondcar.dealer.ui.activity.pay.BuyVipActivity;
import com.garlanix.secondcar.dealer.ui.activity.pay.RechargeJBActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.InsuranceClaimsActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.QueryMaintenanceActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.VinRecognitionActivity;

import java.util.HashMap;

public class AdClickUtil {

    /**
     * 处理广告页广告跳转
     * @param context
     * @param adBean
     */
    public static void dealClick(Context context, AdvertBean adBean) {
        // Returns without navigating or recording when either argument is null.
        if (context == null || adBean == null)
            return;
        // Passing 0 selects the navigating path of the overload below.
        dealClick(context, adBean, 0);
    }

    /**
     * 处理广告页广告跳转
     * @param context
     * @param adBean
     * @param adSource 为0时执行跳转
     */
    public static void dealClick(Context context, AdvertBean adBean, int adSource) {
        // A non-zero adSource skips navigation but still records the click below. Link types other
        // than 0 and 1 navigate nowhere.
        if (adSource == 0){
            if(adBean.getLinkType()==0){
                gotoH5Page(context,adBean);
            }else if(adBean.getLinkType()==1){
                gotoNativePage(context,adBean);
            }
        }
        //统计点击
        HashMap<String, String> options =
                new HashMap<>(4);
        // The event carries the caller's class name and the banner URL. String.valueOf turns a
        // null URL into the text "null" instead of throwing.
        options.put("from", context.getClass().getName());
        options.put("url", String.valueOf(adBean.getBannerUrl()));
        CountClickTool.onEvent(context, "ad_click" , options);
    }

    /**
     * 跳转H5页面
     *
     * @param context
     * @param adBean
     */
    private static void gotoH5Page(Context context, AdvertBean adBean) {
        //h5页面
        if (!TextUtils.isEmpty(adBean.getBannerUrl())) {
            // Reached only for a non-empty URL; a null or empty URL opens nothing. Advert pages
            // are opened with the sharing flag cleared.
            WebViewBean webViewBean = new WebViewBean();
            webViewBean.title = adBean.getBannerName();
            webViewBean.url = adBean.getBannerUrl();
            webViewBean.isShowShare = false;

            Intent intent = new Intent(context, WebViewActivity.class);
            // The bean is handed over under the "get_webViewBean" extra key, so the receiving
            // activity must read it under that same key.
            intent.putExtra("get_webViewBean", webViewBean);

            context.startActivity(intent);
        }
    }

    /**
     * 跳转原生页面
     *
     * @param context
     * @param adBean
     */
    private static void gotoNativePage(Context context, AdvertBean adBean) {
        // A null or unknown code gives a null Intent, so nothing opens.
        Intent intent = getNativeIntent(context, adBean.getBannerUrl());
        if (intent == null)
            return;
        if ("35".equals(adBean.getBannerUrl()) ||
                "36".equals(adBean.getBannerUrl()) ||
                "37".equals(adBean.getBannerUrl()) ||
                "42".equals(adBean.getBannerUrl())) {
            // 这些页面无需登录
            context.startActivity(intent);
        } else if (!DealerApp.getAppContext().getAccountHelper()
                .goLoginActivityIfNoLogin(context)) {
            // Started only when goLoginActivityIfNoLogin returns false. When it returns true, this
            // call does not open the target page.
            context.startActivity(intent);
        }
    }

    /**
     * 获取跳转的Intent
     *
     * @param context
     * @param pageType 页面模块类型
     * @return Intent
     */
    private static Intent getNativeIntent(Context context, String pageType) {
        Intent intent = null;
        // A null pageType returns null. Unmatched codes fall
        // through and return null.
        if (pageType == null)
            return null;
        // A switch on a String compares with equals, so codes must match exactly: "30" matches,
        // but " 30" and "030" do not.
        switch (pageType) {
            // Codes 30/31 and 32/33 each open the same activity and differ only in an int extra
            // ("flag" or "state", 0 or 1).
            case "30":
                intent = new Intent(context, BuyAndSellActivity.class);
                intent.putExtra("flag", 0);
                break;
            case "31":
                intent = new Intent(context, BuyAndSellActivity.class);
                intent.putExtra("flag", 1);
                break;
            case "32":
                intent = new Intent(context, ClueCarListActivity.class);
                intent.putExtra("state", 0);
                break;
            case "33":
                intent = new Intent(context, ClueCarListActivity.class);
                intent.putExtra("state", 1);
                break;
            case "34": // VIN识别
                intent = new Intent(context, VinRecognitionActivity.class);
                break;
            // Codes 35 to 37 share ValuationSearchActivity with type 0, 1 and 2. These are also
            // among the codes exempted from login in gotoNativePage.
            case "35":
                intent = new Intent(context, ValuationSearchActivity.class);
                intent.putExtra("type", 0);
                break;
            case "36":
                intent = new Intent(context, ValuationSearchActivity.class);
                intent.putExtra("type", 1);
                break;
            case "37":
                intent = new Intent(context, ValuationSearchActivity.class);
                intent.putExtra("type", 2);
                break;
            case "38": //汽车保养查询
                intent = new Intent(context, QueryMaintenanceActivity.class);
                break;
            case "39": // 车险理赔
                intent = new Intent(context, InsuranceClaimsActivity.class);
                break;
            case "40": // 充值页面
                intent = new Intent(context, RechargeJBActivity.class);
                break;
            case "41": // 购买会员页面
                intent = new Intent(context, BuyVipActivity.class);
                break;
            case "42": // 找车
                intent = new Intent(context, MarketCarResourceListActivity.class);
                break;
        }

        return intent;
    }
}
