/*
 * Binds the views of Search_Ac. The constructor finds each required view in the given source,
 * which defaults to the window's decor view, casts it and stores it in the activity's fields.
 * Clicks on tvCancel and tvLookMore go to onViewClicked through debouncing listeners. unbind
 * clears those fields and listeners and may run only once.
 */
package com.alrolix.gugureader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;

public class Search_Ac_ViewBinding implements Unbinder {
  private Search_Ac target;

  private View tvCancelView;

  private View tvLookMoreView;

  @UiThread
  public Search_Ac_ViewBinding(Search_Ac target) {
    // Uses the decor view, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Search_Ac_ViewBinding(final Search_Ac target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSearchInput = Utils.findRequiredViewAsType(source, R.id.etSearchInput, "field 'etSearchInput'", EditText.class);
    target.rvList1 = Utils.findRequiredViewAsType(source, R.id.rvList1, "field 'rvList1'", RecyclerView.class);
    target.rvList2 = Utils.findRequiredViewAsType(source, R.id.rvList2, "field 'rvList2'", RecyclerView.class);
    target.lineList1 = Utils.findRequiredViewAsType(source, R.id.lineList1, "field 'lineList1'", LinearLayout.class);
    // tvLookMore has no field, so only its view is kept, to drop the listener in unbind.
    view = Utils.findRequiredView(source, R.id.tvLookMore, "method 'onViewClicked'");
    tvLookMoreView = view;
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
    Search_Ac target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.etSearchInput = null;
    target.rvList1 = null;
    target.rvList2 = null;
    target.lineList1 = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvLookMoreView.setOnClickListener(null);
    tvLookMoreView = null;
  }
}
