/*
 * Models a response that carries two groups of related listings, one for the same price and one
 * for the same model, on top of ResponseJson. Each group is a static nested class holding a list
 * of listing items plus an AuthCarSameSearchBean. The two item classes repeat the same twelve
 * fields. Every class in the tree implements Serializable, so the whole graph can go through Java
 * serialization. Accessors only store and return references and no defaults are set, so any part
 * missing from the input stays null.
 */
package com.garlanix.secondcar.dealer.bean;

import com.garlanix.secondcar.dealer.network.ResponseJson;

import java.io.Serializable;
import java.util.List;

/**
 * 同车型车源, 同价位车源
 */

public class AuthSameCarSourceBean extends ResponseJson implements Serializable{

    /**
     * sameModelCarSource : {"sameModel":[{"carSourceID":"string","carSourceImageUrl":"string","cityName":"string","fullName":"string","hasMaintenance":0,"hasView":0,"isDel":0,"licensedDate":"string","mileage":"string","publishTime":"string","sellPrice":"string","wavePrice":"string"}],"sameModelSearch":{"beginCarAge":0,"beginExhaust":0,"beginMileage":0,"beginSellPrice":0,"bsqValue":"string","cityID":0,"companyName":"string","country":"string","csUserType":"string","customerId":0,"dayNum":0,"endCarAge":0,"endExhaust":0,"endMileage":0,"endSellPrice":0,"environmentStandard":"string","excludeCarSourceId":"string","isMasterPage":0,"makeID":0,"modelID":0,"onSale":true,"pageIndex":0,"pageSize":0,"searchModelLevel":"string","searchSore":"string","searchValue":"string","seatCount":"string","sourceType":0,"styleID":0}}
     * sameSellCarSource : {"sameSellPrice":[{"carSourceID":"string","carSourceImageUrl":"string","cityName":"string","fullName":"string","hasMaintenance":0,"hasView":0,"isDel":0,"licensedDate":"string","mileage":"string","publishTime":"string","sellPrice":"string","wavePrice":"string"}],"sameSellSearch":{"beginCarAge":0,"beginExhaust":0,"beginMileage":0,"beginSellPrice":0,"bsqValue":"string","cityID":0,"companyName":"string","country":"string","csUserType":"string","customerId":0,"dayNum":0,"endCarAge":0,"endExhaust":0,"endMileage":0,"endSellPrice":0,"environmentStandard":"string","excludeCarSourceId":"string","isMasterPage":0,"makeID":0,"modelID":0,"onSale":true,"pageIndex":0,"pageSize":0,"searchModelLevel":"string","searchSore":"string","searchValue":"string","seatCount":"string","sourceType":0,"styleID":0}}
     */

    private SameSellCarSourceBean sameSellCarSource;
    /**
     * Field names repeat the keys in the JSON sample above. A name-based mapper such as Gson binds
     * by these names, so renaming a field loses its value on parsing.
     */
    private SameModelCarSourceBean sameModelCarSource;

    /**
     * Returns null when the response had no sameSellCarSource section, so check it before calling
     * getSameSellPrice on it.
     */
    public SameSellCarSourceBean getSameSellCarSource() {
        return sameSellCarSource;
    }

    public void setSameSellCarSource(SameSellCarSourceBean sameSellCarSource) {
        this.sameSellCarSource = sameSellCarSource;
    }

    /**
     * Follows the same null rule as getSameSellCarSource. The model section can be absent even
     * when the price section is present.
     */
    public SameModelCarSourceBean getSameModelCarSource() {
        return sameModelCarSource;
    }

    public void setSameModelCarSource(SameModelCarSourceBean sameModelCarSource) {
        this.sameModelCarSource = sameModelCarSource;
    }

    /**
     * Static so it can be created without an enclosing AuthSameCarSourceBean, as reflection-based
     * mappers need. It implements Serializable itself because Java serialization needs every
     * object in the graph to be serializable.
     */
    public static class SameSellCarSourceBean implements Serializable {
        /**
         * sameSellPrice : [{"carSourceID":"string","carSourceImageUrl":"string","cityName":"string","fullName":"string","hasMaintenance":0,"hasView":0,"isDel":0,"licensedDate":"string","mileage":"string","publishTime":"string","sellPrice":"string","wavePrice":"string"}]
         * sameSellSearch : {"beginCarAge":0,"beginExhaust":0,"beginMileage":0,"beginSellPrice":0,"bsqValue":"string","cityID":0,"companyName":"string","country":"string","csUserType":"string","customerId":0,"dayNum":0,"endCarAge":0,"endExhaust":0,"endMileage":0,"endSellPrice":0,"environmentStandard":"string","excludeCarSourceId":"string","isMasterPage":0,"makeID":0,"modelID":0,"onSale":true,"pageIndex":0,"pageSize":0,"searchModelLevel":"string","searchSore":"string","searchValue":"string","seatCount":"string","sourceType":0,"styleID":0}
         */

        private AuthCarSameSearchBean sameSellSearch;
        /**
         * Holds SameSellPriceBean items. That class has the same fields as SameModelBean but is a
         * different type, so code written for one does not accept the other.
         */
        private List<SameSellPriceBean> sameSellPrice;

        public AuthCarSameSearchBean getSameSellSearch() {
            return sameSellSearch;
        }

        /**
         * Stores the given search bean by reference, so later changes to that bean show through
         * this getter too.
         */
        public void setSameSellSearch(AuthCarSameSearchBean sameSellSearch) {
            this.sameSellSearch = sameSellSearch;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing items changes this
         * bean; it is null if never set.
         */
        public List<SameSellPriceBean> getSameSellPrice() {
            return sameSellPrice;
        }

        public void setSameSellPrice(List<SameSellPriceBean> sameSellPrice) {
            this.sameSellPrice = sameSellPrice;
        }

        /**
         * One listing in the price group. Mileage, sellPrice, wavePrice and the two dates are kept
         * as Strings exactly as received, so they must be parsed before any arithmetic or sorting
         * by value.
         */
        public static class SameSellPriceBean implements Serializable {
            /**
             * carSourceID : string
             * carSourceImageUrl : string
             * cityName : string
             * fullName : string
             * hasMaintenance : 0
             * hasView : 0
             * isDel : 0
             * licensedDate : string
             * mileage : string
             * publishTime : string
             * sellPrice : string
             * wavePrice : string
             */

            private String carSourceID;
            /**
             * Image URL kept as a plain string; nothing here checks its format.
             */
            private String carSourceImageUrl;
            private String cityName;
            private String fullName;
            /**
             * hasMaintenance, hasView and isDel are int flags. As primitives they read as 0 when
             * absent, which matches the 0 shown in the sample.
             */
            private int hasMaintenance;
            private int hasView;
            private int isDel;
            private String licensedDate;
            private String mileage;
            private String publishTime;
            private String sellPrice;
            private String wavePrice;

            public String getCarSourceID() {
                return carSourceID;
            }

            public void setCarSourceID(String carSourceID) {
                this.carSourceID = carSourceID;
            }

            public String getCarSourceImageUrl() {
                return carSourceImageUrl;
            }

            public void setCarSourceImageUrl(String carSourceImageUrl) {
                this.carSourceImageUrl = carSourceImageUrl;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getFullName() {
                return fullName;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public int getHasMaintenance() {
                return hasMaintenance;
            }

            public void setHasMaintenance(int hasMaintenance) {
                this.hasMaintenance = hasMaintenance;
            }

            public int getHasView() {
                return hasView;
            }

            public void setHasView(int hasView) {
                this.hasView = hasView;
            }

            public int getIsDel() {
                return isDel;
            }

            public void setIsDel(int isDel) {
                this.isDel = isDel;
            }

            public String getLicensedDate() {
                return licensedDate;
            }

            public void setLicensedDate(String licensedDate) {
                this.licensedDate = licensedDate;
            }

            public String getMileage() {
                return mileage;
            }

            public void setMileage(String mileage) {
                this.mileage = mileage;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public String getSellPrice() {
                return sellPrice;
            }

            public void setSellPrice(String sellPrice) {
                this.sellPrice = sellPrice;
            }

            public String getWavePrice() {
                return wavePrice;
            }

            public void setWavePrice(String wavePrice) {
                this.wavePrice = wavePrice;
            }
        }
    }

    /**
     * Counterpart of SameSellCarSourceBean for the model group, with the same structure and the
     * same reasons for being static and Serializable. The two share no base type, so keeping them
     * in step is manual.
     */
    public static class SameModelCarSourceBean implements Serializable {
        /**
         * sameModel : [{"carSourceID":"string","carSourceImageUrl":"string","cityName":"string","fullName":"string","hasMaintenance":0,"hasView":0,"isDel":0,"licensedDate":"string","mileage":"string","publishTime":"string","sellPrice":"string","wavePrice":"string"}]
         * sameModelSearch : {"beginCarAge":0,"beginExhaust":0,"beginMileage":0,"beginSellPrice":0,"bsqValue":"string","cityID":0,"companyName":"string","country":"string","csUserType":"string","customerId":0,"dayNum":0,"endCarAge":0,"endExhaust":0,"endMileage":0,"endSellPrice":0,"environmentStandard":"string","excludeCarSourceId":"string","isMasterPage":0,"makeID":0,"modelID":0,"onSale":true,"pageIndex":0,"pageSize":0,"searchModelLevel":"string","searchSore":"string","searchValue":"string","seatCount":"string","sourceType":0,"styleID":0}
         */

        private AuthCarSameSearchBean sameModelSearch;
        /**
         * A null list and an empty list are different states here, so callers testing for no
         * results must handle both.
         */
        private List<SameModelBean> sameModel;

        public AuthCarSameSearchBean getSameModelSearch() {
            return sameModelSearch;
        }

        /**
         * Each group holds its own AuthCarSameSearchBean, so changing one group's search values
         * leaves the other untouched unless the same object is set in both.
         */
        public void setSameModelSearch(AuthCarSameSearchBean sameModelSearch) {
            this.sameModelSearch = sameModelSearch;
        }

        /**
         * Returns the live list reference, as the price group does.
         */
        public List<SameModelBean> getSameModel() {
            return sameModel;
        }

        public void setSameModel(List<SameModelBean> sameModel) {
            this.sameModel = sameModel;
        }

        /**
         * Field for field the same as SameSellPriceBean. Because the two do not share a type, a
         * field added to one is not seen through the other.
         */
        public static class SameModelBean implements Serializable {
            /**
             * carSourceID : string
             * carSourceImageUrl : string
             * cityName : string
             * fullName : string
             * hasMaintenance : 0
             * hasView : 0
             * isDel : 0
             * licensedDate : string
             * mileage : string
             * publishTime : string
             * sellPrice : string
             * wavePrice : string
             */

            private String carSourceID;
            private String carSourceImageUrl;
            private String cityName;
            private String fullName;
            private int hasMaintenance;
            private int hasView;
            private int isDel;
            private String licensedDate;
            /**
             * Mileage is a String here, while AuthCarSameSearchBean bounds mileage with ints, so
             * comparing an item with a search range needs a parse first.
             */
            private String mileage;
            private String publishTime;
            /**
             * sellPrice and wavePrice are Strings as well, while the search bean's price bounds
             * are doubles.
             */
            private String sellPrice;
            private String wavePrice;

            public String getCarSourceID() {
                return carSourceID;
            }

            public void setCarSourceID(String carSourceID) {
                this.carSourceID = carSourceID;
            }

            public String getCarSourceImageUrl() {
                return carSourceImageUrl;
            }

            public void setCarSourceImageUrl(String carSourceImageUrl) {
                this.carSourceImageUrl = carSourceImageUrl;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getFullName() {
                return fullName;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public int getHasMaintenance() {
                return hasMaintenance;
            }

            public void setHasMaintenance(int hasMaintenance) {
                this.hasMaintenance = hasMaintenance;
            }

            public int getHasView() {
                return hasView;
            }

            public void setHasView(int hasView) {
                this.hasView = hasView;
            }

            public int getIsDel() {
                return isDel;
            }

            public void setIsDel(int isDel) {
                this.isDel = isDel;
            }

            public String getLicensedDate() {
                return licensedDate;
            }

            public void setLicensedDate(String licensedDate) {
                this.licensedDate = licensedDate;
            }

            public String getMileage() {
                return mileage;
            }

            public void setMileage(String mileage) {
                this.mileage = mileage;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public String getSellPrice() {
                return sellPrice;
            }

            public void setSellPrice(String sellPrice) {
                this.sellPrice = sellPrice;
            }

            public String getWavePrice() {
                return wavePrice;
            }

            public void setWavePrice(String wavePrice) {
                this.wavePrice = wavePrice;
            }
        }
    }
}
