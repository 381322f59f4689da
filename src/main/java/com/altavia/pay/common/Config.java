package com.altavia.pay.common;

/**
 * Each endpoint is URL + IP + PORT + PROJECT + path. PORT includes its leading colon. They point
 * at this machine's server (R.string.Base), not the vendor's host.
 */
public class Config {

	public static final String URL = "http://";
	public static final String IP = "127.0.0.1";
	public static final String PORT = ":18080";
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
