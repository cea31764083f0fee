/*
 * Plain stand-in for the dealer's servers (not the real service): the platform's car sources,
 * certified car sources, car markets and the cars a dealer looked at.
 */
package com.garlanix.secondcar.dealer.stub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Car source paths (with the collections and records). The platform's cars are
 * seeded after each reset from the stand-in's style catalogue (CarCatalog): some are certified
 * (检测认证, listed by /authCarsouce/...), some belong to a car market (/market/getMarketList).
 * Lists are PlatformCarResouceBean pages filtered by the request (city, brand, series, price,
 * mileage, age, displacement, gearbox, market, keyword) and sorted by searchSore; the detail is
 * CarResouceDetailResponse with the same-price and same-series cars. What a dealer collects and
 * looks at is kept per account ("collect", "look") and listed back.
 */
final class CarSourcePaths {

    static final String CAR = "carsource";
    private static final String SEEDED = "seeded_cars";

    /** id, name, city of the seeded car markets. */
    private static final Object[][] MARKETS = {
            {1, "北京花乡二手车市场", 201},
            {2, "北京旧机动车交易市场", 201},
            {3, "杭州二手车交易中心", 3001},
    };

    /** style index, model year, licence month, city, mileage (万km), price (万), certified, market. */
    private static final Object[][] CARS = {
            {0, 2017, "2017-06", 201, 4.6, 6.8, 1, 1},
            {1, 2018, "2018-03", 201, 3.2, 8.2, 0, 1},
            {2, 2016, "2016-09", 201, 6.1, 7.5, 1, 2},
            {4, 2018, "2018-08", 201, 2.9, 10.3, 0, 0},
            {5, 2015, "2015-04", 201, 8.8, 7.9, 0, 2},
            {8, 2017, "2017-11", 201, 5.0, 21.5, 1, 1},
            {9, 2019, "2019-05", 201, 1.8, 28.9, 1, 0},
            {10, 2018, "2018-01", 3001, 3.6, 15.2, 1, 3},
            {6, 2016, "2016-12", 3001, 5.5, 7.1, 0, 3},
            {11, 2017, "2017-07", 2401, 4.1, 8.6, 1, 0},
            {12, 2019, "2019-02", 1001, 1.2, 6.3, 0, 0},
            {7, 2018, "2018-10", 1601, 2.4, 10.9, 1, 0},
    };

    private static final String[] COLOURS = {"白色", "黑色", "银色", "红色", "蓝色", "灰色"};

    private CarSourcePaths() {
    }

    static void install(DealerServer s) {
        s.on("/carSource/getPageList", req -> Reply.ok(BuySellPaths.pageBean(rows(req, cars(req, false, false)), req)));
        s.on("/carSource/getTotalList", req -> Reply.ok(cars(req, false, false).size()));
        s.on("/carSource/getKeyWordsList", CarSourcePaths::keyWords);
        s.on("/carSource/detail", CarSourcePaths::detail);
        s.on("/carSource/saveCollect", req -> collect(req, BuySellPaths.first(req, "carSourceId", "carSourceIds"), true));
        s.on("/carSource/delCollect", req -> collect(req, BuySellPaths.first(req, "carSourceIds", "carSourceId"), false));
        s.on("/carSource/getCollectPageList", req -> Reply.ok(BuySellPaths.pageBean(rows(req, marked(req, BuySellPaths.COLLECT)), req)));
        s.on("/carSource/saveLookRecord", CarSourcePaths::look);
        s.on("/carSource/saveAuthCarRecord", CarSourcePaths::look);
        s.on("/carSource/getAuthCarRecordPageList", req -> Reply.ok(BuySellPaths.pageBean(rows(req, marked(req, BuySellPaths.LOOK)), req)));
        s.on("/carSource/delLookRecord", CarSourcePaths::deleteLooks);

        s.on("/authCarsouce/getPageList", req -> Reply.ok(BuySellPaths.pageBean(rows(req, cars(req, true, false)), req)));
        s.on("/authCarsouce/getTotalList", req -> Reply.ok(cars(req, true, false).size()));
        s.on("/authCarsouce/getPageMarketList", req -> Reply.ok(BuySellPaths.pageBean(rows(req, cars(req, false, true)), req)));
        s.on("/authCarsouce/getTotalMarketList", req -> Reply.ok(cars(req, false, true).size()));
        s.on("/authCarsouce/getTuiJianAuthCarSource", CarSourcePaths::recommend);

        s.on("/market/getMarketList", CarSourcePaths::markets);
    }

    static void ensureSeeded(DealerStore store) {
        BuySellPaths.ensureSeeded(store);
        synchronized (store) {
            if (!store.records(SEEDED).isEmpty()) {
                return;
            }
            store.records(SEEDED).add(DealerServer.map("kind", CAR));
            Account seller = store.account(BuySellPaths.SEED_PHONE);
            List<CarCatalog.Style> styles = CarCatalog.styles();
            int n = 0;
            for (Object[] c : CARS) {
                CarCatalog.Style style = styles.get((Integer) c[0]);
                int year = (Integer) c[1];
                int city = (Integer) c[3];
                int market = (Integer) c[7];
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("customerId", seller.customerId);
                r.put("styleId", style.styleId);
                r.put("makeId", style.makeId);
                r.put("modelId", style.modelId);
                r.put("title", style.fullName(year));
                r.put("modelName", style.makeName + " " + style.modelName);
                r.put("displacement", style.emission);
                r.put("gearBox", style.gearBox);
                r.put("emission", year >= 2019 ? "国六" : "国五");
                r.put("licenseTime", c[2]);
                r.put("licenseCityId", city);
                r.put("mileage", c[4]);
                r.put("sellPrice", c[5]);
                r.put("appraisePrice", Math.round((Double) c[5] * 0.96 * 100) / 100.0);
                // every third car has had its price lowered
                r.put("priceDrop", n % 3 == 0 ? String.format(Locale.US, "%.2f万", (Double) c[5] * 0.03) : "");
                r.put("auth", c[6]);
                r.put("marketId", market);
                r.put("colour", COLOURS[n % COLOURS.length]);
                r.put("phone", BuySellPaths.SEED_PHONE);
                r.put("vinCode", CarCatalog.makeVin(style, year, CarCatalog.random("car" + n)));
                r.put("ownerDes", "车况良好，" + ((Integer) c[6] == 1 ? "已做平台检测" : "可到店看车"));
                r.put("isDel", 0);
                Map<String, Object> added = store.addRecord(CAR, r);
                List<String> pics = new ArrayList<>();
                pics.add("/img/car-" + added.get("id") + "-1.png");
                pics.add("/img/car-" + added.get("id") + "-2.png");
                added.put("pics", pics);
                n++;
            }
        }
    }

    /** The cars that pass the list filters of the request (only certified ones, or market ones). */
    private static List<Map<String, Object>> cars(Req req, boolean certified, boolean market) {
        DealerStore store = req.store();
        ensureSeeded(store);
        int city = BuySellPaths.intOf(BuySellPaths.first(req, "cityID", "cityId"));
        String key = req.param("searchValue", "").trim();
        int make = BuySellPaths.intOf(BuySellPaths.first(req, "makeID", "makeId"));
        int model = BuySellPaths.intOf(BuySellPaths.first(req, "modelID", "modelId"));
        int marketId = BuySellPaths.intOf(req.param("marketId"));
        int exclude = BuySellPaths.intOf(req.param("excludeCarSourceId"));
        double[] price = BuySellPaths.range(req.param("beginSellPrice"), req.param("endSellPrice"));
        double[] age = BuySellPaths.range(req.param("beginCarAge"), req.param("endCarAge"));
        double[] km = BuySellPaths.range(req.param("beginMileage"), req.param("endMileage"));
        double[] exhaust = BuySellPaths.range(req.param("beginExhaust"), req.param("endExhaust"));
        String gearbox = req.param("bsqValue", "");
        List<Map<String, Object>> result = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> r : store.records(CAR)) {
                if (BuySellPaths.num(r.get("isDel")) == 1 || BuySellPaths.num(r.get("id")) == exclude) {
                    continue;
                }
                if (certified && BuySellPaths.num(r.get("auth")) != 1 || market && BuySellPaths.num(r.get("marketId")) == 0) {
                    continue;
                }
                if (marketId > 0 && BuySellPaths.num(r.get("marketId")) != marketId) {
                    continue;
                }
                if (city > 0 && BuySellPaths.num(r.get("licenseCityId")) != city) {
                    continue;
                }
                if (!key.isEmpty() && !String.valueOf(r.get("title")).contains(key)) {
                    continue;
                }
                if (make > 0 && BuySellPaths.num(r.get("makeId")) != make || model > 0 && BuySellPaths.num(r.get("modelId")) != model) {
                    continue;
                }
                if (!gearbox.isEmpty() && !"0".equals(gearbox) && !gearbox.contains(String.valueOf(r.get("gearBox")))) {
                    continue;
                }
                if (!BuySellPaths.inRange(((Number) r.get("sellPrice")).doubleValue(), price)
                        || !BuySellPaths.inRange(BuySellPaths.carAge(String.valueOf(r.get("licenseTime"))), age)
                        || !BuySellPaths.inRange(((Number) r.get("mileage")).doubleValue(), km)
                        || !BuySellPaths.inRange(BuySellPaths.decimal(String.valueOf(r.get("displacement")).replaceAll("[^0-9.]", "")), exhaust)) {
                    continue;
                }
                result.add(r);
            }
        }
        sort(result, req.param("searchSore", ""));
        return result;
    }

    private static void sort(List<Map<String, Object>> cars, String sort) {
        if (sort.contains("价格最高") || sort.contains("价格从高")) {
            cars.sort(Comparator.comparingDouble((Map<String, Object> r) -> ((Number) r.get("sellPrice")).doubleValue()).reversed());
        } else if (sort.contains("价格")) {
            cars.sort(Comparator.comparingDouble(r -> ((Number) r.get("sellPrice")).doubleValue()));
        } else if (sort.contains("车龄")) {
            cars.sort(Comparator.comparingDouble(r -> BuySellPaths.carAge(String.valueOf(r.get("licenseTime")))));
        } else if (sort.contains("里程")) {
            cars.sort(Comparator.comparingDouble(r -> ((Number) r.get("mileage")).doubleValue()));
        }
    }

    /** PlatformCarResouceBean.ListBean rows. */
    private static List<Map<String, Object>> rows(Req req, List<Map<String, Object>> cars) {
        Account user = req.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : cars) {
            List<String> pics = BuySellPaths.pictures(req, r);
            int auth = BuySellPaths.num(r.get("auth"));
            rows.add(DealerServer.map(
                    "carSourceID", String.valueOf(r.get("id")),
                    "carSourceImageUrl", pics.isEmpty() ? "" : pics.get(0),
                    "cityName", AreaPaths.cityName(BuySellPaths.num(r.get("licenseCityId"))),
                    "fullName", r.get("title"),
                    "isDel", r.get("isDel"),
                    "licensedDate", r.get("licenseTime"),
                    "mileage", String.valueOf(r.get("mileage")),
                    "publishTime", r.get("createTime"),
                    "sellPrice", String.valueOf(r.get("sellPrice")),
                    "wavePrice", r.get("priceDrop"),
                    "hasMaintenance", auth,
                    "sourceType", auth == 1 ? 2 : 1,
                    "imgLabel", auth == 1 ? "认证" : "",
                    "marketName", marketName(BuySellPaths.num(r.get("marketId"))),
                    "hasView", BuySellPaths.has(req, BuySellPaths.LOOK, user, CAR, r.get("id")) ? 1 : 0));
        }
        return rows;
    }

    private static Reply keyWords(Req req) {
        String key = req.param("searchValue", "").trim();
        DealerStore store = req.store();
        ensureSeeded(store);
        Set<String> words = new LinkedHashSet<>();
        if (!key.isEmpty()) {
            synchronized (store) {
                for (String kind : new String[]{CAR, BuySellPaths.SELL, BuySellPaths.NEED}) {
                    for (Map<String, Object> r : store.records(kind)) {
                        String title = String.valueOf(r.get(kind.equals(CAR) ? "modelName" : "title"));
                        if (title.contains(key) && words.size() < 10) {
                            words.add(kind.equals(BuySellPaths.NEED) ? title : title.split(" \\d{4}款")[0]);
                        }
                    }
                }
            }
        }
        return Reply.ok(DealerServer.map("list", new ArrayList<>(words)));
    }

    /** CarResouceDetailResponse of one car, with the same-price and same-series cars. */
    private static Reply detail(Req req) {
        DealerStore store = req.store();
        ensureSeeded(store);
        Map<String, Object> r = store.record(CAR, BuySellPaths.first(req, "carSourceId", "carSourceID"));
        if (r == null) {
            return Reply.fail("该车源不存在");
        }
        Account user = req.user();
        int id = BuySellPaths.num(r.get("id"));
        int city = BuySellPaths.num(r.get("licenseCityId"));
        Map<String, Object> city0 = AreaPaths.city(city);
        Account seller = BuySellPaths.accountById(store, BuySellPaths.num(r.get("customerId")));
        int auth = BuySellPaths.num(r.get("auth"));
        double price = ((Number) r.get("sellPrice")).doubleValue();
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("carSourceID", String.valueOf(id));
        d.put("styleId", r.get("styleId"));
        d.put("makeId", r.get("makeId"));
        d.put("modelID", r.get("modelId"));
        d.put("modelName", r.get("modelName"));
        d.put("styleFullName", r.get("title"));
        d.put("sellPrice", price);
        d.put("appraisePrice", r.get("appraisePrice"));
        d.put("beginSellPrice", String.format(Locale.US, "%.2f", price * 0.9));
        d.put("endSellPrice", String.format(Locale.US, "%.2f", price * 1.1));
        d.put("publishTime", r.get("createTime"));
        d.put("licensedDate", r.get("licenseTime"));
        d.put("licensedDay", r.get("licenseTime") + "-01");
        d.put("licensedCityId", city);
        d.put("licensedCityName", AreaPaths.cityName(city));
        d.put("licensedProvId", city0 == null ? 0 : city0.get("parentAreaId"));
        d.put("cityId", city);
        d.put("cityName", AreaPaths.cityName(city));
        d.put("provId", city0 == null ? 0 : city0.get("parentAreaId"));
        d.put("mileage", r.get("mileage"));
        d.put("emission", r.get("emission"));
        d.put("exhaustStr", r.get("displacement"));
        d.put("bsqValueName", r.get("gearBox"));
        d.put("bodyColor", r.get("colour"));
        d.put("fuelType", "汽油");
        d.put("drivingMode", "前驱");
        d.put("seatCount", "5");
        d.put("isImport", "国产");
        d.put("lookCarAdress", marketName(BuySellPaths.num(r.get("marketId"))).isEmpty() ? AreaPaths.cityName(city) : marketName(BuySellPaths.num(r.get("marketId"))));
        d.put("detailAdress", marketName(BuySellPaths.num(r.get("marketId"))));
        d.put("ownerDes", r.get("ownerDes"));
        d.put("userName", seller == null ? "" : seller.userName);
        d.put("customerId", r.get("customerId"));
        d.put("authStatus", seller == null ? 0 : seller.authStatus);
        d.put("phone", r.get("phone"));
        d.put("vinCode", r.get("vinCode"));
        d.put("vinCodeStatus", 1);
        d.put("addMaintenance", auth);
        d.put("isCollect", BuySellPaths.has(req, BuySellPaths.COLLECT, user, CAR, id) ? 1 : 0);
        d.put("isSendVin", 0);
        d.put("isBuy", 0);
        d.put("evaluable", 1);
        d.put("phonePrice", 5.0);
        // The re-check fee is the price of the re-check order (goods 9) the detection screen makes for any car.
        d.put("reportPrice", PayPaths.goods(9).price.intValue());
        d.put("status", "在售");
        d.put("shareUrl", req.baseUrl() + "/h5/car/" + id);
        d.put("picList", BuySellPaths.pictures(req, r));
        List<Map<String, Object>> picBeans = new ArrayList<>();
        String[] names = {"左前45度", "正后方"};
        for (String url : BuySellPaths.pictures(req, r)) {
            int i = picBeans.size();
            picBeans.add(DealerServer.map("id", id * 10 + i, "carSourceId", id, "imgUrl", url,
                    "description", names[i % names.length], "sort", i, "isDel", 0, "imageType", 0, "annotation", 0));
        }
        d.put("picCarSourceList", picBeans);
        List<Map<String, Object>> config = new ArrayList<>();
        config.add(DealerServer.map("configName", "排量", "configValue", r.get("displacement")));
        config.add(DealerServer.map("configName", "变速箱", "configValue", r.get("gearBox")));
        config.add(DealerServer.map("configName", "排放标准", "configValue", r.get("emission")));
        d.put("carConfig", config);
        if (auth == 1) {
            d.put("appraiser", "平台检测师");
            d.put("recheck", "已复检");
            d.put("successTime", r.get("createTime"));
            List<Map<String, Object>> result = new ArrayList<>();
            result.add(DealerServer.map("hitchName", "外观", "hitchCount", 1, "description", "左后门轻微划痕"));
            result.add(DealerServer.map("hitchName", "内饰", "hitchCount", 0, "description", "无异常"));
            result.add(DealerServer.map("hitchName", "发动机舱", "hitchCount", 0, "description", "无异常"));
            d.put("resultDetail", result);
            d.put("accident", "无事故");
            d.put("hitchOtherDescription", "整车检测无重大问题");
        }
        List<Map<String, Object>> samePrice = new ArrayList<>();
        List<Map<String, Object>> sameModel = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> o : store.records(CAR)) {
                if (BuySellPaths.num(o.get("id")) == id || BuySellPaths.num(o.get("isDel")) == 1) {
                    continue;
                }
                double p = ((Number) o.get("sellPrice")).doubleValue();
                if (Math.abs(p - price) <= 2) {
                    samePrice.add(o);
                }
                if (BuySellPaths.num(o.get("modelId")) == BuySellPaths.num(r.get("modelId"))
                        || BuySellPaths.num(o.get("makeId")) == BuySellPaths.num(r.get("makeId"))) {
                    sameModel.add(o);
                }
            }
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("detail", d);
        response.put("sameSellPrice", rows(req, samePrice));
        response.put("sameModel", rows(req, sameModel));
        response.put("sameSellPriceShow", !samePrice.isEmpty());
        response.put("sameModelShow", !sameModel.isEmpty());
        return Reply.ok(response);
    }

    /** AuthSameCarSourceBean: certified cars of the same price and of the same series. */
    private static Reply recommend(Req req) {
        DealerStore store = req.store();
        ensureSeeded(store);
        Map<String, Object> r = store.record(CAR, BuySellPaths.first(req, "carSourceId", "clueId"));
        if (r == null) {
            return Reply.fail("该车源不存在");
        }
        int id = BuySellPaths.num(r.get("id"));
        double price = ((Number) r.get("sellPrice")).doubleValue();
        List<Map<String, Object>> samePrice = new ArrayList<>();
        List<Map<String, Object>> sameModel = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> o : store.records(CAR)) {
                if (BuySellPaths.num(o.get("id")) == id || BuySellPaths.num(o.get("auth")) != 1) {
                    continue;
                }
                if (Math.abs(((Number) o.get("sellPrice")).doubleValue() - price) <= 3) {
                    samePrice.add(o);
                }
                if (BuySellPaths.num(o.get("makeId")) == BuySellPaths.num(r.get("makeId"))) {
                    sameModel.add(o);
                }
            }
        }
        Map<String, Object> priceSearch = DealerServer.map("cityID", "0", "makeID", "0", "modelID", "0",
                "beginSellPrice", String.format(Locale.US, "%.0f", Math.max(0, price - 3)),
                "endSellPrice", String.format(Locale.US, "%.0f", price + 3), "excludeCarSourceId", String.valueOf(id),
                "isMasterPage", "0", "sourceType", "2");
        Map<String, Object> modelSearch = DealerServer.map("cityID", "0", "makeID", String.valueOf(r.get("makeId")),
                "modelID", "0", "beginSellPrice", "0", "endSellPrice", "0", "excludeCarSourceId", String.valueOf(id),
                "isMasterPage", "0", "sourceType", "2");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("sameSellCarSource", DealerServer.map("sameSellSearch", priceSearch, "sameSellPrice", rows(req, samePrice)));
        result.put("sameModelCarSource", DealerServer.map("sameModelSearch", modelSearch, "sameModel", rows(req, sameModel)));
        return Reply.ok(result);
    }

    private static Reply markets(Req req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] m : MARKETS) {
            list.add(DealerServer.map("id", m[0], "marketName", m[1], "selected", false));
        }
        return Reply.ok(Reply.onePage(list));
    }

    static String marketName(int id) {
        for (Object[] m : MARKETS) {
            if ((Integer) m[0] == id) {
                return (String) m[1];
            }
        }
        return "";
    }

    private static Reply collect(Req req, String ids, boolean save) {
        Account user = req.requireUser();
        DealerStore store = req.store();
        ensureSeeded(store);
        List<Integer> list = BuySellPaths.ids(ids);
        if (list.isEmpty()) {
            return Reply.fail("缺少参数carSourceId");
        }
        synchronized (store) {
            for (Integer id : list) {
                if (save) {
                    if (store.record(CAR, id) == null) {
                        return Reply.fail("该车源不存在");
                    }
                    if (!BuySellPaths.has(req, BuySellPaths.COLLECT, user, CAR, id)) {
                        store.addRecord(BuySellPaths.COLLECT, DealerServer.map("userId", user.customerId, "kind", CAR, "targetId", id));
                    }
                } else {
                    store.records(BuySellPaths.COLLECT).removeIf(c -> BuySellPaths.num(c.get("userId")) == user.customerId
                            && CAR.equals(c.get("kind")) && BuySellPaths.num(c.get("targetId")) == id);
                }
            }
        }
        return Reply.ok(true, save ? "收藏成功" : "取消收藏成功");
    }

    /** A dealer looked at a car: the newest look comes first in the records. */
    private static Reply look(Req req) {
        Account user = req.user();
        DealerStore store = req.store();
        ensureSeeded(store);
        int id = BuySellPaths.intOf(BuySellPaths.first(req, "carSourceId", "clueId"));
        if (store.record(CAR, id) == null) {
            return Reply.fail("该车源不存在");
        }
        if (user != null) {
            synchronized (store) {
                store.records(BuySellPaths.LOOK).removeIf(c -> BuySellPaths.num(c.get("userId")) == user.customerId
                        && CAR.equals(c.get("kind")) && BuySellPaths.num(c.get("targetId")) == id);
                store.addRecord(BuySellPaths.LOOK, DealerServer.map("userId", user.customerId, "kind", CAR, "targetId", id));
            }
        }
        return Reply.ok(true);
    }

    private static Reply deleteLooks(Req req) {
        Account user = req.requireUser();
        List<Integer> ids = BuySellPaths.ids(req.required("carSourceIds"));
        synchronized (req.store()) {
            req.store().records(BuySellPaths.LOOK).removeIf(c -> BuySellPaths.num(c.get("userId")) == user.customerId
                    && CAR.equals(c.get("kind")) && ids.contains(BuySellPaths.num(c.get("targetId"))));
        }
        return Reply.ok(true, "删除成功");
    }

    /** The cars the user marked ("collect" or "look"), newest mark first. */
    private static List<Map<String, Object>> marked(Req req, String mark) {
        Account user = req.requireUser();
        DealerStore store = req.store();
        ensureSeeded(store);
        List<Map<String, Object>> result = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> c : store.records(mark)) {
                if (BuySellPaths.num(c.get("userId")) == user.customerId && CAR.equals(c.get("kind"))) {
                    Map<String, Object> r = store.record(CAR, c.get("targetId"));
                    if (r != null) {
                        result.add(r);
                    }
                }
            }
        }
        return result;
    }
}
