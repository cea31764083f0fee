/*
 * View contract that signals completed select and unselect actions and delivers a VIN query
 * report.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.VinQueryReportBean;

public interface IDiffConfigSelectIView extends IBaseView{
      void selectSuccessfully();

      void setUnselectedSuccessfully();

      void dealReport(VinQueryReportBean vinQueryReportBean);
}
