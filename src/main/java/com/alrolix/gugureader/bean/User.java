/*
 * Holds a single user code, which can be set but not read back.
 */
package com.alrolix.gugureader.bean;

/**
 * 用户, 只记录用户唯一标识码
 */
public class User {
    private String userCode;

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
