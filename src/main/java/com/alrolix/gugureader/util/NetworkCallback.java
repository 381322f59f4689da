/*
 * Adapts the afinal AjaxCallBack lifecycle to the app's requests. onStart may open the shared
 * loading dialog, and onSuccess and onFailure each close it again, so show and dismiss stay paired
 * for each request. On success the raw body is logged under the tag before the subclass's
 * handleResult sees it. Anything handleResult throws is caught here, so a parsing error stops at
 * this class.
 */
package com.alrolix.gugureader.util;

import android.content.Context;
import android.view.View;

import com.alrolix.gugureader.view.LoadingDialogHelper;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 网络请求回调：the body goes to handleResult. tag names the request in the log. With showLoading
 * (default false) the loading dialog shows while the request runs, and a failure is also told to
 * the user; a failure or an exception thrown by handleResult is otherwise only logged.
 * view, the screen's view the request belongs to, is not needed for either.
 */
public abstract class NetworkCallback extends AjaxCallBack<Object> {
    // Private: an inherited field would shadow the caller's own names inside its anonymous subclass.
    private Context context;
    private String tag;
    private boolean showLoading;

    public NetworkCallback(Context context, String tag) {
        this(context, null, tag, false);
    }

    public NetworkCallback(Context context, String tag, boolean showLoading) {
        this(context, null, tag, showLoading);
    }

    public NetworkCallback(Context context, View view, String tag) {
        this(context, view, tag, false);
    }

    public NetworkCallback(Context context, View view, String tag, boolean showLoading) {
        this.context = context;
        this.tag = tag;
        this.showLoading = showLoading;
    }

    /**
     * Called only on success, after the body is logged; result is the body as the library delivers
     * it, typed Object, so subclasses cast or parse it themselves.
     */
    protected abstract void handleResult(Object result) throws Exception;

    @Override
    public void onStart() {
        super.onStart();
        if (showLoading) {
            LoadingDialogHelper.show(context);
        }
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        // The dialog is dismissed before handleResult runs, so a handler that opens a new screen
        // or dialog does not find the loading dialog still on top.
        if (showLoading) {
            LoadingDialogHelper.dismiss();
        }
        Logger.logInfo("接口数据：" + tag, String.valueOf(result));
        try {
            handleResult(result);
        } catch (Exception e) {
            Logger.error("接口数据处理异常：" + tag, e.toString());
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        if (showLoading) {
            LoadingDialogHelper.dismiss();
            DensityUtil.showToast(context, "网络异常，请稍后重试");
        }
        // errorNo and strMsg are logged as the library gives them; the Throwable is handed to
        // super but does not appear in the log line.
        Logger.error("接口请求失败：" + tag, errorNo + " " + strMsg);
    }
}
