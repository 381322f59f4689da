/*
 * Lays out a RecyclerView as a linear list whose smooth scrolls to a position run at a chosen time
 * per pixel. Each smoothScrollToPosition builds a fresh LinearSmoothScroller that takes its
 * direction from this manager and its speed from scrollSpeedFactor. A factor changed by the
 * setters therefore applies from the next scroll on.
 */
package com.alrolix.gugureader.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * @Description: 可调节RecycleView平滑滚动速度
 */

public class ScrollSpeedLinearManager extends LinearLayoutManager {

    /**
     * Read only by the setters, to get the screen density.
     */
    private Context context;

    /**
     * Divided by the screen density to give milliseconds per pixel. The default 1.2 at density 3
     * gives 0.4 ms, so 1000 px take about 400 ms.
     */
    private float scrollSpeedFactor = 1.2f;

    public ScrollSpeedLinearManager(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {

        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return ScrollSpeedLinearManager.this.computeScrollVectorForPosition(targetPosition);
            }

            //每像素滚动耗时，系数越大滚动越慢
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return scrollSpeedFactor / displayMetrics.density;
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }


    //按像素密度设置滚动系数（每像素0.3ms）
    public void setFastScroll() {
        // Multiplying by density cancels the division in calculateSpeedPerPixel, so the result is
        // the same on every screen.
        scrollSpeedFactor = context.getResources().getDisplayMetrics().density * 0.3f;
    }

    //按像素密度设置滚动系数（每像素0.03ms）
    public void setSlowScroll() {
        scrollSpeedFactor = context.getResources().getDisplayMetrics().density * 0.03f;
    }

}
