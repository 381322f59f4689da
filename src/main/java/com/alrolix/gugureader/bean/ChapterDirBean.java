/*
 * One chapter of a book's table of contents, plus a flag that only the screen uses. The server
 * values have getters only; isCheck alone can be changed. Each newly made instance starts
 * unchecked.
 */
package com.alrolix.gugureader.bean;

/**
 * 章节目录中的一章. isCheck 只是界面的选中状态
 */
public class ChapterDirBean {
    private int bookId;
    private int chapterId;
    private String chapterName;
    private int chapterNum;
    private int is_lock; // 大于0为已购买或免费
    private int price_yd; // 章节价格(阅点)
    private boolean isCheck;

    public int getBookId() {
        return bookId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public int getPrice_yd() {
        return price_yd;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * The only setter, so a list can mark and unmark chapters without touching the server values.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    @Override
    public String toString() {
        // Prints every field, isCheck included, for logging.
        return "ChapterDirBean{" +
                "bookId=" + bookId +
                ", chapterId=" + chapterId +
                ", chapterName='" + chapterName + '\'' +
                ", chapterNum=" + chapterNum +
                ", is_lock=" + is_lock +
                ", price_yd=" + price_yd +
                ", isCheck=" + isCheck +
                '}';
    }
}
