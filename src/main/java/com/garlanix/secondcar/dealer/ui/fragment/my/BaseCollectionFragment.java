/*
 * Shows a paged, pull-to-refresh list of collected items that can be deleted one at a time or
 * several at once. Subclasses supply the item type, adapter, load request, delete request and
 * equality test. initAfterOnCreate builds the list, adapter and recycler view, then starts the
 * first load. Each requestApi call ends in onSuccess or onFailure, which merge the page into
 * mModels, stop the refresh or load-more animation and show the empty or error view. Deletes go
 * through requestDelete from a long press or finishMultiDeleteMode, and removeSuccessfully drops
 * the matching items and reloads from page one. The host activity must implement OnDeleteListener
 * and be a MyCollectionActivity, and it gets item and checked counts whenever this fragment is
 * visible.
 */
package com.garlanix.secondcar.dealer.ui.fragment.my;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.utils.SizeUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.dialog.ShowMsgDialog;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.ui.activity.my.MyCollectionActivity;
import com.garlanix.secondcar.dealer.ui.adapter.BaseMultiCheckAdapter;
import com.garlanix.secondcar.dealer.view.IMyCollectionView;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.garlanix.secondcar.dealer.widget.SpaceItemHorizontalDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * M is the item type shown and deleted; V and T are the view and presenter types passed on to
 * BaseMVPFragment.
 */
public abstract class BaseCollectionFragment<M, V extends IBaseView, T extends BasePresenter<V>>
        extends BaseMVPFragment<V, T>
        implements XRecyclerView.LoadingListener,
        IMyCollectionView<M, Number, BaseListResponse.BaseListBean<M>>,
        MultiItemTypeAdapter.OnItemClickListener,
        BaseMultiCheckAdapter.OnItemCheckedChangeListener {
    // bound by BaseCollectionFragment_ViewBinding
    XRecyclerView mRecyclerView;
    ErrorView mErrorView;
    BaseMultiCheckAdapter<M> mAdapter;

    /**
     * Backing data for the adapter; it is created in initAfterOnCreate before getBaseAdapter runs,
     * because the subclasses pass it to their adapter constructors.
     */
    protected List<M> mModels;
    /**
     * Next page to request. First load and pull refresh reset it to 1, and only a page with at
     * least one item advances it, so after page 1 returns items a load more asks for page 2.
     */
    protected int mPageNo;
    /**
     * Kind of load in progress: 0 is the first load or an error-view retry, 1 is pull refresh and
     * 2 is load more; onSuccess, onFailure and resetRefreshState branch on these same values.
     */
    protected int mRefreshFlag;

    public abstract BaseMultiCheckAdapter<M> getBaseAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_collection;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach so that every later call on onDeleteListener has a target.
        if (!(getActivity() instanceof OnDeleteListener)) {
            throw new RuntimeException("Activity must implements OnDeleteListener interface");
        }
        onDeleteListener = (OnDeleteListener) getActivity();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the visible fragment reports counts, so showing this tab updates the host's delete
        // controls with this list's numbers.
        if (isVisibleToUser) {
            updateDeleteStatus();
        }
    }

    private OnDeleteListener onDeleteListener;

    @Override
    protected void initAfterOnCreate() {
        // Must come before getBaseAdapter, or subclasses would hand a null list to their adapters.
        mModels = new ArrayList<>();
        mAdapter = getBaseAdapter();
        mAdapter.setOnItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        SpaceItemHorizontalDecoration spaceItemDecoration = new SpaceItemHorizontalDecoration(SizeUtils.dp2px(10));
        mRecyclerView.addItemDecoration(spaceItemDecoration);
        mRecyclerView.setLoadingListener(this);
        // The host must be a MyCollectionActivity; its current multi-delete mode decides whether
        // the refresh gestures are on and whether rows start checkable, the same way
        // setMultiDeleteMode does.
        MyCollectionActivity myCollectionActivity = (MyCollectionActivity) getActivity();
        mRecyclerView.setPullRefreshEnabled(!myCollectionActivity.isMultiDeleteMode());
        mRecyclerView.setLoadingMoreEnabled(!myCollectionActivity.isMultiDeleteMode());
        mAdapter.setMultipleCheckMode(myCollectionActivity.isMultiDeleteMode());
        mRecyclerView.isShowRefreshAndLoadAnim(true, true);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemCheckedChangeListener(this);
        onFirstRefresh();
        // The error view's retry repeats the first load from page 1.
        mErrorView.setOnErrorListener(new ErrorView.OnErrorListener() {
            @Override
            public void onError() {
                onFirstRefresh();
            }
        });
    }

    /**
     * Loads page 1 with flag 0; on success this clears the list and checked ids, and unlike flag 1
     * it stops no refresh animation.
     */
    private void onFirstRefresh() {
        mRefreshFlag = 0;
        mPageNo = 1;
        requestApi(mRefreshFlag);
    }

    @Override
    public void onRefresh() {
        //刷新
        mRefreshFlag = 1;
        mPageNo = 1;
        requestApi(mRefreshFlag);
    }

    @Override
    public void onLoadMore() {
        // mPageNo is left as is, because onSuccess already moved it past the last non-empty page.
        mRefreshFlag = 2;
        requestApi(mRefreshFlag);
    }


    protected abstract void requestApi(int refreshFlag);

    /**
     * 删除list，匹配数据
     */
    protected abstract boolean isEquals(M m1, M m2);

    protected abstract void requestDelete(List<M> deleteList);


    /**
     * Entering multi-delete mode turns on row checkboxes and turns off both pull refresh and load
     * more; leaving it does the reverse.
     */
    public void setMultiDeleteMode(boolean isMultiDelete) {
        mRecyclerView.setPullRefreshEnabled(!isMultiDelete);
        mRecyclerView.setLoadingMoreEnabled(!isMultiDelete);
        mAdapter.setMultipleCheckMode(isMultiDelete);
    }

    public int getDataSize() {
        return mModels == null ? 0 : mModels.size();
    }

    /**
     * Converts each checked view position to a data position through the adapter before reading
     * mModels, clears the checks, sends one delete request for all of them and leaves multi-delete
     * mode. With nothing checked it returns without leaving the mode.
     */
    public void finishMultiDeleteMode() {
        List<Integer> checkStatePostions = mAdapter.getCheckStatePostions();
        if (checkStatePostions != null && checkStatePostions.size() > 0) {//选中条目
            List<M> deleteList = new ArrayList<>();
            for (Integer viewPosition : checkStatePostions) {
                int dataPosition = mAdapter.viewPosition2DataPosition(viewPosition);
                deleteList.add(mModels.get(dataPosition));
            }
            mAdapter.removeAllChecked();
            if (deleteList.size() > 0) {//选中的删除
                requestDelete(deleteList);
            }
            setMultiDeleteMode(false);
        }
    }

    /**
     * Runs once a delete is confirmed. It removes every item in mModels that isEquals matches
     * against any deleted item, so deleting one item whose id appears twice removes both. It then
     * tells the host the delete is finished, reports the new counts and reloads from page 1.
     */
    protected void removeSuccessfully(List<M> deleteList) {
        List<M> deleteM = new ArrayList<>();
        for (M deleteFav : deleteList) {
            for (M model : mModels) {
                if (isEquals(deleteFav, model)) {
                    deleteM.add(model);
                }
            }
        }
        // Matches are gathered first because removing from mModels while looping over it would
        // throw ConcurrentModificationException.
        if (deleteM.size() > 0) {
            for (M m :
                    deleteM) {
                mModels.remove(m);
            }
            mAdapter.notifyDataSetChanged();
        }
        onDeleteListener.deleteFinish();
        updateDeleteStatus();
        onFirstRefresh();
    }

    @Override
    public void onSuccess(Number result, BaseListResponse.BaseListBean<M> data) {
        List<M> models = data.list;
        // Flags 0 and 1 replace the list, and 2 appends to it. The animation is stopped before the
        // adapter check, so it ends even when no adapter is set.
        resetRefreshState(result.intValue());
        if (mAdapter == null) {
            return;
        }
        if (result.intValue() == 1 || result.intValue() == 0) {
            mModels.clear();
            //每次下拉刷新清空所有选中
            mAdapter.clearCheckedIds();
        }
        // A non-empty page is appended and advances mPageNo. An empty page shows the no-data view
        // if the list is now empty, and otherwise marks that there are no more pages.
        if (models != null && models.size() > 0) {
            mModels.addAll(models);
            mPageNo++;
        } else {
            //没有数据
            updateDeleteStatus();
            if (mModels.size() == 0) {
                mErrorView.setNoData();
                mRecyclerView.setEmptyView(this.mErrorView);
            } else {
                mRecyclerView.setNoMore(true);
            }
        }
        mAdapter.notifyDataSetChanged();
        updateDeleteStatus();
    }

    @Override
    public void onFailure(Number result, String msg) {
        resetRefreshState(result.intValue());
        if (mAdapter != null) {
            // Only a failed first load clears the shown items; a failed pull refresh or load more
            // keeps them.
            if (result.intValue() == 0) {
                mModels.clear();
                //每次下拉刷新清空所有选中
                mAdapter.clearCheckedIds();
                mAdapter.notifyDataSetChanged();
            }
        }
        updateDeleteStatus();
        // With an empty list the message goes into the error view, whose retry reloads; otherwise
        // the base fragment's showError displays it over the list.
        if (mModels.size() == 0) {
            mErrorView.setErrorText(msg);
            mRecyclerView.setEmptyView(mErrorView);
        } else {
            super.showError(msg);
        }
    }

    /**
     * 更新删除状态
     */
    private void updateDeleteStatus() {
        // Hidden fragments stay silent, and so do calls made before attach, when no listener is
        // set.
        if (!getUserVisibleHint() || onDeleteListener == null) {
            return;
        }
        List<Integer> checkStatePostions = mAdapter.getCheckStatePostions();
        int dataSize = mModels == null ? 0 : mModels.size();
        int checkSize = checkStatePostions == null ? 0 : checkStatePostions.size();
        onDeleteListener.updateDeleteStatus(dataSize, checkSize);
    }

    protected void resetRefreshState(int result) {
        // Flag 0 stops neither animation.
        if (result == 1) {
            mRecyclerView.refreshComplete();
        } else if (result == 2) {
            mRecyclerView.loadMoreComplete();
        }
    }

    /**
     * 长按删除
     */
    @Override
    public boolean onItemLongClick(View parent, RecyclerView.ViewHolder holder, final int position) {
        // Returns true even when detached, so the long press is consumed without opening a dialog.
        if (!isAdded()) {
            return true;
        }
        ShowMsgDialog.showAlert2Btn(getActivity(), true, "提示", "确认删除吗?", "取消", "删除",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The confirm button deletes only the pressed item; the list changes in
                        // removeSuccessfully once the delete is reported successful.
                        dialog.dismiss();
                        M model = mModels.get(position);
                        List<M> deleteList = new ArrayList<>();
                        deleteList.add(model);
                        requestDelete(deleteList);
                    }
                });
        return true;
    }

    @Override
    public void onCheckedChanged(ViewGroup parent, int position, boolean isChecked) {
        updateDeleteStatus();
    }

    /**
     * Implemented by the host activity: updateDeleteStatus gets the loaded and checked counts, and
     * deleteFinish is called after a successful delete.
     */
    public interface OnDeleteListener {
        public void updateDeleteStatus(int dataSize, int checkSize);

        public void deleteFinish();
    }
}
