package com.garlanix.secondcar.dealer.utils.regular;

/**
 * Mileage in ten thousand km while typing: empty, or up to 2 integer digits without a leading
 * zero and up to 2 decimals ("0", "0.5", "12.34", "12."); not "012" or "123".
 */
public class MileageRegular implements EdtFileterUtils.Regular {

    private static final String REGEX = "^$|^(0|[1-9]\\d?)(\\.\\d{0,2})?$";

    @Override
    public boolean isValid(String text) {
        return text != null && text.matches(REGEX);
    }
}
