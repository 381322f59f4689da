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
    public static void loadBitmap(Context context, String url, com.bumptech.glide.g.b.j<Bitmap> target) throws ExecutionException, InterruptedException {
        com.bumptech.glide.l.c(context)
                .a(url)
                .j()
                .b(R.mipmap.ic_default_book)
                .d(R.mipmap.ic_default_book)
                .b(target);
    }


    /**
     * 加载网络图片
     *
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        com.bumptech.glide.l.c(context)
                .a(url)
                 .d(R.mipmap.ic_default_book)
                .j(R.mipmap.ic_default_book)
                .a(imageView);      // 目标View

    }

    /**
     * 加载本地图片
     *
     */
    public static void loadImageFromFile(Context context, File file, int defaultResouceId, int loadResourceId, ImageView imageView) {
        com.bumptech.glide.l.c(context)
                .a(file)
                .d(loadResourceId)
                .j(defaultResouceId)
                .a(imageView);

    }

    /**
     * 加载网络图片，transformType为0时切圆，为1时添加圆角
     *
     */
    public static  void loadImageWithTransform(Context context, String url, int defaultResouceId, int loadResourceId, ImageView imageView,int transformType) {

        if(0==transformType){
            com.bumptech.glide.l.c(context)
                    .a(url)
                    .d(loadResourceId)
                    .j(defaultResouceId)
                    .a(new CircleCropTransformation(context))
                    .a(imageView);
        }else if(1==transformType){
            com.bumptech.glide.l.c(context)
                    .a(url)
                    .d(loadResourceId)
                    .j(defaultResouceId)
                    .a(new RoundedCornersTransformation(context, 10))
                    .a(imageView);
        }

    }


    /**
     * ImageView 设置为FIT_XY填充
     */
    public void setImageFitXY(Context context, Object url, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }


    /**
     * RoundedCorners 圆角
     */
    public static class RoundedCornersTransformation extends com.bumptech.glide.load.resource.bitmap.e {

        float radius = 0f;

        public RoundedCornersTransformation(Context context) {
            this(context, 4);
        }

        public RoundedCornersTransformation(Context context, int dp) {
            super(context);
            this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
        }

        @Override
        protected Bitmap a(com.bumptech.glide.load.b.a.c pool, Bitmap toTransform, int outWidth, int outHeight) {
            return roundCorners(pool, toTransform);
        }

        private Bitmap roundCorners(com.bumptech.glide.load.b.a.c pool, Bitmap source) {
            if (source == null) {
                return null;
            }

            Bitmap result = pool.a(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }

        @Override
        public String a() {
            return getClass().getName() + Math.round(radius);
        }
    }

    /**
     * CircleCrop 切圆
     */
    public static class CircleCropTransformation extends com.bumptech.glide.load.resource.bitmap.e {


        public CircleCropTransformation(Context context) {
            super(context);
        }

        @Override
        protected Bitmap a(com.bumptech.glide.load.b.a.c pool, Bitmap toTransform, int outWidth, int outHeight) {
            return cropCircle(pool, toTransform);
        }

        private Bitmap cropCircle(com.bumptech.glide.load.b.a.c pool, Bitmap source) {
            if (source == null) {
                return null;
            }

            int diameter = Math.min(source.getWidth(), source.getHeight());
            source = Bitmap.createBitmap(source, (source.getWidth() - diameter) / 2, (source.getHeight() - diameter) / 2, diameter, diameter);
            Bitmap result = pool.a(diameter, diameter, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = diameter / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String a() {
            return getClass().getName();
        }

    }
}
