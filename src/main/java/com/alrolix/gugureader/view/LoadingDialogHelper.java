package com.alrolix.gugureader.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.alrolix.gugureader.R;

/**
 * @Description: 加载对话框的显示与关闭
 */

public class LoadingDialogHelper {

    private static ImageView spinnerImage;
    private static Dialog dialog;

    /**
     * There is one shared dialog. While it exists, show() reuses it and ignores the context passed
     * in.
     */
    public static void show(Context context) {
        if (dialog != null) {
            dialog.show();
        }
        else {
            dialog = new Dialog(context, R.style.loading_dialog);
            dialog.setContentView(R.layout.loading_dialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    public static void dismiss(){
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
            // Dropped here, so the next show() builds a new dialog.
            dialog = null;
        }
    }
}
