/*
 * Draws a radar: three fixed stroked rings plus a filled circle with a sweep gradient that
 * rotates. A self-reposting Runnable raises the angle by 2 degrees every 20 ms, rebuilds the
 * rotation matrix about the centre and invalidates, so onDraw applies the new angle. Attaching to
 * the window starts the loop and detaching stops it.
 */
package com.gr.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.gr.jiujiu.R;

/**
 * 功能：雷达动画在添加联系人界面调用
 */

public class MyRadarView extends FrameLayout {
	private Paint mPaintNormal;
	private Paint mPaintCircle;
    private Handler handler = new Handler();
   
    private int start;
    private Matrix matrix;
    /**
     * Screen pixel sizes rather than the view's own size, so all drawing is centred on the screen;
     * with w=1080 the ring radii are 180, 360 and 540.
     */
    private int w;
    private int h;
	public MyRadarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
		setBackgroundResource(R.drawable.radar_background);
		w = context.getResources().getDisplayMetrics().widthPixels;
		h = context.getResources().getDisplayMetrics().heightPixels;
		handler.post(r);
	}

	@SuppressLint("ResourceAsColor")
	private void initPaint() {
		mPaintNormal = new Paint();
		mPaintNormal.setColor(getResources().getColor(R.color.txt_blue));  //设置画笔的颜色
		mPaintNormal.setStrokeWidth(3.0f);  //设置画笔的宽度
		mPaintNormal.setAntiAlias(true);   // 设置画笔为抗锯齿
		mPaintNormal.setStyle(Paint.Style.STROKE);  //设置画笔的风格，空心或者实心   
		mPaintCircle = new Paint();
		mPaintCircle.setColor(0x9D00FF00);
		mPaintCircle.setAntiAlias(true);
	}

	@Override
	protected void onDraw(Canvas canvas) { // 绘制4个圆形
		canvas.drawCircle(w/2, h/2, w/6, mPaintNormal);
		canvas.drawCircle(w/2, h/2, w*2/6, mPaintNormal);
		canvas.drawCircle(w/2, h/2, w*11/22, mPaintNormal);
		// Sweeps from fully transparent to grey around the centre, giving the fading tail of the
		// beam.
		Shader shader = new SweepGradient(w/2, h/2, 0x00,
	                Color.parseColor("#AAAAAAAA"));
		
		mPaintCircle.setShader(shader);  //画笔渐变
		
		// Applied after the rings are drawn, so only the gradient circle rotates.
		canvas.concat(matrix); //矩阵变换和矩阵实现
		// Radius comes from the screen height; with h=1920 it is 840.
		canvas.drawCircle(w/2, h/2, h*7/16, mPaintCircle);
		super.onDraw(canvas);
		
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Clears the callback posted by the constructor first, so two loops never run at once and
		// double the speed.
		handler.removeCallbacks(r);
		handler.post(r);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the loop so it does not keep invalidating a view that is off screen.
		handler.removeCallbacks(r);
		super.onDetachedFromWindow();
	}

    private Runnable r = new Runnable() {
        @Override
        public void run() {
            // Absolute angle: 2 degrees per 20 ms is 100 degrees a second, or one full turn every
            // 3.6 s.
            start = start + 2; // 每次2度的递增
            
            // A fresh matrix on each tick makes the rotation absolute instead of adding to the
            // previous frame's rotation.
            matrix = new Matrix(); //变换矩阵
            matrix.postRotate(start, w/2, h/2); //变换矩阵的后乘 参数分别：顺时针转角旋转，旋转的 x坐标， 旋转的y坐标
            
            invalidate(); // 调用onDraw
            
            // Reposts itself, which keeps the animation running until the view is detached.
            handler.postDelayed(r, 20);
        }
    };
}
