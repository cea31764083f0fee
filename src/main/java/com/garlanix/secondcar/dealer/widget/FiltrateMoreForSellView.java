/*
 * A filter panel for the sell-car list. It shows a displacement tag group and two range seek bars,
 * one for car age and one for mileage. Each selection becomes begin/end values in one shared
 * FiltrateMoreForSellInfo, and every change asks the presenter for the matching total count.
 * getParam merges those stored ranges with the city, make and model ids read from the
 * SellCarFragment, so setContext must run before any filter change or count request. Of the
 * IHomeView callbacks only onSuccess acts: it writes the count into the confirm button, which
 * hands the info object to the registered OnFiltrateCallBack.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.FiltrateMoreForSellInfo;
import com.garlanix.secondcar.dealer.callback.OnCityChangeCallBack;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.PlatformCarResoucePresenter;
import com.garlanix.secondcar.dealer.ui.activity.BuyAndSellActivity;
import com.garlanix.secondcar.dealer.ui.fragment.SellCarFragment;
import com.garlanix.secondcar.dealer.view.IHomeView;
import com.trello.rxlifecycle.LifecycleProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Description：更多筛选视图
 */
public class FiltrateMoreForSellView extends LinearLayout implements View.OnClickListener, IHomeView<Number, Integer> {
    /**
     * Receiver for the confirm button; while it is null, pressing confirm does nothing at all, not
     * even a count request.
     */
    private OnFiltrateCallBack mListener;
    /**
     * 排量列表
     */
    private static final String DISPLACEMENT_TYPE[] = {"不限", "1.0以下", "1.0-1.6", "1.7-2.0", "2.1-2.5", "2.6-3.5", "3.5以上"};
    /**
     * Their listeners turn level strings like "0.2" into stored ranges and display text.
     */
    private RangeSeekBar rangeSeekBarCarKm, rangeSeekBarCarAge;

    private RadioTagLayout gtlDisplacement;
    private Button viewCarSeleOk;
    /**
     * Supplies city, make and model ids to getParam; set only through setContext.
     */
    private SellCarFragment sellCarFragment;
    private BuyAndSellActivity mBuyAndSellActivity;
    /**
     * Shared filter state, written by getSelVaue, getSelKmVaue and disposeDisplacement, read by
     * getParam and passed out on confirm.
     */
    private FiltrateMoreForSellInfo mFiltrateMoreForSellInfo;
    /**
     * Built with this view as its IHomeView, so count results come back to onSuccess.
     */
    private PlatformCarResoucePresenter mPresenter;


    public FiltrateMoreForSellView(Context context) {
        this(context, null);
    }

    public FiltrateMoreForSellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so init runs once however the view is created.
     */
    public FiltrateMoreForSellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOnFiltrateCallBack(OnFiltrateCallBack mListener) {
        this.mListener = mListener;
    }

    private void init() {
        // Presenter and info object are created before inflation because every listener wired
        // below captures them.
        mPresenter = new PlatformCarResoucePresenter(this);
        mFiltrateMoreForSellInfo = new FiltrateMoreForSellInfo();
        LayoutInflater.from(getContext()).inflate(R.layout.layout_filtratemoreforsell_seleor, this);
        final TextView viewKmValue = (TextView) findViewById(R.id.viewKmValue);
        final TextView viewAgeValue = (TextView) findViewById(R.id.viewAgeValue);
        Button viewCarSeleClear = (Button) findViewById(R.id.viewCarSeleClear);
        viewCarSeleClear.setOnClickListener(this);

        rangeSeekBarCarKm = (RangeSeekBar) findViewById(R.id.rangeSeekBarCarKm);
        rangeSeekBarCarAge = (RangeSeekBar) findViewById(R.id.rangeSeekBarCarAge);

        gtlDisplacement = (RadioTagLayout) findViewById(R.id.gtlDisplacement);
        gtlDisplacement.setTags(DISPLACEMENT_TYPE, 0);
        viewCarSeleOk = (Button) findViewById(R.id.viewCarSeleOk);

        viewCarSeleOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.filtratePriceViewCallBack(mFiltrateMoreForSellInfo);
                    // After the info object is handed out, a fresh count is requested with the
                    // current parameters.
                    mPresenter.getTotalListForSell(0, getParam());
                }
            }
        });
        rangeSeekBarCarAge.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue) {

            }

            @Override
            public void onRangeChangedValue(String beginLevelFlag, String endLevelTag) {
                // Example: levels "0.2" and "0.6" store begin 2 and end 6 and give the text
                // "2-6年".
                String s = getSelVaue(beginLevelFlag, endLevelTag, "年");
                // getSelVaue returns an empty string when the begin level is empty; that case is
                // shown as "不限".
                viewAgeValue.setText(s.equals("") ? "不限" : s);
                mFiltrateMoreForSellInfo.setCarAge(s);
                /**执行筛选*/

                mPresenter.getTotalListForSell(0, getParam());
            }
        });

        rangeSeekBarCarKm.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {

            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue) {
            }

            @Override
            public void onRangeChangedValue(String beginLevelFlag, String endLevelTag) {
                // Example: levels "0.0" and "0.4" store begin 0 and end 3 and give "3万公里以下".
                String kmSelValue = getSelKmVaue(beginLevelFlag, endLevelTag, "万");
                viewKmValue.setText(kmSelValue.equals("") ? "不限" : kmSelValue);
                mFiltrateMoreForSellInfo.setMileage(kmSelValue);
                mPresenter.getTotalListForSell(0, getParam());
            }
        });

        gtlDisplacement.setOnSelectListener(new RadioTagLayout.OnSelectListener() {
            @Override
            public void onSelected(String text, int index) {
                /****根据排量进行筛选*/
                disposeDisplacement(text);
                mPresenter.getTotalListForSell(0, getParam());

            }
        });

    }


    /**
     * Besides keeping the fragment for getParam, this registers a city-change callback so that
     * switching city refreshes the count.
     */
    public void setContext(SellCarFragment sellCarFragment) {
        this.sellCarFragment = sellCarFragment;
        this.sellCarFragment.setOnCityChangeCallBack(new OnCityChangeCallBack() {
            @Override
            public void onCityChangeCallBack() {
                mPresenter.getTotalListForSell(0, getParam());
            }
        });
    }

    /**
     * Collects the stored ranges plus the fragment's ids into a plain map and returns whatever
     * RequestParameterBuilder.encryptParams builds from it; every count request in this view goes
     * through here.
     */
    private Map<String, String> getParam() {
        Map<String, String> params = new HashMap<>();
        if (mFiltrateMoreForSellInfo != null) {
            params.put("beginMileage", mFiltrateMoreForSellInfo.getBeginMileage());
            params.put("endMileage", mFiltrateMoreForSellInfo.getEndMileage());
            params.put("beginCarAge", mFiltrateMoreForSellInfo.getBeginCarAge() + "");
            params.put("endCarAge", mFiltrateMoreForSellInfo.getEndCarAge() + "");
            params.put("beginExhaust", mFiltrateMoreForSellInfo.getBeginExhaust());
            params.put("endExhaust", mFiltrateMoreForSellInfo.getEndExhaust());
            // These three values come from the fragment, so it must already be set by setContext.
            params.put("cityID", sellCarFragment.getCityId());
            params.put("makeID", sellCarFragment.getCarMakeId());
            params.put("modelID", sellCarFragment.getCarModeId());
        }
        return RequestParameterBuilder.encryptParams(params);
    }

    /**
     * Lets outside code request the current count without changing any filter.
     */
    public void getTotalCarNums() {
        mPresenter.getTotalListForSell(0, getParam());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showLoading(String msg, boolean cancelable) {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showError(String error) {

    }

    /**
     * Example: a carNums of 12 sets the button to "查看12条车源>".
     */
    @Override
    public void onSuccess(Number o, Integer carNums) {

        viewCarSeleOk.setText("查看" + carNums + "条车源>");

    }

    @Override
    public void onFailure(Number o, String error) {

    }

    @Override
    public void onNoLogin(String errorCode) {

    }

    @Override
    public void onUserDisable(String message) {

    }

    @Override
    public void onSingleLoginView(String message) {

    }

    @Override
    public LifecycleProvider getLifecycleProvider() {
        return null;
    }


    /**
     * Only the clear button is routed here; the confirm button has its own listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewCarSeleClear:
                gtlDisplacement.setCheckIndex(0);
                rangeSeekBarCarAge.clearRangeValue();
                rangeSeekBarCarKm.clearRangeValue();
                // The info reset comes after the widgets are cleared, so the info object is in its
                // init state when the count is requested, whatever the widget resets wrote.
                mFiltrateMoreForSellInfo.init();
                mPresenter.getTotalListForSell(0, getParam());
                break;
        }
    }

    /**
     * Clears one widget chosen by its label. Unlike the clear button, it neither resets the info
     * object nor requests a count. Unknown labels are ignored.
     */
    public void delView(String text) {
        switch (text) {
            case "排量":
                gtlDisplacement.setCheckIndex(0);
                break;
            case "车龄":
                rangeSeekBarCarAge.clearRangeValue();
                break;
            case "公里数":
                rangeSeekBarCarKm.clearRangeValue();
                break;
        }
    }

    /**
     * 筛选车龄,获取对应的值
     *
     * @param beginLevelFlag 起始值
     * @param endLevelTag    结束值
     * @param unit           单位
     */
    private String getSelVaue(String beginLevelFlag, String endLevelTag, String unit) {
        // An empty begin level returns "" without touching the info object, so the stored age
        // range keeps its previous values.
        if (TextUtils.isEmpty(beginLevelFlag))
            return "";
        String selBeginAge = "";
        String selEndAge = "";
        // Levels go from 0.0 to 1.0 in steps of 0.2 and map to 0, 2, 4, 6 and 8 years. "1.0" means
        // no limit and is stored as "999". An unmatched level leaves the text empty and the stored
        // begin value unchanged.
        switch (beginLevelFlag) {
            case "0.0":
                selBeginAge = "0";
                mFiltrateMoreForSellInfo.setBeginCarAge("0");
                break;
            case "0.2":
                selBeginAge = "2";
                mFiltrateMoreForSellInfo.setBeginCarAge("2");

                break;
            case "0.4":
                selBeginAge = "4";
                mFiltrateMoreForSellInfo.setBeginCarAge("4");

                break;
            case "0.6":
                selBeginAge = "6";
                mFiltrateMoreForSellInfo.setBeginCarAge("6");

                break;
            case "0.8":
                selBeginAge = "8";
                mFiltrateMoreForSellInfo.setBeginCarAge("8");

                break;
            case "1.0":
                selBeginAge = "不限";
                mFiltrateMoreForSellInfo.setBeginCarAge("999");

                break;
        }
        // 结束值带单位，"不限" 不带
        switch (endLevelTag) {
            case "0.0":
                selEndAge = "0" + unit;
                mFiltrateMoreForSellInfo.setEndCarAge("0");

                break;
            case "0.2":
                selEndAge = "2" + unit;
                mFiltrateMoreForSellInfo.setEndCarAge("2");

                break;
            case "0.4":
                selEndAge = "4" + unit;
                mFiltrateMoreForSellInfo.setEndCarAge("4");

                break;
            case "0.6":
                selEndAge = "6" + unit;
                mFiltrateMoreForSellInfo.setEndCarAge("6");

                break;
            case "0.8":
                selEndAge = "8" + unit;
                mFiltrateMoreForSellInfo.setEndCarAge("8");

                break;
            case "1.0":
                selEndAge = "不限";
                mFiltrateMoreForSellInfo.setEndCarAge("999");
                break;
        }
        // Text rules: begin 0 with end "不限" gives "不限"; begin 0 alone gives e.g. "4年以下"; end "不限"
        // alone gives e.g. "2年以上"; anything else gives e.g. "2-6年".
        if (selBeginAge.equals("0")) {
            if (selEndAge.equals("不限"))
                return "不限";
            else
                return selEndAge + "以下";
        } else if (selEndAge.equals("不限")) {
            return selBeginAge + "年以上";
        } else {

            return selBeginAge + "-" + selEndAge;
        }
    }

    /**
     * 筛选里程,获取对应的值
     *
     * @param beginLevelFlag 起始值
     * @param endLevelTag    结束值
     * @param unit           单位
     */
    private String getSelKmVaue(String beginLevelFlag, String endLevelTag, String unit) {
        if (TextUtils.isEmpty(beginLevelFlag))
            return "";
        String selBeginKm = "";
        String selEndKm = "";
        // Mileage levels map to 0, 1, 3, 5 and 10, with "1.0" stored as "999"; the 万 unit appears
        // only in the text.
        switch (beginLevelFlag) {
            case "0.0":
                selBeginKm = "0";
                mFiltrateMoreForSellInfo.setBeginMileage("0");
                break;
            case "0.2":
                selBeginKm = "1";
                mFiltrateMoreForSellInfo.setBeginMileage("1");
                break;
            case "0.4":
                selBeginKm = "3";
                mFiltrateMoreForSellInfo.setBeginMileage("3");
                break;
            case "0.6":
                selBeginKm = "5";
                mFiltrateMoreForSellInfo.setBeginMileage("5");
                break;
            case "0.8":
                selBeginKm = "10";
                mFiltrateMoreForSellInfo.setBeginMileage("10");

                break;
            case "1.0":
                selBeginKm = "不限";
                mFiltrateMoreForSellInfo.setBeginMileage("999");

                break;
        }
        // 结束值带单位，"不限" 不带
        switch (endLevelTag) {
            // Same mapping for the end level, with the unit attached, e.g. "0.8" becomes "10万".
            case "0.0":
                selEndKm = "0" + unit;
                mFiltrateMoreForSellInfo.setEndMileage("0");

                break;
            case "0.2":
                selEndKm = "1" + unit;
                mFiltrateMoreForSellInfo.setEndMileage("1");

                break;
            case "0.4":
                selEndKm = "3" + unit;
                mFiltrateMoreForSellInfo.setEndMileage("3");

                break;
            case "0.6":
                selEndKm = "5" + unit;
                mFiltrateMoreForSellInfo.setEndMileage("5");

                break;
            case "0.8":
                selEndKm = "10" + unit;
                mFiltrateMoreForSellInfo.setEndMileage("10");
                break;
            case "1.0":
                selEndKm = "不限";
                mFiltrateMoreForSellInfo.setEndMileage("999");

                break;
        }
        // Example: levels "0.2" and "0.8" give "1-10万公里"; begin "0.0" with end "1.0" gives "不限".
        if (selBeginKm.equals("0")) {
            if (selEndKm.equals("不限"))
                return "不限";
            else
                return selEndKm + "公里以下";
        } else if (selEndKm.equals("不限")) {
            return selBeginKm + "万公里以上";
        } else {
            return selBeginKm + "-" + selEndKm + "公里";
        }
    }

    /**
     * 根据排量处理筛选值
     *
     * @param displacement 选中的排量
     */
    private void disposeDisplacement(String displacement) {
        // The raw label is kept as well, but only the numeric bounds set below go into getParam.
        mFiltrateMoreForSellInfo.setExhaust(displacement);

        // "999" marks an open upper bound, as in the age and mileage mappings. Example: "1.0-1.6"
        // stores 1.0 to 1.6. A label not listed here leaves the previous bounds in place.
        switch (displacement) {
            case "不限":
                mFiltrateMoreForSellInfo.setBeginExhaust("0");
                mFiltrateMoreForSellInfo.setEndExhaust("999");
                break;
            case "1.0以下":
                mFiltrateMoreForSellInfo.setBeginExhaust("0");
                mFiltrateMoreForSellInfo.setEndExhaust("1.0");
                break;
            case "1.0-1.6":
                mFiltrateMoreForSellInfo.setBeginExhaust("1.0");
                mFiltrateMoreForSellInfo.setEndExhaust("1.6");

                break;
            case "1.7-2.0":
                mFiltrateMoreForSellInfo.setBeginExhaust("1.7");
                mFiltrateMoreForSellInfo.setEndExhaust("2.0");

                break;
            case "2.1-2.5":
                mFiltrateMoreForSellInfo.setBeginExhaust("2.1");
                mFiltrateMoreForSellInfo.setEndExhaust("2.5");

                break;
            case "2.6-3.5":
                mFiltrateMoreForSellInfo.setBeginExhaust("2.6");
                mFiltrateMoreForSellInfo.setEndExhaust("3.5");

                break;
            case "3.5以上":
                mFiltrateMoreForSellInfo.setBeginExhaust("3.5");
                mFiltrateMoreForSellInfo.setEndExhaust("999");

                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Asks the parent not to intercept on each intercept check, so a scrolling parent does not
        // take over drags on the seek bars.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 更多筛选点击返回
     */
    public interface OnFiltrateCallBack {
        /**
         * Called only from the confirm button, with the view's shared info object itself.
         */
        void filtratePriceViewCallBack(FiltrateMoreForSellInfo filtrateMoreForSellInfo);
    }

}
