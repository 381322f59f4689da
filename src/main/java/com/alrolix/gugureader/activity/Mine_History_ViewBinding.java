/*
 * Binds Mine_History's rvList to the view with id rvList under a root view and clears it on
 * unbind. The one-argument constructor uses the activity window's decor view as the root. A second
 * unbind on the same instance throws.
 */
package com.alrolix.gugureader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;

public class Mine_History_ViewBinding implements Unbinder {
  private Mine_History target;

  @UiThread
  public Mine_History_ViewBinding(Mine_History target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Mine_History_ViewBinding(Mine_History target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Mine_History target = this.target;
    // target is nulled below, so this check rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
