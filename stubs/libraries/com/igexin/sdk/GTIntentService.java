/*
 * Stand-in for GeTui's GTIntentService, the base of the app's push receiver. No push server is
 * reachable here; a message is delivered by starting the service with an intent that carries the
 * payload bytes under EXTRA_PAYLOAD, e.g. in a test:
 *   Robolectric.buildService(MyGTIntentService.class,
 *       new Intent().putExtra(GTIntentService.EXTRA_PAYLOAD, bytes)).create().startCommand(0, 1);
 * onStartCommand then calls onReceiveMessageData(this, message) on the main thread and stops.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

    public static final String EXTRA_PAYLOAD = "com.igexin.sdk.payload";

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage msg);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EXTRA_PAYLOAD)) {
            onReceiveMessageData(this, new GTTransmitMessage(intent.getByteArrayExtra(EXTRA_PAYLOAD)));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
