package com.garlanix.secondcar.dealer.bean;

import com.garlanix.secondcar.dealer.network.BaseListResponse;

/**
 * A page of clue look records, as IBuyCarCLueRecordView receives it.
 */
public class ClueRecordListResult extends BaseListResponse.BaseListBean<ClueRecordBean> {
}
