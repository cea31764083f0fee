/*
 * Connects an AuthCarDealerFragment to its inflated layout. The constructor looks up each required
 * view, stores it in the fragment's fields and routes clicks on six views to the fragment's single
 * onClick handler. Views that receive listeners are also kept here so unbind can detach them.
 * unbind clears the fragment's view fields and these listeners; it may run only once, because a
 * second call finds target null and throws.
 */
package com.garlanix.secondcar.dealer.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.JzgDraweeView;

public class AuthCarDealerFragment_ViewBinding<T extends AuthCarDealerFragment> implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  /**
   * The clickable views are held here only so unbind can remove their listeners, and the fragment
   * never sees these references.
   */
  private View view2131296720;

  private View view2131296713;

  private View view2131296706;

  private View view2131297436;

  private View view2131296523;

  private View view2131297023;

  /**
   * The findRequired lookups throw at bind time if an id is absent from source, so the layout must
   * contain every id used here.
   */
  public AuthCarDealerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view so one reference can be cast into a field, saved for unbind
    // and given a listener.
    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'mTitle'", TextView.class);
    target.nameET = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameET'", EditText.class);
    target.idCardInfoET = Utils.findRequiredViewAsType(source, R.id.idcard_info, "field 'idCardInfoET'", EditText.class);
    target.companyNameET = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyNameET'", EditText.class);
    target.companyPhoneET = Utils.findRequiredViewAsType(source, R.id.company_phone, "field 'companyPhoneET'", EditText.class);
    target.companyAddressET = Utils.findRequiredViewAsType(source, R.id.company_address, "field 'companyAddressET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_add_container, "field 'imgAddContainer' and method 'onClick'");
    target.imgAddContainer = Utils.castView(view, R.id.img_add_container, "field 'imgAddContainer'", ViewGroup.class);
    view2131296713 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views call the same onClick, which must tell them apart by view id.
        target.onClick(p0);
      }
    });
    target.imgContainer = Utils.findRequiredViewAsType(source, R.id.img_container, "field 'imgContainer'", ViewGroup.class);
    target.idCardError = Utils.findRequiredViewAsType(source, R.id.id_card_error, "field 'idCardError'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.img, "field 'imgIV' and method 'onClick'");
    target.imgIV = Utils.castView(view, R.id.img, "field 'imgIV'", JzgDraweeView.class);
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'commitBtn' and method 'onClick'");
    target.commitBtn = Utils.castView(view, R.id.commit, "field 'commitBtn'", Button.class);
    view2131296523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_left, img_clear and location get only a click listener and no field in the fragment.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onClick'");
    view2131297436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear, "method 'onClick'");
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location, "method 'onClick'");
    view2131297023 = view;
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
    // Stops a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields keeps the fragment from holding views after its layout is gone.
    target.mTitle = null;
    target.nameET = null;
    target.idCardInfoET = null;
    target.companyNameET = null;
    target.companyPhoneET = null;
    target.companyAddressET = null;
    target.imgAddContainer = null;
    target.imgContainer = null;
    target.idCardError = null;
    target.imgIV = null;
    target.commitBtn = null;

    // Listeners are removed before the references are dropped so the views can no longer call back
    // into the fragment.
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131296523.setOnClickListener(null);
    view2131296523 = null;
    view2131297436.setOnClickListener(null);
    view2131297436 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131297023.setOnClickListener(null);
    view2131297023 = null;

    this.target = null;
  }
}
