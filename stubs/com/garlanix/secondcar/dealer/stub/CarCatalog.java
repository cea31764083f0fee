/*
 * Plain stand-in for the dealer's servers (not the real service): the small car catalogue behind
 * the query tools, VIN decoding, and the cars the stand-in "knows" by plate.
 */
package com.garlanix.secondcar.dealer.stub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * A VIN is decoded as the real services do it: the maker from its WMI (characters 1-3), the model
 * year from character 10, the engine from character 8; a VIN whose maker is not in the catalogue
 * is unknown. Styles of one model that share the engine code cannot be told apart by the VIN, so
 * the decoder hands back all of them (the app then lets the dealer pick by configuration). Plates
 * have no registry here: the car behind a plate is derived from the plate itself, the same plate
 * always giving the same car.
 */
public final class CarCatalog {

    /** One style of the catalogue. */
    public static final class Style {
        public final String wmi;
        public final int makeId;
        public final String makeName;
        public final int modelId;
        public final String modelName;
        public final int styleId;
        public final String styleName;
        public final char engineCode;
        public final String emission;
        public final String gearBox;
        public final String guidePrice;
        public final List<String> configs;

        Style(String wmi, int makeId, String makeName, int modelId, String modelName, int styleId, String styleName,
              char engineCode, String emission, String gearBox, String guidePrice, String... configs) {
            this.wmi = wmi;
            this.makeId = makeId;
            this.makeName = makeName;
            this.modelId = modelId;
            this.modelName = modelName;
            this.styleId = styleId;
            this.styleName = styleName;
            this.engineCode = engineCode;
            this.emission = emission;
            this.gearBox = gearBox;
            this.guidePrice = guidePrice;
            this.configs = Collections.unmodifiableList(Arrays.asList(configs));
        }

        /** "上汽大众 朗逸 2018款 1.5L 自动舒适版". */
        public String fullName(int year) {
            return makeName + " " + modelName + " " + year + "款 " + styleName;
        }

        /** The StyleBean (VinQueryBean.StyleBean) of this style for a VIN of that model year. */
        public Map<String, Object> toBean(String vin, int year) {
            Map<String, Object> m = DealerServer.map(
                    "makeId", makeId, "makeName", makeName,
                    "modelId", modelId, "modelName", modelName,
                    "styleId", styleId, "styleName", styleName,
                    "styleYear", String.valueOf(year), "nextYear", year + 1,
                    "styleFullName", fullName(year),
                    "styleYeaerCarstyle", year,
                    "vin", vin,
                    "guidePrice", guidePrice, "b2cPrice", guidePrice,
                    "emission", emission,
                    "environmentStandard", year >= 2019 ? "国6" : "国5",
                    "config", new ArrayList<>(configs));
            return m;
        }
    }

    private static final List<Style> STYLES = Arrays.asList(
            new Style("LSV", 36, "上汽大众", 3001, "朗逸", 300101, "1.5L 手动风尚版", 'A', "1.5L", "手动", "9.99",
                    "手动空调", "卤素大灯", "定速巡航"),
            new Style("LSV", 36, "上汽大众", 3001, "朗逸", 300102, "1.5L 自动舒适版", 'A', "1.5L", "自动", "11.69",
                    "自动空调", "卤素大灯", "定速巡航", "倒车雷达"),
            new Style("LSV", 36, "上汽大众", 3001, "朗逸", 300103, "1.4T DSG豪华版", 'C', "1.4T", "自动", "14.59",
                    "自动空调", "LED大灯", "定速巡航", "倒车雷达", "电动天窗"),
            new Style("LFV", 37, "一汽-大众", 3002, "速腾", 300201, "1.2T 手动时尚型", 'B', "1.2T", "手动", "12.79",
                    "手动空调", "卤素大灯"),
            new Style("LFV", 37, "一汽-大众", 3002, "速腾", 300202, "1.2T 自动时尚型", 'B', "1.2T", "自动", "13.89",
                    "自动空调", "卤素大灯", "倒车雷达"),
            new Style("LFV", 37, "一汽-大众", 3002, "速腾", 300203, "1.4T 280TSI 舒适型", 'D', "1.4T", "自动", "15.59",
                    "自动空调", "LED大灯", "倒车雷达", "电动天窗"),
            new Style("LSG", 38, "上汽通用别克", 3003, "英朗", 300301, "1.5L 自动精英型", 'F', "1.5L", "自动", "12.39",
                    "自动空调", "倒车雷达"),
            new Style("LSG", 38, "上汽通用别克", 3003, "英朗", 300302, "1.4T 自动豪华型", '5', "1.4T", "自动", "14.19",
                    "自动空调", "倒车雷达", "电动天窗", "倒车影像"),
            new Style("LBV", 39, "华晨宝马", 3004, "3系", 300401, "320Li 时尚型", '1', "2.0T", "自动", "31.39",
                    "自动空调", "LED大灯", "倒车影像"),
            new Style("LBV", 39, "华晨宝马", 3004, "3系", 300402, "325Li M运动套装", '5', "2.0T", "自动", "36.99",
                    "自动空调", "LED大灯", "倒车影像", "电动天窗", "运动座椅"),
            new Style("LHG", 40, "广汽本田", 3005, "雅阁", 300501, "1.5T 230TURBO 舒适版", '4', "1.5T", "自动", "17.98",
                    "自动空调", "LED大灯", "倒车影像"),
            new Style("LGB", 41, "东风日产", 3006, "轩逸", 300601, "1.6L XE CVT舒适版", '1', "1.6L", "自动", "11.30",
                    "自动空调", "倒车雷达"),
            new Style("LS5", 42, "长安汽车", 3007, "逸动", 300701, "1.6L 手动精英型", 'A', "1.6L", "手动", "7.49",
                    "手动空调", "倒车雷达"));

    private static final String YEAR_CODES = "ABCDEFGHJKLMNPRSTVWXY";
    private static final int[] WEIGHTS = {8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8, 7, 6, 5, 4, 3, 2};
    private static final String SURNAMES = "王李张刘陈杨黄赵吴周徐孙马朱胡郭何高林罗";

    private CarCatalog() {
    }

    public static List<Style> styles() {
        return STYLES;
    }

    /** True when the VIN is well formed and its check digit (character 9) is right. */
    public static boolean validVin(String vin) {
        if (vin == null || vin.length() != 17) {
            return false;
        }
        String v = vin.toUpperCase(Locale.US);
        Character check = checkDigit(v);
        return check != null && v.charAt(8) == check;
    }

    /** The check digit a VIN must carry at character 9, or null when a character is not allowed. */
    static Character checkDigit(String vin) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            int value = value(vin.charAt(i));
            if (value < 0) {
                return null;
            }
            sum += value * WEIGHTS[i];
        }
        int r = sum % 11;
        return r == 10 ? 'X' : (char) ('0' + r);
    }

    private static int value(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        int i = "ABCDEFGH".indexOf(c);
        if (i >= 0) {
            return i + 1;
        }
        i = "JKLMN".indexOf(c);
        if (i >= 0) {
            return i + 1;
        }
        if (c == 'P') {
            return 7;
        }
        if (c == 'R') {
            return 9;
        }
        i = "STUVWXYZ".indexOf(c);
        return i >= 0 ? i + 2 : -1;
    }

    /** The model year character 10 of a VIN stands for (2001-2030), or 0. */
    public static int year(String vin) {
        char c = Character.toUpperCase(vin.charAt(9));
        if (c >= '1' && c <= '9') {
            return 2000 + (c - '0');
        }
        int i = YEAR_CODES.indexOf(c);
        return i < 0 ? 0 : 2010 + i;
    }

    /**
     * The styles a VIN may be: empty when the VIN is invalid or its maker unknown; one style when
     * the engine code names one; else every style of the maker's model with that engine code (or
     * all of them when none has it).
     */
    public static List<Style> decode(String vin) {
        List<Style> result = new ArrayList<>();
        if (!validVin(vin) || year(vin) == 0) {
            return result;
        }
        String v = vin.toUpperCase(Locale.US);
        List<Style> maker = new ArrayList<>();
        for (Style s : STYLES) {
            if (s.wmi.equals(v.substring(0, 3))) {
                maker.add(s);
            }
        }
        for (Style s : maker) {
            if (s.engineCode == v.charAt(7)) {
                result.add(s);
            }
        }
        return result.isEmpty() ? maker : result;
    }

    /** A generator that gives the same values for the same key. */
    public static Random random(String key) {
        return new Random(key == null ? 0 : key.toUpperCase(Locale.US).hashCode());
    }

    /** The car behind a plate: its style, model year, VIN, engine number and owner (masked). */
    public static final class PlateCar {
        public final String plate;
        public final Style style;
        public final int year;
        public final String vin;
        public final String engineNo;
        public final String owner;
        public final String registerDate;

        PlateCar(String plate, Style style, int year, String vin, String engineNo, String owner, String registerDate) {
            this.plate = plate;
            this.style = style;
            this.year = year;
            this.vin = vin;
            this.engineNo = engineNo;
            this.owner = owner;
            this.registerDate = registerDate;
        }
    }

    public static PlateCar byPlate(String plate) {
        Random r = random(plate);
        Style style = STYLES.get(r.nextInt(STYLES.size()));
        int year = 2012 + r.nextInt(8);
        String vin = makeVin(style, year, r);
        String engineNo = String.format(Locale.US, "%c%c%06d", (char) ('A' + r.nextInt(8)), style.engineCode, r.nextInt(1000000));
        String owner = SURNAMES.charAt(r.nextInt(SURNAMES.length())) + "**";
        String registerDate = String.format(Locale.US, "%d-%02d-%02d", year, 1 + r.nextInt(12), 1 + r.nextInt(28));
        return new PlateCar(plate, style, year, vin, engineNo, owner, registerDate);
    }

    /** A valid VIN of that style and model year. */
    static String makeVin(Style style, int year, Random r) {
        StringBuilder sb = new StringBuilder(style.wmi);
        String letters = "ABCDEFGHJKLMNPRSTUVWXYZ0123456789";
        for (int i = 0; i < 4; i++) {
            sb.append(letters.charAt(r.nextInt(letters.length())));
        }
        sb.append(style.engineCode);
        sb.append('0');
        sb.append(year < 2010 ? (char) ('0' + year - 2000) : YEAR_CODES.charAt(year - 2010));
        sb.append(letters.charAt(r.nextInt(23)));
        sb.append(String.format(Locale.US, "%06d", r.nextInt(1000000)));
        String v = sb.toString();
        return v.substring(0, 8) + checkDigit(v) + v.substring(9);
    }
}
