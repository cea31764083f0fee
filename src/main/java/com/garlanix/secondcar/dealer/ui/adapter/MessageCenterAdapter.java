/*
 * Binds message-center items into list rows. Each row gets a type label whose colour and
 * background depend on the message type and on whether the message has been read, a title and
 * content set in bold while unread, a date cut from the update time, and, in delete mode, a check
 * icon. convert runs once for each bound row. It reads the canDelete flag, which is fixed at
 * construction, and each item's checked state, so the owner must change the items and rebind them
 * to update the checks. getFontStyle supplies the typefaces: it prefers the cached fields and
 * otherwise builds sans-serif ones.
 */
package com.garlanix.secondcar.dealer.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.MessageCenterItem;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MessageCenterAdapter extends CommonAdapter<MessageCenterItem> {
    /**
     * Style codes passed to getFontStyle; any other value falls through to a normal sans-serif
     * typeface.
     */
    private final int NORMAL = 0;
    private final int BOLD = 1;
    /**
     * Fixed for the adapter's lifetime; when true, every row shows the check icon and a background
     * that reflects the item's checked state.
     */
    boolean canDelete;
    Context context;
    /**
     * Optional cached typefaces; while they are null, getFontStyle creates a fresh one on each
     * call.
     */
    Typeface typeface;
    Typeface boldTypeface;


    public MessageCenterAdapter(Context context, List<MessageCenterItem> mDatas, boolean canDelete) {
        super(context, R.layout.item_message_center, mDatas);
        this.canDelete = canDelete;
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, MessageCenterItem messageCenterItem, int position) {

        // Types 0, 1 and 2 each pick their own label, unread colour and unread background, while
        // read rows of all three share the grey colour and message_isread_bg. Type 2 is tested in
        // a separate if, but the three values are distinct, so at most one branch runs.
        if (messageCenterItem.getMessageType() == 0) {
            holder.setText(R.id.tvMessageType, "活动");
            if (messageCenterItem.getIsRead() == 0) {
                holder.setTextColor(R.id.tvMessageType,
                        context.getResources().getColor(R.color.green1));
                holder.setBackgroundRes(R.id.tvMessageType, R.drawable.activity_message_bg);
            } else {
                holder.setTextColor(R.id.tvMessageType,
                        context.getResources().getColor(R.color.text_color_tab_grey));
                holder.setBackgroundRes(R.id.tvMessageType, R.drawable.message_isread_bg);
            }
        } else if (1 == messageCenterItem.getMessageType()) {
            holder.setText(R.id.tvMessageType, "通知");
            if (messageCenterItem.getIsRead() == 0) {
                holder.setTextColor(R.id.tvMessageType,
                        context.getResources().getColor(R.color.colorPrimary));
                holder.setBackgroundRes(R.id.tvMessageType, R.drawable.recharge_message_bg);
            } else {
                holder.setTextColor(R.id.tvMessageType,
                        context.getResources().getColor(R.color.text_color_tab_grey));
                holder.setBackgroundRes(R.id.tvMessageType, R.drawable.message_isread_bg);
            }
        }

        if (2 == messageCenterItem.getMessageType()) {
            holder.setText(R.id.tvMessageType, "急求急售");
            if (messageCenterItem.getIsRead() == 0) {
                holder.setTextColor(R.id.tvMessageType,
                        context.getResources().getColor(R.color.home_tip_left_color));
                holder.setBackgroundRes(R.id.tvMessageType, R.drawable.fast_buy_sell_message_bg);
            } else {
                holder.setTextColor(R.id.tvMessageType,
                        context.getResources().getColor(R.color.text_color_tab_grey));
                holder.setBackgroundRes(R.id.tvMessageType, R.drawable.message_isread_bg);
            }
        }

        // isRead equal to 0 means unread, so title and content go bold; any other value is treated
        // as read.
        if (messageCenterItem.getIsRead() == 0) {
            holder.setTypeface(getFontStyle(BOLD), R.id.tvMessageTitle);
            holder.setTypeface(getFontStyle(BOLD), R.id.tvMessageContent);

        } else {
            holder.setTypeface(getFontStyle(NORMAL), R.id.tvMessageTitle);
            holder.setTypeface(getFontStyle(NORMAL), R.id.tvMessageContent);
        }


        holder.setText(R.id.tvMessageTitle, messageCenterItem.getTitle());
        String update = null;
        // Keeps only the text before the first space of the update time, so "A B" gives "A"; a
        // value with no spaces is kept whole. Any exception leaves update null, which shows an
        // empty date.
        try {
            if (messageCenterItem.getUpdateTime() != null) {
                update = messageCenterItem.getUpdateTime().split(" ")[0];
            }
        } catch (Exception e) {

        }
        if (update != null) {
            holder.setText(R.id.tvMessageDate, update);
        } else {
            holder.setText(R.id.tvMessageDate, "");
        }

        // Null or empty content is written as an empty string so that a recycled row does not keep
        // the previous item's text.
        if (!TextUtils.isEmpty(messageCenterItem.getContent())) {
            holder.setText(R.id.tvMessageContent, messageCenterItem.getContent());
        } else {
            holder.setText(R.id.tvMessageContent, "");
        }
        // In delete mode the row background follows isChecked. Outside delete mode the check icon
        // is hidden and the plain background is restored, again so that recycled rows are reset.
        if (canDelete) {
            holder.setVisible(R.id.ivChecked, true);
            if (messageCenterItem.isChecked()) {
                holder.setImageResource(R.id.ivChecked, R.mipmap.message_delete_checked);
                holder.setBackgroundRes(R.id.llMessageItem, R.drawable.message_item_checked_bg);
            } else {
                holder.setImageResource(R.id.ivChecked, R.mipmap.message_delete_unchecked);
                holder.setBackgroundRes(R.id.llMessageItem, R.drawable.edit_pay_password_bg);
            }
        } else {
            holder.setVisible(R.id.ivChecked, false);
            holder.setBackgroundRes(R.id.llMessageItem, R.drawable.edit_pay_password_bg);
        }
    }


    /**
     * Returns the cached typeface for the style if it is set, otherwise creates a sans-serif one
     * of matching weight.
     */
    private Typeface getFontStyle(int style) {
        if (style == NORMAL) {
            if (typeface != null) {
                return typeface;
            } else {
                return Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
            }
        } else if (style == BOLD) {
            if (boldTypeface != null) {
                return boldTypeface;
            } else {
                return Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
            }
        }
        return Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);

    }


}
