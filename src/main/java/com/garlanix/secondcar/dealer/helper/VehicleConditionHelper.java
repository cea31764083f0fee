/*
 * Supplies the fixed content of a seven-section vehicle condition form and maps grade labels back
 * to display colors and score strings. A section index from 0 to 6 selects a freshly built list of
 * VehicleConditionItem options, a title and a description; all three follow the same index order
 * as the section constants. Each option bundles a grade name, criteria text, a color resource, a
 * 1-based position, the boolean false and a score string. getTextColorByName and getScoreOfItem
 * turn a stored grade name (or, for colors, a letter level) back into the same color and score the
 * option lists use.
 */
package com.garlanix.secondcar.dealer.helper;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.bean.VehicleConditionItem;
import com.garlanix.secondcar.dealer.utils.simplecache.ACache;

import java.util.ArrayList;

/**
 * Holds only static members, so every caller shares the same title and description lists.
 */
public class VehicleConditionHelper {

    /**
     * Grade labels shown to the user; GENERAL1 and GENERAL2 are two labels for the same middle
     * grade and resolve to the same color and score below.
     */
    public static final String VEHICLE_CONDITION_NAME_EXCELLENT = "优";
    public static final String VEHICLE_CONDITION_NAME_GENERAL1 = "中";
    public static final String VEHICLE_CONDITION_NAME_GENERAL2 = "一般";
    public static final String VEHICLE_CONDITION_NAME_BAD = "差";
    public static final String VEHICLE_CONDITION_NAME_POOR = "较差";

    /**
     * Letter levels are accepted only by getTextColorByName; getScoreOfItem has no case for them
     * and returns "" for A to D.
     */
    private static final String VEHICLE_CONDITION_LEVEL_A = "A";
    private static final String VEHICLE_CONDITION_LEVEL_B = "B";
    private static final String VEHICLE_CONDITION_LEVEL_C = "C";
    private static final String VEHICLE_CONDITION_LEVEL_D = "D";

    /**
     * Scores are kept as strings and passed straight into each option; the structure section uses
     * all four values in the order 5, 3, 2, 1, while the other sections use only 5, 3 and 1.
     */
    private static final String VEHICLE_CONDITION_SCORE_EXCELLENT = "5";
    private static final String VEHICLE_CONDITION_SCORE_GENERAL = "3";
    private static final String VEHICLE_CONDITION_SCORE_BAD = "1";

    private static final String VEHICLE_CONDITION_SCORE_POOR = "2";
    //车辆外观
    private static final int VEHICLE_APPEARANCE = 0;
    //车身结构
    private static final int VEHICLE_STRUCTURE = 1;
    //机舱检查
    private static final int VEHICLE_INSPECTION = 2;
    //内饰检查
    private static final int VEHICLE_INTERIOR_INSPECTION = 3;
    //底盘检查
    private static final int VEHICLE_UNDERPAN_INSPECTION = 4;
    //车辆电气
    private static final int VEHICLE_ELECTRICAL = 5;
    //火烧水泡
    private static final int VEHICLE_FIRE_BUBBLE_WATER = 6;

    /**
     * Filled once in the static block; position i in each list must line up with section constant
     * i, so adding a section means adding to both lists and to the switch in
     * getConditionItemByIndex.
     */
    private static ArrayList<String> titleList = new ArrayList<>();
    private static ArrayList<String> descriptionList = new ArrayList<>();
    /**
     * Created during class initialization from DealerApp.app, so the first access to any member of
     * this class runs this call.
     */
    private static ACache mACache = ACache.get(DealerApp.app);

    static {
        // The number prefix in each title is one more than its index, e.g. index 2 gives "3.
        // 机舱检查".
        titleList.add("1. 车辆外观");
        titleList.add("2. 车身结构");
        titleList.add("3. 机舱检查");
        titleList.add("4. 内饰检查");
        titleList.add("5. 底盘检查");
        titleList.add("6. 车辆电气");
        titleList.add("7. 火烧泡水");

        // Seven entries to match the seven titles; the last one is an empty string, so the fire
        // and water section has no description text.
        descriptionList.add("包括全部车门、发动机舱盖、行李箱盖、前后两侧翼子板、轮毂、外观装饰、前后灯外壳等。");
        descriptionList.add("包括主要结构件：前后纵梁，两侧立柱，车身底板，前后围板，车顶，减震器座；外围结构件：后翼子板，翼子板内衬，水箱框架；前后防撞梁、吸能盒、底大边等。");
        descriptionList.add("包括车辆发动机及其线路、管路、润滑、冷却系统，起动机等。");
        descriptionList.add("包括车辆室内顶棚、中控台区域、全部座椅、中央通道、方向盘、扶手箱、地毯或地胶、车内饰板等。");
        descriptionList.add("包括车辆传动系统、变速箱、悬挂系统等。");
        descriptionList.add("包括车辆照明系统、影音娱乐系统、舒适系统、安全系统、导航系统、行驶系统、辅助行驶系统等");
        descriptionList.add("");
    }

    /**
     * Builds new option objects on every call, so callers may change the returned list without
     * affecting later calls. An index outside 0 to 6, such as 7 or -1, falls to default and
     * returns the empty list created first, never null.
     */
    public static ArrayList<VehicleConditionItem> getConditionItemByIndex(int position) {
        // This empty list is the result for any position no case matches.
        ArrayList<VehicleConditionItem> mItems = new ArrayList<>();
        switch (position) {
            case VEHICLE_APPEARANCE:
                mItems = generateAppearanceList();
                break;
            case VEHICLE_STRUCTURE:
                mItems = generateStructureList();
                break;
            case VEHICLE_INSPECTION:
                mItems = generateVehicleInspectionList();
                break;
            case VEHICLE_INTERIOR_INSPECTION:
                mItems = generateInteriorInspectionList();
                break;
            case VEHICLE_UNDERPAN_INSPECTION:
                mItems = generateUnderpanInspectionceList();
                break;
            case VEHICLE_ELECTRICAL:
                mItems = generateElectricalList();
                break;
            case VEHICLE_FIRE_BUBBLE_WATER:
                mItems = generateFireBubbleWaterList();
                break;
            default:
                break;
        }
        return mItems;
    }

    /**
     * Three options, positions 1 to 3, from best to worst; the middle one uses the GENERAL1 label.
     */
    private static ArrayList<VehicleConditionItem> generateAppearanceList() {
        ArrayList<VehicleConditionItem> mItems = new ArrayList<>();
        mItems.add(new VehicleConditionItem(VEHICLE_CONDITION_NAME_EXCELLENT, "外观部件完好，无破损缺失，漆面状态与车龄相符，光泽度较好;", R.color.condition_excellent_color, 1, false, VEHICLE_CONDITION_SCORE_EXCELLENT));
        mItems.add(new VehicleConditionItem(VEHICLE_CONDITION_NAME_GENERAL1, "外观部件破损或缺失少于2处，漆面存在少量明显划痕，光泽度一般；", R.color.condition_general_color, 2, false, VEHICLE_CONDITION_SCORE_GENERAL));
        mItems.add(new VehicleConditionItem(VEHICLE_CONDITION_NAME_BAD, "外观部件破损或缺失大于3处，漆面明显划痕较多，光泽度较差；", R.color.condition_bad_color, 3, false, VEHICLE_CONDITION_SCORE_BAD));
        return mItems;
    }

    /**
     * The only section with four options and the only one using the GENERAL2 and POOR labels and
     * condition_poor_color; positions run 1 to 4 with scores 5, 3, 2, 1.
     */
    private static ArrayList<VehicleConditionItem> generateStructureList() {
        ArrayList<VehicleConditionItem> mItems = new ArrayList<>();

        mItems.add(new VehicleConditionItem(VEHICLE_CONDITION_NAME_EXCELLENT, "车身结构件无损伤及修复记录；", R.color.condition_excellent_color, 1, false, VEHICLE_CONDITION_SCORE_EXCELLENT));
        mItems.add(new VehicleConditionItem(VEHICLE_CONDITION_NAME_GENERAL2, "车辆因轻微碰撞事故，导致前、后防撞梁、吸能盒及底大边存在轻微损伤或更换修复痕迹；", R.color.condition_general_color, 2, false, VEHICLE_CONDITION_SCORE_GENERAL));
        mItems.add(new VehicleConditionItem(VEHICLE_CONDITION_NAME_POOR, "车辆因碰撞事故，导致外围结构件存在损伤或修复痕迹；", R.color.condition_poor_color, 3, false, VEHICLE_CONDITION_SCORE_POOR));
        mItems.add(new VehicleConditionItem(VEHICLE_CONDITION_NAME_BAD, "车辆因碰撞事故，导致主要构件存在损伤或修复痕迹；", R.color.condition_bad_color, 4, false, VEHICLE_CONDITION_SCORE_BAD));

        return mItems;
    }

    /**
     * Engine-bay section: the usual three grades with positions 1 to 3 and scores 5, 3, 1.
     */
    private static ArrayList<VehicleConditionItem> generateVehicleInspectionList() {
        ArrayList<VehicleConditionItem> mItems = new ArrayList<>();
        mItems.add(new VehicleConditionItem(VEHICLE_CONDITION_NAME_EXCELLENT, "机舱内部件完好，无破损缺失，发动机无渗漏、抖动、异响，舱内线路管路无泄漏，状态与车龄相符；", R.color.condition_excellent_color, 1, false, VEHICLE_CONDITION_SCORE_EXCELLENT));
        mItems.add(new VehicleConditionItem(VEHICLE_CONDITION_NAME_GENERAL1, "机舱内部件完好，无破损缺失，发动机有轻微渗漏、抖动、异响，舱内线路管路有老化情况，无需更换；", R.color.condition_general_color, 2, false, VEHICLE_CONDITION_SCORE_GENERAL));
        mItems.add(new VehicleConditionItem(VEHICLE_CONDITION_NAME_BAD, "机舱内部件，存在破损或缺失的情况，发动机有渗漏、抖动、异响、拆修情况，舱内线路管路严重老化，需更换；", R.color.condition_bad_color, 3, false, VEHICLE_CONDITION_SCORE_BAD));

        return mItems;
    }

    /**
     * Interior section with the same three-grade layout as appearance.
     */
    private static ArrayList<VehicleConditionItem> generateInteriorInspectionList() {
        ArrayList<VehicleConditionItem> mItems = new ArrayList<>();
        mItems.add(new VehicleConditionItem(VEHICLE_CONDITION_NAME_EXCELLENT, "内饰部件完好，无破损缺失，整体情况良好，无异味；", R.color.condition_excellent_color, 1, false, VEHICLE_CONDITION_SCORE_EXCELLENT));
        mItems.add(new VehicleConditionItem(VEHICLE_CONDITION_NAME_GENERAL1, "内饰部件破损缺失少于2处，整体情况一般，有轻微异味；", R.color.condition_general_color, 2, false, VEHICLE_CONDITION_SCORE_GENERAL));
        mItems.add(new VehicleConditionItem(VEHICLE_CONDITION_NAME_BAD, "内饰部件破损或缺失大于3处，整体情况较差，有严重异味；", R.color.condition_bad_color, 3, false, VEHICLE_CONDITION_SCORE_BAD));
        return mItems;
    }

    /**
     * Chassis section, again three grades with positions 1 to 3.
     */
    private static ArrayList<VehicleConditionItem> generateUnderpanInspectionceList() {
        ArrayList<VehicleConditionItem> mItems = new ArrayList<>();
        mItems.add(new VehicleConditionItem(VEHICLE_CONDITION_NAME_EXCELLENT, "底盘部件完好，无破损缺失，变速箱无渗漏、拆修、异响、故障，减震器无渗漏、异响；", R.color.condition_excellent_color, 1, false, VEHICLE_CONDITION_SCORE_EXCELLENT));
        mItems.add(new VehicleConditionItem(VEHICLE_CONDITION_NAME_GENERAL1, "底盘部件完好，无破损缺失，变速箱存在轻微渗漏、异响，无拆修、故障，减震器工作状态良好；", R.color.condition_general_color, 2, false, VEHICLE_CONDITION_SCORE_GENERAL));
        mItems.add(new VehicleConditionItem(VEHICLE_CONDITION_NAME_BAD, "底盘部件存在破损缺失情况，变速箱存在渗漏、异响，有拆修，有故障未排除，减震器有渗漏、故障情况；", R.color.condition_bad_color, 3, false, VEHICLE_CONDITION_SCORE_BAD));

        return mItems;
    }

    /**
     * Electrical section; its worst grade covers faults in the driving and safety systems.
     */
    private static ArrayList<VehicleConditionItem> generateElectricalList() {
        ArrayList<VehicleConditionItem> mItems = new ArrayList<>();
        mItems.add(new VehicleConditionItem(VEHICLE_CONDITION_NAME_EXCELLENT, "全车电气部件完好，无破损缺失，无故障；", R.color.condition_excellent_color, 1, false, VEHICLE_CONDITION_SCORE_EXCELLENT));
        mItems.add(new VehicleConditionItem(VEHICLE_CONDITION_NAME_GENERAL1, "行驶系统与安全系统电气部件完好无故障，影音娱乐系统、舒适系统电气部件部分存在故障；", R.color.condition_general_color, 2, false, VEHICLE_CONDITION_SCORE_GENERAL));
        mItems.add(new VehicleConditionItem(VEHICLE_CONDITION_NAME_BAD, "行驶系统与安全系统电气部件存在故障，需进行修复；", R.color.condition_bad_color, 3, false, VEHICLE_CONDITION_SCORE_BAD));

        return mItems;
    }

    /**
     * Fire and water section has only two outcomes, so the bad option takes position 2 rather than
     * 3.
     */
    private static ArrayList<VehicleConditionItem> generateFireBubbleWaterList() {
        ArrayList<VehicleConditionItem> mItems = new ArrayList<>();
        mItems.add(new VehicleConditionItem(VEHICLE_CONDITION_NAME_EXCELLENT, "车辆无火烧、泡水历史；", R.color.condition_excellent_color, 1, false, VEHICLE_CONDITION_SCORE_EXCELLENT));
        mItems.add(new VehicleConditionItem(VEHICLE_CONDITION_NAME_BAD, "车辆有火烧、泡水历史；", R.color.condition_bad_color, 2, false, VEHICLE_CONDITION_SCORE_BAD));
        return mItems;
    }

    /**
     * Accepts either a grade label or a letter level and returns a hex color string. Example: "一般"
     * and "B" both reach the case group with GENERAL2 and give "#F5B243". Any unmatched string
     * returns "", and a null argument throws NullPointerException because a switch on a String
     * dereferences it.
     */
    public static String getTextColorByName(String level) {
        String color = "";
        switch (level) {
            case VEHICLE_CONDITION_NAME_EXCELLENT:
            case VEHICLE_CONDITION_LEVEL_A:
                color = "#8BD43A";
                break;
            case VEHICLE_CONDITION_NAME_GENERAL1:
            case VEHICLE_CONDITION_NAME_GENERAL2:
            case VEHICLE_CONDITION_LEVEL_B:
                color = "#F5B243";
                break;
            case VEHICLE_CONDITION_NAME_POOR:
            case VEHICLE_CONDITION_LEVEL_C:
                color = "#F57B43";
                break;
            case VEHICLE_CONDITION_NAME_BAD:
            case VEHICLE_CONDITION_LEVEL_D:
                color = "#F44258";
                break;
        }
        return color;
    }

    /**
     * Maps only grade labels to scores, e.g. "较差" gives "2" and "中" gives "3"; letter levels and
     * unknown strings give "", and null throws NullPointerException as in getTextColorByName.
     */
    public static String getScoreOfItem(String level) {
        String score = "";
        switch (level) {
            case VEHICLE_CONDITION_NAME_EXCELLENT:
                score = VEHICLE_CONDITION_SCORE_EXCELLENT;
                break;
            case VEHICLE_CONDITION_NAME_GENERAL1:
            case VEHICLE_CONDITION_NAME_GENERAL2:
                score = VEHICLE_CONDITION_SCORE_GENERAL;
                break;
            case VEHICLE_CONDITION_NAME_POOR:
                score = VEHICLE_CONDITION_SCORE_POOR;
                break;
            case VEHICLE_CONDITION_NAME_BAD:
                score = VEHICLE_CONDITION_SCORE_BAD;
                break;
        }
        return score;
    }

    /**
     * Unlike getConditionItemByIndex, an index outside 0 to 6 is not absorbed here: ArrayList.get
     * throws IndexOutOfBoundsException.
     */
    public static String getTitleByIndex(int position) {
        return titleList.get(position);
    }

    /**
     * Index 6 returns the empty description; other out-of-range indexes throw
     * IndexOutOfBoundsException just like getTitleByIndex.
     */
    public static String getDescriptionByIndex(int position) {
        return descriptionList.get(position);
    }
}
