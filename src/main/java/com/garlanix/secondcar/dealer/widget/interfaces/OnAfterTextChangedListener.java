package com.garlanix.secondcar.dealer.widget.interfaces;

import android.text.Editable;

/**
 * Called by the custom item views after their input text changed. position is the id of the
 * item view that reports, so one listener can serve several items.
 */
public interface OnAfterTextChangedListener {

    void onAfterTextChanged(int position, Editable editable);
}
