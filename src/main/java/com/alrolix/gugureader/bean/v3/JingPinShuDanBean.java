/*
 * Holds one curated book-list entry: id, name, a multi-tag string, short description, cover image
 * name, view count, jump target fields and a type code. It is Parcelable, so writeToParcel and the
 * Parcel constructor, reached through CREATOR, copy all eleven fields in one fixed order, and
 * toString prints every field. The JSON comment above ties point_type to the jump fields: 0 means
 * no jump, 1 a book through point_bookId, and 2 an H5 page.
 */
package com.alrolix.gugureader.bean.v3;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述：精品书单
 */
public class JingPinShuDanBean implements Parcelable {
    /*

	{
		"bookListId":1, // 书单Id
(int)
		"bookListName":"书单1", // 书单名称
(string)
		"bookListTag":"修仙,小白,悬疑,奇幻,系统", // 书单标签
(string)
		"bookListTitle":"遍观四周,灯火通明", // 书单说明
(string)
		"cover_img":"2017011001044425557-图片121.jpg", // 书单封皮图片
(string)
		"hot_num":1, // 浏览量
(int)
		"point_bookId":0, // 跳转书籍ID  0:不跳转
(int)
		"point_categoryid":"", // 跳转h5的Id 0：不跳转
(string)
		"point_keywords":null, // 跳转的时候参数（暂时无数据）
(string)
		"point_type":0, // 跳转类型 0：不跳转， 1：跳转书籍，2，跳转H5
(int)
		"type":5 // 9 经典书籍，5经典书单，13 瑞文馆
(int)

	}

     */

    private int bookListId;
    private String bookListName;
    /**
     * bookListTag holds several tags in one string, comma-separated in the sample; this class does
     * not split it.
     */
    private String bookListTag;
    private String bookListTitle;
    private String cover_img;
    private int hot_num;
    private int point_bookId;
    /**
     * point_categoryid is a String even though it names an id, so parse it before using it as a
     * number.
     */
    private String point_categoryid;
    /**
     * point_keywords may be null, as in the sample. Parcel's writeString and readString carry a
     * null string through unchanged.
     */
    private String point_keywords;
    private int point_type;
    private int type;

    public int getBookListId() {
        return bookListId;
    }

    public void setBookListId(int bookListId) {
        this.bookListId = bookListId;
    }

    public String getBookListName() {
        return bookListName;
    }

    public void setBookListName(String bookListName) {
        this.bookListName = bookListName;
    }

    public String getBookListTag() {
        return bookListTag;
    }

    public void setBookListTag(String bookListTag) {
        this.bookListTag = bookListTag;
    }

    public String getBookListTitle() {
        return bookListTitle;
    }

    public void setBookListTitle(String bookListTitle) {
        this.bookListTitle = bookListTitle;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public int getHot_num() {
        return hot_num;
    }

    public void setHot_num(int hot_num) {
        this.hot_num = hot_num;
    }

    public int getPoint_bookId() {
        return point_bookId;
    }

    public void setPoint_bookId(int point_bookId) {
        this.point_bookId = point_bookId;
    }

    public String getPoint_categoryid() {
        return point_categoryid;
    }

    public void setPoint_categoryid(String point_categoryid) {
        this.point_categoryid = point_categoryid;
    }

    public String getPoint_keywords() {
        return point_keywords;
    }

    public void setPoint_keywords(String point_keywords) {
        this.point_keywords = point_keywords;
    }

    public int getPoint_type() {
        return point_type;
    }

    public void setPoint_type(int point_type) {
        this.point_type = point_type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "JingPinShuDanBean{" +
                "bookListId=" + bookListId +
                ", bookListName='" + bookListName + '\'' +
                ", bookListTag='" + bookListTag + '\'' +
                ", bookListTitle='" + bookListTitle + '\'' +
                ", cover_img='" + cover_img + '\'' +
                ", hot_num=" + hot_num +
                ", point_bookId=" + point_bookId +
                ", point_categoryid='" + point_categoryid + '\'' +
                ", point_keywords='" + point_keywords + '\'' +
                ", point_type=" + point_type +
                ", type=" + type +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout, with ints and strings interleaved exactly as the
        // constructor below reads them. Swapping two lines here without the same swap there
        // corrupts every field after them.
        dest.writeInt(this.bookListId);
        dest.writeString(this.bookListName);
        dest.writeString(this.bookListTag);
        dest.writeString(this.bookListTitle);
        dest.writeString(this.cover_img);
        dest.writeInt(this.hot_num);
        dest.writeInt(this.point_bookId);
        dest.writeString(this.point_categoryid);
        dest.writeString(this.point_keywords);
        dest.writeInt(this.point_type);
        dest.writeInt(this.type);
    }

    /**
     * No-arg constructor; fields stay at their defaults until setters fill them.
     */
    public JingPinShuDanBean() {
    }

    /**
     * Reads the eleven fields back in writeToParcel's order, int and string reads matching
     * position by position.
     */
    protected JingPinShuDanBean(Parcel in) {
        this.bookListId = in.readInt();
        this.bookListName = in.readString();
        this.bookListTag = in.readString();
        this.bookListTitle = in.readString();
        this.cover_img = in.readString();
        this.hot_num = in.readInt();
        this.point_bookId = in.readInt();
        this.point_categoryid = in.readString();
        this.point_keywords = in.readString();
        this.point_type = in.readInt();
        this.type = in.readInt();
    }

    /**
     * Android looks up this CREATOR by name; without it, unparceling this type fails with an
     * exception.
     */
    public static final Creator<JingPinShuDanBean> CREATOR = new Creator<JingPinShuDanBean>() {
        @Override
        public JingPinShuDanBean createFromParcel(Parcel source) {
            return new JingPinShuDanBean(source);
        }

        @Override
        public JingPinShuDanBean[] newArray(int size) {
            return new JingPinShuDanBean[size];
        }
    };
}
