/*
 * Binds Mine_Feedback's list, input field and time label to the views with matching ids under a
 * root view, and clears them on unbind. The one-argument constructor uses the activity window's
 * decor view as that root. Binding and unbinding happen once per instance.
 */
package com.alrolix.gugureader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;

public class Mine_Feedback_ViewBinding implements Unbinder {
  private Mine_Feedback target;

  @UiThread
  public Mine_Feedback_ViewBinding(Mine_Feedback target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Mine_Feedback_ViewBinding(Mine_Feedback target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, using the
    // quoted field name in its message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.etWrite = Utils.findRequiredViewAsType(source, R.id.etWrite, "field 'etWrite'", EditText.class);
    target.tvEnterTime = Utils.findRequiredViewAsType(source, R.id.tvEnterTime, "field 'tvEnterTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Mine_Feedback target = this.target;
    // Unbinding works once: target is nulled below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.etWrite = null;
    target.tvEnterTime = null;
  }
}
