/*
 * Shows a list of colour choices, each row with an optional swatch image, a label and a background
 * that reflects its checked state. Row clicks go from the view holder to a MyItemClickListener set
 * with setItemClickListener. The adapter never changes checked state itself, so the caller updates
 * the ChooseColor items and then calls updateAdapter or a notify method to redraw.
 */
package com.garlanix.secondcar.dealer.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.ChooseColor;

import java.util.List;

public class ChooseColorAdapter extends RecyclerView.Adapter<ChooseColorAdapter.ChooseColorViewHolder> {

    Context context;
    MyItemClickListener mItemClickListener;
    List<ChooseColor> colorList;

    /**
     * Leaves context and list null; onCreateViewHolder and getItemCount need both set before the
     * list is shown.
     */
    public ChooseColorAdapter() {
    }

    public ChooseColorAdapter(Context context, List<ChooseColor> colorList) {
        this.context = context;
        this.colorList = colorList;
    }

    @Override
    public ChooseColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is copied into each holder at creation. setItemClickListener must therefore
        // be called before rows are created; holders made earlier keep the value they received.
        ChooseColorViewHolder chooseColorViewHolder = new ChooseColorViewHolder(LayoutInflater.from(context).inflate(R.layout.choosecoloritem, parent, false), mItemClickListener);
        return chooseColorViewHolder;
    }

    /**
     * This override, setHasStableIds and getItemId only delegate to RecyclerView.Adapter, so the
     * default view type, stable-id flag and item ids apply.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(ChooseColorViewHolder holder, int position) {
        ChooseColor chooseColor=colorList.get(position);
        // The swatch image is shown only for items whose from value equals "chooseCarColor"; other
        // items show text only.
        if ("chooseCarColor".equals(chooseColor.getFrom())){
            holder.ivColor.setVisibility(View.VISIBLE);
            holder.ivColor.setImageResource(chooseColor.getImgid());
        }else {
            holder.ivColor.setVisibility(View.GONE);
        }
        holder.tvColorText.setText(chooseColor.getTextname());
        // A checked item gets the selected_color_bg drawable and an unchecked one gets the
        // car_color_unselected mipmap. Both branches set a background so recycled rows never keep
        // the wrong one.
        if (chooseColor.getIschecked()) {
            holder.ll_color_item.setBackgroundResource(R.drawable.selected_color_bg);
        } else {
            holder.ll_color_item.setBackgroundResource(R.mipmap.car_color_unselected);
        }
    }

    @Override
    public int getItemCount() {
        return colorList.size();
    }

    class ChooseColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        ImageView ivColor;
        TextView tvColorText;
        RelativeLayout ll_color_item;

        public ChooseColorViewHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            ivColor = (ImageView) itemView.findViewById(R.id.ivColor);
            tvColorText = (TextView) itemView.findViewById(R.id.tvColorText);
            ll_color_item = (RelativeLayout) itemView.findViewById(R.id.ll_color_item);
            this.mListener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports the holder's position at the moment of the click, together with the clicked
            // view.
            mListener.onItemClick(v, getPosition());
        }
    }

    public void setItemClickListener(MyItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface MyItemClickListener {
        public void onItemClick(View view, int postion);
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void updateAdapter(List<ChooseColor> colorListUpdate) {
        colorList = colorListUpdate;
        notifyDataSetChanged();
    }
}
