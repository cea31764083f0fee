/*
 * Lists the home-screen tools, each with a goods id, display name, drawable id and in-use flag.
 * getData turns the in-use constants into ToolsBean items, in declaration order; with the values
 * shown, that is the first five constants. The setters change the shared constant itself, so any
 * change affects every later getData call.
 */
package com.garlanix.secondcar.dealer.helper;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.ToolsBean;

import java.util.ArrayList;
import java.util.List;

public enum HomeToolsEnum {
    CBJC(99,"承保检测",R.drawable.cbjc_new,true),
    ZXKCCX(10001,"在售库存",R.drawable.on_sale_inventory_query_icon,true),
    CJHSB(5,"VIN识别",R.drawable.frame_number_identification_icon_new,true),
    JZGZ(1002,"精准估值",R.drawable.ic_precision_valuation,true),
    DXJCD(102,"代下检测单",R.drawable.ic_submit_detection_bill,true),
    CSDJ(2,"车史定价",R.drawable.car_history_pricin_icon,false),
    WBCX(3,"维保查询",R.drawable.maintenance_query_icon,false),
    BXLP(4,"保险理赔",R.drawable.insurance_claim_settlement_icon,false),
    WZCX(15,"违章查询",R.drawable.violation_inquiry_icon,false),
    BDCX(16,"保单查询",R.drawable.ic_bdcx,false),
    XSZSB(17,"行驶证查询",R.drawable.ic_xszsb,false),
    ESCYB(0,"二手车延保",R.drawable.ic_escyb,false);
    private int goodsId;
    private String name;
    private int desId;
    private boolean isUse;

    /**
     * id becomes goodsId, desId is a drawable resource id, and isUse decides whether getData
     * includes the tool.
     */
    HomeToolsEnum(int id, String name, int desId,boolean isUse) {
        this.goodsId = id;
        this.name = name;
        this.desId = desId;
        this.isUse = isUse;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDesId() {
        return desId;
    }

    public void setDesId(int desId) {
        this.desId = desId;
    }

    public boolean isUse() {
        return isUse;
    }

    public void setUse(boolean use) {
        isUse = use;
    }

    public static List<ToolsBean> getData() {
        List<ToolsBean> toolsBeen = new ArrayList<>();
        for (HomeToolsEnum toolsEnum : HomeToolsEnum.values()) {
            // Tools with isUse false, such as ESCYB, never reach the list.
            if (toolsEnum.isUse())
                toolsBeen.add(new ToolsBean(toolsEnum.goodsId, toolsEnum.name, toolsEnum.desId));
        }
        return toolsBeen;
    }
}
