/*
 * Provides a two-step car picker: a brand list, plus a sliding drawer holding the series list for
 * the chosen brand. On construction it sets default settings (InSale 0, isEstimate 0) and asks
 * ChooseCarMakePresenter for the brand list, which getStyleMakeInfoSucceed passes to the brand
 * view. Choosing a brand records it in mChooseCarModel and closes the drawer. It then either
 * reports null to the listener or requests that brand's series, which getStyleModelInfoSucceed
 * shows in the series view. Choosing a series completes mChooseCarModel and hands it to
 * OnSelectorCarCallBack. The drawer's open and close callbacks resize its handle.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.ChooseCarMake;
import com.garlanix.secondcar.dealer.bean.ChooseCarModel;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleMakeModel;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleMakeResult;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleModeModel;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleModeResult;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleResult;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleSettingsModel;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.ChooseCarMakePresenter;
import com.garlanix.secondcar.dealer.view.choosestyle.ChooseStyleMakeView;
import com.garlanix.secondcar.dealer.view.choosestyle.ChooseStyleModelView;
import com.garlanix.secondcar.dealer.view.choosestyle.IChooseCarMakeView;
import com.trello.rxlifecycle.LifecycleProvider;

import java.util.Map;

public class BrandView extends LinearLayout implements IChooseCarMakeView, SlidingDrawer.OnDrawerCloseListener, SlidingDrawer.OnDrawerOpenListener {


    private ChooseCarMakePresenter mPresenter;

    private ImageView mModelDrawerHandle;

    private SlidingDrawer mModelSlidDrawer;

    /**
     * 品牌选择
     */
    private ChooseStyleMakeView mChooseMakeView;
    /**
     * 车系选择
     */
    private ChooseStyleModelView mChooseModelView;

    /**
     * The most recently chosen brand. getStyleModelInfoSucceed reads its name and logo; a series
     * request is only sent from RequestModelList after this field is assigned.
     */
    private ChooseStyleMakeModel mChooseMakeModel;
    /**
     * A single instance is reused for every selection. Brand and series are set on it, and the
     * same object is handed to the listener each time.
     */
    private ChooseCarModel mChooseCarModel;

    public void setOnSelectorCarCallBack(OnSelectorCarCallBack onSelectorCarCallBack) {
        mListener = onSelectorCarCallBack;
    }

    private OnSelectorCarCallBack mListener;
    private ChooseStyleSettingsModel mSettingsModel;

    /**
     * Receives null when a brand choice asks to clear the series; otherwise it receives the shared
     * mChooseCarModel with brand and series set.
     */
    public interface OnSelectorCarCallBack {
        void brandViewSelectorCarCallBack(ChooseCarModel carModel);
    }

    public BrandView(Context context) {
        this(context, null);
    }

    public BrandView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The settings are created before getMakeInfoParams is called, because that method reads
     * InSale and isEstimate from them.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_brandview, this);
        mChooseCarModel = new ChooseCarModel();
        if (mSettingsModel == null) {
            mSettingsModel = new ChooseStyleSettingsModel();
            mSettingsModel.setInSale(0);
            mSettingsModel.setIsEstimate(0);
        }
        mPresenter = new ChooseCarMakePresenter(this);
        mPresenter.getChooseCarMakeList(getMakeInfoParams());

        mChooseMakeView = (ChooseStyleMakeView) findViewById(R.id.choose_carInfo_make_View);
        mChooseMakeView.setRequestModelCallBack(mRequestModelListCallBack);
        mChooseModelView = (ChooseStyleModelView) findViewById(R.id.choose_carInfo_model_View);
        mChooseModelView.setRequestStyleListCallBack(mRequestStyleListCallBack);
        mChooseModelView.setTransprentViewHide();
        mChooseModelView.setAllModelViewCanClick(mSettingsModel.isAddAllMake());
        mChooseModelView.setAllModelViewCanClick(true);
        //右边的抽屉
        mModelDrawerHandle = (ImageView) findViewById(R.id.choose_carInfo_model_handle);
        mModelSlidDrawer = (SlidingDrawer) findViewById(R.id.choose_carInfo_model_drawer);
        mModelSlidDrawer.setOnDrawerCloseListener(this);
        mModelSlidDrawer.setOnDrawerOpenListener(this);
    }

    /**
     * closeModeDrawer and closeMakeDrawer both close the series drawer; closeMakeDrawer also
     * clears the brand list's selection.
     */
    public void closeModeDrawer() {
        closeDrawer(mModelSlidDrawer);
    }

    public void closeMakeDrawer() {
        closeDrawer(mModelSlidDrawer);
        mChooseMakeView.canelListItemSelect();
    }

    /**
     * 品牌选择之后查询车系的回调监听
     */

    private ChooseStyleMakeView.RequestModelListCallBack mRequestModelListCallBack
            = new ChooseStyleMakeView.RequestModelListCallBack() {

        @Override
        public void toReloadMakeList() {
        }

        // The brand is always recorded and the drawer closed first. isCleanModel then decides
        // between reporting null and fetching the brand's series.
        @Override
        public void RequestModelList(ChooseStyleMakeModel makeModel, boolean isCleanModel) {
            mChooseMakeModel = makeModel;
            mChooseCarModel.setMake(makeModel);
            closeDrawer(mModelSlidDrawer);
            if (isCleanModel) {
                returnChooseModelInfo(null);
            } else {
                requestModeList(makeModel.getMakeId());
                // Marks the chosen brand in the brand list by its makeId.
                mChooseMakeView.setMakeSelectGroup(makeModel.getMakeId());
            }

        }
    };

    //通过接口回调来实现返回
    private void returnChooseModelInfo(ChooseCarModel carModel) {
        if (mListener != null) {
            mListener.brandViewSelectorCarCallBack(carModel);
        }
    }

    /*
    * 车系选择的回调监听
	*/
    private ChooseStyleModelView.RequestStyleListCallBack mRequestStyleListCallBack
            = new ChooseStyleModelView.RequestStyleListCallBack() {

        @Override
        public void toShowRightDrawer() {
            openDrawer(mModelSlidDrawer);
        }

        // The series is added to the shared model that already holds the brand, and the pair is
        // passed on.
        @Override
        public void toRequestStyleList(ChooseStyleModeModel modelModel) {
            // 将选中的车系传送出去
            mChooseCarModel.setMode(modelModel);
            returnChooseModelInfo(mChooseCarModel);
        }
    };

    /**
     * Opening is animated. closeDrawer closes at once and also accepts a null drawer.
     */
    private void openDrawer(SlidingDrawer drawer) {
        if (!drawer.isOpened()) {
            drawer.animateOpen();
        }
    }

    private void closeDrawer(SlidingDrawer drawer) {
        if (drawer != null && drawer.isOpened()) {
            drawer.close();
        }
    }

    // 请求车系
    private void requestModeList(String makeId) {
        mPresenter.getStyleModelInfo(getModelInfoParams(makeId));
    }


    /**
     * Every value is sent as a string. op GetModel selects the series query for one makeId, using
     * the same InSale and isEstimate as the brand query.
     */
    private Map<String, String> getModelInfoParams(String makeId) {
        return RequestParameterBuilder
                .builder()
                .putParameter("op", "GetModel")
                .putParameter("makeId", "" + makeId)
                .putParameter("InSale", "" + mSettingsModel.getInSale())
                .putParameter("isEstimate", "" + mSettingsModel.getIsEstimate())
                .build();
    }

    /**
     * Same settings as the series query, but with op GetMake and no makeId, so it fetches the full
     * brand list.
     */
    public Map<String, String> getMakeInfoParams() {
        return RequestParameterBuilder
                .builder()
                .putParameter("op", "GetMake")
                .putParameter("InSale", "" + mSettingsModel.getInSale())
                .putParameter("isEstimate", "" + mSettingsModel.getIsEstimate())
                .build();
    }

    /**
     * Copies the hot brands and the grouped brands into the result type that the brand view
     * displays.
     */
    @Override
    public void getStyleMakeInfoSucceed(ChooseCarMake result) {
        ChooseStyleMakeResult makeModel = new ChooseStyleMakeResult();
        makeModel.setHotMakeList(result.getHotMakeList());
        makeModel.setMakeGroupList(result.getMakeGroupList());
        mChooseMakeView.showMakeList(true, makeModel);
    }

    @Override
    public void getStyleMakeInfoFailed() {
    }

    @Override
    public void getStyleInfoSucceed(ChooseStyleResult result) {
    }

    @Override
    public void getStyleInfoFailed() {
    }

    /**
     * Copies the manufacturer list and status into a new result, then shows it under the name and
     * logo of mChooseMakeModel.
     */
    @Override
    public void getStyleModelInfoSucceed(ChooseStyleModeResult result) {
        ChooseStyleModeResult result1 = new ChooseStyleModeResult();
        result1.setManufacturerList(result.getManufacturerList());
        result1.setStatus(result.getStatus());
        mChooseModelView.showModelList(mChooseMakeModel.getMakeName(),
                mChooseMakeModel.getMakeLogo(), result1);
    }

    @Override
    public void getStyleModelInfoFailed() {

    }

    @Override
    public LifecycleProvider getLifecycleProvider() {
        return null;
    }

    /**
     * Shrinks the handle to zero width while the drawer is closed.
     */
    @Override
    public void onDrawerClosed() {
        if (!mModelSlidDrawer.isOpened()) {
            // The handle is shrunk to zero width while the drawer is closed.
            mModelDrawerHandle.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onDrawerOpened() {
        if (mModelSlidDrawer.isOpened()) {
            // Sets the handle to 40 pixels wide while the drawer is open.
            mModelDrawerHandle.setLayoutParams(new ViewGroup.LayoutParams(40, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String tips) {

    }

    @Override
    public void showLoading(String message, boolean show) {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onNoLogin(String tips) {

    }

    @Override
    public void onSingleLoginView(String tips) {

    }

    @Override
    public void onUserDisable(String tips) {

    }

}
