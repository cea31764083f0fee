/*
 * Shows a valuation-record list whose title and type come from the fragment arguments, filled with
 * locally generated rows instead of network results. No presenter is created and requestApi does
 * nothing, so init fills the data list and refreshes the adapter built over it.
 */
package com.garlanix.secondcar.dealer.ui.fragment.record;

import android.os.Bundle;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.bean.valuation.Fast2JZValuationBean;
import com.garlanix.secondcar.dealer.ui.adapter.record.BaseHistoryRecordAdapter;
import com.garlanix.secondcar.dealer.ui.adapter.record.Fast2JZValuationRecordAdapter;

import java.util.ArrayList;
import java.util.List;

public class Fast2JZValuationRecordListFragment extends AbsRecordListFragment {

    /**
     * Set to 0 for the first title string and 1 for anything else, but only when arguments exist.
     */
    int type;
    String title;
    List<Fast2JZValuationBean> data = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before the base onCreate runs, so title and type are already set by
        // then.
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            if ("快速估值".equals(title)) {
                title = "快速估值";
                type = 0;
            } else {
                // Any other title, including a missing one, falls back to this second title with
                // type 1.
                title = "精准估值";
                type = 1;
            }
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseHistoryRecordAdapter getAdapter() {
        // The adapter is built over the data list, so rows appended later by init show after
        // notifyDataSetChanged.
        return new Fast2JZValuationRecordAdapter(mActivity, R.layout.valuation_record_list_item, data);
    }

    @Override
    public void requestApi(int refreshFlag, boolean needCleanCache) {
    }

    @Override
    public void init() {
        testData();
        adapter.notifyDataSetChanged();
    }

    // fills the list with fixed sample rows
    private void testData() {
        // Each call appends ten identical beans, and the list is never cleared here.
        for (int i = 0; i < 10; i++) {
            Fast2JZValuationBean bean = new Fast2JZValuationBean();
            bean.carFullStyleName = "宝马X5 2018款";
            bean.mileage = "10";
            bean.onTime = "2006";
            bean.createTime = "北京";
            bean.orderId = "100001";
            bean.createTime = "2017-1-1";
            data.add(bean);
        }
    }

    @Override
    public void childOnFinishMultiDeleteMode() {

    }
}
