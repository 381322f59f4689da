/*
 * Stand-in for GeTui's GTServiceManager, which runs the push connection inside the app's push
 * service. No push server is reachable here: each call does nothing, and the service is not kept.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class GTServiceManager {

    private static final GTServiceManager instance = new GTServiceManager();

    public static GTServiceManager getInstance() {
        return instance;
    }

    public void onCreate(Service service) {
    }

    public int onStartCommand(Service service, Intent intent, int flags, int startId) {
        return Service.START_NOT_STICKY;
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }
}
