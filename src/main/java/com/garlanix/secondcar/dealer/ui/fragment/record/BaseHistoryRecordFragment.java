/*
 * Shows a paged list of records inside a BaseHistoryRecordActivity and supports pull-to-refresh,
 * load-more, and deletion by long press or by multi-select. A refresh flag (0 = first load, 1 =
 * pull, 2 = load more) is passed to the subclass's requestApi, and the same flag comes back
 * through onSuccess or onFailure. There it decides whether the list is replaced or appended, and
 * which loading indicator is stopped. The model list comes from the host activity and is changed
 * in place, so every change is followed by notifyDataSetChanged. The host activity drives
 * multi-delete mode, the operation bar and the delete button. Subclasses supply the adapter,
 * record equality, the request, item clicks and the delete call.
 */
package com.garlanix.secondcar.dealer.ui.fragment.record;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.utils.SizeUtils;
import com.google.common.base.Preconditions;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.base.BasePayActivity;
import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.callback.OnMultiCheckListner;
import com.garlanix.secondcar.dealer.dialog.ShowMsgDialog;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.ui.activity.record.BaseHistoryRecordActivity;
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

public abstract class BaseHistoryRecordFragment<M, V extends IBaseView,
        T extends BasePresenter<V>>
        extends BaseMVPFragment<V, T>
        implements OnMultiCheckListner<M>, XRecyclerView.LoadingListener,
        MultiItemTypeAdapter.OnItemClickListener,
        ICommonView<Number, BaseListResponse.BaseListBean<M>>,
        ErrorView.OnErrorListener,
        BaseMultiCheckAdapter.OnItemCheckedChangeListener {
    /**
     * Key for the mode int, used both in the fragment arguments and in the saved instance state.
     */
    protected static final String KEY_FLAG_MODE = "key_flag_mode";
    /**
     * Assigned by the generated view binding and set back to null when it unbinds.
     */
    XRecyclerView mRecyclerView;
    ErrorView mErrorView;

    /**
     * Taken from the host activity in initAfterOnCreate. It is cleared by flag 0 and flag 1
     * results and appended to on every non-empty page.
     */
    protected List<M> mModels;
    BaseHistoryRecordAdapter mAdapter;
    /**
     * The flag of the most recent request: 0, 1 or 2.
     */
    int mRefreshFlag;
    /**
     * The next page to request. It is reset to 1 by a first load or pull refresh and advanced
     * after each non-empty page; for example, a first load of 10 rows leaves 2, so load more asks
     * for page 2.
     */
    int mPageNo;
    /**
     * The mode read from the arguments or saved state. Subclasses read it through getFlagMode as a
     * request filter.
     */
    int mFlagMode;

    public int getPageNo() {
        return mPageNo;
    }

    public int getFlagMode() {
        return mFlagMode;
    }

    /**
     * Set in initAfterOnCreate when this fragment is the host's current one, so the first load
     * runs once in onResume instead of during setup.
     */
    protected boolean mIsNeedRefresh = false;

    public int getRefreshFlag() {
        return mRefreshFlag;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before loading, so later resumes do not reload again.
        if (mIsNeedRefresh) {
            mIsNeedRefresh = false;
            onFirstRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On a fresh creation the arguments must exist, and checkNotNull throws if they don't;
        // after recreation the saved value is used instead. Both cases run before super.onCreate.
        if (savedInstanceState == null) {
            Bundle bundle = getArguments();
            Preconditions.checkNotNull(bundle, "参数错误!");
            mFlagMode = bundle.getInt(KEY_FLAG_MODE);
        } else {
            mFlagMode = savedInstanceState.getInt(KEY_FLAG_MODE);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recyclerview;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved so that the recreation branch in onCreate can restore the mode without the
        // arguments.
        outState.putInt(KEY_FLAG_MODE, mFlagMode);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initAfterOnCreate() {
        mErrorView.setOnErrorListener(this);
        // Assumes the host is a BaseHistoryRecordActivity; any other host throws
        // ClassCastException here and in the later casts.
        mModels = ((BaseHistoryRecordActivity) getActivity()).getModels(this);
        updateOperationVisibility();
        mAdapter = getBaseHistoryRecordAdapter();
        // This plain listener is replaced below when operations are enabled. Only this one checks
        // isAdded before a short click.
        mAdapter.setOnItemClickListener(this);
        if (((BaseHistoryRecordActivity) getActivity()).operationEnable()) {
            // The replacement listener sends short clicks to onBaseItemClick and adds a delete
            // confirmation on long press.
            mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    onBaseItemClick(view, holder, position);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returns true so that the long press is consumed even when the fragment is
                    // detached.
                    if (!isAdded()) {
                        return true;
                    }
                    ShowMsgDialog.showAlert2Btn(getActivity(), true, "提示", "确定删除吗?",
                            "取消", "删除",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Uses the clicked position directly as an index into mModels,
                                    // unlike multi-delete, which converts view positions first.
                                    M model = mModels.get(position);
                                    List<M> newList = new ArrayList<>();
                                    newList.add(model);
                                    requestDelete(newList);

                                }
                            });
                    return true;
                }
            });
        }
        mAdapter.setStatusClickListener(this);
        mAdapter.setOnItemCheckedChangeListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemHorizontalDecoration(SizeUtils.dp2px(7f)));
        mRecyclerView.setLoadingListener(this);
        BaseHistoryRecordActivity baseHistoryRecordActivity = (BaseHistoryRecordActivity) getActivity();
        // Both gestures are off while multi-delete is active, so the list is not reloaded under
        // the current selection.
        mRecyclerView.setPullRefreshEnabled(!baseHistoryRecordActivity.isMultiDeleteMode());
        mRecyclerView.setLoadingMoreEnabled(!baseHistoryRecordActivity.isMultiDeleteMode());
        mRecyclerView.isShowRefreshAndLoadAnim(true, true);
        mAdapter.setMultipleCheckMode(baseHistoryRecordActivity.isMultiDeleteMode());
        mRecyclerView.setAdapter(mAdapter);
        // Only the fragment the host reports as current schedules a load for its next onResume.
        if (baseHistoryRecordActivity.isCurrentFragment(this)) {
            mIsNeedRefresh = true;
        }
    }

    /**
     * Entered and left at the host's request; the check mode and the two gestures always flip
     * together.
     */
    public void onStartMultiDeleteMode() {
        mAdapter.setMultipleCheckMode(true);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
    }

    public void onCancelMultiDeleteMode() {
        mAdapter.setMultipleCheckMode(false);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
    }

    /**
     * Redraws only when at least one row is checked.
     */
    public void onClearMultiStates() {
        List<Integer> integerList = mAdapter.getCheckStatePostions();
        if (integerList != null && integerList.size() > 0) {
            mAdapter.clearCheckedIds();
            mAdapter.notifyDataSetChanged();
        }
    }

    public void onFinishMultiDeleteMode() {
        // The adapter stores view positions. Each one is mapped to a data position before it
        // indexes mModels.
        List<Integer> checkIds = mAdapter.getCheckStatePostions();
        if (checkIds != null && checkIds.size() > 0) {
            List<M> deleteList = new ArrayList<>();
            for (Integer viewPosition : checkIds) {
                int dataPosition = mAdapter.viewPosition2DataPosition(viewPosition);
                M model = mModels.get(dataPosition);
                deleteList.add(model);
            }
            if (deleteList.size() > 0) {
                requestDelete(deleteList);
            }
        }
    }

    /**
     * Removes the local records that match removeList by isEquals rather than by reference.
     * Matches are collected first, so mModels is not changed while it is being iterated; an entry
     * that matches twice is removed twice through List.remove. A reload from page 1 follows only
     * when something matched.
     */
    public void onRemove(List<M> removeList) {
        List<M> delete_can = new ArrayList<>();
        for (M out : removeList) {
            for (M in : mModels) {
                if (isEquals(out, in)) {
                    delete_can.add(in);
                }
            }
        }
        if (delete_can.size() > 0) {
            for (M model : delete_can) {
                mModels.remove(model);
            }
            mAdapter.notifyDataSetChanged();
        }
        updateOperationVisibility();
        if (delete_can.size() > 0) {
            onFirstRefresh();
        }
    }

    /**
     * Only the current fragment sets the host's operation bar: visible when it has rows, gone when
     * it has none.
     */
    private void updateOperationVisibility() {
        if (((BaseHistoryRecordActivity) getActivity()).isCurrentFragment(this)) {
            if (mModels.size() > 0) {
                ((BaseHistoryRecordActivity) getActivity()).setOperationVisibility(View.VISIBLE);
            } else {
                ((BaseHistoryRecordActivity) getActivity()).setOperationVisibility(View.GONE);
            }
        }
    }

    // Refresh flags: 0 = first load, 1 = pull to refresh, 2 = load more
    @Override
    public void onRefresh() {
        // Clearing the no-more state lets load-more work again after an earlier end-of-list.
        mRefreshFlag = 1;
        mPageNo = 1;
        mRecyclerView.setNoMore(false);
        requestApi(mRefreshFlag, false);
    }

    public void onFirstRefresh() {
        // Shows the progress bar, and unlike onRefresh it leaves the no-more state as it was.
        mRefreshFlag = 0;
        mPageNo = 1;
        requestApi(mRefreshFlag, true);
    }

    @Override
    public void onLoadMore() {
        // Keeps mPageNo, which onSuccess already advanced past the last page that returned rows.
        mRefreshFlag = 2;
        requestApi(mRefreshFlag, false);
    }

    /**
     * Subclasses decide when two records are the same one; onRemove uses this to match records
     * across lists.
     */
    protected abstract boolean isEquals(M out, M in);

    /**
     * Subclasses must send a request and report its result through onSuccess or onFailure with the
     * same flag.
     */
    protected abstract void requestApi(int refreshFlag, boolean showProgressBar);

    @Override
    public void onSuccess(Number flag, BaseListResponse.BaseListBean<M> response) {
        final List<M> list = response.list;
        // The indicator is stopped first, even when the adapter is not yet built.
        resetRefreshState(flag.intValue());
        // The adapter is null until initAfterOnCreate has run.
        if (mAdapter != null) {
            if (flag.intValue() == 1 || flag.intValue() == 0) {
                mModels.clear();
                mAdapter.notifyDataSetChanged();
                clearCheckedIds();
            }
            if ((list != null) && (list.size() > 0)) {
                mModels.addAll(list);
                mPageNo += 1;
                mAdapter.notifyDataSetChanged();
            } else {
                if (mModels.size() == 0) {
                    mErrorView.setNoData();
                    // A null message keeps the no-data text, because showEmpty only replaces the
                    // text when the message is non-null.
                    onFailure(flag, null);
                } else {
                    mRecyclerView.setNoMore(true);
                }
            }
        }
        updateOperationVisibility();
    }

    /**
     * Also disables the host's delete button, since no rows stay checked.
     */
    private void clearCheckedIds() {
        mAdapter.clearCheckedIds();
        updateDeleteBtnEnable(false);
    }

    private void updateDeleteBtnEnable(boolean enable) {
        ((BaseHistoryRecordActivity) getActivity()).updateDeleteBtnEnable(enable);
    }

    @Override
    public void onFailure(Number number, String message) {
        resetRefreshState(number.intValue());
        if (mAdapter != null && number.intValue() == 0) {
            mModels.clear();
            clearCheckedIds();
        }
        if (mModels.size() == 0) {
            showEmpty(message);
        } else {
            super.showError(message);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        updateOperationVisibility();
    }

    private void showEmpty(String message) {
        if (mModels.size() == 0) {
            if (message != null) {
                mErrorView.setErrorText(message);
            }
            // The error view is attached as the empty view only once.
            if (mRecyclerView.getEmptyView() == null) {
                mRecyclerView.setEmptyView(mErrorView);
            }
        }
    }

    /**
     * Flag 0 has no pull or load-more indicator to stop, because a first load uses the progress
     * bar.
     */
    protected void resetRefreshState(int flag) {
        if (flag == 1) {
            mRecyclerView.refreshComplete();
        } else if (flag == 2) {
            mRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (!isAdded()) {
            return;
        }
        onBaseItemClick(view, holder, position);
    }

    protected abstract void onBaseItemClick(View view, RecyclerView.ViewHolder holder, int position);

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Does not consume long presses; long-press delete exists only through the replacement
        // listener in initAfterOnCreate.
        return false;
    }

    private void requestDelete(List<M> list) {
        onDelete(list);
    }

    protected abstract void onDelete(List<M> list);

    /**
     * Builds the callback for a delete request over the given records. On success it removes them
     * by reference, tells the host through onRemove and onRemoveSuccess, leaves multi-delete mode,
     * updates the operation bar and reloads from page 1. The isAdded check stops it from using a
     * missing activity after the fragment is detached.
     */
    protected ICommonView<Number, Boolean> getDeleteICommonView(final List<M> removes) {
        return new ACommonView<Number, Boolean>(this) {
            @Override
            public void onSuccess(Number flag, Boolean result) {
                if (!BaseHistoryRecordFragment.this.isAdded()) {
                    return;
                }
                ToastUtil.show(BaseHistoryRecordFragment.this.getActivity(), "删除成功");
                for (M remove : removes) {
                    mModels.remove(remove);
                }
                mAdapter.notifyDataSetChanged();
                ((BaseHistoryRecordActivity) BaseHistoryRecordFragment.this.getActivity()).onRemove(removes);
                onCancelMultiDeleteMode();
                // The host receives a new raw-typed list holding the same records.
                List removeList = new ArrayList<>();
                removeList.addAll(removes);
                ((BaseHistoryRecordActivity) BaseHistoryRecordFragment.this.getActivity()).onRemoveSuccess(removeList);
                //update btn visibility
                updateOperationVisibility();
                onFirstRefresh();
            }

            @Override
            public void onFailure(Number number, String message) {
                // On failure nothing is removed and multi-delete mode stays on.
                showError(message);
            }
        };
    }

    @Override
    public void onError() {
        // Retrying from the error view reloads from page 1 with the progress bar.
        onFirstRefresh();
    }

    public abstract void onPaySuccessfully(OrderStatusBean orderStatusBean);

    public BasePayActivity getBasePayActivity() {
        // Assumes the host also extends BasePayActivity.
        return (BasePayActivity) getActivity();
    }

    @Override
    public void onCheckedChanged(ViewGroup vg, int position, boolean isChecked) {
        // Turns the host's delete button on while at least one row is checked and off when none
        // are.
        List<Integer> postions = mAdapter.getCheckStatePostions();
        if (postions != null && postions.size() > 0) {
            updateDeleteBtnEnable(true);
        } else {
            updateDeleteBtnEnable(false);
        }
    }

    protected abstract BaseHistoryRecordAdapter getBaseHistoryRecordAdapter();
}
