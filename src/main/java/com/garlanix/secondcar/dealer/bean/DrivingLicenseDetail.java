/*
 * Carries one record of seventeen fields between Android components by flattening it into a Parcel
 * and rebuilding it through CREATOR. Sixteen fields are strings and customerId is a boxed Long.
 * The getters and setters only store and return values.
 */
package com.garlanix.secondcar.dealer.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DrivingLicenseDetail implements Parcelable {

    private String orderId;// 订单ID
    /**
     * Boxed rather than a primitive long, so null is a legal value; that is why writeToParcel uses
     * writeValue for it.
     */
    private Long customerId;// 会员ID
    private String licenseOwner;// 机动车所有人
    private String firstRecordTime;// 最初登记时间
    private String checkoutValidTime;// 机动车检车有效期
    /**
     * Each code field sits beside a matching name field, and each setter changes only its own
     * field, so keeping a pair consistent is up to the caller.
     */
    private String licenseStatus;// 行驶证状态code
    private String licenseStatusName;// 行驶证状态
    private String carType;// 机动车类型code
    private String carTypeName;// 机动车类型
    private String engineType;// 发动机型号
    private String carColor;// 机动车颜色code
    private String carColorName;// 机动车颜色
    private String usedNature;// 使用性质
    private String usedNatureName;// 使用性质
    private String engineNumber;// 发动机号
    private String vin;// VIN码(车架号)
    private String plateNumber;// 车牌号

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public String getLicenseOwner() {
        return licenseOwner;
    }

    public void setLicenseOwner(String licenseOwner) {
        this.licenseOwner = licenseOwner;
    }

    public String getFirstRecordTime() {
        return firstRecordTime;
    }

    public void setFirstRecordTime(String firstRecordTime) {
        this.firstRecordTime = firstRecordTime;
    }

    public String getCheckoutValidTime() {
        return checkoutValidTime;
    }

    public void setCheckoutValidTime(String checkoutValidTime) {
        this.checkoutValidTime = checkoutValidTime;
    }

    public String getLicenseStatus() {
        return licenseStatus;
    }

    public void setLicenseStatus(String licenseStatus) {
        this.licenseStatus = licenseStatus;
    }

    public String getLicenseStatusName() {
        return licenseStatusName;
    }

    public void setLicenseStatusName(String licenseStatusName) {
        this.licenseStatusName = licenseStatusName;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public String getEngineType() {
        return engineType;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public String getCarColorName() {
        return carColorName;
    }

    public void setCarColorName(String carColorName) {
        this.carColorName = carColorName;
    }

    public String getUsedNature() {
        return usedNature;
    }

    public void setUsedNature(String usedNature) {
        this.usedNature = usedNature;
    }

    public String getUsedNatureName() {
        return usedNatureName;
    }

    public void setUsedNatureName(String usedNatureName) {
        this.usedNatureName = usedNatureName;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }


    /**
     * Returns 0 because no field is a file descriptor, which is the only case that needs the
     * CONTENTS_FILE_DESCRIPTOR bit.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the wire format: the Parcel constructor must read the same seventeen
     * values in the same sequence, or every field after the first mismatch lands in the wrong
     * member.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        // writeValue tags the value with its type, so a null customerId comes back as null;
        // writeLong would throw NullPointerException while unboxing a null.
        dest.writeValue(this.customerId);
        dest.writeString(this.licenseOwner);
        dest.writeString(this.firstRecordTime);
        dest.writeString(this.checkoutValidTime);
        dest.writeString(this.licenseStatus);
        dest.writeString(this.licenseStatusName);
        dest.writeString(this.carType);
        dest.writeString(this.carTypeName);
        dest.writeString(this.engineType);
        dest.writeString(this.carColor);
        dest.writeString(this.carColorName);
        dest.writeString(this.usedNature);
        dest.writeString(this.usedNatureName);
        dest.writeString(this.engineNumber);
        dest.writeString(this.vin);
        dest.writeString(this.plateNumber);
    }

    /**
     * The no-argument constructor has to be written out because declaring the Parcel constructor
     * removes the default one; it leaves every field null.
     */
    public DrivingLicenseDetail() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. For example, moving the vin read above the
     * engineNumber read here alone would swap those two values after a round trip.
     */
    protected DrivingLicenseDetail(Parcel in) {
        this.orderId = in.readString();
        // readValue returns Object, hence the cast; Long's class loader lets the Parcel resolve
        // the tagged type, and a written null reads back as null.
        this.customerId = (Long) in.readValue(Long.class.getClassLoader());
        this.licenseOwner = in.readString();
        this.firstRecordTime = in.readString();
        this.checkoutValidTime = in.readString();
        this.licenseStatus = in.readString();
        this.licenseStatusName = in.readString();
        this.carType = in.readString();
        this.carTypeName = in.readString();
        this.engineType = in.readString();
        this.carColor = in.readString();
        this.carColorName = in.readString();
        this.usedNature = in.readString();
        this.usedNatureName = in.readString();
        this.engineNumber = in.readString();
        this.vin = in.readString();
        this.plateNumber = in.readString();
    }

    /**
     * The platform reads this public static field named CREATOR to unparcel instances:
     * createFromParcel delegates to the protected constructor, and newArray returns an array whose
     * slots are all null.
     */
    public static final Parcelable.Creator<DrivingLicenseDetail> CREATOR = new Parcelable.Creator<DrivingLicenseDetail>() {
        @Override
        public DrivingLicenseDetail createFromParcel(Parcel source) {
            return new DrivingLicenseDetail(source);
        }

        @Override
        public DrivingLicenseDetail[] newArray(int size) {
            return new DrivingLicenseDetail[size];
        }
    };
}
