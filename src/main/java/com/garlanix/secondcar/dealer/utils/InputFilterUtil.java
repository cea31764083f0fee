/*
 * Restricts what can be typed into EditText fields. It can replace a field's filter array, append
 * an emoji-blocking InputFilter, or call initFilter, which sets a length filter and input type and
 * registers a TextWatcher. That watcher rolls back any edit whose trimmed text reaches the length
 * cap or fails a regex. The phone, contact and address setters differ only in the limits, pattern
 * and messages they pass to initFilter. Because initFilter replaces the filter array,
 * addEmojiFilter has to run after it for both restrictions to stay in effect.
 */
package com.garlanix.secondcar.dealer.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;

import com.blankj.utilcode.utils.EmptyUtils;
import com.blankj.utilcode.utils.ToastUtils;

import java.util.Arrays;

/**
 * Describe: 过滤器相关
 */

public class InputFilterUtil {

    /**
     * 设置过滤器
     *
     * @param view
     * @param inputFilters
     */
    public static void setInputFilters(EditText view, InputFilter... inputFilters) {
        view.setFilters(inputFilters);
    }

    /**
     * @param view 追加一个emoji过滤器到当前列表中
     */
    public static void addEmojiFilter(EditText view) {
        InputFilter[] inputFilters = view.getFilters();
        // Grows the array by one slot. Existing filters keep their order, and the new last slot
        // stays null until the next line fills it.
        inputFilters = Arrays.copyOf(inputFilters, inputFilters.length + 1);
        inputFilters[inputFilters.length - 1] = new EmojiFilter();
        view.setFilters(inputFilters);
    }

    /**
     * @param view 手机号码
     */
    public static void setPhoneFilter(EditText view) {
        // The LengthFilter stops at 12 and the watcher reverts when the text reaches 12, so at
        // most 11 digits stay. The pattern accepts a lone "1", or "1" then one of 3,4,5,7,8,9 then
        // up to nine digits. For example, typing "12" reverts to "1".
        initFilter(view, 12, InputType.TYPE_CLASS_PHONE,
                "1|1[345789][0-9]{0,9}$", "手机号输入错误", "手机号最多11位");
    }

    /**
     * @param view 联系人
     * @param max  最多字数
     */
    public static void setContactFilter(EditText view, int max) {
        // An inputType of -1 leaves the field's input type unchanged. Reaching max characters
        // reverts the edit, so the tip shows max - 1.
        initFilter(view, max, -1,
                "^([A-Za-z]|[\\u4E00-\\u9FA5])+$", "只能输入汉字或字母", "最多" + (max - 1) + "个字符");
    }

    /**
     * @param view 联系地址
     * @param max  最多字符
     */
    public static void setAdressFilter(EditText view, int max) {
        initFilter(view, max, -1,
                "^([A-Za-z]|[\\u4E00-\\u9FA5]|[\\-_.,?，。？（）()\\d])+$", "不能输入特殊字符", "最多" + (max - 1) + "个字符");
    }


    /**
     * A maxLength of zero or less adds no LengthFilter. In that case the watcher's equality check
     * never fires, and only the regex applies.
     */
    private static void initFilter(EditText editText, int maxLength, int inputType, String regular, String toast, String maxLengthTip) {
        if (inputType > 0) {
            editText.setInputType(inputType);
        }
        if (maxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        editText.addTextChangedListener(new TextWatcher() {
            String before = "";

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the full text from just before each edit so afterTextChanged can restore
                // it. The setText calls below trigger this watcher again with the restored text.
                before = s.toString();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Trimming means leading and trailing spaces don't count toward the length or the
                // pattern. Whitespace-only text skips both checks.
                String str = s.toString().trim();
                if (EmptyUtils.isEmpty(str)) {
                    return;
                }
                // With maxLength 12, the edit that makes the trimmed text 12 characters long is
                // undone and the tip is shown. The cursor is then moved to the end.
                if (str.length() == maxLength) {
                    ToastUtils.showShortToast(maxLengthTip);
                    editText.setText(before);
                    editText.setSelection(editText.getText().toString().length());
                } else if (!str.matches(regular)) {
                    editText.setText(before);
                    editText.setSelection(editText.getText().toString().length());
                    if (toast != null) {
                        ToastUtils.showShortToast(toast);
                    }
                }
            }
        });
    }

    /**
     * 过滤emoji表情
     */
    public static class EmojiFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The inserted text is judged as a whole. Returning "" drops all of it, and returning
            // null keeps the edit unchanged, per the InputFilter contract.
            if (EmojiUtils.isEmojiCharacter(source)) {
                return "";
            }
            return null;
        }

    }
}
