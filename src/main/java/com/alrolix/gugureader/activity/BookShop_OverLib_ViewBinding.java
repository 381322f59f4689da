/*
 * Connects BookShop_OverLib's tab and vpList fields to the views with the same ids, and clears
 * them again. The one-argument constructor searches the activity window's decor view.
 * findRequiredViewAsType throws if a view is missing or has another type. unbind nulls both fields
 * and may run only once; a second call throws IllegalStateException.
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

public class BookShop_OverLib_ViewBinding implements Unbinder {
  private BookShop_OverLib target;

  @UiThread
  public BookShop_OverLib_ViewBinding(BookShop_OverLib target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookShop_OverLib_ViewBinding(BookShop_OverLib target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.vpList = Utils.findRequiredViewAsType(source, R.id.vpList, "field 'vpList'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookShop_OverLib target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.vpList = null;
  }
}
