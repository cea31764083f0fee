/*
 * Replaces each occurrence of a divider string in text with an ImageSpan that draws a drawable, so
 * a TextView shows an image in place of the character. The constructor loads a default drawable
 * and the "|" divider, and both can be changed with the setters. getSpannableString splits the
 * text with Guava's Splitter and walks the pieces, keeping an offset into the original text. Spans
 * are added to the SpannableString passed in, and that same object is returned.
 */
package com.garlanix.secondcar.dealer.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.google.common.base.Splitter;
import com.garlanix.secondcar.dealer.R;

import java.util.Iterator;

/**
 * 将文本中的分隔符替换为分割图片的 TextViewDividerHelper
 */
public class TextViewDividerHelper {
    // 默认分隔符
    public static final String DIVIDER_DEFAULT = "|";
    private String dividerStr;
    private Drawable drawable;

    public TextViewDividerHelper(Context context) {
        setDividerResId(context, R.drawable.fill_fengexian);
        setDividerStr(DIVIDER_DEFAULT);
    }

    public void setDividerStr(String dividerStr) {
        this.dividerStr = dividerStr;
    }

    public void setDividerResId(Context context, int resId) {
        drawable = context.getResources().getDrawable(resId);
        // ImageSpan draws using the drawable's bounds, so without this the image would have zero
        // size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    public SpannableString getSpannableString(String text) {
        if (TextUtils.isEmpty(text))
            return new SpannableString("");
        return getSpannableString(new SpannableString(text));
    }

    public SpannableString getSpannableString(SpannableString ss) {
        if (ss == null)
            return new SpannableString("");
        final String text = ss.toString();
        if (TextUtils.isEmpty(text))
            return new SpannableString("");

        int offset = 0;
        // Splitter yields one more piece than there are dividers, including empty ones: "a|b"
        // gives "a", "b", and "|a" gives "", "a".
        Iterator<String> iterator = Splitter.on(dividerStr).split(text).iterator();
        if (iterator == null || !iterator.hasNext())
            return ss;
        int dividerLen = dividerStr.length();
        while (iterator.hasNext()) {
            String spanText = iterator.next();
            // For "|a", the empty first piece spans [0,1) and moves offset to 1.
            if (TextUtils.isEmpty(spanText)) {
                // 空字段：当前位置即为分隔符
                if (offset + dividerLen <= text.length())
                    ss.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), offset, offset + dividerLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                offset += dividerLen;
                continue;
            }
            // For "a|b", "a" sets offset 1 and spans [1,2). "b" then gives offsetEnd 4, which is
            // past the length of 3, so no span follows the last piece.
            offset += spanText.length();
            int offsetEnd = offset + dividerLen;
            // 分隔符所在位置替换为分割图片
            if (offset > 0 && offsetEnd <= text.length())
                ss.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), offset, offsetEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            offset = offsetEnd;
        }
        return ss;
    }
}
