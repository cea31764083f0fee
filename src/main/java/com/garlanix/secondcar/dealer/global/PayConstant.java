/*
 * Groups the integer codes used in payment into nested constant classes: goods ids, payment types,
 * payment status, goods types and third-party payment channels; it holds no state or logic.
 */
package com.garlanix.secondcar.dealer.global;

public class PayConstant {
    //商品ID
    public static class GoodId{
        /**
         * Goods ids are not contiguous, running 0–9, 14–17, 99–102 and 10001, and no two constants
         * in this class share a value, so each id names one product.
         */
        public static final int SINGLE_EXTENDED_WARRANTY = 0;//单次查询
        public static final int ACCURATE_VALUATION = 1;
        public static final int HISTORY_PRICE = 2;
        public static final int QUERY_MAINTENANCE = 3;
        public static final int INSURANCE_CLAIMS = 4;
        public static final int VIN_RECOGNITION = 5;
        public static final int BUY_RECOGNITION = 6;
        public static final int SELL_RECOGNITION = 7;
        public static final int BUY_AUTHENTICATION_CAR_RESOURCE_PHONE = 8;
        public static final int BUY_DETECTION_REPORT = 9;
        public static final int XSZSB_RECOGNITION = 17;//行驶证识别

        public static final int ZSKC_QUERY = 10001;//再生库查询
        public static final int BD_QUERY = 16;//百度查询
        public static final int FAST_VALUATION = 14;//快速估价
        public static final int VIOLATION_QUERY=15;//违章查询
        public static final int BUY_VIP = 101;//购买会员
        public static final int BUY_JINGBI = 100;//购买金币
        public static final int CBJC=99;//车辆检测
        public static final int AGENT_ORDER = 102;//代理订单

    }
    //支付类型
    public static class PayType {
        /**
         * Payment methods start at 0, while ThirdPayType codes start at 1.
         */
        public static final int VIP_COUNT_PAY=0;
        public static final int JCOIN_PAY=1;
        public static final int PLATFORM_PAY=2;
    }

    //支付状态，成功、失败
    public static class PayStatus{
        /**
         * Success is 0 and failure 1.
         */
        public static final int PAY_SUCCESS=0;
        public static final int PAY_FAILURE=1;
    }

    //产品类型，普通：0，代理：1， 优保：2
    public static class GoodsType{
        public static final int GOODS_COMMON=0;
        public static final int GOODS_AGENT=1;
        public static final int GOODS_YB=2;

    }

    //第三方支付类型 1：支付宝 2：微信
    public static class ThirdPayType{
        /**
         * Channel codes start at 1, so a value of 0 matches neither channel.
         */
        public static final int ALI_PAY=1;
        public static final int WX_PAY=2;

    }
}
