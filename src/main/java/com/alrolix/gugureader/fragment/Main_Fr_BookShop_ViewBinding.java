/*
 * Binds Main_Fr_BookShop's view fields to views found by id in the inflated layout and routes
 * clicks on the search text to onViewClicked; unbind reverses all of it. The constructor fails
 * through ButterKnife's Utils if a required view is missing or has the wrong type.
 */
package com.alrolix.gugureader.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;

public class Main_Fr_BookShop_ViewBinding implements Unbinder {
  private Main_Fr_BookShop target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View searchView;

  @UiThread
  public Main_Fr_BookShop_ViewBinding(final Main_Fr_BookShop target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.srlBookShop = Utils.findRequiredViewAsType(source, R.id.srlBookShop, "field 'srlBookShop'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    searchView = view;
    // ButterKnife's debouncing listener ignores a repeated click arriving before it resets, so a
    // quick double tap opens the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mSearchLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Main_Fr_BookShop target = this.target;
    // target is cleared first, so a second unbind finds null and throws instead of touching
    // released fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.srlBookShop = null;
    target.toolbar = null;
    target.tvSearch = null;
    target.mSearchLayout = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
