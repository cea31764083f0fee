/*
 * Shows a paged, pull-to-refresh list of BuyCar entries loaded through BuyCarListPresenter, with a
 * three-tab drop-down menu (brand, sort order, more filters) whose choices become request
 * parameters and removable tags in a TagFlowLayout. Every request carries an int key (PAGE_LIST,
 * SVAE_COLLECT or DEL_COLLECT), and onSuccess/onFailure branch on that key. mRefreshFlag records
 * whether the last list request was a first load, a refresh or a load-more, which decides whether
 * datas is replaced or appended to. initAfterOnCreate must build the list before the menus,
 * because tagFlowLayout only exists once the search header is inflated in initRecyclorView.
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

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.bean.BuyCarBean;
import com.garlanix.secondcar.dealer.bean.BuyCarBean.BuyCar;
import com.garlanix.secondcar.dealer.bean.ChooseCarModel;
import com.garlanix.secondcar.dealer.bean.FiltrateMoreForBuyInfo;
import com.garlanix.secondcar.dealer.callback.OnAdapterCallBackContextListener;
import com.garlanix.secondcar.dealer.callback.OnCityChangeCallBack;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.presenter.BuyCarListPresenter;
import com.garlanix.secondcar.dealer.ui.activity.BuyAndSellActivity;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.SearchBuyAndSellActivity;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.SendCarResourceActivity;
import com.garlanix.secondcar.dealer.ui.adapter.SpinnerDropDownAdapter;
import com.garlanix.secondcar.dealer.ui.adapter.buyandsell.BuyCarAdapter;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.LogUtil;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.IHomeView;
import com.garlanix.secondcar.dealer.widget.BrandView;
import com.garlanix.secondcar.dealer.widget.DividerItemDecorationXRecycleView;
import com.garlanix.secondcar.dealer.widget.DropDownMenu;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.garlanix.secondcar.dealer.widget.FiltrateMoreForBuyView;
import com.garlanix.secondcar.dealer.widget.TagFlowLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

/**
 * Acts as the presenter's view, the list's refresh and load-more listener, the ErrorView retry
 * listener and the adapter's per-item callback, so all list traffic passes through this one
 * object.
 */
public class BuyCarFragment extends BaseMVPFragment<IHomeView, BuyCarListPresenter> implements
        IHomeView<Number, BaseResponse>, XRecyclerView.LoadingListener, MultiItemTypeAdapter.OnItemClickListener, ErrorView
        .OnErrorListener, OnAdapterCallBackContextListener<BuyCar> {
    @BindView(R.id.viewSearchLayout)
    LinearLayout viewSearchLayout;
    @BindView(R.id.search_txt)
    TextView search_txt;
    @BindView(R.id.mXRecyclerview)
    XRecyclerView mXRecyclerview;
    @BindView(R.id.mErrorView)
    ErrorView mErrorView;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    @BindView(R.id.containeLinear)
    LinearLayout containeLinear;
    /**
     * Inflated from the search header in initRecyclorView only when flag is -1; otherwise it stays
     * null, and the tag-delete listener is not installed.
     */
    TagFlowLayout tagFlowLayout;
    /**
     * Sort labels are both shown in the menu and sent unchanged as the searchSore parameter.
     */
    private static final String[] SPINNERVIEW_ORDER = {"最新发布", "价格最高", "价格最低", "车龄最短",};
    /**
     * Tab titles pair by index with mPopupViews, so their order must match the add order in
     * initSpinner: brand, sort, filter.
     */
    private static final String[] HEADERS = {"品牌", "排序", "筛选"};
    /**
     * Request keys handed to the presenter and echoed back to onSuccess/onFailure to tell
     * responses apart.
     */
    public static final int PAGE_LIST = 0;
    public static final int SVAE_COLLECT = 16;
    public static final int DEL_COLLECT = 17;
    private final int pageSize = 10;
    /**
     * "0" means no brand or series is chosen; both ids are reset to "0" whenever the matching
     * selection is cleared.
     */
    private String mCarMakeId = "0";
    private String mCarModeId = "0";
    private BuyCarAdapter mBuyCarAdapter;
    /**
     * 0 = first load with dialog, 1 = refresh, 2 = load more; 0 and 1 replace datas, while 2
     * appends to it.
     */
    int mRefreshFlag;
    private List<BuyCar> datas = new ArrayList<>();
    /**
     * Next page to request; reset to 1 on refresh and advanced in onSuccess after a page arrives.
     */
    private int pageIndex = 1;
    private String cityId;
    private String cityName;
    /**
     * -1 is the default when no arguments are given and selects the search-header layout with the
     * menu visible.
     */
    private int flag = -1;
    private List<View> mPopupViews = new ArrayList<>();
    private String mSearchSore = "";
    private String keyword;
    private FiltrateMoreForBuyInfo mFiltrateMoreInfo;

    /**
     * The "flag" and "key_word" arguments stored here are read back in initAfterOnCreate.
     */
    public static BuyCarFragment getInstance(int flag, String keyword) {
        BuyCarFragment buyCarFragment = new BuyCarFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putString("key_word", keyword);
        buyCarFragment.setArguments(bundle);
        return buyCarFragment;
    }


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
    protected BuyCarListPresenter createPresenter() {
        LogUtil.i(TAG, "createPresenter");
        // The presenter holds the view only through a WeakReference.
        return new BuyCarListPresenter(new WeakReference<IHomeView>(this));
    }

    /**
     * Returns true only when an open menu was closed, so a caller can tell whether the action was
     * used up.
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
        if (getArguments() != null) {
            flag = getArguments().getInt("flag");
            keyword = getArguments().getString("key_word");
        }
        // The list must be set up first: initSpinner relies on tagFlowLayout, which is created
        // while the list header is built.
        initRecyclorView();
        initSpinner();
        FragmentActivity activity = getActivity();
        // Inside BuyAndSellActivity the app-wide city is pushed to the activity and applied here,
        // and onCityChange starts a first load.
        if (activity instanceof BuyAndSellActivity) {
            String cityId = DealerApp.app.getCityId();
            String cityName = DealerApp.app.getCityName();
            ((BuyAndSellActivity) activity).updateCity2(cityId, cityName);
            onCityChange(cityId, cityName);
        }
    }


    private void initSpinner() {
        // The brand panel reports a selection; null means cleared, and a make with no series
        // clears only the series.
        final BrandView brandView = new BrandView(getActivity());
        brandView.setOnSelectorCarCallBack(new BrandView.OnSelectorCarCallBack() {
            @Override
            public void brandViewSelectorCarCallBack(ChooseCarModel data) {
                try {
                    dropDownMenu.closeMenu();
                    if (data == null) {
                        // Clearing the brand resets both ids and removes both tags before the list
                        // reloads.
                        mCarMakeId = "0";
                        mCarModeId = "0";
                        if (tagFlowLayout != null) {
                            tagFlowLayout.delView("品牌");
                            tagFlowLayout.delView("车系");
                        }
                    } else {
                        // Tags are added at fixed indices (brand 0, series 1, price 2, age 3,
                        // standard 4), so the chips keep a stable order.
                        if (data.getMake() != null) {
                            tagFlowLayout.addTagView("品牌", 0, data.getMake().getMakeName());
                            mCarMakeId = data.getMake().getMakeId();
                        }
                        if (data.getMode() != null) {
                            tagFlowLayout.addTagView("车系", 1, data.getMode().getName());
                            mCarModeId = data.getMode().getId();
                        } else {
                            tagFlowLayout.delView("车系");
                            mCarModeId = "0";
                        }
                    }
                    // 调用接口刷新
                    onRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ListView orderListView = new ListView(getActivity());
        orderListView.setDivider(null);
        final SpinnerDropDownAdapter orderAdapter = new SpinnerDropDownAdapter(getActivity(), Arrays.asList(SPINNERVIEW_ORDER));
        orderListView.setAdapter(orderAdapter);
        orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                try {
                    orderAdapter.setCheckItem(position);
                    // The chosen label text itself becomes the sort value and replaces the tab
                    // title; e.g. position 1 sends "价格最高".
                    mSearchSore = SPINNERVIEW_ORDER[position];
                    dropDownMenu.setTabText(mSearchSore);
                    dropDownMenu.closeMenu();
                    onRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        final FiltrateMoreForBuyView filtrateView = new FiltrateMoreForBuyView(getActivity());
        filtrateView.setContext(BuyCarFragment.this);
        filtrateView.setOnFiltrateCallBack(new FiltrateMoreForBuyView.OnFiltrateCallBack() {
            @Override
            public void filtratePriceViewCallBack(FiltrateMoreForBuyInfo filtrateInfo) {
                try {
                    dropDownMenu.closeMenu();
                    // The filter info is stored before the null check, so a null result drops all
                    // extra filters from later requests but does not reload now.
                    mFiltrateMoreInfo = filtrateInfo;
                    if (filtrateInfo == null)
                        return;


                    // A price or age of "不限" counts as no filter and removes its tag; the
                    // environmental standard shows a tag whenever it is non-empty.
                    if (!TextUtils.isEmpty(filtrateInfo.getPrice()) && !filtrateInfo.getPrice().equals("不限")) {
                        tagFlowLayout.addTagView("价格", 2, filtrateInfo.getPrice());
                    } else {
                        tagFlowLayout.delView("价格");
                    }

                    if (!TextUtils.isEmpty(filtrateInfo.getCarAge()) && !filtrateInfo.getCarAge().equals("不限")) {
                        tagFlowLayout.addTagView("车龄", 3, filtrateInfo.getCarAge());
                    } else {
                        tagFlowLayout.delView("车龄");
                    }

                    if (!TextUtils.isEmpty(filtrateInfo.getEnvironmentalNormal())) {
                        tagFlowLayout.addTagView("环保标准", 4, filtrateInfo.getEnvironmentalNormal());
                    } else {
                        tagFlowLayout.delView("环保标准");
                    }

                    onRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Removing a chip also clears the matching choice in the filter panel, then resets the
        // matching id or filter field before reloading.
        if (tagFlowLayout != null) {
            tagFlowLayout.setTagFlowLayoutDeleteLintener(new TagFlowLayout.TagFlowLayoutDeleteLintener() {
                @Override
                public void tagFlowLayoutDeleteCallBack(String name) {
                    try {
                        filtrateView.delView(name);
                        // Removing the brand also removes the series, since a series is only valid
                        // under its brand.
                        if (name.equals("品牌")) {
                            tagFlowLayout.delView("车系");
                            mCarMakeId = "0";
                            mCarModeId = "0";
                            brandView.closeMakeDrawer();
                        } else if (name.equals("车系")) {
                            mCarModeId = "0";
                            brandView.closeModeDrawer();
                        } else if (name.equals("环保标准")) {
                            mFiltrateMoreInfo.setEnvironmentalNormal("");
                        } else if (name.equals("价格")) {
                            // Price and age bounds go back to "0", while the standard goes back to
                            // ""; these are the values getParams then sends.
                            mFiltrateMoreInfo.setBeginExPrice("0");
                            mFiltrateMoreInfo.setEndExPrice("0");
                        } else if (name.equals("车龄")) {
                            mFiltrateMoreInfo.setBeginCarAge("0");
                            mFiltrateMoreInfo.setEndCarAge("0");
                        }
                        onRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
        // Insertion order fixes which header tab opens which panel.
        mPopupViews.add(brandView);
        mPopupViews.add(orderListView);
        mPopupViews.add(filtrateView);
        if (dropDownMenu != null) {
            dropDownMenu.setDropDownMenu(Arrays.asList(HEADERS), mPopupViews);
        }
        // While a panel is open the host's floating action button is hidden; opening the filter
        // tab also asks the filter view for its total car count.
        dropDownMenu.setDropDownMenuListener(new DropDownMenu.IDropDownMenuListener() {
            @Override
            public void dropDownMenuCallBack(String name) {
                ((BuyAndSellActivity) getActivity()).setFloatingActionButtonGone();
                if (name.equals("筛选")) {
                    filtrateView.getTotalCarNums();
                }
            }
        });
        // Restores the floating action button when the menu closes; both listeners assume the host
        // is a BuyAndSellActivity.
        dropDownMenu.setCloseMenuListener(new DropDownMenu.ICloseMenuListner() {
            @Override
            public void closeMenuCallBack() {
                ((BuyAndSellActivity) getActivity()).setFloatingActionButtonVisible();
            }
        });

    }

    @Override
    public void onFailure(Number key, String message) {
        dismissLoading();
        if (key.intValue() == PAGE_LIST) {
            // pageIndex is not advanced on failure, so the next load-more asks for the same page
            // again.
            stopLoading();
            if (mRefreshFlag == 0 || mRefreshFlag == 1) {
                datas.clear();
            }
            showErrorView(message);
            if (mBuyCarAdapter != null) {
                mBuyCarAdapter.notifyDataSetChanged();
            }
            if (mRefreshFlag == 2) {
                ToastUtil.show(getContext(), message);
            }

        } else if (key.intValue() == SVAE_COLLECT) {
            if (TextUtils.isEmpty(message)) {
                message = "收藏失败";
            }
            ToastUtil.show(getContext(), message);

        } else if (key.intValue() == DEL_COLLECT) {
            if (TextUtils.isEmpty(message)) {
                message = "取消收藏失败";
            }
            ToastUtil.show(getContext(), message);

        }
    }

    @Override
    public void onSuccess(Number key, BaseResponse baseResult) {
        stopLoading();
        if (key.intValue() == PAGE_LIST) {
            if (baseResult.data instanceof BuyCarBean) {
                BuyCarBean buyCarBean = (BuyCarBean) baseResult.data;
                if (mRefreshFlag == 0 || mRefreshFlag == 1) {
                    datas.clear();
                }
                if (buyCarBean.getBuyCars() != null) {
                    datas.addAll(buyCarBean.getBuyCars());
                }
                if (mBuyCarAdapter != null) {
                    mBuyCarAdapter.notifyDataSetChanged();
                }
                // Only an empty, non-null page during load-more holds pageIndex back; every other
                // outcome advances it, e.g. a refresh leaves it at 2.
                if (buyCarBean.getBuyCars() != null && buyCarBean.getBuyCars().size() <= 0 && mRefreshFlag == 2) {
                    ToastUtil.show(getContext(), "没有更多数据了");
                } else {
                    pageIndex++;
                }
                // An empty or missing page shows the no-data view if the whole list is empty;
                // otherwise it marks the list as having no more pages.
                if (buyCarBean.getBuyCars() == null || buyCarBean.getBuyCars().size() == 0) {
                    if (datas.size() == 0) {
                        mErrorView.setNoData();
                        mXRecyclerview.setEmptyView(mErrorView, true);
                    } else {
                        mXRecyclerview.setNoMore(true);
                    }
                }


            }

        } else if (key.intValue() == SVAE_COLLECT) {
            // Applies the reply to the item and position stored by callBack when the request was
            // sent.
            if (saveBuyCar != null) {
                saveBuyCar.setIsCollected(1);
            }
            if (mBuyCarAdapter != null) {
                mBuyCarAdapter.notifyItemChanged(savePostion);
            }

        } else if (key.intValue() == DEL_COLLECT) {
            if (delSaveBuyCar != null) {
                delSaveBuyCar.setIsCollected(0);
            }
            if (mBuyCarAdapter != null) {
                mBuyCarAdapter.notifyItemChanged(delSavePostion);
            }

        }
    }

    public void saveCollect(int id) {
        // Adds the entry to favourites under the "fastNeedId" parameter; the reply arrives keyed
        // SVAE_COLLECT.
        mPresenter.saveCollect(SVAE_COLLECT, RequestParameterBuilder.builder().putParameter("fastNeedId", id)
                .build());
    }

    public void delCollect(int id) {
        // Removes the entry under the "fastNeedIds" parameter; the reply arrives keyed
        // DEL_COLLECT.
        mPresenter.delCollect(DEL_COLLECT, RequestParameterBuilder.builder().putParameter("fastNeedIds", id)
                .build());

    }

    /**
     * Hold the item and position of the last save and unsave request until the reply arrives; a
     * second request of the same kind before then overwrites them.
     */
    private int savePostion;
    private BuyCar saveBuyCar;
    private int delSavePostion;
    private BuyCar delSaveBuyCar;

    @Override
    public void callBack(BuyCar buyCar, int type, int postion) {
        if (type == 0) {
            int isCollect = buyCar.getIsCollected();
            if (isCollect == 0) {//未收藏
                //收藏
                savePostion = postion;
                saveBuyCar = buyCar;
                saveCollect(buyCar.getId());

            } else {//取消收藏
                delSavePostion = postion;
                delSaveBuyCar = buyCar;
                delCollect(buyCar.getId());
            }
        } else if (type == 1) {
            Intent intent = new Intent(getActivity(), SendCarResourceActivity.class);
            intent.putExtra("send_car_resource", buyCar.getId());
            startActivity(intent);
        }

    }

    private Map<String, String> getParams() {
        // Builds every list request from the current page, keyword, city, sort, brand and series,
        // adding the extra filters only once a filter result has been stored.
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");//页数
        map.put("pageSize", pageSize + "");//页数条目
        map.put("searchValue", getKeyword());//搜索值
        // An empty or null city id is sent as "0".
        map.put("cityID", TextUtils.isEmpty(cityId) ? 0 + "" : this.cityId);//地区
        map.put("searchSore", mSearchSore);// 排序
        map.put("makeID", mCarMakeId);// 品牌id0表示无
        map.put("modelID", mCarModeId);// 车系Id 0表示无
        // No style choice exists in this screen, so style is always sent as "0".
        map.put("styleID", "0");// 车型Id 0表示无
        if (mFiltrateMoreInfo != null) {
            map.put("environmentStandard", mFiltrateMoreInfo.getEnvironmentalNormal());// 环保标准
            map.put("beginCarAge", mFiltrateMoreInfo.getBeginCarAge() + "");// 开始车龄
            map.put("endCarAge", mFiltrateMoreInfo.getEndCarAge() + "");// 结束车龄
            map.put("beginSellPrice", mFiltrateMoreInfo.getBeginExPrice());// 开始价格
            map.put("endSellPrice", mFiltrateMoreInfo.getEndExPrice());// 结束价格
        }
        // The caller receives the map produced by RequestParameterBuilder.encryptParams, not the
        // raw map built above.
        return RequestParameterBuilder.encryptParams(map);
    }

    private String getKeyword() {
        // Turns a null or empty keyword into "" so the search value is never null.
        if (TextUtils.isEmpty(keyword)) {
            return "";
        }
        return keyword;
    }

    private void initRecyclorView() {
        //判断需不需要搜索栏
        if (flag == -1) {
            View header = LayoutInflater.from(getActivity()).inflate(R.layout.search_edit_layout, (ViewGroup)
                    getActivity().findViewById(android.R.id.content), false);
            tagFlowLayout = (TagFlowLayout) header.findViewById(R.id.tagFlowLayout);
            viewSearchLayout = (LinearLayout) header.findViewById(R.id.viewSearchLayout);
            viewSearchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClicked();
                }
            });
            search_txt = (TextView) header.findViewById(R.id.search_txt);
            search_txt.setText(getString(R.string.buy_car_search_hint));
            mXRecyclerview.addHeaderView(header);
            viewSearchLayout.setVisibility(View.VISIBLE);
            dropDownMenu.setVisibility(View.VISIBLE);
        } else {
            onFirstRefresh();
            dropDownMenu.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 0, 0);
            containeLinear.setLayoutParams(lp);
        }


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mXRecyclerview.setLayoutManager(layoutManager);
        // 添加底部分隔线
        mXRecyclerview.addItemDecoration(new DividerItemDecorationXRecycleView(getActivity(), DividerItemDecorationXRecycleView.VERTICAL_LIST));
        // The adapter wraps the same datas list that onSuccess and onFailure change, so notifying
        // the adapter is enough to show updates.
        mBuyCarAdapter = new BuyCarAdapter(getActivity(), R.layout.list_item_buy_car, datas);
        mXRecyclerview.setAdapter(mBuyCarAdapter);
        mBuyCarAdapter.setAdapterCallBackContextListener(this);
        mBuyCarAdapter.setOnItemClickListener(this);
        mXRecyclerview.setRefreshProgressStyle(ProgressStyle.SysProgress);
        mXRecyclerview.setLoadingMoreProgressStyle(ProgressStyle.SysProgress);
        mXRecyclerview.isShowRefreshAndLoadAnim(true, true);
        mXRecyclerview.setPullRefreshEnabled(true);
        mXRecyclerview.setLoadingMoreEnabled(true);
        mXRecyclerview.setLoadingListener(this);
        mErrorView.setOnErrorListener(this);
    }


    @Override
    public void onRefresh() {
        mRefreshFlag = 1;
        pageIndex = 1;
        mPresenter.getBuyPageList(PAGE_LIST, getParams(), false);
    }

    /**
     * 首次加载列表（显示加载框）
     */
    public void onFirstRefresh() {
        // Same as onRefresh, except the true argument asks the presenter for the loading dialog
        // that the Javadoc describes.
        mRefreshFlag = 0;
        pageIndex = 1;
        mPresenter.getBuyPageList(PAGE_LIST, getParams(), true);
    }

    @Override
    public void onLoadMore() {
        mRefreshFlag = 2;
        mPresenter.getBuyPageList(PAGE_LIST, getParams(), false);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buy_car;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        return false;
    }

    /**
     * Converts an adapter position, which counts list headers, into a datas index: one header in
     * the search screen and two in BuyAndSellActivity, e.g. position 3 there marks datas index 1.
     */
    public void refreshItem(int position) {
        if (getActivity() instanceof SearchBuyAndSellActivity) {
            int i = position - 1;
            if (i >= 0) {
                datas.get(i).setNotifyStatus(2);
                if (mBuyCarAdapter != null) {
                    // The change is notified at the raw adapter position, since that is the index
                    // the adapter uses.
                    mBuyCarAdapter.notifyItemChanged(position);
                }
                return;
            }

        }
        if (getActivity() instanceof BuyAndSellActivity) {


            int i = position - 2;
            if (i >= 0) {
                datas.get(i).setNotifyStatus(2);
                if (mBuyCarAdapter != null) {
                    mBuyCarAdapter.notifyItemChanged(position);
                }
            }
        }


    }

    @Override
    public void onError() {
        onFirstRefresh();
    }

    private void showErrorView(String errMsg) {
        // The error text is shown only when no rows are left, and the empty view is attached only
        // once.
        if (datas.size() == 0) {
            mErrorView.setErrorText(errMsg);
            if (mXRecyclerview.getEmptyView() == null) {
                mXRecyclerview.setEmptyView(mErrorView, true);
            }
        }
    }

    private void stopLoading() {
        if (mXRecyclerview == null) {
            return;
        }
        // Page 1 means a refresh was in progress; any later page means a load-more, e.g. after one
        // page loaded, pageIndex is 2, so loadMoreComplete is called.
        if (pageIndex == 1) {
            mXRecyclerview.refreshComplete();
        } else {
            mXRecyclerview.loadMoreComplete();
        }
    }

    private OnCityChangeCallBack mOnCityChangeCallBack;

    public void setOnCityChangeCallBack(OnCityChangeCallBack mOnCityChangeCallBack) {
        this.mOnCityChangeCallBack = mOnCityChangeCallBack;
    }

    /**
     * Stores the city, reloads from page 1, then notifies the registered listener, if any.
     */
    public void onCityChange(String cityId, String cityName) {
        this.cityId = cityId;
        this.cityName = cityName;
        onFirstRefresh();
        if (mOnCityChangeCallBack != null) {
            mOnCityChangeCallBack.onCityChangeCallBack();
        }
    }

    /**
     * Stores the city without reloading; the next request picks it up.
     */
    public void setCityChange(String cityId, String cityName) {
        this.cityId = cityId;
        this.cityName = cityName;
    }

    public void onViewClicked() {
        // Opens the search screen with flag 0 and the current city, then records a click event.
        Intent intent = new Intent(getActivity(), SearchBuyAndSellActivity.class);
        intent.putExtra("flag", 0);
        intent.putExtra("city_id", cityId);
        intent.putExtra("city_name", cityName);
        startActivity(intent);
        CountClickTool.onEvent(getContext(), "search_fast_need_page", "急求列表");
    }

    /**
     * Reports whether a panel is open without closing it, and false before the menu is bound.
     */
    public boolean dropDownIsShowing() {
        if (dropDownMenu != null) {
            return dropDownMenu.isShowing();
        }
        return false;
    }

    @Override
    public void clearData() {
        super.clearData();
        if (datas != null) {
            datas.clear();
        }
        if (mBuyCarAdapter != null) {
            mBuyCarAdapter.notifyDataSetChanged();

        }

    }
}
