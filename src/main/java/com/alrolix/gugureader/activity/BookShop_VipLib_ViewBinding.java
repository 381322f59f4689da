/*
 * Wires a BookShop_VipLib activity's tab strip and pager fields to its layout by required id
 * lookups, which throw if a view is absent. The one-argument constructor searches the window's
 * decor view. unbind drops the target first, then nulls both fields.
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

public class BookShop_VipLib_ViewBinding implements Unbinder {
  private BookShop_VipLib target;

  @UiThread
  public BookShop_VipLib_ViewBinding(BookShop_VipLib target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookShop_VipLib_ViewBinding(BookShop_VipLib target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.vpList = Utils.findRequiredViewAsType(source, R.id.vpList, "field 'vpList'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookShop_VipLib target = this.target;
    // Because target is cleared first, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.vpList = null;
  }
}
