/*
 * Wires Mine_Setting's views into its fields and routes clicks on eight views to one method,
 * onViewClicked, which gets the clicked view and must tell the rows apart by its id. The
 * constructor searches the source tree for each id and fails at once if a required view is missing
 * or has the wrong type. It keeps its own reference to every clickable view so unbind can detach
 * the listeners later. unbind is the closing call and may run only once; after it, target and
 * every kept view are null.
 */
package com.alrolix.gugureader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Binds Mine_Setting's fields and sends the setting rows' and tvLogOff's clicks to its
 * onViewClicked. item6 and item7 have a click but no field.
 */
public class Mine_Setting_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to refuse a second call.
   */
  private Mine_Setting target;

  /**
   * Kept apart from the target's field so unbind can still remove this view's listener; item6 and
   * item7 have no target field, so these references are the only ones unbind has for them.
   */
  private View viewLayoutSettingItem0;

  private View viewLayoutSettingItem1;

  private View viewLayoutSettingItem2;

  private View viewLayoutSettingItem3;

  private View viewLayoutSettingItem4;

  private View viewLayoutSettingItem6;

  private View viewLayoutSettingItem7;

  private View viewTvLogOff;

  @UiThread
  public Mine_Setting_ViewBinding(Mine_Setting target) {
    // Searches from the window's decor view, so every view of the activity's content can be found;
    // this form is meant for use after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Mine_Setting_ViewBinding(final Mine_Setting target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws with this description naming the field and the
    // method, so a layout that drops a row fails here rather than at a later null use.
    view = Utils.findRequiredView(source, R.id.layout_setting_item0, "field 'layoutSettingItem0' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout before it is assigned, and throws if
    // it is not.
    target.layoutSettingItem0 = Utils.castView(view, R.id.layout_setting_item0, "field 'layoutSettingItem0'", RelativeLayout.class);
    viewLayoutSettingItem0 = view;
    // Every clickable view gets the same kind of handler, so onViewClicked must branch on v's id;
    // the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_item1, "field 'layoutSettingItem1' and method 'onViewClicked'");
    target.layoutSettingItem1 = Utils.castView(view, R.id.layout_setting_item1, "field 'layoutSettingItem1'", RelativeLayout.class);
    viewLayoutSettingItem1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_item2, "field 'layoutSettingItem2' and method 'onViewClicked'");
    target.layoutSettingItem2 = Utils.castView(view, R.id.layout_setting_item2, "field 'layoutSettingItem2'", RelativeLayout.class);
    viewLayoutSettingItem2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_item3, "field 'layoutSettingItem3' and method 'onViewClicked'");
    target.layoutSettingItem3 = Utils.castView(view, R.id.layout_setting_item3, "field 'layoutSettingItem3'", RelativeLayout.class);
    viewLayoutSettingItem3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_item4, "field 'layoutSettingItem4' and method 'onViewClicked'");
    target.layoutSettingItem4 = Utils.castView(view, R.id.layout_setting_item4, "field 'layoutSettingItem4'", RelativeLayout.class);
    viewLayoutSettingItem4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // item6 is looked up only for its click, so no target field is set and the description names
    // only the method.
    view = Utils.findRequiredView(source, R.id.layout_setting_item6, "method 'onViewClicked'");
    viewLayoutSettingItem6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_item7, "method 'onViewClicked'");
    viewLayoutSettingItem7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two are fields only: no listener is attached, so unbind has only the fields to clear
    // for them.
    target.settingTvCacheSize = Utils.findRequiredViewAsType(source, R.id.setting_tv_cacheSize, "field 'settingTvCacheSize'", TextView.class);
    target.settingSwitchButton = Utils.findRequiredViewAsType(source, R.id.setting_switchButton, "field 'settingSwitchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.tvLogOff, "field 'tvLogOff' and method 'onViewClicked'");
    target.tvLogOff = Utils.castView(view, R.id.tvLogOff, "field 'tvLogOff'", TextView.class);
    viewTvLogOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // acSetting is a field with no click, bound last.
    target.acSetting = Utils.findRequiredViewAsType(source, R.id.acSetting, "field 'acSetting'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before nulling the field, so the lines below still reach the
    // activity's fields.
    Mine_Setting target = this.target;
    // A second call throws here; otherwise it would reach setOnClickListener on views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields lets the views be collected while the activity object lives on;
    // item6 and item7 have no fields to clear here.
    target.layoutSettingItem0 = null;
    target.layoutSettingItem1 = null;
    target.layoutSettingItem2 = null;
    target.layoutSettingItem3 = null;
    target.layoutSettingItem4 = null;
    target.settingTvCacheSize = null;
    target.settingSwitchButton = null;
    target.tvLogOff = null;
    target.acSetting = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the target through the captured final parameter.
    viewLayoutSettingItem0.setOnClickListener(null);
    viewLayoutSettingItem0 = null;
    viewLayoutSettingItem1.setOnClickListener(null);
    viewLayoutSettingItem1 = null;
    viewLayoutSettingItem2.setOnClickListener(null);
    viewLayoutSettingItem2 = null;
    viewLayoutSettingItem3.setOnClickListener(null);
    viewLayoutSettingItem3 = null;
    viewLayoutSettingItem4.setOnClickListener(null);
    viewLayoutSettingItem4 = null;
    viewLayoutSettingItem6.setOnClickListener(null);
    viewLayoutSettingItem6 = null;
    viewLayoutSettingItem7.setOnClickListener(null);
    viewLayoutSettingItem7 = null;
    viewTvLogOff.setOnClickListener(null);
    viewTvLogOff = null;
  }
}
