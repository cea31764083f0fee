/*
 * Support-library SearchView subclass that forwards the three standard constructors, so it can be
 * created from code or from XML layouts.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.support.v7.widget.SearchView;
import android.util.AttributeSet;

public class MySearchView extends SearchView {

    public MySearchView(Context context) {
        super(context);
    }

    public MySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The body is empty, so calling this leaves the view unchanged.
     */
    public void setInFilter() {
    }
}
