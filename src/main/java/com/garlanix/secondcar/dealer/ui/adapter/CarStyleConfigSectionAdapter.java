/*
 * Renders car-style configuration as titled sections of name/value rows on top of
 * RcvSectionAdapter. Section rows show the title. Data rows show content and value and toggle two
 * divider views, depending on whether the entries before and after them in getDatas() are
 * sections.
 */
package com.garlanix.secondcar.dealer.ui.adapter;

import android.content.Context;
import android.view.View;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.valuation.TestData;
import com.garlanix.secondcar.dealer.bean.valuation.TestSection;
import com.lwkandroid.rcvadapter.RcvSectionAdapter;
import com.lwkandroid.rcvadapter.bean.RcvSectionWrapper;
import com.lwkandroid.rcvadapter.holder.RcvHolder;

import java.util.List;

/**
 * @描述 车款配置适配器
 */

public class CarStyleConfigSectionAdapter extends RcvSectionAdapter<TestSection, TestData> {

    private boolean isSection = false ;
    private int beforePosition = 0;

    public CarStyleConfigSectionAdapter(Context context, List<RcvSectionWrapper<TestSection, TestData>> datas) {
        super(context, datas);
    }

    @Override
    public int getSectionLayoutId() {
        return R.layout.item_car_style_config_sort_layout;
    }

    @Override
    public void onBindSectionView(RcvHolder holder, TestSection section, int position) {
        // The section row hides its view_project_line divider.
        holder.setVisibility(R.id.view_project_line,View.GONE);
        holder.setTvText(R.id.txt_car_config_sort, section.getSection());
        isSection = true ;

    }

    @Override
    public int getDataLayoutId() {
        return R.layout.item_car_style_config_project_layout;
    }

    @Override
    public void onBindDataView(RcvHolder holder, TestData data, int position) {
        holder.setTvText(R.id.txt_project_name,data.getContent());
        holder.setTvText(R.id.txt_project_value,data.getValue());

        // position - getHeadCounts() - 1 reads the wrapper just before this row in getDatas(). The
        // top divider shows only when that entry is another data row, so the first row under a
        // section header has no line above it.
        if (!getDatas().get(position - getHeadCounts() -1).isSection()){
            holder.setVisibility(R.id.view_project_line,View.VISIBLE);
        }else {
            holder.setVisibility(R.id.view_project_line,View.GONE);
        }

        // Reads the entry just after this row. When that entry is a section, view_line shows to
        // close off the current group; otherwise it stays hidden.
        if (getDatas().size() != position && getDatas().get(position - getHeadCounts()+1).isSection()) {
            holder.setVisibility(R.id.view_line, View.VISIBLE);
        }else {
            holder.setVisibility(R.id.view_line, View.GONE);
        }

        beforePosition = position ;
    }

}
