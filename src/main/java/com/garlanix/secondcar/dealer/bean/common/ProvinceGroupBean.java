/*
 * Named group of provinces, whose members Gson reads from the JSON key list.
 */
package com.garlanix.secondcar.dealer.bean.common;

import com.google.gson.annotations.SerializedName;
import com.garlanix.secondcar.dealer.base.BaseBean;

import java.util.List;

public class ProvinceGroupBean extends BaseBean {

    public String groupName;
    @SerializedName("list")
    public List<ProvinceBean> provinces;
}
