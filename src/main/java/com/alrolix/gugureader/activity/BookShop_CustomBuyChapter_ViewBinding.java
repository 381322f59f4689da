/*
 * Binds the purchase screen's views to the fields of BookShop_CustomBuyChapter and wires three of
 * them to its click handler. The two-argument constructor looks each view up by id under the given
 * root, casts it and stores it on the activity. For flBack, tvSeleAll and tvBuy it also keeps the
 * view in a field of its own and attaches a listener that forwards to onViewClicked. unbind
 * reverses this: it nulls every bound field, detaches the three listeners and can succeed only
 * once.
 */
package com.alrolix.gugureader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;

public class BookShop_CustomBuyChapter_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here marks the bindings as already cleared.
   */
  private BookShop_CustomBuyChapter target;

  /**
   * Kept only so unbind can detach the listener set on this view; selectAllView and buyView play
   * the same role for their views.
   */
  private View flBackView;

  private View selectAllView;

  private View buyView;

  @UiThread
  public BookShop_CustomBuyChapter_ViewBinding(BookShop_CustomBuyChapter target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookShop_CustomBuyChapter_ViewBinding(final BookShop_CustomBuyChapter target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the id is absent or, for
    // castView, when the view has another type.
    view = Utils.findRequiredView(source, R.id.flBack, "field 'flBack' and method 'onViewClicked'");
    target.flBack = Utils.castView(view, R.id.flBack, "field 'flBack'", FrameLayout.class);
    flBackView = view;
    // The debouncing listener collapses rapid repeat taps, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSeleAll, "field 'tvSeleAll' and method 'onViewClicked'");
    target.tvSeleAll = Utils.castView(view, R.id.tvSeleAll, "field 'tvSeleAll'", TextView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.elvList = Utils.findRequiredViewAsType(source, R.id.elvList, "field 'elvList'", ExpandableListView.class);
    target.tvSeleCount = Utils.findRequiredViewAsType(source, R.id.tvSeleCount, "field 'tvSeleCount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tvPayPrice, "field 'tvPayPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNotEnough = Utils.findRequiredViewAsType(source, R.id.tvNotEnough, "field 'tvNotEnough'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookShop_CustomBuyChapter target = this.target;
    // A second unbind fails here rather than touching the views of an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBack = null;
    target.toolbarTitle = null;
    target.tvSeleAll = null;
    target.toolbar = null;
    target.elvList = null;
    target.tvSeleCount = null;
    target.tvPrice = null;
    target.tvBalance = null;
    target.tv = null;
    target.tvPayPrice = null;
    target.tvBuy = null;
    target.tvNotEnough = null;

    // Listeners are removed so the views no longer hold the anonymous classes, which reference the
    // activity through target.
    flBackView.setOnClickListener(null);
    flBackView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
