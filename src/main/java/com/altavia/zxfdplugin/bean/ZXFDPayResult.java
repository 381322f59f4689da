/*
 * Holds the outcome of one order as three independent fields: a result code, its message and a
 * requested charge way.
 */
package com.altavia.zxfdplugin.bean;

/**
 * 
 * @ClassName ZXFDPayResult
 */
public class ZXFDPayResult {
	//订购结果
	private String payCode;
	//订购结果描述
	private String payMessage;
	
	//要求计费方式
	private int payWay;

	public String getPayCode() {
		return payCode;
	}

	public void setPayCode(String payCode) {
		this.payCode = payCode;
	}

	public int getPayWay() {
		return payWay;
	}

	public void setPayWay(int payWay) {
		this.payWay = payWay;
	}

	public String getPayMessage() {
		return payMessage;
	}

	public void setPayMessage(String payMessage) {
		this.payMessage = payMessage;
	}

	/**
	 * Prints payWay before payMessage, unlike the field order; null strings appear as "null".
	 */
	@Override
	public String toString() {
		return "ZXFDPayResult [payCode=" + payCode + ", payWay=" + payWay
				+ ", payMessage=" + payMessage + "]";
	}
	
}
