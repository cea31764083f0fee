/*
 * Lists past insurance or driving-license query orders on top of the shared record-list base, with
 * goodsId choosing which. Pages are requested through QueryByCarPlatePresenter. Its results come
 * back through the IQueryByCarPlateView callbacks, and dealRecentRecord merges them into mModels
 * using the refresh flag that requestApi stored. Tapping an item shows a refund dialog, fetches
 * the finished report and opens QueryResultActivity, or hands the unpaid order to the host
 * activity for payment. Multi-select deletion sends the chosen orders to a
 * DeleteHistoryRecordPresenter.
 */
package com.garlanix.secondcar.dealer.ui.fragment.record;

import android.content.Intent;
import android.os.Bundle;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.DrivingLicenseDetail;
import com.garlanix.secondcar.dealer.bean.InsuranceOrderDetail;
import com.garlanix.secondcar.dealer.bean.pay.AdvanceOrderBean;
import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.bean.record.ViolationListBean;
import com.garlanix.secondcar.dealer.bean.valuation.MemberPrivilegeBean;
import com.garlanix.secondcar.dealer.dialog.OrderDialogUtils;
import com.garlanix.secondcar.dealer.enums.OrderStatus;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.DeleteHistoryRecordPresenter;
import com.garlanix.secondcar.dealer.presenter.QueryByCarPlatePresenter;
import com.garlanix.secondcar.dealer.ui.activity.tools.QueryResultActivity;
import com.garlanix.secondcar.dealer.ui.adapter.record.BaseHistoryRecordAdapter;
import com.garlanix.secondcar.dealer.ui.adapter.record.QueryByCarPlateListAdapter;
import com.garlanix.secondcar.dealer.utils.BusinessHelper;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.IQueryByCarPlateView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommonQueryRecordListFragment extends AbsRecordListFragment<ViolationListBean, IQueryByCarPlateView, QueryByCarPlatePresenter> implements IQueryByCarPlateView {

    /**
     * Selects the product: 16 drives the insurance calls and 17 the driving-license calls, and any
     * other value makes the list and report requests do nothing.
     */
    private int goodsId;

    public CommonQueryRecordListFragment(int goodsId) {
        this.goodsId = goodsId;
        // Storing the id in the arguments lets a fragment rebuilt through the no-argument
        // constructor get it back when setArguments is called on it.
        Bundle args = new Bundle();
        args.putInt("goodsId", goodsId);
        setArguments(args);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            // Falls back to the current field when the key is absent, so a bundle without goodsId
            // leaves the value unchanged.
            goodsId = args.getInt("goodsId", goodsId);
        }
    }

    public CommonQueryRecordListFragment() {
    }

    @Override
    protected void initAfterOnCreate() {
        super.initAfterOnCreate();
        adapter.setShowVin(false);
        ((QueryByCarPlateListAdapter) adapter).setListener(view -> {
            // The tag holds an adapter position that is one past the data index, so a tag of 1
            // reads mModels at index 0.
            int position = (int) view.getTag();
            ViolationListBean bean = mModels.get(position - 1);
            //已退款
            if (bean.orderStatus == OrderStatus.ORDER_CANCELED.getValue()) {
                OrderDialogUtils.showRefundedDialog(getActivity(), bean.orderId, bean.updateTime);
                // 报告出来查看详情
            } else if (bean.orderStatus == OrderStatus.ORDER_REPORT.getValue()) {
                // The order id is sent as orderNo, and the report arrives later in queryIOSucceed
                // or queryDLSucceed, which open the result screen.
                Map<String, String> maps = RequestParameterBuilder.createOneParameter("orderNo", bean.orderId);
                if (goodsId == 16) {
                    mPresenter.getInsuranceByOrderNo(maps);
                } else if (goodsId == 17) {
                    mPresenter.getDrivingLicenseByOrderNo(maps);
                }
                //待支付
            } else if (bean.orderStatus == OrderStatus.ORDER_SUBMIT.getValue()) {
                // Payment is handed to the host activity, with the order id and goods id converted
                // to strings along with the VIN.
                mActivity.updatePayInfo(String.valueOf(bean.orderId), String.valueOf(bean.goodsId), bean.vin);
            }
        });
    }

    @Override
    public String getTitle() {
        return BusinessHelper.getTitleByGoodsId(goodsId);
    }

    @Override
    public BaseHistoryRecordAdapter getAdapter() {
        return new QueryByCarPlateListAdapter(getActivity(), R.layout.violation_record_list_item, mModels);
    }

    @Override
    public void requestApi(int refreshFlag, boolean needCleanCache) {
        // Stored so dealRecentRecord knows whether the reply replaces the list or extends it.
        // needCleanCache is not used here.
        mRefreshFlag = refreshFlag;
        if (goodsId == 16) {
            mPresenter.findInsuranceList(getParams(mPageNo));
        } else if (goodsId == 17) {
            mPresenter.findDrivingLicenseList(getParams(mPageNo));
        }
    }

    @Override
    public void init() {
        adapter.notifyDataSetChanged();
        if (goodsId == 16) {
            mPresenter.findInsuranceList(getParams(mPageNo));
        } else if (goodsId == 17) {
            mPresenter.findDrivingLicenseList(getParams(mPageNo));
        }
    }

    @Override
    protected com.garlanix.secondcar.dealer.presenter.QueryByCarPlatePresenter createPresenter() {
        return new QueryByCarPlatePresenter(this);
    }

    @Override
    public void dealInsuranceRecord(List<ViolationListBean> list) {
        dealRecentRecord(list);
    }

    @Override
    public void dealDLQueryRecord(List<ViolationListBean> list) {
        dealRecentRecord(list);
    }


    /**
     * On refresh the list is replaced, a null reply leaves it empty, and load-more is enabled
     * again. On load-more, a null or empty page marks the end instead of appending. Example: a
     * refresh with 10 rows gives 10 models, and a following empty page keeps 10 and sets no-more.
     */
    public void dealRecentRecord(List<ViolationListBean> list) {
        // 0 = refresh, otherwise load more
        if (mRefreshFlag == HTTP_FLAG_REFRESH) {
            xrecyclerview.refreshComplete();
            mModels.clear();
            if (list != null) {
                mModels.addAll(list);
            }
            xrecyclerview.setNoMore(false);
        } else {
            xrecyclerview.loadMoreComplete();
            if (list == null || list.size() == 0) {
                xrecyclerview.setNoMore(true);
            } else {
                mModels.addAll(list);
            }
        }
        // setNoData receives true whenever at least one row remains after merging.
        setNoData(mModels.size() > 0);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void dealCloseOrder(Boolean closeResult) {
        if (closeResult) {
            // A successful close reloads the list from the first page.
            onFirstRefresh();
        }
    }

    @Override
    public void paySuccessfully(OrderStatusBean bean) {
        // When payStatus is 2, the server's reason text is toasted. This check is independent of
        // the orderStatus branch below, so both can run.
        if (bean.payStatus == 2) {
            ToastUtil.show(getActivity(), bean.reason);
        }
        //支付成功跳转到报告页面
        if (bean.orderStatus == 3) {
            Map<String, String> maps = RequestParameterBuilder.createOneParameter("orderNo", bean.orderId);
            if (goodsId == 16) {
                mPresenter.getInsuranceByOrderNo(maps);
            } else if (goodsId == 17) {
                mPresenter.getDrivingLicenseByOrderNo(maps);
            }
        }
    }

    @Override
    public void queryIOSucceed(InsuranceOrderDetail mInsuranceOrderDetailBean) {
        // The report travels as the data extra, with sample false and goodsId fixed to the
        // insurance value 16.
        Intent itent = new Intent(getActivity(), QueryResultActivity.class);
        itent.putExtra("sample", false);
        itent.putExtra("goodsId", 16);
        itent.putExtra("data", mInsuranceOrderDetailBean);
        startActivity(itent);
    }

    @Override
    public void queryDLSucceed(DrivingLicenseDetail drivingLicenseDetail) {
        Intent itent = new Intent(getActivity(), QueryResultActivity.class);
        itent.putExtra("sample", false);
        itent.putExtra("goodsId", 17);
        itent.putExtra("data", drivingLicenseDetail);
        startActivity(itent);
    }

    @Override
    public void payFailure() {
    }

    @Override
    public String getGoodName() {
        return null;
    }

    @Override
    public void childOnFinishMultiDeleteMode() {
        // The checked entries are view positions and are converted to data indexes before mModels
        // is read.
        List<Integer> deleteIndexs = adapter.getCheckStatePostions();
        if (deleteIndexs == null || deleteIndexs.size() <= 0) {
            return;
        }
        List<ViolationListBean> deleteItems = new ArrayList<>();
        for (int item : deleteIndexs) {
            deleteItems.add(mModels.get(adapter.viewPosition2DataPosition(item)));
        }
        if (deleteItems.size() > 0) {
            // deleteOrderNos, inherited from the base class, turns the selected beans into the
            // orderNos parameter.
            Map<String, String> maps = RequestParameterBuilder.builder().putParameter("orderNos", deleteOrderNos(deleteItems)).build();
            if (maps != null) {
                DeleteHistoryRecordPresenter presenter = new DeleteHistoryRecordPresenter(getDeleteICommonView(deleteItems));
                // The view from getDeleteICommonView receives the outcome for exactly these
                // selected items.
                presenter.requestDeleteVinRecords(0, maps);
            }
        }

    }

    /**
     * The price, order-status, VIP and order-creation callbacks below are left empty because this
     * list takes no action on them.
     */
    @Override
    public void dealGoodsPrice(String priceInfo) {

    }

    @Override
    public void getOrderStatusResult(OrderStatusBean oderPayStatusInfo) {

    }

    @Override
    public void getVipInfoFailure(String message) {

    }

    @Override
    public void createOrderResult(AdvanceOrderBean orderInfo) {

    }

    @Override
    public void getVipInfoSuccess(MemberPrivilegeBean memberPrivilegeBean) {

    }
}
