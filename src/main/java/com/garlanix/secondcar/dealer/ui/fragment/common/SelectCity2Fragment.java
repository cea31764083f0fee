/*
 * Loads a grouped city list, flattens it into one ordered list and shows it beside a letter
 * sidebar. The chosen city is returned to the host SelectCity2Activity. initAfterOnCreate reads
 * from_tag, wires the listeners and queues requestCitys, and the presenter reports back through
 * onSuccess or onFailure. onSuccess rebuilds mModels, sizes the sidebar from the distinct group
 * names and installs a new adapter. Sidebar touches and item clicks both translate between mModels
 * indexes and list positions by the header count. The error view's retry calls requestCitys again,
 * so mModels must exist before any callback arrives.
 */
package com.garlanix.secondcar.dealer.ui.fragment.common;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.blankj.utilcode.utils.SizeUtils;
import com.garlanix.pricechange.phone.JzgCarChooseMyLetterListView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.bean.common.CityBean;
import com.garlanix.secondcar.dealer.bean.common.CityGroupBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.SelectCityPresenter;
import com.garlanix.secondcar.dealer.ui.activity.common.SelectCity2Activity;
import com.garlanix.secondcar.dealer.ui.adapter.common.SelectCity2Adapter;
import com.garlanix.secondcar.dealer.utils.LogUtil;
import com.garlanix.secondcar.dealer.view.ICommonView;
import com.garlanix.secondcar.dealer.widget.ErrorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectCity2Fragment extends BaseMVPFragment<ICommonView<Number, List<CityGroupBean>>, SelectCityPresenter<List<CityGroupBean>>>
        implements
        JzgCarChooseMyLetterListView.OnTouchingLetterChangedListener,
        AdapterView.OnItemClickListener,
        ICommonView<Number, List<CityGroupBean>>,
        ErrorView.OnErrorListener {

    @BindView(R.id.letterListView)
    JzgCarChooseMyLetterListView myLetterListView;
    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.err_layout)
    ErrorView mErrorView;
    /**
     * Flat list in server group order; an index here equals the list view position minus the
     * header count.
     */
    private List<CityBean> mModels;
    /**
     * Hot group rename: the "hot" group is relabelled with HOT_CHINESE_ALL, and each of its cities
     * takes HOT_CHINESE as its groupName, so that label becomes the sidebar entry.
     */
    public static final String HOT_CHINESE_ALL = "热门城市";
    public static final String HOT_CHINESE = "热";
    private final String GROUPNAME_HOT = "hot";
    /**
     * Stays 0 when there are no arguments or the key is absent.
     */
    int from_tag; //接收上个页面传来的参数

    public static SelectCity2Fragment getInstance() {
        return new SelectCity2Fragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_province;
    }

    @Override
    protected SelectCityPresenter createPresenter() {
        return new SelectCityPresenter(this);
    }

    private SelectCity2Activity getOwnerActvity() {
        if (!isAdded()) return null;
        return ((SelectCity2Activity) getActivity());
    }

    @Override
    protected void initAfterOnCreate() {
        if (!isAdded()) return;

        Bundle bundle = getArguments();
        if (bundle != null) {
            from_tag = bundle.getInt("from_tag", 0);
        }
        LogUtil.i("DD", from_tag + "====");
        mModels = new ArrayList<>();
        mErrorView.setOnErrorListener(this);
        mListView.setOnItemClickListener(this);
        myLetterListView.setOnTouchingLetterChangedListener(this);
        firstNetRequestDelay(new Runnable() {
            @Override
            public void run() {
                requestCitys();
            }
        });
    }

    public void requestCitys() {
        // The value 10001 selects requestYBCitys with an empty parameter map; any other value uses
        // requestCitys and skips the call if the fragment is detached. Both pass 0 as the request
        // id.
        if (from_tag == 10001) {
            mPresenter.requestYBCitys(0,
                    RequestParameterBuilder.builder().build());
        } else {
            Map<String, String> map = getProvincesParams();
            if (map != null) {
                mPresenter.requestCitys(0, map);
            }
        }
    }

    private Map<String, String> getProvincesParams() {
        if (!isAdded()) return null;
        return RequestParameterBuilder.builder().
                build();
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Finds the first city whose group name equals the touched label, ignoring case; -1 means
        // no such group, so the list does not move.
        int index = getLetterIndex(s);
        if (index == -1) {
            return;
        }
        if (index == -2) {
            if (mModels.size() > 0) {
                mListView.setSelection(1);
            }
            return;
        }
        // Adds the header count. For example, with one header and data index 3 the list selects
        // position 4.
        int p = dataPosition2ViewPosition(index);
        if (p >= 0) {
            mListView.setSelection(p);
        }
    }

    private int getLetterIndex(String s) {
        int index = -1;
        // Linear scan that stops at the first match, which is the group's first city when the
        // group's cities are contiguous.
        for (int i = 0; i < mModels.size(); ++i) {
            CityBean model = mModels.get(i);
            if (s.equalsIgnoreCase(model.groupName)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * 选中某一项
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int viewPosition, long l) {
        if (!isAdded()) return;

        // For example, with one header a click on view position 1 reads mModels index 0.
        int dataPosition = viewPosition2DataPosition(viewPosition);
        CityBean cityBean = mModels.get(dataPosition);
        // Hands the host a new CityBean built from the selected entry rather than the list's own
        // object.
        getOwnerActvity().goBackWithResult(new CityBean(cityBean));
    }

    /**
     * view的位置转换为数据源的位置
     */
    private int viewPosition2DataPosition(int viewPosition) {
        return viewPosition - mListView.getHeaderViewsCount();
    }

    private int dataPosition2ViewPosition(int dataPosition) {
        return dataPosition + mListView.getHeaderViewsCount();
    }

    /**
     * 请求城市成功回调
     */
    @Override
    public void onSuccess(Number whichRequest, List<CityGroupBean> models) {
        if (!isAdded()) return;
        // Cleared first so that a reload or retry never keeps entries from an earlier response.
        mModels.clear();
        convertServerModel2ClientModel(models);
        if (mModels.size() == 0) {
            // An empty flattened list is handled as a failure that shows the no_data text.
            onFailure(whichRequest, getString(R.string.no_data));
        } else {
            // Sidebar height is the group count times one and a half times 12dp, using integer
            // maths. For example, 10 groups with dp2px(12) = 36 gives 10 * 36 * 15 / 10 = 540 px.
            int size = getAllLetter(mModels) == null ? 0 : getAllLetter(mModels).length;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, size * SizeUtils.dp2px(12) * 15 / 10);
            myLetterListView.setLayoutParams(layoutParams);
            myLetterListView.needHeader(false, getAllLetter(mModels));
        }
        // The adapter is set on both branches, so an empty result still replaces the old rows.
        SelectCity2Adapter adapter = new SelectCity2Adapter(getActivity(), mModels);
        mListView.setAdapter(adapter);
    }

    /**
     * 通过数据集合获取选中的城市名称字母
     */
    private String[] getAllLetter(List<CityBean> allCityBeans) {
        if (allCityBeans == null) {
            return null;
        }

        // Keeps the first city of each run of equal group names. For example, [热, 热, A, A, B]
        // gives [热, A, B], while [A, B, A] gives [A, B, A].
        List<CityBean> letters = new ArrayList<>();
        CityBean lastCityBean = null;
        for (int i = 0; i < allCityBeans.size(); i++) {
            CityBean nextCityBean = allCityBeans.get(i);
            if (lastCityBean == null) {
                letters.add(nextCityBean);
                lastCityBean = nextCityBean;
                continue;
            } else if (lastCityBean.groupName.equals(nextCityBean.groupName)) {
                continue;
            } else {
                letters.add(nextCityBean);
                lastCityBean = nextCityBean;
            }
        }

        if (letters.size() > 0) {
            String[] result = new String[letters.size()];
            for (int i = 0; i < result.length; i++) {
                result[i] = letters.get(i).groupName;
            }
            return result;
        }
        // Reached only for an empty list, so callers get null rather than an empty array.
        return null;
    }

    /**
     * 请求城市失败回调
     */
    @Override
    public void onFailure(Number whichRequest, String errorMsg) {
        // The error view is used only when nothing is listed; with data already shown, the
        // inherited showError reports the message and the list stays.
        if (mModels.size() == 0) {
            // Shows the no-data state when the network is up; otherwise it shows the server or
            // caller message.
            if (DealerApp.networkAvailable) {
                mErrorView.setNoData();
            } else {
                mErrorView.setErrorText(errorMsg);
            }
            // The empty view is attached once and then reused on later failures.
            if (mListView.getEmptyView() == null) {
                mListView.setEmptyView(mErrorView);
            }
        } else {
            showError(errorMsg);
        }
    }

    /***
     * 将服务端返回的分组城市列表转换为平铺的城市列表数据
     */
    private void convertServerModel2ClientModel(List<CityGroupBean> models) {
        // Groups with null city lists are skipped, and the group order and the city order inside
        // each group are kept.
        if (models != null && models.size() > 0) {
            for (CityGroupBean each : models) {
                if (each.citys != null) {
                    if (GROUPNAME_HOT.equals(each.groupName)) {
                        //热
                        each.groupName = HOT_CHINESE_ALL;
                        if (each.citys.size() > 0) {
                            for (CityBean config : each.citys) {
                                config.groupName = HOT_CHINESE;
                                mModels.add(config);
                            }
                        }
                    } else {
                        if (each.citys.size() > 0) {
                            for (CityBean config : each.citys) {
                                mModels.add(config);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 网络错误后可以重试
     */
    @Override
    public void onError() {
        // Reruns the same request choice, based on from_tag, that the first load used.
        requestCitys();
    }

}
