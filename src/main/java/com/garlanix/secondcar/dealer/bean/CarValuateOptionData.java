package com.garlanix.secondcar.dealer.bean;

import com.garlanix.pricechange.phone.JzgCarChooseStyle;

import java.io.Serializable;

/**
 * The options of the last valuation kept on the device; the sell form offers its car style when
 * none is chosen yet.
 */
public class CarValuateOptionData implements Serializable {

    public JzgCarChooseStyle mCarChooseStyle;
}
