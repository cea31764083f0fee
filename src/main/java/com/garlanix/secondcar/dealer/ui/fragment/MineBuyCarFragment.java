/*
 * Shows one customer's buy-car requests as a paged pull-to-refresh list, loaded through
 * BuyCarCustomerListPresenter, with rows deleted one at a time by long press or several at a time
 * in a multi-check mode driven by the host activity. Results arrive in onSuccess and onFailure
 * tagged with the request id that was sent, and mRefreshFlag decides whether a page replaces or
 * extends datas, the list the adapter also displays. initRecyclorView must run before any request,
 * because the callbacks use mBuyCarAdapter and the bound views. When hosted by
 * MineBuyAndSellRecord, the fragment pushes delete-button state and operation-bar visibility to
 * that activity.
 */
package com.garlanix.secondcar.dealer.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.utils.SizeUtils;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.bean.BuyCarBean;
import com.garlanix.secondcar.dealer.callback.OnAdapterCallBackContextListener;
import com.garlanix.secondcar.dealer.callback.OnMultiCheckListner;
import com.garlanix.secondcar.dealer.dialog.ShowMsgDialog;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.presenter.BuyCarCustomerListPresenter;
import com.garlanix.secondcar.dealer.presenter.DeleteHistoryRecordPresenter;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.MineBuyAndSellRecord;
import com.garlanix.secondcar.dealer.ui.adapter.BaseMultiCheckAdapter;
import com.garlanix.secondcar.dealer.ui.adapter.buyandsell.BuyCarAdapter;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.ACommonView;
import com.garlanix.secondcar.dealer.view.ICommonView;
import com.garlanix.secondcar.dealer.view.IHomeView;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.garlanix.secondcar.dealer.widget.SpaceItemHorizontalDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MineBuyCarFragment extends BaseMVPFragment<IHomeView, BuyCarCustomerListPresenter> implements IHomeView<Number, BaseResponse>,
        XRecyclerView.LoadingListener, MultiItemTypeAdapter.OnItemClickListener, ErrorView.OnErrorListener,
        OnMultiCheckListner<BuyCarBean.BuyCar>, BaseMultiCheckAdapter.OnItemCheckedChangeListener, OnAdapterCallBackContextListener<BuyCarBean.BuyCar> {
    /**
     * Used both as the arguments Bundle key and as the request parameter name for the customer.
     */
    public static final String CUSTOMER_ID = "customerId";
    public static final String FLAG_DEFAULT = "flag_default";
    /**
     * Request ids: each is passed to a presenter call and comes back as the Number in onSuccess or
     * onFailure, which branch on it.
     */
    public static final int PAGE_LIST = 0;
    public static final int DELETE_PAGE_LIST = 1;
    public static final int SVAE_COLLECT = 16;
    public static final int DEL_COLLECT = 17;

    XRecyclerView mXRecyclerview;
    ErrorView mErrorView;

    private String customerId;
    private int flag_default;
    private BuyCarAdapter mBuyCarAdapter;
    /**
     * Sent with every page request; a page shorter than this does not by itself stop load-more.
     */
    private final int pageSize = 10;
    /**
     * The same list instance is handed to BuyCarAdapter and is only mutated in place, so changes
     * appear after notifyDataSetChanged.
     */
    private List<BuyCarBean.BuyCar> datas = new ArrayList<>();
    /**
     * Next page to request: reset to 1 by first load and refresh, advanced after each successful
     * page except an empty load-more.
     */
    private int pageIndex = 1;
    // 0: first load, 1: pull to refresh, 2: load more
    int mRefreshFlag;

    /**
     * Arguments go in the Bundle so they survive fragment recreation; initAfterOnCreate reads them
     * back.
     */
    public static MineBuyCarFragment getInstance(String customerId, int flag_default) {
        MineBuyCarFragment mineBuyCarFragment = new MineBuyCarFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CUSTOMER_ID, customerId);
        bundle.putInt(FLAG_DEFAULT, flag_default);
        mineBuyCarFragment.setArguments(bundle);
        return mineBuyCarFragment;
    }

    @Override
    protected BuyCarCustomerListPresenter createPresenter() {
        // The presenter gets only a weak reference to this view.
        return new BuyCarCustomerListPresenter(new WeakReference<IHomeView>(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_buy_car;
    }


    @Override
    protected void initAfterOnCreate() {
        // Without arguments, customerId stays null and flag_default stays 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            customerId = bundle.getString(CUSTOMER_ID);
            flag_default = bundle.getInt(FLAG_DEFAULT);
        }
        // The adapter must exist before the first request, since every result callback touches it.
        initRecyclorView();
        onFirstRefresh();
    }

    @Override
    public void onFailure(Number number, String msg) {
        // A failed first load or refresh empties the list and its checks so stale rows do not sit
        // beside the error; a failed load-more keeps the loaded rows and shows a toast instead.
        if (number.intValue() == PAGE_LIST) {
            stopLoading();
            if (mRefreshFlag == 0 || mRefreshFlag == 1) {
                datas.clear();
                clearCheckedIds();
            }
            showErrorView(msg);
            if (mBuyCarAdapter != null) mBuyCarAdapter.notifyDataSetChanged();
            if (mRefreshFlag == 2)
                ToastUtil.show(getContext(), msg);
        } else if (number.intValue() == SVAE_COLLECT) {
            ToastUtil.show(getContext(), TextUtils.isEmpty(msg) ? "收藏失败" : msg);
        } else if (number.intValue() == DEL_COLLECT) {
            ToastUtil.show(getContext(), TextUtils.isEmpty(msg) ? "取消收藏失败" : msg);
        } else {
            // Any other request id, including the delete id 0, falls back to the base error
            // display.
            showError(msg);
        }
        // Runs after every failure so the host's operation bar matches whatever rows remain.
        updateOperationVisibility();
    }

    @Override
    public void onSuccess(Number number, BaseResponse baseResponse) {
        // Runs before pageIndex changes, so stopLoading still sees the page number that was
        // requested.
        stopLoading();
        if (number.intValue() == PAGE_LIST) {
            // A page response whose data is not a BuyCarBean changes nothing.
            if (baseResponse.data instanceof BuyCarBean) {
                BuyCarBean buyCarBean = (BuyCarBean) baseResponse.data;
                if (mRefreshFlag == 0 || mRefreshFlag == 1) {
                    datas.clear();
                    clearCheckedIds();
                }
                if (buyCarBean.getBuyCars() != null) {
                    datas.addAll(buyCarBean.getBuyCars());
                }
                if (mBuyCarAdapter != null) mBuyCarAdapter.notifyDataSetChanged();

                // An empty load-more leaves pageIndex alone so the next load-more asks for the
                // same page. Example: first load returns 10 rows, pageIndex goes 1 to 2; load-more
                // then returns 0 rows and it stays 2. A null list goes to the else branch and
                // still advances.
                if (buyCarBean.getBuyCars() != null && buyCarBean.getBuyCars().size() == 0 && mRefreshFlag == 2) {
                    ToastUtil.show(getContext(), "没有更多数据了");
                } else {
                    pageIndex++;
                }

                // With nothing loaded at all, the error view shows no-data as the empty view;
                // otherwise the list is marked as having no more pages.
                if (buyCarBean.getBuyCars() == null || buyCarBean.getBuyCars().size() == 0) {
                    if (datas.size() == 0) {
                        mErrorView.setNoData();
                        mXRecyclerview.setEmptyView(mErrorView);
                    } else {
                        mXRecyclerview.setNoMore(true);
                    }
                }
            }
        } else if (number.intValue() == DELETE_PAGE_LIST) {
            // Collects the checked rows by converting each view position to its data position,
            // clears the checks, sends one delete and leaves multi-check mode; with nothing
            // checked it does nothing.
            List<Integer> checkStatePostions = mBuyCarAdapter.getCheckStatePostions();
            if (checkStatePostions != null && checkStatePostions.size() > 0) {
                List<BuyCarBean.BuyCar> checkedDatas = new ArrayList<>();
                for (Integer viewPos : checkStatePostions) {
                    int dataPos = mBuyCarAdapter.viewPosition2DataPosition(viewPos);
                    checkedDatas.add(datas.get(dataPos));
                }
                mBuyCarAdapter.removeAllChecked();
                if (checkedDatas.size() > 0) {
                    requestDelete(checkedDatas);
                }
                mBuyCarAdapter.setMultipleCheckMode(false);
            }
        } else if
                (number.intValue() == SVAE_COLLECT) {
            // After a collect change, reloads from page 1 so rows show the new collected state.
            onFirstRefresh();
        } else if
                (number.intValue() == DEL_COLLECT) {
            onFirstRefresh();
        }
        updateOperationVisibility();
    }

    /**
     * Also disables the host activity's delete button, since no rows are checked afterwards.
     */
    private void clearCheckedIds() {
        mBuyCarAdapter.clearCheckedIds();
        updateDeleteBtnEnable(false);
    }

    private void updateDeleteBtnEnable(boolean state) {
        // Outside MineBuyAndSellRecord this does nothing.
        if (getActivity() instanceof MineBuyAndSellRecord) {
            ((MineBuyAndSellRecord) getActivity()).updateDeleteBtnEnable(state);
        }
    }


    /**
     * Reads pageIndex at call time, so callers set it first. Example: after one successful page,
     * onLoadMore sends pageIndex 2 and pageSize 10.
     */
    private Map<String, String> getParams() {
        return RequestParameterBuilder.builder()
                .putParameter(CUSTOMER_ID, customerId)
                .putParameter("pageIndex", pageIndex + "")
                .putParameter("pageSize", pageSize + "")
                .build();
    }

    private void initRecyclorView() {
        mXRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mXRecyclerview.addItemDecoration(new SpaceItemHorizontalDecoration(SizeUtils.dp2px(10)));
        // Passes datas itself and flag_default to the adapter.
        mBuyCarAdapter = new BuyCarAdapter(getActivity(), R.layout.list_item_buy_car, datas, flag_default);
        mXRecyclerview.setAdapter(mBuyCarAdapter);
        mBuyCarAdapter.setAdapterCallBackContextListener(this);
        mBuyCarAdapter.setOnItemClickListener(this);
        mXRecyclerview.setRefreshProgressStyle(ProgressStyle.SysProgress);
        mXRecyclerview.setLoadingMoreProgressStyle(ProgressStyle.SysProgress);
        mXRecyclerview.setPullRefreshEnabled(true);
        mXRecyclerview.setLoadingMoreEnabled(true);
        mXRecyclerview.setLoadingListener(this);
        mErrorView.setOnErrorListener(this);
        mXRecyclerview.isShowRefreshAndLoadAnim(true, true);
        mBuyCarAdapter.setOnItemCheckedChangeListener(this);
    }


    /**
     * Mode 0 with page 1; passes true to the presenter where refresh and load-more pass false.
     */
    public void onFirstRefresh() {
        mRefreshFlag = 0;
        pageIndex = 1;
        mPresenter.getBuyComsterPageList(PAGE_LIST, getParams(), true);
    }

    @Override
    public void onLoadMore() {
        // Keeps pageIndex as last advanced, so the next unseen page is requested and appended.
        mRefreshFlag = 2;
        mPresenter.getBuyComsterPageList(PAGE_LIST, getParams(), false);
    }

    @Override
    public void onRefresh() {
        mRefreshFlag = 1;
        pageIndex = 1;
        mPresenter.getBuyComsterPageList(PAGE_LIST, getParams(), false);
    }

    @Override
    public void onError() {
        // Retrying from the error view restarts from the first page.
        onFirstRefresh();
    }

    private void showErrorView(String msg) {
        // The error text only shows when there are no rows; the empty view is attached once and
        // then reused.
        if (datas.size() == 0) {
            mErrorView.setErrorText(msg);
            if (mXRecyclerview.getEmptyView() == null)
                mXRecyclerview.setEmptyView(mErrorView);
        }
    }


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {
        // Returning true consumes the long press even when the fragment is detached.
        if (!isAdded()) {
            return true;
        }
        ShowMsgDialog.showAlert2Btn(getActivity(), true,
                "提示",
                "确定删除吗?", "取消", "删除",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The row is read only when delete is confirmed, not when the dialog
                        // opens.
                        BuyCarBean.BuyCar buyCar = datas.get(position);
                        List<BuyCarBean.BuyCar> buyCars = new ArrayList<>();
                        buyCars.add(buyCar);
                        requestDelete(buyCars);
                    }
                });
        return true;
    }

    private void stopLoading() {
        if (mXRecyclerview == null) return;
        // Page 1 means a first load or refresh is pending; any later page means a load-more.
        if (pageIndex == 1) {
            mXRecyclerview.refreshComplete();
        } else {
            mXRecyclerview.loadMoreComplete();
        }
    }

    @Override
    public void onStartMultiDeleteMode() {
        mBuyCarAdapter.setMultipleCheckMode(true);
    }

    @Override
    public void onCancelMultiDeleteMode() {
        mBuyCarAdapter.setMultipleCheckMode(false);
    }


    @Override
    public void onClearMultiStates() {
        // Clears and redraws only when at least one row is checked.
        List<Integer> checkStatePostions = mBuyCarAdapter.getCheckStatePostions();
        if (checkStatePostions != null && checkStatePostions.size() > 0) {
            mBuyCarAdapter.clearCheckedIds();
            mBuyCarAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFinishMultiDeleteMode() {
        //多选删除
        List<Integer> checkStatePostions = mBuyCarAdapter.getCheckStatePostions();
        // Same collection as the DELETE_PAGE_LIST branch, but the checks are left to the adapter's
        // mode change.
        if (checkStatePostions != null && checkStatePostions.size() > 0) {
            List<BuyCarBean.BuyCar> buyCars = new ArrayList<>();
            for (Integer viewPos : checkStatePostions) {
                int dataPos = mBuyCarAdapter.viewPosition2DataPosition(viewPos);
                buyCars.add(datas.get(dataPos));
            }
            if (buyCars.size() > 0) {
                requestDelete(buyCars);
            }
            mBuyCarAdapter.setMultipleCheckMode(false);
        }
    }

    /**
     * Wraps an already joined id string in the same fastNeedId parameter that requestDelete
     * builds.
     */
    public Map<String, String> getDelListParams(String ids) {
        return RequestParameterBuilder.builder()
                .putParameter("fastNeedId", ids)
                .build();
    }

    /**
     * Each delete gets its own DeleteHistoryRecordPresenter whose view knows the rows being
     * removed; request id 0 is what its callbacks receive.
     */
    private void requestDelete(List<BuyCarBean.BuyCar> removes) {
        Map<String, String> params = RequestParameterBuilder.builder()
                .putParameter("fastNeedId", deleteOrderNos(removes))
                .build();
        if (params != null) {
            DeleteHistoryRecordPresenter deleteHistoryRecordPresenter = new DeleteHistoryRecordPresenter(getDeleteICommonView(removes));
            deleteHistoryRecordPresenter.requestDeleteFastNeed(0, params);
        }
    }

    /**
     * Joins the row ids with commas and no trailing comma. Example: ids 5, 8 and 13 give "5,8,13";
     * null or empty input gives "".
     */
    protected String deleteOrderNos(List<BuyCarBean.BuyCar> datas) {
        if (datas == null || datas.size() == 0) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        int count = datas.size();
        for (int i = 0; i < count; i++) {
            buffer.append(datas.get(i).getId());
            if (i < count - 1) {
                buffer.append(",");
            }
        }
        return buffer.toString();
    }

    /**
     * On success, drops the removed rows from datas, tells the host activity, leaves multi-check
     * mode and reloads from page 1.
     */
    protected ICommonView<Number, Boolean> getDeleteICommonView(final List removes) {

        return new ACommonView<Number, Boolean>(this) {

            @Override
            public void onSuccess(Number invokeId, Boolean result) {
                // A detached fragment skips all UI updates.
                if (!isAdded()) return;
                ToastUtil.show(getActivity(), "删除成功");
                for (Object obj : removes) {
                    // List.remove(Object) matches by equals, so each removed row is taken out
                    // once.
                    datas.remove(obj);
                }
                mBuyCarAdapter.notifyDataSetChanged();
                if (getActivity() instanceof MineBuyAndSellRecord) {
                    ((MineBuyAndSellRecord) getActivity()).onRemove(removes);
                }
                mBuyCarAdapter.setMultipleCheckMode(false);
                updateOperationVisibility();
                onFirstRefresh();
            }

            @Override
            public void onFailure(Number invokeId, String errorMsg) {
                showError(errorMsg);
            }
        };
    }

    public void saveCollect(int id) {
        // Saving sends the id as fastNeedId, removing sends it as fastNeedIds.
        mPresenter.saveCollect(SVAE_COLLECT, RequestParameterBuilder.builder().putParameter("fastNeedId", id).build());
    }

    public void delCollect(int id) {
        mPresenter.delCollect(DEL_COLLECT, RequestParameterBuilder.builder().putParameter("fastNeedIds", id).build());
    }

    @Override
    public void callBack(BuyCarBean.BuyCar buyCar, int type, int position) {
        // Only type 0 toggles the collected state. An isCollected of 0 sends saveCollect, any other
        // value sends delCollect.
        if (type == 0) {
            if (buyCar.getIsCollected() == 0) {
                saveCollect(buyCar.getId());
            } else {
                delCollect(buyCar.getId());
            }
        }
    }

    private void showEmpty(String msg) {
        showErrorView(msg);
    }

    @Override
    public void onRemove(List<BuyCarBean.BuyCar> removes) {
        // Matches by id rather than by object because the removed rows may come from another list.
        // Matches are gathered first and removed afterwards, since removing from datas while
        // iterating it would throw ConcurrentModificationException.
        List<BuyCarBean.BuyCar> deletes = new ArrayList<>();
        for (BuyCarBean.BuyCar obj : removes) {
            for (BuyCarBean.BuyCar bean : datas) {
                if (obj.getId() == bean.getId()) {
                    deletes.add(bean);
                }
            }
        }
        if (deletes.size() > 0) {
            for (BuyCarBean.BuyCar delete : deletes) {
                datas.remove(delete);
            }
            mBuyCarAdapter.notifyDataSetChanged();
        }
        updateOperationVisibility();
        // Has an effect only when datas is now empty.
        showEmpty(getString(R.string.no_data));
        // An emptied list reloads page 1 in case more rows exist on the server.
        if (datas.size() == 0) {
            onFirstRefresh();
        }

    }

    @Override
    public void onCheckedChanged(ViewGroup parentView, int childViewPos, boolean isChecked) {
        // The delete button is enabled exactly when at least one row is checked; the callback
        // arguments are ignored.
        List<Integer> checkStatePostions = mBuyCarAdapter.getCheckStatePostions();
        if (checkStatePostions != null && checkStatePostions.size() > 0) {
            updateDeleteBtnEnable(true);
        } else {
            updateDeleteBtnEnable(false);
        }
    }

    public void updateOperationVisibility() {
        // Only the activity's current fragment sets the bar: visible with rows, gone without.
        if (getActivity() instanceof MineBuyAndSellRecord) {
            MineBuyAndSellRecord mineBuyAndSellRecord = (MineBuyAndSellRecord) getActivity();
            if (mineBuyAndSellRecord.isCurrentFragment(this)) {
                if (datas != null && datas.size() > 0) {
                    mineBuyAndSellRecord.setOperationVisibility(View.VISIBLE);
                } else {
                    mineBuyAndSellRecord.setOperationVisibility(View.GONE);
                }
            }
        }
    }

}
