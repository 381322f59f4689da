package com.alrolix.gugureader.jobs;

import android.app.Activity;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alrolix.gugureader.AppRunner;
import com.alrolix.gugureader.R;
import com.evrabex.treader.ReadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReaderTest {

    @Test
    public void aBookOpensFromTheShelfOnItsChapterAndPagesRunAcrossChapterEnds() throws Exception {
        AppRunner app = new AppRunner(System.out);
        ReadActivity reader = openFromShelf(app, app.openHome(), 0);
        assertEquals("星河剑主", reader.bookBean.getBookName());
        assertEquals(1, chapter(reader));
        app.savePicture(new File("target/reader-guide.png"));
        app.click(R.id.ivGuide);
        assertEquals(View.GONE, reader.findViewById(R.id.ivGuide).getVisibility());
        app.savePicture(new File("target/reader-page.png"));

        int turns = 0;
        while (chapter(reader) == 1 && turns++ < 10) {
            tap(app, reader, 0.9f);
        }
        assertTrue(turns > 1);
        assertEquals(2, chapter(reader));
        assertEquals(0, reader.readController.getReadPosition());
        swipe(app, reader, 0.2f, 0.8f);
        assertEquals(1, chapter(reader));
        assertTrue(reader.readController.getReadPosition() > 0);

        tap(app, reader, 0.5f);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.rl_bottom).getVisibility());
        app.savePicture(new File("target/reader-menu.png"));
        app.click(R.id.readMenu_dir);
        app.savePicture(new File("target/reader-drawer.png"));
    }

    /** The shelf tab, then a tap on the book at this place: the splash opens the reader. */
    static ReadActivity openFromShelf(AppRunner app, Activity home, int index) {
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(0).select();
        app.run(1000);
        RecyclerView shelf = home.findViewById(R.id.bookcase_list);
        shelf.findViewHolderForAdapterPosition(index + 1).itemView.performClick();
        app.run(500);
        Activity reader = app.run(3000);
        assertTrue(String.valueOf(reader), reader instanceof ReadActivity);
        return (ReadActivity) reader;
    }

    static int chapter(ReadActivity reader) {
        return reader.readController.pageLoader.getCurrentChapter().getChapterNum();
    }

    /** A tap on the page at this share of its width. */
    static void tap(AppRunner app, ReadActivity reader, float x) {
        swipe(app, reader, x, x);
    }

    static void swipe(AppRunner app, ReadActivity reader, float from, float to) {
        View page = reader.findViewById(R.id.bookpage);
        long t = SystemClock.uptimeMillis();
        float y = page.getHeight() / 2f;
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, page.getWidth() * from, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, page.getWidth() * to, y, 0));
        app.run(300);
    }
}
