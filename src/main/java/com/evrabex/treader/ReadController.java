/*
 * Splits the current chapter into pages that fit the PageWidget, shows one page at a time, and
 * moves to a neighbouring chapter at either end of the chapter. Chapter text comes from a
 * ChapterCache: openChapter asks it to fetch a chapter, showChapter installs the fetched one, and
 * layoutPages reads it character by character to build pages and pageStarts, two lists that always
 * grow together. readPosition ties a layout to the text, so a new size or font keeps the reader on
 * the page holding the same character. The loading flags keep one fetch per direction in flight,
 * and clearing one through its setter tries the switch that fetch was for.
 */
package com.evrabex.treader;

import android.graphics.Paint;
import android.text.TextUtils;

import com.alrolix.gugureader.bean.BookChapterBean;
import com.alrolix.gugureader.event.BookmarkChangeEvent;
import com.alrolix.gugureader.util.BookApi;
import com.alrolix.gugureader.util.DensityUtil;
import com.alrolix.gugureader.util.NetworkCallback;
import com.evrabex.treader.cache.ChapterCache;
import com.evrabex.treader.view.PageWidget;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 阅读控制：把当前章节按页面大小和字号分页，翻页，到章节两端时切换上一章或下一章
 */
public class ReadController implements PageWidget.Listener {

    // 章节加载与书签加载都由同一个章节缓存完成
    public ChapterCache pageLoader;
    public ChapterCache bookmarkLoader;

    private ReadActivity activity;
    private PageWidget pageWidget;
    /**
     * One list of lines per page; the entry at the same index in pageStarts is that page's first
     * character offset in the chapter.
     */
    private List<List<String>> pages = new ArrayList<>();
    private List<Integer> pageStarts = new ArrayList<>();
    private int pageIndex;
    // 当前页第一个字在章节内容中的位置；章节未显示时为要打开的位置
    private int readPosition;
    /**
     * Set while a neighbouring chapter is being fetched, so further page turns at that end of the
     * chapter send no second request.
     */
    private boolean loadingNext;
    private boolean loadingPrevious;

    public ReadController(ReadActivity activity, PageWidget pageWidget) {
        this.activity = activity;
        this.pageWidget = pageWidget;
        pageLoader = bookmarkLoader = new ChapterCache(activity);
        // The widget reports taps, swipes and size changes back to this controller.
        pageWidget.setListener(this);
    }

    /**
     * 打开某一章，atPosition为true时从position处开始，否则从章首开始
     */
    public void openChapter(int bookId, int chapterNum, int position, boolean atPosition) {
        // Held until the chapter arrives; showChapter then replaces it with the position it is
        // given.
        readPosition = atPosition ? position : 0;
        pageLoader.requestChapter(ChapterCache.ACTION_INIT, bookId, chapterNum);
    }

    public void showChapter(BookChapterBean chapter, int position) {
        // 打开新的一章时清空章节链表，该章成为当前章节
        pageLoader.reset();
        try {
            pageLoader.setChapter(chapter);
        } catch (IOException e) {
            e.printStackTrace();
        }
        readPosition = position;
        // Clearing both flags lets the next turn past either end of the new chapter send a request
        // again.
        loadingNext = loadingPrevious = false;
        layoutPages();
    }

    public int getReadPosition() {
        return readPosition;
    }

    public void setLoadingNext(boolean loadingNext) {
        this.loadingNext = loadingNext;
        // A finished fetch tries to switch to the fetched chapter; moveToChapter does nothing when
        // no adjacent chapter is in the list.
        if (!loadingNext) {
            moveToChapter(true);
        }
    }

    public void setLoadingPrevious(boolean loadingPrevious) {
        this.loadingPrevious = loadingPrevious;
        if (!loadingPrevious) {
            moveToChapter(false);
        }
    }

    /**
     * 用章节缓存的光标逐字排版，得到每一页的行和每一页起始位置
     */
    public void layoutPages() {
        pages.clear();
        pageStarts.clear();
        // The size is set on the shared paint before any measuring, so a changed font size takes
        // effect on this layout.
        pageWidget.setTextSize(ReadSettings.getInstance().getTextSize());
        Paint paint = pageWidget.getTextPaint();
        int width = pageWidget.getTextWidth();
        int lineCount = pageWidget.getLineCount();
        // Before the view has a size the width is negative and the line count not positive; layout
        // then waits for onPageSizeChanged.
        if (pageLoader.getCurrentChapter() == null || width <= 0 || lineCount <= 0) {
            return;
        }
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        float x = 0;
        pageStarts.add(0);
        // Puts the cache's cursor before the first character, so every layout starts from the
        // chapter's beginning.
        pageLoader.setOffset(-1);
        while (!pageLoader.isAtEnd()) {
            char c = (char) pageLoader.readNextChar();
            // Line breaks take no width and are never appended, so a \r is dropped and a \n only
            // ends the line.
            float w = c == '\n' || c == '\r' ? 0 : paint.measureText(String.valueOf(c));
            // A line ends at a newline or at the first character that would overflow, and that
            // character then opens the next line: with a 600 px width, a line at x = 590 ends
            // before a 20 px character.
            if (c == '\n' || x + w > width) {
                lines.add(line.toString());
                line.setLength(0);
                x = 0;
                if (lines.size() == lineCount) {
                    pages.add(lines);
                    lines = new ArrayList<>();
                    // The next page begins at the character just read, which opens its first line,
                    // or one past it when that character is the newline that closed this page.
                    pageStarts.add((int) pageLoader.getOffset() + (c == '\n' ? 1 : 0));
                }
            }
            if (w > 0) {
                line.append(c);
                x += w;
            }
        }
        if (line.length() > 0) {
            lines.add(line.toString());
        }
        // A last start pushed for a page that got no lines is dropped, keeping pageStarts as long
        // as pages; an empty chapter still gets one empty page, so index 0 stays valid.
        if (lines.isEmpty() && !pages.isEmpty()) {
            pageStarts.remove(pageStarts.size() - 1);
        } else {
            pages.add(lines);
        }
        int index = 0;
        // Picks the last page whose start is at or before readPosition: with starts 0, 420 and
        // 850, a position of 500 gives page 1, and Integer.MAX_VALUE gives the last page.
        while (index < pageStarts.size() - 1 && pageStarts.get(index + 1) <= readPosition) {
            index++;
        }
        showPage(index);
    }

    private void showPage(int index) {
        pageIndex = index;
        // readPosition snaps to the page's start, so the next layout and any bookmark use the
        // first character on screen.
        readPosition = pageStarts.get(index);
        BookChapterBean chapter = pageLoader.getCurrentChapter();
        // The footer reads as page number over page count, such as 3/12.
        pageWidget.setPage(chapter.getChapterName(), pages.get(index), (index + 1) + "/" + pages.size());
        // Each page shown starts with the bookmark toggle unchecked; addBookmark checks it once
        // the server accepts a bookmark.
        activity.readAddBookmark.setChecked(false);
    }

    /**
     * 链表里有相邻章节时切换过去，下一章从第一页开始，上一章从最后一页开始
     */
    private boolean moveToChapter(boolean next) {
        BookChapterBean current = pageLoader.getCurrentChapter();
        if (current == null || pageLoader.getChapterList().isEmpty()) {
            return false;
        }
        // Only the ends of the list are tried: the last entry for the next chapter and the first
        // for the previous one, and each must be exactly one chapter number away from the current
        // one.
        BookChapterBean target = next ? pageLoader.getChapterList().getLast() : pageLoader.getChapterList().getFirst();
        if (target.getChapterNum() != current.getChapterNum() + (next ? 1 : -1)) {
            return false;
        }
        if (next) {
            pageLoader.loadNextChapter();
        } else {
            pageLoader.loadPreviousChapter();
        }
        // Integer.MAX_VALUE makes layoutPages open the previous chapter on its last page.
        readPosition = next ? 0 : Integer.MAX_VALUE;
        layoutPages();
        return true;
    }

    @Override
    public void onNextPage() {
        BookChapterBean current = pageLoader.getCurrentChapter();
        if (pageIndex < pages.size() - 1) {
            showPage(pageIndex + 1);
        } else if (current == null || loadingNext || moveToChapter(true)) {
            return;
        } else if (activity.bookBean.getChapter_count() != null && current.getChapterNum() >= activity.bookBean.getChapter_count()) {
            DensityUtil.showToast(activity, "已经是最后一章了");
        } else {
            // Set before the request, so taps during the fetch stop at the check above.
            loadingNext = true;
            pageLoader.requestChapter(ChapterCache.ACTION_NEXT, current.getBookId(), current.getChapterNum());
        }
    }

    @Override
    public void onPreviousPage() {
        BookChapterBean current = pageLoader.getCurrentChapter();
        if (pageIndex > 0) {
            showPage(pageIndex - 1);
        } else if (current == null || loadingPrevious || moveToChapter(false)) {
            return;
        } else if (current.getChapterNum() <= 1) {
            DensityUtil.showToast(activity, "已经是第一章了");
        } else {
            loadingPrevious = true;
            pageLoader.requestChapter(ChapterCache.ACTION_PREV, current.getBookId(), current.getChapterNum());
        }
    }

    @Override
    public void onCenterTap() {
        activity.toggleMenu();
    }

    @Override
    public void onPageSizeChanged() {
        layoutPages();
    }

    /**
     * 在当前页加书签，书签内容取本页开头的文字
     */
    public void addBookmark() {
        BookChapterBean chapter = pageLoader.getCurrentChapter();
        if (chapter == null || pages.isEmpty()) {
            return;
        }
        // Joins the page's lines with no separator; the bookmark text is its first 30 characters,
        // or fewer on a shorter page.
        String content = TextUtils.join("", pages.get(pageIndex));
        // The saved position is readPosition, which showPage set to this page's first character.
        BookApi.getInstance(activity).addBookmark(chapter.getBookId(), chapter.getChapterId(), chapter.getChapterNum(), chapter.getChapterName(),
                content.substring(0, Math.min(30, content.length())), readPosition, new NetworkCallback(activity, activity.getDrawerLayout(), "添加书签", true) {
                    @Override
                    protected void handleResult(Object result) throws Exception {
                        // Only a parsed code of 200 counts as added; the BookmarkChangeEvent on
                        // the default bus tells its subscribers that bookmarks changed.
                        if (BookApi.getInstance(activity).parseCode(result.toString()) == 200) {
                            activity.readAddBookmark.setChecked(true);
                            DensityUtil.showToast(activity, "书签添加成功");
                            EventBus.getDefault().post(new BookmarkChangeEvent());
                        }
                    }
                });
    }
}
