/*
 * Holds one bookmark with its book, chapter and mark ids, chapter name and number, begin position,
 * mark text, mark name and a long putTime, and lets it cross Android component boundaries as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same nine fields in the same
 * order and with the same types, because the parcel holds only positional values. CREATOR gives
 * the framework access to that constructor. Setters store values without checks.
 */
package com.alrolix.gugureader.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BookMarkBean implements Parcelable {

    /**
     * beginPosition is a plain int; nothing here checks it against the chapter's length or sign.
     */
    private int beginPosition;
    private int bookId;
    private int chapterId;
    private String chapterName;
    private int chapterNum;
    private String markContent;
    private int markId;
    private String markName;
    /**
     * putTime is a long, while BookLabelBean and BookShopAdBean hold their putTime as Object.
     */
    private long putTime;


    public int getBeginPosition() {
        return beginPosition;
    }

    public void setBeginPosition(int beginPosition) {
        this.beginPosition = beginPosition;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }

    public String getMarkContent() {
        return markContent;
    }

    public void setMarkContent(String markContent) {
        this.markContent = markContent;
    }

    public int getMarkId() {
        return markId;
    }

    public void setMarkId(int markId) {
        this.markId = markId;
    }

    public String getMarkName() {
        return markName;
    }

    public void setMarkName(String markName) {
        this.markName = markName;
    }

    public long getPutTime() {
        return putTime;
    }

    public void setPutTime(long putTime) {
        this.putTime = putTime;
    }

    @Override
    public String toString() {
        // The text starts with MarkBean rather than the class name, so search logs for that
        // prefix.
        return "MarkBean{" +
                "beginPosition=" + beginPosition +
                ", bookId=" + bookId +
                ", chapterId=" + chapterId +
                ", chapterName='" + chapterName + '\'' +
                ", chapterNum=" + chapterNum +
                ", markContent='" + markContent + '\'' +
                ", markId=" + markId +
                ", markName='" + markName + '\'' +
                ", putTime=" + putTime +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is int, int, int, string, int, string, int, string, long; the constructor below
        // must read in exactly this sequence. flags is unused.
        dest.writeInt(this.beginPosition);
        dest.writeInt(this.bookId);
        dest.writeInt(this.chapterId);
        dest.writeString(this.chapterName);
        dest.writeInt(this.chapterNum);
        dest.writeString(this.markContent);
        dest.writeInt(this.markId);
        dest.writeString(this.markName);
        dest.writeLong(this.putTime);
    }

    /**
     * Leaves numbers at 0 and strings null until the setters fill them.
     */
    public BookMarkBean() {
    }

    /**
     * Mirrors writeToParcel field for field. Inserting a field here without inserting it at the
     * same spot there would misread all later values, for example turning markId into the high
     * bits of putTime.
     */
    protected BookMarkBean(Parcel in) {
        this.beginPosition = in.readInt();
        this.bookId = in.readInt();
        this.chapterId = in.readInt();
        this.chapterName = in.readString();
        this.chapterNum = in.readInt();
        this.markContent = in.readString();
        this.markId = in.readInt();
        this.markName = in.readString();
        this.putTime = in.readLong();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<BookMarkBean> CREATOR = new Creator<BookMarkBean>() {
        @Override
        public BookMarkBean createFromParcel(Parcel source) {
            return new BookMarkBean(source);
        }

        @Override
        public BookMarkBean[] newArray(int size) {
            // Returns an array of nulls of the given size for the framework to fill.
            return new BookMarkBean[size];
        }
    };
}
