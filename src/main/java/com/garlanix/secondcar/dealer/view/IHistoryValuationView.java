/*
 * View contract for history valuation: tagged success and failure callbacks for the history model,
 * plus separate callbacks for a license OCR result and history valuation price info.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.LicenseBean;
import com.garlanix.secondcar.dealer.bean.valuation.HistoryValuationModel;
import com.garlanix.secondcar.dealer.bean.valuation.HistoryValuationPriceBean;

public interface IHistoryValuationView extends IBaseView {
    void onSuccess(Number tag, HistoryValuationModel body);

    void onFailure(Number tag, String msg);

    void ocrSuccessfully(LicenseBean licenseBean);

    void getHistoryValuationInfo(HistoryValuationPriceBean historyValuationPriceBean);
}
