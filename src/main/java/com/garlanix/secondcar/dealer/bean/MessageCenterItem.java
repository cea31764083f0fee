/*
 * Mutable holder of one message-center entry: its id, type, title, content, update time, read
 * flag, jump target and the delete-mode mark. Every field has a plain getter and setter. The two
 * jump fields and param are stored as given and are not read or parsed here.
 */
package com.garlanix.secondcar.dealer.bean;

import com.garlanix.secondcar.dealer.base.BaseBean;

/**
 * One message of the message center. skipType 0 opens skipLocation as a web page, 1 reads it as a
 * native page code with param (JSON) as its arguments. checked is the delete mode's own mark.
 */
public class MessageCenterItem extends BaseBean {

    private int id;
    private int messageType;
    private String title;
    private String content;
    private String updateTime;
    /**
     * An int flag passed through unchanged; this class does not turn it into a boolean.
     */
    private int isRead;
    /**
     * Defaults to 0 when absent, which reads as the web-page case.
     */
    private int skipType;
    private String skipLocation;
    /**
     * JSON kept as raw text; it is only meaningful when skipType is 1.
     */
    private String param;
    /**
     * Starts false on every instance; it is not set from the message data.
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getSkipType() {
        return skipType;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public String getSkipLocation() {
        return skipLocation;
    }

    public void setSkipLocation(String skipLocation) {
        this.skipLocation = skipLocation;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
