/*
 * Plain stand-in for the dealer's servers (not the real service): the car catalogue (makes, models,
 * styles) and its search.
 */
package com.garlanix.secondcar.dealer.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Car catalogue paths: /carStyle/getMakeList (hot makes and makes grouped by letter),
 * /carStyle/getModelList (the models of a make, grouped by manufacturer), /carStyle/getStyleList
 * (the styles of a model grouped by model year, with the gear box and displacement filters) and
 * /carStyle/getMakeOrModelSearch (makes and models whose name holds the search text). The answers
 * have the fields of bean/ChooseCarMake and bean/choosestyle/*; InSale=1 keeps only what is on sale,
 * isEstimate=1 only models that can be valued.
 * <p>
 * A small fixed table: model ids are make id * 100 + n, style ids model id * 100 + n. Every model
 * has styles of three model years (2016, 2018, 2020), two each; only the 2020 ones are on sale.
 */
public final class CarStylePaths {

    /** make id, name, letter, hot. */
    private static final Object[][] MAKES = {
            {1, "奥迪", "A", true},
            {8, "别克", "B", true},
            {2, "宝马", "B", true},
            {3, "奔驰", "B", true},
            {4, "本田", "B", false},
            {5, "大众", "D", true},
            {6, "丰田", "F", true},
            {7, "福特", "F", false},
            {9, "日产", "R", false},
            {10, "雪佛兰", "X", false},
    };

    /**
     * model id, make id, manufacturer, name, new-car price (万元, 2020 top style), level, level name,
     * displacements (older, newer), can be valued.
     */
    private static final Object[][] MODELS = {
            {101, 1, "一汽-大众奥迪", "奥迪A4L", 39.28, 3, "中型车", "2.0T", "1.4T", true},
            {102, 1, "一汽-大众奥迪", "奥迪A6L", 54.98, 4, "中大型车", "2.0T", "3.0T", true},
            {103, 1, "一汽-大众奥迪", "奥迪Q5", 48.58, 6, "中型SUV", "2.0T", "2.0T", true},
            {104, 1, "奥迪(进口)", "奥迪A8", 98.88, 5, "豪华车", "3.0T", "4.0T", true},
            {201, 2, "华晨宝马", "宝马3系", 39.99, 3, "中型车", "2.0T", "1.5T", true},
            {202, 2, "华晨宝马", "宝马5系", 55.39, 4, "中大型车", "2.0T", "3.0T", true},
            {203, 2, "华晨宝马", "宝马X1", 37.09, 7, "紧凑型SUV", "2.0T", "1.5T", true},
            {204, 2, "宝马(进口)", "宝马X5", 82.99, 8, "中大型SUV", "3.0T", "3.0T", true},
            {301, 3, "北京奔驰", "奔驰C级", 40.48, 3, "中型车", "2.0T", "1.5T", true},
            {302, 3, "北京奔驰", "奔驰E级", 56.38, 4, "中大型车", "2.0T", "2.0T", true},
            {303, 3, "北京奔驰", "奔驰GLC", 53.68, 6, "中型SUV", "2.0T", "2.0T", true},
            {401, 4, "广汽本田", "雅阁", 22.98, 3, "中型车", "2.4L", "1.5T", true},
            {402, 4, "广汽本田", "飞度", 10.98, 1, "小型车", "1.5L", "1.5L", true},
            {403, 4, "东风本田", "思域", 16.99, 2, "紧凑型车", "1.8L", "1.5T", true},
            {404, 4, "东风本田", "CR-V", 27.68, 7, "紧凑型SUV", "2.0L", "1.5T", true},
            {501, 5, "一汽-大众", "速腾", 19.99, 2, "紧凑型车", "1.6L", "1.4T", true},
            {502, 5, "一汽-大众", "迈腾", 30.99, 3, "中型车", "1.8T", "2.0T", true},
            {503, 5, "上汽大众", "帕萨特", 30.59, 3, "中型车", "1.8T", "2.0T", true},
            {504, 5, "上汽大众", "朗逸", 15.59, 2, "紧凑型车", "1.6L", "1.5L", true},
            {601, 6, "一汽丰田", "卡罗拉", 15.98, 2, "紧凑型车", "1.6L", "1.2T", true},
            {602, 6, "一汽丰田", "RAV4荣放", 26.48, 7, "紧凑型SUV", "2.0L", "2.5L", true},
            {603, 6, "广汽丰田", "凯美瑞", 27.98, 3, "中型车", "2.0L", "2.5L", true},
            {701, 7, "长安福特", "福克斯", 14.68, 2, "紧凑型车", "1.6L", "1.5T", true},
            {702, 7, "长安福特", "蒙迪欧", 25.98, 3, "中型车", "2.0T", "1.5T", true},
            {801, 8, "上汽通用别克", "英朗", 14.59, 2, "紧凑型车", "1.5L", "1.3T", true},
            {802, 8, "上汽通用别克", "君威", 23.99, 3, "中型车", "1.5T", "2.0T", true},
            {803, 8, "上汽通用别克", "GL8", 45.99, 9, "MPV", "2.4L", "2.0T", true},
            {901, 9, "东风日产", "轩逸", 15.90, 2, "紧凑型车", "1.6L", "1.6L", true},
            {902, 9, "东风日产", "奇骏", 26.98, 7, "紧凑型SUV", "2.0L", "2.5L", true},
            {1001, 10, "上汽通用雪佛兰", "科鲁兹", 13.99, 2, "紧凑型车", "1.5L", "1.3T", true},
            {1002, 10, "上汽通用雪佛兰", "迈锐宝XL", 22.99, 3, "中型车", "1.5T", "2.0T", false},
    };

    /** model year, displacement (0 older, 1 newer), gear box id, trim, share of the top price. */
    private static final Object[][] TRIMS = {
            {2016, 0, 1, "手动 舒适型", 0.80},
            {2016, 0, 2, "自动 豪华型", 0.92},
            {2018, 0, 2, "自动 舒适型", 0.86},
            {2018, 1, 2, "自动 豪华型", 0.97},
            {2020, 0, 2, "自动 进取型", 0.88},
            {2020, 1, 2, "自动 旗舰型", 1.00},
    };

    private static final String[] GEAR_BOXES = {"", "手动", "自动"};

    private CarStylePaths() {
    }

    static void install(DealerServer s) {
        s.on("/carStyle/getMakeList", CarStylePaths::makeList);
        s.on("/carStyle/getModelList", CarStylePaths::modelList);
        s.on("/carStyle/getStyleList", CarStylePaths::styleList);
        s.on("/carStyle/getMakeOrModelSearch", CarStylePaths::search);
    }

    // ---- lookups for other paths ----

    /** One style of the catalogue with its model and make. */
    public static final class Style {
        public final int id;
        public final String name;
        public final int year;
        public final int nextYear;
        public final double msrp;
        public final String gearBox;
        public final String displacement;
        public final boolean inSale;
        public final int modelId;
        public final String modelName;
        public final String manufacturer;
        public final int modelLevel;
        public final String modelLevelName;
        public final int makeId;
        public final String makeName;

        Style(Object[] model, Object[] trim, int n) {
            int year = (Integer) trim[0];
            this.id = (Integer) model[0] * 100 + n;
            this.displacement = (String) model[7 + (Integer) trim[1]];
            this.gearBox = GEAR_BOXES[(Integer) trim[2]];
            this.name = year + "款 " + displacement + " " + trim[3];
            this.year = year;
            this.nextYear = year == 2020 ? 2021 : year + 1;
            // Older model years were a little cheaper new.
            this.msrp = round2((Double) model[4] * (Double) trim[4] * (1 - (2020 - year) * 0.015));
            this.inSale = year == 2020;
            this.modelId = (Integer) model[0];
            this.modelName = (String) model[3];
            this.manufacturer = (String) model[2];
            this.modelLevel = (Integer) model[5];
            this.modelLevelName = (String) model[6];
            this.makeId = (Integer) model[1];
            this.makeName = makeName(makeId);
        }

        /** Model name and style name, e.g. "奥迪A4L 2018款 2.0T 自动 舒适型". */
        public String fullName() {
            return modelName + " " + name;
        }

        /** A picture of the model on this server. */
        public String imgUrl(String baseUrl) {
            return baseUrl + "/img/model-" + modelId + ".png";
        }
    }

    /** The style with that id, or null. */
    public static Style style(int styleId) {
        for (Object[] model : MODELS) {
            if ((Integer) model[0] == styleId / 100) {
                int n = styleId % 100;
                return n >= 1 && n <= TRIMS.length ? new Style(model, TRIMS[n - 1], n) : null;
            }
        }
        return null;
    }

    /** All styles of a model, oldest first; empty for an unknown model. */
    public static List<Style> styles(int modelId) {
        List<Style> list = new ArrayList<>();
        for (Object[] model : MODELS) {
            if ((Integer) model[0] == modelId) {
                for (int i = 0; i < TRIMS.length; i++) {
                    list.add(new Style(model, TRIMS[i], i + 1));
                }
            }
        }
        return list;
    }

    /** Every style of the catalogue. */
    public static List<Style> allStyles() {
        List<Style> list = new ArrayList<>();
        for (Object[] model : MODELS) {
            list.addAll(styles((Integer) model[0]));
        }
        return list;
    }

    static String makeName(int makeId) {
        for (Object[] make : MAKES) {
            if ((Integer) make[0] == makeId) {
                return (String) make[1];
            }
        }
        return null;
    }

    static String makeLogo(Req req, int makeId) {
        return req.baseUrl() + "/img/make-" + makeId + ".png";
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ---- paths ----

    /** Whether a model is listed; every model has styles on sale (its 2020 ones), so InSale keeps all. */
    private static boolean wanted(Object[] model, boolean estimableOnly) {
        return !estimableOnly || (Boolean) model[9];
    }

    private static Reply makeList(Req req) {
        boolean estimable = "1".equals(req.param("isEstimate"));
        List<Map<String, Object>> hot = new ArrayList<>();
        Map<String, List<Map<String, Object>>> groups = new TreeMap<>();
        for (Object[] make : MAKES) {
            boolean any = false;
            for (Object[] model : MODELS) {
                if ((Integer) model[1] == (Integer) make[0] && wanted(model, estimable)) {
                    any = true;
                }
            }
            if (!any) {
                continue;
            }
            Map<String, Object> m = make(req, make);
            if ((Boolean) make[3]) {
                hot.add(make(req, make));
            }
            String letter = (String) make[2];
            if (!groups.containsKey(letter)) {
                groups.put(letter, new ArrayList<Map<String, Object>>());
            }
            groups.get(letter).add(m);
        }
        List<Map<String, Object>> groupList = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : groups.entrySet()) {
            groupList.add(DealerServer.map("groupName", e.getKey(), "list", e.getValue()));
        }
        return Reply.ok(DealerServer.map("status", Reply.OK, "msg", "操作成功",
                "hotMakeList", hot, "makeGroupList", groupList));
    }

    private static Map<String, Object> make(Req req, Object[] make) {
        return DealerServer.map("groupName", make[2], "makeId", String.valueOf(make[0]),
                "makeName", make[1], "makeLogo", makeLogo(req, (Integer) make[0]));
    }

    private static Reply modelList(Req req) {
        int makeId = requireInt(req, "makeId");
        if (makeName(makeId) == null) {
            return Reply.fail("品牌不存在");
        }
        boolean estimable = "1".equals(req.param("isEstimate"));
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (Object[] model : MODELS) {
            if ((Integer) model[1] != makeId || !wanted(model, estimable)) {
                continue;
            }
            String manufacturer = (String) model[2];
            if (!groups.containsKey(manufacturer)) {
                groups.put(manufacturer, new ArrayList<Map<String, Object>>());
            }
            groups.get(manufacturer).add(DealerServer.map("id", String.valueOf(model[0]), "name", model[3],
                    "modelImgPath", req.baseUrl() + "/img/model-" + model[0] + ".png",
                    "heat", String.valueOf(1000 - (Integer) model[0] % 100 * 100)));
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : groups.entrySet()) {
            list.add(DealerServer.map("groupName", e.getKey(), "list", e.getValue()));
        }
        return Reply.ok(DealerServer.map("status", Reply.OK, "msg", "操作成功", "manufacturerList", list));
    }

    private static Reply styleList(Req req) {
        int modelId = requireInt(req, "modelId");
        List<Style> all = styles(modelId);
        if (all.isEmpty()) {
            return Reply.fail("车系不存在");
        }
        boolean inSale = "1".equals(req.param("InSale"));
        String gearBox = req.param("gearBox", "");
        String displacement = req.param("displacement", "");
        // The filters offered are those of the model's styles (before filtering), so another
        // choice stays possible.
        Set<String> gearBoxes = new LinkedHashSet<>();
        Set<String> displacements = new LinkedHashSet<>();
        Map<Integer, List<Map<String, Object>>> years = new TreeMap<>(java.util.Collections.<Integer>reverseOrder());
        for (Style st : all) {
            if (inSale && !st.inSale) {
                continue;
            }
            gearBoxes.add(gearBoxId(st.gearBox));
            displacements.add(st.displacement);
            if (!gearBox.isEmpty() && !gearBox.equals(gearBoxId(st.gearBox))) {
                continue;
            }
            if (!displacement.isEmpty() && !displacement.equals(st.displacement)) {
                continue;
            }
            if (!years.containsKey(st.year)) {
                years.put(st.year, new ArrayList<Map<String, Object>>());
            }
            years.get(st.year).add(DealerServer.map("id", String.valueOf(st.id), "name", st.name,
                    "fullName", st.fullName(), "year", String.valueOf(st.year), "nextYear", String.valueOf(st.nextYear),
                    "makeId", String.valueOf(st.makeId), "modelId", String.valueOf(st.modelId),
                    "nowMsrp", String.format(Locale.US, "%.2f", st.msrp)));
        }
        List<Map<String, Object>> yearGroups = new ArrayList<>();
        for (Map.Entry<Integer, List<Map<String, Object>>> e : years.entrySet()) {
            yearGroups.add(DealerServer.map("groupName", e.getKey() + "款", "list", e.getValue()));
        }
        List<Map<String, Object>> gearList = new ArrayList<>();
        for (String id : gearBoxes) {
            gearList.add(DealerServer.map("id", id, "name", GEAR_BOXES[Integer.parseInt(id)]));
        }
        List<Map<String, Object>> dispList = new ArrayList<>();
        for (String d : displacements) {
            dispList.add(DealerServer.map("id", d, "name", d));
        }
        return Reply.ok(DealerServer.map("status", Reply.OK, "msg", "操作成功", "yearGroupList", yearGroups,
                "gearBoxList", gearList, "displacementList", dispList));
    }

    private static String gearBoxId(String name) {
        for (int i = 1; i < GEAR_BOXES.length; i++) {
            if (GEAR_BOXES[i].equals(name)) {
                return String.valueOf(i);
            }
        }
        return "0";
    }

    /** Makes first, then models, whose name holds the text (letters in any case). */
    private static Reply search(Req req) {
        String text = req.param("searchName", "").trim().toLowerCase(Locale.ROOT);
        if (text.isEmpty()) {
            // Nothing to look for: no list at all (the app then shows nothing).
            return Reply.ok(DealerServer.map("total", 0, "pageNo", 1, "pageCount", 0, "pageSize", 0));
        }
        boolean estimable = "1".equals(req.param("isEstimate"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Object[] make : MAKES) {
            if (((String) make[1]).toLowerCase(Locale.ROOT).contains(text)) {
                found.add(DealerServer.map("groupName", make[2], "makeId", make[0], "makeName", make[1],
                        "logoUrl", makeLogo(req, (Integer) make[0]), "modelId", 0, "name", make[1]));
            }
        }
        for (Object[] model : MODELS) {
            if (((String) model[3]).toLowerCase(Locale.ROOT).contains(text) && wanted(model, estimable)) {
                int makeId = (Integer) model[1];
                String letter = null;
                for (Object[] make : MAKES) {
                    if ((Integer) make[0] == makeId) {
                        letter = (String) make[2];
                    }
                }
                found.add(DealerServer.map("groupName", letter, "makeId", makeId, "makeName", makeName(makeId),
                        "logoUrl", makeLogo(req, makeId), "modelId", model[0], "name", model[3]));
            }
        }
        return Reply.ok(Reply.onePage(found));
    }

    static int requireInt(Req req, String name) {
        String value = req.required(name);
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new Reply.Failure(Reply.FAIL, "参数" + name + "不正确");
        }
    }
}
