/*
 * Builds a one-line car summary from mileage, licensing date and city, joining the non-empty parts
 * with " | ".
 */
package com.garlanix.secondcar.dealer.utils;

import android.text.TextUtils;

import com.google.common.base.Joiner;
import com.garlanix.secondcar.dealer.bean.PlatformCarResouceBean;

import java.util.ArrayList;
import java.util.List;

public class CarUtils {

    /**
     * 车辆额外信息格式化
     *
     * 12.3万公里 | 2011年11月上牌 | 上海
     *
     * @param carResouseBean
     * @return
     */
    public static String getCarInfo(PlatformCarResouceBean.ListBean carResouseBean) {
        List<String> info = new ArrayList<>(4);
        // Each part is skipped when empty, so missing fields leave no extra separators. For
        // example, if only mileage "12.3" and a city are set, the result is "12.3万公里 | " followed
        // by the city.
        if (!TextUtils.isEmpty(carResouseBean.getMileage())){
            info.add(carResouseBean.getMileage() + "万公里");
        }
        // A licensing date containing "1970年11月" is left out, just like an empty one.
        if (!TextUtils.isEmpty(carResouseBean.getLicensedDate())&&!carResouseBean.getLicensedDate().contains("1970年11月")){
            info.add(carResouseBean.getLicensedDate() + "上牌");
        }
        if (!TextUtils.isEmpty(carResouseBean.getCityName())){
            info.add(carResouseBean.getCityName());
        }

        return Joiner.on(" | ").join(info);
    }

}
