/*
 * Shows up to five cars priced like the current car in a list that cannot refresh, and opens
 * either a full list or one car's detail when tapped. The host creates it with getInstane to pass
 * a city id, and once the view exists it calls refreshAdapter with the list, the current car's
 * detail, a source type and a search bean. refreshAdapter keeps these in fields that later drive
 * onViewClicked and onItemClick. Source type 0 leads to the platform screens, type 1 to the
 * authenticated-car screens, and any other value makes taps do nothing.
 */
package com.garlanix.secondcar.dealer.ui.fragment.carReaource;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.AuthCarSameSearchBean;
import com.garlanix.secondcar.dealer.bean.CarResouceDetailResponse;
import com.garlanix.secondcar.dealer.ui.activity.authenticationCarResource.AuthCarResouceListSameActivity;
import com.garlanix.secondcar.dealer.ui.activity.carReource.PlatformCarResouceDetailActivity;
import com.garlanix.secondcar.dealer.ui.activity.carReource.PlatformCarResouceListSameActivity;
import com.garlanix.secondcar.dealer.ui.adapter.CarResourceDetailSamePriceAdapter;
import com.garlanix.secondcar.dealer.utils.ViewUtility;
import com.garlanix.secondcar.dealer.widget.DividerItemDecorationXRecycleView;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.zhy.base.adapter.recyclerview.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's item-click callback, so that tapping a row is handled by onItemClick
 * below.
 */
public class CarResourceListSamePriceFragment extends Fragment implements OnItemClickListener {

    /**
     * These three views are assigned by CarResourceListSamePriceFragment_ViewBinding when
     * onCreateView binds, and are set back to null by unbind in onDestroyView.
     */
    XRecyclerView xrecyclerview;
    TextView bottomLayout;
    ErrorView errorView;
    Unbinder unbinder;
    private CarResourceDetailSamePriceAdapter mCarResourceDetailAdapter;
    private int position;
    //同价位车源列表
    private List<CarResouceDetailResponse.SameSellPriceBean> mSameSellPriceList;
    /**
     * Detail of the current car; onViewClicked reads its model, city, price range and id, so
     * refreshAdapter must run before the bottom bar is tapped.
     */
    private CarResouceDetailResponse mCarResouceDetail;
    private String mCityId;
    /**
     * The click handlers treat 0 as platform cars and 1 as authenticated cars; it stays 0 until
     * refreshAdapter sets it.
     */
    private int carSourceType;
    private AuthCarSameSearchBean authCarSameSearchBean;


    /**
     * Puts the city id into the arguments under "cityId" so that onCreate can read it back, also
     * after the system re-creates the fragment.
     */
    public static CarResourceListSamePriceFragment getInstane(String mCityId) {
        CarResourceListSamePriceFragment carResourceListSamePriceFragment = new CarResourceListSamePriceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cityId", mCityId);
        carResourceListSamePriceFragment.setArguments(bundle);
        return carResourceListSamePriceFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read whenever the city id is not yet set. A missing or empty city id falls
        // back to "201".
        if (mCityId == null) {
            Bundle b = getArguments();
            if (b != null) {
                mCityId = b.getString("cityId");
            }
            if (TextUtils.isEmpty(mCityId)) {
                mCityId = "201";
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_carresourcelist, container, false);
        // Binding has to come before initRecyclerView, which uses xrecyclerview; the returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        xrecyclerview.setLayoutManager(layoutManager);
        xrecyclerview.setNestedScrollingEnabled(false);
        // Pull-to-refresh and load-more are both turned off, so the list only changes through
        // refreshAdapter.
        xrecyclerview.setPullRefreshEnabled(false);
        xrecyclerview.setLoadingMoreEnabled(false);
    }

    /**
     * Must be called while the view exists, because it writes to the bound views. It keeps a full
     * copy of the incoming list in mSameSellPriceList, then cuts the caller's own list in place
     * down to its first five entries and gives that shorter list to the adapter, so the caller
     * sees its list shortened. For example, eight cars leave eight in the copy and five on screen.
     */
    public void refreshAdapter(List<CarResouceDetailResponse.SameSellPriceBean> sameSellPriceList, CarResouceDetailResponse mCarResouceDetail, int carSourceType, AuthCarSameSearchBean authCarSameSearchBean) {
        this.carSourceType = carSourceType;
        mSameSellPriceList = new ArrayList<>();
        this.mCarResouceDetail = mCarResouceDetail;
        mSameSellPriceList.addAll(sameSellPriceList);
        if (sameSellPriceList.size() >= 6) {
            // Removing from the end backwards keeps the lower indices stable; every index from 5
            // up is dropped, leaving entries 0 to 4.
            for (int i = sameSellPriceList.size() - 1; i >= 5; i--) {
                sameSellPriceList.remove(i);
            }
        }
        this.authCarSameSearchBean = authCarSameSearchBean;
        mCarResourceDetailAdapter = new CarResourceDetailSamePriceAdapter(getActivity(), R.layout.list_item_platform_car, sameSellPriceList, carSourceType);
        xrecyclerview.setNestedScrollingEnabled(false);
        xrecyclerview.setAdapter(mCarResourceDetailAdapter);
        xrecyclerview.addItemDecoration(new DividerItemDecorationXRecycleView(getContext(), DividerItemDecorationXRecycleView.VERTICAL_LIST));
        //当相似车系列表为0时，则显示无数据状态
        if (sameSellPriceList != null && sameSellPriceList.size() != 0) {
            errorView.setVisibility(View.GONE);
            // The bottom bar shows when the detail asks for it, or for authenticated cars when the
            // full copy held more than five entries. With eight cars and type 1 it shows even if
            // the flag is false.
            if (mCarResouceDetail.isSameSellPriceShow() || (mSameSellPriceList.size() >= 6 && carSourceType == 1)) {
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                bottomLayout.setVisibility(View.GONE);
            }

        } else {
            // An empty list shows the error view's no-data state instead, and the bottom bar keeps
            // whatever visibility it had before.
            errorView.setVisibility(View.VISIBLE);
            errorView.setAuthCarNoData();
        }

        mCarResourceDetailAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound fields, so refreshAdapter must not be called after this point.
        unbinder.unbind();
    }

    /**
     * Runs when the bottom bar is tapped, through the listener set in the view binding. Type 0
     * opens the platform list with the current car's model, city and price range as strings, and
     * passes the current car's id to leave it out. Type 1 passes the stored search bean instead.
     * Both mark the search as "samePrice".
     */
    public void onViewClicked() {
        if (carSourceType == 0) {
            Intent carResouceIntent = new Intent(getActivity(), PlatformCarResouceListSameActivity.class);
            carResouceIntent.putExtra("ModelID", "" + mCarResouceDetail.getDetail().getModelID());
            carResouceIntent.putExtra("cityId", "" + mCarResouceDetail.getDetail().getCityId());
            carResouceIntent.putExtra("beginSellPrice", "" + mCarResouceDetail.getDetail().getBeginSellPrice());
            carResouceIntent.putExtra("endSellPrice", "" + mCarResouceDetail.getDetail().getEndSellPrice());
            carResouceIntent.putExtra("sameSearch", "samePrice");
            carResouceIntent.putExtra("excludeCarSourceId", mCarResouceDetail.getDetail().getCarSourceID());
            startActivity(carResouceIntent);
        } else if (carSourceType == 1) {
            Intent authCarResouceIntent = new Intent(getActivity(), AuthCarResouceListSameActivity.class);
            authCarResouceIntent.putExtra("authCarSameSearchBean", authCarSameSearchBean);
            authCarResouceIntent.putExtra("sameSearch", "samePrice");
            startActivity(authCarResouceIntent);
        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Object o, int position) {
        if (carSourceType == 0) {
            Intent platFormIntent = new Intent(getActivity(), PlatformCarResouceDetailActivity.class);
            platFormIntent.putExtra("carId", mSameSellPriceList.get(position).getCarSourceID());
            platFormIntent.putExtra("mCityId", mCityId);
            startActivity(platFormIntent);
        } else if (carSourceType == 1) {
            // Authenticated cars open through ViewUtility with the fragment's city id, not a city
            // taken from the tapped car.
            ViewUtility.navigateToAuthenticationCarResourceDetail(getActivity(), mCityId, mSameSellPriceList.get(position).getCarSourceID(), null, 0);
        }
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
        return false;
    }
}
