/*
 * Connects the fragment's rvList field to the view with id rvList under the given root; unbind
 * clears that field so the fragment no longer holds the view.
 */
package com.alrolix.gugureader.fragment.libfragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;

public class FreeLib_Sort_1_ViewBinding implements Unbinder {
  private FreeLib_Sort_1 target;

  @UiThread
  public FreeLib_Sort_1_ViewBinding(FreeLib_Sort_1 target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeLib_Sort_1 target = this.target;
    // unbind works once: target is nulled next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
