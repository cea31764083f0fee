/*
 * Shows a lettered list of provinces for SelectCityActivity. Optional list headers hold a location
 * lookup, used in single-choice mode, and a grid of hot cities. The mode flag comes from the
 * arguments, and every branch asks the activity's SelectCityHelper about it. After setup the
 * province request goes to the presenter, and onSuccess splits the server groups into hot cities
 * and provinces, adds the headers, sets the adapter and restores check marks. Clicks write into
 * the activity's shared SelectCitysResult and then either return through goBackWithResult or open
 * the activity's drawer. Header rows shift list positions, so view rows and data indexes are
 * converted throughout.
 */
package com.garlanix.secondcar.dealer.ui.fragment.common;

import android.Manifest;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.common.base.Preconditions;
import com.garlanix.pricechange.phone.JzgCarChooseMyLetterListView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.bean.common.BaseSelectBean;
import com.garlanix.secondcar.dealer.bean.common.CityBean;
import com.garlanix.secondcar.dealer.bean.common.HotCitysResult;
import com.garlanix.secondcar.dealer.bean.common.ProvinceBean;
import com.garlanix.secondcar.dealer.bean.common.ProvinceBeanResult;
import com.garlanix.secondcar.dealer.bean.common.ProvinceGroupBean;
import com.garlanix.secondcar.dealer.bean.common.SelectCitysResult;
import com.garlanix.secondcar.dealer.event.GetCityInfoEvent;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.helper.SelectCityHelper;
import com.garlanix.secondcar.dealer.network.RxThreadUtil;
import com.garlanix.secondcar.dealer.presenter.SelectCityPresenter;
import com.garlanix.secondcar.dealer.ui.activity.common.SelectCityActivity;
import com.garlanix.secondcar.dealer.ui.adapter.common.SelectProvinceAdapter;
import com.garlanix.secondcar.dealer.ui.adapter.common.SelectProvinceHeader2Adapter;
import com.garlanix.secondcar.dealer.utils.DensityUtil;
import com.garlanix.secondcar.dealer.utils.LocationUtil;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.ACommonView;
import com.garlanix.secondcar.dealer.view.ICommonView;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import rx.Subscription;
import rx.functions.Action1;

public class SelectProvinceFragment extends BaseMVPFragment<ICommonView<Number, List<ProvinceGroupBean>>, SelectCityPresenter<List<ProvinceGroupBean>>> implements JzgCarChooseMyLetterListView.OnTouchingLetterChangedListener, AdapterView.OnItemClickListener, ICommonView<Number, List<ProvinceGroupBean>>, ErrorView.OnErrorListener, AbsListView.OnScrollListener {

    /**
     * A server group with this name fills the hot-city grid instead of the province list, and only
     * when the helper shows hot cities for this mode.
     */
    private final String GROUPNAME_HOT = "hot";
    /**
     * Group name of the whole-country entry; it is kept only when helper.isShowAllCountry allows
     * it, and a click on it is handled apart from ordinary provinces.
     */
    private final String GROUPNAME_ALL_COUNTRY = "#";
    @BindView(R.id.myLetterListView)
    JzgCarChooseMyLetterListView myLetterListView;
    @BindView(R.id.lv_result)
    ListView mListView;
    @BindView(R.id.errorView)
    ErrorView mErrorView;
    /**
     * Provinces flattened in server order; an index here plus the list's header count gives its
     * list row.
     */
    private List<ProvinceBean> mModels;
    /**
     * Hot-city entries converted from ProvinceBean to CityBean for the header grid.
     */
    private List<CityBean> mHotModels;
    /**
     * Passed to every SelectCityHelper query; the value -1 is rejected in onCreate.
     */
    private int mFlagMode;
    /**
     * Inflated only in single-choice mode, where it is added as the first list header once
     * provinces load.
     */
    private ViewGroup mHeader1;
    private ViewGroup mHeader2;
    /**
     * City resolved by the location lookup; it is cleared after being returned, so the next header
     * tap starts a fresh lookup.
     */
    private CityBean mLocationCityBean;
    /**
     * Kept so that a repeated goLocation can end the previous event subscription before adding a
     * new one.
     */
    private Subscription mLocationSubscription;

    /**
     * The mode is stored under "flag_mode_key", which onCreate requires and rejects if it is -1.
     */
    public static SelectProvinceFragment getInstance(int flagMode) {
        SelectProvinceFragment fragment = new SelectProvinceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag_mode_key", flagMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On first creation the arguments must exist and carry a mode other than -1, or
        // Preconditions throws; on recreation the saved value is read instead.
        if (savedInstanceState == null) {
            Bundle args = getArguments();
            Preconditions.checkNotNull(args, "参数不能为空!");
            mFlagMode = args.getInt("flag_mode_key", -1);
            Preconditions.checkState(mFlagMode != -1, "flag_mode_key参数不能为空 或者 不能为 -1 ！");
        } else {
            mFlagMode = savedInstanceState.getInt("flag_mode_key");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved so that onCreate can restore the mode after recreation without the arguments.
        outState.putInt("flag_mode_key", mFlagMode);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected SelectCityPresenter createPresenter() {
        return new SelectCityPresenter<>(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_province;
    }

    /**
     * Null name or message becomes empty text, so stale text from a previous state is cleared;
     * nothing changes when detached or in preview or multiple mode, where no location header is
     * shown.
     */
    private void updateHeader1(final String name, final String message) {
        if (!isAdded()) {
            return;
        }
        SelectCityHelper helper = getOwnerActvity().getSelectCityHelper();
        // 如果是 '性质模式',不需要支持 定位功能
        if (helper.isPreview(mFlagMode)) {
            return;
        }
        if (helper.isChoiceMultiple(mFlagMode)) {
            return;
        }
        TextView tvName = (TextView) mHeader1.findViewById(R.id.name);
        TextView tvMessage = (TextView) mHeader1.findViewById(R.id.message);
        if (name != null) {
            tvName.setText(name);
        } else {
            tvName.setText("");
        }
        if (message != null) {
            tvMessage.setText(message);
        } else {
            tvMessage.setText("");
        }
    }

    private void updateHeader2() {
        if (!isAdded()) {
            return;
        }
        if (mHotModels.size() == 0) {
            return;
        }
        GridView gridView = (GridView) mHeader2.findViewById(R.id.gv);
        // Rows for four cells per row, rounded up, then 30dp per row plus a 15dp gap between rows;
        // for example 9 hot cities give 3 rows, so 3*30 + 2*15 = 120dp, converted to pixels. The
        // height is set explicitly because the grid sits inside a list header.
        int rowCount = (int) Math.ceil((double) mHotModels.size() / 4);
        int height = DensityUtil.dip2px(getActivity(), 30) * rowCount + (rowCount - 1) * DensityUtil.dip2px(getActivity(), 15);
        gridView.getLayoutParams().height = height;
        gridView.setAdapter(new SelectProvinceHeader2Adapter(getActivity(), mHotModels, mFlagMode, getOwnerActvity().getSelectCityHelper()));
        gridView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // If no hot-city result exists yet, one is created and the location, province and city
        // choices are dropped (and the province list in single mode), so only the hot city is
        // returned. An existing hot-city result is reused without clearing the others.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CityBean model = mHotModels.get(position);
                SelectCitysResult result = getOwnerActvity().getCitysResult();
                SelectCityHelper helper = getOwnerActvity().getSelectCityHelper();
                HotCitysResult hotCitysResult = result.hotCitys;
                if (hotCitysResult == null) {
                    hotCitysResult = new HotCitysResult();
                    result.hotCitys = hotCitysResult;
                    result.locationCity = null;
                    result.province = null;
                    result.city = null;
                    if (helper.isChoiceSingle(mFlagMode)) {
                        result.provinces = null;
                    }
                }
                hotCitysResult.setCityBean(model);
                getOwnerActvity().goBackWithResult();
            }
        });

        // Marks the grid cell of a hot city already stored in the result.
        updateCheckStatusHeader2();
    }

    /**
     * Returns null once detached, so callers check isAdded before dereferencing it.
     */
    private SelectCityActivity getOwnerActvity() {
        if (!isAdded()) {
            return null;
        }
        return (SelectCityActivity) getActivity();
    }

    /**
     * The list's choice mode follows the helper, and check marks are driven from SelectCitysResult
     * throughout.
     */
    @Override
    protected void initAfterOnCreate() {
        if (!isAdded()) {
            return;
        }
        mHotModels = new ArrayList<>();
        mModels = new ArrayList<>();
        mErrorView.setOnErrorListener(this);
        SelectCityHelper helper = getOwnerActvity().getSelectCityHelper();
        if (helper.isChoiceSingle(mFlagMode)) {
            mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }
        if (helper.isChoiceMultiple(mFlagMode)) {
            mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        }
        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(this);
        myLetterListView.setOnTouchingLetterChangedListener(this);

        // 单选模式下显示定位头部
        if (helper.isChoiceSingle(mFlagMode)) {
            mHeader1 = (ViewGroup) View.inflate(getActivity(), R.layout.select_province_header1, null);
            // A tap returns the known location city at once, or otherwise starts a lookup with
            // flag 1, whose successful result then returns immediately; the initial lookup below
            // uses 0 and only fills the header.
            mHeader1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isAdded()) {
                        return;
                    }
                    if (mLocationCityBean != null) {
                        goBackWithLocation();
                    } else {
                        goLocation(1);
                    }
                }
            });
            goLocation(0);
        }

        // The first province request runs through firstNetRequestDelay instead of being made
        // directly here.
        firstNetRequestDelay(new Runnable() {
            @Override
            public void run() {
                requestProvinces();
            }
        });
    }

    /**
     * A location choice replaces hot city, province and city (and the province list in single
     * mode); the stored location is cleared before returning. Nothing is returned in preview mode.
     */
    private void goBackWithLocation() {
        SelectCityActivity activity = getOwnerActvity();
        SelectCityHelper helper = activity.getSelectCityHelper();
        if (helper.isPreview(mFlagMode)) {
            return;
        }
        SelectCitysResult finalResult = activity.getCitysResult();
        finalResult.locationCity = mLocationCityBean;
        finalResult.hotCitys = null;
        finalResult.province = null;
        finalResult.city = null;
        if (helper.isChoiceSingle(mFlagMode)) {
            finalResult.provinces = null;
        }
        mLocationCityBean = null;
        activity.goBackWithResult();
    }

    /**
     * Request id 0; the answer arrives in onSuccess or onFailure. ErrorView retries come back
     * through onError to here.
     */
    public void requestProvinces() {
        Map<String, String> params = getProvincesParams();
        if (params == null) {
            return;
        }
        mPresenter.requestProvince(0, params);
    }

    /**
     * Null when detached, which makes requestProvinces skip the request.
     */
    private Map<String, String> getProvincesParams() {
        if (!isAdded()) {
            return null;
        }
        return RequestParameterBuilder.builder().build();
    }

    @Override
    public void onTouchingLetterChanged(String s) {

        // -1 means no group has that letter and is ignored; -2 is the hot entry, which jumps to
        // list row 1 when provinces are loaded. Otherwise the first province of the group is
        // converted to a view row: with two headers, a group starting at data index 3 scrolls to
        // row 5.
        int index = getLetterIndex(s);
        if (index == -1) {
            return;
        }
        if (index == -2) {//HOT item
            if (mModels.size() > 0) {
                mListView.setSelection(1);
            }
            return;
        }

        index = dataPosition2ViewPosition(index);
        if (index >= 0) {

            mListView.setSelection(index);

        }

    }

    /**
     * "热" maps to -2 only when hot cities are shown for this mode; otherwise this finds the first
     * province whose group name matches, ignoring case.
     */
    private int getLetterIndex(String s) {
        SelectCityHelper helper = getOwnerActvity().getSelectCityHelper();
        if (helper.isShowHot(mFlagMode) && s.equals("热")) {
            return -2;
        }
        int index = -1;
        for (int i = 0; i < mModels.size(); i++) {
            if (s.equalsIgnoreCase(mModels.get(i).groupName)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Four cases. The whole-country entry either returns alone (multiple mode replaces the
     * province list with it; single mode sets province and a derived city) or shows an unsupported
     * toast. In single mode a province that isZhiXiaShi returns at once with a derived city. In
     * multiple mode such a province is toggled in the result list. Any other province opens the
     * drawer. The check marks are then recomputed from the result.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!isAdded()) {
            return;
        }
        // Row positions include header rows, which are subtracted to index mModels.
        int dataPosition = viewPosition2DataPosition(position);
        ProvinceBean model = mModels.get(dataPosition);
        SelectCityActivity activity = getOwnerActvity();
        SelectCityHelper helper = activity.getSelectCityHelper();
        if (GROUPNAME_ALL_COUNTRY.equals(model.groupName) && helper.isShowAllCountry(mFlagMode)) {
            SelectCitysResult result = activity.getCitysResult();
            if (helper.isChoiceMultiple(mFlagMode)) {
                // all countrys
                result.provinces = new ArrayList<>();
                ProvinceBeanResult provinceBeanResult = new ProvinceBeanResult(model);
                result.provinces.add(provinceBeanResult);
                activity.goBackWithResult();
            } else if (helper.isChoiceSingle(mFlagMode)) { // for CHOICE_MODE_SINGLE
                result.province = model;
                result.city = new CityBean(model);
                result.locationCity = null;
                result.hotCitys = null;
                result.provinces = null;
                activity.goBackWithResult();
            } else {
                ToastUtil.show(activity, R.string.no_support);
            }
        } else if (helper.isChoiceSingle(mFlagMode) && helper.isZhiXiaShi(model.name)) {
            SelectCitysResult result = activity.getCitysResult();
            result.province = model;
            CityBean cityModel = new CityBean(model);
            // The derived city id is the province id times 100 plus 1, e.g. province 11 gives city
            // 1101, with type 2.
            cityModel.id = cityModel.id * 100 + 1;
            cityModel.type = 2;
            result.city = cityModel;
            result.locationCity = null;
            result.hotCitys = null;
            result.provinces = null;
            activity.goBackWithResult();
        } else if (helper.isChoiceMultiple(mFlagMode)
                && helper.isZhiXiaShi(model.name)){
            SelectCitysResult result = activity.getCitysResult();
            if (result.provinces == null) {
                result.provinces = new ArrayList<>();
            }
            // An entry already in the result is removed, a new one is added while
            // getMultiProvinceCount is below 6, and otherwise the overflow toast is shown. Neither
            // branch returns; the activity's counter is refreshed and its drawer closed.
            int findPositionInCitysResult = findCurrentProvincePositionInCitysResult(model, result.provinces);
            if (findPositionInCitysResult != -1) {
                result.provinces.remove(findPositionInCitysResult);
            } else if (result.getMultiProvinceCount() < 6){
                ProvinceBeanResult provinceBeanResult = new ProvinceBeanResult(model);
                provinceBeanResult.cityCount = 1;
                provinceBeanResult.citys = new ArrayList<>();
                CityBean cityModel = new CityBean(provinceBeanResult);
                cityModel.id = cityModel.id * 100 + 1;
                cityModel.type = 2;
                provinceBeanResult.citys.add(cityModel);
                result.provinces.add(provinceBeanResult);
            } else {
                showMutiCheckOverFlowMessage();
            }

            getOwnerActvity().updateMultiChoiceTV();
            ((SelectCityActivity) getActivity()).closeDrawerView();
        } else {
            SelectProvinceAdapter adapter;
            // Once headers are added the list wraps the adapter in a HeaderViewListAdapter, so the
            // real adapter must be unwrapped before getItem.
            if (mListView.getHeaderViewsCount() > 0) {
                HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) mListView.getAdapter();
                adapter = (SelectProvinceAdapter) headerViewListAdapter.getWrappedAdapter();
            } else {
                adapter = (SelectProvinceAdapter) mListView.getAdapter();
            }

            ((SelectCityActivity) getActivity()).openDrawerView(adapter.getItem(dataPosition));

        }

        // Multiple mode checks the row if the province is in the result list; single mode only if
        // it is the chosen province. When a click only opened the drawer, the clicked row is
        // unchecked, and the row of the province already chosen in single mode is re-checked
        // below.
        boolean hasCheckForModeSingle = false;
        boolean hasCheckForModeMultiple = false;
        if (helper.isChoiceSingle(mFlagMode)) {
            hasCheckForModeSingle = storeCheckStatusForModeSingle(model);
        }
        if (helper.isChoiceMultiple(mFlagMode)) {
            hasCheckForModeMultiple = storeCheckStatusForModeMutiple(model);
        }
        boolean hasCheck;
        if (helper.isChoiceMultiple(mFlagMode)) {
            hasCheck = hasCheckForModeMultiple;
        } else {
            hasCheck = hasCheckForModeSingle;

        }
        if (!hasCheck) {// cancel
            mListView.setItemChecked(position, false);
        } else {
            mListView.setItemChecked(position, true);
        }
        if (helper.isChoiceSingle(mFlagMode)) {
            SelectCitysResult citysResult = getOwnerActvity().getCitysResult();
            ProvinceBean temp = citysResult.province;
            int position2 = findPositionByProvinceBean(temp, mModels);
            if (position2 != -1) {
                position2 = dataPosition2ViewPosition(position2);
                mListView.setItemChecked(position2, true);
            }
        }
    }

    private void showMutiCheckOverFlowMessage() {
        // The limit of 6 is passed into the message format to match the cap used in onItemClick.
        ToastUtil.show(getActivity(), Html.fromHtml(getString(R.string.max_select_city_multiplay, 6)));
    }

    /**
     * Only reads: returns false when getMultiCitysCount is zero or less, else whether any result
     * entry has the same id as the province.
     */
    private boolean storeCheckStatusForModeMutiple(ProvinceBean model) {
        boolean hasCheck = false;
        SelectCitysResult result = getOwnerActvity().getCitysResult();

        int multiCount = result.getMultiCitysCount();
        if (multiCount <= 0) {
            return false;
        }
        for (ProvinceBeanResult loopModel : result.provinces) {
            if (loopModel.id == model.id) {
                hasCheck = true;
                break;
            }
        }
        return hasCheck;
    }

    /**
     * True only when a province is chosen and its id equals this one's.
     */
    private boolean storeCheckStatusForModeSingle(ProvinceBean model) {
        SelectCitysResult result = getOwnerActvity().getCitysResult();
        ProvinceBean curModel = result.province;
        if (curModel == null) {
            return false;
        }
        if (curModel.id == model.id) {
            return true;
        }
        return false;
    }

    /**
     * With two header rows, view row 2 is data index 0 and data index 0 is view row 2.
     */
    private int viewPosition2DataPosition(int position) {
        return position - mListView.getHeaderViewsCount();
    }

    private int dataPosition2ViewPosition(int position) {
        return position + mListView.getHeaderViewsCount();
    }

    /**
     * Both lists are cleared before refilling, so a retry does not duplicate entries. With no
     * provinces the failure path is taken, but an empty adapter is still set. Headers are added
     * before setAdapter, then marks are restored from the activity's result.
     */
    @Override
    public void onSuccess(Number number, List<ProvinceGroupBean> serverModels) {
        if (!isAdded()) {
            return;
        }
        mModels.clear();
        mHotModels.clear();
        convertServerModel2ClientModel(serverModels);
        if (mModels.size() == 0) {
            onFailure(number, getString(R.string.no_data));
        } else {
            SelectCityHelper helper = getOwnerActvity().getSelectCityHelper();
            if (helper.isChoiceSingle(mFlagMode)) {
                mListView.addHeaderView(mHeader1);
            }
            if (mHotModels.size() > 0) {
                mHeader2 = (ViewGroup) View.inflate(getActivity(), R.layout.select_province_header2, null);
                mListView.addHeaderView(mHeader2);
                updateHeader2();
            }
            // The letter bar gets the hot flag and one letter per group, in list order.
            myLetterListView.needHeader(helper.isShowHot(mFlagMode), getAllLetter(mModels));
        }
        SelectProvinceAdapter adapter = new SelectProvinceAdapter(getActivity(), mModels, mFlagMode, getOwnerActvity().getSelectCityHelper());
        mListView.setAdapter(adapter);
        updateCheckStatus();
    }

    /**
     * Takes the group name of the first item of each run of equal consecutive names: A,A,B,B,C
     * gives [A,B,C]. A name that reappears after a different one is listed again; null for a null
     * or empty list.
     */
    private String[] getAllLetter(List<ProvinceBean> models) {
        if (models == null) {
            return null;
        }
        List<ProvinceBean> pureCitys = new ArrayList<>();
        ProvinceBean loopModel = null;
        ProvinceBean preModel = null;
        for (int i = 0; i < models.size(); i++) {
            loopModel = models.get(i);
            if (preModel == null) {
                pureCitys.add(loopModel);
            } else {
                if (preModel.groupName.equals(loopModel.groupName)) {
                    continue;
                } else {
                    pureCitys.add(loopModel);
                }
            }
            preModel = loopModel;
        }

        if (pureCitys.size() > 0) {
            String[] letters = new String[pureCitys.size()];
            for (int j = 0; j < letters.length; j++) {
                letters[j] = pureCitys.get(j).groupName;
            }
            return letters;
        }
        return null;
    }

    /**
     * Shows "locating", asks for both location permissions, and on grant starts LocationUtil and
     * listens for GetCityInfoEvent. Code 1 passes the city name and the flag to requestLocation;
     * any other code shows failure; a refusal shows the permission hint.
     */
    private void goLocation(final int flag) {
        updateHeader1(null, "正在定位...");
        new RxPermissions(getActivity())
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .compose(RxThreadUtil.<Boolean>networkSchedulers())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (!isAdded()) {
                            return;
                        }
                        if (granted) {
                            // The event subscription is added to getSubscription so it ends with
                            // the fragment; an earlier one from a previous attempt is ended first.
                            new LocationUtil(getActivity()).startLocation(false);
                            if (mLocationSubscription != null) {
                                mLocationSubscription.unsubscribe();
                            }
                            mLocationSubscription = toSubscription(GetCityInfoEvent.class, new Action1<GetCityInfoEvent>() {
                                @Override
                                public void call(GetCityInfoEvent event) {
                                    if (!isAdded()) {
                                        return;
                                    }
                                    if (event.getCode() == 1) {
                                        String cityName = event.getCityName();
                                        requestLocation(flag, cityName);
                                    } else {
                                        updateHeader1(null, "定位失败");
                                    }
                                }
                            });
                            getSubscription().add(mLocationSubscription);
                        } else {
                            updateHeader1(null, "定位功能需要授权，请在设置-权限管理中开启!");
                        }
                    }
                });
    }

    /**
     * Uses a separate presenter with an ACommonView built on this fragment, so the CityBean answer
     * does not reach the province callbacks. The flag goes to the presenter with the city name.
     */
    private void requestLocation(final int flag, String cityName) {

        if (!isAdded()) {
            return;
        }

        Map<String, String> params = RequestParameterBuilder.builder()
                .putParameter("cityName", cityName)
                .build();
        if (params == null) {
            return;
        }
        SelectCityPresenter<CityBean> presenter = new SelectCityPresenter<>(new ACommonView<Number, CityBean>(this) {
            @Override
            public void onSuccess(Number number, CityBean model) {
                if (!isAdded()) {
                    return;
                }
                if (model != null) {
                    mLocationCityBean = model;
                    updateHeader1(mLocationCityBean.name, null);
                    // A success number of 1 returns the located city at once; otherwise the header
                    // only shows its name until tapped.
                    if (number.intValue() == 1) {
                        goBackWithLocation();
                    }
                }
            }

            @Override
            public void onFailure(Number number, String s) {
                updateHeader1(null, "定位失败");
            }

        });
        presenter.requestLocationCity(flag, params);
    }

    /**
     * With no provinces loaded, the message goes into the ErrorView, attached once as the list's
     * empty view so a retry is possible; otherwise it is shown through showError.
     */
    @Override
    public void onFailure(Number number, String s) {
        if (mModels.size() == 0) {
            mErrorView.setErrorText(s);
            if (mListView.getEmptyView() == null) {
                mListView.setEmptyView(mErrorView);
            }
        } else {
            showError(s);
        }
    }

    /**
     * Groups that are null or empty are skipped. The hot group becomes CityBean grid entries only
     * when hot cities are shown. The "#" group is dropped unless whole-country is allowed, and
     * every other group is appended in server order.
     */
    private void convertServerModel2ClientModel(List<ProvinceGroupBean> models) {
        SelectCityHelper helper = getOwnerActvity().getSelectCityHelper();
        if (models == null || models.size() <= 0) {
            return;
        }
        for (ProvinceGroupBean model : models) {
            List<ProvinceBean> subModels = model.provinces;
            if (subModels == null || subModels.size() <= 0) {
                continue;
            }
            if (GROUPNAME_HOT.equals(model.groupName)) {
                if (!helper.isShowHot(mFlagMode)) {
                    continue;
                }
                if (subModels != null && subModels.size() > 0) {
                    for (ProvinceBean subModel : subModels) {
                        CityBean cityModel = new CityBean(subModel);
                        mHotModels.add(cityModel);
                    }
                }
            } else {
                if (GROUPNAME_ALL_COUNTRY.equals(model.groupName) && !helper.isShowAllCountry(mFlagMode)) {
                    continue;
                }
                mModels.addAll(model.provinces);
            }
        }
    }

    /**
     * Checks the grid cell whose id matches the stored hot city; nothing happens without one or
     * when it is not in the grid.
     */
    private void updateCheckStatusHeader2() {
        if (!isAdded()) {
            return;
        }
        if (mHotModels.size() == 0) {
            return;
        }
        GridView gridView = (GridView) mHeader2.findViewById(R.id.gv);
        SelectCitysResult citysResult = getOwnerActvity().getCitysResult();
        HotCitysResult hotCitysResult = citysResult.hotCitys;
        if (hotCitysResult == null) {
            return;
        }
        CityBean model = hotCitysResult.getCityBean();
        if (model == null) {
            return;
        }
        int position = findPositionByCityBean(model, mHotModels);
        if (position != -1) {
            gridView.setItemChecked(position, true);
        }

    }

    /**
     * Reapplies list check marks from the activity's SelectCitysResult, using whichever choice
     * mode the helper reports.
     */
    public void updateCheckStatus() {
        if (!isAdded()) {
            return;
        }
        SelectCityHelper helper = getOwnerActvity().getSelectCityHelper();
        if (helper.isChoiceSingle(mFlagMode)) {
            updateCheckStatusForModeSingle();
        }
        if (helper.isChoiceMultiple(mFlagMode)) {
            updateCheckStatusForModeMutiple();
        }
    }

    /**
     * Every province row is unchecked first, view rows from the header count up to header count
     * plus size, e.g. rows 1 to 10 with one header and ten provinces; then the row of each
     * province in the result is checked.
     */
    private void updateCheckStatusForModeMutiple() {
        List<ProvinceBean> models = mModels;
        int pureEndIndex = models.size() + mListView.getHeaderViewsCount();
        for (int i = mListView.getHeaderViewsCount(); i < pureEndIndex; i++) {
            mListView.setItemChecked(i, false);// clear
        }
        SelectCitysResult citysResult = getOwnerActvity().getCitysResult();
        int multiCitysCount = citysResult.getMultiCitysCount();
        if (multiCitysCount > 0) {
            List<ProvinceBeanResult> temps = citysResult.provinces;
            for (ProvinceBeanResult temp : temps) {
                int position = findPositionByProvinceBean(temp, models);
                if (-1 != position) {
                    position = dataPosition2ViewPosition(position);
                    mListView.setItemChecked(position, true);
                }
            }

        }
    }

    /**
     * Only checks the chosen province's row; single choice mode on the list clears the previous
     * one.
     */
    private void updateCheckStatusForModeSingle() {
        SelectCitysResult citysResult = getOwnerActvity().getCitysResult();
        ProvinceBean temp = citysResult.province;
        int position = findPositionByProvinceBean(temp, mModels);
        if (-1 != position) {
            position = dataPosition2ViewPosition(position);
            mListView.setItemChecked(position, true);
        }
    }


    /**
     * Index of the first item with the same id, or -1 for null input or no match; matching by id
     * lets a ProvinceBeanResult find its ProvinceBean.
     */
    protected int findPositionByProvinceBean(BaseSelectBean temp, List<ProvinceBean> models) {
        if (temp == null) {
            return -1;
        }
        int position = -1;
        for (BaseSelectBean member : models) {
            position++;
            if (member.id == temp.id) {
                return position;
            }
        }
        return -1;
    }

    /**
     * Same id search over the hot-city list.
     */
    protected int findPositionByCityBean(BaseSelectBean temp, List<CityBean> models) {
        if (temp == null) {
            return -1;
        }
        int position = -1;
        for (BaseSelectBean member : models) {
            position++;
            if (member.id == temp.id) {
                return position;
            }
        }
        return -1;
    }

    /**
     * Index of the province in the result list by id, or -1 when either is null or the list is
     * empty; onItemClick uses it to remove an entry on toggle.
     */
    private int findCurrentProvincePositionInCitysResult(ProvinceBean model, List<ProvinceBeanResult> provinces) {
        if (model == null || provinces == null || provinces.size() == 0) {
            return -1;
        }
        int index = -1;
        for (ProvinceBeanResult tempModel : provinces) {
            index++;
            if (tempModel.id == model.id) {
                return index;
            }
        }
        return -1;
    }

    /**
     * ErrorView retry sends the province request again.
     */
    @Override
    public void onError() {
        requestProvinces();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A touch-driven scroll closes the activity's drawer.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            getOwnerActvity().closeDrawerView();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

}
