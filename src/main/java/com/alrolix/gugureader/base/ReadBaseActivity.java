/*
 * Base activity whose onCreate runs a fixed order: get the layout id, set the content view, call
 * the onContentReady hook, inflate a second detached copy of the layout, bind views, register with
 * EventBus, set the status bar mode, build the toolbar if hasToolbar says so, and finally call
 * initViews. Subclasses supply the layout, the toolbar choice and initViews, and can set
 * toolbarTitle before initToolbar reads it. The class also offers helpers for window alpha, screen
 * brightness, reading system brightness, the app version code and an update check that shows a
 * download dialog.
 */
package com.alrolix.gugureader.base;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alrolix.gugureader.R;
import com.alrolix.gugureader.event.EmptyEvent;
import com.alrolix.gugureader.util.BookApi;
import com.alrolix.gugureader.util.Logger;
import com.alrolix.gugureader.util.NetworkCallback;
import com.alrolix.gugureader.util.WindowUtil;
import com.alrolix.gugureader.view.popup.PopupFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ReadBaseActivity extends AppCompatActivity {
    /**
     * Read once in initToolbar, so setToolbarTitle changes the label only if called before that,
     * e.g. from getLayoutId or onContentReady.
     */
    protected String toolbarTitle = "无标题";
    private int layoutId;
    protected Toolbar toolbar;

    protected View inflatedView;
    protected Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutId = getLayoutId();
        setContentView(layoutId);
        // Runs after setContentView but before ButterKnife.bind, so bound fields are still unset
        // inside this hook.
        onContentReady();

        // A separate, unattached inflation of the same layout, not the displayed hierarchy;
        // checkUpdate passes it to NetworkCallback.
        inflatedView = LayoutInflater.from(this).inflate(layoutId, null);
        // Binds against the activity's content view set above, not against inflatedView.
        unbinder = ButterKnife.bind(this);

        EventBus.getDefault().register(this);
        //修改状态栏
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The three modes are tried in order and the first one that works ends the chain;
            // applyStatusBar runs only after a mode was set, so below M, when both earlier
            // attempts fail, nothing is applied.
            if (WindowUtil.trySetStatusBarMode(getWindow(), true)) {

                WindowUtil.applyStatusBar(this);

            } else if (WindowUtil.trySetStatusBarModeFallback(getWindow(), true)) {

                WindowUtil.applyStatusBar(this);

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                WindowUtil.setSystemStatusBarMode(getWindow());
                WindowUtil.applyStatusBar(this);
            }
        }

        // A subclass returning true needs R.id.toolbar and R.id.toolbar_title in its layout;
        // otherwise findViewById returns null and initToolbar throws.
        if (hasToolbar()) {
            initToolbar();
        }

        initViews();
    }
    protected abstract boolean hasToolbar();

    protected abstract int getLayoutId();

    protected void onContentReady() {

    }

    protected abstract void initViews();

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void setToolbarTitle(String title) {
        this.toolbarTitle = title;
    }

    protected void onToolbarReady() {
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar's own title is blanked so the text shows only in the toolbar_title TextView.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        TextView toolbarLabel = (TextView) findViewById(R.id.toolbar_title);
        toolbarLabel.setText(toolbarTitle);
        toolbar.setNavigationIcon(R.mipmap.back_left_gray);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Called after setSupportActionBar, so subclasses can change the action bar and toolbar
        // here.
        onToolbarReady();
    }

    public void setWindowAlpha(float backgroundAlpha) {
        Logger.logInfo("backgroundAlpha==", "");
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = backgroundAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 调节手机屏幕亮度
     */
    public void adjustBrightness(float light, boolean up) {
        WindowManager.LayoutParams localLayoutParams = this.getWindow().getAttributes();
        if (up) {
            // Relative mode clamps the sum to 0.01–1.0. Example: 0.5 + 0.3 gives 0.8 and 0.9 + 0.3
            // gives 1.0. A window with no override has screenBrightness -1, so -1 + 0.5 = -0.5
            // becomes 0.01.
            if (localLayoutParams.screenBrightness + light > 1.0f)
                localLayoutParams.screenBrightness = 1.0f;
            else if (localLayoutParams.screenBrightness + light < 0.01)
                localLayoutParams.screenBrightness = 0.01f;
            else
                localLayoutParams.screenBrightness += light;
        } else {
            // Absolute mode uses light itself, clamped the same way: 1.4 becomes 1.0 and 0 becomes
            // 0.01.
            if (light < 0.01)
                localLayoutParams.screenBrightness = 0.01f;
            else if (light > 1.0f)
                localLayoutParams.screenBrightness = 1.0f;
            else
                localLayoutParams.screenBrightness = light;
        }
        this.getWindow().setAttributes(localLayoutParams);
    }

    /**
     * 获取系统屏幕亮度，读取失败时为0
     */
    public static float getSystemBrightness(Activity activity) {
        float value = 0;
        ContentResolver cr = activity.getContentResolver();
        try {
            // The system setting is on a 0–255 scale, not the 0–1 scale of screenBrightness; if
            // the setting is missing, value stays 0.
            value = Settings.System.getFloat(cr, Settings.System.SCREEN_BRIGHTNESS);
            Logger.logInfo("系统亮度", value + "");
            float systemBrightness = Settings.System.getFloat(cr, Settings.System.SCREEN_BRIGHTNESS);
            Logger.logInfo("系统亮度", systemBrightness + "");
        } catch (Settings.SettingNotFoundException e) {

        }
        return value;
    }

    private void logScreenWidth() {
        Configuration configuration = getResources().getConfiguration();
        int smallScreen = configuration.smallestScreenWidthDp;
        Logger.error("smallest width  ", smallScreen + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void emptyEvent(EmptyEvent emptyEvent) {
    }

    //检查更新
    public void checkUpdate(){
        // Sends the current version code; on code 200 it reads obj.down_url and shows the update
        // dialog, and on 203 it does nothing.
        BookApi.getInstance(this).checkAppVersion(getVersionCode(), new NetworkCallback(this, inflatedView, "检查更新", false) {
            @Override
            protected void handleResult(Object result) throws JSONException {
                if (BookApi.getInstance(ReadBaseActivity.this.getBaseContext()).parseCode(result.toString()) == 200) {
                    try {
                        String downUrl = new JSONObject(result.toString()).getJSONObject("obj").getString("down_url");
                        // version_name is read and discarded, but if it is missing the
                        // JSONException skips the dialog.
                        new JSONObject(result.toString()).getJSONObject("obj").getString("version_name");
                        PopupFactory.showUpdateDialog(ReadBaseActivity.this, downUrl).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (BookApi.getInstance(ReadBaseActivity.this.getBaseContext()).parseCode(result.toString()) == 203) {

                }
            }
        });

    }
    /**
     * 获取当前版本号
     */
    public int getVersionCode() {
        // 包管理器
        PackageManager packageManager = this.getPackageManager();
        // Stays 1 if the package lookup throws.
        int versionCode = 1;
        try {
            // 可以获取我们的版本相关信息
            PackageInfo packInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            versionCode = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
