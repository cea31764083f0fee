package com.garlanix.secondcar.dealer.utils;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;

import com.garlanix.secondcar.dealer.simple.SimpleTextWatcher;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.CreateBuyCarInformationActivity;

/**
 * Watchers that keep price and phone fields well-formed while typing.
 */
public class EditTextUtils {

    /** Prices are in ten thousand yuan: at most 4 integer digits and 2 decimals. */
    private static final int PRICE_INTEGER_DIGITS = 4;
    private static final int PRICE_DECIMAL_DIGITS = 2;
    private static final String PHONE_REGEX = "^[1][345789][0-9]{9}$";

    /**
     * Sell price field: "." becomes "0.", leading zeros go ("05" to "5"), and digits beyond 4
     * before or 2 after the point are cut off with a tip.
     */
    public static void priceWatcher(EditText editText, Context context) {
        editText.addTextChangedListener(new PriceWatcher(editText, context));
    }

    /**
     * Expected buy price field: the same rules as priceWatcher.
     */
    public static void buyPriceWatcher(EditText editText, Context context) {
        editText.addTextChangedListener(new PriceWatcher(editText, context));
    }

    /**
     * Tips once 11 digits are typed that are not a mobile number, and refreshes the send button
     * of the car-wanted form, whose phone is a required field.
     */
    public static void addPhoneWatcher(final Context context, EditText editText) {
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString().trim();
                if (phone.length() == 11 && !phone.matches(PHONE_REGEX)) {
                    ToastUtil.show(context, "手机号输入错误");
                }
                if (context instanceof CreateBuyCarInformationActivity) {
                    ((CreateBuyCarInformationActivity) context).setSubmitStatus();
                }
            }
        });
    }

    private static class PriceWatcher extends SimpleTextWatcher {
        private final EditText mEditText;
        private final Context mContext;

        PriceWatcher(EditText editText, Context context) {
            mEditText = editText;
            mContext = context;
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            if (text.startsWith(".")) {
                text = "0" + text;
            }
            int point = text.indexOf('.');
            String integer = point < 0 ? text : text.substring(0, point);
            String decimal = point < 0 ? null : text.substring(point + 1).replace(".", "");
            while (integer.length() > 1 && integer.startsWith("0")) {
                integer = integer.substring(1);
            }
            boolean cut = false;
            if (integer.length() > PRICE_INTEGER_DIGITS) {
                integer = integer.substring(0, PRICE_INTEGER_DIGITS);
                cut = true;
            }
            if (decimal != null && decimal.length() > PRICE_DECIMAL_DIGITS) {
                decimal = decimal.substring(0, PRICE_DECIMAL_DIGITS);
                cut = true;
            }
            String fixed = decimal == null ? integer : integer + "." + decimal;
            if (!fixed.equals(s.toString())) {
                if (cut) {
                    ToastUtil.show(mContext, "价格最多" + PRICE_INTEGER_DIGITS + "位整数、"
                            + PRICE_DECIMAL_DIGITS + "位小数");
                }
                // Replacing the text calls this watcher again with the fixed text, which then passes.
                s.replace(0, s.length(), fixed);
                mEditText.setSelection(mEditText.getText().length());
            }
        }
    }
}
