/*
 * Shows a list of maintenance records in a LinearLayout that is 450dp tall, for use as a dialog
 * body. The layout is inflated separately, bound through ButterKnife, given a vertical
 * RecyclerView backed by HistoryValuationReportFragment.MaintenanceRecordAdapter, and then added
 * as the only child. The close icon and the confirm button both dismiss through
 * ShowDialogTool.dismissSelfViewDialog.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.valuation.MaintenanceRecordBean;
import com.garlanix.secondcar.dealer.tools.ShowDialogTool;
import com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing.HistoryValuationReportFragment;
import com.garlanix.secondcar.dealer.utils.DensityUtil;

import java.util.List;

public class HaveQuestionDialogView extends LinearLayout{
    ImageView ivX;
    RecyclerView rvDoubtRecord;
    Button btnSure;

    private Context context;
    private List<MaintenanceRecordBean> maintenanceRecordList;
    private HistoryValuationReportFragment.MaintenanceRecordAdapter maintenanceRecordAdapter;


    /**
     * This constructor and the next never set context or maintenanceRecordList, so the adapter is
     * built with null for both.
     */
    public HaveQuestionDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HaveQuestionDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * This is the only constructor that stores the context and the list, and they must be set
     * before initView because initList hands both to the adapter.
     */
    public HaveQuestionDialogView(Context context, List<MaintenanceRecordBean> maintenanceRecordList){
        super(context);
        this.context = context;
        this.maintenanceRecordList = maintenanceRecordList;
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with no parent, so its size comes only from the params set below.
        View v = LayoutInflater.from(context).inflate(R.layout.view_have_question_list_dialog, null);

        // dip2px turns 450dp into device pixels; the same params object is given to the child and
        // to this view.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 450));
        v.setLayoutParams(params);
        setLayoutParams(params);

        // This must run before initList, because rvDoubtRecord is filled only by this binding and
        // would be null otherwise.
        ButterKnife.bind(this, v);

        initList();
        // The child is attached only after its adapter is set.
        addView(v);
    }

    private void initList() {
        // The layout manager uses getContext(), whereas the adapter receives the context field,
        // which may differ depending on the constructor.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvDoubtRecord.setLayoutManager(layoutManager);
        maintenanceRecordAdapter = new HistoryValuationReportFragment.MaintenanceRecordAdapter(context, maintenanceRecordList);
        rvDoubtRecord.setAdapter(maintenanceRecordAdapter);
    }

    /**
     * The binding class calls this for the close icon and the confirm button, and both ids lead to
     * the same dismiss call; any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSure:
            case R.id.ivX:
                ShowDialogTool.dismissSelfViewDialog();
                break;
        }
    }
}
