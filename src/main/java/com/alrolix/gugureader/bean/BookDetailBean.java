/*
 * Carries the descriptive and pricing data for one book as sixteen private fields with matching
 * getters and setters. These fields are author, title, type codes, chapter and word counts, charge
 * standard, cover image string, popularity number, shelf flag, score, tags and a
 * per-thousand-words price. The class has no logic besides toString, which lists all sixteen
 * fields, so any validation or unit conversion belongs to the code that fills or reads it. It does
 * not implement Parcelable, so it cannot be put in an Intent or Bundle as a Parcelable the way
 * BookChapterBean can.
 */
package com.alrolix.gugureader.bean;

public class BookDetailBean {

    private String author;
    private int bookId;
    private String bookName;
    /**
     * book_type, charge_standard and serial_type are int codes stored without any range check.
     */
    private int book_type;
    private int chapter_count;
    private int charge_standard;
    private String copys_info;
    private String cover_img;
    private int hot_num;
    /**
     * is_put_bookCase is an int, not a boolean, and any int value is accepted.
     */
    private int is_put_bookCase;
    /**
     * score and thousands_words_price are doubles, so arithmetic on them carries floating-point
     * rounding; for example, 0.1 + 0.2 does not equal exactly 0.3.
     */
    private double score;
    private int serial_type;
    private String small_content;
    /**
     * tagNames is one string; splitting it into separate tags is left to callers.
     */
    private String tagNames;
    private double thousands_words_price;
    private int words_count;

    @Override
    public String toString() {
        // Builds debug text in field-declaration order, quoting the string fields; a null string
        // prints as null.
        return "BookDetailBean{" +
                "author='" + author + '\'' +
                ", bookId=" + bookId +
                ", bookName='" + bookName + '\'' +
                ", book_type=" + book_type +
                ", chapter_count=" + chapter_count +
                ", charge_standard=" + charge_standard +
                ", copys_info='" + copys_info + '\'' +
                ", cover_img='" + cover_img + '\'' +
                ", hot_num=" + hot_num +
                ", is_put_bookCase=" + is_put_bookCase +
                ", score=" + score +
                ", serial_type=" + serial_type +
                ", small_content='" + small_content + '\'' +
                ", tagNames='" + tagNames + '\'' +
                ", thousands_words_price=" + thousands_words_price +
                ", words_count=" + words_count +
                '}';
    }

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

    public int getCharge_standard() {
        return charge_standard;
    }

    public void setCharge_standard(int charge_standard) {
        this.charge_standard = charge_standard;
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

    public int getHot_num() {
        return hot_num;
    }

    public void setHot_num(int hot_num) {
        this.hot_num = hot_num;
    }

    public int getIs_put_bookCase() {
        return is_put_bookCase;
    }

    public void setIs_put_bookCase(int is_put_bookCase) {
        this.is_put_bookCase = is_put_bookCase;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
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

    public String getTagNames() {
        return tagNames;
    }

    public void setTagNames(String tagNames) {
        this.tagNames = tagNames;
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
