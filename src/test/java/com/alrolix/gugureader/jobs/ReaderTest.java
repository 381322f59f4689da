/*
 * These Robolectric tests cover the book reader. They open books from the shelf through the splash
 * screen, turn pages across chapter ends, and use the menu and the directory and bookmark drawer.
 * They also check night mode, buying locked chapters with the balance or by auto-buy, and
 * reopening chapters from the cache. Touches are built as MotionEvents on the page view, and
 * drawer slides are advanced by drawing frames into bitmaps. The current chapter is read from
 * readController.pageLoader. Each test makes its own AppRunner that prints to System.out.
 * openFromShelf, chapter, tap and swipe are package-visible so other tests can share them.
 */
package com.alrolix.gugureader.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.graphics.Color;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.widget.CheckBox;
import com.chad.library.adapter.base.BaseQuickAdapter;
import android.view.ViewGroup;

import com.alrolix.gugureader.AppRunner;
import com.alrolix.gugureader.R;
import com.alrolix.gugureader.activity.BookDetailAc;
import com.alrolix.gugureader.activity.LoginActiviy;
import com.alrolix.gugureader.activity.Mine_MyReadPoint;
import com.alrolix.gugureader.activity.Mine_Setting;
import com.alrolix.gugureader.adapter.callback.BookmarkSwipeCallback;
import com.evrabex.treader.ReadActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReaderTest {

    @Test
    public void aBookOpensFromTheShelfOnItsChapterAndPagesRunAcrossChapterEnds() throws Exception {
        AppRunner app = new AppRunner(System.out);
        Activity home = app.openHome();
        ReadActivity reader = openFromShelf(app, home, 0);
        assertEquals("星河剑主", reader.bookBean.getBookName());
        assertEquals(1, chapter(reader));
        // Screenshots go under target/ to be looked at; none of the assertions read them.
        app.savePicture(new File("target/reader-guide.png"));
        // The guide image covers the page on the first open; clicking it must hide it.
        app.click(R.id.ivGuide);
        assertEquals(View.GONE, reader.findViewById(R.id.ivGuide).getVisibility());
        app.savePicture(new File("target/reader-page.png"));

        // Taps at 90% of the width turn forward, ten at most. turns counts the taps, so if a
        // single tap had changed the chapter the loop would end with turns at 1; turns > 1 proves
        // chapter 1 has more than one page.
        int turns = 0;
        while (chapter(reader) == 1 && turns++ < 10) {
            tap(app, reader, 0.9f);
        }
        assertTrue(turns > 1);
        assertEquals(2, chapter(reader));
        // A chapter reached by turning forward starts at position 0.
        assertEquals(0, reader.readController.getReadPosition());
        // A swipe from 20% to 80% of the width turns back onto the last page of chapter 1, so its
        // position is above 0.
        swipe(app, reader, 0.2f, 0.8f);
        assertEquals(1, chapter(reader));
        assertTrue(reader.readController.getReadPosition() > 0);

        // A tap in the middle opens the menu, whose bottom bar becomes visible.
        tap(app, reader, 0.5f);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.rl_bottom).getVisibility());
        app.savePicture(new File("target/reader-menu.png"));
        app.click(R.id.readMenu_dir);
        app.savePicture(new File("target/reader-drawer.png"));

        // the screen off and on at the splash: the reader opens once, and back from it ends on the shelf
        reader.finish();
        app.run(500);
        ((RecyclerView) home.findViewById(R.id.bookcase_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity splash = app.run(500);
        // Pausing and resuming the splash stands for the screen going off and on; after 3000 ms
        // one reader is current, and closing it must land on home, not on a second reader.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(splash);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(splash);
        app.run(3000).finish();
        assertEquals(home, app.run(500));
    }

    @Test
    public void aLockedChapterAsksToBuyBuysWithTheBalanceAutoBuysAndSaysWhenShortOrVipOnly() throws Exception {
        AppRunner app = new AppRunner(System.out);
        Activity home = app.openHome();
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(0).select();
        app.run(1000);
        Activity login = app.click(R.id.bookcase_sign);
        assertTrue(String.valueOf(login), login instanceof LoginActiviy);
        assertEquals(home, app.logIn("13912345678"));
        app.click(R.id.bookcase_sign);
        app.start(new Intent(home, Mine_Setting.class));
        // Toggles the auto-buy switch on the settings page before any reading starts.
        app.click(R.id.setting_switchButton);
        app.current().finish();
        app.run(500);

        ReadActivity reader = openFromShelf(app, home, 0);
        tap(app, reader, 0.5f);
        app.click(R.id.readMenu_dir);
        RecyclerView dir = reader.findViewById(R.id.rvList);
        // Scrolling first makes the row at position 5 exist, so its view holder can be clicked; it
        // is chapter 6, which is locked.
        dir.scrollToPosition(5);
        app.run(300);
        dir.findViewHolderForAdapterPosition(5).itemView.performClick();
        app.run(1000);
        PopupWindow buy = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(buy.isShowing());
        app.savePicture(new File("target/reader-buy.png"), buy);
        // The popup shows a price of 10 points and a balance of 20; buying leaves 10.
        assertEquals("本章价格：10阅点　　余额：20阅点", text(buy, R.id.tvBuyChapterPrice));
        // After buying, the popup closes and chapter 6 opens.
        buy.getContentView().findViewById(R.id.tvBuyChapterOk).performClick();
        app.run(1500);
        assertFalse(buy.isShowing());
        assertEquals(6, chapter(reader));

        // chapter 7 was bought by itself with the 10 points left: it opens without asking
        int turns = 0;
        while (chapter(reader) == 6 && turns++ < 10) {
            tap(app, reader, 0.9f);
        }
        assertEquals(7, chapter(reader));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The shared turns counter goes on up to 20 in all. Tapping stops once a buy popup shows
        // for the next chapter, while the page stays in chapter 7, because 0 points are left.
        while (!shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing() && turns++ < 20) {
            tap(app, reader, 0.9f);
        }
        assertEquals(7, chapter(reader));
        buy = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("本章价格：10阅点　　余额：0阅点", text(buy, R.id.tvBuyChapterPrice));
        assertEquals("余额不足，去充值", text(buy, R.id.tvBuyChapterOk));
        buy.getContentView().findViewById(R.id.tvBuyChapterOk).performClick();
        // With too little balance, the button leads to the page for topping up.
        assertTrue(app.run(1000) instanceof Mine_MyReadPoint);

        // a VIP-only book's last chapter, opened from its detail page
        app.current().finish();
        reader.finish();
        app.run(500);
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
        app.run(500);
        // Tab 1 lists the book by its title; clickText finds it there.
        clickText(home, "九霄帝尊");
        Activity detail = app.run(1500);
        assertTrue(String.valueOf(detail), detail instanceof BookDetailAc);
        // Opening the book from its detail page starts the reader, which refuses the chapter with
        // a toast.
        assertTrue(app.click(R.id.rlOpenNew) instanceof ReadActivity);
        app.run(1000);
        assertEquals("本章需开通会员才能阅读", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The text must be shown somewhere on screen and lie inside a view that has a click listener.
     * The search climbs from the matching TextView through its parents to the first one that takes
     * clicks.
     */
    private static void clickText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * A depth-first search in child order. It returns the first shown TextView whose whole text
     * equals the given string, or null when none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reads a TextView inside a popup's content by its id.
     */
    private static String text(PopupWindow popup, int id) {
        return ((TextView) popup.getContentView().findViewById(id)).getText().toString();
    }

    @Test
    public void aBookmarkJumpsBackTheDirectoryOpensAChapterNightModeAndThePlaceAreKeptAndChaptersReopenFromTheCache() throws Exception {
        AppRunner app = new AppRunner(System.out);
        Activity home = app.openHome();
        ReadActivity reader = openFromShelf(app, home, 0);
        app.click(R.id.ivGuide);
        // One forward tap moves the page off the chapter start, and that position is kept as
        // place.
        tap(app, reader, 0.9f);
        int place = reader.readController.getReadPosition();
        assertTrue(place > 0);
        tap(app, reader, 0.5f);
        // The menu button adds a bookmark for the current page; the checkbox shows that it was
        // added.
        app.click(R.id.readMenuBtn);
        assertTrue(((CheckBox) reader.findViewById(R.id.readAddBookmark)).isChecked());

        app.click(R.id.readMenu_dir);
        assertTrue(drawerOpen(app, reader));
        // Page 0 of the drawer's ViewPager is the directory; its row at position 2 opens chapter 3
        // and closes the drawer.
        RecyclerView dir = (RecyclerView) ((ViewPager) reader.findViewById(R.id.vpRead)).getChildAt(0).findViewById(R.id.rvList);
        dir.findViewHolderForAdapterPosition(2).itemView.performClick();
        app.run(1000);
        assertEquals(3, chapter(reader));
        assertFalse(drawerOpen(app, reader));

        tap(app, reader, 0.5f);
        app.click(R.id.readMenu_dir);
        ((TabLayout) reader.findViewById(R.id.tabLeftMenu)).getTabAt(1).select();
        assertTrue(drawerOpen(app, reader));
        // Page 1 of the ViewPager holds the bookmarks; its single mark leads back to chapter 1 at
        // the saved place.
        RecyclerView marks = (RecyclerView) ((ViewPager) reader.findViewById(R.id.vpRead)).getChildAt(1).findViewById(R.id.rvList);
        app.savePicture(new File("target/reader-bookmarks.png"));
        assertEquals(1, ((BaseQuickAdapter) marks.getAdapter()).getData().size());
        marks.findViewHolderForAdapterPosition(0).itemView.performClick();
        app.run(1000);
        assertEquals(1, chapter(reader));
        assertEquals(place, reader.readController.getReadPosition());
        assertFalse(drawerOpen(app, reader));
        // A finger swipe on the row removes the mark from the adapter's data.
        swipeAway(app, marks.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(0, ((BaseQuickAdapter) marks.getAdapter()).getData().size());

        // the drawer's tabs shown in any order, again and again, and the directory once more
        DrawerLayout drawer = reader.findViewById(R.id.read_drawerLayout);
        for (int again = 0; again < 2; again++) {
            tap(app, reader, 0.5f);
            app.click(R.id.readMenu_dir);
            // The tabs are switched in the order 2, 1, 0, 2 with 300 ms each; the drawer must stay
            // open through it and close on closeDrawers.
            for (int tab : new int[]{2, 1, 0, 2}) {
                ((TabLayout) reader.findViewById(R.id.tabLeftMenu)).getTabAt(tab).select();
                app.run(300);
            }
            assertTrue(drawerOpen(app, reader));
            drawer.closeDrawers();
            assertFalse(drawerOpen(app, reader));
        }

        int day = pageColour(reader);
        tap(app, reader, 0.5f);
        app.click(R.id.readNightMode);
        int night = pageColour(reader);
        // Night mode must at least halve the red channel of the page's background: a day red of
        // 240 allows a night red of at most 119.
        assertTrue(Color.red(night) < Color.red(day) / 2);
        app.savePicture(new File("target/reader-night.png"));

        reader.finish();
        app.run(500);
        // Counts the /getRead calls in the server log before reopening the book, so any new fetch
        // would show up.
        int reads = AppRunner.countServerLog("/getRead");
        reader = openFromShelf(app, home, 0);
        assertEquals(1, chapter(reader));
        assertEquals(place, reader.readController.getReadPosition());
        assertEquals(night, pageColour(reader));
        // Same chapter, same place, same night colour, and no new /getRead call, so the chapter
        // was shown from the cache.
        assertEquals(reads, AppRunner.countServerLog("/getRead"));

        // two bookmarks swiped away before the server answers the first: both go
        tap(app, reader, 0.5f);
        for (int mark = 0; mark < 2; mark++) {
            int lists = AppRunner.countServerLog("/markList");
            app.click(R.id.readMenuBtn);
            // Each click must be followed by one more /markList call in the log before the next
            // click.
            app.waitFor(() -> AppRunner.countServerLog("/markList") > lists);
        }
        app.click(R.id.readMenu_dir);
        ((TabLayout) reader.findViewById(R.id.tabLeftMenu)).getTabAt(1).select();
        BaseQuickAdapter two = (BaseQuickAdapter) ((RecyclerView) ((ViewPager) reader.findViewById(R.id.vpRead)).getChildAt(1)
                .findViewById(R.id.rvList)).getAdapter();
        app.waitFor(() -> two.getData().size() == 2);
        ((BookmarkSwipeCallback.BookmarkSwipeListener) two).onItemSwiped(0);
        ((BookmarkSwipeCallback.BookmarkSwipeListener) two).onItemSwiped(1);
        app.run(1000);
        assertEquals(0, two.getData().size());

        // the directory newest first, reloaded after a purchase, shows its chapters again
        ((TabLayout) reader.findViewById(R.id.tabLeftMenu)).getTabAt(0).select();
        View dirPage = ((ViewPager) reader.findViewById(R.id.vpRead)).getChildAt(0);
        // ivSort puts the directory newest first before the purchase event makes it reload.
        dirPage.findViewById(R.id.ivSort).performClick();
        app.run(300);
        RecyclerView chapters = dirPage.findViewById(R.id.rvList);
        BaseQuickAdapter newest = (BaseQuickAdapter) chapters.getAdapter();
        int count = newest.getData().size();
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.alrolix.gugureader.event.ChapterBoughtEvent());
        app.waitFor(() -> newest.getData().size() == count);
        app.run(300);
        // After the reload, the first row on screen must show the name of the adapter's first
        // chapter.
        assertEquals(((com.alrolix.gugureader.bean.ChapterDirBean) newest.getData().get(0)).getChapterName(),
                ((TextView) chapters.getChildAt(0).findViewById(R.id.tvChapterName)).getText().toString());
    }

    /** Lets the drawer's slide run (it moves on drawing frames) and tells whether it ended open. */
    private static boolean drawerOpen(AppRunner app, ReadActivity reader) {
        View decor = reader.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Eight steps of 60 ms give the slide about 480 ms. Each step draws the whole window into
        // a bitmap the size of the decor view.
        for (int frame = 0; frame < 8; frame++) {
            app.run(60);
            decor.draw(new Canvas(bitmap));
        }
        return ((DrawerLayout) reader.findViewById(R.id.read_drawerLayout)).isDrawerOpen(GravityCompat.START);
    }

    /** The colour at the page's bottom left corner, where no text is drawn. */
    private static int pageColour(ReadActivity reader) {
        View page = reader.findViewById(R.id.bookpage);
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bitmap));
        // The pixel two pixels in from the left and up from the bottom edge.
        return bitmap.getPixel(2, page.getHeight() - 2);
    }

    /** A finger drawn across a list row to its left. */
    private static void swipeAway(AppRunner app, View row) {
        RecyclerView list = (RecyclerView) row.getParent();
        // The swipe runs along the row's vertical middle.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = row.getWidth() * 0.8f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of 7% of the row width each, 10 ms apart. For a 720 pixel row the finger
            // goes from x 576 to x 72 and lifts at 110 ms.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * row.getWidth() * 0.07f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x - row.getWidth() * 0.7f, y, 0));
        // 1500 ms gives the swipe-away animation and the removal time to finish.
        app.run(1500);
    }

    /** The shelf tab, then a tap on the book at this place: the splash opens the reader. */
    static ReadActivity openFromShelf(AppRunner app, Activity home, int index) {
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(0).select();
        app.run(1000);
        RecyclerView shelf = home.findViewById(R.id.bookcase_list);
        // Position index + 1 is clicked: the shelf's adapter rows are counted one ahead of the
        // index.
        shelf.findViewHolderForAdapterPosition(index + 1).itemView.performClick();
        app.run(500);
        // The first 500 ms run reaches the splash; a 3000 ms run later the reader must be current.
        Activity reader = app.run(3000);
        assertTrue(String.valueOf(reader), reader instanceof ReadActivity);
        return (ReadActivity) reader;
    }

    static int chapter(ReadActivity reader) {
        // The chapter number comes from the page loader, not from the screen.
        return reader.readController.pageLoader.getCurrentChapter().getChapterNum();
    }

    /** A tap on the page at this share of its width. */
    static void tap(AppRunner app, ReadActivity reader, float x) {
        // Down and up at the same x, with no movement between them.
        swipe(app, reader, x, x);
    }

    static void swipe(AppRunner app, ReadActivity reader, float from, float to) {
        View page = reader.findViewById(R.id.bookpage);
        long t = SystemClock.uptimeMillis();
        float y = page.getHeight() / 2f;
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, page.getWidth() * from, y, 0));
        // Only a down and an up 80 ms apart, with no moves between them, at mid height. A swipe
        // from 0.2 to 0.8 on a 720 pixel page goes from x 144 to x 576; the 300 ms run lets the
        // page turn finish.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, page.getWidth() * to, y, 0));
        app.run(300);
    }
}
