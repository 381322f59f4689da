/*
 * Initialises the SDK and holds its shared state. getInstance wires up the static preference
 * store, device store, HTTP client and utility singletons, then refreshes device data and reads
 * two manifest meta-data values. InitParam must follow with company and product IDs, which isInit
 * checks before any login or pay call. Login state rests on a stored UUID, where the literal
 * "null" marks no login.
 */
package com.altavia.pay.common;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class Api {
	private static Api api;
	private static Application application;
	private static SharePreferenceUtil preferenceUtil;
	private static DeviceInfo deviceInfo;
	private static HttpClient client;
	private static CommUtils commUtils;

	public static Api getInstance(Application application) {
		// The singletons are built only on the first call with a non-null application. Later calls
		// reuse them but still rerun the refresh steps below with the given application.
		if (api == null)
			if (application != null) {
				api = new Api();
				Api.application = application;
				preferenceUtil = SharePreferenceUtil.getAppConfig(application);
				deviceInfo = DeviceInfo.getAppConfig(application);
				client = HttpClient.getHttpClient(application);
				commUtils = CommUtils.getInstance(application);
			}
		try {
			// initdeviceInfo clears the channel ID, so getLinQianAppid has to run after it to
			// store the ID again.
			initdeviceInfo(application);
		} catch (Exception e) {
		}
		try {
			getLingQianVersion(application);
		} catch (Exception e) {
		}
		getLinQianAppid(application);

		return api;
	}

	/**
	 * 保存UUID,为空时保存"null"
	 * 
	 * @param uuid
	 */
	public void saveUUID(String uuid) {
		// An empty UUID is stored as the string "null", which isLogined treats as logged out.
		if (TextUtils.isEmpty(uuid))
			preferenceUtil.saveUUId("null");
		else
			preferenceUtil.saveUUId(uuid);
	}

	/**
	 * 判断是否登录，依据在判断uuid是否为空
	 * 
	 * @return
	 */
	public boolean isLogined() {
		return Api.isInit() && !TextUtils.isEmpty(api.getUUID())
				&& !api.getUUID().equals("null");
	}

	/**
	 * 获取UUID,如果UUID为null或者为""串，则属于登录失败
	 * 
	 * @return
	 */
	public String getUUID() {
		return preferenceUtil.readUUId();
	}

	private static void getLinQianAppid(Application application) {

		try {
			ApplicationInfo appInfo = application.getPackageManager()
					.getApplicationInfo(application.getPackageName(),
							PackageManager.GET_META_DATA);

			// Reads the manifest meta-data key lingqianAppId. A missing key or any lookup failure
			// stores an empty channel ID.
			Object channelid = appInfo.metaData.get("lingqianAppId");

			if (channelid == null)
				deviceInfo.saveChannlId("");
			else
				deviceInfo.saveChannlId(channelid + "");

		} catch (Exception e) {
			e.printStackTrace();
			deviceInfo.saveChannlId("");
		}
	}

	private static void getLingQianVersion(Application application) {

		try {
			ApplicationInfo appInfo = application.getPackageManager()
					.getApplicationInfo(application.getPackageName(),
							PackageManager.GET_META_DATA);

			Object lqVersion = appInfo.metaData.get("lingqianVersion");

			if (lqVersion == null)
				deviceInfo.saveLingqianVerison("");
			else
				deviceInfo.saveLingqianVerison(lqVersion + "");

		} catch (Exception e) {
			e.printStackTrace();
			deviceInfo.saveLingqianVerison("");
		}
	}

	/**
	 * 退出应用程序的调用方法，清除设备信息
	 */
	public static void exitApp() {
		deviceInfo.clearData();
	}

	private static void initdeviceInfo(Application application) {
		deviceInfo.clearData();
		deviceInfo.saveStart(false);
		deviceInfo.saveStop(false);
		deviceInfo.saveLogin(false);
		deviceInfo.saveLoginOut(false);
		deviceInfo.saveImei(ToolManager.getDecviceId(application));
		deviceInfo.saveImsi(ToolManager.getImsi(application));
		deviceInfo.saveIccid(ToolManager.getSimCard(application));
		deviceInfo.saveMobileModel(ToolManager.getPhoneModel());
		deviceInfo.saveMobileProducter(ToolManager.getPhoneProductModel());

		// Network type codes map 0 to "", 1 to WIFI, 2 to WAP and 3 to NET. Any other code leaves
		// the empty value that clearData wrote. The type is looked up again for each branch.
		if (ToolManager.getNetworkType(application) == 0)
			deviceInfo.saveMobileNetworkStandard("");

		else if (ToolManager.getNetworkType(application) == 1)
			deviceInfo.saveMobileNetworkStandard("WIFI");

		else if (ToolManager.getNetworkType(application) == 2)
			deviceInfo.saveMobileNetworkStandard("WAP");

		else if (ToolManager.getNetworkType(application) == 3)
			deviceInfo.saveMobileNetworkStandard("NET");

		deviceInfo.saveMobileCommunicationOperator(ToolManager
				.getMobileCommunicationOperator(ToolManager
						.getImsi(application)));
	}

	/**
	 * 初始化APP的基本参数
	 * 
	 * @param compId
	 *            公司ID
	 * @param prodId
	 *            产品ID
	 */
	public void InitParam(String compId, String prodId) {
		// A null or empty value for either ID throws NullPointerException before anything is
		// stored.
		if (TextUtils.isEmpty(compId) || TextUtils.isEmpty(prodId)) {
			throw (new NullPointerException(
					"compId or prodId is not null"));
		}
		preferenceUtil.saveCompId(compId);
		preferenceUtil.saveProdId(prodId);

		// Runs only after both IDs are saved, because the activation report reads them from the
		// preferences.
		initDecvice();
		
		// The notify URL, return URL and security key are reset to empty strings on every
		// InitParam.
		api.InitNotifyUrl("");
		api.InitReturnUrl("");
		api.InitSecurityKey("");
	}

	private void InitNotifyUrl(String notifyUrl) {
		if (TextUtils.isEmpty(notifyUrl))
			preferenceUtil.saveNotifyUrl("");
		else
			preferenceUtil.saveNotifyUrl(notifyUrl);
	}

	private void InitReturnUrl(String returnUrl) {
		if (TextUtils.isEmpty(returnUrl))
			preferenceUtil.saveReturnUrl("");
		else
			preferenceUtil.saveReturnUrl(returnUrl);
	}

	private void InitSecurityKey(String securitykey) {
		if (TextUtils.isEmpty(securitykey))
			preferenceUtil.saveSecuritKey("");
		else
			preferenceUtil.saveSecuritKey(securitykey);
	}

	/**
	 * 判断是否初始化了APP
	 * 
	 * @return
	 */
	public static boolean isInit() {
		return !TextUtils.isEmpty(preferenceUtil.readCompId())
				&& !TextUtils.isEmpty(preferenceUtil.readProdId());
	}

	/**
	 * 检测网络状态，初始化设备信息
	 */
	protected static void initDecvice() {
		// The activation upload happens only while isActive is false and the device is online. The
		// flag turns true only after the server answers 0000, and clearData leaves it alone, so a
		// failed or offline attempt is retried on the next InitParam.
		if (!deviceInfo.readActive()) {
			if (ToolManager.isNetworkConnected(application)) {
					deviceInfo.saveActiveDate(ToolManager
							.getStringTime("yyyy-MM-dd HH:mm:ss"));
					client.uploadDeviceInfo("active");
				}
			}
	}

	public String getChannlId() {
		return deviceInfo.readChannlId();
	}

}
