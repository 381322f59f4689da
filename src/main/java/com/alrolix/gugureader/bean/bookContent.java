/*
 * One chapter entry filled one field at a time through setters. It has no getters, so its values
 * leave only by direct field access, as in serialization.
 */
package com.alrolix.gugureader.bean;

/**
 * 书的章节列表中的一章
 */
public class bookContent {
    private int bookId;
    private int chapterId;
    private String title; // 章节标题
    private int chapterNum;
    private int isLock; // 0为未锁定

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }
}
