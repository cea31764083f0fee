/*
 * Plain stand-in for the dealer's market-stock service (not the real one): the used cars on sale
 * per city and model, as the on-sale inventory tool reads them.
 */
package com.garlanix.secondcar.dealer.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The market has no feed here: the listings of one model in one city are derived from the city and
 * model ids (the same ids always give the same market). A model is sold in the displacement and
 * gearbox versions of its styles in the car chooser's catalogue (CarStylePaths), a car first
 * registered (2016-2019) in its style's model year or the next. Paths, all free:
 * <ul>
 * <li>/freeTool/getOnSaleStock (cityId, modelId): SaleStockBean - cars on sale in the city and in the
 * country, the city's stock per version (modelStock) and the cities ranked by cars on sale
 * (modelRanking).</li>
 * <li>/freeTool/getStockSaleInfo (cityId, modelId, gearBox, displancement): per registration year.</li>
 * <li>/freeTool/getOnSale (... , year): the listings of that year, per style (SaleDetailBean).</li>
 * <li>/freeTool/getStockTopTen (cityId): the ten models with most cars on sale in the city.</li>
 * </ul>
 * "stock" is the 30-day stock: the cars on sale now plus those sold in the last 30 days.
 */
final class StockPaths {

    private static final int FIRST_YEAR = 2016;
    private static final int LAST_YEAR = 2019;
    private static final String[] SOURCES = {"瓜子二手车", "优信二手车", "人人车", "58同城", "二手车之家"};

    private StockPaths() {
    }

    static void install(DealerServer s) {
        s.on("/freeTool/getOnSaleStock", StockPaths::onSaleStock);
        s.on("/freeTool/getStockSaleInfo", StockPaths::stockSaleInfo);
        s.on("/freeTool/getOnSale", StockPaths::onSale);
        s.on("/freeTool/getStockTopTen", StockPaths::topTen);
    }

    /** One version of a model: displacement and gearbox, and the styles sold in it. */
    private static final class Version {
        final String displacement;
        final String gearBox;
        final List<CarStylePaths.Style> styles = new ArrayList<>();

        Version(String displacement, String gearBox) {
            this.displacement = displacement;
            this.gearBox = gearBox;
        }
    }

    private static String modelName(int modelId) {
        return CarStylePaths.styles(modelId).get(0).modelName;
    }

    private static List<Version> versions(int modelId) {
        List<Version> list = new ArrayList<>();
        for (CarStylePaths.Style s : CarStylePaths.styles(modelId)) {
            Version v = null;
            for (Version existing : list) {
                if (existing.displacement.equals(s.displacement) && existing.gearBox.equals(s.gearBox)) {
                    v = existing;
                }
            }
            if (v == null) {
                v = new Version(s.displacement, s.gearBox);
                list.add(v);
            }
            v.styles.add(s);
        }
        return list;
    }

    /** The version's styles a car first registered in that year can be: of that model year or the one before. */
    private static List<CarStylePaths.Style> styles(Version v, int year) {
        List<CarStylePaths.Style> list = new ArrayList<>();
        for (CarStylePaths.Style s : v.styles) {
            if (s.year == year || s.nextYear == year) {
                list.add(s);
            }
        }
        return list;
    }

    private static Version version(int modelId, String displacement, String gearBox) {
        for (Version v : versions(modelId)) {
            if (v.displacement.equals(displacement) && v.gearBox.equals(gearBox)) {
                return v;
            }
        }
        return null;
    }

    /** Cars on sale and sold in 30 days: {onSale, soldIn30Days} of one version and year in a city. */
    private static int[] count(int cityId, int modelId, Version v, int year) {
        if (styles(v, year).isEmpty()) {
            return new int[]{0, 0};
        }
        Random r = CarCatalog.random(cityId + "/" + modelId + "/" + v.displacement + v.gearBox + "/" + year);
        int onSale = r.nextInt(4) == 0 ? 0 : 1 + r.nextInt(5);
        return new int[]{onSale, r.nextInt(3)};
    }

    private static int[] total(int cityId, int modelId) {
        int onSale = 0;
        int sold = 0;
        for (Version v : versions(modelId)) {
            for (int year = FIRST_YEAR; year <= LAST_YEAR; year++) {
                int[] c = count(cityId, modelId, v, year);
                onSale += c[0];
                sold += c[1];
            }
        }
        return new int[]{onSale, sold};
    }

    private static int cityId(Req req) {
        int id = req.intParam("cityId", -1);
        if (AreaPaths.cityName(id) == null) {
            throw new Reply.Failure(Reply.FAIL, "城市不存在");
        }
        return id;
    }

    private static int modelId(Req req) {
        int id = req.intParam("modelId", -1);
        if (id <= 0) {
            throw new Reply.Failure(Reply.FAIL, "请选择车系");
        }
        if (CarStylePaths.styles(id).isEmpty()) {
            throw new Reply.Failure(Reply.FAIL, "车系不存在");
        }
        return id;
    }

    private static Reply onSaleStock(Req req) {
        int cityId = cityId(req);
        int modelId = modelId(req);
        String cityName = AreaPaths.cityName(cityId);
        List<Map<String, Object>> modelStock = new ArrayList<>();
        int cityOnSale = 0;
        for (Version v : versions(modelId)) {
            int onSale = 0;
            int sold = 0;
            for (int year = FIRST_YEAR; year <= LAST_YEAR; year++) {
                int[] c = count(cityId, modelId, v, year);
                onSale += c[0];
                sold += c[1];
            }
            cityOnSale += onSale;
            if (onSale + sold > 0) {
                modelStock.add(DealerServer.map("modelId", modelId, "modelName", modelName(modelId),
                        "cityId", cityId, "cityName", cityName, "displacement", v.displacement, "gearBox", v.gearBox,
                        "onSale", onSale, "stock", onSale + sold));
            }
        }
        List<Map<String, Object>> ranking = new ArrayList<>();
        int allOnSale = 0;
        for (Map<String, Object> city : AreaPaths.allCities()) {
            int id = (Integer) city.get("areaId");
            int[] t = total(id, modelId);
            allOnSale += t[0];
            ranking.add(DealerServer.map("modelId", modelId, "modelName", modelName(modelId), "cityId", id,
                    "cityName", city.get("areaName"), "onSale", t[0], "stock", t[0] + t[1]));
        }
        Collections.sort(ranking, (a, b) -> (Integer) b.get("onSale") - (Integer) a.get("onSale"));
        return Reply.ok(DealerServer.map("cityOnSale", cityOnSale, "allOnSale", allOnSale,
                "modelStock", modelStock, "modelRanking", ranking.subList(0, Math.min(10, ranking.size()))));
    }

    private static Version requireVersion(Req req, int modelId) {
        Version v = version(modelId, req.param("displancement", ""), req.param("gearBox", ""));
        if (v == null) {
            throw new Reply.Failure(Reply.FAIL, "该车系没有此排量和变速箱");
        }
        return v;
    }

    private static Reply stockSaleInfo(Req req) {
        int cityId = cityId(req);
        int modelId = modelId(req);
        Version v = requireVersion(req, modelId);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int year = LAST_YEAR; year >= FIRST_YEAR; year--) {
            int[] c = count(cityId, modelId, v, year);
            if (c[0] + c[1] == 0) {
                continue;
            }
            list.add(DealerServer.map("modelId", String.valueOf(modelId), "modelName", modelName(modelId),
                    "cityId", String.valueOf(cityId), "cityName", AreaPaths.cityName(cityId),
                    "buyCarYear", String.valueOf(year), "gearBox", v.gearBox, "displacement", v.displacement,
                    "onSale", c[0], "stock", c[0] + c[1]));
        }
        return Reply.ok(list);
    }

    private static Reply onSale(Req req) {
        int cityId = cityId(req);
        int modelId = modelId(req);
        Version v = requireVersion(req, modelId);
        int year = req.intParam("year", -1);
        if (year < FIRST_YEAR || year > LAST_YEAR) {
            return Reply.ok(new ArrayList<>());
        }
        int onSale = count(cityId, modelId, v, year)[0];
        Random r = CarCatalog.random("listings/" + cityId + "/" + modelId + "/" + v.displacement + v.gearBox + "/" + year);
        List<CarStylePaths.Style> styles = styles(v, year);
        Map<Integer, List<Map<String, Object>>> byStyle = new LinkedHashMap<>();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        for (int i = 0; i < onSale; i++) {
            CarStylePaths.Style style = styles.get(r.nextInt(styles.size()));
            double age = 2020 - year;
            double price = style.msrp * Math.pow(0.85, age) * (0.9 + r.nextInt(20) / 100.0);
            Map<String, Object> listing = DealerServer.map(
                    "modelId", modelId, "cityId", cityId, "cityName", AreaPaths.cityName(cityId),
                    "trimId", String.valueOf(style.id), "styleName", style.name,
                    "displacement", v.displacement, "gearBox", v.gearBox,
                    "buyCarDate", String.format(Locale.US, "%d-%02d-01", year, 1 + r.nextInt(12)),
                    "mileage", String.format(Locale.US, "%.1f", age * (0.8 + r.nextInt(10) / 10.0)),
                    "listingPrice", String.format(Locale.US, "%.2f万", price),
                    "newCarPrice", String.format(Locale.US, "%.2f万", style.msrp),
                    "sourceWeb", SOURCES[r.nextInt(SOURCES.length)],
                    "publishDate", day.format(new Date(System.currentTimeMillis() - r.nextInt(30) * 86_400_000L)));
            List<Map<String, Object>> list = byStyle.get(style.id);
            if (list == null) {
                list = new ArrayList<>();
                byStyle.put(style.id, list);
            }
            list.add(listing);
        }
        List<Map<String, Object>> result = new ArrayList<>();
        for (CarStylePaths.Style style : styles) {
            List<Map<String, Object>> list = byStyle.get(style.id);
            if (list != null) {
                result.add(DealerServer.map("styleName", style.name, "trimId", style.id, "list", list));
            }
        }
        return Reply.ok(result);
    }

    private static Reply topTen(Req req) {
        int cityId = cityId(req);
        List<Map<String, Object>> list = new ArrayList<>();
        Set<Integer> modelIds = new LinkedHashSet<>();
        for (CarStylePaths.Style s : CarStylePaths.allStyles()) {
            modelIds.add(s.modelId);
        }
        for (int modelId : modelIds) {
            int[] t = total(cityId, modelId);
            list.add(DealerServer.map("modelId", String.valueOf(modelId), "modelName", modelName(modelId),
                    "cityId", String.valueOf(cityId), "cityName", AreaPaths.cityName(cityId),
                    "onSale", t[0], "stock", t[0] + t[1]));
        }
        Collections.sort(list, (a, b) -> (Integer) b.get("onSale") - (Integer) a.get("onSale"));
        return Reply.ok(list.subList(0, Math.min(10, list.size())));
    }
}
