/*
 * Receives callbacks from the push SDK's intent service and turns pass-through messages into app
 * launches, while the other callbacks only log. onReceiveMessageData reads an integer "type" from
 * the JSON payload. For MSG_TYPE_OPEN_APP or MSG_TYPE_SHOW_ACTIVITY it calls launchAppForType.
 * That method starts the splash activity when the app process is alive, and the package's launcher
 * intent when it is not.
 */
package com.alrolix.gugureader.getui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alrolix.gugureader.activity.Splash_Ac;
import com.alrolix.gugureader.util.AppUtils;
import com.alrolix.gugureader.util.Logger;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *    推送服务
 */

public class MyGTIntentService extends GTIntentService {

    /**
     * 服务进程启动进程号
     * @param context
     * @param pid
     */
    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Logger.logInfo("onReceiveServicePid", "============");
    }

    /**
     * 客户端ID
     * @param context
     * @param clientid
     */
    @Override
    public void onReceiveClientId(Context context, String clientid)
    {
        // Logs the client id the SDK reports for this device; nothing here stores it.
        Logger.error("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
    }

    /**
     * 透传消息
     * @param context
     * @param msg
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg)
    {
        Logger.logInfo("onReceiveMessageData", "============处理透传");
        Logger.logInfo("onReceiveMessageData", "============" + msg.getPayload());
        byte[] payload = msg.getPayload();
        String data = null;
        // type starts at -1, which matches no case, so a null payload or unreadable JSON leads to
        // no launch.
        int type = -1;
        if (payload != null) {
            // new String(byte[]) decodes with the platform default charset.
            data = new String(payload);
            Logger.logInfo("data", "============" + data);
            JSONObject object = null;
            try {
                object = new JSONObject(data.toString());
                // getInt throws JSONException when "type" is absent or not a number. The catch
                // below handles it, and type stays -1.
                type = object.getInt("type");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        switch (type) {
            case MSG_TYPE_OPEN_APP:
                launchAppForType(context, MSG_TYPE_OPEN_APP);
                break;
            case MSG_TYPE_SHOW_ACTIVITY:
                launchAppForType(context, MSG_TYPE_SHOW_ACTIVITY);
                break;
            // Type 0 and every unknown value fall through to default and are ignored.
            case MSG_TYPE_NONE: // do nothing
            default:
                break;
        }
    }

    /**
     * 服务在线状态
     * @param context
     * @param online
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online)
    {
        Logger.logInfo("onReceiveOnlineState", "============");
    }

    /**
     * 命令回执
     * @param context
     * @param msg
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage msg)
    {
        Logger.logInfo("onReceiveCommandResult", "============");
    }

    /**
     * Values expected in the payload's "type" field.
     */
    public static final int MSG_TYPE_NONE = 0;
    public static final int MSG_TYPE_OPEN_APP = 1;
    public static final int MSG_TYPE_SHOW_ACTIVITY = 2;
    private void launchAppForType(Context context, int type) {
        Logger.logInfo("type", "============" + type);
        // Liveness is checked for the app's own package name.
        if (AppUtils.isAppAlive(context, "com.alrolix.gugureader")) {
            Logger.logInfo("NotificationReceiver", "the app process is alive");
            Intent start = new Intent(context, Splash_Ac.class);
            // FLAG_ACTIVITY_NEW_TASK is required because the start comes from a service context
            // rather than an activity.
            start.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            handleIntent(start, context, type);
            context.startActivity(start);
        } else {
            Logger.logInfo("NotificationReceiver", "the app process is dead");
            Intent launch = context.getPackageManager()
                    .getLaunchIntentForPackage("com.alrolix.gugureader");
            // RESET_TASK_IF_NEEDED together with NEW_TASK starts the app through its launcher
            // entry, as a tap on its icon would.
            launch.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putString("type", "电饭锅");
            bundle.putString("price", "58元");
            bundle.putString("detail", "这是一个好锅, 这是app进程不存在，先启动应用再启动Activity的");
            // The extras travel as a Bundle under the "type" key, the same name the payload uses
            // for its integer.
            launch.putExtra("type", bundle);
            context.startActivity(launch);
        }
    }

    private void handleIntent(Intent start, Context context, int type) {
        switch (type) {
            case MSG_TYPE_NONE:
                break;
            case MSG_TYPE_OPEN_APP:
                break;
            case MSG_TYPE_SHOW_ACTIVITY:
                break;
            default:
                break;
        }
    }
}
