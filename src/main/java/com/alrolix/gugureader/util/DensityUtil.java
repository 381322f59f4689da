/*
 * Converts dp to px with the system density, reads the screen size, and shows toasts. dpToPx,
 * dp2px and getDensityTransform all return the same rounded value.
 */
package com.alrolix.gugureader.util;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

/**
 * dp 与 px 转换、屏幕尺寸与提示。The dp methods take no context and use the system display
 * density.
 */
public class DensityUtil {

    public static int dpToPx(int dp) {
        // Adds 0.5 before truncating, to round to the nearest pixel: 10 dp at density 2.75 is
        // 27.5, which gives 28.
        return (int) (dpToPxFloat(dp) + 0.5f);
    }

    public static int dp2px(int dp) {
        return dpToPx(dp);
    }

    public static int getDensityTransform(int dp) {
        return dpToPx(dp);
    }

    public static float dpToPxFloat(int dp) {
        // Resources.getSystem reads the system's display metrics, not the app's, which is why no
        // context is needed.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * A short toast; showMessage below shows the same text as a long toast.
     */
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
