/*
 * Lists violation-query records, built on AbsRecordListFragment with ViolationPresenter acting as
 * both presenter and view. requestApi and init ask the presenter for the page in mPageNo. The
 * reply comes back in dealRecentRecord, which replaces or appends rows depending on the flag
 * requestApi stored. Ending multi-delete mode turns the checked rows into comma-joined order
 * numbers and sends them to DeleteHistoryRecordPresenter. closeOrder replies through
 * dealCloseOrder. The other IViolationView callbacks do nothing here.
 */
package com.garlanix.secondcar.dealer.ui.fragment.record;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.LicenseBean;
import com.garlanix.secondcar.dealer.bean.OrderNoBean;
import com.garlanix.secondcar.dealer.bean.ViolationReportBean;
import com.garlanix.secondcar.dealer.bean.pay.AdvanceOrderBean;
import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.bean.record.ViolationListBean;
import com.garlanix.secondcar.dealer.bean.valuation.MemberPrivilegeBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.DeleteHistoryRecordPresenter;
import com.garlanix.secondcar.dealer.presenter.ViolationPresenter;
import com.garlanix.secondcar.dealer.ui.adapter.record.BaseHistoryRecordAdapter;
import com.garlanix.secondcar.dealer.ui.adapter.record.ViolationRecordListAdapter;
import com.garlanix.secondcar.dealer.view.IViolationView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 违章查询列表
 */

public class ViolationRecordListFragment extends AbsRecordListFragment<ViolationListBean, IViolationView, ViolationPresenter> implements IViolationView {
    @Override
    protected ViolationPresenter createPresenter() {
        return new ViolationPresenter(this);
    }


    @Override
    public void childOnFinishMultiDeleteMode() {
        // The adapter returns view positions, which are converted to data positions before mModels
        // is indexed.
        List<Integer> checkStatePostions = adapter.getCheckStatePostions();
        if (checkStatePostions != null && checkStatePostions.size() > 0) {
            List<ViolationListBean> recordBeans = new ArrayList<>();
            for (Integer integer : checkStatePostions) {
                recordBeans.add(mModels.get(adapter.viewPosition2DataPosition(integer)));
            }

            if (recordBeans.size() > 0) {
                // The order numbers of the checked rows are joined into one "orderNos" value, and
                // flag 0 is used for the delete.
                Map<String, String> params = RequestParameterBuilder.builder()
                        .putParameter("orderNos", deleteOrderNos(recordBeans))
                        .build();
                if (null != params) {
                    new DeleteHistoryRecordPresenter(getDeleteICommonView(recordBeans)).requestDeleteVinRecords(0, params);
                }
            }

        }
    }

    @Override
    public void init() {
        // Redraws the rows already loaded, then requests the page held in mPageNo.
        adapter.notifyDataSetChanged();
        mPresenter.getTrafficPeccancyList(getParams(mPageNo));
    }

    @Override
    public BaseHistoryRecordAdapter getAdapter() {
        return new ViolationRecordListAdapter(getActivity(), R.layout.violation_record_list_item, mModels);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_record_list;
    }

    @Override
    public String getTitle() {
        return "违章查询";
    }

    @Override
    public void requestApi(int refreshFlag, boolean showLoading) {
        // The flag is stored because the list reply carries none, and dealRecentRecord uses it to
        // choose between replacing and appending.
        this.mRefreshFlag = refreshFlag;
        mPresenter.getTrafficPeccancyList(getParams(mPageNo));
    }

    private void testData() {
        for (int i = 0; i < 10; i++) {
            ViolationListBean bean = new ViolationListBean();
            bean.goodsName = "fff";
            mModels.add(bean);
        }
    }


    public void closeOrder(String orderId) {
        Map<String, String> params = RequestParameterBuilder.builder()
                .putParameter("orderId", orderId)
                .build();
        // The result arrives in dealCloseOrder.
        mPresenter.closeOrder(params);
    }

    @Override
    public void ocrSuccessfully(LicenseBean bean) {

    }

    @Override
    public void getOrderStatusResult(OrderStatusBean result) {

    }

    @Override
    public void dealReport(String orderId, ViolationReportBean bean) {

    }

    @Override
    public String getGoodName() {
        return null;
    }

    @Override
    public void dealOrderNo(OrderNoBean bean, String vin) {

    }

    @Override
    public void dealGoodsPrice(String price) {

    }

    @Override
    public void getVipInfoSuccess(MemberPrivilegeBean info) {

    }

    @Override
    public void getVipInfoFailure(String error) {

    }

    @Override
    public void paySuccessfully(OrderStatusBean result) {

    }

    @Override
    public void createOrderResult(AdvanceOrderBean advanceOrderBean) {

    }

    @Override
    public void payFailure() {

    }

    @Override
    public void dealRecentRecord(List<ViolationListBean> list) {

        // 0 means a refresh, anything else a load-more
        if (mRefreshFlag == HTTP_FLAG_REFRESH) {
            // A refresh replaces every row and re-enables load-more.
            xrecyclerview.refreshComplete();
            mModels.clear();
            mModels.addAll(list);

            xrecyclerview.setNoMore(false);

        } else {
            xrecyclerview.loadMoreComplete();
            // A load-more that returns nothing marks the end and keeps the current rows. With 10
            // rows and an empty page, the list stays at 10 and setNoMore(true) is called.
            if (list == null || list.size() == 0) {
                xrecyclerview.setNoMore(true);
            } else {
                mModels.addAll(list);
            }
        }
        // setNoData gets true when at least one row exists.
        setNoData(mModels.size() > 0);

        adapter.notifyDataSetChanged();

    }

    @Override
    public void dealCloseOrder(Boolean result) {
        // The list reloads from the first page only when the server reports true.
        if (result) {
            onFirstRefresh();
        }
    }
}
