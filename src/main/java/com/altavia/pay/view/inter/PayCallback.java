/*
 * Callback through which the web pay page reports its single result.
 */
package com.altavia.pay.view.inter;

import com.altavia.zxfdplugin.bean.ZXFDPayResult;

public interface PayCallback {
	/**
	 * payCode "0000" means paid; any other code means not paid.
	 */
	void payResult(ZXFDPayResult result);
}
