/*
 * Fills ShowLargePictrueActivity's four view fields from the source View by ID, casting each to
 * its declared type; none of them gets a listener. unbind sets those fields and the kept target to
 * null, and a second call throws IllegalStateException because target is already cleared.
 */
package com.garlanix.secondcar.dealer.ui.activity.buyandsell;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.widget.AlbumViewPager;

public class ShowLargePictrueActivity_ViewBinding<T extends ShowLargePictrueActivity> implements Unbinder {
  protected T target;

  public ShowLargePictrueActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", AppCompatImageView.class);
    target.title_middle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'title_middle'", AppCompatTextView.class);
    target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", CollapsingToolbarLayout.class);
    // The field is named albumViewPager while its ID is view_pager; the message string names the
    // field.
    target.albumViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'albumViewPager'", AlbumViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_left = null;
    target.title_middle = null;
    target.layout_title = null;
    target.albumViewPager = null;

    this.target = null;
  }
}
