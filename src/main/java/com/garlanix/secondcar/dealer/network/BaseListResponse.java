/*
 * Response envelope whose data is one page of a list: the items plus total, page number, page
 * count and page size.
 */
package com.garlanix.secondcar.dealer.network;

import com.garlanix.secondcar.dealer.base.BaseBean;

import java.util.List;

/**
 * Base List Response
 */
public class BaseListResponse<T> extends ResponseJson {
    public BaseListBean<T> data;
    public static class BaseListBean<M> extends BaseBean {
        public int total;

        public int pageNo;

        public int pageCount;

        public int pageSize;

        public List<M> list;

    }
}
