/*
 * Acts as an abstract LinearLayout base for form rows that subclasses fill in. Subclasses supply
 * the row state, title, text and divider visibility through the abstract methods, with STATE_EDIT,
 * STATE_SHOW and STATE_EDIT_AND_SHOW as the state values. The base class itself only stores a
 * required flag plus an int and a String, which are exposed through plain accessors and checked
 * nowhere here.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class CustomBaseItemView extends LinearLayout {

    /**
     * 编辑模式
     */
    public static final int STATE_EDIT = 0;
    /**
     * 不可编辑模式
     */
    public static final int STATE_SHOW = 1;

    /**
     * 编辑与展示模式
     */
    public static final int STATE_EDIT_AND_SHOW = 2;

    /**
     * Public and also reachable through isRequired() and setRequired(), so a direct write and the
     * setter change the same value; it defaults to false.
     */
    public boolean isRequired;

    /**
     * Held and returned unchanged by getCiId and setCiId; it is 0 until set.
     */
    private int CiId;

    private String CI;

    public CustomBaseItemView(Context context) {
        super(context);


    }

    public CustomBaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * 设置当前条目的状态
     *
     * @param state 状态
     */
    public abstract void setState(int state);

    /**
     * 设置左侧的标题文字
     *
     * @param titleStr 标题文字
     */
    public abstract void setTitle(String titleStr);

    /**
     * 设置具体的内容值
     *
     * @param text 内容值
     */
    public abstract void setText(String text);

    /**
     * 获取当前条目的状态
     *
     * @return 状态
     */
    public abstract int getState();

    /**
     * 获取当前条目显示的左侧标题
     *
     * @return 标题字符串
     */
    public abstract String getTitle();

    /**
     * 获取具体的内容
     */
    public abstract String getText();

    /**
     * 设置线条的可见性
     *
     * @param visibility 可见性
     */
    public abstract void setVisibleLine(int visibility);

    /**
     * Nothing in this class reads the flag, so any effect of a required row lies with subclasses
     * or callers.
     */
    public boolean isRequired() {
        return isRequired;
    }

    public void setRequired(boolean required) {
        isRequired = required;
    }

    public int getCiId() {
        return CiId;
    }

    public void setCiId(int ciId) {
        CiId = ciId;
    }

    public String getCI() {
        return CI;
    }

    public void setCI(String CI) {
        this.CI = CI;
    }
}
