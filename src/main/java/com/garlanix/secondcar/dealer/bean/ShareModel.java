/*
 * Plain holder of everything one share needs: title, text, link, optional description and a
 * UMImage thumbnail. Each field is null until its setter is called.
 */
package com.garlanix.secondcar.dealer.bean;

import com.umeng.socialize.media.UMImage;

/**
 * What MyShareBroadDialog shares: a web link with title, text, optional description (used instead
 * of the text when set) and thumbnail.
 */
public class ShareModel {

    private String shareTitle;
    private String shareText;
    private String shareUrl;
    /**
     * Null or empty means it is not set, and in that case the text is used.
     */
    private String description;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Declared after the getters, but it is an ordinary field just like the others; it stays null
     * if no thumbnail is set.
     */
    private UMImage umImage;

    public UMImage getUMImage() {
        return umImage;
    }

    public void setUMImage(UMImage umImage) {
        this.umImage = umImage;
    }
}
