/*
 * Shows one quick-sale used-car listing and handles the buyer's actions on it: sharing, calling
 * the seller, asking for the VIN, saving to favourites and opening valuation or maintenance pages.
 * It has two modes. With a listing id it records a view, fetches the details through the presenter
 * and builds the page in onSuccess. With no id it renders a CarDetailsBean passed in by the caller
 * as a read-only preview: share and the bottom bar are hidden, and onAllClick ignores every tap.
 * fastSellId, fromeResouce and carDetailsBean are shared by every method and survive recreation
 * through the saved-state bundle. Each presenter call carries a request id that onSuccess and
 * onFailure switch on.
 */
package com.garlanix.secondcar.dealer.ui.activity.buyandsell;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.bean.BuyCarDetailPicModel;
import com.garlanix.secondcar.dealer.bean.CarDetailsBean;
import com.garlanix.secondcar.dealer.bean.FastSellBean;
import com.garlanix.secondcar.dealer.bean.MaintenanceBean;
import com.garlanix.secondcar.dealer.bean.ShareModel;
import com.garlanix.secondcar.dealer.bean.UpdateAppBean;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.bean.valuation.FreeValuationModel;
import com.garlanix.secondcar.dealer.dialog.ShowMsgDialog;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.presenter.FastSellDetailPresenter;
import com.garlanix.secondcar.dealer.presenter.FreeValuationPresenter;
import com.garlanix.secondcar.dealer.presenter.MainPresenter;
import com.garlanix.secondcar.dealer.tools.FrescoImageLoader;
import com.garlanix.secondcar.dealer.tools.ShareTools;
import com.garlanix.secondcar.dealer.tools.ShowDialogTool;
import com.garlanix.secondcar.dealer.ui.activity.AuthCarDealerActivity;
import com.garlanix.secondcar.dealer.ui.activity.MainActivity;
import com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing.FreeValuationActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.MaintenanceReportActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.QueryMaintenanceActivity;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.StringUtil;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.CutomNestedScrollView;
import com.garlanix.secondcar.dealer.view.IFreeValuationView;
import com.garlanix.secondcar.dealer.view.IHomeView;
import com.garlanix.secondcar.dealer.view.IMainView;
import com.garlanix.secondcar.dealer.widget.DividerItemDecorationRecycleView;
import com.garlanix.secondcar.dealer.widget.DrawableCanterButton;
import com.trello.rxlifecycle.LifecycleProvider;
import com.umeng.socialize.media.UMImage;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;
import com.zhy.base.adapter.recyclerview.OnItemClickListener;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

/***
 * 二手车详情
 */
public class CarDetailsActivity extends BaseMVPActivity<IHomeView, FastSellDetailPresenter> implements CutomNestedScrollView.ScrollViewListener, IFreeValuationView, IHomeView<Number, BaseResponse> {

    @BindView(R.id.title_right)
    ImageView title_right;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.layout_banner)
    FrameLayout layoutBanner;
    @BindView(R.id.tv_name_car)
    TextView tvNameCar;
    @BindView(R.id.tv_car_price)
    TextView tvCarPrice;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_valuation_price)
    TextView tvValuationPrice;
    @BindView(R.id.ask_vin_code)
    DrawableCanterButton askVinCode;

    @BindView(R.id.car_configure_recycler_view)
    RecyclerView carConfigureRecyclerView;

    @BindView(R.id.layout_repair_presentation)
    View layoutRepairPresentation;
    @BindView(R.id.tv_maintenance_details)
    TextView tvMaintenanceDetails;

    @BindView(R.id.repair_presentation_recycler_view)
    RecyclerView repairPresentationRecyclerView;
    @BindView(R.id.tv_repair_maintain_time)
    TextView tvRepairMaintainTime;
    @BindView(R.id.save_car)
    DrawableCanterButton saveCar;

    @BindView(R.id.relate_pay)
    DrawableCanterButton relatePay;

    @BindView(R.id.nested_scroll_view)
    CutomNestedScrollView nested_scroll_view;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @BindView(R.id.details_recyclerView)
    RecyclerView details_recyclerView;
    @BindView(R.id.tv_valuation_details_data)
    TextView tvValuationDetails_data;

    @BindView(R.id.title_middle)
    TextView title_middle;
    @BindView(R.id.linear_layout)
    LinearLayout linear_layout;

    @BindView(R.id.layout_title)
    View layout_title;

    @BindView(R.id.layout_bottom)
    View layout_bottom;

    @BindView(R.id.valuation_layout)
    View valuation_layout;

    private CarDetailsBean carDetailsBean;
    private String fastSellId;
    private int fromeResouce;
    public static final String FAST_SELL = "fast_sell";
    public static final int REQUEST_CODE = 1000;

    private final int GET_DETAILS = 0;
    private final int SAVE_COLLECT = 1;
    private final int DEL_COLLECT = 2;
    private final int SEND_VIN_CODE = 3;
    private final int SAVE_LOOK_RECORD = 4;

    private float height;
    public static final String FROM_SOURCE = "from_source";

    public static final String CAR_DETAILS_BEAN = "carDetailsBean";

    private int isCollect = -1;
    private int isAskVinCode;

    public static final String FROM_PAGE = "from_page";

    /**
     * Starts the page for a listing id. When the source is FROME_NOTIFY_CODE the intent gets
     * NEW_TASK and CLEAR_TOP flags. An Activity context starts it for a result under REQUEST_CODE,
     * so the caller later receives the RESULT_OK set by finished or backPress. Any other context
     * uses a plain startActivity.
     */
    public static void actionStart(Context context, String fastSellId, int fromSource, String from_page) {
        Intent intent = new Intent(context, CarDetailsActivity.class);
        intent.putExtra(FAST_SELL, fastSellId);
        intent.putExtra(FROM_SOURCE, fromSource);
        intent.putExtra(FROM_PAGE, from_page);
        if (fromSource == FROME_NO_WHERE) {

        } else if (fromSource == FROME_NOTIFY_CODE) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Starts preview mode. No id is sent, so fastSellId stays empty and every id-based branch
     * takes its preview path. FROM_SOURCE is not set, so onCreate falls back to FROME_NO_WHERE.
     * Because this uses startActivity, no result comes back.
     */
    public static void actionStart(Context context, CarDetailsBean carDetailsBean, String from_page) {
        Intent intent = new Intent(context, CarDetailsActivity.class);
        intent.putExtra(CAR_DETAILS_BEAN, carDetailsBean);
        intent.putExtra(FROM_PAGE, from_page);
        context.startActivity(intent);
    }

    /**
     * Convenience overload that behaves like the first actionStart with FROME_NO_WHERE, so no
     * extra intent flags are added.
     */
    public static void actionStart(Context context, String fastSellId, String from_page) {
        actionStart(context, fastSellId, FROME_NO_WHERE, from_page);
    }

    /**
     * Exit handler, probably attached to the title bar's back view since it takes a View. It
     * mirrors backPress: a page opened from a notification opens MainActivity before closing. It
     * then always sets RESULT_OK and finishes.
     */
    public void finished(View v) {
        if (fromeResouce != FROME_NO_WHERE) {
            if (fromeResouce == FROME_NOTIFY_CODE) {
                Intent intent1 = new Intent(this, MainActivity.class);
                startActivity(intent1);
            }
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Keeps the id, the launch source and the whole bean. After the system recreates the page it
     * can then rebuild without the original intent, and preview mode keeps its data.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString(FAST_SELL, fastSellId);
        outState.putInt(FROM_SOURCE, fromeResouce);
        outState.putSerializable(CAR_DETAILS_BEAN, carDetailsBean);
        super.onSaveInstanceState(outState);
    }

    /**
     * The fields are read before super.onCreate, so anything the base class runs during its own
     * onCreate already sees them. The analytics event is sent only on a fresh start, never when
     * state is restored. With a from-page it is sent with that page as an extra value.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if(savedInstanceState == null){
            String fromPage = getIntent().getStringExtra(FROM_PAGE);
            if (TextUtils.isEmpty(fromPage)) {
                CountClickTool.onEvent(CarDetailsActivity.this, "fast_sell_details");
            } else {
                CountClickTool.onEvent(CarDetailsActivity.this, "fast_sell_details", fromPage);
            }
            fastSellId = getIntent().getStringExtra(FAST_SELL);
            // A missing extra yields FROME_NO_WHERE. This is the case when the bean overload of
            // actionStart was used.
            fromeResouce = getIntent().getIntExtra(FROM_SOURCE, FROME_NO_WHERE);
            carDetailsBean = (CarDetailsBean) getIntent().getSerializableExtra(CAR_DETAILS_BEAN);
        }else{
            fastSellId = savedInstanceState.getString(FAST_SELL);
            fromeResouce = savedInstanceState.getInt(FROM_SOURCE);
            carDetailsBean = (CarDetailsBean) savedInstanceState.getSerializable(
                    CAR_DETAILS_BEAN);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_details;
    }

    /**
     * Called by the base class once the activity is created. In preview mode it renders the bean
     * at once. It builds the banner only when a picture list exists, and initView hides the share
     * icon again. With an id it queues two requests: the view record first, then the details.
     * Their results arrive in onSuccess under SAVE_LOOK_RECORD and GET_DETAILS.
     */
    @Override
    public void initAfterOnCreate() {
        if (this.getIntent() != null) {
            title_right.setImageResource(R.drawable.nav_share);
            title_right.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(fastSellId)) {
                if (carDetailsBean != null) {
                    if (carDetailsBean.getFastSell() != null) {
                        if (carDetailsBean.getFastSell().getPicList() != null) {
                            initBanner(carDetailsBean.getFastSell().getPicList());
                        }
                    }
                }
                initView(carDetailsBean);
            } else {
                firstNetRequestDelay(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.fastSellSaveLookRecord(SAVE_LOOK_RECORD, getLookParams());
                        mPresenter.getFastSellDetail(GET_DETAILS, getParams_2());
                    }
                });
            }
        }
        if (fromeResouce != FROME_NO_WHERE) {

        }
    }

    /**
     * Detail request body. The id is sent as a required parameter under "fastSellId". This is only
     * reached when fastSellId is non-empty.
     */
    private Map<String, String> getParams_2() {
        return RequestParameterBuilder.builder().putRequiredParameter("fastSellId", fastSellId + "").build();
    }

    /**
     * The view-record request sends the same listing id, but under the key "carSourceId".
     */
    private Map<String, String> getLookParams() {
        return RequestParameterBuilder.builder().putRequiredParameter("carSourceId", fastSellId + "").build();
    }

    /**
     * Body of the VIN request. sendToId is the seller's customer id, taken from the loaded listing
     * in queryWB.
     */
    private Map<String, String> getSendVinParams(int sendToId) {
        return RequestParameterBuilder.builder()
                .putParameter("fastsellId", fastSellId + "")
                .putParameter("sendToId", sendToId + "")
                .build();
    }

    /**
     * Single click handler for the page's buttons. An empty fastSellId means preview mode, so
     * every tap returns at once, share and favourite included.
     */
    public void onAllClick(View v) {
        if (TextUtils.isEmpty(fastSellId)) {
            return;
        }
        switch (v.getId()) {

            case R.id.title_right:
                share();
                break;
            //拨打电话
            case R.id.relate_pay:
                CountClickTool.onEvent(CarDetailsActivity.this, "contact_car_master_fast_sell_details");
                // Contacting the seller needs a logged-in user. A null UserInfo falls through
                // silently. Customer type 1 is turned away before the auth status is checked.
                UserInfo userInfo = DealerApp.getUserInfo();
                if (userInfo != null) {
                    int authStatus = userInfo.getAuthStatus();
                    if (userInfo.getCustomerType() == 1) {
                        ToastUtil.showNoService(CarDetailsActivity.this);
                        return;
                    }
                    // Auth status 0 asks the user to verify (dialog type 1, "contact seller"
                    // wording). Status 1 reports that verification is in progress. Status 2 opens
                    // the dialler with the seller's phone. Status 3 opens the verification page
                    // again. Any other value does nothing.
                    switch (authStatus) {
                        //未提交
                        case 0:
                            showWaitForAuthDialog(1);
                            break;
                        // 认证中
                        case 1:
                            showAuthProcessDialog();
                            break;
                        // 已认证
                        case 2:
                            if (carDetailsBean != null && carDetailsBean.getFastSell() != null) {
                                if (!TextUtils.isEmpty(carDetailsBean.getFastSell().getPhone())) {
                                    //打电话
                                    call(carDetailsBean.getFastSell().getPhone());
                                }
                            }
                            break;
                        case 3:// 认证失败
                            authFialed();
                            break;
                    }
                }
                break;
            //向车主求维保
            case R.id.ask_vin_code://求车主VIN码
                CountClickTool.onEvent(CarDetailsActivity.this, "request_vin_code_number_fast_sell_details");
                // For user type 1 the VIN lookup is gated by a permission query. Only the
                // isHavePerm callback matters: true continues into queryWB, false shows the
                // no-service toast. Every other callback of the anonymous view is left empty.
                if (getUserType() == 1) {
                    new MainPresenter(new IMainView() {
                        @Override
                        public void showLoading(String msg) {

                        }

                        @Override
                        public void showLoading(String msg, boolean isBindPhone) {

                        }

                        @Override
                        public void showLoading() {

                        }

                        @Override
                        public void dismissLoading() {

                        }

                        @Override
                        public void updateApp(UpdateAppBean body) {

                        }

                        @Override
                        public void onSingleLoginView(String errorMsg) {

                        }

                        @Override
                        public void onNoLogin(String errorMsg) {

                        }

                        @Override
                        public void showError(String errorMsg) {

                        }

                        @Override
                        public void isHavePerm(boolean result, int tag, Bundle args) {
                            if (result) {
                                queryWB();
                            } else {
                                ToastUtil.showNoService(CarDetailsActivity.this);

                            }
                        }

                        @Override
                        public void onUserDisable(String msg) {

                        }

                        @Override
                        public LifecycleProvider getLifecycleProvider() {
                            return null;
                        }
                    }).getOrgOrderPerm(3, null);
                } else {
                    queryWB();
                }
                break;
            //收藏
            case R.id.save_car:
                CountClickTool.onEvent(CarDetailsActivity.this, "save_fast_sell_details");
                // isCollect starts at -1 and only becomes 0 or 1 once details load. Until then
                // this tap sends nothing. On success, onSuccess flips the button through
                // isCollect(1) or isCollect(0).
                if (isCollect == 0) {
                    mPresenter.saveCollect(SAVE_COLLECT, getCollectParams());
                } else if (isCollect == 1) {
                    mPresenter.delCollect(DEL_COLLECT, getDelCollectParams());
                }
                break;
            case R.id.tv_maintenance_details:
                CountClickTool.onEvent(this, "maintenance_view", "车辆详情");
                // Opens the stored maintenance report with type 1 only when the loaded bean
                // carries one.
                if (carDetailsBean.getReport() != null) {
                    Intent intent = new Intent(this, MaintenanceReportActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("data", carDetailsBean.getReport());
                    startActivity(intent);
                }
                break;
            case R.id.tv_valuation_details_data:
                if (getUserType() == 1) {
                    ToastUtil.showNoService(this);
                    return;
                }
                CountClickTool.onEvent(this, "detail_valuation_data_fast_sell_details");
                // The valuation presenter reports back through getFreeValuaionInfo or
                // getFreeValuaionInfoFailed below.
                FreeValuationPresenter freeValuationPresenter = new FreeValuationPresenter(new WeakReference<>(this));
                int mileage = 0;
                // Calling intValue on a null mileage throws. The catch then leaves mileage at 0,
                // so the request is still sent.
                Double doubleMailage = carDetailsBean.getFastSell().getMileage();
                try {
                    mileage = doubleMailage.intValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                freeValuationPresenter.getFreeValuaionInfo(getFreeValuaionParam(mileage));
                break;
        }

    }

    /**
     * Acts on the listing's VIN status. Status 0 (may ask) sends a VIN request to the seller,
     * unless the seller is the current user, which shows a toast instead. Status 1 (VIN known)
     * opens the maintenance query with that VIN. Any other status, or a listing that has not
     * loaded yet, does nothing.
     */
    private void queryWB() {
        if (carDetailsBean != null && carDetailsBean.getFastSell() != null){
            int status = carDetailsBean.getFastSell().getVinCodeStatus();
            if (status == 0) { // 可申请
                if (DealerApp.getUserInfo().getCustomerId() == carDetailsBean.getFastSell().getCustomerId()) {
                    ToastUtil.show(this, "不能向自己求VIN码");
                } else {
                    int customerId = carDetailsBean.getFastSell().getCustomerId();
                    mPresenter.sendVincode(SEND_VIN_CODE, getSendVinParams(customerId));
                }
            } else if (status == 1) {  // 包含VIN码
                CountClickTool.onEvent(CarDetailsActivity.this, "maintenance_view", "急求急售");
                Intent intent = new Intent(this, QueryMaintenanceActivity.class);
                intent.putExtra("vin", carDetailsBean.getFastSell().getVinCode());
                startActivity(intent);
            }
        }

    }

    /**
     * Builds the share card from the loaded listing: the asking price in the text, the share URL
     * and the full style name as the title. It returns early when no bean is loaded yet.
     */
    private void share() {
        if (carDetailsBean == null) {
            return;
        }
        ShareModel shareModel = new ShareModel();
        shareModel.setShareText("车主报价" + carDetailsBean.getFastSell().getSellPrice() + "万，该车着急出手");
        shareModel.setShareUrl(carDetailsBean.getFastSell().getShareUrl());
        shareModel.setShareTitle(carDetailsBean.getFastSell().getStyleFullName());
        String image_url = "";
        // The first picture is used as the share image. When there are no pictures, or the first
        // entry is empty, the bundled share icon is used instead.
        if (carDetailsBean.getFastSell().getPicList() != null && carDetailsBean.getFastSell().getPicList().size() > 0) {
            image_url = carDetailsBean.getFastSell().getPicList().get(0);
        }
        UMImage image;
        if (!TextUtils.isEmpty(image_url)) {
            image = new UMImage(this, image_url);
        } else {
            image = new UMImage(this, R.drawable.icon_share);
        }
        shareModel.setUMImage(image);
        ShareTools shareTools = new ShareTools(this);
        shareTools.openShareBroad(shareModel);
    }

    /**
     * Saving a favourite sends the listing's car-source id from the bean, not fastSellId. A
     * missing id becomes an empty string, so the required parameter is still present.
     */
    private Map<String, String> getCollectParams() {
        String fastSellId = null;
        if (carDetailsBean != null) {
            if (carDetailsBean.getFastSell() != null) {
                fastSellId = carDetailsBean.getFastSell().getCarSourceID();
            }
        }
        if (TextUtils.isEmpty(fastSellId)){
            fastSellId = "";
        }
        return RequestParameterBuilder.builder().putRequiredParameter("fastSellId", fastSellId).build();
    }

    /**
     * Removing a favourite uses the plural key "fastSellIds" with the same car-source id.
     */
    private Map<String, String> getDelCollectParams() {
        String fastSellIds = null;
        if (carDetailsBean != null) {
            if (carDetailsBean.getFastSell() != null) {
                fastSellIds = carDetailsBean.getFastSell().getCarSourceID();
            }
        }
        return RequestParameterBuilder.builder().putRequiredParameter("fastSellIds", fastSellIds).build();
    }

    /**
     * The presenter holds the activity only through a WeakReference.
     */
    @Override
    public FastSellDetailPresenter createPresenter() {
        return new FastSellDetailPresenter(new WeakReference<>(this));
    }

    /**
     * Fills the header: name, price, publish time, valuation and, when the listing was fetched,
     * the VIN and favourite buttons. It then builds the lists. A null bean leaves the page
     * untouched. The preview branch swaps empty values for placeholder text. The fetched branch
     * shows values as they come.
     */
    private void initView(CarDetailsBean bean) {
        if (bean == null) {
            return;
        }
        final FastSellBean fastSell = bean.getFastSell();
        title_right.setImageResource(R.drawable.nav_share);
        // Preview mode: share and the bottom action bar are hidden, and the content container is
        // shown here rather than in onSuccess.
        if (TextUtils.isEmpty(fastSellId)) {
            linear_layout.setVisibility(View.VISIBLE);
            title_right.setVisibility(View.GONE);
            layout_bottom.setVisibility(View.GONE);
            if (bean.getFastSell() != null) {
                // A preview with no pictures still shows the banner area, carrying the empty-state
                // text and a solid title colour.
                if (bean.getFastSell().getPicList() == null || bean.getFastSell().getPicList().isEmpty()) {
                    layoutBanner.setVisibility(View.VISIBLE);
                    tv_empty.setVisibility(View.VISIBLE);
                    layout_title.setBackgroundColor(getResources().getColor(R.color.light_blue));
                }
            }
            title_middle.setText("车辆详情");
            tvNameCar.setText(TextUtils.isEmpty(fastSell.getStyleFullName()) ? "未输入车辆信息" : fastSell.getStyleFullName());
            String sellPrice = "售价:---";
            String price = null;
            try {
                // "######0.00" always gives two decimals and at least one integer digit, for
                // example 12.5 becomes "12.50" and 0 becomes "0.00". If format throws, price stays
                // null and the "---" text is kept.
                price = new DecimalFormat("######0.00").format(fastSell.getSellPrice());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // In preview mode a zero price counts as unset, so 0 shows "售价:---". The fetched
            // branch below would show "售价:0.00万".
            if (!TextUtils.isEmpty(price) && !"0.00".equals(price)) {
                sellPrice = "售价:" + price + "万";
            }
            if (sellPrice.contains("万")) {
                // The span starts after the colon. In "售价:12.50万" the colon is at index 2, so the
                // amount "12.50万" from index 3 onwards gets the highlight colour and size.
                tvCarPrice.setText(getSpannableText(sellPrice, sellPrice.indexOf(":") + 1));
            } else {
                tvCarPrice.setText(sellPrice);
            }

            tv_time.setText(TextUtils.isEmpty(fastSell.getPublishTime()) ? "" : fastSell.getPublishTime() + "发布");

            // A valuation of exactly 0 hides the whole valuation row. Otherwise the row is built
            // with the same two-decimal format and a bold span.
            if (fastSell.getAppraisePrice() == 0) {
                valuation_layout.setVisibility(View.GONE);
            } else {
                price = null;
                try {
                    price = new DecimalFormat("######0.00").format(fastSell.getAppraisePrice());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String valuationPrice = "估值定价:" + price + "万";
                if (valuationPrice.contains("万")) {
                    tvValuationPrice.setText(getBlackSpannableText(valuationPrice, valuationPrice.indexOf(":") + 1));
                } else {
                    tvValuationPrice.setText(valuationPrice);
                }
            }

        } else {
            // Fetched mode: the share icon stays visible, and missing fields are shown as they
            // are, without placeholders.
            title_middle.setText("车辆详情");
            title_right.setVisibility(View.VISIBLE);
            tvNameCar.setText(fastSell.getStyleFullName());
            String sellPrice = "售价:---";
            String price = null;
            try {
                price = new DecimalFormat("######0.00").format(fastSell.getSellPrice());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(price)) {
                sellPrice = "售价:" + price + "万";
            }
            if (sellPrice.contains("万")) {
                tvCarPrice.setText(getSpannableText(sellPrice, sellPrice.indexOf(":") + 1));
            } else {
                tvCarPrice.setText(sellPrice);
            }
            tv_time.setText(fastSell.getPublishTime() + "发布");

            if (fastSell.getAppraisePrice() == 0) {
                valuation_layout.setVisibility(View.GONE);
            } else {
                price = null;
                try {
                    price = new DecimalFormat("######0.00").format(fastSell.getAppraisePrice());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String valuationPrice = "估值定价:" + price + "万";
                if (valuationPrice.contains("万")) {
                    tvValuationPrice.setText(getBlackSpannableText(valuationPrice, valuationPrice.indexOf(":") + 1));
                } else {
                    tvValuationPrice.setText(valuationPrice);
                }
            }
            //配置维保
            int status = fastSell.getVinCodeStatus();
            // VIN status 0 shows the ask button. Its look depends on whether this user has already
            // asked: 0 is active, 1 is greyed and disabled. Status 1 relabels the button and gives
            // it a new icon but keeps it hidden. Status 2 hides it.
            if (status == 0) { // 可申请
                int isAsk = bean.getFastSell().getIsSendVin(); // 0:未求车主(即可求车主维保) 1:已求车主
                askVinCode.setVisibility(View.VISIBLE);
                if (isAsk == 0) {
                    isAskVinCode(0);
                } else if (isAsk == 1) {
                    isAskVinCode(1);
                }
            } else if (status == 1) {  // 包含VIN码
                askVinCode.setText("查维保");
                askVinCode.setVisibility(View.GONE);
                Drawable drawable = getResources().getDrawable(R.drawable.car_details_weibcx_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                askVinCode.setCompoundDrawables(drawable, null, null, null);
            } else if (status == 2) {
                askVinCode.setVisibility(View.GONE);
            }
            //收藏
            isCollect(fastSell.getIsCollect());
        }
        // Runs for both modes. The lists choose their own mode from fastSellId again.
        initRecyclerViews(fastSell, bean.getReport());

    }

    /**
     * Builds the valuation request from the loaded listing. It returns null when the bean or its
     * listing is missing. The licence date is widened from "yyyy-MM" to "yyyy-MM-dd", so "2018-05"
     * becomes "2018-05-01". A date that fails to parse is sent unchanged.
     */
    private Map<String, String> getFreeValuaionParam(int carmodelMileage) {
        if (carDetailsBean == null) {
            return null;
        }
        if (carDetailsBean.getFastSell() == null) {
            return null;
        }

        String datestr = carDetailsBean.getFastSell().getLicensedDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Date date = null;
        try {
            date = sdf.parse(datestr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (date != null) {
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            datestr = sdf2.format(date);
        }

        return RequestParameterBuilder.builder()
                .putParameter("styleId", carDetailsBean.getFastSell().getStyleId() + "")
                .putParameter("regDate", datestr)
                .putParameter("cityId", carDetailsBean.getFastSell().getLicensedCityId() + "")
                .putParameter("mileage", StringUtil.convertMileageUnit(carDetailsBean.getFastSell().getMileage() + ""))
                .build();
    }

    /**
     * 是否收藏
     *
     * @param isCollect
     */
    public void isCollect(int isCollect) {
        // Stores the favourite state that onAllClick reads, then restyles the button. 0 shows the
        // "save" icon and dark text. 1 shows the saved icon with grey text. Any other value only
        // updates the field.
        this.isCollect = isCollect;
        if (isCollect == 0) {
            Drawable drawable = getResources().getDrawable(R.drawable.fill_shoucang);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            saveCar.setCompoundDrawables(drawable, null, null, null);
            saveCar.setTextColor(Color.parseColor("#666666"));
            saveCar.setText("收藏");
        } else if (isCollect == 1) {
            Drawable drawable = getResources().getDrawable(R.drawable.fill_shoucang_qian);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            saveCar.setCompoundDrawables(drawable, null, null, null);
            saveCar.setTextColor(Color.parseColor("#C5C5C5"));
            saveCar.setText("已收藏");
        }
    }

    /**
     * Stores the ask state and restyles the VIN button. State 1 also disables the button, so a
     * second request cannot be sent from this page. State 0 never re-enables it, so the disable is
     * one-way.
     */
    public void isAskVinCode(int isAsk) {
        this.isAskVinCode = isAsk;
        if (isAsk == 0) {
            Drawable drawable = getResources().getDrawable(R.drawable.fill_vin);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            askVinCode.setCompoundDrawables(drawable, null, null, null);
            askVinCode.setTextColor(Color.parseColor("#666666"));
            askVinCode.setText("求VIN码");
        } else if (isAsk == 1) {
            Drawable drawable = getResources().getDrawable(R.drawable.fill_vin_grey);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            askVinCode.setCompoundDrawables(drawable, null, null, null);
            askVinCode.setEnabled(false);
            askVinCode.setTextColor(Color.parseColor("#C5C5C5"));
            askVinCode.setBackgroundResource(R.drawable.shape_white_bg);
            askVinCode.setText("已求VIN码");
        }
    }

    /**
     * configureLabels holds the labels and configureStr holds the data. Index i of one pairs with
     * index i of the other, so both arrays must keep six entries in the same order.
     */
    private String[] configureLabels = {"上牌时间", "行驶里程", "上牌地区", "排放标准", "变速箱", "外观颜色"};
    private String[] configureStr = new String[6];

    /**
     * Row labels for the maintenance summary. Index i pairs with repairPresentationValues[i], so
     * both arrays keep six entries in the same order.
     */
    private String[] repairPresentationStr = {"最后进店时间", "最后进店里程", "疑似里程异常", "疑似重要部件维修记录", "疑似火烧、泡水", "疑似车身结构异常"};
    private String[] repairPresentationValues = new String[6];

    /**
     * Row labels for address, seller and description. They pair by index with detailValues. Index
     * 1 is the seller row, which is the row that gets flag 1.
     */
    private String[] detailStr = {"看车地址", "卖家信息", "车主描述"};
    private String[] detailValues = new String[3];
    /**
     * 车辆参数
     */
    private List<Params> mConfigureDatas = new ArrayList<>();

    /**
     * 维修保养
     */
    private List<Params> mrepairPresentationDatas = new ArrayList<>();

    /**
     * Rows of the details list. In fetched mode it can hold fewer than three rows, because empty
     * values are skipped.
     */
    private List<Params> mdetailsDatas = new ArrayList<>();

    /**
     * Fills the three row arrays and sets up each RecyclerView with its own adapter. The lists are
     * only appended to and never cleared, so each call adds another set of rows. In the configure
     * rows, Params.key holds the data and Params.value holds the label.
     */
    private void initRecyclerViews(FastSellBean fastSell, MaintenanceBean maintenance) {
        if (TextUtils.isEmpty(fastSellId)) { //传值对象
            String firstRegDateStr = fastSell.getLicensedDate();
            // Preview: an empty licence date shows "未选择". A parsable one is reformatted, so
            // "2018-05" becomes "2018年05月". An unparsable one is shown as given.
            if (TextUtils.isEmpty(fastSell.getLicensedDate())) {
                firstRegDateStr = "未选择";
            } else {
                Date date = null;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                try {
                    date = sdf.parse(firstRegDateStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (date != null) {
                    sdf = new SimpleDateFormat("yyyy年MM月");
                    firstRegDateStr = sdf.format(date);
                }
            }
            configureStr[0] = firstRegDateStr;
            String mileage = null;
            try {
                mileage = new DecimalFormat("######0.00").format(fastSell.getMileage());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A zero or missing mileage reads "未输入". Otherwise the two-decimal value gets the 万
            // unit, so 3.2 becomes "3.20万".
            configureStr[1] = TextUtils.isEmpty(mileage) || "0.00".equals(mileage) ? "未输入" : mileage + "万";
            configureStr[2] = TextUtils.isEmpty(fastSell.getLicensedCityName()) ? "未选择" : fastSell.getLicensedCityName();
            configureStr[3] = TextUtils.isEmpty(fastSell.getEmission()) ? "未选择" : fastSell.getEmission();
            configureStr[4] = TextUtils.isEmpty(fastSell.getBsqValueName()) ? "未选择" : fastSell.getBsqValueName();
            configureStr[5] = TextUtils.isEmpty(fastSell.getBodyColor()) ? "未选择" : fastSell.getBodyColor();
            for (int index = 0; index < configureStr.length; index++) {
                Params params = new Params();
                params.setKey(configureStr[index]);
                params.setValue(configureLabels[index]);
                mConfigureDatas.add(params);
            }
            // Three columns, so the six configure cells form two rows. Both a vertical and a
            // horizontal divider decoration are added to draw the grid lines.
            GridLayoutManager carConfigureManager = new GridLayoutManager(this, 3);
            carConfigureRecyclerView.setLayoutManager(carConfigureManager);
            carConfigureRecyclerView.addItemDecoration(new DividerItemDecorationRecycleView(this, DividerItemDecorationRecycleView.VERTICAL_LIST));
            carConfigureRecyclerView.addItemDecoration(new DividerItemDecorationRecycleView(this, DividerItemDecorationRecycleView.HORIZONTAL_LIST));
            CommonAdapter configureAdapter = new CommonAdapter<Params>(this, R.layout.list_item_car_details_presentation, mConfigureDatas) {
                @Override
                public void convert(ViewHolder holder, Params params) {
                    // Because key holds the data, the top text shows the value and the bottom text
                    // shows the label. An empty label would fall back to "--".
                    holder.setText(R.id.text_top, params.getKey());
                    holder.setText(R.id.text_bottom, TextUtils.isEmpty(params.getValue()) ? "--" : params.getValue());
                }
            };
            carConfigureRecyclerView.setAdapter(configureAdapter);
            // The maintenance section is shown only when the listing says a report was added and
            // the report object exists. Otherwise it is hidden.
            if (fastSell.getAddMaintenance() == 1 && maintenance != null) {
                layoutRepairPresentation.setVisibility(View.VISIBLE);
                tvRepairMaintainTime.setText("报告生成于" + maintenance.createTime);
                repairPresentationValues[0] = maintenance.lastTime;
                repairPresentationValues[1] = maintenance.lastMileage;
                repairPresentationValues[2] = maintenance.mileageUnusualFlag + "";
                repairPresentationValues[3] = maintenance.threeBigUnusualFlag + "";
                // Fire and water are merged into one flag. Either one at 1 gives "1". Both at 0
                // gives "0". Every other mix gives "2", shown as unknown, for example fire 0 with
                // water 2.
                if (maintenance.carFireFlag == 1 || maintenance.carWaterFlag == 1) {
                    repairPresentationValues[4] = "1";
                } else if (maintenance.carFireFlag == 0 && maintenance.carWaterFlag == 0) {
                    repairPresentationValues[4] = "0";
                } else {
                    repairPresentationValues[4] = "2";
                }
                repairPresentationValues[5] = maintenance.carConstructRecordsFlag + "";

                for (int index = 0; index < repairPresentationStr.length; index++) {
                    Params params = new Params();
                    params.setKey(repairPresentationStr[index]);
                    params.setValue(repairPresentationValues[index]);
                    mrepairPresentationDatas.add(params);
                }
                LinearLayoutManager repairPresentationManager = new LinearLayoutManager(this);
                repairPresentationManager.setAutoMeasureEnabled(true);
                repairPresentationRecyclerView.setLayoutManager(repairPresentationManager);
                CommonAdapter repairPresentationAdapter = new CommonAdapter<Params>(this, R.layout.list_item_aintenance_presentation, mrepairPresentationDatas) {
                    @Override
                    public void convert(ViewHolder holder, Params params) {
                        holder.setText(R.id.text_title_left, params.getKey() + "");
                        // Each value is parsed as a flag: 0 shows "否", 1 turns both texts red and
                        // shows "是", 2 shows "未知". A value that fails to parse, such as a date
                        // string, keeps flag -1 and is shown as it is.
                        int flag = -1;
                        try {
                            flag = Integer.parseInt(params.getValue());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (flag == 0) {
                            holder.setText(R.id.text_title_right, "否");
                        } else if (flag == 1) {
                            holder.setTextColor(R.id.text_title_left, getResources().getColor(R.color.red));
                            holder.setTextColor(R.id.text_title_right, getResources().getColor(R.color.red));
                            holder.setText(R.id.text_title_right, "是");
                        } else if (flag == 2) {
                            holder.setText(R.id.text_title_right, "未知");
                        } else {
                            holder.setText(R.id.text_title_right, params.getValue() + "");
                        }

                    }
                };
                repairPresentationRecyclerView.setAdapter(repairPresentationAdapter);
            } else {
                layoutRepairPresentation.setVisibility(View.GONE);
            }
            detailValues[0] = fastSell.getLookCarAdress();

            String phone = fastSell.getPhone();
            detailValues[1] = phone;
            UserInfo user = DealerApp.getUserInfo();
            // The phone is masked unless the current user is verified (status 2). The first three
            // and last three characters are kept, so "12345678901" becomes "123****901". With no
            // logged-in user the number is left unmasked.
            if (user != null) {
                int authStatus = user.getAuthStatus();//获取认证状态
                if (authStatus != 2) {
                    if (!TextUtils.isEmpty(phone)) {
                        phone = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 3, phone.length());
                    } else {
                        phone = "";
                    }
                    detailValues[1] = phone;
                }
            }
            detailValues[2] = fastSell.getOwnerDes();

            for (int index = 0; index < detailStr.length; index++) {
                Params params = new Params();
                params.setKey(detailStr[index]);
                params.setValue(detailValues[index]);
                // Flag 1 marks the seller row. Only the fetched-mode click listener reads it. Here
                // it changes nothing, because the arrow is always hidden.
                if (index == 1) {
                    params.setFlag(1);
                } else {
                    params.setFlag(0);
                }
                mdetailsDatas.add(params);
            }
            LinearLayoutManager detailsAdapterManager = new LinearLayoutManager(this);
            detailsAdapterManager.setAutoMeasureEnabled(true);
            details_recyclerView.setLayoutManager(detailsAdapterManager);
            CommonAdapter detailsAdapter = new CommonAdapter<Params>(this, R.layout.list_item_sell_car_details_presentation, mdetailsDatas) {
                @Override
                public void convert(ViewHolder holder, Params params) {
                    holder.setText(R.id.text_title_left, params.getKey() + "");
                    // In preview all three rows are kept, and an empty value reads "未输入".
                    holder.setText(R.id.text_title_right, TextUtils.isEmpty(params.getValue()) ? "未输入" : params.getValue());
                    holder.setVisible(R.id.arrow_icon, false);
                    // 最后一根线隐藏
                    if (getPosition(holder) == mdetailsDatas.size() - 1) {
                        holder.setVisible(R.id.bottom_line, false);

                    } else {
                        holder.setVisible(R.id.bottom_line, true);
                    }
                }
            };
            details_recyclerView.setAdapter(detailsAdapter);
        } else {
            // Fetched mode repeats the preview steps without placeholders. An empty date stays
            // empty, and the grid cell's top text falls back to "--".
            String firstRegDateStr = fastSell.getLicensedDate();
            if (!TextUtils.isEmpty(fastSell.getLicensedDate())) {
                Date date = null;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                try {
                    date = sdf.parse(firstRegDateStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (date != null) {
                    sdf = new SimpleDateFormat("yyyy年MM月");
                    firstRegDateStr = sdf.format(date);
                }
            }
            configureStr[0] = firstRegDateStr;
            String mileage = null;
            try {
                mileage = new DecimalFormat("######0.00").format(fastSell.getMileage());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Here a zero mileage is still shown, as "0.00万". Only a failed format leaves the cell
            // empty.
            configureStr[1] = TextUtils.isEmpty(mileage) ? "" : mileage + "万";
            configureStr[2] = fastSell.getLicensedCityName();
            configureStr[3] = fastSell.getEmission();
            configureStr[4] = fastSell.getBsqValueName();
            configureStr[5] = fastSell.getBodyColor();
            for (int index = 0; index < configureStr.length; index++) {
                Params params = new Params();
                params.setKey(configureStr[index]);
                params.setValue(configureLabels[index]);
                mConfigureDatas.add(params);
            }
            GridLayoutManager carConfigureManager = new GridLayoutManager(this, 3);
            carConfigureRecyclerView.setLayoutManager(carConfigureManager);
            carConfigureRecyclerView.addItemDecoration(new DividerItemDecorationRecycleView(this, DividerItemDecorationRecycleView.VERTICAL_LIST));
            carConfigureRecyclerView.addItemDecoration(new DividerItemDecorationRecycleView(this, DividerItemDecorationRecycleView.HORIZONTAL_LIST));
            CommonAdapter configureAdapter = new CommonAdapter<Params>(this, R.layout.list_item_car_details_presentation, mConfigureDatas) {
                @Override
                public void convert(ViewHolder holder, Params params) {
                    holder.setText(R.id.text_top, TextUtils.isEmpty(params.getKey()) ? "--" : params.getKey());
                    holder.setText(R.id.text_bottom, params.getValue());
                }
            };
            carConfigureRecyclerView.setAdapter(configureAdapter);
            if (fastSell.getAddMaintenance() == 1 && maintenance != null) {
                layoutRepairPresentation.setVisibility(View.VISIBLE);
                tvRepairMaintainTime.setText("报告生成于" + maintenance.createTime);
                repairPresentationValues[0] = maintenance.lastTime;
                repairPresentationValues[1] = maintenance.lastMileage;
                repairPresentationValues[2] = maintenance.mileageUnusualFlag + "";
                repairPresentationValues[3] = maintenance.threeBigUnusualFlag + "";
                if (maintenance.carFireFlag == 1 || maintenance.carWaterFlag == 1) {
                    repairPresentationValues[4] = "1";
                } else if (maintenance.carFireFlag == 0 && maintenance.carWaterFlag == 0) {
                    repairPresentationValues[4] = "0";
                } else {
                    repairPresentationValues[4] = "2";
                }
                repairPresentationValues[5] = maintenance.carConstructRecordsFlag + "";

                for (int index = 0; index < repairPresentationStr.length; index++) {
                    Params params = new Params();
                    params.setKey(repairPresentationStr[index]);
                    params.setValue(repairPresentationValues[index]);
                    mrepairPresentationDatas.add(params);
                }
                LinearLayoutManager repairPresentationManager = new LinearLayoutManager(this);
                repairPresentationManager.setAutoMeasureEnabled(true);
                repairPresentationRecyclerView.setLayoutManager(repairPresentationManager);
                CommonAdapter repairPresentationAdapter = new CommonAdapter<Params>(this, R.layout.list_item_aintenance_presentation, mrepairPresentationDatas) {
                    @Override
                    public void convert(ViewHolder holder, Params params) {
                        holder.setText(R.id.text_title_left, params.getKey() + "");
                        int flag = -1;
                        try {
                            flag = Integer.parseInt(params.getValue());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (flag == 0) {
                            // In fetched mode a 0 flag reads "暂无" instead of the preview's "否".
                            holder.setText(R.id.text_title_right, "暂无");
                        } else if (flag == 1) {
                            holder.setTextColor(R.id.text_title_left, getResources().getColor(R.color.red));
                            holder.setTextColor(R.id.text_title_right, getResources().getColor(R.color.red));
                            holder.setText(R.id.text_title_right, "是");
                        } else if (flag == 2) {
                            holder.setText(R.id.text_title_right, "未知");
                        } else {
                            holder.setText(R.id.text_title_right, params.getValue() + "");
                        }
                    }
                };
                repairPresentationRecyclerView.setAdapter(repairPresentationAdapter);
            } else {
                layoutRepairPresentation.setVisibility(View.GONE);
            }
            detailValues[0] = fastSell.getLookCarAdress();
            String phone = fastSell.getPhone();
            detailValues[1] = phone;
            UserInfo user = DealerApp.getUserInfo();
            if (user != null) {
                int authStatus = user.getAuthStatus();//获取认证状态
                if (authStatus != 2) {
                    if (!TextUtils.isEmpty(phone)) {
                        phone = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 3, phone.length());
                    } else {
                        phone = "";
                    }
                    detailValues[1] = phone;
                }
            }
            detailValues[2] = fastSell.getOwnerDes();
            for (int index = 0; index < detailStr.length; index++) {
                // Unlike the preview list, rows with empty values are left out here. This shifts
                // row positions, so the click listener below goes by each row's flag.
                if (!TextUtils.isEmpty(detailValues[index])) {
                    Params params = new Params();
                    params.setKey(detailStr[index]);
                    params.setValue(detailValues[index]);
                    if (index == 1) {
                        params.setFlag(1);
                    } else {
                        params.setFlag(0);
                    }
                    mdetailsDatas.add(params);
                }
            }
            LinearLayoutManager detailsAdapterManager = new LinearLayoutManager(this);
            detailsAdapterManager.setAutoMeasureEnabled(true);
            details_recyclerView.setLayoutManager(detailsAdapterManager);
            CommonAdapter detailsAdapter = new CommonAdapter<Params>(this, R.layout.list_item_sell_car_details_presentation, mdetailsDatas) {
                @Override
                public void convert(ViewHolder holder, Params params) {
                    holder.setText(R.id.text_title_left, params.getKey() + "");
                    holder.setText(R.id.text_title_right, params.getValue() + "");
                    // The arrow is shown only on the seller row, because that is the only row with
                    // a click action.
                    holder.setVisible(R.id.arrow_icon, params.getFlag() == 1);
                    // 最后一根线隐藏
                    if (getPosition(holder) == mdetailsDatas.size() - 1) {
                        holder.setVisible(R.id.bottom_line, false);

                    } else {
                        holder.setVisible(R.id.bottom_line, true);
                    }
                }
            };
            details_recyclerView.setAdapter(detailsAdapter);
            detailsAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                    if (TextUtils.isEmpty(fastSellId)) {
                        return;
                    }
                    // Position counts only the rows actually shown, and rows with empty values
                    // are skipped here. The tapped row's flag is used instead, so flag 1 is
                    // always the seller row.
                    switch (((Params) o).getFlag()) {
                        case 1:
                            if (getUserType() == 1) {
                                ToastUtil.showNoService(CarDetailsActivity.this);
                                return;
                            }
                            // Opening the seller's page follows the same auth ladder as contacting
                            // them. The difference is that status 0 uses the "view seller info"
                            // dialog (type 0).
                            UserInfo userCustomerAuthStatus = DealerApp.getUserInfo();
                            if (userCustomerAuthStatus != null) {
                                int authStatus = userCustomerAuthStatus.getAuthStatus();
                                switch (authStatus) {
                                    case 0:
                                        showWaitForAuthDialog(0);
                                        break;
                                    case 1:
                                        showAuthProcessDialog();
                                        break;
                                    // When verified, the seller's customer id, user name and the
                                    // seller's own auth status are passed under the keys the
                                    // dealer page reads. They default to 0 and "" if the bean is
                                    // missing.
                                    case 2:
                                        Intent intent2 = new Intent(CarDetailsActivity.this, CarDealerActivity.class);
                                        int customerId = 0;
                                        String userName = "";
                                        int customerAuthStatus = 0;
                                        if (carDetailsBean != null && carDetailsBean.getFastSell() != null) {
                                            customerId = carDetailsBean.getFastSell().getCustomerId();
                                            userName = carDetailsBean.getFastSell().getUserName();
                                            customerAuthStatus = carDetailsBean.getFastSell().getAuthStatus();
                                        }
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("customer_id", customerId);
                                        bundle.putString("user_name", userName);
                                        bundle.putInt("auth_state", customerAuthStatus);
                                        intent2.putExtras(bundle);
                                        startActivity(intent2);
                                        break;
                                    case 3://认证失败
                                        authFialed();
                                        break;
                                }
                            }
                            // 跳转到二手车车商页面
                            break;
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                    return false;
                }
            });
        }

    }

    /**
     * Measures once after layout. The listener removes itself on its first call. The fade distance
     * is the banner's height minus the title bar's height. The scroll listener is attached only
     * after that, so onScrollChanged never sees the unmeasured 0.
     */
    private void initScrollview(final View target) {
        target.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        target.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        height = target.getHeight();
                        height = height - layout_title.getHeight();
                        nested_scroll_view.setScrollViewListener(CarDetailsActivity.this);
                    }
                });
    }

    /**
     * With a listing id and no pictures, the banner is hidden, its frame shrinks to the title
     * height and the title bar gets a solid colour. In every other case the title starts fully
     * transparent. Only the fetched mode wires the scroll fade.
     */
    private void initBanner(final List<String> images) {
        if (!TextUtils.isEmpty(fastSellId) && (images == null || images.isEmpty())) {
            banner.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutBanner.getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.base_title_height);
            layoutBanner.setLayoutParams(params);
            layout_title.setBackgroundColor(getResources().getColor(R.color.light_blue));
            return;
        }
        if (!TextUtils.isEmpty(fastSellId)) {
            initScrollview(banner);
        }
        layout_title.setBackgroundColor(Color.argb(0, 253, 145, 91));
        //设置图片加载器
        banner.setImageLoader(new FrescoImageLoader());
        banner.setBannerStyle(BannerConfig.NUM_INDICATOR);
        //设置图片集合
        banner.setImages(images);
        // Tapping a slide opens the full-screen viewer. Every picture URL is wrapped in a model,
        // and the tapped position is passed as the starting picture.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                List<BuyCarDetailPicModel> buyCarDetailPicModels = new ArrayList<>();
                Intent intent = new Intent(CarDetailsActivity.this.getApplicationContext(), BuyCarDatailImageActivity.class);
                for (String newImage : images) {
                    BuyCarDetailPicModel model = new BuyCarDetailPicModel();
                    model.setPic(newImage);
                    buyCarDetailPicModels.add(model);
                }
                intent.putExtra("get_buycar_detail_imageList", (Serializable) buyCarDetailPicModels);
                intent.putExtra("get_buycar_detail_imageSelect", position);
                CarDetailsActivity.this.startActivity(intent);
            }
        });
        //开始调用的方法，启动轮播图。
        banner.start();
    }


    /**
     * Fades the title bar in as the page scrolls through the banner. With height 400 and y 100 the
     * scale is 0.25 and alpha is 63. Past height there are no further updates, so the colour keeps
     * its last value.
     */
    @Override
    public void onScrollChanged(CutomNestedScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (y <= height) {
            float scale = (float) y / height;
            int alpha = (int) (255 * scale);
            layout_title.setBackgroundColor(Color.argb(alpha, 63, 128, 226));
        }
    }

    /**
     * Only detail and save-favourite failures are reported. Failures of the view record, favourite
     * removal and the VIN request pass silently.
     */
    @Override
    public void onFailure(Number id, String msg) {
        if (id.intValue() == GET_DETAILS) {
            showError(msg);
        } else if (id.intValue() == SAVE_COLLECT) {
            showError(msg);
        }
    }

    /**
     * Routes by request id. A detail response that is not a CarDetailsBean keeps whatever bean was
     * already held. Favourite and VIN results only restyle their buttons. The view-record response
     * is ignored.
     */
    @Override
    public void onSuccess(Number id, BaseResponse response) {
        if (id.intValue() == GET_DETAILS) {
            if (response.data instanceof CarDetailsBean) {
                carDetailsBean = (CarDetailsBean) response.data;
            }
            linear_layout.setVisibility(View.VISIBLE);
            FastSellBean fastSell = carDetailsBean.getFastSell();
            // The favourite state is set before the page is built. initView then restyles the
            // button through isCollect again.
            isCollect = fastSell.getIsCollect();
            initBanner(fastSell.getPicList());
            initView(carDetailsBean);
        } else if (id.intValue() == SAVE_COLLECT) {
            isCollect(1);
        } else if (id.intValue() == DEL_COLLECT) {
            isCollect(0);
        } else if (id.intValue() == SEND_VIN_CODE) {
            ToastUtil.show(this, "求VIN码请求已经发送给对方");
            isAskVinCode(1);
            CountClickTool.onEvent(CarDetailsActivity.this, "successful_request_vin_code_number_fast_sell_details");
        }
    }

    /**
     * Opens the valuation result page with the returned model and a fixed source label.
     */
    @Override
    public void getFreeValuaionInfo(FreeValuationModel freeValuationModel) {
        Intent intent = new Intent(this, FreeValuationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("freeValuationModel", freeValuationModel);
        bundle.putString("from", "急售车辆详情");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void getFreeValuaionInfoFailed(String errorMsg) {
        ShowDialogTool.showCenterToast(this, errorMsg);
    }

    /**
     * ACTION_DIAL only fills in the dialler; it does not place the call. When no app can handle
     * the intent, a toast asks the user to install a dialler instead.
     */
    private void call(String phone) {
        // 用intent启动拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            ToastUtil.show(CarDetailsActivity.this, "请先安装拨号器！");
        }
    }

    //认证中
    private void showAuthProcessDialog() {
        // A dialog with a single confirm button that only closes itself.
        ShowMsgDialog.showAlert2Btn(this, false, "提示", "认证中", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * @param type 0:弹窗内容->   认证后才能查看卖家信息
     *             1:弹窗内容->   认证后才能联系卖家
     */
    //提示去认证
    private void showWaitForAuthDialog(int type) {
        // Type 0 uses the "view seller info" wording and type 1 the "contact seller" wording. Any
        // other value leaves the message null. The second button opens the dealer verification
        // page.
        ShowMsgDialog.showAlert2Btn(this, false, "提示", type == 0 ? "认证后才能查看卖家信息" : type == 1 ? "认证后才能联系卖家" : null, "取消", "去认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                startActivity(new Intent(CarDetailsActivity.this, AuthCarDealerActivity.class));
                dialog.dismiss();
            }
        });
    }


    //去认证状态失败
    private void authFialed() {
        // Opens the verification page with "Key_param" set to 0. It is used when a previous
        // verification failed.
        Intent intent = new Intent(this, AuthCarDealerActivity.class);
        intent.putExtra("Key_param", 0);
        startActivity(intent);
    }


    /**
     * One row for the page's lists. Its meaning depends on the list: key and value are label and
     * value in the maintenance and details lists but swapped in the configure grid. Flag 1 marks
     * the seller row in the details list.
     */
    class Params {
        String key;
        String value;
        int flag;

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

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }
    }

    /**
     * Gives the text from the range index to the end the highlight colour and a 16dp size. The
     * size span uses dip=true, so the value is density-independent. The part before range keeps
     * the TextView's own style.
     */
    private SpannableString getSpannableText(String content, int range) {
        SpannableString sStr = new SpannableString(content);
        ForegroundColorSpan oSpan = new ForegroundColorSpan(getResources().getColor(R.color.home_tip_left_color)) {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
            }
        };
        sStr.setSpan(oSpan, range, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        AbsoluteSizeSpan AbSpan = new AbsoluteSizeSpan(16, true);
        sStr.setSpan(AbSpan, range, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sStr;
    }

    /**
     * Colours the text from range to the end and makes it bold. The bold comes from the overridden
     * updateDrawState, which sets the typeface after the colour.
     */
    private SpannableString getBlackSpannableText(String content, int range) {
        SpannableString sStr = new SpannableString(content);
        ForegroundColorSpan oSpan = new ForegroundColorSpan(getResources().getColor(R.color.drop_down_unselected)) {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setTypeface(Typeface.DEFAULT_BOLD);
            }
        };
        sStr.setSpan(oSpan, range, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sStr;
    }

    /**
     * Launch-source values read from FROM_SOURCE. Only FROME_NOTIFY_CODE changes behaviour: extra
     * launch flags in actionStart and opening MainActivity on exit.
     */
    public static final int FROME_NO_WHERE = 0;
    public static final int FROME_NOTIFY_CODE = 16;

    /**
     * Same exit path as finished. Returning true tells onKeyDown that the key was consumed.
     */
    private boolean backPress() {
        if (fromeResouce != FROME_NO_WHERE) {
            if (fromeResouce == FROME_NOTIFY_CODE) {
                Intent intent1 = new Intent(this, MainActivity.class);
                startActivity(intent1);
            }
        }
        setResult(Activity.RESULT_OK);
        finish();
        return true;
    }

    /**
     * The back key is consumed on its down event, so the default back handling never runs. Exit
     * always goes through backPress and its RESULT_OK.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return backPress();
        }
        return super.onKeyDown(keyCode, event);
    }

}
