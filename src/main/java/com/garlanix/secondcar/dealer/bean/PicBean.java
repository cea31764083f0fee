/*
 * Holds one picture entry with an int ID, a picture URL, a title and a description, all as public
 * fields.
 */
package com.garlanix.secondcar.dealer.bean;

/**
 * H5底层弹窗广告
 */
public class PicBean {
    public int ID;
    public String PictureUrl;
    public String Title;
    public String Description;
}
