/*
 * Drives the bookstore side of the app with Robolectric: the home tabs, the shop page with its
 * banners, topics and paging, the free, finished, ranking and VIP channels, the category pages,
 * and how reused rows bind tags. Each test builds its own AppRunner and moves through screens with
 * clicks, app.run and back. The helpers share that runner. scrollToEnd pages a list until its row
 * count stops growing. checkLibrary walks a library's three sort tabs. checkReusedRow, checkNoTags
 * and checkShort replace a list's data with books made here and then inspect one bound holder or
 * the laid-out children. The default time zone is saved and put back around every test because one
 * test changes it.
 */
package com.alrolix.gugureader.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alrolix.gugureader.AppRunner;
import com.alrolix.gugureader.R;
import com.alrolix.gugureader.activity.BookCategory_Lib;
import com.alrolix.gugureader.activity.BookDetailAc;
import com.alrolix.gugureader.activity.BookShop_BookList;
import com.alrolix.gugureader.activity.BookShop_Free;
import com.alrolix.gugureader.activity.BookShop_FreeLib;
import com.alrolix.gugureader.activity.BookShop_MoreList;
import com.alrolix.gugureader.activity.BookShop_Over;
import com.alrolix.gugureader.activity.BookShop_OverLib;
import com.alrolix.gugureader.activity.BookShop_Rank;
import com.alrolix.gugureader.activity.BookShop_RankMore;
import com.alrolix.gugureader.activity.BookShop_Vip;
import com.alrolix.gugureader.activity.BookShop_VipLib;
import com.alrolix.gugureader.activity.HomeActivity;
import com.alrolix.gugureader.bean.BookBean;
import com.alrolix.gugureader.bean.v3.BookShopBean;
import com.alrolix.gugureader.bean.v3.ThirdCategoryBean;
import com.alrolix.gugureader.fragment.BookShopFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import bookserver.BookServer;

import static com.alrolix.gugureader.jobs.BookTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShopTest {

    private AppRunner app;
    /**
     * Read when the instance is built. JUnit builds a new instance for each test, so this is the
     * zone in force before that test ran.
     */
    private final TimeZone zone = TimeZone.getDefault();

    /**
     * Runs after every test, even a failing one, so the Shanghai zone set by the free-channel test
     * does not carry over to the others.
     */
    @org.junit.After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void homeTabsSwitchAndBackLeavesTheBookshelfEditModeFirst() {
        app = new AppRunner(System.out);
        HomeActivity home = (HomeActivity) app.openHome();
        ViewPager pager = home.findViewById(R.id.home_viewpager);
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        assertEquals(1, pager.getCurrentItem());
        // Visits the other three pages in turn, starting from page 1, and checks that selecting
        // each tab moves the pager to the same index.
        for (int i : new int[]{3, 2, 0}) {
            tabs.getTabAt(i).select();
            app.run(300);
            assertEquals(i, pager.getCurrentItem());
        }
        app.click(R.id.btn_menu);
        // Robolectric's shadow returns the popup most recently shown, which is the menu the button
        // just opened; tvMenu1 in it puts the shelf into edit mode.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tvMenu1).performClick();
        app.run(300);
        assertEquals(View.VISIBLE, home.getEditBar().getVisibility());
        assertEquals(View.GONE, tabs.getVisibility());

        // The first back only leaves edit mode: the edit bar hides, the tabs return and the
        // activity is not finishing. The second back is also checked not to finish it.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.run(300);
        assertEquals(View.GONE, home.getEditBar().getVisibility());
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.run(300);
        assertFalse(home.isFinishing());
    }

    @Test
    public void shopHomeShowsItsPartsLoadsToTheEndAndOpensBooksAndChannels() throws Exception {
        app = new AppRunner(System.out);
        HomeActivity home = (HomeActivity) app.openHome();
        app.savePicture(new File("target/shop.png"));
        String texts = app.texts();
        for (String part : new String[]{"排行", "免费", "会员", "完结", "星河剑主", "热门标签", "玄幻", "精品书单", "新书速递"}) {
            assertTrue(part, texts.contains(part));
        }
        // The banner's first child is treated as its ViewPager, and its adapter holds four pages.
        ViewPager banners = (ViewPager) ((android.view.ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(4, banners.getAdapter().getCount());
        banners.setCurrentItem(0, false);
        app.run(100);
        // A pager keeps neighbouring pages laid out as well, so only the child whose left edge
        // equals the scroll offset is the page on screen. Clicking any other child would open a
        // different banner.
        for (int i = 0; i < banners.getChildCount(); i++) {
            if (banners.getChildAt(i).getLeft() == banners.getScrollX()) {
                banners.getChildAt(i).performClick(); // the first banner is a book's
            }
        }
        assertEquals(1, bookOf(app.run(500)).getBookId().intValue());
        back();
        RecyclerView list = shopList(home);
        BaseQuickAdapter shop = (BaseQuickAdapter) list.getAdapter();
        assertEquals(5, shop.getData().size());

        // a topic of two lists: the grid shows its first four books, the list below the next two
        View topic = rowOfTitle(list, "女生精选");
        assertEquals(names("小镇姑娘", "契约婚姻"), rowNames(topic.findViewById(R.id.rcItem2)));
        ((RecyclerView) topic.findViewById(R.id.rcItem2)).getChildAt(0).performClick();
        assertEquals("小镇姑娘", bookOf(app.run(500)).getBookName());
        back();
        topic.findViewById(R.id.tvChange).performClick();
        app.run(500);
        assertEquals(names("第十三号档案", "消失的旅人", "蓬莱仙途", "龙渊纪"), rowNames(topic.findViewById(R.id.rcItem)));
        // topics holding fewer books than their rows (3 of 8, 5 of 4 + 2) show only the books they hold
        for (Object o : shop.getData()) {
            BookShopBean t = (BookShopBean) o;
            if (t.getRe_topic().getType() != 3) {
                t.getBooks().subList(t.getRe_topic().getType() == 1 ? 3 : 5, t.getBooks().size()).clear();
            }
        }
        shop.notifyDataSetChanged();
        app.run(300);
        assertEquals(1, ((RecyclerView) rowOfTitle(list, "女生精选").findViewById(R.id.rcItem2)).getChildCount());
        assertEquals(3, ((RecyclerView) rowOfTitle(list, "新书速递").findViewById(R.id.rcItem)).getChildCount());

        // Paging takes the shop from 5 topics to 11. The last request logged is /bookShopMore, and
        // its line ends with the 1001 reply code.
        scrollToEnd(list);
        assertEquals(11, shop.getData().size());
        assertTrue(last().contains("/bookShopMore") && last().endsWith("-> 1001"));

        // pull to refresh: the first screen again, and the pages after it from the first
        list.scrollToPosition(0);
        app.run(300);
        // The list's parent is the refresh layout. After the pull the data goes back to the 5
        // topics of the first screen and refreshing stops. Scrolling again reaches 11, so paging
        // starts over from the first page.
        android.support.v4.widget.SwipeRefreshLayout refresh = (android.support.v4.widget.SwipeRefreshLayout) list.getParent();
        AppRunner.pull(refresh);
        app.run(500);
        assertEquals(5, shop.getData().size());
        assertFalse(refresh.isRefreshing());
        scrollToEnd(list);
        assertEquals(11, shop.getData().size());

        list.scrollToPosition(0);
        app.run(300);
        // a header list with fewer entries than its rows shows only those
        RecyclerView essence = home.findViewById(R.id.rvEssenceBook);
        ((BaseQuickAdapter) essence.getAdapter()).setNewData(new ArrayList<>(dataOf(essence).subList(0, 1)));
        app.run(300);
        assertEquals(1, essence.getChildCount());
        RecyclerView top = home.findViewById(R.id.rvTopHoriList);
        // findViewHolderForAdapterPosition only finds rows that are laid out, which is why the
        // shop was scrolled back to the top first.
        top.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(9, bookOf(app.run(500)).getBookId().intValue());
        back();

        // Parallel arrays: entry i must open channel i. back() returns to home before the next
        // click.
        int[] entries = {R.id.lineFree, R.id.lineOver, R.id.lineRank, R.id.lineVip};
        Class<?>[] channels = {BookShop_Free.class, BookShop_Over.class, BookShop_Rank.class, BookShop_Vip.class};
        for (int i = 0; i < entries.length; i++) {
            assertEquals(channels[i], app.click(entries[i]).getClass());
            back();
        }
    }

    @Test
    public void freeChannelCountsDownExchangesAndOpensItsLibraryAndLists() throws Exception {
        // Set before the app starts. The Calendar below uses the same default zone, so the
        // expected countdown and the screen's countdown are measured against the same midnight.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        app = new AppRunner(System.out);
        app.openHome();
        Activity free = app.click(R.id.lineFree);
        // The shown countdown follows real time, so only sleeping advances it and app.run does
        // not.
        Thread.sleep(1500); // the countdown ticks once a second of real time
        app.run(100);
        app.savePicture(new File("target/free.png"));
        Calendar end = Calendar.getInstance();
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        // Seconds from now to 23:59:59 today. shown adds hours × 3600, minutes × 60 and seconds,
        // so 02:15:30 gives 8130. The 30-second margin allows for the sleep and the ticks.
        long left = (end.getTimeInMillis() - System.currentTimeMillis()) / 1000;
        long shown = Long.parseLong(text(free, R.id.tvCountDownTimer)) * 3600
                + Long.parseLong(text(free, R.id.tvCountDownTimer1)) * 60 + Long.parseLong(text(free, R.id.tvCountDownTimer2));
        assertTrue(shown + " shown, " + left + " left", Math.abs(left - shown) < 30);

        RecyclerView prompt = free.findViewById(R.id.rvList1);
        List<String> before = rowNames(prompt);
        app.click(R.id.tvChange);
        // tvChange swaps the prompt rows, so the book names laid out afterwards differ from those
        // before.
        assertNotEquals(before, rowNames(prompt));

        View block = free.findViewById(R.id.lineList2Position4);
        String featured = ((TextView) block.findViewById(R.id.tvBookName)).getText().toString();
        // The featured block opens the detail screen for the same book whose name it shows.
        assertEquals(featured, bookOf(app.click(R.id.lineList2Position4)).getBookName());
        back();

        assertEquals(BookShop_MoreList.class, app.click(R.id.relaLookMore).getClass());
        RecyclerView more = app.current().findViewById(R.id.rvList);
        scrollToEnd(more);
        assertEquals(14, dataOf(more).size());
        assertLastRowShown(more);
        checkReusedRow(more);
        back();

        assertEquals(BookShop_FreeLib.class, app.click(R.id.relaLookAll).getClass());
        checkLibrary(14, "万古神炉", "万古神炉", "万古神炉");
    }

    @Test
    public void overChannelShowsEachBookOnceAndOpensItsLibraryAndBookList() throws Exception {
        app = new AppRunner(System.out);
        app.openHome();
        Activity over = app.click(R.id.lineOver);
        List<String> second = new ArrayList<>(rowNames(over.findViewById(R.id.rvList3)));
        second.addAll(rowNames(over.findViewById(R.id.rvList4)));
        // Ten names across both lists and ten in the set means no book appears in rvList3 and
        // rvList4 twice.
        assertEquals(10, second.size());
        assertEquals(10, new java.util.HashSet<>(second).size());

        Activity list = app.click(R.id.relaLookMore);
        assertEquals(BookShop_BookList.class, list.getClass());
        RecyclerView rows = list.findViewById(R.id.rvList);
        scrollToEnd(rows);
        assertEquals(11, dataOf(rows).size());
        assertLastRowShown(rows);
        checkReusedRow(rows);
        back();

        assertEquals(BookShop_OverLib.class, app.click(R.id.relaLookAll).getClass());
        checkLibrary(22, "星河剑主", "星河剑主", "重回九八年");
    }

    @Test
    public void rankChannelOpensItsRankingsAndPagesThemToTheEnd() throws Exception {
        app = new AppRunner(System.out);
        app.openHome();
        app.click(R.id.lineRank);
        Activity more = app.click(R.id.relaMore1);
        assertEquals(BookShop_RankMore.class, more.getClass());
        assertEquals("累计排行", text(more, R.id.toolbar_title));
        RecyclerView rows = more.findViewById(R.id.rvList);
        // Counting rankMore requests before and after the scroll shows that reaching all 40 rows
        // took four page requests.
        int asked = AppRunner.countServerLog("GET /rankMore ");
        scrollToEnd(rows);
        assertEquals(40, dataOf(rows).size());
        assertLastRowShown(rows);
        assertEquals(4, AppRunner.countServerLog("GET /rankMore ") - asked);
    }

    @Test
    public void vipChannelOpensItsListsAndLibrary() throws Exception {
        app = new AppRunner(System.out);
        app.openHome();
        app.click(R.id.lineVip);
        Activity more = app.click(R.id.relaMore3);
        assertEquals("会员新书", text(more, R.id.toolbar_title));
        RecyclerView rows = more.findViewById(R.id.rvList);
        scrollToEnd(rows);
        assertEquals(10, dataOf(rows).size());
        back();
        assertEquals(BookShop_VipLib.class, app.click(R.id.rlLookAll).getClass());
        checkLibrary(10, "九霄帝尊", "九霄帝尊", "契约婚姻");
    }

    @Test
    public void categoriesOpenASubcategoryLibraryInThreeOrders() throws Exception {
        app = new AppRunner(System.out);
        HomeActivity home = (HomeActivity) app.openHome();
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(2).select();
        app.run(500);
        // Keeps the last BookShopFragment found. It stays null if there is none, and the next line
        // then throws.
        BookShopFragment categories = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            categories = f instanceof BookShopFragment ? (BookShopFragment) f : categories;
        }
        assertEquals(2, categories.getChildFragmentManager().getFragments().size());
        View page = categories.getView();
        RecyclerView left = page.findViewById(R.id.rvLeftList);
        RecyclerView right = page.findViewById(R.id.rvRightList);
        assertEquals(names("文学", "历史", "经管"), rowNames(left, R.id.tvCategory));
        // Clicking the second category, 历史, fills the right list with its subcategories.
        left.findViewHolderForAdapterPosition(1).itemView.performClick();
        app.run(500);
        assertEquals(names("古代史", "人物传记"), rowNames(right));
        app.savePicture(new File("target/categories.png"));

        right.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity lib = app.run(500);
        assertEquals(BookCategory_Lib.class, lib.getClass());
        // The tapped subcategory reaches the library through its intent extra with id 202.
        assertEquals(202, ((ThirdCategoryBean) lib.getIntent().getParcelableExtra("ThirdCategoryBean")).getSubcategoryid());
        assertEquals("人物传记", text(lib, R.id.toolbar_title));
        checkLibrary(3, "她的科学人生", "她的科学人生", "她的科学人生");
        back();

        // rbtn_game switches the category pager to its second page.
        page.findViewById(R.id.rbtn_game).performClick();
        app.run(500);
        assertEquals(1, ((ViewPager) page.findViewById(R.id.bookshop_viewpager)).getCurrentItem());

        // its view taken down and made again, as a pager does: the same two pages
        categories.getFragmentManager().beginTransaction().detach(categories).commitNow();
        categories.getFragmentManager().beginTransaction().attach(categories).commitNow();
        app.run(500);
        assertEquals(2, ((ViewPager) categories.getView().findViewById(R.id.bookshop_viewpager)).getAdapter().getCount());
    }

    @Test
    public void tagViewsFollowTheBookOfTheirRow() {
        app = new AppRunner(System.out);
        Activity home = app.openHome();
        ThirdCategoryBean category = new ThirdCategoryBean();
        category.setSubcategoryid(202);
        category.setSubcategoryname("人物传记");
        // a row that showed fewer tags shows all of the next book's when reused
        Activity lib = app.start(new Intent(home, BookCategory_Lib.class).putExtra("ThirdCategoryBean", category));
        app.run(500);
        checkReusedRow(pageList(lib, 1));
        checkReusedRow(pageList(lib, 2));
        checkReusedRow(pageList(app.start(new Intent(home, BookShop_VipLib.class)), 2));
        checkReusedRow(app.start(new Intent(home, com.alrolix.gugureader.activity.BookDetail_RecommandMore.class)).findViewById(R.id.rvList));
        // a book without tags shows no tag
        checkNoTags(app.start(new Intent(home, BookShop_Rank.class)).findViewById(R.id.rvList1));
        // This screen is started with the title and rankNo extras.
        RecyclerView ranking = app.start(new Intent(home, BookShop_RankMore.class).putExtra("title", "累计排行").putExtra("rankNo", "0001"))
                .findViewById(R.id.rvList);
        checkNoTags(ranking);
        checkReusedRow(ranking);
        checkNoTags(app.start(new Intent(home, com.alrolix.gugureader.activity.Search_Ac.class)).findViewById(R.id.rvList2));
    }

    @Test
    public void listsOfAFixedLengthShowTheBooksTheyHaveWhenTheServerSendsFewer() {
        app = new AppRunner(System.out);
        Activity home = app.openHome();
        checkShort(app.start(new Intent(home, BookShop_Free.class)), R.id.rvList2);
        checkShort(app.start(new Intent(home, BookShop_Over.class)), R.id.rvList1, R.id.rvList2, R.id.rvList4);
        checkShort(app.start(new Intent(home, BookShop_Rank.class)), R.id.rvList1, R.id.rvList2);
        checkShort(app.start(new Intent(home, BookShop_Vip.class)), R.id.rvList1, R.id.rvList2, R.id.rvList3);
        BookBean book = new BookBean();
        book.setBookId(3);
        book.setBookName("九霄帝尊");
        checkShort(app.start(new Intent(home, BookDetailAc.class).putExtra("book", book)), R.id.rvRecommendList);
    }

    // ---- helpers ----

    /** Each list, given one book where it shows several, shows one row. */
    private void checkShort(Activity screen, int... lists) {
        app.run(500);
        for (int id : lists) {
            RecyclerView rows = screen.findViewById(id);
            BaseQuickAdapter adapter = (BaseQuickAdapter) rows.getAdapter();
            assertTrue(adapter.getItemCount() > 1);
            adapter.setNewData(new ArrayList<>(adapter.getData().subList(0, 1)));
            app.run(100);
            assertEquals(screen.getResources().getResourceEntryName(id), 1, rows.getChildCount());
        }
    }

    /** The library open in front: each of its three sort tabs filled to the end, first book as given. */
    private void checkLibrary(int total, String... firsts) throws Exception {
        Activity lib = app.current();
        ViewPager pager = lib.findViewById(R.id.vpList);
        app.savePicture(new File("target/" + lib.getClass().getSimpleName() + ".png"));
        for (int tab = 0; tab < 3; tab++) {
            Fragment f = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
            RecyclerView rows = f.getView().findViewById(R.id.rvList);
            AppRunner.Told told = AppRunner.Told.watch(rows);
            ((TabLayout) lib.findViewById(R.id.tab)).getTabAt(tab).select();
            app.run(300);
            assertTrue("the list is told of its first page", tab == 0 || told.of(dataOf(rows).size()));
            assertEquals(firsts[tab], ((BookBean) dataOf(rows).get(0)).getBookName());
            scrollToEnd(rows);
            assertEquals(total, dataOf(rows).size());
            assertLastRowShown(rows);
        }
    }

    /**
     * Returns the list of the first Main_Fr_BookShop fragment found, and fails with an
     * AssertionError when home has none.
     */
    private RecyclerView shopList(Activity home) {
        for (Fragment f : ((HomeActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.alrolix.gugureader.fragment.Main_Fr_BookShop) {
                return f.getView().findViewById(R.id.rvList);
            }
        }
        throw new AssertionError("no shop");
    }

    /**
     * Up to 12 passes. Each pass looks for the title among the laid-out children and then scrolls
     * 400 px down and lets the list settle, so the search covers about 4800 px before failing.
     * Children without a topic title are skipped.
     */
    private View rowOfTitle(RecyclerView list, String title) {
        for (int i = 0; i < 12; i++) {
            for (int c = 0; c < list.getChildCount(); c++) {
                TextView t = list.getChildAt(c).findViewById(R.id.tvTopicTitle);
                if (t != null && title.equals(t.getText().toString())) {
                    return list.getChildAt(c);
                }
            }
            list.scrollBy(0, 400);
            app.run(100);
        }
        throw new AssertionError("no topic " + title);
    }

    /** Scrolls the list to its end until no more pages come; the list is told of each page, whose first row shows its book. */
    private void scrollToEnd(RecyclerView rows) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) rows.getAdapter();
        AppRunner.Told told = AppRunner.Told.watch(rows);
        int last = -1;
        for (int i = 0, still = 0; i < 14 && still < 2; i++) {
            still = rows.getAdapter().getItemCount() == last ? still + 1 : 0;
            last = rows.getAdapter().getItemCount();
            int shown = adapter.getData().size();
            rows.scrollToPosition(last - 1);
            app.run(2000);
            // Either this pass added nothing, or the watcher was told about exactly the rows
            // added. told.of is given that difference.
            assertTrue("the list is told of its new rows", adapter.getData().size() == shown || told.of(adapter.getData().size() - shown));
            View first = rows.getLayoutManager().findViewByPosition(adapter.getHeaderLayoutCount() + shown);
            if (adapter.getData().size() > shown && first != null && adapter.getData().get(shown) instanceof BookBean) {
                TextView name = first.findViewById(R.id.tvBookName);
                assertEquals(((BookBean) adapter.getData().get(shown)).getBookName(), name == null ? null : name.getText().toString());
            }
        }
    }

    /** The row of the list's last book shows that book. */
    private void assertLastRowShown(RecyclerView rows) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) rows.getAdapter();
        // The data index is shifted by the header count to get the adapter position of the last
        // book.
        int position = adapter.getHeaderLayoutCount() + adapter.getData().size() - 1;
        rows.scrollToPosition(position);
        app.run(300);
        View row = rows.getLayoutManager().findViewByPosition(position);
        assertTrue("row " + position + " not laid out", row != null);
        assertEquals(((BookBean) adapter.getData().get(adapter.getData().size() - 1)).getBookName(),
                ((TextView) row.findViewById(R.id.tvBookName)).getText().toString());
    }

    private static List dataOf(RecyclerView rows) {
        return ((BaseQuickAdapter) rows.getAdapter()).getData();
    }

    private static List<String> rowNames(RecyclerView rows) {
        return rowNames(rows, R.id.tvBookName);
    }

    private static List<String> rowNames(RecyclerView rows, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(id);
            if (name != null) {
                out.add(name.getText().toString());
            }
        }
        return out;
    }

    private static List<String> names(String... names) {
        return java.util.Arrays.asList(names);
    }

    private static BookBean bookOf(Activity detail) {
        assertEquals(BookDetailAc.class, detail.getClass());
        return detail.getIntent().getParcelableExtra("book");
    }

    /**
     * Throws when the log is empty.
     */
    private static String last() {
        List<String> log = BookServer.recentLog();
        return log.get(log.size() - 1);
    }

    /**
     * Closes whatever activity is in front and gives the app 300 ms to return to the one below.
     */
    private void back() {
        app.current().finish();
        app.run(300);
    }

    private RecyclerView pageList(Activity lib, int page) {
        app.run(500);
        ViewPager pager = lib.findViewById(R.id.vpList);
        Fragment f = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        return f.getView().findViewById(R.id.rvList);
    }

    private static BookBean tagged(RecyclerView rows, String tags) {
        // Gson's fromJson reads leniently, so the unquoted names and single-quoted strings parse.
        // Only the tags differ between the books built here.
        BookBean book = new com.google.gson.Gson().fromJson("{bookId:35, bookName:'匠心', author:'周木', "
                + "small_content:'从学徒到大师', cover_img:'', subcategoryname:'人物传记'}", BookBean.class);
        book.setBook_tag(tags);
        return book;
    }

    /** Binds one row holder to a book with no tag, then one tag, then two. */
    private void checkReusedRow(RecyclerView rows) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) rows.getAdapter();
        List<BookBean> books = new ArrayList<>();
        books.add(tagged(rows, ","));
        books.add(tagged(rows, "传记"));
        books.add(tagged(rows, "传记,匠人"));
        adapter.setNewData(books);
        int header = adapter.getHeaderLayoutCount();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(header));
        adapter.bindViewHolder(holder, header);
        adapter.bindViewHolder(holder, header + 1);
        TextView first = holder.itemView.findViewById(R.id.ctvTag1);
        assertEquals(View.VISIBLE, (first.getText().toString().equals("传记") ? first : holder.itemView.findViewById(R.id.ctvTag2)).getVisibility());
        adapter.bindViewHolder(holder, header + 2);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.ctvTag1).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.ctvTag2).getVisibility());
    }

    /**
     * The "," tag string holds no tag, so neither tag view may be visible; hidden and invisible
     * both pass.
     */
    private void checkNoTags(RecyclerView rows) {
        app.run(500);
        BaseQuickAdapter adapter = (BaseQuickAdapter) rows.getAdapter();
        List<BookBean> books = new ArrayList<>();
        books.add(tagged(rows, ","));
        adapter.setNewData(books);
        int header = adapter.getHeaderLayoutCount();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(header));
        adapter.bindViewHolder(holder, header);
        assertNotEquals(View.VISIBLE, holder.itemView.findViewById(R.id.ctvTag1).getVisibility());
        assertNotEquals(View.VISIBLE, holder.itemView.findViewById(R.id.ctvTag2).getVisibility());
    }
}
