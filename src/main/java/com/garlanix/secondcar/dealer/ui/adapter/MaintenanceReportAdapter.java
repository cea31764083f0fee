/*
 * Builds a vehicle maintenance report list from one header bean and a list of maintenance records,
 * on a base adapter that asks for three kinds of holder. The header holder summarises the bean:
 * brand, VIN, report date and four risk flags shown as coloured yes/none/unknown text, or an empty
 * panel when there are no records. Group holders show a record's date and mileage in units of ten
 * thousand. Item holders show the record's content, materials and remarks as HTML, and hide any
 * section with no text. All holders read headBean, itemList and mContext from the base class.
 */
package com.garlanix.secondcar.dealer.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.MaintenanceBean;
import com.garlanix.secondcar.dealer.utils.NumberUtil;

import java.util.List;

/**
 * The type arguments tell the base adapter that the header is a MaintenanceBean and each list
 * entry is a MaintainSubVo.
 */
public class MaintenanceReportAdapter extends CommonReportAdapter<MaintenanceBean, MaintenanceBean.MaintainSubVo> {
    public MaintenanceReportAdapter(Context mContext, MaintenanceBean headBean, List<MaintenanceBean.MaintainSubVo> itemList) {
        super(mContext, headBean, itemList);
    }

    @Override
    public CommonViewHolder getHeaderViewHolder(ViewGroup parent) {
        // Inflating with attachToRoot false lets the list attach the row itself while the parent's
        // layout params still apply.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.item_maintenance_report_header, parent, false);
        return new HeaderViewHolder(headerView);
    }

    @Override
    public CommonViewHolder getGroupViewHolder(ViewGroup parent) {
        View groupView = LayoutInflater.from(mContext).inflate(R.layout.item_maintenance_report_group, parent, false);
        return new GroupViewHolder(groupView);
    }

    @Override
    public CommonViewHolder getItemViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_maintenance_report_item, parent, false);
        return new ItemViewHolder(itemView);
    }

    /**
     * Always hides the service type view, then writes one line of date and mileage. Mileage is
     * divided by 10000 and floored at 0.01, so 35000 shows as 3.50, and 0 or a negative value
     * shows as 0.01 rather than 0.00.
     */
    public void updateMaintenanceInfo(TextView tvServiceType, TextView tvMaintenanceInfo, MaintenanceBean.MaintainSubVo maintainSubVo) {
        tvServiceType.setVisibility(View.GONE);
        double mileageTenThousand = Math.max(maintainSubVo.Mileage / 10000.0, 0.01);
        // With no date, the text is the mileage alone and gets no divider styling. With a date,
        // the two parts are joined by spaces and a bar, and the divider helper inherited from the
        // base class turns that string into styled text.
        if (TextUtils.isEmpty(maintainSubVo.Date))
            tvMaintenanceInfo.setText(String.format("里程数：%.2f万", mileageTenThousand));
        else {
            String realMaintenanceInfo = String.format("%s  |   里程数：%.2f万", maintainSubVo.Date, mileageTenThousand);
            SpannableString spannableString = textViewDividerHelper.getSpannableString(realMaintenanceInfo);
            tvMaintenanceInfo.setText(spannableString);
        }
    }

    public class HeaderViewHolder extends CommonViewHolder {
        @BindView(R.id.tvBrand)
        TextView tvBrand;
        @BindView(R.id.tvVin)
        TextView tvVin;
        @BindView(R.id.tvReportDate)
        TextView tvReportDate;
        @BindView(R.id.llContent)
        LinearLayout llContent;
        @BindView(R.id.llEmpty)
        LinearLayout llEmpty;
        @BindView(R.id.tvRecentlyDate)
        TextView tvRecentlyDate;
        @BindView(R.id.tvRecentlyMileage)
        TextView tvRecentlyMileage;
        @BindView(R.id.tvMileageLabel)
        TextView tvMileageLabel;
        @BindView(R.id.tvMileageStatus)
        TextView tvMileageStatus;
        @BindView(R.id.tvBigRepairLabel)
        TextView tvBigRepairLabel;
        @BindView(R.id.tvBigRepairStatus)
        TextView tvBigRepairStatus;
        @BindView(R.id.tvFireWaterStatusLabel)
        TextView tvFireWaterStatusLabel;
        @BindView(R.id.tvFireWaterStatus)
        TextView tvFireWaterStatus;
        @BindView(R.id.tvBodyStructureLabel)
        TextView tvBodyStructureLabel;
        @BindView(R.id.tvBodyStructure)
        TextView tvBodyStructure;
        @BindView(R.id.tvLastMaintenanceDate)
        TextView tvLastMaintenanceDate;
        @BindView(R.id.tvAverageMaintenanceCount)
        TextView tvAverageMaintenanceCount;
        @BindView(R.id.tvAverageMileage)
        TextView tvAverageMileage;

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(int position) {
            // headBean is shared by the whole adapter, so the header shows the same bean whatever
            // position is passed.
            tvBrand.setText(headBean.styleFullName);
            tvVin.setText(String.format("VIN码：%s", headBean.vIN));
            // An empty time clears the text so a recycled value does not stay. Otherwise only the
            // part before the first space is kept, so a value with a trailing time of day shows
            // just its date.
            if (TextUtils.isEmpty(headBean.createTime))
                tvReportDate.setText("");
            else
                tvReportDate.setText(String.format("报告生成于%s", headBean.createTime.split(" ")[0]));
            // A null or empty record list switches to the empty panel and skips every summary
            // field, which then keep whatever text they last held.
            if (headBean.maintainRecordList == null || headBean.maintainRecordList.size() == 0) {
                llContent.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            } else {
                llContent.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
                tvRecentlyDate.setText(headBean.lastTime);
                tvRecentlyMileage.setText(headBean.lastMileage);
                // Each flag drives three things, the label colour, the status colour and the
                // status text, and all three treat the value 1 as the problem being found.
                tvMileageLabel.setTextColor(getLabelColor(headBean.mileageUnusualFlag));
                tvMileageStatus.setTextColor(getStatusColor(headBean.mileageUnusualFlag));
                tvMileageStatus.setText(getStatusString(headBean.mileageUnusualFlag));
                tvBigRepairLabel.setTextColor(getLabelColor(headBean.threeBigUnusualFlag));
                tvBigRepairStatus.setTextColor(getStatusColor(headBean.threeBigUnusualFlag));
                tvBigRepairStatus.setText(getStatusString(headBean.threeBigUnusualFlag));
                // Fire and water share one row; the water flag is passed first, matching each
                // helper's parameter order.
                tvFireWaterStatusLabel.setTextColor(getFireWaterLabelColor(headBean.carWaterFlag,headBean.carFireFlag));
                tvFireWaterStatus.setTextColor(getFireWaterStatusColor(headBean.carWaterFlag,headBean.carFireFlag));
                tvFireWaterStatus.setText(getFireWaterString(headBean.carWaterFlag, headBean.carFireFlag));
                tvBodyStructureLabel.setTextColor(getLabelColor(headBean.carConstructRecordsFlag));
                tvBodyStructure.setTextColor(getStatusColor(headBean.carConstructRecordsFlag));
                tvBodyStructure.setText(getStatusString(headBean.carConstructRecordsFlag));
                tvLastMaintenanceDate.setText(TextUtils.isEmpty(headBean.lastMaintainTime) ? "--" : headBean.lastMaintainTime);
                // The averages go through NumberUtil.formatNumber before the per-year unit is
                // added.
                tvAverageMaintenanceCount.setText(String.format("%s次/年", NumberUtil.formatNumber(headBean.maintainCountAvg)));
                tvAverageMileage.setText(String.format("%s公里/年", NumberUtil.formatNumber(headBean.steerMileageAvg)));
            }
        }

        /**
         * Flag 1 turns the label red; any other value, unknown codes included, gives the normal
         * label colour.
         */
        private int getLabelColor(int flag) {
            return mContext.getResources().getColor(flag == 1 ? R.color.red : R.color.black_grey);
        }

        private int getStatusColor(int flag) {
            return mContext.getResources().getColor(flag == 1 ? R.color.red : R.color.grey_05);
        }

        private int getFireWaterLabelColor(int waterFlag, int fireFlag){
            return mContext.getResources().getColor(fireFlag == 1 || waterFlag == 1 ? R.color.red : R.color.black_grey);
        }

        private int getFireWaterStatusColor(int waterFlag, int fireFlag){
            return mContext.getResources().getColor(fireFlag == 1 || waterFlag == 1 ? R.color.red : R.color.grey_05);
        }

        /**
         * Either flag at 1 gives yes. Only both at 0 gives none found. Any other mix, such as
         * water 0 and fire 2, gives unknown.
         */
        private String getFireWaterString(int waterFlag, int fireFlag){
            return (fireFlag == 1 || waterFlag == 1 ?  "是" : ((fireFlag == 0 && waterFlag == 0) ? "暂无" : "未知"));
        }

        /**
         * Maps 1 to yes and 0 to none found; every other value, such as -1 or 2, reads unknown.
         */
        private String getStatusString(int flag) {
            return flag == 1 ? "是" : (flag == 0) ? "暂无" : "未知";
        }
    }

    public class GroupViewHolder extends CommonViewHolder {
        @BindView(R.id.tvServiceType)
        TextView tvServiceType;
        @BindView(R.id.tvMaintenanceInfo)
        TextView tvMaintenanceInfo;

        public GroupViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(int position) {
            // position is used directly as an index into itemList, so it must fall within that
            // list's bounds.
            MaintenanceBean.MaintainSubVo maintainSubVo = itemList.get(position);
            updateMaintenanceInfo(tvServiceType, tvMaintenanceInfo, maintainSubVo);
        }
    }

    public class ItemViewHolder extends CommonViewHolder {
        @BindView(R.id.llContent)
        View llContent;  //维修内容板块
        @BindView(R.id.tvMaintenanceContent)
        TextView tvMaintenanceContent; //维修内容
        @BindView(R.id.llMaterial)
        View llMaterial;   //维修材料板块
        @BindView(R.id.tvMaintenanceMaterial)
        TextView tvMaintenanceMaterial; //维修材料
        @BindView(R.id.llRemark)
        View llRemark; //备注板块
        @BindView(R.id.tvMaintenanceRemark)
        TextView tvMaintenanceRemark; //备注信息


        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(int position) {
            MaintenanceBean.MaintainSubVo item = itemList.get(position);
            // A section is hidden when its text is null or empty, and its text view is set to
            // empty so a recycled row shows no old text. Non-empty text is parsed as HTML, so tags
            // in the record are rendered rather than shown as text.
            llContent.setVisibility(TextUtils.isEmpty(item.Content) ? View.GONE : View.VISIBLE);
            tvMaintenanceContent.setText(TextUtils.isEmpty(item.Content) ? "" : Html.fromHtml(item.Content));
            llMaterial.setVisibility(TextUtils.isEmpty(item.Material) ? View.GONE : View.VISIBLE);
            tvMaintenanceMaterial.setText(TextUtils.isEmpty(item.Material) ? "" : Html.fromHtml(item.Material));
            llRemark.setVisibility(TextUtils.isEmpty(item.Remark) ? View.GONE : View.VISIBLE);
            tvMaintenanceRemark.setText(TextUtils.isEmpty(item.Remark) ? "" : Html.fromHtml(item.Remark));
        }
    }
}
