/*
 * Connects the fragment to its layout. The constructor finds the list, the bottom bar and the
 * error view in the inflated source view, assigns them to the fragment's fields and fails if any
 * of them is absent. It also routes bottom-bar clicks to onViewClicked, and unbind undoes all of
 * this once.
 */
package com.garlanix.secondcar.dealer.ui.fragment.carReaource;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.ErrorView;

public class CarResourceListSamePriceFragment_ViewBinding<T extends CarResourceListSamePriceFragment> implements Unbinder {
    protected T target;

    /**
     * Keeps the bottom bar so that unbind can still remove its click listener after the fragment's
     * field is cleared.
     */
    private View view2131296362;

    public CarResourceListSamePriceFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.xrecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout' and method 'onViewClicked'");
        target.bottomLayout = Utils.castView(view, R.id.bottomLayout, "field 'bottomLayout'", TextView.class);
        view2131296362 = view;
        // DebouncingOnClickListener drops clicks that follow too closely, so rapid repeated taps
        // do not start several screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.errorView = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'errorView'", ErrorView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first call sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.xrecyclerview = null;
        target.bottomLayout = null;
        target.errorView = null;

        view2131296362.setOnClickListener(null);
        view2131296362 = null;

        this.target = null;
    }
}
