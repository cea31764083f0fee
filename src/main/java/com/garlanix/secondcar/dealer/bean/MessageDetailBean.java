/*
 * Holds the title and content of a single message with plain getters and setters; both stay null
 * until they are set.
 */
package com.garlanix.secondcar.dealer.bean;

import com.garlanix.secondcar.dealer.base.BaseBean;

/**
 * One message as /messageCenter/getMessageInfo returns it.
 */
public class MessageDetailBean extends BaseBean {

    private String title;
    private String content;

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
}
