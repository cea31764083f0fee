/*
 * Accepts free text up to a character limit, which is unlimited with the no-argument constructor.
 * filter predicts the edited text with afterEditeText and drops the insertion in four cases:
 * EmojiUtils flags it, afterEditeText returns null, it would exceed mCharCount, or it would
 * contain a line feed, carriage return or tab.
 */
package com.garlanix.secondcar.dealer.tools.filter;

import android.text.InputFilter;
import android.text.Spanned;

import com.google.common.base.Preconditions;
import com.garlanix.secondcar.dealer.utils.EmojiUtils;

/**
 * 输入控制器
 *
 */
public class TextInputFilter implements InputFilter {
    private int mCharCount = Integer.MAX_VALUE;
    public TextInputFilter() {
        mCharCount = Integer.MAX_VALUE;

    }
    public TextInputFilter(int charCount) {
        Preconditions.checkState(charCount > 0, "mCharCount 必须大于0");
        mCharCount = charCount;

    }
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String reslut = afterEditeText(source, start, end, dstart, dend, dest != null ? dest.toString() : "");
        if (EmojiUtils.isEmojiCharacter(reslut)){
            return "";
        }
        if (reslut == null) {
            return "";
        }

        // The check is on the whole result. With a limit of 10 and 8 characters present, pasting 5
        // more inserts none of them rather than 2.
        if (reslut.length() > mCharCount) {
            return "";
        }
        
        //去除回车、换行和制表符
        if (reslut.toString().contains("\n") || reslut.toString().contains("\r") || reslut.toString().contains("\t")) {
        	return "";
		}
        
        return source;
    }
    private String afterEditeText(CharSequence source, int start, int end,
                                  int dstart, int dend, String destText) {
        String tempSource = String.valueOf(source);
        tempSource = tempSource.substring(start, end);
        StringBuffer preJudgmentString = new StringBuffer("");// 判断后的预输入值
        // 第一次输入
        if (dstart == 0 && dend == destText.length()) {
            preJudgmentString.append(tempSource);
            // 追加输入
        } else if (dstart == destText.length() && dstart == dend) {
            preJudgmentString.append(destText);
            preJudgmentString.append(tempSource);
            // 首部插入输入
        } else if (dstart == 0 && dstart == dend) {
            preJudgmentString.append(tempSource);
            preJudgmentString.append(destText);
            // 首部替换输入
        } else if (dstart == 0 && dend < destText.length()) {
            preJudgmentString.append(tempSource);
            preJudgmentString.append(destText.substring(dend));
            // 尾部替换输入
        } else if (dstart > 0 && dend == destText.length()) {
            preJudgmentString.append(destText.substring(0, dstart));
            preJudgmentString.append(tempSource);
            // 中间部位输入
        } else if (dstart > 0 && dend < destText.length()) {
            preJudgmentString.append(destText.substring(0, dstart));
            preJudgmentString.append(tempSource);
            preJudgmentString.append(destText.substring(dend));
        } else {
            return null;
        }
        String resultText = preJudgmentString.toString();// 修改后的文本框预显示值
        return resultText;
    }
}
