/*
 * Holds the newest version record as plain fields with getters and setters; no method here
 * compares versionCode with anything or reads isForce.
 */
package com.garlanix.secondcar.dealer.bean;

import com.garlanix.secondcar.dealer.base.BaseBean;

/**
 * The newest app version (/appVersion/getAppVersionInfo). isForce 1 makes the update mandatory.
 */
public class UpdateAppBean extends BaseBean {

    private int versionCode;
    private String versionName;
    private String url;
    private String comment;
    /**
     * Kept as an int rather than a boolean, so it has to be tested against 1; the default 0
     * applies when setIsForce is never called.
     */
    private int isForce;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getIsForce() {
        return isForce;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }
}
