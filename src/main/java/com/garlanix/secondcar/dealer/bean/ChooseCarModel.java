/*
 * Pairs one make entry with one mode entry as a serializable holder. Serializing it succeeds only
 * if the objects stored in both fields are serializable too.
 */
package com.garlanix.secondcar.dealer.bean;

import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleMakeModel;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleModeModel;

import java.io.Serializable;

public class ChooseCarModel implements Serializable {

    private ChooseStyleMakeModel make;
    private ChooseStyleModeModel mode;

    public ChooseStyleMakeModel getMake() {
        return make;
    }

    public void setMake(ChooseStyleMakeModel make) {
        this.make = make;
    }

    public ChooseStyleModeModel getMode() {
        return mode;
    }

    public void setMode(ChooseStyleModeModel mode) {
        this.mode = mode;
    }
}
