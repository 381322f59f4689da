/*
 * Holds one block of a page, as in the JSON sample above: a re-topic header in ReTopicBean and the
 * list of books shown under it. The books list holds BookBean from the parent package, while the
 * nested BooksBean mirrors the book fields of the sample as its own type. ReTopicBean and
 * BooksBean are static nested holders with only getters and setters. None of these types validate
 * or copy data, and getBooks hands back the stored list itself.
 */
package com.alrolix.gugureader.bean.v3;

import com.alrolix.gugureader.bean.BookBean;

import java.util.List;

public class OverMudelBean {
    /*{
        "books": [
        {
                "bookId": 400,
                "bookName": "纯文外",
                "book_tag": "妖孽 热血 都市 升级",
                "chapter_count": 10,
                "charge_standard": 7,
                "cover_img": "2015-12-18_16-37-14127.jpg",
                "read_count": 0,
                "serial_type": 1,
                "small_content": "恐怖、灵异痴迷者的天堂！来点不同的选择！",
                "subcategoryname": "都市",
                "words_count": 0
        },
        {
                "bookId": 401,
                "bookName": "纯文热",
                "book_tag": "小白 异能 科技 游戏 系统",
                "chapter_count": 10,
                "charge_standard": 7,
                "cover_img": "2015-12-18_16-46-1627.jpg",
                "read_count": 0,
                "serial_type": 1,
                "small_content": "玄幻、魔法、奇幻世界，来领略不同的气势！",
                "subcategoryname": "唯美",
                "words_count": 0
        }
   ],
        "re_topic": {
        "bookListId": 6,
                "hot_num": 0,
                "point_categoryid": 1,
                "point_type": 5,
                "re_topicId": 101,
                "topic_name": "网游",
                "type": 3
    }
    }*/
    private ReTopicBean re_topic;
    /**
     * books has no initializer, so it is null until setBooks is called or input fills it; check
     * before iterating.
     */
    private List<BookBean> books;

    public ReTopicBean getRe_topic() {
        return re_topic;
    }

    public void setRe_topic(ReTopicBean re_topic) {
        this.re_topic = re_topic;
    }

    /**
     * Returns the stored list reference, so adding or removing items through it changes this bean.
     */
    public List<BookBean> getBooks() {
        return books;
    }

    public void setBooks(List<BookBean> books) {
        this.books = books;
    }

    /**
     * Mirrors the re_topic object: a topic id and name, a book list id, a view count, a type code
     * and the jump fields point_type and point_categoryid.
     */
    public static class ReTopicBean {
        /**
         * bookListId : 6
         * hot_num : 0
         * point_categoryid : 1
         * point_type : 5
         * re_topicId : 101
         * topic_name : 网游
         * type : 3
         */

        private int bookListId;
        private int hot_num;
        /**
         * Here point_categoryid is an int, unlike the String field of the same name in
         * JingPinShuDanBean, so the two cannot be assigned to each other directly.
         */
        private int point_categoryid;
        private int point_type;
        private int re_topicId;
        private String topic_name;
        /**
         * type is a plain int code with no meaning fixed here; the sample has 3.
         */
        private int type;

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

        public int getPoint_categoryid() {
            return point_categoryid;
        }

        public void setPoint_categoryid(int point_categoryid) {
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
    }

    /**
     * Mirrors one entry of the books array. author does not appear in the sample, so it stays null
     * unless the input carries it.
     */
    public static class BooksBean {
        /**
         * bookId : 400
         * bookName : 纯文外
         * book_tag : 妖孽 热血 都市 升级
         * chapter_count : 10
         * charge_standard : 7
         * cover_img : 2015-12-18_16-37-14127.jpg
         * read_count : 0
         * serial_type : 1
         * small_content : 恐怖、灵异痴迷者的天堂！来点不同的选择！
         * subcategoryname : 都市
         * words_count : 0
         */

        private String author;
        private int bookId;
        private String bookName;
        /**
         * book_tag is a single space-separated string in the sample, unlike the comma-separated
         * tags in JingPinShuDanBean; nothing here splits it.
         */
        private String book_tag;
        private int chapter_count;
        /**
         * charge_standard and serial_type are int codes that no code here interprets; the sample
         * has 7 and 1.
         */
        private int charge_standard;
        /**
         * cover_img is a bare file name as in the sample, not a full address.
         */
        private String cover_img;
        private int read_count;
        private int serial_type;
        private String small_content;
        private String subcategoryname;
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

        public String getCover_img() {
            return cover_img;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public int getRead_count() {
            return read_count;
        }

        public void setRead_count(int read_count) {
            this.read_count = read_count;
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

        public String getSubcategoryname() {
            return subcategoryname;
        }

        public void setSubcategoryname(String subcategoryname) {
            this.subcategoryname = subcategoryname;
        }

        public int getWords_count() {
            return words_count;
        }

        public void setWords_count(int words_count) {
            this.words_count = words_count;
        }
    }
}
