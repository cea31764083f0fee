/*
 * Adapter for TextWatcher that leaves the before and during callbacks empty and forwards each
 * afterTextChanged call to one abstract onTextChanged(Editable), so subclasses handle only the
 * final text.
 */
package com.garlanix.secondcar.dealer.callback;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class EasyTextWatcher implements TextWatcher{

    public abstract void onTextChanged(Editable searchEditable);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable searchEditable) {
        onTextChanged(searchEditable);
    }
}
