/*
 * Event pairing a boolean flag with an optional text message; both fields are package-visible and
 * can be changed through setters after construction.
 */
package com.alrolix.gugureader.event;

/**
 * 携带自定义标志，文本信息的事件
 * 
 */
public class TextFlagHolder {
	/**
	 * 文本信息
	 */
	String text;

	/**
	 * 标志
	 */
	boolean flag;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public TextFlagHolder(boolean flag, String text) {
		this.text = text;
		this.flag = flag;
	}

	/**
	 * Leaves text null, so receivers calling getText on such an event get null.
	 */
	public TextFlagHolder(boolean flag) {
		this.flag = flag;
	}
}
