/*
 * Looks up the letter index view, the list and the error view by id in a SelectProvinceFragment's
 * root view and assigns them to the fragment. findRequiredViewAsType fails if a view is missing or
 * has the wrong type. unbind nulls the three fields and drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.garlanix.secondcar.dealer.ui.fragment.common;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.pricechange.phone.JzgCarChooseMyLetterListView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.ErrorView;

public class SelectProvinceFragment_ViewBinding<T extends SelectProvinceFragment> implements Unbinder {
  protected T target;

  public SelectProvinceFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.myLetterListView = Utils.findRequiredViewAsType(source, R.id.letterListView, "field 'myLetterListView'", JzgCarChooseMyLetterListView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'mErrorView'", ErrorView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myLetterListView = null;
    target.mListView = null;
    target.mErrorView = null;

    this.target = null;
  }
}
