/*
 * Shows up to five cars of the same model under a car's detail, with an optional bottom bar that
 * opens the full same-model list. The host calls refreshAdapter after the view is created. The
 * fragment keeps an untrimmed copy for click lookups and trims the caller's list to five for the
 * adapter. carSourceType 0 leads to the platform screens and 1 to the authenticated-car screens;
 * item clicks send every non-zero type to the authenticated detail. The city id comes from the
 * arguments.
 */
package com.garlanix.secondcar.dealer.ui.fragment.carReaource;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.AuthCarSameSearchBean;
import com.garlanix.secondcar.dealer.bean.CarResouceDetailResponse;
import com.garlanix.secondcar.dealer.ui.activity.authenticationCarResource.AuthCarResouceListSameActivity;
import com.garlanix.secondcar.dealer.ui.activity.carReource.PlatformCarResouceDetailActivity;
import com.garlanix.secondcar.dealer.ui.activity.carReource.PlatformCarResouceListSameActivity;
import com.garlanix.secondcar.dealer.ui.adapter.CarResourceDetailSameModeAdapter;
import com.garlanix.secondcar.dealer.utils.ViewUtility;
import com.garlanix.secondcar.dealer.widget.DividerItemDecorationXRecycleView;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.zhy.base.adapter.recyclerview.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CarResourceListSameModeFragment extends Fragment implements OnItemClickListener {

    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.bottomLayout)
    TextView bottomLayout;
    @BindView(R.id.err_layout)
    ErrorView errorView;
    private CarResouceDetailResponse mCarResouceDetail;
    /**
     * The full list as passed in; item clicks index into it, and its first five entries are the
     * rows on screen.
     */
    private List<CarResouceDetailResponse.SameModelBean> mCarResourceList;
    private CarResourceDetailSameModeAdapter mCarResourceDetailAdapter;
    private int position;
    private String mCityId;
    Unbinder unbinder;
    private int carSourceType;
    private AuthCarSameSearchBean authCarSameSearchBean;


    public CarResourceListSameModeFragment() {
    }


    /**
     * The city id goes into the arguments, which onCreate reads.
     */
    public static CarResourceListSameModeFragment getInstane(String cityId) {
        CarResourceListSameModeFragment fragment = new CarResourceListSameModeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cityId", cityId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_carresourcelist, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initRecyclerView();
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments are read whenever the city id is not yet set. A missing or empty city id becomes
        // "201".
        if (mCityId == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                mCityId = bundle.getString("cityId");
            }
            if (TextUtils.isEmpty(mCityId)) {
                mCityId = "201";
            }
        }
        super.onCreate(savedInstanceState);
    }


    /**
     * The list is fixed in size, so pull-to-refresh, load-more and nested scrolling are all turned
     * off.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        xrecyclerview.setLayoutManager(linearLayoutManager);
        xrecyclerview.setNestedScrollingEnabled(false);
        xrecyclerview.setPullRefreshEnabled(false);
        xrecyclerview.setLoadingMoreEnabled(false);
    }


    /**
     * Needs the bound views, so it must run after onCreateView. It changes the caller's list in
     * place: with 8 cars, the copy keeps all 8, while indices 7, 6 and 5 are removed from the
     * passed list, leaving 5 for the adapter.
     */
    public void refreshAdapter(List<CarResouceDetailResponse.SameModelBean> sameModelBeanList, CarResouceDetailResponse carResouceDetailResponse, int carSourceType, AuthCarSameSearchBean authSameSearchBean) {
        this.carSourceType = carSourceType;
        this.authCarSameSearchBean = authSameSearchBean;
        this.mCarResouceDetail = carResouceDetailResponse;
        mCarResourceList = new ArrayList<>();
        this.mCarResouceDetail = carResouceDetailResponse;
        mCarResourceList.addAll(sameModelBeanList);
        if (sameModelBeanList.size() >= 6) {
            for (int i = sameModelBeanList.size() - 1; i >= 5; i--) {
                sameModelBeanList.remove(i);
            }
        }


        mCarResourceDetailAdapter = new CarResourceDetailSameModeAdapter(getActivity(), R.layout.list_item_platform_car, sameModelBeanList, carSourceType);
        xrecyclerview.setNestedScrollingEnabled(false);
        xrecyclerview.setAdapter(mCarResourceDetailAdapter);
        xrecyclerview.addItemDecoration(new DividerItemDecorationXRecycleView(getActivity(), DividerItemDecorationXRecycleView.VERTICAL_LIST));
        if (sameModelBeanList == null || sameModelBeanList.size() == 0) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setAuthCarNoData();
        } else {
            errorView.setVisibility(View.GONE);

            // The server flag forces the bar on. Without it, the bar shows only when the full list
            // has at least 6 cars and the type is 1; for example, 7 cars of type 0 hide it.
            if (carResouceDetailResponse.isSameModelShow()) {
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                if (mCarResourceList.size() < 6 || carSourceType != 1) {
                    bottomLayout.setVisibility(View.GONE);
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        mCarResourceDetailAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the Butter Knife fields set in onCreateView.
        unbinder.unbind();
    }


    @OnClick(R.id.bottomLayout)
    public void onViewClicked() {
        // Type 0 sends the model, city and car ids taken from the detail, turned into strings by
        // concatenation, so it needs refreshAdapter to have stored a detail; type 1 passes the
        // saved search bean instead; any other type does nothing.
        if (carSourceType == 0) {
            Intent intent = new Intent(getActivity(), PlatformCarResouceListSameActivity.class);
            intent.putExtra("ModelID", "" + mCarResouceDetail.getDetail().getModelID());
            intent.putExtra("cityId", "" + mCarResouceDetail.getDetail().getCityId());
            intent.putExtra("sameSearch", "sameModel");
            intent.putExtra("excludeCarSourceId", mCarResouceDetail.getDetail().getCarSourceID());
            startActivity(intent);
        } else if (carSourceType == 1) {
            Intent intent = new Intent(getActivity(), AuthCarResouceListSameActivity.class);
            intent.putExtra("authCarSameSearchBean", authCarSameSearchBean);
            intent.putExtra("sameSearch", "sameModel");
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Object o, int position) {
        this.position = position;
        if (carSourceType == 0) {
            Intent intent = new Intent(getActivity(), PlatformCarResouceDetailActivity.class);
            // position indexes the untrimmed copy, which has the same order as the displayed rows.
            intent.putExtra("carId", mCarResourceList.get(position).getCarSourceID());
            intent.putExtra("mCityId", mCityId);
            startActivity(intent);
        } else {
            ViewUtility.navigateToAuthenticationCarResourceDetail(getActivity(), mCityId, mCarResourceList.get(position).getCarSourceID(), null, 0);
        }
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }

}
