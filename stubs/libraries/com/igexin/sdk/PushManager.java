/*
 * Stand-in for GeTui's PushManager. No push server is reachable here: it records the service
 * classes it is given and starts nothing. Messages reach the GTIntentService only from a test
 * (see GTIntentService).
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager instance = new PushManager();

    private Class<?> pushServiceClass;
    private Class<?> intentServiceClass;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Class<?> userServiceClass) {
        this.pushServiceClass = userServiceClass;
    }

    public void registerPushIntentService(Context context, Class<?> userIntentServiceClass) {
        this.intentServiceClass = userIntentServiceClass;
    }

    /** The service class given to initialize, or null. */
    public Class<?> getPushServiceClass() {
        return pushServiceClass;
    }

    /** The GTIntentService subclass given to registerPushIntentService, or null. */
    public Class<?> getIntentServiceClass() {
        return intentServiceClass;
    }
}
