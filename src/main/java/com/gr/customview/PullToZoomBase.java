/*
 * Base for a header-zoom container: a vertical LinearLayout holding a scrolling root view from
 * createRootView, with subclasses supplying mHeaderContainer and the top-of-content test. When a
 * downward drag passes the touch slop while the content is at its top, this view takes over the
 * touch and grows the header by half the drag. On release the header animates back and then
 * returns to wrap-content. Listeners hear the pull as it changes, a refresh when the pull reached
 * 80dp, and the end of every drag. mHeaderContainer must be set before the first drag.
 */
package com.gr.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 下拉放大头部的基类：内容滚到顶部后继续下拉，头部容器随之变高（头部图片被放大），
 * 松手后弹回；拉过 REFRESH_DISTANCE 时回调 onRefresh。
 *
 * @param <T> 承载内容的滚动控件，由 getPullRootView 取得
 */
public abstract class PullToZoomBase<T extends View> extends LinearLayout {
	/**
	 * Finger travel is divided by this, so a 200px drag grows the header by 100px.
	 */
	private static final float FRICTION = 2.0f;
	private final int touchSlop;
	private final int refreshDistance;
	protected final T mRootView;
	/** 头部容器，下拉时改变它的高度 */
	protected ViewGroup mHeaderContainer;
	protected OnPullZoomListener onPullZoomListener;
	private int headerHeight;
	private float initialY;
	private boolean isBeingDragged;
	private int pull;

	public interface OnPullZoomListener {
		void onPullZooming(int newScrollValue);

		void onPullZoomEnd();

		void onRefresh();

		void onLoad();
	}

	public PullToZoomBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// The threshold is compared with the pull after friction, so the finger must travel about
		// 160dp.
		refreshDistance = (int) (80 * getResources().getDisplayMetrics().density);
		// createRootView is called from this constructor, so it runs before any subclass field
		// initialisers or constructor body.
		mRootView = createRootView(context);
		addView(mRootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRootView(Context context);

	/** 内容是否在顶部，可以开始下拉放大 */
	protected abstract boolean isReadyForPullStart();

	public T getPullRootView() {
		return mRootView;
	}

	public void setOnPullZoomListener(OnPullZoomListener onPullZoomListener) {
		this.onPullZoomListener = onPullZoomListener;
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
		lp.height = height;
		mHeaderContainer.setLayoutParams(lp);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				initialY = ev.getY();
				isBeingDragged = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// On taking over, initialY moves to the current point so the pull starts at 0
				// rather than jumping by the slop. The header's current height is captured as the
				// base height.
				if (!isBeingDragged && ev.getY() - initialY > touchSlop && isReadyForPullStart()) {
					initialY = ev.getY();
					headerHeight = mHeaderContainer.getHeight();
					isBeingDragged = true;
				}
				break;
		}
		// Once this returns true, later events come here and the root view receives a cancel.
		return isBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Only events after interception are handled; otherwise the touch goes back to the parent.
		if (!isBeingDragged) {
			return false;
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// An upward drag clamps to 0, so the header never shrinks below its base. The
				// listener gets the negated value, e.g. pull 50 is reported as -50.
				pull = Math.max(0, Math.round((ev.getY() - initialY) / FRICTION));
				setHeaderHeight(headerHeight + pull);
				if (onPullZoomListener != null) {
					onPullZoomListener.onPullZooming(-pull);
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				isBeingDragged = false;
				smoothScrollToTop();
				if (onPullZoomListener != null) {
					// Uses the pull from the last move event before release.
					if (pull >= refreshDistance) {
						onPullZoomListener.onRefresh();
					}
					onPullZoomListener.onPullZoomEnd();
				}
				pull = 0;
				return true;
		}
		return true;
	}

	/** 头部弹回原高度，然后恢复为包裹内容 */
	private void smoothScrollToTop() {
		// Animates from the current height back to the captured base height over 200 ms.
		ValueAnimator animator = ValueAnimator.ofInt(mHeaderContainer.getHeight(), headerHeight);
		animator.setDuration(200);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int value = (Integer) animation.getAnimatedValue();
				// When the value reaches the base height, the header goes back to WRAP_CONTENT so
				// later content changes can resize it again.
				setHeaderHeight(value == headerHeight ? ViewGroup.LayoutParams.WRAP_CONTENT : value);
			}
		});
		animator.start();
	}
}
