/*
 * Static helpers that check login and registration input, round and format numbers, format the
 * current time and query device and network details. Each validation method shows one long Toast
 * naming the first problem it finds and returns false; isRegisterEmpty checks its fields and the
 * phone format, then hands the two password strings to isAgreementPasswrod, which applies
 * isPassword. The device and network queries wrap system calls in try/catch and return a fallback
 * value when anything throws: "" for strings, 0 for network type, "1*1" for resolution and true
 * for connectivity. No state is shared between calls.
 */
package com.altavia.pay.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 公用工具 判断是否为手机号,isPassword是否是以字母开头的6-18位数字、字母、下划线
 */
public class ToolManager {
	/**
	 * @param phone
	 * @return 是否是手机号
	 */
	public static boolean isMobileNO(String phone) {
		// Whole-string match of 11 digits: a 1, then 3, 5 or 8, then nine more digits, so
		// "13800000000" passes and "17000000000" fails; a null argument throws, which isPhone
		// avoids.
		return phone.matches("[1][358]\\d{9}");
	}

	public static boolean isPhone(String telString) {
		// The emptiness test runs first, so null or "" returns false without reaching the regex.
		return !TextUtils.isEmpty(telString) && isMobileNO(telString);
	}

	// 校验密码 6-18位数字、字符、下划线【字母开头】
	private static boolean isPassword(String password) {
		// 正则表达式
		String regExp = "^[a-zA-Z]\\w{5,17}$";
		// One letter followed by 5 to 17 letters, digits or underscores gives 6 to 18 characters
		// in all: "a12345" passes, while "1abcde" and "abc" fail.
		Pattern pattern = Pattern.compile(regExp);
		Matcher matcher = pattern.matcher(password);
		return matcher.matches();
	}

	/**
	 * A null memo falls back to the default password label. Checks run in order (empty phone,
	 * empty password, phone format), and only the first failure gets a Toast.
	 */
	public static boolean isLoginEmpty(Context context, String telString, String pwdString, String memo) {
		if (memo == null) {
			memo = "密码";
		}
		if (TextUtils.isEmpty(telString) || TextUtils.isEmpty(pwdString)) {
			if (TextUtils.isEmpty(telString)) {
				Toast.makeText(context, "手机号码不能为空", Toast.LENGTH_LONG).show();
			} else if (TextUtils.isEmpty(pwdString)) {
				Toast.makeText(context, memo + "不能为空", Toast.LENGTH_LONG).show();
			}
			return false;
		} else if (!ToolManager.isMobileNO(telString)) {
			Toast.makeText(context, "手机号码格式不正确", Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}

	public static boolean isAgreementPasswrod(Context context, String pwd, String passwordAgain) {
		if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(passwordAgain)) { // 判断密码是否为空
			if (passwordAgain.equals(pwd)) {
				if (!isPassword(passwordAgain) || !isPassword(pwd)) {
					Toast.makeText(context, "请输入正确的密码！密码格式：以字母开头，长度在6~18之间，只能包含字符、数字和下划线", Toast.LENGTH_LONG).show();
					return false;
				}
			} else {
				Toast.makeText(context, "两次密码不一致", Toast.LENGTH_LONG).show();
				return false;
			}
		} else if (TextUtils.isEmpty(pwd)) {
			Toast.makeText(context, "密码不能为空", Toast.LENGTH_LONG).show();
			return false;
		} else {
			Toast.makeText(context, "重复以上密码", Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}

	/**
	 * Returns true only when all four fields are filled, the phone matches isMobileNO, and the two
	 * passwords are equal and valid.
	 */
	public static boolean isRegisterEmpty(Context context, String tel, String sms, String pwd, String password) {
		if (TextUtils.isEmpty(tel) || TextUtils.isEmpty(sms) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(password)) {
			if (TextUtils.isEmpty(tel)) {
				Toast.makeText(context, "手机号码不能为空", Toast.LENGTH_LONG).show();
			} else if (TextUtils.isEmpty(sms)) {
				Toast.makeText(context, "验证码不能为空", Toast.LENGTH_LONG).show();
			} else
				isAgreementPasswrod(context, pwd, password);
		} else if (!isMobileNO(tel)) {
			Toast.makeText(context, "手机号码格式不正确", Toast.LENGTH_LONG).show();
		} else
			return isAgreementPasswrod(context, pwd, password);

		return false;
	}

	/**
	 * 校验整数或者两位小数
	 * 
	 * @param number
	 */
	public static boolean isIntOrfractional(String number) {
		if (TextUtils.isEmpty(number))
			return false;
		// Digits, an optional dot and up to two decimals: "12", "12.", "12.5" and "12.34" match,
		// while ".5" and "12.345" do not.
		Pattern p = Pattern.compile("^[0-9]+\\.{0,1}[0-9]{0,2}$");
		Matcher m = p.matcher(number);
		return m.matches();
	}

	/**
	 * 获得四舍五入的double
	 * 
	 * @param doubleFromInput
	 */
	public static double Rounding(double doubleFromInput) {
		// BigDecimal.valueOf takes the double's shortest decimal form, so 1.005 (stored just below
		// 1.005) rounds half up to 1.01.
		BigDecimal bigDecimal = BigDecimal.valueOf(doubleFromInput);

		// HALF_UP at two decimals turns 2.345 into 2.35 and -2.345 into -2.35.
		BigDecimal doubleRounded = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);

		return doubleRounded.doubleValue();
	}

	/**
	 * 获得四舍五入的int
	 * 
	 * @param doubleFromInput
	 */
	public static int RoundingInt(double doubleFromInput) {
		// HALF_UP at scale 0 rounds halves away from zero: 2.5 becomes 3 and -2.5 becomes -3.
		BigDecimal bigDecimal = new BigDecimal(doubleFromInput);
		BigDecimal doubleRounded = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
		return doubleRounded.intValue();
	}

	/**
	 * 转换金额
	 * 
	 * @param amount
	 */
	public static String getDisplayMoney(double amount) {
		// The amount is in hundredths, so 12345 gives "123.45" and 5 gives "0.05"; "#0" keeps at
		// least one digit before the point.
		DecimalFormat df = new DecimalFormat("#0.00");
		return df.format(amount / 100);
	}

	/**
	 * 转换折扣
	 */
	public static String getDisplayRebate(double amount) {
		// The amount is in tenths, so 85 gives "8.5".
		DecimalFormat df = new DecimalFormat("#0.0");
		return df.format(amount / 10);
	}

	/**
	 * 获取当前时间
	 * 
	 * @param pattern
	 * @return 对应格式的时间字符串
	 */
	public static String getStringTime(String pattern) {
		Date datetime = new Date();

		// The pattern follows SimpleDateFormat syntax, and an invalid pattern throws
		// IllegalArgumentException; the default locale and time zone apply.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);

		return simpleDateFormat.format(datetime);
	}

	/**
	 * 判断是否有网络
	 */
	public static boolean isNetworkConnected(Context context) {
		boolean result = true;
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni != null && ni.isConnectedOrConnecting()) {
				result = true;
			} else {
				result = false;
			}
		} catch (Exception e) {
			// Any failure, such as a missing system service, is reported as connected rather than
			// offline.
			return true;
		}
		return result;
	}

	/**
	 * 获取网络连接类型
	 * 
	 * @param context
	 * @return 0未知；1wifi;2:其他移动接入点;3:cmnet接入点
	 */
	public static int getNetworkType(Context context) {
		// 0 is also the result for a mobile network whose extra info is empty, and for any type
		// other than mobile or Wi-Fi.
		int result = 0;
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni != null) {
				int type = ni.getType();
				if (type == ConnectivityManager.TYPE_MOBILE) {
					String extraType = ni.getExtraInfo();
					if (!TextUtils.isEmpty(extraType)) {
						// The comparison is case-insensitive, so "CMNET" also yields 3.
						if (extraType.toLowerCase().equals("cmnet")) {
							result = 3;// cmnet接入点
						} else {
							result = 2;// 其他移动接入点
						}
					}
				} else if (type == ConnectivityManager.TYPE_WIFI) {
					result = 1;// WIFI
				}
			}
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 获取屏幕分辨率 (字符串)
	 * 
	 * @param context
	 */
	public static String getScreenResolution(Context context) {
		// The fallback is kept when the context is not an Activity, because the cast throws and
		// the catch swallows it.
		String resolution = "1*1";
		try {
			DisplayMetrics dm = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
			// Height comes before width, for example "1920*1080" on a portrait screen.
			resolution = dm.heightPixels + "*" + dm.widthPixels;
		} catch (Exception e) {
		}
		return resolution;
	}

	/**
	 * 获取SIM卡序列号
	 * 
	 * @param context
	 */
	public static String getSimCard(Context context) {
		// This method and the other TelephonyManager queries below return "" when the call throws,
		// for example a SecurityException when the READ_PHONE_STATE permission has not been
		// granted.
		String simSerialNumber = "";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				simSerialNumber = tm.getSimSerialNumber();
			}
		} catch (Exception e) {
		}
		return simSerialNumber;
	}

	/**
	 * 获取IMSI
	 * 
	 * @param context
	 */
	public static String getImsi(Context context) {
		String imsi = "";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				imsi = tm.getSubscriberId();
			}
		} catch (Exception e) {
		}
		return imsi;
	}

	/**
	 * 根据IMSI获取移动运营商 (字符串)
	 * 
	 * @param imsi IMSI
	 */
	public static String getMobileCommunicationOperator(String imsi) {
		String mobileName = "";
		try {
			if (TextUtils.isEmpty(imsi)) {
				mobileName = "";
			} else if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
				mobileName = "中国移动";
			} else if (imsi.startsWith("46001")) {
				mobileName = "中国联通";
			} else if (imsi.startsWith("46003")) {
				mobileName = "中国电信";
			}
		} catch (Exception e) {
		}
		return mobileName;
	}

	/**
	 * 获取手机唯一标识码
	 * 
	 * @param context
	 */
	public static String getDecviceId(Context context) {
		String decviceId = "";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				decviceId = tm.getDeviceId();
			}
		} catch (Exception e) {
		}
		return decviceId;
	}

	/**
	 * 获取手机型号
	 */
	public static String getPhoneModel() {
		String phoneModel = "";
		try {
			phoneModel = Build.MODEL;
		} catch (Exception e) {
		}
		return phoneModel;
	}

	/**
	 * 获取手机厂商
	 */
	@SuppressLint("NewApi")
	public static String getPhoneProductModel() {
		String phoneModel = "";
		try {
			phoneModel = Build.MANUFACTURER;
		} catch (Exception e) {
		}
		return phoneModel;
	}

}
