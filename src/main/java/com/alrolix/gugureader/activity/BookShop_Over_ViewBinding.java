/*
 * Connects eight view fields of BookShop_Over to views found by id. It also routes clicks on three
 * further views, relaLookAll, tvChange and relaLookMore, to the single method onViewClicked. The
 * three click views are kept in fields so that unbind can remove their listeners. Binding is done
 * once in the constructor. unbind reverses it and throws IllegalStateException if called a second
 * time.
 */
package com.alrolix.gugureader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;

public class BookShop_Over_ViewBinding implements Unbinder {
  private BookShop_Over target;

  /**
   * Held only so that unbind can detach the listener set in the constructor.
   */
  private View relaLookAllView;
  private View tvChangeView;
  private View relaLookMoreView;

  @UiThread
  public BookShop_Over_ViewBinding(BookShop_Over target) {
    // Binds against the whole window, so every required id must be present somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookShop_Over_ViewBinding(final BookShop_Over target, View source) {
    this.target = target;

    // This variable is reused for each click target, and each value is copied into its own field
    // before the listener is set.
    View view;
    target.ivTitleImage = Utils.findRequiredViewAsType(source, R.id.ivTitleImage, "field 'ivTitleImage'", ImageView.class);
    target.tvTotalBookCount = Utils.findRequiredViewAsType(source, R.id.tvTotalBookCount, "field 'tvTotalBookCount'", TextView.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tvItemTitle, "field 'tvItemTitle'", TextView.class);
    target.rvList1 = Utils.findRequiredViewAsType(source, R.id.rvList1, "field 'rvList1'", RecyclerView.class);
    target.rvList2 = Utils.findRequiredViewAsType(source, R.id.rvList2, "field 'rvList2'", RecyclerView.class);
    target.tvItemTitle2 = Utils.findRequiredViewAsType(source, R.id.tvItemTitle2, "field 'tvItemTitle2'", TextView.class);
    target.rvList3 = Utils.findRequiredViewAsType(source, R.id.rvList3, "field 'rvList3'", RecyclerView.class);
    target.rvList4 = Utils.findRequiredViewAsType(source, R.id.rvList4, "field 'rvList4'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.relaLookAll, "method 'onViewClicked'");
    relaLookAllView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. All three sources call the same
    // onViewClicked, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChange, "method 'onViewClicked'");
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relaLookMore, "method 'onViewClicked'");
    relaLookMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is cleared. The rest of the method can
    // still reach the activity, while a second call finds null and throws.
    BookShop_Over target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleImage = null;
    target.tvTotalBookCount = null;
    target.tvItemTitle = null;
    target.rvList1 = null;
    target.rvList2 = null;
    target.tvItemTitle2 = null;
    target.rvList3 = null;
    target.rvList4 = null;

    // Removing the listeners drops the anonymous classes that reference the activity, so these
    // views no longer hold it.
    relaLookAllView.setOnClickListener(null);
    relaLookAllView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
    relaLookMoreView.setOnClickListener(null);
    relaLookMoreView = null;
  }
}
