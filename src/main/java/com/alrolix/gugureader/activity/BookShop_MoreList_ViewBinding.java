/*
 * Binds the rvList view of BookShop_MoreList into its field and clears that field on unbind, which
 * may run only once.
 */
package com.alrolix.gugureader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;

public class BookShop_MoreList_ViewBinding implements Unbinder {
  private BookShop_MoreList target;

  @UiThread
  public BookShop_MoreList_ViewBinding(BookShop_MoreList target) {
    // Looks the view up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookShop_MoreList_ViewBinding(BookShop_MoreList target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookShop_MoreList target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
