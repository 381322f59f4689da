/*
 * Generated ButterKnife binding that looks up the five view fields of Mine_MyReadPoint by id and
 * nulls them again on unbind.
 */
package com.alrolix.gugureader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;

public class Mine_MyReadPoint_ViewBinding implements Unbinder {
  private Mine_MyReadPoint target;

  @UiThread
  public Mine_MyReadPoint_ViewBinding(Mine_MyReadPoint target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Mine_MyReadPoint_ViewBinding(Mine_MyReadPoint target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the message names the field.
    target.tvMyReadPoint = Utils.findRequiredViewAsType(source, R.id.tvMyReadPoint, "field 'tvMyReadPoint'", TextView.class);
    target.rvPointList = Utils.findRequiredViewAsType(source, R.id.rvPointList, "field 'rvPointList'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Mine_MyReadPoint target = this.target;
    // Bindings can be cleared only once, because the target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyReadPoint = null;
    target.rvPointList = null;
    target.tvPrice = null;
    target.tvBalance = null;
    target.tvRight = null;
  }
}
