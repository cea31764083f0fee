package com.garlanix.secondcar.dealer.utils.upload;

import android.content.Context;

import com.garlanix.secondcar.dealer.bean.CarValuateOptionData;
import com.garlanix.secondcar.dealer.utils.SharePreferenceUtil;

/**
 * Values shared between the publish screens.
 */
public class ConstantForAct {

    private static final String KEY_CAR_VALUATION_OPTION = "car_valuation_option";

    /**
     * The valuation options (chosen style and the like) last saved for publishing; null when
     * none is saved.
     */
    public static CarValuateOptionData getCarValuationOption(Context context) {
        Object saved = SharePreferenceUtil.getObjectToShare(context, KEY_CAR_VALUATION_OPTION);
        return saved instanceof CarValuateOptionData ? (CarValuateOptionData) saved : null;
    }
}
