/*
 * Runs a keyword search over car clues for one city and shows the paged results, with a tag list
 * of earlier searches above them. The clueproper extra picks the history store ("1" uses
 * COLLECTCARCLUE, any other value BUYCARCLUE) and is sent with every page request. A search hides
 * the keyboard, asks the presenter for page 1, saves the keyword and redraws the tags.
 * Pull-to-refresh and load-more reuse the same request, and onSuccess or onFailure route each
 * reply by its numeric tag. Row actions reported by the adapter (dialing, validity feedback,
 * payment) store an adapter position, which later callbacks turn into a list index by subtracting
 * 2.
 */
package com.garlanix.secondcar.dealer.ui.activity.clue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BasePayActivity;
import com.garlanix.secondcar.dealer.bean.HistoryBean;
import com.garlanix.secondcar.dealer.bean.ReponseSellAndBuyClue;
import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.SellAndBuyPayPresenter;
import com.garlanix.secondcar.dealer.tools.ShowDialogTool;
import com.garlanix.secondcar.dealer.tools.filter.TextInputFilter;
import com.garlanix.secondcar.dealer.ui.adapter.buyandsell.SellCarClueAdapter;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.InputFilterUtil;
import com.garlanix.secondcar.dealer.utils.SearchHistoryManagerUtils;
import com.garlanix.secondcar.dealer.utils.SharePreferenceUtil;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.IHomePayView;
import com.garlanix.secondcar.dealer.widget.ClearableAutoCompleteEditText;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view, as the XRecyclerView loading listener for refresh and load-more,
 * and as the adapter's listener for row actions.
 */
public class ClueCarListSearchActivity extends BasePayActivity<IHomePayView, SellAndBuyPayPresenter> implements IHomePayView<Number, Object>, XRecyclerView.LoadingListener, SellCarClueAdapter.SellCarClueAdapterListener {

    /**
     * 1-based page number of the request in flight. onRefresh sets it to 1 and onLoadMore
     * increments it; onFailure steps it back so a failed page is asked for again.
     */
    private int mPageIndex = 1;

    /**
     * Adapter position of the row being paid for. carClueAdapterPayPostionCallBack sets it before
     * paySuccessfully or payFailure reads it.
     */
    private int mPayPostion;

    /**
     * This field and the view fields below are assigned by ClueCarListSearchActivity_ViewBinding,
     * which writes to them directly.
     */
    TagFlowLayout mTagFlowLayout;//标签容器

    LinearLayout viewHistoryLayout;

    ScrollView scroll_delete_history_layout;

    TextView tv_delete_history;

    ClearableAutoCompleteEditText title_middle;

    TextView title_right; //搜索按钮

    XRecyclerView mXRecyclerview;

    ErrorView errLayout;

    RelativeLayout viewXRecyclerViewLayout;

    TextView searchTip;

    /**
     * Clue type from the launching intent: "1" selects the COLLECTCARCLUE history and its event
     * names, and every other value selects the BUYCARCLUE ones. The extra must be present, since
     * each branch calls equals on it.
     */
    private String mClueproper;

    private SellCarClueAdapter mSellCarClueAdapter;

    /**
     * SharedPreferences key read by getSearchValues.
     */
    public static final String KEY = "keys";

    /**
     * Result-count header added to the list. It stays hidden until a first page returns at least
     * one item.
     */
    private View headerView;

    /**
     * Adapter position of the row whose phone was dialed. The validity reply (tag 1) and the dial
     * result in onActivityResult read it again.
     */
    private int currentPosition;

    /**
     * City name sent as cityname on every page request.
     */
    private String mCityName;

    /**
     * Backing list handed to the tag adapter in initView. refreshTagList clears and refills this
     * same instance, because the adapter keeps the reference.
     */
    private List<HistoryBean.History> mTagVals = new ArrayList<>();

    @Override
    public SellAndBuyPayPresenter createPresenter() {
        return new SellAndBuyPayPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_sell_and_buy_clue;
    }

    @Override
    public void initAfterOnCreate() {
        // Both extras are read before view setup because refreshTagList, called last, already
        // branches on mClueproper.
        mClueproper = getIntent().getStringExtra("clueproper");
        mCityName = getIntent().getStringExtra("cityName");
        initView();
        initXRecyclerView();
        refreshTagList();
    }

    private void initXRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mXRecyclerview.setLayoutManager(manager);
        // Inflated against the content view only to get layout params (attach is false), then
        // added as a list header.
        headerView = LayoutInflater.from(this).inflate(R.layout.search_result_head_layout, (ViewGroup) this.findViewById(android.R.id.content), false);
        headerView.setVisibility(View.GONE);
        mXRecyclerview.addHeaderView(headerView);
        mXRecyclerview.isShowRefreshAndLoadAnim(true, true);
        // Starts with an empty list; rows arrive later through refreshList and loadList in
        // onSuccess.
        mSellCarClueAdapter = new SellCarClueAdapter(this, R.layout.list_item_sell_and_buy_car_clue, new ArrayList<>(), getAccountHelper().getUserInfo(this));
        mXRecyclerview.setAdapter(mSellCarClueAdapter);
        mXRecyclerview.setRefreshProgressStyle(ProgressStyle.SysProgress);
        mXRecyclerview.setLoadingMoreProgressStyle(ProgressStyle.SysProgress);
        mXRecyclerview.setLoadingListener(this);
        mSellCarClueAdapter.setSellCarClueAdapterListener(this);
    }

    private void initView() {
        // 创建标签，并设置的相关属性
        mTagFlowLayout.setAdapter(new TagAdapter<HistoryBean.History>(mTagVals) {
            @Override
            public View getView(FlowLayout parent, int position, final HistoryBean.History history) {
                View view = LayoutInflater.from(ClueCarListSearchActivity.this).inflate(R.layout.list_item_tag_flow, mTagFlowLayout, false);
                ((TextView) view.findViewById(R.id.tv_text)).setText(history.vlaue);
                view.findViewById(R.id.ic_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClueproper.equals("1")) {
                            SearchHistoryManagerUtils.getInstance().deleteHistory(history.vlaue, "COLLECTCARCLUE");
                        } else {
                            SearchHistoryManagerUtils.getInstance().deleteHistory(history.vlaue, "BUYCARCLUE");
                        }
                        refreshTagList();
                    }
                });
                return view;
            }
        });

        // 这是设置点击事件
        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping a tag only fills the search box; the search runs on the keyboard action
                // or the search button. Returning false leaves the event unconsumed.
                title_middle.setText(mTagVals.get(position).vlaue);
                return false;
            }
        });

        //声明输入框输入的过滤
        InputFilterUtil.setInputFilters(title_middle, new TextInputFilter(20));
        title_middle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Empty text shows a toast and returns false. Non-empty text with any action other
                // than search also returns false. A search action returns true even if hiding the
                // keyboard or searching throws, because the exception is caught and printed.
                if (!TextUtils.isEmpty(title_middle.getText().toString())) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        try {
                            InputMethodManager imm = (InputMethodManager) title_middle.getContext()
                                    .getSystemService(ClueCarListSearchActivity.this.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getCurrentFocus()
                                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            searchFunction();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                } else {
                    ToastUtil.show(ClueCarListSearchActivity.this, "请输入搜索内容");
                }
                return false;
            }
        });
    }

    /**
     * Reloads the current clue type's history into mTagVals, keeping at most the first 9 entries,
     * so 12 saved keywords show as 9 tags. It then switches between the history area and the tip.
     */
    private void refreshTagList() {
        mTagVals.clear();
        HistoryBean searchContent = null;
        if (mClueproper.equals("1")) {
            searchContent = SearchHistoryManagerUtils.getInstance().selectHistory("COLLECTCARCLUE");
        } else {
            searchContent = SearchHistoryManagerUtils.getInstance().selectHistory("BUYCARCLUE");
        }
        if (searchContent != null) {
            if (searchContent.data.size() <= 9) {
                mTagVals.addAll(searchContent.data);
            } else {
                mTagVals.addAll(searchContent.data.subList(0, 9));
            }
        }

        // Makes the tag layout redraw from mTagVals after the in-place refill.
        mTagFlowLayout.getAdapter().notifyDataChanged();

        //控制整个视图的显示
        if (mTagVals.isEmpty()) {
            viewHistoryLayout.setVisibility(View.GONE);
            searchTip.setVisibility(View.VISIBLE);
            tv_delete_history.setVisibility(View.GONE);
        } else {
            viewHistoryLayout.setVisibility(View.VISIBLE);
            searchTip.setVisibility(View.GONE);
        }
    }


    public void onFinished(View view) {
        finish();
    }

    public void onSearchBtnClick() {
        searchFunction();
    }

    /**
     * Builds the page request from the current page, a fixed page size of 10, the city, the box's
     * current text as keyword and the clue type, then passes it through
     * RequestParameterBuilder.encryptParams. The keyword is read at call time, so load-more uses
     * whatever the box holds then.
     */
    private Map<String, String> getParams_2() {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", "" + mPageIndex);
        map.put("pageSize", "10");
        map.put("cityname", mCityName);
        map.put("keyWord", title_middle.getText().toString());
        map.put("clueproper", mClueproper);
        return RequestParameterBuilder.encryptParams(map);
    }


    /**
     * Click handler for tv_delete_history, wired in the binding class. It hides the history area,
     * shows the tip and clears the stored history for the current clue type.
     */
    public void deleteHistory(View view) {
        viewHistoryLayout.setVisibility(View.GONE);
        searchTip.setVisibility(View.VISIBLE);
        scroll_delete_history_layout.setVisibility(View.GONE);
        if (mClueproper.equals("1")) {
            SearchHistoryManagerUtils.getInstance().clear("COLLECTCARCLUE");
        } else {
            SearchHistoryManagerUtils.getInstance().clear("BUYCARCLUE");
        }
    }

    private String getSearchValues() {
        return SharePreferenceUtil.getString(this, KEY);
    }


    /**
     * Routes presenter replies by tag: 0 is a page of search results and 1 is the validity
     * feedback result. Other tags, such as 2 from the contacted-state request, do nothing here.
     */
    @Override
    public void onSuccess(Number tag, Object response) {
        if (tag.equals(0)) {
            // Runs while mPageIndex still holds the finished page, so stopLoading ends the
            // matching refresh or load-more animation.
            stopLoading();
            if (mClueproper.equals("1")) {
                //行为统计,买车线索搜索结果点击行为统计
                CountClickTool.onEvent(getApplicationContext(), "collect_car_clue_search_result_view");
            } else {
                //行为统计,求购线索搜索结果点击行为统计
                CountClickTool.onEvent(getApplicationContext(), "buy_car_inform_search_result_view");
            }
            ReponseSellAndBuyClue sellAndBuyClueBean = (ReponseSellAndBuyClue) response;
            // Page 1 replaces the list, switches from history to results and sets the header to
            // the total count. Later pages go to loadList instead.
            if (mPageIndex == 1) {
                viewXRecyclerViewLayout.setVisibility(View.VISIBLE);
                viewHistoryLayout.setVisibility(View.GONE);
                scroll_delete_history_layout.setVisibility(View.GONE);
                ((TextView) headerView.findViewById(R.id.search_result_tv)).setText("共 " + sellAndBuyClueBean.getTotal() + " 条");
                mSellCarClueAdapter.refreshList(sellAndBuyClueBean.getList());

                // A null or empty first page hides the count header and shows the error view.
                if (sellAndBuyClueBean.getList() == null || sellAndBuyClueBean.getList().size() == 0) {
                    headerView.setVisibility(View.GONE);
                    errLayout.setVisibility(View.VISIBLE);
                } else {
                    headerView.setVisibility(View.VISIBLE);
                    errLayout.setVisibility(View.GONE);
                }
            } else {
                mSellCarClueAdapter.loadList(sellAndBuyClueBean.getList());
            }
        } else if (tag.equals(1)) {
            ShowDialogTool.dismissSelfViewDialog();
            // The response is an integer string. currentPosition minus the two rows ahead of the
            // data gives the list index; for example, adapter position 4 updates item 2.
            // notifyItemChanged still takes the adapter position itself.
            mSellCarClueAdapter.getmDatas().get(currentPosition - 2).setIsValid(Integer.parseInt((String) response));
            mSellCarClueAdapter.notifyItemChanged(currentPosition);
        }

    }

    @Override
    public void onFailure(Number tag, String msg) {
        if (tag.equals(0)) {
            stopLoading();
            // Only the list request (tag 0) rolls back. If page 3 fails, mPageIndex returns to 2,
            // so the next load-more asks for 3 again; page 1 stays 1.
            if (mPageIndex > 1) {
                mPageIndex--;
            }
        }
    }

    /**
     * Rejects empty text with a toast. Otherwise it hides the keyboard, starts page 1 through
     * onRefresh, records a statistics event with the keyword, saves the keyword to the current
     * history and redraws the tags. The tip is hidden last because refreshTagList shows it when
     * the history is empty.
     */
    private void searchFunction() {
        if (TextUtils.isEmpty(title_middle.getText().toString())) {
            ToastUtil.show(this, "请输入搜索内容");
            return;
        } else {
            keyBack();
            onRefresh();
            StringBuffer searchValues = new StringBuffer(getSearchValues());
            if (!TextUtils.isEmpty(searchValues.toString())) {
                searchValues.append(",");
            }
            searchValues.append(title_middle.getText().toString());
            if (mClueproper.equals("1")) {
                //买车线索  搜索行为统计
                CountClickTool.onEvent(getApplicationContext(), "collect_car_clue_search_key_view", "searchKey", title_middle.getText().toString());
            } else {
                //求购信息  搜索行为统计
                CountClickTool.onEvent(getApplicationContext(), "buy_car_inform_search_key_view", "searchKey", title_middle.getText().toString());
            }
            if (mClueproper.equals("1")) {
                SearchHistoryManagerUtils.getInstance().saveHistory(title_middle.getText().toString(), "COLLECTCARCLUE");
            } else {
                SearchHistoryManagerUtils.getInstance().saveHistory(title_middle.getText().toString(), "BUYCARCLUE");
            }
            refreshTagList();
            searchTip.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the soft keyboard using the focused view's window token.
     */
    private void keyBack() {
        InputMethodManager imm = (InputMethodManager) title_middle.getContext()
                .getSystemService(ClueCarListSearchActivity.this.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus()
                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Ends the refresh animation for page 1 or the load-more animation for later pages. It returns
     * early if the list view is not bound.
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

    @Override
    public void onRefresh() {
        // Reset before the params are built so the request asks for page 1. searchFunction also
        // calls this for each new search.
        mPageIndex = 1;
        mPresenter.getSellAndBuyPageList(0, getParams_2());
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; onFailure undoes it if the page fails.
        mPageIndex++;
        mPresenter.getSellAndBuyPageList(0, getParams_2());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the view fields and click handlers through
        // ClueCarListSearchActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void paySuccessfully(OrderStatusBean bean) {
        // Marks the paid row as bought (isBuy 1). As with the other row callbacks, the list index
        // is mPayPostion minus 2.
        mSellCarClueAdapter.getmDatas().get(mPayPostion - 2).setIsBuy(1);
        mSellCarClueAdapter.notifyItemChanged(mPayPostion);
    }

    @Override
    public void payFailure() {
        // Sets the row's isBuy back to 0 when payment fails.
        mSellCarClueAdapter.getmDatas().get(mPayPostion - 2).setIsBuy(0);
        mSellCarClueAdapter.notifyItemChanged(mPayPostion);
    }


    /**
     * 将有效无效弹窗回调通知给activity 以便请求网络
     *
     * @param listBean
     * @param isValid
     * @param remark
     */
    @Override
    public void carClueFeedDialogCallBack(ReponseSellAndBuyClue.ListBean listBean, String isValid, String remark) {
        // Sends the feedback with tag 1, so onSuccess updates the row at currentPosition.
        mPresenter.isValid(1, getIsValidParam(listBean, isValid, remark));
    }

    /**
     * 点击拨打电话时通知activity，以便请求接口并拨号
     *
     * @param listBean
     * @param position
     */
    @Override
    public void carClueAdapterClickCallBack(ReponseSellAndBuyClue.ListBean listBean, int position) {
        // Stored first because the contacted-state request (tag 2), the dial result and the
        // validity reply all depend on it.
        currentPosition = position;
        mPresenter.changeContactedState(2, getChangeContactedStateParam(listBean.getId(), listBean.getType()));
        // Opens the dialer with request code 102, which onActivityResult matches to show the
        // feedback dialog.
        startActivityForResult(new
                Intent("android.intent.action.DIAL", Uri.parse("tel:" + listBean.getPhone())), 102);
    }

    private Map<String, String> getChangeContactedStateParam(final int clueId, int type) {
        // Marks the clue as contacted (isContacted 1) and sends its id and type.
        return RequestParameterBuilder.builder().putParameter("clueId", clueId + "").putParameter("isContacted", "1")
                .putParameter("type", type + "").build();
    }

    private Map<String, String> getIsValidParam(ReponseSellAndBuyClue.ListBean listBean, String isValid, String remark) {
        return RequestParameterBuilder.builder().putParameter("clueId", listBean.getId() + "").putParameter("isValid", isValid)
                .putParameter("remark", remark).putParameter("type", listBean.getType() + "").build();
    }

    @Override
    public void carClueAdapterPayPostionCallBack(int mPayPostion) {
        this.mPayPostion = mPayPostion;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the dialer returns, shows the feedback dialog for the dialed row. It does so only
        // if that row still has a view holder and the list has an item at currentPosition minus 2.
        if (requestCode == 102) {
            if (mXRecyclerview != null && mXRecyclerview.findViewHolderForAdapterPosition(currentPosition) != null) {
                ViewHolder holder = (ViewHolder) mXRecyclerview.findViewHolderForAdapterPosition(currentPosition);
                if (mSellCarClueAdapter.getmDatas() != null && mSellCarClueAdapter.getmDatas().size() > currentPosition - 2) {
                    mSellCarClueAdapter.showFeedDialog(holder, mSellCarClueAdapter.getmDatas().get(currentPosition - 2));
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getGoodName() {
        return null;
    }
}
