/*
 * Binds and releases the four views of a SelectCity2Adapter.ViewHolder. The constructor looks up
 * each view by id under source and stores it in the holder. unbind clears those fields and the
 * stored target. A second unbind finds target already null and throws IllegalStateException.
 */
package com.garlanix.secondcar.dealer.ui.adapter.common;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class SelectCity2Adapter$ViewHolder_ViewBinding<T extends SelectCity2Adapter.ViewHolder> implements Unbinder {
    protected T target;

    public SelectCity2Adapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under source or the view has another
        // type, so the item layout must carry all four ids. The quoted string names the field in
        // that error.
        target.letterTV = Utils.findRequiredViewAsType(source, R.id.letter, "field 'letterTV'", TextView.class);
        target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
        target.shortNameTV = Utils.findRequiredViewAsType(source, R.id.short_name, "field 'shortNameTV'", TextView.class);
        target.imgLine = Utils.findRequiredViewAsType(source, R.id.img_line, "field 'imgLine'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.letterTV = null;
        target.nameTV = null;
        target.shortNameTV = null;
        target.imgLine = null;

        // Dropping target is what makes a repeated unbind fail at the null check above.
        this.target = null;
    }
}
