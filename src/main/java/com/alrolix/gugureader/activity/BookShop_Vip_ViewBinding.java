/*
 * Wires a BookShop_Vip activity to its layout: it fills eight view fields and gives eight
 * clickable views a debounced listener that calls the activity's onViewClicked. Each lookup is
 * required and throws if its id is missing from the source view. Views that are both a field and a
 * click target are found once and then cast, so one lookup serves both uses. Every clicked view is
 * also kept in a private field, since three of them have no field on the activity, and unbind uses
 * these to detach the listeners after nulling the activity's fields.
 */
package com.alrolix.gugureader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;

public class BookShop_Vip_ViewBinding implements Unbinder {
  private BookShop_Vip target;

  /**
   * The view* fields exist only so unbind can remove each click listener.
   */
  private View viewTitleImage;

  private View viewOpenVip;

  private View viewChange;

  private View viewLookMoreRankUp;

  private View viewLookAll;

  private View viewRelaMore1;

  private View viewRelaMore2;

  private View viewRelaMore3;

  @UiThread
  public BookShop_Vip_ViewBinding(BookShop_Vip target) {
    // The decor view is the window's root, so the whole content view is searched; it must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookShop_Vip_ViewBinding(final BookShop_Vip target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The message names both the field and the method, so a failed lookup tells which binding
    // needed this id.
    view = Utils.findRequiredView(source, R.id.ivTitleImage, "field 'ivTitleImage' and method 'onViewClicked'");
    // castView checks the found view against ImageView and fails with the field name if the type
    // differs.
    target.ivTitleImage = Utils.castView(view, R.id.ivTitleImage, "field 'ivTitleImage'", ImageView.class);
    viewTitleImage = view;
    // The debouncing listener lets a quick double tap reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBookTotal = Utils.findRequiredViewAsType(source, R.id.tvBookTotal, "field 'tvBookTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvOpenVip, "field 'tvOpenVip' and method 'onViewClicked'");
    target.tvOpenVip = Utils.castView(view, R.id.tvOpenVip, "field 'tvOpenVip'", TextView.class);
    viewOpenVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvList1 = Utils.findRequiredViewAsType(source, R.id.rvList1, "field 'rvList1'", RecyclerView.class);
    target.rvList2 = Utils.findRequiredViewAsType(source, R.id.rvList2, "field 'rvList2'", RecyclerView.class);
    target.rvList3 = Utils.findRequiredViewAsType(source, R.id.rvList3, "field 'rvList3'", RecyclerView.class);
    // tvChange is a click target only, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.tvChange, "method 'onViewClicked'");
    viewChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLookMoreRankUp, "method 'onViewClicked'");
    viewLookMoreRankUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlLookAll, "method 'onViewClicked'");
    viewLookAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relaMore1, "method 'onViewClicked'");
    viewRelaMore1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relaMore2, "method 'onViewClicked'");
    viewRelaMore2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relaMore3, "method 'onViewClicked'");
    viewRelaMore3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookShop_Vip target = this.target;
    // target is cleared before anything else, so a second unbind call fails here instead of using
    // nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.ivTitleImage = null;
    target.tvBookTotal = null;
    target.tvOpenVip = null;
    target.rvList1 = null;
    target.rvList2 = null;
    target.rvList3 = null;

    // Listeners are removed through the kept views, since the activity's own fields were just set
    // to null.
    viewTitleImage.setOnClickListener(null);
    viewTitleImage = null;
    viewOpenVip.setOnClickListener(null);
    viewOpenVip = null;
    viewChange.setOnClickListener(null);
    viewChange = null;
    viewLookMoreRankUp.setOnClickListener(null);
    viewLookMoreRankUp = null;
    viewLookAll.setOnClickListener(null);
    viewLookAll = null;
    viewRelaMore1.setOnClickListener(null);
    viewRelaMore1 = null;
    viewRelaMore2.setOnClickListener(null);
    viewRelaMore2 = null;
    viewRelaMore3.setOnClickListener(null);
    viewRelaMore3 = null;
  }
}
