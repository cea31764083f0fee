/*
 * Shows a vehicle configuration report block. It inflates its own layout once at construction.
 * initData then fills three staff and date labels from a string map and lays the configuration
 * list out as a two-column grid with divider lines. Construction must finish before initData,
 * because initData writes into the views captured during inflation. With a null or empty list,
 * only the labels are shown and the grid is hidden.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.CarResouceDetailResponse;
import com.garlanix.secondcar.dealer.ui.adapter.RealCarConfigurationAdapter;

import java.util.HashMap;
import java.util.List;

public class RealCarConfigurationView extends LinearLayout {
    RecyclerView recycleview;
    TextView inspectorName;
    TextView recheckName;
    TextView checkedDate;

    public RealCarConfigurationView(Context context) {
        super(context);
        init(context);
    }

    public RealCarConfigurationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RealCarConfigurationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Each constructor calls this. Inflating with a null root drops the layout's own root size
     * attributes, so width match-parent and height wrap-content are set explicitly before the view
     * is added as this layout's only child.
     */
    private void init(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.real_car_configuration_layout, null);
        recycleview = (RecyclerView) inflate.findViewById(R.id.recycleview);
        inspectorName = (TextView) inflate.findViewById(R.id.inspectorName);
        recheckName = (TextView) inflate.findViewById(R.id.recheckName);
        checkedDate = (TextView) inflate.findViewById(R.id.checkedDate);
        inflate.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(inflate);
    }

    /**
     * staffInfo must be non-null. A missing or empty value for the appraiser, recheck or
     * successTime key shows "--" after the matching label instead.
     */
    public void initData(Context context, List<CarResouceDetailResponse.DetailBean.CarConfigBean> dataList, HashMap<String, String> staffInfo) {

        if (!TextUtils.isEmpty(staffInfo.get("appraiser"))) {
            inspectorName.setText("检测师：" + staffInfo.get("appraiser"));
        } else {
            inspectorName.setText("检测师：--");
        }
        if (!TextUtils.isEmpty(staffInfo.get("recheck"))) {
            recheckName.setText("复审评估师：" + staffInfo.get("recheck"));
        } else {
            recheckName.setText("复审评估师：--");
        }
        if (!TextUtils.isEmpty(staffInfo.get("successTime"))) {
            checkedDate.setText("检测日期：" + staffInfo.get("successTime"));
        } else {
            checkedDate.setText("检测日期：--");
        }
        // A null or empty list hides the grid and skips all of the grid setup below; the labels
        // above are still filled.
        if (dataList == null || dataList.size() == 0) {
            recycleview.setVisibility(GONE);
            return;
        }
        // Turned off so the grid does not scroll on its own and instead moves with its scrolling
        // parent.
        recycleview.setNestedScrollingEnabled(false);
        recycleview.setLayoutManager(new GridLayoutManager(context, 2));
        recycleview.addItemDecoration(new ConfigrationDivideItem(context, .5f, Color.parseColor("#E5E5E5")) {
            @Override
            public boolean[] getItemSidesIsHaveOffsets(int itemPosition) {
                // Flags are set per array index and follow the two-column layout, where even
                // positions sit in the first column. Index 1 is set only for positions 0 and 1,
                // which form the first row. Index 2 is set only for even positions, index 3 for
                // every position, and index 0 never. Position 4, for example, falls to the even
                // case and gets indices 2 and 3.
                boolean itemSideOffsets[] = new boolean[]{false, false, false, false};
                if (itemPosition == 0) {
                    itemSideOffsets[1] = true;
                    itemSideOffsets[2] = true;
                    itemSideOffsets[3] = true;
                } else if (itemPosition == 1) {
                    itemSideOffsets[1] = true;
                    itemSideOffsets[3] = true;
                } else {
                    switch (itemPosition % 2) {
                        case 0:
                            itemSideOffsets[2] = true;
                            itemSideOffsets[3] = true;
                            break;
                        case 1:
                            itemSideOffsets[3] = true;
                            break;
                    }
                }
                return itemSideOffsets;
            }
        });
        recycleview.setAdapter(new RealCarConfigurationAdapter(context, dataList));
    }
}
