/*
 * Builds a scroll view holding one column of text rows, padded with blank rows, whose height is
 * fixed to 2*offset+1 rows. When a drag or fling ends, it snaps to the nearest row, reports it,
 * and colors the centered row. Row height comes from measuring the first row created. The scroll
 * to a requested selection waits until the next layout. setOffset must be called before setItems,
 * because the padding and the index passed to the callback both depend on offset.
 */
package com.gr.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：一列文字上下滚动，松手后停在最近的一项，中间一项为选中项。
 * offset 是选中项上下各显示的条数；列表首尾各补 offset 个空行，所以回调的 selectedIndex
 * 比列表下标大 offset。setSeletion 用列表下标，只定位不回调。
 */
public class WheelView extends ScrollView {

	public interface OnWheelViewListener {
		void onSelected(int selectedIndex, String item);
	}

	/**
	 * The scroll view's only child; it holds one TextView for each entry of items.
	 */
	private final LinearLayout views;
	private final Paint linePaint = new Paint();
	/**
	 * The caller's list with offset blank strings added at each end.
	 */
	private final List<String> items = new ArrayList<String>();
	private OnWheelViewListener onWheelViewListener;
	private int offset = 1;
	/** 选中项在调用者列表中的下标 */
	private int selection;
	/**
	 * Zero until the first row is created. The checks on it prevent division by zero and snapping
	 * before rows exist.
	 */
	private int itemHeight;
	/**
	 * Cleared by setItems and setSeletion, so the next layout scrolls to selection.
	 */
	private boolean positioned;
	/**
	 * Scroll position at the previous check; if it is unchanged, scrolling has stopped.
	 */
	private int lastY;

	/**
	 * Checks every 50 ms until the scroll position is the same at two checks in a row, then snaps
	 * to a row and reports it.
	 */
	private final Runnable scrollerTask = new Runnable() {
		@Override
		public void run() {
			int y = getScrollY();
			if (y != lastY) {
				// 仍在滚动（惯性），稍后再看
				lastY = y;
				postDelayed(this, 50);
				return;
			}
			// Example: itemHeight 60 and y 215 give index 3 with remainder 35, which is more than
			// 30, so index becomes 4 and the view scrolls to 240. With offset 1, the callback then
			// gets 5, whose entry is item 4 of the caller's list.
			int remainder = y % itemHeight;
			int index = y / itemHeight;
			if (remainder > itemHeight / 2) {
				index++;
			}
			if (remainder != 0) {
				smoothScrollTo(0, index * itemHeight);
			}
			selection = index;
			if (onWheelViewListener != null) {
				onWheelViewListener.onSelected(selection + offset, items.get(selection + offset));
			}
		}
	};

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVerticalScrollBarEnabled(false);
		setOverScrollMode(OVER_SCROLL_NEVER);
		views = new LinearLayout(context);
		views.setOrientation(LinearLayout.VERTICAL);
		addView(views);
		// The 2dp line width is converted to pixels.
		linePaint.setColor(Color.parseColor("#83CDE6"));
		linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setItems(List<String> list) {
		items.clear();
		// The blank rows let the first and last real items scroll into the center row.
		for (int i = 0; i < offset; i++) {
			items.add("");
		}
		items.addAll(list);
		for (int i = 0; i < offset; i++) {
			items.add("");
		}
		views.removeAllViews();
		for (String item : items) {
			views.addView(createView(item));
		}
		positioned = false;
		// Highlights the row at the current selection before any scroll. This does nothing while
		// itemHeight is still 0, as when the list is empty and offset is 0.
		refreshColors(selection * itemHeight);
		requestLayout();
	}

	/**
	 * position is an index into the caller's list. The scroll happens at the next layout, and the
	 * listener is not called.
	 */
	public void setSeletion(int position) {
		selection = position;
		positioned = false;
		requestLayout();
	}

	public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
		this.onWheelViewListener = onWheelViewListener;
	}

	private TextView createView(String item) {
		TextView tv = new TextView(getContext());
		tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		tv.setSingleLine(true);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		tv.setGravity(Gravity.CENTER);
		int padding = (int) (10 * getResources().getDisplayMetrics().density);
		tv.setPadding(padding, padding, padding, padding);
		tv.setText(item);
		// Only the first row is measured. Every row shares its height, since all rows use the same
		// text size, padding and single line.
		if (itemHeight == 0) {
			tv.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			itemHeight = tv.getMeasuredHeight();
		}
		return tv;
	}

	/** 中间一项深色，其余浅色 */
	private void refreshColors(int scrollY) {
		if (itemHeight == 0) {
			return;
		}
		// The nearest row to the top of the view, plus offset, is the centered child. Example:
		// scrollY 100 and itemHeight 60 give round(1.67) = 2, plus 1 = child 3.
		int center = Math.round(scrollY / (float) itemHeight) + offset;
		for (int i = 0; i < views.getChildCount(); i++) {
			((TextView) views.getChildAt(i)).setTextColor(i == center ? Color.parseColor("#0288CE") : Color.parseColor("#BBBBBB"));
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (itemHeight > 0) {
			// Example: offset 1 and itemHeight 60 give exactly 180 px. Before any row exists, the
			// parent's spec is used unchanged.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// 子项排好后才能滚到选中项（滚动范围受内容高度限制）
		if (!positioned && !items.isEmpty()) {
			positioned = true;
			scrollTo(0, selection * itemHeight);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Runs on every scroll step, including snapping and the scrollTo in onLayout, so the
		// highlight follows the center.
		refreshColors(t);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP && itemHeight > 0) {
			lastY = getScrollY();
			// Only one pending check at a time; a fling that is still moving is waited out by the
			// task.
			removeCallbacks(scrollerTask);
			postDelayed(scrollerTask, 50);
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// 选中项上下两条线
		float top = getScrollY() + offset * itemHeight;
		canvas.drawLine(0, top, getWidth(), top, linePaint);
		canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
	}
}
