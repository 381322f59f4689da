/*
 * Hosts the push SDK's background service. Each lifecycle callback logs, calls the superclass
 * where one is called, and then hands the same call to the GTServiceManager singleton.
 */
package com.alrolix.gugureader.getui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alrolix.gugureader.util.Logger;
import com.igexin.sdk.GTServiceManager;

public class MyGeTuiPushService extends Service {

    @Override
    public void onCreate() {
        Logger.debug("push service"," call -> onCreate -------");
        super.onCreate();

        // 初始化 sdk
        GTServiceManager.getInstance().onCreate(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug("push service"," call -> onStartCommand -------");

        super.onStartCommand(intent, flags, startId);
        // The SDK's return value decides how the system restarts this service after it is killed.
        return GTServiceManager.getInstance().onStartCommand(this, intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.debug("push service"," call -> onBindView -------");
        // Binding is delegated too, so clients get whatever binder the SDK supplies.
        return GTServiceManager.getInstance().onBind(intent);
    }

    @Override
    public void onDestroy() {
        Logger.debug("push service"," call -> onDestroy -------");
        super.onDestroy();
        GTServiceManager.getInstance().onDestroy();
    }

    @Override
    public void onLowMemory() {
        Logger.debug("push service"," call -> onLowMemory -------");
        super.onLowMemory();
        GTServiceManager.getInstance().onLowMemory();
    }

}
