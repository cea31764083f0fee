/*
 * Holds one record as plain mutable fields, each read and written through a getter and setter pair
 * that stores or returns the value with no checks or conversion. Values such as price and miileage
 * stay as the strings they were set to. The class implements neither Serializable nor Parcelable,
 * so it cannot be passed in either of those forms as it stands.
 */
package com.garlanix.secondcar.dealer.bean;

public class ClueRecordBean {

    private String cityname;
    private String hasPayFee;
    /**
     * Int fields read 0 until a setter runs, so a stored 0 looks the same as a value never set;
     * the String fields read null in that state.
     */
    private int id;
    private int isBuy;
    private int isShowPhone;
    private int isValid;
    private int isContacted;
    private String licenseDate;
    /**
     * Kept as a String under this spelling, with a getter and setter spelled the same way; a
     * caller that needs a number has to parse it first.
     */
    private String miileage;
    private String phone;
    private String price;
    private String publishDate;
    private String styleFullName;
    private String invaildMsg;
    /**
     * Set and read like the other ints; nothing in this class links it to any other field.
     */
    private int clickPosition;

    /**
     * 描述信息
     */
    private String descMessage;


    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getHasPayFee() {
        return hasPayFee;
    }

    public void setHasPayFee(String hasPayFee) {
        this.hasPayFee = hasPayFee;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public int getIsShowPhone() {
        return isShowPhone;
    }

    public void setIsShowPhone(int isShowPhone) {
        this.isShowPhone = isShowPhone;
    }

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public int getIsContacted() {
        return isContacted;
    }

    public void setIsContacted(int isContacted) {
        this.isContacted = isContacted;
    }

    public String getLicenseDate() {
        return licenseDate;
    }

    public void setLicenseDate(String licenseDate) {
        this.licenseDate = licenseDate;
    }

    public String getMiileage() {
        return miileage;
    }

    public void setMiileage(String miileage) {
        this.miileage = miileage;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getStyleFullName() {
        return styleFullName;
    }

    public void setStyleFullName(String styleFullName) {
        this.styleFullName = styleFullName;
    }

    public String getInvaildMsg() {
        return invaildMsg;
    }

    public void setInvaildMsg(String invaildMsg) {
        this.invaildMsg = invaildMsg;
    }

    public int getClickPosition() {
        return clickPosition;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    public String getDescMessage() {
        return descMessage;
    }

    public void setDescMessage(String descMessage) {
        this.descMessage = descMessage;
    }
}
