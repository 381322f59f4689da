/*
 * Holds one search hot word, an int id and its string, and can pass between Android components as
 * a Parcelable. writeToParcel writes the id and then the string, and the Parcel constructor reads
 * them back in that same order. CREATOR exposes that constructor to the framework.
 */
package com.alrolix.gugureader.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HotWordBean implements Parcelable {

    private int searchId;
    private String searchStr;

    public int getSearchId() {
        return searchId;
    }

    public void setSearchId(int searchId) {
        this.searchId = searchId;
    }

    public String getSearchStr() {
        return searchStr;
    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    @Override
    public String toString() {
        // Debug text with the id and the quoted search string.
        return "HotWordBean{" +
                "searchId=" + searchId +
                ", searchStr='" + searchStr + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because neither field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int goes first and the string second; the Parcel constructor depends on that order.
        // flags is unused.
        dest.writeInt(this.searchId);
        dest.writeString(this.searchStr);
    }

    /**
     * Leaves searchId at 0 and searchStr null until set.
     */
    public HotWordBean() {
    }

    /**
     * Reads in the order written; reversing the two lines would try to read a string where an int
     * was written.
     */
    protected HotWordBean(Parcel in) {
        this.searchId = in.readInt();
        this.searchStr = in.readString();
    }

    /**
     * Looked up by the exact name CREATOR when Android unparcels this class.
     */
    public static final Parcelable.Creator<HotWordBean> CREATOR = new Parcelable.Creator<HotWordBean>() {
        @Override
        public HotWordBean createFromParcel(Parcel source) {
            return new HotWordBean(source);
        }

        @Override
        public HotWordBean[] newArray(int size) {
            // Returns an array of nulls of the given size.
            return new HotWordBean[size];
        }
    };
}
