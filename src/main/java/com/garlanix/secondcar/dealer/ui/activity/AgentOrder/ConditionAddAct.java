/*
 * Shows a list of policy configurations and makes the user accept the tapped item's agreement
 * page. The chosen item's id is then passed on to the next order step. initAfterOnCreate reads the
 * intent extras, sets up the list and asks the presenter for the data; onSuccess and onFailure
 * switch between the list and the error view. A tap sets currentPos and opens the agreement screen
 * for a result, and onActivityResult either confirms that pick or rolls it back to acceptedPos.
 * The fill-order button writes the selected id into myParams and launches VinSelectAct or
 * FillOrderActivity.
 */
package com.garlanix.secondcar.dealer.ui.activity.AgentOrder;

import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.bean.AgentOrder.AgentOrderParam;
import com.garlanix.secondcar.dealer.bean.AgentOrder.ConditionAddBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.presenter.AgentSaveOrderPresenter;
import com.garlanix.secondcar.dealer.ui.adapter.AgentOrder.ConditionAddAdapter;
import com.garlanix.secondcar.dealer.utils.ScreenTools;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.ICommonView;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.garlanix.secondcar.dealer.widget.SpaceItemHorizontalDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class ConditionAddAct extends BaseMVPActivity<ICommonView, AgentSaveOrderPresenter> implements ICommonView<Number, BaseResponse> {
    private int pageIndex=1;
    private int pageSize=10;
    AppCompatImageView titleLeft;
    AppCompatTextView titleMiddle;
    XRecyclerView xrecyclerview;
    TextView txtFillOrder;
    ErrorView errLayout;
    RelativeLayout relRecy;
    /**
     * The adapter is built over this same list instance, so onSuccess refills it in place rather
     * than replacing it.
     */
    List<ConditionAddBean> data=new ArrayList<>();
    ConditionAddAdapter adapter;
    //是否刷新
    boolean isReFresh=true;
    /**
     * Index into data of the chosen item; -1 means nothing is selected. It is set on item click
     * and reset to the last accepted item unless the agreement returns 200.
     */
    private int currentPos=-1;
    // Index of the last item whose agreement returned 200; -1 if none.
    private int acceptedPos=-1;
    int fromType;
    int GoodsType=0;
    /**
     * Order parameters received under the extra "obj"; the chosen id is written into them and they
     * are forwarded under the same key.
     */
    AgentOrderParam myParams;
    long policyConfigId=-1;
    @Override
    public AgentSaveOrderPresenter createPresenter() {
        return new AgentSaveOrderPresenter(this);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_listview_layout;
    }

    @Override
    public void initAfterOnCreate() {
        titleMiddle.setText("请选择明细");
        // Both extras default to 0, so a caller that omits GoodsType gets the fill-order path, not
        // the VIN selection path.
        fromType=getIntent().getIntExtra("from_type",0);
        GoodsType=getIntent().getIntExtra("GoodsType",0);
        myParams=(AgentOrderParam)getIntent().getSerializableExtra("obj");
        initView();
        if(GoodsType==2){
            txtFillOrder.setText("下一步");
        }else {
            txtFillOrder.setText("去填单");
        }

        loadData();
    }
    private void loadData(){
        // Requests the list with an empty parameter set; onViewClicked calls this again when the
        // error layout id is clicked.
        mPresenter.selectPolicyConfigList(1000,RequestParameterBuilder.createEmptyParameter());
    }
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.err_layout:
                loadData();
                break;
            case R.id.title_left:
                finish();
                break;
            case R.id.txtFillOrder://填单
                // onActivityResult rolls back every non-accepted outcome, so currentPos stays -1
                // until some item's agreement is accepted, and the toast then asks for a choice
                // first.
                if(currentPos<0){
                    ToastUtil.show(this,"请先选择延保明细");
                    return;
                }

                // The id goes into the shared params object before it is put into either intent,
                // so both next screens receive it.
                myParams.setPolicyConfigId(data.get(currentPos).getId());
                if(GoodsType==2){
                    Intent intent=new Intent(this,VinSelectAct.class);
                    intent.putExtra("obj",myParams);
                    intent.putExtra("from_type",fromType);
                    jumpWithParams(intent,false);
                }else {
                    Intent intent=new Intent(this,FillOrderActivity.class);
                    intent.putExtra("obj",myParams);
                    intent.putExtra("from_type",fromType);
                    jumpWithParams(intent,false);
                }
                break;
        }
    }

    private void initView() {
        // Runs before any item is picked, so with currentPos at -1 the button starts in the
        // disabled colour.
        setBtnSubmitStatus();
        relRecy.setBackgroundColor(getResources().getColor(R.color.white));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        SpaceItemHorizontalDecoration decoration=new SpaceItemHorizontalDecoration((int)ScreenTools.dpTopx(15));
        xrecyclerview.setLayoutManager(linearLayoutManager);
        xrecyclerview.addItemDecoration(decoration);
        // Load-more and pull-refresh are both off because the whole list arrives in one request.
        xrecyclerview.setLoadingMoreEnabled(false);
        xrecyclerview.setPullRefreshEnabled(false);
        xrecyclerview.setRefreshProgressStyle(ProgressStyle.SysProgress);
        xrecyclerview.setLoadingMoreProgressStyle(ProgressStyle.SysProgress);
        xrecyclerview.isShowRefreshAndLoadAnim(true,true);
        // The adapter shares the data list, so clear/addAll followed by notifyDataSetChanged is
        // enough to refresh the rows.
        adapter = new ConditionAddAdapter(this,R.layout.adapter_search_vin_list_item,data);
        xrecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //请选择服务协议
                currentPos=position-1;
                // The click position is one ahead of the data index, so tapping position 1 selects
                // data[0]. The choice stays provisional until the agreement result arrives.
                gotoAggreement();
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
    private void gotoAggreement(){
        Intent intent = new Intent(this, AgreementWebAct.class);
        // The item's protocol URL is the only extra, and request code 10000 ties the result back
        // to onActivityResult.
        intent.putExtra("url",data.get(currentPos).getProtocolUrl());
        startActivityForResult(intent, 10000);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, including backing out of the agreement, restores the last accepted
        // selection. The parameter named data shadows the list field, hence this.data below.
        if (requestCode == 10000 && resultCode == AgreementWebAct.RESULT_AGREED) {
            // If the index is outside the current list, for example because a reload shrank it,
            // the item is neither marked selected nor recorded as accepted.
            if(currentPos>=0&&currentPos<this.data.size()){
                //改变状态
                adapter.setItemSelectChange(currentPos);
                acceptedPos=currentPos;
                setBtnSubmitStatus();
            }
        }else {
            // Example: with acceptedPos at -1 and the first pick declined, currentPos goes back to
            // -1 and the button returns to the disabled colour.
            currentPos=acceptedPos;
            setBtnSubmitStatus();
        }
    }

    public void setBtnSubmitStatus(){
        // This changes only the background colour; the click handler does its own check on
        // currentPos.
        if(currentPos>=0){
            txtFillOrder.setBackgroundColor(getResources().getColor(R.color.light_blue));
        }else {
            txtFillOrder.setBackgroundColor(getResources().getColor(R.color.item_background_blue_disabled));
        }
    }

    @Override
    public void onSuccess(Number number, BaseResponse response) {
        // response.data is cast to the bean list without checking its elements. A null or empty
        // result keeps the existing rows, yet the list is still shown and the error view hidden.
        List<ConditionAddBean> datas=(List<ConditionAddBean>)response.data;
        if(datas!=null&&datas.size()>0){
            data.clear();
            data.addAll(datas);
            adapter.notifyDataSetChanged();
        }
        xrecyclerview.setVisibility(View.VISIBLE);
        errLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Number number, String msg) {
        // Any failure hides the list and shows the error view, whose click reloads through
        // onViewClicked.
        xrecyclerview.setVisibility(View.GONE);
        errLayout.setVisibility(View.VISIBLE);
    }

}
