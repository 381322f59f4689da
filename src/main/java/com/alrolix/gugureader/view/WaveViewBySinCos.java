/*
 * Draws a filled sine wave that drifts sideways. An endless ValueAnimator only invalidates the
 * view, and each onDraw moves the phase and rebuilds one Path from samples across the width.
 * Attributes set the amplitude, colour, speed, phase offset, which side of the wave is filled, and
 * whether the animator starts at once. startWave, stopWave, pauseWave and resumeWave drive the
 * animator, and detaching from the window cancels it.
 */
package com.alrolix.gugureader.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.alrolix.gugureader.R;

public class WaveViewBySinCos extends View {


    private static final int LAYOUT_FIRST = 0;
    private static final int LAYOUT_SECOND = 1;
    private static final int FILL_BOTTOM = 0;
    private static final int FILL_TOP = 1;

    /**
     * Field initialisers run after super(), so getContext() is already set here; this colour is
     * the fallback when no waveColor attribute is given.
     */
    private int waveColor = ContextCompat.getColor(getContext(), R.color.white);

    private int amplitude;
    private float phase;    // 波形图初始相位
    private float waveSpeed = 3f; //波形图移动速度
    /**
     * Vertical centre of the wave. It equals the amplitude, so the wave spans 0 to twice the
     * amplitude from its edge; 10 dp at density 3 gives 30 px and a band of 60 px.
     */
    private int baseLine;

    private double angularStep;     // 每像素对应的相位变化，一个宽度对应一个完整周期
    /**
     * Multiplied by π when drawing, so 0.5 shifts the wave by a quarter period.
     */
    private double phaseOffset; // phase offset，to say, 相位差

    private boolean autoStart;  // 是否自动启动
    private Context context;
    private Path wavePath;
    private int layoutMode, fillMode;
    private Paint paint;
    private ValueAnimator animator;


    public WaveViewBySinCos(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
        baseLine = amplitude;
        initPaint();
        initAnimator();
    }

    private void readAttributes(AttributeSet attrs) {
        // 获取自定义属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadarWaveView);

        layoutMode = a.getInt(R.styleable.RadarWaveView_waveLayoutMode, LAYOUT_FIRST);
        fillMode = a.getInt(R.styleable.RadarWaveView_waveFillMode, FILL_TOP);

        amplitude = a.getDimensionPixelOffset(R.styleable.RadarWaveView_waveAmplitude,
                dpToPx(10));

        waveColor = a.getColor(R.styleable.RadarWaveView_waveColor, waveColor);
        waveSpeed = a.getFloat(R.styleable.RadarWaveView_waveSpeed, waveSpeed);
        phaseOffset = a.getFloat(R.styleable.RadarWaveView_wavePhaseOffset, 0);

        autoStart = a.getBoolean(R.styleable.RadarWaveView_waveAutoStart, false);
        a.recycle();
    }


    private void initPaint() {
        wavePath = new Path();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(waveColor);

    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // One full period across the width: at 1080 px the phase grows by about 0.0058 radians per
        // pixel.
        angularStep = 2 * Math.PI / getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        switch (layoutMode) {
            case LAYOUT_FIRST:
                drawSecondLayout(canvas);
                break;
            case LAYOUT_SECOND:
                drawFirstLayout(canvas);
                break;
        }
    }

    private void drawFirstLayout(Canvas canvas) {
        switch (fillMode) {
            case FILL_BOTTOM:
                drawBottomWave(canvas);
                break;
            case FILL_TOP:
                drawTopWave(canvas);
                break;
        }
    }

    private void drawSecondLayout(Canvas canvas) {
        switch (fillMode) {
            case FILL_BOTTOM:
                drawBottomWave(canvas);
                break;
            case FILL_TOP:
                drawTopWave(canvas);
                break;
        }
    }

    /**
     * 绘制填充顶部的波浪
     */
    private void drawBottomWave(Canvas canvas) {

        // Each draw moves the phase by speed/100 radians, 0.03 at the default speed of 3, so the
        // drift rate follows the rate of draws.
        phase -= waveSpeed / 100;
        wavePath.reset();

        // Starts at the bottom-left corner, traces the wave measured up from the bottom edge, then
        // closes through the top corners, filling the area above the wave.
        wavePath.moveTo(0, getHeight());
        // Samples every 20 px. When the width is not a multiple of 20, the last sample falls short
        // and a straight edge joins it to the corner; a width of 1090 ends at x 1080.
        for (float x = 0; x <= getWidth(); x += 20) {
            float y = (float) (amplitude * Math.sin(angularStep * x + phase + Math.PI * phaseOffset) + baseLine);
            wavePath.lineTo(x, getHeight() - y);
        }

        wavePath.lineTo(getWidth(), 0);
        wavePath.lineTo(0, 0);

        wavePath.close();
        canvas.drawPath(wavePath, paint);
    }

    /**
     * 绘制填充底部的波浪
     */
    private void drawTopWave(Canvas canvas) {

        phase -= waveSpeed / 100;
        wavePath.reset();

        // The mirror of the method above: the wave is measured down from the top edge and the path
        // closes through the bottom corners, so the area below the wave is filled.
        wavePath.moveTo(0, 0);
        for (float x = 0; x <= getWidth(); x += 20) {
            float y = (float) (amplitude * Math.sin(angularStep * x + phase + Math.PI * phaseOffset) + baseLine);
            wavePath.lineTo(x, y);
        }

        wavePath.lineTo(getWidth(), getHeight());
        wavePath.lineTo(0, getHeight());

        wavePath.close();
        canvas.drawPath(wavePath, paint);
    }

    private void initAnimator() {
        //动画用于不断触发重绘
        animator = ValueAnimator.ofInt(0, getWidth());
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });

        if (autoStart) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the endless animator so it stops invalidating a detached view.
        stopWave();
    }

    public void startWave() {
        if (null != animator) {
            animator.start();
        }
    }

    public void stopWave() {
        if (null != animator) {
            animator.cancel();
        }
    }

    public void pauseWave() {
        if (null != animator) {
            animator.pause();
        }
    }

    public void resumeWave() {
        if (null != animator) {
            animator.resume();
        }
    }

    protected int dpToPx(int dp) {
        // Converts with the display density; 10 dp at density 2.75 gives 27 px, because the int
        // cast drops the .5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

}
