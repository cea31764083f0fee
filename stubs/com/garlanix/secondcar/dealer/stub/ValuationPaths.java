/*
 * Plain stand-in for the dealer's servers (not the real service): quick, free and history valuation.
 *
 * NOTE (from helper partc): this file was overwritten by mistake by partc at 05:04 and is restored
 * here from its compiled class (decompiled), so comments and formatting are lost. partb: please
 * put back your own copy of this file (the behaviour below is the same as your compiled version).
 */
package com.garlanix.secondcar.dealer.stub;

import com.garlanix.secondcar.dealer.stub.Account;
import com.garlanix.secondcar.dealer.stub.AreaPaths;
import com.garlanix.secondcar.dealer.stub.CarCatalog;
import com.garlanix.secondcar.dealer.stub.CarStylePaths;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.stub.DealerStore;
import com.garlanix.secondcar.dealer.stub.PayPaths;
import com.garlanix.secondcar.dealer.stub.Reply;
import com.garlanix.secondcar.dealer.stub.Req;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public final class ValuationPaths {
    static final int GOODS_HISTORY = 2;
    static final int GOODS_QUICK = 14;
    static final int ORDER_ERROR = 4;
    static final int SPEECH_MAX_SHOW = 5;
    private static final String[] COLORS = new String[]{"\u5176\u4ed6", "\u9ed1\u8272", "\u84dd\u8272", "\u68d5\u8272", "\u91d1\u8272", "\u7eff\u8272", "\u7070\u8272", "\u6a59\u8272", "\u7c89\u8272", "\u7d2b\u8272", "\u7ea2\u8272", "\u94f6\u8272", "\u767d\u8272", "\u9ec4\u8272", "\u9752\u8272", "\u53cc\u8272"};

    private ValuationPaths() {
    }

    static void install(DealerServer dealerServer) {
        dealerServer.on("/fastAppraise/getResultByOrderNo", req -> Reply.ok((Object)ValuationPaths.report(req, 14, "orderNo")));
        dealerServer.on("/appraise/getHistoryAppraiseReport", req -> Reply.ok((Object)ValuationPaths.report(req, 2, "orderId")));
        dealerServer.on("/appraise/freeAppraise", ValuationPaths::freeAppraise);
        dealerServer.on("/appraise/appraiseFeedback", ValuationPaths::feedback);
        dealerServer.on("/common/style/queryStyleByName", ValuationPaths::styleByName);
        PayPaths.onPaid((int)14, (dealerStore, account, map) -> ValuationPaths.finish(map, ValuationPaths.quickReport(map)));
        PayPaths.onPaid((int)2, (dealerStore, account, map) -> ValuationPaths.finish(map, ValuationPaths.historyReport(map)));
    }

    static Car car(Map<String, String> map, String string) {
        double d;
        Car car = new Car();
        int n = ValuationPaths.toInt(map.get("styleId"));
        CarStylePaths.Style style = CarStylePaths.style((int)n);
        int[] nArray = ValuationPaths.regDate(map.get("regDate"));
        if (style != null) {
            car.fullName = style.fullName();
            car.modelName = style.modelName;
            car.makeName = style.makeName;
            car.modelId = style.modelId;
            car.makeId = style.makeId;
            car.modelLevel = style.modelLevel;
            car.modelLevelName = style.modelLevelName;
            car.styleYear = style.year;
            car.msrp = style.msrp;
            car.imgUrl = style.imgUrl(string);
        } else {
            for (CarCatalog.Style style2 : CarCatalog.styles()) {
                if (style2.styleId != n) continue;
                int n2 = nArray == null ? Calendar.getInstance().get(1) : nArray[0];
                car.fullName = style2.fullName(n2);
                car.modelName = style2.modelName;
                car.makeName = style2.makeName;
                car.modelId = style2.modelId;
                car.makeId = style2.makeId;
                car.modelLevel = 2;
                car.modelLevelName = "\u7d27\u51d1\u578b\u8f66";
                car.styleYear = n2;
                car.msrp = Double.parseDouble(style2.guidePrice);
                car.imgUrl = string + "/img/model-" + style2.modelId + ".png";
            }
        }
        if (car.fullName == null) {
            car.error = "\u672a\u627e\u5230\u8be5\u8f66\u578b";
            return car;
        }
        car.styleId = n;
        if (nArray == null) {
            car.error = "\u8bf7\u9009\u62e9\u4e0a\u724c\u65f6\u95f4";
            return car;
        }
        car.regYear = nArray[0];
        car.regMonth = nArray[1];
        Calendar calendar = Calendar.getInstance();
        if (nArray[0] < car.styleYear - 1 || nArray[0] * 12 + nArray[1] > calendar.get(1) * 12 + calendar.get(2) + 1) {
            car.error = "\u4e0a\u724c\u65f6\u95f4\u4e0d\u5728\u8be5\u8f66\u578b\u7684\u53ef\u9009\u8303\u56f4\u5185";
            return car;
        }
        car.cityId = ValuationPaths.toInt(map.get("cityId"));
        car.cityName = AreaPaths.cityName((int)car.cityId);
        if (car.cityName == null) {
            car.error = "\u8bf7\u9009\u62e9\u8f66\u724c\u6240\u5728\u5730";
            return car;
        }
        try {
            d = Double.parseDouble(String.valueOf(map.get("mileage")).trim());
        }
        catch (NumberFormatException numberFormatException) {
            d = -1.0;
        }
        if (d <= 0.0) {
            car.error = "\u8bf7\u8f93\u5165\u6b63\u786e\u91cc\u7a0b\u6570";
            return car;
        }
        car.mileage = d / 10000.0;
        if (car.mileage > (double)car.months()) {
            car.error = "\u6708\u5747\u884c\u9a76\u91cc\u7a0b\u9700\u5c0f\u4e8e1\u4e07\u516c\u91cc";
        }
        return car;
    }

    static double basePrice(Car car) {
        double d = (double)car.months() / 12.0;
        double d2 = car.msrp * 0.85 * Math.pow(0.87, d);
        double d3 = Math.max(0.7, Math.min(1.1, 1.0 - 0.02 * (car.mileage - 2.0 * d)));
        double d4 = 1.0 + (double)(car.cityId % 5 - 2) * 0.01;
        return Math.max(car.msrp * 0.05, d2 * d3 * d4);
    }

    private static double round2(double d) {
        return CarStylePaths.round2((double)d);
    }

    private static Map<String, Object> tradePrice(double d) {
        return DealerServer.map((Object[])new Object[]{"price_A", ValuationPaths.round2(d * 1.04), "price_B", ValuationPaths.round2(d), "price_C", ValuationPaths.round2(d * 0.96)});
    }

    private static Map<String, Object> tradeTypePrice(double d) {
        return DealerServer.map((Object[])new Object[]{"a_Prices", ValuationPaths.tradePrice(d * 1.06), "b_Prices", ValuationPaths.tradePrice(d), "c_Prices", ValuationPaths.tradePrice(d * 0.9)});
    }

    static Map<String, Object> appraisePrice(double d) {
        return DealerServer.map((Object[])new Object[]{"c2BPrices", ValuationPaths.tradeTypePrice(d * 0.9), "b2CPrices", ValuationPaths.tradeTypePrice(d * 1.06), "c2CPrices", ValuationPaths.tradeTypePrice(d), "b2BPrices", ValuationPaths.tradeTypePrice(d * 0.93)});
    }

    private static List<Map<String, Object>> condition(String string, String string2, String string3) {
        ArrayList<Map<String, Object>> arrayList = new ArrayList<Map<String, Object>>();
        arrayList.add(DealerServer.map((Object[])new Object[]{"type", 1, "name", "\u5916\u89c2", "desc", string}));
        arrayList.add(DealerServer.map((Object[])new Object[]{"type", 2, "name", "\u5185\u9970", "desc", string2}));
        arrayList.add(DealerServer.map((Object[])new Object[]{"type", 3, "name", "\u8f66\u51b5", "desc", string3}));
        return arrayList;
    }

    private static String regText(Car car) {
        return car.regYear + "\u5e74" + car.regMonth + "\u6708";
    }

    private static String mileageText(double d) {
        String string = String.format(Locale.US, "%.2f", d);
        return string.replaceAll("\\.?0+$", "");
    }

    private static List<Map<String, Object>> future(double d) {
        ArrayList<Map<String, Object>> arrayList = new ArrayList<Map<String, Object>>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 1; i <= 3; ++i) {
            arrayList.add(DealerServer.map((Object[])new Object[]{"year", calendar.get(1) + i + "-" + String.format(Locale.US, "%02d", calendar.get(2) + 1), "price", String.valueOf(ValuationPaths.round2(d * Math.pow(0.87, i)))}));
        }
        return arrayList;
    }

    private static List<Map<String, Object>> ranking(Car car) {
        ArrayList<double[]> arrayList = new ArrayList<double[]>();
        ArrayList<String> arrayList2 = new ArrayList<String>();
        for (CarStylePaths.Style style : CarStylePaths.allStyles()) {
            if (style.modelLevel != car.modelLevel || style.year != 2020 || style.id % 100 != 6) continue;
            Car car2 = new Car();
            car2.msrp = style.msrp;
            car2.regYear = car.regYear;
            car2.regMonth = car.regMonth;
            car2.mileage = car.mileage;
            car2.cityId = car.cityId;
            double d = ValuationPaths.basePrice(car2) / style.msrp * (1.0 + (double)(style.modelId % 7 - 3) * 0.01);
            arrayList.add(new double[]{d, arrayList2.size()});
            arrayList2.add(style.fullName());
        }
        arrayList.sort((dArray, dArray2) -> Double.compare(dArray2[0], dArray[0]));
        ArrayList arrayList3 = new ArrayList();
        for (int i = 0; i < arrayList.size(); ++i) {
            arrayList3.add(DealerServer.map((Object[])new Object[]{"rank", i + 1, "residualRatio", String.format(Locale.US, "%.1f", ((double[])arrayList.get(i))[0] * 100.0), "styleFullName", arrayList2.get((int)((double[])arrayList.get(i))[1])}));
        }
        return arrayList3;
    }

    private static List<Map<String, Object>> priceDesc(Car car, String string) {
        int n = car.months();
        ArrayList<Map<String, Object>> arrayList = new ArrayList<Map<String, Object>>();
        arrayList.add(DealerServer.map((Object[])new Object[]{"type", 1, "name", "\u8f66\u9f84", "desc", "\u8f66\u9f84" + n / 12 + "\u5e74" + n % 12 + "\u4e2a\u6708\uff0c" + (n > 60 ? "\u8f66\u9f84\u504f\u957f\uff0c\u4ef7\u683c\u7565\u4f4e\u4e8e\u540c\u6b3e\u8f66" : "\u8f66\u9f84\u9002\u4e2d")}));
        double d = (double)(2 * n) / 12.0;
        arrayList.add(DealerServer.map((Object[])new Object[]{"type", 2, "name", "\u516c\u91cc\u6570", "desc", "\u884c\u9a76" + ValuationPaths.mileageText(car.mileage) + "\u4e07\u516c\u91cc\uff0c" + (car.mileage > d ? "\u9ad8\u4e8e" : "\u4e0d\u9ad8\u4e8e") + "\u540c\u9f84\u8f66\u5e73\u5747" + ValuationPaths.mileageText(d) + "\u4e07\u516c\u91cc"}));
        if (string != null) {
            arrayList.add(DealerServer.map((Object[])new Object[]{"type", 3, "name", "\u989c\u8272", "desc", string + "\u4e3a" + ("\u9ed1\u8272\u767d\u8272\u94f6\u8272".contains(string) ? "\u70ed\u95e8\u989c\u8272\uff0c\u6613\u4e8e\u51fa\u552e" : "\u975e\u4e3b\u6d41\u989c\u8272\uff0c\u4ef7\u683c\u7565\u4f4e")}));
        }
        arrayList.add(DealerServer.map((Object[])new Object[]{"type", 4, "name", "\u552e\u5356\u57ce\u5e02", "desc", car.cityName + "\u4e8c\u624b\u8f66\u5e02\u573a\u6d3b\u8dc3\uff0c\u6210\u4ea4\u5468\u671f\u7ea630\u5929"}));
        return arrayList;
    }

    private static List<Map<String, Object>> tradeHistory(Car car, double d) {
        ArrayList<Map<String, Object>> arrayList = new ArrayList<Map<String, Object>>();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        for (int i = 1; i <= 3; ++i) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(5, -17 * i);
            arrayList.add(DealerServer.map((Object[])new Object[]{"publishDate", simpleDateFormat.format(calendar.getTime()), "buyCarDate", car.regYear + "-" + String.format(Locale.US, "%02d", car.regMonth), "mileage", ValuationPaths.mileageText(car.mileage + 0.4 * (double)(i - 2)), "price", String.valueOf(ValuationPaths.round2(d * (1.02 + 0.01 * (double)(2 - i))))}));
        }
        return arrayList;
    }

    private static void finish(Map<String, Object> map, Found found) {
        if (found.report == null) {
            map.put("orderStatus", 4);
            map.put("reason", found.reason);
        } else {
            map.put("report", found.report);
            map.put("orderStatus", 3);
            map.put("styleFullName", found.styleFullName);
        }
        map.put("updateTime", DealerStore.now());
    }

    private static Map<String, String> params(Map<String, Object> map) {
        Map map2 = (Map)map.get("params");
        return map2 == null ? new LinkedHashMap() : map2;
    }

    private static String baseUrl() {
        DealerServer dealerServer = DealerServer.get();
        return dealerServer == null ? "" : dealerServer.url();
    }

    static Found quickReport(Map<String, Object> map) {
        Map<String, String> map2 = ValuationPaths.params(map);
        Car car = ValuationPaths.car(map2, ValuationPaths.baseUrl());
        if (car.error != null) {
            return new Found(null, null, car.error);
        }
        int n = ValuationPaths.toInt(map2.get("colorId"));
        String string = map2.containsKey("colorId") && n >= 0 && n < COLORS.length ? COLORS[n] : null;
        double d = ValuationPaths.basePrice(car);
        if (string != null && !"\u9ed1\u8272\u767d\u8272\u94f6\u8272".contains(string)) {
            d *= 0.98;
        }
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<String, Object>();
        linkedHashMap.put("orderId", map.get("orderId"));
        linkedHashMap.put("createTime", new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5", Locale.CHINA).format(new Date()));
        linkedHashMap.put("styleId", car.styleId);
        linkedHashMap.put("styleFullName", car.fullName);
        linkedHashMap.put("imgUrl", car.imgUrl);
        linkedHashMap.put("cityId", car.cityId);
        linkedHashMap.put("cityName", car.cityName);
        linkedHashMap.put("regDate", ValuationPaths.regText(car));
        linkedHashMap.put("mileage", ValuationPaths.mileageText(car.mileage));
        linkedHashMap.put("color", string);
        linkedHashMap.put("environmentStandard", car.styleYear >= 2019 ? "\u56fd\u516d" : "\u56fd\u4e94");
        linkedHashMap.put("guidePrice", ValuationPaths.round2(car.msrp));
        linkedHashMap.put("allAppraisePrice", ValuationPaths.appraisePrice(d));
        linkedHashMap.put("excellentCondition", ValuationPaths.condition("\u6f06\u9762\u5b8c\u597d\uff0c\u65e0\u5212\u75d5", "\u6574\u6d01\u65e0\u78e8\u635f", "\u65e0\u4e8b\u6545\uff0c\u6309\u65f6\u4fdd\u517b"));
        linkedHashMap.put("goodCondition", ValuationPaths.condition("\u5c11\u91cf\u5212\u75d5", "\u8f7b\u5fae\u78e8\u635f", "\u65e0\u91cd\u5927\u4e8b\u6545"));
        linkedHashMap.put("poorCondition", ValuationPaths.condition("\u591a\u5904\u5212\u75d5\u6216\u8865\u6f06", "\u78e8\u635f\u660e\u663e", "\u6709\u8fc7\u5c0f\u4e8b\u6545"));
        linkedHashMap.put("c2BFuturePrice", ValuationPaths.future(d * 0.9));
        linkedHashMap.put("b2CFuturePrice", ValuationPaths.future(d * 1.06));
        linkedHashMap.put("carPriceDesc", ValuationPaths.priceDesc(car, string));
        linkedHashMap.put("carHistoryPriceVoList", ValuationPaths.tradeHistory(car, d * 1.06));
        linkedHashMap.put("residualRatioRank", ValuationPaths.ranking(car));
        linkedHashMap.put("status", 200);
        return new Found(linkedHashMap, car.fullName, null);
    }

    private static Object report(Req req, int n, String string) {
        Account account = req.requireUser();
        Map map = PayPaths.order((DealerStore)req.store(), (Account)account, (String)req.required(string));
        if (map == null || (Integer)map.get("goodsId") != n) {
            throw new Reply.Failure(400, "\u8ba2\u5355\u4e0d\u5b58\u5728");
        }
        Object v = map.get("report");
        if (v == null) {
            Object v2 = map.get("reason");
            throw new Reply.Failure(400, v2 != null ? String.valueOf(v2) : "\u62a5\u544a\u751f\u6210\u4e2d\uff0c\u8bf7\u7a0d\u540e\u67e5\u770b");
        }
        return v;
    }

    private static Reply freeAppraise(Req req) {
        double account;
        int linkedHashMap2;
        Car car = ValuationPaths.car(req.params, req.baseUrl());
        if (car.error != null) {
            return Reply.fail((String)car.error);
        }
        double d2 = ValuationPaths.basePrice(car);
        DealerStore dealerStore = req.store();
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<String, Object>();
        int n2 = dealerStore.nextId();
        linkedHashMap.put("id", n2);
        linkedHashMap.put("reportId", n2);
        linkedHashMap.put("styleId", car.styleId);
        linkedHashMap.put("styleFullName", car.fullName);
        linkedHashMap.put("modelId", car.modelId);
        linkedHashMap.put("modelName", car.modelName);
        linkedHashMap.put("makeId", car.makeId);
        linkedHashMap.put("makeName", car.makeName);
        linkedHashMap.put("modelLevel", car.modelLevel);
        linkedHashMap.put("modelLevelName", car.modelLevelName);
        linkedHashMap.put("imgUrl", car.imgUrl);
        linkedHashMap.put("cityId", car.cityId);
        linkedHashMap.put("cityName", car.cityName);
        linkedHashMap.put("regDate", ValuationPaths.regText(car));
        linkedHashMap.put("mileage", ValuationPaths.round2(car.mileage));
        linkedHashMap.put("environmentalStandard", car.styleYear >= 2019 ? "\u56fd\u516d" : "\u56fd\u4e94");
        linkedHashMap.put("guidePrice", ValuationPaths.round2(car.msrp));
        linkedHashMap.put("newCarDiscountLowPrice", ValuationPaths.round2(car.msrp * 0.03));
        linkedHashMap.put("newCarDiscountUpPrice", ValuationPaths.round2(car.msrp * 0.08));
        linkedHashMap.put("allAppraisePrice", ValuationPaths.appraisePrice(d2));
        List<Map<String, Object>> list = ValuationPaths.ranking(car);
        int n3 = 0;
        for (Map<String, Object> object2 : list) {
            if (!car.fullName.startsWith(car.modelName) || !String.valueOf(object2.get("styleFullName")).startsWith(car.modelName + " ")) continue;
            n3 = (Integer)object2.get("rank");
        }
        linkedHashMap.put("hedgeRatioRank", n3);
        ArrayList arrayList = new ArrayList();
        ArrayList<Map> arrayList2 = new ArrayList<Map>();
        Calendar calendar = Calendar.getInstance();
        for (linkedHashMap2 = 3; linkedHashMap2 >= 1; --linkedHashMap2) {
            account = d2 / Math.pow(0.87, linkedHashMap2);
            arrayList.add(DealerServer.map((Object[])new Object[]{"year", String.valueOf(calendar.get(1) - linkedHashMap2), "c2bPrice", ValuationPaths.round2(account * 0.9), "c2cPrice", ValuationPaths.round2(account)}));
        }
        for (linkedHashMap2 = 1; linkedHashMap2 <= 3; ++linkedHashMap2) {
            account = d2 * Math.pow(0.87, linkedHashMap2);
            arrayList2.add(DealerServer.map((Object[])new Object[]{"year", String.valueOf(calendar.get(1) + linkedHashMap2), "c2bPrice", ValuationPaths.round2(account * 0.9), "c2cPrice", ValuationPaths.round2(account)}));
        }
        linkedHashMap.put("historyPrice", arrayList);
        linkedHashMap.put("futurePrice", arrayList2);
        linkedHashMap.put("shareUrl", req.baseUrl() + "/h5/valuation/" + n2);
        linkedHashMap.put("status", 200);
        LinkedHashMap<String, Object> linkedHashMap3 = new LinkedHashMap<String, Object>(linkedHashMap);
        Account account2 = req.user();
        linkedHashMap3.put("customerId", account2 == null ? 0 : account2.customerId);
        dealerStore.addRecord("freeValuation", linkedHashMap3);
        return Reply.ok(linkedHashMap);
    }

    static Found historyReport(Map<String, Object> map) {
        boolean bl;
        Map<String, String> map2 = ValuationPaths.params(map);
        Car car = ValuationPaths.car(map2, ValuationPaths.baseUrl());
        if (car.error != null) {
            return new Found(null, null, car.error);
        }
        String string = String.valueOf(map.get("vinCode") == null ? "" : map.get("vinCode")).toUpperCase(Locale.US);
        if (!CarCatalog.validVin((String)string)) {
            return new Found(null, null, "\u8f66\u67b6\u53f7(VIN\u7801)\u8f93\u5165\u9519\u8bef");
        }
        double d = ValuationPaths.basePrice(car);
        int n = car.months();
        Random random = CarCatalog.random((String)string);
        boolean bl2 = bl = random.nextInt(5) == 0;
        if (bl) {
            d *= 0.85;
        }
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<String, Object>();
        linkedHashMap.put("id", String.valueOf(map.get("orderId")));
        linkedHashMap.put("vin", string);
        linkedHashMap.put("styleId", String.valueOf(car.styleId));
        linkedHashMap.put("styleFullName", car.fullName);
        linkedHashMap.put("modelId", String.valueOf(car.modelId));
        linkedHashMap.put("modelName", car.modelName);
        linkedHashMap.put("makeId", String.valueOf(car.makeId));
        linkedHashMap.put("makeName", car.makeName);
        linkedHashMap.put("imgUrl", car.imgUrl);
        linkedHashMap.put("cityId", String.valueOf(car.cityId));
        linkedHashMap.put("cityName", car.cityName);
        linkedHashMap.put("regDate", ValuationPaths.regText(car));
        linkedHashMap.put("mileage", ValuationPaths.mileageText(car.mileage));
        linkedHashMap.put("environmentalStandard", car.styleYear >= 2019 ? "\u56fd\u516d" : "\u56fd\u4e94");
        linkedHashMap.put("guidePrice", String.valueOf(ValuationPaths.round2(car.msrp)));
        linkedHashMap.put("newCarDiscountLowPrice", String.valueOf(ValuationPaths.round2(car.msrp * 0.03)));
        linkedHashMap.put("newCarDiscountUpPrice", String.valueOf(ValuationPaths.round2(car.msrp * 0.08)));
        linkedHashMap.put("purchasePrice", String.valueOf(ValuationPaths.round2(d * 0.9)));
        linkedHashMap.put("wholesalePrice", String.valueOf(ValuationPaths.round2(d * 0.93)));
        linkedHashMap.put("retailPrice", String.valueOf(ValuationPaths.round2(d * 1.06)));
        linkedHashMap.put("carYear", String.format(Locale.US, "%.1f", (double)n / 12.0));
        linkedHashMap.put("totalMileage", ValuationPaths.mileageText(car.mileage));
        linkedHashMap.put("monthMileage", String.format(Locale.US, "%.2f", car.mileage * 10000.0 / (double)n));
        linkedHashMap.put("accidentCarFlag", bl ? "1" : "0");
        linkedHashMap.put("constructFlag", bl ? "1" : "0");
        linkedHashMap.put("fireFlag", "0");
        linkedHashMap.put("waterFlag", "0");
        linkedHashMap.put("mileageFlag", "0");
        linkedHashMap.put("carComponentRecordsFlag", "0");
        linkedHashMap.put("score", String.valueOf(bl ? 72 : 88 + random.nextInt(10)));
        ArrayList<Map> arrayList = new ArrayList<Map>();
        ArrayList<Map> arrayList2 = new ArrayList<Map>();
        double d2 = 0.0;
        double d3 = 0.0;
        int n2 = Math.max(1, Math.min(6, n / 8));
        for (int i = 1; i <= n2; ++i) {
            int n3 = n * i / (n2 + 1);
            Calendar calendar = Calendar.getInstance();
            calendar.set(car.regYear, car.regMonth - 1, 10 + i);
            calendar.add(2, n3);
            String string2 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
            long l = Math.round(car.mileage * 10000.0 * (double)i / (double)(n2 + 1));
            double d4 = 400 + random.nextInt(800);
            d2 += d4;
            d3 = Math.max(d3, d4);
            arrayList.add(DealerServer.map((Object[])new Object[]{"dateTime", string2, "mileage", String.valueOf(l), "type", "\u4fdd\u517b", "recordType", "1", "content", "\u66f4\u6362\u673a\u6cb9\u3001\u673a\u6ee4", "material", "\u673a\u6cb9 4L\uff1b\u673a\u6cb9\u6ee4\u6e05\u5668", "remark", ""}));
            arrayList2.add(DealerServer.map((Object[])new Object[]{"id", String.valueOf(i), "reportId", map.get("orderId"), "orderId", map.get("orderId"), "intoStoreTime", string2, "mileage", String.valueOf(l), "mileageType", "0", "analysis", "\u91cc\u7a0b\u6b63\u5e38", "createTime", string2}));
        }
        linkedHashMap.put("maintenanceRecord", arrayList);
        linkedHashMap.put("mileageRecord", arrayList2);
        linkedHashMap.put("totalMaintenanceAmount", String.valueOf(Math.round(d2)));
        linkedHashMap.put("maxMaintenanceAmount", String.valueOf(Math.round(d3)));
        linkedHashMap.put("maxInsuranceAmount", bl ? String.valueOf(8000 + random.nextInt(5000)) : "0");
        linkedHashMap.put("shareUrl", ValuationPaths.baseUrl() + "/h5/history/" + map.get("orderId"));
        linkedHashMap.put("status", 200);
        return new Found(linkedHashMap, car.fullName, null);
    }

    private static Reply feedback(Req req) {
        Account account = req.requireUser();
        String string = req.required("reportId");
        String string2 = req.param("realRecoverPrice", "");
        String string3 = req.param("realRetailPrice", "");
        if (string2.isEmpty() && string3.isEmpty()) {
            return Reply.fail((String)"\u8bf7\u8f93\u5165\u60a8\u7684\u6536\u8d2d\u4ef7\u6216\u96f6\u552e\u4ef7");
        }
        for (String string4 : new String[]{string2, string3}) {
            if (string4.isEmpty()) continue;
            try {
                if (!(Double.parseDouble(string4) <= 0.0)) continue;
                return Reply.fail((String)"\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u4ef7\u683c");
            }
            catch (NumberFormatException numberFormatException) {
                return Reply.fail((String)"\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u4ef7\u683c");
            }
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("customerId", account.customerId);
        linkedHashMap.put("reportId", string);
        linkedHashMap.putAll(req.params);
        linkedHashMap.remove("token");
        linkedHashMap.put("createTime", DealerStore.now());
        req.store().addRecord("priceFeedback", (Map)linkedHashMap);
        return Reply.ok((Object)true, (String)"\u63d0\u4ea4\u6210\u529f");
    }

    private static Reply styleByName(Req req) {
        String string = req.required("trimName").replaceAll("[\\s\uff0c\u3002,.\u3001]", "").toLowerCase(Locale.ROOT);
        if (string.length() < 2) {
            return Reply.fail((String)"\u8bf7\u8bf4\u51fa\u5b8c\u6574\u7684\u8f66\u578b\u540d\u79f0");
        }
        ArrayList<Object> arrayList = new ArrayList<Object>();
        for (Object object : CarStylePaths.allStyles()) {
            String string2 = ((CarStylePaths.Style)object).modelName.toLowerCase(Locale.ROOT);
            boolean bl = string.contains(string2) || string.contains(string2.replace(((CarStylePaths.Style)object).makeName, "")) && string2.replace(((CarStylePaths.Style)object).makeName, "").length() >= 2;
            boolean bl2 = string.contains(((CarStylePaths.Style)object).makeName);
            if (!bl && !bl2 || string.matches(".*20\\d\\d.*") && !string.contains(String.valueOf(((CarStylePaths.Style)object).year)) || string.matches(".*\\d\\.\\d[tl].*") && !string.contains(((CarStylePaths.Style)object).displacement.toLowerCase(Locale.ROOT)) || (string.contains("\u624b\u52a8") || string.contains("\u81ea\u52a8")) && !string.contains(((CarStylePaths.Style)object).gearBox)) continue;
            String string3 = ((CarStylePaths.Style)object).name.substring(((CarStylePaths.Style)object).name.length() - 3);
            if (string.matches(".*(\u8212\u9002|\u8c6a\u534e|\u8fdb\u53d6|\u65d7\u8230)\u578b.*") && !string.contains(string3) || !bl && bl2 && string.replace(((CarStylePaths.Style)object).makeName, "").length() > 0 && !string.replace(((CarStylePaths.Style)object).makeName, "").matches("[0-9.\u6b3etl\u624b\u52a8\u81ea\u578b\u8212\u9002\u8c6a\u534e\u8fdb\u53d6\u65d7\u8230]*")) continue;
            arrayList.add(object);
        }
        ArrayList arrayList2 = new ArrayList();
        for (Object styleObject : arrayList) {
            CarStylePaths.Style style = (CarStylePaths.Style) styleObject;
            arrayList2.add(DealerServer.map((Object[])new Object[]{"makeId", style.makeId, "modelId", style.modelId, "styleId", style.id, "styleFullName", style.fullName(), "styleYear", String.valueOf(style.year), "nextYear", String.valueOf(style.nextYear)}));
        }
        return Reply.ok((Object)DealerServer.map((Object[])new Object[]{"maxShow", 5, "list", arrayList2}));
    }

    static int toInt(String string) {
        try {
            return Integer.parseInt(string == null ? "" : string.trim());
        }
        catch (NumberFormatException numberFormatException) {
            return -1;
        }
    }

    static int[] regDate(String string) {
        if (string == null) {
            return null;
        }
        String[] stringArray = string.trim().split("[-/\u5e74\u6708]");
        if (stringArray.length < 2) {
            return null;
        }
        int n = ValuationPaths.toInt(stringArray[0]);
        int n2 = ValuationPaths.toInt(stringArray[1]);
        if (n < 1990 || n2 < 1 || n2 > 12) {
            return null;
        }
        return new int[]{n, n2};
    }

    static final class Car {
        int styleId;
        String fullName;
        String modelName;
        String makeName;
        int modelId;
        int makeId;
        int modelLevel;
        String modelLevelName;
        int styleYear;
        double msrp;
        int regYear;
        int regMonth;
        double mileage;
        int cityId;
        String cityName;
        String imgUrl;
        String error;

        Car() {
        }

        int months() {
            Calendar calendar = Calendar.getInstance();
            int n = (calendar.get(1) - this.regYear) * 12 + (calendar.get(2) + 1 - this.regMonth);
            return Math.max(1, n);
        }
    }

    private static final class Found {
        final Map<String, Object> report;
        final String styleFullName;
        final String reason;

        Found(Map<String, Object> map, String string, String string2) {
            this.report = map;
            this.styleFullName = string;
            this.reason = string2;
        }
    }
}
