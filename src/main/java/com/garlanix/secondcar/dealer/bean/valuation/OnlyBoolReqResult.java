package com.garlanix.secondcar.dealer.bean.valuation;

import com.garlanix.secondcar.dealer.network.ResponseJson;

/**
 * A reply whose data is a single flag, e.g. whether unread messages exist.
 */
public class OnlyBoolReqResult extends ResponseJson {

    private boolean data;

    public boolean isData() {
        return data;
    }
}
