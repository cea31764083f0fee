/*
 * Shows a paged list of car sources for the selected city and lets the user narrow it with a
 * four-tab drop-down menu (brand, price, sort order, more filters) and a row of removable tags in
 * the list header. Each filter callback and each tag deletion writes a field, keeps the tags in
 * step with it, and calls onFirstRefresh. That resets the page index to 1 and asks the presenter
 * for a page built by getPageListParams. The presenter answers through onSuccess or onFailure, and
 * both read mPageIndex to tell a first-page load from a load-more. Pull-to-refresh, load-more, the
 * error view's retry and a city change all go through the same page index and parameter map.
 */
package com.garlanix.secondcar.dealer.ui.activity.carReource;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.utils.EmptyUtils;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.bean.ChooseCarModel;
import com.garlanix.secondcar.dealer.bean.FiltrateMoreInfo;
import com.garlanix.secondcar.dealer.bean.PlatformCarResouceBean;
import com.garlanix.secondcar.dealer.bean.common.CityBean;
import com.garlanix.secondcar.dealer.bean.common.SelectCitysResult;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.PlatformCarResoucePresenter;
import com.garlanix.secondcar.dealer.ui.activity.common.SelectCityActivity;
import com.garlanix.secondcar.dealer.ui.adapter.PlatformCarResourceAdapter;
import com.garlanix.secondcar.dealer.ui.adapter.SpinnerDropDownAdapter;
import com.garlanix.secondcar.dealer.utils.CacheCarSourceUtils;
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

public class PlatformCarResouceListActivity extends BaseMVPActivity<IHomeView, PlatformCarResoucePresenter>
        implements IHomeView<Number, PlatformCarResouceBean>, XRecyclerView.LoadingListener,ErrorView.OnErrorListener,OnItemClickListener{

    /**
     * Price bounds from the price view, sent as decimal text. Both start at 0, and deleting the
     * price tag sets both back to 0.
     */
    private int mBeginSellPrice;
    private int mEndSellPrice;

    /**
     * These getters give the current filter state as strings. The price getters turn the ints into
     * text, so a price of 0 comes back as "0".
     */
    public String getCityId() {
        return mCityId;
    }

    public String getCarMakeId() {
        return mCarMakeId;
    }

    public String getCarModeId() {
        return mCarModeId;
    }


    public String getBeginSellPrice() {
        return mBeginSellPrice+"";
    }

    public String getEndSellPrice() {
        return mEndSellPrice+"";
    }

    /**
     * Tab titles in the same order as the four views added to mPopupViews in initSpinner: brand
     * view, price view, sort list, more-filter view.
     */
    private static final String[] HEADERS = {"品牌", "价格", "排序", "筛选"};
    /**
     * The sort list shows these labels. The tapped label itself becomes the searchSore value sent
     * to the server and the text of the sort tab.
     */
    private static final String[] SPINNERVIEW_ORDER = {"最新发布", "价格最高", "价格最低", "里程最少", "车龄最短"};


    DropDownMenu dropDownMenu;
    TextView mRightTitle;
    XRecyclerView mXRecyclerview;
    ErrorView errLayout;
    TextView title_middle;

    private TagFlowLayout tagFlowLayout;
    private LinearLayout viewSearchLayout;
    private TextView viewSearch;
    private PlatformCarResourceAdapter mPlatformCarResourceAdapter;
    private FiltratePriceView filtratePriceView;
    private Dialog mLoadingDialog;
    private int position;
    /**
     * Request code for the city picker, checked in onActivityResult.
     */
    private final int selectCityReqCode = 100;
    /**
     * Backing list handed to the adapter when it is built.
     */
    private List<PlatformCarResouceBean.ListBean> mdata = new ArrayList<>();
    private List<View> mPopupViews = new ArrayList<>();
    /**
     * Starts empty, so updateCity sees a change when initAfterOnCreate passes in the app's city
     * id, and that triggers the first load.
     */
    private String mCityId = "";
    /**
     * One-based page number. Refreshes reset it to 1. onLoadMore raises it and onFailure steps it
     * back after a failed later page.
     */
    private int mPageIndex = 1;
    private String mSearchSore = "";
    /**
     * "0" is what this code stores when no make or model is chosen, and it is the value sent until
     * a brand is picked.
     */
    private String mCarMakeId = "0";
    private String mCarModeId = "0";
    /**
     * Total page count taken from the latest successful response. It is 0 before the first
     * success.
     */
    private int pageCount;
    /**
     * Set to the adapter's current data list on each successful response.
     */
    private List<PlatformCarResouceBean.ListBean> mDatasList;
    /**
     * Listener told after every updateCity call, whether or not the city changed.
     */
    private OnCityChangeCallBack mOnCityChangeCallBack;
    /**
     * Stays null until the more-filter view reports a choice. While it is null, the mileage, age,
     * exhaust, gearbox and level keys are left out of the request.
     */
    private FiltrateMoreInfo mFiltrateMoreInfo;
    private int timeNum = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_platform_car_resouce;
    }

    public interface OnCityChangeCallBack {
        void onCityChangeCallBack();
    }

    public void setOnCityChangeCallBack(OnCityChangeCallBack onCityChangeCallBack) {
        mOnCityChangeCallBack = onCityChangeCallBack;
    }

    @Override
    public void initAfterOnCreate() {
        initRecyclerView();
        initSpinner();
        title_middle.setText(getResources().getString(R.string.platform_car_resouce));
        viewSearch.setText("请输入品牌/车系/车型");
        updateCity(DealerApp.app.getCityId(), DealerApp.app.getCityName());
    }


    /**
     * Builds the request from the current fields with a fixed page size of 10 and styleID "0". The
     * map returned is the one RequestParameterBuilder.encryptParams gives back, not the raw map.
     * For example, page 2 with no brand chosen sends pageIndex "2", makeID "0" and modelID "0".
     */
    private Map<String, String> getPageListParams() {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", mPageIndex + "");
        map.put("pageSize", "10");
        map.put("cityID", mCityId + "");
        map.put("beginSellPrice", mBeginSellPrice + "");
        map.put("endSellPrice", mEndSellPrice + "");
        map.put("searchSore", mSearchSore);
        map.put("makeID", mCarMakeId);
        map.put("modelID", mCarModeId);
        map.put("styleID", "0");
        if (mFiltrateMoreInfo != null) {
            map.put("beginMileage", mFiltrateMoreInfo.getBeginMileage()); //公里数
            map.put("endMileage", mFiltrateMoreInfo.getEndMileage()); //公里数
            map.put("beginCarAge", mFiltrateMoreInfo.getBeginCarAge() + ""); //车龄
            map.put("endCarAge", mFiltrateMoreInfo.getEndCarAge()+""); //车龄
            map.put("beginExhaust", mFiltrateMoreInfo.getBeginExhaust()); //排量
            map.put("endExhaust", mFiltrateMoreInfo.getEndExhaust()); //排量
            // A null gearbox value is sent as an empty string rather than null.
            map.put("bsqValue", mFiltrateMoreInfo.getBsqValue() != null ? mFiltrateMoreInfo.getBsqValue() : ""); //变速箱
            map.put("searchModelLevel", mFiltrateMoreInfo.getSearchModelLevel()); //车型级别
        }
        return RequestParameterBuilder.encryptParams(map);
    }

    /**
     * 初始化筛选控件
     */
    private void initSpinner() {
        // A null choice clears both ids and both brand tags. Otherwise a make sets the brand tag
        // and make id, and a missing model removes the series tag and resets the model id to "0".
        // Any exception is shown as a toast, and no reload follows it.
        final BrandView brandView = new BrandView(this);
        brandView.setOnSelectorCarCallBack(new BrandView.OnSelectorCarCallBack() {
            @Override
            public void brandViewSelectorCarCallBack(ChooseCarModel chooseCarModel) {
                try {
                    dropDownMenu.closeMenu();
                    if (chooseCarModel == null) {
                        mCarMakeId = "0";
                        mCarModeId = "0";
                        if(tagFlowLayout != null) {
                            tagFlowLayout.delView("品牌");
                            tagFlowLayout.delView("车系");
                        }
                    } else {
                        if (chooseCarModel.getMake() != null) {
                            tagFlowLayout.addTagView("品牌", chooseCarModel.getMake().getMakeName());
                            mCarMakeId = chooseCarModel.getMake().getMakeId();
                        }
                        if (chooseCarModel.getMode() != null) {
                            tagFlowLayout.addTagView("车系", chooseCarModel.getMode().getName());
                            mCarModeId = chooseCarModel.getMode().getId();
                        } else {
                            tagFlowLayout.delView("车系");
                            mCarModeId = "0";
                        }
                    }
                    onFirstRefresh();
                }catch (Exception e){
                    ToastUtil.show(PlatformCarResouceListActivity.this,e.getMessage());
                    e.printStackTrace();
                }
            }
        });
        filtratePriceView = new FiltratePriceView(this);
        // The "不限" choice removes the price tag, and any other text becomes the tag. The two
        // bounds are stored either way before the reload.
        filtratePriceView.setOnFiltrateCallBack(new FiltratePriceView.OnFiltrateCallBack() {
            @Override
            public void filtratePriceViewCallBack(String priceStr, int beginSellPrice, int endSellPrice) {
                try{
                    if (!priceStr.equals("不限")) {
                        tagFlowLayout.addTagView("价格", priceStr);
                    } else {
                        tagFlowLayout.delView("价格");
                    }
                    dropDownMenu.closeMenu();
                    mBeginSellPrice = beginSellPrice;
                    mEndSellPrice = endSellPrice;
                    onFirstRefresh();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });


        // The row position indexes SPINNERVIEW_ORDER directly. Tapping the third row, position 2,
        // sets the tab text to "价格最低" and sends that string as searchSore.
        final ListView listView = new ListView(this);
        listView.setDivider(null);
        final SpinnerDropDownAdapter adapter = new SpinnerDropDownAdapter(this, Arrays.asList(SPINNERVIEW_ORDER));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    adapter.setCheckItem(position);
                    mSearchSore = SPINNERVIEW_ORDER[position];
                    dropDownMenu.setTabText(mSearchSore);
                    dropDownMenu.closeMenu();
                    onFirstRefresh();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        final FiltrateMoreView filtrateMoreView = new FiltrateMoreView(this);
        // The result replaces mFiltrateMoreInfo even when it is null. A null result returns early
        // and does not reload.
        filtrateMoreView.setOnFiltrateCallBack(new FiltrateMoreView.OnFiltrateCallBack() {
            @Override
            public void filtratePriceViewCallBack(FiltrateMoreInfo filtrateMoreInfo) {
                try {
                    dropDownMenu.closeMenu();
                    mFiltrateMoreInfo = filtrateMoreInfo;
                    if (filtrateMoreInfo == null)
                        return;
                    // Each of the five fields below follows the same rule: non-empty text other
                    // than "不限" adds or updates its tag, and anything else removes it.
                    if(!TextUtils.isEmpty(filtrateMoreInfo.getSearchModelLevel())&&!filtrateMoreInfo.getSearchModelLevel().equals("不限")){
                        tagFlowLayout.addTagView("车型",filtrateMoreInfo.getSearchModelLevel());
                    }else{
                        tagFlowLayout.delView("车型");
                    }
                    if(!TextUtils.isEmpty(filtrateMoreInfo.getCarAge())&&!filtrateMoreInfo.getCarAge().equals("不限")){
                        tagFlowLayout.addTagView("车龄",filtrateMoreInfo.getCarAge());
                    }else{
                        tagFlowLayout.delView("车龄");
                    }

                    if(!TextUtils.isEmpty(filtrateMoreInfo.getMileage())&&!filtrateMoreInfo.getMileage().equals("不限")){
                        tagFlowLayout.addTagView("公里数",filtrateMoreInfo.getMileage());
                    }else{
                        tagFlowLayout.delView("公里数");
                    }

                    if(!TextUtils.isEmpty(filtrateMoreInfo.getExhaust())&&!filtrateMoreInfo.getExhaust().equals("不限")){
                        tagFlowLayout.addTagView("排量",filtrateMoreInfo.getExhaust());
                    }else{
                        tagFlowLayout.delView("排量");
                    }
                    if(!TextUtils.isEmpty(filtrateMoreInfo.getBsqValue())&&!filtrateMoreInfo.getBsqValue().equals("不限")){
                        tagFlowLayout.addTagView("变速箱",filtrateMoreInfo.getBsqValue());
                    }else{
                        tagFlowLayout.delView("变速箱");
                    }
                    onFirstRefresh();

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        //deleteView回调
        tagFlowLayout.setTagFlowLayoutDeleteLintener(new TagFlowLayout.TagFlowLayoutDeleteLintener() {
            @Override
            public void tagFlowLayoutDeleteCallBack(String tag) {
                try {
                    filtratePriceView.clearSelectValue();
                    filtrateMoreView.delView(tag);
                    if (tag.equals("品牌")) {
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
                    onFirstRefresh();
                }catch (Exception e){
                    ToastUtil.show(PlatformCarResouceListActivity.this,e.getMessage());
                    e.printStackTrace();
                }
            }
        });
        // The order of these four adds pairs each view with the tab title at the same index in
        // HEADERS.
        mPopupViews.add(brandView);
        mPopupViews.add(filtratePriceView);
        mPopupViews.add(listView);
        mPopupViews.add(filtrateMoreView);
        if (dropDownMenu != null)
            dropDownMenu.setDropDownMenu(Arrays.asList(HEADERS), mPopupViews);
        // When the callback reports the "筛选" tab, the more-filter view is asked for its total car
        // count.
        dropDownMenu.setDropDownMenuListener(new DropDownMenu.IDropDownMenuListener() {
            @Override
            public void dropDownMenuCallBack(String tabText) {
                if (tabText.equals("筛选")) {
                    filtrateMoreView.getTotalCarNums();
                }
            }
        });
    }

    public void OnFinished(View view) {
        finish();
    }
    /**
     * The adapter is built over mdata and is given the login state once, at creation. The header
     * inflated here supplies tagFlowLayout and the search entry, and it sits above the data rows.
     */
    private void initRecyclerView() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mXRecyclerview.setLayoutManager(manager);
        mPlatformCarResourceAdapter = new PlatformCarResourceAdapter(this, R.layout.list_item_platform_car, mdata, mDatasList ,getAccountHelper().isLoginFromLocal(getApplicationContext()));
        mPlatformCarResourceAdapter.setOnItemClickListener(this);
        mXRecyclerview.setAdapter(mPlatformCarResourceAdapter);
        mXRecyclerview.setRefreshProgressStyle(ProgressStyle.SysProgress);
        mXRecyclerview.setLoadingMoreProgressStyle(ProgressStyle.SysProgress);
        mXRecyclerview.setPullRefreshEnabled(true);
        mXRecyclerview.setLoadingMoreEnabled(true);
        mXRecyclerview.setLoadingListener(this);
        mXRecyclerview.addItemDecoration(new DividerItemDecorationXRecycleView(this, DividerItemDecorationXRecycleView.VERTICAL_LIST));
        errLayout.setOnErrorListener(this);

        //设置头部
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_view_layout, mXRecyclerview, false);
        tagFlowLayout = (TagFlowLayout) headerView.findViewById(R.id.tagFlowLayout);
        viewSearchLayout = (LinearLayout) headerView.findViewById(R.id.viewSearchLayout);
        viewSearch = (TextView) headerView.findViewById(R.id.viewSearch);
        mXRecyclerview.addHeaderView(headerView);
        mXRecyclerview.isShowRefreshAndLoadAnim(true, true);

        // Opens the search screen and passes the current city id along.
        viewSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PlatformCarResouceListActivity.this, PlatformCarResouceSearchActivity.class);
                intent.putExtra("mCityId", mCityId);
                jumpWithParams(intent,false);

            }
        });
    }

    @Override
    public void onLoadMore() {
        // The index is raised before the check, and a failed load rolls it back. stopLoading then takes the
        // load-more branch because the index is no longer 1. pageCount is 0 until the first
        // success, so any load-more before then only marks "no more".
        mPageIndex++;
        // With pageCount 3 and the index raised from 3 to 4, no request is made and the footer
        // shows "no more". The index stays at 4 until a refresh resets it to 1.
        if (mPageIndex <= pageCount) {
            mPresenter.getPageList(0, getPageListParams(), false);
        } else {
            mXRecyclerview.setNoMore(true);
        }
    }

    /**
     * Pull-to-refresh and onFirstRefresh both reload page 1 and differ only in the boolean passed
     * to the presenter.
     */
    @Override
    public void onRefresh() {
        mPageIndex = 1;
        mPresenter.getPageList(0, getPageListParams(), false);
    }

    public void onFirstRefresh() {
        mPageIndex = 1;
        mPresenter.getPageList(0, getPageListParams(), true);
    }


    /**
     * mPageIndex picks which XRecyclerView indicator to stop. Page 1 ends the pull-to-refresh
     * header, and any later page ends the load-more footer.
     */
    private void stopLoading() {
        if (mXRecyclerview == null)
            return;
        if (mPageIndex == 1) {
            mXRecyclerview.refreshComplete();
        } else {
            mXRecyclerview.loadMoreComplete();
        }
    }

    @Override
    public PlatformCarResoucePresenter createPresenter() {
        return new PlatformCarResoucePresenter(this);
    }

    /**
     * Every success updates pageCount and decides by mPageIndex. Page 1 replaces the rows. Later
     * pages append, or mark "no more" when the list comes back empty.
     */
    @Override
    public void onSuccess(Number requestType, PlatformCarResouceBean result) {
        stopLoading();
        // The tag row is shown once it has any tags. Nothing here hides it again.
        if (tagFlowLayout.getChildCount() > 0)
            tagFlowLayout.setVisibility(View.VISIBLE);
        mDatasList = mPlatformCarResourceAdapter.getmDatas();
        pageCount = result.getPageCount();
        if (mPageIndex == 1) {
            // An empty first page shows the no-data view and turns off both pull-to-refresh and
            // load-more. Both come back on the next first page that has rows.
            if (result.getList() == null || result.getList().size() == 0) {
                mXRecyclerview.setVisibility(View.VISIBLE);
                errLayout.setVisibility(View.VISIBLE);
                errLayout.setNoData();
                mXRecyclerview.setLoadingMoreEnabled(false);
                mXRecyclerview.setPullRefreshEnabled(false);
            } else {
                errLayout.setVisibility(View.GONE);
                mXRecyclerview.setVisibility(View.VISIBLE);
                mXRecyclerview.setLoadingMoreEnabled(true);
                mXRecyclerview.setPullRefreshEnabled(true);
            }
            mPlatformCarResourceAdapter.refreshList(result.getList());
        } else {
            errLayout.setVisibility(View.GONE);
            mXRecyclerview.setVisibility(View.VISIBLE);
            if (EmptyUtils.isEmpty(result.getList()) || result.getList().size() == 0) {
                mXRecyclerview.setNoMore(true);
            } else {
                mPlatformCarResourceAdapter.loadList(result.getList());
            }

        }

    }


    /**
     * dismissLoading comes from the base activity and runs for both the first-page case and the
     * later-page case.
     */
    @Override
    public void onFailure(Number requestType, String errorMessage) {
        dismissLoading();
        if (tagFlowLayout.getChildCount() > 0)
            tagFlowLayout.setVisibility(View.VISIBLE);
        // A failed first page clears the list and shows the error text. A failed later page stops
        // the footer, steps the index back, shows a toast and keeps the rows already loaded.
        if (mPageIndex == 1) {
            stopLoading();
            showErrorView(errorMessage);
        } else {
            stopLoading();
            mPageIndex--;
            ToastUtil.show(this, errorMessage);
        }
    }

    /**
     * Passing null to refreshList clears the adapter's rows, so a failed first page leaves no
     * stale cars under the error text.
     */
    private void showErrorView(String errorMessage) {
        mXRecyclerview.setVisibility(View.VISIBLE);
        mXRecyclerview.loadMoreComplete();
        mPlatformCarResourceAdapter.refreshList(null);
        errLayout.setVisibility(View.VISIBLE);
        errLayout.setErrorText(errorMessage);
    }

    /**
     * Retry from the error view reloads page 1 with the current filters.
     */
    @Override
    public void onError() {
        onFirstRefresh();
    }



    /**
     * When the id differs from the stored one, this updates the title text, stores the id and
     * reloads page 1. The change listener is notified in both cases.
     */
    private void updateCity(String cityId, String cityName) {
        if (!cityId.equals(mCityId)) {
            if (mRightTitle != null && cityName != null)
                mRightTitle.setText(cityName);
            mCityId = cityId;
            onFirstRefresh();
        }
        if (mOnCityChangeCallBack != null)
            mOnCityChangeCallBack.onCityChangeCallBack();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat-count check reacts only to the first back event of a press. An open drop-down
        // menu is closed and the event consumed, so the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (dropDownMenu != null && dropDownMenu.isShowing()) {
                dropDownMenu.closeMenu();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The right-hand title text opens the city picker. The numeric flag is passed as it stands,
     * and the result comes back under selectCityReqCode.
     */
    protected void onClick(View v) {
        if (v.getId() == R.id.title_right_tv) {
            Intent intent = new Intent(this, SelectCityActivity.class);
            intent.putExtra("flag_mode_key", 402653186);
            jumpForResult(intent, selectCityReqCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The city is taken by priority: the location city first, then the hot-city pick, then the
        // plain city field.
        if (requestCode == selectCityReqCode && resultCode == Activity.RESULT_OK && data != null) {
            SelectCitysResult mSelectCitysResult = (SelectCitysResult) data.getSerializableExtra("select_citys_result");
            CityBean cityBean = null;
            if (mSelectCitysResult.locationCity != null)
                cityBean = mSelectCitysResult.locationCity;
            else if (mSelectCitysResult.hotCitys != null && mSelectCitysResult.hotCitys.getCityBean() != null)
                cityBean = mSelectCitysResult.hotCitys.getCityBean();
            else
                cityBean = mSelectCitysResult.city;
            // After updateCity, mCityId is set again and the list is requested once more with the
            // current parameters. Choosing the same city therefore still reloads.
            if (cityBean != null) {
                updateCity(String.valueOf(cityBean.id), cityBean.name);
                mCityId = cityBean.id+"";
                mPresenter.getPageList(0, getPageListParams(), true);

            }
        }

    }

    /**
     * A viewer who is not logged in gets the car stamped with the current time as "yyyy-MM-dd
     * HH:mm" in its publish time, and the car is added to the local cache. The row is then marked
     * as viewed and the detail screen opens with the car id and the city.
     */
    @Override
    public void onItemClick(ViewGroup parent, View view, Object o, int position) {
        Date date = new Date();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if(!getAccountHelper().isLoginFromLocal(this)) {
            //未登录时将浏览的车源存入本地缓存
            ((PlatformCarResouceBean.ListBean) o).setPublishTime(format.format(date));
            CacheCarSourceUtils.addCacheListBean(this, (PlatformCarResouceBean.ListBean) o);
        }
        PlatformCarResouceBean.ListBean bean = (PlatformCarResouceBean.ListBean) o;
        bean.setHasView(1);
        // The +2 matches the two rows XRecyclerView places ahead of the data here: its refresh
        // header and the header view added in initRecyclerView.
        mPlatformCarResourceAdapter.notifyItemChanged(position+2);
        Intent intent = new Intent(this, PlatformCarResouceDetailActivity.class);
        intent.putExtra("carId", bean.getCarSourceID());
        intent.putExtra("mCityId", mCityId);
        jumpWithParams(intent,false);
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
        return false;
    }
}
