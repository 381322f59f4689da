/*
 * Loads the image at url into imageView by handing all three arguments unchanged to
 * GlideUtils.loadImage.
 */
package com.alrolix.gugureader.util;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载，同 GlideUtils.loadImage
 */
public class ImageUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        GlideUtils.loadImage(context, url, imageView);
    }
}
