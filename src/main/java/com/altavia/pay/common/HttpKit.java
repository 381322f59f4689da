/*
 * Sends one form-encoded POST with a UTF-8 body and returns the whole response body decoded as
 * UTF-8.
 */
package com.altavia.pay.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking form POST used by HttpClient; call it off the main thread.
 */
public class HttpKit {

	public static String post(String url, String body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Connecting and reading each give up after 10 seconds with SocketTimeoutException,
			// which reaches the caller as an IOException.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded;charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			// body must already be URL-encoded form text; it is sent as its UTF-8 bytes.
			out.write(body.getBytes("UTF-8"));
			out.close();
			// A status of 400 or more throws here, which HttpClient treats as no reply.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream result = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			// Reads in 1 KB chunks until end of stream. All bytes are collected before decoding,
			// so a multi-byte character split across chunks still decodes correctly.
			while ((len = in.read(buffer)) != -1) {
				result.write(buffer, 0, len);
			}
			in.close();
			return result.toString("UTF-8");
		} finally {
			// Runs on both the return path and any exception path, releasing the connection.
			conn.disconnect();
		}
	}
}
