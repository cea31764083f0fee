/*
 * Fills the collection list with buy-car items. CollectionUrgentBuyPresenter fetches pages of 10
 * and sends the deletes, BuyCarAdapter draws the rows, and two items count as the same when their
 * ids match. The presenter's deleteSuccess callback passes the confirmed list to
 * removeSuccessfully in the base class.
 */
package com.garlanix.secondcar.dealer.ui.fragment.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.BuyCarBean;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.presenter.CollectionUrgentBuyPresenter;
import com.garlanix.secondcar.dealer.ui.adapter.BaseMultiCheckAdapter;
import com.garlanix.secondcar.dealer.ui.adapter.buyandsell.BuyCarAdapter;
import com.garlanix.secondcar.dealer.view.IMyCollectionView;

import java.util.List;

public class CollectionUrgentBuyFragment
        extends BaseCollectionFragment<BuyCarBean.BuyCar, IMyCollectionView<BuyCarBean.BuyCar, Number, BaseListResponse.BaseListBean<BuyCarBean.BuyCar>>,
        CollectionUrgentBuyPresenter<BuyCarBean.BuyCar>> {

    public static BaseCollectionFragment getInstance() {
        return new CollectionUrgentBuyFragment();
    }
    @Override
    public BaseMultiCheckAdapter<BuyCarBean.BuyCar> getBaseAdapter() {
        // Receives mModels, which the base class creates just before it calls this method.
        return new BuyCarAdapter(getActivity(), R.layout.list_item_buy_car, mModels, 1);
    }

    @Override
    protected void requestApi(int refreshFlag) {
        // Page size is fixed at 10, and mPageNo comes from the base class, which advances it after
        // each non-empty page.
        mPresenter.getUrgentBuyCollections(refreshFlag, mPageNo, 10);
    }

    @Override
    protected boolean isEquals(BuyCarBean.BuyCar m1, BuyCarBean.BuyCar m2) {
        // Used by removeSuccessfully to find which loaded items a confirmed delete covers.
        return m1.getId() == m2.getId();
    }

    @Override
    protected void requestDelete(List<BuyCarBean.BuyCar> deleteList) {
        mPresenter.delUrgentBuyCollections(deleteList);
    }

    @Override
    public void deleteSuccess(List<BuyCarBean.BuyCar> deleteList) {
        removeSuccessfully(deleteList);
    }


    @Override
    protected CollectionUrgentBuyPresenter<BuyCarBean.BuyCar> createPresenter() {
        return new CollectionUrgentBuyPresenter<>(this);
    }

    /**
     * Tapping a row opens nothing; only long press and multi-check act on these rows.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }


}
