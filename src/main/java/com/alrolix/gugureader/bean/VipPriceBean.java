/*
 * One VIP plan: an id, a price in yuan stored as a double, and a length in months. It is
 * read-only.
 */
package com.alrolix.gugureader.bean;

/**
 * VIP会员价格
 */
public class VipPriceBean {
    private int vipId;
    private double vip_price; // 价格(元)
    private int month_count; // 会员月数

    public int getVipId() {
        return vipId;
    }

    public double getVip_price() {
        return vip_price;
    }

    public int getMonth_count() {
        return month_count;
    }
}
