/*
 * Fresco SimpleDraweeView subclass that passes each constructor form straight to the parent, so it
 * can be built from code, from XML or with a ready GenericDraweeHierarchy. Its
 * getControllerBuilder override returns the parent's builder unchanged.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.SimpleDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

public class JzgDraweeView extends SimpleDraweeView {
    public JzgDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public JzgDraweeView(Context context) {
        super(context);
    }

    public JzgDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JzgDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public JzgDraweeView(Context context, AttributeSet attrs, int defStyle, int defStyleSelected) {
        super(context, attrs, defStyle, defStyleSelected);
    }

    /**
     * Declared public, so outside code can reach the parent's controller builder; it adds no
     * behaviour of its own.
     */
    @Override
    public SimpleDraweeControllerBuilder getControllerBuilder() {
        return super.getControllerBuilder();
    }
}
