/*
 * Shows a ranked list of resale value ratios, taken from the "OBJ" intent extra as either a quick
 * valuation or a precise valuation model. initAfterOnCreate sets up a vertical list and an adapter
 * that share the data list, then reads the extra. initRankData turns each rank bean into a row
 * holding the rank number, a percentage string and the full style name, then refreshes the
 * adapter. There is no presenter and no network request; all content comes from the intent.
 */
package com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.bean.valuation.PreciseValuationModel;
import com.garlanix.secondcar.dealer.bean.valuation.QuickValuationModel;
import com.garlanix.secondcar.dealer.bean.valuation.ResidualRatioRankBean;
import com.garlanix.secondcar.dealer.widget.SpaceItemHorizontalDecoration;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PreservationRateRankActivity extends BaseMVPActivity {


    AppCompatImageView titleLeft;
    AppCompatTextView titleMiddle;
    XRecyclerView xrecyclerview;
    TextView txtCarStyle;

    /**
     * The adapter reads from data directly, so rows added to data show up after
     * notifyDataSetChanged.
     */
    MyAdapter adapter;
    List<MyDataObj> data = new ArrayList<>();
    PreciseValuationModel preciseValuationModel;
    QuickValuationModel quickValuationModel;

    @Override
    public int getLayoutId() {
        return R.layout.preservation_rate_rank_activity;
    }

    @Override
    public void initAfterOnCreate() {


        titleMiddle.setText("保值率排行");

        // Pull to refresh is turned off because there is nothing to reload; the rows come only
        // from the intent.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        xrecyclerview.setLayoutManager(linearLayoutManager);
        xrecyclerview.addItemDecoration(new SpaceItemHorizontalDecoration(20));
        xrecyclerview.setPullRefreshEnabled(false);

        adapter = new MyAdapter(this, R.layout.preservation_rate_rank_list_item, data);
        xrecyclerview.setAdapter(adapter);

        Intent intent = getIntent();
        // A missing extra, or one of any other type, leaves the list empty.
        Serializable intentObj = intent.getSerializableExtra("OBJ");
        if (intentObj != null && intentObj instanceof QuickValuationModel) {
            //快速估价
            QuickValuationModel quickValuationModel = (QuickValuationModel) intentObj;
            initRankData(quickValuationModel.getResidualRatioRank());

        } else if (intentObj != null && intentObj instanceof PreciseValuationModel) {
            //车史估价
            PreciseValuationModel model = (PreciseValuationModel) intentObj;
            // Both model types supply rank beans of the same type, so one method fills the list
            // for either.
            initRankData(model.getBaoZhiLvVoList());

        }

        // The back icon is wired here, because its view binding sets no listener.
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });



    }

    /**
     * Rows are added to the existing list without clearing it. A null or empty list adds nothing,
     * but the adapter is still refreshed.
     */
    private void initRankData(List<ResidualRatioRankBean> ranks) {

        if (ranks != null && ranks.size() > 0) {
            for (int i = 0; i < ranks.size(); i++) {
                ResidualRatioRankBean bean = ranks.get(i);
                // A ratio of 72, for example, becomes the text "72%".
                String rate = bean.getResidualRatio() + "%";
                MyDataObj obj = new MyDataObj(bean.getRank(), rate, bean.getStyleFullName());
                data.add(obj);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns null because this screen makes no requests.
        return null;
    }

    /**
     * One displayed row: the rank number, the percent text and the car style name.
     */
    class MyDataObj {
        int num;
        String rate;
        String style;

        public MyDataObj(int num, String rate, String style) {
            this.num = num;
            this.rate = rate;
            this.style = style;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }
    }

    /**
     * Renders MyDataObj rows into preservation_rate_rank_list_item using the list it shares with
     * the activity.
     */
    class MyAdapter extends CommonAdapter<MyDataObj> {

        public MyAdapter(Context context, int layoutId, List<MyDataObj> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, MyDataObj dataObj) {

            int num = dataObj.getNum();
            // The rank is turned into a string before it is set as text.
            holder.setText(R.id.txtRankNum, num + "");
            // Ranks 1 to 3 get the red badge, and rank 4 and below the gray one; a rank of 0 or
            // below would also count as red.
            holder.setBackgroundRes(R.id.txtRankNum, num <= 3 ? R.drawable.rank_red : R.drawable.rank_gray);

            holder.setText(R.id.txtRankPercent, dataObj.getRate());
            holder.setText(R.id.txtRankCarStyle, dataObj.getStyle());

        }
    }


}
