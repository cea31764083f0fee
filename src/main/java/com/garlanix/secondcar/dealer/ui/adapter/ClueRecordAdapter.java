/*
 * Binds clue records into a multi-check list. Each row shows the car name, a summary line of
 * mileage, plate date and city with placeholder values skipped, the publish date, and a call
 * button whose label and remark texts follow the contact and validity state. Pressing the button
 * hands the record, stamped with its row position, to a ClueRecordAdapterListener. It then marks
 * the record contacted and rebinds that row.
 */
package com.garlanix.secondcar.dealer.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.ClueRecordBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ClueRecordAdapter extends BaseMultiCheckAdapter<ClueRecordBean> {

    /**
     * Rebuilt for every convert call, so the field only holds the summary of the last row bound.
     */
    StringBuffer stringBuffer = null;
    String phone;
    Context mContext;
    private ClueRecordAdapterListener mListener;

    public ClueRecordAdapter(Context context, int layoutId, List<ClueRecordBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;

    }

    public void setClueRecordAdapterListener(ClueRecordAdapterListener clueRecordAdapterListener) {
        mListener = clueRecordAdapterListener;
    }

    @Override
    protected void convert(ViewHolder holder, final ClueRecordBean clueRecordBean, final int position) {
        holder.setText(R.id.tv_car_name, clueRecordBean.getStyleFullName());
        final Button view = holder.getView(R.id.btn_call_phone);
        stringBuffer = new StringBuffer();

        // Mileage counts as missing when empty, "0.00", "0" or "未知". The licence date counts as
        // missing when empty, "未知" or "0", and the city when empty or "未知". Example: mileage "0",
        // date D and city "未知" give "D上牌"; mileage "6", no date and city C give "6万公里 | C". When
        // all three are missing the line is empty.
        if (TextUtils.isEmpty(clueRecordBean.getMiileage())||"0.00".equals(clueRecordBean.getMiileage())||"0".equals(clueRecordBean.getMiileage()) || "未知".equals(clueRecordBean.getMiileage())) {
            if (TextUtils.isEmpty(clueRecordBean.getLicenseDate()) || "未知".equals(clueRecordBean.getLicenseDate())||"0".equals(clueRecordBean.getLicenseDate())) {
                if (!TextUtils.isEmpty(clueRecordBean.getCityname()) && !"未知".equals(clueRecordBean.getCityname())) {
                    stringBuffer.append(clueRecordBean.getCityname());
                }
            } else {
                stringBuffer.append(clueRecordBean.getLicenseDate() + "上牌");
                if (!TextUtils.isEmpty(clueRecordBean.getCityname()) && !"未知".equals(clueRecordBean.getCityname())) {
                    stringBuffer.append(" | " + clueRecordBean.getCityname());
                }
            }
        } else {
            stringBuffer.append(clueRecordBean.getMiileage() + "万公里");
            if (!TextUtils.isEmpty(clueRecordBean.getLicenseDate()) && !"未知".equals(clueRecordBean.getLicenseDate())&& !"0".equals(clueRecordBean.getLicenseDate())) {
                stringBuffer.append(" | " + clueRecordBean.getLicenseDate() + "上牌");
                if (!TextUtils.isEmpty(clueRecordBean.getCityname()) && !"未知".equals(clueRecordBean.getCityname())) {
                    stringBuffer.append(" | " + clueRecordBean.getCityname());
                }
            } else {
                if (!TextUtils.isEmpty(clueRecordBean.getCityname()) && !"未知".equals(clueRecordBean.getCityname())) {
                    stringBuffer.append(" | " + clueRecordBean.getCityname());
                }
            }
        }
        holder.setText(R.id.tv_car_info, stringBuffer.toString());
        holder.setText(R.id.tv_time, clueRecordBean.getPublishDate());
        // The button is made visible on every bind, so a recycled row never keeps it hidden.
        holder.setVisible(R.id.btn_call_phone, true);

        // For contacted records an invalid-reason message takes priority and clears the status
        // label. Without that message, isValid 1 shows "有效联系", 2 shows "无效联系", and any other value
        // shows "已联系".
        if (clueRecordBean.getIsContacted() == 1) {
            holder.setText(R.id.btn_call_phone, "再次联系");
            if (!TextUtils.isEmpty(clueRecordBean.getInvaildMsg())) {
                holder.setText(R.id.tvRemark, clueRecordBean.getInvaildMsg());
                holder.setText(R.id.tv_iscontact, "");
            } else {
                holder.setText(R.id.tvRemark, "");
                if (clueRecordBean.getIsValid() == 1) {
                    holder.setText(R.id.tv_iscontact, "有效联系");
                } else if (clueRecordBean.getIsValid() == 2) {
                    holder.setText(R.id.tv_iscontact, "无效联系");
                } else {
                    holder.setText(R.id.tv_iscontact, "已联系");
                }
            }
        } else {
            // Uncontacted records clear both status texts, so a recycled row cannot show the
            // previous record's remark.
            holder.setText(R.id.btn_call_phone, "联系车主");
            holder.setText(R.id.tvRemark, "");
            holder.setText(R.id.tv_iscontact, "");
        }


        // The click uses the position captured in this bind for both setClickPosition and
        // notifyItemChanged.
        holder.setOnClickListener(R.id.btn_call_phone, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    clueRecordBean.setClickPosition(position);
                    mListener.carClueAdapterClickCallBack(clueRecordBean);
                }
                // The record is marked contacted even when no listener is set. notifyItemChanged
                // then reruns convert for this row, which switches the button label to "再次联系".
                clueRecordBean.setIsContacted(1);
                ClueRecordAdapter.this.notifyItemChanged(position);
            }
        });
    }

    /**
     * carClueAdapterClickCallBack is fired from the call button in convert and receives the record
     * with its click position already set.
     */
    public interface ClueRecordAdapterListener {

        void carClueAdapterClickCallBack(ClueRecordBean clueRecordBean);

        void carClueFeedDialogCallBack(ClueRecordBean clueRecordBean, String checkContent, String detailContent);

    }
}
