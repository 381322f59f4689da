/*
 * Event carrying a long value that stays mutable through setValue and is package-visible.
 */
package com.alrolix.gugureader.event;

public class LongHolder {
	long value;

	public LongHolder(long value) {
		super();
		this.value = value;
	}

	public long getValue() {
		return value;
	}

	public void setValue(long value) {
		this.value = value;
	}

}
