/*
 * Binds the tab and vpList fields of BookShop_FreeLib by id, searching the window's decor view
 * when only the activity is given; a missing or wrongly typed view throws with the field
 * description. unbind nulls both fields and throws if called a second time.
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

public class BookShop_FreeLib_ViewBinding implements Unbinder {
  private BookShop_FreeLib target;

  @UiThread
  public BookShop_FreeLib_ViewBinding(BookShop_FreeLib activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public BookShop_FreeLib_ViewBinding(BookShop_FreeLib target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.vpList = Utils.findRequiredViewAsType(source, R.id.vpList, "field 'vpList'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookShop_FreeLib target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind hits the check above.
    this.target = null;

    target.tab = null;
    target.vpList = null;
  }
}
