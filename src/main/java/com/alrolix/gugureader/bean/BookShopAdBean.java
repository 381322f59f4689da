/*
 * Carries one shop ad entry as private fields with getters and setters only: several int ids, a
 * title and short content string, a popularity number, a type code and an Object putTime. It has
 * no toString and no Parcelable support. Logging an instance therefore prints Object's default
 * class name and hash, and it cannot travel in a Bundle as a Parcelable.
 */
package com.alrolix.gugureader.bean;

public class BookShopAdBean {

    private int bookListId;
    /**
     * The id fields are independent ints that default to 0; no code here checks that only one of
     * them is set.
     */
    private int float_infoId;
    private int float_list_infoId;
    private String float_list_small_content;
    private String float_list_title;
    private int h5Id;
    private int hot_num;
    private int point_bookId;
    /**
     * putTime is typed Object and accepts any value, so readers must cast it.
     */
    private Object putTime;
    /**
     * type is an int code stored as given.
     */
    private int type;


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


}
