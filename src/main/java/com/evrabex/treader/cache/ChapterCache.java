/*
 * Keeps a window of at most three consecutive chapters around the chapter being read, plus a
 * character cursor into that chapter's text. requestChapter loads a chapter from the record
 * manager's stored JSON or, when none is stored, from the network. handleChapterResponse then adds
 * the chapter to the window or shows it, or reacts to purchase, membership and error codes.
 * loadNextChapter and loadPreviousChapter make the window's last or first entry current and
 * prefetch the following neighbour through cacheAdjacentChapter, which can auto-buy a locked
 * chapter. Bookmark paging and manual chapter purchase use the same network callback style.
 */
package com.evrabex.treader.cache;

import android.widget.PopupWindow;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrolix.gugureader.application.ReadApplication;
import com.alrolix.gugureader.bean.BookChapterBean;
import com.alrolix.gugureader.bean.BookMarkBean;
import com.alrolix.gugureader.bean.NotBuyChapterBean;
import com.alrolix.gugureader.event.BalanceChangedEvent;
import com.alrolix.gugureader.event.BookRecordChangedEvent;
import com.alrolix.gugureader.event.ChapterLoadedEvent;
import com.alrolix.gugureader.fragment.Read_Bookmark;
import com.alrolix.gugureader.util.BookApi;
import com.alrolix.gugureader.util.DensityUtil;
import com.alrolix.gugureader.util.Logger;
import com.alrolix.gugureader.util.NetworkCallback;
import com.evrabex.treader.ReadActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 章节缓存管理器：管理章节加载与缓存、章节购买、书签的加载等
 */

public class  ChapterCache {
    //动作flag
    public static final int ACTION_INIT = 74;
    /**
     * In requestChapter and cacheAdjacentChapter, PREV asks for chapterNum - 1 and NEXT asks for
     * chapterNum + 1. ACTION_INIT asks for chapterNum itself.
     */
    public static final int ACTION_PREV = 75;
    public static final int ACTION_NEXT = 76;
    public static final int ACTION_RESERVED = 77;
    //接口返回码
    public static final int CODE_OK = 200;

    /**
     * These are compared with the BookApi.parseCode result. 203 leads to the purchase popup or to
     * auto-buy, 208 only to a toast, and 408 to a toast that leaves the reader open.
     */
    public static final int CODE_NOT_FOUND = 408;
    public static final int CODE_SERVER_ERROR = 500;
    public static final int CODE_NEED_MEMBER = 208;
    public static final int CODE_NOT_BOUGHT = 203;

    /**
     * Supplies the record manager, read controller and drawer, and is the context for every
     * network callback and toast in this class.
     */
    private ReadActivity activity;

    // 当前章节(包含内容)
    private BookChapterBean currentChapter;

    // 当前内容字符偏移，当前内容读取到的位置
    private long offset = -1;

    // 内容长度
    private long contentLength;

    //最多三个章节的Chapter实体集合
    private LinkedList<BookChapterBean> chapterList = new LinkedList<>();

    public ChapterCache(ReadActivity activity) {
        this.activity = activity;
    }


    /**
     * Returns the field itself, not a copy. The three-entry limit is kept only by
     * appendNextChapter and prependPreviousChapter.
     */
    public LinkedList<BookChapterBean> getChapterList() {
        return chapterList;
    }

    /**
     * 设置初始章节内容
     */
    public synchronized void setChapter(BookChapterBean chapter) throws IOException {
        // The field is set before appending, so the log inside appendNextChapter names this
        // chapter. offset is left unchanged and must be set separately.
        currentChapter = chapter;
        appendNextChapter(chapter);
        contentLength = chapter.getContent().length();//章节内容的长度
    }

    /**
     * 加入章节集合尾部，保证集合最多只保留三章内容
     */
    public void appendNextChapter(BookChapterBean chapter) {
        // A full window slides, so [4,5,6] plus 7 becomes [5,6,7]. A shorter list just grows, so
        // the limit holds only while the list starts with three or fewer entries.
        if (chapterList.size() == 3) {
            //添加后，移除前面的头部章节
            chapterList.addLast(chapter);  //添加一个章节，移除一个章节
            chapterList.removeFirst();
        } else {
            chapterList.addLast(chapter);
        }

        logChapterList("新加下一章后");

    }

    /**
     * 加入章节集合头部，保证集合最多只保留三章内容
     */
    public void prependPreviousChapter(BookChapterBean chapter) {
        // This mirrors appendNextChapter at the other end: [4,5,6] plus 3 becomes [3,4,5],
        // dropping the far end.
        if (chapterList.size() == 3) {
            //插入头部章节
            chapterList.addFirst(chapter);
            //移除尾部章节
            chapterList.removeLast();
        } else {
            chapterList.addFirst(chapter);
        }

        logChapterList("新加上一章后");

    }

    public void logChapterList(String from) {
        // The catch also covers the NullPointerException thrown while currentChapter is still
        // null, so a logging failure never interrupts the list update that called it.
        try {
            for (int i=0;i<chapterList.size();i++){
                Logger.logInfo("chapterList有",chapterList.get(i).getChapterName()+",下标为"+i+",chapterId:"+chapterList.get(i).getChapterNum());
            }
            Logger.logInfo(from,currentChapter.getChapterName()+"num:"+currentChapter.getChapterNum() + ",处于链表下标为:" + chapterList.indexOf(currentChapter));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 偏移后移一位，读取该位置的字符
     *
     * @return the next char
     */
    public int readNextChar() {
        // Increments before reading, so from the initial -1 the first call reads index 0. charAt
        // throws past the end of the content, so check isAtEnd before calling.
        offset += 1;
        return getContent().charAt((int) offset);
    }

    /**
     * 偏移前移一位，读取该位置的字符
     *
     * @return the previous char
     */
    public int readPrevChar() {
        // Decrements before reading. Check isAtStart first, because from offset 0 this reads index
        // -1 and charAt throws.
        offset -= 1;
        return getContent().charAt((int) offset);
    }

    /**
     * @return true if offset - 1 < 0 else false
     * 是否是当前章节的第一个字符
     */
    public boolean isAtStart() {
        // True for an offset of 0 or less. At offset 1, the next readPrevChar returns index 0,
        // which is the last legal backward read.
        return offset - 1 < 0;
    }

    /**
     * 是否到了当前章节的最后一个字符
     *
     * @return true if offset + 1 >= chapter length
     */
    public boolean isAtEnd() {
        // Compares against the stored contentLength, not the live content. For length 10 it
        // becomes true at offset 9.
        return offset + 1 >= contentLength;
    }

    /**
     * 从后往前扫描，获取光标之前的文本
     *
     * @return char[]
     */
    public char[] readTextBeforeCursor() {
        // Reads backwards down to index 0, putting each char in front, so offset 3 over "abcd"
        // yields "abc" and leaves the cursor at 0. An offset of 0 or less returns null rather than
        // an empty array.
        if (offset <= 0) {
            return null;
        }
        String string = "";

        while (!isAtStart()) {
            char c = (char) readPrevChar();
            string = c + string;
        }
        return string.toCharArray();
    }

    /**
     * 获取当前章节的文本内容
     *
     * @return String
     */
    public String getContent() {
        // Returns an empty string when no chapter is current, so a length check on the result
        // gives 0 instead of failing.
        String content = "";
        if (currentChapter != null) {
            content = currentChapter.getContent();
        }
        return content;
    }

    /**
     * 获取当前偏移
     *
     * @return long
     */
    public long getOffset() {
        return offset;
    }

    /**
     * Sets offset.  设置偏移量
     *
     * @param o the o
     */
    public void setOffset(long o) {
        offset = o;
    }

    public void moveBack() {
        // Steps back without reading, so the next readNextChar reads the same character again.
        offset -= 1;
    }

    public BookChapterBean getCurrentChapter() {
        return currentChapter;
    }

    /**
     * 获取当前内容的长度
     *
     * @return long
     */
    public long getContentLength() {
        return contentLength;
    }


    //加载下一章节
    public synchronized void loadNextChapter() {

            Logger.logInfo("getNextChapter", "从链表中取下一章");
            logChapterList("当前章节为");
            // Takes the window's tail, which is the following chapter only if a prefetch has
            // already appended it.
            currentChapter = chapterList.getLast();//上下章，当前章节同步切换
            // -1 makes the first readNextChar return index 0 of the new chapter.
            offset = -1;//初始化下标
            contentLength = currentChapter.getContent().length();//章节内容的长度
            logChapterList("取完下一章后当前章节为：");

            //获取下一章结束后，缓存下下章节
            cacheAdjacentChapter(ACTION_NEXT, currentChapter.getBookId(), currentChapter);
    }

    //加载上一章节
    public void loadPreviousChapter() {

        Logger.logInfo("getNextChapter", "获取上一章");
        logChapterList("切换上一章节前");
        // Takes the window's head and puts the cursor on its last index, so isAtEnd is true at
        // once and reading proceeds backwards.
        currentChapter = chapterList.getFirst();//上下章，当前章节同步切换
        offset = currentChapter.getContent().length() - 1;
        contentLength = currentChapter.getContent().length();//章节内容的长度

        //如果是第一章了就不缓存了
        if (chapterList.size() == 3 && currentChapter.getChapterNum() == 1) {
            // With a full window and chapter 1 current, nothing comes before it. The tail is
            // dropped and no prefetch is made, so [1,2,3] becomes [1,2].
            Logger.logInfo("已经是第一章了就不缓存了", "=====");
            chapterList.removeLast();//移除尾部无用章节，取完上一章后
        } else {
            //获取上一章结束后，缓存上上一章节
            cacheAdjacentChapter(ACTION_PREV, currentChapter.getBookId(), currentChapter);
        }

        logChapterList("切换上一章节后");

    }

    //请求章节数据，优先读取本地缓存
    public void requestChapter(int action, int bookId, int chapterNum) {

        // The stored copy is read first and the network is used only when it is missing.
        switch (action) {
            case ACTION_NEXT:
                // Looks up the stored JSON for chapterNum + 1 under the current user code. An
                // empty result sends the request to the network.
                String nextString = activity.getRecordManager().getChapterJson("" + bookId, chapterNum + 1, ReadApplication.getInstance().getUserCode());
                if (nextString.equals("")) {
                    // The loading-next flag is cleared on both success and failure, so another
                    // next-chapter load can start either way.
                    BookApi.getInstance(activity).fetchChapterContent(bookId, chapterNum + 1, new NetworkCallback(activity, activity.getDrawerLayout(), "获取章节内容", true) {
                        @Override
                        protected void handleResult(Object result) throws Exception {

                            handleChapterResponse(action, result);

                            //下一章处理结束
                            activity.readController.setLoadingNext(false);
                        }

                        @Override
                        public void onFailure(Throwable t, int errorNo, String strMsg) {
                            super.onFailure(t, errorNo, strMsg);
                            //网络异常处理

                            activity.readController.setLoadingNext(false);

                        }
                    });
                } else {
                    //如果本地缓存直接读取本地缓存
                    BookChapterBean bookChapterBean = new Gson().fromJson(nextString, BookChapterBean.class);
                    // A stored copy goes straight into the window without a network call.
                    // currentChapter is not changed here.
                    Logger.debug("下一章 ：读取本地缓存章节", bookChapterBean.getChapterNum() + "");

                    appendNextChapter(bookChapterBean);

                    activity.readController.setLoadingNext(false);


                }
                break;
            case ACTION_PREV:
                // Same as ACTION_NEXT but for chapterNum - 1: the chapter is prepended to the
                // window and the loading-previous flag is cleared.
                String preString = activity.getRecordManager().getChapterJson("" + bookId, chapterNum - 1, ReadApplication.getInstance().getUserCode());
                if (preString.equals("")) {

                    BookApi.getInstance(activity).fetchChapterContent(bookId, chapterNum - 1, new NetworkCallback(activity, activity.getDrawerLayout(), "获取章节内容", true) {
                        @Override
                        protected void handleResult(Object result) throws Exception {

                            handleChapterResponse(action, result);

                            //上一章处理结束
                            activity.readController.setLoadingPrevious(false);
                        }

                        @Override
                        public void onFailure(Throwable t, int errorNo, String strMsg) {
                            super.onFailure(t, errorNo, strMsg);
                            //网络异常处理

                            activity.readController.setLoadingPrevious(false);

                        }
                    });
                } else {
                    //如果本地缓存直接读取本地缓存
                    BookChapterBean bookChapterBean = new Gson().fromJson(preString, BookChapterBean.class);
                    Logger.debug("下一章 ：读取本地缓存章节", bookChapterBean.getChapterNum() + "");

                    prependPreviousChapter(bookChapterBean);
                    activity.readController.setLoadingPrevious(false);

                }
                break;
            case ACTION_INIT:
                // The opening load asks for chapterNum itself, and a failure on the network path
                // closes the reader.
                String initString = activity.getRecordManager().getChapterJson("" + bookId, chapterNum, ReadApplication.getInstance().getUserCode());

                if (initString.equals("")) {
                    BookApi.getInstance(activity).fetchChapterContent(bookId, chapterNum, new NetworkCallback(activity, activity.getDrawerLayout(), "获取章节内容", true) {
                        @Override
                        protected void handleResult(Object result) throws Exception {
                            handleChapterResponse(action, result);

                        }

                        @Override
                        public void onFailure(Throwable t, int errorNo, String strMsg) {
                            super.onFailure(t, errorNo, strMsg);
                            //网络异常处理
                            DensityUtil.showToast(activity, "书本打开异常");
                            activity.finishDelayed();

                        }
                    });
                } else {
                    //如果本地缓存直接读取本地缓存
                    BookChapterBean bookChapterBean = new Gson().fromJson(initString, BookChapterBean.class);
                    // The stored opening chapter is appended to the window, then shown, the drawer
                    // is closed and ChapterLoadedEvent is posted.
                    Logger.debug("下一章 ：读取本地缓存章节", bookChapterBean.getChapterNum() + "");

                    appendNextChapter(bookChapterBean);
                    // The chapter is shown before the prefetch below, which reads the field
                    // this.currentChapter.
                    activity.readController.showChapter(bookChapterBean, activity.readController.getReadPosition());
                    activity.closeDrawer();
                    EventBus.getDefault().post(new ChapterLoadedEvent());

                    //一章加载成功后，缓存下一章
                    cacheAdjacentChapter(ACTION_NEXT, this.currentChapter.getBookId(), this.currentChapter);

                }

                break;
        }

    }


    /**
     * 处理上一章或下一章返回的结果
     *
     * @param result 请求结果
     * @throws Exception
     */
    private void handleChapterResponse(int action, Object result) throws Exception {

        // The raw result is parsed twice: once by parseCode for the status code, and again as a
        // JSONObject whose "obj" holds the payload.
        int code = BookApi.getInstance(activity).parseCode(result.toString());//请求结果
        if (code == CODE_OK) {
            JSONObject data = new JSONObject(result.toString());
            JSONObject obj = data.getJSONObject("obj");


            BookChapterBean chapterBean = new Gson().fromJson(obj.toString(), BookChapterBean.class);
            //添加一章缓存进去
            activity.bookRecordManager.saveChapter("" + chapterBean.getBookId(), chapterBean.getChapterName(), chapterBean.getChapterNum(), obj.toString(), ReadApplication.getInstance().getUserCode());

            // The chapter is saved to storage before this check. A response without content is
            // therefore still stored, but it never enters the window or the display.
            if (chapterBean.getContent() != null) {
                Logger.logInfo("网络加载的下一章章节num", chapterBean.getChapterNum() + "");
                //添加到集合
                if (action == ACTION_NEXT) {
                    appendNextChapter(chapterBean);
                } else if (action == ACTION_PREV) {
                    prependPreviousChapter(chapterBean);
                } else if (action == ACTION_INIT) {

                    //第一次打开该书
                    Logger.logInfo("初始化：章节", chapterBean.getChapterNum() + "");
                    // On first open the chapter is shown rather than added to the window here. The
                    // prefetch after it reads the currentChapter field, not chapterBean.
                    activity.closeDrawer();
                    activity.readController.showChapter(chapterBean, activity.readController.getReadPosition());
                    EventBus.getDefault().post(new ChapterLoadedEvent());
                    //一章加载成功后，缓存下一章
                    cacheAdjacentChapter(ACTION_NEXT, currentChapter.getBookId(), currentChapter);
                }
            }
        } else if (code == CODE_NOT_BOUGHT) {

            Logger.logInfo("章节内容", ",没有购买");
            JSONObject data = new JSONObject(result.toString());
            JSONObject obj = data.getJSONObject("obj");
            NotBuyChapterBean notBuyChapterBean = new Gson().fromJson(obj.toString(), NotBuyChapterBean.class);
            Logger.logInfo("章节购买bean", notBuyChapterBean.toString());
            // For 203, the "obj" payload is parsed as a NotBuyChapterBean and handed to the
            // activity's purchase popup.
            activity.showBuyChapterPopup(notBuyChapterBean);

        } else if (code == CODE_NEED_MEMBER) {

            Logger.logInfo("章节内容", "需购买会员");
            // For 208 only a toast is shown. The parsed bean is logged and not used further.
            DensityUtil.showToast(activity, "本章需开通会员才能阅读");
            JSONObject data = new JSONObject(result.toString());
            JSONObject obj = data.getJSONObject("obj");
            //obj解析为bean
            NotBuyChapterBean notBuyChapterBean = new Gson().fromJson(obj.toString(), NotBuyChapterBean.class);
            Logger.logInfo("章节购买bean", notBuyChapterBean.toString());


        } else if (code == CODE_NOT_FOUND) {


            Logger.logInfo("章节内容", "章节不存在");
            // A missing chapter gets only a toast. Any loading flag is cleared by the calling
            // handleResult after this method returns.
            DensityUtil.showToast(activity, "章节不存在");


        } else if (code == CODE_SERVER_ERROR) {

            Logger.logInfo("获取章节内容接口", "服务器错误");
            // A server error and code 451 both close the reader after a toast, unlike 408, which
            // keeps it open.
            DensityUtil.showToast(activity, "加载失败");
            activity.finishDelayed();


        } else if (code == 451) {

            Logger.logInfo("获取章节内容接口", "书籍已下架");
            DensityUtil.showToast(activity, "书籍已下架");
            activity.finishDelayed();

        } else if (code == 1201 || code == 1202) {
            Logger.logInfo("获取章节内容接口", "最后一章，以后的没有章节了");

            // 1201 and 1202 only shrink a full window by dropping its head, so [4,5,6] becomes
            // [5,6].
            if (chapterList.size() >= 3) {
                //获取下一章失败后出错的时候，把first先移除，就不缓存了
                chapterList.removeFirst();
            }

        }
    }


    /**
     * 缓存相邻章节
     *
     * @param command 动作
     * @param bookId  书本id
     * @param chapter 参照章节
     */
    public void cacheAdjacentChapter(int command, int bookId, final BookChapterBean chapter) {

        if (command == ACTION_NEXT)   //获取下一章缓存
        {
            // Prefetches the chapter after the reference chapter. A stored copy is appended at
            // once; otherwise the network answer decides what happens.
            String nextString = activity.getRecordManager().getChapterJson("" + bookId, chapter.getChapterNum() + 1, ReadApplication.getInstance().getUserCode());
            if (nextString.equals("")) {
                // Unlike requestChapter, these callbacks clear no loading flag and do not override
                // onFailure, so network failures go to NetworkCallback's own handling.
                BookApi.getInstance(activity).fetchChapterContent(bookId, chapter.getChapterNum() + 1, new NetworkCallback(activity, activity.getDrawerLayout(), "缓存下一章内容", false) {
                    @Override
                    protected void handleResult(Object result) throws Exception {
                        // parseCode is run again on the same result string for each branch it
                        // tests.
                        if (BookApi.getInstance(activity).parseCode(result.toString()) == CODE_OK) {
                            JSONObject data = new JSONObject(result.toString());
                            JSONObject obj = data.getJSONObject("obj");

                            BookChapterBean chapterBean = new Gson().fromJson(obj.toString(), BookChapterBean.class);
                            //添加到数据库
                            activity.bookRecordManager.saveChapter("" + chapterBean.getBookId(), chapterBean.getChapterName(), chapterBean.getChapterNum(), obj.toString(), ReadApplication.getInstance().getUserCode());


                            // As in handleChapterResponse, the chapter is stored even when content
                            // is null, but it is appended only when content exists.
                            if (chapterBean.getContent() != null) {
                                Logger.logInfo("网络缓存的下一章章节num", chapterBean.getChapterNum() + "");
                                //添加到集合
                                appendNextChapter(chapterBean);
                            }
                        } else if (BookApi.getInstance(activity).parseCode(result.toString()) == 203) {

                            //如果自动购买已开，买章节
                            if (activity.isAutoBuyEnabled()) {
                                // With auto-buy on, a successful purchase makes autoBuyChapter run
                                // this prefetch again.
                                autoBuyChapter(ACTION_NEXT, result, bookId);

                            } else {   //如果没开，移除first

                                Logger.logInfo("获取章节内容接口", "没拿到下一章节都要移除first");

                                // Without auto-buy, the locked chapter is skipped and a full
                                // window drops its head. Moving from 5 to 6 in [4,5,6] with 7
                                // locked leaves [5,6].
                                if (chapterList.size() >= 3) {
                                    //获取下一章失败后出错的时候，把first先移除，就不缓存了
                                    chapterList.removeFirst();
                                    logChapterList("移除first后链表情况");

                                }

                            }


                        } else if (BookApi.getInstance(activity).parseCode(result.toString()) == 1201
                                || BookApi.getInstance(activity).parseCode(result.toString()) == 1202) {

                            Logger.logInfo("获取章节内容接口", "最后一章，以后的没有章节了,如果当前链表数量大于2，移除第一个");

                            if (chapterList.size() >= 3) {
                                //获取下一章失败后出错的时候，把first先移除，就不缓存了
                                chapterList.removeFirst();
                                logChapterList("最后一章，移除第一章后链表情况");
                            }

                        }
                    }
                });
            } else {
                //本地缓存是完整的，直接添加进去
                BookChapterBean bookChapterBean = new Gson().fromJson(nextString, BookChapterBean.class);
                appendNextChapter(bookChapterBean);
            }


        } else if (command == ACTION_PREV)  //获取上一章缓存
        {

            // The previous-chapter prefetch mirrors the next one, except that a locked chapter
            // without auto-buy, or codes 1201 and 1202, leave the window unchanged.
            String preString = activity.getRecordManager().getChapterJson("" + bookId, chapter.getChapterNum() - 1, ReadApplication.getInstance().getUserCode());

            if (preString.equals("")) {


                BookApi.getInstance(activity).fetchChapterContent(bookId, chapter.getChapterNum() - 1, new NetworkCallback(activity, activity.getDrawerLayout(), "缓存上一章内容", false) {
                    @Override
                    protected void handleResult(Object result) throws Exception {
                        if (BookApi.getInstance(activity).parseCode(result.toString()) == CODE_OK) {
                            JSONObject data = new JSONObject(result.toString());
                            JSONObject obj = data.getJSONObject("obj");

                            BookChapterBean chapterBean = new Gson().fromJson(obj.toString(), BookChapterBean.class);
                            //添加到数据库
                            activity.bookRecordManager.saveChapter("" + chapterBean.getBookId(), chapterBean.getChapterName(), chapterBean.getChapterNum(), obj.toString(), ReadApplication.getInstance().getUserCode());

                            if (chapterBean.getContent() != null) {
                                Logger.logInfo("网络加载的上一章章节num", chapterBean.getChapterNum() + "");
                                //添加到集合
                                prependPreviousChapter(chapterBean);

                            }
                        } else if (BookApi.getInstance(activity).parseCode(result.toString()) == 203) {

                            //没有购买时，如果自动购买已开，买章节
                            if (activity.isAutoBuyEnabled()) {
                                autoBuyChapter(ACTION_PREV, result, bookId);
                            }

                        }
                    }
                });

            } else {
                //本地缓存是完整的，直接添加进去
                BookChapterBean bookChapterBean = new Gson().fromJson(preString, BookChapterBean.class);
                // A stored previous chapter is prepended without any network call.
                prependPreviousChapter(bookChapterBean);

            }


        }
    }

    /**
     * 自动购买章节
     *
     * @param result 服务器返回
     */
    private void autoBuyChapter(final int command, Object result, final int bookId) throws Exception {


        if (activity.isAutoBuyEnabled()) {   //如果自动购买，购买后重新获取章节
            JSONObject data = new JSONObject(result.toString());
            JSONObject obj = data.getJSONObject("obj");
            NotBuyChapterBean notBuyChapterBean = new Gson().fromJson(obj.toString(), NotBuyChapterBean.class);
            Logger.logInfo("章节需购买bean", notBuyChapterBean.toString());
            // Balance and price both come from the 203 response. A balance of 80 against a price
            // of 100 skips the purchase and only logs an error.
            final int userBalance = notBuyChapterBean.getBalance();
            int chapterPrice = notBuyChapterBean.getPrice();
            if (userBalance >= chapterPrice) {

                BookApi.getInstance(activity).buyChapter(bookId, notBuyChapterBean.getChapterId(), new NetworkCallback(activity, "购买章节") {
                    @Override
                    protected void handleResult(Object result) throws Exception {
                        // Reads "code" with getInt, so a response without that key throws a
                        // JSONException instead of reaching either branch.
                        int code = new JSONObject(result.toString()).getInt("code");

                        if (code == CODE_OK) {

                            // On success, balance and record listeners are notified through
                            // EventBus. The prefetch then runs again relative to the
                            // currentChapter field at that moment, which may differ from the
                            // chapter that started it.
                            Logger.logInfo("自动购买成功", result.toString());
                            //成功后更新余额,更新书籍记录
                            EventBus.getDefault().post(new BalanceChangedEvent());
                            EventBus.getDefault().post(new BookRecordChangedEvent());
                            //成功后获取第二次，
                            cacheAdjacentChapter(command, currentChapter.getBookId(), currentChapter);


                        }

                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        super.onFailure(t, errorNo, strMsg);
                        // A failed purchase only shows a toast, and the window keeps whatever
                        // entries it has.
                        Toast.makeText(activity, "购买章节异常", Toast.LENGTH_SHORT).show();
                    }
                });


            } else {
                //余额不足
                Logger.error("自动购买未成功", "余额不足");

            }
        }

    }

    /**
     * 获取书签
     *
     * @param page     请求参数，为 1 时先重设适配器数据
     * @param datas    书签实体集合
     * @param adapter  书签列表适配器
     */
    public void loadBookmarks(int page, final ArrayList<BookMarkBean> datas, final Read_Bookmark.BookmarkAdapter adapter) {

        // page goes to the request unchanged. A value of 1 also resets the adapter data below.
        BookApi.getInstance(activity).fetchBookmarks(activity.bookBean.getBookId(), page, new NetworkCallback(activity, "获取书签列表") {
            @Override
            protected void handleResult(Object result) throws Exception {
                // Non-OK codes leave the adapter and its load-more state untouched.
                if (BookApi.getInstance(activity).parseCode(result.toString()) == CODE_OK) {
                    JSONObject data = new JSONObject(result.toString());
                    JSONObject obj = data.getJSONObject("obj");
                    JSONArray array = obj.getJSONArray("objs");
                    Gson gson = new Gson();
                    ArrayList<BookMarkBean> bookmarks = gson.fromJson(array.toString(), new TypeToken<ArrayList<BookMarkBean>>() {
                    }.getType());
                    // An empty page ends paging with loadMoreEnd. A non-empty page is appended and
                    // marks only this page as complete.
                    if (bookmarks.size() > 0) {
                        // For page 1 the adapter is given datas before the new items are added to
                        // it. notifyDataSetChanged then redraws the list with them.
                        if (page == 1) {
                            adapter.setNewData(datas);
                        }
                        datas.addAll(bookmarks);
                        //刷新数据集
                        adapter.notifyDataSetChanged();
                        //一页加载完成状态
                        adapter.loadMoreComplete();
                    } else {
                        //已经加载完全部数据状态
                        adapter.loadMoreEnd();
                    }
                }
            }
        });

    }

    /**
     * 购买章节
     *
     * @param popupWindow 购买弹窗
     * @param bookId      书本id
     * @param chapterId   章节id
     * @param chapterNum  章节序号
     */
    public void buyChapter(final PopupWindow popupWindow, final int bookId, final int chapterId, final int chapterNum) {

        // The popup is dismissed on success and on network failure, but stays open on code 451.
        BookApi.getInstance(activity).buyChapter(bookId, chapterId, new NetworkCallback(activity, "购买章节") {
            @Override
            protected void handleResult(Object result) throws Exception {
                int code = new JSONObject(result.toString()).getInt("code");

                if (code == CODE_OK) {

                    Logger.logInfo("购买成功", result.toString());
                    popupWindow.dismiss();
                    //成功后弹出提示
                    Toast.makeText(activity, "章节购买成功", Toast.LENGTH_SHORT).show();


                    //重新加载当前章节
                    activity.closeDrawer();
                    // Reopens chapterNum through the read controller after the drawer is closed.
                    // Balance and record listeners are notified only afterwards.
                    activity.readController.openChapter(bookId,  chapterNum, 0, false);
                    //成功后更新余额,更新书籍记录
                    EventBus.getDefault().post(new BalanceChangedEvent());
                    EventBus.getDefault().post(new BookRecordChangedEvent());

                }else if(code == 451){


                    Logger.logInfo("获取章节内容接口", "书本已下架");
                    DensityUtil.showToast(activity, "书本已下架");

                }

            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                Toast.makeText(activity, "购买异常", Toast.LENGTH_SHORT).show();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 重置章节
     */
    public void reset() {
        // Only the window and the cursor are cleared. currentChapter and contentLength keep their
        // values until a chapter is set again.
        if (chapterList != null) {
            chapterList.clear();
        }
        offset = -1;
    }

}
