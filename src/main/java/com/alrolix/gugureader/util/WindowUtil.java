/*
 * Switches the status bar to dark icons by one of three routes: a MIUI private window call, a
 * Flyme private layout field, or the standard light-status-bar flag. The vendor routes use
 * reflection and report success as a boolean, which lets a caller fall through to the next route.
 * applyStatusBar paints the bar white so the dark icons stay readable.
 */
package com.alrolix.gugureader.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏深色图标模式：MIUI、Flyme 的私有接口，M 及以上的系统标志。The vendor modes answer false
 * where their classes or fields do not exist.
 */
public class WindowUtil {

    /** MIUI: Window.setExtraFlags with MiuiWindowManager's dark status bar flag */
    public static boolean trySetStatusBarMode(Window window, boolean dark) {
        try {
            Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // getInt(null) reads a static field, so no LayoutParams instance is needed.
            int flag = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(null);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask. With the flag as the mask, only that bit
            // changes: it is set when dark is true and cleared otherwise.
            setExtraFlags.invoke(window, dark ? flag : 0, flag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Flyme: the dark status bar icon bit in WindowManager.LayoutParams.meizuFlags */
    public static boolean trySetStatusBarModeFallback(Window window, boolean dark) {
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            // setAccessible lets the non-public Flyme fields be read and written.
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Example: with value 0b0100 and bit 0b0001, dark gives 0b0101 and light gives 0b0100;
            // all other bits are kept.
            meizuFlags.setInt(lp, dark ? value | bit : value & ~bit);
            // The window only applies the changed flags once the attributes are set back on it.
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** M 及以上：浅色状态栏（深色图标） */
    public static void setSystemStatusBarMode(Window window) {
        View decorView = window.getDecorView();
        // OR-ing keeps the other system UI flags. The light flag is only ever set here, never
        // cleared, and the system honours it from API 23 (M).
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** A white status bar behind the dark icons (Lollipop and above). */
    public static void applyStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // Translucent status must be cleared and system bar backgrounds enabled, or
            // setStatusBarColor has no effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // White keeps the dark icons set by the routes above readable.
            window.setStatusBarColor(Color.WHITE);
        }
    }
}
