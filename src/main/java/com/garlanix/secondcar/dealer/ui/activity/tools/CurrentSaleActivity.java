/*
 * Lets a dealer pick a city and a car model, queries on-sale stock for that pair through
 * CurrentSalePresenter, and opens SaleInventoryActivity with the result. The city comes from the
 * launching intent, from device location (a city name resolved through SelectCityPresenter, else a
 * fixed default) or from SelectCityActivity; the model comes from the intent or
 * ChooseCarInfoActivity. Each query goes at the top of a history of at most eight entries, saved
 * as JSON in shared preferences and listed so a row re-runs its query. Querying is enabled only
 * while both a city and a model are set.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garlanix.pricechange.phone.JzgCarChooseStyle;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleSettingsModel;
import com.garlanix.secondcar.dealer.bean.common.CityBean;
import com.garlanix.secondcar.dealer.bean.common.SelectCitysResult;
import com.garlanix.secondcar.dealer.bean.saleinventory.QueryHistoryBean;
import com.garlanix.secondcar.dealer.bean.saleinventory.SaleStockBean;
import com.garlanix.secondcar.dealer.callback.SimpleOnItemClickListener;
import com.garlanix.secondcar.dealer.event.GetCityInfoEvent;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.CurrentSalePresenter;
import com.garlanix.secondcar.dealer.presenter.SelectCityPresenter;
import com.garlanix.secondcar.dealer.ui.activity.ChooseCarStyle.ChooseCarInfoActivity;
import com.garlanix.secondcar.dealer.ui.activity.common.SelectCityActivity;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.LocationUtil;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.ACommonView;
import com.garlanix.secondcar.dealer.view.ICurrentSaleView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 在售库存
 */

public class CurrentSaleActivity extends BaseMVPActivity<ICurrentSaleView, CurrentSalePresenter> implements View.OnClickListener, ICurrentSaleView {


    /**
     * Request codes that onActivityResult uses to tell the city picker's result from the model
     * picker's.
     */
    private static final int SELECT_CITY_CODE = 1;
    private static final int SELECT_BRAND_CODE = 2;
    /**
     * Cap on stored history entries; addQueryList drops the oldest entry once the list would
     * exceed it.
     */
    private static final int MAX_HISTORY_COUNT = 8;

    TextView tvTitle;
    TextView tvRight;
    TextView tvCity;
    TextView tvBrand;
    Button btnQuery;
    View llHistory;
    RecyclerView rvHistory;

    /**
     * Current selection shown on screen; both this and carChooseStyle must be non-null for the
     * query button to be enabled.
     */
    private CityBean selectCity;
    private JzgCarChooseStyle carChooseStyle;

    private CommonAdapter<QueryHistoryBean> adapter;
    /**
     * Backs the history list; the same instance is handed to the adapter, then mutated in place
     * and saved after each change.
     */
    private List<QueryHistoryBean> queryList;

    /**
     * Holds the location event subscription; once it is unsubscribed or set to null, the callbacks
     * in requestLocation return without touching the screen.
     */
    protected CompositeSubscription compositeSubscription;
    /**
     * Pair used by the latest query, kept apart from the current selection so querySuccessfully
     * labels the result with what was actually queried, which differs when a history row was
     * tapped.
     */
    private CityBean queryCity;
    private JzgCarChooseStyle queryStyle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_current_sale;
    }

    @Override
    public void initAfterOnCreate() {
        tvTitle.setText("在售库存查询");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("库存排行");
        compositeSubscription = new CompositeSubscription();
        selectCity = (CityBean) getIntent().getSerializableExtra("city");
        carChooseStyle = (JzgCarChooseStyle) getIntent().getSerializableExtra("style");

        if (selectCity != null) {
            tvCity.setText(selectCity.name);
        } else {
            goLocation();
        }
        showBrandInfo();
        updateQueryButtonEnabled();
        loadQueryHistory();
    }

    /**
     * Reads saved history and binds it; the section is hidden when nothing is saved. Tapping row N
     * re-runs the query stored at index N of queryList, which also moves that entry to the top.
     */
    private void loadQueryHistory() {
        queryList = getQueryList();
        boolean isShowHistory = queryList != null && queryList.size() > 0;
        llHistory.setVisibility(isShowHistory ? View.VISIBLE : View.GONE);
        adapter = new CommonAdapter<QueryHistoryBean>(this, R.layout.item_sale_history, queryList) {
            @Override
            protected void convert(ViewHolder holder, QueryHistoryBean queryHistoryBean, int position) {
                holder.setText(R.id.tvBrand, getModeInfo(queryHistoryBean.style));
                holder.setText(R.id.tvCity, queryHistoryBean.city.name);
            }
        };
        rvHistory.setAdapter(adapter);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter.setOnItemClickListener(new SimpleOnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                QueryHistoryBean history = queryList.get(position);
                querySaleInventory(history.city, history.style);
            }
        });
    }

    @Override
    public CurrentSalePresenter createPresenter() {
        return new CurrentSalePresenter(this);
    }

    /**
     * Asks for fine and coarse location. If granted, starts a location fix and listens for
     * GetCityInfoEvent: code 1 carries a city name to resolve, and any other code falls back to
     * the default city. If denied, only a toast is shown, so the city stays unset and querying
     * stays disabled until one is picked.
     */
    private void goLocation() {
        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            new LocationUtil(CurrentSaleActivity.this).startLocation(false);
                            compositeSubscription.add(toSubscription(GetCityInfoEvent.class, new Action1<GetCityInfoEvent>() {
                                @Override
                                public void call(GetCityInfoEvent event) {
                                    int code = event.getCode();
                                    if (code == 1) {
                                        String cityName = event.getCityName();
                                        requestLocation(cityName);
                                    } else {
                                        setDefaultCity();
                                    }
                                }
                            }));
                        } else {
                            ToastUtil.show(CurrentSaleActivity.this, "定位功能需要授权，请在设置-权限管理中开启!");
                        }
                    }
                });
    }

    /**
     * Both callbacks first check compositeSubscription, which is unsubscribed when the city picker
     * opens and nulled in onDestroy, so a late answer neither overrides a manual choice nor
     * touches a destroyed screen.
     */
    private void requestLocation(String cityName) {
        Map<String, String> params = RequestParameterBuilder.builder()
                .putParameter("cityName", cityName).build();
        if (params != null) {
            new SelectCityPresenter<>(new ACommonView<Number, CityBean>(this) {
                @Override
                public void onSuccess(Number from, CityBean cityBean) {
                    if (compositeSubscription == null || compositeSubscription.isUnsubscribed()) {
                        return;
                    }
                    selectCity = cityBean;
                    tvCity.setText(selectCity.name);
                    updateQueryButtonEnabled();
                }

                @Override
                public void onFailure(Number from, String errMsg) {
                    if (compositeSubscription == null || compositeSubscription.isUnsubscribed()) {
                        return;
                    }
                    setDefaultCity();
                }
            }).requestLocationCity(0, params);
        }
    }

    /**
     * Fallback city with a fixed id and name, used when the location event reports failure or the
     * located name cannot be resolved.
     */
    private void setDefaultCity() {
        selectCity = new CityBean();
        selectCity.id = 201;
        selectCity.name = "北京";
        tvCity.setText(selectCity.name);
        updateQueryButtonEnabled();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops the location event listener; the null is what the location callbacks
        // test for afterwards.
        compositeSubscription.unsubscribe();
        compositeSubscription = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_right_tv:
                saleRank();
                break;
            case R.id.tvCity:
                // Dropping the location subscription before picking a city keeps a pending
                // location result from overwriting the user's pick.
                compositeSubscription.unsubscribe();
                Intent intent = new Intent(this, SelectCityActivity.class);
                intent.putExtra("flag_mode_key", 134217730);
                startActivityForResult(intent, SELECT_CITY_CODE);
                break;
            case R.id.tvBrand:
                selectBrandModel();
                break;
            case R.id.btnQuery:
                CountClickTool.onEvent(this, "inventory_query");
                querySaleInventory(selectCity, carChooseStyle);
                break;
            case R.id.tvClearHistory:
                clearHistory();
                break;
            case R.id.title_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Remembers the pair for querySuccessfully, sends the query by city id and mode id, and
     * records it in history at once, before any result comes back.
     */
    private void querySaleInventory(CityBean city, JzgCarChooseStyle style) {
        queryCity = city;
        queryStyle = style;
        mPresenter.queryCurrentSale(queryCity.id, queryStyle.getModeId());
        addQueryList(new QueryHistoryBean(city, style));
    }

    /**
     * Ranking needs a city but not a model; the city is passed to TotalSaleRankActivity as extra
     * "city".
     */
    private void saleRank() {
        if (selectCity == null) {
            ToastUtil.show(this, "请选择城市");
            return;
        }
        CountClickTool.onEvent(this, "inventory_rank_view");
        Intent intent = new Intent(this, TotalSaleRankActivity.class);
        intent.putExtra("city", selectCity);
        startActivity(intent);


    }

    /**
     * Opens the model picker, preset to the current model when one is set; its result comes back
     * under SELECT_BRAND_CODE.
     */
    private void selectBrandModel() {
        ChooseStyleSettingsModel chooseStyleSettingsModel = new ChooseStyleSettingsModel();
        chooseStyleSettingsModel.setInSale(0);
        chooseStyleSettingsModel.setIsEstimate(0);
        chooseStyleSettingsModel.setIsShowType(2);
        if (carChooseStyle != null) {
            chooseStyleSettingsModel.setmChooseStyle(carChooseStyle);
        }
        Intent intent = new Intent(this, ChooseCarInfoActivity.class);
        intent.putExtra("get_choose_view_settings_model", chooseStyleSettingsModel);
        startActivityForResult(intent, SELECT_BRAND_CODE);
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    /**
     * An entry with the same city id and mode id is removed first, so a repeated query moves to
     * the top instead of duplicating; the break is needed because the list is modified inside the
     * for-each loop. Example: with eight saved entries and a new pair the list grows to nine and
     * index 8, the oldest, is dropped; with a repeated pair it stays at eight.
     */
    private void addQueryList(QueryHistoryBean queryHistoryBean) {
        for (QueryHistoryBean history : queryList) {
            if (history.city.id == queryHistoryBean.city.id
                    && history.style.getModeId() == queryHistoryBean.style.getModeId()) {
                queryList.remove(history);
                break;
            }
        }
        queryList.add(0, queryHistoryBean);
        if (queryList.size() > MAX_HISTORY_COUNT) {
            queryList.remove(MAX_HISTORY_COUNT);
        }
        llHistory.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        saveQueryList();
    }

    /**
     * Clears the shared list in place so the adapter sees it empty, then saves the empty list.
     */
    private void clearHistory() {
        queryList.clear();
        adapter.notifyDataSetChanged();
        saveQueryList();
        llHistory.setVisibility(View.GONE);
    }

    /**
     * Loads history from the queryHistory preferences under key queryList; an empty or missing
     * value yields a new empty list, otherwise the JSON is parsed back into entries.
     */
    private List<QueryHistoryBean> getQueryList() {
        SPUtils spUtils = new SPUtils("queryHistory");
        String queryList = spUtils.getString("queryList");
        if (TextUtils.isEmpty(queryList)) {
            return new ArrayList<>();
        }
        Gson gson = new Gson();
        return gson.fromJson(queryList, new TypeToken<List<QueryHistoryBean>>() {
        }.getType());
    }

    private void saveQueryList() {
        Gson gson = new Gson();
        String json = gson.toJson(queryList);
        SPUtils spUtils = new SPUtils("queryHistory");
        spUtils.putString("queryList", json);
    }

    /**
     * Opens the result screen labelled with queryCity and queryStyle rather than the current
     * selection.
     */
    @Override
    public void querySuccessfully(SaleStockBean saleStockBean) {
        Intent intent = new Intent(this, SaleInventoryActivity.class);
        intent.putExtra("city", queryCity.name);
        intent.putExtra("fullName", getModeInfo(queryStyle));
        intent.putExtra("sale_data", saleStockBean);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The city picker signals success with RESULT_OK; the city is taken from city, then the
        // hot city, then the located city, and the current city is kept if none is set.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_CITY_CODE) {
            SelectCitysResult selectCityResult = (SelectCitysResult) data.getSerializableExtra("select_citys_result");
            if (selectCityResult.city != null) {
                selectCity = selectCityResult.city;
            } else if (selectCityResult.hotCitys != null && selectCityResult.hotCitys.getCityBean() != null) {
                selectCity = selectCityResult.hotCitys.getCityBean();
            } else if (selectCityResult.locationCity != null) {
                selectCity = selectCityResult.locationCity;
            }
            if (selectCity != null) {
                tvCity.setText(selectCity.name);
            }
        } else if (resultCode == 1 && requestCode == SELECT_BRAND_CODE) {
            carChooseStyle = (JzgCarChooseStyle) data.getSerializableExtra("mQueryCarStyle");
            showBrandInfo();
        }
        // Runs for every result, including cancellations, so the button always reflects the
        // current selection.
        updateQueryButtonEnabled();
    }

    private void showBrandInfo() {
        if (carChooseStyle != null) {
            tvBrand.setText(getModeInfo(carChooseStyle));
        }
    }

    /**
     * Prefixes the brand to the model name unless the model name already contains it. Example:
     * brand "A" with model "X 2.0" gives "AX 2.0"; with model "A X 2.0" the name is returned
     * unchanged.
     */
    private String getModeInfo(JzgCarChooseStyle style) {
        String brandName = style.getBrandName();
        String modelName = style.getModeName();
        if (brandName != null && !modelName.contains(brandName)) {
            modelName = brandName + modelName;
        }
        return modelName;
    }

    private void updateQueryButtonEnabled() {
        boolean isEnabled = selectCity != null && carChooseStyle != null;
        btnQuery.setEnabled(isEnabled);
    }
}
