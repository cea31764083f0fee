/*
 * Binds the recycler view and error view of a BaseCollectionFragment by id when constructed, and
 * clears them again in unbind. Calling unbind a second time throws, because target is set to null
 * after the first call.
 */
package com.garlanix.secondcar.dealer.ui.fragment.my;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.ErrorView;

public class BaseCollectionFragment_ViewBinding<T extends BaseCollectionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BaseCollectionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type, and names
    // the field in its message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", ErrorView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mErrorView = null;

    this.target = null;
  }
}
