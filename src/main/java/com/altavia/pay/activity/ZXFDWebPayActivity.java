/*
 * Keeps one pending pay callback and one pending login callback in static fields. StartMode stores
 * them before launching this activity, and the Identification extra decides which of the two is
 * answered. After showing a one-line notice for 1.5 seconds, the activity answers that callback
 * once and finishes. A second launch without a fresh callback answers nobody.
 */
package com.altavia.pay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.TextView;

import com.altavia.pay.view.inter.OnLogin;
import com.altavia.pay.view.inter.PayCallback;
import com.altavia.zxfdplugin.bean.ZXFDPayResult;

/**
 * Stands in for the web pay / web login page; no billing service is connected. It shows a short
 * notice, then answers "not paid" (or "not logged in") through the callback set by StartMode and
 * closes. Only a test's own call to setmPaidForTest makes the next pay answer "paid".
 */
public class ZXFDWebPayActivity extends Activity {
	private static OnLogin mOnLogin;
	private static PayCallback mPayCallback;
	private static boolean mPaidForTest;

	public static void setmOnLogin(OnLogin onLogin) {
		mOnLogin = onLogin;
	}

	public static void setmPayCallback(PayCallback payCallback) {
		mPayCallback = payCallback;
	}

	/**
	 * For tests only: the next pay page answers "paid".
	 */
	public static void setmPaidForTest(boolean paid) {
		mPaidForTest = paid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any Identification other than pay, including a missing extra, is treated as a login
		// page.
		final boolean pay = "pay".equals(getIntent().getStringExtra("Identification"));
		final boolean paid = pay && mPaidForTest;
		// The test flag is consumed here, so it affects only this one launch, even if the answer
		// never arrives.
		mPaidForTest = false;
		TextView textView = new TextView(this);
		textView.setGravity(Gravity.CENTER);
		textView.setText(pay ? (paid ? "支付成功" : "支付服务未接入，本次未支付") : "网页登录未接入");
		setContentView(textView);
		// The Handler is created on the main thread, so answer and finish run there after 1500 ms.
		// The post is never removed, so it still fires if the activity was closed earlier.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				answer(pay, paid);
				finish();
			}
		}, 1500);
	}

	/**
	 * Each callback answers once and is then dropped.
	 */
	private static void answer(boolean pay, boolean paid) {
		if (pay && mPayCallback != null) {
			// The static field is cleared before the call, so a callback that starts a new pay and
			// sets a fresh callback does not have it wiped afterwards.
			PayCallback callback = mPayCallback;
			mPayCallback = null;
			ZXFDPayResult result = new ZXFDPayResult();
			// 0000 is the paid code that PayManager checks; 0001 is another code and so counts as
			// not paid.
			result.setPayCode(paid ? "0000" : "0001");
			result.setPayMessage(paid ? "支付成功" : "未支付");
			callback.payResult(result);
		} else if (!pay && mOnLogin != null) {
			OnLogin onLogin = mOnLogin;
			mOnLogin = null;
			// 0 is OnLogin's failure code, with the reason as the message.
			onLogin.loginResult(0, "网页登录未接入");
		}
	}
}
