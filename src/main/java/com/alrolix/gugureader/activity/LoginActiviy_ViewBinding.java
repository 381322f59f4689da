/*
 * Connects LoginActiviy's phone field, code field, code button and login button to the layout. It
 * sends clicks on those two buttons and on the login_ivQQ, login_ivWechat and login_ivSina icons
 * to onViewClicked. The constructor looks up each id under one root view and keeps every clickable
 * view so that unbind can detach its listener. After a single unbind, the activity's four fields
 * are null.
 */
package com.alrolix.gugureader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;

public class LoginActiviy_ViewBinding implements Unbinder {
  private LoginActiviy target;

  private View viewLoginTvVerCode;

  private View viewLoginTvLoginin;

  private View viewLoginIvQQ;

  private View viewLoginIvWechat;

  private View viewLoginIvSina;

  @UiThread
  public LoginActiviy_ViewBinding(LoginActiviy target) {
    // The decor view serves as the root, so setContentView must already have run. Any missing id
    // makes Utils throw rather than leave a field null.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActiviy_ViewBinding(final LoginActiviy target, View source) {
    this.target = target;

    View view;
    target.loginEtPhone = Utils.findRequiredViewAsType(source, R.id.login_etPhone, "field 'loginEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_tvVerCode, "field 'loginTvVerCode' and method 'onViewClicked'");
    target.loginTvVerCode = Utils.castView(view, R.id.login_tvVerCode, "field 'loginTvVerCode'", TextView.class);
    viewLoginTvVerCode = view;
    // Each listener drops a click that arrives before the previous one has been handled. It
    // forwards the view to the single onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loginEtCode = Utils.findRequiredViewAsType(source, R.id.login_etCode, "field 'loginEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_tvLoginin, "field 'login_tvLoginin' and method 'onViewClicked'");
    target.login_tvLoginin = Utils.castView(view, R.id.login_tvLoginin, "field 'login_tvLoginin'", TextView.class);
    viewLoginTvLoginin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three icons have no field in the activity. Their stored references exist only so that
    // unbind can clear the listeners.
    view = Utils.findRequiredView(source, R.id.login_ivQQ, "method 'onViewClicked'");
    viewLoginIvQQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_ivWechat, "method 'onViewClicked'");
    viewLoginIvWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_ivSina, "method 'onViewClicked'");
    viewLoginIvSina = view;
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
    LoginActiviy target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginEtPhone = null;
    target.loginTvVerCode = null;
    target.loginEtCode = null;
    target.login_tvLoginin = null;

    // Clearing the listeners drops their captured target, so the views no longer reference the
    // activity.
    viewLoginTvVerCode.setOnClickListener(null);
    viewLoginTvVerCode = null;
    viewLoginTvLoginin.setOnClickListener(null);
    viewLoginTvLoginin = null;
    viewLoginIvQQ.setOnClickListener(null);
    viewLoginIvQQ = null;
    viewLoginIvWechat.setOnClickListener(null);
    viewLoginIvWechat = null;
    viewLoginIvSina.setOnClickListener(null);
    viewLoginIvSina = null;
  }
}
