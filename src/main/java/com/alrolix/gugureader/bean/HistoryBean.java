/*
 * Holds one reading-history entry with author, book id and name, tag string, charge standard,
 * cover image string, shelf flag, putTime, serial type, short content, per-thousand-words price
 * and word count. The twelve fields are exposed through plain getters and setters that store
 * values unchanged. The class has no toString or Parcelable support.
 */
package com.alrolix.gugureader.bean;

public class HistoryBean {

    private String author;
    private int bookId;
    private String bookName;
    private String book_tag;
    private int charge_standard;
    private String cover_img;
    /**
     * is_put_case is an int flag, not a boolean, so any int value is kept as set.
     */
    private int is_put_case;
    /**
     * putTime is a long here, whereas BookLabelBean and BookShopAdBean hold theirs as Object.
     */
    private long putTime;
    private int serial_type;
    private String small_content;
    /**
     * A double, so price sums can pick up floating-point rounding; 0.1 + 0.2 does not come out to
     * exactly 0.3.
     */
    private double thousands_words_price;
    private int words_count;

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

    public String getBook_tag() {
        return book_tag;
    }

    public void setBook_tag(String book_tag) {
        this.book_tag = book_tag;
    }

    public int getCharge_standard() {
        return charge_standard;
    }

    public void setCharge_standard(int charge_standard) {
        this.charge_standard = charge_standard;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public int getIs_put_case() {
        return is_put_case;
    }

    public void setIs_put_case(int is_put_case) {
        this.is_put_case = is_put_case;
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

    public String getSmall_content() {
        return small_content;
    }

    public void setSmall_content(String small_content) {
        this.small_content = small_content;
    }

    public double getThousands_words_price() {
        return thousands_words_price;
    }

    public void setThousands_words_price(double thousands_words_price) {
        this.thousands_words_price = thousands_words_price;
    }

    public int getWords_count() {
        return words_count;
    }

    public void setWords_count(int words_count) {
        this.words_count = words_count;
    }
}
