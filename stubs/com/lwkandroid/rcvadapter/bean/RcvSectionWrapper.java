package com.lwkandroid.rcvadapter.bean;

/**
 * Stand-in for the lwkandroid RcvAdapter library: a small working replacement written from this
 * app's callers. One entry of a sectioned list: either a section label or a data row.
 */
public class RcvSectionWrapper<S, D> {
    private final boolean isSection;
    private final S section;
    private final D data;

    public RcvSectionWrapper(boolean isSection, S section, D data) {
        this.isSection = isSection;
        this.section = section;
        this.data = data;
    }

    public boolean isSection() {
        return isSection;
    }

    public S getSection() {
        return section;
    }

    public D getData() {
        return data;
    }
}
