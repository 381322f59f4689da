/*
 * Plain mutable holder for one read-point option: a count, an id, a name and a double price,
 * exposed through getters and setters with no logic or checks.
 */
package com.alrolix.gugureader.bean;

/**
 * Vip点实例对象
 */

public class ReadPointBean {
    private int yd_num; // 阅点个数
    private int ydId; // 阅点ID
    private String ydName; // 阅点名称
    private double ydPrice; // 阅点的价格

    public int getYdId() {
        return ydId;
    }

    public void setYdId(int ydId) {
        this.ydId = ydId;
    }

    public String getYdName() {
        return ydName;
    }

    public void setYdName(String ydName) {
        this.ydName = ydName;
    }

    public double getYdPrice() {
        return ydPrice;
    }

    public void setYdPrice(double ydPrice) {
        this.ydPrice = ydPrice;
    }

    public int getYd_num() {
        return yd_num;
    }

    public void setYd_num(int yd_num) {
        this.yd_num = yd_num;
    }
}
