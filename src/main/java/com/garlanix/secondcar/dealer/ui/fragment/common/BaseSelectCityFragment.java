/*
 * Abstract base for city-picking fragments hosted by SelectCityActivity: it holds the list and
 * error views that the companion binding fills in, plus the mode flag and the current province.
 * getCitysParams builds the request map for an area id. It reads the host activity's
 * SelectCityHelper to decide whether the list is filtered by permission. firstRequestCitys stores
 * the province, then defers the subclass's requestCitys through firstNetRequestDelay. Every host
 * lookup goes through getOwnerActvity, so the fragment must be attached to a SelectCityActivity.
 */
package com.garlanix.secondcar.dealer.ui.fragment.common;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.common.CityBean;
import com.garlanix.secondcar.dealer.bean.common.ProvinceBean;
import com.garlanix.secondcar.dealer.bean.common.SelectCitysResult;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.helper.SelectCityHelper;
import com.garlanix.secondcar.dealer.ui.activity.common.SelectCityActivity;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.garlanix.secondcar.dealer.widget.JzgListView;

import java.util.List;
import java.util.Map;

public abstract class BaseSelectCityFragment<V extends IBaseView, T extends BasePresenter<V>> extends BaseMVPFragment<V, T> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_city;
    }


    protected JzgListView mListView;
    protected ErrorView mErrorView;
    /**
     * Passed to the host helper's isPreview to choose the isShow parameter value.
     */
    protected int mFlagMode;
    /**
     * Set by firstRequestCitys and read again when the deferred request actually runs.
     */
    protected ProvinceBean mProvince;

    protected abstract void requestCitys(int areaId);

    protected abstract void updateCheckStatus();

    @Override
    public abstract void clearData();

    /**
     * Returns null while detached, so callers must check for null before sending a request.
     */
    protected Map<String, String> getCitysParams(int areaId) {
        if (!isAdded()) return null;
        SelectCityHelper selectCityHelper = getOwnerActvity().getSelectCityHelper();
        return RequestParameterBuilder.builder()
                .putParameter("areaId", String.valueOf(areaId))//所属市区id(省份id或者城市id)
                .putParameter("isHasHot", "0")//是否需要查询热门城市(0:不需要，1:需要)
                .putParameter("isShow", selectCityHelper.isPreview(mFlagMode) ? "1" : "0")//是否权限显示(0：不显示，1：显示)
                .build();
    }

    protected SelectCityActivity getOwnerActvity() {
        if (!isAdded()) return null;
        // The cast throws ClassCastException if the fragment is attached to any other activity
        // type.
        return ((SelectCityActivity) getActivity());
    }

    protected SelectCitysResult getCitysResult() {
        // Null while detached; otherwise returns whatever result object the host activity
        // currently holds.
        return getOwnerActvity() != null ? getOwnerActvity().getCitysResult() : null;
    }

    @Override
    protected abstract void initAfterOnCreate();

    /**
     * 根据城市id在数据源中找到对应的位置
     */
    protected int findPositionByCityBean(CityBean src, List<CityBean> collection) {
        // Matches on id alone and returns the first hit. For example, with ids [5, 8, 8] and
        // src.id 8 the result is 1. A null src or no match gives -1; the collection itself must
        // not be null.
        int result = -1;
        if (src == null) return result;

        int position = -1;
        for (CityBean each : collection) {
            position++;
            if (each.id == src.id) {
                result = position;
                break;
            }
        }

        return result;
    }

    /***
     * 请求具体的城市列表
     */
    public void firstRequestCitys(ProvinceBean provinceBean) {
        this.mProvince = provinceBean;
        firstNetRequestDelay(new Runnable() {
            @Override
            public void run() {
                // mProvince is read when the runnable runs, not when it is queued, so a second
                // call before then changes the id that is requested.
                requestCitys(mProvince.id);
            }
        });
    }
}
