/*
 * Carries the details of one insurance order (license owner, insured person and holder identity,
 * vehicle data, expiry dates, source and policy numbers) and implements Android Parcelable so it
 * can be written to and rebuilt from a Parcel. writeToParcel and the protected Parcel constructor
 * form a pair: they write and read the 28 fields in one fixed order, and CREATOR hands the Parcel
 * to that constructor. Numeric fields are boxed Long or Integer so an unset value stays null
 * through a round trip, while dates and the purchase price stay strings.
 */
package com.garlanix.secondcar.dealer.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InsuranceOrderDetail implements Parcelable {
    private String orderId;

    /**
     * Boxed Long rather than long so a missing id stays null; it is written with writeValue, which
     * records a type tag and so carries null through the Parcel.
     */
    private Long customerId;

    private String licenseOwner;

    /**
     * Integer code paired with idTypeName; like the other Integer fields it may be null and goes
     * through writeValue and readValue.
     */
    private Integer idType;

    private String idTypeName;

    private String credentislasNum;

    private String insuredName;

    private String insuredIdCard;

    /**
     * Integer code paired with insuredIdTypeName; may be null.
     */
    private Integer insuredIdType;

    private String insuredIdTypeName;

    private String insuredMobile;

    private String postedName;

    private String holderIdCard;

    /**
     * Integer code paired with holderIdTypeName; may be null.
     */
    private Integer holderIdType;

    private String holderIdTypeName;

    private String holderMobile;

    private String engineNum;

    private String modleName;

    private String vin;

    /**
     * This date and the two expiry dates below are kept as strings; nothing in this class parses
     * or checks their format.
     */
    private String registerDate;

    private String forceExpireDate;

    private String businessExpireDate;

    /**
     * Price held as a string, so no numeric conversion or rounding happens in this class.
     */
    private String purchasePrice;

    /**
     * Integer so an unknown seat count stays null instead of becoming 0.
     */
    private Integer seatCount;

    private String source;

    private String bizNo;
    //交强险单号
    private String forceNo;
    //车牌号
    private String plateNumber;

    /**
     * These accessors store and return the given references directly, with no validation.
     */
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

    public Integer getIdType() {
        return idType;
    }

    public void setIdType(Integer idType) {
        this.idType = idType;
    }

    public String getIdTypeName() {
        return idTypeName;
    }

    public void setIdTypeName(String idTypeName) {
        this.idTypeName = idTypeName;
    }

    public String getCredentislasNum() {
        return credentislasNum;
    }

    public void setCredentislasNum(String credentislasNum) {
        this.credentislasNum = credentislasNum;
    }

    public String getInsuredName() {
        return insuredName;
    }

    public void setInsuredName(String insuredName) {
        this.insuredName = insuredName;
    }

    public String getInsuredIdCard() {
        return insuredIdCard;
    }

    public void setInsuredIdCard(String insuredIdCard) {
        this.insuredIdCard = insuredIdCard;
    }

    public Integer getInsuredIdType() {
        return insuredIdType;
    }

    public void setInsuredIdType(Integer insuredIdType) {
        this.insuredIdType = insuredIdType;
    }

    public String getInsuredIdTypeName() {
        return insuredIdTypeName;
    }

    public void setInsuredIdTypeName(String insuredIdTypeName) {
        this.insuredIdTypeName = insuredIdTypeName;
    }

    public String getInsuredMobile() {
        return insuredMobile;
    }

    public void setInsuredMobile(String insuredMobile) {
        this.insuredMobile = insuredMobile;
    }

    public String getPostedName() {
        return postedName;
    }

    public void setPostedName(String postedName) {
        this.postedName = postedName;
    }

    public String getHolderIdCard() {
        return holderIdCard;
    }

    public void setHolderIdCard(String holderIdCard) {
        this.holderIdCard = holderIdCard;
    }

    public Integer getHolderIdType() {
        return holderIdType;
    }

    public void setHolderIdType(Integer holderIdType) {
        this.holderIdType = holderIdType;
    }

    public String getHolderIdTypeName() {
        return holderIdTypeName;
    }

    public void setHolderIdTypeName(String holderIdTypeName) {
        this.holderIdTypeName = holderIdTypeName;
    }

    public String getHolderMobile() {
        return holderMobile;
    }

    public void setHolderMobile(String holderMobile) {
        this.holderMobile = holderMobile;
    }

    public String getEngineNum() {
        return engineNum;
    }

    public void setEngineNum(String engineNum) {
        this.engineNum = engineNum;
    }

    public String getModleName() {
        return modleName;
    }

    public void setModleName(String modleName) {
        this.modleName = modleName;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getForceExpireDate() {
        return forceExpireDate;
    }

    public void setForceExpireDate(String forceExpireDate) {
        this.forceExpireDate = forceExpireDate;
    }

    public String getBusinessExpireDate() {
        return businessExpireDate;
    }

    public void setBusinessExpireDate(String businessExpireDate) {
        this.businessExpireDate = businessExpireDate;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public Integer getSeatCount() {
        return seatCount;
    }

    public void setSeatCount(Integer seatCount) {
        this.seatCount = seatCount;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getBizNo() {
        return bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public String getForceNo() {
        return forceNo;
    }

    public void setForceNo(String forceNo) {
        this.forceNo = forceNo;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    /**
     * Leaves every field null; it is separate from the protected Parcel constructor that CREATOR
     * uses.
     */
    public InsuranceOrderDetail() {
    }

    @Override
    public int describeContents() {
        // 0 because none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format, and the Parcel constructor must read in
        // exactly this order. A new field has to be added at the same position in both places; for
        // example, writing forceNo before bizNo while still reading bizNo first would swap the two
        // values.
        dest.writeString(this.orderId);
        // writeValue is used for each boxed number because writeLong and writeInt take primitives
        // and cannot carry null; the tag it writes lets readValue return null again.
        dest.writeValue(this.customerId);
        dest.writeString(this.licenseOwner);
        dest.writeValue(this.idType);
        dest.writeString(this.idTypeName);
        dest.writeString(this.credentislasNum);
        dest.writeString(this.insuredName);
        dest.writeString(this.insuredIdCard);
        dest.writeValue(this.insuredIdType);
        dest.writeString(this.insuredIdTypeName);
        dest.writeString(this.insuredMobile);
        dest.writeString(this.postedName);
        dest.writeString(this.holderIdCard);
        dest.writeValue(this.holderIdType);
        dest.writeString(this.holderIdTypeName);
        dest.writeString(this.holderMobile);
        dest.writeString(this.engineNum);
        dest.writeString(this.modleName);
        dest.writeString(this.vin);
        dest.writeString(this.registerDate);
        dest.writeString(this.forceExpireDate);
        dest.writeString(this.businessExpireDate);
        dest.writeString(this.purchasePrice);
        dest.writeValue(this.seatCount);
        dest.writeString(this.source);
        dest.writeString(this.bizNo);
        dest.writeString(this.forceNo);
        dest.writeString(this.plateNumber);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them; a single mismatch shifts every
     * later field onto the wrong data.
     */
    protected InsuranceOrderDetail(Parcel in) {
        this.orderId = in.readString();
        // readValue returns Object, so the result is cast back to Long; a null written earlier
        // comes back as null and the cast still succeeds.
        this.customerId = (Long) in.readValue(Long.class.getClassLoader());
        this.licenseOwner = in.readString();
        this.idType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.idTypeName = in.readString();
        this.credentislasNum = in.readString();
        this.insuredName = in.readString();
        this.insuredIdCard = in.readString();
        this.insuredIdType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.insuredIdTypeName = in.readString();
        this.insuredMobile = in.readString();
        this.postedName = in.readString();
        this.holderIdCard = in.readString();
        this.holderIdType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.holderIdTypeName = in.readString();
        this.holderMobile = in.readString();
        this.engineNum = in.readString();
        this.modleName = in.readString();
        this.vin = in.readString();
        this.registerDate = in.readString();
        this.forceExpireDate = in.readString();
        this.businessExpireDate = in.readString();
        this.purchasePrice = in.readString();
        this.seatCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.source = in.readString();
        this.bizNo = in.readString();
        this.forceNo = in.readString();
        this.plateNumber = in.readString();
    }

    /**
     * The Parcelable mechanism looks up this static CREATOR field to rebuild instances;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<InsuranceOrderDetail> CREATOR = new Parcelable.Creator<InsuranceOrderDetail>() {
        @Override
        public InsuranceOrderDetail createFromParcel(Parcel source) {
            return new InsuranceOrderDetail(source);
        }

        @Override
        public InsuranceOrderDetail[] newArray(int size) {
            // Returns an array of the given size with every slot null, used when an array of these
            // objects is read.
            return new InsuranceOrderDetail[size];
        }
    };
}
