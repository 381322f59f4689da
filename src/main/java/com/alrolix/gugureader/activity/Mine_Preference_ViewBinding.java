/*
 * Generated ButterKnife binding that looks up rvList and btnCheckFinish on Mine_Preference and
 * nulls them on unbind; a second unbind throws.
 */
package com.alrolix.gugureader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;

public class Mine_Preference_ViewBinding implements Unbinder {
  private Mine_Preference target;

  @UiThread
  public Mine_Preference_ViewBinding(Mine_Preference target) {
    // Binds against the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Mine_Preference_ViewBinding(Mine_Preference target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.btnCheckFinish = Utils.findRequiredViewAsType(source, R.id.btnCheckFinish, "field 'btnCheckFinish'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Mine_Preference target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.btnCheckFinish = null;
  }
}
