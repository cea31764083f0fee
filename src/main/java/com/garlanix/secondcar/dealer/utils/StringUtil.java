/*
 * Text helpers for forms and lists. They build a query string, color substrings with spans, parse
 * dash-separated and Chinese-formatted year-month dates into numbers or month counts, and keep
 * mileage and price inputs within limits as the user types. They also convert mileage units and
 * widen ASCII to full-width characters. Most methods are stateless; the mileage check keeps the
 * last accepted input in a static field, so its result depends on the previous call.
 */
package com.garlanix.secondcar.dealer.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.helper.TextViewDividerHelper;

import java.util.Calendar;
import java.util.Map;

public class StringUtil {

    /**
     * Builds only the query part, in the map's iteration order; keys and values are appended as
     * they are, without encoding. An empty map gives an empty string, and {a=1, b=2} gives
     * ?a=1&b=2.
     */
    public static String getUrl(Map<String, String> paramsMap) {
        //创建一个StringBuffer对象用来拼装URL
        StringBuffer result = new StringBuffer();
        int i = 0;
        //转换map的键值对为Set集合
        for (String key : paramsMap.keySet()) {
            String value = paramsMap.get(key);
            //判断是否为第一次拼装参数，如果是，用”？“把URL和参数分离，之后的拼装采用”&“链接多个参数
            if (i == 0) {
                result.append("?");
                result.append(key);
                result.append("=");
                result.append(value);
            } else {
                result.append("&");
                result.append(key);
                result.append("=");
                result.append(value);
            }
            ++i;
        }
        return result.toString();
    }

    /**
     * Colors only the first occurrence of iniStr in target; returns null when either string is
     * null or empty.
     */
    public static SpannableString getSpannableText(String target, String iniStr, int color) {
        if (TextUtils.isEmpty(target) || TextUtils.isEmpty(iniStr)) {
            return null;
        }

        SpannableString spStr = new SpannableString(target);

        int start = target.indexOf(iniStr);

        spStr.setSpan(new ForegroundColorSpan(color), start, start + iniStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spStr;
    }


    /**
     * 获取字符串中的-符号之前的数字
     *
     * @return 返回-符号之前的字符串
     */
    public static int getYear4String(String str) {
        // "2015-6" gives 2015; null, empty, no dash or a non-numeric prefix gives 0.
        try {
            if (!"".equals(str) && null != str && -1 != str.indexOf("-"))
                return Integer.parseInt(str.substring(0, str.indexOf("-")));
            else
                return 0;
        } catch (Exception e) {
            return 0;
        }

    }

    /***
     *  获取字符串中的-符号之后的数字
     *
     * @return 返回-符号之后的字符串
     *
     */
    public static int getMonth4String(String str) {
        // Takes everything after the first dash, so "2015-06" gives 6, while "2015-06-01" fails to
        // parse and gives 0.
        try {
            if (!"".equals(str) && null != str && -1 != str.indexOf("-"))
                return Integer.parseInt(str.substring(str.indexOf("-") + 1));
            else
                return 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /***
     * 返回城市的市,并切除市后面的字符串
     */
    public static String returnShi(String str) {
        // Cuts at the first 市 and drops it along with everything after: "北京市朝阳区" gives "北京".
        if (str == null || "".equals(str)) {
            return "";
        } else if ((str.indexOf("市")) != -1) {
            return str.substring(0, str.indexOf("市"));
        } else {
            return str;
        }

    }

    /**
     * 验证里程数
     */
    public static boolean validateMileage(String sail_date, String mileage) {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        // Splitting on 年 and then on 月 pulls out the year and month: "2015年6月" gives "2015" and
        // "6". A date without 年 has no second part and throws here.
        String[] sailDate = sail_date.split("年");
        String sailYear = sailDate[0];
        String sailMonth = sailDate[1].split("月")[0];
        // MONTH + 1 turns the 0-based month into 1-based. The same month two years back gives
        // 24. Returns true when mileage exceeds
        // that count.
        int monthsSinceSale = (year - Integer.parseInt(sailYear)) * 12 +
                (month - Integer.parseInt(sailMonth));
        // mileage is parsed as an int, so a decimal string such as "1.5" throws
        // NumberFormatException.
        if (monthsSinceSale < Integer.parseInt(mileage)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据日期获得对应车龄的月为单位
     *
     * @param s （这里指上牌日期）
     * @return 上牌日期到现在为止的车龄的月数为单位
     */
    public static int getMonthFromRegDate(String s) {
        int month = 0;
        // Expects yyyy年MM月 with at least 8 characters; the month is read between 年 and the last
        // character. In June, "2018年03月" gives (current year - 2018) * 12 + (6 - 3). A
        // single-digit "2018年3月" is only 7 characters and returns 0, as does empty input.
        if (!TextUtils.isEmpty(s) && s.length() >= 8) {
            int year = Integer.parseInt(s.substring(0, s.indexOf("年")));
            int regMonth = Integer.parseInt(s.substring(s.indexOf("年") + 1, s.length() - 1));
            month = (Calendar.getInstance().get(Calendar.YEAR) - year) * 12 + (Calendar.getInstance().get(Calendar.MONTH) + 1 - regMonth);
        }
        return month;
    }

    /**
     * Field text left by the previous VerifyMileageValid call, restored when new input goes over
     * the limit; every caller of that method shares it.
     */
    private static String orgMileageString = "0";

    /**
     * Keeps the field at most 99.99, with at most two decimals and no leading zero before a digit.
     * Typing "1.234" trims it to "1.23" and shows a toast, "120" puts back the previous value, and
     * "05" becomes "0".
     */
    public static void VerifyMileageValid(Context context, EditText etMileagel, CharSequence s) {
        if (s.toString().contains(".")) {
            if (".".equals(String.valueOf(s.charAt(0)))) {
                etMileagel.setText("");
                ToastUtil.show(context, "第一位不能为小数点");
            } else if (Double.valueOf(String.valueOf(s)) > 99.99) {
                etMileagel.setText(orgMileageString);
                etMileagel.setSelection(orgMileageString.length());
            } else if (s.toString().substring(s.toString().lastIndexOf(".")).length() > 3) {
                etMileagel.setText(s.toString().substring(0, s.length() - 1));
                etMileagel.setSelection(s.toString().substring(0, s.length() - 1).length());
                ToastUtil.show(context, "只能输入小数点后两位");
            } else if ("0".equals(String.valueOf(s.charAt(0))) && !".".equals(String.valueOf(s.charAt(1)))) {
                etMileagel.setText("0");
                etMileagel.setSelection(1);
            }
        } else {
            if (Double.valueOf(String.valueOf(s)) > 99) {
                etMileagel.setText(orgMileageString);
                etMileagel.setSelection(orgMileageString.length());
            } else {
                if ("0".equals(String.valueOf(s.charAt(0))) && s.length() >= 2) {
                    etMileagel.setText("0");
                    etMileagel.setSelection(1);
                }
            }
        }
        // Records the field after any correction, so the next over-limit input falls back to this
        // value.
        orgMileageString = etMileagel.getText().toString().trim();

    }

    /**
     * Runs the same checks as VerifyMileageValid, but with a cap of 999.99 (999 without a dot).
     * Over-limit input is clamped to the cap rather than restored. Every path that does not throw
     * returns true.
     */
    public static boolean VerifyTradePriceValid(Context context, EditText etTradePrice, CharSequence s) {
        if (s.toString().contains(".")) {
            if (".".equals(String.valueOf(s.charAt(0)))) {
                etTradePrice.setText("");
                ToastUtil.show(context, "第一位不能为小数点");
                return true;
            }

            if (Double.valueOf(String.valueOf(s)) > 999.99) {
                etTradePrice.setText("999.99");
                // Caret position 6 is the end of "999.99".
                etTradePrice.setSelection(6);
            } else if (s.toString().substring(s.toString().lastIndexOf(".")).length() > 3) {
                etTradePrice.setText(s.toString().substring(0, s.length() - 1));
                etTradePrice.setSelection(s.toString().substring(0, s.length() - 1).length());
                ToastUtil.show(context, "只能输入小数点后两位");
            } else if ("0".equals(String.valueOf(s.charAt(0))) && !".".equals(String.valueOf(s.charAt(1)))) {
                etTradePrice.setText("0");
                etTradePrice.setSelection(1);
            }
        } else {
            if (Float.valueOf(String.valueOf(s)) > 999) {
                etTradePrice.setText("999");
                etTradePrice.setSelection(3);
            } else {
                if ("0".equals(String.valueOf(s.charAt(0))) && s.length() >= 2) {
                    etTradePrice.setText("0");
                    etTradePrice.setSelection(1);
                }
            }
        }

        return true;
    }

    /**
     * @return false: 车况信息中， 里程数输入有问题
     * true：车况信息中， 里程数输入正确
     */
    public static boolean isErrorMileage(String mileage) {
        // Returns true for bad input: "0", "0." or any value at or below zero. A non-numeric
        // string throws NumberFormatException instead of returning.
        boolean inputError = false;
        if (mileage.equals("0") || mileage.equals("0.")) {
            inputError = true;
        } else if (Double.compare(Double.valueOf(mileage), 0) <= 0) {
            inputError = true;
        }

        if (inputError) return true;
        else return false;
    }

    /**
     * 一万公里的整数，因为我们， 输入单位是万， 后台单位是公里， 所以需要转化
     *
     * @param mileage
     * @return
     */
    public static int convertMileageUnit(String mileage) {
        // Input is in units of ten thousand km and the result is whole km, truncated: "1.23" gives
        // 12300, and empty or null gives 0.
        int s = 0;
        if (!TextUtils.isEmpty(mileage)) {
            s = (int) (Double.parseDouble(mileage) * 10000);
        }
        return s;
    }


    /**
     * The sale count is the first number in the text and the stock count is the last. indexOf and
     * lastIndexOf therefore find the right spots even when the two values are equal or share
     * digits with the "30" in the label.
     */
    public static SpannableString getFormatSaleInfo(Context context, int sale, int stock) {
        String sale_s = String.valueOf(sale);
        String stock_s = String.valueOf(stock);
        String saleInfo = String.format("在售：%s   |   30天库存：%s", sale_s, stock_s);
        SpannableString spannableString = new SpannableString(saleInfo);

        ForegroundColorSpan colorSpanA = new ForegroundColorSpan(context.getResources().getColor(R.color.item_text_orange));
        ForegroundColorSpan colorSpanB = new ForegroundColorSpan(context.getResources().getColor(R.color.item_text_orange));

        int start = saleInfo.indexOf(sale_s);
        spannableString.setSpan(colorSpanA, start, start + sale_s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int start1 = saleInfo.lastIndexOf(stock_s);
        spannableString.setSpan(colorSpanB, start1, start1 + stock_s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return new TextViewDividerHelper(context).getSpannableString(spannableString);

    }

    // 半角字符转换为全角字符
    public static String ToDBC(String input) {
        // Characters outside space and printable ASCII, including ones that are already
        // full-width, pass through unchanged.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                c[i] = '\u3000';
                continue;
            }
            // Printable ASCII from 0x21 to 0x7E is shifted by 65248 (0xFEE0): 'A' (0x41) becomes 'Ａ' (0xFF21).
            // Space has no such partner and maps to U+3000 instead.
            if (c[i] > '\u0020' && c[i] < '\u007f')
                c[i] = (char) (c[i] + 65248);
        }
        return new String(c);
    }


    /**
     * Null and empty both become the empty string; the overload below lets the caller choose the
     * replacement.
     */
    public static String checkNull(String string) {
        return checkNull(string, "");
    }

    public static String checkNull(String string, String nullContent) {
        return TextUtils.isEmpty(string) ? nullContent : string;
    }
}
