/*
 * Collects a plate number as a region prefix plus typed characters, together with a check box, and
 * hands the query to the host activity. The query button is enabled only when the combined plate
 * passes BusinessHelper.CarPlateRegx and the box is checked. Text changes and check-box changes
 * each re-run this test through RxBinding subscriptions set up in initAfterOnCreate. goodsId is
 * sent with the query and also chooses which user-agreement page opens.
 */
package com.garlanix.secondcar.dealer.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.bean.valuation.WebViewBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.ui.activity.WebViewActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.CommonQueryActivity;
import com.garlanix.secondcar.dealer.utils.BusinessHelper;
import com.garlanix.secondcar.dealer.utils.InputLowerToUpper;
import com.garlanix.secondcar.dealer.utils.KeyBoardUtils;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.widget.SelectRegion;

import java.util.Map;

public class QueryByCarPlateFragment extends BaseMVPFragment {


    EditText etPlateNo;
    TextView tvRegion;
    LinearLayout llPlateNo;
    Button btnQuery;
    CheckBox checkbox;

    /**
     * Sent as goodsId with each query; it stays 16 unless setGoodsId changes it, and 17 switches
     * the agreement page.
     */
    private int goodsId = 16;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_query_by_car_plate;
    }

    @Override
    protected void initAfterOnCreate() {
        // The box starts checked, so a valid plate alone is enough to enable the query button.
        checkbox.setChecked(true);
        // The transformation only changes how the text is drawn; the stored text keeps its case,
        // which is why getPlateNo and the query upper-case it.
        etPlateNo.setTransformationMethod(new InputLowerToUpper());
        RxTextView.textChanges(etPlateNo).subscribe(charSequence -> {
            String plateNo = getPlateNo();
            // Lengths 7 and 8 include the region prefix. At such a length a failing plate gets a
            // toast and the button is disabled; at any other length the button follows the same
            // check-and-regex rule without a toast, so partial input is not flagged.
            if(plateNo.length()==7||plateNo.length()==8) {
                if (!BusinessHelper.CarPlateRegx(plateNo)) {
                    ToastUtil.show(getActivity(), "车牌号输入错误");
                    btnQuery.setEnabled(false);
                } else {
                    btnQuery.setEnabled(checkbox.isChecked() && BusinessHelper.CarPlateRegx(plateNo));
                }
            }else{
                btnQuery.setEnabled(checkbox.isChecked() && BusinessHelper.CarPlateRegx(plateNo));
            }
        });
        // Unchecking disables the button at once; checking re-tests the current plate.
        RxCompoundButton.checkedChanges(checkbox).subscribe(aBoolean -> {
            btnQuery.setEnabled(aBoolean && BusinessHelper.CarPlateRegx(getPlateNo()));
        });

    }

    /**
     * Region text plus the upper-cased input, the combined value the test in initAfterOnCreate
     * checks.
     */
    public String getPlateNo() {
        return tvRegion.getText().toString() + etPlateNo.getText().toString().toUpperCase();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvRegion:
                SelectRegion.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                        .setCancelableOnTouchOutside(true)
                        .setListener(areaName -> tvRegion.setText(areaName)).show();
                break;
            case R.id.btnQuery:
                KeyBoardUtils.hideSoftInput(etPlateNo);
                // Builds the plate the same way as getPlateNo. It relies on the host being a
                // CommonQueryActivity, since the cast fails otherwise.
                String plateNo = tvRegion.getText().toString() + etPlateNo.getText().toString();
                Map<String, String> params = RequestParameterBuilder.builder().putParameter("goodsId", goodsId)
                        .putParameter("plateNumber", plateNo.toUpperCase()).build();
                ((CommonQueryActivity) getActivity()).createOrder(params);
                break;
            case R.id.tvUserAgreement:
                String userAgreement = "";
                // goodsId 17 opens one agreement page; any other value, including the default 16,
                // opens the other.
                switch (goodsId) {
                    case 17:
                        userAgreement = "https://dealer.example/userAgreementXsz";
                        break;
                    default:
                        userAgreement = "https://dealer.example/userAgreementBd";
                        break;
                }
                WebViewBean webViewBean = new WebViewBean();
                webViewBean.title = "用户使用协议";
                webViewBean.url = userAgreement;
                webViewBean.isShowShare = false;
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("get_webViewBean", webViewBean);
                startActivity(intent);
                break;


        }
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


}
