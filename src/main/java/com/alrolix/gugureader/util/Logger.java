/*
 * Static wrappers over android.util.Log at info, debug and error level: the tag passes through
 * untouched and the message is turned into a string first.
 */
package com.alrolix.gugureader.util;

import android.util.Log;

/**
 * 日志输出。A null message is logged as "null" rather than making Log throw.
 */
public class Logger {

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
