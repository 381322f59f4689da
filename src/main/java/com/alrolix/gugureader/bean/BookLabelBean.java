/*
 * Holds one label entry: list, category and label ids, a popularity number, two cover image
 * strings, a name, a type code and a putTime. Getters and setters pass values through unchanged,
 * and toString prints all nine fields.
 */
package com.alrolix.gugureader.bean;

public class BookLabelBean {

    private int bookListId;
    private int categoryid;
    private int hot_num;
    private String label_cover_img_one;
    private String label_cover_img_two;
    private String label_name;
    /**
     * lavelId is a separate field from bookListId and categoryid; no code here links the three.
     */
    private int lavelId;
    /**
     * putTime is typed Object, so it accepts any value or null; callers must cast it before use,
     * and toString prints it through its own toString or as null.
     */
    private Object putTime;
    private int type;

    public int getBookListId() {
        return bookListId;
    }

    public void setBookListId(int bookListId) {
        this.bookListId = bookListId;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(int categoryid) {
        this.categoryid = categoryid;
    }

    public int getHot_num() {
        return hot_num;
    }

    public void setHot_num(int hot_num) {
        this.hot_num = hot_num;
    }

    public String getLabel_cover_img_one() {
        return label_cover_img_one;
    }

    public void setLabel_cover_img_one(String label_cover_img_one) {
        this.label_cover_img_one = label_cover_img_one;
    }

    public String getLabel_cover_img_two() {
        return label_cover_img_two;
    }

    public void setLabel_cover_img_two(String label_cover_img_two) {
        this.label_cover_img_two = label_cover_img_two;
    }

    public String getLabel_name() {
        return label_name;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public int getLavelId() {
        return lavelId;
    }

    public void setLavelId(int lavelId) {
        this.lavelId = lavelId;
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

    @Override
    public String toString() {
        // Every field is printed, with the strings quoted; an unset putTime appears as
        // putTime=null.
        return "BookLabelBean{" +
                "bookListId=" + bookListId +
                ", categoryid=" + categoryid +
                ", hot_num=" + hot_num +
                ", label_cover_img_one='" + label_cover_img_one + '\'' +
                ", label_cover_img_two='" + label_cover_img_two + '\'' +
                ", label_name='" + label_name + '\'' +
                ", lavelId=" + lavelId +
                ", putTime=" + putTime +
                ", type=" + type +
                '}';
    }
}
