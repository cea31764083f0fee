/*
 * Shows a paged, filterable list of car sources in a pull-to-refresh list and opens a detail
 * screen when an item is tapped. A drop-down menu with three panels (brand picker, sort list,
 * extra filter view) and a row of removable filter tags write into this fragment's filter fields,
 * and the handlers then call onFirstRefresh, which resets to page 1 and asks
 * AuthCarSourcePresenter for data using the map from getPageListParams. The presenter answers
 * through onSuccess or onFailure tagged with PAGE_LIST. mRefreshFlag tells those callbacks whether
 * the request replaces the list (first load, pull refresh) or appends to it (load more). Under
 * SearchBuyAndSellActivity the menu is hidden and the first load starts at once.
 */
package com.garlanix.secondcar.dealer.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.bean.ChooseCarModel;
import com.garlanix.secondcar.dealer.bean.FiltrateMoreInfo;
import com.garlanix.secondcar.dealer.bean.PlatformCarResouceBean;
import com.garlanix.secondcar.dealer.callback.ObtainFilterDataListener;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.AuthCarSourcePresenter;
import com.garlanix.secondcar.dealer.ui.activity.authenticationCarResource.AuthenticationCarResourceDetailActivity;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.AuthCarPlatformActivity;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.SearchBuyAndSellActivity;
import com.garlanix.secondcar.dealer.ui.adapter.AuthPlatformCarResourceAdapter;
import com.garlanix.secondcar.dealer.ui.adapter.SpinnerDropDownAdapter;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.LogUtil;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.IHomeView;
import com.garlanix.secondcar.dealer.widget.BrandView;
import com.garlanix.secondcar.dealer.widget.DividerItemDecorationXRecycleView;
import com.garlanix.secondcar.dealer.widget.DropDownMenu;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.garlanix.secondcar.dealer.widget.FiltrateMoreViewAuthCarSource;
import com.garlanix.secondcar.dealer.widget.TagFlowLayout;
import com.zhy.base.adapter.recyclerview.OnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own view, list loading listener, error-retry listener, item click listener and
 * filter data listener, so every callback routes back into the same filter fields and paging
 * state.
 */
public class AuthCarSourceFragment extends BaseMVPFragment<IHomeView, AuthCarSourcePresenter> implements IHomeView<Number, PlatformCarResouceBean>, XRecyclerView.LoadingListener, ErrorView.OnErrorListener, OnItemClickListener<PlatformCarResouceBean.ListBean>, ObtainFilterDataListener {
    /**
     * Request tag passed to the presenter and checked in onSuccess and onFailure so only list
     * responses touch the list.
     */
    public final static int PAGE_LIST = 0;
    public static final int PAGE_SIZE = 10;
    /**
     * Tab titles for the three drop-down panels, in the same order as the views added to
     * mPopupViews.
     */
    private static final String[] HEADERS = {"品牌", "排序", "筛选"};
    /**
     * Sort choices; the chosen text itself is sent as searchSore, so changing these strings
     * changes the request.
     */
    private static final String[] SPINNERVIEW_ORDER = {"最新发布", "里程最少", "车龄最短"};
    DropDownMenu dropDownMenu;
    ErrorView errLayout;
    XRecyclerView mXRecyclerview;
    LinearLayout containeLinear;
    /**
     * Time of the last accepted item click, used to drop taps that come within two seconds of it.
     */
    private long clickTime;
    private TagFlowLayout tagFlowLayout;
    /**
     * mPageIndex is the next page to request; it starts at 1 and is reset to 1 by both refresh
     * paths.
     */
    private int mPageIndex = 1, mBeginSellPrice, mEndSellPrice;
    /**
     * "0" is the value used for no brand or series choice; mSearchSore stays empty until a sort
     * item is picked.
     */
    private String mSearchSore = "", mCarMakeId = "0", mCarModeId = "0";
    private FiltrateMoreInfo mFiltrateMoreInfo;
    private AuthPlatformCarResourceAdapter mPlatformCarResourceAdapter;
    /**
     * 0 means first load, 1 pull refresh, 2 load more; the success and failure callbacks clear the
     * list only for 0 and 1.
     */
    private int mRefreshFlag;
    /**
     * Empty until a city is set; item clicks are refused while it is empty.
     */
    private String mCityId = "", mCityName = "";

    /**
     * Backing list shared with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<PlatformCarResouceBean.ListBean> mDatasList = new ArrayList<>();


    /**
     * Panel views handed to the drop-down menu, one per header.
     */
    private List<View> mPopupViews = new ArrayList<>();

    /**
     * Search text from the "key_word" argument, sent as searchValue on every request.
     */
    private String keyword = "";

    /**
     * Stores the keyword in the arguments so it survives fragment recreation; initAfterOnCreate
     * reads it back.
     */
    public static AuthCarSourceFragment getInstance(String keyword) {
        AuthCarSourceFragment fragment = new AuthCarSourceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_word", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns the city filter, empty until onCityChange or setCityChange supplies one.
     */
    @Override
    public String getCityId() {
        return mCityId;
    }

    @Override
    public String getCarMakeId() {
        return mCarMakeId;
    }

    @Override
    public String getCarModeId() {
        return mCarModeId;
    }

    /**
     * Prices are held as ints and returned as text; both are reset to 0 when the price tag is
     * removed.
     */
    @Override
    public String getBeginSellPrice() {
        return mBeginSellPrice + "";
    }

    @Override
    public String getEndSellPrice() {
        return mEndSellPrice + "";
    }

    @Override
    protected AuthCarSourcePresenter createPresenter() {
        return new AuthCarSourcePresenter(this);
    }

    /**
     * Lets the host ask whether a menu panel is open, giving false before the menu view exists.
     */
    public boolean dropDownMenuIsShowing() {
        if (dropDownMenu != null) {
            return dropDownMenu.isShowing();
        }
        return false;
    }

    /**
     * Returns true only when an open panel was closed, so a caller can consume a back press in
     * that case.
     */
    public boolean closeMenu() {
        if (dropDownMenu != null) {
            if (dropDownMenu.isShowing()) {
                dropDownMenu.closeMenu();
                return true;
            }
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auth_car_source;
    }

    @Override
    protected void initAfterOnCreate() {
        if (getArguments() != null) {
            keyword = getArguments().getString("key_word");
        }
        // initRecyclerView runs first because it may create tagFlowLayout, which initSpinner
        // checks before adding its delete listener.
        initRecyclerView();
        initSpinner();
        FragmentActivity hostActivity = getActivity();
        // Under the platform host, the host's city is set to "0" with the label "全国" when the
        // fragment starts.
        if (hostActivity instanceof AuthCarPlatformActivity) {
            ((AuthCarPlatformActivity) hostActivity).updateCity("0", "全国");
        }
    }

    /**
     * Sets up the list differently by host: the platform host gets a tag header and a visible
     * menu, the search host gets no menu and an immediate load.
     */
    private void initRecyclerView() {
        if (getActivity() instanceof AuthCarPlatformActivity) {
            // The header holds the TagFlowLayout; under any other host tagFlowLayout stays null.
            View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_fragment_layout_auth_list, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
            tagFlowLayout = (TagFlowLayout) headerView.findViewById(R.id.tagFlowLayout);
            mXRecyclerview.addHeaderView(headerView);
            dropDownMenu.setVisibility(View.VISIBLE);
        } else if (getActivity() instanceof SearchBuyAndSellActivity) {
            // Starts the first load here because the search host has no menu or city step to start
            // it.
            onFirstRefresh();
            dropDownMenu.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 0);
            containeLinear.setLayoutParams(layoutParams);
        }

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mXRecyclerview.setLayoutManager(manager);

        // The adapter is built with the local login state, read once at this point.
        mPlatformCarResourceAdapter = new AuthPlatformCarResourceAdapter(getActivity(), R.layout.list_item_auth_platform_car, mDatasList, getAccountHelper().isLoginFromLocal(DealerApp.getAppContext()));
        mPlatformCarResourceAdapter.setOnItemClickListener(this);
        mXRecyclerview.setAdapter(mPlatformCarResourceAdapter);
        mXRecyclerview.setRefreshProgressStyle(ProgressStyle.SysProgress);
        mXRecyclerview.setLoadingMoreProgressStyle(ProgressStyle.SysProgress);
        mXRecyclerview.setPullRefreshEnabled(true);
        mXRecyclerview.setLoadingMoreEnabled(true);
        mXRecyclerview.setLoadingListener(this);
        DividerItemDecorationXRecycleView divider = new DividerItemDecorationXRecycleView(getContext(), DividerItemDecorationXRecycleView.VERTICAL_LIST);
        mXRecyclerview.addItemDecoration(divider);
        errLayout.setOnErrorListener(this);
        mXRecyclerview.isShowRefreshAndLoadAnim(true, true);

    }

    /**
     * Builds the three menu panels and wires each one's result into the filter fields and a
     * reload.
     */
    private void initSpinner() {
        BrandView brandView = new BrandView(getContext());
        brandView.setOnSelectorCarCallBack(new BrandView.OnSelectorCarCallBack() {
            @Override
            public void brandViewSelectorCarCallBack(ChooseCarModel model) {
                try {
                    dropDownMenu.closeMenu();
                    // A null model clears both brand and series filters and removes their tags.
                    if (model == null) {
                        mCarMakeId = "0";
                        mCarModeId = "0";
                        if (tagFlowLayout != null) {
                            tagFlowLayout.delView("品牌");
                            tagFlowLayout.delView("车系");
                        }
                    } else {
                        // Brand and series are set independently; a model with a brand but no
                        // series resets the series id to "0" and removes its tag.
                        if (model.getMake() != null) {
                            tagFlowLayout.addTagView("品牌", model.getMake().getMakeName());
                            mCarMakeId = model.getMake().getMakeId();
                        }
                        if (model.getMode() != null) {
                            tagFlowLayout.addTagView("车系", model.getMode().getName());
                            mCarModeId = model.getMode().getId();
                        } else {
                            tagFlowLayout.delView("车系");
                            mCarModeId = "0";
                        }
                    }
                    // Reloads from page 1 with the new brand and series ids.
                    onFirstRefresh();
                } catch (Exception e) {
                    ToastUtil.show(getActivity(), e.getMessage());
                    e.printStackTrace();
                }

            }

        });

        ListView orderListView = new ListView(getActivity());
        orderListView.setDivider(null);
        // Wraps the sort strings; setCheckItem marks the chosen row.
        final SpinnerDropDownAdapter orderAdapter = new SpinnerDropDownAdapter(getActivity(), Arrays.asList(SPINNERVIEW_ORDER));
        orderListView.setAdapter(orderAdapter);
        orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    orderAdapter.setCheckItem(position);
                    // Uses the tapped row's text as the sort value and as the tab title.
                    mSearchSore = SPINNERVIEW_ORDER[position];
                    dropDownMenu.setTabText(mSearchSore);
                    dropDownMenu.closeMenu();
                    onFirstRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Reports filter choices through filtratePriceViewCallBack and supplies filter data
        // through this fragment as ObtainFilterDataListener.
        final FiltrateMoreViewAuthCarSource filtrateView = new FiltrateMoreViewAuthCarSource(getActivity());
        filtrateView.setObtainFilterDataListener(this);
        filtrateView.setOnFiltrateCallBack(new FiltrateMoreViewAuthCarSource.OnFiltrateCallBack() {
            @Override
            public void filtratePriceViewCallBack(FiltrateMoreInfo info) {

                try {
                    dropDownMenu.closeMenu();
                    // The info is stored before the null check, so a null result also clears the
                    // extra filters sent by getPageListParams, but no reload happens.
                    mFiltrateMoreInfo = info;
                    if (info == null) return;

                    // For each filter, an empty value or "不限" removes the tag, any other value
                    // shows it; for example a car age of "3-5" adds a "车龄" tag with that text.
                    if (TextUtils.isEmpty(info.getSearchModelLevel()) || info.getSearchModelLevel().equals("不限")) {
                        tagFlowLayout.delView("车型");
                    } else {
                        tagFlowLayout.addTagView("车型", info.getSearchModelLevel());
                    }

                    if (TextUtils.isEmpty(info.getCarAge()) || info.getCarAge().equals("不限")) {
                        tagFlowLayout.delView("车龄");
                    } else {
                        tagFlowLayout.addTagView("车龄", info.getCarAge());
                    }

                    if (TextUtils.isEmpty(info.getMileage()) || info.getMileage().equals("不限")) {
                        tagFlowLayout.delView("公里数");
                    } else {
                        tagFlowLayout.addTagView("公里数", info.getMileage());
                    }

                    if (TextUtils.isEmpty(info.getExhaust()) || info.getExhaust().equals("不限")) {
                        tagFlowLayout.delView("排量");
                    } else {
                        tagFlowLayout.addTagView("排量", info.getExhaust());
                    }

                    onFirstRefresh();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });

        //标签删除。
        if (tagFlowLayout != null) {
            // Removing a tag resets the matching filter field, tells the filter view, and reloads;
            // removing the brand tag also removes the series tag and resets both ids.
            tagFlowLayout.setTagFlowLayoutDeleteLintener(new TagFlowLayout.TagFlowLayoutDeleteLintener() {
                @Override
                public void tagFlowLayoutDeleteCallBack(String value) {
                    try {
                        // The filter view is told about every removed tag, whatever its name, so
                        // its selection matches the tag row.
                        filtrateView.delView(value);
                        if (value.equals("品牌")) {
                            tagFlowLayout.delView("车系");
                            mCarMakeId = "0";
                            mCarModeId = "0";
                            brandView.closeMakeDrawer();
                        } else if (value.equals("车系")) {
                            mCarModeId = "0";
                            brandView.closeModeDrawer();
                        } else if (value.equals("价格")) {
                            mBeginSellPrice = 0;
                            mEndSellPrice = 0;
                        } else if (value.equals("车型")) {
                            mFiltrateMoreInfo.setSearchModelLevel("");
                        } else if (value.equals("车龄")) {
                            mFiltrateMoreInfo.setBeginCarAge("0");
                            mFiltrateMoreInfo.setEndCarAge("0");
                        } else if (value.equals("公里数")) {
                            mFiltrateMoreInfo.setBeginMileage("0");
                            mFiltrateMoreInfo.setEndMileage("0");
                        } else if (value.equals("排量")) {
                            mFiltrateMoreInfo.setBeginExhaust("0");
                            mFiltrateMoreInfo.setEndExhaust("0");
                        } else if (value.equals("变速箱")) {
                            mFiltrateMoreInfo.setBsqValue("");
                        }
                        onFirstRefresh();
                    } catch (Exception e) {
                        ToastUtil.show(getActivity(), e.getMessage());
                        e.printStackTrace();
                    }


                }
            });
        }

        // Order must match HEADERS: brand view, then sort list, then filter view.
        mPopupViews.add(brandView);
        mPopupViews.add(orderListView);
        mPopupViews.add(filtrateView);

        if (dropDownMenu != null) {
            dropDownMenu.setDropDownMenu(Arrays.asList(HEADERS), mPopupViews);
        }

        // Opening the filter tab asks the filter view to fetch its total car count.
        dropDownMenu.setDropDownMenuListener(new DropDownMenu.IDropDownMenuListener() {
            @Override
            public void dropDownMenuCallBack(String value) {
                if (value.equals("筛选")) {
                    filtrateView.getTotalCarNums();
                }
            }
        });
    }

    @Override
    public void onFailure(Number number, String s) {
        dismissLoading();
        if (number.intValue() == PAGE_LIST) {
            stopLoading();
            // A failed first load or refresh empties the list so the error view can show; a failed
            // load-more keeps the rows and shows a toast instead.
            if (mRefreshFlag == 0 || mRefreshFlag == 1) {
                mDatasList.clear();
            }
            showErrorView(s);
            if (mPlatformCarResourceAdapter != null) {
                mPlatformCarResourceAdapter.notifyDataSetChanged();
            }

            if (mRefreshFlag == 2) {
                ToastUtil.show(getContext(), s);
            }

        }
    }

    /**
     * Stores the city and reloads from page 1; setCityChange below stores it without a request.
     */
    public void onCityChange(String cityId, String cityName) {
        mCityId = cityId;
        mCityName = cityName;
        onFirstRefresh();
    }

    public void setCityChange(String cityId, String cityName) {
        mCityId = cityId;
        mCityName = cityName;
    }

    /**
     * Uses the page index to pick which indicator to stop: page 1 means a refresh, otherwise a
     * load-more. onSuccess calls this before advancing the index.
     */
    private void stopLoading() {
        if (null == mXRecyclerview) {
            return;
        }
        if (mPageIndex == 1) {
            mXRecyclerview.refreshComplete();
        } else {
            mXRecyclerview.loadMoreComplete();
        }
    }

    /**
     * The error text is shown only when there are no rows; the empty view is attached once and
     * reused after that.
     */
    private void showErrorView(String s) {
        if (mDatasList.size() == 0) {
            errLayout.setErrorText(s);
            if (mXRecyclerview.getEmptyView() == null) {
                mXRecyclerview.setEmptyView(errLayout, true);
            }
        }
    }

    @Override
    public void onSuccess(Number number, PlatformCarResouceBean info) {
        stopLoading();
        if (number.intValue() == PAGE_LIST) {
            // For flags 0 and 1 the old rows are dropped before the new page is added.
            if (mRefreshFlag == 0 || mRefreshFlag == 1) {
                mDatasList.clear();
            }
            if (info.getList() != null) {
                mDatasList.addAll(info.getList());
            }
            if (mPlatformCarResourceAdapter != null) {
                mPlatformCarResourceAdapter.notifyDataSetChanged();
            }

            // The page index advances on every success except a load-more that returns an empty,
            // non-null list; for example a first load sets it from 1 to 2, so the next load-more
            // asks for page 2.
            if (info.getList() != null && info.getList().size() <= 0 && mRefreshFlag == 2) {
                ToastUtil.show(getContext(), "没有更多数据了");
            } else {
                mPageIndex++;
            }

            // An empty page shows the no-data view when nothing is listed, and otherwise marks the
            // list as having no more pages.
            if (info.getList() == null || info.getList().size() == 0) {
                if (mDatasList.size() == 0) {
                    //没有车源
                    errLayout.setNoData();
                    mXRecyclerview.setEmptyView(errLayout, true);
                } else {
                    //无更多数据
                    mXRecyclerview.setNoMore(true);
                }
            }
        }
    }

    @Override
    public void onLoadMore() {
        mRefreshFlag = 2;
        if (mPresenter != null) {
            // The page index is kept so the next page is requested.
            mPresenter.getPageList(PAGE_LIST, getPageListParams(), false);
        }
    }

    /**
     * Pull refresh restarts at page 1 without the loading dialog, shown by the false third
     * argument.
     */
    @Override
    public void onRefresh() {
        mRefreshFlag = 1;
        mPageIndex = 1;
        if (mPresenter != null) {
            mPresenter.getPageList(PAGE_LIST, getPageListParams(), false);
        }
    }

    /**
     * Used for every filter change and retry; restarts at page 1 and passes true, unlike the other
     * two load paths.
     */
    public void onFirstRefresh() {
        mRefreshFlag = 0;
        mPageIndex = 1;
        if (mPresenter != null) {
            mPresenter.getPageList(PAGE_LIST, getPageListParams(), true);
        }
    }


    /**
     * Builds the request from the current fields, so it must be called after the page index and
     * filters are set.
     */
    private Map<String, String> getPageListParams() {
        RequestParameterBuilder builder = RequestParameterBuilder.builder();
        builder.putParameter("pageIndex", mPageIndex);
        builder.putParameter("pageSize", PAGE_SIZE);
        builder.putParameter("cityID", mCityId);
        builder.putParameter("beginSellPrice", mBeginSellPrice);
        builder.putParameter("endSellPrice", mEndSellPrice);
        builder.putParameter("searchSore", mSearchSore);
        builder.putParameter("makeID", mCarMakeId);
        builder.putParameter("modelID", mCarModeId);
        // Style is always sent as 0.
        builder.putParameter("styleID", 0);
        builder.putParameter("searchValue", keyword);
        // Extra filters are sent only after the filter view has reported a result at least once.
        if (mFiltrateMoreInfo != null) {
            builder.putParameter("beginMileage", mFiltrateMoreInfo.getBeginMileage());
            builder.putParameter("endMileage", mFiltrateMoreInfo.getEndMileage());
            builder.putParameter("beginCarAge", mFiltrateMoreInfo.getBeginCarAge());
            builder.putParameter("endCarAge", mFiltrateMoreInfo.getEndCarAge());
            builder.putParameter("beginExhaust", mFiltrateMoreInfo.getBeginExhaust());
            builder.putParameter("endExhaust", mFiltrateMoreInfo.getEndExhaust());
            builder.putParameter("bsqValue", mFiltrateMoreInfo.getBsqValue());
            builder.putParameter("searchModelLevel", mFiltrateMoreInfo.getSearchModelLevel());
        }

        return builder.build();
    }


    @Override
    public void onError() {
        onFirstRefresh();
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, PlatformCarResouceBean.ListBean listBean, int position) {
        if (System.currentTimeMillis() - clickTime > 2000) {
            clickTime = System.currentTimeMillis();
            PlatformCarResouceBean.ListBean listBean1;
            // Shifts the position by two before reading the adapter's data; for example position 5
            // reads item 3, and a negative result or empty data falls back to the listBean passed
            // in.
            position = position - 2;
            if (position >= 0 && mPlatformCarResourceAdapter.getmDatas() != null && mPlatformCarResourceAdapter.getmDatas().size() > 0) {
                listBean1 = mPlatformCarResourceAdapter.getmDatas().get(position);
            } else {
                listBean1 = listBean;
            }

            // The detail screen needs a city id and a car source id, so the tap is logged and
            // dropped when either is empty or no item was found.
            if (TextUtils.isEmpty(mCityId)) {
                LogUtil.e(TAG, "CityID为空，禁止跳转！！！！");
                return;
            }

            if (listBean1 == null) {
                LogUtil.e(TAG, "对象为空，禁止跳转！！！！");
                return;
            }
            if (TextUtils.isEmpty(listBean1.getCarSourceID())) {
                LogUtil.e(TAG, "CarSourceID为空，禁止跳转！！！！");
                return;
            }
            CountClickTool.onEvent(getContext(), "auth_car_detail", "车源列表页");
            Intent intent = new Intent(getActivity(), AuthenticationCarResourceDetailActivity.class);
            intent.putExtra("cityId", mCityId);
            intent.putExtra("carResourceId", listBean1.getCarSourceID());
            intent.putExtra("invokingFlag", 0);
            // Request code 101; onActivityResult only passes the result to the superclass.
            startActivityForResult(intent, 101);
        }


    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, PlatformCarResouceBean.ListBean listBean, int position) {
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void clearData() {
        super.clearData();
        if (mDatasList != null) {
            mDatasList.clear();
        }
        if (mPlatformCarResourceAdapter != null) {
            mPlatformCarResourceAdapter.notifyDataSetChanged();
        }
    }


}
