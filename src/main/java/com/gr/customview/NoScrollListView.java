/*
 * Measures the list against a huge AT_MOST height so every row is laid out and the list takes
 * their total height instead of scrolling; the shift keeps the size within MeasureSpec's size
 * bits.
 */
package com.gr.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 不滚动的ListView：按全部内容测量高度，用于嵌在 ScrollView 或列表项中。
 */
public class NoScrollListView extends ListView {

	public NoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
	}
}
