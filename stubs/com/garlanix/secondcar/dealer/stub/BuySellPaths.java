/*
 * Plain stand-in for the dealer's servers (not the real service): cars wanted (急求) and cars for
 * sale (急售) that dealers publish, their collections, views and the cars sent to a request.
 */
package com.garlanix.secondcar.dealer.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Buy/sell paths. Records kept in the store:
 * <ul>
 * <li>"fastneed": a car wanted (title, makeId, modelId, expectPrice, carLowAge..carHigAge,
 * environmentStandard, phone, otherRequire, tag, the cities of jsonArea), listed in the BuyCarBean
 * shape;</li>
 * <li>"fastsell": a car for sale (VIN, style, colour, licence city and month, mileage, price,
 * phone, description, pictures), listed as PlatformCarResouceBean rows and shown as
 * CarDetailsBean;</li>
 * <li>"fastsell_img": an uploaded picture (UploadPhotoBean), later tied to a car;</li>
 * <li>"collect", "look", "fastneed_notify", "vin_ask": who collected, viewed, sent cars to or
 * asked the VIN of which record; the per-user flags of the lists come from them.</li>
 * </ul>
 * Another dealer's records are seeded after each reset so the lists have something to show.
 * Publishing checks what the real server would: a logged-in, certified dealer and the required
 * fields.
 */
final class BuySellPaths {

    static final String NEED = "fastneed";
    static final String SELL = "fastsell";
    static final String SELL_IMG = "fastsell_img";
    static final String COLLECT = "collect";
    static final String LOOK = "look";
    static final String NOTIFY = "fastneed_notify";
    static final String VIN_ASK = "vin_ask";
    private static final String SEEDED = "seeded_buy_sell";

    /** The dealer whose records are seeded. */
    static final String SEED_PHONE = "13900000001";

    private BuySellPaths() {
    }

    static void install(DealerServer s) {
        s.on("/fastneed/getPageList", req -> Reply.ok(DealerServer.map("buyCars", page(needRows(req, needs(req, null)), req))));
        s.on("/fastneed/getTotalFastNeed", req -> Reply.ok(needs(req, null).size()));
        s.on("/fastneed/getCustomerPageList", BuySellPaths::needsOfCustomer);
        s.on("/fastneed/getCollectPageList", req -> Reply.ok(pageBean(needRows(req, collected(req, NEED)), req)));
        s.on("/fastneed/saveCollect", req -> collect(req, NEED, req.required("fastNeedId"), true));
        s.on("/fastneed/delCollect", req -> collect(req, NEED, req.required("fastNeedIds"), false));
        s.on("/fastneed/saveFastNeed", req -> saveNeed(req, false));
        s.on("/fastneed/updateFastNeed", req -> saveNeed(req, true));
        s.on("/fastneed/detail", BuySellPaths::needDetail);
        s.on("/fastneed/delFastNeed", req -> delete(req, NEED, req.required("fastNeedId")));
        s.on("/fastneed/getFastNeedCity", BuySellPaths::needCities);
        s.on("/fastneed/saveFastNeedNotify", BuySellPaths::sendCars);

        s.on("/fastsell/getPageList", req -> Reply.ok(pageBean(sellRows(req, sells(req)), req)));
        s.on("/fastsell/getTotalList", req -> Reply.ok(sells(req).size()));
        s.on("/fastsell/getCustomerPageList", BuySellPaths::sellsOfCustomer);
        s.on("/fastsell/getCollectPageList", req -> Reply.ok(pageBean(sellRows(req, collected(req, SELL)), req)));
        s.on("/fastsell/saveCollect", req -> collect(req, SELL, req.required("fastSellId"), true));
        s.on("/fastsell/delCollect", req -> collect(req, SELL, req.required("fastSellIds"), false));
        s.on("/fastsell/saveLookRecord", BuySellPaths::look);
        s.on("/fastsell/getMyFastSellDetail", BuySellPaths::sellDetail);
        s.on("/fastsell/sendVincode", BuySellPaths::askVin);
        s.on("/fastsell/uploadImg", BuySellPaths::uploadImg);
        s.on("/fastsell/delFastSellImg", BuySellPaths::deleteImg);
        s.on("/fastsell/saveOrUpdateFastSell", BuySellPaths::saveSell);
        s.on("/fastsell/getFastSellEcho", BuySellPaths::sellEcho);
        s.on("/fastsell/getVinIsMaintain", BuySellPaths::vinMaintenance);
        s.on("/fastsell/delFastSell", req -> delete(req, SELL, req.required("fastSellId")));
    }

    // ---- seeded records ----

    /** Seeds another dealer's records once after each reset. */
    static void ensureSeeded(DealerStore store) {
        synchronized (store) {
            if (!store.records(SEEDED).isEmpty()) {
                return;
            }
            store.records(SEEDED).add(DealerServer.map("kind", "buysell"));
            Account seller = store.account(SEED_PHONE);
            if (seller == null) {
                seller = store.newAccount(SEED_PHONE, 201, "北京");
                seller.authStatus = 2;
            }
            int c = seller.customerId;
            seedNeed(store, c, CarCatalog.styles().get(1), 8.5, 0, 4, "国五", "1201,201", "车况好,无事故", "要求无事故，手续齐全");
            seedNeed(store, c, CarCatalog.styles().get(8), 22, 2, 6, "国五", "201", "客户急需", "");
            seedNeed(store, c, CarCatalog.styles().get(10), 15, 0, 999, "", "3001,2401", "", "");
            seedSell(store, c, CarCatalog.styles().get(2), 2016, "2016-05", 5.2, 9.8, "白色", 201, "北京朝阳区");
            seedSell(store, c, CarCatalog.styles().get(5), 2015, "2015-09", 7.6, 8.6, "黑色", 201, "北京海淀区");
            seedSell(store, c, CarCatalog.styles().get(9), 2018, "2018-03", 2.1, 28.5, "蓝色", 3001, "杭州西湖区");
        }
    }

    private static void seedNeed(DealerStore store, int customerId, CarCatalog.Style style, double price, int low,
                                 int high, String standard, String cityIds, String tag, String require) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("customerId", customerId);
        r.put("styleId", style.styleId);
        r.put("makeId", style.makeId);
        r.put("modelId", style.modelId);
        r.put("title", style.makeName + " " + style.modelName);
        r.put("expectPrice", price);
        r.put("carLowAge", low);
        r.put("carHigAge", high);
        r.put("environmentStandard", standard);
        r.put("phone", SEED_PHONE);
        r.put("otherRequire", require);
        r.put("tag", tag);
        r.put("cities", ids(cityIds));
        r.put("isDel", 0);
        store.addRecord(NEED, r);
    }

    private static void seedSell(DealerStore store, int customerId, CarCatalog.Style style, int year, String month,
                                 double mileage, double price, String colour, int cityId, String address) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("customerId", customerId);
        r.put("styleId", style.styleId);
        r.put("makeId", style.makeId);
        r.put("modelId", style.modelId);
        r.put("title", style.fullName(year));
        r.put("displacement", style.emission);
        r.put("emission", year >= 2019 ? "国六" : "国五");
        r.put("gearBox", style.gearBox);
        r.put("vinCode", "");
        r.put("colour", colour);
        r.put("licenseCityId", cityId);
        r.put("licenseTime", month);
        r.put("cityName", AreaPaths.cityName(cityId));
        r.put("detailAddress", address);
        r.put("mileage", mileage);
        r.put("sellPrice", price);
        r.put("phone", SEED_PHONE);
        r.put("addMaintenance", 0);
        r.put("detail", "个人一手车，按时保养");
        r.put("isDel", 0);
        r.put("appraisePrice", Math.round(price * 0.95 * 100) / 100.0);
        Map<String, Object> added = store.addRecord(SELL, r);
        List<String> pics = new ArrayList<>();
        pics.add("/img/fastsell-" + added.get("id") + "-1.png");
        pics.add("/img/fastsell-" + added.get("id") + "-2.png");
        added.put("pics", pics);
    }

    // ---- cars wanted ----

    /** The live cars wanted that pass the list filters of the request, newest first or sorted. */
    private static List<Map<String, Object>> needs(Req req, String customerId) {
        DealerStore store = req.store();
        ensureSeeded(store);
        List<Map<String, Object>> result = new ArrayList<>();
        int city = intOf(first(req, "cityID", "cityId"));
        String key = req.param("searchValue", "").trim();
        int make = intOf(first(req, "makeID", "makeId"));
        int model = intOf(first(req, "modelID", "modelId"));
        double[] age = range(req.param("beginCarAge"), req.param("endCarAge"));
        double[] price = range(req.param("beginSellPrice"), req.param("endSellPrice"));
        String standard = req.param("environmentStandard", "");
        synchronized (store) {
            for (Map<String, Object> r : store.records(NEED)) {
                if (num(r.get("isDel")) == 1) {
                    continue;
                }
                if (customerId != null) {
                    if (!customerId.equals(String.valueOf(r.get("customerId")))) {
                        continue;
                    }
                    result.add(r);
                    continue;
                }
                if (city > 0 && !((List<?>) r.get("cities")).isEmpty() && !((List<?>) r.get("cities")).contains(city)) {
                    continue;
                }
                if (!key.isEmpty() && !String.valueOf(r.get("title")).contains(key)) {
                    continue;
                }
                if (make > 0 && num(r.get("makeId")) != make || model > 0 && num(r.get("modelId")) != model) {
                    continue;
                }
                double low = num(r.get("carLowAge"));
                double high = num(r.get("carHigAge"));
                if (age[1] < 999 && low > age[1] || age[0] > 0 && high < age[0]) {
                    continue;
                }
                double p = ((Number) r.get("expectPrice")).doubleValue();
                if (price[0] > 0 && p < price[0] || price[1] < 999 && p > price[1]) {
                    continue;
                }
                if (!standard.isEmpty() && !standard.equals(r.get("environmentStandard"))) {
                    continue;
                }
                result.add(r);
            }
        }
        String sort = req.param("searchSore", "");
        if ("价格最高".equals(sort)) {
            result.sort(Comparator.comparingDouble((Map<String, Object> r) -> ((Number) r.get("expectPrice")).doubleValue()).reversed());
        } else if ("价格最低".equals(sort)) {
            result.sort(Comparator.comparingDouble(r -> ((Number) r.get("expectPrice")).doubleValue()));
        } else if ("车龄最短".equals(sort)) {
            result.sort(Comparator.comparingDouble(r -> num(r.get("carLowAge"))));
        }
        return result;
    }

    private static Reply needsOfCustomer(Req req) {
        String customerId = req.param("customerId", "");
        if (customerId.isEmpty() || "0".equals(customerId)) {
            customerId = String.valueOf(req.requireUser().customerId);
        }
        return Reply.ok(DealerServer.map("buyCars", page(needRows(req, needs(req, customerId)), req)));
    }

    /** BuyCarBean.BuyCar rows, with the flags of the asking user. */
    private static List<Map<String, Object>> needRows(Req req, List<Map<String, Object>> records) {
        Account user = req.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : records) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", r.get("id"));
            row.put("customerId", r.get("customerId"));
            row.put("title", r.get("title"));
            row.put("carAge", ageText(num(r.get("carLowAge")), num(r.get("carHigAge"))));
            row.put("environmentStandard", r.get("environmentStandard"));
            row.put("expectPrice", String.format(java.util.Locale.US, "%.2f", ((Number) r.get("expectPrice")).doubleValue()));
            row.put("otherRequire", r.get("otherRequire"));
            row.put("area", cityNames((List<?>) r.get("cities")));
            String tag = String.valueOf(r.get("tag"));
            row.put("tags", tag.isEmpty() ? new ArrayList<String>() : Arrays.asList(tag.split(",")));
            row.put("createTime", r.get("createTime"));
            row.put("isCollected", has(req, COLLECT, user, NEED, r.get("id")) ? 1 : 0);
            row.put("isDel", r.get("isDel"));
            row.put("notifyStatus", has(req, NOTIFY, user, NEED, r.get("id")) ? 2 : 0);
            rows.add(row);
        }
        return rows;
    }

    private static Reply saveNeed(Req req, boolean update) {
        Account user = requireCertified(req);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("customerId", user.customerId);
        String title = req.param("title", "").trim();
        if (title.isEmpty()) {
            return Reply.fail("请选择品牌车型");
        }
        r.put("title", title);
        r.put("styleId", intOf(req.param("styleId")));
        r.put("makeId", intOf(req.param("makeId")));
        r.put("modelId", intOf(req.param("modelId")));
        r.put("expectPrice", decimal(req.param("expectPrice", "0")));
        r.put("carLowAge", intOf(req.param("carLowAge")));
        int high = intOf(req.param("carHigAge"));
        r.put("carHigAge", high <= 0 ? 999 : high);
        r.put("environmentStandard", req.param("environmentStandard", ""));
        String phone = req.param("phone", "").trim();
        if (!phone.matches("1\\d{10}")) {
            return Reply.fail("请输入正确的手机号");
        }
        r.put("phone", phone);
        r.put("otherRequire", req.param("otherRequire", ""));
        r.put("tag", req.param("tag", ""));
        List<Integer> cities = areaCities(req.param("jsonArea", ""));
        if (cities.isEmpty()) {
            return Reply.fail("请选择收车区域");
        }
        r.put("cities", cities);
        r.put("jsonArea", req.param("jsonArea"));
        r.put("isDel", 0);
        DealerStore store = req.store();
        if (update) {
            synchronized (store) {
                Map<String, Object> old = own(req, NEED, req.required("id"), user);
                old.putAll(r);
            }
        } else {
            store.addRecord(NEED, r);
        }
        return Reply.ok(true, update ? "修改成功" : "发布成功");
    }

    /** BuyCarDetailBean of one of the user's own cars wanted, for editing. */
    private static Reply needDetail(Req req) {
        Account user = req.requireUser();
        Map<String, Object> r;
        synchronized (req.store()) {
            r = own(req, NEED, req.required("fastNeedId"), user);
        }
        return Reply.ok(DealerServer.map(
                "makeId", r.get("makeId"), "modelId", r.get("modelId"), "styleId", r.get("styleId"),
                "title", r.get("title"),
                "jsonId", r.get("jsonArea") == null ? "" : r.get("jsonArea"),
                "expectPrice", r.get("expectPrice"),
                "carLowAge", r.get("carLowAge"), "carHigAge", r.get("carHigAge"),
                "environmentStandard", r.get("environmentStandard"),
                "phone", r.get("phone"), "otherRequire", r.get("otherRequire"), "tag", r.get("tag")));
    }

    private static Reply needCities(Req req) {
        DealerStore store = req.store();
        ensureSeeded(store);
        Map<String, Object> r = store.record(NEED, req.required("fastNeedId"));
        if (r == null) {
            return Reply.fail("该求购信息不存在");
        }
        Map<String, List<Map<String, Object>>> byProvince = new LinkedHashMap<>();
        for (Object id : (List<?>) r.get("cities")) {
            Map<String, Object> city = AreaPaths.city(num(id));
            if (city == null) {
                continue;
            }
            String province = provinceName(num(city.get("parentAreaId")));
            byProvince.computeIfAbsent(province, k -> new ArrayList<>()).add(DealerServer.map("cityName", city.get("areaName")));
        }
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : byProvince.entrySet()) {
            result.add(DealerServer.map("provName", e.getKey(), "list", e.getValue()));
        }
        return Reply.ok(result);
    }

    /** A dealer sends some of their own cars for sale to a car wanted. */
    private static Reply sendCars(Req req) {
        Account user = requireCertified(req);
        DealerStore store = req.store();
        Map<String, Object> need = store.record(NEED, req.required("fastNeedId"));
        if (need == null || num(need.get("isDel")) == 1) {
            return Reply.fail("该求购信息已失效");
        }
        if (num(need.get("customerId")) == user.customerId) {
            return Reply.fail("不能给自己发车源");
        }
        List<Integer> cars = ids(req.required("fastSellIds"));
        for (Integer id : cars) {
            Map<String, Object> car = store.record(SELL, id);
            if (car == null || num(car.get("customerId")) != user.customerId) {
                return Reply.fail("只能发送自己的车源");
            }
        }
        store.addRecord(NOTIFY, DealerServer.map("userId", user.customerId, "kind", NEED,
                "targetId", need.get("id"), "fastSellIds", cars));
        return Reply.ok(true, "发送成功");
    }

    // ---- cars for sale ----

    private static List<Map<String, Object>> sells(Req req) {
        DealerStore store = req.store();
        ensureSeeded(store);
        List<Map<String, Object>> result = new ArrayList<>();
        int city = intOf(first(req, "cityID", "cityId"));
        String key = req.param("searchValue", "").trim();
        int make = intOf(first(req, "makeID", "makeId"));
        int model = intOf(first(req, "modelID", "modelId"));
        double[] age = range(req.param("beginCarAge"), req.param("endCarAge"));
        double[] km = range(req.param("beginMileage"), req.param("endMileage"));
        double[] exhaust = range(req.param("beginExhaust"), req.param("endExhaust"));
        synchronized (store) {
            for (Map<String, Object> r : store.records(SELL)) {
                if (num(r.get("isDel")) == 1) {
                    continue;
                }
                if (city > 0 && num(r.get("licenseCityId")) != city) {
                    continue;
                }
                if (!key.isEmpty() && !String.valueOf(r.get("title")).contains(key)) {
                    continue;
                }
                if (make > 0 && num(r.get("makeId")) != make || model > 0 && num(r.get("modelId")) != model) {
                    continue;
                }
                if (!inRange(carAge(String.valueOf(r.get("licenseTime"))), age)
                        || !inRange(((Number) r.get("mileage")).doubleValue(), km)
                        || !inRange(decimal(String.valueOf(r.get("displacement")).replaceAll("[^0-9.]", "")), exhaust)) {
                    continue;
                }
                result.add(r);
            }
        }
        String sort = req.param("searchSore", "");
        if (sort.contains("价格最高")) {
            result.sort(Comparator.comparingDouble((Map<String, Object> r) -> ((Number) r.get("sellPrice")).doubleValue()).reversed());
        } else if (sort.contains("价格最低")) {
            result.sort(Comparator.comparingDouble(r -> ((Number) r.get("sellPrice")).doubleValue()));
        } else if (sort.contains("车龄")) {
            result.sort(Comparator.comparingDouble(r -> carAge(String.valueOf(r.get("licenseTime")))));
        } else if (sort.contains("里程")) {
            result.sort(Comparator.comparingDouble(r -> ((Number) r.get("mileage")).doubleValue()));
        }
        return result;
    }

    private static Reply sellsOfCustomer(Req req) {
        DealerStore store = req.store();
        ensureSeeded(store);
        String customerId = req.param("customerId", "");
        if (customerId.isEmpty() || "0".equals(customerId)) {
            customerId = String.valueOf(req.requireUser().customerId);
        }
        List<Map<String, Object>> mine = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> r : store.records(SELL)) {
                if (customerId.equals(String.valueOf(r.get("customerId")))) {
                    mine.add(r);
                }
            }
        }
        return Reply.ok(pageBean(sellRows(req, mine), req));
    }

    /** PlatformCarResouceBean.ListBean rows, with the flags of the asking user. */
    static List<Map<String, Object>> sellRows(Req req, List<Map<String, Object>> records) {
        Account user = req.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : records) {
            List<?> pics = pictures(req, r);
            rows.add(DealerServer.map(
                    "carSourceID", String.valueOf(r.get("id")),
                    "carSourceImageUrl", pics.isEmpty() ? "" : pics.get(0),
                    "cityName", r.get("cityName"),
                    "fullName", r.get("title"),
                    "isDel", r.get("isDel"),
                    "licensedDate", r.get("licenseTime"),
                    "mileage", String.valueOf(r.get("mileage")),
                    "publishTime", r.get("createTime"),
                    "sellPrice", String.valueOf(r.get("sellPrice")),
                    "hasMaintenance", r.get("addMaintenance"),
                    "hasView", has(req, LOOK, user, SELL, r.get("id")) ? 1 : 0));
        }
        return rows;
    }

    /** CarDetailsBean: the car (FastSellBean) and, when the seller added it, its maintenance report. */
    private static Reply sellDetail(Req req) {
        DealerStore store = req.store();
        ensureSeeded(store);
        Map<String, Object> r = store.record(SELL, req.required("fastSellId"));
        if (r == null) {
            return Reply.fail("该车源不存在");
        }
        Account user = req.user();
        Account seller = sellerOf(store, r);
        String vin = String.valueOf(r.get("vinCode"));
        Map<String, Object> car = new LinkedHashMap<>();
        car.put("carSourceID", String.valueOf(r.get("id")));
        car.put("customerId", r.get("customerId"));
        car.put("userName", seller == null ? "" : seller.userName);
        car.put("authStatus", seller == null ? 0 : seller.authStatus);
        car.put("styleId", r.get("styleId"));
        car.put("makeId", r.get("makeId"));
        car.put("modelID", r.get("modelId"));
        car.put("styleFullName", r.get("title"));
        car.put("sellPrice", r.get("sellPrice"));
        car.put("appraisePrice", r.get("appraisePrice") == null ? 0 : r.get("appraisePrice"));
        car.put("publishTime", r.get("createTime"));
        car.put("licensedDate", r.get("licenseTime"));
        car.put("licensedCityId", r.get("licenseCityId"));
        car.put("licensedCityName", AreaPaths.cityName(num(r.get("licenseCityId"))));
        car.put("mileage", r.get("mileage"));
        car.put("emission", r.get("emission") == null ? "" : r.get("emission"));
        car.put("bsqValueName", r.get("gearBox") == null ? "" : r.get("gearBox"));
        car.put("bodyColor", r.get("colour"));
        car.put("cityName", r.get("cityName"));
        car.put("lookCarAdress", r.get("cityName") + " " + r.get("detailAddress"));
        car.put("detailAdress", r.get("detailAddress"));
        car.put("ownerDes", r.get("detail"));
        car.put("phone", r.get("phone"));
        car.put("picList", pictures(req, r));
        car.put("isCollect", has(req, COLLECT, user, SELL, r.get("id")) ? 1 : 0);
        car.put("isSendVin", has(req, VIN_ASK, user, SELL, r.get("id")) ? 1 : 0);
        car.put("vinCode", vin);
        car.put("vinCodeStatus", vin.isEmpty() || "null".equals(vin) ? 0 : 1);
        car.put("addMaintenance", r.get("addMaintenance"));
        car.put("shareUrl", req.baseUrl() + "/h5/fastsell/" + r.get("id"));
        car.put("status", num(r.get("isDel")) == 1 ? "已下架" : "在售");
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("fastSell", car);
        if (num(r.get("addMaintenance")) == 1 && !vin.isEmpty()) {
            detail.put("report", maintenance(vin, String.valueOf(r.get("title"))));
        }
        return Reply.ok(detail);
    }

    private static Reply look(Req req) {
        Account user = req.user();
        String id = req.required("carSourceId");
        if (user != null && !has(req, LOOK, user, SELL, id)) {
            req.store().addRecord(LOOK, DealerServer.map("userId", user.customerId, "kind", SELL, "targetId", intOf(id)));
        }
        return Reply.ok(true);
    }

    private static Reply askVin(Req req) {
        Account user = requireCertified(req);
        String id = req.required("fastsellId");
        Map<String, Object> car = req.store().record(SELL, id);
        if (car == null) {
            return Reply.fail("该车源不存在");
        }
        if (num(car.get("customerId")) == user.customerId) {
            return Reply.fail("不能向自己求VIN码");
        }
        if (!has(req, VIN_ASK, user, SELL, id)) {
            req.store().addRecord(VIN_ASK, DealerServer.map("userId", user.customerId, "kind", SELL, "targetId", intOf(id)));
            Account seller = sellerOf(req.store(), car);
            if (seller != null) {
                req.store().addMessage(seller, "求VIN码", user.userName + "想查看您的车源（" + car.get("title") + "）的VIN码", 0, 0, "", "");
            }
        }
        return Reply.ok(true);
    }

    /** Keeps an uploaded picture and answers its UploadPhotoBean, with a URL on this server. */
    private static Reply uploadImg(Req req) {
        Account user = req.requireUser();
        Req.Part file = req.files.get("file");
        if (file == null || file.content.length == 0) {
            return Reply.fail("请选择图片");
        }
        Map<String, Object> img = req.store().addRecord(SELL_IMG, DealerServer.map(
                "customerId", user.customerId, "carSourceId", 0, "isDel", 0,
                "bytes", file.content.length));
        img.put("imgUrl", "/img/upload-" + img.get("id") + ".png");
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(DealerServer.map("id", img.get("id"), "imgUrl", req.baseUrl() + img.get("imgUrl"),
                "batchNumber", String.valueOf(user.customerId), "carSourceId", 0, "createTime", img.get("createTime"),
                "isDel", 0, "imageType", 0, "sort", 0));
        return Reply.ok(Reply.onePage(list));
    }

    private static Reply deleteImg(Req req) {
        Account user = req.requireUser();
        synchronized (req.store()) {
            Map<String, Object> img = req.store().record(SELL_IMG, req.required("id"));
            if (img == null || num(img.get("customerId")) != user.customerId) {
                return Reply.fail("图片不存在");
            }
            img.put("isDel", 1);
        }
        return Reply.ok(true);
    }

    /** Publishes (id empty or 0) or changes one of the user's cars for sale. */
    private static Reply saveSell(Req req) {
        Account user = requireCertified(req);
        String title = req.param("title", "").trim();
        if (title.isEmpty() || intOf(req.param("styleId")) <= 0) {
            return Reply.fail("请选择车型");
        }
        String month = req.param("licenseTime", "").trim();
        if (!month.matches("\\d{4}-\\d{2}.*")) {
            return Reply.fail("请选择上牌时间");
        }
        int cityId = intOf(req.param("liceneseCityId"));
        if (AreaPaths.cityName(cityId) == null) {
            return Reply.fail("请选择上牌地区");
        }
        double mileage = decimal(req.param("mileage", ""));
        if (mileage <= 0) {
            return Reply.fail("请输入行驶里程");
        }
        double price = decimal(req.param("sellPrice", ""));
        if (price <= 0) {
            return Reply.fail("请输入期望售价");
        }
        String phone = req.param("phone", "").trim();
        if (!phone.matches("1\\d{10}")) {
            return Reply.fail("请输入正确的手机号");
        }
        List<Integer> imgIds = ids(req.param("imgIDs", ""));
        if (imgIds.isEmpty()) {
            return Reply.fail("请上传车辆照片");
        }
        String vin = req.param("vinCode", "").trim();
        CarCatalog.Style style = styleOf(intOf(req.param("styleId")));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("customerId", user.customerId);
        r.put("styleId", intOf(req.param("styleId")));
        r.put("makeId", style == null ? 0 : style.makeId);
        r.put("modelId", style == null ? 0 : style.modelId);
        r.put("title", title);
        r.put("displacement", style == null ? "" : style.emission);
        r.put("emission", style == null ? "" : carAge(month) < 2 ? "国六" : "国五");
        r.put("gearBox", style == null ? "" : style.gearBox);
        r.put("vinCode", vin);
        r.put("colour", req.param("colour", ""));
        r.put("licenseCityId", cityId);
        r.put("licenseTime", month.substring(0, 7));
        r.put("cityName", req.param("cityName", AreaPaths.cityName(cityId)));
        r.put("detailAddress", req.param("detailAddress", ""));
        r.put("mileage", mileage);
        r.put("sellPrice", price);
        r.put("phone", phone);
        r.put("addMaintenance", intOf(req.param("addMaintenance")));
        r.put("detail", req.param("detail", ""));
        r.put("orderNo", req.param("orderNo", ""));
        r.put("isDel", 0);
        DealerStore store = req.store();
        Map<String, Object> car;
        synchronized (store) {
            String id = req.param("id", "");
            if (intOf(id) > 0) {
                car = own(req, SELL, id, user);
                car.putAll(r);
            } else {
                car = store.addRecord(SELL, r);
            }
            // the cover picture first, then the others in the order given
            int master = intOf(req.param("isMasterID"));
            List<String> pics = new ArrayList<>();
            List<Integer> ordered = new ArrayList<>(imgIds);
            if (ordered.remove(Integer.valueOf(master))) {
                ordered.add(0, master);
            }
            for (Integer imgId : ordered) {
                Map<String, Object> img = store.record(SELL_IMG, imgId);
                if (img == null || num(img.get("customerId")) != user.customerId || num(img.get("isDel")) == 1) {
                    throw new Reply.Failure(Reply.FAIL, "图片不存在，请重新上传");
                }
                img.put("carSourceId", car.get("id"));
                pics.add(String.valueOf(img.get("imgUrl")));
            }
            car.put("pics", pics);
            car.put("imgIds", ordered);
        }
        return Reply.ok(DealerServer.map("id", car.get("id")), "发布成功");
    }

    /** CarDetailsEditBean of one of the user's own cars, for editing. */
    private static Reply sellEcho(Req req) {
        Account user = req.requireUser();
        Map<String, Object> r;
        synchronized (req.store()) {
            r = own(req, SELL, first(req, "fastSellId", "id"), user);
        }
        List<Map<String, Object>> imgs = new ArrayList<>();
        List<?> imgIds = r.get("imgIds") == null ? Collections.emptyList() : (List<?>) r.get("imgIds");
        for (Object imgId : imgIds) {
            Map<String, Object> img = req.store().record(SELL_IMG, imgId);
            if (img != null && num(img.get("isDel")) == 0) {
                imgs.add(DealerServer.map("id", img.get("id"), "imgUrl", req.baseUrl() + img.get("imgUrl"),
                        "carSourceId", r.get("id"), "isDel", 0, "imageType", 0, "sort", imgs.size()));
            }
        }
        Map<String, Object> car = new LinkedHashMap<>();
        car.put("id", r.get("id"));
        car.put("vinCode", r.get("vinCode"));
        car.put("styleId", r.get("styleId"));
        car.put("makeId", r.get("makeId"));
        car.put("modelId", r.get("modelId"));
        car.put("styleFullName", r.get("title"));
        car.put("bodyColor", r.get("colour"));
        car.put("cityName", r.get("cityName"));
        car.put("detailAdress", r.get("detailAddress"));
        car.put("licensedCityId", r.get("licenseCityId"));
        car.put("licensedCityName", AreaPaths.cityName(num(r.get("licenseCityId"))));
        car.put("licensedDate", r.get("licenseTime"));
        car.put("mileage", r.get("mileage"));
        car.put("sellPrice", r.get("sellPrice"));
        car.put("phone", r.get("phone"));
        car.put("addMaintenance", r.get("addMaintenance"));
        car.put("ownerDes", r.get("detail"));
        car.put("picList", imgs);
        car.put("orderNo", r.get("orderNo"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("fastSell", car);
        String vin = String.valueOf(r.get("vinCode"));
        if (num(r.get("addMaintenance")) == 1 && !vin.isEmpty()) {
            result.put("report", maintenance(vin, String.valueOf(r.get("title"))));
        }
        return Reply.ok(result);
    }

    /** Whether a maintenance report can be added for the VIN: a report for a valid VIN, else a failure. */
    private static Reply vinMaintenance(Req req) {
        req.requireUser();
        String vin = req.required("vinCode").toUpperCase(java.util.Locale.US);
        if (!CarCatalog.validVin(vin)) {
            return Reply.fail("VIN码不正确");
        }
        List<CarCatalog.Style> styles = CarCatalog.decode(vin);
        String name = styles.isEmpty() ? "" : styles.get(0).fullName(CarCatalog.year(vin));
        return Reply.ok(maintenance(vin, name));
    }

    /** A MaintenanceBean for a VIN: the same VIN always gives the same records. */
    static Map<String, Object> maintenance(String vin, String styleName) {
        java.util.Random r = CarCatalog.random("maintain:" + vin);
        int year = 2016 + r.nextInt(3);
        List<Map<String, Object>> records = new ArrayList<>();
        double mileage = 0;
        for (int i = 0; i < 4; i++) {
            mileage += 8000 + r.nextInt(4000);
            records.add(DealerServer.map("Date", (year + i) + "-0" + (3 + i) + "-1" + i, "Mileage", mileage,
                    "Type", "保养", "Content", "更换机油、机滤", "Material", "机油、机滤", "Remark", ""));
        }
        Collections.reverse(records);
        return DealerServer.map(
                "vIN", vin, "styleFullName", styleName,
                "lastMileage", String.valueOf((int) mileage), "lastTime", records.get(0).get("Date"),
                "lastMaintainTime", records.get(0).get("Date"),
                "maintainCountAvg", "1次/年", "steerMileageAvg", "1万公里/年",
                "mileageUnusualFlag", 0, "carWaterFlag", 0, "carFireFlag", 0, "threeBigUnusualFlag", 0,
                "carConstructRecordsFlag", 0, "status", 1, "createTime", DealerStore.now(),
                "maintainRecordList", records);
    }

    // ---- shared ----

    /** Collects (save) or removes (comma-separated ids) the user's collection of records of a kind. */
    private static Reply collect(Req req, String kind, String ids, boolean save) {
        Account user = req.requireUser();
        DealerStore store = req.store();
        ensureSeeded(store);
        synchronized (store) {
            for (Integer id : ids(ids)) {
                if (save) {
                    if (store.record(kind, id) == null) {
                        return Reply.fail("该信息不存在");
                    }
                    if (!has(req, COLLECT, user, kind, id)) {
                        store.addRecord(COLLECT, DealerServer.map("userId", user.customerId, "kind", kind, "targetId", id));
                    }
                } else {
                    store.records(COLLECT).removeIf(c -> num(c.get("userId")) == user.customerId
                            && kind.equals(c.get("kind")) && num(c.get("targetId")) == id);
                }
            }
        }
        return Reply.ok(true, save ? "收藏成功" : "取消收藏成功");
    }

    /** The records of a kind the user collected, newest collection first. */
    static List<Map<String, Object>> collected(Req req, String kind) {
        Account user = req.requireUser();
        DealerStore store = req.store();
        ensureSeeded(store);
        List<Map<String, Object>> result = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> c : store.records(COLLECT)) {
                if (num(c.get("userId")) == user.customerId && kind.equals(c.get("kind"))) {
                    Map<String, Object> r = store.record(kind, c.get("targetId"));
                    if (r != null) {
                        result.add(r);
                    }
                }
            }
        }
        return result;
    }

    /** Marks the user's own records deleted (comma-separated ids); they stay listed as "已失效". */
    private static Reply delete(Req req, String kind, String ids) {
        Account user = req.requireUser();
        synchronized (req.store()) {
            for (Integer id : ids(ids)) {
                own(req, kind, String.valueOf(id), user).put("isDel", 1);
            }
        }
        return Reply.ok(true, "删除成功");
    }

    /** True when the user has a mark of that sort ("collect", "look", ...) on the record. */
    static boolean has(Req req, String mark, Account user, String kind, Object id) {
        if (user == null) {
            return false;
        }
        DealerStore store = req.store();
        synchronized (store) {
            for (Map<String, Object> c : store.records(mark)) {
                if (num(c.get("userId")) == user.customerId && kind.equals(c.get("kind"))
                        && String.valueOf(c.get("targetId")).equals(String.valueOf(intOf(String.valueOf(id))))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Map<String, Object> own(Req req, String kind, String id, Account user) {
        Map<String, Object> r = req.store().record(kind, intOf(id));
        if (r == null || num(r.get("customerId")) != user.customerId) {
            throw new Reply.Failure(Reply.FAIL, "信息不存在或无权操作");
        }
        return r;
    }

    /** The logged-in user, who must be a certified dealer to publish. */
    static Account requireCertified(Req req) {
        Account user = req.requireUser();
        if (user.customerType == 1) {
            throw new Reply.Failure(Reply.FAIL, "暂未开通该服务");
        }
        if (user.authStatus != 2) {
            throw new Reply.Failure(Reply.FAIL, "认证车商后才能发布");
        }
        return user;
    }

    static Account sellerOf(DealerStore store, Map<String, Object> r) {
        return accountById(store, num(r.get("customerId")));
    }

    /** The account with that customer id, or null. */
    static Account accountById(DealerStore store, int customerId) {
        synchronized (store) {
            for (Account a : store.accounts()) {
                if (a.customerId == customerId) {
                    return a;
                }
            }
        }
        return null;
    }

    static List<String> pictures(Req req, Map<String, Object> r) {
        List<String> result = new ArrayList<>();
        Object pics = r.get("pics");
        if (pics instanceof List) {
            for (Object p : (List<?>) pics) {
                result.add(req.baseUrl() + p);
            }
        }
        return result;
    }

    /** The rows of the page the request asks for (pageIndex from 1, pageSize). */
    static List<Map<String, Object>> page(List<Map<String, Object>> all, Req req) {
        int size = Math.max(1, req.intParam("pageSize", 10));
        int index = Math.max(1, req.intParam("pageIndex", req.intParam("pageNo", 1)));
        int from = Math.min((index - 1) * size, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    /** A page in the PlatformCarResouceBean / BaseListBean shape. */
    static Map<String, Object> pageBean(List<Map<String, Object>> all, Req req) {
        int size = Math.max(1, req.intParam("pageSize", 10));
        int index = Math.max(1, req.intParam("pageIndex", req.intParam("pageNo", 1)));
        return DealerServer.map("total", all.size(), "pageNo", index, "pageSize", size,
                "pageCount", (all.size() + size - 1) / size, "list", page(all, req));
    }

    static String first(Req req, String... names) {
        for (String n : names) {
            String v = req.param(n);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    /** The lower and upper bound of a filter; 0 means no lower bound, 0 or 999 no upper bound. */
    static double[] range(String begin, String end) {
        double lo = decimal(begin);
        double hi = decimal(end);
        return new double[]{lo, hi <= 0 ? 999 : hi};
    }

    static boolean inRange(double value, double[] range) {
        return !(range[0] > 0 && value < range[0] || range[1] < 999 && value > range[1]);
    }

    /** Whole years since a "yyyy-MM" month. */
    static double carAge(String month) {
        try {
            int y = Integer.parseInt(month.substring(0, 4));
            int m = Integer.parseInt(month.substring(5, 7));
            Calendar now = Calendar.getInstance();
            return ((now.get(Calendar.YEAR) - y) * 12 + now.get(Calendar.MONTH) + 1 - m) / 12.0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String ageText(int low, int high) {
        if (low <= 0 && high >= 999) {
            return "不限";
        }
        if (high >= 999) {
            return low + "年以上";
        }
        if (low <= 0) {
            return high + "年以下";
        }
        return low + "-" + high + "年";
    }

    static double decimal(String s) {
        try {
            return s == null || s.trim().isEmpty() ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int intOf(String s) {
        try {
            return s == null ? 0 : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int num(Object o) {
        if (o instanceof Number) {
            return ((Number) o).intValue();
        }
        return intOf(o == null ? null : String.valueOf(o));
    }

    /** "1,2, 3" as numbers. */
    static List<Integer> ids(String s) {
        List<Integer> result = new ArrayList<>();
        if (s == null) {
            return result;
        }
        for (String p : s.split("[,，\\s]+")) {
            int id = intOf(p);
            if (id > 0) {
                result.add(id);
            }
        }
        return result;
    }

    /** The city ids of a ProvAndCitys JSON: a province of type 1 stands for all its cities. */
    private static List<Integer> areaCities(String json) {
        List<Integer> result = new ArrayList<>();
        try {
            JsonElement root = new JsonParser().parse(json);
            JsonArray data = root.isJsonObject() && root.getAsJsonObject().has("data")
                    ? root.getAsJsonObject().getAsJsonArray("data") : new JsonArray();
            for (JsonElement e : data) {
                JsonObject p = e.getAsJsonObject();
                int provId = p.has("provId") ? p.get("provId").getAsInt() : 0;
                int type = p.has("type") ? p.get("type").getAsInt() : 0;
                List<Integer> cities = ids(p.has("cityIDs") ? p.get("cityIDs").getAsString() : "");
                if (type == 1 || cities.isEmpty()) {
                    for (Map<String, Object> c : AreaPaths.allCities()) {
                        if (num(c.get("parentAreaId")) == provId) {
                            cities.add(num(c.get("areaId")));
                        }
                    }
                }
                for (Integer c : cities) {
                    if (AreaPaths.cityName(c) != null && !result.contains(c)) {
                        result.add(c);
                    }
                }
            }
        } catch (RuntimeException e) {
            // not JSON: no area
        }
        return result;
    }

    private static String cityNames(List<?> cities) {
        StringBuilder b = new StringBuilder();
        for (Object c : cities) {
            String name = AreaPaths.cityName(num(c));
            if (name != null) {
                b.append(b.length() == 0 ? "" : "、").append(name);
            }
        }
        return b.toString();
    }

    private static String provinceName(int provId) {
        for (Map<String, Object> group : AreaPaths.provinceGroups()) {
            for (Object p : (List<?>) group.get("list")) {
                Map<?, ?> province = (Map<?, ?>) p;
                if ("1".equals(String.valueOf(province.get("type"))) && num(province.get("areaId")) == provId) {
                    return String.valueOf(province.get("areaName"));
                }
            }
        }
        return "";
    }

    static CarCatalog.Style styleOf(int styleId) {
        for (CarCatalog.Style s : CarCatalog.styles()) {
            if (s.styleId == styleId) {
                return s;
            }
        }
        return null;
    }
}
