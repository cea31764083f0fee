package com.garlanix.secondcar.dealer.view.pay;

/**
 * func：验车预约界面
 */

public interface IDetectionOrderView extends IBasePayView {

}
