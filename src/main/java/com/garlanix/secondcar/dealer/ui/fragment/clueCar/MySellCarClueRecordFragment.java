/*
 * Shows a paged, pull-to-refresh list of clue records inside ClueRecordActivity and lets the user
 * delete records, call a clue's phone number and submit a validity remark. HistoryRecordPresenter
 * fetches pages with an action code (PAGE_LIST or LOAD_MORE), and onSuccess either replaces or
 * extends the shared datas list before the adapter is notified. pageIndex, type and datas are
 * shared state: getParams reads pageIndex and type at call time, so callers reset them before
 * requesting. Deletes go through DeleteHistoryRecordPresenter and end with a refresh. Validity
 * remarks go through ClueRecordPresenter and then patch the matching row in place.
 */
package com.garlanix.secondcar.dealer.ui.fragment.clueCar;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseFragment;
import com.garlanix.secondcar.dealer.bean.ClueRecordBean;
import com.garlanix.secondcar.dealer.callback.OnMultiCheckListner;
import com.garlanix.secondcar.dealer.dialog.ShowMsgDialog;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.presenter.ClueRecordPresenter;
import com.garlanix.secondcar.dealer.presenter.DeleteHistoryRecordPresenter;
import com.garlanix.secondcar.dealer.presenter.HistoryRecordPresenter;
import com.garlanix.secondcar.dealer.tools.ShowDialogTool;
import com.garlanix.secondcar.dealer.ui.activity.clue.ClueRecordActivity;
import com.garlanix.secondcar.dealer.ui.adapter.BaseMultiCheckAdapter;
import com.garlanix.secondcar.dealer.ui.adapter.ClueRecordAdapter;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.ACommonView;
import com.garlanix.secondcar.dealer.view.ICommonView;
import com.garlanix.secondcar.dealer.widget.CarClueFeedDialogView;
import com.garlanix.secondcar.dealer.widget.DividerItemDecorationXRecycleView;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

public class MySellCarClueRecordFragment extends BaseFragment implements ICommonView<Number, BaseListResponse.BaseListBean<ClueRecordBean>>,
        XRecyclerView.LoadingListener,
        MultiItemTypeAdapter.OnItemClickListener, ErrorView.OnErrorListener, BaseMultiCheckAdapter.OnItemCheckedChangeListener, OnMultiCheckListner, ClueRecordAdapter.ClueRecordAdapterListener,
        ClueRecordActivity.OnChekedListener {
    /**
     * Page size sent with every list request; also the step that pageIndex advances by, one page
     * at a time.
     */
    private final int pageSize = 10;
    /**
     * Action codes passed to the presenter and handed back in onSuccess/onFailure, telling a full
     * reload apart from an appended page.
     */
    private static final int PAGE_LIST = 0;
    private static final int LOAD_MORE = 1;
    /**
     * Set when a dial intent is started so the next onResume knows the user is returning from a
     * call; cleared there so the remark prompt appears once per call.
     */
    boolean isFromCallPhone;
    ClueRecordBean clueItem;
    HistoryRecordPresenter mPresenter;
    @BindView(R.id.xrecyclerview)
    XRecyclerView mXRecyclerview;
    @BindView(R.id.err_layout)
    ErrorView errLayout;
    private ClueRecordAdapter mSellCarAdapter;
    /**
     * Clue category sent as the "type" parameter; set from the arguments bundle and switched by
     * onChecked to "2" for tab 0 and "1" otherwise.
     */
    private String type;
    /**
     * Next page to request, 1-based; reset to 1 before a full reload and advanced after each
     * successful page.
     */
    private int pageIndex = 1;

    public MySellCarClueRecordFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the type in the arguments bundle so it is restored with the fragment and read back in
     * initAfterOnCreate.
     */
    public static MySellCarClueRecordFragment getInstance(String type) {
        MySellCarClueRecordFragment fragment = new MySellCarClueRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Inflate the layout for this fragment
        return R.layout.fragment_sell_car_clue_record;
    }

    /**
     * Reads the type, wires the list and creates the presenter; the first load happens here only
     * when type is "2", otherwise the list stays empty until onChecked triggers a load.
     */
    @Override
    protected void initAfterOnCreate() {
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        initRecyclorView();
        mPresenter = new HistoryRecordPresenter(this);
        if ("2".equals(type)) {
            mPresenter.getBuyCarClueRecordList(PAGE_LIST, getParams(), true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFromCallPhone) {
            isFromCallPhone = false;
            // The remark dialog is offered only for a clue whose isValid is still 0, shown after
            // an 800 ms delay through a Handler.
            if (clueItem != null && clueItem.getIsValid() == 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        remarkDialog(clueItem);
                    }
                }, 800);
            }
        }
    }

    /**
     * Configures the list, sets refresh/load-more indicators and registers this fragment as the
     * listener for paging, item clicks, error retries, adapter callbacks and check changes.
     */
    private void initRecyclorView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mXRecyclerview.setLayoutManager(manager);
        mXRecyclerview.addItemDecoration(new DividerItemDecorationXRecycleView(getActivity(), DividerItemDecorationXRecycleView.VERTICAL_LIST));
        // The adapter is built over the datas list, which onSuccess later clears and fills before
        // calling notifyDataSetChanged.
        mSellCarAdapter = new ClueRecordAdapter(getActivity(), R.layout.item_clue_record, datas);
        mXRecyclerview.setAdapter(mSellCarAdapter);

        mXRecyclerview.setRefreshProgressStyle(ProgressStyle.SysProgress);
        mXRecyclerview.setLoadingMoreProgressStyle(ProgressStyle.SysProgress);
        mXRecyclerview.isShowRefreshAndLoadAnim(true, true);
        mXRecyclerview.setPullRefreshEnabled(true);
        mXRecyclerview.setLoadingMoreEnabled(true);
        mXRecyclerview.setLoadingListener(this);

        mSellCarAdapter.setOnItemClickListener(this);
        errLayout.setOnErrorListener(this);
        mSellCarAdapter.setClueRecordAdapterListener(this);
        mSellCarAdapter.setOnItemCheckedChangeListener(this);
    }

    /**
     * Builds request parameters from the current pageIndex and type, so these must be updated
     * before the call that uses them.
     */
    private Map<String, String> getParams() {
        return RequestParameterBuilder.builder()
                .putParameter("pageIndex", pageIndex + "")
                .putParameter("pageSize", pageSize + "")
                .putParameter("type", type)
                .build();
    }

    private List<ClueRecordBean> datas = new ArrayList<>();

    /**
     * stopLoading runs before pageIndex is advanced, so a full reload still sees pageIndex 1 and
     * ends the refresh indicator rather than load-more.
     */
    @Override
    public void onSuccess(Number action, BaseListResponse.BaseListBean<ClueRecordBean> clueRecordBean) {
        stopLoading();
        // A full reload empties the list and clears checked rows, then either shows the no-data
        // view with paging disabled or fills the list and scrolls to the top.
        if (action.intValue() == PAGE_LIST) {
            datas.clear();
            mSellCarAdapter.clearCheckedIds();
            ((ClueRecordActivity) getActivity()).isDeleteEnable(false);
            if (clueRecordBean.list == null || clueRecordBean.list.size() == 0) {
                mXRecyclerview.setPullRefreshEnabled(false);
                mXRecyclerview.setLoadingMoreEnabled(false);
                ((ClueRecordActivity) getActivity()).isShowDelete(false);
                errLayout.setNoData();
                errLayout.setVisibility(View.VISIBLE);
            } else {
                mXRecyclerview.setPullRefreshEnabled(true);
                mXRecyclerview.setLoadingMoreEnabled(true);
                mXRecyclerview.scrollToPosition(0);
                ((ClueRecordActivity) getActivity()).isShowDelete(true);
                errLayout.setVisibility(View.GONE);
                datas.addAll(clueRecordBean.list);
            }
            pageIndex++;
        } else {
            datas.addAll(clueRecordBean.list);
            if (datas.size() < clueRecordBean.total) {
                mXRecyclerview.setLoadingMoreEnabled(true);
                pageIndex++;
            } else {
                mXRecyclerview.setLoadingMoreEnabled(false);
                ToastUtil.show(getActivity(), "没有更多数据了");
            }
        }
        if (mSellCarAdapter != null) mSellCarAdapter.notifyDataSetChanged();
    }

    /**
     * Puts the message into the error view and installs it as the list's empty view once; only the
     * two list actions stop the loading indicator.
     */
    @Override
    public void onFailure(Number action, String msg) {
        errLayout.setErrorText(msg);
        if (mXRecyclerview.getEmptyView() == null) {
            mXRecyclerview.setEmptyView(errLayout);
        }
        if (action.intValue() == PAGE_LIST || action.intValue() == LOAD_MORE) {
            stopLoading();
        }
    }

    /**
     * Chooses which indicator to stop by pageIndex: 1 means a refresh was in progress, any larger
     * value means a load-more.
     */
    private void stopLoading() {
        if (mXRecyclerview == null) return;
        if (pageIndex == 1) {
            mXRecyclerview.refreshComplete();
        } else {
            mXRecyclerview.loadMoreComplete();
        }
    }

    /**
     * Retrying from the error view does a full reload from page 1.
     */
    @Override
    public void onError() {
        onRefresh();
    }

    /**
     * pageIndex must be reset before getParams, which reads it, so the reload requests page 1.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        mPresenter.getBuyCarClueRecordList(PAGE_LIST, getParams(), false);
    }

    @Override
    public void onLoadMore() {
        mPresenter.getBuyCarClueRecordList(LOAD_MORE, getParams(), false);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * A long press asks for confirmation and deletes the single record at that position; returning
     * false leaves the event unconsumed.
     */
    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        deleteDialog(position);
        return false;
    }

    /**
     * The first button only dismisses; the second wraps the record at position in a one-item list
     * and sends it to requestDelete.
     */
    void deleteDialog(final int position) {
        ShowMsgDialog.showAlert2Btn(getActivity(), false, "提示", "确定删除吗？",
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
                        List<ClueRecordBean> deleteDatas = new ArrayList<>();
                        deleteDatas.add(datas.get(position));
                        requestDelete(deleteDatas);
                    }
                });
    }

    @Override
    public void onRemove(List list) {

    }

    @Override
    public void onStartMultiDeleteMode() {
        mSellCarAdapter.setMultipleCheckMode(true);
        mSellCarAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancelMultiDeleteMode() {
        mSellCarAdapter.setMultipleCheckMode(false);
        mSellCarAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the check marks without deleting anything when at least one row is checked.
     */
    @Override
    public void onFinishMultiDeleteMode() {
        List<Integer> checkedPositions = mSellCarAdapter.getCheckStatePostions();

        if (checkedPositions != null && checkedPositions.size() > 0) {
            mSellCarAdapter.clearCheckedIds();
            mSellCarAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The checked view positions are mapped to data positions and the records collected before
     * removeAllChecked, since that call drops the checked state the mapping relies on. Load-more
     * is re-enabled whether or not anything was checked.
     */
    @Override
    public void onClearMultiStates() {
        List<Integer> checkedPositions = mSellCarAdapter.getCheckStatePostions();

        if (checkedPositions != null && checkedPositions.size() > 0) {
            List<ClueRecordBean> removedDataList = new ArrayList<>();
            for (int pos : checkedPositions) {
                removedDataList.add(datas.get(mSellCarAdapter.viewPosition2DataPosition(pos)));
            }
            mSellCarAdapter.removeAllChecked();

            if (removedDataList.size() > 0) {
                requestDelete(removedDataList);
            }
            mSellCarAdapter.setMultipleCheckMode(false);
        }
        mXRecyclerview.setLoadingMoreEnabled(true);
    }

    /**
     * Joins the record ids with commas, for example ids 5, 9 and 12 give "5,9,12", and sends them
     * as clueIds. On success the checked rows are cleared, the activity leaves delete mode and the
     * list reloads from page 1.
     */
    private void requestDelete(List<ClueRecordBean> list) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                sb.append(list.get(i).getId());
            } else {
                sb.append("," + list.get(i).getId());
            }
        }
        DeleteHistoryRecordPresenter presenter = new DeleteHistoryRecordPresenter(new ACommonView<Number, Boolean>(this) {
            @Override
            public void onSuccess(Number action, Boolean result) {
                mSellCarAdapter.removeAllChecked();
                ToastUtil.show(getActivity(), "删除成功");
                ((ClueRecordActivity) getActivity()).cancleDeleteState(false);
                onRefresh();
            }

            @Override
            public void onFailure(Number action, String msg) {
                ToastUtil.show(getActivity(), msg);
            }
        });
        presenter.deleteBuyCarClueRecord(0, getDeleteParams(sb.toString()));
    }

    private Map<String, String> getDeleteParams(String clueIds) {
        return RequestParameterBuilder.builder().putParameter("clueIds", clueIds)
                .build();
    }

    /**
     * Marks a clue as contacted; the type parameter is passed in rather than read from the field.
     */
    private Map<String, String> getChangeContactedStateParam(int clueId, String type) {
        return RequestParameterBuilder.builder()
                .putParameter("clueId", clueId + "")
                .putParameter("isContacted", "1")    //	是否联系过，1-是
                .putParameter("type", type)   //	类型 1:卖车线索 2:买家线索
                .build();
    }

    private Map<String, String> getIsValidParam(ClueRecordBean item, String result, String remark) {
        return RequestParameterBuilder.builder()
                .putParameter("clueId", item.getId() + "")
                .putParameter("isValid", result)
                .putParameter("remark", remark)
                .putParameter("type", type)
                .build();
    }


    /**
     * Remembers the clue and sets isFromCallPhone so onResume can offer the remark dialog after
     * the call, opens the dialer with the clue's number, then reports the clue as contacted with
     * action 1; both results of that report are ignored.
     */
    @Override
    public void carClueAdapterClickCallBack(ClueRecordBean item) {
        clueItem = item;
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getPhone())));
        isFromCallPhone = true;
        //更改联系状态接口
        ClueRecordPresenter clueRecordPresenter = new ClueRecordPresenter(new ACommonView<Number, BaseResponse>(this) {
            @Override
            public void onFailure(Number action, String msg) {

            }

            @Override
            public void onSuccess(Number action, BaseResponse model) {

            }
        });
        clueRecordPresenter.changeContactedState(1, getChangeContactedStateParam(item.getId(), type));
    }

    @Override
    public void carClueFeedDialogCallBack(final ClueRecordBean item, String result, String remark) {

    }

    /**
     * Shows the feedback view in a dialog; finishing sends the chosen result and remark through
     * requestRemark, and cancelling only closes the dialog.
     */
    private void remarkDialog(final ClueRecordBean item) {
        CarClueFeedDialogView dialogView = new CarClueFeedDialogView(getActivity());
        ShowDialogTool.showSelfViewDialog(getActivity(), dialogView, true, null);
        dialogView.setCarClueFeedDialogListener(new CarClueFeedDialogView.CarClueFeedDialogListener() {
            @Override
            public void carClueFeedDialogFinish(String result, String remark) {
                requestRemark(item, result, remark);
            }

            @Override
            public void carClueFeedDialogCancel() {
                ShowDialogTool.dismissSelfViewDialog();
            }
        });
    }

    /**
     * Sends the validity result and remark with action 2. On success it closes the dialog and
     * updates the row in place, treating clickPosition as one more than the index in datas:
     * clickPosition 3 updates datas.get(2). result must parse as an integer there.
     */
    private void requestRemark(final ClueRecordBean item, final String result, final String remark) {
        ClueRecordPresenter clueRecordPresenter = new ClueRecordPresenter(new ACommonView<Number, BaseResponse>(this) {
            @Override
            public void onSuccess(Number action, BaseResponse model) {
                ShowDialogTool.dismissSelfViewDialog();
                if (mSellCarAdapter != null) {
                    datas.get(item.getClickPosition() - 1).setIsValid(Integer.parseInt(result));
                    datas.get(item.getClickPosition() - 1).setInvaildMsg(remark);
                    mSellCarAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Number action, String msg) {
                ToastUtil.show(getActivity(), msg);
            }
        });
        clueRecordPresenter.isValid(2, getIsValidParam(item, result, remark));
    }

    /**
     * Switching tabs resets paging, picks the type for the tab, leaves delete mode and reloads the
     * whole list.
     */
    @Override
    public void onChecked(int checkedPos) {
        pageIndex = 1;
        if (checkedPos == 0) {//买车
            type = "2";
        } else {//卖车
            type = "1";
        }
        ((ClueRecordActivity) getActivity()).cancleDeleteState(false);
        mPresenter.getBuyCarClueRecordList(PAGE_LIST, getParams(), true);
    }

    /**
     * Enables the activity's delete control when at least one row is checked and disables it
     * otherwise.
     */
    @Override
    public void onCheckedChanged(ViewGroup parent, int position, boolean isChecked) {
        List<Integer> checkedPositions = mSellCarAdapter.getCheckStatePostions();
        if (checkedPositions != null && checkedPositions.size() > 0) {
            ((ClueRecordActivity) getActivity()).isDeleteEnable(true);
        }else{
            ((ClueRecordActivity) getActivity()).isDeleteEnable(false);
        }
    }

}
