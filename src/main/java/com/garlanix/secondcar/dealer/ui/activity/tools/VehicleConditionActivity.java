/*
 * Runs a seven-step wizard that records the condition of a used car for a precise valuation, then
 * submits it. Each step lists the options that VehicleConditionHelper gives for the current
 * tabIndex. Picking an option stores its name in operationRecord and its score in scoreMap, both
 * keyed by step index, and moves to the next step. After the last step a summary is shown.
 * Submitting starts the paid order flow, and paySuccessfully either fetches the report through
 * AccurateApprisePresenter or shows a status dialog. The report result arrives in
 * getAccurateValuation, which opens the valuation screen and closes this one.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BasePayActivity;
import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.bean.VehicleConditionItem;
import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.bean.valuation.AccurateValuationParamsBean;
import com.garlanix.secondcar.dealer.bean.valuation.MemberPrivilegeBean;
import com.garlanix.secondcar.dealer.bean.valuation.PreciseValuationModel;
import com.garlanix.secondcar.dealer.callback.NoLongClickLisener;
import com.garlanix.secondcar.dealer.dialog.OrderDialogUtils;
import com.garlanix.secondcar.dealer.enums.OrderStatus;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.helper.VehicleConditionHelper;
import com.garlanix.secondcar.dealer.presenter.AccurateApprisePresenter;
import com.garlanix.secondcar.dealer.ui.activity.LoginActivity;
import com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing.ValuationPreciseActivity;
import com.garlanix.secondcar.dealer.ui.activity.record.ValuationPriceRecordContainerActivity;
import com.garlanix.secondcar.dealer.ui.adapter.VehicleConditionAdapter;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.IsNull;
import com.garlanix.secondcar.dealer.view.IAccurateAppriseView;
import com.garlanix.secondcar.dealer.view.MyRecyclerView;
import com.garlanix.secondcar.dealer.view.pay.IBasePayView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 精准评估 - 实车情况
 */

public class VehicleConditionActivity extends BasePayActivity implements IBasePayView, IAccurateAppriseView {


    @BindView(R.id.step_one)
    TextView stepOne;
    @BindView(R.id.divide_line_one)
    View divideLineOne;
    @BindView(R.id.step_two)
    TextView stepTwo;
    @BindView(R.id.divide_line_two)
    View divideLineTwo;
    @BindView(R.id.step_three)
    TextView stepThree;
    @BindView(R.id.divide_line_three)
    View divideLineThree;
    @BindView(R.id.step_four)
    TextView stepFour;
    @BindView(R.id.divide_line_four)
    View divideLineFour;
    @BindView(R.id.step_five)
    TextView stepFive;
    @BindView(R.id.divide_line_five)
    View divideLineFive;
    @BindView(R.id.step_six)
    TextView stepSix;
    @BindView(R.id.step_seven)
    TextView stepSeven;
    @BindView(R.id.divide_line_six)
    View divideLineSix;
    @BindView(R.id.rl_progress_bar)
    RelativeLayout rlProgressBar;
    @BindView(R.id.ll_step)
    LinearLayout llStep;
    @BindView(R.id.tv_step_one_data)
    TextView tvStepOneData;
    @BindView(R.id.tv_step_two_data)
    TextView tvStepTwoData;
    @BindView(R.id.tv_step_three_data)
    TextView tvStepThreeData;
    @BindView(R.id.tv_step_four_data)
    TextView tvStepFourData;
    @BindView(R.id.tv_step_five_data)
    TextView tvStepFiveData;
    @BindView(R.id.tv_step_six_data)
    TextView tvStepSixData;
    @BindView(R.id.tv_step_seven_data)
    TextView tvStepSevenData;
    @BindView(R.id.ll_last_step)
    LinearLayout llLastStep;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.rv_vehicle_appearance)
    MyRecyclerView rvVehicleAppearance;


    @BindView(R.id.title_middle)
    TextView titleMiddle;
    @BindView(R.id.title_right)
    TextView titleRight;


    /**
     * Index of the step being shown, from 0 to 6. It reaches 7 once every step is answered, and
     * go2NextStep then switches to the summary.
     */
    private int tabIndex = 0;//当前的索引
    /**
     * Options of the current step. The click listener reads names and scores from this list by
     * adapter position, so it must stay the same list the adapter holds.
     */
    private ArrayList<VehicleConditionItem> items;

    private VehicleConditionAdapter conditionAdapter;

    /**
     * Both lists are in step order, so element i matches tabIndex i. There are seven step headers
     * and six dividers; divider i sits between step i and step i+1.
     */
    private ArrayList<TextView> stepViews = new ArrayList<>();
    private ArrayList<View> divideViews = new ArrayList<>();

    /**
     * Maps a step index to the score of its chosen option. getParams_2 reads keys 0 to 6 from this
     * map.
     */
    private Map<Integer, String> scoreMap = new HashMap<>();//选中的项的分数
    /**
     * Maps a step index to the name of its chosen option. generateItems uses it to re-mark the
     * earlier choice when a step is shown again, and prepareFinalData uses it for the summary
     * texts.
     */
    private Map<Integer, String> operationRecord = new HashMap<>();//操作记录，暂时记录当前选中的条目


    private AccurateValuationParamsBean paramsBean;

    private AccurateApprisePresenter mAccurateApprisePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vehicle_condition;
    }

    @Override
    public BasePresenter createPresenter() {
        // The presenter is not created here. setPresenter builds mAccurateApprisePresenter itself.
        return null;
    }

    @Override
    public void initAfterOnCreate() {
        // paramsBean holds the car data from the earlier screen. getParams_2 and
        // getAccurateValuation read it later, so the intent must carry this extra.
        paramsBean = (AccurateValuationParamsBean) getIntent().getSerializableExtra("accurateValuationParamsBean");

        titleMiddle.setText("实车情况");
        titleRight.setVisibility(View.GONE);
        unbinder = ButterKnife.bind(this);

        // The adapter is built first because setAdapter loads the step 0 options, which
        // generateItems takes from the current tabIndex.
        setAdapter();

        setPresenter();

        setStepAndDivideViews();
    }

    private void setAdapter() {
        items = generateItems();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvVehicleAppearance.setLayoutManager(linearLayoutManager);
        conditionAdapter = new VehicleConditionAdapter(this, R.layout.vehicle_condition_item, items);
        rvVehicleAppearance.setAdapter(conditionAdapter);

        //事件监听
        conditionAdapter.setOnItemClickListener(new NoLongClickLisener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A negative position, such as RecyclerView.NO_POSITION (-1) for a row being
                // removed, would make items.get throw.
                if (position < 0) return;
                conditionAdapter.setItemSelected(position);

                // The name and the score are stored under the index of the step just answered, and
                // only then is tabIndex advanced. For example, a pick at step 2 fills key 2 in
                // both maps and moves to step 3.
                operationRecord.put(tabIndex, items.get(position).getName());

                scoreMap.put(tabIndex, items.get(position).getScore());

                tabIndex++;

                //到下一步
                go2NextStep();
            }
        });
    }

    private void setPresenter() {
        if (mAccurateApprisePresenter == null) {
            mAccurateApprisePresenter = new AccurateApprisePresenter(this);
        }
    }

    private void setStepAndDivideViews() {
        // The lists can be null after onDestroy has cleared them, so they are rebuilt here before
        // the views are added.
        if (stepViews == null) {
            stepViews = new ArrayList<>();
        }
        stepViews.add(stepOne);
        stepViews.add(stepTwo);
        stepViews.add(stepThree);
        stepViews.add(stepFour);
        stepViews.add(stepFive);
        stepViews.add(stepSix);
        stepViews.add(stepSeven);

        if (divideViews == null) {
            divideViews = new ArrayList<>();
        }
        divideViews.add(divideLineOne);
        divideViews.add(divideLineTwo);
        divideViews.add(divideLineThree);
        divideViews.add(divideLineFour);
        divideViews.add(divideLineFive);
        divideViews.add(divideLineSix);
    }

    /**
     * 生成条目数据
     */
    private ArrayList<VehicleConditionItem> generateItems() {
        // Takes a fresh option list for the current step. If this step already has a recorded
        // choice, the option with that name is marked selected. With no record, nothing is
        // selected.
        ArrayList<VehicleConditionItem> itemList = VehicleConditionHelper.getConditionItemByIndex(tabIndex);

        //是否有操作记录
        String operation = operationRecord.get(tabIndex);
        if (!IsNull.isNull(operation)) {
            for (int i = 0; i < itemList.size(); i++) {
                String name = itemList.get(i).getName();
                if (name.equals(operation)) {
                    itemList.get(i).setSelected(true);
                }
            }
        }
        return itemList;
    }

    /**
     * 进入下一步的信息采集
     */
    private void go2NextStep() {
        // Steps 0 to 6 redraw the progress bar, the title and the option list. When tabIndex is 7,
        // the progress area is hidden and the summary is filled in instead.
        if (tabIndex <= 6) {
            resetProgressBarState();
            setTitleView();
            items = generateItems();
            // An empty list from the helper is not pushed to the adapter, so the options of the
            // previous step stay on screen.
            if (items.size() > 0) {
                conditionAdapter.update(items);
            }
        } else {  //显示结果
            rlProgressBar.setVisibility(View.GONE);
            llStep.setVisibility(View.GONE);
            llLastStep.setVisibility(View.VISIBLE);
            prepareFinalData();
        }
    }

    /**
     * 数据准备（最后一步）
     */
    private void prepareFinalData() {
        // Each summary text is the recorded option name for one step. Its colour comes from the
        // helper by that name, and the helper must return a string that Color.parseColor accepts
        // or it throws IllegalArgumentException.
        tvStepOneData.setText(operationRecord.get(0));
        tvStepOneData.setTextColor(Color.parseColor(VehicleConditionHelper.getTextColorByName(tvStepOneData.getText().toString())));

        tvStepTwoData.setText(operationRecord.get(1));
        tvStepTwoData.setTextColor(Color.parseColor(VehicleConditionHelper.getTextColorByName(tvStepTwoData.getText().toString())));
        tvStepThreeData.setText(operationRecord.get(2));
        tvStepThreeData.setTextColor(Color.parseColor(VehicleConditionHelper.getTextColorByName(tvStepThreeData.getText().toString())));
        tvStepFourData.setText(operationRecord.get(3));
        tvStepFourData.setTextColor(Color.parseColor(VehicleConditionHelper.getTextColorByName(tvStepFourData.getText().toString())));
        tvStepFiveData.setText(operationRecord.get(4));
        tvStepFiveData.setTextColor(Color.parseColor(VehicleConditionHelper.getTextColorByName(tvStepFiveData.getText().toString())));
        tvStepSixData.setText(operationRecord.get(5));
        tvStepSixData.setTextColor(Color.parseColor(VehicleConditionHelper.getTextColorByName(tvStepSixData.getText().toString())));
        tvStepSevenData.setText(operationRecord.get(6));
        tvStepSevenData.setTextColor(Color.parseColor(VehicleConditionHelper.getTextColorByName(tvStepSevenData.getText().toString())));
    }

    /**
     * 转到指定的页面
     */
    private void go2SpecifiedStep(int index) {
        //只能跳转到已经完成的项
        if (index >= this.tabIndex) return;

        // Only steps already answered can be reopened. For example, with tabIndex 4 a click on
        // step_two sets tabIndex to 1 and shows step 1 with its old choice marked. The answers for
        // steps 2 and 3 stay in the maps until they are picked again.
        this.tabIndex = index;
        resetProgressBarState();

        go2NextStep();
    }


    /**
     * 设置头信息
     */
    private void setTitleView() {
        tvTitle.setText(VehicleConditionHelper.getTitleByIndex(tabIndex));
        tvDescription.setText(VehicleConditionHelper.getDescriptionByIndex(tabIndex));
    }


    @OnClick({R.id.txt_submit_valuation, R.id.step_one, R.id.step_two, R.id.step_three, R.id.step_four, R.id.step_five, R.id.step_six, R.id.step_seven,
            R.id.title_left,})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.step_one:
            case R.id.step_two:
            case R.id.step_three:
            case R.id.step_four:
            case R.id.step_five:
            case R.id.step_six:
            case R.id.step_seven:
                // Starts at 0 for step_one. Each later check replaces it only when the clicked id
                // matches, which maps the seven headers to 0 to 6.
                int index = 0;
                index = v.getId() == R.id.step_two ? 1 : index;
                index = v.getId() == R.id.step_three ? 2 : index;
                index = v.getId() == R.id.step_four ? 3 : index;
                index = v.getId() == R.id.step_five ? 4 : index;
                index = v.getId() == R.id.step_six ? 5 : index;
                index = v.getId() == R.id.step_seven ? 6 : index;

                go2SpecifiedStep(index);
                break;
            case R.id.txt_submit_valuation:
                // Only a logged-in account gets the request parameters passed to getVipFreeTimes.
                // Others are sent to login. The click event is counted in both cases.
                if (getAccountHelper().isLoginFromLocal(this)) {
                    getVipFreeTimes(getParams_2());
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                CountClickTool.onEvent(VehicleConditionActivity.this, "valuation_precise_nextstep_query");
                break;
        }
    }

    /**
     * 准备数据
     */
    private Map<String, String> getParams_2() {
        // goodsId is fixed at 1 and flag at "1". Each condition field takes its score from
        // scoreMap by step index: 0 to 4 are appearance through chassisCheck, 5 is electric and 6
        // is fireWater. A step that was never answered gives null.
        return RequestParameterBuilder.builder()
                .putParameter("vinCode", paramsBean.getVin())
                .putParameter("goodsId", 1)
                .putParameter("styleId", paramsBean.getStyleId())
                .putParameter("regDate", paramsBean.getRegDate())
                .putParameter("cityId", paramsBean.getCityId())
                .putParameter("mileage", paramsBean.getMileage())
                .putParameter("colorId", paramsBean.getColorId())
                .putParameter("transferTimes", paramsBean.getTransferTimes())
                .putParameter("productDate", paramsBean.getProductDate())
                .putParameter("flag", "1")
                .putParameter("appearance", scoreMap.get(0))
                .putParameter("structure", scoreMap.get(1))
                .putParameter("engineRoom", scoreMap.get(2))
                .putParameter("interior", scoreMap.get(3))
                .putParameter("chassisCheck", scoreMap.get(4))
                .putParameter("fireWater", scoreMap.get(6))
                .putParameter("electric", scoreMap.get(5))
                .build();
    }

    /**
     * 重置进度条信息
     */
    private void resetProgressBarState() {
        //当前及之前的条目置为选中状态，其余为未选中状态
        if (!IsNull.isNull(stepViews)) {
            for (int i = 0; i < stepViews.size(); i++) {
                // Steps up to and including tabIndex are highlighted. A divider is highlighted
                // when i <= tabIndex - 1. For example, with tabIndex 2, steps 0 to 2 and dividers
                // 0 and 1 are highlighted, and at tabIndex 0 no divider is.
                stepViews.get(i).setBackgroundResource(i <= tabIndex ? R.drawable.progress_tip_bg_selected : R.drawable.progress_tip_bg_normal);
                stepViews.get(i).setTextColor(VehicleConditionActivity.this.getResources().getColor(i <= tabIndex ? R.color.drop_down_selected : R.color.progress_tip_text_normal));
            }
        }

        if (!IsNull.isNull(divideViews)) {
            for (int i = 0; i < divideViews.size(); i++) {
                divideViews.get(i).setBackgroundResource(i <= tabIndex - 1 ? R.color.progress_tip_line_selected : R.color.progress_tip_line_normal);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view lists are cleared and set to null. That is why setStepAndDivideViews checks for
        // null and resetProgressBarState checks IsNull before using them.
        if (divideViews != null) {
            divideViews.clear();
            divideViews = null;
        }
        if (stepViews != null) {
            stepViews.clear();
            stepViews = null;
        }
    }

    /**
     * 获取精准评估报告
     */
    public void getAccurateAppraiseReport(String orderId) {
        // Asks for the report of a paid order, with flag "1" as in getParams_2. The result comes
        // back through this activity's IAccurateAppriseView callbacks.
        Map<String, String> params = RequestParameterBuilder.builder()
                .putParameter("orderId", orderId)
                .putParameter("flag", "1")
                .build();
        mAccurateApprisePresenter.getAccurateAppraiseReport(params);
    }

    @Override
    public void getAccurateValuation(PreciseValuationModel valuationModel) {

        // The screen gets the valuation model, the VIN from paramsBean and a fixed source label.
        // This activity then finishes, so going back skips the finished wizard.
        Bundle bundle = new Bundle();
        bundle.putSerializable("preciseValuationModel", valuationModel);
        bundle.putSerializable("vin", paramsBean.getVin());
        bundle.putString("from", "估值查询");
        Intent intent = new Intent(DealerApp.app, ValuationPreciseActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);

        CountClickTool.onEvent(VehicleConditionActivity.this, "valuation_precise_nextstep_query_confirm");
        finish();
    }


    @Override
    public void getMemberPrivilegeInfo(MemberPrivilegeBean noticeProjectBean) {

    }


    @Override
    public String getGoodName() {
        // The product name is given to the pay base class for the precise valuation order.
        return "精准估值";
    }


    /**
     * 支付成功
     */
    @Override
    public void paySuccessfully(final OrderStatusBean orderData) {
        // The same listener serves both buttons of the submit and query dialogs. A logged-in user
        // opens the valuation record screen with key 2, and anyone else is sent to login.
        DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
            if (getAccountHelper().isLoginFromLocal(DealerApp.getAppContext())) {
                Intent intent = new Intent(VehicleConditionActivity.this, ValuationPriceRecordContainerActivity.class);
                intent.putExtra("key_valuation_price_record", 2);
                jumpWithParams(intent, false);
            } else {
                startActivity(new Intent(VehicleConditionActivity.this, LoginActivity.class));
            }
        };

        // Only ORDER_REPORT leads on to the report request. Submit, error, cancelled and query
        // statuses each show their dialog, and any other status does nothing.
        if (orderData.orderStatus == OrderStatus.ORDER_SUBMIT.getValue()) {
            OrderDialogUtils.showAbnormalDialog(VehicleConditionActivity.this, orderData.orderId, onClickListener, onClickListener);
        } else if (orderData.orderStatus == OrderStatus.ORDER_REPORT.getValue()) {
            getAccurateAppraiseReport(orderData.orderId);
        } else if (orderData.orderStatus == OrderStatus.ORDER_ERROR.getValue()) {
            OrderDialogUtils.showRefundingDialog(VehicleConditionActivity.this, orderData.orderId);
        } else if (orderData.orderStatus == OrderStatus.ORDER_CANCELED.getValue()) {
            OrderDialogUtils.showPayRefundedDialog(VehicleConditionActivity.this);
        } else if (orderData.orderStatus == OrderStatus.ORDER_QUERY.getValue()) {
            OrderDialogUtils.showQueryingDialog(VehicleConditionActivity.this, orderData.orderId, null, onClickListener, onClickListener);
        }
    }

    @Override
    public void payFailure() {

    }


}
