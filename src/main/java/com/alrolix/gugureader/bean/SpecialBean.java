/*
 * Carries one picture entry: an int id, a logo image name, a picture name and an int type. It
 * implements Parcelable, so writeToParcel and the Parcel constructor, reached through CREATOR,
 * must keep the same four-field order. The JSON sample above quotes pic_type as a string, while
 * the field holding it is an int.
 */
package com.alrolix.gugureader.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 榜单实体对象
 */
public class SpecialBean implements Parcelable {
    /*
    	"picId":"4", // 顶部栏目id
(string)
	"pic_logo":"首页-4.jpg", // 首页标识图（首页广告）
(string)
	"pic_name":"新书首发", // 图片名称
(string)
	"pic_type":"0" // 图片链接（h5的链接）
(string)
     */

    private int picId;
    private String pic_logo;
    private String pic_name;
    private int pic_type;

    public int getPicId() {
        return picId;
    }

    public void setPicId(int picId) {
        this.picId = picId;
    }

    public String getPic_logo() {
        return pic_logo;
    }

    public void setPic_logo(String pic_logo) {
        this.pic_logo = pic_logo;
    }

    public String getPic_name() {
        return pic_name;
    }

    public void setPic_name(String pic_name) {
        this.pic_name = pic_name;
    }

    public int getPic_type() {
        return pic_type;
    }

    public void setPic_type(int pic_type) {
        this.pic_type = pic_type;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are in the parceled data.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes int, string, string, int in declaration order. The Parcel constructor reads them
        // back in exactly this order.
        dest.writeInt(this.picId);
        dest.writeString(this.pic_logo);
        dest.writeString(this.pic_name);
        dest.writeInt(this.pic_type);
    }

    /**
     * No-arg constructor; ids stay 0 and strings null until setters fill them.
     */
    public SpecialBean() {
    }

    protected SpecialBean(Parcel in) {
        this.picId = in.readInt();
        this.pic_logo = in.readString();
        this.pic_name = in.readString();
        this.pic_type = in.readInt();
    }

    /**
     * Android looks up this CREATOR by name to rebuild SpecialBean instances and arrays from a
     * Parcel.
     */
    public static final Creator<SpecialBean> CREATOR = new Creator<SpecialBean>() {
        @Override
        public SpecialBean createFromParcel(Parcel source) {
            return new SpecialBean(source);
        }

        @Override
        public SpecialBean[] newArray(int size) {
            return new SpecialBean[size];
        }
    };

    @Override
    public String toString() {
        return "SpecialBean{" +
                "picId=" + picId +
                ", pic_logo='" + pic_logo + '\'' +
                ", pic_name='" + pic_name + '\'' +
                ", pic_type=" + pic_type +
                '}';
    }
}
