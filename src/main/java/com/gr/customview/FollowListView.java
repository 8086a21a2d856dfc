/*
 * Measures the list against a huge AT_MOST height so it lays out every row and takes their full
 * height, letting it sit inside a scrolling parent without scrolling itself; the shift keeps the
 * size within the bits MeasureSpec reserves for size.
 */
package com.gr.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 随内容高度展开的ListView：嵌在列表项中，显示全部条目。
 */
public class FollowListView extends ListView {

	public FollowListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
	}
}
