package com.garlanix.secondcar.dealer.bean.valuation;

import java.io.Serializable;

/**
 * An entry of the dealer list in the valuation reports. The app reads none of its fields.
 */
public class DealerListBean implements Serializable {

}
