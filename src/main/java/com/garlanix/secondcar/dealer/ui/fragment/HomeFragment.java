/*
 * Builds the dealer home screen: it shows the last cached home data at once, asks the presenter
 * for fresh data, and on each success rebuilds the tools grid and the advert banner and caches the
 * result again. Each time the fragment resumes or is shown again, it requests the home data and
 * the user info again through firstNetRequestDelay. It also re-reads the locally stored login to
 * set the header text, the recharge button and which tool entries are closed. The view fields are
 * filled, and taps routed to onClick, by the companion binding class.
 */
package com.garlanix.secondcar.dealer.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.bean.AdvertBean;
import com.garlanix.secondcar.dealer.bean.HomeDataBean;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.helper.AccountHelper;
import com.garlanix.secondcar.dealer.helper.HomeToolsEnum;
import com.garlanix.secondcar.dealer.helper.HomeToolsHelper;
import com.garlanix.secondcar.dealer.presenter.HomePresenter;
import com.garlanix.secondcar.dealer.tools.FrescoImageLoader;
import com.garlanix.secondcar.dealer.ui.activity.BuyAndSellActivity;
import com.garlanix.secondcar.dealer.ui.activity.MainActivity;
import com.garlanix.secondcar.dealer.ui.activity.authenticationCarResource.MarketCarResourceListActivity;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.CarPlatformActivity;
import com.garlanix.secondcar.dealer.ui.activity.pay.RechargeJBActivity;
import com.garlanix.secondcar.dealer.utils.AdClickUtil;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.LogUtil;
import com.garlanix.secondcar.dealer.utils.NoDoubleClickUtil;
import com.garlanix.secondcar.dealer.utils.ScreenTools;
import com.garlanix.secondcar.dealer.utils.simplecache.ACache;
import com.garlanix.secondcar.dealer.view.ACommonView;
import com.garlanix.secondcar.dealer.view.IHomeView;
import com.garlanix.secondcar.dealer.widget.AuthCarSourceView;
import com.garlanix.secondcar.dealer.widget.CustomDrawableAreaRadioButton;
import com.garlanix.secondcar.dealer.widget.FullyGridLayoutManager;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseMVPFragment<IHomeView, HomePresenter> implements IHomeView<Number, HomeDataBean> {
    /**
     * Request type passed to getIndex and checked in onSuccess; the cached replay reuses it so
     * cached and live data take the same path.
     */
    private final int GET_INDEX = 0;
    TextView tvUserPhone;
    TextView tvRechargeMoney;
    TextView tv_free_valuation;
    LinearLayout relativeFastValuation;
    RelativeLayout relativeAccurateValuation;
    NestedScrollView rootScrollview;
    View fresco_simple_drawee_view;
    Banner banner;
    RecyclerView recyclerClue;
    RecyclerView recyclerPhoto;
    ImageView ivFreeValuation;
    AuthCarSourceView authCarSourceView;
    FrameLayout fmBanner;
    ImageView jzgzImg;
    /**
     * Replaced on each successful home load and null until the first load or a valuation tap, so
     * checkLoginState skips its entry updates while it is null.
     */
    private HomeToolsHelper homeToolsHelper;
    /**
     * 0 非会员 1试用会员 2正式会员
     */
    private int customState = 0;
    /**
     * Taken from the user info; 0 closes the CBJC entry and -100 closes every tool entry in
     * checkLoginState.
     */
    private int customType;
    /**
     * -1 when there is no local login or no user info, otherwise the user's auth status; onClick
     * sends taps to login on -1.
     */
    private int loginState = 0;
    AccountHelper accountHelper;
    /**
     * Cache key for the last home data as JSON, written in onSuccess and read back in
     * dealCacheData.
     */
    private static final String HOME_DATA="home_data";

    private Gson gson;

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected void initAfterOnCreate() {
        // Read first so customType has a value before any request returns; no stored user gives 0.
        UserInfo userInfo = getAccountHelper().getUserInfo(getActivity());
        customType = userInfo == null ? 0 : userInfo.getCustomerType();
        gson = new Gson();
        banner.setImageLoader(new FrescoImageLoader());
        rootScrollview.fullScroll(NestedScrollView.FOCUS_UP);
        accountHelper = DealerApp.getAppContext().getAccountHelper();
        // The live request is issued before the cache is replayed; both end in onSuccess, and
        // whichever runs later rebuilds the grid and banner again.
        mPresenter.getIndex(GET_INDEX, getParams());
        recyclerPhoto.setFocusable(false);
        // Needs gson, created above, because the replay parses with it and onSuccess serialises
        // with it.
        dealCacheData();
        calcuBannerHeight();
        calcuGzSize();
    }

    /**
     * Replays the cached JSON through onSuccess so the screen has content before the network
     * answers; a missing or empty entry does nothing, and onSuccess then stores the same data
     * again.
     */
    private void dealCacheData() {
        String cacheData = ACache.get(getContext()).getAsString(HOME_DATA);
        if (!TextUtils.isEmpty(cacheData)) {
            HomeDataBean bean = gson.fromJson(cacheData, HomeDataBean.class);
            onSuccess(GET_INDEX, bean);
        }
    }

    /**
     * Sizes the banner frame to a 4:1 width-to-height ratio inside 16dp side margins; for example
     * a 1080px screen at 3x density gives 48px margins, 984px width and 246px height.
     */
    private void calcuBannerHeight() {
        int screenWidth = ScreenTools.getScreenWidth();
        int sideMargin = (int) ScreenTools.dpTopx(16);
        screenWidth = screenWidth - 2 * sideMargin;

        // Integer division drops any remainder, so the height is rounded down.
        screenWidth = (1 * screenWidth) / 4;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth);
        params.gravity = Gravity.CENTER;

        params.rightMargin = sideMargin;
        params.leftMargin = sideMargin;
        fmBanner.setLayoutParams(params);
    }

    /**
     * Gives both valuation images half of the screen width minus 38dp at a 330:155 ratio; for
     * example 1080px at 3x density gives (1080 - 114) / 2 = 483px wide and 155 * 483 / 330 = 226px
     * high.
     */
    private void calcuGzSize() {
        int screenWid = (int) (ScreenTools.getScreenWidth() - ScreenTools.dpTopx(38));
        screenWid /= 2;
        // Multiplying first keeps integer division from turning 155 / 330 into zero.
        int screenHeight = 155 * screenWid / 330;

        ViewGroup.LayoutParams params = jzgzImg.getLayoutParams();
        if (params != null) {
            params.height = screenHeight;
            params.width = screenWid;
            jzgzImg.setLayoutParams(params);
        }
        params = ivFreeValuation.getLayoutParams();
        if (params != null) {
            params.height = screenHeight;
        }
        params.width = screenWid;
        ivFreeValuation.setLayoutParams(params);
    }

    /**
     * getIndex is sent an empty parameter map.
     */
    private Map<String, String> getParams() {
        return RequestParameterBuilder.createEmptyParameter();
    }


    /**
     * Handles both the live response and the cached replay; after rebuilding the grid and banner
     * it stores this data so the next start shows it first.
     */
    @Override
    public void onSuccess(Number type, HomeDataBean data) {
        if (type.intValue() == GET_INDEX) {
            initToolsRecyclerView(data);//九宫格
            initBanner(data.getAdvertList());//广告图片
            ACache.get(getContext()).put(HOME_DATA,gson.toJson(data));
        }
    }

    /**
     * With no picture paths the placeholder view is shown and the banner hidden; otherwise the
     * banner shows the pictures in advert order and a tap opens the advert at that position.
     */
    private void initBanner(final List<AdvertBean> advertBeen) {
        List<String> list = new ArrayList<>();
        if (advertBeen != null && advertBeen.size() > 0) {
            for (AdvertBean advertBean : advertBeen) {
                list.add(advertBean.getPicPath());
            }
        }
        if (list.isEmpty()) {
            fresco_simple_drawee_view.setVisibility(View.VISIBLE);
            banner.setVisibility(View.GONE);
        } else {
            fresco_simple_drawee_view.setVisibility(View.GONE);
            banner.setVisibility(View.VISIBLE);
            banner.setOnBannerListener(pos -> {
                // Taps that NoDoubleClickUtil refuses are dropped before counting or opening the
                // advert.
                if (!NoDoubleClickUtil.canClick()) {
                    return;
                }
                // pos indexes advertBeen directly because list was built from it in the same
                // order.
                AdvertBean bean = advertBeen.get(pos);
                CountClickTool.onEvent(getContext(), "banner_home");
                AdClickUtil.dealClick(getActivity(), bean);
            });
            banner.setIsHomeBanner(true);
            banner.setRound(10);
            banner.setScaleType(2);
            banner.update(list);
        }

    }

    /**
     * A new helper replaces the previous one on each load; DXJCD gets false from closeSetMealEntry
     * only when placeOrderFlag is 1, and true for any other value.
     */
    private void initToolsRecyclerView(HomeDataBean data) {
        homeToolsHelper = new HomeToolsHelper(getActivity());
        if (1 == data.getPlaceOrderFlag()) {
            homeToolsHelper.closeSetMealEntry(HomeToolsEnum.DXJCD, false);
        } else {
            homeToolsHelper.closeSetMealEntry(HomeToolsEnum.DXJCD, true);
        }


        // three columns once there are at least three tools
        int spanCount = HomeToolsEnum.getData().size() >= 3 ? 3 : 2;

        // Auto-measure lets the grid take the height of its content inside the outer
        // NestedScrollView.
        FullyGridLayoutManager fullyGridLayoutManager =
                new FullyGridLayoutManager(getActivity(), spanCount);
        fullyGridLayoutManager.setAutoMeasureEnabled(true);
        recyclerPhoto.setLayoutManager(fullyGridLayoutManager);


        homeToolsHelper.setRecyclerView(recyclerPhoto);
    }


    /**
     * Delegates to the helper, which is null until the first home load or a valuation tap.
     */
    public void goActFromGoodsId(int goodId, Bundle bundle) {

        homeToolsHelper.jumpAct(goodId, bundle);
    }

    /**
     * Runs the refresh on every resume, so home data and user info are requested again each time
     * the screen returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i(TAG, "onResume");
        updateStatus(true);
    }

    /**
     * The network work is handed to firstNetRequestDelay while checkLoginState runs right away
     * from the stored user, so the header is set before fresh user info arrives and is set again
     * when it does.
     */
    private void updateStatus(final boolean fromChanged) {//在回到界面时候 做一些判断操作

        firstNetRequestDelay(new Runnable() {
            @Override
            public void run() {
                requestMyCenterUserInfo();
                if (fromChanged) {
                    mPresenter.getIndex(GET_INDEX, getParams());
                    // Null once the bindings are cleared, so it is checked before use.
                    if (authCarSourceView != null) {
                        authCarSourceView.onFirstRefresh();
                    }
                }
            }
        });

        checkLoginState();

    }


    /**
     * Showing a hidden fragment does not call onResume, so the same refresh is run here when it
     * becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateStatus(true);
        }
    }

    private void requestMyCenterUserInfo() {
        // Stops if the fragment is no longer attached, since getActivity would then be null.
        if (!isAdded()) {
            return;
        }
        AccountHelper accountHelper = getAccountHelper();
        // Only a locally logged-in user is requested; on success the header is recomputed and
        // failures are ignored.
        if (accountHelper.isLoginFromLocal(getActivity())) {
            accountHelper.requestUserInfoWithoutSingleLogin(getActivity(), false, 0, accountHelper.getUserInfo(getActivity()), new ACommonView<Number, UserInfo>(this) {
                @Override
                public void onSuccess(Number type, UserInfo bean) {
                    checkLoginState();
                }

                @Override
                public void onFailure(Number type, String errMessage) {
                }
            });
        }

    }

    /**
     * Portrait and phone taps open login when loginState is -1, otherwise check the mine tab and
     * select index 2, which needs the host to be MainActivity. Recharge, both valuations and
     * buy-and-sell go on only when goLoginActivityIfNoLogin returns false.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_user_portrait: {
                if (loginState == -1) {
                    accountHelper.goLoginActivity(getActivity());
                } else {
                    CustomDrawableAreaRadioButton button = getActivity().findViewById(R.id.rb_mine_tab);
                    button.setChecked(true);
                    ((MainActivity) getActivity()).setIndexSelected(2);
                }
            }
            break;

            case R.id.tv_user_phone://手机号
                LogUtil.i(TAG, "手机号");
                // Auth status values other than -1 to 3 fall through with no action.
                switch (loginState) {
                    case -1:
                        accountHelper.goLoginActivity(getActivity());
                        break;
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        CustomDrawableAreaRadioButton button = getActivity().findViewById(R.id.rb_mine_tab);
                        button.setChecked(true);
                        ((MainActivity) getActivity()).setIndexSelected(2);
                        break;
                }
                break;
            case R.id.tv_recharge_money://充值
                LogUtil.i(TAG, "充值送会员");
                if (accountHelper.goLoginActivityIfNoLogin(getActivity())) {
                } else {
                    jumpWithoutParams(RechargeJBActivity.class, false);
                }
                break;
            case R.id.relative_fast_Valuation://快速估值
                if (accountHelper.goLoginActivityIfNoLogin(getActivity())) {
                } else {
                    // Created on demand because a valuation entry can be tapped before any home
                    // data has loaded.
                    if (homeToolsHelper == null) {
                        homeToolsHelper = new HomeToolsHelper(getActivity());
                    }
                    homeToolsHelper.fastValuation(null);
                }
                break;
            case R.id.relative_accurate_Valuation://精准估值
                if (accountHelper.goLoginActivityIfNoLogin(getActivity())) {
                } else {
                    if (homeToolsHelper == null) {
                        homeToolsHelper = new HomeToolsHelper(getActivity());
                    }
                    homeToolsHelper.accurateValuationNew(null);
                }
                // Counted even when the tap was sent to login instead.
                CountClickTool.onEvent(getActivity(), "home_valuation_precise");
                LogUtil.i(TAG, "精准估值");
                break;
            // The sales platform and auth car entries open without a login check.
            case R.id.sales_platform_layout:
                CountClickTool.onEvent(getContext(), "platform_car_resource_list_view");
                CountClickTool.onEvent(getContext(), "platform_car_resouce_view");
                jumpWithoutParams(CarPlatformActivity.class, false);
                break;
            case R.id.saler_platform_layout:
                CountClickTool.onEvent(getContext(), "fast_need_and_sell");
                if (accountHelper.goLoginActivityIfNoLogin(getActivity())) {
                } else {
                    jumpWithoutParams(BuyAndSellActivity.class, false);
                }
                break;
            case R.id.auth_car_layout:
                CountClickTool.onEvent(getContext(), "platform_auth_car");
                jumpWithoutParams(MarketCarResourceListActivity.class, false);
                break;
        }

    }


    @Override
    public void onStart() {
        super.onStart();
        // Auto-play runs only between onStart and onStop.
        banner.startAutoPlay();
    }

    /**
     * Recomputes loginState, customType and customState from the app's stored user. No local login
     * gives -1, the register/login text and a hidden recharge button; a login without user info
     * gives -1 and returns before any text or entry change.
     */
    private void checkLoginState() {
        if (!isAdded()) {
            return;
        }
        UserInfo userInfo = DealerApp.getUserInfo();
        boolean isLogin = DealerApp.isLoginFromLocal(getActivity());

        if (!isLogin) {
            loginState = -1;
            tvUserPhone.setText("注册/登录");
            tvRechargeMoney.setVisibility(View.GONE);
        } else {
            if (userInfo == null) {
                loginState = -1;
                return;
            }
            customType = userInfo.getCustomerType();
            loginState = userInfo.getAuthStatus();

            // Type 0 shows the name with the auth status text for statuses 0 to 3 and shows
            // recharge; any other type shows the name with the enterprise label and hides
            // recharge.
            if (customType == 0) {//个人会员
                switch (loginState) {
                    case 0:
                        tvUserPhone.setText(userInfo.getUserName() + "(" + userInfo.getAuthStatusStr() + ")");
                        break;
                    case 1:
                        tvUserPhone.setText(userInfo.getUserName() + "(" + userInfo.getAuthStatusStr() + ")");
                        break;
                    case 2:
                        tvUserPhone.setText(userInfo.getUserName() + "(" + userInfo.getAuthStatusStr() + ")");
                        break;
                    case 3:
                        tvUserPhone.setText(userInfo.getUserName() + "(" + userInfo.getAuthStatusStr() + ")");
                        break;
                }
                tvRechargeMoney.setVisibility(View.VISIBLE);
            } else {//企业会员
                tvUserPhone.setText(userInfo.getUserName() + "(企业账号)");
                tvRechargeMoney.setVisibility(View.GONE);
            }
        }
        // customState is 0 for member level 0 and 1 otherwise, including no user; member status 2
        // then overrides both, so level 0 with status 2 ends at 2.
        if (userInfo != null && userInfo.getMemberLevel() == 0) {
            customState = 0;
            customType = userInfo.getCustomerType();
        } else {
            customState = 1;
            customType = userInfo == null ? 0 : userInfo.getCustomerType();
        }

        if (userInfo != null && userInfo.getMemberStatus() == 2) {
            customState = 2;
            customType = userInfo.getCustomerType();
        }

        // Entry updates need the helper built by a home data load.
        if (homeToolsHelper == null) {
            return;
        }
        // CBJC gets true for type 0 and false for any other type.
        homeToolsHelper.closeSetMealEntry(HomeToolsEnum.CBJC, customType == 0);
        // For -100 every HomeToolsEnum entry gets true, after the CBJC call above.
        if (customType == -100) {
            for (HomeToolsEnum toolsEnum : HomeToolsEnum.values()
                    ) {
                homeToolsHelper.closeSetMealEntry(toolsEnum, true);
            }
        }
    }

    public void onFocusChanged() {
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    /**
     * Only the message is shown; whatever the cache or an earlier load put on screen stays.
     */
    @Override
    public void onFailure(Number type, String errMessage) {
        showError(errMessage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quotation_home;
    }
}
