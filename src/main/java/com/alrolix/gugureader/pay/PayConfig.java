package com.alrolix.gugureader.pay;

/**
 * Fields are public, static and non-final; any caller can reassign them.
 */
public class PayConfig {

    public static String merchantId = "YOUR_MERCHANT_ID";

    public static String productId = "YOUR_PRODUCT_ID";

    public static String payUrl = "http://192.168.199.126:8080/weixinwap-pay/testPay";
    public static String noPwdRegUrl = "http://192.168.199.126:8080/weixinwap-pay/noPwdReg";
}
