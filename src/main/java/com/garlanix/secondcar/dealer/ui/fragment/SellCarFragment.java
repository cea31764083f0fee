/*
 * Shows a paged list of quick-sale cars that reloads when the city, brand, series, sort order or
 * filters change. Each change updates fields that getParams packs into a request map. onRefresh,
 * onFirstRefresh or onLoadMore hands that map to the presenter, whose onSuccess or onFailure then
 * fill or clear datas and end the list's loading indicator. mRefreshFlag records which of the
 * three started the request, so the result handler knows whether to replace or append.
 * initRecyclorView must run before initSpinner, because the tag bar it inflates is what the
 * drop-down callbacks update.
 */
package com.garlanix.secondcar.dealer.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.bean.ChooseCarModel;
import com.garlanix.secondcar.dealer.bean.FiltrateMoreForSellInfo;
import com.garlanix.secondcar.dealer.bean.PlatformCarResouceBean;
import com.garlanix.secondcar.dealer.callback.OnCityChangeCallBack;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.SellCarListPresenter;
import com.garlanix.secondcar.dealer.ui.activity.BuyAndSellActivity;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.CarDetailsActivity;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.SearchBuyAndSellActivity;
import com.garlanix.secondcar.dealer.ui.adapter.SpinnerDropDownAdapter;
import com.garlanix.secondcar.dealer.ui.adapter.buyandsell.SellCarAdapter;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.IHomeView;
import com.garlanix.secondcar.dealer.widget.BrandView;
import com.garlanix.secondcar.dealer.widget.DividerItemDecorationXRecycleView;
import com.garlanix.secondcar.dealer.widget.DropDownMenu;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.garlanix.secondcar.dealer.widget.FiltrateMoreForSellView;
import com.garlanix.secondcar.dealer.widget.TagFlowLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 *  急售车列表
 */
public class SellCarFragment extends BaseMVPFragment<IHomeView, SellCarListPresenter> implements IHomeView<Number, PlatformCarResouceBean>, XRecyclerView.LoadingListener,
        MultiItemTypeAdapter.OnItemClickListener, ErrorView.OnErrorListener {
    /**
     * Request id passed to the presenter with every page request; onSuccess and onFailure act only
     * on results carrying this id.
     */
    public static final int PAGE_LIST = 0;
    /**
     * 排序选项
     */
    private static final String[] SPINNERVIEW_ORDER = {"最新发布", "价格最高", "价格最低", "里程最少", "车龄最短"};
    /**
     * Tab titles; their order must match the order of views added to mPopupViews: brand, sort,
     * then filter.
     */
    private static final String[] HEADERS = {"品牌", "排序", "筛选"};
    XRecyclerView mXRecyclerview;
    ErrorView mErrorView;
    LinearLayout containeLinear;
    DropDownMenu dropDownMenu;
    TagFlowLayout tagFlowLayout;
    LinearLayout viewSearchLayout;
    TextView search_txt;
    private SellCarAdapter mSellCarAdapter;
    /**
     * Number of items asked for per page.
     */
    private final int pageSize = 10;
    Unbinder unbinder;
    private String keyword;
    /**
     * Backing list given to the adapter; each result handler changes it in place and then notifies
     * the adapter.
     */
    private List<PlatformCarResouceBean.ListBean> datas = new ArrayList<>();
    /**
     * One-based index of the next page to request; reset to 1 on any refresh and raised by one
     * after a successful page.
     */
    private int pageIndex = 1;
    /**
     * Which request is running: 0 for the first refresh, 1 for pull-to-refresh or a filter change,
     * 2 for load-more.
     */
    int mRefreshFlag;
    /**
     * Stays -1 when the fragment has no arguments; -1 selects the mode with search header and
     * drop-down menu, any other value hides the menu.
     */
    private int flag = -1;
    private List<View> mPopupViews = new ArrayList<>();
    /**
     * Sort label, make id and model id sent with each request; "0" means no brand or series is
     * chosen.
     */
    private String mSearchSore = "";
    private String mCarMakeId = "0";
    private String mCarModeId = "0";
    /**
     * Ranges from the filter panel; while this is null, getParams sends no mileage, age or
     * displacement keys.
     */
    private FiltrateMoreForSellInfo mFiltrateMoreForSellInfo;
    private OnCityChangeCallBack mOnCityChangeCallBack;

    /**
     * Packs flag and keyword into the arguments that initAfterOnCreate reads back.
     */
    public static SellCarFragment getInstance(int flag, String keyword) {
        SellCarFragment fragment = new SellCarFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putString("key_word", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String cityId;
    private String cityName;

    public String getCityId() {
        return cityId;
    }

    public String getCarMakeId() {
        return mCarMakeId;
    }

    public String getCarModeId() {
        return mCarModeId;
    }

    @Override
    protected SellCarListPresenter createPresenter() {
        // The presenter holds only a weak reference to this view.
        return new SellCarListPresenter(new WeakReference<>(this));
    }

    /**
     * Closes the drop-down menu if it is open and returns true only in that case.
     */
    public boolean closeMenu() {
        if (dropDownMenu != null && dropDownMenu.isShowing()) {
            dropDownMenu.closeMenu();
            return true;
        }
        return false;
    }

    @Override
    protected void initAfterOnCreate() {
        // Without arguments flag keeps -1 and keyword stays null, which getKeyword turns into an
        // empty string.
        if (getArguments() != null) {
            flag = getArguments().getInt("flag");
            keyword = getArguments().getString("key_word");
        }
        // The search header and tagFlowLayout are inflated here, so this must come before
        // initSpinner, which registers a listener on tagFlowLayout.
        initRecyclorView();
        initSpinner();
        FragmentActivity activity = getActivity();
        // Only inside BuyAndSellActivity is the app's current city pushed to the activity and
        // loaded; onCityChange then requests the first page.
        if (activity instanceof BuyAndSellActivity) {
            ((BuyAndSellActivity) activity).updateCity2(DealerApp.app.getCityId(), DealerApp.app.getCityName());
            onCityChange(DealerApp.app.getCityId(), DealerApp.app.getCityName());
        }
    }

    /**
     * Builds the three drop-down panels (brand, sort, filter) and wires their callbacks; each
     * callback closes the menu, updates the matching state and tag, and reloads from page one.
     */
    private void initSpinner() {
        //品牌
        final BrandView brandView = new BrandView(getActivity());
        brandView.setOnSelectorCarCallBack(new BrandView.OnSelectorCarCallBack() {

            @Override
            public void brandViewSelectorCarCallBack(ChooseCarModel chooseCarModel) {
                try {
                    dropDownMenu.closeMenu();
                    // A null choice means the brand was cleared: both ids go back to "0" and both
                    // tags are removed.
                    if (chooseCarModel == null) {
                        mCarMakeId = "0";
                        mCarModeId = "0";
                        if (tagFlowLayout != null) {
                            tagFlowLayout.delView("品牌");
                            tagFlowLayout.delView("车系");
                        }
                    } else {
                        // The make tag goes in slot 0 and the series tag in slot 1; when getMake
                        // is null the earlier make id and tag are left as they are.
                        if (chooseCarModel.getMake() != null) {
                            tagFlowLayout.addTagView("品牌", 0, chooseCarModel.getMake().getMakeName());
                            mCarMakeId = chooseCarModel.getMake().getMakeId();
                        }
                        if (chooseCarModel.getMode() != null) {
                            tagFlowLayout.addTagView("车系", 1, chooseCarModel.getMode().getName());
                            mCarModeId = chooseCarModel.getMode().getId();
                        } else {
                            tagFlowLayout.delView("车系");
                            mCarModeId = "0";
                        }
                    }
                    // onRefresh resets pageIndex to 1, so the new brand filter starts from the
                    // first page.
                    onRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //排序
        final ListView orderView = new ListView(getActivity());
        orderView.setDivider(null);
        final SpinnerDropDownAdapter spinnerOrderDropDownAdapter = new SpinnerDropDownAdapter(getActivity(), Arrays.asList(SPINNERVIEW_ORDER));
        orderView.setAdapter(spinnerOrderDropDownAdapter);
        orderView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Example: tapping the third row checks it, shows "价格最低" on the tab and sends
                    // that text as searchSore.
                    spinnerOrderDropDownAdapter.setCheckItem(position);
                    mSearchSore = SPINNERVIEW_ORDER[position];
                    dropDownMenu.setTabText(mSearchSore);
                    dropDownMenu.closeMenu();
                    onRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //筛选
        final FiltrateMoreForSellView filtrateView = new FiltrateMoreForSellView(getActivity());
        filtrateView.setContext(this);
        filtrateView.setOnFiltrateCallBack(new FiltrateMoreForSellView.OnFiltrateCallBack() {

            @Override
            public void filtratePriceViewCallBack(FiltrateMoreForSellInfo filtrateMoreForSellInfo) {
                try {
                    dropDownMenu.closeMenu();
                    // The value is stored before the null check, so a null result removes every
                    // range from later requests but does not reload now.
                    mFiltrateMoreForSellInfo = filtrateMoreForSellInfo;
                    if (mFiltrateMoreForSellInfo == null) {
                        return;
                    }
                    // For each range, an empty value or "不限" removes its tag; any other value adds
                    // a tag in a fixed slot: 2 for age, 3 for mileage, 4 for displacement.
                    if (TextUtils.isEmpty(filtrateMoreForSellInfo.getCarAge()) || filtrateMoreForSellInfo.getCarAge().equals("不限")) {
                        tagFlowLayout.delView("车龄");
                    } else {
                        tagFlowLayout.addTagView("车龄", 2, filtrateMoreForSellInfo.getCarAge());
                    }

                    if (TextUtils.isEmpty(filtrateMoreForSellInfo.getMileage()) || filtrateMoreForSellInfo.getMileage().equals("不限")) {
                        tagFlowLayout.delView("公里数");
                    } else {
                        tagFlowLayout.addTagView("公里数", 3, filtrateMoreForSellInfo.getMileage());
                    }

                    if (TextUtils.isEmpty(filtrateMoreForSellInfo.getExhaust()) || filtrateMoreForSellInfo.getExhaust().equals("不限")) {
                        tagFlowLayout.delView("排量");
                    } else {
                        tagFlowLayout.addTagView("排量", 4, filtrateMoreForSellInfo.getExhaust());
                    }
                    onRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // tagFlowLayout exists only in the flag -1 mode, where initRecyclorView inflated the
        // search header.
        if (tagFlowLayout != null) {
            tagFlowLayout.setTagFlowLayoutDeleteLintener(new TagFlowLayout.TagFlowLayoutDeleteLintener() {

                @Override
                public void tagFlowLayoutDeleteCallBack(String str) {
                    try {
                        // Deleting a tag clears the same item in the filter panel and then resets
                        // the matching state: removing the brand also removes the series and both
                        // ids, while removing a range sets its begin and end to "0".
                        filtrateView.delView(str);
                        if (str.equals("品牌")) {
                            tagFlowLayout.delView("车系");
                            mCarMakeId = "0";
                            mCarModeId = "0";
                            brandView.closeMakeDrawer();
                        } else if (str.equals("车系")) {
                            mCarModeId = "0";
                            brandView.closeModeDrawer();
                        } else if (str.equals("公里数")) {
                            mFiltrateMoreForSellInfo.setBeginMileage("0");
                            mFiltrateMoreForSellInfo.setEndMileage("0");
                        } else if (str.equals("排量")) {
                            mFiltrateMoreForSellInfo.setBeginExhaust("0");
                            mFiltrateMoreForSellInfo.setEndExhaust("0");
                        } else if (str.equals("车龄")) {
                            mFiltrateMoreForSellInfo.setBeginCarAge("0");
                            mFiltrateMoreForSellInfo.setEndCarAge("0");
                        }
                        onRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // Added in the same order as HEADERS so each tab opens its own panel.
        mPopupViews.add(brandView);
        mPopupViews.add(orderView);
        mPopupViews.add(filtrateView);
        if (dropDownMenu != null) {
            dropDownMenu.setDropDownMenu(Arrays.asList(HEADERS), mPopupViews);
        }

        // Opening any tab hides the activity's floating button and closing the menu shows it
        // again; opening the filter tab also asks the panel for its total car count.
        this.dropDownMenu.setDropDownMenuListener(new DropDownMenu.IDropDownMenuListener() {

            @Override
            public void dropDownMenuCallBack(String text) {
                ((BuyAndSellActivity) getActivity()).setFloatingActionButtonGone();
                if (text.equals("筛选"))
                    filtrateView.getTotalCarNums();
            }
        });

        this.dropDownMenu.setCloseMenuListener(new DropDownMenu.ICloseMenuListner() {

            @Override
            public void closeMenuCallBack() {
                ((BuyAndSellActivity) getActivity()).setFloatingActionButtonVisible();
            }
        });
    }

    /**
     * Returns "不限" for the value "999", otherwise the value with str1 appended, e.g. ("3", "年")
     * gives "3年".
     */
    private String chealValue(String str, String str1) {
        if (str.equals("999"))
            return "不限";
        else
            return str + str1;
    }

    /**
     * 初始化列表
     */
    private void initRecyclorView() {
        // In the -1 mode the search box and tag bar become the list's first header, the drop-down
        // stays visible, and no request is made here. Otherwise the menu is hidden, the
        // container's margins are zeroed, and the first page is requested at once, before the
        // adapter below is created; the result handlers therefore check mSellCarAdapter for null.
        if (flag == -1) {
            // Inflated with the content view as parent only for layout params, not attached;
            // addHeaderView attaches it.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.search_edit_layout, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
            tagFlowLayout = (TagFlowLayout) view.findViewById(R.id.tagFlowLayout);
            viewSearchLayout = (LinearLayout) view.findViewById(R.id.viewSearchLayout);
            viewSearchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onViewClicked();
                }
            });
            search_txt = (TextView) view.findViewById(R.id.search_txt);
            search_txt.setText(getString(R.string.sell_car_search_hint));
            mXRecyclerview.addHeaderView(view);
            viewSearchLayout.setVisibility(View.VISIBLE);
            dropDownMenu.setVisibility(View.VISIBLE);
        } else {
            onFirstRefresh();
            dropDownMenu.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            containeLinear.setLayoutParams(params);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mXRecyclerview.setLayoutManager(linearLayoutManager);
        mSellCarAdapter = new SellCarAdapter(getActivity(), R.layout.list_item_sell_car, datas);
        mXRecyclerview.setAdapter(mSellCarAdapter);
        mXRecyclerview.addItemDecoration(new DividerItemDecorationXRecycleView(getActivity(), LinearLayoutManager.VERTICAL));
        mXRecyclerview.setRefreshProgressStyle(ProgressStyle.SysProgress);
        mXRecyclerview.setLoadingMoreProgressStyle(ProgressStyle.SysProgress);
        mXRecyclerview.isShowRefreshAndLoadAnim(true, true);
        mXRecyclerview.setPullRefreshEnabled(true);
        mXRecyclerview.setLoadingMoreEnabled(true);
        // This fragment handles pull-to-refresh, load-more, item taps and the error view's retry.
        mXRecyclerview.setLoadingListener(this);
        mSellCarAdapter.setOnItemClickListener(this);
        mErrorView.setOnErrorListener(this);
    }

    /**
     * Builds the request from current state; cityId + "" turns a null city into the text "null",
     * and the three range pairs are added only once a filter result exists. The map goes through
     * RequestParameterBuilder.encryptParams, and its result is what the presenter receives.
     */
    private Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        map.put("searchValue", getKeyword());
        map.put("cityID", cityId + "");

        map.put("searchSore", mSearchSore);
        map.put("makeID", mCarMakeId);
        map.put("modelID", mCarModeId);
        map.put("styleID", 0 + "");

        if (mFiltrateMoreForSellInfo != null) {
            map.put("beginMileage", mFiltrateMoreForSellInfo.getBeginMileage());
            map.put("endMileage", mFiltrateMoreForSellInfo.getEndMileage());
            map.put("beginCarAge", mFiltrateMoreForSellInfo.getBeginCarAge() + "");
            map.put("endCarAge", mFiltrateMoreForSellInfo.getEndCarAge() + "");
            map.put("beginExhaust", mFiltrateMoreForSellInfo.getBeginExhaust());
            map.put("endExhaust", mFiltrateMoreForSellInfo.getEndExhaust());
        }
        return RequestParameterBuilder.encryptParams(map);
    }

    private String getKeyword() {
        return TextUtils.isEmpty(keyword) ? "" : keyword;
    }

    /**
     * Must run before pageIndex is raised in onSuccess: page 1 means the request was a refresh, so
     * the refresh indicator is ended; any later page ends the load-more footer.
     */
    private void stopLoading() {
        if (mXRecyclerview == null) {
            return;
        }
        if (pageIndex == 1) {
            mXRecyclerview.refreshComplete();
        } else {
            mXRecyclerview.loadMoreComplete();
        }
    }

    @Override
    public void onError() {
        // A retry from the error view starts over with a first refresh.
        onFirstRefresh();
    }

    @Override
    public void onRefresh() {
        mRefreshFlag = 1;
        pageIndex = 1;
        if (mPresenter != null) {
            // Unlike onFirstRefresh, this passes false as the presenter's last argument and marks
            // the request as 1.
            mPresenter.getSellPageList(PAGE_LIST, getParams(), false);
        }
    }

    public void onFirstRefresh() {
        mRefreshFlag = 0;
        pageIndex = 1;
        if (mPresenter != null) {
            mPresenter.getSellPageList(PAGE_LIST, getParams(), true);
        }
    }

    @Override
    public void onLoadMore() {
        // Keeps pageIndex, which already points past the last successful page; e.g. after one
        // first page it is 2.
        mRefreshFlag = 2;
        if (mPresenter != null) {
            mPresenter.getSellPageList(PAGE_LIST, getParams(), false);
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // In the -1 mode the list's first row is the search header, so adapter position 1 maps to
        // datas[0] and a tap at position 0 is ignored.
        if (flag == -1) {
            //去掉header
            int dataPosition = position - 1;
            if (dataPosition < 0) {
                return;
            }
            PlatformCarResouceBean.ListBean listBean = datas.get(dataPosition);
            // Marks the car as viewed and redraws its row before opening the details screen with
            // its car source id.
            listBean.setHasView(1);
            if (mSellCarAdapter != null)
                mSellCarAdapter.notifyItemChanged(position + 1);
            String clueNo = listBean.getCarSourceID();
            CarDetailsActivity.actionStart(getActivity(), clueNo, "急售列表");
        } else {
            if (position < 0) {
                return;
            }
            PlatformCarResouceBean.ListBean listBean = datas.get(position);
            listBean.setHasView(1);
            if (mSellCarAdapter != null)
                mSellCarAdapter.notifyItemChanged(position + 1);
            String clueNo = listBean.getCarSourceID();
            CarDetailsActivity.actionStart(getActivity(), clueNo, "急售列表");
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onFailure(Number flag, String message) {
        dismissLoading();
        if (flag.intValue() == PAGE_LIST) {
            stopLoading();
            // A failed refresh empties the list so the error view can show. A failed load-more
            // keeps the loaded rows, leaves pageIndex unchanged so the same page is asked for
            // again, and reports the message in a toast.
            if (mRefreshFlag == 0 || mRefreshFlag == 1) {
                datas.clear();
            }
            showErrorView(message);
            if (mSellCarAdapter != null)
                mSellCarAdapter.notifyDataSetChanged();
            if (mRefreshFlag == 2) {
                ToastUtil.show(getContext(), message);
            }
        }
    }

    private void showErrorView(String message) {
        // The error text and empty view are set only when nothing is loaded, so an error never
        // hides rows already shown; the empty view is attached once.
        if (datas.size() == 0) {
            mErrorView.setErrorText(message);
            if (mXRecyclerview.getEmptyView() == null) {
                mXRecyclerview.setEmptyView(mErrorView, true);
            }
        }
    }

    @Override
    public void onSuccess(Number flag, PlatformCarResouceBean dataBeanList) {
        stopLoading();
        if (flag.intValue() == PAGE_LIST) {
            // Refresh results replace the list; load-more results are appended.
            if (mRefreshFlag == 0 || mRefreshFlag == 1) {
                datas.clear();
            }
            if (dataBeanList.getList() != null)
                datas.addAll(dataBeanList.getList());
            if (mSellCarAdapter != null)
                mSellCarAdapter.notifyDataSetChanged();
            //加载更多需要提示
            if (dataBeanList.getList() != null && dataBeanList.getList().size() <= 0 && mRefreshFlag == 2) {
                ToastUtil.show(getContext(), "没有更多数据了");
            } else {
                pageIndex++;
            }

            //异常处理
            if (dataBeanList.getList() == null || dataBeanList.getList().size() == 0) {
                if (datas.size() == 0) {
                    mErrorView.setNoData();
                    mXRecyclerview.setEmptyView(mErrorView, true);
                } else {
                    mXRecyclerview.setNoMore(true);
                }
            }

        }
    }

    public void setOnCityChangeCallBack(
            OnCityChangeCallBack onCityChangeCallBack) {
        this.mOnCityChangeCallBack = onCityChangeCallBack;
    }

    /**
     * Stores the city, reloads from page one, then notifies the registered callback if there is
     * one.
     */
    public void onCityChange(String cityID, String cityName) {
        this.cityId = cityID;
        this.cityName = cityName;
        onFirstRefresh();
        if (mOnCityChangeCallBack != null)
            mOnCityChangeCallBack.onCityChangeCallBack();
    }

    /**
     * Only stores the city; the list keeps its data until the next request.
     */
    public void setCityChange(String cityID, String cityName) {
        this.cityId = cityID;
        this.cityName = cityName;
    }

    /**
     * Opens the search screen with flag 1 and the current city, then records a click event.
     */
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), SearchBuyAndSellActivity.class);
        intent.putExtra("flag", 1);
        intent.putExtra("city_id", cityId);
        intent.putExtra("city_name", cityName);
        startActivity(intent);
        CountClickTool.onEvent(getContext(), "search_fast_sell_page", "急售列表页");
    }

    public boolean dropDownIsShowing() {
        if (dropDownMenu != null) {
            return dropDownMenu.isShowing();
        }
        return false;
    }

    @Override
    public void clearData() {
        // After the base class's clearData, also empties datas and redraws the list.
        super.clearData();
        if (datas != null) {
            datas.clear();
        }
        if (mSellCarAdapter != null)
            mSellCarAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sell_car;
    }

}
