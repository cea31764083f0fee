/*
 * Lists a province's cities for viewing only, with the same argument check and presenter request
 * flow as the other city fragments. There is no click listener, no choice mode and no check-all
 * row, and updateCheckStatus does nothing. onSuccess copies the response into mModels and installs
 * a SelectPreviewCityAdapter. An empty response goes through onFailure, which shows the error view
 * when the list has no rows.
 */
package com.garlanix.secondcar.dealer.ui.fragment.common;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import com.google.common.base.Preconditions;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.common.CityBean;
import com.garlanix.secondcar.dealer.presenter.SelectCityPresenter;
import com.garlanix.secondcar.dealer.ui.adapter.common.SelectPreviewCityAdapter;
import com.garlanix.secondcar.dealer.view.ICommonView;
import com.garlanix.secondcar.dealer.widget.ErrorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 预览城市
 *
 */
public class SelectPreviewCityFragment extends BaseSelectCityFragment<ICommonView<Number,List<CityBean>>,
        SelectCityPresenter<List<CityBean>>>
        implements ICommonView<Number,List<CityBean>>,
        ErrorView.OnErrorListener{
    /**
     * Holds exactly the server's cities, with no extra leading row.
     */
    List<CityBean> mModels;

    public static SelectPreviewCityFragment getInstance(int flag) {
        // 必须传入标识参数
        SelectPreviewCityFragment fragment = new SelectPreviewCityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag_mode_key", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The flag is read only on first creation and assigned before super.onCreate.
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
        // 预览模式只有展示的功能，不设置点击事件和选择模式
        mErrorView.setOnErrorListener(this);
        //取消item被点击后的selector背景色
        mListView.setSelector(new BitmapDrawable());
    }

    @Override
    protected void requestCitys(int provinceId) {
        // No request is sent when getCitysParams returns null.
        Map<String, String> params = getCitysParams(provinceId);
        if (params != null) {
            mPresenter.requestCity(0, params);
        }
    }

    @Override
    protected void updateCheckStatus() {
    }

    @Override
    public void onSuccess(Number what, List<CityBean> result) {
        mModels.clear();
        if (result != null && result.size() > 0) {
            mModels.addAll(result);
        }
        if (mModels.size() == 0) {
            // The adapter is still set after this, so the list ends up empty with the error view
            // as its empty view.
            onFailure(what, getString(R.string.no_data));
        }
        SelectPreviewCityAdapter adapter = new SelectPreviewCityAdapter(getActivity(), mModels, mFlagMode, getOwnerActvity().getSelectCityHelper());
        mListView.setAdapter(adapter);
    }

    @Override
    public void clearData() {
        mModels.clear();
        mListView.setAdapter(null);
        mErrorView.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Number what, String result) {
        // The error view is attached as the empty view only once. Later errors just update its
        // text.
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
    public void onError() {
        // Retry reloads the current province.
        requestCitys(mProvince.id);
    }
}
