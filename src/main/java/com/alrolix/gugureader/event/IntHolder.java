/*
 * Event carrying one int value, fixed at construction and read through getValue.
 */
package com.alrolix.gugureader.event;

/**
 * 携带有int i对象参数的事件
 * 
 */
public class IntHolder {
	private int value;

	public int getValue() {
		return value;
	}

	public IntHolder(int value) {
		this.value = value;
	}
}
