/*
 * Settings screen. It toggles auto-buying of the next chapter through the "isAutoBuy" preference
 * and shows the cache size. Its rows open the preference, feedback and about screens, open a
 * clear-cache popup, or show a "敬请期待" toast. The logoff text opens a dialog. The stored account
 * keys are reset only when a LogOffEvent is delivered, after which a HeadImageEvent is posted and
 * the screen closes. A delivered CacheClearedEvent sets the size label to "0K".
 */
package com.alrolix.gugureader.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrolix.gugureader.R;
import com.alrolix.gugureader.base.ReadBaseActivity;
import com.alrolix.gugureader.event.CacheClearedEvent;
import com.alrolix.gugureader.event.LogOffEvent;
import com.alrolix.gugureader.event.HeadImageEvent;
import com.alrolix.gugureader.util.CacheUtils;
import com.alrolix.gugureader.util.DensityUtil;
import com.alrolix.gugureader.util.Logger;
import com.alrolix.gugureader.util.PreferenceHelper;
import com.alrolix.gugureader.view.popup.PopupFactory;
import com.kyleduo.switchbutton.SwitchButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 设置 界面。
 * 包含退出登录、清理缓存等功能
 * */

public class Mine_Setting extends ReadBaseActivity {
    @BindView(R.id.layout_setting_item0)
    RelativeLayout layoutSettingItem0;
    @BindView(R.id.layout_setting_item1)
    RelativeLayout layoutSettingItem1;
    @BindView(R.id.layout_setting_item2)
    RelativeLayout layoutSettingItem2;
    @BindView(R.id.layout_setting_item3)
    RelativeLayout layoutSettingItem3;
    @BindView(R.id.layout_setting_item4)
    RelativeLayout layoutSettingItem4;
    @BindView(R.id.setting_tv_cacheSize)
    TextView settingTvCacheSize;
    @BindView(R.id.setting_switchButton)
    SwitchButton settingSwitchButton;
    @BindView(R.id.tvLogOff)
    TextView tvLogOff;
    @BindView(R.id.acSetting)
    LinearLayout acSetting;

    /**
     * Read once from the "plate" preference, defaulting to -1, and passed to the logoff dialog.
     * logOff resets the preference to -1 but not this field.
     */
    private int plate;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_setting;
    }

    @Override
    protected boolean hasToolbar() {
        setToolbarTitle("设置");
        return true;
    }

    @Override
    protected void initViews() {
        plate = PreferenceHelper.getInstance(this).getInt("plate", -1);
        // The saved state is applied before the listener is attached, so restoring it shows no
        // toast and writes nothing back.
        settingSwitchButton.setChecked(PreferenceHelper.getInstance(this).getBoolean("isAutoBuy", false));
        settingSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle shows a toast and writes the new value to preferences at once.
                if (isChecked) {
                    DensityUtil.showToast(Mine_Setting.this, "开启自动购买下一章");
                    PreferenceHelper.getInstance(Mine_Setting.this).put("isAutoBuy", true);

                } else {
                    DensityUtil.showToast(Mine_Setting.this, "关闭自动购买下一章");
                    PreferenceHelper.getInstance(Mine_Setting.this).put("isAutoBuy", false);

                }
            }
        });
        // If getCacheSize throws, the stack trace is printed and the label keeps whatever text the
        // layout gave it.
        try {
            String cache = CacheUtils.getCacheSize(this);
            Logger.logInfo("缓存大小", "==========" + cache);
            settingTvCacheSize.setText(cache);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //检查是否已登录
        if (!PreferenceHelper.getInstance(this).getBoolean("isLogin", false)) {
            tvLogOff.setVisibility(View.GONE);
        }
        tvLogOff.setSelected(true);

    }

    /**
     * Every listed id gets a click listener, including item6 and item7, which have no fields in
     * this class.
     */
    @OnClick({R.id.layout_setting_item0, R.id.layout_setting_item1,
            R.id.layout_setting_item2, R.id.layout_setting_item3,
            R.id.layout_setting_item4,
            R.id.layout_setting_item6, R.id.layout_setting_item7, R.id.tvLogOff})

    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.layout_setting_item0:
                startActivity(new Intent(this,Mine_Preference.class));
                break;
            case R.id.layout_setting_item1:
                break;
            case R.id.layout_setting_item2:

                startActivity(new Intent(this,Mine_Feedback.class));
                break;
            case R.id.layout_setting_item3:
                // The popup is anchored at the bottom of the root layout, and the window is dimmed
                // to half opacity behind it.
                PopupWindow clearCachePopup = PopupFactory.showClearCachePopup(Mine_Setting.this);
                clearCachePopup.showAtLocation(acSetting, Gravity.BOTTOM, 0, 0);
                setWindowAlpha(0.5f);
                break;
            case R.id.layout_setting_item4:
                startActivity(new Intent(this,Mine_AboutUs.class));
                break;
            case R.id.layout_setting_item6:
                DensityUtil.showToast(this, "敬请期待");
                break;
            case R.id.layout_setting_item7:
                DensityUtil.showToast(this,"敬请期待");
                break;
            case R.id.tvLogOff:
                // Only opens the dialog; the logout itself runs in logOff when the event arrives.
                PopupFactory.showLogoffDialog(Mine_Setting.this, plate);
                break;
        }

    }

    @Subscribe
    public void logOff(LogOffEvent event) {
        PreferenceHelper.getInstance(this).put("isLogin", false);
        PreferenceHelper.getInstance(this).put("screen_name", "");
        PreferenceHelper.getInstance(this).put("headImage", "");
        PreferenceHelper.getInstance(this).put("balance", 0);
        PreferenceHelper.getInstance(this).put("isVIP", 0);
        PreferenceHelper.getInstance(this).put("nickName", "");
        PreferenceHelper.getInstance(this).put("newUserCode", "");
        PreferenceHelper.getInstance(this).put("plate", -1);
        PreferenceHelper.getInstance(this).put("paySign", "");

        Logger.logInfo("原来的usercode", PreferenceHelper.getInstance(this).getString("user_code", ""));
        Logger.logInfo("新的usercode", PreferenceHelper.getInstance(this).getString("newUserCode", ""));

        Toast.makeText(this, "退出成功！", Toast.LENGTH_SHORT).show();
        // Posted after the preferences are reset, so subscribers that read them get the cleared
        // values. The screen is then closed.
        EventBus.getDefault().post(new HeadImageEvent());//退出登录发广播
        finish();
    }

    @Subscribe
    public void cleanCache(CacheClearedEvent event) {
        // Shows "0K" straight away without measuring the cache again.
        settingTvCacheSize.setText("0K");
    }
}
