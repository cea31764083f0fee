/*
 * Carries one page of platform car listings: four paging counters plus a list of ListBean entries,
 * each describing one car source with city, name, dates, mileage and price fields. Both levels are
 * plain mutable beans filled through setters. Both implement Serializable, so the page can be
 * passed whole wherever Java serialization is used. toString on the page embeds the list's own
 * string, which calls ListBean.toString for every entry, so one call renders the whole page.
 */
package com.garlanix.secondcar.dealer.bean;

import java.io.Serializable;
import java.util.List;

public class PlatformCarResouceBean implements Serializable {

    /**
     * Builds the text by concatenation. With list unset it prints list=null, and with an empty
     * list it prints list=[].
     */
    @Override
    public String toString() {
        return "PlatformCarResouceBean{" +
                "pageCount=" + pageCount +
                ", pageNo=" + pageNo +
                ", pageSize=" + pageSize +
                ", total=" + total +
                ", list=" + list +
                '}';
    }

    /**
     * The four counters are stored exactly as given. Nothing in the class derives one from another
     * or checks them against the size of list, so a page can report pageSize=20 while list holds 7
     * entries.
     */
    private int pageCount;
    private int pageNo;
    private int pageSize;
    private int total;
    /**
     * Null until setList is called. getList returns the same list object that was set, so changes
     * made through it are seen by this bean.
     */
    private List<ListBean> list;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One car source in the page. Its date, mileage and price fields are kept as strings, so any
     * sorting or arithmetic on them needs parsing by the caller. The int fields read 0 when never
     * set.
     */
    public static class ListBean implements Serializable {
        private String imgLabel;
        private String carSourceID;
        private String carSourceImageUrl;
        private String cityName;
        private String fullName;
        private int isDel;
        private String licensedDate;
        private String mileage;
        private String publishTime;
        private String sellPrice;
        private int hasMaintenance;
        private int sourceType;
        private String wavePrice;
        private String marketName;

        /**
         * The only field with an explicit initializer. Its value 0 matches the int default, so a
         * new entry reports 0 until setHasView is called.
         */
        private int hasView = 0;

        public int getHasView() {
            return hasView;
        }

        public void setHasView(int hasView) {
            this.hasView = hasView;
        }

        public String getWavePrice() {
            return wavePrice;
        }

        public void setWavePrice(String wavePrice) {
            this.wavePrice = wavePrice;
        }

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

        public int getHasMaintenance() {
            return hasMaintenance;
        }

        public void setHasMaintenance(int hasMaintenance) {
            this.hasMaintenance = hasMaintenance;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public String getImgLabel() {
            return imgLabel;
        }

        public void setImgLabel(String imgLabel) {
            this.imgLabel = imgLabel;
        }

        public String getMarketName() {
            return marketName;
        }

        public void setMarketName(String marketName) {
            this.marketName = marketName;
        }

        @Override
        public String toString() {
            // Quoted fields print a null value as the word null inside quotes, e.g.
            // cityName='null' when no city was set.
            return "ListBean{" +
                    "carSourceID='" + carSourceID + '\'' +
                    ", carSourceImageUrl='" + carSourceImageUrl + '\'' +
                    ", cityName='" + cityName + '\'' +
                    ", fullName='" + fullName + '\'' +
                    ", isDel=" + isDel +
                    ", licensedDate='" + licensedDate + '\'' +
                    ", mileage='" + mileage + '\'' +
                    ", publishTime='" + publishTime + '\'' +
                    ", sellPrice='" + sellPrice + '\'' +
                    ", hasView=" + hasView +
                    ", wavePrice='" + wavePrice + '\'' +
                    ", sourceType='" + sourceType + '\'' +
                    ", hasMaintenance=" + hasMaintenance +
                    '}';
        }
    }
}
