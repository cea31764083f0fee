/*
 * Keeps a panel of extra car-search filters (size class, displacement, gearbox, car-age range,
 * mileage range) in one FiltrateMoreInfo, and after every change asks a
 * PlatformCarResoucePresenter for the matching total, which onSuccess prints on the confirm
 * button. The constructors run init, which inflates the layout, wires every tag group and range
 * bar, and registers a city-change callback on a host activity of either supported type so the
 * count is refreshed there too. getParam merges the stored selections with city, price, make and
 * model taken from the host activity or from an ObtainFilterDataListener, then passes the map
 * through RequestParameterBuilder.encryptParams. The confirm button hands the FiltrateMoreInfo to
 * the OnFiltrateCallBack, while clear and delView reset widgets.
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
import com.garlanix.secondcar.dealer.callback.ObtainFilterDataListener;
import com.garlanix.secondcar.dealer.callback.OnCityChangeCallBack;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.PlatformCarResoucePresenter;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.CarPlatformActivity;
import com.garlanix.secondcar.dealer.ui.activity.carReource.PlatformCarResouceListActivity;
import com.garlanix.secondcar.dealer.view.IHomeView;
import com.trello.rxlifecycle.LifecycleProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Function:更多
 */

public class FiltrateMoreView extends LinearLayout implements View.OnClickListener, IHomeView<Number, Integer> {

    /**
     * Index 0, "不限", is the default selection that init sets and that the clear button and delView
     * restore; the chosen label is stored verbatim as searchModelLevel.
     */
    private final static String[] CARMODEL_TYPE = new String[]{"不限", "紧凑型", "中型", "大型", "SUV", "MPV"};
    /**
     * Each label must equal a case string in disposeDisplacement, since that method derives the
     * numeric exhaust bounds by matching the exact text.
     */
    private final static String[] DISPLACEMENT_TYPE = new String[]{"不限", "1.0以下", "1.0-1.6", "1.7-2.0",
            "2.1-2.5", "2.6-3.5", "3.5以上"};
    /**
     * The selected label is sent unchanged as the bsqValue request parameter.
     */
    private final static String[] GEARBOX_TYPE = new String[]{"不限", "手动", "自动"};

    /**
     * Their listeners report positions as strings such as "0.2", which getSelVaue and getSelKmVaue
     * translate into ages and mileages.
     */
    private RangeSeekBar rangeSeekBarCarKm, rangeSeekBarCarAge;
    private RadioTagLayout gtlCarModel, gtlDisplacement, gtlGearbox;
    /**
     * The single selection state: listeners write it, getParam reads it, and the confirm button
     * hands it out; it is created in init before any listener can fire.
     */
    private FiltrateMoreInfo mFiltrateMoreInfo;
    private Button viewCarSeleOk;
    /**
     * May stay null, so the confirm handler checks it before calling.
     */
    private OnFiltrateCallBack mListener;

    /**
     * The city callbacks read mPlatformCarResoucePresenter only when they are invoked, so the
     * presenter being created after they are registered does not matter as long as the host calls
     * them later.
     */
    private void init() {
        // The two host activities expose different callback interface types, hence the two
        // separate branches; any other context registers nothing.
        if (getContext() instanceof PlatformCarResouceListActivity) {
            mPlatformCarResouceListActivity = (PlatformCarResouceListActivity) getContext();
            mPlatformCarResouceListActivity.setOnCityChangeCallBack(new PlatformCarResouceListActivity.OnCityChangeCallBack() {
                @Override
                public void onCityChangeCallBack() {
                    mPlatformCarResoucePresenter.getTotalList(0, getParam());
                }
            });
        } else if (getContext() instanceof CarPlatformActivity) {
            ((CarPlatformActivity) getContext()).setOnCityChangeCallBack(new OnCityChangeCallBack() {
                @Override
                public void onCityChangeCallBack() {
                    mPlatformCarResoucePresenter.getTotalList(0, getParam());
                }
            });
        }
        // The presenter reports back through this view's IHomeView methods, so counts arrive in
        // onSuccess.
        mPlatformCarResoucePresenter = new PlatformCarResoucePresenter(this);
        mFiltrateMoreInfo = new FiltrateMoreInfo();
        // Inflating with this as the root attaches the layout's children to this LinearLayout,
        // which every findViewById call below relies on.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_carresouce_seleor, this);
        LinearLayout viewContent = findViewById(R.id.viewContent);
        // These two labels are kept as locals and captured by the range listeners, which write the
        // formatted range text into them.
        TextView viewKmValue = findViewById(R.id.viewKmValue);
        TextView viewAgeValue = findViewById(R.id.viewAgeValue);
        ((Button) findViewById(R.id.viewCarSeleClear)).setOnClickListener(this);

        rangeSeekBarCarKm = findViewById(R.id.rangeSeekBarCarKm);
        rangeSeekBarCarAge = findViewById(R.id.rangeSeekBarCarAge);
        gtlCarModel = findViewById(R.id.gtlCarModel);
        // Passing 0 preselects the "不限" tag so the panel opens with no restriction.
        gtlCarModel.setTags(CARMODEL_TYPE, 0);
        gtlDisplacement = findViewById(R.id.gtlDisplacement);
        gtlDisplacement.setTags(DISPLACEMENT_TYPE, 0);
        gtlGearbox = findViewById(R.id.gtlGearbox);
        gtlGearbox.setTags(GEARBOX_TYPE, 0);

        viewCarSeleOk = findViewById(R.id.viewCarSeleOk);
        // Confirming sends no request; it only passes the current FiltrateMoreInfo to the
        // registered callback.
        viewCarSeleOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.filtratePriceViewCallBack(mFiltrateMoreInfo);
                }
            }
        });

        // Only onRangeChangedValue updates state; the float callback is left empty.
        rangeSeekBarCarAge.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {

            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue) {

            }

            @Override
            public void onRangeChangedValue(String beginValue, String endValue) {
                // For example begin "0.2" and end "0.6" store beginCarAge "2" and endCarAge "6"
                // and show "2-6年".
                String rangValue = getSelVaue(beginValue, endValue, "年");
                mFiltrateMoreInfo.setCarAge(rangValue);
                viewAgeValue.setText(rangValue);
                mPlatformCarResoucePresenter.getTotalList(0, getParam());
            }
        });
        rangeSeekBarCarKm.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue) {

            }

            @Override
            public void onRangeChangedValue(String beginValue, String endValue) {
                // For example begin "0.4" and end "1.0" store beginMileage "3" and endMileage
                // "999" and show "3万公里以上".
                String rangValue = getSelKmVaue(beginValue, endValue, "万");
                mFiltrateMoreInfo.setMileage(rangValue);
                viewKmValue.setText(rangValue);
                mPlatformCarResoucePresenter.getTotalList(0, getParam());
            }
        });

        gtlCarModel.setOnSelectListener(new RadioTagLayout.OnSelectListener() {

            @Override
            public void onSelected(String tag, int index) {
                mFiltrateMoreInfo.setSearchModelLevel(tag);
                mPlatformCarResoucePresenter.getTotalList(0, getParam());
            }
        });

        gtlDisplacement.setOnSelectListener(new RadioTagLayout.OnSelectListener() {

            @Override
            public void onSelected(String tag, int index) {
                // Converts the label into exhaust bounds before the count request so getParam sees
                // the new range.
                disposeDisplacement(tag);
                mPlatformCarResoucePresenter.getTotalList(0, getParam());
            }
        });

        gtlGearbox.setOnSelectListener(new RadioTagLayout.OnSelectListener() {
            @Override
            public void onSelected(String tag, int index) {
                mFiltrateMoreInfo.setBsqValue(tag);
                mPlatformCarResoucePresenter.getTotalList(0, getParam());
            }
        });
    }

    /**
     * 根据条件 获取车源总数
     */
    public void getTotalCarNums() {
        // Lets a host trigger a count with the current selections, for example when it first shows
        // the panel.
        mPlatformCarResoucePresenter.getTotalList(0, getParam());
    }

    private PlatformCarResoucePresenter mPlatformCarResoucePresenter;

    /**
     * Size class, gearbox, country, seat count and seller type are replaced by an empty string
     * when null; mileage and exhaust bounds are put in as returned, and the car-age values are
     * turned into strings by concatenation.
     */
    private Map<String, String> getParam() {
        Map<String, String> keyValuesMap = new HashMap<>();
        if (mFiltrateMoreInfo != null) {
            String bsqValue = "";
            String seatCount = "";
            keyValuesMap.put("beginMileage", mFiltrateMoreInfo.getBeginMileage());
            keyValuesMap.put("endMileage", mFiltrateMoreInfo.getEndMileage());
            keyValuesMap.put("beginCarAge", mFiltrateMoreInfo.getBeginCarAge() + "");
            keyValuesMap.put("endCarAge", mFiltrateMoreInfo.getEndCarAge() + "");
            keyValuesMap.put("beginExhaust", mFiltrateMoreInfo.getBeginExhaust());
            keyValuesMap.put("endExhaust", mFiltrateMoreInfo.getEndExhaust());
            bsqValue = mFiltrateMoreInfo.getBsqValue() == null ? "" : mFiltrateMoreInfo.getBsqValue();
            keyValuesMap.put("bsqValue", bsqValue);
            keyValuesMap.put("country", mFiltrateMoreInfo.getCountry() == null ? "" : mFiltrateMoreInfo.getCountry());
            seatCount = mFiltrateMoreInfo.getSeatCount() == null ? "" : mFiltrateMoreInfo.getSeatCount();
            keyValuesMap.put("seatCount", seatCount);
            keyValuesMap.put("csUserType", mFiltrateMoreInfo.getCsUserType() == null ? "" : mFiltrateMoreInfo.getCsUserType());
            keyValuesMap.put("searchModelLevel", mFiltrateMoreInfo.getSearchModelLevel() == null ? "" : mFiltrateMoreInfo.getSearchModelLevel());
            // A list-activity context takes precedence over the listener; with neither, the city,
            // price, make and model keys are left out of the map.
            if (getContext() instanceof PlatformCarResouceListActivity) {
                PlatformCarResouceListActivity listActivity = (PlatformCarResouceListActivity) getContext();
                keyValuesMap.put("cityID", listActivity.getCityId());
                keyValuesMap.put("beginSellPrice", listActivity.getBeginSellPrice());
                keyValuesMap.put("endSellPrice", listActivity.getEndSellPrice());
                keyValuesMap.put("makeID", listActivity.getCarMakeId());
                keyValuesMap.put("modelID", listActivity.getCarModeId());
            } else if (obtainFilterDataListener != null) {
                keyValuesMap.put("cityID", obtainFilterDataListener.getCityId());
                keyValuesMap.put("beginSellPrice", obtainFilterDataListener.getBeginSellPrice());
                keyValuesMap.put("endSellPrice", obtainFilterDataListener.getEndSellPrice());
                keyValuesMap.put("makeID", obtainFilterDataListener.getCarMakeId());
                keyValuesMap.put("modelID", obtainFilterDataListener.getCarModeId());
            }
        }
        // The caller receives the map returned by encryptParams rather than keyValuesMap itself.
        return RequestParameterBuilder.encryptParams(keyValuesMap);
    }

    public FiltrateMoreView(Context context) {
        this(context, null);
    }

    public FiltrateMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so init runs exactly once per instance.
     */
    public FiltrateMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Receives the filter state when the user confirms; the instance passed is the same one this
     * view keeps mutating.
     */
    public interface OnFiltrateCallBack {
        void filtratePriceViewCallBack(FiltrateMoreInfo info);
    }

    public void setOnFiltrateCallBack(OnFiltrateCallBack listener) {
        mListener = listener;
    }

    /**
     * Supplies city, price, make and model to getParam when the host is not a
     * PlatformCarResouceListActivity.
     */
    private ObtainFilterDataListener obtainFilterDataListener;

    public void setObtainFilterDataListener(ObtainFilterDataListener obtainFilterDataListener) {
        this.obtainFilterDataListener = obtainFilterDataListener;
    }

    /**
     * Only the clear button uses this listener; the confirm button has its own anonymous one.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewCarSeleClear:
                // Every tag group goes back to index 0, the "不限" entry.
                gtlCarModel.setCheckIndex(0);
                gtlDisplacement.setCheckIndex(0);
                gtlGearbox.setCheckIndex(0);

                rangeSeekBarCarAge.clearRangeValue();
                rangeSeekBarCarKm.clearRangeValue();
                // Resets the stored selection state before the count request so getParam sends the
                // cleared criteria.
                mFiltrateMoreInfo.init();
                mPlatformCarResoucePresenter.getTotalList(0, getParam());
                break;
            default:
                break;
        }
    }

    /**
     * Resets only the widget named by the Chinese filter label, for example "变速箱" resets the
     * gearbox group; an unknown label leaves viewIndex at -1 and changes nothing.
     */
    public void delView(String delViewID) {
        // Local final int constants are compile-time constants, which lets them serve as case
        // labels below.
        final int BT_CARTYPE = 0;
        final int BT_GEARBOX = 1;
        final int BT_CARYEARS = 2;
        final int BT_DRIVEDISTANCE = 3;
        final int BT_ENGINESTRESS = 4;
        int viewIndex = -1;
        switch (delViewID) {
            case "车型":
                viewIndex = BT_CARTYPE;
                break;
            case "变速箱":
                viewIndex = BT_GEARBOX;
                break;
            case "车龄":
                viewIndex = BT_CARYEARS;
                break;
            case "公里数":
                viewIndex = BT_DRIVEDISTANCE;
                break;
            case "排量":
                viewIndex = BT_ENGINESTRESS;
                break;
            default:
                break;
        }

        // Unlike the clear button, this resets widgets only: it does not itself reset
        // mFiltrateMoreInfo or request a new count.
        switch (viewIndex) {
            case BT_CARTYPE:
                gtlCarModel.setCheckIndex(0);
                break;
            case BT_GEARBOX:
                gtlGearbox.setCheckIndex(0);
                break;
            case BT_CARYEARS:
                rangeSeekBarCarAge.clearRangeValue();
                break;
            case BT_DRIVEDISTANCE:
                rangeSeekBarCarKm.clearRangeValue();
                break;
            case BT_ENGINESTRESS:
                gtlDisplacement.setCheckIndex(0);
                break;
            default:
                break;
        }
    }

    /**
     * 车龄
     */
    private String getSelVaue(String beginVaule, String endVaule, String danwei) {
        // Bar positions step by 0.2: 0.0, 0.2, 0.4, 0.6 and 0.8 map to 0, 2, 4, 6 and 8 years, and
        // 1.0 means no upper limit, stored as 999; a position not in this list leaves the stored
        // age and that label part unchanged.
        String beginYear = "";
        String endYear = "";
        //最低
        if (TextUtils.isEmpty(beginVaule)) {
            // An empty begin value returns the no-limit label without touching the stored ages.
            return "不限";
        }
        switch (beginVaule) {
            case "0.0":
                mFiltrateMoreInfo.setBeginCarAge("0");
                beginYear = "0";
                break;
            case "0.2":
                mFiltrateMoreInfo.setBeginCarAge("2");
                beginYear = "2";
                break;
            case "0.4":
                mFiltrateMoreInfo.setBeginCarAge("4");
                beginYear = "4";
                break;
            case "0.6":
                mFiltrateMoreInfo.setBeginCarAge("6");
                beginYear = "6";
                break;
            case "0.8":
                mFiltrateMoreInfo.setBeginCarAge("8");
                beginYear = "8";
                break;
            case "1.0":
                mFiltrateMoreInfo.setBeginCarAge("999");
                beginYear = "不限";
                break;
        }
        //最高
        switch (endVaule) {
            case "0.0":
                mFiltrateMoreInfo.setEndCarAge("0");
                endYear = "0" + danwei;
                break;
            case "0.2":
                mFiltrateMoreInfo.setEndCarAge("2");
                endYear = "2" + danwei;
                break;
            case "0.4":
                mFiltrateMoreInfo.setEndCarAge("4");
                endYear = "4" + danwei;
                break;
            case "0.6":
                mFiltrateMoreInfo.setEndCarAge("6");
                endYear = "6" + danwei;
                break;
            case "0.8":
                mFiltrateMoreInfo.setEndCarAge("8");
                endYear = "8" + danwei;
                break;
            case "1.0":
                mFiltrateMoreInfo.setEndCarAge("999");
                endYear = "不限";
                break;
        }
        // Builds the label: begin 0 with end "不限" gives "不限", begin 0 with end "4年" gives "4年以下",
        // begin 2 with end "不限" gives "2年以上", and otherwise begin 2 with end "6年" gives "2-6年".
        if (beginYear.equals("0")) {
            if (endYear.equals("不限")) {
                return "不限";
            } else {
                return endYear + "以下";
            }
        } else {
            if (endYear.equals("不限")) {
                return beginYear + "年以上";
            } else {
                return beginYear + "-" + endYear;
            }
        }

    }

    /**
     * 公里数
     */
    private String getSelKmVaue(String beginVaule, String endVaule, String danwei) {
        // Same position scheme as getSelVaue, but 0.0 to 0.8 map to 0, 1, 3, 5 and 10 (units of 万
        // km), and 1.0 is stored as 999 to mean no upper limit.
        String beginKm = "";
        String endKm = "";
        //最低
        if (TextUtils.isEmpty(beginVaule)) {
            return "不限";
        }
        switch (beginVaule) {
            case "0.0":
                mFiltrateMoreInfo.setBeginMileage("0");
                beginKm = "0";
                break;
            case "0.2":
                mFiltrateMoreInfo.setBeginMileage("1");
                beginKm = "1";
                break;
            case "0.4":
                mFiltrateMoreInfo.setBeginMileage("3");

                beginKm = "3";
                break;
            case "0.6":
                mFiltrateMoreInfo.setBeginMileage("5");

                beginKm = "5";
                break;
            case "0.8":
                mFiltrateMoreInfo.setBeginMileage("10");

                beginKm = "10";
                break;
            case "1.0":
                mFiltrateMoreInfo.setBeginMileage("999");

                beginKm = "不限";
                break;
        }
        //最高
        switch (endVaule) {
            case "0.0":
                mFiltrateMoreInfo.setEndMileage("0");

                endKm = "0" + danwei;
                break;
            case "0.2":
                mFiltrateMoreInfo.setEndMileage("1");
                endKm = "1" + danwei;
                break;
            case "0.4":
                mFiltrateMoreInfo.setEndMileage("3");
                endKm = "3" + danwei;
                break;
            case "0.6":
                mFiltrateMoreInfo.setEndMileage("5");
                endKm = "5" + danwei;
                break;
            case "0.8":
                mFiltrateMoreInfo.setEndMileage("10");
                endKm = "10" + danwei;
                break;
            case "1.0":
                mFiltrateMoreInfo.setEndMileage("999");
                endKm = "不限";
                break;
        }
        // Label examples: begin 0 with end "3万" gives "3万公里以下", begin 5 with end "不限" gives
        // "5万公里以上", and begin 1 with end "10万" gives "1-10万公里".
        if (beginKm.equals("0")) {
            if (endKm.equals("不限")) {
                return "不限";
            } else {
                return endKm + "公里以下";
            }
        } else {
            if (endKm.equals("不限")) {
                return beginKm + "万公里以上";
            } else {
                return beginKm + "-" + endKm + "公里";
            }
        }
    }

    /**
     * 排量范围
     */
    private void disposeDisplacement(String displacementTyp) {
        // Stores the chosen label as well as the numeric bounds; 999 serves as the open upper
        // bound for "不限" and "3.5以上".
        mFiltrateMoreInfo.setExhaust(displacementTyp);
        switch (displacementTyp) {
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
     * The loading, error and session callbacks of IHomeView are left empty, so a failed count
     * request leaves the button text as it was.
     */
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showLoading(String loadingMessage, boolean show) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onUserDisable(String msg) {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void onSuccess(Number totalPage, Integer carNums) {
        // Only the car count is shown and totalPage is ignored; a count of 12 reads "查看12条车源 >".
        viewCarSeleOk.setText("查看" + carNums + "条车源 >");
    }

    @Override
    public void onFailure(Number flag, String msg) {

    }

    @Override
    public void onNoLogin(String loginTimeout) {

    }

    @Override
    public void onSingleLoginView(String islgoinMsg) {

    }

    @Override
    public LifecycleProvider getLifecycleProvider() {
        // Supplies no lifecycle provider to the presenter.
        return null;
    }

    @Override
    public void dismissLoading() {

    }

    /**
     * Assigned in init when the context is a PlatformCarResouceListActivity; getParam casts the
     * context again instead of reading this field.
     */
    private PlatformCarResouceListActivity mPlatformCarResouceListActivity;
}
