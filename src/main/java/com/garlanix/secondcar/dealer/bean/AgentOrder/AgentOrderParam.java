/*
 * Keeps every order choice as a text entry in one HashMap and reads it back through named
 * accessors, so an int setter stores decimal text and the matching getter parses it again.
 * getParameter hands out that live map, so whatever a caller adds or removes there is what the
 * getters see afterwards. The extended-warranty flag is kept in its own field, outside the map.
 */
package com.garlanix.secondcar.dealer.bean.AgentOrder;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The agent order being filled in, carried from the package screens through condition and VIN
 * selection to FillOrderActivity. Every value is kept in one parameter map under its request
 * key; an empty map means nothing was chosen yet.
 */
public class AgentOrderParam implements Serializable {

    /**
     * Final, so the map object itself never changes; only its entries do.
     */
    private final HashMap<String, String> parameter = new HashMap<>();
    /**
     * Not an entry of the parameter map, so it never shows up among the values getParameter
     * returns.
     */
    private boolean extendedWarrantyOnly;

    /**
     * Returns the map itself, not a copy; a change made through it changes this object's values.
     */
    public Map<String, String> getParameter() {
        return parameter;
    }

    /**
     * Gives null for a key that was never put.
     */
    private String get(String key) {
        return parameter.get(key);
    }

    /**
     * HashMap accepts null values, so a setter called with null keeps the key, mapped to null, and
     * the getter then returns null.
     */
    private void put(String key, String value) {
        parameter.put(key, value);
    }

    /**
     * A key that is absent, null or empty reads as 0; any other text goes to Integer.parseInt,
     * which throws NumberFormatException if the text is not a whole number. For example, "12"
     * gives 12 and an unset key gives 0. This means 0 cannot tell "never set" apart from "set to
     * 0".
     */
    private int getInt(String key) {
        String value = parameter.get(key);
        return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
    }

    public String getToolType() {
        return get("toolType");
    }

    public void setToolType(String toolType) {
        put("toolType", toolType);
    }

    public int getGoodsType() {
        return getInt("goodsType");
    }

    /**
     * setGoodsType(3) stores the text "3", which getGoodsType parses back to 3.
     */
    public void setGoodsType(int goodsType) {
        put("goodsType", String.valueOf(goodsType));
    }

    public String getGoodsId() {
        return get("goodsId");
    }

    public void setGoodsId(String goodsId) {
        put("goodsId", goodsId);
    }

    public String getPackageName() {
        return get("packageName");
    }

    public void setPackageName(String packageName) {
        put("packageName", packageName);
    }

    public String getPackagePrice() {
        return get("packagePrice");
    }

    public void setPackagePrice(String packagePrice) {
        put("packagePrice", packagePrice);
    }

    public String getCityId() {
        return get("cityId");
    }

    public void setCityId(String cityId) {
        put("cityId", cityId);
    }

    public String getCityName() {
        return get("cityName");
    }

    public void setCityName(String cityName) {
        put("cityName", cityName);
    }

    public String getRegDate() {
        return get("regDate");
    }

    public void setRegDate(String regDate) {
        put("regDate", regDate);
    }

    public String getMileage() {
        return get("mileage");
    }

    public void setMileage(String mileage) {
        put("mileage", mileage);
    }

    public String getPolicyId() {
        return get("policyId");
    }

    public void setPolicyId(String policyId) {
        put("policyId", policyId);
    }

    public String getIsBuyPolicy() {
        return get("isBuyPolicy");
    }

    public void setIsBuyPolicy(String isBuyPolicy) {
        put("isBuyPolicy", isBuyPolicy);
    }

    public String getFreeOrderFlag() {
        return get("freeOrderFlag");
    }

    public void setFreeOrderFlag(String freeOrderFlag) {
        put("freeOrderFlag", freeOrderFlag);
    }

    public String getAssembleId() {
        return get("assembleId");
    }

    public void setAssembleId(String assembleId) {
        put("assembleId", assembleId);
    }

    public String getVinCode() {
        return get("vinCode");
    }

    public void setVinCode(String vinCode) {
        put("vinCode", vinCode);
    }

    /**
     * Reads 0 until setPolicyConfigId has been called.
     */
    public int getPolicyConfigId() {
        return getInt("policyConfigId");
    }

    public void setPolicyConfigId(int policyConfigId) {
        put("policyConfigId", String.valueOf(policyConfigId));
    }

    /**
     * Set when the package screen was opened for the extended warranty alone.
     */
    public void setExtendedWarrantyOnly(boolean extendedWarrantyOnly) {
        this.extendedWarrantyOnly = extendedWarrantyOnly;
    }
}
