/*
 * Draws the image into an offscreen layer and then clears everything outside the circle inscribed
 * in the view, leaving a round image.
 */
package com.gr.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：图片按控件内切圆裁剪显示。
 */
public class CircleImageView extends ImageView {
	private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		// The layer confines CLEAR to the image's own pixels, so it does not erase what the parent
		// drew underneath.
		int layer = canvas.saveLayer(0, 0, w, h, null);
		super.onDraw(canvas);
		// 清除圆外部分
		path.reset();
		// The radius is half the shorter side; for 100x60 it is 30, centred at (50, 30). The
		// inverse fill then covers everything outside that circle.
		path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
		path.setFillType(Path.FillType.INVERSE_WINDING);
		canvas.drawPath(path, clearPaint);
		canvas.restoreToCount(layer);
	}
}
