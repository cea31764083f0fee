/*
 * Fills each similar-model row with its full name, a formatted price and two tag clouds of added
 * and removed configuration items. A details link hands the model's style id to an optional
 * listener to ask for more models. The two flow-layout fields are reassigned on every bind and are
 * shared between convert and the tag adapters it creates.
 */
package com.garlanix.secondcar.dealer.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseAdapter;
import com.garlanix.secondcar.dealer.bean.SimilarModel;
import com.garlanix.secondcar.dealer.utils.NumberUtil;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SimilarModelsAdapter extends BaseAdapter<SimilarModel> {

    /**
     * Optional; when it is not set, clicks on the details link do nothing.
     */
    private SimilarModelsAdapterListener mListener;

    public void setSimilarModelsAdapterListener(SimilarModelsAdapterListener mListener) {
        this.mListener = mListener;
    }

    /**
     * These point at the flow layouts of the row bound most recently, and the anonymous tag
     * adapters read them when inflating tags.
     */
    private TagFlowLayout addConfigFlowLayout;
    private TagFlowLayout reduceConfigFlowLayout;

    public SimilarModelsAdapter(Context context, int layoutId, List<SimilarModel> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Receives the style id as a string, converted with String.valueOf from the model's value.
     */
    public interface SimilarModelsAdapterListener {
        void onQueryMoreCarModels(String styleId);
    }

    @Override
    public void convert(ViewHolder holder, final SimilarModel item) {
        holder.setText(R.id.style_full_name_tv, item.getStyleFullName());
        // The price is turned into a string before NumberUtil formats it, and the "万" unit is
        // appended after formatting.
        holder.setText(R.id.suggest_buy_price_tv, NumberUtil.formatNumber(item.getPrice()+"") + "万");


        addConfigFlowLayout = holder.getView(R.id.add_config_flowlayout);
        // A null or empty list hides both the caption and the flow layout; any item shows both.
        if (item.getAddConfig() != null && item.getAddConfig().size() > 0) {
            holder.getView(R.id.add_config_tv).setVisibility(View.VISIBLE);
            addConfigFlowLayout.setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.add_config_tv).setVisibility(View.GONE);
            addConfigFlowLayout.setVisibility(View.GONE);
        }
        // A new tag adapter is installed on every bind, even when the row is hidden, so a reused
        // row never shows the previous model's tags.
        addConfigFlowLayout.setAdapter(new TagAdapter<String>(item.getAddConfig()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // The flow layout is passed only as the parent for layout parameters; with
                // attachToRoot false the flow layout itself adds the returned view.
                TextView tv = (TextView) mInflater.inflate(R.layout.tag_similar_models_tv,
                        addConfigFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });

        // Same show-or-hide rule as for added configuration.
        reduceConfigFlowLayout = holder.getView(R.id.reduce_config_flowlayout);
        if (item.getReduceConfig() != null && item.getReduceConfig().size() > 0) {
            holder.getView(R.id.reduce_config_tv).setVisibility(View.VISIBLE);
            reduceConfigFlowLayout.setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.reduce_config_tv).setVisibility(View.GONE);
            reduceConfigFlowLayout.setVisibility(View.GONE);
        }

        reduceConfigFlowLayout.setAdapter(new TagAdapter<String>(item.getReduceConfig()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tag_similar_models_tv,
                        reduceConfigFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });

        TextView detailsTv = holder.getView(R.id.tv_valuation_details_tv);
        // The listener is looked up at click time rather than at bind time, so one set after
        // binding still receives clicks.
        detailsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onQueryMoreCarModels(String.valueOf(item.getStyleId()));
                }
            }
        });
    }
}
