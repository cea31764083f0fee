/*
 * Bundles a full VinQueryBean result with one StyleBean record in public fields.
 */
package com.garlanix.secondcar.dealer.bean;

import com.garlanix.secondcar.dealer.base.BaseBean;

public class VinQueryReportBean extends BaseBean {


    public VinQueryBean vinAllVo; //vin的全车型列表

    public VinQueryBean.StyleBean vinRecord;

}
