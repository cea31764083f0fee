/*
 * Limits an Android text field to a non-negative decimal with at most a given number of integer
 * and decimal digits. For each edit, filter first rebuilds the text the field would hold using
 * afterEditeText. If that text matches mRegexPrice, built in the constructor, the edit is
 * accepted. Otherwise filter tries repairs: emptyFillText trims a multi-character paste into an
 * empty field, and small fixes keep a leading zero or a decimal point that the edit would remove.
 * Anything else is rejected by returning an empty string, so the whole insertion is dropped rather
 * than cut.
 */
package com.garlanix.secondcar.dealer.tools.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.garlanix.secondcar.dealer.utils.NumberUtil;

/**
 * 数字输入控制器
 *
 */
public class DecimalInputFilter implements InputFilter{

    private final String mPoint = ".";
    private final String mZero = "0";
    /**
     * Built once from the two limits. With 6 integer and 2 decimal digits it accepts "0", "0.",
     * "0.25", "123456" and "12.34", but not "01", "1234567" or "0.123". String.matches needs the
     * whole text to match one alternative.
     */
    public final String mRegexPrice;
    int mIntegerPart;
    int mDecimalPart;

    /**
     * 默认整数部分为6位金额的输入控制器
     * @param decimalPart 小数部分
     */
    public DecimalInputFilter(int decimalPart) {
        this(6, decimalPart);
    }

    /**
     * 构造方法
     * @param integerPart 整数部分,必须>0
     * @param decimalPart 小数部分,可以为0(就不能输入小数点)
     */
    public DecimalInputFilter(int integerPart, int decimalPart){
        Preconditions.checkState(integerPart > 0, "integerPart 必须大于0");
        Preconditions.checkState(decimalPart >= 0, "integerPart 必须大于等于0");
        mDecimalPart = decimalPart;
        mIntegerPart = integerPart;
        // With no decimal part, only a lone "0" or an integer of 1 to integerPart digits without a
        // leading zero is allowed, so a point can never be typed.
        if (decimalPart > 0) {
            //^(0\.[0-9]{0,4}$)|0|0\.|^[1-9]{1}[0-9]{0,#}$|^[1-9]{1}[0-9]{0,#}(\.[0-9]{0,4})
            mRegexPrice = "^(0\\.[0-9]{0," + mDecimalPart +"}$)|0|0\\.|^[1-9]{1}[0-9]{0,"+ (mIntegerPart-1) +"}$|^[1-9]{1}[0-9]{0," + (mIntegerPart-1) +"}(\\.[0-9]{0,"+ mDecimalPart +"})";

        } else {
            // ^[1-9]{1}[0-9]{0,#}$|^0$
            mRegexPrice = "^[1-9]{1}[0-9]{0," + (mIntegerPart-1) +"}$|^0$";
        }

    }

    /**
     * 重写filter方法，实现相应功能，InputFilter 是个接口
     * @param source 新输入的字符串
     * @param start 新输入的字符串起始下标，一般为0
     * @param end 新输入的字符串终点下标（不包含），一般为source长度
     * @param dest 输入之前文本框内容
     * @param dstart 文本框开始替换位置
     * @param dend 文本框结束替换位置
     * @return 输入内容
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // Without the current text no prediction is possible, so the edit passes unchanged.
        if (dest == null){
            return source;
        }
        String destText = dest.toString();
        boolean isDestContainsPoint = destText.contains(mPoint);

        //首先实现焦点位置修改内容的预判
        String prejudgmentText = afterEditeText(source, start, end, dstart, dend, destText);

        // afterEditeText returns null for offsets outside its cases, and the edit is then dropped.
        if (prejudgmentText == null){
            return "";
        }

        //已经符合规范，返回
        if (prejudgmentText.matches(mRegexPrice)){
            return source;
        }

        //如果文本框内容为空，有小数点、大于0、符合规范的直接返回
        CharSequence emptyText = emptyFillText(source, destText);
        if (null != emptyText){
            return emptyText;
        }

        //状况一：如果输入值按此规则修改后是纯小数
        if (!TextUtils.isEmpty(prejudgmentText) && mDecimalPart > 0){
            if (prejudgmentText.startsWith(mPoint)){
                if (source.toString().equals(mPoint)){
                    return mZero + source;
                }
                return mZero;
            }
            if (isDestContainsPoint && !prejudgmentText.contains(mPoint)){
                return mPoint;
            }
        }

        return "";
    }

    /**
     * 如果textview原来没有内容，则添0.5或者0.54类型的数据
     */
    private CharSequence emptyFillText(CharSequence source, String destText) {
        // Only a paste of two or more characters into an empty field is repaired here. Single
        // keystrokes return null and fall through to filter's other rules. Non-numeric text fails
        // parseDouble and also returns null.
        if (TextUtils.isEmpty(destText)){
            if (!(source.toString().length() > 1)){
                return null;
            }
          try {
            String newText = source.toString();
            Double.parseDouble(newText);
            // 先由小数部分控制
            int realDecimalLength = NumberUtil.getRealDecimalPartCount(newText);
            int pointIndex = newText.indexOf(mPoint);
            //去小数点
            if (mDecimalPart == 0 && pointIndex != -1) {
                // With no decimals allowed the fraction is dropped: "12.5" becomes "12", and ".5"
                // becomes "0".
                newText = pointIndex > 0 ? newText.substring(0, pointIndex) : mZero;
                pointIndex = -1;
                realDecimalLength = 0;
            }
            // 判断是不是补0
            if (pointIndex == 0) {
                newText = 0 + newText;
            }
            pointIndex = newText.indexOf(mPoint);
            // 补小数点
            if (pointIndex == newText.length()-1 && pointIndex > 0) {
                newText = newText + mZero;
            }
            // 判断小数点位数
            pointIndex = newText.indexOf(mPoint);
            // Example with 6 integer and 2 decimal digits: if NumberUtil counts more than 2
            // decimals in a pasted "1234567.891", this keeps "1234567.89". The cut below then
            // drops the highest digit, leaving "234567.89", which matches and replaces the paste.
            if (realDecimalLength > mDecimalPart && newText.length() >= pointIndex+1+ mDecimalPart) {
                    int endCount = pointIndex +1 + mDecimalPart;
                    newText = newText.substring(0, endCount);
            }

           //个位数开始定位
            int separatorRealLocation = pointIndex == -1 ? newText.length() : pointIndex;
            // 超过整数部分的高位直接截掉
            int startIndex = separatorRealLocation - mIntegerPart ;
            if (startIndex > 0 && startIndex < newText.length()-1) {
                newText = newText.substring(startIndex);
            }

            //满足规则则返回
            if (newText.matches(mRegexPrice)){
                return  newText;
            }
          } catch (NumberFormatException e) {
          }
        }
        return null;
    }

    /**
     * 预判修改的内容，不做DecimalInputFilter的其他验证
     * @param source 新输入的字符
     * @param start 新输入的字符串起始下标，一般为0
     * @param end 新输入的字符串终点下标（不包含），一般为source长度
     * @param dstart 文本框开始替换位置
     * @param dend 文本框结束替换位置
     * @param destText 输入之前文本框内容
     * @return 将要输出的内容
     */
    private String afterEditeText(CharSequence source, int start, int end,
                                  int dstart, int dend,String destText)  {
        String tempSource = String.valueOf(source);
        tempSource = tempSource.substring(start, end);
        StringBuffer preJudgmentString = new StringBuffer("");
        //第一次输入
        if (dstart == 0 && dend == destText.length()) {
            preJudgmentString.append(tempSource);
            //追加输入
        } else if (dstart == destText.length() && dstart == dend) {
            preJudgmentString.append(destText);
            preJudgmentString.append(tempSource);
            //首部插入输入
        } else if (dstart == 0 && dstart == dend) {
            preJudgmentString.append(tempSource);
            preJudgmentString.append(destText);
            //首部替换输入
        } else if (dstart == 0 && dend < destText.length()) {
            preJudgmentString.append(tempSource);
            preJudgmentString.append(destText.substring(dend));
            //尾部替换输入
        } else if (dstart > 0 && dend == destText.length()) {
            preJudgmentString.append(destText.substring(0, dstart));
            preJudgmentString.append(tempSource);
            //中间部位输入
        }else if (dstart > 0 && dend < destText.length()) {
            preJudgmentString.append(destText.substring(0, dstart));
            preJudgmentString.append(tempSource);
            preJudgmentString.append(destText.substring(dend));
        }else {
            return null;
        }
        String resultText = preJudgmentString.toString();
        return resultText;
    }
}
