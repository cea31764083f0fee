/*
 * Lists recognized car styles and marks selected rows with a blue outline and primary-color text.
 * The selection is stored on each bean, so the adapter keeps no selection state of its own.
 */
package com.garlanix.secondcar.dealer.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.SpeechCarBrandBean;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.List;

/**
 * Built on the base adapter's CommonAdapter, whose convert receives no position, so styling
 * depends only on the bean.
 */
public class SpeechCarBrandAdapter extends CommonAdapter<SpeechCarBrandBean> {


    Context context;
    public SpeechCarBrandAdapter(Context context, int layoutId, List<SpeechCarBrandBean> datas) {
        super(context, layoutId, datas);
        this.context=context;
    }

    @Override
    public void convert(ViewHolder holder, SpeechCarBrandBean speechCarBrandBean) {
        TextView textView = (TextView) holder.getView(R.id.txtContent);
        // Both branches set background and text color, so a reused row never keeps an earlier
        // row's selected look.
        if(speechCarBrandBean.isSelected()) {
            holder.setBackgroundRes(R.id.lin1, R.drawable.sel_stroke_blue_radius3_1);
            textView.setTextColor(textView.getResources().getColor(R.color.colorPrimary));
        }else{
            holder.setBackgroundRes(R.id.lin1, R.drawable.sel_stroke_gray_radius3);
            textView.setTextColor(textView.getResources().getColor(R.color.grey_07));
        }
        ((TextView)holder.getView(R.id.txtContent)).setText(speechCarBrandBean.getStyleFullName());
    }
}
