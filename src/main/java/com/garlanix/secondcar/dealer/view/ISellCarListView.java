package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.base.IBaseView;

/**
 * 卖订单的列表 接口
 *
 * @param <Tag>
 * @param <Model>
 */
public interface ISellCarListView<Tag, Model> extends IBaseView {

    /**
     * 接口调用成功
     *
     * @param tag   tag
     * @param model model
     */
    void onSuccess(Tag tag, Model model);

    /**
     * 接口调用失败
     *
     * @param tag     tag
     * @param message message
     */
    void onFailure(Tag tag, String message);
}
