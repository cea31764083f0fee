/*
 * Plain stand-in for the dealer's payment service (not the real service): goods and their orders,
 * the coin (精币) balance, the pay password, VIP cards and recharge cards. Alipay and WeChat orders
 * are handed out as order strings / QR codes but never confirmed: the stand-in never marks a
 * third-party payment, a recharge or a VIP purchase paid by itself.
 */
package com.garlanix.secondcar.dealer.stub;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * Payment paths (VIP, coins, pay password and orders, and the pay step of every paid tool):
 * <ul>
 * <li>/member/memberPrivilege, /order/saveOrder, /order/orderPayMode: what an account may use for a
 * goods item (free uses = unused coupons of that goods, coin balance) and the order made for it.
 * payType 0 spends a free use, 1 spends coins (needs the pay password), 2 is third-party pay.</li>
 * <li>/placeOrder/confirmQuery, /order/confirmQueryV2: pays an order. Free uses and coins are paid
 * at once (a wrong pay password is refused and counted: the 6th wrong one locks coin payment for
 * {@link #LOCK_MINUTES} minutes); third-party pay only hands out the Alipay order string, the
 * WeChat prepay fields or a QR code, and the order stays unpaid.</li>
 * <li>/order/getOrderStatus, /placeOrder/payUnderLine, /checkRecord/closeOrder.</li>
 * <li>/smsCodeByPayPassword, /setPayPassword: the pay password, set with an SMS code.</li>
 * <li>/memberCard/getMemberCardList, /memberCard/saveConfirmBuy: VIP cards; a purchase is kept as
 * an unpaid "vipOrder".</li>
 * <li>/recharge/buyRechargeCard, /recharge/confirmRecharge: recharge cards; a recharge is kept as
 * an unpaid "rechargeOrder".</li>
 * <li>/goldBalanceRecord/getPageList, /goodsList, /goodsCoupon/queryCouponUseList: coin records,
 * the enterprise goods list and the used free times.</li>
 * </ul>
 * Records kept in {@link DealerStore#records}: "order" (orderId, customerId, goodsId, goodsName,
 * goodsType, payFee, orderStatus, payStatus, payType, vinCode, params, reason, closed), "coupon"
 * (customerId, goodsId, couponName, couponType 0 unused / 1 used / 2 expired, orderId, orderTime,
 * dealType), "goldRecord", "vipOrder", "rechargeOrder", and "payState" (one per account: wrong
 * password count, lock, enterprise counts). Other path classes make orders with {@link #newOrder} and say
 * what a paid order delivers with {@link #onPaid}.
 */
public final class PayPaths {

    /** Minutes coin payment stays locked after the 6th wrong pay password. */
    public static final int LOCK_MINUTES = 30;
    static final int MAX_PASSWORD_ERRORS = 6;
    static final String SMS_PAY_PASSWORD = "payPassword";

    /** Order status of enums/OrderStatus. */
    public static final int ORDER_SUBMIT = 1;
    public static final int ORDER_QUERY = 2;
    public static final int ORDER_REPORT = 3;

    private static final Pattern PAY_PASSWORD = Pattern.compile("\\d{6}");

    /** What a paid order of one goods item delivers (sets orderStatus / reason of the order). */
    public interface PaidHook {
        void paid(DealerStore store, Account account, Map<String, Object> order);
    }

    /** One goods item the app can order: id, name, goodsType (0 query, 1-3 agent orders), price in coins. */
    public static final class Goods {
        public final int id;
        public final String name;
        public final int goodsType;
        public final BigDecimal price;

        Goods(int id, String name, int goodsType, String price) {
            this.id = id;
            this.name = name;
            this.goodsType = goodsType;
            this.price = new BigDecimal(price);
        }
    }

    private static final Map<Integer, Goods> GOODS = new ConcurrentHashMap<>();
    private static final Map<Integer, PaidHook> HOOKS = new ConcurrentHashMap<>();

    static {
        // The goods ids the app's pay calls send (see the callers of BasePayActivity.createOrder).
        addGoods(1, "精准估值", 0, "20");
        addGoods(2, "车史定价", 0, "20");
        addGoods(3, "维保查询", 0, "30");
        addGoods(4, "出险查询", 0, "25");
        addGoods(5, "车架号识别", 0, "5");
        addGoods(6, "卖车线索", 0, "10");
        addGoods(7, "买车线索", 0, "10");
        addGoods(8, "认证车源线索", 0, "10");
        addGoods(9, "申请复检", 0, "199");
        addGoods(14, "快速估值", 0, "5");
        addGoods(15, "违章查询", 0, "10");
        addGoods(16, "保单查询", 0, "15");
        addGoods(17, "行驶证查询", 0, "15");
    }

    /** VIP cards: id, name, price, months. */
    private static final Object[][] VIP_CARDS = {
            {1, "月度会员", "99", 1},
            {2, "季度会员", "268", 3},
            {3, "年度会员", "998", 12},
    };

    /** Recharge cards: id, price, coins, bonus coins. */
    private static final int[][] RECHARGE_CARDS = {
            {1, 50, 50, 0},
            {2, 100, 100, 10},
            {3, 300, 300, 50},
            {4, 500, 500, 100},
    };

    /** The privileges a VIP gets: goods id, title, description. */
    private static final Object[][] VIP_PRIVILEGES = {
            {1, "精准估值", "会员每月免费5次"},
            {2, "车史定价", "会员每月免费5次"},
            {3, "维保查询", "会员价8折"},
    };

    private PayPaths() {
    }

    static void install(DealerServer s) {
        s.on("/member/memberPrivilege", PayPaths::memberPrivilege);
        s.on("/order/saveOrder", PayPaths::saveOrder);
        s.on("/order/orderPayMode", PayPaths::orderPayMode);
        s.on("/placeOrder/confirmQuery", PayPaths::confirmQuery);
        s.on("/order/confirmQueryV2", PayPaths::confirmQuery);
        s.on("/order/getOrderStatus", PayPaths::orderStatus);
        s.on("/placeOrder/payUnderLine", PayPaths::payUnderLine);
        s.on("/checkRecord/closeOrder", PayPaths::closeOrder);
        s.on("/smsCodeByPayPassword", PayPaths::smsCode);
        s.on("/setPayPassword", PayPaths::setPayPassword);
        s.on("/memberCard/getMemberCardList", PayPaths::memberCards);
        s.on("/memberCard/saveConfirmBuy", req -> thirdPartyPurchase(req, "vipOrder", "memberCardId"));
        s.on("/recharge/buyRechargeCard", PayPaths::rechargeCards);
        s.on("/recharge/confirmRecharge", req -> thirdPartyPurchase(req, "rechargeOrder", "rechargeCardId"));
        s.on("/goldBalanceRecord/getPageList", PayPaths::goldRecords);
        s.on("/goodsList", PayPaths::goodsList);
        s.on("/goodsCoupon/queryCouponUseList", PayPaths::usedCoupons);
    }

    // ---- helpers for the other path classes and tests ----

    /** Adds (or replaces) a goods item that orders can be made for. */
    public static void addGoods(int id, String name, int goodsType, String price) {
        GOODS.put(id, new Goods(id, name, goodsType, price));
    }

    public static Goods goods(int id) {
        return GOODS.get(id);
    }

    /** Says what a paid order of that goods item delivers; without one a paid order is "querying". */
    public static void onPaid(int goodsId, PaidHook hook) {
        HOOKS.put(goodsId, hook);
    }

    /** Makes an unpaid order for the account; params are what the app posted (kept with the order). */
    public static Map<String, Object> newOrder(DealerStore store, Account account, Goods goods, BigDecimal fee,
                                               Map<String, String> params) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderId", orderId(store));
        order.put("customerId", account.customerId);
        order.put("goodsId", goods.id);
        order.put("goodsName", goods.name);
        order.put("goodsType", goods.goodsType);
        order.put("payFee", fee.toPlainString());
        order.put("orderStatus", ORDER_SUBMIT);
        order.put("payStatus", 0);
        order.put("payType", -1);
        order.put("vinCode", params == null ? null : params.get("vinCode"));
        order.put("params", params == null ? new LinkedHashMap<String, String>() : new LinkedHashMap<>(params));
        order.put("closed", false);
        return store.addRecord("order", order);
    }

    /** The account's order with that id, or null. */
    public static Map<String, Object> order(DealerStore store, Account account, String orderId) {
        synchronized (store) {
            for (Map<String, Object> o : store.records("order")) {
                if (String.valueOf(o.get("orderId")).equals(orderId) && account.customerId == (Integer) o.get("customerId")) {
                    return o;
                }
            }
        }
        return null;
    }

    /** Gives the account n unused free uses (coupons) of a goods item. */
    public static void addCoupons(DealerStore store, Account account, int goodsId, int n) {
        Goods goods = GOODS.get(goodsId);
        for (int i = 0; i < n; i++) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("customerId", account.customerId);
            c.put("goodsId", goodsId);
            c.put("couponName", (goods == null ? "" : goods.name) + "免费券");
            c.put("couponNum", 1);
            c.put("couponType", 0);
            c.put("releaseDate", today(0));
            c.put("expireDate", today(90));
            c.put("dealType", 0);
            store.addRecord("coupon", c);
        }
    }

    /** Adds coins to (positive) or takes them from (negative) the balance, with a coin record. */
    public static void changeBalance(DealerStore store, Account account, BigDecimal count, String description) {
        synchronized (store) {
            account.balance = account.balance.add(count);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("customerId", account.customerId);
            r.put("description", description);
            r.put("count", count.abs());
            r.put("dealType", count.signum() < 0 ? 0 : 1);
            r.put("tradeType", count.signum() < 0 ? 0 : 1);
            r.put("businessType", 0);
            r.put("balance", account.balance);
            store.addRecord("goldRecord", r);
        }
    }

    /** Sets the account's pay password (as /setPayPassword does after its SMS check). */
    public static void setPayPassword(Account account, String password) {
        account.payPassword = password;
        account.setPayPassword = password != null;
    }

    /** The pay password the account set, or null. */
    public static String payPassword(Account account) {
        return account.payPassword;
    }

    // ---- goods, privileges and orders ----

    private static Goods requireGoods(Req req) {
        int goodsId = req.intParam("goodsId", req.intParam("policyId", -1));
        Goods goods = GOODS.get(goodsId);
        if (goods == null) {
            throw new Reply.Failure(Reply.FAIL, "商品不存在");
        }
        return goods;
    }

    private static boolean isVip(Account a) {
        return a.memberLevel > 0 && a.endTime != null && a.endTime.compareTo(today(0)) >= 0;
    }

    private static boolean isEnterprise(Account a) {
        return a.customerType == 1;
    }

    /** Free uses left: unused coupons for a person, the enterprise's count (-1 unlimited) for an enterprise. */
    private static int surplus(DealerStore store, Account a, int goodsId) {
        if (isEnterprise(a)) {
            Object count = state(store, a).get("count:" + goodsId);
            return count == null ? 0 : (Integer) count;
        }
        int n = 0;
        synchronized (store) {
            for (Map<String, Object> c : store.records("coupon")) {
                if (usable(c, a, goodsId)) {
                    n++;
                }
            }
        }
        return n;
    }

    /** An unused coupon of the account for that goods item that has not expired. */
    private static boolean usable(Map<String, Object> c, Account a, int goodsId) {
        Object expire = c.get("expireDate");
        return (Integer) c.get("customerId") == a.customerId && (Integer) c.get("goodsId") == goodsId
                && (Integer) c.get("couponType") == 0
                && (expire == null || String.valueOf(expire).compareTo(today(0)) >= 0);
    }

    /** Sets an enterprise account's count of uses for a goods item (-1 unlimited). */
    public static void setEnterpriseCount(DealerStore store, Account a, int goodsId, int count) {
        state(store, a).put("count:" + goodsId, count);
    }

    private static Reply memberPrivilege(Req req) {
        Account a = req.requireUser();
        Goods goods = requireGoods(req);
        int surplus = surplus(req.store(), a, goods.id);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("balance", a.balance.intValue());
        data.put("goodsId", goods.id);
        data.put("goodsName", goods.name);
        data.put("surplusCount", surplus);
        data.put("goodsPrice", goods.price);
        data.put("vip", isVip(a));
        // Enterprises pay with counted uses when they have any, else from the balance.
        data.put("payType", isEnterprise(a) ? (surplus != 0 ? 1 : 2) : 0);
        data.put("desc", surplus != 0 ? "剩余" + (surplus < 0 ? "无限" : surplus) + "次" : "需支付" + goods.price.toPlainString() + "精币");
        return Reply.ok(data);
    }

    private static Reply saveOrder(Req req) {
        Account a = req.requireUser();
        Goods goods = requireGoods(req);
        DealerStore store = req.store();
        Map<String, String> posted = new LinkedHashMap<>(req.params);
        for (String common : Arrays.asList("token", "userName", "channelName", "requestTime", "sourceSystem",
                "appVersion", "systemVersion", "mobileModel", "equipmentNo", "sign")) {
            posted.remove(common);
        }
        Map<String, Object> order = newOrder(store, a, goods, goods.price, posted);
        return Reply.ok(advanceOrder(store, a, order, false));
    }

    /** The AdvanceOrderBean of an unpaid order: how it can be paid now. */
    private static Map<String, Object> advanceOrder(DealerStore store, Account a, Map<String, Object> order,
                                                    boolean thirdPartyOnly) {
        int goodsId = (Integer) order.get("goodsId");
        BigDecimal fee = new BigDecimal(String.valueOf(order.get("payFee")));
        int surplus = surplus(store, a, goodsId);
        int payType;
        boolean success = true;
        String reason = null;
        if (thirdPartyOnly) {
            payType = 2;
        } else if (surplus != 0) {
            payType = 0;
        } else if (a.balance.compareTo(fee) >= 0) {
            payType = 1;
        } else if (isEnterprise(a)) {
            payType = 1;
            success = false;
            reason = "企业账户余额不足";
        } else {
            payType = 2;
        }
        order.put("payType", payType);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderId", order.get("orderId"));
        data.put("goodsId", goodsId);
        data.put("goodsName", order.get("goodsName"));
        data.put("goodsType", order.get("goodsType"));
        data.put("orderStatus", order.get("orderStatus"));
        data.put("payType", payType);
        data.put("payFee", fee.toPlainString());
        data.put("goldBalance", a.balance.toPlainString());
        data.put("vip", isVip(a) ? "1" : "0");
        data.put("surplusCount", surplus);
        data.put("payErrorCount", errors(store, a));
        data.put("min", lockMinutes(store, a));
        data.put("success", success);
        data.put("reason", reason);
        data.put("isExistPayPassword", a.payPassword != null ? "1" : "0");
        List<Map<String, Object>> modes = new ArrayList<>();
        modes.add(DealerServer.map("id", 1, "code", "alipay", "name", "支付宝", "payPlat", 1));
        modes.add(DealerServer.map("id", 2, "code", "wxpay", "name", "微信", "payPlat", 2));
        data.put("payMode", modes);
        return data;
    }

    /** The account's unpaid, open order named by the request's orderId. */
    private static Map<String, Object> requireOpenOrder(Req req, Account a) {
        Map<String, Object> order = order(req.store(), a, req.required("orderId"));
        if (order == null) {
            throw new Reply.Failure(Reply.FAIL, "订单不存在");
        }
        if (Boolean.TRUE.equals(order.get("closed"))) {
            throw new Reply.Failure(Reply.FAIL, "订单已关闭");
        }
        if ((Integer) order.get("payStatus") == 1) {
            throw new Reply.Failure(Reply.FAIL, "订单已支付");
        }
        return order;
    }

    private static Reply orderPayMode(Req req) {
        Account a = req.requireUser();
        Map<String, Object> order = requireOpenOrder(req, a);
        // type 2 asks for another way to pay (third-party), type 1 for the usual one.
        return Reply.ok(advanceOrder(req.store(), a, order, "2".equals(req.param("type"))));
    }

    private static Reply confirmQuery(Req req) {
        Account a = req.requireUser();
        DealerStore store = req.store();
        Map<String, Object> order = requireOpenOrder(req, a);
        String payType = req.param("payType", "");
        if (payType.isEmpty() && !req.param("thirdPayType", "").isEmpty()) {
            payType = "2";
        }
        Map<String, Object> result = new LinkedHashMap<>();
        switch (payType) {
            case "0":
                return payWithFreeUse(store, a, order);
            case "1":
                return payWithCoins(store, a, order, req.param("payPassword", ""));
            case "2":
                String third = req.param("thirdPayType", "");
                order.put("thirdPayType", third);
                order.put("updateTime", DealerStore.now());
                if ("1".equals(req.param("payModel"))) {
                    String payUrl = ("2".equals(third) ? "weixin://wxpay/bizpayurl?pr=" : "https://qr.alipay.example/")
                            + order.get("orderId");
                    result.put("qrCode", Base64.getEncoder().encodeToString(FilePaths.png(payUrl, 240, 240)));
                } else if ("1".equals(third)) {
                    result.put("alipayBody", alipayOrderString(String.valueOf(order.get("orderId")),
                            String.valueOf(order.get("payFee")), String.valueOf(order.get("goodsName"))));
                } else if ("2".equals(third)) {
                    result.putAll(wxPrepay(String.valueOf(order.get("orderId"))));
                } else {
                    return Reply.fail("请选择支付方式");
                }
                result.put("payErrorCount", 0);
                return Reply.ok(result);
            default:
                return Reply.fail("支付方式不正确");
        }
    }

    private static Reply payWithFreeUse(DealerStore store, Account a, Map<String, Object> order) {
        int goodsId = (Integer) order.get("goodsId");
        synchronized (store) {
            if (isEnterprise(a)) {
                int count = surplus(store, a, goodsId);
                if (count == 0) {
                    return Reply.fail("剩余次数不足");
                }
                if (count > 0) {
                    setEnterpriseCount(store, a, goodsId, count - 1);
                }
            } else {
                Map<String, Object> coupon = null;
                for (Map<String, Object> c : store.records("coupon")) {
                    if (usable(c, a, goodsId)) {
                        coupon = c;
                    }
                }
                if (coupon == null) {
                    return Reply.fail("剩余次数不足");
                }
                coupon.put("couponType", 1);
                coupon.put("orderId", order.get("orderId"));
                coupon.put("orderTime", DealerStore.now());
            }
            markPaid(store, a, order, 0);
        }
        return Reply.ok(DealerServer.map("payErrorCount", 0));
    }

    private static Reply payWithCoins(DealerStore store, Account a, Map<String, Object> order, String password) {
        synchronized (store) {
            Map<String, Object> state = state(store, a);
            int min = lockMinutes(store, a);
            if (min == 0 && state.remove("lockedUntil") != null) {
                // The lock has run out: the count of wrong passwords starts again.
                state.put("errors", 0);
            }
            if (min > 0) {
                return Reply.ok(DealerServer.map("payErrorCount", MAX_PASSWORD_ERRORS, "min", min));
            }
            if (a.payPassword == null) {
                return Reply.fail("请先设置支付密码");
            }
            if (!a.payPassword.equals(password)) {
                int errors = errors(store, a) + 1;
                state.put("errors", errors);
                if (errors >= MAX_PASSWORD_ERRORS) {
                    state.put("lockedUntil", System.currentTimeMillis() + LOCK_MINUTES * 60_000L);
                    return Reply.ok(DealerServer.map("payErrorCount", MAX_PASSWORD_ERRORS, "min", LOCK_MINUTES));
                }
                return Reply.ok(DealerServer.map("payErrorCount", errors));
            }
            state.put("errors", 0);
            BigDecimal fee = new BigDecimal(String.valueOf(order.get("payFee")));
            if (a.balance.compareTo(fee) < 0) {
                return Reply.ok(DealerServer.map("payErrorCount", 0, "reason", "精币余额不足，请充值或选择其他支付方式"));
            }
            changeBalance(store, a, fee.negate(), String.valueOf(order.get("goodsName")));
            markPaid(store, a, order, 1);
        }
        return Reply.ok(DealerServer.map("payErrorCount", 0));
    }

    private static void markPaid(DealerStore store, Account a, Map<String, Object> order, int payType) {
        order.put("payType", payType);
        order.put("payStatus", 1);
        order.put("orderStatus", ORDER_QUERY);
        order.put("updateTime", DealerStore.now());
        PaidHook hook = HOOKS.get((Integer) order.get("goodsId"));
        if (hook != null) {
            hook.paid(store, a, order);
        }
    }

    private static Reply orderStatus(Req req) {
        Account a = req.requireUser();
        Map<String, Object> order = order(req.store(), a, req.required("orderId"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderId", order.get("orderId"));
        data.put("goodsName", order.get("goodsName"));
        data.put("orderStatus", order.get("orderStatus"));
        data.put("payStatus", order.get("payStatus"));
        data.put("reason", order.get("reason"));
        data.put("updateTime", order.get("updateTime") != null ? order.get("updateTime") : order.get("createTime"));
        data.put("payErrorCount", errors(req.store(), a));
        data.put("min", lockMinutes(req.store(), a));
        return Reply.ok(data);
    }

    private static Reply payUnderLine(Req req) {
        Account a = req.requireUser();
        Map<String, Object> order = order(req.store(), a, req.required("orderId"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if ((Integer) order.get("payStatus") != 1) {
            return Reply.fail("未查询到支付结果，请完成支付后再确认");
        }
        return Reply.ok(DealerServer.map("payErrorCount", 0));
    }

    private static Reply closeOrder(Req req) {
        Account a = req.requireUser();
        Map<String, Object> order = order(req.store(), a, req.required("orderId"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if ((Integer) order.get("payStatus") == 1) {
            return Reply.fail("订单已支付，不能取消");
        }
        order.put("closed", true);
        order.put("updateTime", DealerStore.now());
        return Reply.ok(null, "订单已取消");
    }

    // ---- pay password ----

    private static String requireOwnPhone(Req req, Account a) {
        String phone = req.param("phone", "").trim();
        if (phone.isEmpty()) {
            throw new Reply.Failure(Reply.FAIL, "请输入手机号");
        }
        if (!phone.equals(a.userName)) {
            throw new Reply.Failure(Reply.FAIL, "手机号与登录账号不一致");
        }
        return phone;
    }

    private static Reply smsCode(Req req) {
        Account a = req.requireUser();
        String phone = requireOwnPhone(req, a);
        if (req.store().sendSmsCode(phone, SMS_PAY_PASSWORD) == null) {
            return Reply.fail("验证码发送过于频繁，请稍后再试");
        }
        return Reply.ok("", "验证码已发送");
    }

    private static Reply setPayPassword(Req req) {
        Account a = req.requireUser();
        String phone = requireOwnPhone(req, a);
        String password = req.param("payPassword", "").trim();
        if (!PAY_PASSWORD.matcher(password).matches()) {
            return Reply.fail("支付密码为6位数字");
        }
        if (!req.store().checkSmsCode(phone, SMS_PAY_PASSWORD, req.param("code", ""))) {
            return Reply.fail("验证码错误或已过期");
        }
        synchronized (req.store()) {
            a.payPassword = password;
            a.setPayPassword = true;
            Map<String, Object> state = state(req.store(), a);
            state.put("errors", 0);
            state.remove("lockedUntil");
        }
        return Reply.ok(null, "支付密码设置成功");
    }

    private static Map<String, Object> state(DealerStore store, Account a) {
        synchronized (store) {
            for (Map<String, Object> s : store.records("payState")) {
                if ((Integer) s.get("customerId") == a.customerId) {
                    return s;
                }
            }
            Map<String, Object> s = new ConcurrentHashMap<>();
            s.put("customerId", a.customerId);
            store.records("payState").add(s);
            return s;
        }
    }

    private static int errors(DealerStore store, Account a) {
        Object e = state(store, a).get("errors");
        return e == null ? 0 : (Integer) e;
    }

    /** Minutes the coin payment stays locked (rounded up), 0 when not locked. */
    private static int lockMinutes(DealerStore store, Account a) {
        Object until = state(store, a).get("lockedUntil");
        if (until == null) {
            return 0;
        }
        long left = (Long) until - System.currentTimeMillis();
        return left <= 0 ? 0 : (int) ((left + 59_999L) / 60_000L);
    }

    // ---- VIP cards and recharge cards (third-party pay only) ----

    private static void checkCustId(Req req, Account a) {
        String custId = req.param("custId", "");
        if (!custId.isEmpty() && !custId.equals(String.valueOf(a.customerId))) {
            throw new Reply.Failure(Reply.FAIL, "用户信息不匹配");
        }
    }

    private static Reply memberCards(Req req) {
        Account a = req.requireUser();
        checkCustId(req, a);
        List<Map<String, Object>> rules = new ArrayList<>();
        List<Map<String, Object>> privileges = new ArrayList<>();
        List<String> names = new ArrayList<>();
        List<Integer> nums = new ArrayList<>();
        for (Object[] p : VIP_PRIVILEGES) {
            int goodsId = (Integer) p[0];
            rules.add(DealerServer.map("title", p[1], "desc", p[2]));
            privileges.add(DealerServer.map("img", req.baseUrl() + "/img/vip-privilege-" + goodsId + ".png",
                    "title", p[1], "desc", p[2]));
            names.add(p[1] + "剩余");
            nums.add(surplus(req.store(), a, goodsId));
        }
        List<Map<String, Object>> cards = new ArrayList<>();
        for (Object[] c : VIP_CARDS) {
            cards.add(DealerServer.map("id", c[0], "name", c[1], "price", c[2], "expiryMonth", c[3],
                    "rulesDesc", rules));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("member", isVip(a));
        data.put("phone", a.userName);
        data.put("validDate", a.endTime);
        data.put("memberCards", cards);
        data.put("memberPrivileges", names);
        data.put("privileges", privileges);
        data.put("memberPrivilegeNums", nums);
        return Reply.ok(data);
    }

    private static Reply rechargeCards(Req req) {
        Account a = req.requireUser();
        checkCustId(req, a);
        List<Map<String, Object>> cards = new ArrayList<>();
        for (int[] c : RECHARGE_CARDS) {
            cards.add(DealerServer.map("id", c[0], "price", String.valueOf(c[1]), "count", c[2], "valueNum", c[3],
                    "description", c[3] > 0 ? "送" + c[3] + "精币" : "",
                    "policyDescription", a.firstRecharge ? "首次充值" : ""));
        }
        return Reply.ok(DealerServer.map("balance", a.balance, "rechargeCard", cards));
    }

    /**
     * A VIP card or recharge purchase: kept as an unpaid order of that kind; payTypeId 1 answers the
     * Alipay order string (as data), 2 the WeChat prepay fields. Nothing here ever pays it.
     */
    private static Reply thirdPartyPurchase(Req req, String kind, String cardParam) {
        Account a = req.requireUser();
        int cardId = req.intParam(cardParam, -1);
        String name = null;
        String price = null;
        if ("vipOrder".equals(kind)) {
            for (Object[] c : VIP_CARDS) {
                if ((Integer) c[0] == cardId) {
                    name = "购买" + c[1];
                    price = (String) c[2];
                }
            }
        } else {
            for (int[] c : RECHARGE_CARDS) {
                if (c[0] == cardId) {
                    name = "充值" + c[1] + "元得" + (c[2] + c[3]) + "精币";
                    price = String.valueOf(c[1]);
                }
            }
        }
        if (name == null) {
            return Reply.fail("卡不存在");
        }
        String payTypeId = req.param("payTypeId", "");
        if (!"1".equals(payTypeId) && !"2".equals(payTypeId)) {
            return Reply.fail("请选择支付方式");
        }
        DealerStore store = req.store();
        Map<String, Object> order = store.addRecord(kind, DealerServer.map(
                "orderId", orderId(store), "customerId", a.customerId, "cardId", cardId, "name", name,
                "price", price, "payTypeId", payTypeId, "payStatus", 0));
        String orderId = String.valueOf(order.get("orderId"));
        if ("1".equals(payTypeId)) {
            return Reply.status(Reply.OK, "操作成功", alipayOrderString(orderId, price, name));
        }
        return Reply.ok(wxPrepay(orderId));
    }

    // ---- records ----

    private static List<Map<String, Object>> own(DealerStore store, String kind, Account a) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> r : store.records(kind)) {
                if ((Integer) r.get("customerId") == a.customerId) {
                    list.add(r);
                }
            }
        }
        return list;
    }

    private static Reply goldRecords(Req req) {
        Account a = req.requireUser();
        List<Map<String, Object>> list = own(req.store(), "goldRecord", a);
        return Reply.ok(Reply.page(list, req.intParam("pageIndex", req.intParam("pageNo", 1)), req.intParam("pageSize", 10)));
    }

    private static Reply goodsList(Req req) {
        Account a = req.requireUser();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Goods g : GOODS.values()) {
            Object count = isEnterprise(a) ? state(req.store(), a).get("count:" + g.id) : null;
            list.add(DealerServer.map("goodsId", g.id, "goodsType", g.goodsType, "goodsName", g.name,
                    "consumeType", count != null ? 1 : 2,
                    "consumeValue", count != null ? (Integer) count : g.price));
        }
        return Reply.ok(DealerServer.map("totalPrice", a.balance, "goodsList", list));
    }

    private static Reply usedCoupons(Req req) {
        Account a = req.requireUser();
        int type = req.intParam("couponType", 1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : own(req.store(), "coupon", a)) {
            if ((Integer) c.get("couponType") == type) {
                list.add(c);
            }
        }
        int pageNo = Math.max(1, req.intParam("pageNo", 1));
        int pageSize = Math.max(1, req.intParam("pageSize", 10));
        int from = Math.min((pageNo - 1) * pageSize, list.size());
        return Reply.ok(new ArrayList<>(list.subList(from, Math.min(from + pageSize, list.size()))));
    }

    // ---- third-party pay answers ----

    private static String orderId(DealerStore store) {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + store.nextId();
    }

    private static String today(int plusDays) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + plusDays * 86_400_000L));
    }

    /** An Alipay app-pay order string for the order (as the real server signs it, unsigned here). */
    static String alipayOrderString(String orderId, String amount, String subject) {
        String biz = "{\"out_trade_no\":\"" + orderId + "\",\"total_amount\":\"" + amount + "\",\"subject\":\""
                + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        try {
            return "app_id=stand-in&biz_content=" + URLEncoder.encode(biz, "UTF-8")
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + URLEncoder.encode(DealerStore.now(), "UTF-8") + "&version=1.0&sign=" + md5(biz);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The WeChat prepay fields the app copies into its PayReq. */
    static Map<String, Object> wxPrepay(String orderId) {
        String nonce = md5(orderId + System.nanoTime()).substring(0, 16);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String prepayId = "wx" + orderId;
        Map<String, Object> m = DealerServer.map("appId", "wx-stand-in", "partnerId", "stand-in",
                "prepayId", prepayId, "randomField", nonce, "timestamp", timestamp, "extendField", "Sign=WXPay");
        m.put("sign", md5("appid=wx-stand-in&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=stand-in&prepayid="
                + prepayId + "&timestamp=" + timestamp).toUpperCase(Locale.US));
        return m;
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
