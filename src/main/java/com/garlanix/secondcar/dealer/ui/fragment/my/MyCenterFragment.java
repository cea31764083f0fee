/*
 * Drives the dealer app's personal-center screen: a login-dependent header, a tools grid, an ad
 * banner, an activity description line and click routing to account pages. initAfterOnCreate
 * builds the tools helper, draws the header and grid, and starts the banner with one placeholder
 * image. Each time the screen is resumed while visible, or un-hidden, updateStatus redraws the
 * header. It then requests user info and ads after the base class's first-request delay, and
 * requests the activity description at once. The user-info callbacks redraw the header again, and
 * onSuccess2 swaps the ad images into the banner. updateLoginStatus sets customerType, which
 * showUserTypeView later reads to show or hide rows.
 */
package com.garlanix.secondcar.dealer.ui.fragment.my;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.util.Pair;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.bean.ActivityInfoBean;
import com.garlanix.secondcar.dealer.bean.AdvertBean;
import com.garlanix.secondcar.dealer.bean.ShareModel;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.enums.AdType;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.helper.AccountHelper;
import com.garlanix.secondcar.dealer.helper.MyCenterToolsEnum;
import com.garlanix.secondcar.dealer.helper.MyCenterToolsOrderHelper;
import com.garlanix.secondcar.dealer.presenter.AdvertisementPresenter;
import com.garlanix.secondcar.dealer.presenter.MyCenterGetActivityPresenter;
import com.garlanix.secondcar.dealer.tools.FrescoImageLoader;
import com.garlanix.secondcar.dealer.tools.ShareTools;
import com.garlanix.secondcar.dealer.ui.activity.AuthCarDealerActivity;
import com.garlanix.secondcar.dealer.ui.activity.MarketingActivity;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.MineBuyAndSellRecord;
import com.garlanix.secondcar.dealer.ui.activity.carReource.PlatformCarResouceRecordActivity;
import com.garlanix.secondcar.dealer.ui.activity.my.MyCollectionActivity;
import com.garlanix.secondcar.dealer.ui.activity.my.SettingActivity;
import com.garlanix.secondcar.dealer.ui.activity.pay.BuyVipActivity;
import com.garlanix.secondcar.dealer.ui.activity.pay.MyJBActivity;
import com.garlanix.secondcar.dealer.ui.activity.pay.RechargeJBActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.FeedbackActivity;
import com.garlanix.secondcar.dealer.utils.AdClickUtil;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.NumberUtil;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.utils.choosestyle.DisplayUtils;
import com.garlanix.secondcar.dealer.view.ACommonView;
import com.garlanix.secondcar.dealer.view.ICommon2View;
import com.garlanix.secondcar.dealer.view.ICommonView;
import com.umeng.socialize.media.UMImage;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * “我的” 模块
 */
public class MyCenterFragment extends BaseMVPFragment<ICommon2View<Number, List<AdvertBean>>, AdvertisementPresenter<AdvertBean>>
        implements ICommon2View<Number, List<AdvertBean>>, ICommonView<Number, UserInfo> {
    /**
     * Holds the logged-out prompt, shown only when no local login exists; its login button is
     * re-bound on every refresh.
     */
    protected ViewGroup mBeforLogin;
    /**
     * Holds the logged-in header; its children are cleared and re-inflated on every logged-in
     * refresh.
     */
    protected ViewGroup mAlfterLogin;
    protected GridView mOrderGV;
    protected TextView mInvitationCodeTV;
    protected Banner mBanner;
    protected ImageView mMiddleIV;
    /**
     * Account type taken from DealerApp user info: 0 is personal (also used when no user is
     * stored), 1 is company, and other values leave row visibility unchanged.
     */
    int customerType;
    /**
     * Earn-money, invitation and gold-recharge rows, plus the two dividers below, are shown for
     * personal accounts and hidden for company accounts.
     */
    LinearLayout llMakeMoney;
    LinearLayout llInvitation;
    LinearLayout llChargeGold;
    View viewDividermakeMoney;
    View getViewDividerInvitation;
    protected TextView mDescTV;

    /**
     * Created in initAfterOnCreate and null before that, which is why updateLoginStatus checks it
     * before toggling the grid entry.
     */
    MyCenterToolsOrderHelper myCenterToolsOrderHelper;

    @Override
    protected AdvertisementPresenter createPresenter() {
        // Bound to this fragment as the ICommon2View, so ad results come back through onSuccess2
        // and onFailure2.
        return new AdvertisementPresenter<AdvertBean>(this);
    }

    @Override
    protected void initAfterOnCreate() {
        // Skips setup when the fragment is not attached, since every later step needs
        // getActivity().
        if (!isAdded())
            return;
        // The helper is built before updateLoginStatus so the first header pass can already toggle
        // the CBJC entry.
        myCenterToolsOrderHelper = new MyCenterToolsOrderHelper(getActivity());
        updateLoginStatus();
        initOrderGV();

        // Banner height follows screen width divided by the constant; a 1080 px wide screen gives
        // 1080 / 2.8846154 ≈ 374.4, cast to 374 px.
        mBanner.getLayoutParams().height = (int) (DisplayUtils.getDisplayPixelWidth(getActivity()) / 2.8846154f);
        mBanner.setImageLoader(new FrescoImageLoader());
        List<String> imgs = new ArrayList<>();
        // One local resource image fills the banner until onSuccess2 replaces the list through
        // update.
        imgs.add(Uri.parse("res:///2131231096").toString());
        mBanner.setImages(imgs);

        mBanner.start();
    }

    private void requestGetActivity() {
        // Builds the shared request parameters with no extra keys for the activity query.
        Map<String, String> mapParam = RequestParameterBuilder.builder().build();
        MyCenterGetActivityPresenter presenter = new MyCenterGetActivityPresenter(new ACommonView<Number, ActivityInfoBean>(MyCenterFragment.this) {
            @Override
            public void onSuccess(Number aNumber, ActivityInfoBean s) {
                // The response can arrive after the fragment is detached or its views are gone, so
                // each missing piece ends the callback quietly.
                if (!MyCenterFragment.this.isAdded())
                    return;
                if (mDescTV == null)
                    return;
                if (s == null)
                    return;

                // Caches the bean through AccountHelper so the invitation share in onClick can
                // later read goldCount from it.
                AccountHelper.setActivityInfoBean(MyCenterFragment.this.getActivity(), s);
                mDescTV.setText(s.describtion);

            }

            @Override
            public void onFailure(Number aNumber, String message) {

            }
        });
        // Uses request flag 0; the flag is passed back to the callbacks unchanged.
        presenter.requestGetActivity(0, mapParam);
    }

    private void initOrderGV() {
        if (!isAdded())
            return;
        // Re-binds the grid on each refresh so the helper applies its current entry state to it.
        myCenterToolsOrderHelper.setGridView(mOrderGV);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while the fragment is hidden; in that case onHiddenChanged(false) runs the
        // refresh when it is shown again.
        if (isVisible()) {
            updateStatus();
            // customerType was just refreshed inside updateStatus through updateLoginStatus, so
            // the rows match the latest stored user.
            showUserTypeView(customerType);
        }
    }

    private void updateStatus() {
        updateLoginStatus();
        initOrderGV();
        // User info and ads wait for the base class's delayed runnable, while the activity
        // description below is requested immediately.
        firstNetRequestDelay(new Runnable() {
            @Override
            public void run() {
                requestMyCenterUserInfo();
                requestAd();
            }
        });
        requestGetActivity();
    }

    /**
     * {@link FragmentTransaction#hide(Fragment)}调用此方法
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to shown triggers a refresh; hiding does nothing extra.
        if (!hidden)
            updateStatus();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stopping before start restarts autoplay cleanly when the screen comes back; the null
        // check covers a start before the views are bound.
        if (mBanner != null) {
            mBanner.stopAutoPlay();
            mBanner.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses autoplay while the fragment is not visible.
        mBanner.stopAutoPlay();
    }


    private void showUserTypeView(int customerType) {

        // Called from both onResume and updateLoginStatus, so it must stay safe to repeat.
        switch (customerType) {
            //个人用户
            case 0:
                llMakeMoney.setVisibility(View.VISIBLE);
                viewDividermakeMoney.setVisibility(View.VISIBLE);
                llInvitation.setVisibility(View.VISIBLE);
                getViewDividerInvitation.setVisibility(View.VISIBLE);
                llChargeGold.setVisibility(View.VISIBLE);
                break;
            //企业用户,隐藏我要赚钱  邀请有礼 以及充值精币
            case 1:
                llMakeMoney.setVisibility(View.GONE);
                viewDividermakeMoney.setVisibility(View.GONE);
                llInvitation.setVisibility(View.GONE);
                getViewDividerInvitation.setVisibility(View.GONE);
                llChargeGold.setVisibility(View.GONE);
                break;
        }
    }

    private void updateLoginStatus() {
        if (!isAdded())
            return;

        // A null user counts as personal (0), so a logged-out screen shows the personal rows.
        UserInfo user = DealerApp.getUserInfo();
        if (user == null) {
            customerType = 0;
        } else {
            customerType = user.getCustomerType();
        }
        // The flag passed for the CBJC entry is true only for personal accounts.
        if (myCenterToolsOrderHelper != null)
            myCenterToolsOrderHelper.closeSetMealEntry(MyCenterToolsEnum.CBJC, customerType == 0);

        // Login is judged from locally stored state, not from the network.
        if (!DealerApp.isLoginFromLocal(getActivity())) {
            // If the views are not bound yet the method returns here, but customerType has already
            // been updated.
            if (mBeforLogin == null)
                return;
            mBeforLogin.setVisibility(View.VISIBLE);
            mAlfterLogin.setVisibility(View.GONE);
            mMiddleIV.setVisibility(View.GONE);
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goLogin();
                }
            };
            // Assigning a new listener replaces the one set on an earlier refresh.
            mBeforLogin.findViewById(R.id.login).setOnClickListener(onClickListener);
            updateInvitationCode("登录后获取邀请码");
        } else {
            if (mAlfterLogin == null)
                return;
            mBeforLogin.setVisibility(View.GONE);
            mAlfterLogin.setVisibility(View.VISIBLE);
            mMiddleIV.setVisibility(View.VISIBLE);
            LayoutInflater layoutInflater = getActivity().getLayoutInflater();
            View view = null;
            String authString = null;
            // Inflates a layout per account type; for personal users a member level above 0 shows
            // the end time with a renew label, and otherwise shows the promotional text with an
            // open-membership label.
            switch (customerType) {
                case 0:
                    authString = user.getAuthStatusStr();
                    view = layoutInflater.inflate(R.layout.mycenter_login_after_person, null);
                    TextView mycenter_expire = (TextView) view.findViewById(R.id.mycenter_expire);
                    TextView member_level = (TextView) view.findViewById(R.id.member_level);
                    if (user.getMemberLevel() > 0) {
                        mycenter_expire.setText(user.getEndTime());
                        member_level.setText("会员续费");
                    } else {
                        mycenter_expire.setText("会员查询更优惠");
                        member_level.setText("开通会员");
                    }
                    break;
                case 1:
                    view = layoutInflater.inflate(R.layout.mycenter_login_after_company, null);
                    authString = "企业账号";
                    break;
            }
            showUserTypeView(customerType);
            // Clearing first keeps repeated refreshes from stacking header copies.
            mAlfterLogin.removeAllViews();
            mAlfterLogin.addView(view);
            TextView usernameTV = (TextView) view.findViewById(R.id.mycenter_username);
            TextView authStateTV = (TextView) view.findViewById(R.id.mycenter_auth_status);
            TextView balanceTV = (TextView) view.findViewById(R.id.mycenter_balance);
            usernameTV.setText(user.getUserName());
            authStateTV.setText("(" + authString + ")");
            ((View) authStateTV.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (user.getCustomerType() == 0) {
                        int authStatus = user.authStatus;
                        if (authStatus == 0) {
                            jumpWithoutParams(AuthCarDealerActivity.class, false);
                        } else if (authStatus == 3) {
                            Intent intent2 = new Intent(getActivity(), AuthCarDealerActivity.class);
                            intent2.putExtra("Key_param", 0);
                            jumpWithParams(intent2, false);
                        } else if (authStatus == 1) {
                            Intent intent2 = new Intent(getActivity(), AuthCarDealerActivity.class);
                            intent2.putExtra("Key_param", -3);
                            jumpWithParams(intent2, false);
                        }
                    }
                }
            });
            // The balance is formatted by NumberUtil.showDouble after being converted to double.
            balanceTV.setText("余额:" + NumberUtil.showDouble(user.getBalance().doubleValue()));
            // The invite code fills a string resource that is parsed as HTML, so markup in the
            // resource is rendered.
            updateInvitationCode(Html.fromHtml(getString(R.string.mycenter_invitation_code, user.getInviteCode())));

            // Either group may be missing from the inflated layout, so each listener is attached
            // only when its group was found.
            ViewGroup vipRenewViewGroup = (ViewGroup) view.findViewById(R.id.mycenter_vip_renew_llayout);
            ViewGroup purchaseHistoryViewGroup = (ViewGroup) view.findViewById(R.id.mycenter_purchase_history);
            //开通／续费VIP
            if (vipRenewViewGroup != null) {
                vipRenewViewGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        CountClickTool.onEvent(getContext(), "buy_vip", "我的页面");
                        jumpWithoutParams(BuyVipActivity.class, false);
                    }
                });
            }
            //我的精币
            if (purchaseHistoryViewGroup != null) {
                purchaseHistoryViewGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stops if no account helper is available, and sends the user to login
                        // instead of opening the page when not logged in.
                        if (getAccountHelper() == null) {
                            return;
                        }

                        if (getAccountHelper().goLoginActivityIfNoLogin(getActivity())) {
                            return;
                        }

                        CountClickTool.onEvent(getContext(), "my_jb", "我的页面");
                        jumpWithoutParams(MyJBActivity.class, false);
                    }
                });
            }
        }
    }

    /**
     * Routes clicks by view id; most branches run only when goLoginActivityIfNoLogin returns
     * false, and settings and feedback open without a login check.
     */
    public void onClick(View view) {

        if (!isAdded())
            return;

        AccountHelper accountHelper = getAccountHelper();
        switch (view.getId()) {
            case R.id.title_right:
                if (!accountHelper.goLoginActivityIfNoLogin(getActivity())) {
                    CountClickTool.onEvent(getContext(), "recharge_jb", "我的页面");
                    Intent intent = new Intent(getActivity(), RechargeJBActivity.class);
                    intent.putExtra("recharge_from", "我的页面");
                    jumpWithParams(intent, false, new Pair<View, String>(view, getString(R.string.transition_title)));
                }
                break;
            case R.id.title_middle: {
                if (!accountHelper.goLoginActivityIfNoLogin(getActivity())) {
                    // Repeats the header's verification routing, but reads the user and status
                    // through AccountHelper at click time.
                    UserInfo userInfo = accountHelper.getUserInfo(getActivity());
                    if (userInfo.getCustomerType() == 0) {
                        int authStatus = accountHelper.getAuthStatus(accountHelper.getUserInfo(getActivity()));
                        if (authStatus == 0) {
                            jumpWithoutParams(AuthCarDealerActivity.class, false);
                        } else if (authStatus == 3) {
                            Intent intent2 = new Intent(getActivity(), AuthCarDealerActivity.class);
                            intent2.putExtra("Key_param", 0);
                            jumpWithParams(intent2, false);
                        } else if (authStatus == 1) {
                            Intent intent2 = new Intent(getActivity(), AuthCarDealerActivity.class);
                            intent2.putExtra("Key_param", -3);
                            jumpWithParams(intent2, false);
                        }
                    }
                }
            }
            break;
            case R.id.title_left:
                // Settings opens with a shared-element pair built from the clicked view and the
                // title transition name.
                jumpWithoutParams(SettingActivity.class, false, new Pair<View, String>(view, getString(R.string.transition_title)));
                break;
            case R.id.mycenter_makemoney:
                if (!accountHelper.goLoginActivityIfNoLogin(getActivity())) {
                    CountClickTool.onEvent(getContext(), "marketing", "我的页面");
                    jumpWithoutParams(MarketingActivity.class, false, new Pair<View, String>(view, getString(R.string.transition_title)));
                }
                break;
            // Builds the invite share from the stored user's invite code, adding the gold count
            // only when requestGetActivity cached a bean with a non-empty goldCount.
            case R.id.mycenter_invitation_code_llayout:
                if (!accountHelper.goLoginActivityIfNoLogin(getActivity())) {
                    ShareModel shareModel = new ShareModel();
                    ActivityInfoBean activityInfoBean = AccountHelper.getActivityInfoBean(getActivity());
                    if (activityInfoBean != null && !TextUtils.isEmpty(activityInfoBean.goldCount))
                        shareModel.setShareText("我的邀请码是：" + getAccountHelper().getUserInfo(getActivity()).inviteCode + "，注册充值双赢各得" + activityInfoBean.goldCount + "枚精币。");
                    else
                        shareModel.setShareText("我的邀请码是：" + getAccountHelper().getUserInfo(getActivity()).inviteCode);
                    // The registration link carries the invite code as its code query parameter.
                    shareModel.setShareUrl("https://dealer.example//register/toregister?code=" + getAccountHelper().getUserInfo(getActivity()).getInviteCode());
                    shareModel.setShareTitle("示例估价专业版开启体验邀请");
                    shareModel.setUMImage(new UMImage(getActivity(), R.drawable.icon_share));
                    ShareTools shareTools = new ShareTools(getActivity());
                    shareTools.openShareBroad(shareModel);
                }
                break;
            case R.id.mycenter_mystore:
                if (!accountHelper.goLoginActivityIfNoLogin(getActivity())) {
                    CountClickTool.onEvent(getContext(), "my_collection");
                    jumpWithoutParams(MyCollectionActivity.class, false);
                }
                break;
            case R.id.mycenter_my_history:
                if (!accountHelper.goLoginActivityIfNoLogin(getActivity())) {
                    CountClickTool.onEvent(getContext(), "phone_order_record", "我的页面");
                    jumpWithoutParams(PlatformCarResouceRecordActivity.class, false, new Pair<View, String>(view, getString(R.string.transition_title)));
                }
                break;
            case R.id.mycenter_my_buy_sell:
                //买卖车记录
                if (!accountHelper.goLoginActivityIfNoLogin(getActivity())) {
                    CountClickTool.onEvent(getContext(), "my_buyandsell_record");
                    jumpWithoutParams(MineBuyAndSellRecord.class, false);
                }
                break;

            // Feedback is logged and opened even for logged-out users.
            case R.id.mycenter_feedback:
                CountClickTool.onEvent(getContext(), "feedback_view");
                jumpWithoutParams(FeedbackActivity.class, false, new Pair<View, String>(view, getString(R.string.transition_title)));
                break;
        }
    }

    /**
     * Guarded because the login page is opened from the host activity's application.
     */
    private void goLogin() {
        if (!isAdded())
            return;
        ((DealerApp) getActivity().getApplication()).getAccountHelper().goLoginActivity(getActivity());
    }

    private void updateInvitationCode(CharSequence text) {
        // Shows the plain logged-out prompt or the formatted invite code.
        mInvitationCodeTV.setText(text);
    }

    private void requestAd() {
        if (!isAdded())
            return;
        // Requests ads of the personal type only.
        Map<String, String> param = RequestParameterBuilder.builder().putParameter("type", AdType.personal.getValue()).build();
        if (param != null) {
            // Results return to onSuccess2 with flag 0.
            mPresenter.requestADs(0, param);
        }
    }

    private void requestMyCenterUserInfo() {
        if (!isAdded())
            return;
        AccountHelper accountHelper = getAccountHelper();
        // Runs only when logged in locally; it passes the stored user and this fragment as
        // callback with flag 0.
        if (accountHelper.isLoginFromLocal(getActivity())) {
            accountHelper.requestUserInfo(getActivity(), false, 0, accountHelper.getUserInfo(getActivity()), this);
        }
    }

    /**
     * {@link #requestMyCenterUserInfo()} 的回调
     */
    @Override
    public void onSuccess(Number requestFlag, UserInfo data) {
        // Redraws the header from DealerApp's stored user rather than from the data argument.
        updateLoginStatus();
    }

    @Override
    public void onFailure(Number requestFlag, String message) {
        if (!isAdded())
            return;
        updateLoginStatus();
        // Redraws first so the header still matches local state, then shows the server message.
        ToastUtil.show(getActivity(), message);
    }

    @Override
    public void onFailure2(Number number, String msg) {

    }

    @Override
    public void onSuccess2(Number number, final List<AdvertBean> advertList) {
        // A null or empty list leaves the placeholder or earlier ads in place.
        if (advertList != null && advertList.size() > 0) {
            List<String> imgs = new ArrayList<>();
            for (AdvertBean advertBean : advertList) {
                imgs.add(advertBean.getPicPath());
            }
            // Click positions index advertList directly; this matches the banner because imgs is
            // filled in the same order.
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (!isAdded())
                        return;

                    CountClickTool.onEvent(getActivity(), "my_banner_view");
                    AdvertBean advertBean = advertList.get(position);
                    AdClickUtil.dealClick(getActivity(), advertBean);
                }
            });

            // update swaps in the new images and replaces the placeholder.
            mBanner.update(imgs);
        }
    }


    @Override
    protected int getLayoutId() {
        // Supplies the layout that the base class inflates for this fragment.
        return R.layout.fragment_mycenter;
    }
}
