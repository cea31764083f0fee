/*
 * Finds the fragment's views in the inflated layout, stores them in its fields, and routes clicks
 * on the title's right button, the delete button and the login button to the fragment's onClick.
 * unbind undoes all of this and can run only once.
 */
package com.garlanix.secondcar.dealer.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.ErrorView;

public class MessageCenterFragment_ViewBinding<T extends MessageCenterFragment> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept here so unbind can detach its listener.
   */
  private View view2131297442;

  private View view2131297566;

  private View view2131297025;

  public MessageCenterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Both ButterKnife lookups throw if the id is missing or the view has a different type. The
    // description string names the field in that error.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.title_right_tv, "field 'tvRight'", TextView.class);
    view2131297442 = view;
    // ButterKnife's debouncing listener passes the click to onClick, filtering out repeats that
    // arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerMessage = Utils.findRequiredViewAsType(source, R.id.recyclerMessage, "field 'recyclerMessage'", XRecyclerView.class);
    target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rlMessage, "field 'rlMessage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvMessageDelete, "field 'tvMessageDelete' and method 'onClick'");
    target.tvMessageDelete = Utils.castView(view, R.id.tvMessageDelete, "field 'tvMessageDelete'", Button.class);
    view2131297566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlUnLogin = Utils.findRequiredViewAsType(source, R.id.rlUnLogin, "field 'rlUnLogin'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", Button.class);
    view2131297025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errLayout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'errLayout'", ErrorView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.recyclerMessage = null;
    target.rlMessage = null;
    target.tvMessageDelete = null;
    target.rlUnLogin = null;
    target.loginBtn = null;
    target.errLayout = null;

    // Detaching the listeners drops the references from the views to the fragment.
    view2131297442.setOnClickListener(null);
    view2131297442 = null;
    view2131297566.setOnClickListener(null);
    view2131297566 = null;
    view2131297025.setOnClickListener(null);
    view2131297025 = null;

    this.target = null;
  }
}
