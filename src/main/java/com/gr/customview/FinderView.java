/*
 * Scanner viewfinder: a square frame sized and placed in onSizeChanged, a translucent mask painted
 * around it, green corner marks, and a line that moves down inside the frame and restarts at the
 * top. Each onDraw schedules the next one for the frame area only, so the animation runs as long
 * as the view keeps drawing.
 */
package com.gr.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫码取景框：中间方框外部半透明遮罩，方框四角描边，一条扫描线在框内上下移动。
 */
public class FinderView extends View {
	private static final long ANIMATION_DELAY = 20L;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Rect frame = new Rect();
	private final float density;
	private int lineTop;

	public FinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The frame is 3/5 of the shorter side, centred horizontally, with a third of the leftover
		// height above it. For 1080x1920 this gives size 648, left 216 and top 424.
		int size = Math.min(w, h) * 3 / 5;
		int left = (w - size) / 2, top = (h - size) / 3;
		frame.set(left, top, left + size, top + size);
		lineTop = frame.top;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		// 遮罩
		paint.setColor(0x60000000);
		// Four rectangles surround the frame: full width above and below, and side strips only
		// across the frame's height, so no area is painted twice.
		canvas.drawRect(0, 0, w, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, w, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, w, h, paint);
		// 四角
		paint.setColor(Color.GREEN);
		// Each corner is two rectangles, with arms 16dp long and 3dp thick.
		int len = (int) (16 * density), t = (int) (3 * density);
		canvas.drawRect(frame.left, frame.top, frame.left + len, frame.top + t, paint);
		canvas.drawRect(frame.left, frame.top, frame.left + t, frame.top + len, paint);
		canvas.drawRect(frame.right - len, frame.top, frame.right, frame.top + t, paint);
		canvas.drawRect(frame.right - t, frame.top, frame.right, frame.top + len, paint);
		canvas.drawRect(frame.left, frame.bottom - t, frame.left + len, frame.bottom, paint);
		canvas.drawRect(frame.left, frame.bottom - len, frame.left + t, frame.bottom, paint);
		canvas.drawRect(frame.right - len, frame.bottom - t, frame.right, frame.bottom, paint);
		canvas.drawRect(frame.right - t, frame.bottom - len, frame.right, frame.bottom, paint);
		// 扫描线
		lineTop += (int) (2 * density);
		// Wraps back to the top before the line would overlap the bottom corner bars.
		if (lineTop >= frame.bottom - t) {
			lineTop = frame.top;
		}
		canvas.drawRect(frame.left + t, lineTop, frame.right - t, lineTop + 2 * density, paint);
		// Only the frame rectangle is invalidated, because the mask and the area outside never
		// change.
		postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
	}
}
