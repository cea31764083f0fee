/*
 * Wires the views of a PlatformCarResouceSearchActivity layout into the activity's fields and
 * attaches its three click handlers, then undoes all of it on unbind. The constructor looks up
 * each view in the given root by id, casts it to the field's type and fails fast if a required
 * view is missing. It keeps a private reference to every view that got a listener. unbind() is
 * meant to run once after construction: it nulls each bound field, detaches the three listeners
 * and finally clears target, so a second call throws.
 */
package com.garlanix.secondcar.dealer.ui.activity.carReource;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.ClearableAutoCompleteEditText;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PlatformCarResouceSearchActivity_ViewBinding<T extends PlatformCarResouceSearchActivity> implements Unbinder {

    /**
     * Activity being bound; set by the constructor and nulled by unbind, which uses that null to
     * detect a repeated unbind.
     */
    protected T target;

    /**
     * These three views are held only so unbind can remove their click listeners; title_left has
     * no field on the target, so titleLeftView is its only reference here.
     */
    private View deleteHistoryView;
    private View titleRightView;
    private View titleLeftView;

    public PlatformCarResouceSearchActivity_ViewBinding(final T target, View view) {
        this.target = target;

        target.mTagFlowLayout = Utils.findRequiredViewAsType(view, R.id.tag_flowLayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
        target.viewHistoryLayout = Utils.findRequiredViewAsType(view, R.id.viewHistoryLayout, "field 'viewHistoryLayout'", LinearLayout.class);
        target.scroll_delete_history_layout = Utils.findRequiredViewAsType(view, R.id.scroll_delete_history_layout, "field 'scroll_delete_history_layout'", ScrollView.class);
        // This view is both a field and a click target, so it is found once as a plain View, then
        // cast for the field and reused for the listener.
        View view1 = Utils.findRequiredView(view, R.id.tv_delete_history, "field 'tv_delete_history' and method 'deleteHistory'");
        target.tv_delete_history = Utils.castView(view1, R.id.tv_delete_history, "field 'tv_delete_history'", TextView.class);
        deleteHistoryView = view1;
        // ButterKnife's debouncing listener drops further taps until the re-enable it posts to the
        // main thread has run, so a quick double tap calls deleteHistory once.
        view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteHistory(p0);
            }
        });

        // The field name and the layout id differ, so the search input must keep the id
        // title_middle in the layout.
        target.viewkeyEditText = Utils.findRequiredViewAsType(view, R.id.title_middle, "field 'viewkeyEditText'", ClearableAutoCompleteEditText.class);
        View view2 = Utils.findRequiredView(view, R.id.title_right, "field 'title_right' and method 'onSearchBtnClick'");
        target.title_right = Utils.castView(view2, R.id.title_right, "field 'title_right'", TextView.class);
        titleRightView = view2;
        view2.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onSearchBtnClick takes no argument, so the clicked view is discarded here.
                target.onSearchBtnClick();
            }
        });

        target.mXRecyclerview = Utils.findRequiredViewAsType(view, R.id.xrecyclerview, "field 'mXRecyclerview'", XRecyclerView.class);
        target.errLayout = Utils.findRequiredViewAsType(view, R.id.err_layout, "field 'errLayout'", ErrorView.class);
        target.viewXRecyclerViewLayout = Utils.findRequiredViewAsType(view, R.id.viewXRecyclerViewLayout, "field 'viewXRecyclerViewLayout'", RelativeLayout.class);
        target.searchTip = Utils.findRequiredViewAsType(view, R.id.searchTip, "field 'searchTip'", TextView.class);


        target.rlHistoryRecord = Utils.findRequiredViewAsType(view, R.id.rlHistoryRecord, "field 'rlHistoryRecord'", RelativeLayout.class);
        target.recyCler = Utils.findRequiredViewAsType(view, R.id.recyCler, "field 'recyCler'", RecyclerView.class);


        // title_left is bound only as a click target, with no field on the activity.
        View view3 = Utils.findRequiredView(view, R.id.title_left, "method 'OnFinished'");
        titleLeftView = view3;
        view3.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnFinished(p0);
            }
        });

    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTagFlowLayout = null;
        target.viewHistoryLayout = null;
        target.scroll_delete_history_layout = null;
        target.tv_delete_history = null;
        target.viewkeyEditText = null;
        target.title_right = null;
        target.mXRecyclerview = null;
        target.errLayout = null;
        target.viewXRecyclerViewLayout = null;
        target.searchTip = null;

        target.rlHistoryRecord = null;
        target.recyCler = null;

        // Each listener is detached before its saved view is nulled; the reverse order would throw
        // a NullPointerException.
        deleteHistoryView.setOnClickListener(null);
        deleteHistoryView = null;
        titleRightView.setOnClickListener(null);
        titleRightView = null;
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;

        this.target = null;
    }
}
