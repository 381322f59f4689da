/*
 * Binds editComment and ratingBarComment on the comment activity to views found by id, with the
 * window's decor view as the default root. unbind nulls both fields and rejects a second call.
 */
package com.alrolix.gugureader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;

public class BookCommentAc_ViewBinding implements Unbinder {
  private BookCommentAc target;

  @UiThread
  public BookCommentAc_ViewBinding(BookCommentAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookCommentAc_ViewBinding(BookCommentAc target, View source) {
    this.target = target;

    // Throws if source holds no view with this id or the view has another type, so the layout must
    // declare both.
    target.editComment = Utils.findRequiredViewAsType(source, R.id.editComment, "field 'editComment'", EditText.class);
    target.ratingBarComment = Utils.findRequiredViewAsType(source, R.id.ratingBarComment, "field 'ratingBarComment'", AppCompatRatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookCommentAc target = this.target;
    // The saved target is nulled on the first call, which is what makes a repeated unbind fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editComment = null;
    target.ratingBarComment = null;
  }
}
