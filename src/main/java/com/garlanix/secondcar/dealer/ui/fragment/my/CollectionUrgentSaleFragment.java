/*
 * Fills the collection list with urgent-sale car sources. CollectionUrgentSalePresenter fetches
 * pages of 10 and sends the deletes, SellCarAdapter draws the rows, and two items count as the
 * same when their car source ids are equal. The presenter's deleteSuccess callback passes the
 * confirmed list to removeSuccessfully. Tapping a row opens that car's detail screen.
 */
package com.garlanix.secondcar.dealer.ui.fragment.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.PlatformCarResouceBean;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.presenter.CollectionUrgentSalePresenter;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.CarDetailsActivity;
import com.garlanix.secondcar.dealer.ui.adapter.BaseMultiCheckAdapter;
import com.garlanix.secondcar.dealer.ui.adapter.buyandsell.SellCarAdapter;
import com.garlanix.secondcar.dealer.view.IMyCollectionView;

import java.util.List;

public class CollectionUrgentSaleFragment
        extends BaseCollectionFragment<PlatformCarResouceBean.ListBean, IMyCollectionView<PlatformCarResouceBean.ListBean, Number, BaseListResponse.BaseListBean<PlatformCarResouceBean.ListBean>>,
        CollectionUrgentSalePresenter<PlatformCarResouceBean.ListBean>> {

    public static BaseCollectionFragment getInstance() {
        return new CollectionUrgentSaleFragment();
    }
    @Override
    public BaseMultiCheckAdapter<PlatformCarResouceBean.ListBean> getBaseAdapter() {
        // Receives mModels, which the base class creates just before it calls this method.
        return new SellCarAdapter(getActivity(), R.layout.list_item_sell_car, mModels);
    }

    @Override
    protected void requestApi(int refreshFlag) {
        // Page size is fixed at 10, and mPageNo comes from the base class, which advances it after
        // each non-empty page.
        mPresenter.getUrgentSaleCollections(refreshFlag, mPageNo, 10);
    }

    @Override
    protected boolean isEquals(PlatformCarResouceBean.ListBean m1, PlatformCarResouceBean.ListBean m2) {
        // Compares with equals, so two items whose car source id strings are equal count as the
        // same when removing deleted items.
        return m1.getCarSourceID().equals(m2.getCarSourceID());
    }

    @Override
    protected void requestDelete(List<PlatformCarResouceBean.ListBean> deleteList) {
        mPresenter.delUrgentSaleCollections(deleteList);
    }

    @Override
    public void deleteSuccess(List<PlatformCarResouceBean.ListBean> deleteList) {
        removeSuccessfully(deleteList);
    }


    @Override
    protected CollectionUrgentSalePresenter<PlatformCarResouceBean.ListBean> createPresenter() {
        return new CollectionUrgentSalePresenter<>(this);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Opens the car detail screen with the tapped item's car source id and a fixed label
        // string.
        CarDetailsActivity.actionStart(getActivity(), mModels.get(position).getCarSourceID(),"我的收藏急售");
    }


}
