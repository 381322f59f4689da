/*
 * A shop tag with a name, id and image; it has setters but no getters, so its values are written
 * field by field.
 */
package com.alrolix.gugureader.bean;

/**
 * 商店的标签
 */
public class BookShopTab {
    private String tagName;
    private int tagId;
    private String tagImg;

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setTagImg(String tagImg) {
        this.tagImg = tagImg;
    }
}
