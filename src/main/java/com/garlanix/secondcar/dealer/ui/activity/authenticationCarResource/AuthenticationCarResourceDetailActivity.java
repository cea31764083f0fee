/*
 * Shows one car source's detail page: pictures, key facts, inspection result, configuration, the
 * dealer phone row and two tabs of related car sources. initAfterOnCreate reads the intent extras,
 * sets up the lists and tabs, and then asks the presenter for the detail. The presenter answers
 * through carResouceDetailViewHttp, which fills the views and, unless the car source type is 3,
 * asks for recommendations; these come back in getRecommendAuthCarResource and go to the two tab
 * fragments. Payments go through the base class, and the isPhoneOrder and isRecheckOrder flags
 * tell paySuccessfully and payFailure which purchase finished. Scrolling fades the title bar in
 * over the banner.
 */
package com.garlanix.secondcar.dealer.ui.activity.authenticationCarResource;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BasePayActivity;
import com.garlanix.secondcar.dealer.bean.AuthCarSameSearchBean;
import com.garlanix.secondcar.dealer.bean.AuthSameCarSourceBean;
import com.garlanix.secondcar.dealer.bean.BuyCarDetailPicModel;
import com.garlanix.secondcar.dealer.bean.CarResouceDetailResponse;
import com.garlanix.secondcar.dealer.bean.ShareModel;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.bean.pay.AdvanceOrderBean;
import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.bean.valuation.WebViewBean;
import com.garlanix.secondcar.dealer.dialog.OrderDialogUtils;
import com.garlanix.secondcar.dealer.dialog.ShowMsgDialog;
import com.garlanix.secondcar.dealer.enums.OrderStatus;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.helper.AccountHelper;
import com.garlanix.secondcar.dealer.presenter.CarAuthenticationResouceDetailPresenter;
import com.garlanix.secondcar.dealer.tools.FrescoImageLoader;
import com.garlanix.secondcar.dealer.tools.ShareTools;
import com.garlanix.secondcar.dealer.ui.activity.WebViewActivity;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.BuyCarDatailImageActivity;
import com.garlanix.secondcar.dealer.ui.activity.pay.DetectionOrderActivity;
import com.garlanix.secondcar.dealer.ui.activity.record.CheckRecordActivity;
import com.garlanix.secondcar.dealer.ui.fragment.carReaource.CarResourceListSameModeFragment;
import com.garlanix.secondcar.dealer.ui.fragment.carReaource.CarResourceListSamePriceFragment;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.utils.ViewUtility;
import com.garlanix.secondcar.dealer.utils.choosestyle.DisplayUtils;
import com.garlanix.secondcar.dealer.view.CutomNestedScrollView;
import com.garlanix.secondcar.dealer.view.IAuthenticationCarResouceDetailView;
import com.garlanix.secondcar.dealer.widget.AuthCarCheckResultView;
import com.garlanix.secondcar.dealer.widget.DividerItemDecorationRecycleView;
import com.garlanix.secondcar.dealer.widget.DrawableCanterButton;
import com.garlanix.secondcar.dealer.widget.MyHeightViewPager;
import com.garlanix.secondcar.dealer.widget.RealCarConfigurationView;
import com.umeng.socialize.media.UMImage;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view the presenter calls back, and as the scroll listener of the nested scroll view
 * once the banner has been laid out.
 */
public class AuthenticationCarResourceDetailActivity extends BasePayActivity<IAuthenticationCarResouceDetailView, CarAuthenticationResouceDetailPresenter> implements CutomNestedScrollView.ScrollViewListener, IAuthenticationCarResouceDetailView {

    /**
     * Intent extra keys. initAfterOnCreate reads the id, the order id, the type and the flag from
     * these keys.
     */
    public static final String CARRESOURCEID = "carResourceId";
    public static final String CITYID = "cityId";
    public static final String CARERSOURCETYPE = "carResoureType";
    public static final String INVOKINGFLAG = "invokingFlag";//1：实证列表调用   2：优选列表调用  3：交易情况调用
    public static final int REQUESTCODE = 101;
    public static final String ORDERID = "orderId";
    @BindView(R.id.titleMiddle)
    AppCompatTextView titleMiddle;
    @BindView(R.id.title_left)
    AppCompatImageView titleLeft;
    @BindView(R.id.viewCallPhoneBtn)
    DrawableCanterButton viewCallPhoneBtn;
    @BindView(R.id.viewCollectBtn)
    Button viewCollectBtn;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.detailsRecyclerView)
    RecyclerView detailsRecyclerView;
    @BindView(R.id.title_right)
    AppCompatImageView titleRight;
    AppCompatTextView titleRightTv;
    @BindView(R.id.carDetailsRecyclerView)
    RecyclerView carDetailsRecyclerView;
    @BindView(R.id.title_layout)
    CollapsingToolbarLayout layoutTitle;
    @BindView(R.id.viewPager)
    MyHeightViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.view_car_name)
    TextView viewCarName;
    @BindView(R.id.view_pub_time)
    TextView viewPubTime;
    @BindView(R.id.nestedScrollView)
    CutomNestedScrollView nestedScrollView;
    @BindView(R.id.carDetailBottomLayout)
    LinearLayout carDetailBottomLayout;
    /**
     * Nine labels, matched by index to the nine slots of carDetailValue that
     * carResouceDetailViewHttp fills, so the order of the two must stay the same.
     */
    private static final String[] carDetailTitle = {"实车颜色", "变速箱", "表显里程", "驱动方式", "出厂日期",
            "排放标准", "登记日期", "燃料种类", "进口国产"};

    /**
     * Labels of the dealer rows, matched by index to carOtherValue. initData adds a row only when
     * its value is not an empty string.
     */
    private static final String[] carOtherTitle = {"车商电话",};
    @BindView(R.id.viewEvaluateCar)
    TextView viewEvaluateCar;

    @BindView(R.id.authCarCheckResult)
    AuthCarCheckResultView authCarCheckResult;
    @BindView(R.id.real_car_configuration)
    RealCarConfigurationView realCarConfigurationView;
    @BindView(R.id.valuationLayout)
    RelativeLayout valuationLayout;
    @BindView(R.id.tv_valuation_price)
    TextView tvValuationPrice;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.simila_model_price_lr)
    LinearLayout similarModelPriceLr;
    @BindView(R.id.img_yirz)
    ImageView imgYirz;
    @BindView(R.id.carDetailTopFrameLayout)
    FrameLayout carDetailTopFrameLayout;
    @BindView(R.id.carInfoLayout)
    LinearLayout carInfoLayout;

    /**
     * Pixel distance over which the title bar fades in: banner height minus title height, measured
     * once after the first layout.
     */
    private float height;
    private UserInfo userInfo;

    /**
     * Null until the first detail response arrives, which is why the share and recheck buttons
     * check it before use.
     */
    private CarResouceDetailResponse mCarResouceDetailResponse;
    private CommonAdapter detailsCommonAdapter;

    private String orderId;

    //标记是否请求手机号数据
    private boolean isBuyPhoneNum;


    /**
     * Closes the screen without the RESULT_OK that the back arrow and the back key set.
     */
    public void finished(View view) {
        finish();
    }

    /**
     * Must run before any network callback: it sets the flags, the id and the list and tab setup
     * that every later callback relies on.
     */
    @Override
    public void initAfterOnCreate() {
        userInfo = getAccountHelper().getUserInfo(this);
        invokingFlag = getIntent().getIntExtra(INVOKINGFLAG, -1);
        CAR_SOURCE_TYPE = getIntent().getIntExtra(CARERSOURCETYPE, 1);

        // Cases 0 and 2 have no break, so they fall through. Flags 0 and 1 read only the car id,
        // and flags 2 and 3 also read the order id used later by the pay button.
        switch (invokingFlag) {
            case 0: {//0 车源详情(分享使用)
            }
            case 1: {//1：实证列表调用
                mCarId = getIntent().getStringExtra(CARRESOURCEID);
                break;
            }
            case 2: { //2：优选列表调用
            }
            case 3: { //3：交易情况调用
                mCarId = getIntent().getStringExtra(CARRESOURCEID);
                orderId = getIntent().getStringExtra(ORDERID);
                break;
            }
            // Any other flag, including the -1 default, returns before the lists, the tabs and the
            // request are set up, so the page stays empty.
            default:
                return;
        }

        initRecyclerView();
        // The detail is requested only through the base class's delayed runner and only when an id
        // was passed. An empty id means carResouceDetailViewHttp is never called.
        firstNetRequestDelay(new Runnable() {
            @Override
            public void run() {
                //请求网络数据
                if (!TextUtils.isEmpty(mCarId)) {
                    mPresenter.getCarResouceDetail(getResouceDetailParam());
                }
            }
        });

    }

    /**
     * Request body for the detail call, used both for the first load and for the reload after the
     * user returns from logging in.
     */
    private Map<String, String> getResouceDetailParam() {
        return RequestParameterBuilder.builder()
                .putParameter("carSourceId", mCarId)
                .build();
    }

    @Override
    public CarAuthenticationResouceDetailPresenter createPresenter() {
        return new CarAuthenticationResouceDetailPresenter(this);
    }

    /**
     * Builds the two tab pages. The page-change listener calls requestLayout so the custom pager
     * is measured again for the newly selected page, whose list may have a different length.
     */
    private void initTabs() {
        viewPager.setAdapter(new CarResourceListSameAdaper(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                viewPager.requestLayout();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Can only run after mCarResouceDetailResponse is stored, because every value except the id
     * comes from its detail. The mileage number becomes a string by concatenation with "".
     */
    private Map<String, String> getRecommendAuthCarResourceParam() {
        return RequestParameterBuilder.builder()
                .putParameter("carSourceId", mCarId)
                .putParameter("styleId", mCarResouceDetailResponse.getDetail().getStyleId())
                .putParameter("mileage", mCarResouceDetailResponse.getDetail().getMileage() + "")
                .putParameter("cityID", mCarResouceDetailResponse.getDetail().getCityId())
                .putParameter("regDate", mCarResouceDetailResponse.getDetail().getLicensedDay())
                .build();

    }

    /**
     * Main callback for the detail request. A null response is ignored. A reload started after
     * login only refreshes the phone row, and a first load fills the whole page.
     */
    @Override
    public void carResouceDetailViewHttp(final CarResouceDetailResponse mCarResouceDetailResponse) {

        if (mCarResouceDetailResponse == null) {
            return;
        }
        this.mCarResouceDetailResponse = mCarResouceDetailResponse;

        // Reload started by onActivityResult: the stored response now carries the updated purchase
        // state, so only the dealer row (position 0) is redrawn. The method returns before
        // initData, which would append the rows a second time.
        if (isBuyPhoneNum) {
            isBuyPhoneNum = false;

            if (detailsCommonAdapter != null) {
                detailsCommonAdapter.notifyItemChanged(0);
            }

            return;
        }
        //请求同车车源和其他车源
        if (CAR_SOURCE_TYPE != 3) {
            mPresenter.getRecommendAuthCarResource(getRecommendAuthCarResourceParam());
        }

        if (CAR_SOURCE_TYPE == 3) {
            similarModelPriceLr.setVisibility(View.GONE);
            titleMiddle.setText("车辆详情");
        } else {
            titleMiddle.setText("初检车辆详情");
        }


        layoutTitle.setVisibility(View.VISIBLE);

        // From the trade screen (flag 3) the bottom bar and its button are hidden and the bottom
        // padding is dropped. Otherwise 48dp of padding keeps the content clear of the bar.
        if (invokingFlag == 3) {//交易情况跳转进来的只显示查看报告
            carDetailBottomLayout.setVisibility(View.GONE);
            viewCallPhoneBtn.setVisibility(View.GONE);
            llContent.setPadding(0, 0, 0, 0);
        } else {
            carDetailBottomLayout.setVisibility(View.VISIBLE);
            viewCallPhoneBtn.setVisibility(View.VISIBLE);
            llContent.setPadding(0, 0, 0, DisplayUtils.dpToPx(this, 48));
            // The same button pays for an existing order when the flag is 2 and starts a recheck
            // order otherwise. onViewClicked branches on the flag in the same way.
            if (invokingFlag == 2) {
                viewCallPhoneBtn.setText("去支付");
            } else {
                viewCallPhoneBtn.setText("申请复检");
            }
        }

        //我的车源进入
        if (CAR_SOURCE_TYPE == 3) {
            carDetailBottomLayout.setVisibility(View.GONE);
            viewCallPhoneBtn.setVisibility(View.GONE);
            viewCollectBtn.setVisibility(View.GONE);
            llContent.setPadding(0, 0, 0, 0);
        }
        nestedScrollView.setVisibility(View.VISIBLE);
        viewCarName.setText(mCarResouceDetailResponse.getDetail().getStyleFullName());
        viewPubTime.setText(mCarResouceDetailResponse.getDetail().getPublishTime() + " 发布");

        //车辆配置展示
        carDetailValue[0] = mCarResouceDetailResponse.getDetail().getBodyColor();
        carDetailValue[1] = mCarResouceDetailResponse.getDetail().getBsqValueName();
        // Mileage is formatted with two decimals and the unit 万 is added, e.g. 5.3 becomes
        // "5.30万".
        carDetailValue[2] = roundByScale(mCarResouceDetailResponse.getDetail().getMileage(), 2) + "万";
        carDetailValue[3] = mCarResouceDetailResponse.getDetail().getDrivingMode();
        // A missing date, or one containing 1970年11月, is shown as empty. The same rule applies to
        // the registration date below.
        if (TextUtils.isEmpty(mCarResouceDetailResponse.getDetail().getProductionDate()) ||
                mCarResouceDetailResponse.getDetail().getProductionDate().contains("1970年11月")) {
            carDetailValue[4] = "";
        } else {
            carDetailValue[4] = mCarResouceDetailResponse.getDetail().getProductionDate();
        }
        carDetailValue[5] = mCarResouceDetailResponse.getDetail().getEmission();
        if (TextUtils.isEmpty(mCarResouceDetailResponse.getDetail().getLicensedDate()) ||
                mCarResouceDetailResponse.getDetail().getLicensedDate().contains("1970年11月")) {
            carDetailValue[6] = "";
        } else {
            carDetailValue[6] = mCarResouceDetailResponse.getDetail().getLicensedDate();
        }
        if (TextUtils.isEmpty(mCarResouceDetailResponse.getDetail().getFuelType())) {
            carDetailValue[7] = "";
        } else {
            carDetailValue[7] = mCarResouceDetailResponse.getDetail().getFuelType();
        }
        if (TextUtils.isEmpty(mCarResouceDetailResponse.getDetail().getIsImport())) {
            carDetailValue[8] = "";
        } else {
            carDetailValue[8] = mCarResouceDetailResponse.getDetail().getIsImport();
        }
        //车辆配置展示
        for (int i = 0; i < carDetailValue.length; i++) {
            if (TextUtils.isEmpty(carDetailValue[i])) {
                carDetailValue[i] = "--";
            }
        }
        //车商展示
        carOtherValue[0] = mCarResouceDetailResponse.getDetail().getLookCarAdress();

        // Must come after both value arrays are filled, because initData copies them into the
        // adapter lists at this point.
        initData();

        // Without pictures the banner frame is hidden, the car info block is moved down below the
        // title with margins, and the title bar gets a solid fill. #3F80E2 is the same colour (63,
        // 128, 226) that onScrollChanged fades in.
        if (this.mCarResouceDetailResponse.getDetail().getPicCarSourceList() == null ||
                this.mCarResouceDetailResponse.getDetail().getPicCarSourceList().size() == 0) {
            //没有轮播图
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) carInfoLayout.getLayoutParams();
            layoutParams.leftMargin = (int) (getResources().getDimension(R.dimen.margin_normal));
            layoutParams.topMargin = (int) (getResources().getDimension(R.dimen.button_large));
            carInfoLayout.setLayoutParams(layoutParams);

            layoutTitle.setBackgroundColor(Color.parseColor("#3F80E2"));
            carDetailTopFrameLayout.setVisibility(View.GONE);
        } else {
            carDetailTopFrameLayout.setVisibility(View.VISIBLE);
            initBanner();
        }
        //初检检测结果
        authCarCheckResult.setCheckResult(this.mCarResouceDetailResponse.getDetail().getResultDetail(), CAR_SOURCE_TYPE);

        //车辆配置
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("appraiser", this.mCarResouceDetailResponse.getDetail().getAppraiser());
        hashMap.put("recheck", this.mCarResouceDetailResponse.getDetail().getRecheck());
        hashMap.put("successTime", this.mCarResouceDetailResponse.getDetail().getSuccessTime());
        realCarConfigurationView.initData(this, this.mCarResouceDetailResponse.getDetail().getCarConfig(), hashMap);

        //判断是否收藏
        if (mCarResouceDetailResponse.getDetail().getIsCollect() == 0) {
            setCollectState("收藏", R.drawable.fill_shoucang);
        } else {
            setCollectState("已收藏", R.drawable.fill_shoucang_qian);
        }
    }

    /**
     * Backing lists for the two adapters. initData appends to them, so calling it twice would
     * double the rows.
     */
    private List<Params> carDetailList = new ArrayList<>();
    private String[] carDetailValue = new String[9];

    private List<Params> carOtherList = new ArrayList<>();
    private String[] carOtherValue = new String[2];

    /**
     * Turns the value arrays into rows for the fact grid and the dealer list, and builds the
     * adapters, including the click logic that asks for payment for the dealer phone.
     */
    private void initData() {
        //车辆配置
        for (int i = 0; i < carDetailValue.length; i++) {
            Params param = new Params();
            param.setKey(carDetailValue[i]);
            param.setValue(carDetailTitle[i]);
            carDetailList.add(param);
        }
        // Each grid cell shows the value on top (stored as key) and the label below (stored as
        // value), so key and value of Params are swapped on purpose here.
        CommonAdapter commonAdapter = new CommonAdapter<Params>(this, R.layout.list_item_car_details_presentation, carDetailList) {
            @Override
            public void convert(ViewHolder holder, Params params) {
                holder.setText(R.id.text_top, params.getKey() + "");
                holder.setText(R.id.text_bottom, params.getValue() + "");
            }
        };

        carDetailsRecyclerView.setAdapter(commonAdapter);

        //车商
        for (int i = 0; i < carOtherTitle.length; i++) {
            Params param = new Params();
            param.setKey(carOtherTitle[i]);
            param.setValue(carOtherValue[i]);
            if (!carOtherValue[i].equals("")) {
                carOtherList.add(param);
            }
        }
        // Dealer row. The title comes from Params, but the name and phone are read live from the
        // stored response, so notifyItemChanged(0) after setIsBuy or after a reload shows the new
        // state.
        detailsCommonAdapter = new CommonAdapter<Params>(this, R.layout.authentication_car_phone_item, carOtherList) {
            @Override
            public void convert(ViewHolder holder, final Params commodity) {

                holder.setText(R.id.text_title_left, commodity.getKey() + "");

                String phone = mCarResouceDetailResponse.getDetail().getPhone();

                holder.setText(R.id.txt_username, mCarResouceDetailResponse.getDetail().getUserName());

                // Flags 2 and 3 hide the action text. The click listener is still set on it.
                if (invokingFlag == 2 || invokingFlag == 3) {
                    holder.setVisible(R.id.arrow_icon, false);
                } else {
                    holder.setVisible(R.id.arrow_icon, true);
                }

                if (!TextUtils.isEmpty(phone)) {
                    // Members, buyers of this number (isBuy 1) and type 3 sources see the full
                    // phone. Others see it masked: "13812345678" gives "138" + "****" + "5678".
                    if ((userInfo != null && userInfo.getMemberStatus() == 1) || mCarResouceDetailResponse.getDetail().getIsBuy() == 1 || CAR_SOURCE_TYPE == 3) {
                        holder.setText(R.id.text_title_right, phone);
                        holder.setText(R.id.arrow_icon, "联系车商 >");
                    } else {
                        String addStr = "****";
                        String phoneStr = phone.substring(0, 3) + addStr + phone.substring(7);
                        holder.setText(R.id.text_title_right, phoneStr);
                        holder.setText(R.id.arrow_icon, "获取电话 >");
                    }

                } else {
                    holder.setText(R.id.text_title_right, "");
                    holder.setText(R.id.arrow_icon, "");
                }

                // The divider under the row shows only when the list holds more than one row.
                if (carOtherList.size() > 1) {
                    holder.setVisible(R.id.bottom_line, true);
                }

                holder.setOnClickListener(R.id.arrow_icon, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the user again at click time, because login or a membership
                        // purchase may have changed it after the row was drawn.
                        UserInfo userInfo = getAccountHelper().getUserInfo(mContext);
                        if ((userInfo != null && userInfo.getMemberStatus() == 1) ||
                                mCarResouceDetailResponse.getDetail().getIsBuy() == 1 || CAR_SOURCE_TYPE == 3) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mCarResouceDetailResponse.getDetail().getPhone()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivityForResult(intent, 102);
                        } else {
                            // A user who is not logged in goes to login with tag 2. Tags 0 and 2
                            // used here are among the request codes onActivityResult reacts to by
                            // refreshing the row.
                            if (!getAccountHelper().goLoginActivityIfNoLoginWithTag(AuthenticationCarResourceDetailActivity.this, 2)) {
                                ShowMsgDialog.showAlert2Btn(AuthenticationCarResourceDetailActivity.this, false, "", "获取车商联系方式需支付 1 元费用, 或购买车易评会员无限次数查看",
                                        "支付", "购买会员", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                AccountHelper accountHelper = getAccountHelper();
                                                if (!accountHelper.isLoginFromLocal(AuthenticationCarResourceDetailActivity.this)) {
                                                    accountHelper.goLoginActivityWithTag(AuthenticationCarResourceDetailActivity.this, 0);
                                                } else {
                                                    CountClickTool.onEvent(AuthenticationCarResourceDetailActivity.this, "pay_car_dealer_phone");
                                                    // Order for the single phone purchase: fixed goods
                                                    // id 8, this car's id as clue id, and the VIN.
                                                    Map<String, String> param = RequestParameterBuilder.builder()
                                                            .putParameter("goodsId", 8)
                                                            .putParameter("clueId", mCarId)
                                                            .putParameter("vinCode", mCarResouceDetailResponse.getDetail().getVinCode())

                                                            .build();
                                                    // Set before createOrder so that paySuccessfully and
                                                    // payFailure know the result belongs to the phone
                                                    // purchase and not to a recheck.
                                                    isPhoneOrder = true;
                                                    createOrder(param);
                                                }
                                            }
                                        }, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The membership purchase requires login first;
                                                // goLoginActivityIfNoLogin returns true when it
                                                // opened the login screen.
                                                if (!getAccountHelper().goLoginActivityIfNoLogin(AuthenticationCarResourceDetailActivity.this)) {
                                                    ViewUtility.navigateToBuyVip(AuthenticationCarResourceDetailActivity.this, 1);
                                                }
                                            }
                                        });
                            }
                        }
                    }
                });
            }
        };

        detailsRecyclerView.setAdapter(detailsCommonAdapter);
    }

    /**
     * After login (codes 0 and 2) or code 110, a member only needs the row redrawn. A logged-in
     * non-member triggers a detail reload with isBuyPhoneNum set, so the new isBuy value comes
     * from the server. A user still logged out changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 || requestCode == 2 || requestCode == 110) {
            userInfo = getAccountHelper().getUserInfo(this);
            if (userInfo != null && userInfo.getMemberStatus() == 1) {
                if (detailsCommonAdapter != null) {
                    detailsCommonAdapter.notifyItemChanged(0);
                }

            } else if (userInfo != null && !TextUtils.isEmpty(mCarId)) {
                //请求手机数据
                isBuyPhoneNum = true;
                mPresenter.getCarResouceDetail(getResouceDetailParam());
            }
        }

    }

    /**
     * Handles the title buttons and the bottom bar. The share and recheck branches return early
     * while no detail has arrived yet.
     */
    @OnClick({R.id.title_left, R.id.title_right, R.id.viewCallPhoneBtn, R.id.viewCollectBtn, R.id.viewEvaluateCar})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.title_left:
                // Only records RESULT_OK for the caller. Closing the screen happens elsewhere.
                setResult(RESULT_OK, new Intent());
                break;
            case R.id.title_right: //分享
                if (mCarResouceDetailResponse == null) {
                    return;
                }

                ShareModel shareModel = new ShareModel();
                shareModel.setDescription("我看见一辆车易评认证车源非常靠谱，分享给你");
                shareModel.setShareText(mCarResouceDetailResponse.getDetail().getStyleFullName());
                shareModel.setShareUrl(mCarResouceDetailResponse.getDetail().getShareUrl());
                shareModel.setShareTitle(mCarResouceDetailResponse.getDetail().getStyleFullName());

                // Fallback share picture, replaced by the first banner image when initBanner added
                // any.
                String image = "http://res.example/ptv/5.0/images/logo.png";

                if (homeImages != null && !homeImages.isEmpty()) {
                    image = homeImages.get(0);
                }


                UMImage umImage = new UMImage(this, image);
                shareModel.setUMImage(umImage);

                ShareTools shareTools = new ShareTools(this);
                shareTools.openShareBroad(shareModel);

                break;
            case R.id.viewCallPhoneBtn://初检车申请复检
                if (mCarResouceDetailResponse == null) {
                    return;
                } else {
                    // Flag 2 pays the existing order passed in the intent. isRecheckOrder is set
                    // first so paySuccessfully handles the result as a recheck order.
                    if (invokingFlag == 2) {
                        //去支付
                        isRecheckOrder = true;
                        if (!getAccountHelper().goLoginActivityIfNoLogin(this)) {
                            CountClickTool.onEvent(this, "pay_check_car", "详情页面");
                            updatePayInfo(orderId, "9", mCarResouceDetailResponse.getDetail().getVinCode());
                        }
                    } else {
                        // User type 1 gets only a no-service toast. Every other type opens the
                        // recheck order screen with this car's detail.
                        if (getUserType() == 1) {
                            ToastUtil.showNoService(this);
                        } else {
                            DetectionOrderActivity.actionStart(this, mCarResouceDetailResponse.getDetail());
                        }
                    }
                }
                break;
            case R.id.viewCollectBtn:
                if (getAccountHelper().goLoginActivityIfNoLogin(this)) {
                    return;
                }

                // Collect state is tracked only by the button text that setCollectState writes, so
                // the text and the server state must be changed together.
                if (viewCollectBtn.getText().equals("收藏")) {

                    CountClickTool.onEvent(getApplicationContext(), "platform_car_resouce_collect_view");

                    mPresenter.saveCollect(getSaveCollectParam());

                } else {
                    mPresenter.delCollect(delCollectParam());

                }
                break;
            // Opens the maintain URL of the detail in the web view screen titled 认证报告, with
            // sharing switched off.
            case R.id.viewEvaluateCar://查看认证报告


                String maintainUrl = mCarResouceDetailResponse.getDetail().getMaintainUrl();

                WebViewBean bean = new WebViewBean();

                bean.title = "认证报告";
                bean.url = maintainUrl;
                bean.isShowShare = false;

                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("get_webViewBean", bean);
                startActivity(intent);
                break;
        }
    }


    /**
     * Save uses the key carSourceId, and delete uses the plural carSourceIds with the same single
     * id.
     */
    private Map<String, String> getSaveCollectParam() {

        return RequestParameterBuilder.createOneParameter("carSourceId", mCarId);
    }

    private Map<String, String> delCollectParam() {
        return RequestParameterBuilder.createOneParameter("carSourceIds", mCarId);
    }

    /**
     * Server confirmed the save, so the button switches to the collected look. The message is not
     * used.
     */
    @Override
    public void saveCollectHttp(String msg) {
        setCollectState("已收藏", R.drawable.fill_shoucang_qian);
    }

    /**
     * Server confirmed the delete, so the button goes back to the plain collect look.
     */
    @Override
    public void delCollectHttp(String msg) {
        setCollectState("收藏", R.drawable.fill_shoucang);
    }

    /**
     * Hides the section when either list is null or both are empty. Otherwise it copies the server
     * items into the detail-response bean types the fragments take.
     */
    @Override
    public void getRecommendAuthCarResource(AuthSameCarSourceBean mModelCarSourceList) {

        //同车车源和其他车源
        if (mModelCarSourceList.getSameModelCarSource().getSameModel() == null ||
                mModelCarSourceList.getSameSellCarSource().getSameSellPrice() == null ||
                (mModelCarSourceList.getSameModelCarSource().getSameModel().size() == 0 &&
                        mModelCarSourceList.getSameSellCarSource().getSameSellPrice().size() == 0)) {
            similarModelPriceLr.setVisibility(View.GONE);
        } else {

            similarModelPriceLr.setVisibility(View.VISIBLE);

            List<CarResouceDetailResponse.SameModelBean> sameModelBeanList = new ArrayList<>();
            List<CarResouceDetailResponse.SameSellPriceBean> sameSellPriceBeanList = new ArrayList<>();

            AuthCarSameSearchBean sameModelSearch = mModelCarSourceList.getSameModelCarSource().getSameModelSearch();
            AuthCarSameSearchBean sameSellSearch = mModelCarSourceList.getSameSellCarSource().getSameSellSearch();


            // With no same-model items, the price items are shown in the first tab under swapped
            // titles (first "其他推荐车源", second "同车系车源"). The second tab then gets an empty list.
            if (mModelCarSourceList.getSameModelCarSource().getSameModel() != null &&
                    mModelCarSourceList.getSameModelCarSource().getSameModel().size() == 0) {
                tabLayout.getTabAt(0).setText("其他推荐车源");
                tabLayout.getTabAt(1).setText("同车系车源");
                for (AuthSameCarSourceBean.SameSellCarSourceBean.SameSellPriceBean sameCarSource : mModelCarSourceList.getSameSellCarSource().getSameSellPrice()) {
                    CarResouceDetailResponse.SameModelBean sameModelBean = new CarResouceDetailResponse.SameModelBean();
                    sameModelBean.setCarSourceID(sameCarSource.getCarSourceID());
                    sameModelBean.setCarSourceImageUrl(sameCarSource.getCarSourceImageUrl());
                    sameModelBean.setCityName(sameCarSource.getCityName());
                    sameModelBean.setFullName(sameCarSource.getFullName());
                    sameModelBean.setHasMaintenance(sameCarSource.getHasMaintenance());
                    sameModelBean.setHasView(sameCarSource.getHasView());
                    sameModelBean.setIsDel(sameCarSource.getIsDel());
                    sameModelBean.setLicensedDate(sameCarSource.getLicensedDate());
                    sameModelBean.setMileage(sameCarSource.getMileage());
                    sameModelBean.setPublishTime(sameCarSource.getPublishTime());
                    sameModelBean.setSellPrice(sameCarSource.getSellPrice());
                    sameModelBean.setWavePrice(sameCarSource.getWavePrice());
                    sameModelBeanList.add(sameModelBean);
                }
                // The first tab now lists price items, so it also receives the price search
                // parameters.
                sameModelSearch = sameSellSearch;
            } else {
                for (AuthSameCarSourceBean.SameModelCarSourceBean.SameModelBean sameModelBean : mModelCarSourceList.getSameModelCarSource().getSameModel()) {
                    CarResouceDetailResponse.SameModelBean sameModel = new CarResouceDetailResponse.SameModelBean();
                    sameModel.setCarSourceID(sameModelBean.getCarSourceID());
                    sameModel.setCarSourceImageUrl(sameModelBean.getCarSourceImageUrl());
                    sameModel.setCityName(sameModelBean.getCityName());
                    sameModel.setFullName(sameModelBean.getFullName());
                    sameModel.setHasMaintenance(sameModelBean.getHasMaintenance());
                    sameModel.setHasView(sameModelBean.getHasView());
                    sameModel.setIsDel(sameModelBean.getIsDel());
                    sameModel.setLicensedDate(sameModelBean.getLicensedDate());
                    sameModel.setMileage(sameModelBean.getMileage());
                    sameModel.setPublishTime(sameModelBean.getPublishTime());
                    sameModel.setSellPrice(sameModelBean.getSellPrice());
                    sameModel.setWavePrice(sameModelBean.getWavePrice());
                    sameModelBeanList.add(sameModel);
                }

                for (AuthSameCarSourceBean.SameSellCarSourceBean.SameSellPriceBean sameSellBean : mModelCarSourceList.getSameSellCarSource().getSameSellPrice()) {
                    CarResouceDetailResponse.SameSellPriceBean bean = new CarResouceDetailResponse.SameSellPriceBean();
                    bean.setCarSourceID(sameSellBean.getCarSourceID());
                    bean.setCarSourceImageUrl(sameSellBean.getCarSourceImageUrl());
                    bean.setCityName(sameSellBean.getCityName());
                    bean.setFullName(sameSellBean.getFullName());
                    bean.setHasMaintenance(sameSellBean.getHasMaintenance());
                    bean.setHasView(sameSellBean.getHasView());
                    bean.setIsDel(sameSellBean.getIsDel());
                    bean.setLicensedDate(sameSellBean.getLicensedDate());
                    bean.setMileage(sameSellBean.getMileage());
                    bean.setPublishTime(sameSellBean.getPublishTime());
                    bean.setSellPrice(sameSellBean.getSellPrice());
                    bean.setWavePrice(sameSellBean.getWavePrice());
                    sameSellPriceBeanList.add(bean);
                }
            }

            // The fragments were created in the pager adapter built by initTabs, which
            // initAfterOnCreate runs before any request, so they exist by the time this callback
            // arrives.
            mCarResourceListSameModeFragment.refreshAdapter(sameModelBeanList, mCarResouceDetailResponse, CAR_SOURCE_TYPE, sameModelSearch);
            mCarResourceListSamePriceFragment.refreshAdapter(sameSellPriceBeanList, mCarResouceDetailResponse, CAR_SOURCE_TYPE, sameSellSearch);
        }
    }


    /**
     * setCompoundDrawables draws only within the bounds already set on the drawable, so the bounds
     * are set to its own minimum size first. Uncollected text is darker grey than collected text.
     */
    private void setCollectState(String text, int drawableId) {

        Drawable drawable = getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        viewCollectBtn.setCompoundDrawables(drawable, null, null, null);
        if (text.equals("收藏")) {
            viewCollectBtn.setTextColor(Color.parseColor("#666666"));
        } else {
            viewCollectBtn.setTextColor(Color.parseColor("#C5C5C5"));
        }
        viewCollectBtn.setText(text);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication_car_resource_detail;
    }

    private CarResourceListSameModeFragment mCarResourceListSameModeFragment;
    private CarResourceListSamePriceFragment mCarResourceListSamePriceFragment;

    /**
     * Fixed two-page adapter. Its constructor also stores the two fragments in the activity fields
     * that getRecommendAuthCarResource fills.
     */
    private class CarResourceListSameAdaper extends FragmentPagerAdapter {
        private String[] titles = new String[]{"同车系车源", "其他推荐车源"};

        private List<Fragment> fragmentList = new ArrayList<>();

        private CarResourceListSameAdaper(FragmentManager fm) {
            super(fm);
            // Both fragments start with null arguments and get their data later through
            // refreshAdapter.
            mCarResourceListSameModeFragment = CarResourceListSameModeFragment.getInstane(null);
            mCarResourceListSamePriceFragment = CarResourceListSamePriceFragment.getInstane(null);
            fragmentList.add(mCarResourceListSameModeFragment);
            fragmentList.add(mCarResourceListSamePriceFragment);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    /**
     * Read from the intent with a default of 1. Type 3 hides the recommendations and the bottom
     * bar and always shows the full dealer phone.
     */
    private int CAR_SOURCE_TYPE = 1; //车源类型  1初检车源  2精真估估车  3个人车源(我卖的车车源才会有)
    /**
     * -1 means no usable flag. initAfterOnCreate then returns early.
     */
    private int invokingFlag = -1;
    private String mCarId;

    /**
     * At most one purchase is expected at a time. Each flag is cleared in paySuccessfully or
     * payFailure once its result is handled.
     */
    private boolean isPhoneOrder = false;
    /**
     * Last recheck status, or an empty bean after an advance-order failure. It is only written in
     * this class.
     */
    private OrderStatusBean orderStatus;
    private boolean isRecheckOrder = false;

    /**
     * Sets up the views that do not depend on server data, so it must run before the detail
     * callback uses them.
     */
    private void initRecyclerView() {


        // Title bar starts fully transparent (alpha 0). onScrollChanged or the no-picture case
        // gives it a colour later.
        layoutTitle.setBackgroundColor(Color.argb(0, 253, 145, 91));


        // Nested scrolling is off so the lists scroll with the outer scroll view instead of on
        // their own. The grid has three columns, so the nine facts form three rows, with vertical
        // and horizontal dividers.
        carDetailsRecyclerView.setNestedScrollingEnabled(false);
        GridLayoutManager manager1 = new GridLayoutManager(this, 3);
        carDetailsRecyclerView.setLayoutManager(manager1);
        carDetailsRecyclerView.addItemDecoration(new DividerItemDecorationRecycleView(
                this, DividerItemDecorationRecycleView.VERTICAL_LIST));
        carDetailsRecyclerView.addItemDecoration(new DividerItemDecorationRecycleView(
                this, DividerItemDecorationRecycleView.HORIZONTAL_LIST));

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setAutoMeasureEnabled(true);
        detailsRecyclerView.setLayoutManager(manager);
        detailsRecyclerView.setNestedScrollingEnabled(false);

        // The banner has no size until it is laid out, so the fade distance is computed in the
        // first layout pass. The listener removes itself so this runs once, and the scroll
        // listener is attached only after height is known.
        banner.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        banner.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                        height = banner.getHeight() - layoutTitle.getHeight();
                        banner.getWidth();
                        nestedScrollView.setScrollViewListener(AuthenticationCarResourceDetailActivity.this);

                    }
                });

        initTabs();

    }

    /**
     * Formats v with exactly scale decimals using a pattern of "0." plus scale zeros, e.g. scale 2
     * gives "0.00" and 3.456 becomes "3.46". Scale 0 uses "0", and a negative scale throws.
     */
    public static String roundByScale(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The   scale   must   be   a   positive   integer   or   zero");
        }
        if (scale == 0) {
            DecimalFormat formator = new DecimalFormat("0");
            return formator.format(v);
        }
        String formatString = "0.";
        for (int i = 0; i < scale; i++) {
            formatString += "0";
        }
        DecimalFormat formator = new DecimalFormat(formatString);
        return formator.format(v);
    }

    /**
     * Builds the banner from the detail pictures. URLs and captions are added in the same loop, so
     * each title stays at the same index as its image.
     */
    private void initBanner() {

        List<CarResouceDetailResponse.DetailBean.PicCarSourceListBean> picCarSourceList = new ArrayList<>();
        picCarSourceList.addAll(mCarResouceDetailResponse.getDetail().getPicCarSourceList());
        final List<String> bannerUrlList = new ArrayList<>();

        List<String> titleList = new ArrayList<>();
        for (int i = 0; i < picCarSourceList.size(); i++) {
            bannerUrlList.add(picCarSourceList.get(i).getImgUrl());
            titleList.add(picCarSourceList.get(i).getDescription());
        }

        // Shared with the share button, which uses the first entry as its picture.
        homeImages.addAll(bannerUrlList);

        banner.setImageLoader(new FrescoImageLoader());
        banner.setBannerStyle(BannerConfig.NUM_INDICATOR_TITLE);
        banner.setImages(homeImages);
        banner.setBannerTitles(titleList);
        // Opens the full-screen image list with every URL and the tapped position, using the
        // tapped image and the counter as shared elements when the child view exists.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(final int position) {

                List<BuyCarDetailPicModel> mlist = new ArrayList<>();
                Intent intent = new Intent(getApplicationContext(), BuyCarDatailImageActivity.class);
                for (String url : bannerUrlList) {
                    BuyCarDetailPicModel model = new BuyCarDetailPicModel();
                    model.setPic(url);
                    mlist.add(model);
                }
                intent.putExtra("get_buycar_detail_imageList", (Serializable) mlist);
                intent.putExtra("get_buycar_detail_imageSelect", position);

                View FirstChildView = banner.getChildView(position);
                //如果 5.0 以上，使用动画跳转
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (FirstChildView != null) {
                        FirstChildView.setTransitionName(getString(R.string.transition_img));
                    }
                    banner.getNumIndicatorInside().setTransitionName(getString(R.string.transition_title));

                }
                if (FirstChildView != null) {
                    Pair<View, String> p1 = new Pair<>(FirstChildView, getString(R.string.transition_img));
                    Pair<View, String> p2 = new Pair<>(((View) banner.getNumIndicatorInside()), getString(R.string.transition_title));
                    jumpWithParams(intent, false, p1, p2);
                } else {
                    jumpWithParams(intent, false);
                }
            }
        });
        banner.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Phone purchase: marks the detail as bought and redraws the dealer row so the full number
     * shows. Recheck purchase: posts the status on EventBus and shows the dialog or screen that
     * matches the order status.
     */
    @Override
    public void paySuccessfully(OrderStatusBean statusBean) {
        if (isPhoneOrder) {
            isPhoneOrder = false;
            if (detailsCommonAdapter != null) {
                mCarResouceDetailResponse.getDetail().setIsBuy(1);
                detailsCommonAdapter.notifyItemChanged(0);
            }
        } else if (isRecheckOrder) {
            isRecheckOrder = false;
            orderStatus = statusBean;
            // A null status is replaced by an empty bean, so subscribers always get an event and
            // the status checks below cannot hit null.
            if (statusBean != null) {
                EventBus.getDefault().post(statusBean);
            } else {
                statusBean = new OrderStatusBean();
                EventBus.getDefault().post(statusBean);
            }
            if (statusBean.orderStatus == OrderStatus.ORDER_SUBMIT.getValue()) {
                OrderDialogUtils.showAbnormalDialog(this, statusBean.orderId, null, null);
            } else if (statusBean.orderStatus == OrderStatus.ORDER_REPORT.getValue()) {
                if (!TextUtils.isEmpty(statusBean.reason)) {
                    // A reason starting with "http" is treated as the report link and opened
                    // directly. Any other reason, or none, opens the check record list.
                    if (statusBean.reason.startsWith("http")) {
                        goCheckReport(statusBean.reason);
                    } else {
                        jumpWithoutParams(CheckRecordActivity.class, false);
                    }
                } else {
                    jumpWithoutParams(CheckRecordActivity.class, false);
                }
            } else if (statusBean.orderStatus == OrderStatus.ORDER_ERROR.getValue()) {
                OrderDialogUtils.showRefundingDialog(this, statusBean.orderId);
            } else if (statusBean.orderStatus == OrderStatus.ORDER_CANCELED.getValue()) {
                // Uses the server reason when present and a default refund text otherwise. Both
                // the button and dismissal run paymentCompleted, which closes the screen.
                String content;
                if (TextUtils.isEmpty(statusBean.reason)) {
                    content = "订单失败，您支付的金额（精币）已原路返回。";
                } else {
                    content = statusBean.reason;
                }
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        paymentCompleted();
                    }
                };
                TextView textView = (TextView) View.inflate(this, R.layout.center_h_textview, null);
                ShowMsgDialog.showAlertOneButton(this, false, "已退款", textView,
                        content, DisplayUtils.dpToPx(this, 15), "确定",
                        listener, listener);
            } else if (statusBean.orderStatus == OrderStatus.ORDER_QUERY.getValue()) {
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        paymentCompleted();
                    }
                };
                // The querying dialog gets the order id and this car's VIN, and both of its
                // actions close the screen.
                String vinCode = mCarResouceDetailResponse.getDetail().getVinCode();
                OrderDialogUtils.showDetectionQueryingDialog(this, statusBean.orderId, vinCode, listener, listener);
            }
        }
    }

    /**
     * Only clears the flag of the purchase that was running, so the next result is routed afresh.
     * No message is shown here.
     */
    @Override
    public void payFailure() {
        if (isPhoneOrder) {
            isPhoneOrder = false;
        } else if (isRecheckOrder) {
            isRecheckOrder = false;
        }
    }

    /**
     * Opens a recheck report URL in the web view screen with sharing switched off.
     */
    private void goCheckReport(String url) {
        WebViewBean bean = new WebViewBean();
        bean.title = "复检报告";
        bean.url = url;
        bean.isShowShare = false;

        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("get_webViewBean", bean);
        startActivity(intent);
    }

    @Override
    public String getGoodName() {
        return null;
    }

    /**
     * Posts an empty status so subscribers still hear about the attempt, then shows the server
     * reason in a dialog that closes this screen.
     */
    @Override
    protected void advanceOrderFailure(AdvanceOrderBean statusBean) {
        orderStatus = new OrderStatusBean();
        EventBus.getDefault().post(orderStatus);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                paymentCompleted();
            }
        };
        OrderDialogUtils.showOneButtonDialog(this, statusBean.reason, listener);
    }

    private void paymentCompleted() {
        finish();
    }

    /**
     * On the first back press (repeat count 0) RESULT_OK is recorded before the default handling
     * runs, matching the back arrow.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            setResult(RESULT_OK, new Intent());
        }
        return super.onKeyDown(keyCode, event);
    }

    //页面滑动监听
    @Override
    public void onScrollChanged(CutomNestedScrollView scrollView, int x, int scrollY, int oldx, int oldy) {

        //设置渐变
        if (scrollY <= height) {
            // Within the fade distance the alpha grows linearly: with height 400 and scrollY 200,
            // scale is 0.5 and alpha is 127.5, sent as 127. Beyond the distance the last colour is
            // kept.
            float scale = (float) scrollY / height;
            float alpha = (scale * 255);
            if (mCarResouceDetailResponse.getDetail().getPicCarSourceList() != null &&
                    mCarResouceDetailResponse.getDetail().getPicCarSourceList().size() != 0) {
                // The fade applies only when pictures exist. Without them the bar already has the
                // solid colour set in carResouceDetailViewHttp.
                layoutTitle.setBackgroundColor(Color.argb((int) alpha, 63, 128, 226));
            }

        }
    }

    /**
     * Banner URLs collected by initBanner. It stays empty when the car has no pictures.
     */
    private List<String> homeImages = new ArrayList<>();

    /**
     * Plain key/value holder for both adapters. The grid stores the value in key and the label in
     * value, and the dealer row stores the label in key.
     */
    private class Params {
        String key;
        String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
