/*
 * Carries one speech-matched style as a mutable record whose three numeric ids place it at make,
 * model and style level; every field has a plain getter and setter with no validation or derived
 * values.
 */
package com.garlanix.secondcar.dealer.bean;

import com.garlanix.secondcar.dealer.base.BaseBean;

/**
 * One car style matched from speech. styleYear and nextYear are year strings; selected is the
 * result list's own mark. Returned to the caller in an Intent.
 */
public class SpeechCarBrandBean extends BaseBean {

    private int makeId;
    private int modelId;
    private int styleId;
    private String styleFullName;
    /**
     * Both year fields are text rather than numbers, so any comparison or arithmetic on them needs
     * parsing first; they stay null until set.
     */
    private String styleYear;
    private String nextYear;
    /**
     * selected starts false and changes only through setSelected, and nothing here clears it on
     * other beans, so a single selection across a list has to be kept by whoever holds that list.
     */
    private boolean selected;

    public int getMakeId() {
        return makeId;
    }

    public void setMakeId(int makeId) {
        this.makeId = makeId;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public int getStyleId() {
        return styleId;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public String getStyleFullName() {
        return styleFullName;
    }

    public void setStyleFullName(String styleFullName) {
        this.styleFullName = styleFullName;
    }

    public String getStyleYear() {
        return styleYear;
    }

    public void setStyleYear(String styleYear) {
        this.styleYear = styleYear;
    }

    public String getNextYear() {
        return nextYear;
    }

    public void setNextYear(String nextYear) {
        this.nextYear = nextYear;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
