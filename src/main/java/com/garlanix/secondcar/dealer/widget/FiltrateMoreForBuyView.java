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
import com.garlanix.secondcar.dealer.bean.FiltrateMoreForBuyInfo;
import com.garlanix.secondcar.dealer.callback.OnCityChangeCallBack;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.PlatformCarResoucePresenter;
import com.garlanix.secondcar.dealer.ui.fragment.BuyCarFragment;
import com.garlanix.secondcar.dealer.view.IHomeView;
import com.trello.rxlifecycle.LifecycleProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 车源采买筛选条件-更多条件
 */
public class FiltrateMoreForBuyView extends LinearLayout implements View.OnClickListener, IHomeView<Number, Integer> {

    /**
     * Index 0 is the "不限" entry, which the tag group selects at start and after a reset, and which
     * the select listener stores as an empty standard.
     */
    private static final String NORMAL_TYPE[] = {"不限", "国一", "国二", "国三", "国四", "国五", "欧一", "欧二", "欧三", "欧四", "欧五"};
    /**
     * Both sliders report their positions as strings, which getSelPriceVaue and getSelVaue turn
     * into filter values.
     */
    private RangeSeekBar rangeSeekBarPrice;   //价格选择
    private RangeSeekBar rangeSeekBarCarAge;   //车龄选择

    private RadioTagLayout gtlNormal;   //标准
    /**
     * Supplies the city, make and model for every count request, so it must be set before getParam
     * runs.
     */
    private BuyCarFragment buyCarFragment;
    private Button viewCarSeleOk;
    private PlatformCarResoucePresenter mPresenter;
    private OnFiltrateCallBack mListener;

    /**
     * The one shared filter state: the slider and tag listeners write into it, getParam reads it,
     * and the OK button hands this same instance to the listener.
     */
    private FiltrateMoreForBuyInfo mFiltrateMoreForBuyInfo;

    /**
     * Must be called before any filter changes, because each listener ends in getParam, which
     * reads buyCarFragment. It also registers a city-change hook, so the count is refreshed for
     * the new city with the current filters.
     */
    public void setContext(BuyCarFragment carFragment) {
        this.buyCarFragment = carFragment;
        carFragment.setOnCityChangeCallBack(new OnCityChangeCallBack() {
            @Override
            public void onCityChangeCallBack() {
                mPresenter.getTotalListForBuy(0, getParam());
            }
        });
    }


    public void setOnFiltrateCallBack(OnFiltrateCallBack listener) {
        this.mListener = listener;
    }

    public FiltrateMoreForBuyView(Context context) {
        this(context, null);
    }

    public FiltrateMoreForBuyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FiltrateMoreForBuyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The presenter reports back through this view's IHomeView methods; onSuccess puts the
        // returned count on the OK button.
        mPresenter = new PlatformCarResoucePresenter(this);
        mFiltrateMoreForBuyInfo = new FiltrateMoreForBuyInfo();
        // Inflating into this view must come first, because every findViewById lookup below
        // searches the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_filtratemore_seleor, this);
        final TextView viewPriceValue = (TextView) this.findViewById(R.id.viewPriceValue);
        final TextView viewAgeValue = (TextView) this.findViewById(R.id.viewAgeValue);
        Button viewCarSeleClear = (Button) this.findViewById(R.id.viewCarSeleClear);
        viewCarSeleClear.setOnClickListener(this);
        rangeSeekBarPrice = (RangeSeekBar) this.findViewById(R.id.rangeSeekBarPrice);
        rangeSeekBarCarAge = (RangeSeekBar) this.findViewById(R.id.rangeSeekBarCarAge);
        gtlNormal = (RadioTagLayout) this.findViewById(R.id.gtlNormal);
        // Starts with index 0, the "不限" entry, selected.
        gtlNormal.setTags(NORMAL_TYPE, 0);
        viewCarSeleOk = (Button) this.findViewById(R.id.viewCarSeleOk);
        viewCarSeleOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional, so tapping OK before one is set does nothing.
                if (null != mListener) {
                    mListener.filtratePriceViewCallBack(mFiltrateMoreForBuyInfo);
                }
            }
        });
        rangeSeekBarCarAge.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {


            // Only the string callback is used; raw float positions are ignored for both sliders.
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue) {

            }

            @Override
            public void onRangeChangedValue(String leftVaue, String rightVaue) {
                // getSelVaue updates the begin and end ages before carAge is set, so getParam
                // below already sees the new range.
                String carAgeStr = getSelVaue(leftVaue, rightVaue, "年");
                mFiltrateMoreForBuyInfo.setCarAge(carAgeStr);
                // An empty string comes back only when the left value is empty; the label then
                // shows "不限".
                viewAgeValue.setText(carAgeStr.equals("") ? "不限" : carAgeStr);
                mPresenter.getTotalListForBuy(0, getParam());
            }
        });
        rangeSeekBarPrice.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {


            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue) {

            }

            @Override
            public void onRangeChangedValue(String leftVaue, String rightVaue) {
                // Same flow as the age slider, except the price mapping writes the begin and end
                // prices.
                String pricestr = getSelPriceVaue(leftVaue, rightVaue, "万");
                viewPriceValue.setText(pricestr.equals("") ? "不限" : pricestr);
                mFiltrateMoreForBuyInfo.setPrice(pricestr);
                mPresenter.getTotalListForBuy(0, getParam());
            }
        });

        gtlNormal.setOnSelectListener(new RadioTagLayout.OnSelectListener() {
            @Override
            public void onSelected(String label, int selectIndex) {
                // The "不限" label is stored as an empty string, so the request sends an empty
                // environmentStandard rather than the label text.
                if (label.equals("不限")) {
                    mFiltrateMoreForBuyInfo.setEnvironmentalNormal("");
                } else {
                    mFiltrateMoreForBuyInfo.setEnvironmentalNormal(label);
                }
                mPresenter.getTotalListForBuy(0, getParam());
            }

        });
    }

    /**
     * Lets outside code ask for a count with the current filters, for example on first display.
     */
    public void getTotalCarNums() {
        mPresenter.getTotalListForBuy(0, getParam());
    }

    /**
     * Collects the current filters and the fragment's city, make and model, then returns the
     * encrypted map from RequestParameterBuilder. Numeric values are turned into strings by
     * appending "".
     */
    private Map<String, String> getParam() {
        Map<String, String> params = new HashMap<>();
        if (mFiltrateMoreForBuyInfo != null) {
            params.put("environmentStandard", mFiltrateMoreForBuyInfo.getEnvironmentalNormal());
            params.put("beginCarAge", mFiltrateMoreForBuyInfo.getBeginCarAge() + "");
            params.put("endCarAge", mFiltrateMoreForBuyInfo.getEndCarAge() + "");

            params.put("beginSellPrice", mFiltrateMoreForBuyInfo.getBeginExPrice() + "");
            params.put("endSellPrice", mFiltrateMoreForBuyInfo.getEndExPrice() + "");

            params.put("cityId", buyCarFragment.getCityId());
            params.put("makeID", buyCarFragment.getCarMakeId());
            params.put("modelID", buyCarFragment.getCarModeId());
        }
        return RequestParameterBuilder.encryptParams(params);
    }

    /**
     * Resets the one widget whose section title matches, and ignores unknown names. It does not
     * change mFiltrateMoreForBuyInfo or request a count itself.
     */
    public void delView(String name) {
        switch (name) {
            case "环保标准":
                gtlNormal.setCheckIndex(0);
                break;
            case "价格":
                rangeSeekBarPrice.clearRangeValue();
                break;
            case "车龄":
                rangeSeekBarCarAge.clearRangeValue();
                break;
        }
    }

    public interface OnFiltrateCallBack {
        void filtratePriceViewCallBack(FiltrateMoreForBuyInfo priceInfo);
    }

    @Override
    public void onClick(View v) {
        // Only the clear button is routed here; OK has its own listener.
        switch (v.getId()) {
            case R.id.viewCarSeleClear:
                gtlNormal.setCheckIndex(0);
                rangeSeekBarCarAge.clearRangeValue();
                rangeSeekBarPrice.clearRangeValue();
                // Widgets are reset first, then the stored filter values, so the count request
                // that follows uses the cleared state.
                mFiltrateMoreForBuyInfo.init();

                mPresenter.getTotalListForBuy(0, getParam());
                break;
        }
    }

    /**
     * Converts two slider positions into an age label and, as a side effect, writes the begin and
     * end ages into mFiltrateMoreForBuyInfo. Positions "0.0" to "0.8" in steps of 0.2 map to 0, 2,
     * 4, 6 and 8, and "1.0" stores "999". For example, left "0.2" and right "0.6" give "2-6年",
     * left "0.0" and right "0.4" give "4年以下", and left "0.4" and right "1.0" give "4年以上".
     */
    private String getSelVaue(String left, String right, String danwei) {
        if (TextUtils.isEmpty(left)) {
            return "";
        }
        String leftStr = "";
        String rightStr = "";
        // A position that is not listed leaves leftStr empty and the stored begin age unchanged.
        switch (left) {
            case "0.0":
                leftStr = "0";
                mFiltrateMoreForBuyInfo.setBeginCarAge(leftStr);
                break;
            case "0.2":
                leftStr = "2";
                mFiltrateMoreForBuyInfo.setBeginCarAge(leftStr);
                break;
            case "0.4":
                leftStr = "4";
                mFiltrateMoreForBuyInfo.setBeginCarAge(leftStr);
                break;
            case "0.6":
                leftStr = "6";
                mFiltrateMoreForBuyInfo.setBeginCarAge(leftStr);
                break;
            case "0.8":

                leftStr = "8";
                mFiltrateMoreForBuyInfo.setBeginCarAge(leftStr);
                break;
            case "1.0":
                leftStr = "不限";
                mFiltrateMoreForBuyInfo.setBeginCarAge("999");
                break;
        }
        // right must not be null, since a switch on a null String throws; it is not checked like
        // left.
        switch (right) {
            case "0.0":
                rightStr = "0" + danwei;
                mFiltrateMoreForBuyInfo.setEndCarAge("0");
                break;
            case "0.2":
                rightStr = "2" + danwei;
                mFiltrateMoreForBuyInfo.setEndCarAge("2");
                break;
            case "0.4":
                rightStr = "4" + danwei;
                mFiltrateMoreForBuyInfo.setEndCarAge("4");
                break;
            case "0.6":
                rightStr = "6" + danwei;
                mFiltrateMoreForBuyInfo.setEndCarAge("6");
                break;
            case "0.8":
                rightStr = "8" + danwei;
                mFiltrateMoreForBuyInfo.setEndCarAge("8");
                break;
            case "1.0":
                rightStr = "不限";
                mFiltrateMoreForBuyInfo.setEndCarAge("999");
                break;
        }

        // A left of "0" means no lower bound, so the label is "N以下", or "不限" when the right is
        // also open. The danwei unit is added only to the right value, and the "年以上" suffix is
        // written out in full.
        if (leftStr.equals("0")) {
            if (rightStr.equals("不限")) {
                return "不限";
            }
            return rightStr + "以下";
        } else {
            if (rightStr.equals("不限")) {
                return leftStr + "年以上";
            }
        }
        return leftStr + "-" + rightStr;
    }

    /**
     * Same structure as getSelVaue, but each step is worth 10 and the values are written as begin
     * and end prices. For example, left "0.2" and right "0.8" give "10-40万", left "0.0" and right
     * "0.6" give "30万以下", and left "0.6" and right "1.0" give "30万以上". Position "1.0" stores
     * "999".
     */
    private String getSelPriceVaue(String left, String right, String danwei) {
        if (TextUtils.isEmpty(left)) {
            return "";
        }
        String leftStr = "";
        String rightStr = "";
        switch (left) {
            case "0.0":
                leftStr = "0";
                mFiltrateMoreForBuyInfo.setBeginExPrice(leftStr);
                break;
            case "0.2":
                leftStr = "10";
                mFiltrateMoreForBuyInfo.setBeginExPrice(leftStr);
                break;
            case "0.4":
                leftStr = "20";
                mFiltrateMoreForBuyInfo.setBeginExPrice(leftStr);
                break;
            case "0.6":
                leftStr = "30";
                mFiltrateMoreForBuyInfo.setBeginExPrice(leftStr);
                break;
            case "0.8":
                leftStr = "40";
                mFiltrateMoreForBuyInfo.setBeginExPrice(leftStr);
                break;
            case "1.0":
                leftStr = "不限";
                mFiltrateMoreForBuyInfo.setBeginExPrice("999");
                break;
        }
        switch (right) {
            case "0.0":
                rightStr = "0" + danwei;
                mFiltrateMoreForBuyInfo.setEndExPrice("0");
                break;
            case "0.2":
                rightStr = "10" + danwei;
                mFiltrateMoreForBuyInfo.setEndExPrice("10");
                break;
            case "0.4":
                rightStr = "20" + danwei;
                mFiltrateMoreForBuyInfo.setEndExPrice("20");
                break;
            case "0.6":
                rightStr = "30" + danwei;
                mFiltrateMoreForBuyInfo.setEndExPrice("30");
                break;
            case "0.8":
                rightStr = "40" + danwei;
                mFiltrateMoreForBuyInfo.setEndExPrice("40");
                break;
            case "1.0":
                rightStr = "不限";
                mFiltrateMoreForBuyInfo.setEndExPrice("999");
                break;
        }

        // The open-ended suffix here is the literal "万以上"; danwei affects only the right-hand
        // value.
        if (leftStr.equals("0")) {
            if (rightStr.equals("不限")) {
                return "不限";
            }
            return rightStr + "以下";
        } else {
            if (rightStr.equals("不限")) {
                return leftStr + "万以上";
            }
        }
        return leftStr + "-" + rightStr;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Runs on every intercept pass and stops the parent from taking touch sequences that start
        // in this view, so slider drags are not taken over by a scrolling container. Normal
        // intercept handling still decides the return value.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onSuccess(Number requestType, Integer carNums) {
        // requestType is ignored, and the button text always shows the latest count received.
        viewCarSeleOk.setText("查看" + carNums + "条车源" + " >");
    }

    /**
     * Failures, login states and loading calls change nothing here, so the button keeps its
     * previous count.
     */
    @Override
    public void onFailure(Number type, String error) {

    }

    @Override
    public void onNoLogin(String message) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onUserDisable(String msg) {

    }

    @Override
    public void onSingleLoginView(String message) {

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
    public LifecycleProvider getLifecycleProvider() {
        return null;
    }
}
