/*
 * Callbacks a caller implements to receive a ZXFDPayResult, a failure string, a Throwable flagged
 * as a parse error or not, completion, and success with any values.
 */
package com.altavia.pay.common;

import com.altavia.zxfdplugin.bean.ZXFDPayResult;

public interface OnResultCallBack {
	public abstract void onPayResult(ZXFDPayResult result);

	public abstract void onFail(String fail);

	public abstract void onError(Throwable e, boolean isOnParseError);

	public abstract void onFinsh();

	public abstract void onSuccess(Object... t);
}
