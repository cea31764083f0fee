/*
 * Runs a three-level vehicle picker: it loads the make list, then the model list for a tapped
 * make, then the style list shown in a drawer for a tapped model. Each level is fetched through
 * the presenter, which answers in the matching Succeed or Failed callback, and those callbacks
 * drive the next step. The settings model passed in the intent decides where the flow stops: show
 * type 1 returns after a make, 2 after a model, and any other value goes on to a style. A
 * preselected style or a top-search result is kept in mSearchItemModel, which makes each level
 * scroll to and highlight the earlier choice. The chosen result goes back through setResult with
 * code 1, and for the model and style levels it is also posted on the EventBus.
 */
package com.garlanix.secondcar.dealer.ui.activity.ChooseCarStyle;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.garlanix.pricechange.phone.JzgCarChooseStyle;
import com.garlanix.pricechange.phone.PhoneJzgApplication;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.bean.ChooseCarMake;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleMakeModel;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleMakeResult;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleModeModel;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleModeResult;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleModel;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleResult;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleSettingsModel;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStylrSearchItemModel;
import com.garlanix.secondcar.dealer.event.CarChooseEvent;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.ResponseStatus;
import com.garlanix.secondcar.dealer.presenter.ChooseCarMakePresenter;
import com.garlanix.secondcar.dealer.tools.ShowDialogTool;
import com.garlanix.secondcar.dealer.utils.ViewUtility;
import com.garlanix.secondcar.dealer.view.choosestyle.ChooseStyleMakeView;
import com.garlanix.secondcar.dealer.view.choosestyle.ChooseStyleModelView;
import com.garlanix.secondcar.dealer.view.choosestyle.ChooseStyleView;
import com.garlanix.secondcar.dealer.view.choosestyle.IChooseCarMakeView;

import java.util.Calendar;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChooseCarMakeActivity extends BaseMVPActivity<IChooseCarMakeView, ChooseCarMakePresenter> implements IChooseCarMakeView {

    public static final String PARAMS_KEY_SOURCEFROM = "key_source_from_id";
    /**
     * The search screen is started with this request code and must also finish with it as its
     * result code, because onActivityResult checks both.
     */
    public static final int GET_SEARCH_RESULT_CODE = 3001;//页面顶部搜索
    public static final String GET_SEARCH_RESULT_MODEL = "get_search_result_Item_model";
    public static final String GET_CHOOSE_VIEW_SETTINGS_MODEL = "get_choose_view_settings_model";

    private DrawerLayout mDrawerLayout;
    private ChooseStyleView mStyleView;
    private ChooseStyleMakeView mChooseMakeView;
    private ChooseStyleModelView mChooseMolelView;
    private TextView mTitleView;
    private TextView mReturnBtn;
    private TextView mSearchBtn;
    private AnimationSet mStyleShowAnim;//右滑菜单的滑入动画
    private AnimationSet mStyleHideAnim;//右滑菜单的滑出动画
    /**
     * Seeded in initData from a preselected style, or replaced by a search result. It is cleared
     * when the user taps a make or model, so later lookups fall back to mChooseMakeModel and
     * mChooseModel.
     */
    private ChooseStylrSearchItemModel mSearchItemModel;//顶部搜索返回的参数
    private ChooseStyleSettingsModel mSettingsModel;
    /**
     * Read from the intent, with 0 as the default, and only forwarded in the CarChooseEvent so
     * receivers can tell which caller started the pick.
     */
    private int mSourceFrom = 0;
    /**
     * Set when a search result arrives and cleared only in returnChooseStyleInfo. While true, a
     * model tap copies the search item's make data into mChooseMakeModel before the search item is
     * dropped.
     */
    private boolean isSearchResult = false;

    @Override
    public ChooseCarMakePresenter createPresenter() {
        return new ChooseCarMakePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_car_make_layout;
    }

    @Override
    public void initAfterOnCreate() {
        initData();
    }

    private void initData() {
        mSourceFrom = getIntent().getIntExtra(PARAMS_KEY_SOURCEFROM, 0);
        // A missing settings extra is replaced by a default instance, so every later
        // mSettingsModel getter call works on a non-null object.
        mSettingsModel = (ChooseStyleSettingsModel) getIntent().getSerializableExtra(GET_CHOOSE_VIEW_SETTINGS_MODEL);
        if (mSettingsModel == null) {
            mSettingsModel = new ChooseStyleSettingsModel();
        }
        // The casts need both animation resources to have a set as their root; any other root
        // throws ClassCastException here.
        mStyleShowAnim = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.choose_carmake_popout);
        mStyleHideAnim = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.choose_carmake_popin);

        mStyleView = (ChooseStyleView) findViewById(R.id.choose_carmake_styleView);//右滑车型菜单
        mStyleView.setChooseStyleViewCallBack(mChooseStyleViewCallBack);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.choose_carmake_drawerLayout);
        // A transparent scrim keeps the make and model lists behind the open drawer from being
        // dimmed.
        mDrawerLayout.setScrimColor(Color.TRANSPARENT);
        mDrawerLayout.setDrawerListener(mDrawerListener);
        // The drawer starts locked closed so a swipe cannot open it. It only opens through
        // toShowRightDrawer, and the drawer listener unlocks it once it is open.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mChooseMakeView = (ChooseStyleMakeView) findViewById(R.id.choose_carmake_makeView);
        mChooseMakeView.setRequestModelCallBack(mRequestModelListCallBack);
        mChooseMolelView = (ChooseStyleModelView) findViewById(R.id.choose_carmake_modelView);
        mChooseMolelView.setRequestStyleListCallBack(mRequestStyleListCallBack);
        mChooseMolelView.setTransprentViewHide();
        mTitleView = (TextView) findViewById(R.id.view_title_textView);
        mTitleView.setText("选择品牌");
        mReturnBtn = (TextView) findViewById(R.id.view_title_return_textView);
        mSearchBtn = (TextView) findViewById(R.id.view_title_right_search_textView);
        mReturnBtn.setOnClickListener(mOnClickListener);
        mSearchBtn.setOnClickListener(mOnClickListener);
        mSearchBtn.setVisibility(View.VISIBLE);
        // With a preselected style, both the search item and the make model are built from it. The
        // make list can then scroll to that brand, and the model and style levels can highlight
        // the earlier model and style.
        if (mSettingsModel.getmChooseStyle() != null) {
            mSearchItemModel = new ChooseStylrSearchItemModel();
            mSearchItemModel.setGroupName(mSettingsModel.getmChooseStyle().getBrandGroupName());
            mSearchItemModel.setMakeId(String.valueOf(mSettingsModel.getmChooseStyle().getBrandId()));
            mSearchItemModel.setMakeLogo(mSettingsModel.getmChooseStyle().getBrandLogo());
            mSearchItemModel.setModelId(String.valueOf(mSettingsModel.getmChooseStyle().getModeId()));
            mSearchItemModel.setMakeName(mSettingsModel.getmChooseStyle().getBrandName());
            mSearchItemModel.setName(mSettingsModel.getmChooseStyle().getName());

            mChooseMakeModel = new ChooseStyleMakeModel();
            mChooseMakeModel.setGroupName(mSettingsModel.getmChooseStyle().getBrandGroupName());
            mChooseMakeModel.setMakeId(String.valueOf(mSettingsModel.getmChooseStyle().getBrandId()));
            mChooseMakeModel.setMakeLogo(mSettingsModel.getmChooseStyle().getBrandLogo());
            mChooseMakeModel.setMakeName(mSettingsModel.getmChooseStyle().getBrandName());
        }
        // Only the make list is requested here. The model and style requests for a preselected
        // style are chained from the make and model success callbacks.
        getStyleMakeInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GET_SEARCH_RESULT_CODE && resultCode == GET_SEARCH_RESULT_CODE) {//品牌车型搜索结果
            if (data != null) {
                isSearchResult = true;
                mSearchItemModel = (ChooseStylrSearchItemModel) data.getSerializableExtra(GET_SEARCH_RESULT_MODEL);
                mStyleView.clearChooseFilter();
                // A model id of "0" means the search hit a make only. Turning it into an empty
                // string makes the TextUtils.isEmpty checks in the model and style callbacks skip
                // model preselection.
                if ("0".equals(mSearchItemModel.getModelId())) {
                    mSearchItemModel.setModelId("");
                }
                mChooseMakeView.setMakeSelectGroup(mSearchItemModel.getGroupName(), mSearchItemModel.getMakeId());
                // With show type 1 the flow ends at make level, so the search result only scrolls
                // the make list and no model list is fetched.
                if (mSettingsModel.getIsShowType() != 1) {
                    getStyleModelInfo(mSearchItemModel.getMakeId());
                }

            }
        }
    }

    /**
     * 获取品牌列表
     */
    @Override
    public void getStyleMakeInfoSucceed(ChooseCarMake data) {
        // A non-OK status shows the server message as a toast and leaves the make view as it was.
        if (data.getStatus() == ResponseStatus.OK.getValue()) {
            ChooseStyleMakeResult makeResult = new ChooseStyleMakeResult();
            makeResult.setHotMakeList(data.getHotMakeList());
            makeResult.setMakeGroupList(data.getMakeGroupList());
            mChooseMakeView.showMakeList(mSettingsModel.isAddAllMake(), makeResult);
            if (mSettingsModel != null && mSettingsModel.getmChooseStyle() != null && mSettingsModel.getmChooseStyle().getBrandGroupName() != null) {//列表定位到之前选择
                mChooseMakeView.setMakeSelectGroup(mSettingsModel.getmChooseStyle().getBrandGroupName(), mSearchItemModel.getMakeId());
                // A model id of 0 means the earlier choice stopped at brand level, so the model
                // list is fetched only when a model was chosen too.
                if (mSettingsModel.getmChooseStyle().getModeId() != 0) {
                    getStyleModelInfo(String.valueOf(mSettingsModel.getmChooseStyle().getBrandId()));
                }
            }
        } else {
            ShowDialogTool.showCenterToast(this, data.getMsg());
        }
    }

    /**
     * 获取车型列表
     */
    @Override
    public void getStyleModelInfoSucceed(ChooseStyleModeResult data) {
        // Only the manufacturer list and status are copied into a fresh result, and that copy is
        // what the model view receives.
        ChooseStyleModeResult modeResult = new ChooseStyleModeResult();
        modeResult.setManufacturerList(data.getManufacturerList());
        modeResult.setStatus(data.getStatus());
        if (data.getStatus() == ResponseStatus.OK.getValue()) {
            if (mChooseMakeModel != null) {
                mChooseMolelView.showModelList(mChooseMakeModel.getMakeName(), mChooseMakeModel.getMakeLogo(), modeResult);
            }
            // When both sources exist, this second call runs last, so the header shows the search
            // item's make name and logo.
            if (mSearchItemModel != null) {
                mChooseMolelView.showModelList(mSearchItemModel.getMakeName(), mSearchItemModel.getMakeLogo(), modeResult);
            }
            mTitleView.setText("选择车系");
            // Show type 3 chains straight on to the style request for the remembered model. With
            // no model id, the style drawer is hidden instead, which sets the title back to
            // choosing a series.
            if (mSearchItemModel != null && mSettingsModel.getIsShowType() == 3) {
                if (!TextUtils.isEmpty(mSearchItemModel.getModelId())) {
                    getStyleInfo(mSearchItemModel.getModelId(), "", "");
                } else {
                    hideStyleView();
                }
            }
        } else {
            ShowDialogTool.showCenterToast(this, data.getMsg());
        }

    }

    /**
     * 获取车款信息
     */
    @Override
    public void getStyleInfoSucceed(ChooseStyleResult data) {
        ChooseStyleResult styleResult = new ChooseStyleResult();
        styleResult.setDisplacementList(data.getDisplacementList());
        styleResult.setGearBoxList(data.getGearBoxList());
        styleResult.setYearGroupList(data.getYearGroupList());
        styleResult.setStatus(data.getStatus());
        styleResult.setMsg(data.getMsg());
        if (styleResult.getStatus() == ResponseStatus.OK.getValue()) {
            // The style view is filled before it is shown. showStyleView clears the filter only on
            // its first appearance, so reloads triggered by filter changes keep the user's tabs.
            mStyleView.showStyleListView(styleResult);
            showStyleView();
            mTitleView.setText("选择车型");

            // Only the preselected-style or search path comes here with a search item; a user tap
            // on a model has already set it to null. The make group, the model row and the earlier
            // style id are highlighted in turn.
            if (mSearchItemModel != null) {
                if (!TextUtils.isEmpty(mSearchItemModel.getModelId())) {
                    mChooseMolelView.setModelChildSelect(mSearchItemModel.getModelId());
                }
                mChooseMakeView.setMakeSelectGroup(mSearchItemModel.getGroupName(), mSearchItemModel.getMakeId());
                if (mSettingsModel.getmChooseStyle() != null && !TextUtils.isEmpty(mSettingsModel.getmChooseStyle().getId() + "")) {//车款定位到之前选择
                    mStyleView.setStyleChildSelect(String.valueOf(mSettingsModel.getmChooseStyle().getId()));
                }
            }
        } else {
            ShowDialogTool.showCenterToast(this, styleResult.getMsg());
        }
    }

    @Override
    public void getStyleMakeInfoFailed() {
        // A failed make request swaps in the make view's network-error state. Its reload action
        // comes back through toReloadMakeList.
        mChooseMakeView.setmNetErrorView();
    }

    @Override
    public void getStyleModelInfoFailed() {
        ShowDialogTool.showCenterToast(this, getResources().getString(R.string.error_net));
    }

    @Override
    public void getStyleInfoFailed() {
        ShowDialogTool.showCenterToast(this, getResources().getString(R.string.error_net));
    }


    private TextView.OnClickListener mOnClickListener = new TextView.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.view_title_return_textView:
                    finish();
                    break;
                case R.id.view_title_right_search_textView:
                    // The settings model is passed on so the search screen applies the same
                    // settings. Its answer comes back in onActivityResult.
                    startActivityForResult(new Intent(ChooseCarMakeActivity.this, ChooseCarMakeSearchActivity.class).putExtra("get_choose_style_settingsModel", mSettingsModel), GET_SEARCH_RESULT_CODE);
                    break;
            }
        }
    };

    /**
     * The make the model list and results are attributed to. It is set from a preselected style,
     * from a make tap, or copied from a search item when a model is tapped after a search.
     */
    private ChooseStyleMakeModel mChooseMakeModel = null;
    /**
     * The last model tapped. toReloadStyleList uses its id when no search item is left, and
     * returnChooseStyleInfo uses its name.
     */
    private ChooseStyleModeModel mChooseModel = null;
    /**
     * 车型list回调
     */
    private ChooseStyleModelView.RequestStyleListCallBack mRequestStyleListCallBack = new ChooseStyleModelView.RequestStyleListCallBack() {
        @Override
        public void toRequestStyleList(ChooseStyleModeModel chooseModemodel) {
            if (chooseModemodel != null) {
                // Show type 2 ends the flow at model level. Any other type remembers the model and
                // requests its style list.
                if (mSettingsModel.getIsShowType() == 2) {
                    returnChooseModelInfo(chooseModemodel);
                } else {
                    mChooseModel = chooseModemodel;
                    if (isSearchResult) {
                        if (mSearchItemModel != null) {
                            if (mChooseMakeModel == null) {
                                mChooseMakeModel = new ChooseStyleMakeModel();
                            }
                            mChooseMakeModel.setMakeLogo(mSearchItemModel.getMakeLogo());
                            mChooseMakeModel.setMakeName(mSearchItemModel.getMakeName());
                            mChooseMakeModel.setGroupName(mSearchItemModel.getGroupName());
                        }
                    }
                    // Dropping the search item here makes later style reloads and the returned
                    // brand fields come from the user's own taps, not from the earlier search.
                    mSearchItemModel = null;
                    getStyleInfo(chooseModemodel.getId(), "", "");
                }
            }
        }

        @Override
        public void toShowRightDrawer() {
            mDrawerLayout.openDrawer(Gravity.END);
        }
    };

    /**
     * 品牌list回调
     */
    private ChooseStyleMakeView.RequestModelListCallBack mRequestModelListCallBack = new ChooseStyleMakeView.RequestModelListCallBack() {
        @Override
        public void RequestModelList(ChooseStyleMakeModel chooseMakemodel, boolean isAllMake) {
            // The 不限品牌 (all makes) entry always returns at brand level, whatever the show type.
            if (mSettingsModel.getIsShowType() == 1 || isAllMake) {
                returnChooseMakeInfo(chooseMakemodel);
            } else {
                // A make tap replaces any search or preselected item, so the model list header and
                // results use this make.
                mChooseMakeModel = chooseMakemodel;
                mSearchItemModel = null;
                getStyleModelInfo(chooseMakemodel.getMakeId());
            }
        }

        @Override
        public void toReloadMakeList() {
            getStyleMakeInfo();
        }
    };
    /**
     * 车型筛选回调
     */
    private ChooseStyleView.ChooseStyleViewCallBack mChooseStyleViewCallBack = new ChooseStyleView.ChooseStyleViewCallBack() {
        @Override
        public void setStyleViewGone() {
            hideStyleView();
        }

        @Override
        public void setReturnStyleInfo(ChooseStyleModel styleModel) {
            returnChooseStyleInfo(styleModel);
        }

        @Override
        public void toReloadStyleList(String showGearBoxTab, String showDisplacementTab, boolean isRefreshChooseVehiclePrice) {
            // The model id comes from the search item first, then from the last tapped model. If
            // neither exists, the request is sent with an empty model id.
            String id = "";
            if (mSearchItemModel != null) {
                id = mSearchItemModel.getModelId();
            } else if (mChooseModel != null) {
                id = mChooseModel.getId();
            }
            getStyleInfo(id, showGearBoxTab, showDisplacementTab);
        }

        @Override
        public void toChooseMakeSearchActivity() {
            ViewUtility.navigateChooseMakeSearchActivity(ChooseCarMakeActivity.this, mSettingsModel);
        }
    };
    /**
     * drawerLayout动画下滑监听
     */
    private DrawerLayout.DrawerListener mDrawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {

        }

        @Override
        public void onDrawerOpened(View drawerView) {
            // Unlocking once the drawer is open lets the user swipe it shut, which reaches
            // onDrawerClosed.
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            // hideStyleView sets the title to choosing a series. The next line must come after it
            // so that a closed drawer shows the make title.
            hideStyleView();
            mTitleView.setText("选择品牌");
        }

        @Override
        public void onDrawerStateChanged(int newState) {

        }
    };

    /**
     * 返回选择品牌页面
     *
     * @param chooseMakeModel
     */
    private void returnChooseMakeInfo(ChooseStyleMakeModel chooseMakeModel) {
        JzgCarChooseStyle mQueryCarStyle = new JzgCarChooseStyle();
        // Integer.valueOf throws NumberFormatException unless the make id is a decimal integer.
        // Only brand fields are filled, and unlike the other two return paths no EventBus event is
        // posted.
        mQueryCarStyle.setBrandId(Integer.valueOf(chooseMakeModel.getMakeId()));
        mQueryCarStyle.setBrandName(chooseMakeModel.getMakeName());
        mQueryCarStyle.setBrandGroupName(chooseMakeModel.getGroupName());
        mQueryCarStyle.setBrandLogo(chooseMakeModel.getMakeLogo());
        Intent resultIntent = new Intent();
        resultIntent.putExtra("mQueryCarStyle", mQueryCarStyle);
        setResult(1, resultIntent);
        finish();
    }

    /**
     * 返回选择车系页面
     *
     * @param chooseModemodel
     */
    private void returnChooseModelInfo(ChooseStyleModeModel chooseModemodel) {
        JzgCarChooseStyle mQueryCarStyle = new JzgCarChooseStyle();
        // The search item is applied after the tapped make, so when both exist its brand id and
        // name win. When neither exists, the brand fields are left unset.
        if (mChooseMakeModel != null) {
            mQueryCarStyle.setBrandId(Integer.valueOf(mChooseMakeModel.getMakeId()));
            mQueryCarStyle.setBrandName(mChooseMakeModel.getMakeName());
        }
        if (mSearchItemModel != null) {
            mQueryCarStyle.setBrandId(Integer.valueOf(mSearchItemModel.getMakeId()));
            mQueryCarStyle.setBrandName(mSearchItemModel.getMakeName());
        }
        mQueryCarStyle.setModeId(Integer.valueOf(chooseModemodel.getId()));
        mQueryCarStyle.setModeName(chooseModemodel.getName());
        Intent resultIntent = new Intent();
        resultIntent.putExtra("mQueryCarStyle", mQueryCarStyle);
        setResult(1, resultIntent);
        EventBus.getDefault().post(CarChooseEvent.build(mQueryCarStyle, mSourceFrom));
        finish();
    }

    /**
     * 返回选择车型页面
     *
     * @param chooseStylemodel
     */
    private void returnChooseStyleInfo(ChooseStyleModel chooseStylemodel) {
        Calendar time = Calendar.getInstance();
        int year = time.get(Calendar.YEAR);
        int month = time.get(Calendar.MONTH);
        // The style's next year is stored in a static application field, so other screens can read
        // it after this one finishes.
        PhoneJzgApplication.mQueryCarYear = Integer.valueOf(chooseStylemodel.getNextYear());
        JzgCarChooseStyle mQueryCarStyle = new JzgCarChooseStyle();
        mQueryCarStyle.setBrandId(Integer.valueOf(chooseStylemodel.getMakeId()));
        if (mChooseMakeModel != null) {
            mQueryCarStyle.setBrandName(mChooseMakeModel.getMakeName());
            mQueryCarStyle.setBrandGroupName(mChooseMakeModel.getGroupName());

        }
        if (mChooseMakeModel != null) {
            mQueryCarStyle.setBrandName(mChooseMakeModel.getMakeName());
            mQueryCarStyle.setBrandGroupName(mChooseMakeModel.getGroupName());
            mQueryCarStyle.setBrandLogo(mChooseMakeModel.getMakeLogo());
        }
        // The search item, when still present, overrides the brand name, group and logo taken from
        // the tapped make.
        if (mSearchItemModel != null) {
            mQueryCarStyle.setBrandName(mSearchItemModel.getMakeName());
            mQueryCarStyle.setBrandGroupName(mSearchItemModel.getGroupName());
            mQueryCarStyle.setBrandLogo(mSearchItemModel.getMakeLogo());
        }
        if (isSearchResult) {
            isSearchResult = false;
        }
        if (mChooseModel != null) {
            mQueryCarStyle.setModeName(mChooseModel.getName());
        }
        mQueryCarStyle.setModeId(Integer.valueOf(chooseStylemodel.getModelId()));
        mQueryCarStyle.setId(Integer.valueOf(chooseStylemodel.getId()));
        mQueryCarStyle.setName(chooseStylemodel.getName());
        mQueryCarStyle.setFullName(chooseStylemodel.getFullName());
        mQueryCarStyle.setYear(Integer.parseInt(chooseStylemodel.getYear()));
        // The lower bound is the year before the model year, in January. For example, a model year
        // of Y gives the text "(Y-1)-01".
        mQueryCarStyle.setMinYEAR(Integer.parseInt(chooseStylemodel.getYear()) - 1 + "-01");
        // The upper bound is capped at the current month. Calendar.MONTH is zero-based and has no
        // padding, so with the current year Y and month index 5, a next year of Y-1 satisfies Y >=
        // Y and gives "Y-5". Index 0 (January) gives "(Y-1)-12". A next year of Y-5 fails the test
        // and gives "(Y-4)-12".
        if (Integer.parseInt(chooseStylemodel.getNextYear()) + 1 >= year) {
            if (month == 0) {
                mQueryCarStyle.setMaxYEAR(year - 1 + "-12");
            } else {
                mQueryCarStyle.setMaxYEAR(year + "-" + month);
            }
        } else {
            mQueryCarStyle.setMaxYEAR(Integer.parseInt(chooseStylemodel.getNextYear()) + 1 + "-12");
        }

        Intent resultIntent = new Intent();
        resultIntent.putExtra("mQueryCarStyle", mQueryCarStyle);
        setResult(1, resultIntent);
        EventBus.getDefault().post(CarChooseEvent.build(mQueryCarStyle, mSourceFrom));
        finish();
    }

    //显示车型筛选
    private void showStyleView() {
        // The slide-in animation and the filter reset run only when the view is not yet visible.
        // Repeated style loads while the drawer is open therefore neither replay the animation nor
        // wipe the filters.
        if (mStyleView.getVisibility() != View.VISIBLE) {
            mStyleView.startAnimation(mStyleShowAnim);
            mStyleView.setVisibility(View.VISIBLE);
            if (mStyleView != null) {
                mStyleView.clearChooseFilter();
            }
        }
    }

    //隐藏车型筛选
    private void hideStyleView() {
        mTitleView.setText("选择车系");
        // Unlike showStyleView, this always plays the slide-out and clears the filter, even when
        // the view is already gone.
        mStyleView.startAnimation(mStyleHideAnim);
        mStyleView.setVisibility(View.GONE);
        mStyleView.clearChooseFilter();
    }


    /**
     * 获取品牌List
     */
    private void getStyleMakeInfo() {
        mPresenter.getChooseCarMakeList(getMakeInfoParams());
    }

    /**
     * 获取车型List
     *
     * @param makeId
     */
    private void getStyleModelInfo(String makeId) {
        mPresenter.getStyleModelInfo(getModelInfoParams(makeId));
    }

    /**
     * 获取车款信息
     *
     * @param modelId
     */
    private void getStyleInfo(String modelId, String showGearBoxTab, String showDisplacementTab) {
        mPresenter.getStyleInfo(getStyleInfoParams(modelId, showGearBoxTab, showDisplacementTab));
    }

    public Map<String, String> getMakeInfoParams() {
        // Every request carries the InSale and isEstimate values from the settings model. Adding
        // "" turns those values into the string values the map needs.
        return RequestParameterBuilder.builder()
                .putParameter("op", "GetMake")
                .putParameter("InSale", "" + mSettingsModel.getInSale())
                .putParameter("isEstimate", "" + mSettingsModel.getIsEstimate())
                .build();
    }

    private Map<String, String> getModelInfoParams(String makeId) {
        return RequestParameterBuilder.builder()
                .putParameter("op", "GetModel")
                .putParameter("makeId", "" + makeId)
                .putParameter("InSale", "" + mSettingsModel.getInSale())
                .putParameter("isEstimate", "" + mSettingsModel.getIsEstimate())
                .build();
    }


    private Map<String, String> getStyleInfoParams(String modelId, String showGearBoxTab, String showDisplacementTab) {
        // Unlike the make and model requests, this map has no "op" entry. The gear box and
        // displacement tabs are empty on a first load and hold the filter values when
        // toReloadStyleList requests a reload.
        return RequestParameterBuilder.builder()
                .putParameter("modelId", modelId)
                .putParameter("InSale", "" + mSettingsModel.getInSale())
                .putParameter("isEstimate", "" + mSettingsModel.getIsEstimate())
                .putParameter("gearBox", "" + showGearBoxTab)
                .putParameter("displacement", "" + showDisplacementTab)
                .build();
    }
}
