/*
 * Bundles the home screen's data: a type value, banner and shelf-book counts, the current page, a
 * list of BannersBean and one BookcasesBean. The two nested classes are static, so each can be
 * created without an outer HomeDateBean instance. The banner count and the shelf-book count are
 * stored separately from the banners list and the bookcases object, and nothing here keeps them
 * consistent. Every accessor only reads or assigns a field.
 */
package com.alrolix.gugureader.bean;

import java.util.List;

public class HomeDateBean {

    /**
     * 封装一个type
     */
    private int type;

    /**
     * banner_count is not derived from banners; a list of 3 banners can sit beside a banner_count
     * of 0 unless the caller sets both.
     */
    private int banner_count;
    private int case_book_count;
    /**
     * current_page is stored as given; this class does not check it against zero or negative
     * values.
     */
    private int current_page;
    /**
     * The setter stores the list reference itself, so changes made through the caller's list later
     * show up in getBanners and the reverse.
     */
    private List<BannersBean> banners;
    /**
     * bookcases holds a single BookcasesBean, not a list, despite the count field case_book_count.
     */
    private BookcasesBean  bookcases;


    public void setType(int type) {
        this.type = type;
    }
    public int getType() {
        return type;
    }
    public int getBanner_count() {
        return banner_count;
    }

    public void setBanner_count(int banner_count) {
        this.banner_count = banner_count;
    }

    public int getCase_book_count() {
        return case_book_count;
    }

    public void setCase_book_count(int case_book_count) {
        this.case_book_count = case_book_count;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public List<BannersBean> getBanners() {
        return banners;
    }

    /**
     * A null list is accepted and returned by getBanners unchanged, so readers must check for null
     * before iterating.
     */
    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    public BookcasesBean getBookcases() {
        return bookcases;
    }

    public void setBookcases(BookcasesBean bookcases) {
        this.bookcases = bookcases;
    }

    /**
     * One banner entry: the book it points to, an image string, an order number and a plate code.
     */
    public static class BannersBean {

        private int bookId;
        private String img_url;
        /**
         * order_num is stored only; nothing here sorts banners by it, so list order is whatever
         * the caller supplied.
         */
        private int order_num;
        /**
         * plate is an int code kept as set.
         */
        private int plate;

        public int getBookId() {
            return bookId;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }
        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public int getOrder_num() {
            return order_num;
        }

        public void setOrder_num(int order_num) {
            this.order_num = order_num;
        }

        public int getPlate() {
            return plate;
        }

        public void setPlate(int plate) {
            this.plate = plate;
        }
    }

    /**
     * One shelf book: author, title, type codes, total and final chapter data, a long putTime, a
     * status and the reader's current chapter name and number.
     */
    public static class BookcasesBean {

        private String author;
        private int bookId;
        private String bookName;
        private int book_type;
        /**
         * chapter_count and final_chapter_count are separate ints that no code here reconciles;
         * either can be set independently.
         */
        private int chapter_count;
        private String copys_info;
        private String cover_img;
        private int final_chapter_count;
        private String final_chapter_name;
        private long putTime;
        private int serial_type;
        /**
         * status is an int here, while BookChapterBean keeps its status as a String.
         */
        private int status;
        private String user_current_chapter_name;
        /**
         * user_current_chapter_num is not checked against chapter_count; a value of 12 with a
         * chapter_count of 10 is stored as is.
         */
        private int user_current_chapter_num;

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public int getBookId() {
            return bookId;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public int getBook_type() {
            return book_type;
        }

        public void setBook_type(int book_type) {
            this.book_type = book_type;
        }

        public int getChapter_count() {
            return chapter_count;
        }

        public void setChapter_count(int chapter_count) {
            this.chapter_count = chapter_count;
        }

        public String getCopys_info() {
            return copys_info;
        }

        public void setCopys_info(String copys_info) {
            this.copys_info = copys_info;
        }

        public String getCover_img() {
            return cover_img;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public int getFinal_chapter_count() {
            return final_chapter_count;
        }

        public void setFinal_chapter_count(int final_chapter_count) {
            this.final_chapter_count = final_chapter_count;
        }

        public String getFinal_chapter_name() {
            return final_chapter_name;
        }

        public void setFinal_chapter_name(String final_chapter_name) {
            this.final_chapter_name = final_chapter_name;
        }

        public long getPutTime() {
            return putTime;
        }

        public void setPutTime(long putTime) {
            this.putTime = putTime;
        }

        public int getSerial_type() {
            return serial_type;
        }

        public void setSerial_type(int serial_type) {
            this.serial_type = serial_type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getUser_current_chapter_name() {
            return user_current_chapter_name;
        }

        public void setUser_current_chapter_name(String user_current_chapter_name) {
            this.user_current_chapter_name = user_current_chapter_name;
        }

        public int getUser_current_chapter_num() {
            return user_current_chapter_num;
        }

        public void setUser_current_chapter_num(int user_current_chapter_num) {
            this.user_current_chapter_num = user_current_chapter_num;
        }
    }
}
