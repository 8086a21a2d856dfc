/*
 * Asks the parent to stop intercepting at the start of every touch, before the pager sees the
 * event, so horizontal swipes inside a scrolling parent stay with the pager.
 */
package com.gr.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自己处理滑动的 ViewPager：嵌在可滚动的父控件中时，按下后父控件不再拦截，左右翻页不被抢走。
 */
public class ViewPagerWithSelfTouch extends ViewPager {

	public ViewPagerWithSelfTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// The parent clears this request when a new gesture begins, so it is made again on
			// each ACTION_DOWN.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return super.dispatchTouchEvent(ev);
	}
}
