/*
 * Carries the user identifiers, charged item, amounts and password for one charge request as plain
 * mutable fields. The three amounts are separate ints with no link kept between them. Setting
 * totalMoney to 100 and rebateMoney to 20 leaves realMoney at whatever it held, so whoever fills
 * the bean must compute and set 80 itself.
 */
package com.altavia.zxfdplugin.bean;

/**
 * 
 * @ClassName UserPay
 */
public class UserPay {
	//计费内容代码
	private String payPoNum;
	//用户唯一code
	private String uuId;
	//第三方用户id
	private String userId;
	//计费内容描述
	private String payContent;

	// 页面显示的arpu
	private String pageType;//1商杨版、0移动版

	//支付价格
	private int totalMoney;

	// 返利优惠
	private int rebateMoney;

	// 实际总金额
	private int realMoney;

	// 鉴权密码
	private String payPwd;

	public String getPayPoNum() {
		return payPoNum;
	}

	public void setPayPoNum(String payPoNum) {
		this.payPoNum = payPoNum;
	}

	public String getUuId() {
		return uuId;
	}

	public void setUuId(String uuId) {
		this.uuId = uuId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPageType() {
		return pageType;
	}

	/**
	 * pageType is stored as any String; nothing here checks it against the two codes its field
	 * comment lists.
	 */
	public void setPageType(String pageType) {
		this.pageType = pageType;
	}

	public int getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(int totalMoney) {
		this.totalMoney = totalMoney;
	}

	public int getRebateMoney() {
		return rebateMoney;
	}

	public void setRebateMoney(int rebateMoney) {
		this.rebateMoney = rebateMoney;
	}

	public int getRealMoney() {
		return realMoney;
	}

	public void setRealMoney(int realMoney) {
		this.realMoney = realMoney;
	}

	public String getPayPwd() {
		return payPwd;
	}

	public void setPayPwd(String payPwd) {
		this.payPwd = payPwd;
	}

	public String getPayContent() {
		return payContent;
	}

	public void setPayContent(String payContent) {
		this.payContent = payContent;
	}
}
