/*
 * Plain stand-in for the dealer's servers (not the real service): the record lists of the paid
 * tools (valuations and queries), the detection and policy orders, and the free-use coupons.
 */
package com.garlanix.secondcar.dealer.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Record paths (jobs E1-E3). A record is an order the account made for a paid tool: the "order"
 * records that /order/saveOrder keeps ({@link PayPaths#newOrder}), picked by goods id (or goods
 * type for the agent orders) and shown with what was posted with the order (vinCode,
 * plateNumber, styleId, regDate, cityId, mileage, ...) and what the tool's paid hook added to it
 * (styleFullName, cityName, confirmStatus, flag, reason, on the order or in the
 * "report" that the tools' paths keep with it; else the names of the posted styleId and cityId). So a query made through the query
 * tools' paths shows up in its record list. Closed (cancelled) orders are not listed. The lists
 * that QueryPaths also serves for the query screens' recent records are answered here (installed
 * after it), so that deleted records leave those lists too.
 * <ul>
 * <li>Lists (a page from pageIndex / pageNow and pageSize, newest first; orderStatus "" for all,
 * 1-5 for that status, 20 / 30 / 40 for the querying / report / failed tabs):
 * /fastAppraise/getFastAppraiseList (quick valuation, goods 14), /appraise/getAccurateAppraiseRecord
 * (precise, 1), /appraise/getHistoryAppraiseRecord (car history pricing, 2), /getVinRecordlist (5),
 * /getMaintainRecordlist (3), /getClaimHistoryRecordList (4), /trafficPeccancy/getTrafficPeccancyList
 * (15), /insuranceOrder/findInsuranceList (16), /drivingOrder/findDrivingLicenseList (17),
 * /checkRecord/orderList (detection: goods 9 and goods type 1), /policyOrder/getPolicyList
 * (extended warranty, goods type 2), /policyCheck/recordList (underwriting checks, goods type 5).</li>
 * <li>Deletes (ids joined with commas under orderNos or orderIds; each path deletes only the
 * records of its own list): /order/deleteRecords, /appraise/delAccurateAppraiseHistory,
 * /appraise/delHistoryAppraiseHistory, /deleteVinRecords (VIN, violation, policy and licence
 * records), /deleteMaintainRecords, /deleteClaimHistoryRecords. A deleted record keeps its order
 * (isDel 1) but leaves the lists.</li>
 * <li>/goodsCoupon/queryCouponList: the account's free-use coupons ("coupon" records) of one goods
 * item (goodsId 0: all) and couponType (0 unused, 1 used, 2 expired; an unused coupon past its
 * expireDate counts as expired), paged by pageNo and pageSize.</li>
 * </ul>
 */
final class RecordPaths {

    static final int QUICK = 14;
    static final int PRECISE = 1;
    static final int HISTORY = 2;
    static final int MAINTENANCE = 3;
    static final int INSURANCE = 4;
    static final int VIN = 5;
    static final int DETECTION = 9;
    static final int VIOLATION = 15;
    static final int POLICY = 16;
    static final int LICENCE = 17;

    /** Order status of enums/OrderStatus: refunding, refunded. */
    static final int ORDER_ERROR = 4;
    static final int ORDER_CANCELED = 5;

    /** Goods types of the agent orders (see FillOrderActivity). */
    static final int TYPE_DETECTION = 1;
    static final int TYPE_WARRANTY = 2;
    static final int TYPE_UNDERWRITING = 5;

    /** Which orders one list (or delete) covers. */
    private static final class Kind {
        final Set<Integer> goodsIds;
        final Set<Integer> goodsTypes;

        Kind(Integer[] goodsIds, Integer[] goodsTypes) {
            this.goodsIds = new HashSet<>(Arrays.asList(goodsIds));
            this.goodsTypes = new HashSet<>(Arrays.asList(goodsTypes));
        }

        static Kind goods(Integer... ids) {
            return new Kind(ids, new Integer[0]);
        }

        boolean covers(Map<String, Object> order) {
            return goodsIds.contains(intOf(order.get("goodsId"), -1))
                    || goodsTypes.contains(intOf(order.get("goodsType"), -1));
        }
    }

    private static final Kind DETECTIONS = new Kind(new Integer[]{DETECTION}, new Integer[]{TYPE_DETECTION});
    private static final Kind WARRANTIES = new Kind(new Integer[0], new Integer[]{TYPE_WARRANTY});
    private static final Kind UNDERWRITINGS = new Kind(new Integer[0], new Integer[]{TYPE_UNDERWRITING});

    private RecordPaths() {
    }

    static void install(DealerServer s) {
        s.on("/fastAppraise/getFastAppraiseList", req -> list(req, Kind.goods(QUICK)));
        s.on("/appraise/getAccurateAppraiseRecord", req -> list(req, Kind.goods(PRECISE)));
        s.on("/appraise/getHistoryAppraiseRecord", req -> list(req, Kind.goods(HISTORY)));
        s.on("/getVinRecordlist", req -> list(req, Kind.goods(VIN)));
        s.on("/getMaintainRecordlist", req -> list(req, Kind.goods(MAINTENANCE)));
        s.on("/getClaimHistoryRecordList", req -> list(req, Kind.goods(INSURANCE)));
        s.on("/trafficPeccancy/getTrafficPeccancyList", req -> list(req, Kind.goods(VIOLATION)));
        s.on("/insuranceOrder/findInsuranceList", req -> list(req, Kind.goods(POLICY)));
        s.on("/drivingOrder/findDrivingLicenseList", req -> list(req, Kind.goods(LICENCE)));
        s.on("/checkRecord/orderList", req -> list(req, DETECTIONS));
        s.on("/policyOrder/getPolicyList", req -> list(req, WARRANTIES));
        s.on("/policyCheck/recordList", req -> list(req, UNDERWRITINGS));

        s.on("/order/deleteRecords", req -> delete(req, "orderNos", Kind.goods(QUICK)));
        s.on("/appraise/delAccurateAppraiseHistory", req -> delete(req, "orderIds", Kind.goods(PRECISE)));
        s.on("/appraise/delHistoryAppraiseHistory", req -> delete(req, "orderIds", Kind.goods(HISTORY)));
        s.on("/deleteVinRecords", req -> delete(req, "orderNos", Kind.goods(VIN, VIOLATION, POLICY, LICENCE)));
        s.on("/deleteMaintainRecords", req -> delete(req, "orderNos", Kind.goods(MAINTENANCE)));
        s.on("/deleteClaimHistoryRecords", req -> delete(req, "orderNos", Kind.goods(INSURANCE)));

        s.on("/goodsCoupon/queryCouponList", RecordPaths::coupons);
    }

    // ---- lists ----

    /** The account's listed orders of a kind (not closed, not deleted), newest first. */
    static List<Map<String, Object>> orders(DealerStore store, Account a, Kind kind) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> o : store.records("order")) {
                if (intOf(o.get("customerId"), -1) == a.customerId && kind.covers(o)
                        && !Boolean.TRUE.equals(o.get("closed")) && intOf(o.get("isDel"), 0) == 0) {
                    list.add(o);
                }
            }
        }
        return list;
    }

    /** orderStatus "" (all), 1-5 (that status), 20 / 30 (querying / report), 40 (refunding or refunded). */
    private static boolean statusMatches(String wanted, int status) {
        if (wanted == null || wanted.trim().isEmpty()) {
            return true;
        }
        int w = intOf(wanted, -1);
        if (w >= 10) {
            w /= 10;
            return w == ORDER_ERROR ? status == ORDER_ERROR || status == ORDER_CANCELED : status == w;
        }
        return status == w;
    }

    private static Reply list(Req req, Kind kind) {
        Account a = req.requireUser();
        String wanted = req.param("orderStatus", "");
        if (!wanted.isEmpty() && intOf(wanted, -1) < 0) {
            return Reply.fail("订单状态不正确");
        }
        List<Map<String, Object>> records = new ArrayList<>();
        synchronized (req.store()) {
            for (Map<String, Object> o : orders(req.store(), a, kind)) {
                if (statusMatches(wanted, intOf(o.get("orderStatus"), 0))) {
                    records.add(record(o));
                }
            }
        }
        int pageNo = req.intParam("pageIndex", req.intParam("pageNow", req.intParam("pageNo", 1)));
        return Reply.ok(Reply.page(records, pageNo, req.intParam("pageSize", 10)));
    }

    /** One order in the shape of the record beans (BaseRecordBean and its subclasses). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> record(Map<String, Object> order) {
        Map<String, String> posted = order.get("params") instanceof Map
                ? (Map<String, String>) order.get("params") : Collections.<String, String>emptyMap();
        boolean paid = intOf(order.get("payStatus"), 0) == 1;
        boolean freeUse = paid && intOf(order.get("payType"), -1) == 0;
        String fee = String.valueOf(order.get("payFee"));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("orderId", order.get("orderId"));
        r.put("goodsId", order.get("goodsId"));
        r.put("goodsName", order.get("goodsName"));
        r.put("goodsType", order.get("goodsType"));
        r.put("orderStatus", order.get("orderStatus"));
        r.put("payStatus", order.get("payStatus"));
        r.put("payMode", paid ? intOf(order.get("payType"), -1) : -1);
        r.put("createTime", order.get("createTime"));
        r.put("updateTime", order.get("updateTime") != null ? order.get("updateTime") : order.get("createTime"));
        r.put("custId", order.get("customerId"));
        r.put("isDel", intOf(order.get("isDel"), 0));
        r.put("vin", text(order, posted, "vinCode", "vin"));
        r.put("plateNumber", text(order, posted, "plateNumber", "plateNo"));
        String styleName = text(order, posted, "styleFullName", "styleName");
        CarStylePaths.Style style = CarStylePaths.style(intOf(text(order, posted, "styleId"), -1));
        r.put("styleFullName", styleName == null && style != null ? style.fullName() : styleName);
        String cityName = text(order, posted, "cityName");
        r.put("cityName", cityName == null ? AreaPaths.cityName(intOf(text(order, posted, "cityId"), -1)) : cityName);
        r.put("regDate", text(order, posted, "regDate"));
        r.put("mileage", text(order, posted, "mileage"));
        r.put("reason", text(order, posted, "reason"));
        r.put("contactName", text(order, posted, "contactName"));
        r.put("contactPhone", text(order, posted, "contactPhone"));
        r.put("carSourceId", text(order, posted, "carSourceId", "clueId"));
        r.put("orderType", String.valueOf(intOf(order.get("goodsType"), 0) == TYPE_DETECTION ? 1 : 0));
        putInt(r, "cityId", text(order, posted, "cityId"));
        putInt(r, "styleId", text(order, posted, "styleId"));
        putInt(r, "flag", text(order, posted, "flag"));
        Map<String, Object> report = order.get("report") instanceof Map
                ? (Map<String, Object>) order.get("report") : Collections.<String, Object>emptyMap();
        r.put("confirmStatus", intOf(order.get("confirmStatus"), intOf(report.get("confirmStatus"), 0)));
        // A free use costs nothing; the coins (or money) of a paid order are its price.
        r.put("orderPrice", freeUse ? "0" : fee);
        r.put("payPrice", paid && !freeUse ? fee : "0");
        return r;
    }

    /**
     * The first non-empty value of the keys, from the order itself, then from the report kept with
     * it, then from what was posted.
     */
    @SuppressWarnings("unchecked")
    private static String text(Map<String, Object> order, Map<String, String> posted, String... keys) {
        Object report = order.get("report");
        for (Map<String, Object> source : Arrays.asList(order,
                report instanceof Map ? (Map<String, Object>) report : Collections.<String, Object>emptyMap())) {
            for (String key : keys) {
                Object v = source.get(key);
                if (v instanceof String && !((String) v).isEmpty() || v instanceof Number) {
                    return String.valueOf(v);
                }
            }
        }
        for (String key : keys) {
            String v = posted.get(key);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return null;
    }

    private static void putInt(Map<String, Object> r, String key, String value) {
        int n = intOf(value, Integer.MIN_VALUE);
        if (n != Integer.MIN_VALUE) {
            r.put(key, n);
        }
    }

    static int intOf(Object value, int def) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value == null) {
            return def;
        }
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    // ---- deletes ----

    /** Marks the account's records named in the parameter deleted; fails when none of them is one. */
    private static Reply delete(Req req, String param, Kind kind) {
        Account a = req.requireUser();
        Set<String> ids = new HashSet<>();
        for (String id : req.required(param).split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        int deleted = 0;
        synchronized (req.store()) {
            for (Map<String, Object> o : orders(req.store(), a, kind)) {
                if (ids.contains(String.valueOf(o.get("orderId")))) {
                    o.put("isDel", 1);
                    o.put("updateTime", DealerStore.now());
                    deleted++;
                }
            }
        }
        if (deleted == 0) {
            return Reply.fail("记录不存在");
        }
        return Reply.ok(true, "删除成功");
    }

    // ---- coupons ----

    private static Reply coupons(Req req) {
        Account a = req.requireUser();
        int goodsId = req.intParam("goodsId", 0);
        int type = req.intParam("couponType", 0);
        if (type < 0 || type > 2) {
            return Reply.fail("券类型不正确");
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (req.store()) {
            for (Map<String, Object> c : req.store().records("coupon")) {
                if (intOf(c.get("customerId"), -1) != a.customerId
                        || (goodsId != 0 && intOf(c.get("goodsId"), -1) != goodsId)) {
                    continue;
                }
                int t = intOf(c.get("couponType"), 0);
                Object expire = c.get("expireDate");
                if (t == 0 && expire != null && String.valueOf(expire).compareTo(today) < 0) {
                    t = 2;
                }
                if (t == type) {
                    list.add(new LinkedHashMap<>(c));
                }
            }
        }
        int pageNo = Math.max(1, req.intParam("pageNo", 1));
        int pageSize = Math.max(1, req.intParam("pageSize", 10));
        int from = Math.min((pageNo - 1) * pageSize, list.size());
        return Reply.ok(new ArrayList<>(list.subList(from, Math.min(from + pageSize, list.size()))));
    }
}
