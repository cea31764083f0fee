/*
 * Shows a paged list of market car sources with a four-tab drop-down filter (market, brand, sort,
 * more filters) and, when hosted in MarketCarResourceListActivity, a header row of removable
 * filter tags. Each filter pick or tag deletion writes the fragment's filter fields, updates the
 * tag row and calls onFirstRefresh. onFirstRefresh resets to page 1 and asks the presenter for a
 * list built by getPageListParams. The presenter answers through onSuccess or onFailure with the
 * PAGE_LIST code. mRefreshFlag then decides whether rows are replaced or appended and how the
 * empty or error view appears.
 */
package com.garlanix.secondcar.dealer.ui.fragment.carReaource;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.bean.CarMarketFiltBean;
import com.garlanix.secondcar.dealer.bean.ChooseCarModel;
import com.garlanix.secondcar.dealer.bean.FiltrateMoreInfo;
import com.garlanix.secondcar.dealer.bean.PlatformCarResouceBean;
import com.garlanix.secondcar.dealer.callback.ObtainMarketFilterDataListener;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.MarketCarSourcePresenter;
import com.garlanix.secondcar.dealer.ui.activity.authenticationCarResource.MarketCarResourceListActivity;
import com.garlanix.secondcar.dealer.ui.adapter.MarketCarResourceAdapter;
import com.garlanix.secondcar.dealer.ui.adapter.SpinnerDropDownAdapter;
import com.garlanix.secondcar.dealer.utils.LogUtil;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.utils.ViewUtility;
import com.garlanix.secondcar.dealer.view.IHomeView;
import com.garlanix.secondcar.dealer.widget.BrandView;
import com.garlanix.secondcar.dealer.widget.CarMarketFiltView;
import com.garlanix.secondcar.dealer.widget.DividerItemDecorationXRecycleView;
import com.garlanix.secondcar.dealer.widget.DropDownMenu;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.garlanix.secondcar.dealer.widget.FiltrateMoreViewMarketCarSource;
import com.garlanix.secondcar.dealer.widget.TagFlowLayout;
import com.zhy.base.adapter.recyclerview.OnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MarketCarSourceFragment extends BaseMVPFragment<IHomeView, MarketCarSourcePresenter>
        implements IHomeView<Number, PlatformCarResouceBean>,
        XRecyclerView.LoadingListener, ErrorView.OnErrorListener, OnItemClickListener<PlatformCarResouceBean.ListBean>,
        ObtainMarketFilterDataListener {

    /**
     * Package-private because MarketCarSourceFragment_ViewBinding assigns these four views from
     * the layout and nulls them again in unbind.
     */
    XRecyclerView mXRecyclerview;
    ErrorView errLayout;
    LinearLayout containeLinear;
    DropDownMenu dropDownMenu;

    private MarketCarResourceAdapter marketCarResourceAdapter;

    /**
     * Sent as pageSize on every list request.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Request code passed to the presenter; onSuccess and onFailure ignore any response whose code
     * differs from this.
     */
    public static final int PAGE_LIST = 0;
    /**
     * 0 = first load or filter change, 1 = pull-to-refresh, 2 = load more; on a response, 0 and 1
     * clear the old rows while 2 appends.
     */
    private int mRefreshFlag;
    /**
     * One-based page sent as pageIndex; reset to 1 by both refresh paths and advanced in
     * onSuccess.
     */
    private int mPageIndex = 1;

    /**
     * Filter values that mean no filter; clearing a tag writes these same "0"/0 values back.
     * mCityId is never reassigned in this class, so every request sends "0".
     */
    private String mCityId = "0";
    private int marketId = 0;
    /**
     * Holds the display text of the chosen sort option, sent unchanged as searchSore.
     */
    private String mSearchSore = "";
    private String mCarMakeId = "0";
    private String mCarModeId = "0";
    /**
     * Both default to 0 and are only written back to 0 when the "价格" tag is deleted; the getters
     * expose them as strings.
     */
    private int mBeginSellPrice;
    private int mEndSellPrice;

    /**
     * Stays null until the more-filter panel reports; while null, getPageListParams sends none of
     * the mileage, age, exhaust, gearbox or level parameters.
     */
    private FiltrateMoreInfo mFiltrateMoreInfo;

    /**
     * The list handed to the adapter; this class clears and appends to it and then calls
     * notifyDataSetChanged.
     */
    private List<PlatformCarResouceBean.ListBean> mDatasList = new ArrayList<>();
    /**
     * Read from the "key_word" argument and sent as searchValue.
     */
    private String keyword = "";
    /**
     * Time of the last accepted item click, used for a 2000 ms debounce in onItemClick.
     */
    private long clickTime;
    /**
     * Set only when the host is MarketCarResourceListActivity (from the inflated header),
     * otherwise stays null.
     */
    private TagFlowLayout tagFlowLayout;

    /**
     * Stores keyWord under "key_word", the key initAfterOnCreate reads back before the first
     * request.
     */
    public static MarketCarSourceFragment getInstance(String keyWord) {
        MarketCarSourceFragment marketCarSourceFragment = new MarketCarSourceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_word", keyWord);
        marketCarSourceFragment.setArguments(bundle);
        return marketCarSourceFragment;
    }


    /**
     * These getters expose the current filter state through IHomeView, so they must reflect the
     * same fields getPageListParams sends.
     */
    @Override
    public int getMarketId() {
        return marketId;
    }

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
     * Int concatenated to text, e.g. 0 becomes "0".
     */
    @Override
    public String getBeginSellPrice() {
        return mBeginSellPrice + "";
    }

    @Override
    public String getEndSellPrice() {
        return mEndSellPrice + "";
    }

    /**
     * Tab titles; their order must match the order of the popup views added in initSpinner
     * (market, brand, sort, filter).
     */
    private static final String[] HEADERS = {"市场", "品牌", "排序", "筛选"};
    private List<View> mPopupViews = new ArrayList<>();
    /**
     * Sort options; a row position in the sort list indexes this array directly.
     */
    private static final String[] SPINNERVIEW_ORDER = {"最新发布", "里程最少", "车龄最短"};

    @Override
    protected MarketCarSourcePresenter createPresenter() {
        return new MarketCarSourcePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auth_car_source;
    }

    public boolean dropDownMenuIsShowing() {
        return dropDownMenu != null && dropDownMenu.isShowing();
    }

    /**
     * Returns true only when a menu was open and has now been closed.
     */
    public boolean closeMenu() {
        if (dropDownMenuIsShowing()) {
            dropDownMenu.closeMenu();
            return true;
        }
        return false;
    }

    @Override
    protected void initAfterOnCreate() {
        // Keyword is read first so the initial request already carries it.
        Bundle argument = getArguments();
        if (argument != null) {
            keyword = argument.getString("key_word");
        }
        // initRecyclerView must run before initSpinner, since it creates tagFlowLayout, which
        // initSpinner checks and hooks its delete listener onto.
        initRecyclerView();
        initSpinner();

        onFirstRefresh();
    }

    /*初始化RecyclerView*/
    private void initRecyclerView() {
        // The tag header and the drop-down menu are made visible only inside the list activity;
        // elsewhere the header is not added.
        if (getActivity() instanceof MarketCarResourceListActivity) {
            ViewGroup contentParent = (ViewGroup) getActivity().findViewById(android.R.id.content);
            View header = LayoutInflater.from(getActivity()).inflate(R.layout.header_fragment_layout_auth_list, contentParent, false);
            tagFlowLayout = (TagFlowLayout) header.findViewById(R.id.tagFlowLayout);
            mXRecyclerview.addHeaderView(header);
            dropDownMenu.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mXRecyclerview.setLayoutManager(layoutManager);
        marketCarResourceAdapter = new MarketCarResourceAdapter(getActivity(), R.layout.list_item_market_platform_car, mDatasList);
        marketCarResourceAdapter.setOnItemClickListener(this);
        mXRecyclerview.setAdapter(marketCarResourceAdapter);
        mXRecyclerview.setRefreshProgressStyle(ProgressStyle.SysProgress);
        mXRecyclerview.setLoadingMoreProgressStyle(ProgressStyle.SysProgress);
        mXRecyclerview.setPullRefreshEnabled(true);
        mXRecyclerview.setLoadingMoreEnabled(true);
        mXRecyclerview.setLoadingListener(this);
        mXRecyclerview.addItemDecoration(new DividerItemDecorationXRecycleView(getContext(), DividerItemDecorationXRecycleView.VERTICAL_LIST));
        errLayout.setOnErrorListener(this);
        // Enables both the refresh and load-more animations of the list.
        mXRecyclerview.isShowRefreshAndLoadAnim(true, true);
    }

    /*初始化筛选条件*/
    private void initSpinner() {

        // Builds the four popup panels; each selection callback closes the menu, updates filter
        // state and tags, then reloads page 1.
        CarMarketFiltView cmfv = new CarMarketFiltView(getActivity());
        CarMarketFiltView.ChoiceListenerable choiceListener = new CarMarketFiltView.ChoiceListenerable() {
            @Override
            public void choiceListener(CarMarketFiltBean marketFiltBean) {
                marketId = marketFiltBean.getId();
                dropDownMenu.closeMenu();

                // Market id 0 means no market chosen, so the market tag is removed instead of
                // added.
                if (marketId == 0) {
                    tagFlowLayout.delView("市场");
                } else {
                    tagFlowLayout.addTagView("市场", marketFiltBean.getMarketName());
                }
                onFirstRefresh();
            }
        };
        cmfv.setChoiceListener(choiceListener);
        BrandView brandView = new BrandView(getContext());
        brandView.setOnSelectorCarCallBack(new BrandView.OnSelectorCarCallBack() {
            @Override
            public void brandViewSelectorCarCallBack(ChooseCarModel chooseCarModel) {
                try {
                    dropDownMenu.closeMenu();
                    // A null choice clears both make and model ids and their tags.
                    if (chooseCarModel == null) {
                        MarketCarSourceFragment.this.mCarMakeId = "0";
                        MarketCarSourceFragment.this.mCarModeId = "0";
                        if (MarketCarSourceFragment.this.tagFlowLayout != null) {
                            MarketCarSourceFragment.this.tagFlowLayout.delView("品牌");
                            MarketCarSourceFragment.this.tagFlowLayout.delView("车系");
                        }
                    } else {
                        if (chooseCarModel.getMake() != null) {
                            MarketCarSourceFragment.this.tagFlowLayout.addTagView("品牌", chooseCarModel.getMake().getMakeName());
                            MarketCarSourceFragment.this.mCarMakeId = chooseCarModel.getMake().getMakeId();
                        }
                        // A make chosen without a series drops any earlier series tag and model
                        // id, while keeping the new make.
                        if (chooseCarModel.getMode() != null) {
                            MarketCarSourceFragment.this.tagFlowLayout.addTagView("车系",
                                    chooseCarModel.getMode().getName());
                            MarketCarSourceFragment.this.mCarModeId = chooseCarModel.getMode().getId();
                        } else {
                            MarketCarSourceFragment.this.tagFlowLayout.delView("车系");
                            MarketCarSourceFragment.this.mCarModeId = "0";
                        }
                    }
                    onFirstRefresh();
                } catch (Exception e) {
                    // Any failure during selection is shown to the user as a toast with the
                    // exception message.
                    ToastUtil.show(MarketCarSourceFragment.this.getActivity(), e.getMessage());
                    e.printStackTrace();
                }
            }
        });
        final ListView orderView = new ListView(getActivity());
        orderView.setDivider(null);

        final SpinnerDropDownAdapter orderAdapter = new SpinnerDropDownAdapter(getActivity(), Arrays.asList(SPINNERVIEW_ORDER));
        orderView.setAdapter(orderAdapter);
        orderView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i,
                                    long l) {
                try {
                    orderAdapter.setCheckItem(i);
                    // The adapter was built from SPINNERVIEW_ORDER, so i picks the same entry,
                    // e.g. i = 1 sends "里程最少" as the sort and shows it as the tab title.
                    mSearchSore = SPINNERVIEW_ORDER[i];
                    dropDownMenu.setTabText(mSearchSore);
                    dropDownMenu.closeMenu();
                    onFirstRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        final FiltrateMoreViewMarketCarSource filtrateView = new FiltrateMoreViewMarketCarSource(getActivity());
        filtrateView.setObtainFilterDataListener(this);
        filtrateView.setOnFiltrateCallBack(new FiltrateMoreViewMarketCarSource.OnFiltrateCallBack() {
            @Override
            public void filtratePriceViewCallBack(FiltrateMoreInfo filtrateMoreInfo) {
                try {
                    dropDownMenu.closeMenu();
                    // Stored before the null check, so a null result drops the extra filters from
                    // later requests but triggers no reload itself.
                    mFiltrateMoreInfo = filtrateMoreInfo;
                    if (null == filtrateMoreInfo) {
                        return;
                    }
                    // An empty value or "不限" removes the tag; any other value replaces the tag
                    // text. The same rule repeats for age, mileage and exhaust below.
                    if (!TextUtils.isEmpty(filtrateMoreInfo.getSearchModelLevel()) && !filtrateMoreInfo.getSearchModelLevel().equals("不限")) {
                        tagFlowLayout.addTagView("车型", filtrateMoreInfo.getSearchModelLevel());
                    } else {
                        tagFlowLayout.delView("车型");
                    }

                    if (!TextUtils.isEmpty(filtrateMoreInfo.getCarAge()) && !filtrateMoreInfo.getCarAge().equals("不限")) {
                        tagFlowLayout.addTagView("车龄", filtrateMoreInfo.getCarAge());
                    } else {
                        tagFlowLayout.delView("车龄");
                    }

                    if (!TextUtils.isEmpty(filtrateMoreInfo.getMileage()) && !filtrateMoreInfo.getMileage().equals("不限")) {
                        tagFlowLayout.addTagView("公里数", filtrateMoreInfo.getMileage());
                    } else {
                        tagFlowLayout.delView("公里数");
                    }
                    if (!TextUtils.isEmpty(filtrateMoreInfo.getExhaust()) && !filtrateMoreInfo.getExhaust().equals("不限")) {
                        tagFlowLayout.addTagView("排量", filtrateMoreInfo.getExhaust());
                    } else {
                        tagFlowLayout.delView("排量");
                    }
                    onFirstRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Tag deletion is wired only when the header exists; deleting a tag must also reset the
        // matching filter state before reloading.
        if (tagFlowLayout != null) {
            tagFlowLayout.setTagFlowLayoutDeleteLintener(new TagFlowLayout.TagFlowLayoutDeleteLintener() {
                @Override
                public void tagFlowLayoutDeleteCallBack(String tag) {
                    try {
                        // The filter panel is told first for every tag, so its own selection
                        // matches the tag row.
                        filtrateView.delView(tag);
                        if (tag.equals("市场")) {
                            marketId = 0;
                            cmfv.cancelMarketChoice();

                        } else if (tag.equals("品牌")) {
                            // Removing the brand also removes the series, since a series only
                            // applies within a make.
                            tagFlowLayout.delView("车系");
                            mCarMakeId = "0";
                            mCarModeId = "0";
                            brandView.closeMakeDrawer();
                        } else if (tag.equals("车系")) {
                            mCarModeId = "0";
                            brandView.closeModeDrawer();
                        } else if (tag.equals("价格")) {
                            mBeginSellPrice = 0;
                            mEndSellPrice = 0;
                        } else if (tag.equals("车型")) {
                            mFiltrateMoreInfo.setSearchModelLevel("");
                        } else if (tag.equals("车龄")) {
                            mFiltrateMoreInfo.setBeginCarAge("0");
                            mFiltrateMoreInfo.setEndCarAge("0");
                        } else if (tag.equals("公里数")) {
                            mFiltrateMoreInfo.setBeginMileage("0");
                            mFiltrateMoreInfo.setEndMileage("0");
                        } else if (tag.equals("排量")) {
                            mFiltrateMoreInfo.setBeginExhaust("0");
                            mFiltrateMoreInfo.setEndExhaust("0");
                        } else if (tag.equals("变速箱")) {
                            mFiltrateMoreInfo.setBsqValue("");
                        }
                        // Every deletion, including unknown tags, reloads from page 1.
                        onFirstRefresh();
                    } catch (Exception e) {
                        ToastUtil.show(MarketCarSourceFragment.this.getActivity(), e.getMessage());
                        e.printStackTrace();
                    }
                }
            });
        }

        // Added in the same order as HEADERS, so tab i opens view i.
        mPopupViews.add(cmfv);
        mPopupViews.add(brandView);
        mPopupViews.add(orderView);
        mPopupViews.add(filtrateView);
        if (null != dropDownMenu) {
            dropDownMenu.setDropDownMenu(Arrays.asList(HEADERS), mPopupViews);
        }
        // Opening the "筛选" tab asks the filter panel to fetch its total car count.
        dropDownMenu.setDropDownMenuListener(new DropDownMenu.IDropDownMenuListener() {
            @Override
            public void dropDownMenuCallBack(String str) {
                if (str.equals("筛选")) {
                    filtrateView.getTotalCarNums();
                }
            }
        });

    }


    @Override
    public void onFailure(Number number, String msg) {
        dismissLoading();
        // Only list responses are handled; other request codes are ignored entirely.
        if (number.intValue() == PAGE_LIST) {
            stopLoading();
            // First load and refresh drop the old rows so the error view can show; load more keeps
            // loaded rows and only toasts the message.
            if (mRefreshFlag == 0 || mRefreshFlag == 1) {
                mDatasList.clear();
            }
            showErrorView(msg);
            if (marketCarResourceAdapter != null) {
                marketCarResourceAdapter.notifyDataSetChanged();
            }
            if (mRefreshFlag == 2) {
                ToastUtil.show(getContext(), msg);
            }
        }
    }

    /**
     * mPageIndex is still 1 after a first load or refresh, so the header spinner is stopped; any
     * later page stops the footer instead.
     */
    private void stopLoading() {
        if (mXRecyclerview == null) {
            return;
        }
        if (mPageIndex == 1) {
            mXRecyclerview.refreshComplete();
        } else {
            mXRecyclerview.loadMoreComplete();
        }
    }

    private void showErrorView(String msg) {
        // The error view is shown only when no rows remain, and set as the empty view just once.
        if (mDatasList.size() == 0) {
            errLayout.setErrorText(msg);
            if (mXRecyclerview.getEmptyView() == null) {
                mXRecyclerview.setEmptyView(errLayout, true);
            }
        }
    }

    @Override
    public void onSuccess(Number number, PlatformCarResouceBean platformCarResouceBean) {
        // Called before mPageIndex is advanced so it stops the spinner that matches the page just
        // requested.
        stopLoading();
        if (number.intValue() == PAGE_LIST) {
            if (mRefreshFlag == 0 || mRefreshFlag == 1) {
                mDatasList.clear();
            }
            if (platformCarResouceBean.getList() != null) {
                mDatasList.addAll(platformCarResouceBean.getList());
            }
            if (marketCarResourceAdapter != null) {
                marketCarResourceAdapter.notifyDataSetChanged();
            }

            // Only an empty load-more page keeps the page index; any other response advances it.
            // E.g. page 1 returns 10 rows, so the index becomes 2; load more then returns none, so
            // it toasts and the index stays 2 for the next try.
            if (platformCarResouceBean.getList() != null && platformCarResouceBean.getList().size() <= 0 && mRefreshFlag == 2) {
                ToastUtil.show(getContext(), "没有更多数据了");
            } else {
                ++mPageIndex;
            }

            // An empty or missing page shows the no-data view if nothing is loaded, else marks the
            // list as having no more pages.
            if (platformCarResouceBean.getList() == null || platformCarResouceBean.getList().size() == 0) {
                if (mDatasList.size() == 0) {
                    errLayout.setNoData();
                    mXRecyclerview.setEmptyView(errLayout, true);
                } else {
                    mXRecyclerview.setNoMore(true);
                }
            }
        }
    }

    /*上拉加载更多（2）*/
    @Override
    public void onLoadMore() {
        // Page index is kept, so the request asks for the page after the last one loaded, with the
        // current filters.
        mRefreshFlag = 2;
        if (mPresenter != null) {
            mPresenter.getPageList(PAGE_LIST, getPageListParams(), false);
        }
    }

    /*下拉刷新（1）*/
    @Override
    public void onRefresh() {
        mRefreshFlag = 1;
        // Keeps all filters and only restarts from page 1.
        mPageIndex = 1;
        if (mPresenter != null) {
            mPresenter.getPageList(PAGE_LIST, getPageListParams(), false);
        }
    }

    /*第一次加载（0）*/
    public void onFirstRefresh() {
        mRefreshFlag = 0;
        mPageIndex = 1;
        if (mPresenter != null) {
            // Only this path passes true as the third argument; refresh and load more pass false.
            mPresenter.getPageList(PAGE_LIST, getPageListParams(), true);
        }
    }

    /**
     * Turns the current filter fields into request parameters; both refresh paths and load more
     * call it after setting mPageIndex.
     */
    private Map<String, String> getPageListParams() {
        RequestParameterBuilder builder = RequestParameterBuilder.builder();
        builder.putParameter("pageIndex", mPageIndex);
        builder.putParameter("pageSize", PAGE_SIZE);
        builder.putParameter("cityID", mCityId);
        builder.putParameter("marketId", marketId);
        builder.putParameter("beginSellPrice", mBeginSellPrice);
        builder.putParameter("endSellPrice", mEndSellPrice);
        builder.putParameter("searchSore", mSearchSore);
        builder.putParameter("makeID", mCarMakeId);
        builder.putParameter("modelID", mCarModeId);
        // No style filter exists here, so styleID is always 0.
        builder.putParameter("styleID", 0);
        builder.putParameter("searchValue", keyword);
        // Extra filter parameters are sent only after the filter panel has reported once.
        if (mFiltrateMoreInfo != null) {
            builder.putParameter("beginMileage", mFiltrateMoreInfo.getBeginMileage());
            builder.putParameter("endMileage", mFiltrateMoreInfo.getEndMileage());
            builder.putParameter("beginCarAge", mFiltrateMoreInfo.getBeginCarAge());
            builder.putParameter("endCarAge", mFiltrateMoreInfo.getEndCarAge());
            builder.putParameter("beginExhaust", mFiltrateMoreInfo.getBeginExhaust());
            builder.putParameter("endExhaust", mFiltrateMoreInfo.getEndExhaust());
            builder.putParameter("bsqValue", mFiltrateMoreInfo.getBsqValue());
            builder.putParameter("searchModelLevel", mFiltrateMoreInfo.getSearchModelLevel()); //车型
        }
        return builder.build();
    }

    @Override
    public void onError() {
        // Retry from the error view behaves like a filter change: the list is reloaded from page
        // 1.
        onFirstRefresh();
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, PlatformCarResouceBean.ListBean item, int position) {
        // Clicks within 2000 ms of the last accepted one are ignored.
        if (System.currentTimeMillis() - clickTime > 2000) {
            clickTime = System.currentTimeMillis();
        } else {
            return;
        }
        // Two header rows precede the data, so list position 3 maps to data index 1; a negative
        // result keeps the item passed in.
        position = position - 2;//2为头布局
        if (position >= 0 && null != marketCarResourceAdapter.getmDatas() && marketCarResourceAdapter.getmDatas().size() > 0) {
            item = marketCarResourceAdapter.getmDatas().get(position);
        }
        // Navigation is skipped with a log entry when the city id, the item or its car source id
        // is missing.
        if (TextUtils.isEmpty(mCityId)) {
            LogUtil.e(TAG, "CityID为空，禁止跳转！！！！");
            return;
        }
        if (item == null) {
            LogUtil.e(TAG, "对象为空，禁止跳转！！！！");
            return;
        }
        if (TextUtils.isEmpty(item.getCarSourceID())) {
            LogUtil.e(TAG, "CarSourceID为空，禁止跳转！！！！");
            return;
        }
        // Opens the detail screen with this item's car source id and source type.
        ViewUtility.navigateToAuthenticationCarResourceDetail(getContext(), null, item.getCarSourceID(), null, 0, item.getSourceType());
    }

    @Override
    public void clearData() {
        super.clearData();
        if (mDatasList != null) {
            mDatasList.clear();
        }
        if (marketCarResourceAdapter != null) {
            marketCarResourceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, PlatformCarResouceBean.ListBean item, int position) {
        return false;
    }
}
