/*
 * Binds the views of a BookShop_Free screen into its fields, routes clicks on five views to its
 * onViewClicked, and undoes all of it on unbind. The constructor looks up each view under a given
 * root view and stores twelve of them in target fields. tvChange is both stored and clickable,
 * while relaLookAll, relaLookMore, relaLookMore2 and lineList2Position4 only get listeners. These
 * five clickable views are kept in this object's own fields so unbind can detach their listeners
 * after clearing the target's fields. unbind may run only once.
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

public class BookShop_Free_ViewBinding implements Unbinder {
  private BookShop_Free target;

  /**
   * These clickable views are kept only so unbind can remove their listeners; the target has no
   * fields for four of them.
   */
  private View tvChangeView;
  private View relaLookAllView;
  private View relaLookMoreView;
  private View relaLookMore2View;
  private View lineList2Position4View;

  @UiThread
  public BookShop_Free_ViewBinding(BookShop_Free target) {
    // Uses the activity window's decor view as the search root, so every id must exist somewhere
    // in the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookShop_Free_ViewBinding(final BookShop_Free target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw an IllegalStateException naming the field when the id
    // is missing or the view has another type, so a layout change that drops any of these ids
    // fails at bind time.
    target.tvTotalBookCount = Utils.findRequiredViewAsType(source, R.id.tvTotalBookCount, "field 'tvTotalBookCount'", TextView.class);
    target.rvList1 = Utils.findRequiredViewAsType(source, R.id.rvList1, "field 'rvList1'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvChange, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tvChange, "field 'tvChange'", TextView.class);
    tvChangeView = view;
    // Every listener here forwards to the same onViewClicked, which must tell the views apart by
    // id. The debouncing base ignores clicks on any debounced view until the main thread runs the
    // re-enable it posted, so a fast double tap makes one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvList2 = Utils.findRequiredViewAsType(source, R.id.rvList2, "field 'rvList2'", RecyclerView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tvBookName, "field 'tvBookName'", TextView.class);
    target.tvAnthor = Utils.findRequiredViewAsType(source, R.id.tvAnthor, "field 'tvAnthor'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tvIntroduce, "field 'tvIntroduce'", TextView.class);
    target.tvCountDownTimer = Utils.findRequiredViewAsType(source, R.id.tvCountDownTimer, "field 'tvCountDownTimer'", TextView.class);
    target.tvCountDownTimer1 = Utils.findRequiredViewAsType(source, R.id.tvCountDownTimer1, "field 'tvCountDownTimer1'", TextView.class);
    target.tvCountDownTimer2 = Utils.findRequiredViewAsType(source, R.id.tvCountDownTimer2, "field 'tvCountDownTimer2'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.ivTitle, "field 'ivTitle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relaLookAll, "method 'onViewClicked'");
    relaLookAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relaLookMore, "method 'onViewClicked'");
    relaLookMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relaLookMore2, "method 'onViewClicked'");
    relaLookMore2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lineList2Position4, "method 'onViewClicked'");
    lineList2Position4View = view;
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
    BookShop_Free target = this.target;
    // The first unbind nulls target just below, so a second call finds it null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalBookCount = null;
    target.rvList1 = null;
    target.tvChange = null;
    target.rvList2 = null;
    target.tvBookName = null;
    target.tvAnthor = null;
    target.tvIntroduce = null;
    target.tvCountDownTimer = null;
    target.tvCountDownTimer1 = null;
    target.tvCountDownTimer2 = null;
    target.rvList = null;
    target.ivTitle = null;

    // Removing the listeners drops their references to the target, whose fields were already
    // cleared above.
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
    relaLookAllView.setOnClickListener(null);
    relaLookAllView = null;
    relaLookMoreView.setOnClickListener(null);
    relaLookMoreView = null;
    relaLookMore2View.setOnClickListener(null);
    relaLookMore2View = null;
    lineList2Position4View.setOnClickListener(null);
    lineList2Position4View = null;
  }
}
