/*
 * Base screen for paged record lists inside the record activity: a subclass supplies the adapter,
 * title and request, and this class wires pull-to-refresh, load-more, the error view's retry and
 * multi-select delete to them. Paging state lives in mPageNo and mRefreshFlag, which each trigger
 * sets before calling requestApi, so the subclass can read them while handling the response. When
 * the host activity is an OrderRecordListActivity, it gets the title, the delete listener and the
 * delete-button state. After a delete succeeds, the removed models are dropped locally and the
 * list reloads from page 1.
 */
package com.garlanix.secondcar.dealer.ui.fragment.record;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.BaseRecordBean;
import com.garlanix.secondcar.dealer.callback.OnMultiCheckListner;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.ui.activity.record.OrderRecordListActivity;
import com.garlanix.secondcar.dealer.ui.adapter.BaseMultiCheckAdapter;
import com.garlanix.secondcar.dealer.ui.adapter.record.BaseHistoryRecordAdapter;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.ACommonView;
import com.garlanix.secondcar.dealer.view.ICommonView;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.garlanix.secondcar.dealer.widget.SpaceItemHorizontalDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class AbsRecordListFragment<M, V extends IBaseView, T extends BasePresenter<V>> extends BaseMVPFragment<V, T> implements
        OnMultiCheckListner,
        MultiItemTypeAdapter.OnItemClickListener,
        BaseMultiCheckAdapter.OnItemCheckedChangeListener {


    /**
     * Request modes: a first load with a progress dialog, a pull-to-refresh reload of page 1, and
     * a load of the next page.
     */
    public static final int HTTP_FLAG_REFRESH = 0;
    public static final int HTTP_FLAG_REFRESH_NODIALOG = 1;
    public static final int HTTP_FLAG_LOADMORE = 2;
    ErrorView errLayout;
    XRecyclerView xrecyclerview;
    BaseHistoryRecordAdapter adapter;

    OrderRecordListActivity mActivity;

    /**
     * Rows shown by the adapter; a successful delete removes entries from here by equals before
     * the adapter is notified.
     */
    public List<M> mModels = new ArrayList<>();

    int mFlagMode;

    // 0:page=1,有loading框、1:page=1,下拉刷新、2:加载更多
    int mRefreshFlag = HTTP_FLAG_REFRESH;
    /**
     * One-based page index; every refresh path resets it to 1, and load-more increments it before
     * requesting.
     */
    int mPageNo = 1;

    /**
     * Sent as pageSize by getParams.
     */
    int mPageSize = 10;

    public int getmPageNo() {
        return mPageNo;
    }

    public void setmPageNo(int mPageNo) {
        this.mPageNo = mPageNo;
    }

    /**
     * Called once at the end of initAfterOnCreate, after the adapter and listeners are wired, so a
     * first request made here can already fill the list.
     */
    public abstract void init();

    /**
     * Receives one of the HTTP_FLAG values; the caller has already set mPageNo and mRefreshFlag.
     */
    public abstract void requestApi(int refreshFlag, boolean showProgress);

    public abstract String getTitle();

    /**
     * Called once in initAfterOnCreate; the result becomes the adapter field used by every
     * multi-select and check callback.
     */
    public abstract BaseHistoryRecordAdapter getAdapter();

    public abstract void childOnFinishMultiDeleteMode();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_record_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Under any other host mActivity stays null, and the title and delete wiring in
        // initAfterOnCreate are skipped.
        if (getActivity() instanceof OrderRecordListActivity) {
            mActivity = (OrderRecordListActivity) getActivity();
        }
    }

    @Override
    public void onStartMultiDeleteMode() {
        adapter.setMultipleCheckMode(true);
    }

    @Override
    public void onCancelMultiDeleteMode() {
        adapter.setMultipleCheckMode(false);
    }

    @Override
    public void onFinishMultiDeleteMode() {
        // The delete request depends on the subclass's model type and API, so it is left to the
        // subclass.
        childOnFinishMultiDeleteMode();
    }

    @Override
    public void onClearMultiStates() {

    }

    @Override
    protected void initAfterOnCreate() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        xrecyclerview.setLayoutManager(linearLayoutManager);
        xrecyclerview.addItemDecoration(new SpaceItemHorizontalDecoration(20));
        adapter = getAdapter();
        // This fragment is the status, check and click listener, so the overrides below receive
        // the adapter's events.
        adapter.setStatusClickListener(this);
        adapter.setOnItemCheckedChangeListener(this);
        adapter.setOnItemClickListener(this);
        xrecyclerview.setAdapter(adapter);

        xrecyclerview.setPullRefreshEnabled(true);
        xrecyclerview.setLoadingMoreEnabled(true);
        xrecyclerview.isShowRefreshAndLoadAnim(true, true);

        xrecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 and records the no-dialog mode before
                // requesting.
                mPageNo = 1;
                mRefreshFlag = HTTP_FLAG_REFRESH_NODIALOG;
                requestApi(HTTP_FLAG_REFRESH, true);
            }

            @Override
            public void onLoadMore() {
                // The page advances before the request, so after page 1 has loaded, this requests
                // page 2.
                mPageNo++;
                mRefreshFlag = HTTP_FLAG_LOADMORE;
                requestApi(HTTP_FLAG_LOADMORE, false);
            }
        });

        errLayout.setOnErrorListener(new ErrorView.OnErrorListener() {
            @Override
            public void onError() {
                // Retrying from the error view repeats a first load with a progress dialog.
                mRefreshFlag = HTTP_FLAG_REFRESH;
                mPageNo = 1;
                requestApi(mRefreshFlag, true);
            }
        });

        if (null != mActivity) {
            mActivity.setTitle(getTitle());
            mActivity.operationEnable(true);
            // Lets the activity's delete-mode actions reach this fragment's multi-check callbacks.
            mActivity.setDeleteListener(this);
        }

        init();
    }

    /**
     * Passing true shows the list and hides the error view; false does the reverse.
     */
    public void setNoData(boolean hasData) {
        if (hasData) {
            xrecyclerview.setVisibility(View.VISIBLE);
            errLayout.setVisibility(View.GONE);
        } else {
            xrecyclerview.setVisibility(View.GONE);
            errLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCheckedChanged(ViewGroup parent, int position, boolean isChecked) {
        // The delete button is enabled only while at least one position is checked; a null list
        // counts as none.
        List checkStatePostions = adapter.getCheckStatePostions();
        if (checkStatePostions != null && checkStatePostions.size() > 0) {
            mActivity.updateDeleteBtnEnable(true);
        } else {
            mActivity.updateDeleteBtnEnable(false);
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * Builds the request parameters for the given page with the fixed page size and an orderStatus
     * entry.
     */
    public Map<String, String> getParams(int pageIndex) {
        return RequestParameterBuilder.builder()
                .putParameter("orderStatus", "")
                .putParameter("pageIndex", pageIndex)
                .putParameter("pageSize", mPageSize)
                .build();
    }

    // 将订单id用逗号拼接
    protected String deleteOrderNos(List<M> orderNos) {
        // Each element is cast to BaseRecordBean; for example, ids 5 and 9 give "5,9", a single id
        // gives no comma, and a null or empty list gives "".
        if (orderNos == null || orderNos.size() == 0) {
            return "";
        }

        int size = orderNos.size();
        StringBuffer ids = new StringBuffer();
        for (int i = 0; i < size; i++) {
            ids.append(((BaseRecordBean) orderNos.get(i)).orderId);
            if (i < size - 1) {
                ids.append(",");
            }
        }

        return ids.toString();
    }

    /**
     * Callback for deleting removes: on success it drops those models, leaves check mode and
     * reloads page 1; on failure it shows the message.
     */
    protected ICommonView<Number, Boolean> getDeleteICommonView(final List<M> removes) {
        return new ACommonView<Number, Boolean>(this) {
            @Override
            public void onSuccess(Number number, Boolean aBoolean) {
                // The response can arrive after the fragment is detached, when getActivity and the
                // views can no longer be used.
                if (!isAdded())
                    return;
                ToastUtil.show(getActivity(), "删除成功");
                for (Object orderResult : removes) {
                    mModels.remove(orderResult);
                }
                adapter.notifyDataSetChanged();
                adapter.setMultipleCheckMode(false);
                // The operation area is updated from the local list first; onFirstRefresh then
                // reloads page 1 from the server.
                updateOperationVisibility();
                onFirstRefresh();
            }

            @Override
            public void onFailure(Number number, String msg) {
                showError(msg);
            }
        };
    }

    /**
     * Shows the activity's operation area only while rows remain, then resets it; under any other
     * host it does nothing.
     */
    private void updateOperationVisibility() {
        if (getActivity() != null && getActivity() instanceof OrderRecordListActivity) {
            if (mModels.size() > 0) {
                ((OrderRecordListActivity) getActivity()).setOperationVisibility(View.VISIBLE);
            } else {
                ((OrderRecordListActivity) getActivity()).setOperationVisibility(View.GONE);
            }
            ((OrderRecordListActivity) getActivity()).resetOpreation();
        }
    }

    /**
     * Full reload from page 1 with a progress dialog, also run after every successful delete.
     */
    public void onFirstRefresh() {
        mRefreshFlag = HTTP_FLAG_REFRESH;
        mPageNo = 1;
        requestApi(mRefreshFlag, true);
    }

    @Override
    public void onRemove(List collections) {

    }
}
