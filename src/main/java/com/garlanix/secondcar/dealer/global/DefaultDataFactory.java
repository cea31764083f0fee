/*
 * Holds fixed, index-aligned tables for the standard vehicle photo slots of the 6-, 9- and
 * 18-photo sets, with the 18 set in an older layout and a newer one chosen by type 180, and builds
 * PhotoItem lists from them. For each set, entry i of the id, name, cover, outline and orientation
 * arrays describes one slot. getRealPhotoDefault picks a set by type and returns the slots after
 * its leading certificate entries, and getKeyByTypeAndPosition maps a type and position back to a
 * slot name. A static block builds name-to-id maps for both 18-photo layouts.
 */
package com.garlanix.secondcar.dealer.global;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.PhotoItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultDataFactory {
    /**
     * Ids of the newer 18-slot layout, read at the same index as NAMES_18_NEW, COVER_18_NEW,
     * OUTLINE_18_NEW and ORIENTATION_18_NEW; all five hold 18 entries, so adding a slot means
     * adding to each of them.
     */
    public static final int[] ID_18_NEW = {240, 241, 242, 243, 248, 280, 245, 246, 247, 250, 252, 253, 281, 254, 255, 256, 279, 257
    };
    /**
     * Ids of the older 18-slot layout; ids in both 18-slot tables lie between 240 and 281, below
     * the 282–290 of ID_9 and clear of the 264–272 of ID_6.
     */
    public static final int[] ID_18 = {240, 241, 242, 243, 244, 245, 246, 247, 248, 250, 251, 252, 253, 254, 255, 256, 279, 257
    };

    /**
     * 竖屏 marks portrait and 横屏 landscape; each value is copied onto its PhotoItem unchanged.
     */
    public static final String[] ORIENTATION_18_NEW = {"竖屏", "竖屏", "横屏", "横屏", "横屏", "横屏", "竖屏", "竖屏", "横屏", "竖屏", "横屏", "横屏", "横屏", "竖屏", "竖屏", "横屏", "竖屏", "竖屏"
    };

    public static final String[] ORIENTATION_18 = {"竖屏", "竖屏", "横屏", "横屏", "横屏", "竖屏", "竖屏", "横屏", "横屏", "竖屏", "横屏", "横屏", "横屏", "竖屏", "竖屏", "横屏", "竖屏", "竖屏"
    };


    /**
     * Compared with NAMES_18 this drops 里程表 and 后排座椅 and adds 前风挡标签 and 后风挡标签, whose ids are 280
     * and 281.
     */
    public static final String[] NAMES_18_NEW = {"登记证第1-2页", "登记证第3-4页", "左前45度", "前排座椅", "VIN码", "前风挡标签", "引擎右侧", "引擎左侧", "车辆铭牌", "右后车门螺丝", "中控台", "右后45度", "后风挡标签", "左后翼子板封胶", "右后翼子板封胶", "备胎槽", "后备箱底部", "左后车门螺丝"
    };

    public static final String[] NAMES_18 = {"登记证第1-2页", "登记证第3-4页", "左前45度", "前排座椅", "里程表", "引擎右侧", "引擎左侧", "车辆铭牌", "VIN码", "右后车门螺丝", "后排座椅", "中控台", "右后45度", "左后翼子板封胶", "右后翼子板封胶", "备胎槽", "后备箱底部", "左后车门螺丝"
    };
    //名称到图片id的映射
    public static Map<String, Integer> MAP_NEW = new HashMap<>();
    /**
     * Filled in the static block from NAMES_18 and ID_18; for example MAP_OLD.get("里程表") gives
     * 244, while MAP_NEW has no such key.
     */
    public static Map<String, Integer> MAP_OLD;
    public static final int[] COVER_18_NEW = {R.drawable.for_djz1, R.drawable.for_djz2, R.drawable.for_zq45d, R.drawable.for_qpzy, R.drawable.for_vin, R.drawable.for_qfdbq, R.drawable.for_yqzc, R.drawable.for_yqyc, R.drawable.for_clmp,
            R.drawable.for_yhmjl, R.drawable.for_zkt, R.drawable.for_yh45, R.drawable.for_hfdbq, R.drawable.for_zhyzbfj, R.drawable.for_yhyzbfj, R.drawable.for_btc, R.drawable.bg_houbeixiang, R.drawable.for_zhmjl
    };

    public static final int[] COVER_18 = {R.drawable.for_djz1, R.drawable.for_djz2, R.drawable.for_zq45d, R.drawable.for_qpzy, R.drawable.for_lcb, R.drawable.for_yqzc, R.drawable.for_yqyc, R.drawable.for_clmp, R.drawable.for_vin,
            R.drawable.for_yhmjl, R.drawable.for_hpzy, R.drawable.for_zkt, R.drawable.for_yh45, R.drawable.for_zhyzbfj, R.drawable.for_yhyzbfj, R.drawable.for_btc, R.drawable.bg_houbeixiang, R.drawable.for_zhmjl
    };

    /**
     * Several slots share one outline drawable, such as both registration pages and the trunk
     * floor.
     */
    public static final int[] OUTLINE_18 = {R.drawable.img_dengjizheng, R.drawable.img_dengjizheng, R.drawable.img_zuoqian45, R.drawable.img_qianpaizuoyi, R.drawable.img_lichengbiao, R.drawable.img_yinqingyouce, R.drawable.img_yinqingzuoce, R.drawable.img_mingpai, R.drawable.img_accident_vehicle,
            R.drawable.img_youhouchemenluosi, R.drawable.img_houpaizuoyi, R.drawable.img_zhongkongtai, R.drawable.img_youhou45, R.drawable.img_zuohouyizibanfengjiao, R.drawable.img_youhouyizibanfengjiao, R.drawable.img_beitaicao, R.drawable.img_dengjizheng, R.drawable.img_zuohouchemenluosi
    };

    public static final int[] OUTLINE_18_NEW = {R.drawable.img_dengjizheng, R.drawable.img_dengjizheng, R.drawable.img_zuoqian45, R.drawable.img_qianpaizuoyi, R.drawable.img_accident_vehicle, R.drawable.img_dengjizheng, R.drawable.img_yinqingyouce, R.drawable.img_yinqingzuoce, R.drawable.img_mingpai,
            R.drawable.img_youhouchemenluosi, R.drawable.img_zhongkongtai, R.drawable.img_youhou45, R.drawable.img_dengjizheng, R.drawable.img_zuohouyizibanfengjiao, R.drawable.img_youhouyizibanfengjiao, R.drawable.img_beitaicao, R.drawable.img_dengjizheng, R.drawable.img_zuohouchemenluosi
    };


    /**
     * Returned by getKeyByTypeAndPosition whenever photoType is 3, whatever the set type; only
     * positions 0–14 exist.
     */
    public static final String[] NAMES_EXTRA = {"附加1", "附加2", "附加3", "附加4", "附加5", "附加6", "附加7", "附加8", "附加9", "附加10", "附加11", "附加12", "附加13", "附加14", "附加15"

    };
    //id需要与其他图片不冲突
    public static final String[] NAMES_9 = {"登记证第1-2页", "左前45度", "前排座椅", "里程表", "车辆铭牌", "VIN码", "后排座椅", "中控台", "右后45度"
    };

    /**
     * The certificate slot is index 0 with id 282; indices 1–8 are the real-scene slots.
     */
    public static final int[] ID_9 = {282, 283, 284, 285, 286, 287, 288, 289, 290
    };

    public static final int[] COVER_9 = {R.drawable.for_djz1, R.drawable.for_zq45d, R.drawable.for_qpzy, R.drawable.for_lcb, R.drawable.for_clmp, R.drawable.for_vin, R.drawable.for_hpzy, R.drawable.for_zkt, R.drawable.for_yh45
    };
    public static final int[] OUTLINE_9 = {R.drawable.img_dengjizheng, R.drawable.img_zuoqian45, R.drawable.img_qianpaizuoyi, R.drawable.img_lichengbiao, R.drawable.img_mingpai, R.drawable.img_accident_vehicle, R.drawable.img_houpaizuoyi, R.drawable.img_zhongkongtai, R.drawable.img_youhou45
    };

    public static final String[] ORIENTATION_9 = {"竖屏", "横屏", "横屏", "横屏", "横屏", "横屏", "横屏", "横屏", "横屏"
    };

    /**
     * Despite the 6 in its name this set holds nine slots: three document slots at indices 0–2,
     * then the six real-scene slots that getRealSix returns.
     */
    public static final String[] NAMES_6 = {"行驶证", "登记证第1-2页", "登记证第3-4页", "左前45度", "前排座椅", "里程表", "后排座椅", "中控台", "右后45度"
    };

    //id需要注意,不能与卖车图片id冲突
    public static final int[] ID_6 = {264, 265, 266, 267, 268, 269, 270, 271, 272
    };

    //默认封面
    public static final int[] COVER_6 = {R.drawable.for_xsz, R.drawable.for_djz1, R.drawable.for_djz2, R.drawable.for_zq45d, R.drawable.for_qpzy, R.drawable.for_lcb, R.drawable.for_hpzy, R.drawable.for_zkt, R.drawable.for_yh45
    };

    //默认轮廓
    public static final int[] OUTLINE_6 = {R.drawable.img_dengjizheng, R.drawable.img_dengjizheng, R.drawable.img_dengjizheng, R.drawable.img_zuoqian45, R.drawable.img_qianpaizuoyi, R.drawable.img_lichengbiao, R.drawable.img_houpaizuoyi, R.drawable.img_zhongkongtai, R.drawable.img_youhou45
    };

    //拍摄方向
    public static final String[] ORIENTATION_6 = {"横屏", "竖屏", "竖屏", "横屏", "横屏", "横屏", "横屏", "横屏", "横屏"
    };

    /**
     * These match ID_6 at indices 3–8, the same six slots getRealSix returns, stored as strings.
     */
    public static final String[] NECESSARY_ID_6 = {"267", "268", "269", "270", "271", "272"
    };


    /**
     * Checks photoType before type, so 3 always selects NAMES_EXTRA. Types 9, 18, 180 and 6 select
     * their name arrays, any other type gives an empty string, and a position outside the chosen
     * array throws ArrayIndexOutOfBoundsException. For example, type 180 with photoType 1 and
     * position 4 returns VIN码, while type 18 at the same position returns 里程表.
     */
    public static String getKeyByTypeAndPosition(int type, int photoType, int position) {
        if (photoType == 3) {
            return NAMES_EXTRA[position];
        } else {
            if (type == 9) {
                return NAMES_9[position];
            } else if (type == 18) {
                return NAMES_18[position];
            } else if (type == 180) {
                return NAMES_18_NEW[position];
            } else if (type == 6) {
                return NAMES_6[position];
            } else {
                return "";
            }
        }
    }


    static {
        // Static initializers run in textual order, so MAP_NEW is already an empty HashMap by now;
        // a repeated name would keep only its last id.
        for (int i = 0; i < NAMES_18_NEW.length; i++) {
            MAP_NEW.put(NAMES_18_NEW[i], ID_18_NEW[i]);
        }
        MAP_OLD = new HashMap<>();
        for (int i = 0; i < NAMES_18.length; i++) {
            MAP_OLD.put(NAMES_18[i], ID_18[i]);
        }
    }

    /**
     * 只是提供包含真正有效图片的
     */
    public static List<PhotoItem> getRealPhotoDefault(int type) {
        List<PhotoItem> realList;
        // Type 6 yields six items and type 9 eight; 18, 180 and every other type go to
        // getRealEighteen, which uses the newer table only for 180, so an unknown type gets the
        // sixteen older real-scene slots.
        if (type == 6) {
            realList = getRealSix();
        } else if (type == 9) {
            realList = getRealNine();
        } else if (type == 18 || type == 180) {
            realList = getRealEighteen(type);
        } else {
            realList = getRealEighteen(type);
        }
        return realList;
    }


    /**
     * Builds the first two slots, the registration pages, of the layout chosen by type, with the
     * newer table only for 180. Each item gets photo type 1 and compress rate 100; photo source is
     * set to 0 and then to 1, so 1 remains.
     */
    private static List<PhotoItem> getCertificationEighteen(int type) {
        List<PhotoItem> certifications = new ArrayList<>();
        if (type == 180) {
            for (int i = 0; i < 2; i++) {
                PhotoItem item = new PhotoItem();
                item.setId(ID_18_NEW[i]);
                item.setName(NAMES_18_NEW[i]);
                item.setDefaultCover(COVER_18_NEW[i]);
                item.setOutline(OUTLINE_18_NEW[i]);
                item.setOrientation(ORIENTATION_18_NEW[i]);
                item.setPhotoSource(0);
                item.setPhotoType(1);//证件照
                item.setCompressRate(100);
                item.setPhotoSource(1);
                certifications.add(item);
            }
        } else {
            for (int i = 0; i < 2; i++) {
                PhotoItem item = new PhotoItem();
                item.setId(ID_18[i]);
                item.setName(NAMES_18[i]);
                item.setDefaultCover(COVER_18[i]);
                item.setOutline(OUTLINE_18[i]);
                item.setOrientation(ORIENTATION_18[i]);
                item.setPhotoSource(0);
                item.setPhotoType(1);//证件照
                item.setCompressRate(100);
                item.setPhotoSource(1);
                certifications.add(item);
            }
        }

        return certifications;
    }

    /**
     * Builds sixteen items from index 2 to the end of the chosen layout, each with photo type 2,
     * compress rate 100 and a final photo source of 1.
     */
    private static List<PhotoItem> getRealEighteen(int type) {
        List<PhotoItem> reals = new ArrayList<>();
        if (type == 180) {
            for (int i = 2; i < NAMES_18_NEW.length; i++) {
                PhotoItem item = new PhotoItem();
                item.setId(ID_18_NEW[i]);
                item.setName(NAMES_18_NEW[i]);
                item.setDefaultCover(COVER_18_NEW[i]);
                item.setOutline(OUTLINE_18_NEW[i]);
                item.setOrientation(ORIENTATION_18_NEW[i]);
                item.setPhotoSource(0);
                item.setPhotoType(2);//实景拍摄
                item.setCompressRate(100);
                item.setPhotoSource(1);
                reals.add(item);
            }
        } else {
            for (int i = 2; i < NAMES_18.length; i++) {
                PhotoItem item = new PhotoItem();
                item.setId(ID_18[i]);
                item.setName(NAMES_18[i]);
                item.setDefaultCover(COVER_18[i]);
                item.setOutline(OUTLINE_18[i]);
                item.setOrientation(ORIENTATION_18[i]);
                item.setPhotoSource(0);
                item.setCompressRate(100);
                item.setPhotoType(2);//实景拍摄
                item.setPhotoSource(1);
                reals.add(item);
            }

        }
        return reals;
    }

    /**
     * Builds only index 0, whose id is 282, so the first branch applies and the item gets compress
     * rate 100 and photo source 1.
     */
    private static List<PhotoItem> getCertificationNine() {
        List<PhotoItem> certifications = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            PhotoItem item = new PhotoItem();
            item.setId(ID_9[i]);
            item.setName(NAMES_9[i]);
            item.setDefaultCover(COVER_9[i]);
            item.setOutline(OUTLINE_9[i]);
            item.setPhotoType(1);//证件照
            item.setOrientation(ORIENTATION_9[i]);
            item.setPhotoSource(0);
            if (ID_9[i] == 282) {
                item.setCompressRate(100);
                item.setPhotoSource(1);
            } else {
                item.setCompressRate(80);
            }
            certifications.add(item);
        }
        return certifications;
    }

    /**
     * Builds eight items from index 1 with ids 283–290, so the 282 check never matches here; each
     * item keeps photo source 0 and gets compress rate 80.
     */
    private static List<PhotoItem> getRealNine() {
        List<PhotoItem> reals = new ArrayList<>();
        for (int i = 1; i < NAMES_9.length; i++) {
            PhotoItem item = new PhotoItem();
            item.setId(ID_9[i]);
            item.setName(NAMES_9[i]);
            item.setDefaultCover(COVER_9[i]);
            item.setOutline(OUTLINE_9[i]);
            item.setPhotoType(2);//实景拍摄
            item.setOrientation(ORIENTATION_9[i]);
            item.setPhotoSource(0);
            if (ID_9[i] == 282) {
                item.setCompressRate(100);
                item.setPhotoSource(1);
            } else {
                item.setCompressRate(80);
            }
            reals.add(item);
        }
        return reals;
    }

    /**
     * Builds indices 0–2, ids 264–266, which all match the check below and so get compress rate
     * 100 and photo source 1.
     */
    private static List<PhotoItem> getCertificationSix() {
        List<PhotoItem> certifications = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            PhotoItem item = new PhotoItem();
            item.setId(ID_6[i]);
            item.setName(NAMES_6[i]);
            item.setDefaultCover(COVER_6[i]);
            item.setOutline(OUTLINE_6[i]);
            item.setPhotoType(1);//证件照
            item.setOrientation(ORIENTATION_6[i]);
            item.setPhotoSource(0);
            if (ID_6[i] == 264 || ID_6[i] == 265 || ID_6[i] == 266) {
                item.setCompressRate(100);
                item.setPhotoSource(1);
            } else {
                item.setCompressRate(80);
            }

            certifications.add(item);
        }
        return certifications;
    }

    /**
     * Builds indices 3–8, ids 267–272; none matches the 264–266 check, so each item has compress
     * rate 80 and photo source 0.
     */
    private static List<PhotoItem> getRealSix() {
        List<PhotoItem> reals = new ArrayList<>();
        for (int i = 3; i < NAMES_6.length; i++) {
            PhotoItem item = new PhotoItem();
            item.setId(ID_6[i]);
            item.setName(NAMES_6[i]);
            item.setPhotoType(2);//实景拍摄
            item.setDefaultCover(COVER_6[i]);
            item.setOutline(OUTLINE_6[i]);
            item.setOrientation(ORIENTATION_6[i]);
            item.setPhotoSource(0);
            if (ID_6[i] == 264 || ID_6[i] == 265 || ID_6[i] == 266) {
                item.setCompressRate(100);
                item.setPhotoSource(1);
            } else {
                item.setCompressRate(80);
            }
            reals.add(item);
        }
        return reals;
    }

}
