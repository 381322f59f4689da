/*
 * Holds one item of an auto-scrolling image banner: ids for a book list, a float entry, a float
 * list entry, an H5 page and a target book, plus a hot count, a type code, a cover image file name
 * and a display name. It is a plain mutable holder with getters and setters and no logic. Field
 * names match the keys in the JSON sample above, so renaming a field breaks any mapping that goes
 * by name.
 */
package com.alrolix.gugureader.bean.v3;

/**
 * 类描述：图片自动滚动bean
 */

public class BookShopAutoScrollBean {
   /* {
        "bookListId": 0,
            "float_infoId": 28,
            "float_list_infoId": 0,
            "float_list_small_content": null,
            "float_list_title": null,
            "h5Id": 0,
            "hot_num": 0,
            "point_bookId": 12,
            "putTime": null,
            "type": 0,
            "cover_img": "2017032801352337305-今日夏小芽.jpg",
            "float_name": "新书首发式"
    }*/

    private int bookListId;
    private int float_infoId;
    private int float_list_infoId;
    /**
     * Both list strings are null in the sample, so callers should expect null here.
     */
    private String float_list_small_content;
    private String float_list_title;
    private int h5Id;
    private int hot_num;
    /**
     * In the sample point_bookId is set while bookListId and h5Id are 0, so which id is filled
     * varies by item.
     */
    private int point_bookId;
    /**
     * putTime is typed Object and is null in the sample. Callers must check its runtime type
     * before casting.
     */
    private Object putTime;
    private int type;
    /**
     * cover_img holds only a file name, as in the sample; this class does not build a full image
     * address from it.
     */
    private String cover_img;
    private String float_name;

    public int getBookListId() {
        return bookListId;
    }

    public void setBookListId(int bookListId) {
        this.bookListId = bookListId;
    }

    public int getFloat_infoId() {
        return float_infoId;
    }

    public void setFloat_infoId(int float_infoId) {
        this.float_infoId = float_infoId;
    }

    public int getFloat_list_infoId() {
        return float_list_infoId;
    }

    public void setFloat_list_infoId(int float_list_infoId) {
        this.float_list_infoId = float_list_infoId;
    }

    public String getFloat_list_small_content() {
        return float_list_small_content;
    }

    public void setFloat_list_small_content(String float_list_small_content) {
        this.float_list_small_content = float_list_small_content;
    }

    public String getFloat_list_title() {
        return float_list_title;
    }

    public void setFloat_list_title(String float_list_title) {
        this.float_list_title = float_list_title;
    }

    public int getH5Id() {
        return h5Id;
    }

    public void setH5Id(int h5Id) {
        this.h5Id = h5Id;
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

    public Object getPutTime() {
        return putTime;
    }

    public void setPutTime(Object putTime) {
        this.putTime = putTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public String getFloat_name() {
        return float_name;
    }

    public void setFloat_name(String float_name) {
        this.float_name = float_name;
    }

}
