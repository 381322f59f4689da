/*
 * Runs the launch screen, which decides whether this is the first run and then opens the next
 * screen. initViews first checks three runtime permissions; if any is missing it asks for them,
 * and onRequestPermissionsResult either continues or closes. checkFirstOpen reads the "isFirst"
 * preference. On a first run, it asks the server for a new user and stores that user's fields in
 * preferences. Otherwise it increments the stored launch count. Either success path posts a
 * delayed message to splashHandler, which starts FirstPage or HomeActivity and then finishes the
 * splash. State passes between steps only through PreferenceHelper keys and the handler message.
 */
package com.alrolix.gugureader.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.alrolix.gugureader.R;
import com.alrolix.gugureader.base.ReadBaseActivity;
import com.alrolix.gugureader.bean.UserBean;
import com.alrolix.gugureader.util.BookApi;
import com.alrolix.gugureader.util.DensityUtil;
import com.alrolix.gugureader.util.Logger;
import com.alrolix.gugureader.util.NetworkCallback;
import com.alrolix.gugureader.util.PreferenceHelper;
import com.jaeger.library.StatusBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class Splash_Ac extends ReadBaseActivity {

    /**
     * Message codes that splashHandler switches on: 0 leads to HomeActivity and 1 leads to
     * FirstPage.
     */
    public static final int MSG_OPEN_HOME = 0;
    public static final int MSG_OPEN_FIRST_PAGE = 1;

    @BindView(R.id.home_bg)
    ImageView homeBg;

    /**
     * Starts true and is set back to true if reading the preference throws, so a broken preference
     * read is treated as a first run.
     */
    private boolean isFirstOpen = true;
    private int openCount = 0;
    /**
     * Created while the activity is being constructed, so its no-argument constructor binds it to
     * the looper of that thread; each message is handled there after its delay.
     */
    private Handler splashHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_OPEN_HOME://进入主页
                    Logger.logInfo("不是第一次打开", "");
                    startActivity(new Intent(Splash_Ac.this, HomeActivity.class));
                    break;
                case MSG_OPEN_FIRST_PAGE://第一次进入
                    Logger.logInfo("第一次打开", "");
                    startActivity(new Intent(Splash_Ac.this, FirstPage.class));
                    break;
                default:
                    break;
            }
            // Runs for every message, including an unknown what value, so the splash always closes
            // even when the default case opens nothing.
            finish();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_entry;
    }

    @Override
    protected void onContentReady() {
        // Sets the status bar to the white colour resource with alpha 0.
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white), 0);
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void initViews() {
        // The first-run check waits until all three permissions are held; otherwise the flow
        // resumes in onRequestPermissionsResult.
        if (hasAllPermissions()) {
            checkFirstOpen();
        } else {
            requestPermissions();
        }
    }

    private void checkFirstOpen() {
        try {
            //判断是否第一次打开
            isFirstOpen = PreferenceHelper.getInstance(this).get("isFirst", true);
        } catch (Exception e) {
            Logger.logInfo("打开出错", "===");
            isFirstOpen = true;
        }

        if (isFirstOpen) {
            Logger.logInfo("打开次数", "第一次打开");
            // Seeds the count at 1, so the next non-first launch reads 1 and stores 2.
            PreferenceHelper.getInstance(this).put("openCount", 1);
            // Nothing navigates until this callback answers, so a slow server keeps the splash on
            // screen.
            BookApi.getInstance(Splash_Ac.this).sendFirstOpen(new NetworkCallback(this, "第一次打开") {

                @Override
                protected void handleResult(Object result) throws JSONException {
                    int status = BookApi.getInstance(Splash_Ac.this).parseCode(result.toString());
                    // Only status 200 schedules navigation. Any other status ends as a network
                    // failure does: the message, then the splash closes.
                    if (status == 200) {

                        JSONObject json = new JSONObject(result.toString());

                        JSONObject objJson = json.getJSONObject("obj");
                        UserBean userBean = new Gson().fromJson(objJson.toString(), UserBean.class);
                        // A new user is stored as logged out with isVIP 0, which
                        // ReadApplication.isVip reads as false; user_code is the fallback that
                        // ReadApplication.getUserCode returns.
                        PreferenceHelper.getInstance(Splash_Ac.this).put("isLogin", false);
                        PreferenceHelper.getInstance(Splash_Ac.this).put("balance", userBean.getBalance());
                        PreferenceHelper.getInstance(Splash_Ac.this).put("isVIP", 0);
                        PreferenceHelper.getInstance(Splash_Ac.this).put("nickName", userBean.getNickName());
                        PreferenceHelper.getInstance(Splash_Ac.this).put("phone", userBean.getPhone());
                        PreferenceHelper.getInstance(Splash_Ac.this).put("user_code", userBean.getUser_code());
                        Logger.logInfo("userBean", userBean.toString());
                        Logger.logInfo("存储userBean成功",userBean.getUser_code());
                        Message msg = new Message();
                        msg.what = MSG_OPEN_FIRST_PAGE;
                        // Opening FirstPage is delayed 2000 ms after the response arrives, not
                        // after the activity starts.
                        splashHandler.sendMessageDelayed(msg, 2000);
                    } else {
                        onFailure(null, status, "code " + status);
                    }
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    // Shows the maintenance message and closes the splash without starting another
                    // screen; the non-200 branch above also ends here, with a null throwable.
                    super.onFailure(t, errorNo, strMsg);
                    Logger.logInfo("第一次打开获取usercode失败", strMsg);
                    DensityUtil.showMessage(Splash_Ac.this, "提示：服务器正在维护中，初始化配置失败");
                    Splash_Ac.this.finish();
                }

            });
        } else {
            //非首次进入
            openCount = PreferenceHelper.getInstance(this).get("openCount", 1);
            // Example: a stored count of 3 becomes 4, is written back, and is logged as the 4th
            // launch.
            openCount += 1;
            PreferenceHelper.getInstance(this).put("openCount", openCount);
            Logger.logInfo("打开次数", "----第+" + openCount + "次打开----");
            Message msg = new Message();
            msg.what = MSG_OPEN_HOME;
            splashHandler.sendMessageDelayed(msg, 2000);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes only the back key's down event, so back cannot close the splash; every other
        // key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean hasAllPermissions() {
        // Returns true only when phone-state, read-storage and write-storage permissions are all
        // granted.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissions() {
        // Request code 1 is the only code that onRequestPermissionsResult acts on.
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // The length check covers an interrupted request that returns an empty array;
                // indexes 0 to 2 follow the order of the array in requestPermissions.
                if (grantResults.length >= 3
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    checkFirstOpen();
                } else {
                    Toast.makeText(this, "提示：请在设置中打开应用需要的权限", Toast.LENGTH_SHORT).show();
                    // The splash closes 2000 ms later, so the toast stays on screen with the
                    // splash for that time.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 2000);
                }
                break;
            default:
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
