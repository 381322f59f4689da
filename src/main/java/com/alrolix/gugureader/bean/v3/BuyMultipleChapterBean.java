/*
 * Holds the data for a bulk chapter subscription: the book's id, name, read-point price and
 * chapter total, how many chapters remain unsubscribed, and the chapter to start from. A nested
 * UserInfoBean carries the user's balance, VIP flag and profile fields. currentSelectChapterCount
 * and bookName are not in the JSON sample and are filled through their setters. The class has no
 * logic beyond accessors and toString, so any check of balance against price happens in callers.
 */
package com.alrolix.gugureader.bean.v3;

/**
 * 类描述：批量订阅bean
 */

public class BuyMultipleChapterBean {

    /**
     * book_price : 35 //书籍的阅点价格
     * not_order_chapter_count : 1  //剩余未订阅章节数
     * startChapterId : 11794
     * startChapterName : 第一卷 重踏征程
     * startChapterNum : 1  // 书中的第几章(注意是章节名，不是名称)
     * user_info : {"balance":"10000","isVip":"1","photo":"local","vip_lastTime":"2017-08-23 14:53:05"}
     * BookId : 2
     * bookChapterCount : 14  //bookName总章节数
     */

    private String bookName; // bookname，书名称
    private int book_price;
    private int not_order_chapter_count;
    private int startChapterId;
    private String startChapterName;
    /**
     * startChapterNum is a position in the book, kept apart from startChapterId; the sample gives
     * them as 1 and 11794.
     */
    private int startChapterNum;
    private UserInfoBean user_info;
    /**
     * The field is BookId with a capital B, matching the JSON key above, while its accessors are
     * getBookId and setBookId.
     */
    private int BookId;
    private int bookChapterCount;
    private int currentSelectChapterCount; // 当前订阅多少章节

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public int getCurrentSelectChapterCount() {
        return currentSelectChapterCount;
    }

    public void setCurrentSelectChapterCount(int currentSelectChapterCount) {
        this.currentSelectChapterCount = currentSelectChapterCount;
    }

    public int getBookId() {
        return BookId;
    }

    public void setBookId(int bookId) {
        BookId = bookId;
    }

    public int getBookChapterCount() {
        return bookChapterCount;
    }

    public void setBookChapterCount(int bookChapterCount) {
        this.bookChapterCount = bookChapterCount;
    }

    public int getBook_price() {
        return book_price;
    }

    public void setBook_price(int book_price) {
        this.book_price = book_price;
    }

    public int getNot_order_chapter_count() {
        return not_order_chapter_count;
    }

    public void setNot_order_chapter_count(int not_order_chapter_count) {
        this.not_order_chapter_count = not_order_chapter_count;
    }

    public int getStartChapterId() {
        return startChapterId;
    }

    public void setStartChapterId(int startChapterId) {
        this.startChapterId = startChapterId;
    }

    public String getStartChapterName() {
        return startChapterName;
    }

    public void setStartChapterName(String startChapterName) {
        this.startChapterName = startChapterName;
    }

    public int getStartChapterNum() {
        return startChapterNum;
    }

    public void setStartChapterNum(int startChapterNum) {
        this.startChapterNum = startChapterNum;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    /**
     * toString leaves out bookName. user_info is printed through UserInfoBean's toString, which is
     * not overridden, so it shows a class name and hash code rather than field values.
     */
    @Override
    public String toString() {
        return "BuyMultipleChapterBean{" +
                "book_price=" + book_price +
                ", not_order_chapter_count=" + not_order_chapter_count +
                ", startChapterId=" + startChapterId +
                ", startChapterName='" + startChapterName + '\'' +
                ", startChapterNum=" + startChapterNum +
                ", user_info=" + user_info +
                ", BookId=" + BookId +
                ", bookChapterCount=" + bookChapterCount +
                ", currentSelectChapterCount=" + currentSelectChapterCount +
                '}';
    }

    /**
     * Nested user snapshot from the response. The sample quotes balance and isVip as strings while
     * these fields are ints, and nickName and user_code do not appear in the sample.
     */
    public static class UserInfoBean {
        /**
         * balance : 10000
         * isVip : 1
         * photo : local
         * vip_lastTime : 2017-08-23 14:53:05
         */

        private int balance;
        /**
         * isVip is an int flag; the sample value is 1.
         */
        private int isVip;
        private String nickName;
        private String photo;
        private String user_code;
        /**
         * vip_lastTime is typed Object, so whatever value arrives is kept as is; callers must
         * check its type before casting.
         */
        private Object vip_lastTime;

        public int getBalance() {
            return balance;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getUser_code() {
            return user_code;
        }

        public void setUser_code(String user_code) {
            this.user_code = user_code;
        }

        public Object getVip_lastTime() {
            return vip_lastTime;
        }

        public void setVip_lastTime(Object vip_lastTime) {
            this.vip_lastTime = vip_lastTime;
        }
    }
}
