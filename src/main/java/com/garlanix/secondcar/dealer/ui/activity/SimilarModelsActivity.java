/*
 * Lists car models similar to a given style in a pull-to-refresh list, with an error view shown
 * when the list is empty. The search parameters come from the intent's extras, and getParams_2
 * also keeps styleId and cityId in fields. Results arrive through onSuccess, which stops the
 * loading indicator and fills the adapter. When a list item asks for more detail,
 * onQueryMoreCarModels opens SimilarCarStyleConfigActivity with the kept styleId and cityId plus
 * the chosen similar style.
 */
package com.garlanix.secondcar.dealer.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.bean.SimilarModel;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.presenter.SimilarModelsPresenter;
import com.garlanix.secondcar.dealer.ui.adapter.SimilarModelsAdapter;
import com.garlanix.secondcar.dealer.utils.StringUtil;
import com.garlanix.secondcar.dealer.view.ISimilarModelsView;
import com.garlanix.secondcar.dealer.widget.ErrorView;

import java.util.ArrayList;
import java.util.Map;

public class SimilarModelsActivity
        extends BaseMVPActivity<ISimilarModelsView<Number, BaseListResponse.BaseListBean<SimilarModel>>, SimilarModelsPresenter<SimilarModel>>
        implements ISimilarModelsView<Number, BaseListResponse.BaseListBean<SimilarModel>>, XRecyclerView.LoadingListener, SimilarModelsAdapter.SimilarModelsAdapterListener,
        ErrorView.OnErrorListener {

    TextView title_middle;
    XRecyclerView mXRecyclerview;
    ErrorView errLayout;
    private String styleId;
    private String cityId;
    /**
     * Value 1 marks a first-page load. Both stopLoading and onSuccess choose between the refresh
     * path and the load-more path by comparing this field with 1.
     */
    private int mPageIndex = 1;
    private SimilarModelsAdapter mSimilarModelsAdapter;

    /**
     * Load-more only ends the loading indicator and sends no request.
     */
    @Override
    public void onLoadMore() {
        stopLoading();
    }

    @Override
    public void onRefresh() {
        // Resets to the first page so that the response is handled as a refresh rather than an
        // append.
        mPageIndex = 1;
        mPresenter.getSimilarCarStyleList(0, getParams_2());
    }

    @Override
    public SimilarModelsPresenter<SimilarModel> createPresenter() {
        return new SimilarModelsPresenter<>(this);
    }

    @Override
    public void initAfterOnCreate() {
        // The request goes out before initRecyclorView creates the adapter that onSuccess fills,
        // so the response must arrive after this method returns.
        mPresenter.getSimilarCarStyleList(0, getParams_2());
        initTitle();
        initRecyclorView();
    }

    private void initTitle() {
        title_middle.setText("近似车型");
    }

    /**
     * Reads the search parameters from the intent's extras and stores styleId and cityId in
     * fields, which onQueryMoreCarModels forwards later. Mileage is passed through
     * StringUtil.convertMileageUnit before it is sent.
     */
    private Map<String, String> getParams_2() {
        Bundle args = new Bundle();
        args = getIntent().getExtras();
        styleId = args.getString("styleId");
        cityId = args.getString("cityId");
        return RequestParameterBuilder
                .builder()
                .putParameter("modelId", args.getString("modelId"))
                .putParameter("styleYear", args.getString("styleYear"))
                .putParameter("styleId", styleId)
                .putParameter("regDate", args.getString("regDate"))
                .putParameter("cityId", cityId)
                .putParameter("mileage", StringUtil.convertMileageUnit(args.getString("mileage")))
                .build();
    }

    private void initRecyclorView() {
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        mXRecyclerview.setLayoutManager(manager);
        mSimilarModelsAdapter = new SimilarModelsAdapter(getApplicationContext(), R.layout.list_item_similar_models, new ArrayList<SimilarModel>());
        mXRecyclerview.setAdapter(mSimilarModelsAdapter);
        mXRecyclerview.setRefreshProgressStyle(ProgressStyle.SysProgress);
        mXRecyclerview.setLoadingMoreProgressStyle(ProgressStyle.SysProgress);
        mXRecyclerview.setPullRefreshEnabled(true);
        mXRecyclerview.setLoadingMoreEnabled(true);
        mXRecyclerview.setLoadingListener(this);
        mSimilarModelsAdapter.setSimilarModelsAdapterListener(this);
    }

    /**
     * Ends whichever loading indicator matches the current page: the refresh indicator on page 1
     * and the load-more indicator otherwise. The null check covers calls made once the views are
     * no longer bound.
     */
    private void stopLoading() {
        if (mXRecyclerview == null) {
            return;
        }
        if (mPageIndex == 1) {
            mXRecyclerview.refreshComplete();
        } else {
            mXRecyclerview.loadMoreComplete();
        }
    }

    @Override
    public void onSuccess(Number type, BaseListResponse.BaseListBean<SimilarModel> data) {
        stopLoading();

        // On the first page, a null or empty list shows the error layout and a non-empty list
        // hides it. In both cases the adapter receives data.list.
        if (mPageIndex == 1) {
            if (data.list == null || data.list.size() == 0) {
                errLayout.setVisibility(View.VISIBLE);
            } else {
                errLayout.setVisibility(View.GONE);
            }
            mSimilarModelsAdapter.refreshList(data.list);
        } else {
            mSimilarModelsAdapter.loadList(data.list);
        }
    }

    @Override
    public void onError() {

    }

    /**
     * A failed request only stops the loading indicator, so the list and error view keep their
     * previous state.
     */
    @Override
    public void onFailure(Number type, String desc) {
        stopLoading();
    }


    @Override
    public void onQueryMoreCarModels(String similarStyleId) {
        Intent intent = new Intent(this, SimilarCarStyleConfigActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("styleId", styleId);
        bundle.putString("similarStyleId", similarStyleId);
        bundle.putString("cityId", cityId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void onClick(View v) {
        if (v.getId() == R.id.title_left) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_similar_models;
    }
}
