/*
 * Shared base for the order-history adapters. At construction it resolves two theme attributes
 * into drawable resource ids that subclasses use as label backgrounds. It holds the status-click
 * listener that subclasses invoke from their action buttons, and it builds long-click listeners
 * that copy a VIN to the clipboard.
 */
package com.garlanix.secondcar.dealer.ui.adapter.record;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.ui.adapter.BaseMultiCheckAdapter;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public abstract class BaseHistoryRecordAdapter<M> extends BaseMultiCheckAdapter<M> {

    private boolean showVin = true;
    /**
     * Null until setStatusClickListener is called; subclasses check for null before invoking it,
     * so a host that never registers one gets no callback.
     */
    protected MultiItemTypeAdapter.OnItemClickListener mStatusClickListener;
    /**
     * Resolved once from the context's theme in the constructor, so they follow whatever theme the
     * context carries at that moment.
     */
    protected final int strokeGrayRadius3BorderlessID;
    protected final int strokeBlueRadius3BorderlessID;

    public boolean isShowVin() {
        return showVin;
    }

    public void setShowVin(boolean showVin) {
        this.showVin = showVin;
    }

    public BaseHistoryRecordAdapter(Context context, int layoutId, List<M> datas) {
        super(context, layoutId, datas);
        // One TypedValue is reused for both lookups; each resourceId is copied out before the next
        // resolveAttribute overwrites it.
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();

        theme.resolveAttribute(R.attr.strokeGrayRadius3Borderless, typedValue, true);
        strokeGrayRadius3BorderlessID = typedValue.resourceId;

        theme.resolveAttribute(R.attr.strokeBlueRadius3Borderless, typedValue, true);
        strokeBlueRadius3BorderlessID = typedValue.resourceId;
    }

    public void setStatusClickListener(MultiItemTypeAdapter.OnItemClickListener statusClickListener) {
        mStatusClickListener = statusClickListener;
    }

    /**
     * Returns a fresh listener bound to this VIN; the caller must attach it to a view itself.
     */
    protected View.OnLongClickListener setOnLongClickListener(final String vin) {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed when there is no context or the
                // VIN is null or empty, so nothing is copied and no toast appears.
                if (mContext == null || TextUtils.isEmpty(vin)) {
                    return false;
                }
                ToastUtil.show(mContext, "VIN码已复制到粘贴板");
                //获取剪贴板管理器
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(vin);
                // Returning true consumes the long press.
                return true;
            }
        };
    }
}
