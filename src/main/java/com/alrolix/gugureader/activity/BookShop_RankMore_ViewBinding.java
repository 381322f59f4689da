/*
 * Connects BookShop_RankMore's rvList field to the RecyclerView with id rvList, and clears it
 * again. The one-argument constructor searches the activity window's decor view, and
 * findRequiredViewAsType throws if the view is missing or is not a RecyclerView. unbind nulls the
 * field and throws IllegalStateException on a second call.
 */
package com.alrolix.gugureader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;

public class BookShop_RankMore_ViewBinding implements Unbinder {
  private BookShop_RankMore target;

  @UiThread
  public BookShop_RankMore_ViewBinding(BookShop_RankMore target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookShop_RankMore_ViewBinding(BookShop_RankMore target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookShop_RankMore target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
