/*
 * Looks up the reading screen's views in a view tree, stores them into ReadActivity's fields, and
 * sends clicks from ten of those views to the activity's single onClick, which must tell them
 * apart by view id. The constructor must run on the UI thread once the activity's layout is in
 * place, because every lookup is required and fails if a view is missing or has another type.
 * unbind undoes all of this and may be called only once; a second call throws.
 */
package com.evrabex.treader;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;
import com.evrabex.treader.view.PageWidget;

public class ReadActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ReadActivity target;

  /**
   * Views that got a click listener, kept so unbind can remove each listener. readMenuBtnView and
   * readNightModeView exist only here, since the activity has no field for those two views.
   */
  private View bookpopBottomView;
  private View rlBottomView;
  private View readMenuDirView;
  private View readMenuProgressView;
  private View readMenuSettingView;
  private View readLeftMenuView;
  private View ivGuideView;
  private View tvBuyView;
  private View readMenuBtnView;
  private View readNightModeView;

  /**
   * Binds against the activity's whole window through its decor view, so it only finds views after
   * the layout has been set.
   */
  @UiThread
  public ReadActivity_ViewBinding(ReadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id, and target receives both the views and the clicks.
   * target is final so the anonymous listeners below can call it.
   */
  @UiThread
  public ReadActivity_ViewBinding(final ReadActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes these calls throw, with the quoted field text
    // in the message. A layout change that breaks this binding therefore shows up at bind time
    // rather than as a null field later.
    target.read_drawerLayout = Utils.findRequiredViewAsType(source, R.id.read_drawerLayout, "field 'read_drawerLayout'", DrawerLayout.class);
    target.bookpage = Utils.findRequiredViewAsType(source, R.id.bookpage, "field 'bookpage'", PageWidget.class);
    // Reused for each clickable view: the view is looked up once as a plain View, cast for the
    // activity's field, and the same reference is kept for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.bookpop_bottom, "field 'bookpop_bottom' and method 'onClick'");
    target.bookpop_bottom = Utils.castView(view, R.id.bookpop_bottom, "field 'bookpop_bottom'", LinearLayout.class);
    bookpopBottomView = view;
    // Every listener forwards to the same target.onClick. The debouncing base class shares one
    // enabled flag across all such listeners and drops a click that arrives before the flag is
    // re-enabled on the main thread, which keeps a double tap from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom' and method 'onClick'");
    target.rl_bottom = Utils.castView(view, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    rlBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.readActivity_mainRl = Utils.findRequiredViewAsType(source, R.id.readActivity_mainRl, "field 'readActivity_mainRl'", RelativeLayout.class);
    target.toolbar_bookName = Utils.findRequiredViewAsType(source, R.id.toolbar_bookName, "field 'toolbar_bookName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.readMenu_dir, "field 'readMenuDir' and method 'onClick'");
    target.readMenuDir = Utils.castView(view, R.id.readMenu_dir, "field 'readMenuDir'", LinearLayout.class);
    readMenuDirView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.readMenu_progress, "field 'readMenuProgress' and method 'onClick'");
    target.readMenuProgress = Utils.castView(view, R.id.readMenu_progress, "field 'readMenuProgress'", LinearLayout.class);
    readMenuProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.readMenu_setting, "field 'readMenuSetting' and method 'onClick'");
    target.readMenuSetting = Utils.castView(view, R.id.readMenu_setting, "field 'readMenuSetting'", LinearLayout.class);
    readMenuSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.readAddBookmark = Utils.findRequiredViewAsType(source, R.id.readAddBookmark, "field 'readAddBookmark'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.read_leftMenu, "field 'readLeftMenu' and method 'onClick'");
    target.readLeftMenu = Utils.castView(view, R.id.read_leftMenu, "field 'readLeftMenu'", LinearLayout.class);
    readLeftMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tabLeftMenu = Utils.findRequiredViewAsType(source, R.id.tabLeftMenu, "field 'tabLeftMenu'", TabLayout.class);
    target.vpRead = Utils.findRequiredViewAsType(source, R.id.vpRead, "field 'vpRead'", ViewPager.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tvBookName, "field 'tvBookName'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivGuide, "field 'ivGuide' and method 'onClick'");
    target.ivGuide = Utils.castView(view, R.id.ivGuide, "field 'ivGuide'", ImageView.class);
    ivGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.readNightModeIcon = Utils.findRequiredViewAsType(source, R.id.readNightModeIcon, "field 'readNightModeIcon'", ImageView.class);
    target.tvReadNightMode = Utils.findRequiredViewAsType(source, R.id.tvReadNightMode, "field 'tvReadNightMode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a listener is bound here: the message names just the method, and no activity field is
    // set.
    view = Utils.findRequiredView(source, R.id.readMenuBtn, "method 'onClick'");
    readMenuBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // As with readMenuBtn, the click reaches onClick, which can identify this view only through
    // its id.
    view = Utils.findRequiredView(source, R.id.readNightMode, "method 'onClick'");
    readNightModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target first makes a second call fail fast with IllegalStateException
    // instead of touching the fields again.
    ReadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 21 view fields so the activity no longer holds the views; any later use of them
    // in the activity sees null.
    target.read_drawerLayout = null;
    target.bookpage = null;
    target.bookpop_bottom = null;
    target.rl_bottom = null;
    target.toolbar = null;
    target.appbar = null;
    target.readActivity_mainRl = null;
    target.toolbar_bookName = null;
    target.readMenuDir = null;
    target.readMenuProgress = null;
    target.readMenuSetting = null;
    target.readAddBookmark = null;
    target.readLeftMenu = null;
    target.tabLeftMenu = null;
    target.vpRead = null;
    target.tvBookName = null;
    target.tvAuthor = null;
    target.ivGuide = null;
    target.readNightModeIcon = null;
    target.tvReadNightMode = null;
    target.tvBuy = null;

    // Listeners are removed before the references are dropped, so no click after unbind can reach
    // onClick on the released activity.
    bookpopBottomView.setOnClickListener(null);
    bookpopBottomView = null;
    rlBottomView.setOnClickListener(null);
    rlBottomView = null;
    readMenuDirView.setOnClickListener(null);
    readMenuDirView = null;
    readMenuProgressView.setOnClickListener(null);
    readMenuProgressView = null;
    readMenuSettingView.setOnClickListener(null);
    readMenuSettingView = null;
    readLeftMenuView.setOnClickListener(null);
    readLeftMenuView = null;
    ivGuideView.setOnClickListener(null);
    ivGuideView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    readMenuBtnView.setOnClickListener(null);
    readMenuBtnView = null;
    readNightModeView.setOnClickListener(null);
    readNightModeView = null;
  }
}
