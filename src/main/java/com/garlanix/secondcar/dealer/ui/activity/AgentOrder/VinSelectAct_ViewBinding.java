/*
 * Binds the nine view fields VinSelectAct uses from a root view, and fails at once if any view is
 * missing or has the wrong type. title_left and txtFillOrder are both stored and given debouncing
 * click listeners. Each listener forwards to target.onClick, which tells the two apart by view id.
 * unbind nulls the fields, detaches both listeners and clears target, so calling it a second time
 * throws IllegalStateException.
 */
package com.garlanix.secondcar.dealer.ui.activity.AgentOrder;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.ErrorView;

public class VinSelectAct_ViewBinding<T extends VinSelectAct> implements Unbinder {
    protected T target;

    /**
     * Keeps the title_left view so unbind can remove its click listener after the activity's field
     * has been cleared.
     */
    private View view2131297436;
    private View view2131297856;

    public VinSelectAct_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // title_left is needed both as a field and as a click source, so it is found once, cast
        // into the field and then given the listener.
        view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onClick'");
        target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", AppCompatImageView.class);
        view2131297436 = view;
        // Rapid repeat taps are ignored before the click is forwarded, so the back action in
        // onClick is not triggered twice by one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleMiddle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'titleMiddle'", AppCompatTextView.class);
        target.xrecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
        target.errLayout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'errLayout'", ErrorView.class);
        target.relRecy = Utils.findRequiredViewAsType(source, R.id.relRecy, "field 'relRecy'", RelativeLayout.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
        target.txt_search = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txt_search'", TextView.class);
        target.relSearch = Utils.findRequiredViewAsType(source, R.id.relSearch, "field 'relSearch'", RelativeLayout.class);
        // The confirm button is found, stored and wired up the same way; its clicks reach the
        // txtFillOrder branch of onClick.
        view = Utils.findRequiredView(source, R.id.txtFillOrder, "field 'txtFillOrder' and method 'onClick'");
        target.txtFillOrder = Utils.castView(view, R.id.txtFillOrder, "field 'txtFillOrder'", TextView.class);
        view2131297856 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, and going on would fail on the nulled view
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleLeft = null;
        target.titleMiddle = null;
        target.xrecyclerview = null;
        target.errLayout = null;
        target.relRecy = null;
        target.searchView = null;
        target.txt_search = null;
        target.relSearch = null;
        target.txtFillOrder = null;

        // The listeners capture target, so they are detached to stop the views from keeping the
        // activity reachable after unbind.
        view2131297436.setOnClickListener(null);
        view2131297436 = null;
        view2131297856.setOnClickListener(null);
        view2131297856 = null;

        this.target = null;
    }
}
