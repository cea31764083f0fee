/*
 * Shows the details of one platform car listing. The car and city ids come from the launching
 * intent, and the detail is requested after the first-request delay. carResouceDetailViewHttp then
 * fills the header, banner, spec grid, extra-info list and the same-series and same-price tabs.
 * initAfterOnCreate builds the lists, the pager with both fragments and the scroll-linked title
 * fade before any data arrives, so the fragments already exist when the response refreshes them.
 * onViewClicked routes clicks to sharing, dialling, toggling the favourite through the presenter,
 * or fetching valuation data; each result comes back through a view-interface callback.
 */
package com.garlanix.secondcar.dealer.ui.activity.carReource;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.utils.EmptyUtils;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.bean.BuyCarDetailPicModel;
import com.garlanix.secondcar.dealer.bean.CarResouceDetailResponse;
import com.garlanix.secondcar.dealer.bean.ShareModel;
import com.garlanix.secondcar.dealer.bean.valuation.FreeValuationModel;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.helper.AccountHelper;
import com.garlanix.secondcar.dealer.presenter.CarResouceDetailPresenter;
import com.garlanix.secondcar.dealer.presenter.FreeValuationPresenter;
import com.garlanix.secondcar.dealer.tools.FrescoImageLoader;
import com.garlanix.secondcar.dealer.tools.ShareTools;
import com.garlanix.secondcar.dealer.tools.ShowDialogTool;
import com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing.FreeValuationActivity;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.BuyCarDatailImageActivity;
import com.garlanix.secondcar.dealer.ui.fragment.carReaource.CarResourceListSameModeFragment;
import com.garlanix.secondcar.dealer.ui.fragment.carReaource.CarResourceListSamePriceFragment;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.StringUtil;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.CutomNestedScrollView;
import com.garlanix.secondcar.dealer.view.ICarResouceDetailView;
import com.garlanix.secondcar.dealer.view.IFreeValuationView;
import com.garlanix.secondcar.dealer.widget.DividerItemDecorationRecycleView;
import com.garlanix.secondcar.dealer.widget.DrawableCanterButton;
import com.umeng.socialize.media.UMImage;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as both the detail view and the free-valuation view, so the two presenters call back into
 * this one screen; it also listens to the nested scroll view to fade the title bar.
 */
public class PlatformCarResouceDetailActivity extends BaseMVPActivity<ICarResouceDetailView, CarResouceDetailPresenter> implements CutomNestedScrollView.ScrollViewListener, ICarResouceDetailView, IFreeValuationView {

    TextView title_middle;
    AppCompatTextView titleRightTv;
    View layout_title;
    AppCompatImageView titleLeft;
    Banner banner;
    TextView viewPubTime;
    TextView viewCarName;
    TextView viewPrice;
    TextView viewAssessPrice;
    LinearLayout carInfoLayout;
    ImageView title_right;
    TextView viewAssessPriceTv;
    CutomNestedScrollView nested_scroll_view;
    RecyclerView car_details_recyclerView;
    RecyclerView details_recyclerView;
    FrameLayout carDetailTopFrameLayout;
    LinearLayout carDetailBottomLayout;
    LinearLayout similarModelPriceLr;
    ViewPager viewPager;
    TabLayout tabLayout;
    TextView viewEvaluateCar;
    RelativeLayout mValuationLayout;
    View mValTopLine;
    DrawableCanterButton viewCollectBtn;
    DrawableCanterButton viewCallPhoneBtn;

    /**
     * Scroll distance over which the title bar fades in: banner height minus title bar height,
     * measured after the first layout pass.
     */
    private float height;
    /**
     * Banner image URLs; the first one also becomes the share thumbnail.
     */
    private List<String> homeImages = new ArrayList<>();

    private CarResouceDetailResponse mCarResouceDetailResponse;

    /**
     * Stays 0 in this class and is handed unchanged to both tab fragments on refresh.
     */
    private int CAR_SOURCE_TYPE = 0;
    private int styleId;
    private String mCarId;
    private String mCityId;

    private List<Params> carDetailList = new ArrayList<>();
    /**
     * Row labels for the spec grid; the order must match the indexes written into carDetailValue.
     */
    private final static String[] carDetailTitle = new String[]{"上牌时间", "行驶里程", "上牌地区", "排放标准", "变速箱", "外观颜色"};
    /**
     * Six slots filled by index from the response, one per carDetailTitle entry.
     */
    private String carDetailValue[] = new String[6];

    private List<Params> carOtherList = new ArrayList<>();
    /**
     * Labels for the extra-info list, paired by index with carOtherValue.
     */
    private final static String[] carOtherTitle = new String[]{"看车地址", "车主描述"};
    private String carOtherValue[] = new String[2];

    private CarResourceListSameModeFragment mCarResourceListSameModeFragment;
    private CarResourceListSamePriceFragment mCarResourceListSamePriceFragment;

    private Dialog mLoadingDialog;

    /**
     * Takes a View so it can be wired as a click handler; it just closes the screen.
     */
    public void finished(View view) {
        finish();
    }

    @Override
    public void initAfterOnCreate() {
        // Either extra may be absent; a missing car id means no request is ever sent, and a
        // missing city id is simply left out of the parameters.
        mCarId = getIntent().getStringExtra("carId");
        mCityId = getIntent().getStringExtra("mCityId");
        initRecyclerView();
        // The request runs inside the delay callback, after the views and the pager were set up by
        // initRecyclerView above.
        firstNetRequestDelay(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(mCarId)) {
                    mPresenter.getCarResouceDetail(getResouceDetailParam());
                    // The browsing record is saved only for a locally logged-in user, using the
                    // same encrypted parameters as the detail request.
                    if (getAccountHelper().isLoginFromLocal(getApplicationContext())) {
                        mPresenter.saveLookRecordCar(getResouceDetailParam());
                    }
                }
            }
        });
    }

    /**
     * Adds only the non-empty ids and then encrypts the map. For example, car id "123" with no
     * city id yields just carSourceId before encryption.
     */
    private Map<String, String> getResouceDetailParam() {
        Map<String, String> params = new HashMap<>();
        if (!EmptyUtils.isEmpty(mCarId)) {
            params.put("carSourceId", mCarId);
        }
        if (!EmptyUtils.isEmpty(mCityId)) {
            params.put("cityID", mCityId);
        }
        params = RequestParameterBuilder.encryptParams(params);
        return params;
    }

    @Override
    public CarResouceDetailPresenter createPresenter() {
        return new CarResouceDetailPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_platformcarresouce_detail;
    }

    private void initTabs() {
        // The adapter constructor creates both tab fragments and stores them in the activity
        // fields that carResouceDetailViewHttp later refreshes.
        viewPager.setAdapter(new CarResourceListSameAdaper(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Requests a fresh layout pass on every page change so the pager is measured again
                // for the page now shown.
                viewPager.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Two fixed pages: index 0 is the same-series list and index 1 the same-price list, titled by
     * the matching entries of titles.
     */
    private class CarResourceListSameAdaper extends FragmentPagerAdapter {
        private String[] titles = {"同车系车源", "同价位二手车"};
        private List<Fragment> fragmentList = new ArrayList<>();

        private CarResourceListSameAdaper(FragmentManager fm) {
            super(fm);
            mCarResourceListSameModeFragment = CarResourceListSameModeFragment.getInstane(mCityId);
            mCarResourceListSamePriceFragment = CarResourceListSamePriceFragment.getInstane(mCityId);

            fragmentList.add(mCarResourceListSameModeFragment);
            fragmentList.add(mCarResourceListSamePriceFragment);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        /**
         * FragmentPagerAdapter can hand back a fragment already held by the FragmentManager, for
         * example after the activity is recreated, instead of the one built in the constructor.
         * Re-pointing the list and the activity fields here makes refreshAdapter reach the
         * fragment that is actually attached.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentList.set(position, fragment);
            // Any position other than 0 is treated as the price page, which holds because getCount
            // is 2.
            if (position == 0) {
                mCarResourceListSameModeFragment = (CarResourceListSameModeFragment) fragment;
            } else {
                mCarResourceListSamePriceFragment = (CarResourceListSamePriceFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    public void carResouceDetailViewHttp(CarResouceDetailResponse carResouceDetailResponse) {
        // On a null response nothing changes, so the title bar and content stay as the layout left
        // them.
        if (carResouceDetailResponse == null)
            return;
        title_middle.setText("车源详情");
        layout_title.setVisibility(View.VISIBLE);
        mCarResouceDetailResponse = carResouceDetailResponse;

        nested_scroll_view.setVisibility(View.VISIBLE);
        carDetailBottomLayout.setVisibility(View.VISIBLE);

        //  不可评估时隐藏免费评估入口
        if (carResouceDetailResponse.getDetail().getEvaluable() == 0) {
            mValuationLayout.setVisibility(View.GONE);
        } else {
            mValuationLayout.setVisibility(View.VISIBLE);
        }

        viewCarName.setText(carResouceDetailResponse.getDetail().getStyleFullName());
        // Sell price goes through roundByScale, so 12.5 is shown as "12.50万".
        viewPrice.setText(roundByScale(carResouceDetailResponse.getDetail().getSellPrice(), 2) + "万");
        viewPubTime.setText(carResouceDetailResponse.getDetail().getPublishTime() + " 发布");

//        <----------------当评估价格为0时隐藏价格预估----------------------->//
        if (carResouceDetailResponse.getDetail().getAppraisePrice() == 0.00) {
            viewAssessPriceTv.setVisibility(View.GONE);
            viewAssessPrice.setVisibility(View.GONE);
            mValuationLayout.setVisibility(View.GONE);
            mValTopLine.setVisibility(View.GONE);
        } else {
            viewAssessPrice.setText(roundByScale(carResouceDetailResponse.getDetail().getAppraisePrice(), 2) + "万");
        }
//        <----------------当评估价格为0时隐藏价格预估----------------------->//

//        <--------当同系车源数目与同价位不为0是显示 否则隐藏该view----------//
        if (carResouceDetailResponse.getSameModel().size() == 0 && carResouceDetailResponse.getSameSellPrice().size() == 0) {
            similarModelPriceLr.setVisibility(View.GONE);
        } else {
            similarModelPriceLr.setVisibility(View.VISIBLE);
            mCarResourceListSameModeFragment.refreshAdapter(carResouceDetailResponse.getSameModel(), mCarResouceDetailResponse, CAR_SOURCE_TYPE, null);
            mCarResourceListSamePriceFragment.refreshAdapter(carResouceDetailResponse.getSameSellPrice(), mCarResouceDetailResponse, CAR_SOURCE_TYPE, null);
        }
//        <--------当同系车源数目与同价位不为0是显示 否则隐藏该view----------//
        carDetailValue[0] = carResouceDetailResponse.getDetail().getLicensedDate();//上牌日期
        // Mileage uses the same two-decimal formatting, so 3.2 becomes "3.20万".
        carDetailValue[1] = roundByScale(carResouceDetailResponse.getDetail().getMileage(), 2) + "万";
        carDetailValue[2] = carResouceDetailResponse.getDetail().getCityName();//上牌地区
        carDetailValue[3] = carResouceDetailResponse.getDetail().getEmission();//排放标准
        carDetailValue[4] = carResouceDetailResponse.getDetail().getBsqValueName();//变速箱
        carDetailValue[5] = carResouceDetailResponse.getDetail().getBodyColor();//车身颜色
        // Null or empty specs show "--", so the grid always gets six filled cells.
        for (int i = 0; i < carDetailValue.length; i++) {
            if (TextUtils.isEmpty(carDetailValue[i])) {
                carDetailValue[i] = "--";
            }
        }

        // These two values are not defaulted; initData drops whichever is empty.
        carOtherValue[0] = carResouceDetailResponse.getDetail().getLookCarAdress();//看车地址
        carOtherValue[1] = carResouceDetailResponse.getDetail().getOwnerDes();//车主描述
        initData();

        // Without pictures, the banner frame is hidden and the title bar gets a solid color. The
        // car info block is given new left and top margins so it sits below the title bar.
        if (mCarResouceDetailResponse.getDetail().getPicList().size() == 0) {
            LinearLayout.LayoutParams rL = (LinearLayout.LayoutParams) carInfoLayout.getLayoutParams();
            rL.leftMargin = (int) getResources().getDimension(R.dimen.margin_normal);
            rL.topMargin = (int) getResources().getDimension(R.dimen.button_large);
            carInfoLayout.setLayoutParams(rL);
            layout_title.setBackgroundColor(Color.parseColor("#3F80E2"));
            carDetailTopFrameLayout.setVisibility(View.GONE);
        } else {
            carDetailTopFrameLayout.setVisibility(View.VISIBLE);
            initBanner();
        }

        // The button text set here also serves as the favourite state that onViewClicked reads.
        if (carResouceDetailResponse.getDetail().getIsCollect() == 0) {
            setCollectState("收藏", R.drawable.fill_shoucang);
        } else {
            setCollectState("已收藏", R.drawable.fill_shoucang_qian);
        }
    }

    /**
     * The button text is the favourite state, so onViewClicked compares it with "收藏" to choose
     * between saving and deleting; the labels passed here must match that string exactly.
     * setCompoundDrawables draws nothing unless bounds are set, hence the setBounds to the
     * drawable's minimum size.
     */
    private void setCollectState(String state, int img) {
        Drawable leftDrawable = getResources().getDrawable(img);
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        viewCollectBtn.setCompoundDrawables(leftDrawable, null, null, null);
        if (state.equals("收藏")) {
            viewCollectBtn.setTextColor(Color.parseColor("#666666"));
        } else {
            viewCollectBtn.setTextColor(Color.parseColor("#C5C5C5"));
        }
        viewCollectBtn.setText(state);
    }

    /**
     * Presenter success callback for saving a favourite; the argument is ignored and the button
     * flips to the collected look.
     */
    @Override
    public void saveCollectHttp(String save) {
        setCollectState("已收藏", R.drawable.fill_shoucang_qian);
    }

    /**
     * Presenter success callback for removing a favourite; the button flips back to the
     * uncollected look.
     */
    @Override
    public void delCollectHttp(String del) {
        setCollectState("收藏", R.drawable.fill_shoucang);
    }

    /**
     * Builds the adapters for both lists from the value arrays just filled by
     * carResouceDetailViewHttp.
     */
    private void initData() {
        //车辆详情
        for (int i = 0; i < carDetailValue.length; i++) {
            Params carParams = new Params();
            // Key and value are crossed on purpose for this grid: key holds the spec value and
            // value holds its label. As a result, text_top shows the value and text_bottom the
            // label.
            carParams.setKey(carDetailValue[i]);
            carParams.setValue(carDetailTitle[i]);
            carDetailList.add(carParams);
        }
        car_details_recyclerView.setAdapter(new CommonAdapter<Params>(this, R.layout.list_item_car_details_presentation, carDetailList) {
            @Override
            public void convert(ViewHolder holder, Params ob) {
                holder.setText(R.id.text_top, ob.getKey() + "");
                holder.setText(R.id.text_bottom, ob.getValue() + "");
            }
        });

        //车辆其他信息
        for (int i = 0; i < carOtherTitle.length; i++) {
            Params carParams = new Params();
            carParams.setKey(carOtherTitle[i]);
            carParams.setValue(carOtherValue[i]);
            if (!TextUtils.isEmpty(carOtherValue[i])) {
                carOtherList.add(carParams);
            }
        }
        details_recyclerView.setAdapter(new CommonAdapter<Params>(this, R.layout.list_item_details_presentation, carOtherList) {
            @Override
            public void convert(ViewHolder holder, Params ob) {
                holder.setText(R.id.text_title_left, ob.getKey() + "");
                holder.setText(R.id.text_title_right, ob.getValue() + "");
                holder.setVisible(R.id.arrow_icon, false);
                // The divider is turned on only when both rows exist.
                if (carOtherList.size() > 1) {
                    holder.setVisible(R.id.bottom_line, true);
                }
            }
        });
    }


    /**
     * Dispatches on the clicked view's id. The share and dial cases do nothing until the detail
     * has loaded.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_right:
                if (mCarResouceDetailResponse == null) return;
                ShareModel shareModel = new ShareModel();
                shareModel.setShareText(mCarResouceDetailResponse.getDetail().getStyleFullName());
                shareModel.setShareUrl(mCarResouceDetailResponse.getDetail().getShareUrl());
                shareModel.setShareTitle(mCarResouceDetailResponse.getDetail().getStyleFullName());
                String shareImageIcon = "http://res.dealer-share.example/ptv/5.0/images/logo.png";
                // With no banner images, the share uses the fixed logo URL above.
                if (homeImages != null && !homeImages.isEmpty()) {
                    shareImageIcon = homeImages.get(0);
                }
                shareModel.setUMImage(new UMImage(PlatformCarResouceDetailActivity.this, shareImageIcon));
                new ShareTools(PlatformCarResouceDetailActivity.this).openShareBroad(shareModel);
                break;
            case R.id.viewCallPhoneBtn:
                if (mCarResouceDetailResponse != null) {
                    CountClickTool.onEvent(getApplicationContext(), "platform_car_resouce_connect_owner_view");
                    // ACTION_DIAL only opens the dialer with the number filled in, so it needs no
                    // CALL_PHONE permission.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mCarResouceDetailResponse.getDetail().getPhone()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(intent, 102);
                }
                break;
            case R.id.viewCollectBtn:
                // The login helper returns true when it has sent the user to log in, and the click
                // stops there.
                if (new AccountHelper().goLoginActivityIfNoLogin(this))
                    return;
                // The current button label decides whether this click saves or deletes; the
                // presenter's callback then updates the label.
                if (viewCollectBtn.getText().equals("收藏")) {
                    CountClickTool.onEvent(getApplicationContext(), "platform_car_resouce_collect_view");
                    mPresenter.saveCollect(getSaveCollectParam());
                } else {
                    mPresenter.delCollect(delCollectParam());
                }
                break;
            case R.id.viewEvaluateCar:
                // User type 1 gets a no-service toast and no valuation request.
                if (getUserType() == 1) {
                    ToastUtil.showNoService(this);
                    return;
                }
                // The valuation result comes back through getFreeValuaionInfo or
                // getFreeValuaionInfoFailed on this activity, which the presenter holds only
                // weakly.
                new FreeValuationPresenter(new WeakReference<IFreeValuationView>(this)).getFreeValuaionInfo(getFreeValuaionParam());
                break;
        }
    }

    /**
     * Runtime permission checks exist only from Android M; below that, CALL_PHONE is granted at
     * install, so the call starts at once.
     */
    private void requestPermission() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 100);
            } else {
                callPhone();
            }
        } else {
            callPhone();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
                // Request code 100 matches the one used in requestPermission; a grant places the
                // call and a denial shows a toast.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //用户同意
                    callPhone();
                } else {
                    Toast.makeText(PlatformCarResouceDetailActivity.this, "CALL_PHONE Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void callPhone() {
        // ACTION_CALL places the call directly and depends on the CALL_PHONE permission checked in
        // requestPermission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mCarResouceDetailResponse.getDetail().getPhone()));
        startActivity(intent);
    }


    /**
     * Reads style, licence day, city and mileage from the loaded detail, so it assumes a response
     * has already arrived. Mileage is passed through StringUtil.convertMileageUnit before being
     * sent.
     */
    private Map<String, String> getFreeValuaionParam() {
        return RequestParameterBuilder.builder().putParameter("styleId", mCarResouceDetailResponse.getDetail().getStyleId() + "").putParameter("regDate", mCarResouceDetailResponse.getDetail().getLicensedDay()).putParameter("cityId", mCarResouceDetailResponse.getDetail().getCityId() + "").putParameter("mileage", StringUtil.convertMileageUnit(mCarResouceDetailResponse.getDetail().getMileage() + "")).build();
    }

    /**
     * Saving a favourite sends the id under carSourceId, and the delete request below uses
     * carSourceIds; the two keys differ.
     */
    private Map<String, String> getSaveCollectParam() {
        Map<String, String> params = new HashMap<>();
        params.put("carSourceId", mCarId);
        params = RequestParameterBuilder.encryptParams(params);
        return params;
    }

    private Map<String, String> delCollectParam() {
        Map<String, String> params = new HashMap<>();
        params.put("carSourceIds", mCarId);
        params = RequestParameterBuilder.encryptParams(params);
        return params;
    }

    @Override
    public void getFreeValuaionInfo(FreeValuationModel freeValuationModel) {
        // Opens the valuation screen with the model as a Serializable extra and a label naming
        // this screen as the source.
        Intent intent = new Intent(PlatformCarResouceDetailActivity.this, FreeValuationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("freeValuationModel", freeValuationModel);
        bundle.putString("from", "平台车辆详情");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void getFreeValuaionInfoFailed(String msg) {
        ShowDialogTool.showCenterToast(this, msg);
    }

    /**
     * Simple string pair used as a row model by both lists. In the spec grid, key and value are
     * swapped, as noted in initData.
     */
    private class Params {
        String key;
        String value;

        public String getKey() {
            return key;
        }

        public void setKey(String ky) {
            this.key = ky;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String vl) {
            this.value = vl;
        }
    }

    private void initRecyclerView() {
        // The title bar starts fully transparent (alpha 0) and becomes opaque through
        // onScrollChanged.
        layout_title.setBackgroundColor(Color.argb(0, 253, 145, 91));

        // Three columns, so the six spec cells form two rows; two decorations draw both the
        // vertical and the horizontal dividers.
        car_details_recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        car_details_recyclerView.addItemDecoration(new DividerItemDecorationRecycleView(this, DividerItemDecorationRecycleView.VERTICAL_LIST));
        car_details_recyclerView.addItemDecoration(new DividerItemDecorationRecycleView(this, DividerItemDecorationRecycleView.HORIZONTAL_LIST));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);

        // Nested scrolling is turned off so this list moves with the outer scroll view instead of
        // scrolling itself.
        details_recyclerView.setNestedScrollingEnabled(false);
        details_recyclerView.setLayoutManager(layoutManager);

        //布局完成后计算标题栏渐变所用的滑动距离
        ViewTreeObserver vto = banner.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes this run only once, on the first layout.
                banner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // For example, a banner of 600 px and a title bar of 120 px give a fade distance
                // of 480 px.
                height = banner.getHeight() - layout_title.getHeight();
                banner.getWidth();
                // The scroll listener is attached only after height is known, so onScrollChanged
                // never runs with the initial height of 0.
                nested_scroll_view.setScrollViewListener(PlatformCarResouceDetailActivity.this);
            }
        });
        // Creating the pager here, before any request, ensures both fragment fields are set by the
        // time the response refreshes them.
        initTabs();
    }

    private void initBanner() {
        // Appends the response's pictures to the list that also supplies the share thumbnail.
        homeImages.addAll(mCarResouceDetailResponse.getDetail().getPicList());
        banner.setImageLoader(new FrescoImageLoader());
        banner.setBannerStyle(BannerConfig.NUM_INDICATOR);
        banner.setImages(homeImages);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Each click rebuilds the full picture list and passes it with the clicked
                // position, so the viewer opens on the tapped image.
                List<BuyCarDetailPicModel> imageList = new ArrayList<>();
                Intent intent = new Intent(getApplicationContext(), BuyCarDatailImageActivity.class);
                for (String url : mCarResouceDetailResponse.getDetail().getPicList()) {
                    BuyCarDetailPicModel model = new BuyCarDetailPicModel();
                    model.setPic(url);
                    imageList.add(model);
                }
                intent.putExtra("get_buycar_detail_imageList", (Serializable) imageList);
                intent.putExtra("get_buycar_detail_imageSelect", position);
                View childView = banner.getChildView(position);
                // Transition names exist only from Lollipop, so they are set just there; both
                // names must match the ones used in the Pair objects below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && childView != null) {
                    childView.setTransitionName(getString(R.string.transition_img));
                    banner.getNumIndicatorInside().setTransitionName(getString(R.string.transition_title));
                }
                // The shared-element transition is used only when the banner returns a child view
                // for this position; otherwise it is a plain jump.
                if (childView != null) {
                    Pair<View, String> pair = new Pair(childView, getString(R.string.transition_img));
                    Pair<View, String> pair1 = new Pair(banner.getNumIndicatorInside(), getString(R.string.transition_title));
                    jumpWithParams(intent, false, pair, pair1);
                } else {
                    jumpWithParams(intent, false);
                }
            }
        });
        banner.start();
    }

    @Override
    public void onScrollChanged(CutomNestedScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Fades only within the fade distance. For example, y = 240 with height 480 gives scale
        // 0.5 and alpha 127, and y = 480 gives 255. Past that distance, no update happens, so the
        // last color stays.
        if (y <= height) { //滑动距离小于banner图的高度时，设置背景颜色透明度渐变
            float scale = (float) y / height;
            float alpha = (scale * 255);
            // Skipped when there are no pictures, because the bar was already given a solid color
            // in carResouceDetailViewHttp.
            if (mCarResouceDetailResponse.getDetail().getPicList().size() != 0)
                layout_title.setBackgroundColor(Color.argb((int) alpha, 63, 128, 226));
        }
    }

    /**
     * A negative scale throws, scale 0 formats to a whole number, and otherwise the pattern is
     * "0." followed by scale zeros. For example, scale 2 gives "0.00", so 3.2 becomes "3.20".
     * DecimalFormat rounds half-even by default and uses the default locale's decimal separator.
     */
    public static String roundByScale(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The   scale   must   be   a   positive   integer   or   zero");
        }
        if (scale == 0) {
            return new DecimalFormat("0").format(v);
        }
        String formatStr = "0.";
        for (int i = 0; i < scale; i++) {
            formatStr = formatStr + "0";
        }
        return new DecimalFormat(formatStr).format(v);
    }
}
