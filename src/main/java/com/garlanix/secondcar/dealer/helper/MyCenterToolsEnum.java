/*
 * Lists the tool entries of the "my" page. Each entry holds an id, a label, a drawable resource
 * and a use flag. getData turns the enabled entries, in declaration order, into ToolsBean objects.
 * MyCenterToolsOrderHelper builds its grid from that list and switches on the same ids.
 */
package com.garlanix.secondcar.dealer.helper;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.ToolsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的页面工具入口
 */
public enum MyCenterToolsEnum {
    /**
     * The ids 0 to 11 are the values MyCenterToolsOrderHelper.jumpAct switches on. Changing an id
     * here changes which record screen its tile opens.
     */
    JCDD(0, "检测订单", R.drawable.icon_detection_order, true),
    KSGZ(1, "快速估值", R.drawable.ic_fast_valuation, true),
    JZDD(2, "精准估值", R.drawable.ic_precision_valuation, true),
    WBCX(3, "维保查询", R.drawable.maintenance_query_icon, false),
    BXLP(4, "保险理赔", R.drawable.insurance_claim_settlement_icon, false),
    CJHSB(5, "VIN识别", R.drawable.frame_number_identification_icon, true),
    WZCX(6, "违章查询", R.drawable.violation_inquiry_icon, false),
    BDCX(7, "保单查询", R.drawable.ic_bdcx, false),
    XSZSB(8, "行驶证查询", R.drawable.ic_xszsb, false),
    CSDJ(9, "车史定价", R.drawable.car_history_pricin_icon, false),
    ESCYB(10, "二手车延保", R.drawable.ic_escyb, false),
    CBJC(11, "承保检测", R.drawable.cbjc, true);

    private int id;
    private String name;
    private int desId;
    /**
     * This flag is mutable on a singleton constant. setUse therefore changes what getData returns
     * for every caller for the rest of the process.
     */
    private boolean isUse;

    MyCenterToolsEnum(int id, String name, int desId, boolean isUse) {
        this.id = id;
        this.name = name;
        this.desId = desId;
        this.isUse=isUse;
    }

    /**
     * Returns a new list on each call. With the declared flags, it yields five beans in this
     * order: JCDD, KSGZ, JZDD, CJHSB, CBJC.
     */
    public static List<ToolsBean> getData() {
        List<ToolsBean> data = new ArrayList<>();
        for (MyCenterToolsEnum homeToolsEnum : MyCenterToolsEnum.values()) {
            if (homeToolsEnum.isUse) {
                data.add(new ToolsBean(homeToolsEnum.id, homeToolsEnum.name, homeToolsEnum.desId));
            }
        }
        return data;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
}
