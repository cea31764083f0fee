/*
 * Shows each string of a price-range array as one RecyclerView row, one row per array element, and
 * each row's single text view is looked up once when its holder is built.
 */
package com.garlanix.secondcar.dealer.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;

public class DetectionPriceAdapter extends RecyclerView.Adapter<DetectionPriceAdapter.DetectionPriceViewHolder> {
    Context context;
    String[] priceRangeArray;

    public DetectionPriceAdapter(Context context, String[] priceRangeArray) {
        this.context = context;
        this.priceRangeArray = priceRangeArray;
    }

    @Override
    public DetectionPriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so the layout_ attributes on the item layout's
        // root are not applied against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_detection_price, null, false);
        return new DetectionPriceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DetectionPriceViewHolder holder, int position) {
        // Null or empty entries still set the text instead of being skipped, so a recycled row
        // never keeps the text of the item it showed before.
        if (!TextUtils.isEmpty(priceRangeArray[position])) {
            holder.tvDetectionPriceDesc.setText(priceRangeArray[position]);
        } else {
            holder.tvDetectionPriceDesc.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return priceRangeArray.length;
    }

    class DetectionPriceViewHolder extends RecyclerView.ViewHolder {

        TextView tvDetectionPriceDesc;

        public DetectionPriceViewHolder(View itemView) {
            super(itemView);
            tvDetectionPriceDesc = (TextView) itemView.findViewById(R.id.tvDetectionPriceDesc);
        }
    }
}
