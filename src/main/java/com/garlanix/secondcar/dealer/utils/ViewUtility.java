package com.garlanix.secondcar.dealer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleSettingsModel;
import com.garlanix.secondcar.dealer.ui.activity.ChooseCarStyle.ChooseCarInfoActivity;
import com.garlanix.secondcar.dealer.ui.activity.ChooseCarStyle.ChooseCarMakeSearchActivity;
import com.garlanix.secondcar.dealer.ui.activity.ValuationHedgeActivity;
import com.garlanix.secondcar.dealer.ui.activity.authenticationCarResource.AuthenticationCarResourceDetailActivity;
import com.garlanix.secondcar.dealer.ui.activity.authenticationCarResource.DetectionPriceDescription;
import com.garlanix.secondcar.dealer.ui.activity.pay.AuthOrderPaySuccessActivity;
import com.garlanix.secondcar.dealer.ui.activity.pay.BuyVipActivity;
import com.garlanix.secondcar.dealer.ui.activity.pay.ExtendedWarrantyPaySuccessActivity;

/**
 * Opens screens that several places lead to, with the extras each screen reads.
 */
public class ViewUtility {

    /**
     * The make/model search; its pick comes back in onActivityResult under request code
     * ChooseCarInfoActivity.GET_SEARCH_REQUEST_CODE (3001).
     */
    public static void navigateChooseMakeSearchActivity(Activity activity, ChooseStyleSettingsModel settingsModel) {
        Intent intent = new Intent(activity, ChooseCarMakeSearchActivity.class);
        intent.putExtra(ChooseCarMakeSearchActivity.GET_CHOOSE_SETTINGS_MODEL, settingsModel);
        activity.startActivityForResult(intent, ChooseCarInfoActivity.GET_SEARCH_REQUEST_CODE);
    }

    /**
     * Car source detail. invokingFlag: 0 shared link, 1 certified list, 2 preferred list (reads
     * orderId), 3 deal records (reads orderId). The source type defaults to 1.
     */
    public static void navigateToAuthenticationCarResourceDetail(Context context, String cityId, String carSourceId,
                                                                 String orderId, int invokingFlag) {
        navigateToAuthenticationCarResourceDetail(context, cityId, carSourceId, orderId, invokingFlag, 1);
    }

    public static void navigateToAuthenticationCarResourceDetail(Context context, String cityId, String carSourceId,
                                                                 String orderId, int invokingFlag, int sourceType) {
        Intent intent = new Intent(context, AuthenticationCarResourceDetailActivity.class);
        intent.putExtra(AuthenticationCarResourceDetailActivity.CITYID, cityId);
        intent.putExtra(AuthenticationCarResourceDetailActivity.CARRESOURCEID, carSourceId);
        intent.putExtra(AuthenticationCarResourceDetailActivity.ORDERID, orderId);
        intent.putExtra(AuthenticationCarResourceDetailActivity.INVOKINGFLAG, invokingFlag);
        intent.putExtra(AuthenticationCarResourceDetailActivity.CARERSOURCETYPE, sourceType);
        start(context, intent);
    }

    /**
     * Buy VIP; with from 1 the page answers BuyVipActivity.VIP_RESULT_CODE, and the request code
     * is the same value (110), which the caller's onActivityResult checks.
     */
    public static void navigateToBuyVip(Activity activity, int from) {
        Intent intent = new Intent(activity, BuyVipActivity.class);
        intent.putExtra("from", from);
        activity.startActivityForResult(intent, BuyVipActivity.VIP_RESULT_CODE);
    }

    public static void navigateToDetectionPriceDescription(Context context, String valuationPrice, String detectionPrice) {
        Intent intent = new Intent(context, DetectionPriceDescription.class);
        intent.putExtra(DetectionPriceDescription.VALUATION_PRICE_KEY, valuationPrice);
        intent.putExtra(DetectionPriceDescription.DECTION_PRICE_KEY, detectionPrice);
        start(context, intent);
    }

    public static void navigateToAuthOrderPaySuccessActivity(Context context, String orderName, String orderId) {
        Intent intent = new Intent(context, AuthOrderPaySuccessActivity.class);
        intent.putExtra(AuthOrderPaySuccessActivity.AUTH_ORDER_NAME, orderName);
        intent.putExtra(AuthOrderPaySuccessActivity.AUTH_ORDER_ID, orderId);
        start(context, intent);
    }

    /**
     * fromType 1 is the extended warranty flow, 2 the detection service flow.
     */
    public static void navigateToExtendedWarrantyPaySuccessActivity(Context context, String orderName, String orderId,
                                                                    int fromType) {
        Intent intent = new Intent(context, ExtendedWarrantyPaySuccessActivity.class);
        intent.putExtra(ExtendedWarrantyPaySuccessActivity.AUTH_ORDER_NAME, orderName);
        intent.putExtra(ExtendedWarrantyPaySuccessActivity.AUTH_ORDER_ID, orderId);
        intent.putExtra("from_type", fromType);
        start(context, intent);
    }

    /**
     * Preservation-rate ranking for the city and the car's level, model and make; extras
     * "cityId", "cityName", "modelLevel", "modelLevelName", "modelId", "makeId".
     */
    public static void navigateToValuationHedgeActivity(Context context, int cityId, String cityName, int modelLevel,
                                                        String modelLevelName, int modelId, int makeId) {
        Intent intent = new Intent(context, ValuationHedgeActivity.class);
        intent.putExtra("cityId", cityId);
        intent.putExtra("cityName", cityName);
        intent.putExtra("modelLevel", modelLevel);
        intent.putExtra("modelLevelName", modelLevelName);
        intent.putExtra("modelId", modelId);
        intent.putExtra("makeId", makeId);
        start(context, intent);
    }

    /**
     * The same with the ids as the beans hold them (numeric strings); a missing or non-numeric id
     * is sent as 0, the screen's default.
     */
    public static void navigateToValuationHedgeActivity(Context context, String cityId, String cityName, String modelLevel,
                                                        String modelLevelName, String modelId, String makeId) {
        navigateToValuationHedgeActivity(context, toInt(cityId), cityName, toInt(modelLevel), modelLevelName,
                toInt(modelId), toInt(makeId));
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
