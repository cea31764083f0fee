/*
 * Connects CouponRecordActivity's view fields to views found by id under a source view, and wires
 * its click handling. The constructor looks up each view, casts it into the matching target field,
 * and for six of them installs a debouncing listener that forwards to target.onViewClicked. The
 * binding keeps its own references to those six views, so unbind can still remove their listeners
 * after it has nulled the target's fields. unbind can run only once; a second call throws
 * IllegalStateException.
 */
package com.garlanix.secondcar.dealer.ui.activity.record;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

public class CouponRecordActivity_ViewBinding<T extends CouponRecordActivity> implements Unbinder {
    /**
     * Non-null until unbind; unbind uses null here to mean already cleared.
     */
    protected T target;

    /**
     * These are kept separately because unbind nulls the target's fields but still has to remove
     * the listeners from these views.
     */
    private View titleLeftView;
    private View titleRightTvView;
    private View txtUnuseView;
    private View txtRecordView;
    private View txtExpiredView;
    private View cursorView;


    /**
     * The description strings name the field and method each view serves. They appear in the
     * failure message if a required view is missing or has the wrong type.
     */
    public CouponRecordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
        target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", AppCompatImageView.class);
        titleLeftView = view;
        // Each listener holds a reference to the final target and forwards the clicked view, which
        // onViewClicked tells apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which finds and casts in one
        // step.
        target.titleMiddle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'titleMiddle'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'titleRightTv' and method 'onViewClicked'");
        target.titleRightTv = Utils.castView(view, R.id.title_right_tv, "field 'titleRightTv'", AppCompatTextView.class);
        titleRightTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", AppCompatImageView.class);
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", CollapsingToolbarLayout.class);
        view = Utils.findRequiredView(source, R.id.txt_unuse, "field 'txtUnuse' and method 'onViewClicked'");
        target.txtUnuse = Utils.castView(view, R.id.txt_unuse, "field 'txtUnuse'", TextView.class);
        txtUnuseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_record, "field 'txtRecord' and method 'onViewClicked'");
        target.txtRecord = Utils.castView(view, R.id.txt_record, "field 'txtRecord'", TextView.class);
        txtRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_expired, "field 'txtExpired' and method 'onViewClicked'");
        target.txtExpired = Utils.castView(view, R.id.txt_expired, "field 'txtExpired'", TextView.class);
        txtExpiredView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The cursor gets a listener too, but onViewClicked has no case for its id, so its clicks
        // change nothing.
        view = Utils.findRequiredView(source, R.id.cursor, "field 'cursor' and method 'onViewClicked'");
        target.cursor = Utils.castView(view, R.id.cursor, "field 'cursor'", ImageView.class);
        cursorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.myViewPage = Utils.findRequiredViewAsType(source, R.id.my_view_page, "field 'myViewPage'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // This guards against a second unbind, because the listener views below would already be
        // null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the target's fields lets the activity drop its view references after unbind.
        target.titleLeft = null;
        target.titleMiddle = null;
        target.titleRightTv = null;
        target.titleRight = null;
        target.layoutTitle = null;
        target.txtUnuse = null;
        target.txtRecord = null;
        target.txtExpired = null;
        target.cursor = null;
        target.myViewPage = null;

        // Removing each listener drops the view's hold on the anonymous listener and, through it,
        // on the target.
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
        titleRightTvView.setOnClickListener(null);
        titleRightTvView = null;
        txtUnuseView.setOnClickListener(null);
        txtUnuseView = null;
        txtRecordView.setOnClickListener(null);
        txtRecordView = null;
        txtExpiredView.setOnClickListener(null);
        txtExpiredView = null;
        cursorView.setOnClickListener(null);
        cursorView = null;

        // Done last, so the null check above only passes while the bindings are still live.
        this.target = null;
    }
}
