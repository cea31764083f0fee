/*
 * Binds MarketingActivity's title, list and empty views by id from the inflated layout, and routes
 * title_left clicks to the activity's onClick. The constructor assigns the three required views
 * straight into the activity's fields and attaches a debouncing listener. unbind clears those
 * fields and the listener, and it may run only once.
 */
package com.garlanix.secondcar.dealer.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.garlanix.secondcar.dealer.widget.SmartRecycleView;

public class MarketingActivity_ViewBinding<T extends MarketingActivity> implements Unbinder {

    protected T target;

    private View titleLeftView;

    public MarketingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The title TextView is found under the id title_middle; a missing view or a wrong type
        // throws, and the quoted field name appears in the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'tvTitle'", TextView.class);
        target.rvMarketing = Utils.findRequiredViewAsType(source, R.id.rvMarketing, "field 'rvMarketing'", SmartRecycleView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", ErrorView.class);

        titleLeftView = Utils.findRequiredView(source, R.id.title_left, "method 'onClick'");
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a double tap cannot call finish twice.
        titleLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null at its end.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tvTitle = null;
        target.rvMarketing = null;
        target.empty = null;

        titleLeftView.setOnClickListener(null);
        titleLeftView = null;

        this.target = null;
    }
}
