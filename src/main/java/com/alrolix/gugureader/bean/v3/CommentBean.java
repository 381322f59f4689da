/*
 * One book comment with its author, score and like data. Only isLike and likes can be set, so a
 * caller can change the like state and count in place, for example isLike to 1 and likes from 5 to
 * 6, without fetching the list again.
 */
package com.alrolix.gugureader.bean.v3;

/**
 * 书籍评论
 */
public class CommentBean {
    private int commentId;
    private String comment_str;
    private int isLike; // 大于0为已点赞
    private int likes;
    private String nickName;
    private long putTime; // 毫秒
    private float score;
    private String user_photo;

    public int getCommentId() {
        return commentId;
    }

    public String getComment_str() {
        return comment_str;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getLikes() {
        return likes;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public String getNickName() {
        return nickName;
    }

    public long getPutTime() {
        return putTime;
    }

    public float getScore() {
        return score;
    }

    public String getUser_photo() {
        return user_photo;
    }
}
