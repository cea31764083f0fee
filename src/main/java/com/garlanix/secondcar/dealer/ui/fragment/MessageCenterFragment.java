/*
 * Shows the signed-in dealer's paged message list, or a login entry when no one is signed in.
 * Pull-to-refresh and load-more both go through the presenter with REFRESH_CODE or LOAD_MORE_CODE,
 * and onSuccess reads that code back to decide whether to replace or append rows. PAGE_NO is
 * shared state: a refresh sets it to 1, and a successful page moves it on by one. A delete mode,
 * switched from the title's right button, rebuilds the adapter and collects tapped items in
 * deleteMessageList. Those items are sent as one comma-joined id string and, on success, removed
 * before page 1 is reloaded. In normal mode a tap marks the item read and opens the screen chosen
 * by getSkipIntent.
 */
package com.garlanix.secondcar.dealer.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.bean.MessageCenterItem;
import com.garlanix.secondcar.dealer.bean.MessageCenterResult;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.bean.valuation.WebViewBean;
import com.garlanix.secondcar.dealer.dialog.ShowMsgDialog;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseJson;
import com.garlanix.secondcar.dealer.presenter.MessageCenterPresenter;
import com.garlanix.secondcar.dealer.ui.activity.AuthCarDealerActivity;
import com.garlanix.secondcar.dealer.ui.activity.MainActivity;
import com.garlanix.secondcar.dealer.ui.activity.MessageDetailActivity;
import com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing.HistoryValuationActivity;
import com.garlanix.secondcar.dealer.ui.activity.WebViewActivity;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.CarDetailsActivity;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.CreateSellCarInformationActivity;
import com.garlanix.secondcar.dealer.ui.activity.pay.MyJBChangeRecordNewActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.InsuranceReportActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.MaintenanceReportActivity;
import com.garlanix.secondcar.dealer.ui.adapter.MessageCenterAdapter;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.IMessageCenterView;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述: 消息中心
 */

public class MessageCenterFragment extends BaseMVPFragment<IMessageCenterView, MessageCenterPresenter> implements IMessageCenterView, XRecyclerView.LoadingListener, ErrorView.OnErrorListener, MultiItemTypeAdapter.OnItemClickListener {
    ImageView ivLeft;
    TextView tvTitle;
    TextView tvRight;
    XRecyclerView recyclerMessage;
    RelativeLayout rlMessage;
    Button tvMessageDelete;
    RelativeLayout rlUnLogin;
    Button loginBtn;
    ErrorView errLayout;

    /**
     * Fixed page size sent as pageSize. PAGE_NO is the next page to ask for, not the last one
     * loaded: after page 1 arrives it holds 2.
     */
    private final int PAGE_SIZE = 10;
    private int PAGE_NO = 1;
    MessageCenterAdapter messageCenterAdapter;
    List<MessageCenterItem> listMessage = new ArrayList<>();
    private boolean isDelete;
    UserInfo userInfo;
    /**
     * Comma-joined ids read by getDeleteParams. deleteCheckedMessage or onItemLongClick must set
     * it before a delete request is sent.
     */
    String messageIds;
    /**
     * Items selected for deletion. They are the same objects held in listMessage, so
     * deleteMessageSuccess can remove them from it.
     */
    List<MessageCenterItem> deleteMessageList = new ArrayList<>();
    /**
     * Sent with each list request and handed back to onSuccess as its number argument, so one
     * callback can tell a refresh from a load-more.
     */
    private static final int REFRESH_CODE = 0;
    private static final int LOAD_MORE_CODE = 1;
    /**
     * Set when a tap opens a destination, so the next resume only redraws the list to show the new
     * read flag instead of reloading page 1.
     */
    private boolean isBackFromDetail = false;

    @Override
    protected MessageCenterPresenter createPresenter() {
        // The presenter holds the view only through a WeakReference.
        return new MessageCenterPresenter(new WeakReference<IMessageCenterView>(this));
    }

    @Override
    protected void initAfterOnCreate() {
        initTitle();
        initRecyclerView();
        userInfo = getAccountHelper().getUserInfo(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_center;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs while the fragment is hidden. This check skips that case, and
        // onHiddenChanged handles the later show.
        if (this.isVisible()) {
            updateStatus();
        }
    }

    /**
     * Either redraws after returning from a detail screen or does a full login check and reload.
     * In both cases it then leaves delete mode if it was on.
     */
    private void updateStatus() {
        if (isBackFromDetail) {
            isBackFromDetail = false;
            if (messageCenterAdapter != null) {
                //刷新item的阅读状态
                messageCenterAdapter.notifyDataSetChanged();
            }
        } else {
            loginStatus();
        }
        if (isDelete) {
            cancleDelete();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateStatus();
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerMessage.setLayoutManager(linearLayoutManager);
        // The adapter takes isDelete when it is built, so every change of mode builds a new
        // adapter and sets it on the list.
        messageCenterAdapter = new MessageCenterAdapter(getActivity(), listMessage, isDelete);
        messageCenterAdapter.setOnItemClickListener(this);
        recyclerMessage.setAdapter(messageCenterAdapter);
        recyclerMessage.setRefreshProgressStyle(ProgressStyle.SysProgress);
        recyclerMessage.setLoadingMoreProgressStyle(ProgressStyle.SysProgress);
        recyclerMessage.isShowRefreshAndLoadAnim(true, true);
        recyclerMessage.setPullRefreshEnabled(true);
        recyclerMessage.setLoadingMoreEnabled(true);
        recyclerMessage.setLoadingListener(this);
        errLayout.setOnErrorListener(this);
    }


    private void initTitle() {
        tvTitle.setText(R.string.message_center_title);
        tvRight.setText(R.string.message_delete);
        ivLeft.setVisibility(View.GONE);
    }


    /*根据登录状态显示消息列表或登录入口*/
    private void loginStatus() {

        // PAGE_NO is reset before the request so getParams asks for the first page.
        if (getAccountHelper() != null && getAccountHelper().isLoginFromLocal(getActivity())) {
            PAGE_NO = 1;
            rlUnLogin.setVisibility(View.GONE);
            rlMessage.setVisibility(View.VISIBLE);
            mPresenter.requestMessageList(REFRESH_CODE, getParams());
        } else {
            rlUnLogin.setVisibility(View.VISIBLE);
            rlMessage.setVisibility(View.GONE);
            // The delete entry stays hidden until a refresh returns a non-empty list.
            tvRight.setVisibility(View.GONE);
        }

    }


    /**
     * Example: with PAGE_NO 3 this yields pageNo "3" and pageSize "10".
     */
    private Map<String, String> getParams() {
        return RequestParameterBuilder
                .builder()
                .putParameter("pageNo", PAGE_NO + "")
                .putParameter("pageSize", PAGE_SIZE + "")
                .build();
    }

    private Map<String, String> getDeleteParams() {
        return RequestParameterBuilder
                .builder()
                .putParameter("ids", messageIds)
                .build();
    }

    private Map<String, String> getUpdateStatusParams(String id) {
        return RequestParameterBuilder
                .builder()
                .putParameter("id", id)
                .build();
    }

    /**
     * 删除已选中的消息，id以逗号分隔
     */
    private void deleteCheckedMessage() {
        // With nothing selected it returns without a request. Example: selected ids 4, 9 and 12
        // give messageIds "4,9,12".
        int checkedCount = deleteMessageList.size();
        if (checkedCount <= 0) {
            return;
        }
        messageIds = new String();
        for (int i = 0; i < checkedCount; i++) {
            if (i == 0) {
                messageIds = messageIds + deleteMessageList.get(i).getId();
            } else {
                messageIds = messageIds + "," + deleteMessageList.get(i).getId();
            }
        }
        mPresenter.deleteMessageList(getDeleteParams());
    }

    /**
     * Drops the deleted rows locally, leaves delete mode with a fresh adapter, shows the bottom
     * navigation again, then reloads from page 1.
     */
    private void deleteMessageSuccess() {

        for (MessageCenterItem messageCenterItem : deleteMessageList) {
            listMessage.remove(messageCenterItem);
        }
        isDelete = false;
        messageCenterAdapter = new MessageCenterAdapter(getActivity(), listMessage, isDelete);
        messageCenterAdapter.setOnItemClickListener(this);
        recyclerMessage.setAdapter(messageCenterAdapter);
        tvRight.setText(R.string.message_delete);
        tvMessageDelete.setVisibility(View.GONE);
        ((MainActivity) getActivity()).navigateBottomIsShow(true);
        deleteMessageList.clear();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        PAGE_NO = 1;
        mPresenter.requestMessageList(REFRESH_CODE, getParams());
    }

    @Override
    public void onLoadMore() {
        // Uses PAGE_NO as it stands, which already points past the last page loaded.
        mPresenter.requestMessageList(LOAD_MORE_CODE, getParams());
    }

    @Override
    public void onSuccess(Number number, BaseResponse<MessageCenterResult> response) {
        // A refresh clears the rows and any selection, because the selected objects would no
        // longer be shown. It also disables the delete button.
        if (number.intValue() == REFRESH_CODE) {
            listMessage.clear();
            if (isDelete) {
                deleteMessageList.clear();
            }
            tvMessageDelete.setEnabled(false);
            // A null list and an empty list are handled alike. Both gestures are turned off and
            // the no-data view is shown, so retrying goes through errLayout's onError or the next
            // resume.
            if (response.data.getList() == null) {
                recyclerMessage.setPullRefreshEnabled(false);
                recyclerMessage.setLoadingMoreEnabled(false);
                errLayout.setVisibility(View.VISIBLE);
                errLayout.setNoData();                                                 //设置无数据缺省图
                tvRight.setVisibility(View.GONE);
            } else if (response.data.getList().size() == 0) {
                recyclerMessage.setPullRefreshEnabled(false);
                recyclerMessage.setLoadingMoreEnabled(false);
                errLayout.setVisibility(View.VISIBLE);
                errLayout.setNoData();
                tvRight.setVisibility(View.GONE);
            } else {
                recyclerMessage.setPullRefreshEnabled(true);
                recyclerMessage.setLoadingMoreEnabled(true);
                tvRight.setVisibility(View.VISIBLE);
                errLayout.setVisibility(View.GONE);
                listMessage.addAll(response.data.getList());
                messageCenterAdapter.notifyDataSetChanged();
            }
            recyclerMessage.refreshComplete();
            // Runs for every refresh outcome, including an empty one. After page 1 is loaded,
            // PAGE_NO becomes 2.
            PAGE_NO++;
        } else if (number.intValue() == LOAD_MORE_CODE) {
            if (response.data.getList() != null) {
                listMessage.addAll(response.data.getList());
            }
            messageCenterAdapter.notifyDataSetChanged();
            recyclerMessage.loadMoreComplete();
            // An empty or null page marks the end with setNoMore and leaves PAGE_NO unchanged. A
            // full page moves it on.
            if (response.data.getList() != null && response.data.getList().size() > 0) {
                recyclerMessage.setLoadingMoreEnabled(true);
                PAGE_NO++;
            } else {
                recyclerMessage.setNoMore(true);
            }
        }
    }


    /**
     * Does nothing: the item's read flag was already set locally before the request was sent.
     */
    @Override
    public void updateStatusSuccess(ResponseJson respose) {

    }

    @Override
    public void updateStatusFailure(String msg) {

    }

    @Override
    public void onFailure(String msg) {
        // PAGE_NO is 1 only when the failed request was a refresh. That clears the rows and shows
        // the error view. A load-more failure keeps the rows and PAGE_NO, so the next load-more
        // asks for the same page again.
        if (PAGE_NO == 1) {
            if (listMessage != null) {
                listMessage.clear();
            }
            showEmpty(msg);
            messageCenterAdapter.notifyDataSetChanged();
            recyclerMessage.setPullRefreshEnabled(false);
        } else {
            super.showError(msg);
            recyclerMessage.loadMoreComplete();
        }

        recyclerMessage.refreshComplete();
    }

    /**
     * 显示网络请求失败视图
     */
    private void showEmpty(String msg) {
        // The error view is used only when no rows remain. It is installed as the list's empty
        // view once.
        if (listMessage.size() == 0) {
            errLayout.setErrorText(msg);
            if (recyclerMessage.getEmptyView() == null) {
                recyclerMessage.setEmptyView(errLayout);
            }
        }
    }


    @Override
    public void onError() {
        // Retry from the error view reloads from page 1.
        onRefresh();
    }

    @Override
    public void daleteSuccess(ResponseJson respose) {
        // Handles both the multi-select delete and the single delete from a long click.
        ToastUtil.show(getActivity(), "删除成功");
        deleteMessageSuccess();
    }

    @Override
    public void deleteFailure(String msg) {
        ToastUtil.show(getActivity(), msg);
    }

    /**
     * ButterKnife wires this to the title's right button, the delete button and the login button.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right_tv:

                // Entering delete mode starts with no selection and the delete button disabled,
                // and it hides the bottom navigation.
                if (!isDelete) {
                    deleteMessageList.clear();
                    isDelete = true;
                    messageCenterAdapter = new MessageCenterAdapter(getActivity(), listMessage, isDelete);
                    messageCenterAdapter.setOnItemClickListener(this);
                    recyclerMessage.setAdapter(messageCenterAdapter);
                    tvRight.setText(R.string.message_cancel);
                    tvMessageDelete.setVisibility(View.VISIBLE);
                    tvMessageDelete.setEnabled(false);
                    ((MainActivity) getActivity()).navigateBottomIsShow(false);
                } else {
                    cancleDelete();
                }

                break;
            case R.id.tvMessageDelete:
                deleteCheckedMessage();
                break;
            case R.id.loginBtn:
                getAccountHelper().goLoginActivityWithTag(getActivity(),1008);
                break;
        }
    }

    /**
     * The checked flag is stored on each item, so it is cleared on every row. Otherwise old ticks
     * would show in the next delete session.
     */
    private void cancleDelete() {
        for (int i = 0; i < listMessage.size(); i++) {
            listMessage.get(i).setChecked(false);
        }
        deleteMessageList.clear();
        isDelete = false;
        messageCenterAdapter = new MessageCenterAdapter(getActivity(), listMessage, isDelete);
        messageCenterAdapter.setOnItemClickListener(this);
        recyclerMessage.setAdapter(messageCenterAdapter);
        tvRight.setText(R.string.message_delete);
        tvMessageDelete.setVisibility(View.GONE);
        ((MainActivity) getActivity()).navigateBottomIsShow(true);
    }

    /**
     * Item点击事件
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Example: the first message is reported at position 1 and read from index 0.
        position = position - 1;              //此项目有个头部，所以要减1
        if (isDelete) { //删除状态
            if (listMessage.get(position).isChecked()) {//是否已选中该项
                listMessage.get(position).setChecked(false);
                deleteMessageList.remove(listMessage.get(position));
            } else {
                listMessage.get(position).setChecked(true);
                deleteMessageList.add(listMessage.get(position));
            }
            // The delete button is enabled only while at least one item is selected.
            if (deleteMessageList != null && deleteMessageList.size() > 0) {
                tvMessageDelete.setEnabled(true);
            } else {
                tvMessageDelete.setEnabled(false);
            }
            messageCenterAdapter.notifyDataSetChanged();
        } else {
            CountClickTool.onEvent(getActivity(), "message_open_count");
            //跳转详情
            Intent intent;
            MessageCenterItem item = listMessage.get(position);
            // Only unread items send a status update. The local flag is set either way so the row
            // redraws as read.
            if (item.getIsRead() == 0) {
                mPresenter.updateMessageStatu(getUpdateStatusParams(item.getId() + ""));
            }
            listMessage.get(position).setIsRead(1);
            isBackFromDetail = true;
            // This case uses the item's own id directly, not the messageId that getSkipIntent's
            // "5" branch reads from the item's param JSON.
            if (item.getSkipType() == 1 && "5".equals(item.getSkipLocation())) {
                intent = new Intent(getActivity(), MessageDetailActivity.class);
                intent.putExtra("get_message_id", item.getId());
            } else {
                intent = getSkipIntent(getActivity(), item);
            }
            // Null comes back when getSkipIntent started the screen itself, when the required
            // param is empty, or when its JSON failed to parse.
            if (intent == null) {
                return;
            }
            startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        position = position - 1;              //此项目有个头部，所以要减1
        // Puts a single id in messageIds and the item in the selection, then asks for confirmation
        // before sending.
        messageIds = listMessage.get(position).getId() + "";
        deleteMessageList.add(listMessage.get(position));
        deleteDialog();
        return true;

    }

    /**
     * Cancel only closes the dialog. Delete sends whatever messageIds holds at that moment.
     */
    void deleteDialog() {

        ShowMsgDialog.showAlert2Btn(getActivity(), true, "提示", "确定删除吗？",
                "取消", "删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mPresenter.deleteMessageList(getDeleteParams());
                    }
                });
    }

    /**
     * A skipType of 0 opens a web page whose URL is skipLocation. Any other type switches on
     * skipLocation as a screen code, and most codes read one key from the param JSON. Example:
     * code "4" with param {"orderNo":"A1"} gives MaintenanceReportActivity with id "A1" and type
     * 1.
     */
    public static Intent getSkipIntent(Context activity, MessageCenterItem item) {
        Intent intent;
        try {
            if (item.getSkipType() == 0) {//h5

                WebViewBean data = new WebViewBean();
                data.title = "活动";
                data.url = item.getSkipLocation();
                data.isShowShare = false;
                intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("get_webViewBean", data);
            } else { //原生
                switch (item.getSkipLocation()) {
                    case "1":
                        intent = new Intent(activity, MainActivity.class);
                        return intent;
                    case "2":
                        intent = new Intent(activity, AuthCarDealerActivity.class);
                        intent.putExtra("Key_param", 0);
                        return intent;
                    case "3"://车辆估价
                        if (!TextUtils.isEmpty(item.getParam())) {
                            String param = item.getParam();
                            JSONObject jsonObject = new JSONObject(param);
                            String orderNoId = jsonObject.getString("orderId");
                            intent = new Intent(activity, HistoryValuationActivity.class);
                            intent.putExtra("id", orderNoId);
                            return intent;
                        } else
                            return null;
                    case "4":
                        if (!TextUtils.isEmpty(item.getParam())) {
                            String param = item.getParam();
                            JSONObject jsonObject = new JSONObject(param);
                            String orderNoId = jsonObject.getString("orderNo");
                            intent = new Intent(activity, MaintenanceReportActivity.class);
                            intent.putExtra("id", orderNoId);
                            intent.putExtra("type", 1);
                            return intent;
                        } else
                            return null;
                    case "5":
                        if (!TextUtils.isEmpty(item.getParam())) {
                            String param = item.getParam();
                            JSONObject jsonObject = new JSONObject(param);
                            String messageId = jsonObject.getString("messageId");
                            intent = new Intent(activity, MessageDetailActivity.class);
                            intent.putExtra("get_message_id", Integer.valueOf(messageId));
                            return intent;
                        } else
                            return null;
                    case "6":
                        intent = new Intent(activity, MyJBChangeRecordNewActivity.class);
                        return intent;
                    case "7":
                        if (!TextUtils.isEmpty(item.getParam())) {
                            String param = item.getParam();
                            JSONObject jsonObject = new JSONObject(param);
                            String carId = jsonObject.getString("id");
                            // Codes "7" and "8" start their screen through actionStart and return
                            // null, so the caller starts nothing more.
                            CarDetailsActivity.actionStart(activity, carId, 0, "消息列表");
                            return null;
                        } else
                            return null;
                    case "8":
                        if (!TextUtils.isEmpty(item.getParam())) {
                            String param = item.getParam();
                            JSONObject jsonObject = new JSONObject(param);
                            int carSourceID = jsonObject.getInt("id");
                            CreateSellCarInformationActivity.actionStart(activity, carSourceID, 0);
                            return null;
                        } else
                            return null;
                    case "9":
                        if (!TextUtils.isEmpty(item.getParam())) {
                            String param = item.getParam();
                            JSONObject jsonObject = new JSONObject(param);
                            String orderNoId = jsonObject.getString("orderNo");
                            intent = new Intent(activity, InsuranceReportActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("id", orderNoId);
                            return intent;
                        } else
                            return null;
                    // Unknown codes fall back to the main screen.
                    default:
                        intent = new Intent(activity, MainActivity.class);
                        return intent;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        // Reached only from the web-page branch, since every native case returns early.
        return intent;
    }


    public void quitApp() {
        if (isDelete) {
            cancleDelete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaves delete mode when the view is torn down, so the bottom navigation is shown again.
        quitApp();
    }

    /**
     * Returns true when the back press was used up by leaving delete mode. Otherwise the caller
     * handles it.
     */
    public boolean interceptBackKey() {
        if (isDelete) {
            quitApp();
            return true;
        }
        return false;
    }
}
