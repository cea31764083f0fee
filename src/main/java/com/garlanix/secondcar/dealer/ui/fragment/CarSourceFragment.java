/*
 * Shows a paged, filterable list of platform car listings. Pages are requested through
 * PlatformCarResoucePresenter, and results come back through onSuccess and onFailure. Four
 * drop-down panels (brand and series, price, sort order, more filters) write into shared filter
 * fields, as does a removable tag strip in the list header when the host is CarPlatformActivity;
 * each change restarts from page 1 through onFirstRefresh. getPageListParams turns those fields,
 * the page index and the keyword into the request map. mRefreshFlag records which kind of request
 * was sent, and the result handlers use it with mPageIndex to replace or append rows and to choose
 * the error or empty view. Tapping a row opens the detail screen.
 */
package com.garlanix.secondcar.dealer.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.garlanix.secondcar.dealer.presenter.PlatformCarResoucePresenter;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.CarPlatformActivity;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.SearchBuyAndSellActivity;
import com.garlanix.secondcar.dealer.ui.activity.carReource.PlatformCarResouceDetailActivity;
import com.garlanix.secondcar.dealer.ui.adapter.PlatformCarResourceAdapter;
import com.garlanix.secondcar.dealer.ui.adapter.SpinnerDropDownAdapter;
import com.garlanix.secondcar.dealer.utils.CacheCarSourceUtils;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.IHomeView;
import com.garlanix.secondcar.dealer.widget.BrandView;
import com.garlanix.secondcar.dealer.widget.DividerItemDecorationXRecycleView;
import com.garlanix.secondcar.dealer.widget.DropDownMenu;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.garlanix.secondcar.dealer.widget.FiltrateMoreView;
import com.garlanix.secondcar.dealer.widget.FiltratePriceView;
import com.garlanix.secondcar.dealer.widget.TagFlowLayout;
import com.zhy.base.adapter.recyclerview.OnItemClickListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

/**
 * 车源列表
 */
public class CarSourceFragment extends BaseMVPFragment<IHomeView, PlatformCarResoucePresenter>
        implements IHomeView<Number, PlatformCarResouceBean>, XRecyclerView.LoadingListener
        , ErrorView.OnErrorListener, OnItemClickListener
        , ObtainFilterDataListener {


    /**
     * Request type passed to the presenter and echoed back as the Number argument of onSuccess and
     * onFailure; results with any other type are ignored by both handlers.
     */
    public static final int PAGE_LIST = 0;
    public static final int PAGE_SIZE = 10;

    /**
     * Tab titles for the drop-down menu, in the same order as the four panels added to mPopupViews
     * in initSpinner; the "筛选" title is also matched in the menu listener.
     */
    private static final String[] HEADERS = {"品牌", "价格", "排序", "筛选"};
    /**
     * Sort options; the chosen string itself is sent as the searchSore request value, so its text
     * must match what the server accepts.
     */
    private static final String[] SPINNERVIEW_ORDER = {"最新发布", "价格最高", "价格最低", "里程最少", "车龄最短"};
    private TagFlowLayout tagFlowLayout;
    private LinearLayout viewSearchLayout;
    @BindView(R.id.search_txt)
    TextView viewSearch;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    @BindView(R.id.XRecyclerview)
    XRecyclerView mXRecyclerview;
    @BindView(R.id.errLayout)
    ErrorView errLayout;
    @BindView(R.id.containe_linear)
    LinearLayout containeLinear;

    private TextView search_txt;// 搜索框
    private final int pageSize = 10;
    private FiltrateMoreInfo mFiltrateMoreInfo;// 筛选不限
    /**
     * 0 means a first or filter-triggered load, 1 a pull-down refresh, 2 a load-more; onSuccess
     * and onFailure clear the list only for 0 and 1.
     */
    private int mRefreshFlag;// 上拉加载下拉刷新标识
    private PlatformCarResourceAdapter mPlatformCarResourceAdapter;// 适配器
    private int mBeginSellPrice;// 最低价
    private int mEndSellPrice;// 最高价
    /**
     * Next page to request. It is reset to 1 by both refresh paths and advanced in onSuccess, so
     * it already points one page ahead once a page has arrived.
     */
    private int mPageIndex = 1;// 当前页
    private String mCityId = "";// 当前的城市id
    private String mCityName = "";// 当前的城市name
    private String mSearchSore = "";// 获取排序
    /**
     * "0" is the value used when no brand is chosen, both initially and after a brand or series
     * tag is removed; the series id follows the same rule.
     */
    private String mCarMakeId = "0";// 品牌id
    private String mCarModeId = "0";// 车系id
    /**
     * Backing list shared with the adapter by reference, so it is cleared or appended in place and
     * then followed by a notify call rather than replaced.
     */
    private List<PlatformCarResouceBean.ListBean> mDatasList = new ArrayList<PlatformCarResouceBean.ListBean>();
    /**
     * Panels in tab order; must stay aligned with HEADERS when passed to setDropDownMenu.
     */
    private List<View> mPopupViews = new ArrayList<>();
    /**
     * Search text from the fragment arguments, sent as searchValue on every request; stays empty
     * when the fragment is created without arguments.
     */
    private String keyword = "";

    /**
     * Stores the keyword under "key_word" in the arguments bundle, which initAfterOnCreate reads
     * back, so the keyword survives fragment re-creation.
     */
    public static CarSourceFragment getInstance(String key) {
        Bundle data = new Bundle();
        data.putString("key_word", key);
        CarSourceFragment carSourceFragment = new CarSourceFragment();
        carSourceFragment.setArguments(data);
        return carSourceFragment;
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

    // 最低价
    @Override
    public String getBeginSellPrice() {
        // The int is sent as a string, so an unset or cleared price goes out as "0".
        return mBeginSellPrice + "";
    }

    // 最高价
    @Override
    public String getEndSellPrice() {
        return mEndSellPrice + "";
    }

    @Override
    protected PlatformCarResoucePresenter createPresenter() {
        return new PlatformCarResoucePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_source;
    }

    /**
     * Lets the host ask about menu state before the views are bound; reports false while
     * dropDownMenu is still null.
     */
    public boolean dropDownMenuIsShowing() {
        if (dropDownMenu != null) {
            return dropDownMenu.isShowing();
        }
        return false;
    }

    /**
     * Returns true only when an open menu was actually closed, so a host can consume a back press
     * in that case and handle it normally otherwise.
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
    protected void initAfterOnCreate() {
        // The keyword must be read before initRecyclerView, because that method may trigger the
        // first request, whose parameters include the keyword.
        Bundle bundle = getArguments();
        if (bundle != null) {
            keyword = getArguments().getString("key_word");
        }
        initRecyclerView();
        initSpinner();
        // Pushes the app-wide city to the host activity; mCityId itself is set only through
        // onCityChange or setCityChange.
        if (getActivity() instanceof CarPlatformActivity) {
            CarPlatformActivity carPlatformActivity = (CarPlatformActivity) getActivity();
            carPlatformActivity.updateCity(DealerApp.app.getCityId(), DealerApp.app.getCityName());
        }
    }

    /**
     * Sets up the list differently per host activity. CarPlatformActivity gets a search header
     * with the tag strip and the visible drop-down menu. SearchBuyAndSellActivity hides the menu
     * and loads immediately. In both cases the adapter, pull-to-refresh, load-more and error view
     * are then wired in.
     */
    private void initRecyclerView() {
        if (getActivity() instanceof CarPlatformActivity) {
            //添加头部搜索
            View headView = LayoutInflater.from(getActivity()).inflate(R.layout.search_edit_layout, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
            viewSearch = (TextView) headView.findViewById(R.id.search_txt);
            tagFlowLayout = (TagFlowLayout) headView.findViewById(R.id.tagFlowLayout);
            viewSearchLayout = (LinearLayout) headView.findViewById(R.id.viewSearchLayout);
            viewSearchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClicked();
                }
            });
            viewSearch.setText(getString(R.string.sell_car_search_hint));
            // tagFlowLayout is only created here, so under any other host it stays null; the null
            // check before the delete listener in initSpinner depends on this.
            mXRecyclerview.addHeaderView(headView);
            viewSearchLayout.setVisibility(View.VISIBLE);
            dropDownMenu.setVisibility(View.VISIBLE);
        } else if (getActivity() instanceof SearchBuyAndSellActivity) {//搜索时
            // Runs before the adapter is set further down; rows are only shown after a response
            // arrives and notifies the adapter.
            onFirstRefresh();
            dropDownMenu.setVisibility(View.GONE);
            // Replaces the container's layout params with wrap-content ones and zero margins,
            // since the drop-down menu above it is hidden in search mode.
            RelativeLayout.LayoutParams centerParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            centerParam.setMargins(0, 0, 0, 0);
            containeLinear.setLayoutParams(centerParam);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mXRecyclerview.setLayoutManager(linearLayoutManager);
        // The login state is read once, when the adapter is built, and passed in; it is not
        // re-read on later refreshes.
        mPlatformCarResourceAdapter = new PlatformCarResourceAdapter(getActivity(), R.layout.list_item_platform_car,
                null, mDatasList, getAccountHelper().isLoginFromLocal(DealerApp.getAppContext()));
        mPlatformCarResourceAdapter.setOnItemClickListener(this);
        mXRecyclerview.setAdapter(mPlatformCarResourceAdapter);
        mXRecyclerview.setRefreshProgressStyle(ProgressStyle.SysProgress);
        mXRecyclerview.setLoadingMoreProgressStyle(ProgressStyle.SysProgress);
        mXRecyclerview.setPullRefreshEnabled(true);
        mXRecyclerview.setLoadingMoreEnabled(true);
        mXRecyclerview.setLoadingListener(this);
        mXRecyclerview.addItemDecoration(new DividerItemDecorationXRecycleView(getContext(), DividerItemDecorationXRecycleView.VERTICAL_LIST));
        // A tap on the error view calls onError, which reloads from page 1.
        errLayout.setOnErrorListener(this);
        mXRecyclerview.isShowRefreshAndLoadAnim(true, true);
    }


    /**
     * Builds the four drop-down panels and their callbacks. Each callback closes the menu, updates
     * the matching filter field and header tag, then reloads from page 1. It also hooks tag
     * deletion so that removing a tag clears the same filter. Must run after initRecyclerView,
     * because tagFlowLayout is created there.
     */
    private void initSpinner() {
        // 品牌车系view
        BrandView brandView = new BrandView(getContext());
        brandView.setOnSelectorCarCallBack(new BrandView.OnSelectorCarCallBack() {
            @Override
            public void brandViewSelectorCarCallBack(ChooseCarModel chooseCarModel) {
                try {
                    dropDownMenu.closeMenu();
                    // A null selection means the brand filter was cleared, so both ids go back to
                    // "0" and both tags are removed.
                    if (null == chooseCarModel) {
                        mCarMakeId = "0";
                        mCarModeId = "0";
                        // 如果是删除({品牌:宝马，车系:3系}这种操作时)
                        if (null != tagFlowLayout) {
                            tagFlowLayout.delView("品牌");
                            tagFlowLayout.delView("车系");
                        }
                    } else {
                        if (null != chooseCarModel.getMake()) {
                            tagFlowLayout.addTagView("品牌", chooseCarModel.getMake().getMakeName());
                            mCarMakeId = chooseCarModel.getMake().getMakeId();
                        }
                        // A brand chosen without a series drops any earlier series; for example,
                        // after picking a brand and one of its series, picking another brand alone
                        // resets the series id to "0".
                        if (null != chooseCarModel.getMode()) {
                            tagFlowLayout.addTagView("车系", chooseCarModel.getMode().getName());
                            mCarModeId = chooseCarModel.getMode().getId();
                        } else {
                            tagFlowLayout.delView("车系");
                            mCarModeId = "0";
                        }
                    }
                    // Any exception from the steps above, including a missing tag strip, is caught
                    // and shown as a toast.
                    onFirstRefresh();
                } catch (Exception e) {
                    ToastUtil.show(getActivity(), e.getMessage());
                    e.printStackTrace();
                }
            }
        });
        // 价格
        final FiltratePriceView filtratePriceView = new FiltratePriceView(getActivity());
        filtratePriceView.setOnFiltrateCallBack(new FiltratePriceView.OnFiltrateCallBack() {
            @Override
            public void filtratePriceViewCallBack(String filtrateTxt, int beginPrice, int endPrice) {
                try {
                    // "不限" is the panel's "no limit" label; for it the tag is removed rather than
                    // shown, while the begin and end prices below are still stored as given.
                    if (!filtrateTxt.equals("不限")) {// 显示并添加
                        tagFlowLayout.addTagView("价格", filtrateTxt);
                    } else {// 不显示
                        tagFlowLayout.delView("价格");
                    }
                    dropDownMenu.closeMenu();
                    mBeginSellPrice = beginPrice;
                    mEndSellPrice = endPrice;
                    onFirstRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // 排序
        final ListView orderView = new ListView(getActivity());
        orderView.setDivider(null);
        final SpinnerDropDownAdapter orderAdapter = new SpinnerDropDownAdapter(getActivity(), Arrays.asList(SPINNERVIEW_ORDER));
        orderView.setAdapter(orderAdapter);
        // The clicked position indexes SPINNERVIEW_ORDER directly, since the adapter was built
        // from the same array.
        orderView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    orderAdapter.setCheckItem(position);
                    // The chosen label also replaces the tab title, so the sort tab shows the
                    // current order instead of "排序".
                    mSearchSore = SPINNERVIEW_ORDER[position];
                    dropDownMenu.setTabText(mSearchSore);
                    dropDownMenu.closeMenu();
                    onFirstRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // 筛选不限 {里程数，车龄，变速箱，排量}
        final FiltrateMoreView filtrateView = new FiltrateMoreView(getActivity());
        filtrateView.setObtainFilterDataListener(this);
        // The field is replaced even when the callback passes null, so a null result clears all
        // extra filters from later requests; it returns before any refresh in that case.
        filtrateView.setOnFiltrateCallBack(new FiltrateMoreView.OnFiltrateCallBack() {
            @Override
            public void filtratePriceViewCallBack(FiltrateMoreInfo filtrateMoreInfo) {
                try {
                    dropDownMenu.closeMenu();
                    mFiltrateMoreInfo = filtrateMoreInfo;
                    if (null == filtrateMoreInfo) {
                        return;
                    }
                    // Each of the five filters follows the same rule: a non-empty value other than
                    // "不限" shows or updates its tag, and anything else removes it.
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
                    if (!TextUtils.isEmpty(filtrateMoreInfo.getBsqValue()) && !filtrateMoreInfo.getBsqValue().equals("不限")) {
                        tagFlowLayout.addTagView("变速箱", filtrateMoreInfo.getBsqValue());
                    } else {
                        tagFlowLayout.delView("变速箱");
                    }
                    onFirstRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The delete listener is only attached when the header tag strip exists, that is, under
        // CarPlatformActivity.
        if (null != tagFlowLayout) {
            //tagFlowLayout删除监听
            tagFlowLayout.setTagFlowLayoutDeleteLintener(new TagFlowLayout.TagFlowLayoutDeleteLintener() {
                @Override
                public void tagFlowLayoutDeleteCallBack(String ObjectName) {
                    try {
                        // Price tags are reset in the price panel; every other tag name is passed
                        // to the more-filter panel's delView and then matched below to reset the
                        // field it controls.
                        if ("价格".equals(ObjectName)) {
                            filtratePriceView.delView(ObjectName);
                        } else {
                            filtrateView.delView(ObjectName);
                            // Removing the brand also drops the series tag and both ids, since a
                            // series without its brand is not kept.
                            if (ObjectName.equals("品牌")) {
                                tagFlowLayout.delView("车系");
                                mCarMakeId = "0";
                                mCarModeId = "0";
                                brandView.closeMakeDrawer();
                            } else if (ObjectName.equals("车系")) {
                                mCarModeId = "0";
                                brandView.closeModeDrawer();
                            } else if (ObjectName.equals("价格")) {
                                mBeginSellPrice = 0;
                                mEndSellPrice = 0;
                            } else if (ObjectName.equals("车型")) {
                                // Range filters are reset by writing "0" to both ends, and text
                                // filters by writing an empty string, mirroring the values a fresh
                                // filter uses.
                                mFiltrateMoreInfo.setSearchModelLevel("");
                            } else if (ObjectName.equals("车龄")) {
                                mFiltrateMoreInfo.setBeginCarAge("0");
                                mFiltrateMoreInfo.setEndCarAge("0");
                            } else if (ObjectName.equals("公里数")) {
                                mFiltrateMoreInfo.setBeginMileage("0");
                                mFiltrateMoreInfo.setEndMileage("0");
                            } else if (ObjectName.equals("排量")) {
                                mFiltrateMoreInfo.setBeginExhaust("0");
                                mFiltrateMoreInfo.setEndExhaust("0");
                            } else if (ObjectName.equals("变速箱")) {
                                mFiltrateMoreInfo.setBsqValue("");
                            }
                        }
                        // One reload follows each deletion, whatever the tag was.
                        onFirstRefresh();
                    } catch (Exception e) {
                        ToastUtil.show(getActivity(), e.getMessage());
                        e.printStackTrace();
                    }
                }
            });
        }

        mPopupViews.add(brandView);
        mPopupViews.add(filtratePriceView);
        mPopupViews.add(orderView);
        mPopupViews.add(filtrateView);
        // The panels must all be in mPopupViews before this call, in HEADERS order, so each tab
        // opens its own panel.
        if (null != dropDownMenu) {
            dropDownMenu.setDropDownMenu(Arrays.asList(HEADERS), mPopupViews);
        }

        // Opening the "筛选" tab asks the more-filter panel to fetch its matching car count.
        dropDownMenu.setDropDownMenuListener(new DropDownMenu.IDropDownMenuListener() {
            @Override
            public void dropDownMenuCallBack(String headTxt) {
                if (headTxt.equals("筛选")) {
                    filtrateView.getTotalCarNums();
                }
            }
        });

    }

    /**
     * On a failed page load the spinner is stopped, and rows are cleared only for a first load or
     * pull refresh, so a failed load-more keeps the rows already shown. The error view then
     * appears only if the list is empty, and a load-more failure is shown as a toast instead.
     */
    @Override
    public void onFailure(Number type, String errInfo) {
        dismissLoading();
        if ((type.intValue() == PAGE_LIST)) {
            stopLoading();
            if (mRefreshFlag == 0 || mRefreshFlag == 1) {
                mDatasList.clear();
            }
            showErrorView(errInfo);
            if (null != mPlatformCarResourceAdapter) {
                mPlatformCarResourceAdapter.notifyDataSetChanged();
            }
            if (mRefreshFlag == 2) {
                ToastUtil.show(getContext(), errInfo);
            }
        }
    }

    /**
     * Stores the new city and reloads page 1 at once; setCityChange below stores it without any
     * request.
     */
    public void onCityChange(String id, String name) {
        mCityId = id;
        mCityName = name;
        onFirstRefresh();
    }

    public void setCityChange(String id, String name) {
        mCityId = id;
        mCityName = name;
    }

    /**
     * Ends the right XRecyclerView animation. mPageIndex is still 1 while a first load or pull
     * refresh is in flight, and above 1 after any page has loaded, which separates refresh from
     * load-more.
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
     * Shows the error text only when no rows are left; the empty view is attached only once, and
     * later calls just change its text.
     */
    private void showErrorView(String errInfo) {
        if (mDatasList.size() == 0) {
            errLayout.setErrorText(errInfo);
            if (mXRecyclerview.getEmptyView() == null)
                mXRecyclerview.setEmptyView(errLayout, true);
        }
    }

    /**
     * Called with each page result. stopLoading runs first, while mPageIndex still reflects the
     * request just made.
     */
    @Override
    public void onSuccess(Number type, PlatformCarResouceBean data) {
        stopLoading();
        if ((type.intValue() == PAGE_LIST)) {
            if (mRefreshFlag == 0 || mRefreshFlag == 1) {
                mDatasList.clear();
            }
            // Rows are appended after the clear above, so a refresh replaces the list while a
            // load-more extends it.
            if (null != data.getList()) {
                mDatasList.addAll(data.getList());
            }
            if (null != mPlatformCarResourceAdapter) {
                mPlatformCarResourceAdapter.notifyDataSetChanged();
            }
            // The page index stays put only for an empty load-more; otherwise it advances. For
            // example, a first load returning 10 rows moves it from 1 to 2, and a later empty
            // load-more leaves it at 2 and shows the toast.
            if (null != data.getList() && data.getList().size() <= 0 && mRefreshFlag == 2) {
                ToastUtil.show(getContext(), "没有更多数据了");
            } else {
                mPageIndex++;
            }
            // An empty or missing page with no rows at all shows the no-data view; with rows
            // already shown it marks the list as having no more pages.
            if (data.getList() == null || data.getList().size() == 0) {
                if (mDatasList.size() == 0) {
                    errLayout.setNoData();
                    mXRecyclerview.setEmptyView(errLayout, true);//第一页没有车源
                } else {
                    mXRecyclerview.setNoMore(true);
                }
            }
        }
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // Keeps mPageIndex as left by the last success, so this asks for the next page without the
        // blocking loading indicator.
        mRefreshFlag = 2;
        if (mPresenter != null) {
            mPresenter.getPageList(PAGE_LIST, getPageListParams(), false);
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Resets to page 1 without the blocking loading indicator, since the pull-down animation
        // is already showing.
        mRefreshFlag = 1;
        mPageIndex = 1;
        if (mPresenter != null) {
            mPresenter.getPageList(PAGE_LIST, getPageListParams(), false);
        }
    }

    /**
     * 第一次刷新
     */
    public void onFirstRefresh() {
        // Used after any filter, city or error-retry change; it resets to page 1 and passes true
        // to the presenter, unlike the two list-gesture paths above.
        mRefreshFlag = 0;
        mPageIndex = 1;
        if (mPresenter != null) {
            mPresenter.getPageList(PAGE_LIST, getPageListParams(), true);
        }
    }

    /**
     * Collects paging, city, price, sort, brand, series, keyword and extra filter values into
     * string pairs; the map the presenter receives is the one returned by
     * RequestParameterBuilder.encryptParams.
     */
    private Map<String, String> getPageListParams() {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", mPageIndex + "");
        params.put("pageSize", PAGE_SIZE + "");
        params.put("cityID", mCityId + "");
        params.put("beginSellPrice", mBeginSellPrice + "");
        params.put("endSellPrice", mEndSellPrice + "");
        params.put("searchSore", mSearchSore);
        params.put("makeID", mCarMakeId);
        params.put("modelID", mCarModeId);//车系id
        // The style id is always sent as "0".
        params.put("styleID", 0 + ""); //车型id
        params.put("searchValue", keyword);
        params.put("isMasterPage", "0");

        // Extra filter keys are only sent once a more-filter result has been stored; before that,
        // and after a null result, they are left out entirely.
        if (null != mFiltrateMoreInfo) {// 过滤
            params.put("beginMileage", mFiltrateMoreInfo.getBeginMileage());// 最小公里
            params.put("endMileage", mFiltrateMoreInfo.getEndMileage()); // 最大公里
            params.put("beginCarAge", mFiltrateMoreInfo.getBeginCarAge() + "");// 最小年限
            params.put("endCarAge", mFiltrateMoreInfo.getEndCarAge() + "");// 最大年限
            params.put("beginExhaust", mFiltrateMoreInfo.getBeginExhaust());// 最小排量
            params.put("endExhaust", mFiltrateMoreInfo.getEndExhaust());// 最大排量
            // The transmission value is the only extra filter given a non-null fallback here; the
            // others are sent exactly as the filter object returns them.
            params.put("bsqValue", mFiltrateMoreInfo.getBsqValue() != null ? mFiltrateMoreInfo.getBsqValue() : "");// 变速箱
            params.put("searchModelLevel", mFiltrateMoreInfo.getSearchModelLevel());// 车型
        }
        return RequestParameterBuilder.encryptParams(params);
    }

    /**
     * Retry from the error view.
     */
    @Override
    public void onError() {
        onFirstRefresh();
    }

    /**
     * 进行详情跳转
     */
    @Override
    public void onItemClick(ViewGroup parent, View view, Object itemData, int position) {
        // The adapter position counts header rows ahead of the data. Under CarPlatformActivity the
        // search header added in initRecyclerView is one of them, so two rows are subtracted there
        // and one in search mode; for example, position 3 maps to the row at index 1 under
        // CarPlatformActivity.
        int dataPosition;
        if (getActivity() instanceof CarPlatformActivity) {
            dataPosition = position - 2;
        } else if (getActivity() instanceof SearchBuyAndSellActivity) {
            dataPosition = position - 1;
        } else {
            dataPosition = position;
        }
        Date curDate = new Date();
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        //缓存浏览车源
        if (!getAccountHelper().isLoginFromLocal(getActivity())) {
            PlatformCarResouceBean.ListBean listBean = mDatasList.get(dataPosition);
            listBean.setPublishTime(formatter.format(curDate));
            CacheCarSourceUtils.addCacheListBean(getActivity(), listBean);
        }
        // Marks the row as viewed and redraws it by its adapter position, which includes the
        // header offset, not the data index.
        mDatasList.get(dataPosition).setHasView(1);
        mPlatformCarResourceAdapter.notifyItemChanged(position);
        Intent intent = new Intent(getActivity(), PlatformCarResouceDetailActivity.class);
        intent.putExtra("carId", mDatasList.get(dataPosition).getCarSourceID());
        intent.putExtra("mCityId", mCityId);
        jumpWithParams(intent, false);
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, Object itemData, int position) {
        return false;
    }

    /**
     * Opens the search screen with flag 4 and the current city, then records a click event for
     * analytics.
     */
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), SearchBuyAndSellActivity.class);
        intent.putExtra("flag", 4);
        intent.putExtra("city_id", mCityId);
        intent.putExtra("city_name", mCityName);
        startActivity(intent);
        CountClickTool.onEvent(getContext(), "search_fast_sell_page", "急售列表页");
    }

    /**
     * Empties the shared list in place and redraws, so the adapter keeps its reference to the same
     * list.
     */
    @Override
    public void clearData() {
        super.clearData();
        if (null != mDatasList) {
            mDatasList.clear();
        }
        if (null != mPlatformCarResourceAdapter) {
            mPlatformCarResourceAdapter.notifyDataSetChanged();
        }
    }

}
