/*
 * Checks whether a process with the given name is among the running processes that ActivityManager
 * reports.
 */
package com.alrolix.gugureader.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppUtils {

    /**
     * 判断应用进程是否存在：a running process named after the package.
     */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses may return null, which counts as no match; recent Android
        // versions list only the caller's own processes.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // An exact match, so a process such as package:remote does not count as the
                // package.
                if (info.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
