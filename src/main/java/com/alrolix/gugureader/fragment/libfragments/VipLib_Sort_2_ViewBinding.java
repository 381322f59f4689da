/*
 * Binds the fragment's rvList field to the RecyclerView with id rvList from the given source view,
 * and resets that field to null on unbind.
 */
package com.alrolix.gugureader.fragment.libfragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;

public class VipLib_Sort_2_ViewBinding implements Unbinder {
  private VipLib_Sort_2 target;

  @UiThread
  public VipLib_Sort_2_ViewBinding(VipLib_Sort_2 target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipLib_Sort_2 target = this.target;
    // Bindings clear once only. The target reference is nulled first, so calling unbind a second
    // time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
