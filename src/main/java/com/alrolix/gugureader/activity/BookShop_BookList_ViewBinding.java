/*
 * Binds the rvList RecyclerView of BookShop_BookList from a root view and clears it on unbind. The
 * one-argument constructor searches the activity's window decor view. Lookup fails if rvList is
 * absent or has another type.
 */
package com.alrolix.gugureader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;

public class BookShop_BookList_ViewBinding implements Unbinder {
  private BookShop_BookList target;

  @UiThread
  public BookShop_BookList_ViewBinding(BookShop_BookList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookShop_BookList_ViewBinding(BookShop_BookList target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookShop_BookList target = this.target;
    // After the first unbind target is null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
