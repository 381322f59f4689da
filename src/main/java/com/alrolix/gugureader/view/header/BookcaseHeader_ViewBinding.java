/*
 * Binds and releases the single TextView of a BookcaseHeader. The field is looked up by resource
 * id and cleared again in unbind, which may be called only once.
 */
package com.alrolix.gugureader.view.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;

public class BookcaseHeader_ViewBinding implements Unbinder {
  private BookcaseHeader target;

  @UiThread
  public BookcaseHeader_ViewBinding(BookcaseHeader target) {
    this(target, target);
  }

  @UiThread
  public BookcaseHeader_ViewBinding(BookcaseHeader target, View source) {
    this.target = target;

    target.tvReadTime = Utils.findRequiredViewAsType(source, R.id.tvReadTime, "field 'tvReadTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookcaseHeader target = this.target;
    // A second unbind call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReadTime = null;
  }
}
