/*
 * Carries one page of messages as a list. The list is null until set, and setList keeps the given
 * list itself.
 */
package com.garlanix.secondcar.dealer.bean;

import com.garlanix.secondcar.dealer.base.BaseBean;

import java.util.List;

/**
 * One page of the message list (/messageCenter/getMessageList).
 */
public class MessageCenterResult extends BaseBean {

    private List<MessageCenterItem> list;

    public List<MessageCenterItem> getList() {
        return list;
    }

    public void setList(List<MessageCenterItem> list) {
        this.list = list;
    }
}
