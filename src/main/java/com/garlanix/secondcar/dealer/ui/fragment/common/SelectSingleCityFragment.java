/*
 * Single-choice list of one province's cities. Picking a row writes the province and city into the
 * shared SelectCitysResult and asks the owner activity to return. When isShowSingleAll allows it
 * and there is more than one city, index 0 is a row built from the province itself. onSuccess
 * fills mModels, installs the adapter and then updateCheckStatus re-checks the row matching
 * result.city.
 */
package com.garlanix.secondcar.dealer.ui.fragment.common;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.common.base.Preconditions;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.common.CityBean;
import com.garlanix.secondcar.dealer.bean.common.SelectCitysResult;
import com.garlanix.secondcar.dealer.presenter.SelectCityPresenter;
import com.garlanix.secondcar.dealer.ui.adapter.common.SelectSingleCityAdapter;
import com.garlanix.secondcar.dealer.view.ICommonView;
import com.garlanix.secondcar.dealer.widget.ErrorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 单选城市
 *
 */
public class SelectSingleCityFragment extends BaseSelectCityFragment<ICommonView<Number,List<CityBean>>,
        SelectCityPresenter<List<CityBean>>>
        implements AdapterView.OnItemClickListener,
        ICommonView<Number,List<CityBean>>,
        ErrorView.OnErrorListener{
    /**
     * Positions map directly to this list, which includes the leading province row when it is
     * shown.
     */
    List<CityBean> mModels;
    private SelectSingleCityAdapter mAdapter;

    public static SelectSingleCityFragment getInstance(int flag) {
        // 必须传入标识参数
        SelectSingleCityFragment fragment = new SelectSingleCityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag_mode_key", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The flag is read only on first creation and set before super.onCreate.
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
        // 单选 ChoiceMode 必须设置为 单选模式 SINGLE
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mErrorView.setOnErrorListener(this);
    }

    @Override
    protected void requestCitys(int provindId) {
        // Nothing is requested when getCitysParams returns null.
        Map<String, String> params = getCitysParams(provindId);
        if (params != null) {
            mPresenter.requestCity(0, params);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 广播城市结果选中
        if(isAdded() == false) {
            return;
        }
        SelectCitysResult result = getCitysResult();
        result.province = mProvince;
        // Picking row 0 while the province row is shown stores a CityBean made from the province.
        result.city = mModels.get(position);
        // The other fields are cleared so that only province and city describe this single choice.
        result.locationCity = null;
        result.hotCitys = null;
        result.provinces = null;
        getOwnerActvity().goBackWithResult();
    }

    @Override
    public void onSuccess(Number what, List<CityBean> result) {
        mModels.clear();
        // Records how many cities the server returned, 0 for a null response.
        mProvince.cityCount = result != null ? result.size() : 0;

        // 只有当 城市数量超过1个(只有一个 显示全选 无意义) && 类型为普通城市类型 时才显示 全选！
        if (getOwnerActvity().getSelectCityHelper().isShowSingleAll(mFlagMode)
                && result != null && result.size() > 1) {
            // For example, with 3 cities mModels holds 4 rows, and the real cities start at index
            // 1.
            mModels.add(new CityBean(mProvince));
        }

        if (result != null && result.size() > 0) {
            mModels.addAll(result);
        }
        if (mModels.size() == 0) {
            // An empty result shows the error view, and the empty adapter is still set.
            onFailure(what, getString(R.string.no_data));
        }
        mAdapter = new SelectSingleCityAdapter(getActivity(), mModels, mFlagMode, getOwnerActvity().getSelectCityHelper());
        mListView.setAdapter(mAdapter);
        // Must run after setAdapter so the restored check applies to the new rows.
        updateCheckStatus();
    }

    @Override
    protected void updateCheckStatus() {
        if (isAdded() == false) {
            return;
        }

        SelectCitysResult result = getCitysResult();
        // A previously chosen city that is not in this list leaves every row unchecked.
        int cityPos = findPositionByCityBean(result.city, mModels);
        if (cityPos != -1) {
            mListView.setItemChecked(cityPos, true);
        }
    }

    @Override
    public void clearData() {
        mModels.clear();
        mListView.setAdapter(null);
        mErrorView.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Number what, String result) {
        if (mModels.size() == 0) {
            mErrorView.setErrorText(result);
            // The error view is attached as the empty view only once.
            if (mListView.getEmptyView() == null) {
                mListView.setEmptyView(mErrorView);
            }
        } else {
            showError(result);
        }
    }

    @Override
    public void onError() {
        // Retry requests the same province again.
        requestCitys(mProvince.id);
    }
}
