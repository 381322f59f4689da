/*
 * Connects the profile fragment's fields to the views with matching ids in an inflated layout, and
 * sends clicks on eight of those views to onViewClicked. The constructor must receive the inflated
 * root before the fragment touches any field. unbind then clears the fields and listeners and may
 * be called once only.
 */
package com.alrolix.gugureader.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;
import com.alrolix.gugureader.view.CircleImageView;

public class Main_Fr_Mine_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private Main_Fr_Mine target;

  /**
   * Each clickable view is kept so unbind can remove its listener; lineSpendRecordView has no
   * field on the fragment and exists only here.
   */
  private View myMsgView;
  private View rlMyReadPointView;
  private View rlMyVipView;
  private View rlMyReadHistoryView;
  private View rlSettingView;
  private View ivHearImageView;
  private View ivEditNikeNameView;
  private View lineSpendRecordView;

  @UiThread
  public Main_Fr_Mine_ViewBinding(final Main_Fr_Mine target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView fails if the id is absent from the layout, and the quoted text names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.myMsg, "field 'myMsg' and method 'onViewClicked'");
    target.myMsg = Utils.castView(view, R.id.myMsg, "field 'myMsg'", ImageView.class);
    myMsgView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables after the
    // current one, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which looks up and casts in one
    // step.
    target.editvNickName = Utils.findRequiredViewAsType(source, R.id.editvNickName, "field 'editvNickName'", TextView.class);
    target.readBooks = Utils.findRequiredViewAsType(source, R.id.readBooks, "field 'readBooks'", TextView.class);
    target.readOverBooks = Utils.findRequiredViewAsType(source, R.id.readOverBooks, "field 'readOverBooks'", TextView.class);
    target.readTimes = Utils.findRequiredViewAsType(source, R.id.readTimes, "field 'readTimes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_myReadPoint, "field 'rlMyReadPoint' and method 'onViewClicked'");
    target.rlMyReadPoint = Utils.castView(view, R.id.rl_myReadPoint, "field 'rlMyReadPoint'", RelativeLayout.class);
    rlMyReadPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_myVip, "field 'rlMyVip' and method 'onViewClicked'");
    target.rlMyVip = Utils.castView(view, R.id.rl_myVip, "field 'rlMyVip'", RelativeLayout.class);
    rlMyVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_myReadHistory, "field 'rlMyReadHistory' and method 'onViewClicked'");
    target.rlMyReadHistory = Utils.castView(view, R.id.rl_myReadHistory, "field 'rlMyReadHistory'", RelativeLayout.class);
    rlMyReadHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onViewClicked'");
    target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hearImage, "field 'ivHearImage' and method 'onViewClicked'");
    target.ivHearImage = Utils.castView(view, R.id.iv_hearImage, "field 'ivHearImage'", CircleImageView.class);
    ivHearImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mine = Utils.findRequiredViewAsType(source, R.id.mine, "field 'mine'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.tvPointBalance = Utils.findRequiredViewAsType(source, R.id.tvPointBalance, "field 'tvPointBalance'", TextView.class);
    target.tvVipBalance = Utils.findRequiredViewAsType(source, R.id.tvVipBalance, "field 'tvVipBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivEditNikeName, "field 'ivEditNikeName' and method 'onViewClicked'");
    target.ivEditNikeName = Utils.castView(view, R.id.ivEditNikeName, "field 'ivEditNikeName'", ImageView.class);
    ivEditNikeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view only gets a click listener; no fragment field is assigned for it.
    view = Utils.findRequiredView(source, R.id.lineSpendRecord, "method 'onViewClicked'");
    lineSpendRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Main_Fr_Mine target = this.target;
    // A second call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its views without holding on to them.
    target.myMsg = null;
    target.editvNickName = null;
    target.readBooks = null;
    target.readOverBooks = null;
    target.readTimes = null;
    target.rlMyReadPoint = null;
    target.rlMyVip = null;
    target.rlMyReadHistory = null;
    target.rlSetting = null;
    target.ivHearImage = null;
    target.mine = null;
    target.toolbar = null;
    target.tvPointBalance = null;
    target.tvVipBalance = null;
    target.ivEditNikeName = null;

    // The listeners capture the fragment, so they are removed before the view references are
    // dropped.
    myMsgView.setOnClickListener(null);
    myMsgView = null;
    rlMyReadPointView.setOnClickListener(null);
    rlMyReadPointView = null;
    rlMyVipView.setOnClickListener(null);
    rlMyVipView = null;
    rlMyReadHistoryView.setOnClickListener(null);
    rlMyReadHistoryView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
    ivHearImageView.setOnClickListener(null);
    ivHearImageView = null;
    ivEditNikeNameView.setOnClickListener(null);
    ivEditNikeNameView = null;
    lineSpendRecordView.setOnClickListener(null);
    lineSpendRecordView = null;
  }
}
