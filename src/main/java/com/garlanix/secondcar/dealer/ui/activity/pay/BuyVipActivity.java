/*
 * Membership purchase screen. Each time it resumes, it asks BuyVipPresenter for the current
 * customer's member info, and the presenter answers through onSuccess or onFailure. Success shows
 * the scroll content and fills in the expiry text, phone, privilege strip, free-times grid and
 * card list. Failure shows the ErrorView instead, and its retry sends the same request again. If
 * the screen was launched with "from" set to 1, leaving by the back key or the title back view
 * returns VIP_RESULT_CODE to the caller.
 */
package com.garlanix.secondcar.dealer.ui.activity.pay;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.bean.pay.VipInfoResult;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.BuyVipPresenter;
import com.garlanix.secondcar.dealer.ui.adapter.FreeTimesAdapter;
import com.garlanix.secondcar.dealer.ui.adapter.pay.BuyVipAdapter;
import com.garlanix.secondcar.dealer.ui.adapter.pay.VipPrivilegeAdapter;
import com.garlanix.secondcar.dealer.view.pay.IBuyVipView;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.garlanix.secondcar.dealer.widget.UnScrollListView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class BuyVipActivity extends BaseMVPActivity<IBuyVipView,BuyVipPresenter> implements IBuyVipView, ErrorView.OnErrorListener {

    /**
     * Launch source read from the "from" extra, defaulting to 0; only the value 1 makes leaving
     * return a result.
     */
    private int from;
    public static final int VIP_RESULT_CODE=110;
    UnScrollListView groupListView;
    TextView title_middle;
    TextView tvUserPhone;
    RecyclerView recyclerViewPrivilege;
    TextView tvVipValidate;
    GridView gridview;
    ScrollView scrollview;
    ErrorView error_view_layout;

    BuyVipAdapter buyVipAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_vip;
    }

    @Override
    public BuyVipPresenter createPresenter() {
        return new BuyVipPresenter(new WeakReference<IBuyVipView>(this));
    }

    @Override
    public void initAfterOnCreate() {
        initTitle();
    }

    private void initTitle() {
        title_middle.setText(R.string.buy_vip_title);
        error_view_layout.setOnErrorListener(this);
        from = getIntent().getIntExtra("from",0);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Asking here, not once in initAfterOnCreate, reloads the info every time the screen comes
        // back to the foreground.
        mPresenter.getVipInfo(getVipInfoParams());
    }

    private void initData(VipInfoResult response) {
        if(response.isMember()){
            // For a member, the cached user info gets memberStatus 1 and is saved back, so later
            // reads of it show the membership.
            UserInfo userInfo = getAccountHelper().getUserInfo(this);
            userInfo.memberStatus = 1;
            getAccountHelper().setUserInfo(this,userInfo);
            tvVipValidate.setText("会员 "+response.getValidDate()+ " 到期");
        }else {
            tvVipValidate.setText(getResources().getString(R.string.buy_vip_tip));
        }
        tvUserPhone.setText(response.getPhone());

        //会员特权
        LinearLayoutManager zbLayoutManager = new LinearLayoutManager(this);
        zbLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewPrivilege.setLayoutManager(zbLayoutManager);
        recyclerViewPrivilege.setAdapter(new VipPrivilegeAdapter(this,response.getPrivileges()));

        // The grid is filled only when the member privilege list is not empty; otherwise it keeps
        // whatever adapter it already had.
        if(response.getMemberPrivileges()!=null&&response.getMemberPrivileges().size()>0){
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            List<Integer> nums;
            List<String> titles;
            // With three or more entries, only the first three counts and titles are shown, so
            // both lists need at least three items.
            if(response.getMemberPrivileges().size()>=3) {
                nums = response.getMemberPrivilegeNums().subList(0, 3);
                titles = response.getMemberPrivileges().subList(0, 3);
            }else {
                //不足三项时在末位补上维修保养
                int pos = response.getMemberPrivileges().size();
                nums = response.getMemberPrivilegeNums();
                nums.add(pos,0);
                titles = response.getMemberPrivileges();
                titles.add(pos,"维修保养剩余");
            }
            gridview.setAdapter(new FreeTimesAdapter(this,nums,titles));
        }

        //Vip 卡
        buyVipAdapter = new BuyVipAdapter(this,response.getMemberCards());
        groupListView.setAdapter(buyVipAdapter);

    }

    private Map<String, String> getVipInfoParams(){
        int customerId=0;
        if (getAccountHelper().getUserInfo(this)!=null)
            customerId = getAccountHelper().getUserInfo(this).customerId;

        // Without stored user info the request sends custId "0"; the id is always sent as a
        // string.
        return RequestParameterBuilder.builder().putParameter("custId",customerId+"").build();
    }

    @Override
    public void onSuccess(VipInfoResult response) {
        scrollview.setVisibility(View.VISIBLE);
        error_view_layout.setVisibility(View.GONE);
        initData(response);

    }

    @Override
    public void onFailure(String msg) {
        scrollview.setVisibility(View.GONE);
        error_view_layout.setErrorText(msg);
        error_view_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Retry from the error view builds the parameters again and repeats the request.
     */
    @Override
    public void onError() {
        mPresenter.getVipInfo(getVipInfoParams());
    }

    public void onClick(View view){
        switch (view.getId()){
            case R.id.title_left:
                // The result is set before finish so the caller receives it.
                setVipResult();
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        setVipResult();
        super.onBackPressed();
    }

    /**
     * When from is not 1 no result is set, so a caller gets the platform's default result.
     */
    private void setVipResult() {
        if (from == 1) {
            setResult(VIP_RESULT_CODE, new Intent());
        }
    }



}
