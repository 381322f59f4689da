/*
 * One banner of the book shop's front carousel; it has getters only, so its values arrive by field
 * name, as when Gson fills it.
 */
package com.alrolix.gugureader.bean;

/**
 * 书库首页轮播图
 */
public class BannerBean {
    private int bannerId;
    private int bookId;
    private String img_url;
    private int type; // 1 书籍, 2 H5, 4 VIP

    public int getBannerId() {
        return bannerId;
    }

    public int getBookId() {
        return bookId;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getType() {
        return type;
    }
}
