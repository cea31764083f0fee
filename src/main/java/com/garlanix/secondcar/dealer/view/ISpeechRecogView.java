/*
 * Adds no methods, so implementers take on only what IBasePayView declares.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.view.pay.IBasePayView;

public interface ISpeechRecogView extends IBasePayView {

}
