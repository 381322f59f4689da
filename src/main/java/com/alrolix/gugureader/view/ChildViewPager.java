/*
 * A ViewPager that takes every touch for itself, reports short taps to a listener, and moves to
 * another page each time a "changeViewPager" broadcast arrives. Each constructor registers the
 * receiver on the given context, so the owner must call unregisterPageReceiver with that context
 * when done. setPageNum sets where the broadcast cycle wraps.
 */
package com.alrolix.gugureader.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class ChildViewPager extends ViewPager{
	PointF downPoint = new PointF();
	PointF upPoint = new PointF();
	OnSingleTouchListener singleTouchListener;
	/**
	 * Page count that PageReceiver compares against to wrap back to page 0.
	 */
	private int pageNum = 0;
	PageReceiver pageReceiver;

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public ChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		pageReceiver = new PageReceiver();
		context.registerReceiver(pageReceiver, new IntentFilter("changeViewPager"));
	}

	public ChildViewPager(Context context) {
		super(context);
		pageReceiver = new PageReceiver();
		context.registerReceiver(pageReceiver, new IntentFilter("changeViewPager"));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0) {
		return true;//true: not to send Image onTouch Event to Child Component
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// upPoint takes the position of every event, so on ACTION_UP it holds the release point.
		upPoint.x = event.getX();
		upPoint.y = event.getY();
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downPoint.x = event.getX();
			downPoint.y = event.getY();
			
			//告诉ListView、ScrollView等组件，本ImageView旗下的滑动事件我自己来处理，其他人(爹)不要插手。
			getParent().requestDisallowInterceptTouchEvent(true);
		}

		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			//移动时继续阻止父容器拦截事件
			getParent().requestDisallowInterceptTouchEvent(true);
		}

		if (event.getAction() == MotionEvent.ACTION_UP) {
			float distance = 5;
			// A tap is a release within 5 px of the press on both axes, for example down at
			// (100,40) and up at (103,44). It is consumed here, so the pager never sees that up
			// event.
			if(Math.abs(downPoint.x - upPoint.x) <= distance && Math.abs(downPoint.y - upPoint.y) <= distance){
				fireSingleTouch();
				return true;
			}
		}

		return super.onTouchEvent(event);
	}

	public void fireSingleTouch() {
		if(singleTouchListener != null){
			singleTouchListener.onSingleTouch();
		}

	}

	public void setOnSingleTouchListener(OnSingleTouchListener singleTouchListener){
		this.singleTouchListener = singleTouchListener;
	}

	public interface OnSingleTouchListener{
		public void onSingleTouch();
	}

	/**
	 * 注销广播
	 * @param context
	 */
	public void unregisterPageReceiver(Context context){
		try {
			context.unregisterReceiver(pageReceiver);
		}catch (Exception exception){
			Log.e("TAG","反注册失败");
		}
	}
	/**
	 *  跳页广播接收者
	 */
	class PageReceiver extends BroadcastReceiver{
		int page = 1;
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.e("TAG","page:"+page+",pageNum:"+pageNum);
			// page runs from 1 up to pageNum and then wraps. With pageNum 3, successive broadcasts
			// select items 1, 2, 0, 1, 2, 0.
			if (page == pageNum) {
				page = 0;
				ChildViewPager.this.setCurrentItem(page);
			}else{
				ChildViewPager.this.setCurrentItem(page);
			}
			page++;
		}
	}
}
