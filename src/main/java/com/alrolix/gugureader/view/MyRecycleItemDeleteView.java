/*
 * Turns a list row into a sideways scroller that rests either shut, at scroll 0, or open, at a
 * scroll equal to the width of its category_delete TextView. The button is found at the first
 * measure and its width is read at each changed layout, so both are ready before touches arrive.
 * Lifting or cancelling a touch calls settle(), which picks the end state. The
 * SlidingButtonListener must be set first, since presses, moves and openings call it.
 */
package com.alrolix.gugureader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.alrolix.gugureader.R;

/**
 * @Description: 列表项侧滑删除组件
 */

public class MyRecycleItemDeleteView extends HorizontalScrollView {

    /**
     * Scroll distance of the fully open state in pixels; it stays 0 until the first changed
     * layout.
     */
    private int deleteWidth;
    private TextView deleteButton;
    private Boolean isOpen = false;
    private Boolean once = false;
    private SlidingButtonListener slidingListener;


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // findViewById searches this row's children, so the layout must hold a TextView with that
        // id; onLayout reads its width right after.
        if (!once) {
            //只在第一次测量时获取右侧删除按钮
            deleteButton = (TextView) findViewById(R.id.category_delete);
            once = true;
        }
    }

    public MyRecycleItemDeleteView(Context context) {
        this(context, null);
    }

    public MyRecycleItemDeleteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRecycleItemDeleteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOverScrollMode(OVER_SCROLL_NEVER);//关闭边缘的越界滚动效果
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        //布局变化时使其偏移为0
        if (changed) {
            this.scrollTo(0, 0);
            // Re-read on each change, so a 200 px button means an open scroll of 200.
            deleteWidth = deleteButton.getWidth();
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean consume = false;

        switch (ev.getAction()) {
            // Presses and moves go on to super so the row follows the finger, and the listener
            // hears of every move event, not only the first.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                //按下或滑动时通知listener
                slidingListener.onItemTouched(this);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //抬起或取消时交由settle()决定展开或关闭
                settle();
                // Returning true without calling super keeps the scroll view's own handling of the
                // lift from running, so the motion after the lift comes from settle().
                consume = true;
                break;
        }

        if (!consume)
            return super.onTouchEvent(ev);
        else return true;
    }


    //联动删除按钮的位置变化
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // With a 200 px button the translation is -200 when shut, -100 halfway and 0 when open.
        super.onScrollChanged(l, t, oldl, oldt);
        //滚动过程中使删除按钮跟索引位对齐
        deleteButton.setTranslationX(l - deleteWidth);
    }

    /**
     * 比较滑动距离和删除按钮宽度的一半，超过一半则展开，否则关闭
     */
    public void settle() {
        // Integer division: for a 201 px button, a scroll of 100 already opens.
        if (this.getScrollX() >= (deleteWidth / 2)) {
            this.smoothScrollTo(deleteWidth, 0);
            isOpen = true;
            //通知listener此item已打开
            slidingListener.onItemOpened(this);
        } else {
            this.smoothScrollTo(0, 0);
            isOpen = false;
        }
    }

    //打开屏幕外的删除按钮
    public void open() {
        // Acts and notifies only on a change of state; close() sends no notification.
        if (!isOpen) {
            this.smoothScrollTo(deleteWidth, 0);
            isOpen = true;
            slidingListener.onItemOpened(this);
        }
    }
    //关闭屏幕外的删除按钮
    public void close() {
        if (isOpen) {
            this.smoothScrollTo(0, 0);
            isOpen = false;
        }
    }
    //设置侧滑监听
    public void setSlidingButtonListener(SlidingButtonListener listener) {
        this.slidingListener = listener;
    }

    //侧滑监听接口
    public interface SlidingButtonListener {
        void onItemTouched(MyRecycleItemDeleteView view);
        void onItemOpened(View view);
    }
}
