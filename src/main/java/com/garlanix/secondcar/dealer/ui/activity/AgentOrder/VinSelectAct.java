/*
 * Shows a paged, searchable list of inspected vehicles so the user can pick one by VIN, then opens
 * FillOrderActivity with the chosen VIN set on the order parameters. initAfterOnCreate reads the
 * intent and asks the presenter for page 1. Search submit, clearing the search text,
 * pull-to-refresh and load-more each set pageIndex, isReFresh and currentPos, then call
 * getCheckOrderVins again. Results come back through onSuccess or onFailure, and isReFresh decides
 * whether rows replace or extend data and which progress indicator is stopped. For goods_type 5
 * the confirm button first requests order parameters under mark 1000, and navigation happens in
 * onSuccess. Other types navigate straight away.
 */
package com.garlanix.secondcar.dealer.ui.activity.AgentOrder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.utils.EmptyUtils;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.bean.AgentOrder.AgentOrderParam;
import com.garlanix.secondcar.dealer.bean.AgentOrder.SearchVinBean;
import com.garlanix.secondcar.dealer.bean.AgentOrder.TwoCheckOrderBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.presenter.AgentSaveOrderPresenter;
import com.garlanix.secondcar.dealer.ui.adapter.AgentOrder.SearchVinAdapter;
import com.garlanix.secondcar.dealer.utils.NoDoubleClickUtil;
import com.garlanix.secondcar.dealer.utils.ScreenTools;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.ICommonView;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.garlanix.secondcar.dealer.widget.SpaceItemHorizontalDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VinSelectAct extends BaseMVPActivity<ICommonView, AgentSaveOrderPresenter> implements ICommonView<Number, BaseResponse> {
    AppCompatImageView titleLeft;
    AppCompatTextView titleMiddle;
    XRecyclerView xrecyclerview;
    ErrorView errLayout;
    RelativeLayout relRecy;
    SearchView searchView;
    TextView txt_search;
    RelativeLayout relSearch;
    TextView txtFillOrder;
    /**
     * Current search text, updated on each keystroke and sent as the VIN filter on every request.
     */
    private String vinCode = "";
    /**
     * One-based page number that load-more bumps before its request and undoes when the request is
     * not sent or fails.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    SearchVinAdapter adapter;
    List<SearchVinBean> data = new ArrayList<>();
    boolean isReFresh = true;
    /**
     * Index into data of the selected row; -1 means no selection, which is what the submit button
     * colour and onClick check.
     */
    private int currentPos = -1;
    private int from_type = 0;
    /**
     * Defaults to 2 and is replaced by the order param's goods type when one is passed; it picks
     * the VIN key in getParams_2 and the confirm path.
     */
    private int goods_type = 2;
    AgentOrderParam param = null;
    /**
     * String.matches needs the whole string to match, so this allows at most 18 letters or digits:
     * "LSV12" passes, while "LSV-12" or a 19-character string fails.
     */
    String vinReg = "^[0-9a-zA-Z]{0,18}";

    @Override
    public int getLayoutId() {
        return R.layout.activity_vin_select_layout;
    }

    @Override
    public void initAfterOnCreate() {
        titleMiddle.setText("选择已检车辆");
        initView();
        // When the "obj" extra is absent, param stays null and goods_type keeps its default of 2.
        param = (AgentOrderParam) getIntent().getSerializableExtra("obj");
        from_type = getIntent().getIntExtra("from_type", 0);
        if (param != null) {
            goods_type = param.getGoodsType();
        }
        mPresenter.getCheckOrderVins(goods_type, RequestParameterBuilder.encryptParams(getParams_2()));
    }


    private void initView() {
        relRecy.setBackgroundColor(this.getResources().getColor(R.color.white));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        SpaceItemHorizontalDecoration hor = new SpaceItemHorizontalDecoration((int) ScreenTools.dpTopx(15));
        xrecyclerview.setLayoutManager(layoutManager);
        xrecyclerview.addItemDecoration(hor);
        xrecyclerview.setRefreshProgressStyle(ProgressStyle.SysProgress);//设置下拉刷新箭头
        xrecyclerview.setLoadingMoreProgressStyle(ProgressStyle.SysProgress);//设置加载更多箭头
        xrecyclerview.isShowRefreshAndLoadAnim(true, true);
        adapter = new SearchVinAdapter(this, R.layout.adapter_search_vin_list_item, data);
        xrecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The reported position is one ahead of the data index, so position 1 selects
                // data[0]; the bounds check drops taps that map outside data.
                currentPos = position - 1;
                if (currentPos >= 0 && currentPos < data.size()) {
                    adapter.currentSelect = currentPos;
                    // Only the tapped row's clicked flag is toggled, and adapter.currentSelect
                    // records which row was tapped last.
                    data.get(currentPos).setClicked(!data.get(currentPos).isClicked());
                    adapter.notifyDataSetChanged();
                    setBtnSubmitStatus();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Tapping the search area swaps the placeholder text for the SearchView and expands it for
        // typing.
        relSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_search.setVisibility(View.GONE);
                searchView.setVisibility(View.VISIBLE);
                searchView.setIconified(false);
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Returning false lets SearchView run its default close handling after the
                // placeholder is restored.
                txt_search.setVisibility(View.VISIBLE);
                searchView.setVisibility(View.GONE);
                return false;
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A submitted search starts again from page 1 and replaces the list, but only if
                // the VIN passes the pattern check.
                isReFresh = true;
                currentPos = -1;
                pageIndex = 1;
                if (checkVinCodeVaild()) {
                    mPresenter.getCheckOrderVins(goods_type, RequestParameterBuilder.encryptParams(getParams_2()));
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing only records the text, and a new search waits for submit; clearing the
                // box, however, reloads page 1 at once with the empty filter.
                vinCode = newText;
                if (EmptyUtils.isEmpty(newText)) {
                    isReFresh = true;
                    currentPos = -1;
                    pageIndex = 1;
                    mPresenter.getCheckOrderVins(goods_type, RequestParameterBuilder.encryptParams(getParams_2()));
                }
                return false;
            }
        });
        xrecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isReFresh = true;
                currentPos = -1;
                pageIndex = 1;
                if (checkVinCodeVaild()) {
                    mPresenter.getCheckOrderVins(goods_type, RequestParameterBuilder.encryptParams(getParams_2()));
                } else {
                    // No request goes out for an invalid VIN, so the refresh spinner is stopped
                    // here instead of in onSuccess or onFailure.
                    xrecyclerview.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                isReFresh = false;
                // The page is advanced before the request is built so getParams_2 asks for the
                // next page. If the VIN is invalid it is stepped back, for example 3 becomes 4 and
                // returns to 3.
                pageIndex++;
                if (checkVinCodeVaild()) {
                    mPresenter.getCheckOrderVins(goods_type, RequestParameterBuilder.encryptParams(getParams_2()));
                } else {
                    xrecyclerview.loadMoreComplete();
                    pageIndex--;
                }
            }
        });
    }

    /**
     * VIN 只能包含数字与字母
     */
    private boolean checkVinCodeVaild() {
        // An empty VIN always passes; a non-empty one that fails vinReg shows a toast and blocks
        // the request.
        if (EmptyUtils.isNotEmpty(vinCode)) {
            if (!vinCode.matches(vinReg)) {
                ToastUtil.show(this, "VIN只支持数字与字母");
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the query for one page: for example, goods_type 5, pageIndex 2 and vinCode "LSV" give
     * pageIndex "2", pageSize "10", vin "LSV". Goods type 2 uses the key "vinCode" instead, and
     * any other type sends no VIN key.
     */
    private Map<String, String> getParams_2() {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        if (goods_type == 2) {
            map.put("vinCode", vinCode);
        } else if (goods_type == 5) {
            map.put("vin", vinCode);
        }
        return map;
    }

    /**
     * Stops whichever indicator matches the last request, which relies on isReFresh not having
     * changed since that request was sent.
     */
    private void listViewComplete() {
        if (isReFresh) {
            xrecyclerview.refreshComplete();
        } else {
            xrecyclerview.loadMoreComplete();
        }
    }

    /**
     * Only the button colour changes here; the button stays clickable, and onClick checks
     * currentPos itself.
     */
    public void setBtnSubmitStatus() {
        boolean enable = currentPos >= 0 ? true : false;
        if (enable) {
            txtFillOrder.setBackgroundColor(getResources().getColor(R.color.light_blue));
        } else {
            txtFillOrder.setBackgroundColor(getResources().getColor(R.color.item_background_blue_disabled));
        }
    }

    @Override
    public void onSuccess(Number mark, BaseResponse mResponse) {


        if (mark.intValue() == 1000) {
            // This local shadows the list field, which is why the rows are reached through
            // this.data below.
            TwoCheckOrderBean data = (TwoCheckOrderBean) mResponse.data;
            // The VIN comes from whichever row is still at currentPos when the order-parameter
            // response arrives.
            param.setVinCode(this.data.get(currentPos).getVinCode());
            Intent intent = new Intent(this, FillOrderActivity.class);
            intent.putExtra("obj", param);
            intent.putExtra("from_type", from_type);
            intent.putExtra(TwoCheckOrderBean.class.getSimpleName(), data);
            jumpWithParams(intent, false);
        } else {
            List<SearchVinBean> vins = (List<SearchVinBean>) mResponse.data;
            if (vins != null) {
                if (isReFresh) {
                    // A refresh replaces the rows and re-enables load-more, which an earlier empty
                    // page may have turned off.
                    this.data.clear();
                    xrecyclerview.setNoMore(false);
                } else {
                    // An empty extra page ends paging: load-more is switched off, the indicator
                    // stops, and the rows already shown stay as they were.
                    if (vins.size() == 0) {
                        xrecyclerview.setNoMore(true);
                        ToastUtil.show(this, "没有更多数据");
                        listViewComplete();
                        return;
                    }
                }
                listViewComplete();
                this.data.addAll(vins);

                // With no rows at all, the error view shows its no-data state and both the list
                // and the confirm button are hidden.
                if (this.data.size() == 0) {
                    errLayout.setVisibility(View.VISIBLE);
                    errLayout.setNoData();
                    xrecyclerview.setVisibility(View.GONE);
                    txtFillOrder.setVisibility(View.GONE);
                } else {
                    errLayout.setVisibility(View.GONE);
                    xrecyclerview.setVisibility(View.VISIBLE);
                    txtFillOrder.setVisibility(View.VISIBLE);
                }
                // A single row is selected automatically, so the user can confirm without tapping
                // it.
                if (this.data.size() == 1) {
                    currentPos = 0;
                    adapter.currentSelect = currentPos;
                    this.data.get(currentPos).setClicked(!this.data.get(currentPos).isClicked());
                }
                setBtnSubmitStatus();
                adapter.notifyDataSetChanged();
            } else {
                // A null data payload only stops the indicator and leaves the list unchanged.
                listViewComplete();
            }
        }
    }

    @Override
    public void onFailure(Number mark, String des) {
        // On failure the indicator is stopped and the list is kept as it was. A failed load-more
        // rolls back its page so the next try asks for the same page.
        listViewComplete();
        // Mark 1000 is the order-parameter request, which never advanced pageIndex, so its failure
        // must not roll the page back.
        if (!isReFresh && mark.intValue() != 1000) {
            pageIndex--;
        }
    }

    @Override
    public AgentSaveOrderPresenter createPresenter() {
        return new AgentSaveOrderPresenter(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.txtFillOrder:
                if (!NoDoubleClickUtil.canClick()) {
                    return;
                }
                if (currentPos >= 0 && currentPos < data.size()) {
                    // Goods type 5 needs the order's parameters first, so navigation waits for
                    // onSuccess with mark 1000; other types open FillOrderActivity at once.
                    if (goods_type == 5) {
                        Map<String, String> params = new HashMap<>();
                        params.put("orderId", data.get(currentPos).getOrderId());
                        mPresenter.getOrderParams(1000, RequestParameterBuilder.encryptParams(params));
                    } else {
                        param.setVinCode(data.get(currentPos).getVinCode());
                        Intent intent = new Intent(this, FillOrderActivity.class);
                        intent.putExtra("obj", param);
                        intent.putExtra("from_type", from_type);
                        jumpWithParams(intent, false);
                    }
                } else {
                    ToastUtil.show(this, "请选择车辆");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields from the content view; until this runs, every view field above is
        // null.
        ButterKnife.bind(this);
    }
}
