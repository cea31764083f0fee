/*
 * View contract that receives member privilege details on top of the base view calls.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.valuation.MemberPrivilegeBean;

public interface IAccurateValuationView extends IBaseView {
    void getMemberPrivilegeInfo(MemberPrivilegeBean data);
}
