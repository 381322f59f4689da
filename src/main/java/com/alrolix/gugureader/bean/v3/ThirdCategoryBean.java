/*
 * Data holder for one subcategory (id, name, cover image and book count) that implements Android's
 * Parcelable so it can travel inside a Parcel. writeToParcel flattens the four fields, and CREATOR
 * rebuilds an instance through the protected Parcel constructor, which reads them back in the same
 * sequence.
 */
package com.alrolix.gugureader.bean.v3;

import android.os.Parcel;
import android.os.Parcelable;

public class ThirdCategoryBean implements Parcelable{

    private int books_count;
    private String cover_img;
    private int subcategoryid;
    private String subcategoryname;

    public int getBooks_count() {
        return books_count;
    }

    public void setBooks_count(int books_count) {
        this.books_count = books_count;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public int getSubcategoryid() {
        return subcategoryid;
    }

    public void setSubcategoryid(int subcategoryid) {
        this.subcategoryid = subcategoryid;
    }

    public String getSubcategoryname() {
        return subcategoryname;
    }

    public void setSubcategoryname(String subcategoryname) {
        this.subcategoryname = subcategoryname;
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order int, String, int, String must match the read order in the Parcel
        // constructor exactly; swapping any two lines on one side shifts every later value into
        // the wrong field.
        dest.writeInt(this.books_count);
        dest.writeString(this.cover_img);
        dest.writeInt(this.subcategoryid);
        dest.writeString(this.subcategoryname);
    }

    /**
     * No-argument constructor kept beside the Parcel one; it leaves the ints at 0 and the Strings
     * at null.
     */
    public ThirdCategoryBean() {
    }

    protected ThirdCategoryBean(Parcel in) {
        this.books_count = in.readInt();
        this.cover_img = in.readString();
        this.subcategoryid = in.readInt();
        this.subcategoryname = in.readString();
    }

    public static final Creator<ThirdCategoryBean> CREATOR = new Creator<ThirdCategoryBean>() {
        @Override
        public ThirdCategoryBean createFromParcel(Parcel source) {
            return new ThirdCategoryBean(source);
        }

        @Override
        public ThirdCategoryBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the Parcelable framework to
            // fill.
            return new ThirdCategoryBean[size];
        }
    };
}
