/*
 * Defines bit flags that set up a city picker: high bits choose display styles (hot cities, single
 * "all" style, whole-country entry, check-all in multi-select, first-letter names) and low bits
 * choose the mode (preview, single, multiple). The static getters build common combinations by
 * OR-ing style bits with a mode bit. The instance methods each test one bit of a combined value,
 * so several styles can be active at once. isZhiXiaShi checks a name against a fixed list of four
 * cities.
 */
package com.garlanix.secondcar.dealer.helper;

import android.text.TextUtils;

public class SelectCityHelper {

    // 选城市包含热门城市模式。
    public static final int FLAG_STYLE_CHOICE_HOT = 0x08000000;
    // 选城市根据热门城市显示单选样式。
    public static final int FLAG_STYLE_SINGLE_All = 0x04000000;
    // 选城市是否包含全国显示。
    public static final int FLAG_STYLE_ALL_COUNTRY = 0x10000000;
    // 选城市多选时是否包含全选样式。
    public static final int FLAG_STYLE_MULTIPLE_CHECKALL = 0x20000000;
    // 是否显示名首字母。
    public static final int FLAG_STYLE_SHORTNAME = 0x40000000;

    /* 选城市模式。*/
    public static final int FLAG_MODE_PREVIEW = 0x00000001;
    public static final int FLAG_MODE_CHOICE_SINGLE = 0x00000002;
    public static final int FLAG_MODE_CHOICE_MULTIPLE = 0x00000004;

    /**
     * Gives 0x20000000 | 0x00000004 = 0x20000004: multiple choice with check-all.
     */
    public static int getFlagStyleMultipleCheckall() {
        return FLAG_STYLE_MULTIPLE_CHECKALL | FLAG_MODE_CHOICE_MULTIPLE;
    };

    /**
     * Multiple mode with no style bits, so isShowMultipleCheckall returns false for it.
     */
    public static int getFlagModeChoiceMultipleCheckallNone() {
        return FLAG_MODE_CHOICE_MULTIPLE;
    }

    public static final int getFlagModeChoiceSingleShortName() {
        return FLAG_STYLE_SHORTNAME | FLAG_MODE_CHOICE_SINGLE;
    }

    public static final int getFlagModeChoiceSingleShortNameNone() {
        return FLAG_MODE_CHOICE_SINGLE;
    }

    /**
     * The default single mode carries the short-name bit: 0x40000002.
     */
    public static int getFlagModeChoiceSingle() {
        return getFlagModeChoiceSingleShortName();
    }

    @SuppressWarnings("unused")
    public static int getFlagModeChoiceMultiple() {
        // The default multiple mode carries the check-all bit.
        return getFlagStyleMultipleCheckall();
    }

    @SuppressWarnings("unused")
    public static int getFlagModePreview() {
        return FLAG_MODE_PREVIEW;
    }

    /**
     * Each test masks one bit. For example, isShowHot(0x08000002) is true and isChoiceSingle on
     * the same value is also true.
     */
    public boolean isShowHot(int select_city_flags) {
        return (select_city_flags & FLAG_STYLE_CHOICE_HOT) != 0;
    }

    public boolean isShowSingleAll(int select_city_flags) {
        return (select_city_flags & FLAG_STYLE_SINGLE_All) != 0;
    }

    public boolean isShowAllCountry(int select_city_flags) {
        return (select_city_flags & FLAG_STYLE_ALL_COUNTRY) != 0;
    }

    public boolean isShowMultipleCheckall(int select_city_flags) {
        return (select_city_flags & FLAG_STYLE_MULTIPLE_CHECKALL) != 0;
    }

    public boolean isShowShortname(int select_city_flags) {
        return (select_city_flags & FLAG_STYLE_SHORTNAME) != 0;
    }

    public boolean isChoiceSingle(int select_city_flags) {
        return (select_city_flags & FLAG_MODE_CHOICE_SINGLE) != 0;
    }

    @SuppressWarnings("unused")
    public boolean isChoiceMultiple(int select_city_flags) {
        return (select_city_flags & FLAG_MODE_CHOICE_MULTIPLE) != 0;
    }

    public boolean isPreview(int select_city_flags) {
        return (select_city_flags & FLAG_MODE_PREVIEW) != 0;
    }

    public static final String[] ZHI_XIA_SHI_LIST = new String[]{"北京", "上海", "重庆", "天津"};

    /**
     * Needs an exact match, so "北京市" returns false while "北京" returns true.
     */
    public boolean isZhiXiaShi(String localadmname) {
        if (TextUtils.isEmpty(localadmname))
            return false;
        for (int i = 0; i < ZHI_XIA_SHI_LIST.length; i++) {
            if (ZHI_XIA_SHI_LIST[i].equals(localadmname))
                return true;
        }
        return false;
    }
}
