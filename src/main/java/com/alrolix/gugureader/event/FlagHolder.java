/*
 * Event carrying one boolean flag, set at construction and changeable later through setFlag.
 */
package com.alrolix.gugureader.event;

/**
 * 携带有自定义标志的事件
 * 
 */
public class FlagHolder {
	private boolean flag;

	public FlagHolder(boolean flag) {
		this.flag = flag;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
}
