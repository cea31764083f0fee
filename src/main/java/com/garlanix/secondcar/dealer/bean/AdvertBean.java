package com.garlanix.secondcar.dealer.bean;

import com.garlanix.secondcar.dealer.base.BaseBean;

/**
 * One banner advert from /adprice/getADs (also inside the home index). linkType 0 opens bannerUrl
 * as a web page, 1 reads bannerUrl as a native page code.
 */
public class AdvertBean extends BaseBean {

    private String id;
    private String bannerName;
    private String bannerUrl;
    private String picPath;
    private int linkType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBannerName() {
        return bannerName;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }
}
