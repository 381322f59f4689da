/*
 * Entry points a host app calls to log a user in or start a payment, each of which first requires
 * the SDK to be initialised through Api. Password-free login sends its request through HttpClient
 * and reports back on the given OnLogin. Web login and pay open ZXFDWebPayActivity, tag the intent
 * with a mode string and hand the callback over through a static setter on that activity. A failed
 * check shows a toast for 3000 ms and returns without calling back.
 */
package com.altavia.pay.api;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.altavia.pay.activity.ZXFDWebPayActivity;
import com.altavia.pay.common.Api;
import com.altavia.pay.common.HttpClient;
import com.altavia.pay.view.CustomToast;
import com.altavia.pay.view.inter.OnLogin;
import com.altavia.pay.view.inter.PayCallback;

public class StartMode {

	/**
	 * 免密注册登录
	 */
	public static void noPwdLogin(Context mContext, String param,
			String sign, final OnLogin loginState) {
		// Api.isInit reads Api's static preference store, so Api.getInstance must have run first.
		// It is true only when both the company ID and the product ID are non-empty.
		if (Api.isInit()) {
			if (loginState != null) {
				// Returns at once; the outcome arrives later on loginState from the background
				// task.
				HttpClient.getHttpClient(mContext).NoPwdRegister(param, sign,
						loginState);
			} else {
				CustomToast.showToast(mContext, "loginState not Null ", 3000);
				return;
			}
		} else {
			CustomToast.showToast(mContext,
					"Init SDK Fail, parameter inComplete or No Init App ", 3000);
			return;
		}
	}

	/**
	 * 网页登录
	 * 
	 * @param mContext
	 *            上下文信息
	 * @param loginState
	 *            登录回调
	 */
	public static void logInWeb(Context mContext, final OnLogin loginState) {
		if (Api.isInit()) {
			if (loginState != null) {

				Intent intent = new Intent(mContext, ZXFDWebPayActivity.class);
				// Needed because mContext may be an Application or another non-Activity context.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("Identification", "login");
				ZXFDWebPayActivity.setmOnLogin(loginState);
				mContext.startActivity(intent);

			} else {
				CustomToast.showToast(mContext, "loginState not Null ", 3000);
				return;
			}
		} else {
			CustomToast.showToast(mContext,
					"Init SDK Fail, parameter inComplete or No Init App ", 3000);
			return;
		}
	}

	/**
	 * 开启充值
	 * 
	 * @param mContext
	 *            上下文信息
	 * @param pay_info
	 *            支付字符串
	 * @param mPayCallback
	 *            充值回调
	 */
	public static void appWebPay(Context mContext, String pay_info,
			final PayCallback mPayCallback) {

		if (Api.isInit()) {
			// pay_info is checked before the callback, so when both are missing only the pay_info
			// toast appears.
			if (TextUtils.isEmpty(pay_info)) {
				CustomToast.showToast(mContext, "pay_info is null", 3000);
				return;
			}else if(mPayCallback==null){
				CustomToast.showToast(mContext, "mPayCallback is null", 3000);
				return;
			}else {
				Intent intent = new Intent(mContext, ZXFDWebPayActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Mode "pay" carries the raw pay_info string, while the login path sends mode
				// "login" with no payload.
				intent.putExtra("Identification", "pay");
				intent.putExtra("pay_info", pay_info);
				ZXFDWebPayActivity.setmPayCallback(mPayCallback);
				mContext.startActivity(intent);
			}
		} else {
			CustomToast.showToast(mContext,
					"Init SDK Fail, parameter inComplete or No Init App ", 3000);
			return;
		}

	}
}
