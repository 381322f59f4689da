/*
 * Draws one page of the reader, with a title line, the body lines and a right-aligned footer, and
 * turns touches into the Listener's four callbacks. The owner sizes text through setTextSize and
 * getTextPaint, reads getTextWidth and getLineCount to split its text into pages, then hands each
 * page to setPage. A size change asks the listener to lay the text out again.
 */
package com.evrabex.treader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读页：画出当前页的章节名、正文和页码；点左右两侧或左右滑动翻页，点中间呼出菜单
 */
public class PageWidget extends View {

    public interface Listener {
        void onNextPage();

        void onPreviousPage();

        void onCenterTap();

        void onPageSizeChanged();
    }

    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint smallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int margin;
    private int backgroundColor;
    private String title = "";
    private String footer = "";
    private List<String> lines = new ArrayList<>();
    private Listener listener;
    private float downX;

    public PageWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 16 dp in pixels; at xhdpi, where density is 2, this is 32 px on each side.
        margin = (int) (16 * getResources().getDisplayMetrics().density);
        smallPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        setNightMode(false);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public Paint getTextPaint() {
        return textPaint;
    }

    public void setTextSize(int sp) {
        // Scales sp to pixels: 18 sp at a scaled density of 2 gives 36 px.
        textPaint.setTextSize(sp * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setNightMode(boolean night) {
        backgroundColor = night ? Color.parseColor("#18181a") : Color.parseColor("#f5efdc");
        textPaint.setColor(night ? Color.parseColor("#7d7d7d") : Color.parseColor("#333333"));
        smallPaint.setColor(night ? Color.parseColor("#5a5a5a") : Color.parseColor("#8c8276"));
        invalidate();
    }

    /**
     * 正文每行可用的宽度
     */
    public int getTextWidth() {
        return getWidth() - 2 * margin;
    }

    /**
     * 一页能放下的行数，正文上下各留出一行小字（章节名、页码）的位置
     */
    public int getLineCount() {
        // Float division, then truncation: 1280 px high, 32 px margins, a 28 px small spacing and
        // a 50 px body spacing give (1280 - 64 - 56) / 50 = 23.2, so 23 lines.
        return (int) ((getHeight() - 2 * margin - 2 * smallPaint.getFontSpacing()) / textPaint.getFontSpacing());
    }

    public void setPage(String title, List<String> lines, String footer) {
        this.title = title;
        this.lines = lines;
        this.footer = footer;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null) {
            // The page's capacity depends on the view's size, so the listener lays the text out
            // again.
            listener.onPageSizeChanged();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        // ascent is negative, so the title's top sits at the margin.
        float y = margin - smallPaint.ascent();
        canvas.drawText(title, margin, y, smallPaint);
        // The body starts one small line below the top margin.
        y = margin + smallPaint.getFontSpacing() - textPaint.ascent();
        for (String line : lines) {
            canvas.drawText(line, margin, y, textPaint);
            y += textPaint.getFontSpacing();
        }
        // The footer ends at the right margin, with its descent resting on the bottom margin.
        canvas.drawText(footer, getWidth() - margin - smallPaint.measureText(footer), getHeight() - margin - smallPaint.descent(), smallPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            float dx = event.getX() - downX;
            // 滑动超过宽度的1/10算翻页，否则按点击的位置分左中右三块
            if (dx < -getWidth() / 10 || (Math.abs(dx) <= getWidth() / 10 && downX > getWidth() * 2 / 3)) {
                listener.onNextPage();
            } else if (dx > getWidth() / 10 || downX < getWidth() / 3) {
                listener.onPreviousPage();
            } else {
                listener.onCenterTap();
            }
        }
        // Always consumes the event, so the view keeps getting the touch's ACTION_UP after its
        // ACTION_DOWN.
        return true;
    }
}
