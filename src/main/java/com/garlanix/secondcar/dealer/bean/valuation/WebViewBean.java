/*
 * Holds what a web page view needs to open and share a page: the url, the title, the share text
 * and image, and two display switches. All of these are public fields with no accessors.
 */
package com.garlanix.secondcar.dealer.bean.valuation;

import java.io.Serializable;

/**
 * 所有跳转的WebView的bean
 *
 */

public class WebViewBean implements Serializable {
    public String url;
    public String title;
    public String content;  //用于分享的内容
    public String shareImgUrl;  //用于分享的图片路径
    /**
     * Both switches start as true, so a new bean shows sharing and the bottom button unless a
     * caller sets them to false.
     */
    public boolean isShowShare = true;  //是否显示分享
    public boolean isShowBootomButton = true; //是否显示底部的button
}
