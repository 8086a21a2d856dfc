/*
 * Turns a horizontal SeekBar into a vertical one by measuring and sizing it with width and height
 * swapped, rotating the canvas a quarter turn before the superclass draws, and mapping touches on
 * the y axis to progress itself. The listener given to setOnSeekBarChangeListener is also kept
 * here, because onTouchEvent reports the start and end of a drag to it directly.
 */
package com.gr.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 竖直方向的 SeekBar：底部为 0，顶部为最大值。
 */
public class VerticalSeekBar extends SeekBar {
	/**
	 * Same listener the superclass holds; used only for the start and stop callbacks in
	 * onTouchEvent.
	 */
	private OnSeekBarChangeListener listener;

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
		listener = l;
		super.setOnSeekBarChangeListener(l);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The superclass measures with the specs swapped, and the next line swaps its result back,
		// so the bar's long side runs along the view's height.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The superclass lays out its track and thumb for the swapped size, matching the rotated
		// drawing.
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		// Turning -90 degrees points the x axis upward, and shifting by -getHeight() brings the
		// drawing back into view, so progress 0 lands at the bottom.
		canvas.rotate(-90);
		canvas.translate(-getHeight(), 0);
		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Stops a scrolling parent from taking over the vertical drag for the rest of the
				// gesture.
				getParent().requestDisallowInterceptTouchEvent(true);
				if (listener != null) listener.onStartTrackingTouch(this);
			// ACTION_DOWN has no break and falls through, so the first touch also sets progress.
			case MotionEvent.ACTION_MOVE:
				int available = getHeight() - getPaddingLeft() - getPaddingRight();
				// Left and right padding apply along the height because the track is rotated.
				// Example: height 500, paddings 20, y 130, max 100 gives (500-20-130)/460 ≈ 0.76,
				// so progress 76; the clamp turns touches past either end into 0 or max.
				float fraction = (getHeight() - getPaddingLeft() - event.getY()) / available;
				setProgress(Math.round(Math.max(0f, Math.min(1f, fraction)) * getMax()));
				// the rotated thumb and track are laid out for the swapped size
				onSizeChanged(getWidth(), getHeight(), 0, 0);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (listener != null) listener.onStopTrackingTouch(this);
				break;
		}
		// Every action is consumed while enabled, so the whole gesture stays with this view.
		return true;
	}
}
