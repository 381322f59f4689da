/*
 * Holds the id and text of one search; only searchId can be read.
 */
package com.alrolix.gugureader.bean;

/**
 * 本次搜索的记录, 点击搜索结果时提交 searchId
 */
public class SearchBean {
    private int searchId;
    private String searchStr;

    public int getSearchId() {
        return searchId;
    }
}
