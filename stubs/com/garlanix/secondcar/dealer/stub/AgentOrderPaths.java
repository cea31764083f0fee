/*
 * Plain stand-in for the dealer's agent-order service (not the real service): the detection
 * packages, extended-warranty policies and underwriting checks a dealer orders for a car, and the
 * orders made of them.
 */
package com.garlanix.secondcar.dealer.stub;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Agent-order paths. What can be ordered is a small fixed catalogue; each item is
 * also a goods item of {@link PayPaths}, so an order is kept and paid there ({@link PayPaths#newOrder},
 * /order/orderPayMode, /placeOrder/confirmQuery) and listed by {@link RecordPaths} by its goods type
 * (1 detection, 2 extended warranty, 5 underwriting check):
 * <ul>
 * <li>/placeOrder/queryPackageList, /placeOrder/getPolicyPackage: the detection packages and the
 * warranty policies of the set-meal screen; /policyOrder/getPolicyListByCity: the policies sold in
 * a city (only in the hot cities of {@link AreaPaths}); /policyOrder/getPolicyConfigInfo: the
 * limits (car age + cover years at most {@link #TIME_LIMIT}, mileage + cover mileage below
 * {@link #MILEAGE_LIMIT} ten thousand km) and their tips.</li>
 * <li>/acceptInsuranceOrder/getAcceptInsurancePackage: the goods of the underwriting-check screen
 * (all four goods types); /acceptInsuranceOrder/selectPolicyConfigList: the warranty details to
 * choose from, each with its agreement page (/agreement/policyConfig/{id}).</li>
 * <li>/acceptInsuranceOrder/getCheckOrderVins ("vinCode") and /checkRecord/getOnceCheckVin ("vin"):
 * the cars (VIN and detection order) of the account's detection orders whose VIN is known, that
 * have no warranty order, respectively no underwriting check, yet; filtered by the VIN typed.</li>
 * <li>/placeOrder/saveOrder: makes the order from the posted car (regDate, mileage, cityId,
 * vinCode), contact and chosen goods (goodsId, policyId, assembleId; isBuyPolicy adds a policy to a
 * detection), checking what the service checks: orders of the underwriting-check screen (toolType
 * 3) name the detected car's VIN, the warranty detail and a policy holder with a valid ID number;
 * an underwriting check names the car's earlier detection (firstOrderId); the set-meal screen
 * sells policies only in the cities that have them. A car outside the limits is refused with
 * success false and the reason.</li>
 * <li>/policyOrder/getDetailByOrderId ("orderNo"), /order/getOrderParams ("orderId"): one order of
 * the account, as the detail screen and as the earlier order of a second check.</li>
 * </ul>
 * Nothing here pays an order.
 */
public final class AgentOrderPaths {

    /** Goods types of the agent orders (FillOrderActivity.submitOrder). */
    public static final int TYPE_DETECTION = 1;
    public static final int TYPE_WARRANTY = 2;
    public static final int TYPE_ASSEMBLE = 3;
    public static final int TYPE_UNDERWRITING = 5;

    /** Goods ids of the catalogue. */
    public static final int BASIC_DETECTION = 9201;
    public static final int FULL_DETECTION = 9202;
    public static final int WARRANTY_1Y = 9301;
    public static final int WARRANTY_2Y = 9302;
    public static final int WARRANTY_3Y = 9303;
    public static final int DETECTION_WITH_WARRANTY = 9401;
    public static final int UNDERWRITING_CHECK = 9501;

    /** Car age + cover years may not exceed this (years). */
    public static final int TIME_LIMIT = 8;
    /** Mileage + cover mileage must stay below this (ten thousand km). */
    public static final int MILEAGE_LIMIT = 20;

    /** Order status of enums/InsuranceOrderStatus. */
    static final int ORDER_CANCEL = 5;

    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final Pattern ID_CARD = Pattern.compile("\\d{17}[\\dX]");

    /** One item of the catalogue, in the JSON names of bean/AgentOrder/PolicyPackage. */
    private static final class Item {
        final int goodsId;
        final int goodsType;
        final String name;
        final String desc;
        final String price;
        final int policyId;
        final int years;
        final int mileage;
        final String freePrice;

        Item(int goodsId, int goodsType, String name, String desc, String price, int policyId, int years,
             int mileage, String freePrice) {
            this.goodsId = goodsId;
            this.goodsType = goodsType;
            this.name = name;
            this.desc = desc;
            this.price = price;
            this.policyId = policyId;
            this.years = years;
            this.mileage = mileage;
            this.freePrice = freePrice;
        }

        /** The name without the "|description|term" parts of a warranty name. */
        String shortName() {
            int bar = name.indexOf('|');
            return bar < 0 ? name : name.substring(0, bar);
        }

        Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("goodsId", goodsId);
            m.put("goodsType", goodsType);
            m.put("packageName", name);
            m.put("packageDesc", desc);
            m.put("packagePrice", price);
            m.put("freeOrderFlag", freePrice != null ? 1 : 0);
            m.put("freePrice", freePrice);
            if (policyId > 0) {
                m.put("policyId", policyId);
            }
            if (years > 0) {
                m.put("policyTime", String.valueOf(years));
                m.put("policyMileage", String.valueOf(mileage));
                m.put("policyQuota", price);
            }
            return m;
        }
    }

    private static final List<Item> DETECTIONS = Arrays.asList(
            new Item(BASIC_DETECTION, TYPE_DETECTION, "基础检测", "200项车况检测", "199", 0, 0, 0, "99"),
            new Item(FULL_DETECTION, TYPE_DETECTION, "全面检测", "300项车况检测，排查事故、泡水、火烧", "299", 0, 0, 0, null));

    private static final List<Item> POLICIES = Arrays.asList(
            new Item(WARRANTY_1Y, TYPE_WARRANTY, "三大件|发动机 变速箱 驱动桥|1年/2万公里", "三大件延保", "1280", 301, 1, 2, null),
            new Item(WARRANTY_2Y, TYPE_WARRANTY, "六大件|三大件+转向 制动 空调|2年/4万公里", "六大件延保", "2680", 302, 2, 4, null),
            new Item(WARRANTY_3Y, TYPE_WARRANTY, "全车|全车主要部件|3年/6万公里", "全车延保", "4980", 303, 3, 6, null));

    /** The goods of the underwriting-check screen. */
    private static final List<Item> ACCEPT_INSURANCE = Arrays.asList(
            new Item(UNDERWRITING_CHECK, TYPE_UNDERWRITING, "承保检测", "已检车辆投保前复检", "150", 0, 0, 0, null),
            new Item(BASIC_DETECTION, TYPE_DETECTION, "基础检测", "200项车况检测", "199", 0, 0, 0, null),
            new Item(WARRANTY_1Y, TYPE_WARRANTY, "延保服务（三大件1年/2万公里）", "三大件延保", "1280", 301, 1, 2, null),
            new Item(DETECTION_WITH_WARRANTY, TYPE_ASSEMBLE, "检测+延保套餐", "基础检测+三大件延保", "1380", 0, 1, 2, null));

    /** The warranty details (ConditionAddBean): id, name. */
    private static final Object[][] POLICY_CONFIGS = {
            {11, "A方案：发动机+变速箱"},
            {12, "B方案：发动机+变速箱+驱动桥"},
    };

    /** The request fields every call carries (RequestParameterBuilder), not kept with an order. */
    private static final List<String> COMMON = Arrays.asList("token", "userName", "channelName", "requestTime",
            "sourceSystem", "appVersion", "systemVersion", "mobileModel", "equipmentNo", "sign");

    private AgentOrderPaths() {
    }

    static void install(DealerServer s) {
        // The catalogue's goods, so that their orders are kept and paid by PayPaths.
        for (List<Item> items : Arrays.asList(ACCEPT_INSURANCE, POLICIES, DETECTIONS)) {
            for (Item item : items) {
                PayPaths.addGoods(item.goodsId, item.shortName(), item.goodsType, item.price);
            }
        }
        s.on("/placeOrder/queryPackageList", req -> list(req, DETECTIONS));
        s.on("/placeOrder/getPolicyPackage", req -> list(req, POLICIES));
        s.on("/policyOrder/getPolicyListByCity", AgentOrderPaths::policiesOfCity);
        s.on("/policyOrder/getPolicyConfigInfo", AgentOrderPaths::policyConfig);
        s.on("/acceptInsuranceOrder/getAcceptInsurancePackage", req -> list(req, ACCEPT_INSURANCE));
        s.on("/acceptInsuranceOrder/selectPolicyConfigList", AgentOrderPaths::policyConfigs);
        s.onPrefix("/agreement/policyConfig/", AgentOrderPaths::agreementPage);
        s.on("/acceptInsuranceOrder/getCheckOrderVins", req -> cars(req, "vinCode", TYPE_WARRANTY));
        s.on("/checkRecord/getOnceCheckVin", req -> cars(req, "vin", TYPE_UNDERWRITING));
        s.on("/placeOrder/saveOrder", AgentOrderPaths::saveOrder);
        s.on("/policyOrder/getDetailByOrderId", AgentOrderPaths::detail);
        s.on("/order/getOrderParams", AgentOrderPaths::orderParams);
    }

    // ---- helpers for tests ----

    /**
     * Records the result of a detection: the inspector read the car's VIN and the report is out
     * (status 8). Returns the order, or null when the account has no such order.
     */
    public static Map<String, Object> detected(DealerStore store, Account account, String orderId, String vin) {
        Map<String, Object> order = PayPaths.order(store, account, orderId);
        if (order != null) {
            synchronized (store) {
                order.put("vinCode", vin);
                order.put("orderStatus", 8);
                order.put("updateTime", DealerStore.now());
            }
        }
        return order;
    }

    // ---- catalogue ----

    private static Reply list(Req req, List<Item> items) {
        req.requireUser();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Item item : items) {
            list.add(item.json());
        }
        return Reply.ok(list);
    }

    private static Reply policiesOfCity(Req req) {
        req.requireUser();
        Map<String, Object> city = AreaPaths.city(RecordPaths.intOf(req.required("cityId"), -1));
        if (city == null) {
            return Reply.fail("城市不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        if (RecordPaths.intOf(city.get("isHotCity"), 0) == 1) {
            for (Item item : POLICIES) {
                list.add(item.json());
            }
        }
        return Reply.ok(list);
    }

    private static Reply policyConfig(Req req) {
        req.requireUser();
        List<Map<String, Object>> conditions = new ArrayList<>();
        conditions.add(DealerServer.map("title", "车龄", "type", "1",
                "content", "投保时车龄+保障年限不超过" + TIME_LIMIT + "年"));
        conditions.add(DealerServer.map("title", "里程", "type", "2",
                "content", "表显里程+保障里程不超过" + MILEAGE_LIMIT + "万公里"));
        Map<String, Object> tips = DealerServer.map(
                "upTip", "延保服务由保险公司承保，车辆需符合以下条件",
                "downTip", "注：保障期限和里程以先到者为准，新车质保期内不可购买",
                "condition", conditions);
        return Reply.ok(DealerServer.map("policyMileageLimit", String.valueOf(MILEAGE_LIMIT),
                "policyTimeLimit", String.valueOf(TIME_LIMIT), "policyTips", tips));
    }

    private static Reply policyConfigs(Req req) {
        req.requireUser();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] c : POLICY_CONFIGS) {
            list.add(DealerServer.map("id", c[0], "policyName", c[1],
                    "protocolUrl", req.baseUrl() + "/agreement/policyConfig/" + c[0]));
        }
        return Reply.ok(list);
    }

    private static Object[] policyConfig(int id) {
        for (Object[] c : POLICY_CONFIGS) {
            if ((Integer) c[0] == id) {
                return c;
            }
        }
        return null;
    }

    private static Reply agreementPage(Req req) {
        int id = RecordPaths.intOf(req.path.substring(req.path.lastIndexOf('/') + 1), -1);
        Object[] config = policyConfig(id);
        if (config == null) {
            return Reply.notServed(req.path);
        }
        return Reply.html("<html><head><meta charset=\"utf-8\"><title>延保服务协议</title></head><body><h3>"
                + config[1] + "延保服务协议</h3><p>保障期内保障部件出现非人为故障，由承保公司负责维修。</p></body></html>");
    }

    private static Item item(List<Item> items, int goodsId) {
        for (Item item : items) {
            if (item.goodsId == goodsId) {
                return item;
            }
        }
        return null;
    }

    private static Item policy(int policyId) {
        for (Item item : POLICIES) {
            if (item.policyId == policyId) {
                return item;
            }
        }
        return null;
    }

    // ---- cars of the account ----

    /** The VIN of an order (kept on it by the detection, or posted with it), or null. */
    private static String vinOf(Map<String, Object> order) {
        Object vin = order.get("vinCode");
        if (vin instanceof String && !((String) vin).isEmpty()) {
            return (String) vin;
        }
        Object params = order.get("params");
        if (params instanceof Map) {
            Object posted = ((Map<?, ?>) params).get("vinCode");
            if (posted instanceof String && !((String) posted).isEmpty()) {
                return (String) posted;
            }
        }
        return null;
    }

    private static boolean open(Map<String, Object> order, Account a) {
        return RecordPaths.intOf(order.get("customerId"), -1) == a.customerId
                && !Boolean.TRUE.equals(order.get("closed")) && RecordPaths.intOf(order.get("isDel"), 0) == 0;
    }

    /**
     * The account's detected cars (newest detection first, one row a VIN) that have no order of
     * the given goods type yet, filtered by the typed VIN, one page (pageIndex, pageSize).
     */
    private static Reply cars(Req req, String vinParam, int followType) {
        Account a = req.requireUser();
        String typed = req.param(vinParam, "").trim().toUpperCase(Locale.US);
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (req.store()) {
            Set<String> taken = new HashSet<>();
            for (Map<String, Object> o : req.store().records("order")) {
                if (open(o, a) && RecordPaths.intOf(o.get("goodsType"), -1) == followType && vinOf(o) != null) {
                    taken.add(vinOf(o).toUpperCase(Locale.US));
                }
            }
            for (Map<String, Object> o : req.store().records("order")) {
                String vin = vinOf(o);
                if (!open(o, a) || RecordPaths.intOf(o.get("goodsType"), -1) != TYPE_DETECTION || vin == null) {
                    continue;
                }
                String key = vin.toUpperCase(Locale.US);
                if (taken.contains(key) || !key.contains(typed)) {
                    continue;
                }
                taken.add(key);
                rows.add(DealerServer.map("orderId", o.get("orderId"), "vinCode", vin));
            }
        }
        int pageIndex = Math.max(1, req.intParam("pageIndex", 1));
        int pageSize = Math.max(1, req.intParam("pageSize", 10));
        int from = Math.min((pageIndex - 1) * pageSize, rows.size());
        return Reply.ok(new ArrayList<>(rows.subList(from, Math.min(from + pageSize, rows.size()))));
    }

    // ---- orders ----

    /** An AgentOrderBean that refuses the order with the reason. */
    private static Reply refused(String reason) {
        return Reply.ok(DealerServer.map("success", false, "reason", reason));
    }

    private static Reply saveOrder(Req req) {
        Account a = req.requireUser();
        DealerStore store = req.store();
        req.required("toolType");
        String contactName = req.required("contactName");
        String contactPhone = req.required("contactPhone");
        req.required("contactAddress");
        if (!PHONE.matcher(contactPhone).matches()) {
            return Reply.fail("请输入正确的联系人手机号");
        }
        int cityId = RecordPaths.intOf(req.required("cityId"), -1);
        if (AreaPaths.cityName(cityId) == null) {
            return Reply.fail("城市不存在");
        }
        LocalDate regDate;
        try {
            regDate = LocalDate.parse(req.required("regDate"));
        } catch (DateTimeParseException e) {
            return Reply.fail("首次上牌时间不正确");
        }
        BigDecimal mileage;
        try {
            mileage = new BigDecimal(req.required("mileage"));
        } catch (NumberFormatException e) {
            return Reply.fail("表显里程不正确");
        }
        LocalDate today = LocalDate.now();
        if (regDate.isAfter(today) || mileage.signum() < 0) {
            return Reply.fail(regDate.isAfter(today) ? "首次上牌时间不正确" : "表显里程不正确");
        }

        // The ordered goods: an assembled package, a detection or underwriting check, or a policy.
        Item main;
        String assembleId = req.param("assembleId", "");
        String goodsId = req.param("goodsId", "");
        String policyId = req.param("policyId", "");
        if (!assembleId.isEmpty()) {
            main = item(ACCEPT_INSURANCE, RecordPaths.intOf(assembleId, -1));
        } else if (!goodsId.isEmpty()) {
            main = item(DETECTIONS, RecordPaths.intOf(goodsId, -1));
            if (main == null) {
                main = item(ACCEPT_INSURANCE, RecordPaths.intOf(goodsId, -1));
            }
        } else if (!policyId.isEmpty()) {
            main = policy(RecordPaths.intOf(policyId, -1));
        } else {
            return Reply.fail("请选择商品");
        }
        if (main == null) {
            return Reply.fail("商品不存在");
        }
        // A policy bought with a detection package (the set-meal screen).
        Item addOn = null;
        if (main.goodsType == TYPE_DETECTION && "1".equals(req.param("isBuyPolicy")) && !policyId.isEmpty()) {
            addOn = policy(RecordPaths.intOf(policyId, -1));
            if (addOn == null) {
                return Reply.fail("延保服务不存在");
            }
        }

        // Orders of the underwriting-check screen (toolType 3) are for a car detected before (its
        // VIN) and name the warranty detail and the policy holder; the set-meal screen (toolType 1)
        // sells detections and policies before the car is detected.
        boolean forDetectedCar = "3".equals(req.param("toolType")) || main.goodsType == TYPE_UNDERWRITING;
        String vin = null;
        if (forDetectedCar && (main.goodsType == TYPE_WARRANTY || main.goodsType == TYPE_UNDERWRITING)) {
            vin = req.required("vinCode").toUpperCase(Locale.US);
        }
        if (forDetectedCar && (main.goodsType == TYPE_WARRANTY || main.goodsType == TYPE_ASSEMBLE)) {
            if (policyConfig(RecordPaths.intOf(req.param("policyConfigId"), -1)) == null) {
                return Reply.fail("请选择延保明细");
            }
            req.required("policyHolder");
            if (!PHONE.matcher(req.required("policyMobile")).matches()) {
                return Reply.fail("请输入正确的投保人手机号");
            }
            if (!ID_CARD.matcher(req.required("policyIdCard").toUpperCase(Locale.US)).matches()) {
                return Reply.fail("请输入正确身份证号");
            }
        }
        if (main.goodsType == TYPE_UNDERWRITING) {
            Map<String, Object> first = PayPaths.order(store, a, req.param("firstOrderId", ""));
            if (first == null || RecordPaths.intOf(first.get("goodsType"), -1) != TYPE_DETECTION
                    || !vin.equalsIgnoreCase(String.valueOf(vinOf(first)))) {
                return refused("未找到该车辆的检测订单");
            }
        }
        if (!forDetectedCar && (addOn != null || main.goodsType == TYPE_WARRANTY)
                && RecordPaths.intOf(AreaPaths.city(cityId).get("isHotCity"), 0) != 1) {
            return refused("该城市没有延保");
        }

        // The car must fit the policy: cover years within the age limit, cover mileage below the
        // mileage limit (checked as the set-meal and detection screens check them).
        Item cover = addOn != null ? addOn : main.years > 0 ? main : null;
        if (cover == null && mileage.compareTo(new BigDecimal("19.99")) > 0) {
            return refused("表显里程最多19.99");
        }
        if (cover != null) {
            LocalDate earliest = today.minusYears(TIME_LIMIT - cover.years).plusDays(1);
            if (!regDate.isAfter(earliest)) {
                return refused(String.format(Locale.US, "投保时车龄+保障年限不得超过%d年", TIME_LIMIT));
            }
            if (mileage.add(new BigDecimal(cover.mileage)).compareTo(new BigDecimal(MILEAGE_LIMIT)) >= 0) {
                return refused(String.format(Locale.US, "投保里程+保障里程不得超过%d万公里", MILEAGE_LIMIT));
            }
        }

        boolean free = main.freePrice != null && "1".equals(req.param("freeOrderFlag"));
        BigDecimal fee = new BigDecimal(free ? main.freePrice : main.price);
        String name = main.shortName();
        if (addOn != null) {
            fee = fee.add(new BigDecimal(addOn.price));
            name = name + "+" + addOn.shortName();
        }
        Map<String, String> posted = new LinkedHashMap<>(req.params);
        posted.keySet().removeAll(COMMON);
        if (vin != null) {
            posted.put("vinCode", vin);
        }
        PayPaths.Goods goods = new PayPaths.Goods(main.goodsId, name, main.goodsType, fee.toPlainString());
        Map<String, Object> order = PayPaths.newOrder(store, a, goods, fee, posted);
        order.put("cityName", AreaPaths.cityName(cityId));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("success", true);
        data.put("orderId", order.get("orderId"));
        data.put("goodsId", main.goodsId);
        data.put("goodsName", name);
        data.put("goodsType", main.goodsType);
        data.put("payFee", fee);
        return Reply.ok(data);
    }

    @SuppressWarnings("unchecked")
    private static String posted(Map<String, Object> order, String key) {
        Object params = order.get("params");
        Object value = params instanceof Map ? ((Map<String, Object>) params).get(key) : null;
        return value == null ? "" : String.valueOf(value);
    }

    private static Map<String, Object> requireOrder(Req req, Account a, String param) {
        Map<String, Object> order = PayPaths.order(req.store(), a, req.required(param));
        if (order == null) {
            throw new Reply.Failure(Reply.FAIL, "订单不存在");
        }
        return order;
    }

    private static String statusDesc(int status) {
        switch (status) {
            case 1:
                return "订单待支付，请尽快完成支付";
            case 2:
                return "已支付，检测师将尽快联系您";
            case 3:
                return "保单审核中，请耐心等待";
            case 4:
                return "检测失败，费用将原路退回";
            case ORDER_CANCEL:
                return "订单已取消";
            case 6:
                return "已承保，保单已生效";
            case 7:
                return "未通过承保审核";
            case 8:
                return "检测报告已出";
            default:
                return "";
        }
    }

    private static Reply detail(Req req) {
        Account a = req.requireUser();
        Map<String, Object> order = requireOrder(req, a, "orderNo");
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (req.store()) {
            int status = Boolean.TRUE.equals(order.get("closed")) ? ORDER_CANCEL
                    : RecordPaths.intOf(order.get("orderStatus"), 1);
            String cityName = (String) order.get("cityName");
            data.put("orderId", order.get("orderId"));
            data.put("goodsId", order.get("goodsId"));
            data.put("goodsName", order.get("goodsName"));
            data.put("orderStatus", status);
            data.put("statusDesc", statusDesc(status));
            data.put("createTime", order.get("createTime"));
            data.put("orderPrice", order.get("payFee"));
            data.put("refundingPrice", "");
            data.put("refundedPrice", "");
            data.put("contactName", posted(order, "contactName"));
            data.put("contactPhone", posted(order, "contactPhone"));
            data.put("cityName", cityName != null ? cityName
                    : AreaPaths.cityName(RecordPaths.intOf(posted(order, "cityId"), -1)));
            data.put("policyName", posted(order, "policyHolder"));
            data.put("policyPhone", posted(order, "policyMobile"));
            data.put("policyNum", order.get("policyNum"));
        }
        return Reply.ok(data);
    }

    private static Reply orderParams(Req req) {
        Account a = req.requireUser();
        Map<String, Object> order = requireOrder(req, a, "orderId");
        return Reply.ok(DealerServer.map("orderId", order.get("orderId"),
                "contactName", posted(order, "contactName"),
                "contactPhone", posted(order, "contactPhone"),
                "contactAddress", posted(order, "contactAddress")));
    }
}
