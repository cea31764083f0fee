/*
 * Adapts a list of ToolsBean to rows inflated from item_mycenter, each showing the bean's drawable
 * and name. getView reuses a recycled convertView when one is given and keeps the MyHolder in its
 * tag, so the two findViewById lookups run once per inflated view. The constructor stores the
 * caller's list itself, and getCount and getItem read from it on every call.
 */
package com.garlanix.secondcar.dealer.ui.adapter.my;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.ToolsBean;

import java.util.List;

public class MyCenterAdapter extends BaseAdapter {

    List<ToolsBean> mModels;
    Context mContext;

    public MyCenterAdapter(Context context, List<ToolsBean> list) {
        mModels = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mModels.size();
    }

    @Override
    public ToolsBean getItem(int position) {
        return mModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder = null;
        // On first use the holder is created and stored as the view's tag. On reuse it is read
        // back from the tag. The method returns holder.itemView, which is the same view as
        // convertView.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_mycenter, null);
            holder = new MyHolder((ViewGroup)convertView);
            convertView.setTag(holder);
        }else{
            holder = (MyHolder)convertView.getTag();
        }
        ToolsBean toolsBean = getItem(position);
        holder.iv.setImageResource(toolsBean.getDrawableId());
        holder.tv.setText(toolsBean.getName());
        return holder.itemView;
    }
    /**
     * Caches the row view and its icon and title views so a bind sets them without searching the
     * layout again.
     */
    static class MyHolder{
        ViewGroup itemView;
        ImageView iv;
        TextView tv;
        MyHolder(ViewGroup viewGroup){
            itemView = viewGroup;
            iv = (ImageView)itemView.findViewById(R.id.item_mycenter_img);
            tv = (TextView)itemView.findViewById(R.id.item_mycenter_title);
        }
    }
}
