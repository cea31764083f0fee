/*
 * Describes one ranked car model as text fields (ids, price bounds, count, rank, picture and
 * names), plus an optional AppraiseRankingChildVo3Bean with a ratio and year and a list of
 * DetailListBean rows. All values declared here are strings, so numeric ordering or price
 * comparison needs parsing by the caller. Compared as text, a rank of "10" sorts before "9".
 */
package com.garlanix.secondcar.dealer.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Rank implements Serializable {

    private String modelId;
    private String makeId;
    private String lowPrice;
    private String upPrice;
    private String recCount;
    private String rank;
    private String modelPic;
    private String modelName;
    private String makeName;

    /**
     * Null until set, so callers reading residualRatio or year must check it first.
     */
    private AppraiseRankingChildVo3Bean appraiseRankingChildVo3;

    /**
     * Starts as an empty ArrayList, so a fresh Rank returns a list that can be added to. It
     * becomes null only if setDetailList(null) is called. setDetailList replaces the list object
     * rather than copying into it.
     */
    private List<DetailListBean> detailList = new ArrayList<>();


    public AppraiseRankingChildVo3Bean getAppraiseRankingChildVo3() {
        return appraiseRankingChildVo3;
    }

    public void setAppraiseRankingChildVo3(AppraiseRankingChildVo3Bean appraiseRankingChildVo3) {
        this.appraiseRankingChildVo3 = appraiseRankingChildVo3;
    }

    public String getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(String lowPrice) {
        this.lowPrice = lowPrice;
    }

    public String getMakeId() {
        return makeId;
    }

    public void setMakeId(String makeId) {
        this.makeId = makeId;
    }

    public String getMakeName() {
        return makeName;
    }

    public void setMakeName(String makeName) {
        this.makeName = makeName;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelPic() {
        return modelPic;
    }

    public void setModelPic(String modelPic) {
        this.modelPic = modelPic;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getRecCount() {
        return recCount;
    }

    public void setRecCount(String recCount) {
        this.recCount = recCount;
    }

    public String getUpPrice() {
        return upPrice;
    }

    public void setUpPrice(String upPrice) {
        this.upPrice = upPrice;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    /**
     * Plain pair of strings, serializable so it travels with its enclosing Rank.
     */
    public static class AppraiseRankingChildVo3Bean implements Serializable {
        private String residualRatio;
        private String year;

        public String getResidualRatio() {
            return residualRatio;
        }

        public void setResidualRatio(String residualRatio) {
            this.residualRatio = residualRatio;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }

}
