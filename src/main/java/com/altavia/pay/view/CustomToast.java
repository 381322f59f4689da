/*
 * Shows a toast whose requested duration in milliseconds is mapped onto Android's two fixed toast
 * lengths.
 */
package com.altavia.pay.view;

import android.content.Context;
import android.widget.Toast;

public class CustomToast {

	/**
	 * Toast only has two lengths, so a duration above 2000 ms shows the long one.
	 */
	public static void showToast(Context context, String msg, int duration) {
		// A duration of exactly 2000 still gives the short length.
		Toast.makeText(context, msg,
				duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
}
