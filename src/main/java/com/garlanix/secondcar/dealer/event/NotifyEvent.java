package com.garlanix.secondcar.dealer.event;

/**
 * A push message received while the app is in front, sent over RxBus to the current screen.
 * skipType and skipLocation say where the message leads; param carries the target's ids as JSON.
 */
public class NotifyEvent extends BaseEvent {
    private String messageId;
    private String content;
    private String skipLocation;
    private String skipType;
    private String param;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSkipLocation() {
        return skipLocation;
    }

    public void setSkipLocation(String skipLocation) {
        this.skipLocation = skipLocation;
    }

    public String getSkipType() {
        return skipType;
    }

    public void setSkipType(String skipType) {
        this.skipType = skipType;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
