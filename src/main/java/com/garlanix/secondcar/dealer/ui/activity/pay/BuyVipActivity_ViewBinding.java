/*
 * Fills the eight view fields of BuyVipActivity from the inflated layout and sends taps on the
 * title back view to its onClick. The title back view has no field; only its click is wired, and
 * the view is kept so that unbind can remove the listener. unbind clears the fields and that
 * listener, and it may run only once.
 */
package com.garlanix.secondcar.dealer.ui.activity.pay;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.garlanix.secondcar.dealer.widget.UnScrollListView;

public class BuyVipActivity_ViewBinding<T extends BuyVipActivity> implements Unbinder {
  protected T target;

  private View view2131755141;

  public BuyVipActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is missing or the view is not the
    // expected class, so the layout must contain all eight views.
    target.groupListView = Utils.findRequiredViewAsType(source, R.id.groupListView, "field 'groupListView'", UnScrollListView.class);
    target.title_middle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'title_middle'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tvUserPhone, "field 'tvUserPhone'", TextView.class);
    target.recyclerViewPrivilege = Utils.findRequiredViewAsType(source, R.id.recyclerViewPrivilege, "field 'recyclerViewPrivilege'", RecyclerView.class);
    target.tvVipValidate = Utils.findRequiredViewAsType(source, R.id.tvVipValidate, "field 'tvVipValidate'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.error_view_layout = Utils.findRequiredViewAsType(source, R.id.error_view_layout, "field 'error_view_layout'", ErrorView.class);
    // Looked up without a type check, since only click handling is needed.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onClick'");
    view2131755141 = view;
    // Debounced, so a second tap right after the first is ignored instead of running onClick
    // twice.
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
    // Guards against a second call, which would find target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupListView = null;
    target.title_middle = null;
    target.tvUserPhone = null;
    target.recyclerViewPrivilege = null;
    target.tvVipValidate = null;
    target.gridview = null;
    target.scrollview = null;
    target.error_view_layout = null;

    view2131755141.setOnClickListener(null);
    view2131755141 = null;

    this.target = null;
  }
}
