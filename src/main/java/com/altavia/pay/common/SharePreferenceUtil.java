/*
 * Stores payment-session data and app-update settings as strings in one private SharedPreferences
 * file, through a single lazily created shared instance. getAppConfig builds that instance on its
 * first call and returns the same one afterwards. Every save method puts one string under its key
 * and commits it at once through the one Editor made in the constructor. Every read method returns
 * the stored string, or a default fixed per key when nothing was saved. Most defaults are "", but
 * user id, user name and uuid use the literal string "null", the security key uses null, and the
 * version uses "-1".
 */
package com.altavia.pay.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 功能：SharePreference实体
 * 类描述：读取配置信息
 */
public class SharePreferenceUtil {

	private static final String UUID_KEY = "uuId"; // uuid
	private static final String USER_ID_KEY = "userId"; // userID 登录Id
	private static final String USER_NAME_KEY = "userName"; // userName 真实姓名

	private static final String NOTIFY_URL = "notifyUrl"; // 通知地址
	private static final String RETURN_URL = "returnUrl"; // 返回地址
	private static final String PAY_CONTENT = "payContent"; // 支付内容

	private static final String ORDER_NUM = "orderNum"; // 订单号

	/**
	 * Every key lives in this one file, so renaming it leaves values saved under the old name
	 * unread.
	 */
	private static final String SP_FILE_NAME = "zxfd_pay_cofig"; // 存储文件名
	public static final String COMP_ID = "compId"; // 供应商id
	public static final String PROD_ID = "prodId"; // 产品id
	public static final String SECURIT_KEY = "SecurityKey"; // 密钥
	public static final String LQ_VERSION = "LQVersion"; // 版本号
	public static final String FORCE_UPDATE = "forceUpdate"; // 强制更新
	public static final String UPDATE_DESC = "updateDesc"; // 更新描述
	public static final String NET_STATUS = "netStatus"; // 网络状态

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private static SharePreferenceUtil preferenceUtil;

	/**
	 * Only the first call's Context is used to open the file; later calls return the existing
	 * instance whatever Context they pass.
	 */
	public static SharePreferenceUtil getAppConfig(Context context) {
		if (preferenceUtil == null) {
			preferenceUtil = new SharePreferenceUtil(context);
		}
		return preferenceUtil;
	}

	private SharePreferenceUtil(Context context) {
		this.sp = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
		// The Editor is created once and reused by every save method, each of which calls commit
		// right after its putString so the value is written before the method returns.
		this.editor = this.sp.edit();
	}

	public void saveCompId(String compId) {
		this.editor.putString(COMP_ID, compId);
		this.editor.commit();
	}

	protected String readCompId() {
		return this.sp.getString(COMP_ID, "");
	}

	public void saveProdId(String prodId) {
		this.editor.putString(PROD_ID, prodId);
		this.editor.commit();
	}

	protected String readProdId() {
		return this.sp.getString(PROD_ID, "");
	}

	public void saveUserId(String userId) {
		this.editor.putString(USER_ID_KEY, userId);
		this.editor.commit();
	}

	public String readUserId() {
		// When no user id was saved this returns the four-character string "null", not a null
		// reference, so callers must compare against that string to detect the unset case.
		return this.sp.getString(USER_ID_KEY, "null");
	}

	public void saveUserName(String userName) {
		this.editor.putString(USER_NAME_KEY, userName);
		this.editor.commit();
	}
	
	public String readUserName() {
		return this.sp.getString(USER_NAME_KEY, "null");
	}

	protected void saveUUId(String uuId) {
		this.editor.putString(UUID_KEY, uuId);
		this.editor.commit();
	}

	public String readUUId() {
		return this.sp.getString(UUID_KEY, "null");
	}

	protected void saveOrderNum(String orderNum) {
		this.editor.putString(ORDER_NUM, orderNum);
		this.editor.commit();
	}

	protected String readOrderNum() {
		return this.sp.getString(ORDER_NUM, "");
	}

	public void saveNotifyUrl(String notifyUrl) {
		this.editor.putString(NOTIFY_URL, notifyUrl);
		this.editor.commit();
	}

	protected String readNotifyUrl() {
		return this.sp.getString(NOTIFY_URL, "");
	}

	public void saveReturnUrl(String returnUrl) {
		this.editor.putString(RETURN_URL, returnUrl);
		this.editor.commit();
	}

	protected String readReturnUrl() {
		return this.sp.getString(RETURN_URL, "");
	}

	protected void savePayContent(String payContent) {
		this.editor.putString(PAY_CONTENT, payContent);
		this.editor.commit();
	}

	protected String readPayContent() {
		return this.sp.getString(PAY_CONTENT, "");
	}

	public void saveSecuritKey(String key) {
		this.editor.putString(SECURIT_KEY, key);
		this.editor.commit();
	}

	protected String readSecuritKey() {
		// This is the only read that yields a real null when the key is absent.
		return this.sp.getString(SECURIT_KEY, null);
	}
	
	public void saveLQVersion(String version) {
		this.editor.putString(LQ_VERSION, version);
		this.editor.commit();
	}

	public String readLQVersion() {
		// "-1" is returned when no version has been saved yet.
		return this.sp.getString(LQ_VERSION, "-1");
	}

	public void saveForceUpdate(String forceUpdate) {
		this.editor.putString(FORCE_UPDATE, forceUpdate);
		this.editor.commit();
	}

	public String readForceUpdate() {
		return this.sp.getString(FORCE_UPDATE, "");
	}

	public void saveUpdateDesc(String updateDesc) {
		this.editor.putString(UPDATE_DESC, updateDesc);
		this.editor.commit();
	}

	public String readUpdateDesc() {
		return this.sp.getString(UPDATE_DESC, "");
	}

	public void saveVersionNetStatus(String netStatus) {
		this.editor.putString(NET_STATUS, netStatus);
		this.editor.commit();
	}

	public String readVersionNetStatus() {
		return this.sp.getString(NET_STATUS, "");
	}
}
