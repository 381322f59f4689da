/*
 * Holds one recharge record: completion time, payment type, recharge id and order code, status,
 * amount paid, recharge type and VIP month count. The JSON comment above lists the code values for
 * payType, status and type. The class only stores the ints and never checks them against those
 * values.
 */
package com.alrolix.gugureader.bean.v3;

/**
 * 类描述：充值记录
 */

public class BuyRecordBean {
    /*


	{
		"completeTime":1487040849019, // 完成时间  时间戳
(long)
		"payType":0, // 支付类型   0默认微信支付
(int)
		"rP_num":0, // 0：阅点；1：阅点
(int)
		"rechargeId":9, // 充值id
(int)
		"recharge_code":"201702141140483365", // 充值单号
(string)
		"status":0, // 0：待支付；1：完成支付；2作废
(int)
		"sum_pay":100, // 钱
(int)
		"type":1, // 充值类型  0：gugu币；1：阅点；2：月VIP，3：年VIP
(int)
		"vip_month_count":0 // vip数量   0 不是vip
(int)
	}
*/

    private long completeTime;
    /**
     * payType, status and type are raw int codes. Nothing here maps them to named constants, so
     * compare them against the values listed above.
     */
    private int payType;
    private int rP_num;
    private int rechargeId;
    private String recharge_code;
    private int status;
    private int sum_pay;
    private int type;
    private int vip_month_count;

    /**
     * completeTime is a long because a millisecond timestamp such as the sample's 13-digit value
     * is larger than an int can hold.
     */
    public long getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(long completeTime) {
        this.completeTime = completeTime;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getRP_num() {
        return rP_num;
    }

    public void setRP_num(int rP_num) {
        this.rP_num = rP_num;
    }

    public int getRechargeId() {
        return rechargeId;
    }

    public void setRechargeId(int rechargeId) {
        this.rechargeId = rechargeId;
    }

    public String getRecharge_code() {
        return recharge_code;
    }

    public void setRecharge_code(String recharge_code) {
        this.recharge_code = recharge_code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSum_pay() {
        return sum_pay;
    }

    public void setSum_pay(int sum_pay) {
        this.sum_pay = sum_pay;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVip_month_count() {
        return vip_month_count;
    }

    public void setVip_month_count(int vip_month_count) {
        this.vip_month_count = vip_month_count;
    }
}
