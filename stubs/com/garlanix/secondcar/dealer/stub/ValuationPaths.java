/*
 * Plain stand-in for the dealer's valuation service (not the real one): quick, free and
 * car-history valuations, price feedback and the style search by spoken name.
 */
package com.garlanix.secondcar.dealer.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Valuation paths. A valuation is worked out from the style (its new-car price), the
 * registration month, the mileage (km) and the city:
 * <ul>
 * <li>Quick valuation (goods 14) and car-history pricing (goods 2) are orders of {@link PayPaths}:
 * paying one runs the hook registered here, which keeps the report with the order (key "report",
 * status 3); an unknown style or a registration date out of range gives status 4 with a reason.
 * /fastAppraise/getResultByOrderNo (orderNo) and /appraise/getHistoryAppraiseReport (orderId)
 * answer the report of the account's own order (QuickValuationModel, HistoryValuationModel).</li>
 * <li>/appraise/freeAppraise (styleId, regDate, cityId, mileage) answers a FreeValuationModel at
 * once and keeps it (kind "freeValuation").</li>
 * <li>/appraise/appraiseFeedback keeps a dealer's own prices for a report (kind "priceFeedback").</li>
 * <li>/common/style/queryStyleByName (trimName) finds the styles a spoken name means.</li>
 * </ul>
 * Styles are those of {@link CarStylePaths}, and the query tools' ones of {@link CarCatalog}.
 */
public final class ValuationPaths {

    static final int GOODS_HISTORY = 2;
    static final int GOODS_QUICK = 14;
    static final int ORDER_ERROR = 4;
    /** At most this many styles are offered for one spoken name. */
    static final int SPEECH_MAX_SHOW = 5;

    /** Valuation colours (SelectColorAndTypeAndLevelPop, "ValuationChooseCarColor"). */
    private static final String[] COLORS = {"其他", "黑色", "蓝色", "棕色", "金色", "绿色", "灰色", "橙色", "粉色",
            "紫色", "红色", "银色", "白色", "黄色", "青色", "双色"};

    private ValuationPaths() {
    }

    static void install(DealerServer s) {
        s.on("/fastAppraise/getResultByOrderNo", req -> Reply.ok(report(req, GOODS_QUICK, "orderNo")));
        s.on("/appraise/getHistoryAppraiseReport", req -> Reply.ok(report(req, GOODS_HISTORY, "orderId")));
        s.on("/appraise/freeAppraise", ValuationPaths::freeAppraise);
        s.on("/appraise/appraiseFeedback", ValuationPaths::feedback);
        s.on("/common/style/queryStyleByName", ValuationPaths::styleByName);

        PayPaths.onPaid(GOODS_QUICK, (store, a, order) -> finish(order, quickReport(order)));
        PayPaths.onPaid(GOODS_HISTORY, (store, a, order) -> finish(order, historyReport(order)));
    }

    // ---- the car and its price ----

    /** The valued car: style, registration, mileage and city, checked as the real service does. */
    static final class Car {
        int styleId;
        String fullName;
        String modelName;
        String makeName;
        int modelId;
        int makeId;
        int modelLevel;
        String modelLevelName;
        String manufacturer;
        String gearBox;
        String displacement;
        int styleYear;
        double msrp;
        int regYear;
        int regMonth;
        /** Mileage in 10,000 km. */
        double mileage;
        int cityId;
        String cityName;
        String imgUrl;
        String error;

        /** Months from registration to now, at least 1. */
        int months() {
            Calendar now = Calendar.getInstance();
            int m = (now.get(Calendar.YEAR) - regYear) * 12 + (now.get(Calendar.MONTH) + 1 - regMonth);
            return Math.max(1, m);
        }
    }

    /**
     * Reads styleId, regDate ("2018-6-01", "2018-06" or "2018年6月"), cityId and mileage (km) from
     * the params; error is set for the first missing or wrong one.
     */
    static Car car(Map<String, String> params, String baseUrl) {
        Car car = new Car();
        int styleId = toInt(params.get("styleId"));
        CarStylePaths.Style st = CarStylePaths.style(styleId);
        int[] reg = regDate(params.get("regDate"));
        if (st != null) {
            car.fullName = st.fullName();
            car.modelName = st.modelName;
            car.makeName = st.makeName;
            car.modelId = st.modelId;
            car.makeId = st.makeId;
            car.modelLevel = st.modelLevel;
            car.modelLevelName = st.modelLevelName;
            car.manufacturer = st.manufacturer;
            car.gearBox = st.gearBox;
            car.displacement = st.displacement;
            car.styleYear = st.year;
            car.msrp = st.msrp;
            car.imgUrl = st.imgUrl(baseUrl);
        } else {
            for (CarCatalog.Style cs : CarCatalog.styles()) {
                if (cs.styleId == styleId) {
                    int year = reg == null ? Calendar.getInstance().get(Calendar.YEAR) : reg[0];
                    car.fullName = cs.fullName(year);
                    car.modelName = cs.modelName;
                    car.makeName = cs.makeName;
                    car.modelId = cs.modelId;
                    car.makeId = cs.makeId;
                    car.modelLevel = 2;
                    car.modelLevelName = "紧凑型车";
                    car.manufacturer = cs.makeName;
                    car.gearBox = cs.gearBox;
                    car.displacement = cs.emission;
                    car.styleYear = year;
                    car.msrp = Double.parseDouble(cs.guidePrice);
                    car.imgUrl = baseUrl + "/img/model-" + cs.modelId + ".png";
                }
            }
        }
        if (car.fullName == null) {
            car.error = "未找到该车型";
            return car;
        }
        car.styleId = styleId;
        if (reg == null) {
            car.error = "请选择上牌时间";
            return car;
        }
        car.regYear = reg[0];
        car.regMonth = reg[1];
        Calendar now = Calendar.getInstance();
        if (reg[0] < car.styleYear - 1 || reg[0] * 12 + reg[1] > now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1) {
            car.error = "上牌时间不在该车型的可选范围内";
            return car;
        }
        car.cityId = toInt(params.get("cityId"));
        car.cityName = AreaPaths.cityName(car.cityId);
        if (car.cityName == null) {
            car.error = "请选择车牌所在地";
            return car;
        }
        double km;
        try {
            km = Double.parseDouble(String.valueOf(params.get("mileage")).trim());
        } catch (NumberFormatException e) {
            km = -1;
        }
        if (km <= 0) {
            car.error = "请输入正确里程数";
            return car;
        }
        car.mileage = km / 10000.0;
        if (car.mileage > car.months()) {
            car.error = "月均行驶里程需小于1万公里";
        }
        return car;
    }

    /** The price (万元) a private seller gets for the car in good condition. */
    static double basePrice(Car car) {
        double years = car.months() / 12.0;
        double price = car.msrp * 0.85 * Math.pow(0.87, years);
        // 2万 km a year is usual; every 1万 km more (or less) takes off (or adds) 2%.
        double mileageFactor = Math.max(0.7, Math.min(1.1, 1 - 0.02 * (car.mileage - 2 * years)));
        double cityFactor = 1 + ((car.cityId % 5) - 2) * 0.01;
        return Math.max(car.msrp * 0.05, price * mileageFactor * cityFactor);
    }

    private static double round2(double v) {
        return CarStylePaths.round2(v);
    }

    /** A TradePrice: the usual price (B) and its range (C low, A high). */
    private static Map<String, Object> tradePrice(double price) {
        return DealerServer.map("price_A", round2(price * 1.04), "price_B", round2(price), "price_C", round2(price * 0.96));
    }

    /** A TradeTypePrice: excellent (A), good (B) and poor (C) condition. */
    private static Map<String, Object> tradeTypePrice(double good) {
        return DealerServer.map("a_Prices", tradePrice(good * 1.06), "b_Prices", tradePrice(good),
                "c_Prices", tradePrice(good * 0.9));
    }

    /** The AppraisePrice of a car: dealer buys (c2B), dealer sells (b2C), private (c2C), dealers (b2B). */
    static Map<String, Object> appraisePrice(double base) {
        return DealerServer.map("c2BPrices", tradeTypePrice(base * 0.9), "b2CPrices", tradeTypePrice(base * 1.06),
                "c2CPrices", tradeTypePrice(base), "b2BPrices", tradeTypePrice(base * 0.93));
    }

    private static List<Map<String, Object>> condition(String outside, String inside, String state) {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(DealerServer.map("type", 1, "name", "外观", "desc", outside));
        list.add(DealerServer.map("type", 2, "name", "内饰", "desc", inside));
        list.add(DealerServer.map("type", 3, "name", "车况", "desc", state));
        return list;
    }

    private static String regText(Car car) {
        return car.regYear + "年" + car.regMonth + "月";
    }

    private static String mileageText(double wan) {
        String s = String.format(Locale.US, "%.2f", wan);
        return s.replaceAll("\\.?0+$", "");
    }

    /** Year-month strings and prices for the next three years. */
    private static List<Map<String, Object>> future(double price) {
        List<Map<String, Object>> list = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        for (int k = 1; k <= 3; k++) {
            list.add(DealerServer.map("year", (c.get(Calendar.YEAR) + k) + "-" + String.format(Locale.US, "%02d", c.get(Calendar.MONTH) + 1),
                    "price", String.valueOf(round2(price * Math.pow(0.87, k)))));
        }
        return list;
    }

    /** The residual ratio ranking of the car's level: its styles of the car's model year, same age. */
    private static List<Map<String, Object>> ranking(Car car) {
        List<double[]> ratios = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (CarStylePaths.Style st : CarStylePaths.allStyles()) {
            if (st.modelLevel != car.modelLevel || st.year != 2020 || st.id % 100 != 6) {
                continue;
            }
            Car other = new Car();
            other.msrp = st.msrp;
            other.regYear = car.regYear;
            other.regMonth = car.regMonth;
            other.mileage = car.mileage;
            other.cityId = car.cityId;
            // Makes keep their value differently: a small per-model step.
            double ratio = basePrice(other) / st.msrp * (1 + (st.modelId % 7 - 3) * 0.01);
            ratios.add(new double[]{ratio, names.size()});
            names.add(st.fullName());
        }
        ratios.sort((x, y) -> Double.compare(y[0], x[0]));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < ratios.size(); i++) {
            list.add(DealerServer.map("rank", i + 1, "residualRatio", String.format(Locale.US, "%.1f", ratios.get(i)[0] * 100),
                    "styleFullName", names.get((int) ratios.get(i)[1])));
        }
        return list;
    }

    private static List<Map<String, Object>> priceDesc(Car car, String color) {
        int months = car.months();
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(DealerServer.map("type", 1, "name", "车龄", "desc",
                "车龄" + months / 12 + "年" + months % 12 + "个月，" + (months > 60 ? "车龄偏长，价格略低于同款车" : "车龄适中")));
        double usual = 2 * months / 12.0;
        list.add(DealerServer.map("type", 2, "name", "公里数", "desc", "行驶" + mileageText(car.mileage) + "万公里，"
                + (car.mileage > usual ? "高于" : "不高于") + "同龄车平均" + mileageText(usual) + "万公里"));
        if (color != null) {
            list.add(DealerServer.map("type", 3, "name", "颜色", "desc", color + "为" + ("黑色白色银色".contains(color) ? "热门颜色，易于出售" : "非主流颜色，价格略低")));
        }
        list.add(DealerServer.map("type", 4, "name", "售卖城市", "desc", car.cityName + "二手车市场活跃，成交周期约30天"));
        return list;
    }

    private static List<Map<String, Object>> tradeHistory(Car car, double base) {
        List<Map<String, Object>> list = new ArrayList<>();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        for (int i = 1; i <= 3; i++) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, -17 * i);
            list.add(DealerServer.map("publishDate", day.format(c.getTime()),
                    "buyCarDate", car.regYear + "-" + String.format(Locale.US, "%02d", car.regMonth),
                    "mileage", mileageText(car.mileage + 0.4 * (i - 2)),
                    "price", String.valueOf(round2(base * (1.02 + 0.01 * (2 - i))))));
        }
        return list;
    }

    // ---- quick valuation ----

    private static void finish(Map<String, Object> order, QueryPaths.Found found) {
        if (found.report == null) {
            order.put("orderStatus", ORDER_ERROR);
            order.put("reason", found.reason);
        } else {
            order.put("report", found.report);
            order.put("orderStatus", PayPaths.ORDER_REPORT);
            order.put("styleFullName", found.styleFullName);
        }
        order.put("updateTime", DealerStore.now());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> params(Map<String, Object> order) {
        Map<String, String> params = (Map<String, String>) order.get("params");
        return params == null ? new LinkedHashMap<String, String>() : params;
    }

    private static String baseUrl() {
        DealerServer server = DealerServer.get();
        return server == null ? "" : server.url();
    }

    static QueryPaths.Found quickReport(Map<String, Object> order) {
        Map<String, String> params = params(order);
        Car car = car(params, baseUrl());
        if (car.error != null) {
            return new QueryPaths.Found(null, null, car.error);
        }
        int colorId = toInt(params.get("colorId"));
        String color = params.containsKey("colorId") && colorId >= 0 && colorId < COLORS.length ? COLORS[colorId] : null;
        double base = basePrice(car);
        if (color != null && !"黑色白色银色".contains(color)) {
            base *= 0.98;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderId", order.get("orderId"));
        m.put("createTime", new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date()));
        m.put("styleId", car.styleId);
        m.put("styleFullName", car.fullName);
        m.put("imgUrl", car.imgUrl);
        m.put("cityId", car.cityId);
        m.put("cityName", car.cityName);
        m.put("regDate", regText(car));
        m.put("mileage", mileageText(car.mileage));
        m.put("color", color);
        m.put("environmentStandard", car.styleYear >= 2019 ? "国六" : "国五");
        m.put("guidePrice", round2(car.msrp));
        m.put("allAppraisePrice", appraisePrice(base));
        m.put("excellentCondition", condition("漆面完好，无划痕", "整洁无磨损", "无事故，按时保养"));
        m.put("goodCondition", condition("少量划痕", "轻微磨损", "无重大事故"));
        m.put("poorCondition", condition("多处划痕或补漆", "磨损明显", "有过小事故"));
        m.put("c2BFuturePrice", future(base * 0.9));
        m.put("b2CFuturePrice", future(base * 1.06));
        m.put("carPriceDesc", priceDesc(car, color));
        m.put("carHistoryPriceVoList", tradeHistory(car, base * 1.06));
        m.put("residualRatioRank", ranking(car));
        m.put("status", Reply.OK);
        return new QueryPaths.Found(m, car.fullName, null);
    }

    /** The kept report of the account's own paid order of that goods item. */
    private static Object report(Req req, int goodsId, String idParam) {
        Account a = req.requireUser();
        Map<String, Object> order = PayPaths.order(req.store(), a, req.required(idParam));
        if (order == null || (Integer) order.get("goodsId") != goodsId) {
            throw new Reply.Failure(Reply.FAIL, "订单不存在");
        }
        Object report = order.get("report");
        if (report == null) {
            Object reason = order.get("reason");
            throw new Reply.Failure(Reply.FAIL, reason != null ? String.valueOf(reason) : "报告生成中，请稍后查看");
        }
        return report;
    }

    // ---- free valuation ----

    private static Reply freeAppraise(Req req) {
        Car car = car(req.params, req.baseUrl());
        if (car.error != null) {
            return Reply.fail(car.error);
        }
        double base = basePrice(car);
        DealerStore store = req.store();
        // The report is kept first: the store hands out its id.
        Account a = req.user();
        Map<String, Object> kept = store.addRecord("freeValuation",
                DealerServer.map("customerId", a == null ? 0 : a.customerId));
        int id = (Integer) kept.get("id");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("reportId", id);
        m.put("styleId", car.styleId);
        m.put("styleFullName", car.fullName);
        m.put("modelId", car.modelId);
        m.put("modelName", car.modelName);
        m.put("makeId", car.makeId);
        m.put("makeName", car.makeName);
        m.put("modelLevel", car.modelLevel);
        m.put("modelLevelName", car.modelLevelName);
        m.put("imgUrl", car.imgUrl);
        m.put("cityId", car.cityId);
        m.put("cityName", car.cityName);
        m.put("regDate", regText(car));
        m.put("mileage", round2(car.mileage));
        m.put("environmentalStandard", car.styleYear >= 2019 ? "国六" : "国五");
        m.put("guidePrice", round2(car.msrp));
        m.put("newCarDiscountLowPrice", round2(car.msrp * 0.03));
        m.put("newCarDiscountUpPrice", round2(car.msrp * 0.08));
        m.put("allAppraisePrice", appraisePrice(base));
        int rank = 0;
        for (Map<String, Object> r : ranking(car)) {
            if (String.valueOf(r.get("styleFullName")).startsWith(car.modelName + " ")) {
                rank = (Integer) r.get("rank");
            }
        }
        m.put("hedgeRatioRank", rank);
        List<Map<String, Object>> history = new ArrayList<>();
        List<Map<String, Object>> futurePrice = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        for (int k = 3; k >= 1; k--) {
            double p = base / Math.pow(0.87, k);
            history.add(DealerServer.map("year", String.valueOf(c.get(Calendar.YEAR) - k), "c2bPrice", round2(p * 0.9), "c2cPrice", round2(p)));
        }
        for (int k = 1; k <= 3; k++) {
            double p = base * Math.pow(0.87, k);
            futurePrice.add(DealerServer.map("year", String.valueOf(c.get(Calendar.YEAR) + k), "c2bPrice", round2(p * 0.9), "c2cPrice", round2(p)));
        }
        m.put("historyPrice", history);
        m.put("futurePrice", futurePrice);
        // Recent deals of the same model (TradeHistoryBean).
        List<Map<String, Object>> deals = new ArrayList<>();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        for (int i = 1; i <= 3; i++) {
            Calendar d = Calendar.getInstance();
            d.add(Calendar.DAY_OF_MONTH, -11 * i);
            deals.add(DealerServer.map("fullName", car.fullName,
                    "purchaseDate", car.regYear + "-" + String.format(Locale.US, "%02d", Math.max(1, Math.min(12, car.regMonth + i - 2))),
                    "mileage", mileageText(car.mileage + 0.3 * (i - 2)),
                    "listingPrice", round2(base * (1.03 + 0.01 * (2 - i))),
                    "publishDate", day.format(d.getTime())));
        }
        m.put("tradeHistory", deals);
        m.put("shareUrl", req.baseUrl() + "/h5/valuation/" + id);
        m.put("status", Reply.OK);
        synchronized (store) {
            kept.putAll(m);
        }
        return Reply.ok(m);
    }

    // ---- car-history pricing ----

    static QueryPaths.Found historyReport(Map<String, Object> order) {
        Map<String, String> params = params(order);
        Car car = car(params, baseUrl());
        if (car.error != null) {
            return new QueryPaths.Found(null, null, car.error);
        }
        String vin = String.valueOf(order.get("vinCode") == null ? "" : order.get("vinCode")).toUpperCase(Locale.US);
        if (!CarCatalog.validVin(vin)) {
            return new QueryPaths.Found(null, null, "车架号(VIN码)输入错误");
        }
        double base = basePrice(car);
        int months = car.months();
        // The records of a car follow from its VIN: the same VIN always has the same history.
        Random r = CarCatalog.random(vin);
        boolean accident = r.nextInt(5) == 0;
        if (accident) {
            base *= 0.85;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(order.get("orderId")));
        m.put("vin", vin);
        m.put("styleId", String.valueOf(car.styleId));
        m.put("styleFullName", car.fullName);
        m.put("modelId", String.valueOf(car.modelId));
        m.put("modelName", car.modelName);
        m.put("makeId", String.valueOf(car.makeId));
        m.put("makeName", car.makeName);
        m.put("imgUrl", car.imgUrl);
        m.put("cityId", String.valueOf(car.cityId));
        m.put("cityName", car.cityName);
        m.put("regDate", regText(car));
        m.put("mileage", mileageText(car.mileage));
        m.put("environmentalStandard", car.styleYear >= 2019 ? "国六" : "国五");
        m.put("guidePrice", String.valueOf(round2(car.msrp)));
        m.put("newCarDiscountLowPrice", String.valueOf(round2(car.msrp * 0.03)));
        m.put("newCarDiscountUpPrice", String.valueOf(round2(car.msrp * 0.08)));
        m.put("purchasePrice", String.valueOf(round2(base * 0.9)));
        m.put("wholesalePrice", String.valueOf(round2(base * 0.93)));
        m.put("retailPrice", String.valueOf(round2(base * 1.06)));
        m.put("carYear", String.format(Locale.US, "%.1f", months / 12.0));
        m.put("totalMileage", mileageText(car.mileage));
        m.put("monthMileage", String.format(Locale.US, "%.2f", car.mileage * 10000 / months));
        m.put("accidentCarFlag", accident ? "1" : "0");
        m.put("constructFlag", accident ? "1" : "0");
        m.put("fireFlag", "0");
        m.put("waterFlag", "0");
        m.put("mileageFlag", "0");
        m.put("carComponentRecordsFlag", "0");
        m.put("score", String.valueOf(accident ? 72 : 88 + r.nextInt(10)));
        List<Map<String, Object>> maintenance = new ArrayList<>();
        List<Map<String, Object>> mileageRecords = new ArrayList<>();
        double total = 0;
        double max = 0;
        int visits = Math.max(1, Math.min(6, months / 8));
        for (int i = 1; i <= visits; i++) {
            int monthsIn = months * i / (visits + 1);
            Calendar c = Calendar.getInstance();
            c.set(car.regYear, car.regMonth - 1, 10 + i);
            c.add(Calendar.MONTH, monthsIn);
            String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
            long km = Math.round(car.mileage * 10000 * i / (visits + 1));
            double amount = 400 + r.nextInt(800);
            total += amount;
            max = Math.max(max, amount);
            // Maintenance records give the mileage in 10,000 km, the mileage records in km.
            maintenance.add(DealerServer.map("dateTime", date, "mileage", mileageText(km / 10000.0), "type", "保养",
                    "recordType", "1", "content", "更换机油、机滤", "material", "机油 4L；机油滤清器", "remark", ""));
            if (accident && i == visits) {
                maintenance.add(DealerServer.map("dateTime", date, "mileage", mileageText(km / 10000.0), "type", "事故维修",
                        "recordType", "3", "content", "右前纵梁钣金校正", "material", "右前纵梁", "remark", "结构件维修"));
            }
            mileageRecords.add(DealerServer.map("id", String.valueOf(i), "reportId", order.get("orderId"),
                    "orderId", order.get("orderId"), "intoStoreTime", date, "mileage", String.valueOf(km),
                    "mileageType", "0", "analysis", "里程正常", "createTime", date));
        }
        m.put("carStyleConfig", config(car));
        m.put("maintenanceRecord", maintenance);
        m.put("mileageRecord", mileageRecords);
        m.put("totalMaintenanceAmount", String.valueOf(Math.round(total)));
        m.put("maxMaintenanceAmount", String.valueOf(Math.round(max)));
        m.put("maxInsuranceAmount", accident ? String.valueOf(8000 + r.nextInt(5000)) : "0");
        m.put("shareUrl", baseUrl() + "/h5/history/" + order.get("orderId"));
        m.put("status", Reply.OK);
        return new QueryPaths.Found(m, car.fullName, null);
    }

    /** The configuration table of the style (CarStyleConfigModel groups). */
    private static List<Map<String, Object>> config(Car car) {
        List<Map<String, Object>> groups = new ArrayList<>();
        List<Map<String, Object>> basic = new ArrayList<>();
        basic.add(DealerServer.map("name", "厂商", "unit", "", "value", car.manufacturer));
        basic.add(DealerServer.map("name", "级别", "unit", "", "value", car.modelLevelName));
        basic.add(DealerServer.map("name", "新车指导价", "unit", "万元", "value", String.valueOf(round2(car.msrp))));
        basic.add(DealerServer.map("name", "年款", "unit", "", "value", car.styleYear + "款"));
        groups.add(DealerServer.map("chineseName", "基本参数", "list", basic));
        List<Map<String, Object>> power = new ArrayList<>();
        power.add(DealerServer.map("name", "排量", "unit", "", "value", car.displacement));
        power.add(DealerServer.map("name", "变速箱", "unit", "", "value", car.gearBox));
        power.add(DealerServer.map("name", "环保标准", "unit", "", "value", car.styleYear >= 2019 ? "国六" : "国五"));
        groups.add(DealerServer.map("chineseName", "发动机/变速箱", "list", power));
        return groups;
    }

    // ---- price feedback ----

    private static Reply feedback(Req req) {
        Account a = req.requireUser();
        String reportId = req.required("reportId");
        String recover = req.param("realRecoverPrice", "");
        String retail = req.param("realRetailPrice", "");
        if (recover.isEmpty() && retail.isEmpty()) {
            return Reply.fail("请输入您的收购价或零售价");
        }
        for (String p : new String[]{recover, retail}) {
            if (!p.isEmpty()) {
                try {
                    if (Double.parseDouble(p) <= 0) {
                        return Reply.fail("请输入正确的价格");
                    }
                } catch (NumberFormatException e) {
                    return Reply.fail("请输入正确的价格");
                }
            }
        }
        Map<String, Object> kept = new LinkedHashMap<>();
        kept.put("customerId", a.customerId);
        kept.put("reportId", reportId);
        kept.putAll(req.params);
        kept.remove("token");
        kept.put("createTime", DealerStore.now());
        req.store().addRecord("priceFeedback", kept);
        return Reply.ok(true, "提交成功");
    }

    // ---- styles by spoken name ----

    private static Reply styleByName(Req req) {
        // Spaces and Chinese punctuation go; the "." of a displacement stays.
        String said = req.required("trimName").replaceAll("[\\s，。、]", "").toLowerCase(Locale.ROOT);
        if (said.length() < 2) {
            return Reply.fail("请说出完整的车型名称");
        }
        List<CarStylePaths.Style> found = new ArrayList<>();
        for (CarStylePaths.Style st : CarStylePaths.allStyles()) {
            String model = st.modelName.toLowerCase(Locale.ROOT);
            String bareModel = model.replace(st.makeName, "");
            boolean modelSaid = said.contains(model) || bareModel.length() >= 2 && said.contains(bareModel);
            boolean makeSaid = said.contains(st.makeName);
            if (!modelSaid && !makeSaid) {
                continue;
            }
            // A year, a displacement, a gear box or a trim that is said must match.
            if (said.matches(".*20\\d\\d.*") && !said.contains(String.valueOf(st.year))) {
                continue;
            }
            if (said.matches(".*\\d\\.\\d[tl].*") && !said.contains(st.displacement.toLowerCase(Locale.ROOT))) {
                continue;
            }
            if ((said.contains("手动") || said.contains("自动")) && !said.contains(st.gearBox)) {
                continue;
            }
            String trim = st.name.substring(st.name.length() - 3);
            if (said.matches(".*(舒适|豪华|进取|旗舰)型.*") && !said.contains(trim)) {
                continue;
            }
            if (!modelSaid && !said.replace(st.makeName, "").matches("[0-9.款tl手自动型舒适豪华进取旗舰]*")) {
                // The make and the name of another of its models.
                continue;
            }
            found.add(st);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (CarStylePaths.Style st : found) {
            list.add(DealerServer.map("makeId", st.makeId, "modelId", st.modelId, "styleId", st.id,
                    "styleFullName", st.fullName(), "styleYear", String.valueOf(st.year),
                    "nextYear", String.valueOf(st.nextYear)));
        }
        return Reply.ok(DealerServer.map("maxShow", SPEECH_MAX_SHOW, "list", list));
    }

    // ---- helpers ----

    static int toInt(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** {year, month} of "2018-6-01", "2018-06", "2018/6" or "2018年6月", or null. */
    static int[] regDate(String s) {
        if (s == null) {
            return null;
        }
        String[] parts = s.trim().split("[-/年月]");
        if (parts.length < 2) {
            return null;
        }
        int y = toInt(parts[0]);
        int m = toInt(parts[1]);
        if (y < 1990 || m < 1 || m > 12) {
            return null;
        }
        return new int[]{y, m};
    }
}
