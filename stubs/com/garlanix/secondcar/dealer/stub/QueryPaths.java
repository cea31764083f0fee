/*
 * Plain stand-in for the dealer's query services (not the real ones): VIN recognition, maintenance
 * records, insurance claims, traffic violations, insurance policies and driving licences.
 */
package com.garlanix.secondcar.dealer.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * The paid query tools (VIN, maintenance, insurance claims, violations, policy and driving licence) and the
 * accident-car check. A query is an order
 * of {@link PayPaths} (kind "order"): the app makes it with /order/saveOrder (goodsId 3 maintenance,
 * 4 insurance claims, 5 VIN, 15 violations, 16 policy, 17 driving licence; the VIN in vinCode, the
 * plate in plateNumber) and pays it there. Paying runs the hook this class registers for the goods
 * item: it looks the car up (CarCatalog) and keeps the report with the order (key "report"), status
 * 3 (report ready); a car the service does not know gives status 4 (refunding) with a reason (for
 * the plate queries 15-17 also payStatus 2, the refusal their screens read). The
 * report paths answer the kept report of the account's own order; the record lists of these orders
 * are RecordPaths' (the query records), which reads the report kept here.
 * <p>
 * /adprice/getprices answers the price line of any goods item of PayPaths. /queryVINByPicture
 * (driving-licence OCR) cannot read print: it answers the licence last given to
 * {@link #setLicencePhoto} for a picture, or fails as "not recognised".
 */
public final class QueryPaths {

    static final int GOODS_MAINTENANCE = 3;
    static final int GOODS_INSURANCE = 4;
    static final int GOODS_VIN = 5;
    static final int GOODS_VIOLATION = 15;
    static final int GOODS_POLICY = 16;
    static final int GOODS_LICENCE = 17;

    static final int ORDER_ERROR = 4;

    private static final Pattern PLATE = Pattern.compile("^[\u4e00-\u9fa5][A-HJ-NP-Z][A-HJ-NP-Z0-9]{5,6}$");

    /** The licence fields the OCR stand-in answers for the next pictures (plateNo, vIN, owner...). */
    private static volatile Map<String, Object> sLicencePhoto;

    private QueryPaths() {
    }

    static void install(DealerServer s) {
        s.on("/adprice/getprices", QueryPaths::price);
        s.on("/order/closeOrder", QueryPaths::closeOrder);
        s.on("/queryVINByPicture", QueryPaths::licenceOcr);
        // VIN recognition
        s.on("/queryOrderNobyVin", QueryPaths::orderNoByVin);
        s.on("/getVinRecordByOrderNo", req -> Reply.ok(report(req, GOODS_VIN)));
        s.on("/addUpdateVinRecord", QueryPaths::selectStyle);
        s.on("/setVinAllInfo", QueryPaths::leaveUnselected);
        // maintenance, insurance claims
        s.on("/getMaintainRecordByOrderNo", req -> Reply.ok(report(req, GOODS_MAINTENANCE)));
        s.on("/getClaimHistoryRecordByOrderNo", req -> Reply.ok(report(req, GOODS_INSURANCE)));
        // violations, policy and driving licence
        s.on("/trafficPeccancy/getReportByOrderNo", req -> Reply.ok(report(req, GOODS_VIOLATION)));
        s.on("/insuranceOrder/getInsuranceByOrderNo", req -> Reply.ok(report(req, GOODS_POLICY)));
        s.on("/drivingOrder/getDrivingLicenseByOrderNo", req -> Reply.ok(report(req, GOODS_LICENCE)));
        // accident cars (free)
        s.on("/freeTool/getTianjinCar", QueryPaths::tianjinCar);

        PayPaths.onPaid(GOODS_VIN, (store, a, order) -> finish(order, vinReport(vin(order))));
        PayPaths.onPaid(GOODS_MAINTENANCE, (store, a, order) -> finish(order, maintenanceReport(order)));
        PayPaths.onPaid(GOODS_INSURANCE, (store, a, order) -> finish(order, insuranceReport(order)));
        PayPaths.onPaid(GOODS_VIOLATION, (store, a, order) -> finishPlateQuery(order, violationReport(order)));
        PayPaths.onPaid(GOODS_POLICY, (store, a, order) -> finishPlateQuery(order, policyReport(order)));
        PayPaths.onPaid(GOODS_LICENCE, (store, a, order) -> finishPlateQuery(order, licenceReport(order)));
    }

    /** Sets (or with null clears) the licence the OCR stand-in reads from pictures. */
    public static void setLicencePhoto(Map<String, Object> licence) {
        sLicencePhoto = licence;
    }

    // ---- reports made when an order is paid ----

    /** What a paid query found: the report and the record's car, or the reason there is none. */
    static final class Found {
        final Map<String, Object> report;
        final String styleFullName;
        final String reason;

        Found(Map<String, Object> report, String styleFullName, String reason) {
            this.report = report;
            this.styleFullName = styleFullName;
            this.reason = reason;
        }
    }

    private static void finish(Map<String, Object> order, Found found) {
        if (found.report == null) {
            order.put("orderStatus", ORDER_ERROR);
            order.put("reason", found.reason);
        } else {
            Map<String, Object> report = found.report;
            report.put("orderNo", order.get("orderId"));
            report.put("createTime", DealerStore.now());
            order.put("report", report);
            order.put("orderStatus", PayPaths.ORDER_REPORT);
            order.put("styleFullName", found.styleFullName);
        }
        order.put("updateTime", DealerStore.now());
    }

    /** The plate queries' screens read a refusal from payStatus 2 and show its reason. */
    private static void finishPlateQuery(Map<String, Object> order, Found found) {
        finish(order, found);
        if (found.report == null) {
            order.put("payStatus", 2);
        }
    }

    private static String vin(Map<String, Object> order) {
        Object v = order.get("vinCode");
        return v == null ? "" : String.valueOf(v).trim().toUpperCase(Locale.US);
    }

    private static String param(Map<String, Object> order, String name) {
        @SuppressWarnings("unchecked")
        Map<String, String> params = (Map<String, String>) order.get("params");
        String v = params == null ? null : params.get(name);
        return v == null ? "" : v.trim().toUpperCase(Locale.US);
    }

    /** VinQueryReportBean: vinRecord for one style, else vinAllVo (vin, configs, vinVos) to choose from. */
    static Found vinReport(String vin) {
        List<CarCatalog.Style> styles = CarCatalog.decode(vin);
        if (styles.isEmpty()) {
            return new Found(null, null, "未能识别该VIN码对应的车型，查询费用将退回");
        }
        int year = CarCatalog.year(vin);
        Map<String, Object> report = new LinkedHashMap<>();
        if (styles.size() == 1) {
            report.put("vinRecord", styles.get(0).toBean(vin, year));
            report.put("confirmStatus", 1);
            return new Found(report, styles.get(0).fullName(year), null);
        }
        List<String> configs = new ArrayList<>();
        List<Map<String, Object>> vos = new ArrayList<>();
        for (CarCatalog.Style s : styles) {
            vos.add(s.toBean(vin, year));
            for (String c : s.configs) {
                if (!configs.contains(c)) {
                    configs.add(c);
                }
            }
        }
        report.put("vinAllVo", DealerServer.map("vin", vin, "configs", configs, "vinVos", vos));
        report.put("confirmStatus", 0);
        return new Found(report, null, null);
    }

    private static final String[][] MAINTAIN_ITEMS = {
            {"常规保养", "更换机油、机油滤清器", "机油4L、机油滤清器"},
            {"常规保养", "更换空气滤清器、空调滤清器", "空气滤清器、空调滤清器"},
            {"维修", "更换前刹车片", "前刹车片一套"},
            {"常规保养", "更换火花塞", "火花塞4只"},
            {"维修", "四轮定位、动平衡", ""},
            {"维修", "更换蓄电池", "蓄电池"},
    };

    /** MaintenanceBean: the records of the VIN's car at its dealers, one every 6-10 months. */
    static Found maintenanceReport(Map<String, Object> order) {
        String vin = vin(order);
        List<CarCatalog.Style> styles = CarCatalog.decode(vin);
        if (styles.isEmpty()) {
            return new Found(null, null, "未查询到该车辆的维保记录，查询费用将退回");
        }
        int year = CarCatalog.year(vin);
        String name = styles.get(0).fullName(year);
        Random r = CarCatalog.random(vin);
        int count = 3 + r.nextInt(5);
        List<Map<String, Object>> records = new ArrayList<>();
        int month = 6 + r.nextInt(4);
        double mileage = 0;
        for (int i = 0; i < count; i++) {
            mileage += 5000 + r.nextInt(5000);
            String[] item = MAINTAIN_ITEMS[(i == 0 ? 0 : r.nextInt(MAINTAIN_ITEMS.length))];
            String date = String.format(Locale.US, "%d-%02d-%02d", year + month / 12, 1 + month % 12, 1 + r.nextInt(28));
            records.add(0, DealerServer.map("Type", item[0], "Content", item[1], "Material", item[2],
                    "Date", date, "Mileage", Math.round(mileage), "Remark", i == 0 ? "首次保养" : ""));
            month += 6 + r.nextInt(5);
        }
        Map<String, Object> last = records.get(0);
        double years = Math.max(1, (month - 6) / 12.0);
        int bigFlag = r.nextInt(6) == 0 ? 1 : 0;
        Map<String, Object> report = DealerServer.map(
                "vIN", vin, "styleFullName", name,
                "lastTime", last.get("Date"), "lastMileage", last.get("Mileage") + "公里",
                "lastMaintainTime", last.get("Date"),
                "maintainCountAvg", String.format(Locale.US, "%.1f", count / years),
                "steerMileageAvg", String.format(Locale.US, "%.0f", mileage / years),
                "mileageUnusualFlag", 0, "threeBigUnusualFlag", bigFlag,
                "carWaterFlag", 0, "carFireFlag", 0, "carConstructRecordsFlag", 0,
                "status", 1,
                "maintainRecordList", records);
        return new Found(report, name, null);
    }

    private static final String[][] CLAIM_PARTS = {
            {"前保险杠", "换件"}, {"左前大灯", "换件"}, {"右后视镜", "换件"}, {"后保险杠", "维修"},
            {"左前叶子板", "维修"}, {"右前车门", "维修"}, {"前挡风玻璃", "换件"}, {"发动机盖", "维修"},
    };

    /** InsuranceBean: the claims on the VIN's car (none for some cars). */
    static Found insuranceReport(Map<String, Object> order) {
        String vin = vin(order);
        List<CarCatalog.Style> styles = CarCatalog.decode(vin);
        if (styles.isEmpty()) {
            return new Found(null, null, "未查询到该车辆的出险记录，查询费用将退回");
        }
        int year = CarCatalog.year(vin);
        String name = styles.get(0).fullName(year);
        Random r = CarCatalog.random(vin);
        int claims = 1 + r.nextInt(3);
        List<Map<String, Object>> list = new ArrayList<>();
        int renewCount = 0;
        int repairCount = 0;
        int renewMoney = 0;
        int repairMoney = 0;
        int month = 3 + r.nextInt(12);
        for (int i = 0; i < claims; i++) {
            int items = 1 + r.nextInt(3);
            List<Map<String, Object>> details = new ArrayList<>();
            int total = 0;
            for (int j = 0; j < items; j++) {
                String[] part = CLAIM_PARTS[r.nextInt(CLAIM_PARTS.length)];
                int amount = (2 + r.nextInt(20)) * 100;
                total += amount;
                if ("换件".equals(part[1])) {
                    renewCount++;
                    renewMoney += amount;
                } else {
                    repairCount++;
                    repairMoney += amount;
                }
                details.add(DealerServer.map("itemName", part[0], "itemType", part[1], "itemAmount", amount));
            }
            String date = String.format(Locale.US, "%d-%02d-%02d", year + month / 12, 1 + month % 12, 1 + r.nextInt(28));
            list.add(0, DealerServer.map("dangerTime", date, "damageMoney", total, "claimDetails", details));
            month += 5 + r.nextInt(12);
        }
        Map<String, Object> report = DealerServer.map(
                "vin", vin, "licenseNo", param(order, "plateNumber"), "styleFullName", name,
                "claimCount", claims, "claimMoney", renewMoney + repairMoney,
                "renewCount", renewCount, "renewMoney", renewMoney,
                "repairCount", repairCount, "repairMoney", repairMoney,
                "carClaimRecords", list);
        return new Found(report, name, null);
    }

    private static final String[][] VIOLATIONS = {
            {"机动车违反禁止标线指示的", "0", "100"},
            {"驾驶中型以上载客载货汽车、校车、危险物品运输车辆以外的其他机动车行驶超过规定时速20%以上未达到50%的", "6", "200"},
            {"机动车不按规定停放的", "0", "150"},
            {"驾驶机动车违反道路交通信号灯通行的", "6", "200"},
            {"机动车不在机动车道内行驶的", "2", "100"},
    };
    private static final String[] ROADS = {"中山路与解放路路口", "人民大道高架东向西", "建设北路", "环城南路与学院路路口", "滨江大道"};

    /** ViolationReportBean: the car's violations; the plate, VIN and engine number must belong together. */
    static Found violationReport(Map<String, Object> order) {
        String plate = param(order, "plateNumber");
        String vin = vin(order);
        String engine = param(order, "engineNum");
        if (!PLATE.matcher(plate).matches()) {
            return new Found(null, null, "车牌号格式错误，查询费用将退回");
        }
        CarCatalog.PlateCar car = CarCatalog.byPlate(plate);
        if (!car.vin.equals(vin) || !car.engineNo.equals(engine)) {
            return new Found(null, null, "车架号或发动机号与车牌不符，查询费用将退回");
        }
        Random r = CarCatalog.random(plate + vin);
        int n = r.nextInt(4);
        List<Map<String, Object>> list = new ArrayList<>();
        int untreated = 0;
        int score = 0;
        double money = 0;
        for (int i = 0; i < n; i++) {
            String[] v = VIOLATIONS[r.nextInt(VIOLATIONS.length)];
            int status = r.nextInt(2);
            if (status == 0) {
                untreated++;
                score += Integer.parseInt(v[1]);
                money += Double.parseDouble(v[2]);
            }
            String city = plate.substring(0, 1);
            list.add(DealerServer.map("time", String.format(Locale.US, "2019-%02d-%02d %02d:%02d:00",
                    1 + r.nextInt(12), 1 + r.nextInt(28), 7 + r.nextInt(14), r.nextInt(60)),
                    "address", city + "·" + ROADS[r.nextInt(ROADS.length)], "reason", v[0],
                    "status", status, "money", Double.parseDouble(v[2]), "degree", Integer.parseInt(v[1])));
        }
        Map<String, Object> report = DealerServer.map("plateNum", plate, "vin", vin, "engineNum", engine,
                "untreatedCount", untreated, "untreatedScore", score,
                "untreatedMoney", String.format(Locale.US, "%.0f", money), "list", list);
        return new Found(report, null, null);
    }

    /** InsuranceOrderDetail: the policies of the car behind the plate. */
    static Found policyReport(Map<String, Object> order) {
        String plate = param(order, "plateNumber");
        if (!PLATE.matcher(plate).matches()) {
            return new Found(null, null, "车牌号格式错误，查询费用将退回");
        }
        CarCatalog.PlateCar car = CarCatalog.byPlate(plate);
        Random r = CarCatalog.random("policy" + plate);
        String expire = String.format(Locale.US, "2020-%02d-%02d", 1 + r.nextInt(12), 1 + r.nextInt(28));
        String idCard = String.format(Locale.US, "11%04d********%03d%d", r.nextInt(10000), r.nextInt(1000), r.nextInt(10));
        Map<String, Object> report = DealerServer.map(
                "orderId", order.get("orderId"), "plateNumber", plate,
                "licenseOwner", car.owner, "idType", 1, "idTypeName", "身份证", "credentislasNum", idCard,
                "insuredName", car.owner, "insuredIdType", 1, "insuredIdTypeName", "身份证", "insuredIdCard", idCard,
                "insuredMobile", String.format(Locale.US, "138****%04d", r.nextInt(10000)),
                "postedName", car.owner, "holderIdType", 1, "holderIdTypeName", "身份证", "holderIdCard", idCard,
                "holderMobile", String.format(Locale.US, "139****%04d", r.nextInt(10000)),
                "engineNum", car.engineNo, "modleName", car.style.makeName + car.style.modelName,
                "vin", car.vin, "registerDate", car.registerDate, "seatCount", 5,
                "forceExpireDate", expire, "businessExpireDate", expire,
                "bizNo", String.format(Locale.US, "PDAA2019%012d", Math.abs(r.nextLong() % 1000000000000L)),
                "forceNo", String.format(Locale.US, "PDZA2019%012d", Math.abs(r.nextLong() % 1000000000000L)));
        return new Found(report, car.style.fullName(car.year), null);
    }

    /** DrivingLicenseDetail: the registration of the car behind the plate. */
    static Found licenceReport(Map<String, Object> order) {
        String plate = param(order, "plateNumber");
        if (!PLATE.matcher(plate).matches()) {
            return new Found(null, null, "车牌号格式错误，查询费用将退回");
        }
        CarCatalog.PlateCar car = CarCatalog.byPlate(plate);
        Random r = CarCatalog.random("licence" + plate);
        String[] colors = {"白", "黑", "银", "灰", "红", "蓝"};
        Map<String, Object> report = DealerServer.map(
                "orderId", order.get("orderId"), "plateNumber", plate, "licenseOwner", car.owner,
                "firstRecordTime", car.registerDate,
                "checkoutValidTime", String.format(Locale.US, "2021-%02d-28", 1 + r.nextInt(12)),
                "licenseStatus", "A", "licenseStatusName", "正常",
                "carType", "K33", "carTypeName", "小型轿车",
                "engineType", car.style.emission + (car.style.emission.endsWith("T") ? " 涡轮增压" : " 自然吸气"),
                "carColor", "A", "carColorName", colors[r.nextInt(colors.length)],
                "usedNature", "A", "usedNatureName", "非营运",
                "engineNumber", car.engineNo, "vin", car.vin);
        return new Found(report, car.style.fullName(car.year), null);
    }

    // ---- paths ----

    private static Reply price(Req req) {
        int goodsId = req.intParam("goodsNo", req.intParam("goodsId", -1));
        PayPaths.Goods goods = PayPaths.goods(goodsId);
        if (goods == null) {
            return Reply.fail("商品不存在");
        }
        return Reply.ok(DealerServer.map("price",
                String.format("%s：%s精币/次，每次查询生成一份报告", goods.name, goods.price.toPlainString())));
    }

    /** The account's orders of one goods item, newest first (orderStatus filters when given). */
    static List<Map<String, Object>> orders(Req req, Account a, int goodsId) {
        String status = req.param("orderStatus", "");
        List<Map<String, Object>> list = new ArrayList<>();
        DealerStore store = req.store();
        synchronized (store) {
            for (Map<String, Object> o : store.records("order")) {
                if ((Integer) o.get("customerId") != a.customerId || (Integer) o.get("goodsId") != goodsId
                        || Boolean.TRUE.equals(o.get("closed"))) {
                    continue;
                }
                if (!status.isEmpty() && !status.equals(String.valueOf(o.get("orderStatus")))) {
                    continue;
                }
                list.add(o);
            }
        }
        return list;
    }

    /** The report of the account's own order of that goods item (orderNo), or a failure. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> report(Req req, int goodsId) {
        Account a = req.requireUser();
        Map<String, Object> order = PayPaths.order(req.store(), a, req.required("orderNo"));
        if (order == null || (Integer) order.get("goodsId") != goodsId) {
            throw new Reply.Failure(Reply.FAIL, "订单不存在");
        }
        Map<String, Object> report = (Map<String, Object>) order.get("report");
        if (report == null) {
            Object reason = order.get("reason");
            throw new Reply.Failure(Reply.FAIL, reason != null ? String.valueOf(reason) : "报告生成中，请稍后查看");
        }
        return report;
    }

    /** The order of a VIN the account has already had recognised, so it is not paid twice. */
    private static Reply orderNoByVin(Req req) {
        Account a = req.requireUser();
        String vin = req.required("VIN").toUpperCase(Locale.US);
        for (Map<String, Object> o : orders(req, a, GOODS_VIN)) {
            if (vin.equals(o.get("vinCode")) && (Integer) o.get("orderStatus") == PayPaths.ORDER_REPORT) {
                return Reply.ok(DealerServer.map("orderNo", o.get("orderId")));
            }
        }
        return Reply.ok(DealerServer.map("orderNo", null));
    }

    /** The style the dealer chose among the ones the VIN fits; the report then shows it alone. */
    @SuppressWarnings("unchecked")
    private static Reply selectStyle(Req req) {
        Map<String, Object> report = report(req, GOODS_VIN);
        Map<String, Object> vinAllVo = (Map<String, Object>) report.get("vinAllVo");
        if (vinAllVo == null) {
            return Reply.fail("该VIN码已确定车型");
        }
        Map<String, Object> chosen = Reply.GSON.fromJson(req.required("vinparams"), Map.class);
        Object styleId = chosen.get("styleId");
        for (Map<String, Object> vo : (List<Map<String, Object>>) vinAllVo.get("vinVos")) {
            if (styleId != null && String.valueOf(vo.get("styleId")).equals(String.valueOf(((Number) styleId).intValue()))) {
                Map<String, Object> order = PayPaths.order(req.store(), req.requireUser(), req.required("orderNo"));
                synchronized (req.store()) {
                    report.put("vinRecord", vo);
                    report.put("confirmStatus", 1);
                    order.put("styleFullName", vo.get("styleFullName"));
                    order.put("updateTime", DealerStore.now());
                }
                return Reply.ok("", "车型已保存");
            }
        }
        return Reply.fail("所选车型与VIN码不符");
    }

    /** The dealer left without choosing: the report keeps every style (confirmStatus 2). */
    private static Reply leaveUnselected(Req req) {
        Map<String, Object> report = report(req, GOODS_VIN);
        synchronized (req.store()) {
            if (!Integer.valueOf(1).equals(report.get("confirmStatus"))) {
                report.put("confirmStatus", 2);
            }
        }
        return Reply.ok("", "操作成功");
    }

    /** Closes an unpaid query order. */
    private static Reply closeOrder(Req req) {
        Account a = req.requireUser();
        Map<String, Object> order = PayPaths.order(req.store(), a, req.required("orderId"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        synchronized (req.store()) {
            if ((Integer) order.get("payStatus") == 1) {
                return Reply.fail("订单已支付，不能取消");
            }
            order.put("closed", true);
            order.put("updateTime", DealerStore.now());
        }
        return Reply.ok(true, "订单已取消");
    }

    private static Reply licenceOcr(Req req) {
        req.requireUser();
        if (req.files.isEmpty()) {
            return Reply.fail("请上传行驶证照片");
        }
        Map<String, Object> licence = sLicencePhoto;
        if (licence == null) {
            return Reply.fail("未识别到行驶证信息，请重新拍摄");
        }
        return Reply.ok(licence);
    }

    /**
     * The Tianjin-port (2015 explosion) accident list: cars of the catalogue built in 2015 whose
     * serial (characters 12-17) falls in the flooded batch, 300000-399999.
     */
    private static Reply tianjinCar(Req req) {
        req.requireUser();
        String vin = req.required("vinCode").toUpperCase(Locale.US);
        if (!CarCatalog.validVin(vin)) {
            return Reply.fail("车架号(VIN码)输入错误");
        }
        boolean listed = CarCatalog.year(vin) == 2015 && !CarCatalog.decode(vin).isEmpty()
                && vin.charAt(11) == '3';
        return Reply.ok(listed);
    }
}
