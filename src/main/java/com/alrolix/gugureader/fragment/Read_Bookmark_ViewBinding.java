/*
 * Assigns the bookmark fragment's list and root layout from the inflated view. Both views are
 * required, and unbind clears them, throwing if the bindings were already cleared.
 */
package com.alrolix.gugureader.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;

public class Read_Bookmark_ViewBinding implements Unbinder {
  private Read_Bookmark target;

  @UiThread
  public Read_Bookmark_ViewBinding(Read_Bookmark target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.llRootView, "field 'llRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Read_Bookmark target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.llRootView = null;
  }
}
