/*
 * Holds payment identifiers and two endpoint URLs as public static mutable strings that any class
 * can read or reassign.
 */
package com.alrolix.gugureader.pay;

public class PayConfig {

    public static String merchantId = "YOUR_MERCHANT_ID";

    public static String productId = "YOUR_PRODUCT_ID";

    public static String payUrl = "http://127.0.0.1:18080/weixinwap-pay/testPay";
    public static String noPwdRegUrl = "http://127.0.0.1:18080/weixinwap-pay/noPwdReg";
}
