/*
 * Lists the JB recharge cards in a two-column grid with the current balance, and hands the tapped
 * card on to the order payment screen. Each onResume asks the presenter for the cards using the
 * logged-in customer id. onSuccess refills the shared list and rebuilds the grid. onFailure hides
 * the content and shows the error view, whose retry callback repeats the request. A tap marks only
 * that card as checked, may log a click event tagged with the entry page, and starts
 * RechargeOrderPayActivity with buy type "rechage_jb" and the card bean.
 */
package com.garlanix.secondcar.dealer.ui.activity.pay;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.bean.pay.JBRechargeBean;
import com.garlanix.secondcar.dealer.bean.pay.JBRechargeResult;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.presenter.RechargeJBPresenter;
import com.garlanix.secondcar.dealer.ui.adapter.pay.RechargeJBAdapter;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.NumberUtil;
import com.garlanix.secondcar.dealer.view.pay.IRechargeJBView;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.zhy.base.adapter.recyclerview.OnItemClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 充值精币页面
 */

public class RechargeJBActivity extends BaseMVPActivity<IRechargeJBView, RechargeJBPresenter> implements IRechargeJBView, ErrorView.OnErrorListener {
    RecyclerView recyclerRecharge;
    ImageView title_left;
    TextView title_middle;
    TextView tvJByue;
    ErrorView err_view_layout;
    LinearLayout ll_recharge_layout;
    /**
     * Must equal the RECHARGE_JB key that RechargeOrderPayActivity compares against. With any
     * other string that screen fills no order, keeps card id 0 and sends no payment request.
     */
    private final String BuyType = "rechage_jb";
    /**
     * Shared by the adapter and the click handler; a grid position is an index into this list.
     */
    List<JBRechargeBean> list = new ArrayList<>();
    public static final String RECHARGE_FROM = "recharge_from"; //从哪个页面跳入充值精币
    /**
     * Stays null when the caller passes no RECHARGE_FROM extra, and then no click event is logged.
     */
    String fromPage; //从哪个页面跳入充值精币

    @Override
    public RechargeJBPresenter createPresenter() {
        return new RechargeJBPresenter(new WeakReference<>(this));
    }

    @Override
    public void initAfterOnCreate() {
        fromPage = getIntent().getStringExtra(RECHARGE_FROM);
        setListenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting here rather than once means the balance and cards reload every time the page
        // returns to the front.
        mPresenter.getRechargeInfoList(getRechargeListParams());
    }


    private void setListenter() {
        err_view_layout.setOnErrorListener(this);
    }


    RechargeJBAdapter rechargeJBAdapter;

    /**
     * Shows the balance through NumberUtil, or a literal 0 when the server sends none. A new
     * layout manager and adapter are created on every successful load, so the grid is rebuilt
     * rather than refreshed.
     */
    private void initData(BaseResponse<JBRechargeResult> baseResponse) {
        if (baseResponse.data.getBalance() != null) {
            tvJByue.setText("精币余额：" + NumberUtil.showDouble(baseResponse.data.getBalance().doubleValue()));
        } else {
            tvJByue.setText("精币余额：0");
        }
        title_middle.setText("充值精币");
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerRecharge.setLayoutManager(manager);
        rechargeJBAdapter = new RechargeJBAdapter(this, R.layout.item_recharge_jb, list);
        rechargeJBAdapter.setOnItemClickListener(new OnItemClick());
        recyclerRecharge.setAdapter(rechargeJBAdapter);
    }


    /**
     * Wired to the back arrow by the view binding; every other id is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * custId is the logged-in customer id as a string, or "0" when there is no user info.
     */
    private Map<String, String> getRechargeListParams() {
        int customerId = 0;
        if (getAccountHelper().getUserInfo(this) != null) {
            customerId = getAccountHelper().getUserInfo(this).getCustomerId();
        }
        return RequestParameterBuilder.builder().putParameter("custId", customerId + "").build();
    }


    @Override
    public void onSuccess(BaseResponse<JBRechargeResult> response) {
        ll_recharge_layout.setVisibility(View.VISIBLE);
        err_view_layout.setVisibility(View.GONE);
        if (list != null) {
            list.clear();
        }
        list.addAll(response.data.getRechargeCard());
        initData(response);
    }

    @Override
    public void onFailure(String msg) {
        ll_recharge_layout.setVisibility(View.GONE);
        err_view_layout.setErrorText(msg);
        err_view_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError() {
        mPresenter.getRechargeInfoList(getRechargeListParams());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_jb;
    }

    public class OnItemClick implements OnItemClickListener {

        @Override
        public void onItemClick(ViewGroup viewGroup, View view, Object o, int i) {
            for (int j = 0; j < list.size(); j++) {
                if (i == j) {
                    list.get(j).setChecked(true);

                } else {
                    list.get(j).setChecked(false);
                }
            }
            rechargeJBAdapter.refreshList(list);
            if (fromPage != null) {
                CountClickTool.onEvent(RechargeJBActivity.this, "recharge_" + list.get(i).getPrice(), fromPage);
            }
            Intent intent = new Intent(RechargeJBActivity.this, RechargeOrderPayActivity.class);
            intent.putExtra(RechargeOrderPayActivity.GET_BUY_TYPE, BuyType);
            intent.putExtra(RechargeOrderPayActivity.GET_BUY_INFO, list.get(i));
            jumpWithParams(intent, false);

        }


        @Override
        public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
            return false;
        }
    }


}
