/*
 * Callback through which the web login page reports its single outcome.
 */
package com.altavia.pay.view.inter;

public interface OnLogin {
	/**
	 * code 1: logged in, msg is the uuid. code 0: failed, msg is the reason.
	 */
	void loginResult(int code, String msg);
}
