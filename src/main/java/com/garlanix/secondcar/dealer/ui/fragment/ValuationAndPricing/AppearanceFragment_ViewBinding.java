/*
 * Binds four views of AppearanceFragment's layout to its fields with ButterKnife, sets up no click
 * handling, and clears the fields again in unbind. A missing id makes the constructor throw
 * IllegalStateException. unbind throws the same exception on a second call because it nulls target
 * at the end.
 */
package com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class AppearanceFragment_ViewBinding<T extends AppearanceFragment> implements Unbinder {

    protected T target;

    public AppearanceFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.imgAppearance = Utils.findRequiredViewAsType(source, R.id.img_appearance, "field 'imgAppearance'", ImageView.class);
        // rl_img must be a FrameLayout in the layout, because findRequiredViewAsType checks the
        // view's type before assigning it.
        target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", FrameLayout.class);
        target.txtNormal = Utils.findRequiredViewAsType(source, R.id.txt_normal, "field 'txtNormal'", TextView.class);
        target.txtAbnormality = Utils.findRequiredViewAsType(source, R.id.txt_abnormality, "field 'txtAbnormality'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgAppearance = null;
        target.rlImg = null;
        target.txtNormal = null;
        target.txtAbnormality = null;

        this.target = null;
    }
}
