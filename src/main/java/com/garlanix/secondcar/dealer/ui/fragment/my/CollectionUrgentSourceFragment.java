/*
 * Fills the collection list with platform car sources. CollectionUrgentSourcePresenter fetches
 * pages of 10 and sends the deletes, CarResourceAdapter draws the rows, and two items count as the
 * same when their car source ids are equal. The presenter's deleteSuccess callback passes the
 * confirmed list to removeSuccessfully. Tapping a row opens one of two detail screens depending on
 * the item's source type, unless the item is flagged as deleted.
 */
package com.garlanix.secondcar.dealer.ui.fragment.my;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.PlatformCarResouceBean;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.presenter.CollectionUrgentSourcePresenter;
import com.garlanix.secondcar.dealer.ui.activity.carReource.PlatformCarResouceDetailActivity;
import com.garlanix.secondcar.dealer.ui.adapter.BaseMultiCheckAdapter;
import com.garlanix.secondcar.dealer.ui.adapter.my.CarResourceAdapter;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.ViewUtility;
import com.garlanix.secondcar.dealer.view.IMyCollectionView;

import java.util.List;

public class CollectionUrgentSourceFragment
        extends BaseCollectionFragment<PlatformCarResouceBean.ListBean, IMyCollectionView<PlatformCarResouceBean.ListBean, Number, BaseListResponse.BaseListBean<PlatformCarResouceBean.ListBean>>,
        CollectionUrgentSourcePresenter<PlatformCarResouceBean.ListBean>> {

    public static BaseCollectionFragment getInstance() {
        return new CollectionUrgentSourceFragment();
    }

    @Override
    public BaseMultiCheckAdapter<PlatformCarResouceBean.ListBean> getBaseAdapter() {
        // Receives mModels, which the base class creates just before it calls this method.
        return new CarResourceAdapter(getActivity(), R.layout.list_platform_car, mModels);

    }

    @Override
    protected void requestApi(int refreshFlag) {
        // Page size is fixed at 10, and mPageNo comes from the base class.
        mPresenter.getSourceCarCollections(refreshFlag, mPageNo, 10);
    }

    @Override
    protected boolean isEquals(PlatformCarResouceBean.ListBean m1, PlatformCarResouceBean.ListBean m2) {
        // Used by removeSuccessfully to match loaded items against a confirmed delete list by car
        // source id.
        return m1.getCarSourceID().equals(m2.getCarSourceID());
    }

    @Override
    protected void requestDelete(List<PlatformCarResouceBean.ListBean> deleteList) {
        mPresenter.delSourceCarCollections(deleteList);
    }

    @Override
    public void deleteSuccess(List<PlatformCarResouceBean.ListBean> deleteList) {
        removeSuccessfully(deleteList);
    }


    @Override
    protected CollectionUrgentSourcePresenter<PlatformCarResouceBean.ListBean> createPresenter() {
        return new CollectionUrgentSourcePresenter<>(this);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        PlatformCarResouceBean.ListBean carResourceDto = mModels.get(position);
        // Items whose getIsDel is 1 do nothing when tapped.
        if (carResourceDto.getIsDel() == 1) {
            return;
        }
        //如果来源类型是认证车源
        if (carResourceDto.getSourceType() == 2) {
            // Source type 2 first logs a click event with a fixed tag, then opens the
            // certified-source detail screen for this car source id.
            CountClickTool.onEvent(getContext(), "auth_car_detail", "收藏页");
            ViewUtility.navigateToAuthenticationCarResourceDetail(getActivity(), null,
                    carResourceDto.getCarSourceID(), null,
                    1);
        } else {
            // Any other source type opens PlatformCarResouceDetailActivity with the id in the
            // carId extra, started through the base fragment's jumpWithParams.
            Intent intent = new Intent(getActivity(), PlatformCarResouceDetailActivity.class);
            intent.putExtra("carId", carResourceDto.getCarSourceID());
            jumpWithParams(intent, false);
        }
    }
}
