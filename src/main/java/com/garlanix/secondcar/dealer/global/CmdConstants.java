package com.garlanix.secondcar.dealer.global;

/**
 * API Level For JavaScript
 */
public class CmdConstants {

    /**
     * 估值请求
     */
    public static final int CMD_VALUATION_REQUEST = 10;

    /**
     * 多选城市,value为一个jsonarray
     */
    public static final int CMD_VALUATION_MULTI = 11;

    /**
     * 拍照识别vin
     */
    public static final int CMD_CAMERA_VIN = 110;

    /**
     * 拍照--语音
     */
    public static final int CMD_CAMERA_SPEECH = 120;

    /**
     * 关闭WebView
     */
    public static final int CMD_CLOSE_WEB_VIEW = 20;

    /**
     * 跳转充值
     */
    public static final int CMD_RECHARGE = 30;

    /**
     * 跳转订单列表
     */
    public static final int CMD_ORDER_LIST = 40;

    /**
     * 跳转原生检测报告
     */
    public static final int CMD_NATIVE_REPORT = 51;

    /**
     * 跳转H5检测报告
     */
    public static final int CMD_H5_REPORT = 52;
    /**
     * 测试估值
     */
    public static final int CMD_TEST = 50;

}
