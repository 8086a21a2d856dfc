/*
 * Measures a GridView with a very large AT_MOST height, so it takes the full height of all its
 * rows instead of scrolling within a smaller box.
 */
package com.gr.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 高度包裹内容的GridView：嵌在列表项中时显示全部宫格。
 */
public class WrapHeightGridView extends GridView {

	public WrapHeightGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec. Under AT_MOST,
		// GridView sizes itself to the sum of its rows.
		super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
	}
}
