/*
 * These Robolectric tests drive the pages behind the home screen's Mine tab through an AppRunner:
 * nickname, avatar, messages, reading history, feedback, preferences and settings. Each test first
 * reaches that tab with AccountTest.openMine. It then acts through clicks, dialogs and popups, and
 * lets the app work by calling app.run for a set number of milliseconds. It checks the result on
 * screen, in the stored preferences, in the runner's printed output or in the BookServer log.
 * JUnit builds a new instance for every test, so log and app are never shared between tests.
 */
package com.alrolix.gugureader.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alrolix.gugureader.AppRunner;
import com.alrolix.gugureader.R;
import com.alrolix.gugureader.activity.HomeActivity;
import com.alrolix.gugureader.activity.Mine_AboutUs;
import com.alrolix.gugureader.activity.Mine_Feedback;
import com.alrolix.gugureader.activity.Mine_History;
import com.alrolix.gugureader.activity.Mine_Message;
import com.alrolix.gugureader.activity.Mine_MessageContent;
import com.alrolix.gugureader.activity.Mine_Preference;
import com.alrolix.gugureader.activity.Setting_AC_WebAc;
import com.alrolix.gugureader.util.BookApi;
import com.alrolix.gugureader.util.PreferenceHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import net.tsz.afinal.http.AjaxCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import bookserver.BookServer;

import static com.alrolix.gugureader.jobs.AccountTest.clickRow;
import static com.alrolix.gugureader.jobs.AccountTest.loginByPhone;
import static com.alrolix.gugureader.jobs.AccountTest.openMine;
import static com.alrolix.gugureader.jobs.AccountTest.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineTest {

    /**
     * Collects everything the runner prints; the avatar test searches it for the camera intent the
     * app sent.
     */
    private final java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
    /**
     * Autoflush is on, so each printed line has reached log by the time a test reads it.
     */
    private final AppRunner app = new AppRunner(new java.io.PrintStream(new AccountTest.TeeStream(log), true));

    @org.junit.After
    public void closeApp() {
        // Runs after every test and passes the runner to the shared AccountTest.closeAll, so no
        // activity from one test is left open for the next.
        AccountTest.closeAll(app);
    }

    /**
     * Reads the app-wide preferences directly, to check what a page stored rather than only what
     * it shows.
     */
    private static PreferenceHelper prefs() {
        return PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Starts the app again from scratch and returns to the tab at index 3, so a value seen
     * afterwards must have been loaded again, not kept by the old activity.
     */
    private void relaunchToMine() {
        app.current().finish();
        // A zero-length run lets the finish take effect before the new launch.
        app.run(0);
        app.launch();
        // The 3000 ms run is the time given to reach HomeActivity; the cast fails if another
        // activity is current by then.
        HomeActivity home = (HomeActivity) app.run(3000);
        ((android.support.design.widget.TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(3).select();
        app.run(1000);
    }

    @Test
    public void aRenamedNicknameIsKeptOnTheServerAndShownAgain() {
        openMine(app);
        loginByPhone(app, AppRunner.newPhone());
        app.click(R.id.ivEditNikeName);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etModifyName)).setText("夜读的书友");
        // Confirming sends the new name; the 1000 ms run waits for the answer before the dialog,
        // the screen and the stored nickName are checked.
        dialog.findViewById(R.id.btn_confirm).performClick();
        app.run(1000);
        assertFalse(dialog.isShowing());
        assertTrue(app.texts().contains("夜读的书友"));
        assertEquals("夜读的书友", prefs().getString("nickName", ""));

        // After a full restart the name must still appear, so it came back from the server or from
        // storage.
        relaunchToMine();
        assertTrue(app.texts(), app.texts().contains("夜读的书友"));
    }

    @Test
    public void anAvatarFromTheAlbumOrCameraIsUploadedAndShown() throws Exception {
        HomeActivity home = openMine(app);
        loginByPhone(app, AppRunner.newPhone());
        app.click(R.id.iv_hearImage);
        // The popup's second button asks for the camera; the intent it sends is found only in the
        // runner's log.
        popup().getContentView().findViewById(R.id.photo_btn2).performClick();
        app.allowPermissions();
        app.run(500);
        assertTrue(log.toString().contains("act=android.media.action.IMAGE_CAPTURE"));
        // The first button of the same popup goes to the album.
        popup().getContentView().findViewById(R.id.photo_btn1).performClick();
        app.run(500);

        // the album gives a picture, the crop app writes its square into the file it was given
        File picture = new File(Environment.getExternalStorageDirectory(), "album.jpg");
        // The test writes the crop result itself, at the path the activity handed to the crop app.
        File crop = new File(Environment.getExternalStorageDirectory(), "guguSmallIcon/crop.jpg");
        for (File f : new File[] {picture, crop}) {
            f.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(f)) {
                // Each file holds a blank 300 x 300 JPEG; only a valid image is needed, not what
                // it shows.
                Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // The album result comes first with request code 1 and the picture's Uri, then the crop
        // result with code 3 and no data, because the crop file is already on disk.
        shadowOf(home).callOnActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(home).callOnActivityResult(3, Activity.RESULT_OK, new Intent());
        app.run(2000);
        String headImage = prefs().getString("headImage", "");
        // The stored image name must end in the user's code plus ".jpg"; the "?" default makes
        // this fail when no code was stored.
        assertTrue(headImage, headImage.contains(prefs().getString("newUserCode", "?") + ".jpg"));
        assertFalse(popup().isShowing());
    }

    @Test
    public void messagesListOpenTheirContentAndAreMarkedRead() {
        openMine(app);
        app.click(R.id.myMsg);
        assertTrue(app.current() instanceof Mine_Message);
        RecyclerView list = app.current().findViewById(R.id.rvList);
        java.util.List<?> rows = ((BaseQuickAdapter) list.getAdapter()).getData();
        int shown = rows.size();
        // Told records the notices the list's adapter sends; told.of receives the number of rows
        // the next page added.
        AppRunner.Told told = AppRunner.Told.watch(list);
        // Scrolling to the last row makes the list load its next page; the 1000 ms run waits for
        // it.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.run(1000);
        assertTrue("the list is told of the next page", rows.size() > shown && told.of(rows.size() - shown));
        // A 3000 pixel scroll brings rows from the later page on screen, so their titles show up
        // in app.texts().
        list.scrollBy(0, 3000);
        app.run(500);
        assertTrue(app.texts(), app.texts().contains("书架整理"));
        list.scrollToPosition(0);
        app.run(500);
        // A visible point on the first row marks an unread message.
        assertTrue(list.getChildAt(0).findViewById(R.id.tvMessagePoint).isShown());
        String title = ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString();
        clickRow(app, R.id.rvList, 0);
        assertTrue(app.current() instanceof Mine_MessageContent);
        assertTrue(app.texts().contains(title));
        // Back from the message content, the point on the same row must be gone.
        app.current().finish();
        app.run(500);
        assertFalse(list.getChildAt(0).findViewById(R.id.tvMessagePoint).isShown());

        // Leaving the list and opening it again shows that the read mark outlives the adapter that
        // first showed it.
        app.current().finish();
        app.run(500);
        app.click(R.id.myMsg);
        list = app.current().findViewById(R.id.rvList);
        assertFalse(list.getChildAt(0).findViewById(R.id.tvMessagePoint).isShown());
    }

    @Test
    public void historyListsTheBooksReadAndIsCleared() {
        openMine(app);
        // A chapter fetch made directly through BookApi, with an empty callback, is what puts the
        // book into the history.
        BookApi.getInstance(app.current()).fetchChapterContent(2, 1, new AjaxCallBack<Object>() { });
        app.run(500);
        app.click(R.id.rl_myReadHistory);
        assertTrue(app.current() instanceof Mine_History);
        assertTrue(app.texts(), app.texts().contains("万古神炉"));
        // The right-hand button clears the list; the same check after reopening shows the clearing
        // was kept.
        app.click(R.id.tvRight);
        assertFalse(app.texts().contains("万古神炉"));
        app.current().finish();
        app.run(500);
        app.click(R.id.rl_myReadHistory);
        assertFalse(app.texts().contains("万古神炉"));
    }

    @Test
    public void feedbackRefusesAnEmptyTextAndSendsOne() {
        openMine(app);
        app.click(R.id.rl_setting);
        app.click(R.id.layout_setting_item2);
        assertTrue(app.current() instanceof Mine_Feedback);
        RecyclerView list = app.current().findViewById(R.id.rvList);
        EditText write = app.current().findViewById(R.id.etWrite);
        // Enter on an empty field must send nothing: the list stays at the 2 rows it starts with.
        write.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        app.run(500);
        assertEquals(2, list.getAdapter().getItemCount());
        write.setText("章节加载有点慢");
        // With text, Enter adds a third row and the server log records the text after ": ".
        write.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        app.run(500);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(app.texts().contains("章节加载有点慢"));
        assertTrue(BookServer.recentLog().toString().contains(": 章节加载有点慢"));
    }

    @Test
    public void preferencesAreKeptOnTheServer() {
        openMine(app);
        app.click(R.id.rl_setting);
        app.click(R.id.layout_setting_item0);
        assertTrue(app.current() instanceof Mine_Preference);
        RecyclerView list = app.current().findViewById(R.id.rvList);
        // The second row starts unchecked; checking it and tapping finish saves it, and on
        // reopening row 1 is checked while row 0 is not.
        CheckBox second = list.getChildAt(1).findViewById(R.id.cbCheck);
        assertFalse(second.isChecked());
        second.performClick();
        app.click(R.id.btnCheckFinish);
        app.click(R.id.layout_setting_item0);
        list = app.current().findViewById(R.id.rvList);
        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.cbCheck)).isChecked());
        assertFalse(((CheckBox) list.getChildAt(0).findViewById(R.id.cbCheck)).isChecked());

        // a tap on finish before the saved choices have come leaves them as they were
        app.current().finish();
        app.run(500);
        // This second Mine_Preference is only created and never waits for its saved choices;
        // finish tapped at once must leave the stored choice as it was.
        Robolectric.buildActivity(Mine_Preference.class).create().get().findViewById(R.id.btnCheckFinish).performClick();
        app.run(1000);
        app.click(R.id.layout_setting_item0);
        list = app.current().findViewById(R.id.rvList);
        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.cbCheck)).isChecked());
    }

    @Test
    public void settingsSwitchAutoBuyClearTheCacheAndOpenTheirPages() throws Exception {
        openMine(app);
        app.click(R.id.rl_setting);
        ((CompoundButton) app.current().findViewById(R.id.setting_switchButton)).setChecked(true);
        assertTrue(prefs().getBoolean("isAutoBuy", false));
        assertEquals("开启自动购买下一章", ShadowToast.getTextOfLatestToast());

        // Twenty thousand zero bytes in the cache directory give the clearing something to remove;
        // the size shown afterwards must read "0K".
        try (FileOutputStream out = new FileOutputStream(new File(app.current().getCacheDir(), "page.cache"))) {
            out.write(new byte[20000]);
        }
        app.click(R.id.layout_setting_item3);
        popup().getContentView().findViewById(R.id.photo_btn1).performClick();
        app.run(500);
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0K", ((TextView) app.current().findViewById(R.id.setting_tv_cacheSize)).getText().toString());

        app.click(R.id.layout_setting_item4);
        assertTrue(app.current() instanceof Mine_AboutUs);
        app.current().finish();
        app.run(500);

        // The URL is built from the Base string resource, so the test follows whatever server the
        // app is set to use.
        String url = app.current().getString(R.string.Base) + "h5/1.html";
        app.start(new Intent(app.current(), Setting_AC_WebAc.class).putExtra("url", url).putExtra("title", "H5"));
        // The title extra appears on screen, and the WebView's last loaded URL equals the url
        // extra.
        assertTrue(app.texts().contains("H5"));
        assertEquals(url, shadowOf((WebView) app.current().findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
