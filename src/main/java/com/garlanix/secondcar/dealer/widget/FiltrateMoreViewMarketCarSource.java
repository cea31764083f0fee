/*
 * Builds a "more filters" panel for the market car-source list, with two range sliders (car age
 * and mileage) and two single-choice tag rows (model class and displacement). Each change writes
 * into the one shared FiltrateMoreInfo and asks MarketCarSourcePresenter for a total built by
 * getParam. The presenter reports back through onSuccess, which puts the count on the confirm
 * button. Tapping confirm hands the filter info to OnFiltrateCallBack, and tapping clear resets
 * the widgets and the info before counting again. Market, city, price, make and model keys join
 * the request only after setObtainFilterDataListener has been called.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.FiltrateMoreInfo;
import com.garlanix.secondcar.dealer.callback.ObtainMarketFilterDataListener;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.MarketCarSourcePresenter;
import com.garlanix.secondcar.dealer.view.IHomeView;
import com.trello.rxlifecycle.LifecycleProvider;

import java.util.HashMap;
import java.util.Map;

public class FiltrateMoreViewMarketCarSource extends LinearLayout implements View.OnClickListener, IHomeView<Number,Integer>{

    private Button viewCarSeleOk;
    private RangeSeekBar rangeSeekBarCarAge,rangeSeekBarCarKm;
    private RadioTagLayout gtlCarModel,gtlDisplacement;
    /**
     * Holds the single filter state for this panel. The slider, tag and clear handlers write it,
     * getParam reads it, and the confirm button hands this same instance to the callback.
     */
    private FiltrateMoreInfo mFiltrateMoreInfo;
    private OnFiltrateCallBack mListener;
    /**
     * Built with this view as its IHomeView, so count results come back through onSuccess below.
     */
    private MarketCarSourcePresenter marketCarSourcePresenter;
    /**车型*/
    private final static String[] CARMODEL_TYPE = {"不限", "紧凑型", "中型", "大型", "SUV", "MPV"};
    /**排量*/
    private final static String[] DISPLACEMENT_TYPE = {"不限", "1.0以下", "1.0-1.6", "1.7-2.0", "2.1-2.5", "2.6-3.5", "3.5以上"};

    public FiltrateMoreViewMarketCarSource(Context context) {
        this(context, null);
    }

    public FiltrateMoreViewMarketCarSource(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor chains to this one, so init runs exactly once per instance whichever
     * constructor is used to inflate the view.
     */
    public FiltrateMoreViewMarketCarSource(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOnFiltrateCallBack(OnFiltrateCallBack listener) {
        this.mListener = listener;
    }

    /**
     * The layout is inflated into this view first, because every findViewById call below searches
     * the inflated children.
     */
    private void init() {
        marketCarSourcePresenter=new MarketCarSourcePresenter(FiltrateMoreViewMarketCarSource.this);
        mFiltrateMoreInfo=new FiltrateMoreInfo();
        LayoutInflater.from(getContext()).inflate(R.layout.layout_auth_car_resource_selector, this);
        TextView viewKmValue=(TextView)findViewById(R.id.viewKmValue);
        TextView viewAgeValue=(TextView)findViewById(R.id.viewAgeValue);
        Button viewCarSeleClear=(Button)findViewById(R.id.viewCarSeleClear);
        viewCarSeleClear.setOnClickListener(this);
        rangeSeekBarCarKm=(RangeSeekBar)findViewById(R.id.rangeSeekBarCarKm);
        rangeSeekBarCarAge=(RangeSeekBar)findViewById(R.id.rangeSeekBarCarAge);
        gtlCarModel=(RadioTagLayout)findViewById(R.id.gtlCarModel);
        // Both tag arrays start with "不限", so index 0 is the no-filter choice; the clear and
        // delView code relies on this by resetting to index 0.
        gtlCarModel.setTags(FiltrateMoreViewMarketCarSource.CARMODEL_TYPE,0);
        gtlDisplacement=(RadioTagLayout)findViewById(R.id.gtlDisplacement);
        gtlDisplacement.setTags(FiltrateMoreViewMarketCarSource.DISPLACEMENT_TYPE,0);
        viewCarSeleOk =(Button)findViewById(R.id.viewCarSeleOk);
        viewCarSeleOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without one, tapping confirm does nothing. It receives
                // the live mFiltrateMoreInfo, not a snapshot.
                if(mListener!=null){
                    mListener.filtratePriceViewCallBack(mFiltrateMoreInfo);
                }
            }
        });

        //车龄
        rangeSeekBarCarAge.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue) {

            }

            @Override
            public void onRangeChangedValue(String minValue, String maxValue) {
                // The slider reports its positions as strings. getSelVaue stores the numeric
                // bounds on mFiltrateMoreInfo as a side effect and returns only the display label.
                String selVaue=getSelVaue(minValue,maxValue,"年");
                mFiltrateMoreInfo.setCarAge(selVaue);
                viewAgeValue.setText(selVaue);
                // Every filter change ends in this recount, so the confirm button label follows
                // the current selection.
                marketCarSourcePresenter.getAuthCarSourceTotalList(0,getParam());
            }
        });

        //行驶里程
        rangeSeekBarCarKm.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue) {

            }

            @Override
            public void onRangeChangedValue(String minValue, String maxValue) {
                String selValue=getSelKmVaue(minValue,maxValue,"万");
                mFiltrateMoreInfo.setMileage(selValue);
                viewKmValue.setText(selValue);
                marketCarSourcePresenter.getAuthCarSourceTotalList(0,getParam());
            }
        });


        //车型
        gtlCarModel.setOnSelectListener(new RadioTagLayout.OnSelectListener() {
            @Override
            public void onSelected(String value, int index) {
                // The selected tag text, including "不限", is stored as the model level exactly as
                // shown.
                mFiltrateMoreInfo.setSearchModelLevel(value);
                marketCarSourcePresenter.getAuthCarSourceTotalList(0,getParam());
            }
        });

        //排量
        gtlDisplacement.setOnSelectListener(new RadioTagLayout.OnSelectListener() {
            @Override
            public void onSelected(String value, int index) {
                disposeDisplacement(value);
                marketCarSourcePresenter.getAuthCarSourceTotalList(0,getParam());
            }
        });
    }

    /**
     * Lets the host request a count for the current state, for example when the panel first opens,
     * without any widget changing.
     */
    public void getTotalCarNums(){
        marketCarSourcePresenter.getAuthCarSourceTotalList(0,getParam());
    }

    /**
     * Builds the count request from the shared filter info. Mileage and displacement bounds are
     * put in as stored. The five optional fields become "" when null, and the map is passed
     * through RequestParameterBuilder.encryptParams before it is returned.
     */
    private Map<String, String> getParam() {
        Map<String, String> params = new HashMap<>();
        if(mFiltrateMoreInfo!=null){
            params.put("beginMileage",mFiltrateMoreInfo.getBeginMileage());
            params.put("endMileage",mFiltrateMoreInfo.getEndMileage());
            params.put("beginCarAge",""+mFiltrateMoreInfo.getBeginCarAge());
            params.put("endCarAge",""+mFiltrateMoreInfo.getEndCarAge());
            params.put("beginExhaust",mFiltrateMoreInfo.getBeginExhaust());
            params.put("endExhaust",mFiltrateMoreInfo.getEndExhaust());
            params.put("bsqValue",mFiltrateMoreInfo.getBsqValue()!=null?mFiltrateMoreInfo.getBsqValue():"");
            params.put("country",mFiltrateMoreInfo.getCountry()!=null?mFiltrateMoreInfo.getCountry():"");
            params.put("seatCount",mFiltrateMoreInfo.getSeatCount()!=null?mFiltrateMoreInfo.getSeatCount():"");
            params.put("csUserType",mFiltrateMoreInfo.getCsUserType()!=null?mFiltrateMoreInfo.getCsUserType():"");
            params.put("searchModelLevel",mFiltrateMoreInfo.getSearchModelLevel()!=null?mFiltrateMoreInfo.getSearchModelLevel():"");

            // Market, city, price, make and model come from outside this panel; with no listener
            // set, those keys are left out entirely.
            if(obtainFilterDataListener!=null){
                params.put("marketId",String.valueOf(obtainFilterDataListener.getMarketId()));
                params.put("cityID",obtainFilterDataListener.getCityId());
                params.put("beginSellPrice", obtainFilterDataListener.getBeginSellPrice());
                params.put("endSellPrice",obtainFilterDataListener.getEndSellPrice());

                params.put("makeID",obtainFilterDataListener.getCarMakeId());
                params.put("modelID",obtainFilterDataListener.getCarModeId());

            }

        }

        return RequestParameterBuilder.encryptParams(params);
    }

    /**
     * Supplies the filters chosen outside this panel. It may stay null, which getParam allows for.
     */
    private ObtainMarketFilterDataListener obtainFilterDataListener;
    public void setObtainFilterDataListener(ObtainMarketFilterDataListener obtainFilterDataListener){
        this.obtainFilterDataListener=obtainFilterDataListener;
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.viewCarSeleClear://清除

                // The widgets are reset before mFiltrateMoreInfo.init(), and the recount runs
                // last, so the request is built from the re-initialised info.
                gtlCarModel.setCheckIndex(0);
                gtlDisplacement.setCheckIndex(0);
                rangeSeekBarCarAge.clearRangeValue();
                rangeSeekBarCarKm.clearRangeValue();
                mFiltrateMoreInfo.init();
                marketCarSourcePresenter.getAuthCarSourceTotalList(0,getParam());
            break;
        }

    }

    /**
     * Resets only the widget named by a removed filter tab. Unlike the clear button, it does not
     * itself touch mFiltrateMoreInfo or request a new count. An unknown name matches no case and
     * changes nothing.
     */
    public void delView(String tabMoreViewName){
        switch (tabMoreViewName){
            case "车型":
                gtlCarModel.setCheckIndex(0);
                break;
            case "车龄":
                rangeSeekBarCarAge.clearRangeValue();
                break;
            case "公里数":
                rangeSeekBarCarKm.clearRangeValue();
                break;
            case "排量":
                gtlDisplacement.setCheckIndex(0);
                break;
        }

    }


    /**
     * 处理车龄选择
     */
    private String getSelVaue(String beginValue, String endValue,String unit){
        // An empty start value returns "不限" without writing any bound, so the age values stored
        // earlier on mFiltrateMoreInfo are kept.
        if(TextUtils.isEmpty(beginValue)){
            return "不限";
        }

        String beginValueName="";
        String endValueName="";
        // Slider positions are fractions in steps of 0.2. Each one maps to a stored age and a
        // label, and "1.0" maps to 999 with the "不限" label. A value outside these six cases leaves
        // both unchanged.
        switch (beginValue){
            case "0.0":
                mFiltrateMoreInfo.setBeginCarAge("0");
                beginValueName="0";
                break;
            case "0.2":
                mFiltrateMoreInfo.setBeginCarAge("2");
                beginValueName="2";
                break;
            case "0.4":
                mFiltrateMoreInfo.setBeginCarAge("4");
                beginValueName="4";
                break;
            case "0.6":
                mFiltrateMoreInfo.setBeginCarAge("6");
                beginValueName="6";
                break;
            case "0.8":
                mFiltrateMoreInfo.setBeginCarAge("8");
                beginValueName="8";
                break;
            case "1.0":
                mFiltrateMoreInfo.setBeginCarAge("999");
                beginValueName="不限";
                break;
        }
        switch (endValue){
            case "0.0":
                mFiltrateMoreInfo.setEndCarAge("0");
                endValueName="0"+unit;
                break;
            case "0.2":
                mFiltrateMoreInfo.setEndCarAge("2");
                endValueName="2"+unit;
                break;
            case "0.4":
                mFiltrateMoreInfo.setEndCarAge("4");
                endValueName="4"+unit;
                break;
            case "0.6":
                mFiltrateMoreInfo.setEndCarAge("6");
                endValueName="6"+unit;
                break;
            case "0.8":
                mFiltrateMoreInfo.setEndCarAge("8");
                endValueName="8"+unit;
                break;
            case "1.0":
                mFiltrateMoreInfo.setEndCarAge("999");
                endValueName="不限";
                break;
        }


        // Worked example: a start of "0.2" and an end of "0.6" store 2 and 6 and return "2-6年". A
        // start of "0.0" with an end of "0.4" returns "4年以下".
        if(beginValueName.equals("0")){
            if(endValueName.equals("不限")){
                return "不限";
            }else {
                return endValueName+"以下";
            }
        }else {
            if(endValueName.equals("不限")){
                return beginValueName+"年以上";
            }else {
                return beginValueName+"-"+endValueName;
            }
        }
    }


    /**
     * 处理行驶里程选择
     */
    private String getSelKmVaue(String beginValue, String endValue,String unit){
        // Works like getSelVaue, but the positions map to 0, 1, 3, 5, 10 and 999 instead of even
        // years. An empty start again returns "不限" and keeps the stored bounds.
        if(TextUtils.isEmpty(beginValue)){
            return "不限";
        }
        String beginValueName="";
        String endValueName="";
        switch (beginValue){
            case "0.0":
                mFiltrateMoreInfo.setBeginMileage("0");
                beginValueName="0";
                break;
            case "0.2":
                mFiltrateMoreInfo.setBeginMileage("1");
                beginValueName="1";
                break;
            case "0.4":
                mFiltrateMoreInfo.setBeginMileage("3");
                beginValueName="3";
                break;
            case "0.6":
                mFiltrateMoreInfo.setBeginMileage("5");
                beginValueName="5";
                break;
            case "0.8":
                mFiltrateMoreInfo.setBeginMileage("10");
                beginValueName="10";
                break;
            case "1.0":
                mFiltrateMoreInfo.setBeginMileage("999");
                beginValueName="不限";
                break;
        }

        switch (endValue){
            case "0.0":
                mFiltrateMoreInfo.setEndMileage("0");
                endValueName="0"+unit;
                break;
            case "0.2":
                mFiltrateMoreInfo.setEndMileage("1");
                endValueName="1"+unit;
                break;
            case "0.4":
                mFiltrateMoreInfo.setEndMileage("3");
                endValueName="3"+unit;
                break;
            case "0.6":
                mFiltrateMoreInfo.setEndMileage("5");
                endValueName="5"+unit;
                break;
            case "0.8":
                mFiltrateMoreInfo.setEndMileage("10");
                endValueName="10"+unit;
                break;
            case "1.0":
                mFiltrateMoreInfo.setEndMileage("999");
                endValueName="不限";
                break;
        }


        // Worked example with unit "万": a start of "0.4" and an end of "0.8" store 3 and 10 and
        // return "3-10万公里". A start of "0.0" with an end of "1.0" returns "不限".
        if(beginValueName.equals("0")){
            if(endValueName.equals("不限")){
                return "不限";
            }else {
                return endValueName+"公里以下";
            }
        }else {
            if(endValueName.equals("不限")){
                return beginValueName+"万公里以上";
            }else {
                return beginValueName+"-"+endValueName+"公里";
            }
        }
    }

    /**
     * 处理排量选择
     */
    private void disposeDisplacement(String displacement){
        // The label itself is stored as well as the numeric bounds below, so both forms stay
        // available on mFiltrateMoreInfo.
        mFiltrateMoreInfo.setExhaust(displacement);
        // These case labels must match DISPLACEMENT_TYPE exactly. A tag text that matches no case
        // keeps the previous begin and end bounds. For example, "1.7-2.0" stores a begin of 1.7
        // and an end of 2.0.
        switch (displacement){
            case "不限":
                mFiltrateMoreInfo.setBeginExhaust("0");
                mFiltrateMoreInfo.setEndExhaust("999");
                break;
            case "1.0以下":
                mFiltrateMoreInfo.setBeginExhaust("0");
                mFiltrateMoreInfo.setEndExhaust("1.0");
                break;
            case "1.0-1.6":
                mFiltrateMoreInfo.setBeginExhaust("1.0");
                mFiltrateMoreInfo.setEndExhaust("1.6");
                break;
            case "1.7-2.0":
                mFiltrateMoreInfo.setBeginExhaust("1.7");
                mFiltrateMoreInfo.setEndExhaust("2.0");
                break;
            case "2.1-2.5":
                mFiltrateMoreInfo.setBeginExhaust("2.1");
                mFiltrateMoreInfo.setEndExhaust("2.5");
                break;
            case "2.6-3.5":
                mFiltrateMoreInfo.setBeginExhaust("2.6");
                mFiltrateMoreInfo.setEndExhaust("3.5");
                break;
            case "3.5以上":
                mFiltrateMoreInfo.setBeginExhaust("3.5");
                mFiltrateMoreInfo.setEndExhaust("999");
                break;
        }

    }

    /**
     * Implemented by the host to receive the filter info when the confirm button is tapped.
     */
    public interface OnFiltrateCallBack {
        void filtratePriceViewCallBack(FiltrateMoreInfo filtrateMoreInfo);
    }

    /**
     * The loading, error and session callbacks have empty bodies, so a count request that fails or
     * is still pending leaves the confirm button label as it was.
     */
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
    public void showError(String msg) {

    }

    @Override
    public void onSuccess(Number number, Integer count) {
        // Only the count is shown. With a count of 12, for example, the button reads "查看12条车源 >".
        viewCarSeleOk.setText("查看"+count+"条车源 >");
    }

    @Override
    public void onNoLogin(String error) {

    }

    @Override
    public void onUserDisable(String error) {

    }

    @Override
    public void onSingleLoginView(String error) {

    }

    @Override
    public void onFailure(Number requestId, String error) {

    }

    @Override
    public LifecycleProvider getLifecycleProvider() {
        return null;
    }
}
