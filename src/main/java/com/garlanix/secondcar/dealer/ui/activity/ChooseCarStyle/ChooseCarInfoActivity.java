/*
 * Runs a three-step car picker in which a brand list is always visible, a series list sits in one
 * sliding drawer and a style list sits in a second drawer. Each list is requested through the
 * presenter and delivered back through the get...Succeed and get...Failed methods. The settings
 * extra's show type sets the depth: 1 returns a brand, 2 returns a series, and other values go on
 * to a style. The current selection may come from a tap, from a search result handled in
 * onActivityResult, or from a prior choice carried in the settings. The flags isSearchResult and
 * isTouchMakeOpt decide which source each success callback restores, and every pick is handed back
 * under the "mQueryCarStyle" extra.
 */
package com.garlanix.secondcar.dealer.ui.activity.ChooseCarStyle;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.garlanix.pricechange.phone.JzgCarChooseStyle;
import com.garlanix.pricechange.phone.PhoneJzgApplication;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.bean.ChooseCarMake;
import com.garlanix.secondcar.dealer.bean.choosestyle.CarStyleChooseItemModel;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleMakeModel;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleMakeResult;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleModeModel;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleModeResult;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleModel;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleResult;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleSettingsModel;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStylrSearchItemModel;
import com.garlanix.secondcar.dealer.event.CarChooseEvent;
import com.garlanix.secondcar.dealer.event.CloseModeAndStyleEvent;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.ChooseCarMakePresenter;
import com.garlanix.secondcar.dealer.tools.ShowDialogTool;
import com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing.ValuationSearchActivity;
import com.garlanix.secondcar.dealer.utils.ViewUtility;
import com.garlanix.secondcar.dealer.view.choosestyle.ChooseStyleMakeView;
import com.garlanix.secondcar.dealer.view.choosestyle.ChooseStyleModelView;
import com.garlanix.secondcar.dealer.view.choosestyle.ChooseStyleView;
import com.garlanix.secondcar.dealer.view.choosestyle.IChooseCarMakeView;

import java.util.Calendar;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择品牌
 */

public class ChooseCarInfoActivity extends BaseMVPActivity<IChooseCarMakeView, ChooseCarMakePresenter>
        implements IChooseCarMakeView, View.OnClickListener, SlidingDrawer.OnDrawerOpenListener, SlidingDrawer.OnDrawerCloseListener {
    /**
     * A search reply is handled only when both this request code and the result code below match
     * and the reply intent is non-null.
     */
    public final static int GET_SEARCH_REQUEST_CODE = 3001;
    public final static int GET_SEARCH_RESULT_CODE = 3002;
    /**
     * Extra key under which a search reply carries a serializable CarStyleChooseItemModel.
     */
    public final static String GET_SEARCH_RESULT_MODEL = "get_search_result_Item_model";
    /**
     * Extra key for an int source id that is read into mSourceFrom and carried unchanged into the
     * CarChooseEvent posted on a style pick.
     */
    public final static String PARAMS_KEY_SOURCEFROM = "key_source_from_id";
    /**
     * Extra key for the ChooseStyleSettingsModel; when it is absent, initView substitutes a
     * default instance.
     */
    public final static String GET_CHOOSE_VIEW_SETTINGS_MODEL = "get_choose_view_settings_model";
    /**
     * Defaults to 0 when the launching intent has no source extra.
     */
    private int mSourceFrom = 0;
    //选中品牌型号弹出选项
    private ChooseStyleMakeModel mChooseMakeModel = null;
    /**
     * Series tapped in the series list; toReloadStyleList and returnChooseStyleInfo read it as the
     * chosen series.
     */
    private ChooseStyleModeModel mChooseModel = null;
    //选择品牌显示设置model
    private ChooseStyleSettingsModel mSettingsModel;
    //搜索品牌结果Model
    private ChooseStylrSearchItemModel mSearchItemModel;
    //本地跳转选择品牌Model
    private ChooseStylrSearchItemModel mLocalItemModel;
    /**
     * Title text follows the step: "选择品牌" for brand, "选择车系" for series and "选择车型" for style.
     */
    private TextView mTitleTextView;
    //加载品牌View
    private ChooseStyleMakeView mChooseMakeView;
    //加载型号View
    private ChooseStyleModelView mChooseModelView;
    //加载车款View
    private ChooseStyleView mChooseStyleView;
    //标记是否来源于搜索结果
    private boolean isSearchResult = false;
    //标记是否点击品牌选项,来源于对话框跳转、本地跳转控制
    private boolean isTouchMakeOpt = false;
    private boolean isTouchModelOpt = false;
    //是否刷新车款列表
    private boolean isFreshStyle = false;
    //选中车型、车款Id
    private String mMakeId, modelId;

    /**
     * The model drawer holds the series list and the style drawer holds the style list;
     * onDrawerClosed closes the style drawer whenever the model drawer is shut.
     */
    private SlidingDrawer mModelSlidDrawer, mStyleSlidDrawer;
    /**
     * Drawer handles whose width is switched between 40 px when open and 0 when closed.
     */
    private ImageView mModelDrawerHandle, mStyleDrawerHandle;

    /**
     * The activity passes itself as the view, and its get...Succeed and get...Failed methods are
     * the IChooseCarMakeView side of that pairing.
     */
    @Override
    public ChooseCarMakePresenter createPresenter() {
        return new ChooseCarMakePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_carstyle_layout;
    }

    /**
     * initView must run first because it sets mSettingsModel, which initData and the make-list
     * parameters both read. The isRegistered guard keeps EventBus from throwing on a second
     * register call.
     */
    @Override
    public void initAfterOnCreate() {
        initView();
        initData();
        requestMakeList();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Turns a search hit into mSearchItemModel and resets both touch flags, so the success
     * callbacks restore the search choice rather than a tapped one. Numeric ids are stored as
     * strings; for example make 12 with model 0 becomes makeId "12" and modelId "".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GET_SEARCH_REQUEST_CODE && resultCode == GET_SEARCH_RESULT_CODE && data != null) {
            isSearchResult = true;
            isTouchMakeOpt = false;
            isTouchModelOpt = false;
            CarStyleChooseItemModel mResultItemModel = (CarStyleChooseItemModel) data.getSerializableExtra(GET_SEARCH_RESULT_MODEL);
            mSearchItemModel = new ChooseStylrSearchItemModel();
            mSearchItemModel.setGroupName(mResultItemModel.getGroupName());
            mSearchItemModel.setModelId(String.valueOf(mResultItemModel.getModelId()));
            mSearchItemModel.setName(mResultItemModel.getName());
            mSearchItemModel.setMakeName(mResultItemModel.getMakeName());
            mSearchItemModel.setMakeLogo(mResultItemModel.getLogoUrl());
            mSearchItemModel.setMakeId(String.valueOf(mResultItemModel.getMakeId()));
            mChooseStyleView.clearChooseFilter();
            // A model id of 0 marks a brand-only hit; blanking it lets the later TextUtils.isEmpty
            // checks treat it as having no series.
            if ("0".equals(mSearchItemModel.getModelId())) {
                mSearchItemModel.setModelId("");
            }
            mChooseMakeView.setMakeSelectGroup(mSearchItemModel.getMakeId());
            // Show type 1 ends at the brand, so no series list is fetched.
            if (mSettingsModel.getIsShowType() != 1) {
                requestModeList(mSearchItemModel.getMakeId());
            }
        }
    }

    /**
     * Reads the source id and settings from the intent, then wires the title bar, the three list
     * views and both drawers. Defaulting mSettingsModel here keeps every later getIsShowType,
     * getInSale and getIsEstimate call non-null.
     */
    private void initView() {
        mSourceFrom = getIntent().getIntExtra(PARAMS_KEY_SOURCEFROM, 0);
        mSettingsModel = (ChooseStyleSettingsModel) getIntent().getSerializableExtra(GET_CHOOSE_VIEW_SETTINGS_MODEL);
        if (mSettingsModel == null) {
            mSettingsModel = new ChooseStyleSettingsModel();
        }
        mTitleTextView = (TextView) findViewById(R.id.view_title_textView);
        mTitleTextView.setText("选择品牌");
        findViewById(R.id.view_title_return_textView).setOnClickListener(this);
        findViewById(R.id.view_title_right_search_textView).setOnClickListener(this);
        // The search button is given this activity as its click listener, so taps reach onClick.
        findViewById(R.id.view_title_right_search_textView).setOnClickListener(this);
        findViewById(R.id.view_title_right_search_textView).setVisibility(View.VISIBLE);
        findViewById(R.id.view_title_right_textView).setVisibility(View.GONE);
        mChooseMakeView = (ChooseStyleMakeView) findViewById(R.id.choose_carInfo_make_View);
        mChooseMakeView.setRequestModelCallBack(mRequestModelListCallBack);
        mChooseModelView = (ChooseStyleModelView) findViewById(R.id.choose_carInfo_model_View);
        mChooseModelView.setRequestStyleListCallBack(mRequestStyleListCallBack);
        mChooseModelView.setTransprentViewHide();
        // The same isAddAllMake flag is passed to showMakeList when the brand list arrives.
        mChooseModelView.setAllModelViewCanClick(mSettingsModel.isAddAllMake());
        mChooseStyleView = (ChooseStyleView) findViewById(R.id.choose_carInfo_style_View);
        mChooseStyleView.setChooseStyleViewCallBack(mChooseStyleViewCallBack);
        mChooseStyleView.hideTitleTransparentView();
        mModelSlidDrawer = (SlidingDrawer) findViewById(R.id.choose_carInfo_model_drawer);
        // Both drawers share this activity as open and close listener, so those callbacks must
        // check each drawer's state.
        mModelSlidDrawer.setOnDrawerCloseListener(this);
        mModelSlidDrawer.setOnDrawerOpenListener(this);
        mModelDrawerHandle = (ImageView) findViewById(R.id.choose_carInfo_model_handle);

        mStyleSlidDrawer = (SlidingDrawer) findViewById(R.id.choose_carInfo_style_drawer);
        mStyleSlidDrawer.setOnDrawerCloseListener(this);
        mStyleSlidDrawer.setOnDrawerOpenListener(this);
        mStyleDrawerHandle = (ImageView) findViewById(R.id.choose_carInfo_style_handle);
    }

    /**
     * When the settings carry a prior choice, it is copied into both mLocalItemModel and
     * mChooseMakeModel. The first brand-list success then uses mLocalItemModel to highlight the
     * brand and load its series. Nothing is set when getmChooseStyle is null.
     */
    private void initData() {
        if (mSettingsModel.getmChooseStyle() != null) {
            mLocalItemModel = new ChooseStylrSearchItemModel();
            mLocalItemModel.setGroupName(mSettingsModel.getmChooseStyle().getBrandGroupName());
            mLocalItemModel.setMakeId(String.valueOf(mSettingsModel.getmChooseStyle().getBrandId()));
            mLocalItemModel.setMakeLogo(mSettingsModel.getmChooseStyle().getBrandLogo());
            mLocalItemModel.setModelId(String.valueOf(mSettingsModel.getmChooseStyle().getModeId()));
            mLocalItemModel.setMakeName(mSettingsModel.getmChooseStyle().getBrandName());
            mLocalItemModel.setName(mSettingsModel.getmChooseStyle().getName());
            mChooseMakeModel = new ChooseStyleMakeModel();
            mChooseMakeModel.setGroupName(mSettingsModel.getmChooseStyle().getBrandGroupName());
            mChooseMakeModel.setMakeId(String.valueOf(mSettingsModel.getmChooseStyle().getBrandId()));
            mChooseMakeModel.setMakeLogo(mSettingsModel.getmChooseStyle().getBrandLogo());
            mChooseMakeModel.setMakeName(mSettingsModel.getmChooseStyle().getBrandName());
        }
    }

    //选择品牌type
    private ChooseStyleMakeView.RequestModelListCallBack mRequestModelListCallBack = new ChooseStyleMakeView.RequestModelListCallBack() {
        @Override
        public void toReloadMakeList() {
            requestMakeList();
        }

        @Override
        public void RequestModelList(ChooseStyleMakeModel makeItemModel, boolean isAllMake) {
            // Setting isTouchMakeOpt before the series request makes getStyleModelInfoSucceed skip
            // restoring search or preselected state; that method clears the flag again.
            isTouchMakeOpt = true;
            mMakeId = makeItemModel.getMakeId();
            // At show type 1, or for the all-makes entry, the picker finishes at once with the
            // brand.
            if (mSettingsModel.getIsShowType() == 1 || isAllMake) {
                returnChooseMakeInfo(makeItemModel);
                return;
            }
            // The tapped brand becomes the only selection source: search and preselected state are
            // dropped, so the series header uses this brand. Both drawers are closed until the new
            // series list arrives.
            mChooseMakeModel = makeItemModel;
            mSearchItemModel = null;
            isSearchResult = false;
            mLocalItemModel = null;
            requestModeList(makeItemModel.getMakeId());
            closeDrawer(mModelSlidDrawer);
            closeDrawer(mStyleSlidDrawer);
        }
    };

    //选择车系type
    private ChooseStyleModelView.RequestStyleListCallBack mRequestStyleListCallBack = new ChooseStyleModelView.RequestStyleListCallBack() {
        @Override
        public void toRequestStyleList(ChooseStyleModeModel mModelChooseItemModel) {
            // The flag is raised even when the tapped item is null and the method returns early.
            isTouchMakeOpt = true;
            if (mModelChooseItemModel == null) {
                return;
            }
            modelId = mModelChooseItemModel.getId();
            // Show type 2 ends at the series and finishes with it.
            if (mSettingsModel.getIsShowType() == 2) {
                returnChooseModelInfo(mModelChooseItemModel);
                return;
            }
            mChooseModel = mModelChooseItemModel;
            mLocalItemModel = null;
            // While a search result is active, its model id is replaced with the tapped series.
            // Brand data then still comes from the search model, and mChooseMakeModel is cleared
            // so it cannot override it.
            if (isSearchResult) {
                mChooseMakeModel = null;
                mSearchItemModel.setModelId(mModelChooseItemModel.getId());
            }
            requestStyleList(mModelChooseItemModel.getId(), "", "");
            // The style drawer is closed before the request; getStyleInfoSucceed and
            // getStyleInfoFailed reopen it.
            closeDrawer(mStyleSlidDrawer);
        }

        @Override
        public void toShowRightDrawer() {
            openDrawer(mModelSlidDrawer);
        }
    };

    //筛选车款回调
    private ChooseStyleView.ChooseStyleViewCallBack mChooseStyleViewCallBack = new ChooseStyleView.ChooseStyleViewCallBack() {
        @Override
        public void setStyleViewGone() {
            closeDrawer(mStyleSlidDrawer);
        }

        @Override
        public void setReturnStyleInfo(ChooseStyleModel styleChooseItemModel) {
            returnChooseStyleInfo(styleChooseItemModel);
        }

        @Override
        public void toChooseMakeSearchActivity() {
            ViewUtility.navigateChooseMakeSearchActivity(ChooseCarInfoActivity.this, mSettingsModel);
        }

        // The series for a filtered reload is chosen by priority: the search hit first, then the
        // tapped series, then a non-empty preselected series. If none applies, the request is sent
        // with an empty modelId. The local modelId shadows the field, which getStyleInfoParams
        // then sets anyway.
        @Override
        public void toReloadStyleList(String gearBox, String displacement, boolean isFreshStyle) {
            ChooseCarInfoActivity.this.isFreshStyle = isFreshStyle;
            String modelId = "";
            if (mSearchItemModel != null) {
                modelId = mSearchItemModel.getModelId();
            } else if (mChooseModel != null) {
                modelId = mChooseModel.getId();
            } else if (mLocalItemModel != null && !TextUtils.isEmpty(mLocalItemModel.getModelId())) {
                modelId = mLocalItemModel.getModelId();
            }
            requestStyleList(modelId, gearBox, displacement);
        }
    };

    /**
     * The isOpened check prevents replaying the opening animation on a drawer that is already
     * open.
     */
    private void openDrawer(SlidingDrawer mDrawer) {
        if (!mDrawer.isOpened()) {
            mDrawer.animateOpen();
        }
    }

    /**
     * Tolerates a null drawer and closes without animation, only when the drawer is open.
     */
    private void closeDrawer(SlidingDrawer mDrawer) {
        if (mDrawer != null && mDrawer.isOpened()) {
            mDrawer.close();
        }
    }

    /**
     * Brand request: op GetMake plus the InSale and isEstimate values from the settings.
     */
    public Map<String, String> getMakeInfoParams() {
        Map<String, String> makeMap = RequestParameterBuilder.builder()
                .putParameter("op", "GetMake")
                .putParameter("InSale", mSettingsModel.getInSale())
                .putParameter("isEstimate", mSettingsModel.getIsEstimate())
                .build();
        return makeMap;
    }

    /**
     * Records makeId in mMakeId as a side effect; returnChooseStyleInfo uses it as the fallback
     * brand id.
     */
    private Map<String, String> getModelInfoParams(String makeId) {
        this.mMakeId = makeId;
        Map<String, String> modelMap = RequestParameterBuilder.builder()
                .putParameter("op", "GetModel")
                .putParameter("makeId", makeId)
                .putParameter("InSale", mSettingsModel.getInSale())
                .putParameter("isEstimate", mSettingsModel.getIsEstimate())
                .build();
        return modelMap;
    }

    /**
     * Records modelId in the field, which returnChooseStyleInfo uses to override the series id.
     * Unlike the other two builders, no op key is added, and initial loads pass empty strings for
     * gearBox and displacement.
     */
    private Map<String, String> getStyleInfoParams(String modelId, String gearBox, String displacement) {
        this.modelId = modelId;
        Map<String, String> styleMap = RequestParameterBuilder.builder()
                .putParameter("modelId", modelId)
                .putParameter("InSale", mSettingsModel.getInSale())
                .putParameter("isEstimate", mSettingsModel.getIsEstimate())
                .putParameter("gearBox", gearBox)//变速箱
                .putParameter("displacement", displacement)//排量
                .build();
        return styleMap;
    }

    /**
     * Each request helper only builds parameters and hands them to the presenter; the results
     * arrive through the matching get...Succeed or get...Failed method.
     */
    private void requestMakeList() {
        mPresenter.getChooseCarMakeList(getMakeInfoParams());
    }

    private void requestModeList(String makeId) {
        mPresenter.getStyleModelInfo(getModelInfoParams(makeId));
    }

    private void requestStyleList(String modeId, String gearBox, String displacement) {
        mPresenter.getStyleInfo(getStyleInfoParams(modeId, gearBox, displacement));
    }

    /**
     * Shows the hot and grouped brand lists, then restores a prior choice when this load was not
     * caused by a tap and the settings carry one. A search hit has its series fetched; otherwise a
     * preselected brand is highlighted, by group when a group name exists, and its series fetched.
     * The two branches cannot both run because the second needs mSearchItemModel to be null.
     */
    @Override
    public void getStyleMakeInfoSucceed(ChooseCarMake mChooseCarMake) {
        ChooseStyleMakeResult mchooseList = new ChooseStyleMakeResult();
        mchooseList.setHotMakeList(mChooseCarMake.getHotMakeList());
        mchooseList.setMakeGroupList(mChooseCarMake.getMakeGroupList());
        mChooseMakeView.showMakeList(mSettingsModel.isAddAllMake(), mchooseList);
        if ((mSearchItemModel != null) && mSettingsModel.getmChooseStyle() != null && !isTouchMakeOpt) {
            requestModeList(String.valueOf(mSearchItemModel.getMakeId()));
        }
        if (mSearchItemModel == null && mLocalItemModel != null && mSettingsModel.getmChooseStyle() != null && !isTouchMakeOpt) {
            if (mLocalItemModel.getGroupName() == null) {
                mChooseMakeView.setMakeSelectGroup(mLocalItemModel.getMakeId());
            } else {
                mChooseMakeView.setMakeSelectGroup(mLocalItemModel.getGroupName(), mLocalItemModel.getMakeId());
            }
            requestModeList(String.valueOf(mSettingsModel.getmChooseStyle().getBrandId()));
        }
        // Clearing the flag here lets later loads restore state again.
        isTouchMakeOpt = false;
    }

    /**
     * Shows the series list under a brand header taken from the tapped brand, the search hit or
     * the preselected brand, depending on the flags. In the preselected flow, initData filled both
     * mChooseMakeModel and mLocalItemModel from the same settings brand, so the list is shown
     * twice with identical values.
     */
    @Override
    public void getStyleModelInfoSucceed(ChooseStyleModeResult mChooseStyleModeResult) {
        ChooseStyleModeResult storeModeResult = new ChooseStyleModeResult();
        storeModeResult.setManufacturerList(mChooseStyleModeResult.getManufacturerList());
        storeModeResult.setStatus(mChooseStyleModeResult.getStatus());
        if ((mChooseMakeModel != null) && !isSearchResult) {
            mChooseModelView.showModelList(mChooseMakeModel.getMakeName(), mChooseMakeModel.getMakeLogo(), storeModeResult);
        }

        if ((mSearchItemModel != null) && isSearchResult && !isTouchMakeOpt) {
            mChooseModelView.showModelList(mSearchItemModel.getMakeName(), mSearchItemModel.getMakeLogo(), storeModeResult);
        }

        if ((mLocalItemModel != null) && !isSearchResult && !isTouchMakeOpt) {
            mChooseModelView.showModelList(mLocalItemModel.getMakeName(), mLocalItemModel.getMakeLogo(), storeModeResult);
        }

        mTitleTextView.setText("选择车系");
        // The preselected series is highlighted whenever its id is non-empty, with no check of the
        // flags.
        if (mLocalItemModel != null && !TextUtils.isEmpty(mLocalItemModel.getModelId())) {
            mChooseModelView.setModelChildSelect(mLocalItemModel.getModelId());
        }
        // A search hit's series is highlighted only at show type 2, where picking a series ends
        // the flow.
        if (mSearchItemModel != null && !TextUtils.isEmpty(mSearchItemModel.getModelId()) && mSettingsModel.getIsShowType() == 2 && isSearchResult && !isTouchMakeOpt) {
            mChooseModelView.setModelChildSelect(mSearchItemModel.getModelId());
        }
        // At show type 3, a remembered series triggers an automatic style fetch; a search hit
        // whose id was blanked from "0" closes the style drawer instead.
        if (mSearchItemModel != null && mSettingsModel.getIsShowType() == 3 && isSearchResult && !isTouchMakeOpt) {
            if (!TextUtils.isEmpty(mSearchItemModel.getModelId())) {
                requestStyleList(mSearchItemModel.getModelId(), "", "");
            } else {
                closeDrawer(mStyleSlidDrawer);
            }
        }
        if (mLocalItemModel != null && mSettingsModel.getIsShowType() == 3 && !isSearchResult && !isTouchMakeOpt) {
            if (!TextUtils.isEmpty(mLocalItemModel.getModelId())) {
                requestStyleList(mLocalItemModel.getModelId(), "", "");
            } else {
                closeDrawer(mStyleSlidDrawer);
            }
        }
        isTouchMakeOpt = false;
    }

    /**
     * Shows the styles, opens the style drawer and sets the style title. It then re-highlights the
     * brand group, the series and the settings' prior style, taking brand and series from the
     * search hit when one is active and otherwise from the preselected choice.
     */
    @Override
    public void getStyleInfoSucceed(ChooseStyleResult mChooseStyleResult) {
        ChooseStyleResult mStoreStyleResult = new ChooseStyleResult();
        mStoreStyleResult.setDisplacementList(mChooseStyleResult.getDisplacementList());
        mStoreStyleResult.setGearBoxList(mChooseStyleResult.getGearBoxList());
        mStoreStyleResult.setYearGroupList(mChooseStyleResult.getYearGroupList());
        mStoreStyleResult.setStatus(mChooseStyleResult.getStatus());
        mStoreStyleResult.setMsg(mChooseStyleResult.getMsg());
        mChooseStyleView.showStyleListView(mStoreStyleResult);
        openDrawer(mStyleSlidDrawer);
        mTitleTextView.setText("选择车型");
        if (mSearchItemModel != null && isSearchResult) {
            if (!TextUtils.isEmpty(mSearchItemModel.getModelId())) {
                mChooseModelView.setModelChildSelect(mSearchItemModel.getModelId());
            }
            if (mSearchItemModel.getGroupName() == null) {
                mChooseMakeView.setMakeSelectGroup(mSearchItemModel.getMakeId());
            } else {
                mChooseMakeView.setMakeSelectGroup(mSearchItemModel.getGroupName(), mSearchItemModel.getMakeId());
            }
            if (mSettingsModel.getmChooseStyle() != null && !TextUtils.isEmpty(mSettingsModel.getmChooseStyle().getId() + "")) {
                mChooseStyleView.setStyleChildSelect(String.valueOf(mSettingsModel.getmChooseStyle().getId()));
            }
        }
        if (mLocalItemModel != null && !isSearchResult) {
            if (!TextUtils.isEmpty(mLocalItemModel.getModelId())) {
                mChooseModelView.setModelChildSelect(mLocalItemModel.getModelId());
            }
            if (mLocalItemModel.getGroupName() == null) {
                mChooseMakeView.setMakeSelectGroup(mLocalItemModel.getMakeId());
            } else {
                mChooseMakeView.setMakeSelectGroup(mLocalItemModel.getGroupName(), mLocalItemModel.getMakeId());
            }
            if (mSettingsModel.getmChooseStyle() != null && !TextUtils.isEmpty(mSettingsModel.getmChooseStyle().getId() + "")) {
                mChooseStyleView.setStyleChildSelect(String.valueOf(mSettingsModel.getmChooseStyle().getId()));
            }
        }
    }

    /**
     * A failed brand load puts the brand list into its network-error view.
     */
    @Override
    public void getStyleMakeInfoFailed() {
        mChooseMakeView.setmNetErrorView();
    }

    /**
     * A failed series load only shows a toast, so the brand list and both drawers stay as they
     * were.
     */
    @Override
    public void getStyleModelInfoFailed() {
        ShowDialogTool.showCenterToast(this, getResources().getString(R.string.error_net));
    }

    /**
     * A failed style load still opens the style drawer, with its error view showing.
     */
    @Override
    public void getStyleInfoFailed() {
        mChooseStyleView.showNetErrorView();
        openDrawer(mStyleSlidDrawer);
        mTitleTextView.setText("选择车型");
    }

    //返回品牌信息Activity
    private void returnChooseMakeInfo(ChooseStyleMakeModel model) {
        JzgCarChooseStyle chooseStyleModel = new JzgCarChooseStyle();
        chooseStyleModel.setBrandId(Integer.valueOf(model.getMakeId()));
        chooseStyleModel.setBrandName(model.getMakeName());
        chooseStyleModel.setBrandGroupName(model.getGroupName());
        chooseStyleModel.setBrandLogo(model.getMakeLogo());
        Intent mIntent = new Intent();
        mIntent.putExtra("mQueryCarStyle", chooseStyleModel);
        setResult(1, mIntent);
        finish();
    }

    //返回型号信息Activity
    private void returnChooseModelInfo(ChooseStyleModeModel mStyleChooseModeItemModel) {
        JzgCarChooseStyle chooseStyleModel = new JzgCarChooseStyle();
        if (mChooseMakeModel != null) {
            chooseStyleModel.setBrandId(Integer.valueOf(mChooseMakeModel.getMakeId()));
            chooseStyleModel.setBrandName(mChooseMakeModel.getMakeName());
            chooseStyleModel.setBrandGroupName(mChooseMakeModel.getGroupName());
            chooseStyleModel.setBrandLogo(mChooseMakeModel.getMakeLogo());
        }
        if (mSearchItemModel != null && isSearchResult) {
            chooseStyleModel.setBrandId(Integer.valueOf(mSearchItemModel.getMakeId()));
            chooseStyleModel.setBrandName(mSearchItemModel.getMakeName());
            chooseStyleModel.setBrandGroupName(mSearchItemModel.getGroupName());
            chooseStyleModel.setBrandLogo(mSearchItemModel.getMakeLogo());
        }
        if (mLocalItemModel != null && !isSearchResult) {
            chooseStyleModel.setBrandId(Integer.valueOf(mLocalItemModel.getMakeId()));
            chooseStyleModel.setBrandName(mLocalItemModel.getMakeName());
            chooseStyleModel.setBrandGroupName(mLocalItemModel.getGroupName());
            chooseStyleModel.setBrandLogo(mLocalItemModel.getMakeLogo());
        }
        chooseStyleModel.setModeId(Integer.valueOf(mStyleChooseModeItemModel.getId()));
        chooseStyleModel.setModeName(mStyleChooseModeItemModel.getName());
        chooseStyleModel.setModelGroupName(mStyleChooseModeItemModel.getModelGroupName());
        buildFullName(chooseStyleModel);
        Intent mIntent = new Intent();
        mIntent.putExtra("mQueryCarStyle", chooseStyleModel);
        setResult(1, mIntent);
        finish();
    }

    /**
     * Keeps an existing full name; otherwise it prefixes the brand unless the series name already
     * contains it. For example, brand "Alpha" with series "Beta 3" gives "AlphaBeta 3", while
     * series "Alpha Beta" stays as it is.
     */
    private void buildFullName(JzgCarChooseStyle style) {
        // 已经有全称
        if (!TextUtils.isEmpty(style.getFullName())) return;

        String brandName = style.getBrandName();
        String modelName = style.getModeName();
        if (brandName != null) {
            if (!modelName.contains(brandName)) {
                modelName = brandName + modelName;
            }
            style.setFullName(modelName);
        } else {
            style.setFullName(modelName);
        }
    }

    //查询品牌车系车型Activity
    private void returnChooseStyleInfo(ChooseStyleModel mChooseStyle) {
        Calendar mCalendar = Calendar.getInstance();
        int currentYear = mCalendar.get(Calendar.YEAR);
        int monthT = mCalendar.get(Calendar.MONTH);
        // The style's next year is stored in a static application field; a non-numeric value
        // throws NumberFormatException before any result is built.
        PhoneJzgApplication.mQueryCarYear = Integer.valueOf(mChooseStyle.getNextYear());
        JzgCarChooseStyle chooseStyleModel = new JzgCarChooseStyle();
        if (mMakeId != null) {
            chooseStyleModel.setBrandId(Integer.valueOf(mMakeId));
        }
        if (mChooseMakeModel != null) {
            chooseStyleModel.setBrandId(Integer.valueOf(mChooseMakeModel.getMakeId()));
            chooseStyleModel.setBrandName(mChooseMakeModel.getMakeName());
            chooseStyleModel.setBrandGroupName(mChooseMakeModel.getGroupName());
            chooseStyleModel.setBrandLogo(mChooseMakeModel.getMakeLogo());
        }
        if (mChooseModel != null) {
            chooseStyleModel.setModeId(Integer.valueOf(mChooseModel.getId()));
            chooseStyleModel.setModeName(mChooseModel.getName());
            chooseStyleModel.setModelGroupName(mChooseModel.getModelGroupName());
        }
        if (modelId != null) {
            chooseStyleModel.setModeId(Integer.valueOf(modelId));
        }
        if (mSearchItemModel != null && isSearchResult) {
            chooseStyleModel.setBrandId(Integer.valueOf(mSearchItemModel.getMakeId()));
            chooseStyleModel.setBrandName(mSearchItemModel.getMakeName());
            chooseStyleModel.setBrandGroupName(mSearchItemModel.getGroupName());
            chooseStyleModel.setBrandLogo(mSearchItemModel.getMakeLogo());
            chooseStyleModel.setModeId(Integer.valueOf(mSearchItemModel.getModelId()));
            mSearchItemModel = null;
            isSearchResult = false;
        }
        if (mLocalItemModel != null && isSearchResult) {
            chooseStyleModel.setBrandName(mLocalItemModel.getMakeName());
            chooseStyleModel.setBrandGroupName(mLocalItemModel.getGroupName());
            chooseStyleModel.setBrandLogo(mLocalItemModel.getMakeLogo());
            mLocalItemModel = null;
        }
        chooseStyleModel.setId(Integer.valueOf(mChooseStyle.getId()));
        chooseStyleModel.setName(mChooseStyle.getName());
        chooseStyleModel.setFullName(mChooseStyle.getFullName());// 设置车型全称
        chooseStyleModel.setStyleGroupName(mChooseStyle.getStyleGroupName());
        chooseStyleModel.setYear(Integer.parseInt(mChooseStyle.getYear()));
        // The minimum date is the year before the model year in January; for model year N it is
        // "(N-1)-01".
        chooseStyleModel.setMinYEAR(Integer.parseInt(mChooseStyle.getYear()) - 1 + "-01");
        // Calendar.MONTH is zero-based, so monthT equals the previous month's one-based number.
        // With month index 5 the maximum is "Y-5", without zero padding. In January (index 0) it
        // rolls back to "(Y-1)-12". When nextYear+1 is still before the current year, the maximum
        // is "(nextYear+1)-12".
        if ((Integer.parseInt(mChooseStyle.getNextYear()) + 1) >= currentYear) {
            if (monthT == 0) {
                chooseStyleModel.setMaxYEAR(currentYear - 1 + "-12");
            } else {
                chooseStyleModel.setMaxYEAR(currentYear + "-" + monthT);
            }
        } else {
            chooseStyleModel.setMaxYEAR((Integer.parseInt(mChooseStyle.getNextYear()) + 1) + "-12");
        }
        // The result intent names ValuationSearchActivity as its component but is only passed to
        // setResult, so nothing is launched here.
        Intent mIntent = new Intent(this, ValuationSearchActivity.class);
        mIntent.putExtra("mQueryCarStyle", chooseStyleModel);
        setResult(RESULT_OK, mIntent);
        EventBus.getDefault().post(CarChooseEvent.build(chooseStyleModel, mSourceFrom));
        finish();
    }

    /**
     * Back finishes with no result set; the search button opens the search screen with the current
     * settings.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_title_return_textView:
                finish();
                break;
            case R.id.view_title_right_search_textView:
                ViewUtility.navigateChooseMakeSearchActivity(this, mSettingsModel);
                break;
        }
    }

    /**
     * sourceFrom 1 closes both drawers, 2 closes only the style drawer, and other values or a null
     * event are ignored.
     */
    @Subscribe
    public void onEvent(CloseModeAndStyleEvent event) {
        if (event != null && event.sourceFrom == 1) {
            closeDrawer(mModelSlidDrawer);
            closeDrawer(mStyleSlidDrawer);
        } else if (event != null && event.sourceFrom == 2) {
            closeDrawer(mStyleSlidDrawer);
        }
    }

    @Override
    public void onDrawerOpened() {
        if (mModelSlidDrawer.isOpened()) {
            // An open drawer's handle gets a 40 px width and full height.
            mModelDrawerHandle.setLayoutParams(new ViewGroup.LayoutParams(40, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mStyleSlidDrawer.isOpened()) {
            mStyleDrawerHandle.setLayoutParams(new ViewGroup.LayoutParams(40, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onDrawerClosed() {
        if (!mModelSlidDrawer.isOpened() && mStyleSlidDrawer.isOpened()) {
            mStyleSlidDrawer.close();
        }
        if (!mStyleSlidDrawer.isOpened()) {
            mStyleDrawerHandle.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (!mModelSlidDrawer.isOpened()) {
            mModelDrawerHandle.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mModelSlidDrawer.isOpened() && !mStyleSlidDrawer.isOpened()) {
            mTitleTextView.setText("选择车系");
        }
        if (!mModelSlidDrawer.isOpened()) {
            mTitleTextView.setText("选择品牌");
        }
    }

    /**
     * Unregistering pairs with the register call in initAfterOnCreate, so no events reach a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
