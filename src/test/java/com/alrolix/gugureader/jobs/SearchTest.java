/*
 * Drives the search screen through one long scenario against the local book server: hot words, an
 * empty result, paged results, a recorded tap, adding books to the shelf before and after logging
 * in, clearing the input, and adding books that then show on the home shelf and grid. Every step
 * acts on real views and then advances the app with app.run, so each assertion sees the state
 * after the screen's requests have been answered. Request checks read the server's log, either by
 * counting lines for a path before and after an action or by taking the last line for a path. The
 * helpers share the app field, which the test sets first.
 */
package com.alrolix.gugureader.jobs;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alrolix.gugureader.AppRunner;
import com.alrolix.gugureader.R;
import com.alrolix.gugureader.activity.BookDetailAc;
import com.alrolix.gugureader.activity.HomeActivity;
import com.alrolix.gugureader.activity.LoginActiviy;
import com.alrolix.gugureader.activity.Search_Ac;
import com.alrolix.gugureader.bean.BookBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import bookserver.BookServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchTest {

    /**
     * Created at the start of the test; type, row and name use it, so they cannot be called before
     * that.
     */
    private AppRunner app;

    @Test
    public void searchShowsHotWordsPagesResultsRecordsAClickAndAddsToTheShelf() throws Exception {
        app = new AppRunner(System.out);
        app.openHome();
        Activity search = app.click(R.id.tv_search);
        assertEquals(Search_Ac.class, search.getClass());
        EditText input = search.findViewById(R.id.etSearchInput);
        assertEquals("星河剑主", input.getHint().toString());
        assertTrue(app.texts().contains("热门搜索, 1, 星河剑主, 2, 雾港谜案, 3, 凤栖梧桐"));

        // nothing found: the no-result header and the books shown instead
        type(input, "zzz");
        RecyclerView results = search.findViewById(R.id.rvList2);
        BaseQuickAdapter adapter = (BaseQuickAdapter) results.getAdapter();
        assertEquals(1, adapter.getHeaderLayoutCount());
        assertEquals(6, adapter.getData().size());

        // then a word found in nine titles and authors: one page, the next asked for when scrolled to
        type(input, "的");
        assertEquals(0, adapter.getHeaderLayoutCount());
        assertEquals(9, adapter.getData().size());
        assertEquals("权臣的掌心娇", name(results, 0));
        // The count is taken just before the scroll, so the difference below counts only the
        // request the scroll caused; the data staying at nine shows that request added no rows.
        int asked = AppRunner.countServerLog("GET /searchResult ");
        results.scrollToPosition(adapter.getItemCount() - 1);
        app.run(500);
        assertEquals(1, AppRunner.countServerLog("GET /searchResult ") - asked);
        assertEquals(9, adapter.getData().size());
        app.savePicture(new File("target/search.png"));

        // a tap on a result is recorded and opens the book
        results.scrollToPosition(0);
        app.run(300);
        row(results, 0).performClick();
        Activity detail = app.run(500);
        assertEquals(BookDetailAc.class, detail.getClass());
        assertEquals("权臣的掌心娇", ((BookBean) detail.getIntent().getParcelableExtra("book")).getBookName());
        assertTrue(last("/recordSearch").endsWith("-> 200"));
        detail.finish();
        app.run(300);

        // add to shelf: a logged-out user logs in first, then the book is added and kept
        row(results, 0).findViewById(R.id.tvAddBookcase).performClick();
        Activity login = app.run(500);
        assertEquals(LoginActiviy.class, login.getClass());
        app.logIn("13812345678");
        assertEquals(search, app.current());
        TextView add = row(results, 0).findViewById(R.id.tvAddBookcase);
        add.performClick();
        app.run(500);
        assertEquals("已加入", add.getText().toString());
        assertTrue(last("/putInBookcase").endsWith("-> 200"));
        type(input, "掌心");
        assertEquals("权臣的掌心娇", name(results, 0));
        assertEquals("已加入", ((TextView) row(results, 0).findViewById(R.id.tvAddBookcase)).getText().toString());

        // another word: the old rows go as the search starts, before its reply, and the row that showed an added book is free again
        AppRunner.Told told = AppRunner.Told.watch(results);
        input.setText("雾港");
        // Only 1000 ms pass here instead of the 1500 ms that type allows, so told.changed is
        // checked at an earlier point than the other searches are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(told.changed);
        app.run(1500);
        assertEquals("雾港谜案", name(results, 0));
        assertEquals("加入书架", ((TextView) row(results, 0).findViewById(R.id.tvAddBookcase)).getText().toString());

        // an empty input goes back to the hot words and asks nothing
        asked = AppRunner.countServerLog("GET /searchResult ");
        // Two spaces count as empty: the hot-word block is shown again, the result list is hidden,
        // and the request count is unchanged.
        type(input, "  ");
        assertEquals(View.VISIBLE, search.findViewById(R.id.lineList1).getVisibility());
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(asked, AppRunner.countServerLog("GET /searchResult "));

        // a second book added, then 取消: home, whose shelf was not loaded yet, shows it on top
        type(input, "的");
        String second = name(results, 1);
        row(results, 1).findViewById(R.id.tvAddBookcase).performClick();
        app.run(500);
        app.click(R.id.tvCancel);
        assertTrue(app.current() instanceof HomeActivity);
        RecyclerView shelf = BookTest.openShelf(app);
        assertEquals(second, BookTest.rowText(shelf, 1).split(",")[0]);

        // in the grid, a book added from the shelf's search shows on top when it comes back, and in the list
        app.click(R.id.btn_menu);
        BookTest.popupView(R.id.tvMenu2).performClick();
        app.run(500);
        search = app.click(R.id.btn_search);
        input = search.findViewById(R.id.etSearchInput);
        type(input, "的");
        results = search.findViewById(R.id.rvList2);
        String third = name(results, 2);
        row(results, 2).findViewById(R.id.tvAddBookcase).performClick();
        app.run(500);
        app.click(R.id.tvCancel);
        RecyclerView grid = app.current().findViewById(R.id.bookcase_grid);
        assertTrue(BookTest.rowText(grid, 1).startsWith(third));
        app.click(R.id.btn_menu);
        BookTest.popupView(R.id.tvMenu2).performClick();
        app.run(500);
        // The shelf view captured earlier is checked again after the grid is toggled back, so the
        // same list must now show the third book at index 1.
        assertEquals(third, BookTest.rowText(shelf, 1).split(",")[0]);
    }

    /**
     * Sets the text, then gives the screen 1500 ms to search and lay out its reply before the
     * caller asserts anything.
     */
    private void type(EditText input, String text) {
        input.setText(text);
        app.run(1500);
    }

    /**
     * Adapter positions count the header rows first, so index 0 is the first book whatever header
     * is shown. The result is null when that row is not laid out.
     */
    private View row(RecyclerView rows, int index) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) rows.getAdapter();
        return rows.getLayoutManager().findViewByPosition(adapter.getHeaderLayoutCount() + index);
    }

    private String name(RecyclerView rows, int index) {
        return ((TextView) row(rows, index).findViewById(R.id.tvBookName)).getText().toString();
    }

    /**
     * Scans the whole log and keeps the last line that is a GET for exactly this path; the space
     * after the path keeps longer paths from matching. It returns an empty string when nothing
     * matches, so a following endsWith check fails instead of throwing.
     */
    private static String last(String path) {
        String found = "";
        for (String line : BookServer.recentLog()) {
            found = line.contains("GET " + path + " ") ? line : found;
        }
        return found;
    }
}
