/*
 * Shows one province's cities in a multi-choice list and mirrors the checked rows into the shared
 * SelectCitysResult, one ProvinceBeanResult per province. getInstance stores the mode flag,
 * onCreate reads it, initAfterOnCreate wires the list, and requestCitys asks the presenter for
 * cities. onSuccess builds mModels, putting a row made from mProvince at index 0 when the mode
 * shows check-all, then calls updateCheckStatus to re-check cities already in the result.
 * onItemClick handles either the all-row or a single city, updates the result through
 * updateMultiCitysResult, keeps the all-row in step with the city rows, and then tells the owner
 * activity to refresh. When the multi-province count is already six, checks that would add a
 * province are undone and a warning toast is shown.
 */
package com.garlanix.secondcar.dealer.ui.fragment.common;

import android.os.Bundle;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.common.base.Preconditions;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.common.CityBean;
import com.garlanix.secondcar.dealer.bean.common.ProvinceBean;
import com.garlanix.secondcar.dealer.bean.common.ProvinceBeanResult;
import com.garlanix.secondcar.dealer.bean.common.SelectCitysResult;
import com.garlanix.secondcar.dealer.helper.SelectCityHelper;
import com.garlanix.secondcar.dealer.presenter.SelectCityPresenter;
import com.garlanix.secondcar.dealer.ui.adapter.common.SelectMultiCityAdapter;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.ICommonView;
import com.garlanix.secondcar.dealer.widget.ErrorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 多选城市
 *
 */
public class SelectMultiCityFragment extends BaseSelectCityFragment<ICommonView<Number,List<CityBean>>,
        SelectCityPresenter<List<CityBean>>>implements AdapterView.OnItemClickListener,
        ICommonView<Number,List<CityBean>>,
        ErrorView.OnErrorListener{
    /**
     * List positions index this list directly, so when the all-row is present index 0 is the
     * province itself and the real cities start at 1.
     */
    List<CityBean> mModels;
    private SelectMultiCityAdapter mAdapter;

    /**
     * The flag is the only argument, and onCreate rejects a missing value or -1.
     */
    public static SelectMultiCityFragment getInstance(int flag) {
        // 必须传入标识参数
        SelectMultiCityFragment fragment = new SelectMultiCityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag_mode_key", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read only on first creation. mFlagMode is assigned before super.onCreate,
        // so the base class's onCreate already sees the mode.
        if (savedInstanceState == null) {
            Bundle bundle = getArguments();
            Preconditions.checkNotNull(bundle, "参数不能为空!");
            int flag = bundle.getInt("flag_mode_key", -1);
            Preconditions.checkState(flag != -1,
                    "flag_mode_key参数不能为空 或者 不能为 -1 ！");
            mFlagMode = flag;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected SelectCityPresenter<List<CityBean>> createPresenter() {
        return new SelectCityPresenter<List<CityBean>>(this);
    }

    @Override
    protected void initAfterOnCreate() {
        if (isAdded() == false) {
            return;
        }
        mModels = new ArrayList<CityBean>();
        mListView.setOnItemClickListener(this);
        // In multiple mode the ListView toggles a row's checked state before it calls onItemClick.
        // The click handler therefore reads the new state from getCheckedItemPositions.
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mErrorView.setOnErrorListener(this);
    }

    @Override
    protected void requestCitys(int provindId) {
        // getCitysParams may return null, and in that case no request is sent.
        Map<String, String> params = getCitysParams(provindId);
        if (params != null) {
            mPresenter.requestCity(0, params);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isAdded() == false) {
            return;
        }
        // This branch handles the all-row. It must be position 0, the mode must show check-all,
        // and the adapter must report view type 0 there.
        if (position == 0 && getOwnerActvity().getSelectCityHelper().isShowMultipleCheckall(mFlagMode)
                && mAdapter.getItemViewType(position) == 0) {
            boolean isMultiCheck = findMultiCheckedByPosition(position);
            boolean isOverFlow = false;
            if(isMultiCheck) {
                SelectCitysResult result = getCitysResult();
                // With six provinces already counted, checking all is refused when this province
                // is absent from the result or already fully checked. A province already partly
                // present may still go to all.
                if (result.getMultiProvinceCount() >= 6) {
                    ProvinceBeanResult pbr = result.findProvinceBeanResultByProvinceBean(mProvince);
                    if (pbr == null || pbr.isCheckAll()) {
                        isOverFlow = true;
                    }
                }
            }
            // Passing false on overflow unchecks every row and removes the province from the
            // result before the warning is shown.
            toggleMultiCheckAll(isMultiCheck && (isOverFlow == false));
            if(isMultiCheck && isOverFlow) {
                // 全部选中警告
                showMutiCheckOverFlowMessage();
            }
        } else {
            // 根据当前的checked 更新 result
            CityBean CityBean = mModels.get(position);
            boolean isMultiCheck = findMultiCheckedByPosition(position);
            // Unchecking any city clears the all-row, and checking the last unchecked city sets
            // it.
            if (isMultiCheck == false) {
                if (findMultiCheckedByPosition(0)) {
                    mListView.setItemChecked(0, false);
                }
            } else {
                if (isMultiAllCheckedWithoutHeader()) {
                    mListView.setItemChecked(0, true);
                }
            }
            updateMultiCitysResult(position, CityBean, isMultiCheck);
        }
        SelectCitysResult citysResult = getCitysResult();
        if(citysResult != null) {
            ProvinceBeanResult provinceBeanResult = citysResult.findProvinceBeanResultByProvinceBean(mProvince);
            if(provinceBeanResult != null) {
                // checkAll becomes 1 only when row 0 is checked and cityCount is not 1. A
                // single-city province therefore always stores 0.
                provinceBeanResult.checkAll = mListView.isItemChecked(0) && provinceBeanResult.cityCount != 1 ? 1 : 0;
            }
        }
        getOwnerActvity().updateMultiChoiceTV();
        getOwnerActvity().updateProvinceCheckStatus();
    }

    /**
     * Finds or creates mProvince's entry in citysResult.provinces and adds, replaces or removes
     * the city. An entry whose city list becomes empty is dropped.
     */
    private void updateMultiCitysResult(int position, CityBean CityBean,
                                        boolean isMultiChecked) {
        if (isAdded() == false) {
            return;
        }
        SelectCitysResult citysResult = getCitysResult();
        List<ProvinceBeanResult> results = citysResult.provinces;
        SelectCityHelper helper = getOwnerActvity().getSelectCityHelper();
        if (results == null) {
            results = new ArrayList<ProvinceBeanResult>();
            citysResult.provinces = results;
        }

        int currntProvincePos = findCurrentProvincePositionInCitysResult(mProvince,
                results);
        // A missing province is appended, so the last index is its position.
        if (currntProvincePos == -1) {
            results.add(new ProvinceBeanResult(mProvince));
            currntProvincePos = results.size() - 1;
        }
        ProvinceBeanResult pr = results.get(currntProvincePos);
        List<CityBean> citys = pr.citys;
        if (citys == null) {
            citys = new ArrayList<CityBean>();
            pr.citys = citys;
        }

        if (isMultiChecked) {
            // 目标被选中，需要算到 results中
            int findCityPos = findPositionByCityBean(CityBean, citys);
            // An already-stored city is replaced by the clicked instance and moves to the end of
            // the list.
            if (findCityPos != -1) {
                // 已存在，则替换
                citys.remove(findCityPos);
                citys.add(CityBean);
            } else {
                // A new city is stored only while getMultiProvinceCount is at most 6.
                if (citysResult.getMultiProvinceCount() <= 6) {

                    // The all-row shares the province's id and is never stored as a city when
                    // check-all is shown.
                    if(CityBean.id == mProvince.id && helper.isShowMultipleCheckall(mFlagMode)) {

                    } else {
                        // 在加入新城市前判断全不全选(mModels.size() - 1 是多选全选增加一个全选虚拟城市)
                        citys.add(CityBean);
                        // mModels.size() - 1 excludes the all-row. For example, with 5 models,
                        // storing 4 cities checks row 0.
                        if (citys.size() == mModels.size() - 1
                                && helper.isShowMultipleCheckall(mFlagMode)) {
                            mListView.setItemChecked(0, true);
                        }
                    }
                } else {
                    //超过6个省份，需要弹框警告
                    // 因为没有选出来，所以把当前选中的设为 取消
                    showMutiCheckOverFlowMessage();
                    // The city was not recorded, so its row is unchecked again. An empty province
                    // entry is removed so it no longer counts.
                    mListView.setItemChecked(position, false);
                    // 需要移除
                    if (citys.size() == 0) {
                        results.remove(pr);
                    }
                }
            }
        } else {
            int findCityPos = findPositionByCityBean(CityBean, citys);
            if (findCityPos != -1) {
                // 当前是取消勾选 && 已经存在...移除
                citys.remove(findCityPos);
                if (citys.size() == 0) {
                    results.remove(pr);
                }
            } else {
                // 城市不存在 而且 是取消勾选 , 则移除改省
                results.remove(pr);
            }
        }
    }

    /**
     * 多选城市勾选全部！
     */
    private void toggleMultiCheckAll(boolean conditionCheck) {
        if (isAdded() == false) {
            return;
        }
        int count = mModels.size() + mListView.getHeaderViewsCount();
        SelectCitysResult result = getCitysResult();
        boolean isOverFlowMax = false;
        if(conditionCheck && result.getMultiProvinceCount() >= 6) {
            ProvinceBeanResult pbr = result.findProvinceBeanResultByProvinceBean(mProvince);
            if(pbr == null || pbr.isCheckAll()) {
                // 因为数量超过了 需要特殊处理
                isOverFlowMax = true;
            }
        }
        if(isOverFlowMax) {
            // 移除掉即可，提示在后面弹出
            mListView.setItemChecked(0, false);
            // Unchecking the unstored all-row city takes the not-found branch and so removes the
            // province entry entirely.
            updateMultiCitysResult(0, mModels.get(0), false);
        }
        if(isOverFlowMax == false) {
            for (int i = 0; i < count; i++) {
                mListView.setItemChecked(i, conditionCheck);
                updateMultiCitysResult(i, mModels.get(i), conditionCheck);
            }
        } else if(conditionCheck) {
            showMutiCheckOverFlowMessage();
        }
    }

    private void showMutiCheckOverFlowMessage() {
        // The 6 is passed as the format argument, the same value as the cap checks.
        ToastUtil.show(getActivity(), Html.fromHtml(getString(R.string.max_select_city_multiplay, 6)));
    }

    private boolean isMultiAllCheckedWithoutHeader() {
        // 判断是否全选 需要排除头部 -- 只代表Model 而不含headerView!
        SparseBooleanArray array = mListView.getCheckedItemPositions();
        int count = 0;
        // Starts at 1 to skip the all-row and stops at the first unchecked row. For example, with
        // 4 models and rows 1–3 checked, count is 3, which equals size - 1, so the result is true.
        for (int i = 1; i < mModels.size(); i++) {
            if (array.get(i) != true) {
                break;
            }
            count++;
        }
        return count == mModels.size() - 1;
    }

    private boolean findMultiCheckedByPosition(int position) {
        SparseBooleanArray array = mListView.getCheckedItemPositions();
        // A null or empty checked array means nothing is checked.
        if (array != null && array.size() > 0) {
            return array.get(position);
        }
        return false;
    }

    @Override
    public void onSuccess(Number what, List<CityBean> result) {
        if (result != null) {
            // cityCount is read back by onItemClick when it sets checkAll.
            mProvince.cityCount = result.size();
        } else {
            mProvince.cityCount = 0;
        }
        mModels.clear();
        // 只有当 城市数量超过1个(只有一个 显示全选 无意义) && 类型为普通城市类型 时才显示 全选！
        if(getOwnerActvity().getSelectCityHelper().isShowMultipleCheckall(mFlagMode)
                && result != null && result.size() > 1) {
            mModels.add(new CityBean(mProvince));
        }
        if (result != null && result.size() > 0) {
            mModels.addAll(result);
        }
        if (mModels.size() == 0) {
            // An empty result routes to the error view, and the empty adapter is still installed
            // afterwards.
            onFailure(what, getString(R.string.no_data));
        }
        mAdapter = new SelectMultiCityAdapter(getActivity(), mModels, mFlagMode, getOwnerActvity().getSelectCityHelper());
        mListView.setAdapter(mAdapter);
        // Runs after the adapter is set, so the restored checks land on the new rows.
        updateCheckStatus();
    }

    @Override
    public void onFailure(Number what, String result) {
        // With no rows the error view becomes the list's empty view. Otherwise the error goes to
        // showError and the list stays visible.
        if (mModels.size() == 0) {
            mErrorView.setErrorText(result);
            if (mListView.getEmptyView() == null) {
                mListView.setEmptyView(mErrorView);
            }
        } else {
            showError(result);
        }
    }

    @Override
    public void clearData() {
        mModels.clear();
        mListView.setAdapter(null);
        mErrorView.setVisibility(View.GONE);
    }

    @Override
    protected void updateCheckStatus() {
        if (isAdded() == false) {
            return;
        }
        // provinces may be null, and the lookup below returns -1 for that.
        List<ProvinceBeanResult> provinces = getCitysResult().provinces;
        int currentPos = findCurrentProvincePositionInCitysResult(mProvince, provinces);
        if (currentPos != -1) {
            List<CityBean> citys = provinces.get(currentPos).citys;
            if(citys != null && citys.size() != 0) {
                int count = 0;
                int cityPos ;
                for (CityBean city : citys) {
                    // Stored cities that are no longer in mModels are skipped and not counted.
                    cityPos = findPositionByCityBean(city, mModels);
                    if (cityPos != -1) {
                        mListView.setItemChecked(cityPos, true);
                        count++;
                    }
                }
                // 显示全选时，同步全选项的勾选状态
                if(getOwnerActvity().getSelectCityHelper().isShowMultipleCheckall(mFlagMode)
                        && mModels.size() > 1) {
                    // Only real cities are stored, so count equal to size - 1 means every city is
                    // checked.
                    if (count == mModels.size() - 1) {
                        mListView.setItemChecked(0, true);
                    } else {
                        mListView.setItemChecked(0, false);
                    }
                }
            }
        }
    }

    /**
     * Linear scan by id that returns the first match, or -1 for a null province or a null or empty
     * list.
     */
    private int findCurrentProvincePositionInCitysResult(ProvinceBean pb,
                                                         List<ProvinceBeanResult> provinces) {
        if (pb == null || provinces == null || provinces.size() == 0) {
            return -1;
        }
        int pos = -1;
        int count = 0;
        for (ProvinceBeanResult pr : provinces) {
            if (pr.id == pb.id) {
                pos = count;
                break;
            }
            count++;
        }
        return pos;
    }

    @Override
    public void onError() {
        // Retry reloads the same province.
        requestCitys(mProvince.id);
    }
}
