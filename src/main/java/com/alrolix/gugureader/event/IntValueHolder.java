/*
 * Event carrying an int value that stays mutable through setValue and is package-visible.
 */
package com.alrolix.gugureader.event;

public class IntValueHolder {
	int value;

	public IntValueHolder(int value) {
		super();
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

}
