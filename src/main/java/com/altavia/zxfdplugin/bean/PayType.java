/*
 * Holds one payment option's display and selection data as plain mutable fields with getters and
 * setters. No field is checked, derived from another or given a default beyond Java's null, 0 and
 * false, so callers must set each field they later read.
 */
package com.altavia.zxfdplugin.bean;

/**
 * 
 * @ClassName PayType
 */
public class PayType {
	//支付方式code
	private String payTypeCode;
	
	//支付方式名称
	private String payTypeName;
	
	//返利金额
	private int rebate;
	
	//返利文本描述
	private String rebateDesc;
	
	//支付方式图标id
	private int payIcon;
	
	//是否被选中
	private boolean isSel;

	//支付方式描述
	private String payDesc;
	
	
	
	public String getPayTypeCode() {
		return payTypeCode;
	}

	public void setPayTypeCode(String payTypeCode) {
		this.payTypeCode = payTypeCode;
	}

	public String getPayTypeName() {
		return payTypeName;
	}

	public void setPayTypeName(String payTypeName) {
		this.payTypeName = payTypeName;
	}
	
	public int getRebate() {
		return rebate;
	}

	public void setRebate(int rebate) {
		this.rebate = rebate;
	}
	
	public String getRebateDesc() {
		return rebateDesc;
	}

	public void setRebateDesc(String rebateDesc) {
		this.rebateDesc = rebateDesc;
	}

	public int getPayIcon() {
		return payIcon;
	}

	public void setPayIcon(int payIcon) {
		this.payIcon = payIcon;
	}

	/**
	 * Named isSel rather than isIsSel, so JavaBeans introspection reports the property as "sel",
	 * matching setSel.
	 */
	public boolean isSel() {
		return isSel;
	}

	public void setSel(boolean isSel) {
		this.isSel = isSel;
	}
	
	public String getPayDesc() {
		return payDesc;
	}

	public void setPayDesc(String payDesc) {
		this.payDesc = payDesc;
	}
	
}
