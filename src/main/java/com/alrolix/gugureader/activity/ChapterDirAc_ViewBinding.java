/*
 * Binds ChapterDirAc's rvList field to the view with id rvList, found in the activity's decor view
 * or in a given source view, and clears that field on unbind.
 */
package com.alrolix.gugureader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;

public class ChapterDirAc_ViewBinding implements Unbinder {
  private ChapterDirAc target;

  @UiThread
  public ChapterDirAc_ViewBinding(ChapterDirAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChapterDirAc_ViewBinding(ChapterDirAc target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterDirAc target = this.target;
    // unbind works only once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
