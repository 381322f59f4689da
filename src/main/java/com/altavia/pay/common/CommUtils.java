/*
 * Builds the strings the SDK sends to its server from values kept in SharePreferenceUtil and
 * DeviceInfo: a JSON device report, a pipe-separated web parameter, the login URL, the pay payload
 * and the version-check parameter. getInstance must run once so the two stores are set. Every
 * builder reads them at call time, so output reflects whatever was stored last.
 */
package com.altavia.pay.common;

import android.content.Context;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommUtils {

	protected final String TAG = "zxfdpay";
	private static CommUtils commUtils;
	private static SharePreferenceUtil preferenceUtil;
	private static DeviceInfo deviceInfo;

	/**
	 * The first context passed fixes the stores; later contexts are ignored.
	 */
	public static CommUtils getInstance(Context context) {
		if (commUtils == null) {
			commUtils = new CommUtils();
			preferenceUtil = SharePreferenceUtil.getAppConfig(context);
			deviceInfo = DeviceInfo.getAppConfig(context);
		}
		return commUtils;
	}

	/**
	 * Returns a one-element JSON array holding {type, content}. The first content fields depend on
	 * type: active, login and pay each add their own date fields, and any other type gets only the
	 * shared fields that follow. Any exception, including one from a null type, yields an empty
	 * string.
	 */
	public String getDeviceInfo(String type) {

		JSONArray array = new JSONArray();

		JSONObject temp = new JSONObject();

		try {
			temp.put("type", type);

			JSONObject content = new JSONObject();
			if (type.equals("active")) {
				content.put("activeDate", deviceInfo.readActiveDate());
				content.put("activeType", "");
				content.put("activeIp", "");
				content.put("activeCountry", "");
				content.put("activeProvice", "");
				content.put("activeCity", "");
				content.put("activeArea", "");
			} else if (type.equals("login")) {
				content.put("serialNum", deviceInfo.readSerialNum());
				content.put("startDate", "");
				content.put("stopDate", "");
				content.put("loginDate", deviceInfo.readLoginDate());
				content.put("logoutDate", "");
				content.put("loginIp", "");
				content.put("loginCountory", "");
				content.put("loginProvice", "");
				content.put("loginCity", "");
				content.put("loginArea", "");
			} else if (type.equals("pay")) {
				content.put("payDate",
						ToolManager.getStringTime("yyyy-MM-dd HH:mm:ss"));
			}

			content.put("companyNum", preferenceUtil.readCompId());
			content.put("productNum", preferenceUtil.readProdId());
			content.put("prouctUserId", preferenceUtil.readUserId());
			content.put("uuid", preferenceUtil.readUUId());
			content.put("imsi", deviceInfo.readImsi());
			content.put("imei", deviceInfo.readImei());
			content.put("iccid", deviceInfo.readIccid());
			content.put("channelCode", deviceInfo.readChannlId());
			content.put("channelName", "");
			content.put("mobileProducter", deviceInfo.readMobileProducter());
			content.put("mobileModel", deviceInfo.readMobileModel());
			content.put("resolution", deviceInfo.readResolution());
			content.put("mobileNetworkStandard",
					deviceInfo.readMobileNetworkStandard());
			content.put("mobileCommunicationOperator",
					deviceInfo.readMobileCommunicationOperator());
			content.put("broadbandOperator", "");
			content.put("systemVersion", "Android");

			temp.put("content", content);

		} catch (Exception e) {
			Log.e(TAG, "" + e.getMessage());
			return "";
		}
		array.put(temp);
		return array.toString();
	}

	public String getWebBaseParam() {

		// Joins ten fields with |, for example C1|P1|<millis>|1.0|H5|||<yyyyMMddHHmmss>|uuid|user.
		// The notify and return URLs are empty after InitParam, which gives the adjacent bars.
		return preferenceUtil.readCompId() + "|" + preferenceUtil.readProdId()
				+ "|" + System.currentTimeMillis() + "|" + "1.0" + "|" + "H5"
				+ "|" + preferenceUtil.readNotifyUrl() + "|"
				+ preferenceUtil.readReturnUrl() + "|"
				+ getCurrentTimestamp() + "|" + preferenceUtil.readUUId() + "|"
				+ preferenceUtil.readUserId();
	}

	public String getWebLoginUrl(String param) {
		// Values are concatenated unchanged; the device report is the login-type JSON.
		return Config.FIRST_LOGIN_URL + "?param=" + param + "&channelCode="
				+ deviceInfo.readChannlId() + "&decviceInfo="
				+ getDeviceInfo("login");
	}

	public String getWebPayInfo(String payInfo) {

		// Appends the channel code and the pay-type device JSON to payInfo as further &-separated
		// pairs.
		return payInfo + "&channelCode=" + deviceInfo.readChannlId()
				+ "&decviceInfo=" + getDeviceInfo("pay");
	}

	public String getVersionUpdateParam() {
		// The double bar leaves an empty field between the channel ID and the stored version, for
		// example C1|P1|1.0|ch||3|<millis>.
		return preferenceUtil.readCompId() + "|" + preferenceUtil.readProdId()
				+ "|" + "1.0" + "|" + deviceInfo.readChannlId() + "||"
				+ deviceInfo.readLingqianVersion()+"|"
				+ System.currentTimeMillis();
	}

	/**
	 * True only when both IDs and the channel match and version is a larger integer than the stored
	 * version, e.g. "5" against "3". An empty or non-numeric stored version throws
	 * NumberFormatException, which gives false.
	 */
	public boolean compareVersionInfo(String compId, String prodId, String channelId,
			String version) {
		try {
			if (preferenceUtil.readCompId().equals(compId)
					&& preferenceUtil.readProdId().equals(prodId)
					&& deviceInfo.readChannlId().equals(channelId)
					&& Integer.parseInt(version) > Integer.parseInt(deviceInfo
							.readLingqianVersion()))
				return true;
			else
				return false;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			Log.e("commonUtils", "NumberFormatException====" + e.getMessage());
			return false;
		}

	}

	/**
	 * Returns the current local time as 14 digits in yyyyMMddHHmmss form, or an empty string if
	 * formatting fails.
	 */
	public static String getCurrentTimestamp() {
		String time = "";
		try {
			time = getStringFromDate(new Date(), "yyyyMMddHHmmss");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;
	}

	/**
	 * 自定义格式的日期字符串
	 * 
	 * @return String 日期字符串
	 * @param date
	 *            日期类型
	 * @param format
	 *            日期格式
	 */
	public static String getStringFromDate(Date date, String format) {
		return format(date, format);
	}

	/**
	 * 返回指定的日期字符串
	 * 
	 * @return String 日期字符串
	 * @param date
	 *            日期类型
	 * @param format
	 *            日期格式
	 */
	public static String format(Date date, String format) {
		// A null date or an invalid pattern gives an empty string. A new SimpleDateFormat per call
		// avoids sharing that class, which is not thread-safe.
		String dateString = "";
		try {
			if (date != null) {
				SimpleDateFormat sdf = new SimpleDateFormat(format);
				dateString = sdf.format(date);
			}
		} catch (Exception e) {

		}
		return dateString;
	}
}
