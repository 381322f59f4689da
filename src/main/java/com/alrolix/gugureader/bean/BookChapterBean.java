/*
 * Holds one book chapter's ids, name, number, text, lock flag, word counts and status string, and
 * lets it pass between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the same eleven fields in the same order and with the same types,
 * because a Parcel stores only raw values and no field names. The framework finds that constructor
 * through CREATOR. Getters and setters copy values without checking them, and toString prints
 * every field except status.
 */
package com.alrolix.gugureader.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BookChapterBean  implements Parcelable {

    private int bookId;
    /**
     * cBID and cCID are longs and go through writeLong/readLong, unlike the int ids; changing the
     * type on only one side would shift every later field in the parcel.
     */
    private long cBID;
    private long cCID;
    private int chapterId;
    private String chapterName;
    private int chapterNum;
    private String content;
    /**
     * is_lock is an int, not a boolean; nothing here limits it to particular values.
     */
    private int is_lock;
    private int words_count;
    private int words_count_real;
    private String status;

    @Override
    public String toString() {
        // Debug text for every field except status; content is included in full, so for a long
        // chapter the string is as long as the chapter text.
        return "BookChapterBean{" +
                "bookId=" + bookId +
                ", cBID=" + cBID +
                ", cCID=" + cCID +
                ", chapterId=" + chapterId +
                ", chapterName='" + chapterName + '\'' +
                ", chapterNum=" + chapterNum +
                ", content='" + content + '\'' +
                ", is_lock=" + is_lock +
                ", words_count=" + words_count +
                ", words_count_real=" + words_count_real +
                '}';
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public long getcBID() {
        return cBID;
    }

    public void setcBID(long cBID) {
        this.cBID = cBID;
    }

    public long getcCID() {
        return cCID;
    }

    public void setcCID(long cCID) {
        this.cCID = cCID;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public int getWords_count() {
        return words_count;
    }

    public void setWords_count(int words_count) {
        this.words_count = words_count;
    }

    public int getWords_count_real() {
        return words_count_real;
    }

    public void setWords_count_real(int words_count_real) {
        this.words_count_real = words_count_real;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so the parcel carries no special-object
        // flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is int, long, long, int, string, int, string, int, int, int, string; the
        // Parcel constructor reads in exactly this order. The flags argument is not used, and a
        // null string is written as null and read back as null.
        dest.writeInt(this.bookId);
        dest.writeLong(this.cBID);
        dest.writeLong(this.cCID);
        dest.writeInt(this.chapterId);
        dest.writeString(this.chapterName);
        dest.writeInt(this.chapterNum);
        dest.writeString(this.content);
        dest.writeInt(this.is_lock);
        dest.writeInt(this.words_count);
        dest.writeInt(this.words_count_real);
        dest.writeString(this.status);
    }

    /**
     * Leaves every number at 0 and every string null until the setters fill them.
     */
    public BookChapterBean() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them. Reading one out of turn corrupts every
     * value after it; for example, swapping the two readLong lines would silently swap cBID and
     * cCID.
     */
    protected BookChapterBean(Parcel in) {
        this.bookId = in.readInt();
        this.cBID = in.readLong();
        this.cCID = in.readLong();
        this.chapterId = in.readInt();
        this.chapterName = in.readString();
        this.chapterNum = in.readInt();
        this.content = in.readString();
        this.is_lock = in.readInt();
        this.words_count = in.readInt();
        this.words_count_real = in.readInt();
        this.status = in.readString();
    }

    /**
     * Android looks up this static field by the exact name CREATOR when it unparcels the class;
     * createFromParcel builds one instance and newArray builds arrays.
     */
    public static final Parcelable.Creator<BookChapterBean> CREATOR = new Parcelable.Creator<BookChapterBean>() {
        @Override
        public BookChapterBean createFromParcel(Parcel source) {
            return new BookChapterBean(source);
        }

        @Override
        public BookChapterBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new BookChapterBean[size];
        }
    };
}
