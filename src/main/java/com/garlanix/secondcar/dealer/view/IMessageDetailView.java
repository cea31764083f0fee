/*
 * View contract receiving either a MessageDetailBean on success or a plain message string on
 * failure.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.MessageDetailBean;

/**
 * 消息详情
 */
public interface IMessageDetailView extends IBaseView {

    void onSuccess(MessageDetailBean messageDetailBean);

    void onFailure(String msg);
}
