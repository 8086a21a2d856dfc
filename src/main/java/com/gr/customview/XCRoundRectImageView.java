/*
 * Draws the image into an offscreen layer, then erases everything outside a rounded rectangle that
 * covers the whole view, leaving the four corners transparent with a radius of 8dp.
 */
package com.gr.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角矩形图片：四角按 8dp 圆角裁剪。
 */
public class XCRoundRectImageView extends ImageView {
	private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	private final RectF rect = new RectF();
	private final float radius;

	public XCRoundRectImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		radius = 8 * getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The separate layer makes CLEAR erase only the image's own pixels, not whatever the
		// parent has already drawn underneath.
		int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
		super.onDraw(canvas);
		rect.set(0, 0, getWidth(), getHeight());
		path.reset();
		path.addRoundRect(rect, radius, radius, Path.Direction.CW);
		// Inverse filling covers the area outside the rounded rectangle, which is the part the
		// clear paint removes.
		path.setFillType(Path.FillType.INVERSE_WINDING);
		canvas.drawPath(path, clearPaint);
		// Restoring the layer composites the trimmed image onto the view's canvas.
		canvas.restoreToCount(layer);
	}
}
