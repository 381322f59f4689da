/*
 * Adapts the banner library's ImageLoader so that banner images are fetched and shown by Glide.
 */
package com.alrolix.gugureader.view.header;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    /**
     * glide 加载图片
     */
    @Override
    public void displayImage(Context context, Object path, View imageView) {
        // The banner passes a generic View, so it must be an ImageView or the cast throws.
        loadImage(context,path,(ImageView)imageView);
    }

    public void loadImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
