/*
 * Connects Mine_Vip's annotated fields and its onViewClicked handler to views in a layout. The
 * constructor looks up each view by id, stores it in the activity's field, and gives every
 * clickable id a debouncing listener that forwards the clicked view to onViewClicked. It keeps the
 * clickable views in its own fields so that unbind can later detach those listeners and clear
 * every field. unbind works once per binding: it nulls target first, so a second call throws.
 */
package com.alrolix.gugureader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;
import com.alrolix.gugureader.view.CircleImageView;

public class Mine_Vip_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as the marker that the bindings are
   * still live.
   */
  private Mine_Vip target;

  /**
   * Held only so unbind can remove their click listeners. relaReconmend has no activity field, so
   * reconmendView is the only reference to that view.
   */
  private View enterView;
  private View menu1View;
  private View menu2View;
  private View menu3View;
  private View menu4View;
  private View explainView;
  private View changeView;
  private View reconmendView;

  @UiThread
  public Mine_Vip_ViewBinding(Mine_Vip target) {
    // Binds against the activity's decor view, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Mine_Vip_ViewBinding(final Mine_Vip target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted description if the id is absent or of another
    // type. A layout missing any of these views therefore fails here at bind time.
    target.tvBalanceDay = Utils.findRequiredViewAsType(source, R.id.tvBalanceDay, "field 'tvBalanceDay'", TextView.class);
    target.civUserIcon = Utils.findRequiredViewAsType(source, R.id.civUserIcon, "field 'civUserIcon'", CircleImageView.class);
    View view;
    // Each clickable view is found once, cast for the field and reused for the listener, so the
    // field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.tvEnter, "field 'tvEnter' and method 'onViewClicked'");
    target.tvEnter = Utils.castView(view, R.id.tvEnter, "field 'tvEnter'", TextView.class);
    enterView = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession, so a
    // fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }
);
    view = Utils.findRequiredView(source, R.id.tvMenu1, "field 'tvMenu1' and method 'onViewClicked'");
    target.tvMenu1 = Utils.castView(view, R.id.tvMenu1, "field 'tvMenu1'", TextView.class);
    menu1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }
);
    view = Utils.findRequiredView(source, R.id.tvMenu2, "field 'tvMenu2' and method 'onViewClicked'");
    target.tvMenu2 = Utils.castView(view, R.id.tvMenu2, "field 'tvMenu2'", TextView.class);
    menu2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }
);
    view = Utils.findRequiredView(source, R.id.tvMenu3, "field 'tvMenu3' and method 'onViewClicked'");
    target.tvMenu3 = Utils.castView(view, R.id.tvMenu3, "field 'tvMenu3'", TextView.class);
    menu3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }
);
    view = Utils.findRequiredView(source, R.id.tvMenu4, "field 'tvMenu4' and method 'onViewClicked'");
    target.tvMenu4 = Utils.castView(view, R.id.tvMenu4, "field 'tvMenu4'", TextView.class);
    menu4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }
);
    target.rvPriceList = Utils.findRequiredViewAsType(source, R.id.rvPriceList, "field 'rvPriceList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvExplain, "field 'tvExplain' and method 'onViewClicked'");
    target.tvExplain = Utils.castView(view, R.id.tvExplain, "field 'tvExplain'", TextView.class);
    explainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }
);
    target.rvRecommendList = Utils.findRequiredViewAsType(source, R.id.rvRecommendList, "field 'rvRecommendList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvChange, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tvChange, "field 'tvChange'", TextView.class);
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }
);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    // Only a listener is attached here, because the activity declares no field for this id.
    view = Utils.findRequiredView(source, R.id.relaReconmend, "method 'onViewClicked'");
    reconmendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }
);
  }

  @Override
  @CallSuper
  public void unbind() {
    Mine_Vip target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of working on views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalanceDay = null;
    target.civUserIcon = null;
    target.tvEnter = null;
    target.tvMenu1 = null;
    target.tvMenu2 = null;
    target.tvMenu3 = null;
    target.tvMenu4 = null;
    target.rvPriceList = null;
    target.tvExplain = null;
    target.rvRecommendList = null;
    target.tvChange = null;
    target.scroll = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.textView6 = null;

    // Removing the listeners drops the anonymous classes, and with them the activity they capture
    // through target.
    enterView.setOnClickListener(null);
    enterView = null;
    menu1View.setOnClickListener(null);
    menu1View = null;
    menu2View.setOnClickListener(null);
    menu2View = null;
    menu3View.setOnClickListener(null);
    menu3View = null;
    menu4View.setOnClickListener(null);
    menu4View = null;
    explainView.setOnClickListener(null);
    explainView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    reconmendView.setOnClickListener(null);
    reconmendView = null;
  }
}
