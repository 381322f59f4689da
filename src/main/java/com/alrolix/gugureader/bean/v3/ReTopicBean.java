/*
 * Plain mutable data holder for one topic entry, carrying book-list details, a hot count, a cover
 * image and a group of point_ fields, each exposed through a getter and setter. No constructor is
 * declared, so instances come from the implicit no-argument constructor with every int field at 0
 * and every String field at null until the setters fill them.
 */
package com.alrolix.gugureader.bean.v3;

public class ReTopicBean {
    /**
     * An unset int field reads as 0, which callers cannot tell apart from a real zero id or count.
     */
    private int bookListId;
    private int hot_num;
    /**
     * point_categoryid is held as a String while point_bookId below is an int, so code comparing
     * the two against numeric ids must convert one side first.
     */
    private String point_categoryid;
    private int point_type;
    private int re_topicId;
    private String topic_name;
    private int type;
    private String bookListName;
    private String bookListTag;
    private String bookListTitle;
    private String cover_img;
    private int point_bookId;
    private String point_keywords;

    public int getBookListId() {
        return bookListId;
    }

    public void setBookListId(int bookListId) {
        this.bookListId = bookListId;
    }

    public int getHot_num() {
        return hot_num;
    }

    public void setHot_num(int hot_num) {
        this.hot_num = hot_num;
    }

    public String getPoint_categoryid() {
        return point_categoryid;
    }

    public void setPoint_categoryid(String point_categoryid) {
        this.point_categoryid = point_categoryid;
    }

    public int getPoint_type() {
        return point_type;
    }

    public void setPoint_type(int point_type) {
        this.point_type = point_type;
    }

    public int getRe_topicId() {
        return re_topicId;
    }

    public void setRe_topicId(int re_topicId) {
        this.re_topicId = re_topicId;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public int getPoint_bookId() {
        return point_bookId;
    }

    public void setPoint_bookId(int point_bookId) {
        this.point_bookId = point_bookId;
    }

    public String getPoint_keywords() {
        return point_keywords;
    }

    public void setPoint_keywords(String point_keywords) {
        this.point_keywords = point_keywords;
    }

    @Override
    public String toString() {
        // Prints all thirteen fields in declaration order; String values are wrapped in single
        // quotes, so an unset topic_name prints as topic_name='null', while int fields print bare,
        // e.g. hot_num=0.
        return "ReTopicBean{" +
                "bookListId=" + bookListId +
                ", hot_num=" + hot_num +
                ", point_categoryid='" + point_categoryid + '\'' +
                ", point_type=" + point_type +
                ", re_topicId=" + re_topicId +
                ", topic_name='" + topic_name + '\'' +
                ", type=" + type +
                ", bookListName='" + bookListName + '\'' +
                ", bookListTag='" + bookListTag + '\'' +
                ", bookListTitle='" + bookListTitle + '\'' +
                ", cover_img='" + cover_img + '\'' +
                ", point_bookId=" + point_bookId +
                ", point_keywords='" + point_keywords + '\'' +
                '}';
    }
}
