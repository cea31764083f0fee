/*
 * Plain stand-in for the dealer's servers (not the real service): provinces and cities.
 */
package com.garlanix.secondcar.dealer.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Area paths (job A4): province groups (with the "#" all-country row and the "hot" cities), the
 * cities of a province, the city of a located name, and all cities grouped by letter. The fields
 * are the JSON names of bean/common BaseSelectBean (areaId, areaName, groupName, ...).
 * A small fixed table: city ids are province id * 100 + n, so Beijing is 201 (Constant.DEFAULT_CITYID).
 */
final class AreaPaths {

    /** province id, name, letter, plate prefix; then per city: id, name, letter, plate letter, hot. */
    private static final Object[][] TABLE = {
            {1, "安徽", "A", "皖", new Object[][]{{101, "合肥", "H", "A", 0}, {102, "芜湖", "W", "B", 0}}},
            {2, "北京", "B", "京", new Object[][]{{201, "北京", "B", "A", 1}}},
            {27, "重庆", "C", "渝", new Object[][]{{2701, "重庆", "C", "A", 1}}},
            {5, "福建", "F", "闽", new Object[][]{{501, "福州", "F", "A", 0}, {502, "厦门", "X", "D", 0}}},
            {10, "广东", "G", "粤", new Object[][]{{1001, "广州", "G", "A", 1}, {1002, "深圳", "S", "B", 1},
                    {1003, "东莞", "D", "S", 0}, {1004, "佛山", "F", "E", 0}}},
            {12, "河北", "H", "冀", new Object[][]{{1201, "石家庄", "S", "A", 0}, {1202, "唐山", "T", "B", 0},
                    {1203, "保定", "B", "F", 0}}},
            {14, "河南", "H", "豫", new Object[][]{{1401, "郑州", "Z", "A", 0}, {1402, "洛阳", "L", "C", 0}}},
            {16, "湖北", "H", "鄂", new Object[][]{{1601, "武汉", "W", "A", 1}, {1602, "宜昌", "Y", "E", 0}}},
            {17, "江苏", "J", "苏", new Object[][]{{1701, "南京", "N", "A", 1}, {1702, "无锡", "W", "B", 0},
                    {1703, "苏州", "S", "E", 0}}},
            {19, "辽宁", "L", "辽", new Object[][]{{1901, "沈阳", "S", "A", 0}, {1902, "大连", "D", "B", 0}}},
            {22, "山东", "S", "鲁", new Object[][]{{2201, "济南", "J", "A", 0}, {2202, "青岛", "Q", "B", 0}}},
            {23, "陕西", "S", "陕", new Object[][]{{2301, "西安", "X", "A", 1}}},
            {24, "上海", "S", "沪", new Object[][]{{2401, "上海", "S", "A", 1}}},
            {25, "四川", "S", "川", new Object[][]{{2501, "成都", "C", "A", 1}, {2502, "绵阳", "M", "B", 0}}},
            {3, "天津", "T", "津", new Object[][]{{301, "天津", "T", "A", 1}}},
            {30, "浙江", "Z", "浙", new Object[][]{{3001, "杭州", "H", "A", 1}, {3002, "宁波", "N", "B", 0},
                    {3003, "温州", "W", "C", 0}}},
    };

    private AreaPaths() {
    }

    static void install(DealerServer s) {
        s.on("/area/getProvinceGroupList", req -> Reply.ok(Reply.onePage(provinceGroups())));
        s.on("/area/getCityListByProvId", AreaPaths::citiesOfProvince);
        s.on("/area/getAreaCityByCityName", AreaPaths::cityByName);
        s.on("/area/getCityGroupList", req -> Reply.ok(Reply.onePage(cityGroups(true))));
        s.on("/area/getSpecifyCityGroupList", req -> Reply.ok(Reply.onePage(cityGroups(false))));
        // The cities of the extended-warranty city choice (SelectCity2Activity from the set meals),
        // a plain list led by the hot group.
        s.on("/policyOrder/getCityList", req -> Reply.ok(cityGroups(true)));
    }

    /** The city's name, or null when the id is not a city. */
    static String cityName(int cityId) {
        Map<String, Object> city = city(cityId);
        return city == null ? null : (String) city.get("areaName");
    }

    /** The city with that id as JSON fields, or null. */
    static Map<String, Object> city(int cityId) {
        for (Map<String, Object> c : allCities()) {
            if (((Integer) c.get("areaId")) == cityId) {
                return c;
            }
        }
        return null;
    }

    static List<Map<String, Object>> allCities() {
        List<Map<String, Object>> result = new ArrayList<>();
        int order = 0;
        for (Object[] p : TABLE) {
            for (Object[] c : (Object[][]) p[4]) {
                result.add(DealerServer.map(
                        "areaId", c[0], "areaName", c[1], "groupName", c[2], "parentAreaId", p[0],
                        "isHotCity", c[4], "orderIndex", ++order, "shortName", p[3], "shortCode", c[3],
                        "standard", "国六", "mark", "", "type", 2));
            }
        }
        return result;
    }

    private static Map<String, Object> province(Object[] p, int order) {
        return DealerServer.map(
                "areaId", p[0], "areaName", p[1], "groupName", p[2], "parentAreaId", 0, "isHotCity", 0,
                "orderIndex", order, "shortName", p[3], "standard", "国六", "mark", "", "type", 1,
                "cityCount", ((Object[][]) p[4]).length);
    }

    private static List<Map<String, Object>> hotCities(String groupName) {
        List<Map<String, Object>> hot = new ArrayList<>();
        for (Map<String, Object> c : allCities()) {
            if (((Integer) c.get("isHotCity")) == 1) {
                Map<String, Object> copy = DealerServer.map();
                copy.putAll(c);
                copy.put("groupName", groupName);
                hot.add(copy);
            }
        }
        return hot;
    }

    /** "#" (all country), "hot", then the provinces by letter. */
    static List<Map<String, Object>> provinceGroups() {
        List<Map<String, Object>> groups = new ArrayList<>();
        List<Object> allCountry = new ArrayList<>();
        allCountry.add(DealerServer.map("areaId", 0, "areaName", "全国", "groupName", "#", "cityCount", 0));
        groups.add(DealerServer.map("groupName", "#", "list", allCountry));
        groups.add(DealerServer.map("groupName", "hot", "list", hotCities("hot")));
        Map<String, List<Object>> byLetter = new TreeMap<>();
        int order = 0;
        for (Object[] p : TABLE) {
            String letter = (String) p[2];
            if (!byLetter.containsKey(letter)) {
                byLetter.put(letter, new ArrayList<>());
            }
            byLetter.get(letter).add(province(p, ++order));
        }
        for (Map.Entry<String, List<Object>> e : byLetter.entrySet()) {
            groups.add(DealerServer.map("groupName", e.getKey(), "list", e.getValue()));
        }
        return groups;
    }

    /** Cities grouped by letter, led by the "hot" group when asked. */
    static List<Map<String, Object>> cityGroups(boolean withHot) {
        List<Map<String, Object>> groups = new ArrayList<>();
        if (withHot) {
            groups.add(DealerServer.map("groupName", "hot", "list", hotCities("hot")));
        }
        Map<String, List<Object>> byLetter = new TreeMap<>();
        for (Map<String, Object> c : allCities()) {
            String letter = (String) c.get("groupName");
            if (!byLetter.containsKey(letter)) {
                byLetter.put(letter, new ArrayList<>());
            }
            byLetter.get(letter).add(c);
        }
        for (Map.Entry<String, List<Object>> e : byLetter.entrySet()) {
            groups.add(DealerServer.map("groupName", e.getKey(), "list", e.getValue()));
        }
        return groups;
    }

    /** areaId is a province id (or a city id, which stands for its province). */
    private static Reply citiesOfProvince(Req req) {
        int areaId = req.intParam("areaId", -1);
        Map<String, Object> asCity = city(areaId);
        if (asCity != null) {
            areaId = (Integer) asCity.get("parentAreaId");
        }
        for (Object[] p : TABLE) {
            if ((Integer) p[0] == areaId) {
                List<Object> cities = new ArrayList<>();
                for (Map<String, Object> c : allCities()) {
                    if (((Integer) c.get("parentAreaId")) == areaId) {
                        cities.add(c);
                    }
                }
                return Reply.ok(DealerServer.map("groupName", p[2], "list", cities));
            }
        }
        return Reply.fail("省份不存在");
    }

    /** A located name such as "北京市" or "杭州" to its city. */
    private static Reply cityByName(Req req) {
        String name = req.required("cityName");
        if (name.endsWith("市")) {
            name = name.substring(0, name.length() - 1);
        }
        for (Map<String, Object> c : allCities()) {
            if (name.equals(c.get("areaName"))) {
                return Reply.ok(c);
            }
        }
        return Reply.fail("暂未开通该城市");
    }
}
