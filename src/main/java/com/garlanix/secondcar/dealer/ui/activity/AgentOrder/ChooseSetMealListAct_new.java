/*
 * Lets a dealer pick a detection package and an optional extended-warranty policy or, in
 * warranty-only mode, a city and a policy, then enter a first registration date and odometer
 * mileage before moving on to FillOrderActivity. initAfterOnCreate reads the mode flag, builds the
 * views and sends requests through the presenter. onSuccess routes each reply by its TAG code to
 * initCk, the warranty list, or initPolicyConfig. The handlers write their choices into the shared
 * myParams, ckPrice and ybPrice fields, which updateOrderPrice adds up. setBtnSubmitStatus
 * recolours the submit button as inputs change, and checkCheckable does the real validation on
 * submit.
 */
package com.garlanix.secondcar.dealer.ui.activity.AgentOrder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.finalteam.toolsfinal.DateUtils;

import com.blankj.utilcode.utils.EmptyUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.bean.AgentOrder.AgentOrderParam;
import com.garlanix.secondcar.dealer.bean.AgentOrder.PolicyPackage;
import com.garlanix.secondcar.dealer.bean.AgentOrder.PolicyPackageConfigBean;
import com.garlanix.secondcar.dealer.bean.common.CityBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.presenter.AgentSaveOrderPresenter;
import com.garlanix.secondcar.dealer.simple.SimpleTextWatcher;
import com.garlanix.secondcar.dealer.ui.activity.common.SelectCity2Activity;
import com.garlanix.secondcar.dealer.ui.adapter.CommonListAdapter;
import com.garlanix.secondcar.dealer.utils.NumberUtil;
import com.garlanix.secondcar.dealer.utils.TimeUtils;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.utils.regular.EdtFileterUtils;
import com.garlanix.secondcar.dealer.utils.regular.MileageRegular;
import com.garlanix.secondcar.dealer.utils.simplecache.ACache;
import com.garlanix.secondcar.dealer.view.ICommonView;
import com.garlanix.secondcar.dealer.widget.CheckServiceRadioButton;
import com.garlanix.secondcar.dealer.widget.FullyGridLayoutManager;
import com.garlanix.secondcar.dealer.widget.GridSpaceItemDecoration;
import com.garlanix.secondcar.dealer.widget.UserAgreenmentView;
import com.garlanix.secondcar.dealer.widget.YbConditionView;
import com.garlanix.secondcar.dealer.widget.date.TimePickerDialog;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.OnItemClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

//选择套餐列表
public class ChooseSetMealListAct_new extends BaseMVPActivity<ICommonView, AgentSaveOrderPresenter> implements ICommonView<Number, BaseResponse> {
    /**
     * Request code for the city picker; onActivityResult matches it before reading the chosen
     * city.
     */
    private static final int REQUEST_CODE = 1001;
    @BindView(R.id.edtMileage)
    EditText edtMileage;
    @BindView(R.id.sch_free)
    SwitchCompat switchFree;
    @BindView(R.id.rl_extend_service)
    LinearLayout rl_extend_service;
    @BindView(R.id.tvExtendServiceLabel)
    TextView tvExtendServiceLabel;
    @BindView(R.id.tvUpTip)
    TextView tvUpTip;
    @BindView(R.id.txtdownTip)
    TextView txtdownTip;

    @BindView(R.id.rl_detection_service)
    LinearLayout rlDetectionService;
    @BindView(R.id.titleLeft)
    AppCompatImageView titleLeft;

    @BindView(R.id.rec_yb)
    RecyclerView recYB;

    @BindView(R.id.ll_detection)
    LinearLayout ll_detection;

    @BindView(R.id.user_agreenment_view)
    UserAgreenmentView userAgreenmentView;

    @BindView(R.id.lin_yb_condition)
    LinearLayout linYbCondition;

    @BindView(R.id.titleMiddle)
    AppCompatTextView titleMiddle;
    @BindView(R.id.title_right)
    AppCompatImageView titleRight;

    @BindView(R.id.ll_free_detection)
    RelativeLayout ll_free_detection;
    /**
     * Warranty policies shown by MyAdapter; every refresh clears and refills this same list and
     * then notifies the adapter.
     */
    List<PolicyPackage> ybData = new ArrayList<>();
    /**
     * Copy of the detection packages in the same order as the buttons in ll_detection, so
     * updateCkUI can turn a package into a child index with indexOf.
     */
    List<PolicyPackage> ckData = new ArrayList<>();
    private AlertDialog notice;

    @BindView(R.id.txtSPTime)
    TextView txtSPTime;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    MyAdapter adapter;

    /**
     * Selected warranty policy, or null when none is bought; setBtnSubmitStatus and checkCheckable
     * both read it.
     */
    private PolicyPackage currPolicy;

    /**
     * Selected detection package; it stays null until the first TAG_CK reply, and updateOrderPrice
     * returns early while it is null.
     */
    private PolicyPackage currSetMealBean;

    /**
     * Collects every order field across the screen and is handed to FillOrderActivity as the "obj"
     * extra.
     */
    AgentOrderParam myParams = new AgentOrderParam();

    @BindView(R.id.rl_city)
    RelativeLayout rlCity;

    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.lin_single_yb)
    LinearLayout linSingleYb;


    PolicyPackageConfigBean policyPackageConfigBean;
    private String cityId;
    String ckName, ybName;
    String ckPrice, ybPrice;
    /**
     * The two limits are a mileage cap and a vehicle-age cap in years, used by the date picker and
     * checkCheckable; they are 20 and 8 unless the warranty config supplies other values.
     */
    int fromType, policyMileageLimit, policyTimeLimit;
    private String cityName;

    //是否单独购买质保
    private boolean extendedWarrantyOnly;

    @Override
    public AgentSaveOrderPresenter createPresenter() {
        return new AgentSaveOrderPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_set_meal_list_act_new;
    }

    @Override
    public void initAfterOnCreate() {
        // The "cache" entry is removed on entry, on the title back arrow and on the system back
        // press.
        ACache.get(this).remove("cache");
        // Mode flag: false means detection package plus optional warranty; true means warranty
        // only, chosen per city.
        extendedWarrantyOnly = getIntent().getBooleanExtra("Extended.Warranty.Only", false);
        fromType = getIntent().getIntExtra("from_type", 3);
        initView();
        // Combined mode fetches both lists at once. Warranty-only mode first fetches only the
        // config, and its policy list follows once a city is picked in onActivityResult.
        if (!extendedWarrantyOnly) {
            titleMiddle.setText("选择套餐");
            myParams.setExtendedWarrantyOnly(false);
            requestData();
        } else {
            titleMiddle.setText("二手车延保");
            myParams.setExtendedWarrantyOnly(true);
            mPresenter.getPolicyConfigInfo(TAG_YB_CONFIG, RequestParameterBuilder.createEmptyParameter());
        }
    }

    /**
     * Listeners and the adapter are set up here, before any request goes out in initAfterOnCreate,
     * so a fast reply never finds a null adapter. The final setBtnSubmitStatus paints the starting
     * disabled colour.
     */
    private void initView() {
        initEvent();
        changeVisible();
        initYB();
        setBtnSubmitStatus();
    }

    private void initEvent() {
        titleLeft.setOnClickListener(view -> {
            ACache.get(ChooseSetMealListAct_new.this).remove("cache");
            finish();
        });

        // Ticking the agreement, or changing the city, date or mileage, re-evaluates the button
        // colour. A date change also recalculates the price.
        RxCompoundButton.checkedChanges(userAgreenmentView.getCheckbox()).subscribe(isChecked -> setBtnSubmitStatus());

        tvCity.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                setBtnSubmitStatus();
            }
        });

        txtSPTime.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                setBtnSubmitStatus();
                updateOrderPrice();
            }
        });

        new EdtFileterUtils().initFilter(edtMileage, new MileageRegular(), s -> setBtnSubmitStatus());

        // Toggling the free-order switch makes updateOrderPrice pick the free price or the regular
        // price of the selected detection package.
        switchFree.setOnCheckedChangeListener((buttonView, isChecked) -> updateOrderPrice());

        // The label also shows the "no warranty here" and network-retry messages, so tapping it
        // reloads the policies, but only after a city has been chosen.
        tvExtendServiceLabel.setOnClickListener(v -> {
            if (EmptyUtils.isNotEmpty(cityId)) {
                getPolicyPackage();
            }
        });

    }

    /**
     * Warranty-only mode shows the city row, the agreement and the status label and hides the
     * detection section; combined mode does the reverse. The single-warranty block stays hidden in
     * both until a config reply arrives.
     */
    private void changeVisible() {
        if (extendedWarrantyOnly) {//只有质保选择城市
            rlCity.setVisibility(View.VISIBLE);
            rlDetectionService.setVisibility(View.GONE);
            tvExtendServiceLabel.setVisibility(View.VISIBLE);
            userAgreenmentView.setVisibility(View.VISIBLE);
            linSingleYb.setVisibility(View.GONE);
        } else {
            rlCity.setVisibility(View.GONE);
            rlDetectionService.setVisibility(View.VISIBLE);
            tvExtendServiceLabel.setVisibility(View.GONE);
            userAgreenmentView.setVisibility(View.GONE);
            linSingleYb.setVisibility(View.GONE);
        }
    }

    //请求检测套餐和延保数据
    private void requestData() {
        mPresenter.queryPackageList(TAG_CK, RequestParameterBuilder.builder().build());
        getPolicyPackage();
    }

    /**
     * Warranty-only mode asks for the policies of the chosen city. Combined mode fetches no
     * config, so it resets the limits to 20 and 8 before loading the general policy list.
     */
    private void getPolicyPackage() {
        if (extendedWarrantyOnly) {
            Map<String, String> map = RequestParameterBuilder.builder().putParameter("cityId", cityId).build();
            mPresenter.getPolicyListByCity(TAG_YB_SINGLE, map);
        } else {
            policyMileageLimit = 20;
            policyTimeLimit = 8;
            mPresenter.getPolicyPackage(TAG_YB);
        }
    }

    /**
     * An empty or null reply returns here and leaves any earlier buttons in place. Otherwise it
     * builds one radio button per package, checks the first, and calls updateCkUI on it so goodsId
     * and the price are set without a tap.
     */
    private void initCk(List<PolicyPackage> retData) {
        if (retData == null || retData.size() == 0) {
            return;
        }
        ckData.clear();
        ckData.addAll(retData);

        ll_detection.removeAllViews();
        for (int i = 0; i < retData.size(); i++) {
            CheckServiceRadioButton checkServiceRadioButton = new CheckServiceRadioButton(this);
            checkServiceRadioButton.setshowName(retData.get(i).getPackageName());
            checkServiceRadioButton.setData(retData.get(i));
            if (i == 0) {//默认选中第一个
                checkServiceRadioButton.setChecked(true);
            } else {
                checkServiceRadioButton.setChecked(false);
            }
            checkServiceRadioButton.setDataChangeable(new CheckServiceRadioButton.IDataChangeable() {
                @Override
                public void onDataChange(PolicyPackage data) {
                    updateCkUI(data);
                }
            });
            ll_detection.addView(checkServiceRadioButton);

        }
        updateCkUI(retData.get(0));
    }

    /**
     * Works like a radio group by hand. The button whose index matches the package sets goodsId,
     * ckName, the free-switch visibility and the price, and every other button is unchecked. If
     * indexOf returns -1, all buttons are unchecked and nothing is set.
     */
    private void updateCkUI(PolicyPackage data) {
        currSetMealBean = data;
        int indexOf = ckData.indexOf(currSetMealBean);
        for (int i = 0; i < ll_detection.getChildCount(); i++) {
            CheckServiceRadioButton chilRadioButton = (CheckServiceRadioButton) ll_detection.getChildAt(i);
            if (indexOf == i) {
                myParams.setGoodsId(currSetMealBean.getGoodsId() + "");
                ckName = currSetMealBean.getPackageName();
                if (chilRadioButton.getData().getFreeOrderFlag() == 1) {
                    ll_free_detection.setVisibility(View.VISIBLE);
                } else {
                    ll_free_detection.setVisibility(View.GONE);
                    // Unchecking the switch fires its listener, which calls updateOrderPrice, so a
                    // package without a free option never keeps the free price.
                    switchFree.setChecked(false);
                }
                updateOrderPrice();
            } else {
                chilRadioButton.setChecked(false);
            }

        }
    }

    private void initYB() {
        // Policies are laid out in a three-column grid.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 3);
        layoutManager.setAutoMeasureEnabled(true);
        recYB.setLayoutManager(layoutManager);
        // 创建适配器
        adapter = new MyAdapter(this, R.layout.activity_choose_set_meal_list_yb_item, ybData);
        adapter.setOnItemClickListener(new OnItemClickListener<PolicyPackage>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, PolicyPackage policyPackage, int position) {
                // Skips clicks that report a negative adapter position.
                if (position < 0) {
                    return;
                }
                // Tapping the selected policy deselects it and clears the warranty fields
                // (isBuyPolicy "0", price "0"). Tapping another one selects it and unchecks the
                // rest, so at most one policy is checked.
                if (ybData.get(position).isCheck()) {
                    ybData.get(position).setCheck(false);
                    ybPrice = "0";
                    ybName = "";
                    myParams.setPolicyId("");
                    myParams.setIsBuyPolicy("0");
                    currPolicy = null;
                } else {
                    ybData.get(position).setCheck(true);
                    setYbOtherFalse(position);
                    ybPrice = ybData.get(position).getPackagePrice();
                    ybName = ybData.get(position).getPackageName();

                    myParams.setPolicyId(ybData.get(position).getPolicyId() + "");
                    myParams.setIsBuyPolicy("1");
                    currPolicy = ybData.get(position);

                }
                // Redraws the card borders, then updates the button colour and the total to match
                // the new selection.
                adapter.notifyDataSetChanged();
                setBtnSubmitStatus();
                updateOrderPrice();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, PolicyPackage policyPackage, int position) {
                return false;
            }
        });
        recYB.addItemDecoration(new GridSpaceItemDecoration(SizeUtils.dp2px(8)));
        recYB.setAdapter(adapter);
        userAgreenmentView.setUrl("https://dealer.example/userAgreementYb");
    }

    private void setYbOtherFalse(int position) {
        for (int i = 0; i < ybData.size(); i++) {
            if (position != i) {
                ybData.get(i).setCheck(false);
            }
        }
    }

    /**
     * Parses both limits from the config strings. Any exception, such as a non-numeric value,
     * falls back to 20 and 8.
     */
    private void initPolicyConfig() {
        try {
            policyMileageLimit = Integer.valueOf(policyPackageConfigBean.getPolicyMileageLimit());
            policyTimeLimit = Integer.valueOf(policyPackageConfigBean.getPolicyTimeLimit());
        } catch (Exception e) {
            e.printStackTrace();
            policyMileageLimit = 20;
            policyTimeLimit = 8;
        }
        tvUpTip.setText(policyPackageConfigBean.getPolicyTips().getUpTip());
        txtdownTip.setText(policyPackageConfigBean.getPolicyTips().getDownTip());
        List<PolicyPackageConfigBean.PolicyTipsBean.ConditionBean> conditions = policyPackageConfigBean.getPolicyTips().getCondition();
        if (conditions != null && conditions.size() > 0) {
            // Rebuilds the condition list as one top divider, then one condition view plus a
            // divider indented by 15dp for each condition. For example, two conditions give five
            // children.
            linYbCondition.removeAllViews();
            //最上面先加一条线
            LinearLayout.LayoutParams paramsLine = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            View viewSplitLine = new View(this);
            viewSplitLine.setLayoutParams(paramsLine);
            viewSplitLine.setBackgroundResource(R.color.app_bg_gray);
            linYbCondition.addView(viewSplitLine, paramsLine);

            for (int i = 0; i < conditions.size(); i++) {
                YbConditionView ybConditionView = new YbConditionView(this);
                linYbCondition.addView(ybConditionView);
                ybConditionView.setTitle(conditions.get(i).getTitle(), conditions.get(i).getType());
                ybConditionView.setConditions(conditions.get(i).getContent());

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = SizeUtils.dp2px(15);
                viewSplitLine = new View(this);
                viewSplitLine.setBackgroundResource(R.color.app_bg_gray);
                linYbCondition.addView(viewSplitLine, params);
            }
        }
    }

    /**
     * Returns -1 for empty input, and checkCheckable reads any negative value as "mileage not
     * entered".
     */
    private float getMileageFloatValue() {
        String mileageString = edtMileage.getText().toString().trim();
        return !TextUtils.isEmpty(mileageString) ? Float.parseFloat(mileageString) : -1;
    }

    private void showInfo(String txt) {
        ToastUtil.showLong(this, txt);
    }

    /**
     * One handler for the city row, the registration-date row and the submit button, split by view
     * id.
     */
    @OnClick({R.id.view_car_license_date_container, R.id.btnSubmit, R.id.tv_city})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id != R.id.btnSubmit) {
            if (id == R.id.tv_city) {
                Intent intent = new Intent(this, SelectCity2Activity.class);
                intent.putExtra("from_tag", 10001);
                jumpForResult(intent, REQUEST_CODE);
            } else if (id == R.id.view_car_license_date_container) {
                // Opens the picker on the date already shown, if it parses as yyyy-MM-dd;
                // otherwise selectTime stays null and the picker uses its default.
                Date selectTime = null;

                if (EmptyUtils.isNotEmpty(txtSPTime.getText().toString())) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        selectTime = sdf.parse(txtSPTime.getText().toString());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }

                Date currDate = new Date();
                //可选的最早日期为当前日期往前若干年
                int years = -10;
                int maxAge = 10;
                if (extendedWarrantyOnly) {
                    years = -policyTimeLimit;
                    maxAge = policyTimeLimit;
                }
                Date minDate = TimeUtils.getBeforeYear(currDate, years);

                TimePickerDialog.Builder carBuilder = new TimePickerDialog.Builder(ChooseSetMealListAct_new.this);
                if (selectTime != null) {
                    carBuilder.setSelectDate(selectTime);
                }
                carBuilder.setIsShowDay(true)
                        .setMaxDate(currDate)
                        //设置选择日期范围
                        .setminDate(minDate)
                        .setTitle("首次上牌时间")
                        .setSubTitle(String.format("车龄不得超过%d年", maxAge))
                        .setOnDateSelectListener(new TimePickerDialog.OnDateSelectListener() {
                            @Override
                            public void onDateSelected(String date) {
                                // Stores the date in myParams and in the text view; the text
                                // change then triggers the button and price refresh.
                                myParams.setRegDate(date);
                                txtSPTime.setText(date);
                            }
                        }).build().show();
            }
        } else {
            // Submit path. The button colour is only a hint, so every tap arrives here and
            // checkCheckable does the gating.
            myParams.setMileage(edtMileage.getText().toString());
            myParams.setToolType("1");//APP下单类型
            myParams.setGoodsType(1);//商品类型

            int freeOrderFlag = switchFree.isChecked() ? 1 : 0;
            myParams.setFreeOrderFlag(freeOrderFlag + "");//优选优惠标志
            // Package name: the detection name alone when no warranty is chosen, the warranty name
            // in warranty-only mode, otherwise both joined. For example, "A" and "B" give "A+B".
            if (EmptyUtils.isEmpty(ybName)) {
                myParams.setPackageName(ckName);
            } else {
                if (extendedWarrantyOnly) {
                    myParams.setPackageName(ybName);
                } else {
                    myParams.setPackageName(ckName + "+" + ybName);
                }
            }
            // Validation runs after myParams is filled; on failure a message is shown and the
            // screen stays open.
            if (!checkCheckable()) {
                return;
            }

            Intent intent = new Intent(this, FillOrderActivity.class);
            intent.putExtra("obj", myParams);
            intent.putExtra("from_type", fromType);
            jumpWithParams(intent, false);
        }

    }

    @Override
    public void onSuccess(Number requestCode, BaseResponse response) {
        // Routes each reply by the request code it was sent with.
        if (requestCode.intValue() == TAG_CK) {
            List<PolicyPackage> retData = (List<PolicyPackage>) response.data;
            initCk(retData);
        } else if (requestCode.intValue() == TAG_YB || requestCode.intValue() == TAG_YB_SINGLE) {
            List<PolicyPackage> retData = (List<PolicyPackage>) response.data;
            // No policies: hides the warranty section, shows the no-warranty label with the city
            // icon, clears any selection and warranty fields, then refreshes the button and the
            // total.
            if (retData == null || retData.size() <= 0) {
                rl_extend_service.setVisibility(View.GONE);
                tvExtendServiceLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_loc_city, 0, 0);
                tvExtendServiceLabel.setText("该城市没有延保");
                ybData.clear();
                adapter.notifyDataSetChanged();
                currPolicy = null;
                ybPrice = "0";
                ybName = "";
                myParams.setPolicyId("");
                myParams.setIsBuyPolicy("0");
                setBtnSubmitStatus();
                updateOrderPrice();
                return;
            } else {
                rl_extend_service.setVisibility(View.VISIBLE);
                ybData.clear();
                ybData.addAll(retData);
                // A city-based list selects its first policy at once and fills the warranty
                // fields. The combined-mode list starts with nothing selected until the user taps
                // a card.
                if (requestCode.intValue() == TAG_YB_SINGLE) {
                    retData.get(0).setCheck(true);
                    currPolicy = retData.get(0);
                    myParams.setPolicyId(currPolicy.getPolicyId() + "");
                    ybPrice = currPolicy.getPackagePrice();
                    ybName = currPolicy.getPackageName();

                    myParams.setIsBuyPolicy("1");
                    updateOrderPrice();
                    setBtnSubmitStatus();

                }
                adapter.notifyDataSetChanged();
                // Hides the status or retry label once policies are shown.
                tvExtendServiceLabel.setVisibility(View.GONE);
            }

        } else if (requestCode.intValue() == TAG_YB_CONFIG) {
            //保险配置对象
            policyPackageConfigBean = (PolicyPackageConfigBean) response.data;
            if (policyPackageConfigBean != null) {
                linSingleYb.setVisibility(View.VISIBLE);
                initPolicyConfig();
            } else {
                linSingleYb.setVisibility(View.GONE);
            }


        }
    }

    @Override
    public void onFailure(Number requestCode, String response) {
        // Only the city policy request handles failure, and only when the network is down. The
        // label becomes a retry prompt, and tapping it calls getPolicyPackage again. Other
        // failures change nothing.
        if (requestCode.intValue() == TAG_YB_SINGLE) {
            if (!DealerApp.networkAvailable) {
                tvExtendServiceLabel.setText("网络不给力，点击重试");
                tvExtendServiceLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.yb_nonet, 0, 0);
            }
        }
    }


    /**
     * Request codes passed to the presenter and returned to onSuccess and onFailure to tell the
     * replies apart.
     */
    public static int TAG_CK = 2000, TAG_YB = 2001, TAG_YB_SINGLE = 2002, TAG_YB_CONFIG = 2003;

    /**
     * Draws one warranty card per policy, with a blue checked style or a grey unchecked style.
     */
    class MyAdapter extends CommonListAdapter<PolicyPackage> {

        public MyAdapter(Context context, int layoutId, List<PolicyPackage> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, PolicyPackage data) {
            //套餐名格式: 名称|描述|期限
            String packageName = data.getPackageName();
            String[] sp = null;
            // split takes a regular expression, so the pipe is escaped. With fewer than three
            // parts the three text views are left as they are.
            if (packageName.contains("|")) {
                sp = packageName.split("\\|");
            }

            TextView tvYbName = holder.getView(R.id.txtYbName);
            TextView tvYbDes = holder.getView(R.id.txtYbDes);
            TextView tvYbLimit = holder.getView(R.id.txtYbLimt);
            ImageView icon_check = holder.getView(R.id.imgCheck);

            if (sp != null && sp.length >= 3) {
                tvYbName.setText(sp[0]);
                tvYbDes.setText(sp[1]);
                tvYbLimit.setText(sp[2]);
            }
            //是否选中
            if (data.isCheck()) {
                holder.setBackgroundRes(R.id.ll_item_root, R.drawable.shape_blue_border);
                tvYbName.setTextColor(getResources().getColor(R.color.light_blue));
                tvYbDes.setTextColor(getResources().getColor(R.color.light_blue));
                tvYbLimit.setTextColor(getResources().getColor(R.color.light_blue));
                tvYbLimit.setBackgroundResource(R.drawable.yb_item_bottom_blue_border);
                // The check icon sits 1px from the top-right corner when checked and 2px when
                // unchecked.
                setMovePx(icon_check, 1);
                icon_check.setEnabled(true);
            } else {
                holder.setBackgroundRes(R.id.ll_item_root, R.drawable.shape_black_border);
                tvYbName.setTextColor(getResources().getColor(R.color.black_03));
                tvYbDes.setTextColor(getResources().getColor(R.color.black_03));
                tvYbLimit.setTextColor(getResources().getColor(R.color.grey_05));
                tvYbLimit.setBackgroundResource(R.drawable.yb_item_bottom_gray_border);
                setMovePx(icon_check, 2);
                icon_check.setEnabled(false);
            }
        }
    }

    /**
     * Makes new layout params on every call, pinning the view to its parent's top-right corner
     * with equal right and top margins in raw pixels.
     */
    private void setMovePx(View view, int px) {

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = px;
        layoutParams.topMargin = px;
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        view.setLayoutParams(layoutParams);


    }

    /**
     * In warranty-only mode the button needs the agreement ticked, a city and a selected policy;
     * in every mode it needs a date and a mileage. Only the background colour changes.
     */
    private void setBtnSubmitStatus() {
        boolean setEnable = true;
        if (extendedWarrantyOnly) {
            boolean isCity = !TextUtils.isEmpty(tvCity.getText().toString().trim());
            if (!userAgreenmentView.isChecked()) {
                setEnable = false;
            } else {
                setEnable = isCity ? true : false;
            }
            if (currPolicy == null) {
                setEnable = false;
            }
        }

        setEnable = EmptyUtils.isEmpty(txtSPTime.getText().toString()) ? false : setEnable;

        setEnable = EmptyUtils.isEmpty(edtMileage.getText().toString().trim()) ? false : setEnable;

        if (setEnable) {
            btnSubmit.setBackgroundColor(getResources().getColor(R.color.light_blue));
        } else {
            btnSubmit.setBackgroundColor(getResources().getColor(R.color.item_background_blue_disabled));
        }

    }

    /**
     * Checks run in a fixed order, and the first failure shows its message and returns false:
     * city, date, mileage, the combined-mode mileage cap, a required policy in warranty-only mode,
     * the age limit, the mileage limit, then the agreement.
     */
    private boolean checkCheckable() {
        if (extendedWarrantyOnly)
            if (EmptyUtils.isEmpty(tvCity.getText().toString())) {
                showInfo("请选择车辆所在城市");
                return false;
            }


        final String firstRegTime = myParams.getRegDate();
        if (TextUtils.isEmpty(firstRegTime)) {
            showInfo("请选择首次上牌时间");
            return false;
        }
        final float mileage = getMileageFloatValue();
        if (mileage < 0) {
            showInfo("请输入表显里程");
            return false;
        }

        if (!extendedWarrantyOnly) {
            // In combined mode the entered mileage may be at most 19.99.
            if (mileage > 19.99) {
                showNotice("表显里程最大19.99");
                return false;
            }
        }

        if (currPolicy == null) {
            if (extendedWarrantyOnly) {
                showNotice("请选择一种延保服务");
                return false;
            }
        }
        if (currPolicy != null) {
            int policyTimeValue = currPolicy.getPolicyTimeIntValue();
            float policyMileage = currPolicy.getMileageFloatValue();

            //当前日期
            Date currDate = TimeUtils.getNowDate();
            //上牌日期
            Date firstRegDate = TimeUtils.parseDate(firstRegTime);
            //允许的最大车龄(年) = 车龄上限 - 保障年限
            int allowedYears = policyTimeLimit - policyTimeValue;
            //允许的最早上牌日期
            Date newRegistrationTime = TimeUtils.getBeforeYear(currDate, -allowedYears);
            //上牌日期与允许的最早上牌日期作比较
            boolean isRegLike = false;

            try {
                // isRegLike keeps commpareDate's result for the registration date against that
                // earliest date; an exception leaves it false and fails the check.
                isRegLike = TimeUtils.commpareDate(firstRegDate, newRegistrationTime);
            } catch (Exception e) {
                //比较失败按不符合处理
            }

            if (!isRegLike) {
                showNotice(String.format("投保时车龄+保障年限不得超过%d年", policyTimeLimit));
                return false;
            }

            // The sum must stay strictly below the limit. For example, with limit 20, policy
            // mileage 5 and odometer 15, the sum is 20 and the order is refused.
            if (policyMileage + mileage >= policyMileageLimit) {
                showNotice(String.format("投保里程+保障里程不得超过%d万公里", policyMileageLimit));
                return false;
            }
        }

        // The agreement is checked last, so the earlier messages take priority.
        if (extendedWarrantyOnly)
            //判斷是否同意 二手車延保協議
            if (!userAgreenmentView.isChecked()) {
                showNotice("请先同意《购买延保协议》");
                return false;
            }
        return true;
    }


    private int compareDate(String date) {
        int re = 1;
        String currDate = DateUtils.format(new Date(), "yyyy-MM-dd");
        int[] curr_date = new int[3];
        int[] valid_date = new int[3];
        String[] validDate = date.split("-");
        for (int i = 0; i < valid_date.length; i++) {
            valid_date[i] = Integer.parseInt(validDate[i]);
        }
        String[] splitsCurrDate = currDate.split("-");
        for (int i = 0; i < curr_date.length; i++) {
            curr_date[i] = Integer.parseInt(splitsCurrDate[i]);
        }
        for (int i = 10; i >= 5; i--) {
            if ((curr_date[0] - valid_date[0]) == i) {
                if (curr_date[1] > valid_date[1]) {
                    re = i;
                } else if (curr_date[1] == valid_date[1]) {
                    if ((curr_date[2] - valid_date[2]) < -1) {
                        re = i - 1;
                    } else {
                        re = i;
                    }
                } else {
                    re = i - 1;
                }
                break;
            }

        }
        return re;
    }

    /**
     * Each call builds a new dialog with one dismiss button and stores it in notice.
     */
    private void showNotice(String content) {
        notice = new AlertDialog.Builder(this).setMessage(content).setNegativeButton("完成", (dialog, which) -> dialog.dismiss()).create();
        notice.show();
    }

    /**
     * Combined mode takes the detection price from the free or regular field and waits for a
     * package to exist. In warranty-only mode ckPrice is never set and counts as 0.
     */
    private void updateOrderPrice() {
        if (!extendedWarrantyOnly) {
            if (currSetMealBean == null) return;
            if (switchFree.isChecked()) {
                ckPrice = currSetMealBean.getFreePrice();
            } else {
                ckPrice = currSetMealBean.getPackagePrice();
            }
        }
        try {
            double ckPrice2 = TextUtils.isEmpty(ckPrice) ? 0 : Double.parseDouble(ckPrice);
            double ybPrice2 = TextUtils.isEmpty(ybPrice) ? 0 : Double.parseDouble(ybPrice);
            // Example: "199" plus "1200" gives 1399, formatted by NumberUtil.showDouble for both
            // myParams and the label. A parse error keeps the previous total.
            double total = ckPrice2 + ybPrice2;
            myParams.setPackagePrice(NumberUtil.showDouble(total));
            txtOrderPrice.setText("￥" + NumberUtil.showDouble(total));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @BindView(R.id.txtOrderPrice)
    TextView txtOrderPrice;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no data, so nothing changes.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE && data != null) {
            // Stores the chosen city in the fields and in myParams, refreshes the button and loads
            // that city's policies.
            CityBean bean = (CityBean) data.getSerializableExtra("select_city2_result_key");
            if (bean != null) {
                cityName = bean.name;
                cityId = bean.id + "";
                tvCity.setText(bean.name);
                myParams.setCityId(cityId);
                myParams.setCityName(cityName);
                setBtnSubmitStatus();
                getPolicyPackage();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The cache entry is removed after the default back handling.
        ACache.get(this).remove("cache");
    }

}
