/*
 * Wraps a page of car wanted requests in one list; buyCars is null until it is set, and setBuyCars
 * keeps the given list itself rather than a copy. Each BuyCar holds the text and flags a list row
 * displays. The row's expand state lives on the same object, so a caller that keeps the objects
 * across pages also keeps their expand state.
 */
package com.garlanix.secondcar.dealer.bean;

import com.garlanix.secondcar.dealer.base.BaseBean;

import java.util.List;

/**
 * One page of car wanted requests (/fastneed/getPageList, /fastneed/getCustomerPageList).
 */
public class BuyCarBean extends BaseBean {

    private List<BuyCar> buyCars;

    public List<BuyCar> getBuyCars() {
        return buyCars;
    }

    public void setBuyCars(List<BuyCar> buyCars) {
        this.buyCars = buyCars;
    }

    /**
     * One car wanted request. state is the row's expand (1) or collapse (0) flag in the list.
     */
    public static class BuyCar extends BaseBean {

        /**
         * Request id. customerId, just below, is a separate number held beside it.
         */
        private int id;
        private int customerId;
        private String title;
        private String carAge;
        private String environmentStandard;
        private String expectPrice;
        private String otherRequire;
        private String area;
        /**
         * Null until set; an empty list and a null list are different states and must be told
         * apart by the caller.
         */
        private List<String> tags;
        private String createTime;
        /**
         * isCollected, isDel and notifyStatus are plain ints that this class passes through
         * without interpreting.
         */
        private int isCollected;
        private int isDel;
        private int notifyStatus;
        /**
         * Defaults to 0, so a freshly read row starts collapsed; set it to 1 to expand the row.
         */
        private int state;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCustomerId() {
            return customerId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCarAge() {
            return carAge;
        }

        public void setCarAge(String carAge) {
            this.carAge = carAge;
        }

        public String getEnvironmentStandard() {
            return environmentStandard;
        }

        public void setEnvironmentStandard(String environmentStandard) {
            this.environmentStandard = environmentStandard;
        }

        public String getExpectPrice() {
            return expectPrice;
        }

        public void setExpectPrice(String expectPrice) {
            this.expectPrice = expectPrice;
        }

        public String getOtherRequire() {
            return otherRequire;
        }

        public void setOtherRequire(String otherRequire) {
            this.otherRequire = otherRequire;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getIsCollected() {
            return isCollected;
        }

        public void setIsCollected(int isCollected) {
            this.isCollected = isCollected;
        }

        public int getIsDel() {
            return isDel;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        public int getNotifyStatus() {
            return notifyStatus;
        }

        public void setNotifyStatus(int notifyStatus) {
            this.notifyStatus = notifyStatus;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
