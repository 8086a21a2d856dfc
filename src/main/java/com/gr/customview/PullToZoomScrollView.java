/*
 * Uses a fill-viewport ScrollView holding a vertical column: a FrameLayout header first, then the
 * views added through setScrollContentView. The header stacks the zoom view at index 0, filling
 * it, under the header view anchored to its bottom. Without an exact height, the header measures
 * to the header view's height, so the zoom image cannot make it taller at rest. When the base
 * class sets a fixed height during a pull, the frame takes that height and the zoom view stretches
 * with it.
 */
package com.gr.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 可下拉放大头部的 ScrollView：头部容器里放放大图（setZoomView）和叠在其底部的头部内容
 * （setHeaderView），下面是 setScrollContentView 给的内容。
 */
public class PullToZoomScrollView extends PullToZoomBase<ScrollView> {
	private final LinearLayout content;
	private final FrameLayout header;
	private View zoomView, headerView;

	public PullToZoomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		content = new LinearLayout(context);
		content.setOrientation(VERTICAL);
		mRootView.addView(content, new ScrollView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		header = new FrameLayout(context) {
			@Override
			protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
				// 未拉伸时高度取头部内容的高度，放大图只铺满它，不撑高容器
				if (headerView != null && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
					measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
					// A header view 120px tall makes the frame exactly 120px, so its MATCH_PARENT
					// zoom view is also sized to 120px.
					heightMeasureSpec = MeasureSpec.makeMeasureSpec(headerView.getMeasuredHeight(), MeasureSpec.EXACTLY);
				}
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			}
		};
		content.addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mHeaderContainer = header;
	}

	@Override
	protected ScrollView createRootView(Context context) {
		ScrollView sv = new ScrollView(context);
		// fillViewport stretches the column to at least the viewport's height.
		sv.setFillViewport(true);
		return sv;
	}

	@Override
	protected boolean isReadyForPullStart() {
		// Zooming may start only when scrolled to the very top.
		return mRootView.getScrollY() == 0;
	}

	/** 放大图填满头部容器，容器变高时随之放大 */
	public void setZoomView(View zoomView) {
		if (this.zoomView != null) {
			header.removeView(this.zoomView);
		}
		this.zoomView = zoomView;
		// Index 0 keeps the zoom view drawn behind the header view.
		header.addView(zoomView, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** 头部内容决定容器的原始高度，贴在容器底部 */
	public void setHeaderView(View headerView) {
		if (this.headerView != null) {
			header.removeView(this.headerView);
		}
		this.headerView = headerView;
		header.addView(headerView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
	}

	public void setScrollContentView(View contentView) {
		// Each call appends after the header and any earlier content; nothing is removed.
		content.addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}
}
