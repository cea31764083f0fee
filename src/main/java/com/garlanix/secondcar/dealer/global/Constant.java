/*
 * Holds app-wide constants: web page URLs, intent and bundle key strings, request and message
 * codes, input length and digit limits, and default city values. It also has two static factories
 * that build the option lists for filter pop-ups. Every field is static final except flag, a
 * mutable static shared by all code in the process. The factories keep no state: each call
 * allocates and fills a new ArrayList, so a caller can reorder or recolor entries without
 * affecting other callers.
 */
package com.garlanix.secondcar.dealer.global;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.BuyCarPopListDataModel;
import com.garlanix.secondcar.dealer.bean.PopListDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Constants
 */
public class Constant {
    /**
     * The only non-final field, so any code can flip it at runtime and every later reader sees the
     * change; nothing here synchronizes access.
     */
    public static boolean flag = true;
    public static final String VIN_RECOGNITION_URL = "https://dealer-site.example/userAgreementCjhsb";
    public static final String SELL_SINGLE_YB = "https://dealer-site.example/userAgreementYb";
    public static final String SERVICE_PHONE = "010-55501234";
    public static final String SHARE_HOST = "https://dealer-site.example/";
    /**
     * Private alias of SHARE_HOST, so each agreement URL below is SHARE_HOST plus a path segment;
     * they are compile-time constants inlined into callers, so code using them must be recompiled
     * after a change here.
     */
    private static final String BASE_AGREEMENT_URL = SHARE_HOST;
    public static final String VIOLATION_URL = BASE_AGREEMENT_URL + "userAgreementWzcx";
    public static final String AUTHENTIC_CAR_URL = BASE_AGREEMENT_URL + "userAgreementJccs";
    public static final String BD_HOST = BASE_AGREEMENT_URL + "userAgreementBd";
    public static final String INSURANCE_URL = BASE_AGREEMENT_URL + "userAgreementBxlp";
    public static final String XSZ_HOST = BASE_AGREEMENT_URL + "userAgreementXsz";
    public static final String MAINTENANCE_URL = BASE_AGREEMENT_URL + "userAgreementWbcx";

    public static final String LOGIN_PAGE = "";

    public static final String WX_APPID = "YOUR_WX_APPID";

    /**
     * The city ID is kept as a String and pairs with DEFAULT_CITYNAME; change both together.
     */
    public static final String DEFAULT_CITYID = "201";
    public static final String DEFAULT_CITYNAME = "北京";

    /**
     * ID "0" paired with the nationwide name is the all-cities choice, separate from the single
     * default city above.
     */
    public static final String DEFAULT_ALL_CITYID = "0";
    public static final String DEFAULT_ALL_CITYNAME = "全国";

    public static final String FORM_NOTIFY = "from_notify";

    /**
     * The three request codes are consecutive, 1024 to 1026.
     */
    public final static int REQ_CODE_CAMERA = 1024;//相机
    public final static int REQ_CODE_GALLERY = 1025;//相册
    public final static int REQ_CODE_ZOOM = 1026;
    public static final int PHOTO_ZOOM = 1025;

    public static final int RECOGNITION_SAMPLE = 0;
    public static final int RECOGNITION_RESULT = 1;
    /**
     * Hex literal; 0x02711 is 10001 in decimal, since the leading zero does not change the value.
     */
    public static final int REQ_CODE_LOGIN = 0x02711;

    public static final String API_URL = "http://service-api.example";
    public static final String TEST_URL = "http://test-api.example";
    public static final String PTV_URL = "http://media-api.example";

    public static final String APPPATH = "res://com.garlanix.chrysler/";
    public static final String UPLOAD_PATH = "/sdcard/jzgsecondcar/upload/";

    public static final int CHONG_JINGBI = 2150;

    public static final float AD_SCALE_HOME = 1.9329897f;

    public static final float AD_SCALE_OTHER = 2.8846154f;

    /**
     * Digit limits for amount inputs: money allows 10 integer and 2 decimal digits, mileage 8 and
     * 2.
     */
    public static final int MONEY_DECIMAL_PART = 2;
    public static final int MILEAGE_DECIMAL_PART = 2;
    public static final int MONEY_INTEGER_PART = 10;
    public static final int MILEAGE_INTEGER_PART = 8;
    /**
     * Each _10K limit is exactly four digits fewer than its plain one (10 to 6, 8 to 4), matching
     * a value expressed in units of 10,000.
     */
    public static final int MONEY_INTEGER_PART_10K = 6;
    public static final int MILEAGE_INTEGER_PART_10K = 4;

    /**
     * As a compile-time false constant, any if (DEBUG) block is dropped by the compiler.
     */
    public static final boolean DEBUG = false;
    /**
     * 0x0020 is 32 in decimal.
     */
    public static final int Valuation_Time_MSG = 0x0020;
    public static final int PHONE_NUMBER_LENGHT = 11;
    public static final int ACCOUNT_PASSWORD_MAX_LENGTH = 25;
    public static final int AUTH_CODE_LENGHT = 6;

    /**
     * Load-mode flags for lists: 0 is the first load, 1 a refresh, and 2 loads more.
     */
    public static final int FLAG_FIRST = 0;
    public static final int FLAG_REFRESH = 1;
    public static final int FLAG_LOAD_MORE = 2;

    public static final String SELECT_LOCAL_PHOTOS = "localPhotos";
    public static final String SELECT_LOCAL_PHOTOS_TITLE = "localPhotosTitle";
    public static final String SELECT_LOCAL_PHOTOS_EXTRA_KEY = "selectPhotoExtra";
    public static final String SELECT_LOCAL_PHOTOS_ISLOCK_PHOTO_SAMPLE_KEY = "isLockPhotoSample";

    public static final String ABOUT_US_URL = "https://dealer-site.example/aboutUs";

    public static final String DRIVING_LICENSE_NAME = "DrivingLicense.jpg";
    public static final String KEY_PHOTO_TYPE = "photoType";
    public static final String KEY_PHOTO_POSITION = "position";
    public static final String KEY_ID = "id";
    public static final String KEY_CACHE = "cache";
    public static final String KEY_TASK_TYPE = "taskType";
    public static final String ERROR_PIC = "读取图片失败！";


    public static final String EXTENDED_WARRANTY_ONLY = "Extended.Warranty.Only";

    public static final String NEED_RESULT = "need_result";

    public static final String KEY_ACTIVITY_INFO_BEAN = "Key_Activity_Info_Bean";

    /**
     * In decimal these codes are 4097, 4098, 818, 819, 277 and 2184, so they stay distinct.
     */
    public static final int FINISH_ACTIVITY_CODE = 0x1001;
    public static final int FINISH_ACTIVITY_SELLCAR_CODE = 0x1002;
    public static final int HISTORY_VALUATION_PRICE = 0x332;
    public static final int HISTORY_VALUATION_FRAGMENT = 0x333;
    public static final int HISTORY_VALUATION_FRAGMENT_LOGIN_RESULT = 0x115;
    public static final int HISTORY_VALUATION_ACTIVITY = 0X888;

    /**
     * Short key strings; VIN and TYPE are plain lowercase words, so check other keys for clashes
     * before adding one.
     */
    public static final String VIN="vin";
    public static final String TYPE="type";
    public static final String STYLE="style";

    //订单列表类型
    public static final int TAG_SINGLESELLINSURANCE = 1;
    /**
     * Continues the order-list tags started above: 1, 2 and 3.
     */
    public static final int TAG_CBJC = 2;
    public static final int TAG_AGENT = 3;

    public static final int REQUEST_CODE_VIN = 999;

    /**
     * Same string as KEY_TASK_TYPE, so both constants read and write the same extra.
     */
    public static final String TASK_TYPE="taskType";
    /**
     * Upper bound on cities in one multi-select.
     */
    public static final int MAX_SELECT_CITY_MULTIPLAY = 6;
    public static final String GOODS_ID = "goodsId";
    public static final int MAX_LENGHT_300 = 300;
    public static final int MAX_LENGHT_10 = 10;

    public static final String USEER_PROTOCOL_CBJC = "https://dealer-site.example/userAgreementCbjc";

    public static final String BUNDLE = "bundle";
    public static final String FULL_NAME = "fullName";
    public static final String IS_UNIQUE = "isUnique";
    public static final int INVITATION_CODE_LENGHT = 6;
    public static final String LOGIN_STATUS = "login_status";
    public static final String CITY = "city";

    /**
     * Keys for city and province values returned to a caller; "cityId" and "cityName" differ from
     * the CITY key.
     */
    public static final String return_flag_cityid = "cityId";
    public static final String return_flag_cityname = "cityName";
    public static final String return_flag_provinceid = "provinceId";
    public static final String DATA = "data";

    public static final String FROM_TYPE = "from_type";

    public static final int BAST_RANK = 3;

    /**
     * Returns a new list of nine price bands. Entry 0, "不限" with ID "0", is the only one using
     * R.color.text_blue; the rest use lightgrey. IDs "1" to "8" follow display order, so index
     * equals ID, e.g. index 3 is "10-15万" with ID "3".
     */
    public static List<BuyCarPopListDataModel> getFilterPriceList() {
        List<BuyCarPopListDataModel> list = new ArrayList<>();
        list.add(new BuyCarPopListDataModel("不限", "0", R.color.text_blue));
        list.add(new BuyCarPopListDataModel("0-5万", "1", R.color.text_item_lightgrey));
        list.add(new BuyCarPopListDataModel("5-10万", "2", R.color.text_item_lightgrey));
        list.add(new BuyCarPopListDataModel("10-15万", "3", R.color.text_item_lightgrey));
        list.add(new BuyCarPopListDataModel("15-20万", "4", R.color.text_item_lightgrey));
        list.add(new BuyCarPopListDataModel("20-30万", "5", R.color.text_item_lightgrey));
        list.add(new BuyCarPopListDataModel("30-50万", "6", R.color.text_item_lightgrey));
        list.add(new BuyCarPopListDataModel("50-100万", "7", R.color.text_item_lightgrey));
        list.add(new BuyCarPopListDataModel("100-100万+", "8", R.color.text_item_lightgrey));
        return list;
    }

    //includeAll为true时在列表首位加入"全部"
    public static List<PopListDataModel> getCarStyleList(boolean includeAll) {
        List<PopListDataModel> list = new ArrayList<>();
        if (includeAll) {
            list.add(new PopListDataModel("全部", "0", R.color.text_item_lightgrey));
        }
        list.add(new PopListDataModel("微型车", "1", R.color.text_item_lightgrey));
        list.add(new PopListDataModel("小型车", "2", R.color.text_item_lightgrey));
        list.add(new PopListDataModel("紧凑型车", "3", R.color.text_item_lightgrey));
        list.add(new PopListDataModel("中型车", "4", R.color.text_item_lightgrey));
        list.add(new PopListDataModel("中大型车", "5", R.color.text_item_lightgrey));
        list.add(new PopListDataModel("大型车", "6", R.color.text_item_lightgrey));
        list.add(new PopListDataModel("小型SUV", "7", R.color.text_item_lightgrey));
        list.add(new PopListDataModel("紧凑型SUV", "8", R.color.text_item_lightgrey));
        list.add(new PopListDataModel("中型SUV", "9", R.color.text_item_lightgrey));
        list.add(new PopListDataModel("中大型SUV", "10", R.color.text_item_lightgrey));
        list.add(new PopListDataModel("全尺寸SUV", "11", R.color.text_item_lightgrey));
        list.add(new PopListDataModel("入门级跑车", "12", R.color.text_item_lightgrey));
        list.add(new PopListDataModel("中级跑车", "13", R.color.text_item_lightgrey));
        list.add(new PopListDataModel("超级跑车", "14", R.color.text_item_lightgrey));
        list.add(new PopListDataModel("小型MPV", "15", R.color.text_item_lightgrey));
        list.add(new PopListDataModel("大型MPV", "16", R.color.text_item_lightgrey));
        // A fresh list each call; nothing is cached between calls.
        return list;
    }
}
