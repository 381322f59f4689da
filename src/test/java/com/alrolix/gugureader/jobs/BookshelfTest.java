/*
 * Runs the home bookshelf under Robolectric through BookTest's helpers: list and grid views, pull
 * to refresh, edit-mode delete, back handling, and the daily sign-in with its reward. Books are
 * put on the user's shelf straight through the server's add URL, as a second device would, and a
 * pull to refresh must then show them. The second test replays the sign-in from a wiped install to
 * see the refusal, and drives the shelf fragment's reply callback by reflection for a negative
 * count.
 */
package com.alrolix.gugureader.jobs;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alrolix.gugureader.AppRunner;
import com.alrolix.gugureader.R;
import com.alrolix.gugureader.activity.HomeActivity;
import com.alrolix.gugureader.activity.LoginActiviy;
import com.alrolix.gugureader.activity.Search_Ac;
import com.alrolix.gugureader.application.ReadApplication;
import com.alrolix.gugureader.bean.BookBean;
import com.alrolix.gugureader.util.PreferenceHelper;
import com.evrabex.treader.ReadSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.net.URL;


import static com.alrolix.gugureader.jobs.BookTest.openShelf;
import static com.alrolix.gugureader.jobs.BookTest.popupShows;
import static com.alrolix.gugureader.jobs.BookTest.popupView;
import static com.alrolix.gugureader.jobs.BookTest.row;
import static com.alrolix.gugureader.jobs.BookTest.rowText;
import static com.alrolix.gugureader.jobs.BookTest.tapAndTake;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BookshelfTest {

    @Test
    public void shelfShowsTheUsersBooksAsListOrGridOpensEditsDeletesAndSignsIn() throws Exception {
        AppRunner app = BookTest.start();
        HomeActivity home = (HomeActivity) app.current();
        RecyclerView list = openShelf(app);
        // Four rows means the reading-time header plus the new user's three starting books.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("阅读时长：,0", rowText(list, 0));
        assertTrue(rowText(list, 1).startsWith("星河剑主"));
        assertTrue(rowText(list, 3).startsWith("凤栖梧桐"));
        app.savePicture(new File("target/shelf-list.png"));

        // the grid from the menu; a book opens in the reader
        RecyclerView grid = home.findViewById(R.id.bookcase_grid);
        // The second menu item toggles between the list and the grid, and only one of them is
        // visible at a time.
        app.click(R.id.btn_menu);
        popupView(R.id.tvMenu2).performClick();
        app.run(500);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        app.savePicture(new File("target/shelf-grid.png"));
        Intent read = tapAndTake(row(grid, 2));
        assertEquals(ReadSplashActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("万古神炉", ((BookBean) read.getParcelableExtra("book")).getBookName());
        app.click(R.id.btn_menu);
        popupView(R.id.tvMenu2).performClick();
        app.run(500);
        assertEquals(View.VISIBLE, list.getVisibility());

        // pull to refresh shows what the server holds now
        addOnServer(19);
        AppRunner.pull(home.findViewById(R.id.swipeRefreshLayout));
        app.waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertTrue(rowText(list, 1).startsWith("隔壁的咖啡师"));

        // edit mode: the edit bar replaces the tabs; two books deleted
        app.click(R.id.btn_menu);
        // The first menu item enters edit mode. Taps on rows then check books instead of opening
        // them.
        popupView(R.id.tvMenu1).performClick();
        app.run(500);
        assertEquals(View.VISIBLE, home.findViewById(R.id.bookcase_edit).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tab_layout).getVisibility());
        row(list, 1).performClick();
        row(list, 2).performClick();
        app.click(R.id.book_delete);
        // The delete popup's first button confirms. Removing two of four books leaves three rows,
        // and edit mode ends by itself.
        popupView(R.id.photo_btn1).performClick();
        app.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(rowText(list, 1).startsWith("万古神炉"));
        assertEquals(View.GONE, home.findViewById(R.id.bookcase_edit).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tab_layout).getVisibility());

        // back leaves edit mode and stays home
        app.click(R.id.btn_menu);
        popupView(R.id.tvMenu1).performClick();
        app.run(500);
        // Back while editing must leave edit mode rather than close the home screen.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.run(500);
        assertTrue(app.current() == home);
        assertEquals(View.GONE, home.findViewById(R.id.bookcase_edit).getVisibility());

        // the daily sign-in asks for a login, then gives its reward, which Mine, shown before, and the kept balance show
        assertTrue(app.click(R.id.bookcase_sign) instanceof LoginActiviy);
        app.logIn(AppRunner.newPhone());
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        tabs.getTabAt(3).select();
        // Mine is shown before the sign-in with 0 points, so the later 20 must come from a refresh
        // and not from a first load.
        app.waitFor(() -> BookTest.text(home, R.id.tvPointBalance).equals("0阅点"));
        tabs.getTabAt(0).select();
        app.click(R.id.bookcase_sign);
        app.waitFor(() -> popupShows(R.id.signPop_tv_reward));
        assertEquals("本次签到获取20阅点", ((TextView) popupView(R.id.signPop_tv_reward)).getText().toString());
        popupView(R.id.tvKnow).performClick();
        app.run(300);
        assertEquals(View.GONE, home.findViewById(R.id.bookcase_sign).getVisibility());
        tabs.getTabAt(3).select();
        app.waitFor(() -> BookTest.text(home, R.id.tvPointBalance).equals("20阅点"));
        // The new balance is also written to preferences under `balance`.
        assertEquals(20, PreferenceHelper.getInstance(home).getInt("balance", 0));
        tabs.getTabAt(0).select();

        assertTrue(app.click(R.id.btn_search) instanceof Search_Ac);
    }

    @Test
    public void aRefusedSignInGivesNoRewardAndACheckedBookStaysCheckedWhenItsRowComesBack() throws Exception {
        String phone = AppRunner.newPhone();
        AppRunner app = BookTest.start();
        BookTest.signIn(app, phone);
        popupView(R.id.tvKnow).performClick();

        // the same account on a fresh install, the same day: the server refuses the sign-in
        app.current().finish();
        app.run(300);
        // Clearing the `gugureader` preferences drops the login and the sign-in state, as a fresh
        // install would, while the server still remembers today's sign-in.
        RuntimeEnvironment.getApplication().getSharedPreferences("gugureader", 0).edit().clear().commit();
        HomeActivity home = (HomeActivity) app.openHome();
        RecyclerView list = openShelf(app);
        assertTrue(app.click(R.id.bookcase_sign) instanceof LoginActiviy);
        app.logIn(phone);
        // Counts the server's 201 replies for this user before the tap, so the wait ends on a new
        // refusal and not on an old one.
        int refusals = AppRunner.countServerLog("/signUp user=" + ReadApplication.getInstance().getUserCode() + " -> 201");
        app.click(R.id.bookcase_sign);
        app.waitFor(() -> AppRunner.countServerLog("/signUp user=" + ReadApplication.getInstance().getUserCode() + " -> 201") > refusals);
        app.run(300);
        assertFalse(popupShows(R.id.signPop_tv_reward));

        // ten books: a checked one scrolled away and back is still shown checked
        for (int id = 30; id < 37; id++) {
            // Ids 30 to 36 add seven books to the three, so after a pull there are 11 rows,
            // counting the header.
            addOnServer(id);
        }
        AppRunner.pull(home.findViewById(R.id.swipeRefreshLayout));
        app.waitFor(() -> list.getAdapter().getItemCount() == 11);
        app.click(R.id.btn_menu);
        popupView(R.id.tvMenu1).performClick();
        app.run(500);
        row(list, 1).performClick();
        app.run(300);
        // Scrolling three screens down and back recycles row 1's view, so the checkbox must be
        // rebound from the kept checked state.
        list.scrollBy(0, list.getHeight() * 3);
        app.run(300);
        list.scrollBy(0, -list.getHeight() * 3);
        app.run(300);
        assertTrue(((CheckBox) row(list, 1).findViewById(R.id.cbBookCheck)).isChecked());

        // a shelf the server counts below zero: both lists take the whole screen
        java.lang.reflect.Field reply = com.alrolix.gugureader.fragment.Main_Fr_Bookcases.class.getDeclaredField("bookcaseRequest");
        reply.setAccessible(true);
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.alrolix.gugureader.fragment.Main_Fr_Bookcases) {
                ((com.alrolix.gugureader.util.NetworkCallback) reply.get(f)).onSuccess(
                        "{code:200, obj:{read_time:'0', is_sign:2, bookcase_list:{current_count:-1}}}");
            }
        }
        // With that count, the list's height is set to the full screen height.
        assertEquals(com.alrolix.gugureader.util.DensityUtil.getScreenHeight(home), list.getLayoutParams().height);
    }

    /** Puts a book on the shelf of the app's user, as another device of the same account would. */
    private static void addOnServer(int bookId) throws Exception {
        // Builds the add URL from the base and path resources with the book id and the app's
        // current user code, then opens and closes it to fire the request.
        String base = RuntimeEnvironment.getApplication().getString(R.string.Base);
        String path = RuntimeEnvironment.getApplication().getString(R.string.putInBookcase);
        new URL(base + path + "?bookId=" + bookId + "&userCode=" + ReadApplication.getInstance().getUserCode())
                .openStream().close();
    }

}
