/*
 * Fills ReadSplashActivity's two text fields from a view tree on the UI thread and clears them
 * again in unbind, which may run only once.
 */
package com.evrabex.treader;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;

public class ReadSplashActivity_ViewBinding implements Unbinder {
  private ReadSplashActivity target;

  @UiThread
  public ReadSplashActivity_ViewBinding(ReadSplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadSplashActivity_ViewBinding(ReadSplashActivity target, View source) {
    this.target = target;

    // Both ids must exist in the source tree and be TextViews, or the binding throws.
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tvBookName, "field 'tvBookName'", TextView.class);
    target.tvAnthor = Utils.findRequiredViewAsType(source, R.id.tvAnthor, "field 'tvAnthor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target first makes a second unbind throw IllegalStateException before
    // it touches the fields.
    ReadSplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBookName = null;
    target.tvAnthor = null;
  }
}
