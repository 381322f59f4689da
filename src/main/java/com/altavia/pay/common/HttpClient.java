/*
 * Sends the SDK's two network requests. Password-free registration runs on an AsyncTask whose
 * result goes back to an OnLogin callback on the main thread. The device-info upload runs on a
 * plain background thread that updates flags in DeviceInfo. Both post form bodies through HttpKit
 * and parse the replies with JsonParse.
 */
package com.altavia.pay.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.altavia.pay.view.inter.OnLogin;

import java.io.IOException;
import java.util.Map;

public class HttpClient {
	private static HttpClient httpClient;
	private static Context mContext;
	private static SharePreferenceUtil preferenceUtil;
	private static DeviceInfo deviceInfo;
	private static CommUtils commUtils;

	private HttpClient() {

	}

	/**
	 * The first context is kept for the process; later calls return the same instance and ignore
	 * their context.
	 */
	public static HttpClient getHttpClient(Context context) {

		if (httpClient == null) {
			httpClient = new HttpClient();
			mContext = context;
			commUtils=CommUtils.getInstance(mContext);
			preferenceUtil=SharePreferenceUtil.getAppConfig(mContext);
			deviceInfo=DeviceInfo.getAppConfig(mContext);
		}
			

		return httpClient;
	}

	public void NoPwdRegister(String param, String sign, OnLogin loginState) {

		// The task arguments are URL, form body and callback, which doInBackground reads back by
		// position.
		new ExeAsyncTask().execute(Config.NO_PWD_REG,"param="+param+"&sign="+sign+"&channelCode="+deviceInfo.readChannlId()+"&decviceInfo="+commUtils.getDeviceInfo("login"),loginState);
	}
	
	public void uploadDeviceInfo(final String type) {
		new Thread(){
			@Override
			public void run() {
				super.run();
				try {
					Map<String, Object> map=JsonParse.deviceInfo(HttpKit.post(Config.UPLOAD_DECVICE_INFO,"dataContent="+commUtils.getDeviceInfo(type)));
					// Only ret_code 0000 changes state: active or login sets its flag, and pay
					// sets nothing.
					if(map!=null&&map.get("ret_code").toString().equals("0000")){
						if(type.equals("active"))
							deviceInfo.saveActive(true);
						else if(type.equals("login"))
							deviceInfo.saveLogin(true);
						else if(type.equals("pay")) {
						}
						if(map.get("serialNum")!=null&&!TextUtils.isEmpty(map.get("serialNum").toString()))
							deviceInfo.saveserialNum(map.get("serialNum").toString());
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
	
	@SuppressLint("NewApi")
	class ExeAsyncTask extends AsyncTask<Object, String, String> {
		OnLogin onLogin;

		@Override
		protected String doInBackground(Object... params) {
			String result = null;
			// Kept in a field so onPostExecute can reach it; a null callback makes every branch
			// there skip the call.
			onLogin = (OnLogin) params[2];
			try {
				result = HttpKit.post(params[0].toString(), params[1].toString());
			} catch (IOException e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String resultJson) {
			// An IOException leaves the result null, and that is reported as code 0, the same as
			// an empty reply.
			if (TextUtils.isEmpty(resultJson)) {
				if(onLogin!=null)
					onLogin.loginResult(0, "免密注册失败");
			} else {
				Map<String, String> map = JsonParse.NoPwdJsonParse(resultJson);
				if (map != null)
					if (map.get("ret_code").equals("0000")) {
						// An empty uuid is saved as "null" so that Api.isLogined reads false. The
						// callback then gets 1 with the uuid, and other codes give 0 with
						// disp_ret_msg.
						if (TextUtils.isEmpty(map.get("uuid")))
							preferenceUtil.saveUUId("null");
						else
							preferenceUtil.saveUUId(map.get("uuid"));

						if(onLogin!=null)
							onLogin.loginResult(1, map.get("uuid"));
					} else {
						if(onLogin!=null)
							onLogin.loginResult(0, map.get("disp_ret_msg"));
					}
				else {
					if(onLogin!=null)
						onLogin.loginResult(0, "数据出错!");
				}
			}
		}
	}
}
