/*
 * Holds an insurance record for one car with order and vehicle details, totals of claims, part
 * replacements and repairs, and a list of claim records, each holding claim items. The two
 * counting methods recompute per-record counts from the item list rather than reading the
 * top-level count fields.
 */
package com.garlanix.secondcar.dealer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 保险信息
 */
public class InsuranceBean implements Serializable {
    public String orderNo;//订单编号
    public String vin;//车架号
    public String licenseNo;//车牌号
    public String styleFullName;//车型名称
    public String createTime;//创建时间
    public String shareUrl;//分享链接
    public int claimCount;//出险次数
    public int renewCount;//换件次数
    public int repairCount;//维修次数
    public int claimMoney;//出险总额
    public int renewMoney;//换件总额
    public int repairMoney;//维修总额

    public List<InsuranceSubVo> carClaimRecords;

    public static class InsuranceSubVo implements Serializable {
        public int damageMoney;//保险理赔总额
        public String dangerTime;//出险时间

        public List<InsuranceItem> claimDetails;//险种列表

        /**
         * Counts items whose itemType is "换件"; a null list gives 0, and because the literal is
         * compared first an item with a null itemType is skipped rather than throwing. Example:
         * item types 换件, 维修, 换件 give 2.
         */
        public int getRenewalCount() {
            if (claimDetails == null) {
                return 0;
            }

            int count = 0;
            for (InsuranceItem item : claimDetails) {
                if ("换件".equals(item.itemType)) {
                    count++;
                }
            }
            return count;
        }

        /**
         * Same walk as getRenewalCount but matching "维修"; for the item types 换件, 维修, 换件 it returns
         * 1.
         */
        public int getRepairCount() {
            if (claimDetails == null) {
                return 0;
            }

            int count = 0;
            for (InsuranceItem item : claimDetails) {
                if ("维修".equals(item.itemType)) {
                    count++;
                }
            }
            return count;
        }
    }

    public static class InsuranceItem implements Serializable {
        public int itemAmount;//险种金额
        public String itemType;//险种类型
        public String itemName;//险种名称
    }

}
