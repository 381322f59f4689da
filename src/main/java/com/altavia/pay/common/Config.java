package com.altavia.pay.common;

/**
 * Each endpoint is URL + IP + PORT + PROJECT + path. PORT is empty, so a port must include its
 * leading colon, e.g. ":8080".
 */
public class Config {

	public static final String URL = "https://";
	public static final String IP = "pay.vendor.example";
	public static final String PORT = "";
	public static final String PROJECT = "/zxfdpay";

	public static final String FIRST_LOGIN_URL = Config.URL + Config.IP
			+ Config.PORT + Config.PROJECT + "/web/app_to_login.do";

	public static final String PRE_PAY = Config.URL + Config.IP + Config.PORT
			+ Config.PROJECT + "/pay/prePay.do";

	public static final String NO_PWD_REG = Config.URL + Config.IP
			+ Config.PORT + Config.PROJECT + "/pay/noPwdReg.do";

	public static final String VERSION_UPDATE = Config.URL + Config.IP
			+ Config.PORT + Config.PROJECT + "/pay/getSdkVersion.do";

	public static final String UPLOAD_DECVICE_INFO = Config.URL + Config.IP
			+ Config.PORT + Config.PROJECT + "/dataReport/dataRecord.do";
}
