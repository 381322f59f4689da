/*
 * Draws its image clipped to an oval that fills the view, then strokes an optional circular border
 * on top. onDraw paints the drawable into an offscreen layer and combines it with a cached oval
 * mask bitmap under DST_IN, so only pixels under the oval survive. The border is drawn after the
 * layer is restored. Border colour and width come from the CircularImage attributes.
 */
package com.alrolix.gugureader.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alrolix.gugureader.R;

/**圆形头像ImageView，可设置边框
 */
public class CircleImageView extends ImageView {

    private static final Xfermode maskXfermode;
    static {
        // DST_IN keeps what is already in the layer and scales it by the mask's alpha, so
        // everything outside the opaque oval becomes transparent.
        maskXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    }
    private Bitmap maskBitmap;
    private Paint maskPaint;
    private int borderWidth = 0 ;
    private int borderColor = Color.parseColor("#f2f2f2");
    private boolean useSuperDraw = false;

    private void setUseSuperDraw(boolean use) {
        this.useSuperDraw = use;
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularImage);
        borderColor = a.getColor(R.styleable.CircularImage_circleBorderColor, borderColor);
        // The default width is 2 dp rounded to pixels: at density 3 that is (int)(6 + 0.5) = 6 px.
        borderWidth = a.getDimensionPixelOffset(R.styleable.CircularImage_circleBorderWidth,
                (int)(2 * context.getResources().getDisplayMetrics().density + 0.5f));
        a.recycle();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This constructor reads no attributes, so borderWidth stays 0: there is no border, and the
     * mask inset is 1 px.
     */
    public CircleImageView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (useSuperDraw) {
            super.onDraw(canvas);
            return;
        }

        Drawable drawable = getDrawable();
        // With no drawable, or with a nine-patch, nothing is drawn, including the border.
        if (drawable == null || drawable instanceof NinePatchDrawable) {
            return;
        }

        if (maskPaint == null) {
            maskPaint = new Paint();
            maskPaint.setFilterBitmap(false);
            maskPaint.setAntiAlias(true);
            maskPaint.setXfermode(maskXfermode);
        }

        int width = getWidth();
        int height = getHeight();
        // The offscreen layer confines DST_IN to the image just drawn; without it the mask would
        // also cut away whatever lies beneath the view.
        int layer = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        // The drawable is stretched to the full view size, since this path does not apply the
        // scale type.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        // The mask is built once at the current size and reused for as long as its bitmap is not
        // recycled.
        if (maskBitmap == null || maskBitmap.isRecycled()) {
            maskBitmap = createMaskBitmap(width, height);
        }
        canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
        canvas.restoreToCount(layer);

        drawBorder(canvas, width, height);
    }

    /**
     * 方法描述：绘制边框的方法
     */
    private void drawBorder(Canvas canvas, int width, int height){
        if (borderWidth != 0) {
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setColor(borderColor);
            paint.setStrokeWidth(borderWidth);
            //边界
            int radius = (width - borderWidth)/2;
            canvas.drawCircle(width / 2, height / 2, radius, paint);
        }
    }

    public Bitmap createMaskBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // The oval is pulled in by borderWidth - 3, but by at least 1 px, so the image reaches
        // under the border stroke. A 6 px border gives an inset of 3.
        int inSet = 1;
        if ((borderWidth-3)>0){
            inSet = borderWidth - 3;
        }
        RectF borderRect = new RectF(inSet, inSet, width - inSet, height - inSet);
        canvas.drawOval(borderRect, paint);
        return bitmap;
    }
}
