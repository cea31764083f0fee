/*
 * Restricts a field to an identity-card number of at most 18 characters. filter rebuilds the text
 * the edit would produce using afterEditeText. It accepts the edit only if EmojiUtils does not
 * flag that text, the text fits the length, and it has digits in its first 17 places and a digit,
 * "X" or "x" in the 18th.
 */
package com.garlanix.secondcar.dealer.tools.filter;

import android.text.InputFilter;
import android.text.Spanned;

import com.garlanix.secondcar.dealer.utils.EmojiUtils;

/**
 * 身份证号输入控制器
 */
public class IdCardInputFilter implements InputFilter {
    private int mCharCount = Integer.MAX_VALUE;
    public IdCardInputFilter() {
        mCharCount = 18;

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

        // A failed check drops the whole insertion instead of trimming it, so pasting 20 digits
        // into an empty field inserts nothing.
        if (reslut.length() > mCharCount) {
            return "";
        }

        // 前17位只能是数字，最后一位可以是数字或X/x
        boolean hasInvalidChar = false;
        for (int i = 0; i < reslut.length(); i++) {
            char s = reslut.charAt(i);
            // The rule is by position in the whole predicted text: "11010519491231002X" passes,
            // while an "X" at position 5 fails because that place must be a digit.
            boolean localismatch = i<(mCharCount-1)?(s >= '0' && s <= '9'):(s >= '0' && s <= '9' || s == 'X' || s == 'x');
            if (!localismatch) {
                hasInvalidChar = true;
            }

            if (hasInvalidChar) break;
        }
        if (hasInvalidChar) {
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
