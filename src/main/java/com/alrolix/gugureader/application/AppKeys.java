/*
 * Holds string constants for payment credentials and a public key; at startup ReadApplication
 * passes appId and privateKey to the payment Api's InitParam.
 */
package com.alrolix.gugureader.application;

public class AppKeys {
	public static final String appId="YOUR_PAY_APP_ID";
	/**
	 * 密钥
	 */
    public static final String privateKey="YOUR_PAY_PRIVATE_KEY";
	public static final String publicKey="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCC4/YJWw4kG5atDIBRi5C54EwMhVH9CWMEDTDYIYFDdecnPdGID8OtHWMLvXzF+FcsaAO84UaS7DySKU8ZVmfCZzHRlIp82IysF567EBgo97LZ4jGKWVglVBBJ4ppZMkiOlNNwwcY2GPGBgzFrAhma/cjkfS3RDj0x0gqQCDQIlwIDAQAB";
}
