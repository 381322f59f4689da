/*
 * Stand-in for afinal's AjaxParams: a request's parameters. Strings go in a GET's query string or a
 * POST's form body; a stream turns the POST into multipart/form-data. toString() is the query string.
 */
package net.tsz.afinal.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AjaxParams {

    private static final String CHARSET = "UTF-8";

    private final Map<String, String> urlParams = new LinkedHashMap<>();
    private final Map<String, InputStream> streamParams = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    /** Sent as a file part named "nofilename" (application/octet-stream) of a multipart POST. */
    public void put(String key, InputStream stream) {
        if (key != null && stream != null) {
            streamParams.put(key, stream);
        }
    }

    /** The string parameters, URL-encoded in UTF-8: {@code a=1&b=x%20y}. */
    public String getParamString() {
        StringBuilder result = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : urlParams.entrySet()) {
                if (result.length() > 0) {
                    result.append('&');
                }
                result.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=')
                        .append(URLEncoder.encode(entry.getValue(), CHARSET));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return result.toString();
    }

    /** Writes these parameters as the body of a POST: a form, or multipart when a stream was put. */
    public void writeTo(HttpURLConnection connection) throws IOException {
        byte[] body;
        if (streamParams.isEmpty()) {
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
            body = getParamString().getBytes(CHARSET);
        } else {
            String boundary = "----afinal" + UUID.randomUUID().toString().replace("-", "");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (Map.Entry<String, String> entry : urlParams.entrySet()) {
                write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"\r\nContent-Type: text/plain; charset=" + CHARSET + "\r\n\r\n" + entry.getValue() + "\r\n");
            }
            for (Map.Entry<String, InputStream> entry : streamParams.entrySet()) {
                write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"; filename=\"nofilename\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                InputStream in = entry.getValue();
                try {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
                write(out, "\r\n");
            }
            write(out, "--" + boundary + "--\r\n");
            body = out.toByteArray();
        }
        connection.setDoOutput(true);
        connection.setFixedLengthStreamingMode(body.length);
        OutputStream os = connection.getOutputStream();
        try {
            os.write(body);
        } finally {
            os.close();
        }
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(CHARSET));
    }

    @Override
    public String toString() {
        return getParamString();
    }
}
