/*
 * Describes one uploaded car photo on top of BuyCarDetailPicModel: identifiers, link, text,
 * annotation data, flags and a sort order. Fields are public and most also have getters and
 * setters. id, imgUrl and sort have no accessors here, so they are read or written directly.
 */
package com.garlanix.secondcar.dealer.bean;

public class UploadPhotoBean extends BuyCarDetailPicModel {
    public long id;

    public String batchNumber;//上传-返回的批次号，表示一辆车的数据

    public String imgUrl;

    public String description;

    public String anno;//图片待注释信息

    public int annotation;//图片是否有注释信息

    public int carSourceId;

    public String createTime;

    public int isDel;

    public int imageType;

    public int sort;//排序

    /**
     * Private, so code outside this class must use the three-argument constructor.
     */
    private UploadPhotoBean() {
    }

    /**
     * Sets only id, imgUrl and sort and leaves every other field at its default. For example, new
     * UploadPhotoBean(5, url, 2) leaves batchNumber null and annotation 0.
     */
    public UploadPhotoBean(long id, String imgUrl, int sort) {
        this.id = id;
        this.imgUrl = imgUrl;
        this.sort=sort;
    }

    public String getAnno() {
        return anno;
    }

    public void setAnno(String anno) {
        this.anno = anno;
    }

    public int getAnnotation() {
        return annotation;
    }

    public void setAnnotation(int annotation) {
        this.annotation = annotation;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public int getCarSourceId() {
        return carSourceId;
    }

    public void setCarSourceId(int carSourceId) {
        this.carSourceId = carSourceId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }
}
