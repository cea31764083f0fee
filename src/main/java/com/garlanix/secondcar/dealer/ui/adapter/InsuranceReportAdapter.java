/*
 * Builds the rows of an insurance-claim report for a RecyclerView by supplying the three holder
 * types CommonReportAdapter declares, with headBean feeding the summary header and itemList the
 * claims. Expand state lives in mCollapsed, keyed by claim index; setStatus changes it and
 * refreshes that claim's two rows. bindGroup renders group text from the same state for both the
 * in-list group row and the sticky copy filled through updateStickyData. A collapsed claim keeps
 * its list row but shrinks it to zero height with no detail views.
 */
package com.garlanix.secondcar.dealer.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.InsuranceBean;

import java.util.List;

/**
 * Insurance-claim report: a summary header, then for each claim a group row (date, amount,
 * counts, expand/collapse) and a list row with its claim items. Every claim starts expanded; the
 * group row and the activity's sticky copy of it toggle the same state.
 */
public class InsuranceReportAdapter extends CommonReportAdapter<InsuranceBean, InsuranceBean.InsuranceSubVo> {

    /**
     * Claims the user collapsed; absent means expanded.
     */
    private final SparseBooleanArray mCollapsed = new SparseBooleanArray();

    public InsuranceReportAdapter(Context mContext, InsuranceBean headBean, List<InsuranceBean.InsuranceSubVo> itemList) {
        super(mContext, headBean, itemList);
    }

    @Override
    public CommonViewHolder getHeaderViewHolder(ViewGroup parent) {
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.item_insurance_report_header, parent, false);
        return new HeaderViewHolder(headerView);
    }

    @Override
    public CommonViewHolder getGroupViewHolder(ViewGroup parent) {
        View groupView = LayoutInflater.from(mContext).inflate(R.layout.item_insurance_report_group, parent, false);
        return new GroupViewHolder(groupView);
    }

    @Override
    public CommonViewHolder getItemViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_insurance_report_item, parent, false);
        return new ItemViewHolder(itemView);
    }

    /**
     * True when the claim at position shows its items.
     */
    public boolean getStatus(int position) {
        // Missing keys read as false, so a claim never toggled counts as expanded.
        return !mCollapsed.get(position, false);
    }

    /**
     * isLoosen true removes the key (expanded) and false stores true (collapsed). The refresh
     * range assumes the header at row 0, then the group at 2i+1 and the list row at 2i+2 for claim
     * i, so claim 3 refreshes rows 7 and 8.
     */
    public void setStatus(int position, boolean isLoosen) {
        if (isLoosen) {
            mCollapsed.delete(position);
        } else {
            mCollapsed.put(position, true);
        }
        // Group row and list row of the claim.
        notifyItemRangeChanged(position * 2 + 1, 2);
    }

    /**
     * Fills the activity's sticky group view with the claim at position.
     */
    public void updateStickyData(int position, TextView tvInsuranceDateAndMoney, TextView tvInsuranceInfo, TextView tvAction) {
        // Shares bindGroup and mCollapsed with the group row, so the sticky view shows the same
        // date, counts and action text.
        bindGroup(position, tvInsuranceDateAndMoney, tvInsuranceInfo, tvAction);
    }

    private void bindGroup(int position, TextView tvDateAndMoney, TextView tvInfo, TextView tvAction) {
        // A null list or out-of-range position returns and leaves the views as they were.
        if (itemList == null || position < 0 || position >= itemList.size()) {
            return;
        }
        InsuranceBean.InsuranceSubVo claim = itemList.get(position);
        // %d needs damageMoney to be an integral type; with a danger time present, time and amount
        // are joined by a bar and passed through textViewDividerHelper.
        String money = String.format("理赔金额：%d元", claim.damageMoney);
        if (TextUtils.isEmpty(claim.dangerTime)) {
            tvDateAndMoney.setText(money);
        } else {
            tvDateAndMoney.setText(textViewDividerHelper.getSpannableString(claim.dangerTime + "  |  " + money));
        }
        tvInfo.setText(String.format("换件%d项  维修%d项", claim.getRenewalCount(), claim.getRepairCount()));
        // The action reads collapse while the claim is expanded and expand while it is collapsed.
        tvAction.setText(getStatus(position) ? "收起" : "展开");
    }

    public class HeaderViewHolder extends CommonViewHolder {
        TextView tvBrand;
        TextView tvVin;
        TextView tvLicenseNo;
        TextView tvReportDate;
        TextView tvClaimCount;
        TextView tvClaimMoney;
        TextView tvRenewCount;
        TextView tvRenewMoney;
        TextView tvRepairCount;
        TextView tvRepairMoney;
        View llEmpty;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tvBrand = (TextView) itemView.findViewById(R.id.tvBrand);
            tvVin = (TextView) itemView.findViewById(R.id.tvVin);
            tvLicenseNo = (TextView) itemView.findViewById(R.id.tvLicenseNo);
            tvReportDate = (TextView) itemView.findViewById(R.id.tvReportDate);
            tvClaimCount = (TextView) itemView.findViewById(R.id.tvClaimCount);
            tvClaimMoney = (TextView) itemView.findViewById(R.id.tvClaimMoney);
            tvRenewCount = (TextView) itemView.findViewById(R.id.tvRenewCount);
            tvRenewMoney = (TextView) itemView.findViewById(R.id.tvRenewMoney);
            tvRepairCount = (TextView) itemView.findViewById(R.id.tvRepairCount);
            tvRepairMoney = (TextView) itemView.findViewById(R.id.tvRepairMoney);
            llEmpty = itemView.findViewById(R.id.llEmpty);
        }

        @Override
        public void onBindViewHolder(int position) {
            // A null VIN prints as an empty value rather than the text null; an empty plate number
            // hides its line.
            tvBrand.setText(headBean.styleFullName);
            tvVin.setText(String.format("VIN码：%s", headBean.vin == null ? "" : headBean.vin));
            if (TextUtils.isEmpty(headBean.licenseNo)) {
                tvLicenseNo.setVisibility(View.GONE);
            } else {
                tvLicenseNo.setVisibility(View.VISIBLE);
                tvLicenseNo.setText(String.format("车牌号：%s", headBean.licenseNo));
            }
            // Only the date part of "yyyy-MM-dd HH:mm:ss" is shown.
            if (TextUtils.isEmpty(headBean.createTime)) {
                tvReportDate.setText("");
            } else {
                tvReportDate.setText(String.format("报告生成于%s", headBean.createTime.split(" ")[0]));
            }
            // The six totals use %d, so these headBean fields must be integral.
            tvClaimCount.setText(String.format("%d次", headBean.claimCount));
            tvClaimMoney.setText(String.format("%d元", headBean.claimMoney));
            tvRenewCount.setText(String.format("%d次", headBean.renewCount));
            tvRenewMoney.setText(String.format("%d元", headBean.renewMoney));
            tvRepairCount.setText(String.format("%d次", headBean.repairCount));
            tvRepairMoney.setText(String.format("%d元", headBean.repairMoney));
            // The empty-claims hint shows when itemList is null or empty.
            llEmpty.setVisibility(itemList == null || itemList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    public class GroupViewHolder extends CommonViewHolder {
        TextView tvInsuranceDateAndMoney;
        TextView tvInsuranceInfo;
        TextView tvAction;
        /**
         * Claim index of the last bind; the click listener set once in the constructor reads it,
         * so a recycled holder toggles the claim it now shows.
         */
        private int mPosition;

        public GroupViewHolder(View itemView) {
            super(itemView);
            tvInsuranceDateAndMoney = (TextView) itemView.findViewById(R.id.tvInsuranceDateAndMoney);
            tvInsuranceInfo = (TextView) itemView.findViewById(R.id.tvInsuranceInfo);
            tvAction = (TextView) itemView.findViewById(R.id.tvAction);
            tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setStatus(mPosition, !getStatus(mPosition));
                }
            });
        }

        @Override
        public void onBindViewHolder(int position) {
            mPosition = position;
            bindGroup(position, tvInsuranceDateAndMoney, tvInsuranceInfo, tvAction);
        }
    }

    public class ItemViewHolder extends CommonViewHolder {
        LinearLayout llItems;

        public ItemViewHolder(View itemView) {
            super(itemView);
            llItems = (LinearLayout) itemView.findViewById(R.id.llItems);
        }

        @Override
        public void onBindViewHolder(int position) {
            InsuranceBean.InsuranceSubVo claim = itemList.get(position);
            // A collapsed claim keeps its row with no height, so the group rows stay at odd
            // positions for the sticky header.
            boolean expanded = getStatus(position);
            // Params can be null before the view is attached; new RecyclerView params are made
            // then so the height can still be set.
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            if (params == null) {
                params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            params.height = expanded ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            itemView.setLayoutParams(params);
            itemView.setVisibility(expanded ? View.VISIBLE : View.GONE);

            // Old detail rows are removed on every bind so a reused row does not pile up rows of
            // earlier claims.
            llItems.removeAllViews();
            // A collapsed claim, or one with null details, ends with an empty container.
            if (!expanded || claim.claimDetails == null) {
                return;
            }
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // One detail row is inflated per claim item on each bind; the amount uses %d, so
            // itemAmount must be integral.
            for (InsuranceBean.InsuranceItem item : claim.claimDetails) {
                View row = inflater.inflate(R.layout.item_insurance_report_detail, llItems, false);
                ((TextView) row.findViewById(R.id.tvItemName)).setText(item.itemName);
                ((TextView) row.findViewById(R.id.tvItemType)).setText(item.itemType);
                ((TextView) row.findViewById(R.id.tvItemAmount)).setText(String.format("%d元", item.itemAmount));
                llItems.addView(row);
            }
        }
    }
}
