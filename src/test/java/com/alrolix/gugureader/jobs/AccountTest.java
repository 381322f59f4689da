/*
 * End-to-end tests of the account screens against the book server, from logging in by phone to
 * paying, sharing, pushes and updates. Each test drives the app through its own AppRunner, whose
 * output is copied into log so a test can check which screens opened and which intents went out.
 * The static helpers act on the runner's front activity. closeApp resets what a test switched on
 * and finishes every screen before the next test starts.
 */
package com.alrolix.gugureader.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alrolix.gugureader.AppRunner;
import com.alrolix.gugureader.R;
import com.alrolix.gugureader.activity.BookDetailAc;
import com.alrolix.gugureader.activity.HomeActivity;
import com.alrolix.gugureader.activity.LoginActiviy;
import com.alrolix.gugureader.activity.Mine_MyReadPoint;
import com.alrolix.gugureader.activity.Mine_Setting;
import com.alrolix.gugureader.activity.Mine_SpendRMBHistory;
import com.alrolix.gugureader.activity.Mine_SpendReadPointHistory;
import com.alrolix.gugureader.activity.Mine_Vip;
import com.alrolix.gugureader.activity.Splash_Ac;
import com.alrolix.gugureader.bean.BookBean;
import com.alrolix.gugureader.getui.MyGTIntentService;
import com.alrolix.gugureader.util.BookApi;
import com.alrolix.gugureader.util.PreferenceHelper;
import com.igexin.sdk.GTIntentService;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import net.tsz.afinal.http.AjaxCallBack;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountTest {

    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    /**
     * Autoflush is on, and TeeStream writes each byte at once, so every line reaches the copy
     * before an assertion reads it.
     */
    private final AppRunner app = new AppRunner(new PrintStream(new TeeStream(log), true));

    @After
    public void closeApp() {
        // Clears the version file and the third-party profile a test may have set, so they don't
        // carry into the next test.
        System.clearProperty("bookserver.version");
        UMShareAPI.setTestProfile(SHARE_MEDIA.WEIXIN, null);
        closeAll(app);
    }

    /** Finishes every screen, so none stays registered for the next test's events. */
    static void closeAll(AppRunner app) {
        while (app.current() != null) {
            // Finishes the front, then run(0) lets step remove it and resume the one below, until
            // the stack is empty.
            app.current().finish();
            app.run(0);
        }
    }

    // ---- helpers shared with MineTest ----

    /** Opens the app as a new user and taps the bottom bar's "mine" tab. */
    static HomeActivity openMine(AppRunner app) {
        HomeActivity home = (HomeActivity) app.openHome();
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(3).select();
        app.run(1000);
        return home;
    }

    static void type(AppRunner app, int id, String text) {
        ((EditText) app.current().findViewById(id)).setText(text);
    }

    /** From Mine: the avatar opens login; a code is asked for and typed as the SMS gives it. */
    static void loginByPhone(AppRunner app, String phone) {
        app.click(R.id.iv_hearImage);
        assertTrue(app.current() instanceof LoginActiviy);
        app.logIn(phone);
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * row is a child index of the list, so it counts only rows laid out on screen.
     */
    static void clickRow(AppRunner app, int listId, int row) {
        RecyclerView list = app.current().findViewById(listId);
        list.getChildAt(row).performClick();
        app.run(1000);
    }

    private static PreferenceHelper prefs() {
        return PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    // ---- jobs ----

    @Test
    public void phoneLoginWithTheServersCodeShowsTheUserAndAWrongCodeIsRefused() throws Exception {
        openMine(app);
        // The logged-out label is checked before any login.
        assertTrue(app.texts().contains("未登录"));
        app.savePicture(new File("target/mine_logged_out.png"));

        app.click(R.id.iv_hearImage);
        app.savePicture(new File("target/login.png"));
        // An empty phone is refused before any request is sent.
        app.click(R.id.login_tvLoginin);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        String phone = AppRunner.newPhone();
        type(app, R.id.login_etPhone, phone);
        app.click(R.id.login_tvLoginin);
        // A valid phone with no code is refused next.
        assertEquals("请输入6位验证码", ShadowToast.getTextOfLatestToast());

        app.click(R.id.login_tvVerCode);
        // The code is read from the server's log right after the request; click already ran 500 ms
        // for it to arrive.
        String code = AppRunner.smsCode(phone);
        // Always a different six-digit code: 123456 becomes 123457, and 999999 wraps to 100000.
        type(app, R.id.login_etCode, String.valueOf(100000 + (Integer.parseInt(code) - 99999) % 900000));
        app.click(R.id.login_tvLoginin);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A refused code keeps the login screen in front.
        assertTrue(app.current() instanceof LoginActiviy);

        type(app, R.id.login_etCode, code);
        app.click(R.id.login_tvLoginin);
        // On success the login screen closes, and Mine shows the nickname stored in preferences
        // and a zero read-point balance.
        assertTrue(app.run(1000) instanceof HomeActivity);
        assertTrue(prefs().getBoolean("isLogin", false));
        assertEquals(phone, prefs().getString("phone", ""));
        String shown = app.texts();
        assertTrue(shown, shown.contains(prefs().getString("nickName", "?")) && shown.contains("0阅点"));
        app.savePicture(new File("target/mine_logged_in.png"));
        // the requests tell the server the user signed in by phone
        BookApi.getInstance(app.current()).fetchBookshelf(new AjaxCallBack<Object>() { });
        app.run(500);
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("书架接口参数");
        // The app logs its bookshelf request parameters URL-encoded under this tag; only the
        // latest entry is checked.
        assertTrue(URLDecoder.decode(sent.get(sent.size() - 1).msg, "UTF-8").contains("\"login_status\":6"));
    }

    @Test
    public void thirdPartyLoginEndsOnTheStandInsMessage() {
        openMine(app);
        app.click(R.id.iv_hearImage);
        app.click(R.id.login_ivWechat);
        // Without a test profile the third-party login fails with a toast, and the waiting dialog
        // closes.
        assertEquals("登录异常:暂不支持WEIXIN登录", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current() instanceof LoginActiviy);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(prefs().getBoolean("isLogin", false));

        // the platform signs in with no openid, which the server refuses: the dialog goes all the same
        UMShareAPI.setTestProfile(SHARE_MEDIA.WEIXIN, java.util.Collections.singletonMap("screen_name", "微信书友"));
        app.click(R.id.login_ivWechat);
        assertTrue(app.current() instanceof LoginActiviy);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void logoutFromSettingsReturnsMineToLoggedOut() throws Exception {
        openMine(app);
        loginByPhone(app, AppRunner.newPhone());
        app.click(R.id.rl_setting);
        assertTrue(app.current() instanceof Mine_Setting);
        app.savePicture(new File("target/settings.png"));
        app.click(R.id.tvLogOff);
        ShadowDialog.getLatestDialog().findViewById(R.id.Dialog_ok).performClick();
        assertTrue(app.run(1000) instanceof HomeActivity);
        assertFalse(prefs().getBoolean("isLogin", true));
        assertTrue(app.texts().contains("未登录"));
    }

    @Test
    public void vipAndReadPointPurchasesReachThePayStandInAndEndUnpaid() throws Exception {
        openMine(app);
        loginByPhone(app, AppRunner.newPhone());
        app.click(R.id.rl_myVip);
        assertTrue(app.current() instanceof Mine_Vip);
        // The first price row opens the pay popup.
        clickRow(app, R.id.rvPriceList, 0);
        assertTrue(popup().isShowing());
        app.savePicture(new File("target/vip.png"));
        app.savePicture(new File("target/vip_popup.png"), popup());
        popup().getContentView().findViewById(R.id.tvGoPay).performClick();
        app.run(3000);
        // The web pay activity was started, then finished unpaid, which brings Mine_Vip back with
        // a toast and the popup dismissed.
        assertTrue(log.toString(), log.toString().contains("== ZXFDWebPayActivity"));
        assertTrue(app.current() instanceof Mine_Vip);
        assertEquals("支付未完成：未支付", ShadowToast.getTextOfLatestToast());
        assertFalse(popup().isShowing());
        // An unpaid purchase leaves isVIP at 0.
        assertEquals(0, prefs().getInt("isVIP", -1));

        // Back to HomeActivity, so the read-point entry on Mine can be tapped.
        app.current().finish();

        app.run(500);
        app.click(R.id.rl_myReadPoint);
        assertTrue(app.current() instanceof Mine_MyReadPoint);
        // The second row of read-point prices.
        clickRow(app, R.id.rvPointList, 1);
        assertTrue(popup().isShowing());
        app.savePicture(new File("target/readpoints.png"));
        app.savePicture(new File("target/readpoints_popup.png"), popup());
        popup().getContentView().findViewById(R.id.tvGoPay).performClick();
        app.run(3000);
        assertTrue(app.current() instanceof Mine_MyReadPoint);
        assertEquals("支付未完成：未支付", ShadowToast.getTextOfLatestToast());
        assertFalse(popup().isShowing());
        // An unpaid purchase leaves the balance at 0.
        assertEquals(0, prefs().getInt("balance", -1));
    }

    @Test
    public void spendHistoryListsWhatTheServerRecorded() {
        openMine(app);
        loginByPhone(app, AppRunner.newPhone());
        // 20 read points from the daily sign-in pay chapter 6 of book 1 (10 read points)
        BookApi api = BookApi.getInstance(app.current());
        api.signUp(new AjaxCallBack<Object>() { });
        app.run(500);
        api.buyChapter(1, 1006, new AjaxCallBack<Object>() { });
        app.run(500);
        app.click(R.id.lineSpendRecord);
        assertTrue(app.current() instanceof Mine_SpendReadPointHistory);
        // The purchase shows as -10 read points in the history.
        assertTrue(app.texts(), app.texts().contains("-10阅点"));
        app.current().finish();
        app.run(500);
        app.click(R.id.rl_myReadPoint);
        // tvRight on the read-point screen opens the money spend history.
        app.click(R.id.tvRight);
        assertTrue(app.current() instanceof Mine_SpendRMBHistory);
    }

    @Test
    public void shareFromABookEndsOnTheStandInsMessage() {
        openMine(app);
        loginByPhone(app, AppRunner.newPhone());
        // Opens book 1's detail screen straight from an intent rather than through the lists.
        app.start(new Intent(app.current(), BookDetailAc.class).putExtra("book", new BookBean(1)));
        app.run(1000);
        app.click(R.id.ivShare);
        popup().getContentView().findViewById(R.id.lineShare1).performClick();
        app.run(500);
        // The share library answers with a failure toast rather than leaving the app.
        assertEquals("分享失败：暂不支持分享到WEIXIN", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPushDeliveredToTheIntentServiceOpensTheApp() {
        app.openHome();
        // The payload is JSON bytes with type 1.
        Intent push = new Intent(app.current(), MyGTIntentService.class)
                .putExtra(GTIntentService.EXTRA_PAYLOAD, "{\"type\":1}".getBytes(StandardCharsets.UTF_8));
        // The service is built outside the runner's stack; the activity it starts is picked up by
        // step during run.
        Robolectric.buildService(MyGTIntentService.class, push).create().startCommand(0, 1);
        app.run(3000);
        assertTrue(log.toString(), log.toString().contains("== Splash_Ac"));
    }

    @Test
    public void aNewerVersionOnTheServerDownloadsAndAsksToInstallAndNoneShowsNothing() throws Exception {
        app.openHome();
        // With no version file set, the server offers no update and no dialog shows.
        assertNull(updateDialog());

        File dir = new File("target/update").getAbsoluteFile();
        dir.mkdirs();
        // The apk is 4096 zero bytes, so the downloaded copy can be checked by its length.
        Files.write(new File(dir, "gugu-3.8.apk").toPath(), new byte[4096]);
        Files.write(new File(dir, "version.json").toPath(),
                "{\"version_code\":8,\"version_name\":\"3.8\",\"apk\":\"gugu-3.8.apk\"}".getBytes(StandardCharsets.UTF_8));
        // Points the server at the version file; closeApp clears the property.
        System.setProperty("bookserver.version", new File(dir, "version.json").getPath());
        // Finishes and relaunches, so the check runs again from a fresh launch.
        app.current().finish();
        app.run(0);
        app.launch();
        app.run(3000);
        Dialog update = updateDialog();
        assertTrue(update.isShowing());
        update.findViewById(R.id.Dialog_ok).performClick();
        app.run(3000);
        // The install intent has no component, so step logs it, and its content URI from the app's
        // FileProvider shows in the log.
        assertTrue(log.toString(), log.toString().contains("content://com.alrolix.gugureader.fileprovider"));
        // ShadowProcess records that the app killed its own process.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // The downloaded file in external storage holds all 4096 bytes.
        assertEquals(4096, new File(android.os.Environment.getExternalStorageDirectory(), "gugu.apk").length());
    }

    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View text = dialog.findViewById(R.id.Dialog_text);
            // Only a dialog whose text mentions a new version counts.
            if (text != null && ((android.widget.TextView) text).getText().toString().contains("新的版本")) {
                return dialog;
            }
        }
        return null;
    }

    /** Writes to System.out and keeps a copy. */
    static final class TeeStream extends java.io.OutputStream {
        private final ByteArrayOutputStream copy;

        TeeStream(ByteArrayOutputStream copy) {
            this.copy = copy;
        }

        @Override
        public void write(int b) {
            // Each byte goes to the console and then to the copy.
            System.out.write(b);
            copy.write(b);
        }
    }
}
