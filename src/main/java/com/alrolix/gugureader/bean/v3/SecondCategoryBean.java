/*
 * A second-level category: its id, its name and its number of books, read through getters only.
 */
package com.alrolix.gugureader.bean.v3;

/**
 * 二级分类
 */
public class SecondCategoryBean {
    private int categoryid;
    private String categoryname;
    private int books_count;

    public int getCategoryid() {
        return categoryid;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public int getBooks_count() {
        return books_count;
    }
}
