/*
 * Event object holding the one PopupWindow reference passed to its constructor.
 */
package com.alrolix.gugureader.event;

import android.widget.PopupWindow;

/**
 * 携带PopupWindow对象的事件
 * 
 */
public class PopupWindowWrapper {
	private PopupWindow popup;

	public PopupWindowWrapper(PopupWindow popup) {
		this.popup = popup;
	}
}
