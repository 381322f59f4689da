/*
 * A message that can pass between screens as a Parcelable: writeToParcel and the Parcel
 * constructor handle the same six fields in the same order. Only isRead can change after creation,
 * so a message can be marked read.
 */
package com.alrolix.gugureader.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息, 作为 "messageBean" extra 传给 Mine_MessageContent
 */
public class MessageBean implements Parcelable {

    private int mesId;
    private String title;
    private String content;
    private long putTime; // 毫秒
    private int isRead; // 1 未读, 2 已读
    private int type; // 1 系统, 2 推荐, 3 活动

    public int getMesId() {
        return mesId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getPutTime() {
        return putTime;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in MessageBean(Parcel): id, title, content, time,
        // read state, type; a new field has to go at the same place in both.
        dest.writeInt(this.mesId);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeLong(this.putTime);
        dest.writeInt(this.isRead);
        dest.writeInt(this.type);
    }

    /**
     * Declared explicitly, because adding the Parcel constructor removes the default no-argument
     * one.
     */
    public MessageBean() {
    }

    protected MessageBean(Parcel in) {
        this.mesId = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.putTime = in.readLong();
        this.isRead = in.readInt();
        this.type = in.readInt();
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds the object from a Parcel.
     */
    public static final Parcelable.Creator<MessageBean> CREATOR = new Parcelable.Creator<MessageBean>() {
        @Override
        public MessageBean createFromParcel(Parcel source) {
            return new MessageBean(source);
        }

        @Override
        public MessageBean[] newArray(int size) {
            return new MessageBean[size];
        }
    };
}
