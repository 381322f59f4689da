/*
 * Connects HomeActivity's view fields to the views in its layout and sends clicks on the delete
 * and cancel texts to the activity's onViewClicked. The constructor looks up every view under one
 * root view and keeps the two clickable views so that unbind can detach their listeners. unbind
 * must run only once, and after it the activity's six fields are null.
 */
package com.alrolix.gugureader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View viewBookDelete;

  private View viewBookCancel;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set. Utils throws when an id is not found under that root, rather than leaving a field
    // null.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.homeViewpager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'homeViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.book_delete, "field 'bookDelete' and method 'onViewClicked'");
    target.bookDelete = Utils.castView(view, R.id.book_delete, "field 'bookDelete'", TextView.class);
    viewBookDelete = view;
    // The listener drops a click that arrives before the previous one has been handled. It then
    // passes the clicked view on, because one onViewClicked serves both the delete text and the
    // cancel text.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_cancel, "field 'bookCancel' and method 'onViewClicked'");
    target.bookCancel = Utils.castView(view, R.id.book_cancel, "field 'bookCancel'", TextView.class);
    viewBookCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bookcaseEdit = Utils.findRequiredViewAsType(source, R.id.bookcase_edit, "field 'bookcaseEdit'", LinearLayout.class);
    target.homeActivity = Utils.findRequiredViewAsType(source, R.id.homeActivity, "field 'homeActivity'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // target doubles as the bound flag: the first call nulls it, so a second unbind throws instead
    // of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.homeViewpager = null;
    target.bookDelete = null;
    target.bookCancel = null;
    target.bookcaseEdit = null;
    target.homeActivity = null;

    // Both listeners capture the final target, so clearing them stops the views from keeping the
    // activity reachable after unbind.
    viewBookDelete.setOnClickListener(null);
    viewBookDelete = null;
    viewBookCancel.setOnClickListener(null);
    viewBookCancel = null;
  }
}
