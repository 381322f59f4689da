/*
 * Stand-in for youth Banner 1.4.x's ImageLoader: makes each page's view and draws one image into it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Draws the image at path (whatever the code gave to Banner.setImages) into imageView. */
    public abstract void displayImage(Context context, Object path, View imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
