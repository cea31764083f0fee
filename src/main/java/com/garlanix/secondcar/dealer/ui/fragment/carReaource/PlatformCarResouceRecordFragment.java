/*
 * Shows a multi-select list of car-source browsing records. When the user is logged in, the
 * records come from the server through the presenter; otherwise they come from local storage
 * through mHelper. The base list class drives loading and deletion by calling requestApi and
 * requestDelete, matches deleted items with isEquals, and receives completed removals through
 * deleteSuccess. Tapping a record opens its detail page unless the record is flagged as deleted.
 */
package com.garlanix.secondcar.dealer.ui.fragment.carReaource;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.PlatformCarResouceBean;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.presenter.CollectionUrgentBuyPresenter;
import com.garlanix.secondcar.dealer.ui.adapter.BaseMultiCheckAdapter;
import com.garlanix.secondcar.dealer.ui.adapter.record.EBCarResourceRecordAdapter;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.ViewUtility;
import com.garlanix.secondcar.dealer.view.IMyCollectionView;

import java.util.List;

public class PlatformCarResouceRecordFragment extends BaseListFragment<PlatformCarResouceBean.ListBean, IMyCollectionView<PlatformCarResouceBean.ListBean, Number, BaseListResponse.BaseListBean<PlatformCarResouceBean.ListBean>>, CollectionUrgentBuyPresenter<PlatformCarResouceBean.ListBean>>  {
    /**
     * Takes no arguments and sets no Bundle, so nothing needs restoring on recreation.
     */
    public static PlatformCarResouceRecordFragment getInstance() {
        PlatformCarResouceRecordFragment fragment = new PlatformCarResouceRecordFragment();
        return fragment;
    }

    @Override
    public BaseMultiCheckAdapter<PlatformCarResouceBean.ListBean> getBaseAdapter() {
        // The adapter is built over mModels, which the base class fills, so it shows the same
        // items that onItemClick reads by position.
        return new EBCarResourceRecordAdapter(getActivity(), R.layout.list_platform_car, mModels);
    }

    @Override
    protected void requestApi(int refreshFlag, int pageNo, boolean isShowLoading ) {

        // Logged-in users page through server records, with a fixed page size of 10. Otherwise
        // records come from local storage through mHelper.
        if (mHelper.isLoginLocation(getActivity(), getAccountHelper()))
            mPresenter.getUrgentCarSource(refreshFlag, pageNo, 10,isShowLoading);
        else
            mHelper.queryCarSourceRecords(getActivity(), mRefreshFlag, this);
    }

    @Override
    protected boolean isEquals(PlatformCarResouceBean.ListBean item, PlatformCarResouceBean.ListBean deleteItem) {
        // Two records match when their car source IDs are equal; the ID on item must be non-null
        // for equals to be called on it.
        return item.getCarSourceID().equals(deleteItem.getCarSourceID());
    }

    @Override
    protected void requestDelete(List<PlatformCarResouceBean.ListBean> deleteIds) {

        // Uses the same login check as requestApi, so deletions go to the same store the records
        // were loaded from.
        if (mHelper.isLoginLocation(getActivity(), getAccountHelper()))
            mPresenter.delUrgentCarResource(deleteIds);
        else
            mHelper.deleteCarSourceRecords(getActivity(), deleteIds, this);
    }

    @Override
    public void deleteSuccess(List<PlatformCarResouceBean.ListBean> deleteIds) {
        // Passes the records whose deletion succeeded to removeSuccessfully, which drops them from
        // the list.
        removeSuccessfully(deleteIds);
    }

    @Override
    protected CollectionUrgentBuyPresenter<PlatformCarResouceBean.ListBean> createPresenter() {
        return new CollectionUrgentBuyPresenter<>(this);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // A record whose isDel is 1 ignores taps; any other value logs the click event and opens
        // the detail page for its car source ID.
        if(mModels.get(position).getIsDel() !=1){
            CountClickTool.onEvent(getContext(), "auth_car_detail","浏览记录列表页");
            ViewUtility.navigateToAuthenticationCarResourceDetail(getActivity(),null,mModels.get(position).getCarSourceID(),null,1);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}
