/*
 * Wires a BookShopHeader to its layout: the constructor looks up each view by resource id, stores
 * it in the header's fields and attaches debounced click listeners, and unbind reverses that work.
 * Five clickable views, the active, rank, free, VIP and over rows, all forward clicks to the
 * single target.onViewClicked, which must tell them apart by the view it receives. The binding
 * keeps its own references to the clicked views so that unbind can detach their listeners. Bind
 * once, then call unbind once.
 */
package com.alrolix.gugureader.view.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;
import com.youth.banner.Banner;

public class BookShopHeader_ViewBinding implements Unbinder {
  private BookShopHeader target;

  private View viewLinearActive;

  private View viewLineFree;

  private View viewLineRank;

  private View viewLineVip;

  @UiThread
  public BookShopHeader_ViewBinding(BookShopHeader target) {
    // Binds against the header itself, so the header must already have inflated its layout.
    this(target, target);
  }

  @UiThread
  public BookShopHeader_ViewBinding(final BookShopHeader target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the id is missing from the
    // source hierarchy, rather than leaving the field null.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.discoverRank = Utils.findRequiredViewAsType(source, R.id.discover_rank, "field 'discoverRank'", LinearLayout.class);
    // The linear-active view is both a field and a click target, so it is found once and then
    // cast. The other click targets are only kept in this binding's private fields.
    view = Utils.findRequiredView(source, R.id.linearActive, "field 'linearActive' and method 'onViewClicked'");
    target.linearActive = Utils.castView(view, R.id.linearActive, "field 'linearActive'", LinearLayout.class);
    viewLinearActive = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvTopHoriList = Utils.findRequiredViewAsType(source, R.id.rvTopHoriList, "field 'rvTopHoriList'", RecyclerView.class);
    target.rvTagGrid = Utils.findRequiredViewAsType(source, R.id.rvTagGrid, "field 'rvTagGrid'", RecyclerView.class);
    target.rvScrollAd = Utils.findRequiredViewAsType(source, R.id.rvScrollAd, "field 'rvScrollAd'", RecyclerView.class);
    target.rvEssenceBook = Utils.findRequiredViewAsType(source, R.id.rvEssenceBook, "field 'rvEssenceBook'", RecyclerView.class);
    target.rvEssenceBook2 = Utils.findRequiredViewAsType(source, R.id.rvEssenceBook2, "field 'rvEssenceBook2'", RecyclerView.class);
    target.ivAdIcon = Utils.findRequiredViewAsType(source, R.id.ivAdIcon, "field 'ivAdIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lineRank, "method 'onViewClicked'");
    viewLineRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lineFree, "method 'onViewClicked'");
    viewLineFree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lineVip, "method 'onViewClicked'");
    viewLineVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lineOver, "method 'onViewClicked'");
    viewLineOver = view;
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
    BookShopHeader target = this.target;
    // Clearing target before anything else means a second unbind call throws here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.discoverRank = null;
    target.linearActive = null;
    target.rvTopHoriList = null;
    target.rvTagGrid = null;
    target.rvScrollAd = null;
    target.rvEssenceBook = null;
    target.rvEssenceBook2 = null;
    target.ivAdIcon = null;

    // Listeners are removed so the views no longer hold anonymous classes that capture the header.
    viewLinearActive.setOnClickListener(null);
    viewLinearActive = null;
    viewLineRank.setOnClickListener(null);
    viewLineRank = null;
    viewLineFree.setOnClickListener(null);
    viewLineFree = null;
    viewLineVip.setOnClickListener(null);
    viewLineVip = null;
    viewLineOver.setOnClickListener(null);
    viewLineOver = null;
  }

  /**
   * This field is set in the constructor and cleared in unbind, like the other listener fields.
   */
  private View viewLineOver;
}
