/*
 * Holds one chapter the reader has not yet subscribed to: book and chapter ids and names, a price,
 * a balance, two client-set flags and the chapter's position in the book. It implements Android's
 * Parcelable so it can travel in an Intent or Bundle. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * Everything else is plain getters, setters and a toString of all fields.
 */
package com.alrolix.gugureader.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述：未订阅章节实体对象
 */
public class NotBuyChapterBean implements Parcelable {

    /**
     * Balance and price are plain ints with no unit conversion, and nothing in this class compares
     * one against the other.
     */
    private int balance;
    private int bookId;
    private String bookName;
    private int chapterId;
    private String chapterName;
    private String name;
    private int price;

    // 自己定制的参数
    // 是否是第一章
    private boolean isFirstChapterAc = false;
    // 是否是从列表选中的后来购买的
    private boolean isFromDirList = false;
    private int chapterNum; // 书中的第几章(注意,并非是章节名)

    /**
     * No-arg constructor for filling by setters; every field keeps its Java default (0, null or
     * false) until set.
     */
    public NotBuyChapterBean() {};

    /**
     * Rebuilds an instance from a Parcel, which carries no field names, so each read must match
     * writeToParcel in type and position. isFromDirList is read before isFirstChapterAc, the
     * reverse of their declaration order, because that is the order they are written.
     */
    protected NotBuyChapterBean(Parcel in) {
        balance = in.readInt();
        bookId = in.readInt();
        bookName = in.readString();
        chapterId = in.readInt();
        chapterName = in.readString();
        name = in.readString();
        price = in.readInt();
        // Each boolean travels as one byte. Any nonzero byte reads as true, and writeToParcel only
        // ever writes 1 or 0.
        isFromDirList = in.readByte() != 0;
        isFirstChapterAc = in.readByte() != 0;
        chapterNum = in.readInt();
    }

    /**
     * Android finds this public static CREATOR by name when unparceling. newArray only allocates
     * an array of nulls of the given size.
     */
    public static final Creator<NotBuyChapterBean> CREATOR = new Creator<NotBuyChapterBean>() {
        @Override
        public NotBuyChapterBean createFromParcel(Parcel in) {
            return new NotBuyChapterBean(in);
        }

        @Override
        public NotBuyChapterBean[] newArray(int size) {
            return new NotBuyChapterBean[size];
        }
    };

    public void setFirstChapterAc(boolean firstChapterAc) {
        isFirstChapterAc = firstChapterAc;
    }

    public boolean isFirstChapterAc() {
        return isFirstChapterAc;
    }

    public boolean isFromDirList() {
        return isFromDirList;
    }

    public void setFromDirList(boolean fromDirList) {
        isFromDirList = fromDirList;
    }

    /**
     * 余额
     */
    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }

    @Override
    public String toString() {
        return "NotBuyChapterBean{" +
                "balance=" + balance +
                ", bookId=" + bookId +
                ", bookName='" + bookName + '\'' +
                ", chapterId=" + chapterId +
                ", chapterName='" + chapterName + '\'' +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", isFromDirList=" + isFromDirList +
                ", isFirstChapterAc=" + isFirstChapterAc +
                ", chapterNum=" + chapterNum +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout read by the constructor above. A new field must be
        // added at the same position in both places, or every field after it is read wrongly.
        dest.writeInt(balance);
        dest.writeInt(bookId);
        dest.writeString(bookName);
        dest.writeInt(chapterId);
        dest.writeString(chapterName);
        dest.writeString(name);
        dest.writeInt(price);
        dest.writeByte((byte) (isFromDirList ? 1 : 0));
        dest.writeByte((byte) (isFirstChapterAc ? 1 : 0));
        dest.writeInt(chapterNum);
    }
}
