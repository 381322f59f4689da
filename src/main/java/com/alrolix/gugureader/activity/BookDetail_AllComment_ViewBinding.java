/*
 * Binds the four views of BookDetail_AllComment and forwards taps on the write-comment row to the
 * activity's no-argument onViewClicked(). That row is also kept here so unbind() can remove its
 * listener after clearing the activity's fields.
 */
package com.alrolix.gugureader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;
import com.alrolix.gugureader.view.GradientTextView;

public class BookDetail_AllComment_ViewBinding implements Unbinder {
  private BookDetail_AllComment target;

  /**
   * A separate reference to the clickable row, because unbind() nulls target.lineWriteComment
   * before it detaches the listener.
   */
  private View writeCommentView;

  @UiThread
  public BookDetail_AllComment_ViewBinding(BookDetail_AllComment target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDetail_AllComment_ViewBinding(final BookDetail_AllComment target, View source) {
    this.target = target;

    View view;
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCommentCount'", GradientTextView.class);
    target.tabSort = Utils.findRequiredViewAsType(source, R.id.tabSort, "field 'tabSort'", TabLayout.class);
    // The description names both the field and the handler, so a missing id produces an error
    // message that mentions both.
    view = Utils.findRequiredView(source, R.id.lineWriteComment, "field 'lineWriteComment' and method 'onViewClicked'");
    target.lineWriteComment = Utils.castView(view, R.id.lineWriteComment, "field 'lineWriteComment'", LinearLayout.class);
    writeCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the tapped view is dropped. Only one view is wired to
        // it here.
        target.onViewClicked();
      }
    });
    target.vpComment = Utils.findRequiredViewAsType(source, R.id.vpComment, "field 'vpComment'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDetail_AllComment target = this.target;
    // A second unbind() fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommentCount = null;
    target.tabSort = null;
    target.lineWriteComment = null;
    target.vpComment = null;

    // Detaching the listener releases the view's link to the activity, which the anonymous
    // listener holds through its captured target.
    writeCommentView.setOnClickListener(null);
    writeCommentView = null;
  }
}
