/*
 * Holds one color option: imgid, colorid, textname, from, checkedposition and a checked flag, each
 * with a plain getter and setter and no logic.
 */
package com.garlanix.secondcar.dealer.bean;

import java.io.Serializable;

public class ChooseColor implements Serializable {
    private int imgid;
    /**
     * A Boolean wrapper, so it is null until set. Unboxing it while null, as in if
     * (getIschecked()), throws NullPointerException, whereas the int fields simply default to 0.
     */
    private Boolean ischecked;
    private String textname;
    private int colorid;
    private int checkedposition;
    private String from;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public Boolean getIschecked() {
        return ischecked;
    }

    public void setIschecked(Boolean ischecked) {
        this.ischecked = ischecked;
    }

    public int getCheckedposition() {
        return checkedposition;
    }

    public void setCheckedposition(int checkedposition) {
        this.checkedposition = checkedposition;
    }

    public String getTextname() {
        return textname;
    }

    public void setTextname(String textname) {
        this.textname = textname;
    }

    public int getImgid() {
        return imgid;
    }

    public void setImgid(int imgid) {
        this.imgid = imgid;
    }

    public int getColorid() {
        return colorid;
    }

    public void setColorid(int colorid) {
        this.colorid = colorid;
    }
}
