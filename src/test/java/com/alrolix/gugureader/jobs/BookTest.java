/*
 * Drives the reader app end to end under Robolectric: each test starts a fresh AppRunner, opens a
 * book from the shop's top-ten strip, and then clicks through the book's detail, directory,
 * comment and chapter-purchase screens, checking what rows and toasts show. The static helpers
 * after the tests are the shared steps. `start` must come first, `openShelf` and `openTopBook`
 * expect the home screen to be current, and `row`, `rowText`, `popupView` and `tapAndTake` read
 * views back as plain strings or intents. BookshelfTest imports these helpers too.
 */
package com.alrolix.gugureader.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RatingBar;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrolix.gugureader.AppRunner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrolix.gugureader.R;
import com.alrolix.gugureader.activity.BookCommentAc;
import com.alrolix.gugureader.activity.BookShop_CustomBuyChapter;
import com.alrolix.gugureader.activity.Mine_MyReadPoint;
import com.alrolix.gugureader.bean.TestCustomBuyChapterBeanGroup;
import com.alrolix.gugureader.activity.BookDetailAc;
import com.alrolix.gugureader.activity.BookDetail_AllComment;
import com.alrolix.gugureader.fragment.BookComment_Sort_1;
import com.alrolix.gugureader.fragment.BookComment_Sort_2;
import com.alrolix.gugureader.activity.HomeActivity;
import com.alrolix.gugureader.activity.BookDetail_RecommandMore;
import com.alrolix.gugureader.activity.ChapterDirAc;
import com.alrolix.gugureader.activity.LoginActiviy;
import com.alrolix.gugureader.activity.Mine_Vip;
import com.alrolix.gugureader.bean.BookBean;
import com.evrabex.treader.ReadSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A fixed 360x640dp xhdpi screen keeps the list heights, and so which rows are laid out, the same
 * on every run. Native graphics lets drawables and saved pictures carry real pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BookTest {

    @Test
    public void detailShowsTheBookAndLeadsToShelfShareReadDirectoryAndVip() throws Exception {
        // The home activity is kept so that the last step can check that closing every opened
        // screen leads back to this same instance.
        AppRunner app = start();
        HomeActivity home = (HomeActivity) app.current();
        RecyclerView shelf = openShelf(app);
        BookDetailAc detail = openTopBook(app, "都市巅峰医圣");
        app.savePicture(new File("target/detail.png"));
        // A drawable on the blurred backdrop shows that the cover image was loaded and processed.
        assertNotNull(((ImageView) detail.findViewById(R.id.ivBlur)).getDrawable());
        assertEquals("共54章", text(detail, R.id.tvTotalChapter));
        // With no comments, the list's first row is a placeholder row, not a comment.
        assertEquals("暂无评论", rowText(detail.findViewById(R.id.rvListComment), 0));
        assertEquals(8, ((RecyclerView) detail.findViewById(R.id.rvRecommendList)).getAdapter().getItemCount());
        assertEquals("加入书架", text(detail, R.id.tvAddBookcase));

        // logged out, adding to the shelf asks for the login first
        assertTrue(app.click(R.id.tvAddBookcase) instanceof LoginActiviy);
        // Once logged in, the second tap adds the book through the server, so the test waits for
        // the label to change instead of reading it at once.
        app.logIn(AppRunner.newPhone());
        app.click(R.id.tvAddBookcase);
        app.waitFor(() -> text(detail, R.id.tvAddBookcase).equals("已加入"));

        // a book the server no longer holds is not put on the shelf
        BookBean gone = new BookBean();
        // This id is not in the server's catalogue, so the add request fails and the label must
        // keep its add-to-shelf text.
        gone.setBookId(999);
        gone.setBookName("下架的书");
        BookDetailAc goneDetail = (BookDetailAc) app.start(new Intent(detail, BookDetailAc.class).putExtra("book", gone));
        app.click(R.id.tvAddBookcase);
        assertEquals("加入书架", text(goneDetail, R.id.tvAddBookcase));
        goneDetail.finish();
        app.run(300);

        // The share button opens a popup; `lineShare1` is the first target, and the toast text
        // shows that the platform is refused.
        app.click(R.id.ivShare);
        popupView(R.id.lineShare1).performClick();
        app.run(500);
        assertEquals("分享失败：暂不支持分享到WEIXIN", ShadowToast.getTextOfLatestToast());

        // The read button's intent is taken without launching the reader, so only its target class
        // and its book extra are checked.
        Intent read = tapAndTake(detail.findViewById(R.id.tvRead));
        assertEquals(ReadSplashActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("都市巅峰医圣", ((BookBean) read.getParcelableExtra("book")).getBookName());

        // the directory, ascending then descending; a tap opens that chapter
        ChapterDirAc dir = (ChapterDirAc) app.click(R.id.rlOpenDir);
        RecyclerView chapters = dir.findViewById(R.id.rvList);
        app.waitFor(() -> chapters.getAdapter().getItemCount() == 54);
        assertEquals("第1章 远行", rowText(chapters, 0));
        // The right icon reverses the directory, so row 0 becomes chapter 54 and row 1 becomes
        // chapter 53.
        app.click(R.id.ivRightIcon);
        assertEquals("第54章 归来,付费", rowText(chapters, 0));
        Intent chapter = tapAndTake(row(chapters, 1));
        // Tapping reversed row 1 passes the book with its current chapter set to that row, here
        // 53.
        assertEquals(53, (int) ((BookBean) chapter.getParcelableExtra("book")).getUser_current_chapter_num());
        dir.finish();
        app.run(300);

        // more recommendations, a second page when scrolled to the end
        BookDetail_RecommandMore more = (BookDetail_RecommandMore) app.click(R.id.rvRecommendMore);
        RecyclerView list = more.findViewById(R.id.rvList);
        app.waitFor(() -> list.getAdapter().getItemCount() > 1);
        // `first` is the index of the last row of the first page. Scrolling to it asks for the
        // next page.
        int first = list.getAdapter().getItemCount() - 1;
        AppRunner.Told told = AppRunner.Told.watch(list);
        list.scrollToPosition(first);
        app.waitFor(() -> list.getAdapter().getItemCount() > first + 1);
        // `told.of` receives the number of rows added past `first`; the assertion checks that the
        // adapter announced exactly those rows.
        assertTrue(told.of(list.getAdapter().getItemCount() - 1 - first));
        list.scrollToPosition(first);
        app.run(300);
        // After the second page, position `first` is bound to a book from the adapter's data, and
        // that row must show that book's name.
        String next = ((BookBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(first)).getBookName();
        assertTrue(rowText(list, first).contains(next));
        more.finish();
        app.run(300);

        // a VIP book among the recommendations shows the VIP link
        RecyclerView recommend = detail.findViewById(R.id.rvRecommendList);
        // Recommendation row 1 is the VIP title. `app.run` returns the activity that the tap
        // opened.
        row(recommend, 1).performClick();
        BookDetailAc vipBook = (BookDetailAc) app.run(500);
        app.waitFor(() -> text(vipBook, R.id.tvBookName).equals("金牌律师"));
        assertTrue(app.click(R.id.tvOpenVip) instanceof Mine_Vip);

        // back home, the shelf shows the book on top
        app.current().finish();
        vipBook.finish();
        detail.finish();
        app.run(500);
        assertTrue(app.current() == home);
        // Row 0 of the shelf is the reading-time header, so row 1 is the newest book, and its
        // first text is the book's name.
        assertEquals("都市巅峰医圣", rowText(shelf, 1).split(",")[0]);
    }

    @Test
    public void commentsShowLatestAndHottestTakeLikesAndANewRatedComment() throws Exception {
        AppRunner app = start();
        BookDetailAc detail = openTopBook(app, "星河剑主");
        // The footer link carries the comment count, 3 before any comment is written and 4 at the
        // end.
        app.waitFor(() -> text(detail, R.id.tvLookAllComment).equals("查看全部评论(3条)"));
        BookDetail_AllComment all = (BookDetail_AllComment) app.click(R.id.tvLookAllComment);
        RecyclerView latest = commentList(all, BookComment_Sort_1.class);
        app.waitFor(() -> latest.getAdapter().getItemCount() >= 3);
        ((TabLayout) all.findViewById(R.id.tabSort)).getTabAt(1).select();
        RecyclerView hottest = commentList(all, BookComment_Sort_2.class);
        app.waitFor(() -> hottest.getAdapter().getItemCount() >= 3);
        app.savePicture(new File("target/comments.png"));
        // A comment row's texts start with the author, the like label and the like count, so the
        // prefix pins both order and count.
        assertTrue(rowText(latest, 0).startsWith("书虫小李,赞,5"));
        assertTrue(rowText(hottest, 0).startsWith("剑心,赞,36"));

        // like, unlike, like again
        CheckBox like = row(hottest, 0).findViewById(R.id.checkLike);
        like.performClick();
        app.run(300);
        // Like and then unlike in turn must leave the count where it started, 36.
        like.performClick();
        app.run(300);
        assertTrue(rowText(hottest, 0).startsWith("剑心,赞,36"));
        like.performClick();
        app.run(300);
        // A rebind redraws the row from its data rather than from the clicked checkbox. The third
        // like must therefore show as 37 and checked in the stored state.
        hottest.getAdapter().notifyItemChanged(0); // the row bound again, as when scrolled back
        app.run(300);
        assertTrue(rowText(hottest, 0).startsWith("剑心,赞,37"));
        assertTrue(((CheckBox) row(hottest, 0).findViewById(R.id.checkLike)).isChecked());

        // writing asks for a login, refuses an empty text and a missing score
        BookCommentAc write = (BookCommentAc) app.click(R.id.lineWriteComment);
        // Sending while logged out opens the login screen before any check of the text or the
        // score.
        assertTrue(app.click(R.id.tvRight) instanceof LoginActiviy);
        app.logIn(AppRunner.newPhone());
        app.click(R.id.tvRight);
        assertEquals("亲，评论内容不能为空~", ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(R.id.editComment)).setText("后面越来越精彩");
        app.click(R.id.tvRight);
        assertEquals("亲，不要忘记给本书评分~", ShadowToast.getTextOfLatestToast());
        ((RatingBar) write.findViewById(R.id.ratingBarComment)).setRating(4);
        // The click goes straight to the view so that back can be pressed on the loading dialog
        // while the request is still running. The comment must still arrive.
        write.findViewById(R.id.tvRight).performClick();
        ShadowDialog.getLatestDialog().onBackPressed(); // back on the loading dialog while the comment is sent
        // Both lists must reach four rows after a return to the all-comments screen, which shows
        // that each list reloaded from the server.
        app.waitFor(() -> app.current() == all && latest.getAdapter().getItemCount() >= 4
                && hottest.getAdapter().getItemCount() >= 4);

        // both lists reload from the server: the new comment, the like kept
        assertTrue(rowText(latest, 0).startsWith("书友") && rowText(latest, 0).contains("后面越来越精彩"));
        assertTrue(rowText(hottest, 0).startsWith("剑心,赞,37"));
        assertTrue(((CheckBox) row(hottest, 0).findViewById(R.id.checkLike)).isChecked());

        // emptied for a reload, both lists are told at once
        AppRunner.Told toldLatest = AppRunner.Told.watch(latest);
        AppRunner.Told toldHottest = AppRunner.Told.watch(hottest);
        // The check follows the post with no looper run, so both adapters must be told of the
        // change during the post itself.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.alrolix.gugureader.event.UpdateCommentEvent());
        assertTrue(toldLatest.changed && toldHottest.changed);
        app.waitFor(() -> latest.getAdapter().getItemCount() >= 4 && hottest.getAdapter().getItemCount() >= 4);
        all.finish();
        // Closing the all-comments screen brings the detail back, and its count and first comment
        // are refreshed to the new comment.
        app.waitFor(() -> text(detail, R.id.tvLookAllComment).equals("查看全部评论(4条)"));
        assertTrue(rowText(detail.findViewById(R.id.rvListComment), 0).contains("后面越来越精彩"));
        // the next loading dialog shows on its own screen
        detail.findViewById(R.id.rlOpenDir).performClick();
        Activity dir = app.run(500);
        // The latest dialog's base context must be the directory activity just opened, not the
        // detail that showed the earlier dialogs.
        assertEquals(dir, ((android.content.ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }

    @Test
    public void chaptersBoughtInGroupsOfTenWithTheSignInPointsShowUnlocked() throws Exception {
        AppRunner app = start();
        // The sign-in gives this new user the 20-point balance that the purchase screen is started
        // with below.
        signIn(app, AppRunner.newPhone());
        openTopBook(app, "都市巅峰医圣");
        ChapterDirAc dir = (ChapterDirAc) app.click(R.id.rlOpenDir);
        RecyclerView chapters = dir.findViewById(R.id.rvList);
        app.waitFor(() -> chapters.getAdapter().getItemCount() == 54);
        // Chapter 6 is the first paid chapter, and its row ends with the paid marker.
        assertEquals("第6章 微光,付费", rowText(chapters, 5));

        // the reader's purchase popup opens this screen with the book and the user's balance (20 signed-in points)
        BookShop_CustomBuyChapter buy = (BookShop_CustomBuyChapter) app.start(
                new Intent(dir, BookShop_CustomBuyChapter.class).putExtra("bookId", 5).putExtra("balance", 20));
        ExpandableListView groups = buy.findViewById(R.id.elvList);
        // The 54 chapters are grouped ten at a time, giving 6 groups, and the last group holds 51
        // to 54.
        app.waitFor(() -> groups.getExpandableListAdapter().getGroupCount() == 6);
        app.run(300);
        app.savePicture(new File("target/purchase.png"));
        assertEquals("第51章 - 第54章", ((TestCustomBuyChapterBeanGroup) groups.getExpandableListAdapter().getGroup(5)).getChapterCount());

        // the first group: its five locked chapters cost 40 of the 20 points, so the button recharges
        ((CheckBox) groups.getChildAt(0).findViewById(R.id.cbSele)).performClick();
        app.run(300);
        assertEquals("已选：5章节", text(buy, R.id.tvSeleCount));
        assertEquals("去充值", text(buy, R.id.tvBuy));
        assertTrue(app.click(R.id.tvBuy) instanceof Mine_MyReadPoint);
        app.current().finish();
        app.run(300);

        // opened, one chapter taken out of the full group leaves the other four
        groups.performItemClick(groups.getChildAt(0), 0, groups.getItemIdAtPosition(0));
        app.run(300);
        groups.performItemClick(groups.getChildAt(6), 6, groups.getItemIdAtPosition(6));
        app.run(300);
        assertEquals("已选：4章节", text(buy, R.id.tvSeleCount));
        groups.performItemClick(groups.getChildAt(6), 6, groups.getItemIdAtPosition(6));
        app.run(300);

        // scrolled to the end, the group rows come back on other groups: the selection stays
        groups.scrollListBy(groups.getHeight());
        app.run(300);
        assertEquals("已选：5章节", text(buy, R.id.tvSeleCount));
        groups.setSelection(0);
        app.run(300);
        ((CheckBox) groups.getChildAt(0).findViewById(R.id.cbSele)).performClick();
        app.run(300);
        assertEquals("已选：0章节", text(buy, R.id.tvSeleCount));

        // chapters 6 and 7: 16 points
        groups.performItemClick(groups.getChildAt(6), 6, groups.getItemIdAtPosition(6));
        groups.performItemClick(groups.getChildAt(7), 7, groups.getItemIdAtPosition(7));
        app.run(300);
        app.savePicture(new File("target/purchase2.png"));
        assertEquals("已选：2章节", text(buy, R.id.tvSeleCount));
        // Two chapters at 8 points each cost 16 points.
        assertEquals("16阅点", text(buy, R.id.tvPayPrice));

        // 全选 puts every chapter still to buy in the bar, past the balance; its undo empties it
        app.click(R.id.tvSeleAll);
        // Select-all counts every paid chapter, 54 minus the 5 free ones, giving 49, and 49 times
        // 8 gives 392, far past 20.
        assertEquals("已选：49章节", text(buy, R.id.tvSeleCount));
        assertEquals("392阅点", text(buy, R.id.tvPayPrice));
        assertEquals("去充值", text(buy, R.id.tvBuy));
        app.click(R.id.tvSeleAll);
        assertEquals("已选：0章节", text(buy, R.id.tvSeleCount));
        assertEquals("0阅点", text(buy, R.id.tvPayPrice));
        groups.performItemClick(groups.getChildAt(6), 6, groups.getItemIdAtPosition(6));
        groups.performItemClick(groups.getChildAt(7), 7, groups.getItemIdAtPosition(7));
        app.run(300);
        // 16 points fit in the balance of 20, so the button now buys.
        assertEquals("购买", text(buy, R.id.tvBuy));
        app.click(R.id.tvBuy);
        // Once bought, the screen closes back to the directory, and rows 5 and 6 lose the paid
        // marker while chapter 8 keeps it.
        app.waitFor(() -> app.current() == dir && rowText(chapters, 5).equals("第6章 微光"));
        assertEquals("第7章 余烬", rowText(chapters, 6));
        assertEquals("第8章 离别,付费", rowText(chapters, 7));
    }

    // ---- steps ----

    /** Opens the app as a new user, once the JVM's first call to the server has been made. */
    static AppRunner start() throws Exception {
        // The server base address comes from a string resource. Opening its `getIP` path and
        // closing it at once makes the request without reading a reply.
        AppRunner app = new AppRunner(System.out);
        String base = RuntimeEnvironment.getApplication().getString(R.string.Base);
        new java.net.URL(base + "getIP").openStream().close();
        app.openHome();
        return app;
    }

    /** Taps the tab of the bookshelf and waits for its books. */
    static RecyclerView openShelf(AppRunner app) {
        // Tab 0 is the bookshelf. The wait is on the adapter's data, not its item count, because
        // the count also includes the header row.
        TabLayout tabs = app.current().findViewById(R.id.tab_layout);
        tabs.getTabAt(0).select();
        RecyclerView shelf = app.current().findViewById(R.id.bookcase_list);
        app.waitFor(() -> ((BaseQuickAdapter<?, ?>) shelf.getAdapter()).getData().size() > 0);
        return shelf;
    }

    /** The list of the comment page of this class in the all-comments screen. */
    static RecyclerView commentList(BookDetail_AllComment all, Class<?> page) {
        // An `AssertionError` here means that no fragment of that class is attached, which usually
        // means that its tab was never selected.
        for (android.support.v4.app.Fragment f : all.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.rvList);
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** Taps the tab of the shop and this book in its top 10, as a user opens a book. */
    static BookDetailAc openTopBook(AppRunner app, String name) {
        TabLayout tabs = app.current().findViewById(R.id.tab_layout);
        // Tab 1 is the shop. Its strip loads from the server, hence the long run before it is
        // read.
        tabs.getTabAt(1).select();
        app.run(2000);
        RecyclerView top = app.current().findViewById(R.id.rvTopHoriList);
        BaseQuickAdapter<?, ?> books = (BaseQuickAdapter<?, ?>) top.getAdapter();
        // Adapter positions start after the header rows, so data index = position − header count.
        // If the name is absent, the loop runs past the data and throws.
        int place = books.getHeaderLayoutCount();
        while (!((BookBean) books.getData().get(place - books.getHeaderLayoutCount())).getBookName().equals(name)) {
            place++;
        }
        // The row is scrolled into view and laid out first, because `row` fails for positions that
        // have no view holder.
        top.scrollToPosition(place);
        app.run(300);
        row(top, place).performClick();
        BookDetailAc detail = (BookDetailAc) app.run(500);
        app.waitFor(() -> text(detail, R.id.tvBookName).equals(name));
        return detail;
    }

    /** Taps the shelf's daily sign-in, logs in with this phone when asked, and waits for the reward. */
    static void signIn(AppRunner app, String phone) {
        openShelf(app);
        // The first tap opens the login screen only when no one is logged in. After the login the
        // sign-in is tapped again.
        if (app.click(R.id.bookcase_sign) instanceof LoginActiviy) {
            app.logIn(phone);
            app.click(R.id.bookcase_sign);
        }
        // The sign-in button is hidden once the day's sign-in has been accepted, and this is the
        // signal that the reward arrived.
        app.waitFor(() -> app.current().findViewById(R.id.bookcase_sign).getVisibility() == View.GONE);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row at this adapter position. */
    static View row(RecyclerView list, int position) {
        // There is no holder for positions outside the laid-out window, so callers scroll first,
        // as `rowText` does.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount());
        }
        return holder.itemView;
    }

    /** The texts the row at this adapter position shows, joined by commas. */
    static String rowText(RecyclerView list, int position) {
        // Scroll, measure and layout are forced at once at the list's current size, so that the
        // row at `position` has a holder without running the looper.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        List<String> texts = new ArrayList<>();
        collect(row(list, position), texts);
        return String.join(",", texts);
    }

    /** Taps the view and takes the activity it asks for, without starting it. */
    static Intent tapAndTake(View view) {
        // Idling the main looper runs the work that the click posted. `getNextStartedActivity`
        // then takes the intent from Robolectric's record, so no activity is created.
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    /** Whether a popup window with a view of this id shows. */
    static boolean popupShows(int id) {
        // Wraps `popupView` so that a wait can poll for a popup instead of failing.
        try {
            popupView(id);
            return true;
        } catch (AssertionError none) {
            return false;
        }
    }

    /** The view with this id in a popup window that shows. */
    static View popupView(int id) {
        // Every window root is searched, popups and dialogs as well as activity windows, and the
        // first visible match wins.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View found = WindowManagerGlobal.getInstance().getRootView(name).findViewById(id);
            if (found != null && found.isShown()) {
                return found;
            }
        }
        throw new AssertionError("no popup shows " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
    }

    /**
     * Walks depth first in child order, skipping hidden or gone subtrees and blank texts, so
     * `rowText` lists only what a user would see.
     */
    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
