/*
 * Binds Mine_MessageContent's tvContent to the TextView with id tvContent under a root view and
 * clears it on unbind. The one-argument constructor uses the activity window's decor view as that
 * root, and binding fails at once if the view is missing or is not a TextView.
 */
package com.alrolix.gugureader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;

public class Mine_MessageContent_ViewBinding implements Unbinder {
  private Mine_MessageContent target;

  @UiThread
  public Mine_MessageContent_ViewBinding(Mine_MessageContent target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Mine_MessageContent_ViewBinding(Mine_MessageContent target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Mine_MessageContent target = this.target;
    // target is nulled below, so this check rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
