/*
 * Holds the coin balance and the goods list as private fields that offer only getters and no
 * setters, so callers cannot change them.
 */
package com.garlanix.secondcar.dealer.bean.pay;

import java.io.Serializable;
import java.util.List;

/**
 * Coin balance and the goods it pays for (/goodsList).
 */
public class JBEnterpriseEditionBean implements Serializable {

    private double totalPrice;
    private List<GoodsListBean> goodsList;

    public double getTotalPrice() {
        return totalPrice;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    /**
     * consumeValue is the number of uses left, -1 for unlimited.
     */
    public static class GoodsListBean implements Serializable {

        private int goodsId;
        private int goodsType;
        private String goodsName;
        private int consumeType;
        /**
         * Stored as a double even though it counts uses. The unlimited marker -1 must be checked
         * before the value is treated as a remaining count; otherwise -1 would read as negative
         * uses.
         */
        private double consumeValue;

        public int getGoodsId() {
            return goodsId;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getConsumeType() {
            return consumeType;
        }

        public double getConsumeValue() {
            return consumeValue;
        }
    }
}
