/*
 * Provides a generic paged list of M rows with pull-to-refresh, load-more and multi-select
 * deletion. Subclasses supply the adapter, requestApi, requestDelete and isEquals. Results come
 * back through onSuccess and onFailure, tagged with the load mode (0 first load, 1 refresh, 2 load
 * more). The host activity must implement OnDeleteListener and also be a
 * PlatformCarResouceRecordActivity, because the fragment reports selection counts to it, reads the
 * delete mode from it, and calls deleteFinish once a removal is done.
 */
package com.garlanix.secondcar.dealer.ui.fragment.carReaource;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.blankj.utilcode.utils.SizeUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.dialog.ShowMsgDialog;
import com.garlanix.secondcar.dealer.helper.PlatformCarSourceRecordWithOutLoginHelper;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.ui.activity.carReource.PlatformCarResouceRecordActivity;
import com.garlanix.secondcar.dealer.ui.adapter.BaseMultiCheckAdapter;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.IMyCollectionView;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.garlanix.secondcar.dealer.widget.SpaceItemHorizontalDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment<M, V extends IBaseView, T extends BasePresenter<V>> extends BaseMVPFragment<V, T>
        implements XRecyclerView.LoadingListener, MultiItemTypeAdapter.OnItemClickListener, IMyCollectionView<M, Number, BaseListResponse.BaseListBean<M>>, BaseMultiCheckAdapter.OnItemCheckedChangeListener {

    /**
     * Used here to decide whether paging gestures are enabled, through isLoginLocation.
     */
    protected PlatformCarSourceRecordWithOutLoginHelper mHelper;

    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;

    @BindView(R.id.errorView)
    ErrorView mErrorView;

    /**
     * Created by getBaseAdapter; it tracks checked rows as view positions, which
     * finishMultiDeleteMode converts to data positions before indexing mModels.
     */
    BaseMultiCheckAdapter<M> mAdapter;

    /**
     * Rows gathered across pages; cleared when a first load or refresh succeeds, and on a failed
     * first load.
     */
    protected List<M> mModels;

    /**
     * The mode of the latest request: 0, 1 or 2, as in the comment on onFirstRefresh.
     */
    protected int mRefreshFlag;
    /**
     * The next page to request; it resets to 1 on a first load or refresh and grows by one only
     * when a page comes back non-empty.
     */
    protected int mPageNo;

    /**
     * The host activity, cast to OnDeleteListener in onAttach.
     */
    private OnDeleteListener onDeleteFinishListener;

    public interface OnDeleteListener {
        //当全局删除状态改变后回调同步数据
        void updateDeleteStatus(int totalLen, int selectedLen);

        void deleteFinish();
    }

    @Override
    public void onCheckedChanged(final ViewGroup parent, final int position, boolean checked) {
        updateDeleteStatus();
    }

    /**
     * Only the fragment visible to the user reports counts; for example, 20 rows with 3 checked
     * sends (20, 3).
     */
    private void updateDeleteStatus() {
        if (!getUserVisibleHint() || onDeleteFinishListener == null) {
            return;
        }
        List<Integer> selectedPosList = mAdapter.getCheckStatePostions();
        int totalLen = mModels == null ? 0 : mModels.size();
        int selectedLen = selectedPosList == null ? 0 : selectedPosList.size();
        onDeleteFinishListener.updateDeleteStatus(totalLen, selectedLen);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time when the host cannot receive the delete callbacks.
        if (!(getActivity() instanceof OnDeleteListener)) {
            throw new RuntimeException("Activity must implements OnDeleteFinishListener interface");
        }
        this.onDeleteFinishListener = (OnDeleteListener) getActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initAfterOnCreate() {
        mHelper = new PlatformCarSourceRecordWithOutLoginHelper();
        mModels = new ArrayList<>();

        mAdapter = getBaseAdapter();
        mAdapter.setOnItemClickListener(this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemHorizontalDecoration(SizeUtils.dp2px(10)));
        mRecyclerView.setLoadingListener(this);

        //初始化多删的状态
        PlatformCarResouceRecordActivity parentActivity = (PlatformCarResouceRecordActivity) getActivity();
        mAdapter.setMultipleCheckMode(parentActivity.isMultiDeleteMode());

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.isShowRefreshAndLoadAnim(true, true);
        mAdapter.setOnItemCheckedChangeListener(this);

        boolean isLoginLocation = mHelper.isLoginLocation(getActivity(), getAccountHelper());
        // Pull and load-more work only for a logged-in location and only outside multi-delete
        // mode, so swiping cannot reload rows while items are checked.
        mRecyclerView.setPullRefreshEnabled(isLoginLocation && !parentActivity.isMultiDeleteMode());
        mRecyclerView.setLoadingMoreEnabled(isLoginLocation && !parentActivity.isMultiDeleteMode());

        // The first load is the only request that passes true for isShowLoading.
        onFirstRefresh();
        //设置空界面的事件监听器
        mErrorView.setOnErrorListener(new ErrorView.OnErrorListener() {
            @Override
            public void onError() {
                onFirstRefresh();
            }
        });
    }

    //加载模式：0 初次加载，1 下拉刷新，2 加载更多
    private void onFirstRefresh() {
        mRefreshFlag = 0;
        mPageNo = 1;
        requestApi(mRefreshFlag, mPageNo, true);
    }

    public abstract BaseMultiCheckAdapter<M> getBaseAdapter();

    @Override
    public void onRefresh() {
        mRefreshFlag = 1;
        mPageNo = 1;
        // The host's selected count drops to 0 here, ahead of the response, because a successful
        // refresh clears every checked id.
        if (getUserVisibleHint() && onDeleteFinishListener != null) {
            int totalLen = mModels == null ? 0 : mModels.size();
            onDeleteFinishListener.updateDeleteStatus(totalLen, 0);
        }
        requestApi(mRefreshFlag, mPageNo, false);
    }


    @Override
    public void onLoadMore() {
        mRefreshFlag = 2;
        // mPageNo is not changed here; it already points past the last non-empty page.
        requestApi(mRefreshFlag, mPageNo, false);
    }

    protected abstract void requestApi(int mRefreshFlag, int mPageNo, boolean isShowLoading);

    public void setMultiDeleteMode(boolean isMultiDeleteMode) {
        mAdapter.setMultipleCheckMode(isMultiDeleteMode);
    }

    /**
     * The redraw runs only when something is checked.
     */
    public void clearMultiStates() {
        List<Integer> mutiList = mAdapter.getCheckStatePostions();
        if (mutiList != null && mutiList.size() > 0) {
            mAdapter.clearCheckedIds();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The models are collected before removeAllChecked, because the checked positions are needed
     * to find them; requestDelete runs only when at least one row was checked.
     */
    public void finishMultiDeleteMode() {
        List<Integer> mutiList = mAdapter.getCheckStatePostions();
        if (mutiList != null && mutiList.size() > 0) {
            List<M> nowModels = new ArrayList<>();
            for (Integer pos : mutiList) {
                nowModels.add(mModels.get(mAdapter.viewPosition2DataPosition(pos)));
            }
            mAdapter.removeAllChecked();
            //如果有选中才发请求
            if (nowModels.size() > 0) {
                requestDelete(nowModels);
            }
            mAdapter.setMultipleCheckMode(false);
        }
        ToastUtil.show(getActivity(), "删除成功");
    }

    protected abstract void requestDelete(List<M> nowModels);

    /**
     * Matches are gathered first and removed afterwards, so mModels is not changed while it is
     * being iterated; deleteFinish is called even when nothing matched.
     */
    protected void removeSuccessfully(List<M> nowModels) {
        List<M> willDeleteModels = new ArrayList<>();
        for (M model : nowModels) {
            for (M mModel : mModels) {
                if (isEquals(model, mModel)) {
                    willDeleteModels.add(mModel);
                }
            }
        }
        if (willDeleteModels.size() > 0) {
            for (M willDeleteModel : willDeleteModels) {
                mModels.remove(willDeleteModel);
            }
            mAdapter.notifyDataSetChanged();
        }
        onDeleteFinishListener.deleteFinish();
    }


    protected abstract boolean isEquals(M nowModel, M mModel);

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onSuccess(Number integer, BaseListResponse.BaseListBean<M> response) {
        // The Number argument is the load mode. For example, mode 2 with an empty page and 30 rows
        // already loaded goes to onFailure with the no-more-data text, while mode 0 with an empty
        // page shows the no-data view.
        List<M> models = response.list;
        // Stops the refresh or load-more animation before the data changes; mode 0 has no
        // animation to stop.
        resetRefreshState(integer.intValue());
        if (mAdapter != null) {
            if (integer.intValue() == 1 || integer.intValue() == 0) {
                mModels.clear();
                mAdapter.clearCheckedIds();
            }
            if (models != null && models.size() > 0) {
                mModels.addAll(models);
                mPageNo++;
            } else {
                if (mModels.size() == 0) {
                    mErrorView.setNoData();
                    mRecyclerView.setEmptyView(mErrorView);
                } else {
                    onFailure(integer, getString(R.string.no_more_data));
                }
            }
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onFailure(Number integer, String msg) {
        resetRefreshState(integer.intValue());
        if (mAdapter != null) {
            // Only a failed first load clears the rows, so a failed refresh or load-more keeps the
            // earlier data on screen.
            if (integer.intValue() == 0) {
                mModels.clear();
                mAdapter.notifyDataSetChanged();
            }
        }
        // The error view replaces an empty list; with rows present, the message goes to the base
        // fragment's showError.
        if (mModels.size() == 0) {
            mErrorView.setErrorText(msg);
            mRecyclerView.setEmptyView(mErrorView);
        } else {
            super.showError(msg);
        }
    }

    protected void resetRefreshState(int integer) {
        if (integer == 1) {
            mRecyclerView.refreshComplete();
        } else if (integer == 2) {
            mRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {
        // When the fragment is not added, the long press is consumed without opening a dialog.
        if (!isAdded()) {
            return true;
        } else {
            ShowMsgDialog.showAlert2Btn(getActivity(), true, "提示", "确认删除吗?", "取消", "删除", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The pressed position indexes mModels directly, and the single row goes
                    // through the same requestDelete path as a multi-delete.
                    M model = mModels.get(position);
                    List<M> nowModels = new ArrayList<>();
                    nowModels.add(model);
                    requestDelete(nowModels);
                }
            });

            return true;
        }

    }
}
