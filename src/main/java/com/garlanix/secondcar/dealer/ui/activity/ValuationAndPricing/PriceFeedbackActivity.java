/*
 * Shows a price-feedback screen for a valuation report passed in the launching intent. The user
 * picks one of three car-condition grades and sees the matching dealer buy and retail prices, then
 * types actual buy and retail prices and submits them through the presenter. initView reads the
 * report, selects grade 2 by default and adds text watchers that enable the publish button once
 * either price field has text. onClick either switches grades or validates and submits, and a
 * retail price below the buy price first goes through a confirm dialog. getParams_2 puts the
 * report fields, the current carCondition and both the shown and the typed prices into the request
 * map, and the presenter answers through the two submit callbacks at the end.
 */
package com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.bean.valuation.AppraisePrice;
import com.garlanix.secondcar.dealer.bean.valuation.FreeValuationModel;
import com.garlanix.secondcar.dealer.dialog.ShowMsgDialog;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.PriceFeedbackPresenter;
import com.garlanix.secondcar.dealer.tools.ShowDialogTool;
import com.garlanix.secondcar.dealer.utils.EditTextUtils;
import com.garlanix.secondcar.dealer.utils.MyToast;
import com.garlanix.secondcar.dealer.utils.NumberUtil;
import com.garlanix.secondcar.dealer.utils.StringUtil;
import com.garlanix.secondcar.dealer.view.IPriceFeedbackView;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Acts as its own IPriceFeedbackView, so the presenter built in createPresenter reports back
 * through submitPriceFeedbackInfo and submitPriceFeedbackInfoFailed.
 */
public class PriceFeedbackActivity extends BaseMVPActivity<IPriceFeedbackView, PriceFeedbackPresenter> implements IPriceFeedbackView {
    @BindView(R.id.img_banner)
    ImageView imgBanner;
    @BindView(R.id.txt_condition_bad)
    TextView txtConditionBad;
    @BindView(R.id.txt_condition_bad1)
    TextView txtConditionBad1;
    @BindView(R.id.frame1)
    FrameLayout frame1;
    @BindView(R.id.txt_condition_better)
    TextView txtConditionBetter;
    @BindView(R.id.txt_condition_better1)
    TextView txtConditionBetter1;
    @BindView(R.id.frame2)
    FrameLayout frame2;
    @BindView(R.id.txt_condition_best)
    TextView txtConditionBest;
    @BindView(R.id.txt_condition_best1)
    TextView txtConditionBest1;
    @BindView(R.id.frame3)
    FrameLayout frame3;
    @BindView(R.id.view_line1)
    View viewLine1;
    @BindView(R.id.txt_dealer_buy_price)
    TextView txtDealerBuyPrice;
    @BindView(R.id.ll_dealer_buy_price)
    RelativeLayout llDealerBuyPrice;
    @BindView(R.id.view_line2)
    View viewLine2;
    @BindView(R.id.edt_real_buy_price)
    EditText edtRealBuyPrice;
    @BindView(R.id.ll_real_buy_car)
    RelativeLayout llRealBuyCar;
    @BindView(R.id.view_line3)
    View viewLine3;
    @BindView(R.id.txt_dealer_retail_price)
    TextView txtDealerRetailPrice;
    @BindView(R.id.ll_dealer_retail_price)
    RelativeLayout llDealerRetailPrice;
    @BindView(R.id.view_line4)
    View viewLine4;
    @BindView(R.id.edt_real_retail_car)
    EditText edtRealRetailCar;
    @BindView(R.id.ll_real_retail_car)
    RelativeLayout llRealRetailCar;
    @BindView(R.id.txt_publish_price_feedback)
    TextView txtPublishPriceFeedback;
    @BindView(R.id.ll_condition_select)
    LinearLayout llConditionSelect;
    @BindView(R.id.title_left)
    AppCompatImageView titleLeft;
    @BindView(R.id.title_middle)
    AppCompatTextView titleMiddle;
    @BindView(R.id.title_right_tv)
    AppCompatTextView titleRightTv;
    @BindView(R.id.title_right)
    AppCompatImageView titleRight;
    @BindView(R.id.layout_title)
    CollapsingToolbarLayout layoutTitle;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    /**
     * Price table taken from freeValuationModel in initView; each grade switch reads both dealer
     * prices from it.
     */
    private AppraisePrice allAppraisePriceBean;
    /**
     * Report read from the intent's "freeValuationModel" extra; it supplies the id, style,
     * registration date, city and mileage sent on submit.
     */
    private FreeValuationModel freeValuationModel;
    /**
     * Binding returned by ButterKnife.bind in initAfterOnCreate and released in onDestroy.
     */
    private Unbinder unbinder;

    // 1, 2 or 3: selected car condition grade
    private int carCondition = 2;

    @Override
    public void initAfterOnCreate() {
        // Pans the window instead of resizing it, so a focused price field stays in view above the
        // soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Binding has to come before initView, which uses the bound views straight away.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    public PriceFeedbackPresenter createPresenter() {
        // The presenter gets only a WeakReference to this activity, so it does not keep the
        // activity reachable by itself.
        return new PriceFeedbackPresenter(new WeakReference<>(this));
    }

    private void initView() {
        // Cast from the serializable extra; the next line reads its price table at once, so the
        // screen depends on this extra being set.
        freeValuationModel = (FreeValuationModel) getIntent().getSerializableExtra("freeValuationModel");
        allAppraisePriceBean = freeValuationModel.getAllAppraisePrice();

        titleMiddle.setText("价格反馈");
        // Starts disabled because both price fields start empty; the two watchers below switch it
        // on and off.
        txtPublishPriceFeedback.setEnabled(false);
        txtPublishPriceFeedback.setBackgroundColor(getResources().getColor(R.color.item_background_blue_disabled));
        // Grade 2 is the starting highlight and price column, matching the field's initial value.
        setConditionSelect(2);
        setPriceConditionSelect(2);

        EditTextUtils.priceWatcher(edtRealBuyPrice, this);
        EditTextUtils.priceWatcher(edtRealRetailCar, this);

        // Each field gets a watcher because text in either one enables the button, and each
        // watcher checks both fields, not just its own.
        edtRealRetailCar.addTextChangedListener(edtRealRetailCarWatcher);
        edtRealBuyPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabled while at least one field has text: buy "8" with retail empty enables the
                // button, and clearing both disables it again.
                if (TextUtils.isEmpty(edtRealBuyPrice.getText().toString()) &&
                        TextUtils.isEmpty(edtRealRetailCar.getText().toString())) {
                    txtPublishPriceFeedback.setEnabled(false);
                    txtPublishPriceFeedback.setBackgroundColor(getResources().getColor(R.color.item_background_blue_disabled));
                } else {
                    txtPublishPriceFeedback.setEnabled(true);
                    txtPublishPriceFeedback.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                }
            }
        });
    }

    /**
     * Each grade has two text views, one shown when that grade is selected and its "1" twin shown
     * otherwise; the chosen grade shows its first view and the other two show their twins. The
     * parameter shadows the field and does not write it, and any value other than 1 to 3 leaves
     * the visibility as it was.
     */
    private void setConditionSelect(int carCondition) {
        if (carCondition == 1) {
            txtConditionBad.setVisibility(View.VISIBLE);
            txtConditionBad1.setVisibility(View.GONE);
            txtConditionBetter.setVisibility(View.GONE);
            txtConditionBetter1.setVisibility(View.VISIBLE);
            txtConditionBest.setVisibility(View.GONE);
            txtConditionBest1.setVisibility(View.VISIBLE);
        } else if (carCondition == 2) {
            txtConditionBad.setVisibility(View.GONE);
            txtConditionBad1.setVisibility(View.VISIBLE);
            txtConditionBetter.setVisibility(View.VISIBLE);
            txtConditionBetter1.setVisibility(View.GONE);
            txtConditionBest.setVisibility(View.GONE);
            txtConditionBest1.setVisibility(View.VISIBLE);
        } else if (carCondition == 3) {
            txtConditionBad.setVisibility(View.GONE);
            txtConditionBad1.setVisibility(View.VISIBLE);
            txtConditionBetter.setVisibility(View.GONE);
            txtConditionBetter1.setVisibility(View.VISIBLE);
            txtConditionBest.setVisibility(View.VISIBLE);
            txtConditionBest1.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the grade and fills both dealer price labels from the matching column: 1 reads
     * C_Prices, 2 reads B_Prices and 3 reads A_Prices, each taking getPrice_B from the C2B table
     * for the buy price and from the B2C table for the retail price, formatted and suffixed with
     * 万. Other values change nothing, so carCondition keeps its previous grade.
     */
    private void setPriceConditionSelect(int carCondition) {
        if (carCondition == 1) {
            this.carCondition = 1;
            txtDealerBuyPrice.setText(NumberUtil.formatNumber("" + allAppraisePriceBean.getC2BPrices().getC_Prices().getPrice_B()) + "万");
            txtDealerRetailPrice.setText(NumberUtil.formatNumber("" + allAppraisePriceBean.getB2CPrices().getC_Prices().getPrice_B()) + "万");
        } else if (carCondition == 2) {
            this.carCondition = 2;
            txtDealerBuyPrice.setText(NumberUtil.formatNumber("" + allAppraisePriceBean.getC2BPrices().getB_Prices().getPrice_B()) + "万");
            txtDealerRetailPrice.setText(NumberUtil.formatNumber("" + allAppraisePriceBean.getB2CPrices().getB_Prices().getPrice_B()) + "万");
        } else if (carCondition == 3) {
            this.carCondition = 3;
            txtDealerBuyPrice.setText(NumberUtil.formatNumber("" + allAppraisePriceBean.getC2BPrices().getA_Prices().getPrice_B()) + "万");
            txtDealerRetailPrice.setText(NumberUtil.formatNumber("" + allAppraisePriceBean.getB2CPrices().getA_Prices().getPrice_B()) + "万");
        }
    }

    /**
     * Each grade frame calls both setters so the highlighted tab and the stored carCondition
     * always change together.
     */
    @OnClick({R.id.title_left, R.id.frame1, R.id.frame2, R.id.frame3, R.id.txt_publish_price_feedback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.frame1:
                setConditionSelect(1);
                setPriceConditionSelect(1);
                break;
            case R.id.frame2:
                setConditionSelect(2);
                setPriceConditionSelect(2);
                break;
            case R.id.frame3:
                setConditionSelect(3);
                setPriceConditionSelect(3);
                break;
            case R.id.txt_publish_price_feedback:
                String realRetailPrice = edtRealRetailCar.getText().toString().trim();
                String realRecoverPrice = edtRealBuyPrice.getText().toString().trim();

                // && binds tighter than ||, so this rejects the submit when either non-empty field
                // parses to zero: retail "0" with buy empty shows the toast, while two empty
                // fields pass this check.
                if (!TextUtils.isEmpty(realRetailPrice) && Double.valueOf(realRetailPrice) == 0 || !TextUtils.isEmpty(realRecoverPrice) && Double.valueOf(realRecoverPrice) == 0) {
                    MyToast.showShort("价格输入错误");
                    return;
                }

                // The user is asked to confirm only when both prices are filled and retail is
                // below buy, for example retail 10 and buy 12; retail 12 with buy empty is
                // submitted straight away.
                if (!TextUtils.isEmpty(realRetailPrice) && !TextUtils.isEmpty(realRecoverPrice) && Double.valueOf(realRetailPrice) < Double.valueOf(realRecoverPrice)) {
                    onDialogView("您填写的零售价比收车价低，可能与实际情况不符，请确认是否无误。");
                } else {
                    mPresenter.submitPriceFeedbackInfo(getParams_2());
                }
                break;
        }
    }

    /**
     * The confirm dialog now open, or null once either of its buttons is pressed; it keeps a
     * second dialog from stacking on top.
     */
    private Dialog mConfirmDialog;

    /**
     * Ignores an empty message. Cancel only closes the dialog, while the submit button closes it
     * and sends the same request the direct path sends, built from the fields as they are at that
     * moment.
     */
    public void onDialogView(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
            //已有提示框弹出时不再弹出新的提示框
            return;
        }
        mConfirmDialog = ShowMsgDialog.showAlert2Btn(this, false, "提示",
                msg, "取消", "提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Cleared on both buttons so the next tap on publish can open a fresh
                        // dialog.
                        mConfirmDialog = null;
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mConfirmDialog = null;
                        mPresenter.submitPriceFeedbackInfo(getParams_2());
                    }
                });

    }

    /**
     * Same enable rule as the inline watcher on the buy field; as a field initializer it exists
     * before initView attaches it to the retail field.
     */
    private TextWatcher edtRealRetailCarWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(edtRealBuyPrice.getText().toString()) &&
                    TextUtils.isEmpty(edtRealRetailCar.getText().toString())) {
                txtPublishPriceFeedback.setEnabled(false);
                txtPublishPriceFeedback.setBackgroundColor(getResources().getColor(R.color.item_background_blue_disabled));
            } else {
                txtPublishPriceFeedback.setEnabled(true);
                txtPublishPriceFeedback.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        }
    };

    /**
     * Dealer prices are read back from the labels with 万 stripped, so "12.5万" becomes "12.5"
     * before it is passed to StringUtil.convertMileageUnit. The real prices are sent trimmed as
     * typed, and one of them may be empty. carCondition is whichever grade was selected last.
     */
    private Map<String, String> getParams_2() {
        return RequestParameterBuilder
                .builder()
                .putParameter("reportId", freeValuationModel.getId() + "")
                .putParameter("carCondition", carCondition + "")
                .putParameter("dealerRecoverPrice", StringUtil.convertMileageUnit(txtDealerBuyPrice.getText().toString().trim().replace("万", "")))
                .putParameter("dealerRetailPrice", StringUtil.convertMileageUnit(txtDealerRetailPrice.getText().toString().trim().replace("万", "")))
                .putParameter("realRecoverPrice", edtRealBuyPrice.getText().toString().trim())
                .putParameter("realRetailPrice", edtRealRetailCar.getText().toString().trim())
                .putParameter("styleId", freeValuationModel.getStyleId() + "")
                .putParameter("regDate", freeValuationModel.getRegDate())
                .putParameter("cityId", freeValuationModel.getCityId() + "")
                .putParameter("mileage", StringUtil.convertMileageUnit(freeValuationModel.getMielage() + ""))
                .build();
    }

    /**
     * Success path from the presenter: shows a toast and closes the screen; the Boolean argument
     * is not read.
     */
    @Override
    public void submitPriceFeedbackInfo(Boolean aBoolean) {
        Toast.makeText(PriceFeedbackActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void submitPriceFeedbackInfoFailed(String msg) {
        ShowDialogTool.showCenterToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound in initAfterOnCreate after the superclass teardown has run.
        unbinder.unbind();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        // Layout resource for this screen, supplied through the BaseMVPActivity getLayoutId hook.
        return R.layout.activity_price_feedback;
    }
}
