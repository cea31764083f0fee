package com.garlanix.secondcar.dealer.utils.regular;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.garlanix.secondcar.dealer.simple.SimpleTextWatcher;

/**
 * Lets an EditText take only text that a rule accepts, and reports each accepted change.
 */
public class EdtFileterUtils {

    /**
     * A rule for a field's whole text; an edit that would make the text fail it is dropped.
     */
    public interface Regular {
        boolean isValid(String text);
    }

    public interface OnTextChangedListener {
        void onTextChanged(String text);
    }

    public void initFilter(EditText editText, final Regular regular, final OnTextChangedListener listener) {
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String result = dest.subSequence(0, dstart).toString()
                        + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                // null keeps the edit, "" drops it.
                return regular.isValid(result) ? null : "";
            }
        };
        editText.setFilters(filters);
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onTextChanged(s.toString());
                }
            }
        });
    }
}
