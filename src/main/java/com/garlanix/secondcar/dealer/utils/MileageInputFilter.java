/*
 * Limits an EditText to a decimal value no greater than 99.99, with at most two decimal places.
 * For each edit, filter rejects characters other than digits and dots. It then builds the text the
 * field would hold after the edit and either returns the typed source unchanged to accept it or ""
 * to drop it. Two of the rejections also show a toast. isNumeric is the only helper filter calls.
 */
package com.garlanix.secondcar.dealer.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MileageInputFilter implements InputFilter {
    private Context context;


    public MileageInputFilter(Context context) {
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        boolean mathPattern = isNumeric(source.toString());
        // "[0-9.]*" matches an empty source, so deletions pass here. For a deletion, returning ""
        // or source has the same effect, so a deletion is never blocked.
        if (!mathPattern) {
            return "";
        }
        // Drops a second dot typed on its own before any further checks.
        if (dest.toString().contains(".") && ".".equals(source.toString())) {
            return "";
        }


        // Builds the prospective text by replacing dstart..dend with source. For a deletion source
        // is empty, so result is the current text without the removed range.
        String oldString = dest.toString().substring(0, dstart);
        String endStr = dest.toString().substring(dend);
        String result = oldString + source.toString() + endStr;

        // Only reached when the edit leaves the field empty.
        if (TextUtils.isEmpty(result)) {
            return "";
        }


        if (result.toString().contains(".")) {

            if (".".equals(String.valueOf(result.charAt(0)))) {
                ToastUtil.show(context, "第一位不能为小数点");
                return "";
            }
            // Differing first and last indexes mean more than one dot, for example from a paste.
            if (result.indexOf(".") != result.lastIndexOf(".")) {
                return "";
            }
            // "99.5" passes and "100.5" is dropped. A trailing dot such as "99." parses as 99.0
            // and passes.
            if (Double.valueOf(String.valueOf(result)) > 99.99) {
                return "";
            }

            // The substring starts at the dot, so "1.234" gives ".234", length 4, which is
            // rejected. "1.23" gives length 3, which is accepted.
            if (result.toString().substring(result.toString().lastIndexOf(".")).length() > 3) {//大于2位
                ToastUtil.show(context, "只能输入小数点后两位");
                return "";
            }

            // A leading zero must be followed directly by the dot: "0.5" is kept and "05.1" is
            // dropped.
            if ("0".equals(String.valueOf(result.charAt(0)))) {
                if (!".".equals(String.valueOf(result.charAt(1)))) {
                    return "";
                }
            }
            return source.toString();


        }
        else {//未输入小数点
            // Integers stop at 99, so typing a third digit that gives "100" is dropped.
            if (Double.valueOf(String.valueOf(result)) > 99) {
                return "";
            }
            // Result "0" is accepted unless the field already holds "0". Any longer result
            // starting with zero, such as "05", is rejected.
            if ("0".equals(String.valueOf(result.charAt(0)))) {
                if (result.length() < 2) {
                    if (!dest.toString().equals("0")) {
                        return source.toString();
                    }
                }
                return "";
            }
            return source.toString();
        }




    }

    public boolean isNumeric(String str) {
        // Also matches the empty string.
        Pattern pattern = Pattern.compile("[0-9.]*"); // 只允许数字和小数点
        Matcher match = pattern.matcher(str);
        if (!match.matches()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * True when the string parses as an int, or as a double that contains a dot. "12" and "1.5"
     * pass, while "1e3" and "abc" do not.
     */
    private boolean isNumber(String str) {
        try {
            if (isInteger(str) || isDouble(str)) {
                return true;
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return false;
    }

    /**
     * 判断数字是否为整数
     *
     * @param str 传入的字符串
     * @return 是整数返回true, 否则返回false
     */
    private boolean isInteger(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException ex) {
            return false;
        }

    }

    /**
     * 判断数字是否为浮点数
     *
     * @param str 传入的字符串
     * @return 是浮点数返回true, 否则返回false
     */
    private boolean isDouble(String str) {
        // "1e3" parses as a double but has no dot, so it returns false.
        try {
            Double.parseDouble(str);
            if (str.contains(".")) {
                return true;
            }
        } catch (NumberFormatException ex) {
            return false;
        }
        return false;

    }


}
