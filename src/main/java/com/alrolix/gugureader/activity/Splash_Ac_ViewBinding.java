/*
 * Binds Splash_Ac.homeBg to the required view with id home_bg, taken from the window's decor view
 * when no source view is given, and clears the field again on unbind.
 */
package com.alrolix.gugureader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;

public class Splash_Ac_ViewBinding implements Unbinder {
  private Splash_Ac target;

  @UiThread
  public Splash_Ac_ViewBinding(Splash_Ac target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Splash_Ac_ViewBinding(Splash_Ac target, View source) {
    this.target = target;

    target.homeBg = Utils.findRequiredViewAsType(source, R.id.home_bg, "field 'homeBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Splash_Ac target = this.target;
    // target is cleared before the field, so unbind works once and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeBg = null;
  }
}
