/*
 * Shows the electrical-condition step of a precise valuation: five yes/no questions, a submit
 * view, and a label with the member's free-valuation text. Each question is answered by tapping
 * one of a pair of text views. Taps update electricList and restyle the pair, and every change
 * rewrites slot 4 of the static CarProblemIdentificationActivity.structrueList, a list shared with
 * code outside this fragment. On submit, a logged-in user's parameters go to the host
 * BasePayActivity's getVipFreeTimes; these are the vehicle details from the fragment arguments
 * plus all five structrueList slots. Otherwise LoginActivity opens. The presenter requests member
 * privileges on create and on resume, and reports back through getMemberPrivilegeInfo and
 * getAccurateValuation.
 */
package com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.base.BasePayActivity;
import com.garlanix.secondcar.dealer.bean.valuation.AccurateValuationParamsBean;
import com.garlanix.secondcar.dealer.bean.valuation.MemberPrivilegeBean;
import com.garlanix.secondcar.dealer.bean.valuation.PreciseValuationModel;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.AccurateApprisePresenter;
import com.garlanix.secondcar.dealer.ui.activity.LoginActivity;
import com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing.CarProblemIdentificationActivity;
import com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing.ValuationPreciseActivity;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.view.IAccurateAppriseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 电器情况
 */
public class ElectricFragment extends BaseMVPFragment<IAccurateAppriseView, AccurateApprisePresenter> implements IAccurateAppriseView {
    /**
     * View fields are package-visible so ElectricFragment_ViewBinding can assign them. They are
     * null before onCreateView binds and after onDestroyView unbinds.
     */
    TextView txtNo1;
    TextView txtYes1;
    TextView txtNo2;
    TextView txtYes2;
    TextView txtNo3;
    TextView txtYes3;
    TextView txtNo4;
    TextView txtYes4;
    TextView txtNo5;
    TextView txtYes5;
    TextView txtSubmitValuation;
    TextView txtFreeValuationTimes;
    AppCompatImageView titleLeft;
    AppCompatTextView titleMiddle;
    AppCompatTextView titleRightTv;
    AppCompatImageView titleRight;
    CollapsingToolbarLayout layoutTitle;
    Unbinder unbinder1;
    Unbinder unbinder;
    /**
     * Holds one answer per question, with index 0 to 4 for rows 1 to 5; true means yes is
     * selected. initElectricList fills it with five false entries, so every question starts at no.
     */
    private List<Boolean> electricList = new ArrayList<>();
    /**
     * Read from the arguments in initAfterOnCreate. getParams and getAccurateValuation dereference
     * it, so the fragment must be created with the accurateValuationParamsBean argument.
     */
    private AccurateValuationParamsBean paramsBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_electric;
    }

    @Override
    protected void initAfterOnCreate() {
        titleMiddle.setText("精准估值");
        initElectricList();
        // A missing arguments bundle throws here. A bundle without this key leaves paramsBean
        // null, and submit then fails inside getParams.
        paramsBean = (AccurateValuationParamsBean) getArguments().getSerializable("accurateValuationParamsBean");

        // First privilege request. onResume repeats it, so the label is refreshed whenever the
        // fragment returns to the front.
        mPresenter.getMemberPrivilegeInfo(getAccurateAppraiseParams());

        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }

    /**
     * Only goodsId is sent, fixed at 1, for both privilege requests.
     */
    private Map<String, String> getAccurateAppraiseParams() {
        return RequestParameterBuilder.builder()
                .putParameter("goodsId", 1)
                .build();
    }

    @Override
    protected AccurateApprisePresenter createPresenter() {
        return new AccurateApprisePresenter(this);
    }

    private void initElectricList() {
        // add(i, ...) appends because the list starts empty. Calling this again on the same
        // instance would grow the list past five entries.
        for (int i = 0; i < 5; i++) {
            electricList.add(i, false);
        }
        // Writes the empty answer string into slot 4, so the shared list matches the all-no
        // default before any tap.
        initSelectNum();
    }

    /**
     * A yes/no case acts only when the tap changes the answer; tapping the side already selected
     * does nothing. On a change, the tapped view gets the selected background and primary text
     * colour, and its partner gets the unselected background and grey text. The new boolean is
     * then stored and slot 4 rebuilt. For example, with question 2 at no, tapping txt_yes_2 sets
     * electricList index 1 to true, and slot 4 then contains "2,".
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_no_1:
                if (electricList.get(0)) {
                    txtNo1.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_value_car_select_bg));
                    txtNo1.setTextColor(getResources().getColor(R.color.colorPrimary));
                    txtYes1.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_value_car_unselect_bg));
                    txtYes1.setTextColor(getResources().getColor(R.color.grey_05));
                    electricList.set(0, false);
                    initSelectNum();
                }
                break;
            case R.id.txt_yes_1:
                if (!electricList.get(0)) {
                    txtYes1.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_value_car_select_bg));
                    txtYes1.setTextColor(getResources().getColor(R.color.colorPrimary));
                    txtNo1.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_value_car_unselect_bg));
                    txtNo1.setTextColor(getResources().getColor(R.color.grey_05));
                    electricList.set(0, true);
                    initSelectNum();
                }
                break;
            case R.id.txt_no_2:
                if (electricList.get(1)) {
                    txtNo2.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_value_car_select_bg));
                    txtNo2.setTextColor(getResources().getColor(R.color.colorPrimary));
                    txtYes2.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_value_car_unselect_bg));
                    txtYes2.setTextColor(getResources().getColor(R.color.grey_05));
                    electricList.set(1, false);
                    initSelectNum();
                }
                break;
            case R.id.txt_yes_2:
                if (!electricList.get(1)) {
                    txtYes2.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_value_car_select_bg));
                    txtYes2.setTextColor(getResources().getColor(R.color.colorPrimary));
                    txtNo2.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_value_car_unselect_bg));
                    txtNo2.setTextColor(getResources().getColor(R.color.grey_05));
                    electricList.set(1, true);
                    initSelectNum();
                }
                break;
            case R.id.txt_no_3:
                if (electricList.get(2)) {
                    txtNo3.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_value_car_select_bg));
                    txtNo3.setTextColor(getResources().getColor(R.color.colorPrimary));
                    txtYes3.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_value_car_unselect_bg));
                    txtYes3.setTextColor(getResources().getColor(R.color.grey_05));
                    electricList.set(2, false);
                    initSelectNum();
                }
                break;
            case R.id.txt_yes_3:
                if (!electricList.get(2)) {
                    txtYes3.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_value_car_select_bg));
                    txtYes3.setTextColor(getResources().getColor(R.color.colorPrimary));
                    txtNo3.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_value_car_unselect_bg));
                    txtNo3.setTextColor(getResources().getColor(R.color.grey_05));
                    electricList.set(2, true);
                    initSelectNum();
                }
                break;
            case R.id.txt_no_4:
                if (electricList.get(3)) {
                    txtNo4.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_value_car_select_bg));
                    txtNo4.setTextColor(getResources().getColor(R.color.colorPrimary));
                    txtYes4.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_value_car_unselect_bg));
                    txtYes4.setTextColor(getResources().getColor(R.color.grey_05));
                    electricList.set(3, false);
                    initSelectNum();
                }
                break;
            case R.id.txt_yes_4:
                if (!electricList.get(3)) {
                    txtYes4.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_value_car_select_bg));
                    txtYes4.setTextColor(getResources().getColor(R.color.colorPrimary));
                    txtNo4.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_value_car_unselect_bg));
                    txtNo4.setTextColor(getResources().getColor(R.color.grey_05));
                    electricList.set(3, true);
                    initSelectNum();
                }
                break;
            case R.id.txt_no_5:
                if (electricList.get(4)) {
                    txtNo5.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_value_car_select_bg));
                    txtNo5.setTextColor(getResources().getColor(R.color.colorPrimary));
                    txtYes5.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_value_car_unselect_bg));
                    txtYes5.setTextColor(getResources().getColor(R.color.grey_05));
                    electricList.set(4, false);
                    initSelectNum();
                }
                break;
            case R.id.txt_yes_5:
                if (!electricList.get(4)) {
                    txtYes5.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_value_car_select_bg));
                    txtYes5.setTextColor(getResources().getColor(R.color.colorPrimary));
                    txtNo5.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_value_car_unselect_bg));
                    txtNo5.setTextColor(getResources().getColor(R.color.grey_05));
                    electricList.set(4, true);
                    initSelectNum();
                }
                break;
            case R.id.txt_submit_valuation:
                // The logged-in branch casts the host activity to BasePayActivity, so this
                // fragment must be hosted by one, or the cast throws ClassCastException.
                if (getAccountHelper().isLoginFromLocal(getActivity())) {
                    ((BasePayActivity) getActivity()).getVipFreeTimes(getParams());
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                }
                // Logged on every submit tap, whether or not the user was logged in.
                CountClickTool.onEvent(getActivity(), "valuation_precise_nextstep_query");
                break;
        }
    }

    /**
     * 根据订单id获取精准估值报告
     */
    public void getAccurateAppraise(String orderId){
        Map<String, String> paramsMap = RequestParameterBuilder.builder().putParameter("orderId",
                orderId)
                .build();
        mPresenter.getAccurateAppraiseReport(paramsMap);
    }

    /**
     * Combines the vehicle fields from paramsBean with the five answer strings held in the shared
     * list. Mind the slot order: appearance is slot 0, interior slot 1, structure slot 2, power
     * slot 3 and electric slot 4, so structure and interior are read out of list order. goodsId is
     * fixed at 1, as in getAccurateAppraiseParams.
     */
    private Map<String, String> getParams() {
        return RequestParameterBuilder.builder()
                .putParameter("goodsId", 1)
                .putParameter("styleId", paramsBean.getStyleId())
                .putParameter("regDate", paramsBean.getRegDate())
                .putParameter("cityId", paramsBean.getCityId())
                .putParameter("mileage", paramsBean.getMileage())
                .putParameter("colorId", paramsBean.getColorId())
                .putParameter("transferTimes", paramsBean.getTransferTimes())
                .putParameter("appearance", CarProblemIdentificationActivity.structrueList.get(0))
                .putParameter("structure", CarProblemIdentificationActivity.structrueList.get(2))
                .putParameter("interior", CarProblemIdentificationActivity.structrueList.get(1))
                .putParameter("power", CarProblemIdentificationActivity.structrueList.get(3))
                .putParameter("electric", CarProblemIdentificationActivity.structrueList.get(4))
                .build();
    }

    /**
     * Encodes the yes answers as their 1-based question numbers, each followed by a comma, and
     * stores the text in slot 4 of CarProblemIdentificationActivity.structrueList. For example,
     * answers yes, no, yes, no, no give "1,3,", and all no gives the empty string; the trailing
     * comma is kept. List.set needs the shared list to already hold at least five entries, or it
     * throws IndexOutOfBoundsException.
     */
    private void initSelectNum() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            if ("5".equals(stringBuilder.toString())) {
                stringBuilder.replace(0, stringBuilder.toString().length(), "");
            }
            if (electricList.get(i)) {
                stringBuilder.append(i + 1 + ",");
            }
        }

        if (TextUtils.isEmpty(stringBuilder)) {
            stringBuilder.append("");
        }
        CarProblemIdentificationActivity.structrueList.set(4, stringBuilder.toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getMemberPrivilegeInfo(getAccurateAppraiseParams());
    }

    /**
     * Presenter callback with a finished valuation. It passes the model, the VIN from paramsBean
     * and a fixed source label to ValuationPreciseActivity, then records the confirm event.
     */
    @Override
    public void getAccurateValuation(PreciseValuationModel preciseValuationModel){
        Bundle bundle = new Bundle();
        bundle.putSerializable("preciseValuationModel", preciseValuationModel);
        bundle.putSerializable("vin", paramsBean.getVin());
        bundle.putString("from", "估值查询");
        Intent intent = new Intent(DealerApp.app, ValuationPreciseActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        CountClickTool.onEvent(getActivity(), "valuation_precise_nextstep_query_confirm");
    }

    /**
     * A null bean clears the label instead of leaving the previous text.
     */
    @Override
    public void getMemberPrivilegeInfo(MemberPrivilegeBean memberPrivilegeBean) {
        if(memberPrivilegeBean != null) {
            txtFreeValuationTimes.setText(memberPrivilegeBean.getDesc());
        }else{
            txtFreeValuationTimes.setText("");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the view fields and click handlers onto the view that the base class returns;
        // onDestroyView releases them through unbinder1.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields and detaches the click listeners. The binder refuses a
        // second unbind, so a repeated onDestroyView without a new onCreateView would throw.
        unbinder1.unbind();
    }
}
