/*
 * Binds the fragment's rvList field and releases it: the constructor finds the view by id in
 * source, and unbind clears the field a single time.
 */
package com.alrolix.gugureader.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;

public class BookComment_Sort_2_ViewBinding implements Unbinder {
  private BookComment_Sort_2 target;

  @UiThread
  public BookComment_Sort_2_ViewBinding(BookComment_Sort_2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks an rvList view of that type, and the message
    // names the field.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookComment_Sort_2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
