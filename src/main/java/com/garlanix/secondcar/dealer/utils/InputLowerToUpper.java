package com.garlanix.secondcar.dealer.utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows typed lower case letters in upper case (VIN and plate fields). Only the display
 * changes; getText() still returns what was typed.
 */
public class InputLowerToUpper extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
