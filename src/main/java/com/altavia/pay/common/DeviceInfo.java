/*
 * Persists device and session details for the SDK in a private SharedPreferences file, with one
 * key per value and a paired save and read method for each. Each save commits synchronously, so a
 * read right after sees the value. A single instance, built from the first context given, is
 * shared by Api, CommUtils and HttpClient. Unwritten strings default to empty and flags to false,
 * with one exception below.
 */
package com.altavia.pay.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class DeviceInfo {
	/**
	 * Name of the preference file; changing it orphans every stored value.
	 */
	private static final String SP_FILE_NAME = "zxfd_device_cofig";
	private static DeviceInfo deviceInfo;
	private SharedPreferences sp;
	/**
	 * One editor, created once and reused by every save; each save puts its value and then commits
	 * immediately.
	 */
	private SharedPreferences.Editor editor;

	/**
	 * Not synchronised; the first caller's context decides which preferences are used.
	 */
	public static DeviceInfo getAppConfig(Context context) {
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		return deviceInfo;
	}

	@SuppressLint("CommitPrefEdits")
	private DeviceInfo(Context context) {
		sp = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
		editor = sp.edit();
	}

	public void saveChannlId(String channlId) {
		editor.putString("channId", channlId);
		editor.commit();
	}

	public String readChannlId() {
		// Stored from the manifest lingqianAppId value and sent as channelCode in every report.
		return sp.getString("channId", "");
	}

	public void saveLingqianVerison(String version) {
		editor.putString("lingqianVersion", version);
		editor.commit();
	}

	/**
	 * CommUtils.compareVersionInfo parses this as an integer, so an empty value makes that check
	 * return false.
	 */
	public String readLingqianVersion() {
		return sp.getString("lingqianVersion", "");
	}

	protected void saveserialNum(String serialNum) {
		editor.putString("serialNum", serialNum);
		editor.commit();
	}

	protected String readSerialNum() {
		// Filled only from the serialNum field of a successful device upload.
		return sp.getString("serialNum", "");
	}

	protected void saveImei(String imei) {
		editor.putString("imei", imei);
		editor.commit();
	}

	protected String readImei() {
		return sp.getString("imei", "");
	}

	protected void saveImsi(String imsi) {
		editor.putString("imsi", imsi);
		editor.commit();
	}

	protected String readImsi() {
		return sp.getString("imsi", "");
	}

	protected void saveIccid(String iccid) {
		editor.putString("iccid", iccid);
		editor.commit();
	}

	protected String readIccid() {
		return sp.getString("iccid", "");
	}
	

	protected void saveActiveDate(String activeDate) {
		editor.putString("activeDate", activeDate);
		editor.commit();
	}

	protected String readActiveDate() {
		return sp.getString("activeDate", "");
	}

	protected void saveLoginDate(String loginDate) {
		editor.putString("loginDate", loginDate);
		editor.commit();
	}

	protected String readLoginDate() {
		return sp.getString("loginDate", "");
	}
	

	public void saveMobileProducter(String mobileProducter) {
		editor.putString("mobileProducter", mobileProducter);
		editor.commit();
	}

	protected String readMobileProducter() {
		return sp.getString("mobileProducter", "");
	}

	protected void saveMobileModel(String mobileModel) {
		editor.putString("mobileModel", mobileModel);
		editor.commit();
	}

	protected String readMobileModel() {
		return sp.getString("mobileModel", "");
	}

	protected void saveResolution(String resolution) {
		editor.putString("resolution", resolution);
		editor.commit();
	}

	protected String readResolution() {
		return sp.getString("resolution", "");
	}

	protected void saveMobileNetworkStandard(String mobileNetworkStandard) {
		editor.putString("mobileNetworkStandard", mobileNetworkStandard);
		editor.commit();
	}

	protected String readMobileNetworkStandard() {
		return sp.getString("mobileNetworkStandard", "");
	}

	protected void saveMobileCommunicationOperator(
			String mobileCommunicationOperator) {
		editor.putString("mobileCommunicationOperator",
				mobileCommunicationOperator);
		editor.commit();
	}

	protected String readMobileCommunicationOperator() {
		// Unlike the other strings, this defaults to null when never written.
		return sp.getString("mobileCommunicationOperator", null);
	}

	protected void saveActive(boolean isActive) {
		editor.putBoolean("isActive", isActive);
		editor.commit();
	}

	protected boolean readActive() {
		// Set to true after the server accepts the activation report. clearData does not reset it,
		// so activation is reported only until one report succeeds.
		return sp.getBoolean("isActive", false);
	}

	protected void saveStart(boolean isStart) {
		editor.putBoolean("isStart", isStart);
		editor.commit();
	}

	protected boolean readStart() {
		return sp.getBoolean("isStart", false);
	}

	protected void saveStop(boolean isStop) {
		editor.putBoolean("isStop", isStop);
		editor.commit();
	}

	protected boolean readStop() {
		return sp.getBoolean("isStop", false);
	}

	protected void saveLogin(boolean isLogin) {
		editor.putBoolean("isLogin", isLogin);
		editor.commit();
	}

	protected boolean readLogin() {
		return sp.getBoolean("isLogin", false);
	}

	protected void saveLoginOut(boolean isLoginOut) {
		editor.putBoolean("isLoginOut", isLoginOut);
		editor.commit();
	}

	protected boolean readLoginOut() {
		return sp.getBoolean("isLoginOut", false);
	}

	protected void saveJSonContent(String jsonContent) {
		editor.putString("jsonContent", jsonContent);
		editor.commit();
	}

	protected String readJSonContent() {
		return sp.getString("jsonContent", "");
	}

	/**
	 * Resets only the listed strings. Serial number, activation date, version, JSON content and
	 * all flags keep their values.
	 */
	protected void clearData() {
		saveChannlId("");
		saveIccid("");
		saveImei("");
		saveImsi("");
		saveLoginDate("");
		// Writes an empty string, so after clearing the operator reads as "" rather than null.
		saveMobileCommunicationOperator("");
		saveMobileModel("");
		saveMobileNetworkStandard("");
		saveMobileProducter("");
		saveResolution("");
	}
}
