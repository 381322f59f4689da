/*
 * The user's account data as the server sends it, read through getters only. toString prints all
 * four fields for logging.
 */
package com.alrolix.gugureader.bean;

/**
 * 第一次打开时服务器返回的用户信息
 */
public class UserBean {
    private int balance; // 阅点余额
    private String nickName;
    private String phone;
    private String user_code; // 用户唯一标识码

    public int getBalance() {
        return balance;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getUser_code() {
        return user_code;
    }

    @Override
    public String toString() {
        // Includes phone and user_code, so whatever logs this text also logs the phone number.
        return "UserBean{" +
                "balance=" + balance +
                ", nickName='" + nickName + '\'' +
                ", phone='" + phone + '\'' +
                ", user_code='" + user_code + '\'' +
                '}';
    }
}
