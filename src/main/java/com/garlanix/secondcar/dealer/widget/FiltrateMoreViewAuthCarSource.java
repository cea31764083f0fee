/*
 * Builds the extra filters panel for authenticated car listings: tags for vehicle class and engine
 * displacement, plus two range seek bars for car age and mileage. Each tag pick, each seek-bar
 * move and the clear button write into one shared FiltrateMoreInfo and then ask the presenter for
 * a matching car count. That count request is built by getParam from the panel's own state plus
 * city, price, brand and series values pulled from the ObtainFilterDataListener, so the listener
 * should be set before counts are wanted. The presenter reports the count back through onSuccess,
 * which shows it on the confirm button. The confirm button passes the same FiltrateMoreInfo object
 * to the registered callback.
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
import com.garlanix.secondcar.dealer.presenter.AuthCarSourcePresenter;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.AuthCarPlatformActivity;
import com.garlanix.secondcar.dealer.view.IHomeView;
import com.trello.rxlifecycle.LifecycleProvider;

import java.util.HashMap;
import java.util.Map;

public class FiltrateMoreViewAuthCarSource extends LinearLayout implements View.OnClickListener, IHomeView<Number,Integer> {

    /**
     * Receives the shared FiltrateMoreInfo when the confirm button is tapped; with none set, the
     * tap does nothing.
     */
    private OnFiltrateCallBack mListener;

    private RangeSeekBar rangeSeekBarCarKm;

    private RangeSeekBar rangeSeekBarCarAge;

    private RadioTagLayout gtlCarModel;

    private RadioTagLayout gtlDisplacement;

    /**
     * Holds every choice made in this panel and is the source for most request fields in getParam;
     * it is created once in init and reset in place by the clear button.
     */
    private FiltrateMoreInfo mFiltrateMoreInfo;

    private Button viewCarSeleOk;

    /**
     * Created with this view as its IHomeView, so count results come back through onSuccess and
     * onFailure here.
     */
    private AuthCarSourcePresenter mAuthCarSourcePresenter;

    /**
     * Supplies city, price, brand and series values that live outside this panel; while it is null
     * those keys are left out of the count request.
     */
    private ObtainFilterDataListener obtainFilterDataListener;

    /**
     * Tag labels for the vehicle class row; the selected label itself is stored as
     * searchModelLevel and sent unchanged.
     */
    private static final String[] CARMODEL_TYPE = {"不限", "紧凑型", "中型", "大型", "SUV", "MPV"};

    /**
     * Displacement tag labels; disposeDisplacement matches these exact strings to numeric bounds,
     * so any change here must be mirrored there.
     */
    private static final String[] DISPLACEMENT_TYPE = {"不限", "1.0以下", "1.0-1.6", "1.7-2.0", "2.1-2.5", "2.6-3.5", "3.5以上"};

    private static final String[] GEARBOX_TYPE = {"不限", "手动", "自动"};


    public interface OnFiltrateCallBack {
        void filtratePriceViewCallBack(FiltrateMoreInfo filtrateMoreInfo);
    }


    public void setOnFiltrateCallBack(OnFiltrateCallBack listener) {
        this.mListener = listener;
    }

    public FiltrateMoreViewAuthCarSource(Context context) {
        this(context, null);

    }

    public FiltrateMoreViewAuthCarSource(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FiltrateMoreViewAuthCarSource(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();

    }

    /**
     * Registers for city changes, creates the presenter and model, inflates the layout, then wires
     * every control so that a change updates the model and requests a fresh count.
     */
    private void init() {

        // The city callback is only registered when hosted directly by that activity; it reads the
        // presenter field when the callback fires, not at registration time.
        if (getContext() instanceof AuthCarPlatformActivity) {
            ((AuthCarPlatformActivity) getContext()).setOnCityChangeCallBack(new OnCityChangeCallBack() {
                @Override
                public void onCityChangeCallBack() {
                    mAuthCarSourcePresenter.getAuthCarSourceTotalList(0, getParam());
                }
            });
        }
        mAuthCarSourcePresenter = new AuthCarSourcePresenter(this);

        mFiltrateMoreInfo = new FiltrateMoreInfo();

        LayoutInflater.from(getContext()).inflate(R.layout.layout_auth_car_resource_selector, this);

        LinearLayout viewContent = (LinearLayout) findViewById(R.id.viewContent);

        final TextView viewKmValue = (TextView) findViewById(R.id.viewKmValue);

        final TextView viewAgeValue = (TextView) findViewById(R.id.viewAgeValue);

        Button viewCarSeleClear = (Button) findViewById(R.id.viewCarSeleClear);

        viewCarSeleClear.setOnClickListener(this);

        this.rangeSeekBarCarKm = (RangeSeekBar) findViewById(R.id.rangeSeekBarCarKm);

        this.rangeSeekBarCarAge = (RangeSeekBar) findViewById(R.id.rangeSeekBarCarAge);

        this.gtlCarModel = (RadioTagLayout) findViewById(R.id.gtlCarModel);

        // Index 0 is the 不限 entry, the same index the clear button and delView reset to.
        this.gtlCarModel.setTags(CARMODEL_TYPE, 0);

        this.gtlDisplacement = (RadioTagLayout) findViewById(R.id.gtlDisplacement);

        this.gtlDisplacement.setTags(DISPLACEMENT_TYPE, 0);

        viewCarSeleOk = (Button) findViewById(R.id.viewCarSeleOk);

        // The model is handed over by reference, so later changes in this panel stay visible to
        // whoever kept it.
        viewCarSeleOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.filtratePriceViewCallBack(mFiltrateMoreInfo);
                }
            }
        });


        this.rangeSeekBarCarAge.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue) {

            }

            @Override
            public void onRangeChangedValue(String minVal, String maxVal) {
                // getSelVaue both builds the display text and writes the begin and end age into
                // the model, so the model is updated before getParam reads it.
                String carAge = getSelVaue(minVal, maxVal, "年");
                mFiltrateMoreInfo.setCarAge(carAge);
                viewAgeValue.setText(carAge);
                mAuthCarSourcePresenter.getAuthCarSourceTotalList(0, getParam());
            }
        });

        this.rangeSeekBarCarKm.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue) {

            }

            @Override
            public void onRangeChangedValue(String minVal, String maxVal) {
                // getSelKmVaue writes begin and end mileage into the model as a side effect, in
                // the same way as the age handler.
                String km = getSelKmVaue(minVal, maxVal, "万");
                mFiltrateMoreInfo.setMileage(km);
                viewKmValue.setText(km);
                mAuthCarSourcePresenter.getAuthCarSourceTotalList(0, getParam());
            }
        });

        this.gtlCarModel.setOnSelectListener(new RadioTagLayout.OnSelectListener() {
            @Override
            public void onSelected(String text, int position) {
                mFiltrateMoreInfo.setSearchModelLevel(text);
                mAuthCarSourcePresenter.getAuthCarSourceTotalList(0, getParam());
            }
        });

        this.gtlDisplacement.setOnSelectListener(new RadioTagLayout.OnSelectListener() {
            @Override
            public void onSelected(String text, int position) {
                // Converts the label into begin and end exhaust bounds before the request is
                // built.
                disposeDisplacement(text);
                mAuthCarSourcePresenter.getAuthCarSourceTotalList(0, getParam());
            }
        });

    }

    /**
     * Lets the host ask for a count with the current state, for example when the panel is first
     * shown or outside filters change.
     */
    public void getTotalCarNums() {
        mAuthCarSourcePresenter.getAuthCarSourceTotalList(0, getParam());
    }

    /**
     * Builds the count request from the model and, when set, the outside filter listener. Nullable
     * text fields are sent as empty strings, while mileage, age and exhaust bounds are passed as
     * the model returns them. The finished map is passed through
     * RequestParameterBuilder.encryptParams and its result is what gets sent.
     */
    private Map<String, String> getParam() {
        Map<String, String> params = new HashMap<>();
        if (mFiltrateMoreInfo != null) {
            params.put("beginMileage", mFiltrateMoreInfo.getBeginMileage());
            params.put("endMileage", mFiltrateMoreInfo.getEndMileage());
            params.put("beginCarAge", "" + mFiltrateMoreInfo.getBeginCarAge());
            params.put("endCarAge", "" + mFiltrateMoreInfo.getEndCarAge());
            params.put("beginExhaust", mFiltrateMoreInfo.getBeginExhaust());
            params.put("endExhaust", mFiltrateMoreInfo.getEndExhaust());
            params.put("bsqValue", mFiltrateMoreInfo.getBsqValue() != null ? mFiltrateMoreInfo.getBsqValue() : "");
            //产地
            params.put("country", mFiltrateMoreInfo.getCountry() != null ? mFiltrateMoreInfo.getCountry() : "");
            //座位
            params.put("seatCount", mFiltrateMoreInfo.getSeatCount() != null ? mFiltrateMoreInfo.getSeatCount() : "");
            //卖家
            params.put("csUserType", mFiltrateMoreInfo.getCsUserType() != null ? mFiltrateMoreInfo.getCsUserType() : "");
            //车型级别
            params.put("searchModelLevel", mFiltrateMoreInfo.getSearchModelLevel() != null ? mFiltrateMoreInfo.getSearchModelLevel() : "");
            // Without the listener the request carries no city, price, brand or series keys at
            // all, rather than empty ones.
            if (obtainFilterDataListener != null) {
                params.put("cityID", obtainFilterDataListener.getCityId());//城市
                params.put("beginSellPrice", obtainFilterDataListener.getBeginSellPrice());//开始价格
                params.put("endSellPrice", obtainFilterDataListener.getEndSellPrice());//结束价格
                params.put("makeID", obtainFilterDataListener.getCarMakeId());//品牌ID
                params.put("modelID", obtainFilterDataListener.getCarModeId());//车系ID
            }
        }
        return RequestParameterBuilder.encryptParams(params);
    }


    public void setObtainFilterDataListener(ObtainFilterDataListener obtainFilterDataListener) {
        this.obtainFilterDataListener = obtainFilterDataListener;
    }

    /**
     * Only the clear button uses this listener; the confirm button has its own anonymous listener.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.viewCarSeleClear:
                // Widgets are reset first and the model is reinitialised after, so the count
                // request that follows is built from the reset model.
                gtlCarModel.setCheckIndex(0);
                gtlDisplacement.setCheckIndex(0);
                rangeSeekBarCarAge.clearRangeValue();
                rangeSeekBarCarKm.clearRangeValue();
                mFiltrateMoreInfo.init();
                mAuthCarSourcePresenter.getAuthCarSourceTotalList(0, getParam());
                break;
        }
    }

    /**
     * Resets the single control named by a removed filter label; unknown labels leave select at -1
     * and change nothing. It does not touch the model or request a count directly.
     */
    public void delView(String name) {

        int select = -1;
        switch (name) {

            case "车型":
                select = 0;
                break;
            case "车龄":
                select = 1;
                break;
            case "公里数":
                select = 2;
                break;
            case "排量":
                select = 3;
                break;
        }

        switch (select) {

            case 0:
                gtlCarModel.setCheckIndex(0);
                break;
            case 1:
                rangeSeekBarCarAge.clearRangeValue();
                break;
            case 2:
                rangeSeekBarCarKm.clearRangeValue();
                break;
            case 3:
                gtlDisplacement.setCheckIndex(0);
                break;
        }

    }

    /**
     * Turns seek-bar positions into an age label and stores the age bounds. Positions 0.0 to 0.8
     * map to 0, 2, 4, 6 and 8 years, and 1.0 means no limit, stored as 999. The unit is appended
     * only to the upper value. For example, min 0.2 and max 0.6 give 2 and 6年, so the result is
     * 2-6年.
     */
    private String getSelVaue(String minVal, String maxVal, String dw) {

        String minAge = "";
        String suffix = "";

        // An empty minimum returns 不限 without touching the model, so the previous age bounds stay
        // in place.
        if (TextUtils.isEmpty(minVal)) {
            return "不限";
        }

        int select = -1;

        // Positions outside the six listed strings leave select at -1, so minAge stays empty and
        // the begin age in the model is not changed.
        switch (minVal) {

            case "0.0":
                select = 0;
                break;
            case "0.2":
                select = 1;
                break;
            case "0.4":
                select = 2;
                break;
            case "0.6":
                select = 3;
                break;
            case "0.8":
                select = 4;
                break;
            case "1.0":
                select = 5;
                break;

        }

        switch (select) {

            case 0:
                minAge = "0";
                mFiltrateMoreInfo.setBeginCarAge("0");
                break;
            case 1:
                minAge = "2";
                mFiltrateMoreInfo.setBeginCarAge("2");
                break;
            case 2:
                minAge = "4";
                mFiltrateMoreInfo.setBeginCarAge("4");
                break;
            case 3:
                minAge = "6";
                mFiltrateMoreInfo.setBeginCarAge("6");
                break;
            case 4:
                minAge = "8";
                mFiltrateMoreInfo.setBeginCarAge("8");
                break;
            case 5:
                minAge = "不限";
                mFiltrateMoreInfo.setBeginCarAge("999");
                break;

        }
        String maxAge = "";
        int selectMax = -1;

        switch (maxVal) {

            case "0.0":
                selectMax = 0;
                break;
            case "0.2":
                selectMax = 1;
                break;
            case "0.4":
                selectMax = 2;
                break;
            case "0.6":
                selectMax = 3;
                break;
            case "0.8":
                selectMax = 4;
                break;
            case "1.0":
                selectMax = 5;
                break;

        }

        switch (selectMax) {

            case 0:
                maxAge = "0" + dw;
                mFiltrateMoreInfo.setEndCarAge("0");
                break;
            case 1:
                maxAge = "2" + dw;
                mFiltrateMoreInfo.setEndCarAge("2");
                break;
            case 2:
                maxAge = "4" + dw;
                mFiltrateMoreInfo.setEndCarAge("4");
                break;
            case 3:
                maxAge = "6" + dw;
                mFiltrateMoreInfo.setEndCarAge("6");
                break;
            case 4:
                maxAge = "8" + dw;
                mFiltrateMoreInfo.setEndCarAge("8");
                break;
            case 5:
                maxAge = "不限";
                mFiltrateMoreInfo.setEndCarAge("999");
                break;

        }

        // A lower bound of 0 means open below: min 0.0 with max 0.4 returns 4年以下, and with max 1.0
        // the range is fully open and returns 不限.
        if (minAge.equals("0")) {

            if (maxAge.equals("不限")) {

                return "不限";

            } else {

                suffix = "以下";

                return maxAge + suffix;

            }

        } else {

            // For a lower bound above 0 with no upper limit, min 0.4 and max 1.0 return 4年以上, with
            // the unit added here because maxAge carries none.
            if (maxAge.equals("不限")) {

                suffix = "年" + "以上";

            } else {

                suffix = "-" + maxAge;

            }

        }

        return minAge + suffix;

    }

    /**
     * Same position scheme as the age method, but the steps are uneven: 0.0 to 0.8 map to 0, 1, 3,
     * 5 and 10 (in units of dw), and 1.0 means no limit, stored as 999. For example, min 0.2 and
     * max 0.8 with 万 give 1 and 10万, returning 1-10万公里.
     */
    private String getSelKmVaue(String minVal, String maxVal, String dw) {

        int minSelect = -1;
        String minV = "";
        String suffix = "";

        // An empty minimum returns 不限 and leaves the stored mileage bounds unchanged.
        if (TextUtils.isEmpty(minVal)) {
            return "不限";
        }

        switch (minVal) {

            case "0.0":
                minSelect = 0;
                break;
            case "0.2":
                minSelect = 1;
                break;
            case "0.4":
                minSelect = 2;
                break;
            case "0.6":
                minSelect = 3;
                break;
            case "0.8":
                minSelect = 4;
                break;
            case "1.0":
                minSelect = 5;
                break;

        }

        switch (minSelect) {

            case 0:
                minV = "0";
                mFiltrateMoreInfo.setBeginMileage("0");
                break;
            case 1:
                minV = "1";
                mFiltrateMoreInfo.setBeginMileage("1");
                break;
            case 2:
                minV = "3";
                mFiltrateMoreInfo.setBeginMileage("3");
                break;
            case 3:
                minV = "5";
                mFiltrateMoreInfo.setBeginMileage("5");
                break;
            case 4:
                minV = "10";
                mFiltrateMoreInfo.setBeginMileage("10");
                break;
            case 5:
                minV = "不限";
                mFiltrateMoreInfo.setBeginMileage("999");
                break;

        }

        String maxV = "";
        int select = -1;


        switch (maxVal) {

            case "0.0":
                select = 0;
                break;
            case "0.2":
                select = 1;
                break;
            case "0.4":
                select = 2;
                break;
            case "0.6":
                select = 3;
                break;
            case "0.8":
                select = 4;
                break;
            case "1.0":
                select = 5;
                break;

        }

        switch (select) {

            case 0:
                maxV = "0" + dw;
                mFiltrateMoreInfo.setEndMileage("0");
                break;
            case 1:
                maxV = "1" + dw;
                mFiltrateMoreInfo.setEndMileage("1");
                break;
            case 2:
                maxV = "3" + dw;
                mFiltrateMoreInfo.setEndMileage("3");
                break;
            case 3:
                maxV = "5" + dw;
                mFiltrateMoreInfo.setEndMileage("5");
                break;
            case 4:
                maxV = "10" + dw;
                mFiltrateMoreInfo.setEndMileage("10");
                break;
            case 5:
                maxV = "不限";
                mFiltrateMoreInfo.setEndMileage("999");
                break;

        }

        // A zero lower bound gives an upper-bound-only label: min 0.0 with max 0.6 returns 5万公里以下.
        if (minV.equals("0")) {

            if (maxV.equals("不限")) {
                return "不限";
            } else {

                suffix = "公里以下";
                return maxV + suffix;
            }

        } else {

            if (maxV.equals("不限")) {

                // The wording depends on the unit; the handler in this panel passes 万, so min 0.4
                // with max 1.0 returns 3万公里以上.
                if (dw.equals("万")) {

                    return minV + "万公里以上";

                } else {
                    return minV + "万以上";
                }

            } else {

                if (dw.equals("万")) {

                    return minV + "-" + maxV + "公里";

                } else {

                    return minV + "-" + maxV;
                }
            }

        }


    }


    /**
     * Stores the chosen label and maps it to numeric exhaust bounds, using 999 as the open upper
     * end. A label not in the list still sets the exhaust text but leaves the previous bounds.
     */
    private void disposeDisplacement(String text) {

        mFiltrateMoreInfo.setExhaust(text);
        switch (text) {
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
     * The loading, error and login callbacks from the presenter are left empty; only the count
     * result in onSuccess changes this view.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void showLoading(String title, boolean cancelable) {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onNoLogin(String msg) {

    }

    @Override
    public void onSingleLoginView(String msg) {

    }

    @Override
    public void onUserDisable(String msg) {

    }

    /**
     * The callback type is ignored, so any successful presenter result is shown as the number of
     * matching cars on the confirm button.
     */
    @Override
    public void onSuccess(Number callBackType, Integer response) {

        // For a response of 25 the button reads 查看25条车源 >.
        viewCarSeleOk.setText("查看" + response + "条车源 >");

    }

    /**
     * A failed count leaves the button showing the previous number.
     */
    @Override
    public void onFailure(Number callBackType, String msg) {

    }

    @Override
    public LifecycleProvider getLifecycleProvider() {
        return null;
    }
}
