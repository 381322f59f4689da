/*
 * Keeps the reader's night mode and font size in the app's preferences and reads them anew on each
 * call, so nothing is cached here. init must run before getInstance, which returns null until
 * then.
 */
package com.evrabex.treader;

import android.content.Context;

import com.alrolix.gugureader.util.PreferenceHelper;

/**
 * 阅读设置：夜间模式、字号，保存在偏好里，重启后仍有效
 */
public class ReadSettings {
    private static ReadSettings instance;
    private Context context;

    public static void init(Context context) {
        instance = new ReadSettings();
        instance.context = context;
    }

    public static ReadSettings getInstance() {
        return instance;
    }

    public boolean isNightMode() {
        return PreferenceHelper.getInstance(context).getBoolean("readNightMode", false);
    }

    public void setNightMode(boolean nightMode) {
        PreferenceHelper.getInstance(context).put("readNightMode", nightMode);
    }

    /**
     * 正文字号，单位sp
     */
    public int getTextSize() {
        // Defaults to 18 when nothing was stored.
        return PreferenceHelper.getInstance(context).getInt("readTextSize", 18);
    }

    public void setTextSize(int textSize) {
        PreferenceHelper.getInstance(context).put("readTextSize", textSize);
    }
}
