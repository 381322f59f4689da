/*
 * Wires a BookShop_Rank activity to its layout: it stores the two RecyclerViews into the
 * activity's fields and routes taps on the two "more" views to the activity's onViewClicked. The
 * views are looked up by id with required lookups, which throw if an id is absent from the source
 * view. unbind reverses the wiring: it drops the target first, then nulls the list fields and
 * detaches both click listeners.
 */
package com.alrolix.gugureader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;

public class BookShop_Rank_ViewBinding implements Unbinder {
  private BookShop_Rank target;

  private View viewRelaMore1;

  private View viewRelaMore2;

  @UiThread
  public BookShop_Rank_ViewBinding(BookShop_Rank target) {
    // The decor view is the window's root, so the search covers the whole content view set on the
    // activity; the content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookShop_Rank_ViewBinding(final BookShop_Rank target, View source) {
    this.target = target;

    View view;
    target.rvList1 = Utils.findRequiredViewAsType(source, R.id.rvList1, "field 'rvList1'", RecyclerView.class);
    target.rvList2 = Utils.findRequiredViewAsType(source, R.id.rvList2, "field 'rvList2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.relaMore1, "method 'onViewClicked'");
    // Kept in a field because the activity has no field for this view, and unbind needs it to
    // remove the listener.
    viewRelaMore1 = view;
    // The debouncing listener lets a quick double tap reach onViewClicked only once.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    BookShop_Rank target = this.target;
    // target is cleared before anything else, so a second unbind call fails here instead of
    // touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList1 = null;
    target.rvList2 = null;

    viewRelaMore1.setOnClickListener(null);
    viewRelaMore1 = null;
    viewRelaMore2.setOnClickListener(null);
    viewRelaMore2 = null;
  }
}
