/*
 * Adds a draggable image button in its own window over other apps when the service is created, and
 * removes that window when the service is destroyed. The touch listener moves the window with the
 * finger and reports whether a drag happened. That result decides whether a tap reaches the click
 * listener.
 */
package com.gr.jiujiu;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class FloatViewService extends Service {

	private static final String TAG = "FloatViewService";
	// WindowManager就是一个Android的提供的窗口管理类
	private WindowManager mWindowManager;
	// 定义浮动窗口布局
	private LinearLayout mFloatLayout;
	// 这个LayoutParams 是这个WindowManager里面的内部类
	private WindowManager.LayoutParams wmParams;
	// 创建浮动窗口里显示的view
	private ImageButton mFloatView;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		createFloatView();
	}

	@SuppressLint("InflateParams")
	private void createFloatView() {
		wmParams = new WindowManager.LayoutParams();
		// Adding a TYPE_PHONE window requires the system alert window permission; without it,
		// addView fails.
		mWindowManager = (WindowManager) getApplication().getSystemService(getApplication().WINDOW_SERVICE);
		// 设置window type
		wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		// 设置图片格式，效果为背景透明，
		wmParams.format = PixelFormat.RGBA_8888;
		// 设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
		wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		// 调整悬浮窗口显示的停靠位置为左侧置顶
		wmParams.gravity = Gravity.LEFT | Gravity.TOP;
		// 调整窗口初始位置的x
		wmParams.x = 0;
		// 调整悬浮窗口初始位置的y
		wmParams.y = 152;
		// 设置悬浮窗口长和宽
		wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		// With LEFT|TOP gravity, x and y are offsets from the screen's top-left corner, so the raw
		// touch coordinates in onTouch map onto them directly.
		wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		LayoutInflater inflater = LayoutInflater.from(getApplication());
		// 获取浮动窗口视图所在布局
		mFloatLayout = (LinearLayout) inflater.inflate(R.layout.alert_window_menu, null);
		// 添加浮动窗口布局
		mWindowManager.addView(mFloatLayout, wmParams);
		// The measure pass just below, with unspecified specs, gives this button a measured size
		// before layout, which the drag maths needs.
		mFloatView = (ImageButton) mFloatLayout.findViewById(R.id.alert_window_imagebtn);
		// 测量浮动窗口布局
		mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED));
		// 设置监听浮动窗口的触摸移动
		mFloatView.setOnTouchListener(new View.OnTouchListener() {

			// Becomes true once a move is seen, holds for the rest of the gesture, and is reset on
			// each ACTION_DOWN.
			boolean isClick = false;

			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean isOnclick = false;
				switch (event.getAction()) {
				// 表示手指在悬浮球上按下
				case MotionEvent.ACTION_DOWN:
					// 表示手指触碰后图标变化
					mFloatView.setBackgroundResource(R.drawable.icon_test);
					// 设置手指离开后是否有点击事件监听
					isClick = false;
					break; // 表示手指在按钮上移动
				case MotionEvent.ACTION_MOVE:
					// 获取到是否有点击事件监听
					isClick = true;
					// Centres the button on the finger. For example, rawX 300 with width 80 gives
					// x = 260, and rawY 500 with height 80 gives y = 500 - 40 - 75 = 385.
					wmParams.x = (int) event.getRawX() - mFloatView.getMeasuredWidth() / 2;

					// 这里减75像素的值是为了让我们的悬浮窗口正好位于当前手指的上面
					wmParams.y = (int) event.getRawY() - mFloatView.getMeasuredHeight() / 2 - 75;
					// 刷新
					mWindowManager.updateViewLayout(mFloatLayout, wmParams);
					// Returning true consumes the move, so the button does not handle it itself.
					isOnclick = true;
					break; // 表示手指离开
				case MotionEvent.ACTION_UP:
					// 还原悬浮球显示
					mFloatView.setBackgroundResource(R.drawable.icon_test);
					// After a drag this returns true, which consumes the up event so the click
					// listener never fires. After a plain tap it returns false, and the button's
					// own handling delivers the click. ACTION_DOWN also returns false so the
					// button still registers the press.
					isOnclick = isClick;
					break;
				default:
					break;
				}
				return isOnclick;
			}
		});

		// 设置悬浮窗口的点击事件监听
		mFloatView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the window only when the layout was created.
		if (mFloatLayout != null) {
			// 移除悬浮窗口
			mWindowManager.removeView(mFloatLayout);
		}
	}

}
