/*
 * View contract with paired success and failure callbacks for three requests: loading the message
 * list, deleting, and updating status. Each failure carries only a message string, while the load
 * success also passes a Number flag next to the BaseResponse.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.MessageCenterResult;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseJson;

public interface IMessageCenterView extends IBaseView {

    void onSuccess(Number flag, BaseResponse<MessageCenterResult> result);

    /**
     * 接口请求失败
     *
     * @param message message
     */
    void onFailure(String message);

    void daleteSuccess(ResponseJson object);

    void deleteFailure(String message);

    void updateStatusSuccess(ResponseJson object);
    void updateStatusFailure(String message);

}
