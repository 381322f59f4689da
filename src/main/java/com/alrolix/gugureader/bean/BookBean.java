/*
 * Book record that holds server and reading-state fields with getters and setters, and that can
 * travel between components as a Parcelable. writeToParcel and the Parcel constructor must list
 * fields in the same order with the same types, since Parcel data has no field names; CREATOR uses
 * that constructor to rebuild instances. The boxed Integer fields go through writeValue/readValue
 * so a null survives the round trip, while the primitive fields go through writeInt, writeDouble
 * or a byte. isCheck and price are left out of both the parcel and toString, so a rebuilt copy has
 * false and 0 for them.
 */
package com.alrolix.gugureader.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BookBean implements Parcelable {
    private String bookName;

    /**
     * Boxed so it can be null; left null by the no-arg constructor.
     */
    private Integer bookId;

    private String putTime;

    private Integer status;

    private String author;

    private String copys_info;

    private Integer book_type;

    private Integer chapter_count;

    /**
     * Starts at 0, but the setter and the parcel round trip can make it null.
     */
    private Integer final_chapter_count=0;

    private String user_current_chapter_name;

    private Integer user_current_chapter_num;

    private String cover_img;

    /**
     * Parcelled as one byte: 1 for true, 0 for false.
     */
    private boolean isFromDirList=false;

    private int hot_num;

    private int is_put_bookCase;

    private double score;

    private double thousands_words_price;

    private String final_chapter_name;

    private String small_content;

    private String tagNames;

    private int charge_standard;

    private int serial_type;

    private int readPosition=0;

    private double thousands_words_count;

    private int words_count;

    private int is_have_sale;

    private int is_buy;

    private int searchId;

    /**
     * An int flag that is kept apart from the boolean isCheck and, unlike isCheck, is parcelled.
     */
    private int isItemCheck=0;

    /**
     * isCheck and price are not written to the parcel or to toString.
     */
    private boolean isCheck;
    private float price;
    /**
     * Starts at 1 and is carried through the parcel, so a rebuilt copy keeps any value that was
     * set.
     */
    private int type=1;

    private String book_tag;  //书籍标签
    private int read_count;
    private String subcategoryname;

    private String tags;
    /**
     * A separate field from is_put_bookCase; each has its own accessors and its own place in the
     * parcel.
     */
    private int is_put_case;

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSearchId() {
        return searchId;
    }

    public void setSearchId(int searchId) {
        this.searchId = searchId;
    }

    public int getWords_count() {
        return words_count;
    }

    public void setWords_count(int words_count) {
        this.words_count = words_count;
    }

    public double getThousands_words_count() {
        return thousands_words_count;
    }

    public void setThousands_words_count(double thousands_words_count) {
        this.thousands_words_count = thousands_words_count;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getReadPosition() {
        return readPosition;
    }

    public void setReadPosition(int readPosition) {
        this.readPosition = readPosition;
    }

    public String getSmall_content() {
        return small_content;
    }

    public void setSmall_content(String small_content) {
        this.small_content = small_content;
    }

    public int getSerial_type() {
        return serial_type;
    }

    public void setSerial_type(int serial_type) {
        this.serial_type = serial_type;
    }

    /**
     * setCopys_info and setCopy_info both assign copys_info.
     */
    public void setCopys_info(String copys_info) {
        this.copys_info = copys_info;
    }

    public String getTagNames() {
        return tagNames;
    }

    public void setTagNames(String tagNames) {
        this.tagNames = tagNames;
    }

    public int getCharge_standard() {
        return charge_standard;
    }

    public void setCharge_standard(int charge_standard) {
        this.charge_standard = charge_standard;
    }

    /**
     * Sets only bookId; the other fields keep their initializers, so type is 1 and
     * final_chapter_count is 0.
     */
    public BookBean(Integer bookId) {
        this.bookId = bookId;
    }


    public BookBean() {

    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public Integer getBookId() {
        return bookId;
    }

    public void setBookId(Integer bookId) {
        this.bookId = bookId;
    }

    public String getPutTime() {
        return putTime;
    }

    public void setPutTime(String putTime) {
        this.putTime = putTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCopys_info() {
        return copys_info;
    }

    public void setCopy_info(String copys_info) {
        this.copys_info = copys_info;
    }

    public Integer getBook_type() {
        return book_type;
    }

    public void setBook_type(Integer book_type) {
        this.book_type = book_type;
    }

    public Integer getChapter_count() {
        return chapter_count;
    }

    public void setChapter_count(Integer chapter_count) {
        this.chapter_count = chapter_count;
    }

    /**
     * Returns an Integer that can be null after setFinal_chapter_count(null), so unboxing it to
     * int can throw.
     */
    public Integer getFinal_chapter_count() {
        return final_chapter_count;
    }

    public void setFinal_chapter_count(Integer final_chapter_count) {
        this.final_chapter_count = final_chapter_count;
    }

    public String getUser_current_chapter_name() {
        return user_current_chapter_name;
    }

    public void setUser_current_chapter_name(String user_current_chapter_name) {
        this.user_current_chapter_name = user_current_chapter_name;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public Integer getUser_current_chapter_num() {
        return user_current_chapter_num;
    }

    public void setUser_current_chapter_num(Integer user_current_chapter_num) {
        this.user_current_chapter_num = user_current_chapter_num;
    }

    public String getFinal_chapter_name() {
        return final_chapter_name;
    }

    public void setFinal_chapter_name(String final_chapter_name) {
        this.final_chapter_name = final_chapter_name;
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

    public double getThousands_words_price() {
        return thousands_words_price;
    }

    public void setThousands_words_price(double thousands_words_price) {
        this.thousands_words_price = thousands_words_price;
    }

    public boolean isFromDirList() {
        return isFromDirList;
    }

    public void setFromDirList(boolean fromDirList) {
        isFromDirList = fromDirList;
    }

    public int getIs_have_sale() {
        return is_have_sale;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_have_sale(int is_have_sale) {
        this.is_have_sale = is_have_sale;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public int getIsItemCheck() {
        return isItemCheck;
    }

    public void setIsItemCheck(int itemCheck) {
        isItemCheck = itemCheck;
    }

    public String getBook_tag() {
        return book_tag;
    }

    public void setBook_tag(String book_tag) {
        this.book_tag = book_tag;
    }

    public int getRead_count() {
        return read_count;
    }

    public void setRead_count(int read_count) {
        this.read_count = read_count;
    }

    public String getSubcategoryname() {
        return subcategoryname;
    }

    public void setSubcategoryname(String subcategoryname) {
        this.subcategoryname = subcategoryname;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getIs_put_case() {
        return is_put_case;
    }

    public void setIs_put_case(int is_put_case) {
        this.is_put_case = is_put_case;
    }

    @Override
    public String toString() {
        // Lists every field except isCheck and price.
        return "BookBean{" +
                "bookName='" + bookName + '\'' +
                ", bookId=" + bookId +
                ", putTime='" + putTime + '\'' +
                ", status=" + status +
                ", author='" + author + '\'' +
                ", copys_info='" + copys_info + '\'' +
                ", book_type=" + book_type +
                ", chapter_count=" + chapter_count +
                ", final_chapter_count=" + final_chapter_count +
                ", user_current_chapter_name='" + user_current_chapter_name + '\'' +
                ", user_current_chapter_num=" + user_current_chapter_num +
                ", cover_img='" + cover_img + '\'' +
                ", isFromDirList=" + isFromDirList +
                ", hot_num=" + hot_num +
                ", is_put_bookCase=" + is_put_bookCase +
                ", score=" + score +
                ", thousands_words_price=" + thousands_words_price +
                ", final_chapter_name='" + final_chapter_name + '\'' +
                ", small_content='" + small_content + '\'' +
                ", tagNames='" + tagNames + '\'' +
                ", charge_standard=" + charge_standard +
                ", serial_type=" + serial_type +
                ", readPosition=" + readPosition +
                ", thousands_words_count=" + thousands_words_count +
                ", words_count=" + words_count +
                ", is_have_sale=" + is_have_sale +
                ", is_buy=" + is_buy +
                ", searchId=" + searchId +
                ", isItemCheck=" + isItemCheck +
                ", type=" + type +
                ", book_tag='" + book_tag + '\'' +
                ", read_count=" + read_count +
                ", subcategoryname='" + subcategoryname + '\'' +
                ", tags='" + tags + '\'' +
                ", is_put_case=" + is_put_case +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here must match the order of reads in the Parcel constructor; adding
        // a field means adding it at the same position in both.
        dest.writeString(this.bookName);
        // writeValue writes a type tag with the value, so a null Integer comes back as null.
        dest.writeValue(this.bookId);
        dest.writeString(this.putTime);
        dest.writeValue(this.status);
        dest.writeString(this.author);
        dest.writeString(this.copys_info);
        dest.writeValue(this.book_type);
        dest.writeValue(this.chapter_count);
        dest.writeValue(this.final_chapter_count);
        dest.writeString(this.user_current_chapter_name);
        dest.writeValue(this.user_current_chapter_num);
        dest.writeString(this.cover_img);
        // The flag is written as one byte, since this code uses no boolean write.
        dest.writeByte(this.isFromDirList ? (byte) 1 : (byte) 0);
        dest.writeInt(this.hot_num);
        dest.writeInt(this.is_put_bookCase);
        dest.writeDouble(this.score);
        dest.writeDouble(this.thousands_words_price);
        dest.writeString(this.final_chapter_name);
        dest.writeString(this.small_content);
        dest.writeString(this.tagNames);
        dest.writeInt(this.charge_standard);
        dest.writeInt(this.serial_type);
        dest.writeInt(this.readPosition);
        dest.writeDouble(this.thousands_words_count);
        dest.writeInt(this.words_count);
        dest.writeInt(this.is_have_sale);
        dest.writeInt(this.is_buy);
        dest.writeInt(this.searchId);
        dest.writeInt(this.isItemCheck);
        dest.writeInt(this.type);
        dest.writeString(this.book_tag);
        dest.writeInt(this.read_count);
        dest.writeString(this.subcategoryname);
        dest.writeString(this.tags);
        dest.writeInt(this.is_put_case);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; a mismatch shifts every later read.
     */
    protected BookBean(Parcel in) {
        this.bookName = in.readString();
        // readValue gives back Object, so each Integer field is cast; a stored null stays null.
        this.bookId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.putTime = in.readString();
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.author = in.readString();
        this.copys_info = in.readString();
        this.book_type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.chapter_count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.final_chapter_count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.user_current_chapter_name = in.readString();
        this.user_current_chapter_num = (Integer) in.readValue(Integer.class.getClassLoader());
        this.cover_img = in.readString();
        // Any nonzero byte is read as true.
        this.isFromDirList = in.readByte() != 0;
        this.hot_num = in.readInt();
        this.is_put_bookCase = in.readInt();
        this.score = in.readDouble();
        this.thousands_words_price = in.readDouble();
        this.final_chapter_name = in.readString();
        this.small_content = in.readString();
        this.tagNames = in.readString();
        this.charge_standard = in.readInt();
        this.serial_type = in.readInt();
        this.readPosition = in.readInt();
        this.thousands_words_count = in.readDouble();
        this.words_count = in.readInt();
        this.is_have_sale = in.readInt();
        this.is_buy = in.readInt();
        this.searchId = in.readInt();
        this.isItemCheck = in.readInt();
        this.type = in.readInt();
        this.book_tag = in.readString();
        this.read_count = in.readInt();
        this.subcategoryname = in.readString();
        this.tags = in.readString();
        this.is_put_case = in.readInt();
    }

    /**
     * Parcelable needs a public static field named CREATOR to rebuild instances.
     */
    public static final Creator<BookBean> CREATOR = new Creator<BookBean>() {
        @Override
        public BookBean createFromParcel(Parcel source) {
            return new BookBean(source);
        }

        @Override
        public BookBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new BookBean[size];
        }
    };
}
