/*
 * Carries the vehicle and inspection values for one valuation request as plain strings, and can be
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor walk
 * the same 19 fields in the same order, and CREATOR calls that constructor when Android rebuilds
 * the object. The public no-argument constructor leaves every field null, which lets JzgCmd's Gson
 * parsing create and fill an instance. Numbers and dates such as mileage, regDate and
 * transferTimes stay as text, so nothing here parses or checks them.
 */
package com.garlanix.secondcar.dealer.bean.h5;

import android.os.Parcel;
import android.os.Parcelable;

public class JsValuation implements Parcelable {

    /**
     * Every field is a String, even the numeric ones, so each value is parcelled with writeString
     * and readString, and a null value comes back as null.
     */
    private String vinCode;
    private String goodsId;
    private String styleId;
    private String regDate;
    private String cityId;
    private String mileage;
    private String colorId;
    private String transferTimes;
    private String productDate;
    private String flag;
    private String appearance;
    private String structure;
    private String engineRoom;
    private String interior;
    private String chassisCheck;
    private String fireWater;
    private String electric;
    private String programId;
    private String programParam;

    public String getVinCode() {
        return vinCode;
    }

    public void setVinCode(String vinCode) {
        this.vinCode = vinCode;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getColorId() {
        return colorId;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public String getTransferTimes() {
        return transferTimes;
    }

    public void setTransferTimes(String transferTimes) {
        this.transferTimes = transferTimes;
    }

    public String getProductDate() {
        return productDate;
    }

    public void setProductDate(String productDate) {
        this.productDate = productDate;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getAppearance() {
        return appearance;
    }

    public void setAppearance(String appearance) {
        this.appearance = appearance;
    }

    public String getStructure() {
        return structure;
    }

    public void setStructure(String structure) {
        this.structure = structure;
    }

    public String getEngineRoom() {
        return engineRoom;
    }

    public void setEngineRoom(String engineRoom) {
        this.engineRoom = engineRoom;
    }

    public String getInterior() {
        return interior;
    }

    public void setInterior(String interior) {
        this.interior = interior;
    }

    public String getChassisCheck() {
        return chassisCheck;
    }

    public void setChassisCheck(String chassisCheck) {
        this.chassisCheck = chassisCheck;
    }

    public String getFireWater() {
        return fireWater;
    }

    public void setFireWater(String fireWater) {
        this.fireWater = fireWater;
    }

    public String getElectric() {
        return electric;
    }

    public void setElectric(String electric) {
        this.electric = electric;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getProgramParam() {
        return programParam;
    }

    public void setProgramParam(String programParam) {
        this.programParam = programParam;
    }

    /**
     * Android calls createFromParcel to rebuild a JsValuation from parcelled data, and newArray to
     * size arrays of them; both go only through the protected Parcel constructor below.
     */
    public static final Creator<JsValuation> CREATOR = new Creator<JsValuation>() {
        @Override
        public JsValuation createFromParcel(Parcel in) {
            return new JsValuation(in);
        }

        @Override
        public JsValuation[] newArray(int size) {
            return new JsValuation[size];
        }
    };

    /**
     * Gson and plain Java code use this constructor; every field starts out null until a setter or
     * parser fills it.
     */
    public JsValuation() {

    }

    /**
     * A Parcel holds values by position, not by name, so these writes must stay in exactly the
     * order the Parcel constructor reads them. Adding a field means adding it at the same spot in
     * both methods, or every later field would be read into the wrong member.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vinCode);
        dest.writeString(goodsId);
        dest.writeString(styleId);
        dest.writeString(regDate);
        dest.writeString(cityId);
        dest.writeString(mileage);
        dest.writeString(colorId);
        dest.writeString(transferTimes);
        dest.writeString(productDate);
        dest.writeString(flag);
        dest.writeString(appearance);
        dest.writeString(structure);
        dest.writeString(engineRoom);
        dest.writeString(interior);
        dest.writeString(chassisCheck);
        dest.writeString(fireWater);
        dest.writeString(electric);
        dest.writeString(programId);
        dest.writeString(programParam);
    }

    /**
     * Returns 0 because the object carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields back in the same order writeToParcel wrote them. Each readString takes the next
     * value in the parcel, so reordering any line here without doing the same in writeToParcel
     * would swap values between fields.
     */
    protected JsValuation(Parcel in) {
        this.vinCode = in.readString();
        this.goodsId = in.readString();
        this.styleId = in.readString();
        this.regDate = in.readString();
        this.cityId = in.readString();
        this.mileage = in.readString();
        this.colorId = in.readString();
        this.transferTimes = in.readString();
        this.productDate = in.readString();
        this.flag = in.readString();
        this.appearance = in.readString();
        this.structure = in.readString();
        this.engineRoom = in.readString();
        this.interior = in.readString();
        this.chassisCheck = in.readString();
        this.fireWater = in.readString();
        this.electric = in.readString();
        this.programId = in.readString();
        this.programParam = in.readString();
    }
}
