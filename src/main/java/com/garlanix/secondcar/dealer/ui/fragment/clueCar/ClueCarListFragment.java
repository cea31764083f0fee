/*
 * Lists sell or buy car clues for one clue type and keyword, ten per page, through
 * SellAndBuyPresenter, and shows them in an XRecyclerView with an ErrorView for empty and failure
 * states. Presenter results come back through onSuccess and onFailure keyed by request id: 0 for a
 * list page, 1 for validity feedback and 2 for marking a clue contacted. mPageIndex is shared by
 * request building, loading-indicator handling and paging, and it advances only after a non-empty
 * page. The code treats adapter positions as two ahead of data indexes, so currentPosition and
 * mPayPostion are shifted by 2 before the adapter's list is read.
 */
package com.garlanix.secondcar.dealer.ui.fragment.clueCar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.bean.ReponseSellAndBuyClue;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.SellAndBuyPresenter;
import com.garlanix.secondcar.dealer.tools.ShowDialogTool;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.SearchBuyAndSellActivity;
import com.garlanix.secondcar.dealer.ui.activity.clue.ClueCarListActivity;
import com.garlanix.secondcar.dealer.ui.adapter.buyandsell.SellCarClueAdapter;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.IHomeView;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.OnItemClickListener;

import java.util.ArrayList;
import java.util.Map;

public class ClueCarListFragment extends BaseMVPFragment<IHomeView, SellAndBuyPresenter> implements IHomeView<Number, Object>, XRecyclerView.LoadingListener, OnItemClickListener, ErrorView.OnErrorListener, SellCarClueAdapter.SellCarClueAdapterListener {

    /**
     * Bundle key for the clue type. The value "1" selects the collect-car-clue analytics events
     * and search flag; any other value selects the buy-car-inform ones.
     */
    public static final String KEY_PARAM = "clueproper";
    public static final String KEY_WORD = "keyword";
    @BindView(R.id.err_layout)
    ErrorView errLayout;
    @BindView(R.id.xrecyclerview)
    XRecyclerView mXRecyclerview;
    /**
     * totalNumber and totalRoot are created only when the host is the search activity, and they
     * are touched only behind the same host check.
     */
    TextView totalNumber;
    View totalRoot;
    private String mClueproper;
    private String mKeyWord;
    private SellCarClueAdapter mSellCarClueAdapter;
    /**
     * The 1-based page that the next list request asks for; the value 1 also means the response
     * replaces the list instead of appending to it.
     */
    private int mPageIndex = 1;
    /**
     * Adapter position of the clue last dialled, read when the feedback reply arrives and when the
     * dialer closes.
     */
    private int currentPosition;
    /**
     * Default city until onCityChange or setCityChange runs. Only the name is sent in list
     * requests; the ID is passed only to the search screen.
     */
    private String mCityId = "201";
    private String mCityName = "北京";
    /**
     * Adapter position reported by the adapter for the pay action, read by the pay callbacks and
     * refshAdapterItem.
     */
    private int mPayPostion;


    /**
     * Arguments are read in onCreateView; a null keyWord is put into the request parameters as it
     * is.
     */
    public static ClueCarListFragment getInstance(String clueproper, String keyWord) {
        ClueCarListFragment clueCarListFragment = new ClueCarListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PARAM, clueproper);
        bundle.putString(KEY_WORD, keyWord);
        clueCarListFragment.setArguments(bundle);
        return clueCarListFragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only non-empty values are saved, so a null or empty value is absent from the restored
        // state.
        if (!TextUtils.isEmpty(mClueproper))
            outState.putString(KEY_PARAM, mClueproper);
        if (!TextUtils.isEmpty(mKeyWord))
            outState.putString(KEY_WORD, mKeyWord);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After recreation the saved state takes precedence over the original arguments.
        if (savedInstanceState == null) {
            if (getArguments() != null) {
                mClueproper = getArguments().getString(KEY_PARAM);
                mKeyWord = getArguments().getString(KEY_WORD);
            }

        } else {
            mClueproper = savedInstanceState.getString(KEY_PARAM);
            mKeyWord = savedInstanceState.getString(KEY_WORD);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Bound to clicks on the error layout but does nothing; retries go through onError instead.
     */
    @OnClick(R.id.err_layout)
    public void onViewClicked() {

    }

    @Override
    public void onLoadMore() {
        // Requests the page at mPageIndex, which onSuccess has already moved past the last
        // non-empty page, so no increment is needed here.
        mPresenter.getSellAndBuyPageList(0, getParams(mKeyWord), false);
    }

    @Override
    public void onRefresh() {
        // Reset before the parameters are built, so the request asks for page 1 and its reply
        // replaces the list.
        mPageIndex = 1;
        mPresenter.getSellAndBuyPageList(0, getParams(mKeyWord), false);
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Object o, int position) {

    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
        return false;
    }

    /**
     * Same as onRefresh but passes true, which the presenter receives as its loading-indicator
     * flag.
     */
    public void onFirstRefresh() {
        mPageIndex = 1;
        mPresenter.getSellAndBuyPageList(0, getParams(mKeyWord), true);
    }

    @Override
    protected SellAndBuyPresenter createPresenter() {
        return new SellAndBuyPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sell_car_clue;
    }

    @Override
    protected void initAfterOnCreate() {
        initRecyclorView();
        FragmentActivity activity = getActivity();
        // Only the clue list activity is synced with the app-wide city here, and onCityChange then
        // loads page 1; in the search activity, initRecyclorView starts the first load instead.
        if (activity instanceof ClueCarListActivity) {
            // 初始化城市
            ((ClueCarListActivity) activity).updateCity2(DealerApp.app.getCityId(), DealerApp.app.getCityName());
            onCityChange(DealerApp.app.getCityId(), DealerApp.app.getCityName());
        }
    }

    @NonNull
    private Map<String, String> getParams(String keyWord) {
        // Example: with mPageIndex 3 the map holds pageIndex "3", pageSize "10", the keyword,
        // clueproper and the current city name.
        return RequestParameterBuilder.builder()
                .putParameter("pageIndex", mPageIndex + "")
                .putParameter("pageSize", "10")
                .putParameter("keyWord", keyWord)
                .putParameter("clueproper", mClueproper)
                .putParameter("cityname", mCityName)
                .build();
    }

    private void initRecyclorView() {
        // Outside the search activity a tappable search bar is added as a header. Inside it, a
        // hidden total-count header is added and the first load starts.
        if (!(getContext() instanceof SearchBuyAndSellActivity)) {
            //加载头部搜索的view
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.search_edit_layout, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
            mXRecyclerview.addHeaderView(view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), SearchBuyAndSellActivity.class);
                    // The flag extra tells SearchBuyAndSellActivity which clue type to search, and
                    // the current city is forwarded with it.
                    if (mClueproper.equals("1")) {
                        intent.putExtra("flag", 2);
                        CountClickTool.onEvent(getActivity(), "collect_car_clue_search_view");
                    } else {
                        intent.putExtra("flag", 3);
                        CountClickTool.onEvent(getActivity(), "buy_car_inform_search_view");
                    }
                    intent.putExtra("city_id", mCityId);
                    intent.putExtra("city_name", mCityName);
                    startActivity(intent);
                }
            });
        } else {
            onFirstRefresh();
            totalRoot = LayoutInflater.from(getActivity()).inflate(R.layout.search_result_head_layout, null);
            totalNumber = (TextView) totalRoot.findViewById(R.id.search_result_tv);
            totalRoot.setVisibility(View.GONE);
            mXRecyclerview.addHeaderView(totalRoot);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mXRecyclerview.setLayoutManager(layoutManager);
        // The adapter starts empty and receives the current user info; this fragment is then
        // registered as its item-click and clue-action listener.
        mSellCarClueAdapter = new SellCarClueAdapter(getActivity(), R.layout.list_item_sell_and_buy_car_clue, new ArrayList<ReponseSellAndBuyClue.ListBean>(), getAccountHelper().getUserInfo(getActivity()));
        mXRecyclerview.setAdapter(mSellCarClueAdapter);
        mXRecyclerview.setRefreshProgressStyle(ProgressStyle.SysProgress);
        mXRecyclerview.setLoadingMoreProgressStyle(ProgressStyle.SysProgress);
        mXRecyclerview.setPullRefreshEnabled(true);
        mXRecyclerview.setLoadingMoreEnabled(true);
        mXRecyclerview.setLoadingListener(this);
        mXRecyclerview.isShowRefreshAndLoadAnim(true, true);
        mSellCarClueAdapter.setOnItemClickListener(this);
        errLayout.setOnErrorListener(this);
        mSellCarClueAdapter.setSellCarClueAdapterListener(this);
    }

    @Override
    public void onSuccess(Number id, Object data) {
        // id 0 is a list page. stopLoading runs before mPageIndex changes, so it still knows
        // whether this reply was a refresh or a load-more.
        if (id.equals(0)) {
            stopLoading();
            ReponseSellAndBuyClue responseSellAndBuy = (ReponseSellAndBuyClue) data;
            // Example: an empty page 1 shows the no-data view; a page 1 with rows hides it and
            // replaces the list; page 2 appends to the list.
            if (mPageIndex == 1) {
                if (responseSellAndBuy.getList() == null || responseSellAndBuy.getList().size() == 0) {
                    errLayout.setVisibility(View.VISIBLE);
                    errLayout.setNoData();
                } else {
                    errLayout.setVisibility(View.GONE);
                }
                mSellCarClueAdapter.refreshList(responseSellAndBuy.getList());
            } else {
                mSellCarClueAdapter.loadList(responseSellAndBuy.getList());
            }
            // Empty pages leave mPageIndex unchanged. Example: after pages 1 and 2 return rows the
            // index is 3; if page 3 comes back empty it stays 3 and the list is marked as having
            // no more.
            if (responseSellAndBuy.getList() != null && responseSellAndBuy.getList().size() > 0) {
                mPageIndex++;
            }
            if (responseSellAndBuy.getList() == null || responseSellAndBuy.getList().size() == 0) {
                if (mSellCarClueAdapter != null) {
                    // An empty reply with nothing shown makes the error layout the empty view;
                    // with rows already shown it only stops load-more.
                    if (mSellCarClueAdapter.getmDatas().size() == 0) {
                        errLayout.setNoData();
                        mXRecyclerview.setEmptyView(errLayout, true);
                    } else {
                        mXRecyclerview.setNoMore(true);
                    }
                }
            }
            // The total appears as a count header only in the search activity and is hidden when
            // it is 0.
            if (getActivity() instanceof SearchBuyAndSellActivity) {
                if (responseSellAndBuy.getTotal() > 0) {
                    totalRoot.setVisibility(View.VISIBLE);
                    totalNumber.setText("共" + responseSellAndBuy.getTotal() + "条");
                } else {
                    totalRoot.setVisibility(View.GONE);
                }
            }

        } else if (id.equals(1)) {//反馈
            // id 1 is validity feedback: the dialog closes, and data, the new isValid value as a
            // string, is parsed and stored on the clue at currentPosition - 2 before that row is
            // redrawn. Successful id 2 replies are not acted on here.
            ShowDialogTool.dismissSelfViewDialog();
            mSellCarClueAdapter.getmDatas().get(currentPosition - 2).setIsValid(Integer.parseInt((String) data));
            mSellCarClueAdapter.notifyItemChanged(currentPosition);
        }

    }

    @Override
    public void onFailure(Number id, String failureMsg) {
        // For id 0 on page 1, the adapter list is cleared and the error view is shown; on later
        // pages the rows stay and the message is toasted instead. Any other id is only toasted.
        dismissLoading();
        if (id.equals(0)) {
            if (getActivity() instanceof SearchBuyAndSellActivity) {
                totalRoot.setVisibility(View.GONE);
            }
            stopLoading();
            if (mSellCarClueAdapter != null && mPageIndex == 1) {
                mSellCarClueAdapter.getmDatas().clear();
                showErrorView(failureMsg);
            }
            if (mSellCarClueAdapter != null)
                mSellCarClueAdapter.notifyDataSetChanged();
            if (mPageIndex > 1) {
                ToastUtil.show(getContext(), failureMsg);
            }
        } else {//failureMsg为错误原因  生效和无效都有可能失败
            ToastUtil.show(getContext(), failureMsg);
        }
    }

    private void showErrorView(String failureMsg) {
        // A null message is replaced by a fixed default text, and the error layout is set as the
        // empty view only once.
        if (failureMsg == null) {
            failureMsg = "错误";
        }
        errLayout.setErrorText(failureMsg);
        if (mXRecyclerview.getEmptyView() == null) {
            mXRecyclerview.setEmptyView(errLayout, true);
        }
    }

    private void showNoDataView() {
        errLayout.setNoData();
        if (mXRecyclerview.getEmptyView() == null) {
            mXRecyclerview.setEmptyView(errLayout);
        }
    }

    @Override
    public void onError() {
        // A retry from the error view always reloads from page 1 with the loading flag set.
        onFirstRefresh();
    }

    private void stopLoading() {
        // Returns early once the view is gone. Page 1 ends the pull-to-refresh animation; any
        // other page ends the load-more one.
        if (mXRecyclerview == null) {
            return;
        }
        if (mPageIndex == 1) {
            mXRecyclerview.refreshComplete();
        } else {
            mXRecyclerview.loadMoreComplete();
        }
    }

    /**
     * 城市更变
     */
    public void onCityChange(String cityId, String cityName) {
        // Stores the city and reloads from page 1. setCityChange below stores it without
        // reloading, so the next refresh or load uses it.
        mCityId = cityId;
        mCityName = cityName;
        onFirstRefresh();
    }

    public void setCityChange(String cityId, String cityName) {
        mCityId = cityId;
        mCityName = cityName;
    }

    @Override
    public void carClueFeedDialogCallBack(ReponseSellAndBuyClue.ListBean info, String isValid, String remark) {
        mPresenter.isValid(1, getIsValidParam(info, isValid, remark));
    }

    @Override
    public void carClueAdapterClickCallBack(ReponseSellAndBuyClue.ListBean info, int currentPosition) {
        // The position is kept for the feedback reply and for onActivityResult after dialling.
        this.currentPosition = currentPosition;
        if (mClueproper.equals("1")) {
            // getIsContacted 0 marks a first contact: the first-contact event is logged and, if
            // the user is not logged in, login opens. In every case the contacted request and the
            // dial below still run.
            if (info.getIsContacted() == 0) {
                CountClickTool.onEvent(getActivity(), "collect_car_clue_connect_owner_view");
                if (!getAccountHelper().isLoginFromLocal(getActivity())) {
                    CountClickTool.onEvent(getActivity(), "collect_car_clue_login_register_view");
                    getAccountHelper().goLoginActivity(getActivity());
                }
            } else {
                CountClickTool.onEvent(getActivity(), "collect_car_clue_again_connect_owner_view");
            }

        } else {
            if (info.getIsContacted() == 0) {
                CountClickTool.onEvent(getActivity(), "buy_car_inform_connect_owner_view");
                if (!getAccountHelper().isLoginFromLocal(getActivity())) {
                    CountClickTool.onEvent(getActivity(), "buy_car_inform_login_register_view");
                    getAccountHelper().goLoginActivity(getActivity());
                }
            } else {
                CountClickTool.onEvent(getActivity(), "buy_car_inform_again_connect_view");
            }
        }
        // Request id 2 marks the clue contacted; the dialer opens with request code 102 so that
        // onActivityResult can show the feedback dialog afterwards.
        mPresenter.changeContactedState(2, getChangeContactedStateParam(info.getId(), info.getType()));
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + info.getPhone()));
        startActivityForResult(intent, 102);
    }

    @Override
    public void carClueAdapterPayPostionCallBack(int postion) {
        mPayPostion = postion;
    }

    @NonNull
    private Map<String, String> getChangeContactedStateParam(int clueId, int type) {
        // isContacted is always sent as "1", so this request can only mark a clue contacted.
        return RequestParameterBuilder.builder()
                .putParameter("clueId", clueId + "")
                .putParameter("isContacted", "1")
                .putParameter("type", type + "")
                .build();
    }

    @NonNull
    private Map<String, String> getIsValidParam(ReponseSellAndBuyClue.ListBean info, String isValid, String remark) {
        // Sends the validity choice and remark from the adapter dialog; the reply arrives in
        // onSuccess with id 1.
        return RequestParameterBuilder.builder()
                .putParameter("clueId", info.getId() + "")
                .putParameter("isValid", isValid)
                .putParameter("remark", remark)
                .putParameter("type", info.getType() + "")
                .build();
    }

    public void refshAdapterItem(boolean isBuy) {
        // Sets isBuy to 1 when isBuy is true and to 0 otherwise on the clue at mPayPostion - 2,
        // then redraws row mPayPostion.
        if (!isBuy) {
            mSellCarClueAdapter.getmDatas().get(mPayPostion - 2).setIsBuy(0);
        } else {
            mSellCarClueAdapter.getmDatas().get(mPayPostion - 2).setIsBuy(1);
        }
        mSellCarClueAdapter.notifyItemChanged(mPayPostion);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the dialer closes, the feedback dialog opens only if the dialled row's view holder
        // is still laid out and currentPosition - 2 is inside the data list.
        if (requestCode == 102) {
            if (mXRecyclerview != null && mXRecyclerview.findViewHolderForAdapterPosition(currentPosition) != null) {
                ViewHolder viewHolder = (ViewHolder) mXRecyclerview.findViewHolderForAdapterPosition(currentPosition);
                if (mSellCarClueAdapter.getmDatas() != null && mSellCarClueAdapter.getmDatas().size() > currentPosition - 2)
                    mSellCarClueAdapter.showFeedDialog(viewHolder, mSellCarClueAdapter.getmDatas().get(currentPosition - 2));
            }
        }
    }

    /**
     * 支付成功回调查看电话
     */
    public void paySuccessfully() {
        // mPayPostion must map to a data index, so positions 0 and 1 and positions past the end
        // are ignored. Example: mPayPostion 4 with three rows updates item 2.
        if (mPayPostion >= 2 && mPayPostion - 2 < mSellCarClueAdapter.getmDatas().size()) {
            if (getContext() instanceof SearchBuyAndSellActivity) {
                mSellCarClueAdapter.getmDatas().get(mPayPostion - 2).setIsBuy(1);
            } else {
                mSellCarClueAdapter.getmDatas().get(mPayPostion - 2).setIsBuy(1);
            }
            mSellCarClueAdapter.notifyItemChanged(mPayPostion);
        }
    }

    /**
     * 支付失败回调查看电话
     */
    public void payFailure() {
        // Uses the same bounds check as paySuccessfully but resets isBuy to 0.
        if (mPayPostion >= 2 && mPayPostion - 2 < mSellCarClueAdapter.getmDatas().size()) {
            if (getContext() instanceof SearchBuyAndSellActivity) {
                mSellCarClueAdapter.getmDatas().get(mPayPostion - 2).setIsBuy(0);
            } else {
                mSellCarClueAdapter.getmDatas().get(mPayPostion - 2).setIsBuy(0);
            }
            mSellCarClueAdapter.notifyItemChanged(mPayPostion);
        }
    }

    @Override
    public void clearData() {
        super.clearData();
        // The adapter may not exist yet, so the list is emptied only when the adapter is present.
        if (mSellCarClueAdapter != null) {
            mSellCarClueAdapter.refreshList(new ArrayList<ReponseSellAndBuyClue.ListBean>());
        }

    }
}
