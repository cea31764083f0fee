package com.garlanix.secondcar.dealer.widget.interfaces;

/**
 * Passes on TextWatcher.onTextChanged of a custom item view's input field.
 */
public interface OnTextChangedListener {

    void onTextChanged(CharSequence s, int start, int before, int count);
}
