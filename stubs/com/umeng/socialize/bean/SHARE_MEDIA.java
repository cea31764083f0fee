/*
 * Plain stand-in for the Umeng share service: the service is not rebuilt. Only the platforms
 * this app shares to exist here.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    SINA("com.sina.weibo"),
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq");

    private final String mPackageName;

    SHARE_MEDIA(String packageName) {
        mPackageName = packageName;
    }

    /** Package of the client app a share to this platform goes through. */
    public String getPackageName() {
        return mPackageName;
    }
}
