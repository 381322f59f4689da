/*
 * Wraps the support library's runtime permission calls. hasPermission checks one permission and
 * requestPermission asks for it. The activity's result callback can then use showPermissionDialog
 * after a refusal. The dialog's positive button opens this app's system settings page, and the
 * caller must show the returned dialog itself.
 */
package com.alrolix.gugureader.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

/**
 * 运行时权限
 */
public class PermissionHelper {
    private static PermissionHelper instance;

    /**
     * Shared instance created lazily; it holds no state, so all callers behave the same.
     */
    public static PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    public boolean hasPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The answer comes to the activity's onRequestPermissionsResult with requestCode. */
    public void requestPermission(Activity activity, String permission, int requestCode) {
        // The single permission is wrapped in a one-element array because requestPermissions takes
        // several at once.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /** After a refusal: explains, and offers the app's system settings page. Not shown yet. */
    public Dialog showPermissionDialog(final Activity activity) {
        // The cancel button has a null listener, so tapping it only closes the dialog.
        return new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage("拍照需要相机权限，请在设置-权限中开启")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package URI built from this app's package name points
                        // ACTION_APPLICATION_DETAILS_SETTINGS at this app's own page, where the
                        // user can grant the permission by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
