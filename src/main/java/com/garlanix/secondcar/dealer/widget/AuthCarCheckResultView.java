/*
 * Compound vertical layout that inflates a layout holding a heading and a RecyclerView of
 * check-result items. setCheckResult picks the heading text from a status code and either hides
 * the list when it has no items or attaches a CheckResultAdapter. The adapter binds each item: a
 * divider indented on every row but the first, an optional fault-count label that also changes the
 * row's top padding, the name, and a description colored by its text.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.SizeUtils;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.CarResouceDetailResponse;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AuthCarCheckResultView extends LinearLayout {

    private RecyclerView rvCheckResult;
    private TextView txtCarCondition;

    /**
     * Each constructor delegates to the three-argument one, so initView runs exactly once per
     * instance.
     */
    public AuthCarCheckResultView(Context context) {
        this(context,null);
    }

    public AuthCarCheckResultView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AuthCarCheckResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        // Inflates straight into this view, which must already be vertical, so the layout's
        // children become its own.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_auth_car_check_result,this);
        rvCheckResult = (RecyclerView) findViewById(R.id.rvCheckResult);
        txtCarCondition = (TextView) findViewById(R.id.txt_car_condition);
        rvCheckResult.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, the list does not scroll on its own inside a scrolling parent
        // and moves with the enclosing page.
        rvCheckResult.setNestedScrollingEnabled(false);
    }

    /**
     * Status 3 shows "车况", and every other value shows "车况初检". A null or empty list sets the
     * RecyclerView to GONE and attaches no adapter; otherwise the adapter is attached. The adapter
     * is created before this check in both cases.
     */
    public void setCheckResult( List<CarResouceDetailResponse.DetailBean.ResultDetailBean> resultDetailBeen, int status) {

        CheckResultAdapter checkResultAdapter = new CheckResultAdapter(getContext(), resultDetailBeen);
        if (status == 3) {
            txtCarCondition.setText("车况");
        }else{
            txtCarCondition.setText("车况初检");
        }
        if (resultDetailBeen == null||resultDetailBeen.size() == 0) {
            rvCheckResult.setVisibility(View.GONE);
        } else {
            rvCheckResult.setAdapter(checkResultAdapter);
        }
    }

    /**
     * CommonAdapter binding each ResultDetailBean to an item_auth_car_check_result row through
     * convert.
     */
    private static class CheckResultAdapter extends CommonAdapter<CarResouceDetailResponse.DetailBean.ResultDetailBean> {

        public CheckResultAdapter(Context context, List<CarResouceDetailResponse.DetailBean.ResultDetailBean> data) {
            super(context, R.layout.item_auth_car_check_result, data);
        }

        @Override
        protected void convert(ViewHolder holder, CarResouceDetailResponse.DetailBean.ResultDetailBean s, int position) {
            int padding = SizeUtils.dp2px(15);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.getView(R.id.divideLine).getLayoutParams();
            marginLayoutParams.leftMargin = position == 0 ? 0 : padding;
            int hitchCount = s.getHitchCount();
            holder.setVisible(R.id.tvHitchCount, hitchCount > 0);
            holder.setText(R.id.tvHitchCount, String.format("%d处故障",hitchCount));
            holder.getView(R.id.llHitchInfo).setPadding(0, hitchCount > 0 ? 0 : padding, 0, padding);

            holder.setText(R.id.tvHitchName, s.getHitchName());
            holder.setText(R.id.tvDesc, s.getDescription());
            holder.setTextColorRes(R.id.tvDesc, getDescTextColorRes(s.getDescription()));
        }

        /**
         * Exact match only: "需复检" gives text_orange, and anything else, including null (equals is
         * called on the literal), gives black_grey.
         */
        public int getDescTextColorRes(String text) {
            return "需复检".equals(text) ? R.color.text_orange : R.color.black_grey;
        }

    }

}
