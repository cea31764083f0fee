/*
 * Plain stand-in for the dealer's servers (not the real service): precise valuation orders and
 * their reports, similar styles, new-car offers, hedge-ratio rankings and the H5 valuation pages.
 */
package com.garlanix.secondcar.dealer.stub;

import java.text.ParseException;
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
 * Precise valuation paths:
 * <ul>
 * <li>A paid order of goods 1 (精准估值, made and paid through {@link PayPaths}) is valued when it is
 * paid: its posted VIN (optional), style (the {@link CarStylePaths} catalogue), city, registration date,
 * mileage (km), colour, transfer count and condition grades make a report (PreciseValuationModel);
 * the order then reads "查看报告" (3). An order whose data the valuation cannot use is refused
 * (status 4, with the reason).</li>
 * <li>/appraise/getAccurateAppraiseReport: the report of the account's order (orderId).</li>
 * <li>/appraise/getSimilarCarStyleList, /appraise/getSimilarCarStyleConfig: the other styles of the
 * model with what they add or lack, and the two styles' configurations.</li>
 * <li>/appraise/getDealerList: new-car offers for a style in a city; /appraise/getAppraiseRankingList:
 * the hedge-ratio ranking of the models of one level in a city; /appraise/carConditionDesc: what
 * the condition grades mean.</li>
 * <li>/app/index and /app/report: the H5 valuation page (it calls the app through the
 * AndroidWebView bridge) and the H5 report of an order (flag 2). The app reads their host from
 * the setting dealer.h5Url.</li>
 * </ul>
 * Condition grades are those of helper/VehicleConditionHelper: 5 good, 3 fair, 2 poor, 1 bad, per
 * area (appearance, structure, engineRoom, interior, chassisCheck, electric, fireWater); a comma
 * list of faulty parts ("1,3,") counts one grade down for each part.
 */
public final class PreciseValuationPaths {

    public static final int GOODS_PRECISE = 1;
    static final int ORDER_REFUSED = 4;

    /** Colour ids of the valuation colour sheet (widget/SelectColorAndTypeAndLevelPop, "ValuationChooseCarColor"). */
    private static final String[] COLORS = {"其他", "黑色", "蓝色", "棕色", "金色", "绿色", "灰色", "橙色", "粉色", "紫色", "红色",
            "银色", "白色", "黄色", "青色", "双色"};
    /** Popular colours keep their value best: black, grey, silver, white. */
    private static final List<Integer> POPULAR_COLORS = java.util.Arrays.asList(1, 6, 11, 12);

    /** Dealers that quote new cars: name, address, phones. */
    private static final String[][] DEALERS = {
            {"%s 4S店(城东店)", "%s市朝阳区东四环中路%d号", "010-6551%04d,1391000%04d"},
            {"%s 4S店(城西店)", "%s市海淀区西四环北路%d号", "010-8845%04d"},
            {"%s 授权经销商", "%s市丰台区南四环西路%d号", "010-6372%04d,1381000%04d"},
    };

    private PreciseValuationPaths() {
    }

    static void install(DealerServer s) {
        PayPaths.onPaid(GOODS_PRECISE, PreciseValuationPaths::valueOrder);
        s.on("/appraise/getAccurateAppraiseReport", PreciseValuationPaths::report);
        s.on("/appraise/getSimilarCarStyleList", PreciseValuationPaths::similarStyles);
        s.on("/appraise/getSimilarCarStyleConfig", PreciseValuationPaths::similarConfig);
        s.on("/appraise/getDealerList", PreciseValuationPaths::dealers);
        s.on("/appraise/getAppraiseRankingList", PreciseValuationPaths::ranking);
        s.on("/appraise/carConditionDesc", req -> Reply.ok(conditionDesc()));
        s.on("/app/index", PreciseValuationPaths::h5Index);
        s.on("/app/report", PreciseValuationPaths::h5Report);
    }

    // ---- orders and reports ----

    /** What a paid precise valuation order delivers: its report, or a refusal. */
    @SuppressWarnings("unchecked")
    private static void valueOrder(DealerStore store, Account account, Map<String, Object> order) {
        Map<String, String> params = (Map<String, String>) order.get("params");
        try {
            Map<String, Object> report = buildReport(params, String.valueOf(order.get("orderId")), account.customerId);
            order.put("report", report);
            order.put("flag", params.get("flag") == null || params.get("flag").isEmpty() ? "1" : params.get("flag"));
            order.put("orderStatus", PayPaths.ORDER_REPORT);
        } catch (IllegalArgumentException e) {
            order.put("orderStatus", ORDER_REFUSED);
            order.put("reason", e.getMessage());
        }
    }

    /** The report of an order of the request's account; fails as the server does. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> orderReport(Req req) {
        Account a = req.requireUser();
        Map<String, Object> order = PayPaths.order(req.store(), a, req.required("orderId"));
        if (order == null || (Integer) order.get("goodsId") != GOODS_PRECISE) {
            throw new Reply.Failure(Reply.FAIL, "订单不存在");
        }
        Object report = order.get("report");
        if (report == null) {
            throw new Reply.Failure(Reply.FAIL, (Integer) order.get("payStatus") == 1 ? "报告生成中，请稍后查看" : "订单未支付");
        }
        Map<String, Object> data = new LinkedHashMap<>((Map<String, Object>) report);
        data.put("imgUrl", req.baseUrl() + "/img/model-" + data.get("modelId") + ".png");
        data.put("shareUrl", h5Url(req) + "/app/report?orderId=" + data.get("orderId") + "&share=1");
        return data;
    }

    private static Reply report(Req req) {
        return Reply.ok(orderReport(req));
    }

    /**
     * The valuation of one car from what the app posts. Throws IllegalArgumentException with the
     * message the server answers when a value is missing or wrong.
     */
    static Map<String, Object> buildReport(Map<String, String> p, String orderId, long custId) {
        // The VIN is optional (the condition-fragment form posts none); one that is sent must be valid.
        String vin = p.get("vinCode") == null ? "" : p.get("vinCode").trim().toUpperCase(Locale.US);
        if (!vin.isEmpty() && !CarCatalog.validVin(vin)) {
            throw new IllegalArgumentException("车架号(VIN码)有误");
        }
        CarStylePaths.Style style = CarStylePaths.style(intValue(p, "styleId", "车型"));
        if (style == null) {
            throw new IllegalArgumentException("车型不存在");
        }
        int cityId = intValue(p, "cityId", "城市");
        String cityName = AreaPaths.cityName(cityId);
        if (cityName == null) {
            throw new IllegalArgumentException("城市不存在");
        }
        Calendar reg = date(value(p, "regDate"), "上牌时间");
        Calendar now = Calendar.getInstance();
        int months = (now.get(Calendar.YEAR) - reg.get(Calendar.YEAR)) * 12 + now.get(Calendar.MONTH) - reg.get(Calendar.MONTH);
        if (months < 0) {
            throw new IllegalArgumentException("上牌时间不能晚于当前时间");
        }
        if (reg.get(Calendar.YEAR) < style.year - 1) {
            throw new IllegalArgumentException("上牌时间早于车型年款");
        }
        int km = intValue(p, "mileage", "行驶里程");
        if (km <= 0 || km > 2000000) {
            throw new IllegalArgumentException("行驶里程有误");
        }
        int transfers = p.get("transferTimes") == null || p.get("transferTimes").isEmpty() ? 0 : intValue(p, "transferTimes", "过户次数");
        int colorId = p.get("colorId") == null || p.get("colorId").isEmpty() ? 0 : intValue(p, "colorId", "颜色");
        String color = colorId >= 0 && colorId < COLORS.length ? COLORS[colorId] : COLORS[0];

        // Condition grades (5 good .. 1 bad) per area.
        int appearance = grade(p.get("appearance"));
        int structure = grade(p.get("structure"));
        int engine = grade(firstOf(p, "engineRoom", "power"));
        int interior = grade(p.get("interior"));
        int chassis = grade(p.get("chassisCheck"));
        int electric = grade(p.get("electric"));
        int fireWater = grade(p.get("fireWater"));
        double composite = (appearance + structure + engine + interior + chassis + electric) / 6.0;
        if (fireWater < 5) {
            composite = Math.min(composite, 1.5);
        }

        // Value: the new price, less the years (12% at once, then 10% a year), mileage above 1.5
        // 10,000 km a year, transfers, colour and condition.
        double years = months / 12.0;
        double expectedKm = Math.max(years, 0.5) * 15000;
        double mileageFactor = 1 - clamp((km - expectedKm) / 10000 * 0.01, -0.05, 0.15);
        double conditionFactor = 0.75 + 0.05 * composite;
        double colorFactor = POPULAR_COLORS.contains(colorId) ? 1.0 : 0.97;
        double base = style.msrp * 0.88 * Math.pow(0.9, years) * mileageFactor * (1 - 0.02 * Math.min(transfers, 5))
                * conditionFactor * colorFactor;

        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderId", orderId);
        m.put("id", orderId);
        m.put("custId", custId);
        m.put("vin", vin);
        m.put("styleId", String.valueOf(style.id));
        m.put("styleFullName", style.fullName());
        m.put("styleYear", String.valueOf(style.year));
        m.put("makeId", String.valueOf(style.makeId));
        m.put("makeName", style.makeName);
        m.put("modelId", String.valueOf(style.modelId));
        m.put("modelName", style.modelName);
        m.put("modelLevel", String.valueOf(style.modelLevel));
        m.put("modelLevelName", style.modelLevelName);
        m.put("cityId", String.valueOf(cityId));
        m.put("cityName", cityName);
        m.put("regDate", String.format(Locale.US, "%d-%02d-01", reg.get(Calendar.YEAR), reg.get(Calendar.MONTH) + 1));
        m.put("mileage", money(km / 10000.0));
        m.put("transferTimes", String.valueOf(transfers));
        m.put("colorName", color);
        m.put("guidePrice", money(style.msrp));
        m.put("ncmsrp", money(style.msrp));
        m.put("environmentalStandard", style.year >= 2019 ? "国6" : "国5");
        m.put("newCarDiscountLowPrice", money(style.msrp * 0.88));
        m.put("newCarDiscountUpPrice", money(style.msrp * 0.95));
        m.put("purchasePrice", money(base * 0.92));
        m.put("wholesalePrice", money(base * 0.96));
        m.put("retailPrice", money(base * 1.05));
        m.put("c2BPrices", money(base * 0.94));
        m.put("b2CPrices", money(base * 1.03));
        m.put("transferMsg", transfers == 0 ? "该车无过户记录" : "该车过户" + transfers + "次，价格下调" + 2 * Math.min(transfers, 5) + "%");
        m.put("colorMsg", colorFactor < 1 ? color + "车型较不受欢迎，价格下调3%" : "");
        m.put("appariseDate", DealerStore.now());

        String scoreTime = DealerStore.now();
        Map<String, Object> score = DealerServer.map("appearance", String.valueOf(appearance),
                "structure", String.valueOf(structure), "engine", String.valueOf(engine), "power", String.valueOf(engine),
                "interior", String.valueOf(interior), "chassis", String.valueOf(chassis),
                "electrical", String.valueOf(electric), "compositeScore", money(composite), "createTime", scoreTime);
        m.put("accurateCarScore", score);
        m.put("accidentLevel", letter(Math.min(structure, fireWater)));
        m.put("accidentLevelDesc", accidentDesc(Math.min(structure, fireWater)));
        m.put("compositeRating", letter((int) Math.round(composite)));
        m.put("compositeRatingDesc", compositeDesc(composite));
        int yearsInt = months / 12;
        m.put("carAgeDesc", "车龄" + (yearsInt > 0 ? yearsInt + "年" : "") + (months % 12) + "个月"
                + (years <= 3 ? "，属于准新车" : years <= 6 ? "，车龄适中" : "，车龄偏长"));
        double perYear = km / 10000.0 / Math.max(years, 0.5);
        m.put("carMileageDesc", "年均行驶" + money(perYear) + "万公里，"
                + (perYear < 1.2 ? "低于" : perYear <= 1.8 ? "接近" : "高于") + "平均水平");
        m.put("carColorDesc", color + (colorFactor < 1 ? "，较不受欢迎" : "，为热门颜色"));
        m.put("hedgeRatioRank", String.valueOf(rankOf(style.modelId, style.modelLevel, cityId)));

        Random r = new Random(vin.hashCode() + style.id);
        m.put("carHsitoryPriceVoList", tradeHistory(style, r));
        m.put("baoZhiLvVoList", levelRanking(style.modelLevel, cityId, 5));
        m.put("c2BFuturePrice", future(base * 0.94, now));
        m.put("b2CFuturePrice", future(base * 1.03, now));
        m.put("futurePrice", yearPrices(base, now, 1));
        m.put("historyPrice", yearPrices(base, now, -1));
        m.put("similarStyleConfig", similar(style, base));
        m.put("stockModelRanking", stockRanking(style, r));
        m.put("onSaleCarSource", onSale(style, cityName, r));
        m.put("carStyleConfig", config(style));
        m.put("addConfig", new ArrayList<String>());
        return m;
    }

    private static String value(Map<String, String> p, String name) {
        String v = p == null ? null : p.get(name);
        if (v == null || v.trim().isEmpty()) {
            throw new IllegalArgumentException("缺少参数" + name);
        }
        return v.trim();
    }

    private static int intValue(Map<String, String> p, String name, String label) {
        String v = value(p, name);
        try {
            return (int) Math.round(Double.parseDouble(v));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(label + "有误");
        }
    }

    private static String firstOf(Map<String, String> p, String a, String b) {
        String v = p.get(a);
        return v == null || v.isEmpty() ? p.get(b) : v;
    }

    private static Calendar date(String text, String label) {
        for (String pattern : new String[]{"yyyy-M-d", "yyyy-M"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
                f.setLenient(false);
                Date d = f.parse(text);
                Calendar c = Calendar.getInstance();
                c.setTime(d);
                return c;
            } catch (ParseException ignored) {
            }
        }
        throw new IllegalArgumentException(label + "有误");
    }

    /** A grade 1-5 from "5"/"3"/"2"/"1", or from a list of faulty parts; nothing given is 5. */
    static int grade(String v) {
        if (v == null || v.trim().isEmpty()) {
            return 5;
        }
        String t = v.trim();
        if (t.matches("[1-5]")) {
            return Integer.parseInt(t);
        }
        int faults = 0;
        for (String part : t.split(",")) {
            if (!part.trim().isEmpty()) {
                faults++;
            }
        }
        return Math.max(1, 5 - faults);
    }

    private static String letter(int grade) {
        return grade >= 5 ? "A" : grade >= 3 ? "B" : grade >= 2 ? "C" : "D";
    }

    private static String accidentDesc(int grade) {
        return grade >= 5 ? "无重大事故" : grade >= 3 ? "轻微碰撞" : grade >= 2 ? "外围结构件损伤" : "主要结构件损伤或火烧泡水";
    }

    private static String compositeDesc(double composite) {
        return composite >= 4.5 ? "车况优秀" : composite >= 3.5 ? "车况良好" : composite >= 2.5 ? "车况一般" : "车况较差";
    }

    private static double clamp(double v, double lo, double hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static String ymd(Calendar c) {
        return String.format(Locale.US, "%d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /** Trades of the model in the past year: publishDate, buyCarDate, mileage, price. */
    private static List<Map<String, Object>> tradeHistory(CarStylePaths.Style style, Random r) {
        List<Map<String, Object>> list = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < 4; i++) {
            c.add(Calendar.MONTH, -2 - r.nextInt(2));
            int age = 1 + r.nextInt(5);
            list.add(DealerServer.map("publishDate", ymd(c), "buyCarDate", (c.get(Calendar.YEAR) - age) + "年",
                    "mileage", money(age * (1 + r.nextDouble())), "price", money(style.msrp * 0.88 * Math.pow(0.9, age))));
        }
        return list;
    }

    /** The next three years' prices from now, every half year. */
    private static List<Map<String, Object>> future(double price, Calendar now) {
        List<Map<String, Object>> list = new ArrayList<>();
        Calendar c = (Calendar) now.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i <= 6; i++) {
            list.add(DealerServer.map("year", ymd(c), "price", money(price * Math.pow(0.95, i))));
            c.add(Calendar.MONTH, 6);
        }
        return list;
    }

    /** Year2Price rows: the next (direction 1) or past (-1) three years. */
    private static List<Map<String, Object>> yearPrices(double price, Calendar now, int direction) {
        List<Map<String, Object>> list = new ArrayList<>();
        int year = now.get(Calendar.YEAR);
        for (int i = direction > 0 ? 1 : 3; i >= 1 && i <= 3; i += direction > 0 ? 1 : -1) {
            double v = price * Math.pow(direction > 0 ? 0.9 : 1.0 / 0.9, i);
            list.add(DealerServer.map("year", String.valueOf(year + direction * i),
                    "c2bPrice", Double.valueOf(money(v * 0.94)), "c2cPrice", Double.valueOf(money(v))));
        }
        return list;
    }

    /** The other styles of the model, cheapest first: styleId, styleFullName, price. */
    private static List<Map<String, Object>> similar(CarStylePaths.Style style, double base) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (CarStylePaths.Style s : CarStylePaths.styles(style.modelId)) {
            if (s.id != style.id) {
                list.add(DealerServer.map("styleId", String.valueOf(s.id), "styleFullName", s.fullName(),
                        "price", money(base * s.msrp / style.msrp)));
            }
        }
        return list;
    }

    private static List<Map<String, Object>> stockRanking(CarStylePaths.Style style, Random r) {
        List<Map<String, Object>> list = new ArrayList<>();
        int onSale = 40 + r.nextInt(40);
        for (int id : new int[]{201, 2401, 3001, 1801, 2701}) {
            String name = AreaPaths.cityName(id);
            if (name != null) {
                list.add(DealerServer.map("cityName", name, "onSale", onSale));
                onSale = Math.max(1, onSale - 3 - r.nextInt(8));
            }
        }
        return list;
    }

    /** Cars of the model on sale, by model year. */
    private static List<Map<String, Object>> onSale(CarStylePaths.Style style, String cityName, Random r) {
        List<Map<String, Object>> years = new ArrayList<>();
        String[] platforms = {"优信", "瓜子", "人人车", "二手车之家"};
        for (CarStylePaths.Style s : CarStylePaths.styles(style.modelId)) {
            if (s.id % 2 == 1) {
                continue;
            }
            List<Map<String, Object>> details = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                int age = Math.max(1, Calendar.getInstance().get(Calendar.YEAR) - s.year - r.nextInt(2));
                details.add(DealerServer.map("onSalePlatform", platforms[r.nextInt(platforms.length)],
                        "regDate", (s.year + r.nextInt(2)) + "-0" + (1 + r.nextInt(9)),
                        "mileage", money(age * (0.8 + r.nextDouble())), "stockDays", String.valueOf(3 + r.nextInt(40)),
                        "price", money(s.msrp * 0.88 * Math.pow(0.9, age))));
            }
            List<Map<String, Object>> cars = new ArrayList<>();
            cars.add(DealerServer.map("styleFullName", s.fullName(), "color", COLORS[1 + r.nextInt(4)],
                    "discountPrice", money(s.msrp * 0.9), "carSourceDetailList", details));
            years.add(DealerServer.map("year", String.valueOf(s.year), "carSourceList", cars));
        }
        return years;
    }

    /** The configuration of a style, in the CarStyleConfigModel shape. */
    static List<Map<String, Object>> config(CarStylePaths.Style s) {
        List<Map<String, Object>> groups = new ArrayList<>();
        List<Map<String, Object>> basic = new ArrayList<>();
        basic.add(item("厂商", "", s.manufacturer));
        basic.add(item("级别", "", s.modelLevelName));
        basic.add(item("厂商指导价", "万元", money(s.msrp)));
        basic.add(item("年款", "", s.year + "款"));
        groups.add(DealerServer.map("chineseName", "基本参数", "list", basic));
        List<Map<String, Object>> engine = new ArrayList<>();
        engine.add(item("排量", "", s.displacement));
        engine.add(item("进气形式", "", s.displacement.endsWith("T") ? "涡轮增压" : "自然吸气"));
        engine.add(item("变速箱", "", s.gearBox));
        groups.add(DealerServer.map("chineseName", "发动机/变速箱", "list", engine));
        List<Map<String, Object>> comfort = new ArrayList<>();
        for (String[] c : features(s)) {
            comfort.add(item(c[0], "", c[1]));
        }
        groups.add(DealerServer.map("chineseName", "舒适/安全配置", "list", comfort));
        return groups;
    }

    private static Map<String, Object> item(String name, String unit, String value) {
        return DealerServer.map("name", name, "unit", unit, "value", value);
    }

    /** Feature rows: higher trims (larger style numbers) and newer years have more. */
    private static String[][] features(CarStylePaths.Style s) {
        int n = s.id % 100;
        return new String[][]{
                {"自动空调", s.gearBox.equals("自动") ? "标配" : "无"},
                {"倒车影像", n >= 3 ? "标配" : "无"},
                {"电动天窗", n % 2 == 0 ? "标配" : "无"},
                {"LED大灯", n >= 5 ? "标配" : "无"},
                {"定速巡航", n >= 2 ? "标配" : "无"},
        };
    }

    private static List<String> diff(CarStylePaths.Style from, CarStylePaths.Style to, boolean added) {
        List<String> list = new ArrayList<>();
        String[][] a = features(from);
        String[][] b = features(to);
        for (int i = 0; i < a.length; i++) {
            boolean has = "标配".equals(b[i][1]);
            boolean had = "标配".equals(a[i][1]);
            if (added ? has && !had : had && !has) {
                list.add(a[i][0]);
            }
        }
        return list;
    }

    // ---- similar styles, offers, rankings ----

    private static CarStylePaths.Style requireStyle(Req req, String name) {
        String v = req.required(name);
        CarStylePaths.Style s;
        try {
            s = CarStylePaths.style(Integer.parseInt(v));
        } catch (NumberFormatException e) {
            s = null;
        }
        if (s == null) {
            throw new Reply.Failure(Reply.FAIL, "车型不存在");
        }
        return s;
    }

    /**
     * The other styles of the model (styleId) with what they add or lack, and the price a dealer
     * would pay for one registered (regDate) and driven (mileage, km) like the valued car.
     */
    private static Reply similarStyles(Req req) {
        CarStylePaths.Style style = requireStyle(req, "styleId");
        double years = 3;
        try {
            Calendar reg = date(req.required("regDate"), "上牌时间");
            Calendar now = Calendar.getInstance();
            years = Math.max(0, ((now.get(Calendar.YEAR) - reg.get(Calendar.YEAR)) * 12
                    + now.get(Calendar.MONTH) - reg.get(Calendar.MONTH)) / 12.0);
        } catch (IllegalArgumentException e) {
            return Reply.fail(e.getMessage());
        }
        double km = Math.max(0, req.intParam("mileage", 0));
        double mileageFactor = 1 - clamp((km - Math.max(years, 0.5) * 15000) / 10000 * 0.01, -0.05, 0.15);
        List<Map<String, Object>> list = new ArrayList<>();
        for (CarStylePaths.Style s : CarStylePaths.styles(style.modelId)) {
            if (s.id != style.id) {
                double price = s.msrp * 0.88 * Math.pow(0.9, years) * mileageFactor * 0.92;
                list.add(DealerServer.map("styleId", s.id, "styleFullName", s.fullName(), "price", Double.valueOf(money(price)),
                        "addConfig", diff(style, s, true), "reduceConfig", diff(style, s, false)));
            }
        }
        return Reply.ok(Reply.page(list, req.intParam("pageIndex", req.intParam("pageNo", 1)), req.intParam("pageSize", 20)));
    }

    /** The similar style (similarStyleId) next to the valued one (styleId). */
    private static Reply similarConfig(Req req) {
        CarStylePaths.Style style = requireStyle(req, "styleId");
        CarStylePaths.Style similar = requireStyle(req, "similarStyleId");
        return Reply.ok(DealerServer.map(
                "styleFullName", similar.fullName(),
                "guidePrice", similar.msrp,
                "discountLowPrice", Double.valueOf(money(similar.msrp * 0.88)),
                "discountUpPrice", Double.valueOf(money(similar.msrp * 0.95)),
                "imgUrl", similar.imgUrl(req.baseUrl()),
                "addConfig", diff(style, similar, true),
                "reduceConfig", diff(style, similar, false),
                "carStyleConfig", config(similar)));
    }

    /** New-car offers for the style (styleId) in the city (cityId). */
    private static Reply dealers(Req req) {
        CarStylePaths.Style style = requireStyle(req, "styleId");
        int cityId = req.intParam("cityId", -1);
        String city = AreaPaths.cityName(cityId);
        if (city == null) {
            return Reply.fail("城市不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < DEALERS.length; i++) {
            int n = (style.id * 7 + cityId + i * 31) % 10000;
            list.add(DealerServer.map(
                    "fulleName", String.format(Locale.US, DEALERS[i][0], style.makeName),
                    "address", String.format(Locale.US, DEALERS[i][1], city, 10 + n % 90),
                    "price", money(style.msrp * (0.9 + 0.02 * i)),
                    "tels", String.format(Locale.US, DEALERS[i][2], n, n)));
        }
        return Reply.ok(DealerServer.map("list", list));
    }

    /** The rank (1 = best) of a model among the models of its level in a city. */
    static int rankOf(int modelId, int modelLevel, int cityId) {
        List<Map<String, Object>> ranking = levelRanking(modelLevel, cityId, Integer.MAX_VALUE);
        for (Map<String, Object> r : ranking) {
            if (String.valueOf(modelId).equals(r.get("modelId"))) {
                return (Integer) r.get("rank");
            }
        }
        return ranking.size() + 1;
    }

    /** The models of a level in a city, best hedge ratio first (3-year ratio). */
    private static List<Map<String, Object>> levelRanking(int modelLevel, int cityId, int max) {
        List<Object[]> models = new ArrayList<>();
        List<Integer> seen = new ArrayList<>();
        for (CarStylePaths.Style s : CarStylePaths.allStyles()) {
            if (s.modelLevel == modelLevel && !seen.contains(s.modelId)) {
                seen.add(s.modelId);
                double ratio = 55 + new Random(s.modelId * 31L + cityId).nextInt(200) / 10.0;
                models.add(new Object[]{s, ratio});
            }
        }
        models.sort((x, y) -> Double.compare((Double) y[1], (Double) x[1]));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < models.size() && i < max; i++) {
            CarStylePaths.Style s = (CarStylePaths.Style) models.get(i)[0];
            double ratio = (Double) models.get(i)[1];
            double low = Double.MAX_VALUE;
            double up = 0;
            for (CarStylePaths.Style t : CarStylePaths.styles(s.modelId)) {
                low = Math.min(low, t.msrp);
                up = Math.max(up, t.msrp);
            }
            Map<String, Object> m = DealerServer.map("rank", i + 1, "modelId", String.valueOf(s.modelId),
                    "makeId", String.valueOf(s.makeId), "modelName", s.modelName, "makeName", s.makeName,
                    "styleFullName", s.modelName, "residualRatio", money(ratio),
                    "lowPrice", money(low), "upPrice", money(up));
            m.put("appraiseRankingChildVo3", DealerServer.map("residualRatio", money(ratio), "year", "3"));
            list.add(m);
        }
        return list;
    }

    /** The hedge-ratio ranking of the level (modelLevel) in the city (cityId). */
    private static Reply ranking(Req req) {
        int cityId = req.intParam("cityId", -1);
        if (AreaPaths.cityName(cityId) == null) {
            return Reply.fail("城市不存在");
        }
        int level = req.intParam("modelLevel", -1);
        List<Map<String, Object>> list = levelRanking(level, cityId, 20);
        for (Map<String, Object> m : list) {
            m.put("rank", String.valueOf(m.get("rank")));
            m.put("modelPic", req.baseUrl() + "/img/model-" + m.get("modelId") + ".png");
        }
        return Reply.ok(DealerServer.map("list", list));
    }

    /** What the accident grades and condition areas mean (LevelDescModel). */
    private static Map<String, Object> conditionDesc() {
        List<Map<String, Object>> grades = new ArrayList<>();
        String[][] g = {{"A", "无重大事故", "车身结构件无损伤及修复记录"}, {"B", "轻微碰撞", "防撞梁、吸能盒等有轻微损伤或修复"},
                {"C", "外围结构件损伤", "外围结构件存在损伤或修复痕迹"}, {"D", "主要结构件损伤", "主要结构件存在损伤或修复痕迹，或有火烧泡水历史"}};
        for (String[] x : g) {
            grades.add(DealerServer.map("grade", x[0], "desc", x[1], "zhu", x[2]));
        }
        List<Map<String, Object>> items = new ArrayList<>();
        String[][] a = {{"外观", "外观部件完好，漆面良好", "少量划痕或破损", "多处破损缺失"},
                {"机舱", "无渗漏、抖动、异响", "轻微渗漏或老化", "有拆修或需更换部件"},
                {"内饰", "整洁完好无异味", "少量破损或轻微异味", "多处破损或严重异味"},
                {"底盘", "部件完好无渗漏", "轻微渗漏或异响", "有拆修或故障"},
                {"电气", "全车电气无故障", "娱乐舒适系统部分故障", "行驶或安全系统故障"}};
        for (String[] x : a) {
            items.add(DealerServer.map("title", x[0], "goodDesc", x[1], "inDesc", x[2], "badDesc", x[3]));
        }
        return DealerServer.map("accidentGrades", grades, "carConditionDescItems", items);
    }

    // ---- H5 pages ----

    /** The H5 host the app is pointed at (the same server). */
    static String h5Url(Req req) {
        return req.baseUrl();
    }

    /** The H5 valuation page: a form whose buttons call the app's bridge. */
    private static Reply h5Index(Req req) {
        String userId = req.param("userId", "");
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>精准估值</title>"
                + "<script>\n"
                + "function send(cmd, data){ AndroidWebView.showInfoFromJs(JSON.stringify({cmd: cmd, data: data})); }\n"
                + "function field(id){ return document.getElementById(id).value; }\n"
                + "function form(flag){ return {vinCode: field('vin'), styleId: field('style'), regDate: field('reg'),"
                + " cityId: field('city'), mileage: String(Math.round(parseFloat(field('km') || '0') * 10000)), colorId: field('color'),"
                + " transferTimes: field('transfer'), flag: flag, appearance: field('c0'), structure: field('c1'),"
                + " engineRoom: field('c2'), interior: field('c3'), chassisCheck: field('c4'), electric: field('c5'), fireWater: field('c6')}; }\n"
                + "function vinOcrResult(json){ var r = JSON.parse(json); if (r.status == 200) document.getElementById('vin').value = r.vin;"
                + " document.getElementById('msg').innerText = r.msg; }\n"
                + "function voiceRecognitionResult(json){ var r = JSON.parse(json); document.getElementById('style').value = r.styleId;"
                + " document.getElementById('msg').innerText = r.styleFullName; }\n"
                + "</script></head><body data-user=\"" + escape(userId) + "\">"
                + "<h1>精准估值</h1><p id=\"msg\"></p>"
                + "<p>VIN <input id=\"vin\" maxlength=\"17\"> <button onclick=\"send(110, {})\">拍照识别</button></p>"
                + "<p>车型 <input id=\"style\"> <button onclick=\"send(120, {})\">语音选车</button></p>"
                + "<p>上牌时间 <input id=\"reg\" placeholder=\"2018-05-01\"> 城市 <input id=\"city\" value=\"201\"></p>"
                + "<p>里程(万公里) <input id=\"km\"> 颜色 <input id=\"color\" value=\"1\"> 过户 <input id=\"transfer\" value=\"0\"></p>"
                + "<p>车况(5优 3中 2较差 1差) " + conditionInputs() + "</p>"
                + "<button onclick=\"send(10, form('1'))\">开始估值</button> <button onclick=\"send(11, form('2'))\">H5报告估值</button>"
                + " <button onclick=\"send(51, {})\">报告示例</button> <button onclick=\"send(40, {})\">估值记录</button>"
                + " <button onclick=\"send(30, {})\">充值</button> <button onclick=\"send(20, {})\">返回</button>"
                + "</body></html>");
    }

    private static String conditionInputs() {
        StringBuilder sb = new StringBuilder();
        String[] names = {"外观", "结构", "机舱", "内饰", "底盘", "电气", "火烧泡水"};
        for (int i = 0; i < names.length; i++) {
            sb.append(names[i]).append(" <input id=\"c").append(i).append("\" value=\"5\" size=\"1\"> ");
        }
        return sb.toString();
    }

    /** The H5 report of an order (orderId, with the app's token). */
    @SuppressWarnings("unchecked")
    private static Reply h5Report(Req req) {
        Map<String, Object> m;
        try {
            m = orderReport(req);
        } catch (Reply.Failure f) {
            return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>精准估值报告</title></head><body><p>"
                    + escape(f.getMessage()) + "</p></body></html>");
        }
        Map<String, Object> score = (Map<String, Object>) m.get("accurateCarScore");
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>精准估值报告</title></head><body>");
        sb.append("<h1>").append(escape(String.valueOf(m.get("styleFullName")))).append("</h1>");
        row(sb, "订单号", m.get("orderId"));
        row(sb, "VIN", m.get("vin"));
        row(sb, "城市", m.get("cityName"));
        row(sb, "上牌时间", m.get("regDate"));
        row(sb, "表显里程", m.get("mileage") + "万公里");
        row(sb, "车商收车价", m.get("c2BPrices") + "万");
        row(sb, "车商售车价", m.get("b2CPrices") + "万");
        row(sb, "事故等级", m.get("accidentLevel") + " " + m.get("accidentLevelDesc"));
        row(sb, "综合评级", m.get("compositeRating") + " " + m.get("compositeRatingDesc"));
        row(sb, "车况评分", score.get("compositeScore"));
        sb.append("</body></html>");
        return Reply.html(sb.toString());
    }

    private static void row(StringBuilder sb, String label, Object value) {
        sb.append("<p>").append(label).append("：").append(escape(String.valueOf(value))).append("</p>");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
