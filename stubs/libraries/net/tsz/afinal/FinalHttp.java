/*
 * Stand-in for afinal's FinalHttp: real HTTP with HttpURLConnection on a background thread. A GET
 * carries its params as the query string, a POST as a form (multipart when a stream is put); the
 * headers added go on every request. The callback runs on the main thread: onStart, then onSuccess
 * with the body as a String for a 2xx reply, else onFailure(throwable, status or 0, message).
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class FinalHttp {

    private static final int TIMEOUT_MS = 15000;

    private static final Executor EXECUTOR = Executors.newFixedThreadPool(4, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "FinalHttp");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Map<String, String> headers = new LinkedHashMap<>();

    public void addHeader(String header, String value) {
        headers.put(header, value);
    }

    public <T> void get(String url, AjaxCallBack<T> callBack) {
        get(url, null, callBack);
    }

    public <T> void get(String url, AjaxParams params, AjaxCallBack<T> callBack) {
        String query = params == null ? "" : params.getParamString();
        if (!query.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + query;
        }
        send("GET", url, null, callBack);
    }

    public <T> void post(String url, AjaxParams params, AjaxCallBack<T> callBack) {
        send("POST", url, params == null ? new AjaxParams() : params, callBack);
    }

    private <T> void send(final String method, final String url, final AjaxParams body, final AjaxCallBack<T> callBack) {
        final Map<String, String> requestHeaders = new LinkedHashMap<>(headers);
        final Handler main = new Handler(Looper.getMainLooper());
        if (callBack != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callBack.onStart();
            } else {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onStart();
                    }
                });
            }
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    connection.setRequestMethod(method);
                    for (Map.Entry<String, String> header : requestHeaders.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                    if (body != null) {
                        body.writeTo(connection);
                    }
                    int status = connection.getResponseCode();
                    InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
                    String text = in == null ? "" : read(in);
                    if (status >= 200 && status < 300) {
                        deliverSuccess(main, callBack, text);
                    } else {
                        String message = connection.getResponseMessage();
                        deliverFailure(main, callBack, new IOException("HTTP " + status + " " + message + " for " + url),
                                status, message);
                    }
                } catch (Throwable t) {
                    deliverFailure(main, callBack, t, 0, t.toString());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliverSuccess(Handler main, final AjaxCallBack<T> callBack, final String body) {
        if (callBack == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess((T) body);
            }
        });
    }

    private static <T> void deliverFailure(Handler main, final AjaxCallBack<T> callBack, final Throwable t, final int status,
                                           final String message) {
        if (callBack == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(t, status, message);
            }
        });
    }
}
