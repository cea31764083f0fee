/*
 * Carries settings as one Serializable object: the object in mChooseStyle, the int settings
 * inSale, isEstimate and isShowType, and the boolean isAddAllMake. Each has a plain getter and
 * setter. A new instance starts with inSale 0, isEstimate 0, isShowType 3 and isAddAllMake false.
 */
package com.garlanix.secondcar.dealer.bean.choosestyle;

import com.garlanix.pricechange.phone.JzgCarChooseStyle;

import java.io.Serializable;

public class ChooseStyleSettingsModel implements Serializable {
    /**
     * Java serialization of this settings object also writes this field. The object it holds must
     * therefore be Serializable or null, otherwise writing throws NotSerializableException.
     */
    private JzgCarChooseStyle mChooseStyle;
    private int inSale = 0;
    private int isEstimate = 0;
    private int isShowType = 3;
    private boolean isAddAllMake = false;//默认为false


    public JzgCarChooseStyle getmChooseStyle() {
        return mChooseStyle;
    }

    public void setmChooseStyle(JzgCarChooseStyle mChooseStyle) {
        this.mChooseStyle = mChooseStyle;
    }

    public int getInSale() {
        return inSale;
    }

    public void setInSale(int inSale) {
        this.inSale = inSale;
    }

    public int getIsEstimate() {
        return isEstimate;
    }

    public void setIsEstimate(int isEstimate) {
        this.isEstimate = isEstimate;
    }

    public int getIsShowType() {
        return isShowType;
    }

    public void setIsShowType(int isShowType) {
        this.isShowType = isShowType;
    }

    public boolean isAddAllMake() {
        return isAddAllMake;
    }

    public void setAddAllMake(boolean addAllMake) {
        isAddAllMake = addAllMake;
    }

    /**
     * Leaves mChooseStyle out and prints only the four setting values.
     */
    @Override
    public String toString() {
        return "ChooseStyleSettingsModel{" +
                "inSale=" + inSale +
                ", isEstimate=" + isEstimate +
                ", isShowType=" + isShowType +
                ", isAddAllMake=" + isAddAllMake +
                '}';
    }
}
