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
     * There is one shared dialog. While it shows, show() reuses it and ignores the context passed
     * in; one closed with back is replaced by a new one on this context.
     */
    public static void show(Context context) {
        if (dialog != null && dialog.isShowing()) {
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
        }
        // Dropped here, also when back closed it, so the next show() builds a new dialog.
        dialog = null;
    }
}
