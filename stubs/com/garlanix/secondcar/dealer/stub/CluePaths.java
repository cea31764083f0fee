/*
 * Plain stand-in for the dealer's servers (not the real service): car leads (卖车线索 and 买车线索)
 * and the leads a dealer looked at.
 */
package com.garlanix.secondcar.dealer.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lead paths. Leads are private people who want to sell (type 1) or buy (type 2) a car;
 * they are seeded after each reset. A lead's phone is shown only to a dealer who bought it
 * (isBuy 1); buying goes through the pay paths and stays unpaid here, so lists show masked phones.
 * A dealer's marks on a lead (looked at, contacted, valid or not with a remark) are kept per
 * account and listed back by /clue/getLookRecordPageList.
 */
final class CluePaths {

    static final String CLUE = "clue";
    static final String CLUE_LOOK = "clue_look";
    private static final String SEEDED = "seeded_clues";

    /** type, style index, model year, licence month, mileage, fee (元) to see the phone, city, phone. */
    private static final Object[][] CLUES = {
            {1, 1, 2016, "2016-07", "6.2", "10", 201, "13601010001"},
            {1, 8, 2015, "2015-03", "9.5", "10", 201, "13601010002"},
            {1, 10, 2018, "2018-06", "3.1", "10", 3001, "13601010003"},
            {2, 4, 2017, "", "", "8", 201, "13601010004"},
            {2, 11, 2016, "", "", "8", 201, "13601010005"},
    };

    private CluePaths() {
    }

    static void install(DealerServer s) {
        s.on("/clue/getPageList", CluePaths::list);
        s.on("/clue/saveLookRecord", CluePaths::look);
        s.on("/clueLookRecord/isContacted", req -> mark(req, "isContacted", req.param("isContacted", "1"), null));
        s.on("/clueLookRecord/isValid", req -> mark(req, "isValid", req.required("isValid"), req.param("remark", "")));
        s.on("/clue/getLookRecordPageList", CluePaths::looked);
        s.on("/clueLookRecord/delete", CluePaths::delete);
    }

    private static void ensureSeeded(DealerStore store) {
        synchronized (store) {
            if (!store.records(SEEDED).isEmpty()) {
                return;
            }
            store.records(SEEDED).add(DealerServer.map("kind", CLUE));
            for (Object[] c : CLUES) {
                CarCatalog.Style style = CarCatalog.styles().get((Integer) c[1]);
                store.addRecord(CLUE, DealerServer.map(
                        "type", c[0], "styleFullName", (Integer) c[0] == 1 ? style.fullName((Integer) c[2])
                                : style.makeName + " " + style.modelName,
                        "licenseDate", c[3], "miileage", c[4], "price", c[5],
                        "cityId", c[6], "cityname", AreaPaths.cityName((Integer) c[6]), "phone", c[7]));
            }
        }
    }

    private static Reply list(Req req) {
        DealerStore store = req.store();
        ensureSeeded(store);
        Account user = req.user();
        int type = BuySellPaths.intOf(req.param("clueproper", "1"));
        String city = req.param("cityname", "").trim();
        String key = req.param("keyWord", "").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> c : store.records(CLUE)) {
                if (BuySellPaths.num(c.get("type")) != type) {
                    continue;
                }
                if (!city.isEmpty() && !"全国".equals(city) && !"null".equals(city) && !city.equals(c.get("cityname"))) {
                    continue;
                }
                if (!key.isEmpty() && !String.valueOf(c.get("styleFullName")).contains(key)) {
                    continue;
                }
                rows.add(row(store, c, user));
            }
        }
        return Reply.ok(DealerServer.map("total", rows.size(), "list", BuySellPaths.page(rows, req)));
    }

    /** One lead as ReponseSellAndBuyClue.ListBean / ClueRecordBean, with the user's marks. */
    private static Map<String, Object> row(DealerStore store, Map<String, Object> c, Account user) {
        Map<String, Object> look = user == null ? null : lookOf(store, user, BuySellPaths.num(c.get("id")));
        String phone = String.valueOf(c.get("phone"));
        // In this stub isBuy, isShowPhone and hasPayFee are fixed at 0, so every row carries the
        // masked phone: 13601010001 keeps its first three digits and everything from index 7 on,
        // giving 136****0001.
        Map<String, Object> row = DealerServer.map(
                "id", c.get("id"), "type", c.get("type"), "styleFullName", c.get("styleFullName"),
                "licenseDate", c.get("licenseDate"), "miileage", c.get("miileage"), "price", c.get("price"),
                "cityname", c.get("cityname"), "publishDate", String.valueOf(c.get("createTime")).substring(0, 10),
                "isBuy", 0, "isShowPhone", 0, "hasPayFee", "0",
                "phone", phone.substring(0, 3) + "****" + phone.substring(7),
                "isContacted", look == null ? 0 : look.get("isContacted"),
                "isValid", look == null ? 0 : look.get("isValid"),
                "invaildMsg", look == null ? "" : look.get("remark"),
                "descMessage", "");
        return row;
    }

    private static Map<String, Object> lookOf(DealerStore store, Account user, int clueId) {
        synchronized (store) {
            for (Map<String, Object> l : store.records(CLUE_LOOK)) {
                if (BuySellPaths.num(l.get("userId")) == user.customerId && BuySellPaths.num(l.get("clueId")) == clueId) {
                    return l;
                }
            }
        }
        return null;
    }

    private static Map<String, Object> lookFor(Req req, Account user, String clueId) {
        DealerStore store = req.store();
        ensureSeeded(store);
        Map<String, Object> clue = store.record(CLUE, clueId);
        if (clue == null) {
            throw new Reply.Failure(Reply.FAIL, "该线索不存在");
        }
        synchronized (store) {
            Map<String, Object> look = lookOf(store, user, BuySellPaths.num(clue.get("id")));
            if (look == null) {
                look = store.addRecord(CLUE_LOOK, DealerServer.map("userId", user.customerId, "clueId", clue.get("id"),
                        "type", clue.get("type"), "isContacted", 0, "isValid", 0, "remark", ""));
            }
            return look;
        }
    }

    private static Reply look(Req req) {
        Account user = req.requireUser();
        lookFor(req, user, req.required("clueId"));
        return Reply.ok(true);
    }

    private static Reply mark(Req req, String field, String value, String remark) {
        Account user = req.requireUser();
        Map<String, Object> look = lookFor(req, user, req.required("clueId"));
        synchronized (req.store()) {
            look.put(field, BuySellPaths.intOf(value));
            if (remark != null) {
                look.put("remark", remark);
            }
        }
        return Reply.ok(true);
    }

    private static Reply looked(Req req) {
        Account user = req.requireUser();
        DealerStore store = req.store();
        ensureSeeded(store);
        int type = BuySellPaths.intOf(req.param("type", "1"));
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> l : store.records(CLUE_LOOK)) {
                if (BuySellPaths.num(l.get("userId")) == user.customerId && BuySellPaths.num(l.get("type")) == type) {
                    Map<String, Object> clue = store.record(CLUE, l.get("clueId"));
                    if (clue != null) {
                        rows.add(row(store, clue, user));
                    }
                }
            }
        }
        return Reply.ok(BuySellPaths.pageBean(rows, req));
    }

    private static Reply delete(Req req) {
        Account user = req.requireUser();
        List<Integer> ids = BuySellPaths.ids(req.required("clueIds"));
        synchronized (req.store()) {
            req.store().records(CLUE_LOOK).removeIf(l -> BuySellPaths.num(l.get("userId")) == user.customerId
                    && ids.contains(BuySellPaths.num(l.get("clueId"))));
        }
        return Reply.ok(true, "删除成功");
    }
}
