/*
 * Wraps Glide load chains that fetch an image from a URL or a file and put it into an ImageView or
 * a bitmap target. A placeholder shows while the image loads and an error image shows if the load
 * fails. loadImageWithTransform picks one of the two nested BitmapTransformation classes, which
 * redraw the decoded bitmap as a circle or with rounded corners. They reuse a bitmap of the right
 * size from Glide's pool when one is available, and their getId values let Glide tell transformed
 * results apart in its cache.
 */
package com.alrolix.gugureader.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.alrolix.gugureader.R;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * Glide图片加载工具
 */
public class GlideUtils {

    //以Bitmap形式加载图片到指定Target
    public static void loadBitmap(Context context, String url, com.bumptech.glide.request.target.SimpleTarget<Bitmap> target) throws ExecutionException, InterruptedException {
        // asBitmap makes Glide decode to a Bitmap and deliver it to the target's callback instead
        // of to a view; the default book icon covers both loading and failure.
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .asBitmap()
                .placeholder(R.mipmap.ic_default_book)
                .error(R.mipmap.ic_default_book)
                .into(target);
    }


    /**
     * 加载网络图片
     *
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        com.bumptech.glide.Glide.with(context)
                .load(url)
                 .placeholder(R.mipmap.ic_default_book)
                .error(R.mipmap.ic_default_book)
                .into(imageView);      // 目标View

    }

    /**
     * 加载本地图片
     *
     */
    public static void loadImageFromFile(Context context, File file, int defaultResourceId, int loadResourceId, ImageView imageView) {
        // Note the argument order: loadResourceId shows while the image loads and
        // defaultResourceId shows after an error.
        com.bumptech.glide.Glide.with(context)
                .load(file)
                .placeholder(loadResourceId)
                .error(defaultResourceId)
                .into(imageView);

    }

    /**
     * 加载网络图片，transformType为0时切圆，为1时添加圆角
     *
     */
    public static  void loadImageWithTransform(Context context, String url, int defaultResourceId, int loadResourceId, ImageView imageView,int transformType) {

        // Only 0 and 1 are handled; any other transformType starts no load at all.
        if(0==transformType){
            com.bumptech.glide.Glide.with(context)
                    .load(url)
                    .placeholder(loadResourceId)
                    .error(defaultResourceId)
                    .bitmapTransform(new CircleCropTransformation(context))
                    .into(imageView);
        }else if(1==transformType){
            // The radius of 10 is in dp and is converted to pixels by the transformation's
            // constructor.
            com.bumptech.glide.Glide.with(context)
                    .load(url)
                    .placeholder(loadResourceId)
                    .error(defaultResourceId)
                    .bitmapTransform(new RoundedCornersTransformation(context, 10))
                    .into(imageView);
        }

    }


    /**
     * ImageView 设置为FIT_XY填充
     */
    public void setImageFitXY(Context context, Object url, ImageView imageView) {
        // Changes only how the view scales its content: FIT_XY stretches the image to fill both
        // width and height regardless of aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }


    /**
     * RoundedCorners 圆角
     */
    public static class RoundedCornersTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

        float radius = 0f;

        public RoundedCornersTransformation(Context context) {
            this(context, 4);
        }

        public RoundedCornersTransformation(Context context, int dp) {
            super(context);
            // Converts dp to pixels with the system display density; for example, 10 dp at density
            // 2.0 gives a corner radius of 20 px.
            this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
        }

        @Override
        protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return roundCorners(pool, toTransform);
        }

        private Bitmap roundCorners(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
            if (source == null) {
                return null;
            }

            // Reuses a pooled ARGB_8888 bitmap of the source's size when one is available,
            // otherwise allocates one, so the result matches the source dimensions.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The shader fills the rounded rectangle with the source's pixels at the same
            // coordinates, so drawing the rectangle copies the image clipped to rounded corners.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // The rounded radius is part of the id so that bitmaps transformed with different
            // radii are cached separately.
            return getClass().getName() + Math.round(radius);
        }
    }

    /**
     * CircleCrop 切圆
     */
    public static class CircleCropTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {


        public CircleCropTransformation(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return cropCircle(pool, toTransform);
        }

        private Bitmap cropCircle(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
            if (source == null) {
                return null;
            }

            // Centre-crops to a square of the shorter side: a 300x200 source gives diameter 200
            // and a crop starting at x=50, y=0.
            int diameter = Math.min(source.getWidth(), source.getHeight());
            source = Bitmap.createBitmap(source, (source.getWidth() - diameter) / 2, (source.getHeight() - diameter) / 2, diameter, diameter);
            Bitmap result = pool.get(diameter, diameter, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // Drawing a circle of radius diameter/2 at the square's centre keeps only the
            // inscribed disc; for diameter 200 that is radius 100 centred at (100,100).
            float r = diameter / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // With no parameters, the class name alone identifies this transformation in Glide's
            // cache.
            return getClass().getName();
        }

    }
}
