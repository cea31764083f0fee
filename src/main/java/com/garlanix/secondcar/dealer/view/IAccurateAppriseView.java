/*
 * View contract that receives a precise valuation result and member privilege details, each
 * through its own callback.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.valuation.MemberPrivilegeBean;
import com.garlanix.secondcar.dealer.bean.valuation.PreciseValuationModel;

public interface IAccurateAppriseView extends IBaseView {
    void getAccurateValuation(PreciseValuationModel model);

    void getMemberPrivilegeInfo(MemberPrivilegeBean data);
}
