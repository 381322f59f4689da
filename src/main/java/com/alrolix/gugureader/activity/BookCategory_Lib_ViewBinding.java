/*
 * Binds the activity's tab and vpList fields to views found by id, searching from the window's
 * decor view unless another root is given. unbind later sets both fields back to null.
 */
package com.alrolix.gugureader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;

public class BookCategory_Lib_ViewBinding implements Unbinder {
  private BookCategory_Lib target;

  @UiThread
  public BookCategory_Lib_ViewBinding(BookCategory_Lib target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookCategory_Lib_ViewBinding(BookCategory_Lib target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source holds no view with this id or it has another type,
    // so the layout must declare both.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.vpList = Utils.findRequiredViewAsType(source, R.id.vpList, "field 'vpList'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookCategory_Lib target = this.target;
    // target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.vpList = null;
  }
}
