/*
 * Limits a field to letters and digits up to a given length. filter predicts the resulting text
 * with afterEditeText, then accepts the edit only when that text is within mCharCount and matches
 * REG.
 */
package com.garlanix.secondcar.dealer.tools.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.google.common.base.Preconditions;

/**
 * 字母数字的控制器
 *
 */
public class NumberAlphaInputFilter implements InputFilter {
    /**
     * REG also caps the text at six characters, so the effective limit is the smaller of six and
     * charCount.
     */
    private String REG = "^[a-zA-Z0-9]{0,6}$";
    private int mCharCount = Integer.MAX_VALUE;
    public NumberAlphaInputFilter(int charCount) {
        Preconditions.checkState(charCount > 0, "mCharCount 必须大于0");
        mCharCount = charCount;

    }
    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // Deletions arrive with an empty source, and returning an empty string lets them go ahead
        // unchecked, so deleting is never refused.
        if (TextUtils.isEmpty(source)){
            return "";
        }
        String s = afterEditeText(source, start, end, dstart, dend, dest.toString());

        if (s.length()>mCharCount){
            return "";
            }

        // Example with charCount 6: appending "9" to "AB12C" gives "AB12C9", which passes.
        // Appending "-", or a seventh character, rejects the keystroke.
        if (s.toString().matches(REG)) {
            return source;
        } else {
            return "";
        }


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
