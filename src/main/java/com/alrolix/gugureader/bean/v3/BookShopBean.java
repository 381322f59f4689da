/*
 * Pairs a topic with its books. The one-argument constructor makes a topic-only entry whose books
 * stay null, so anything reading getBooks must allow for null.
 */
package com.alrolix.gugureader.bean.v3;

import com.alrolix.gugureader.bean.BookBean;

import java.util.List;

/**
 * 书库首页的一个专题: re_topic 及其书籍. 只有 re_topic 的专题横幅(type 3)不带书籍
 */
public class BookShopBean {
    private ReTopicBean re_topic;
    private List<BookBean> books;

    public BookShopBean() {
    }

    public BookShopBean(ReTopicBean re_topic) {
        this.re_topic = re_topic;
    }

    public ReTopicBean getRe_topic() {
        return re_topic;
    }

    public List<BookBean> getBooks() {
        return books;
    }
}
