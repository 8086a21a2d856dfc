/*
 * Uses a plain ListView as the root, with an empty FrameLayout added as its first header to act as
 * the zoom container. Zooming starts only when the list is at its very top. onLoad is requested
 * when scrolling stops at the last row after the list has left the top, and raw scroll events go
 * to a separate listener.
 */
package com.gr.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可下拉放大头部的列表：头部容器是列表的第一个 header，getPullRootView().addHeaderView 加的
 * 头部排在它后面。下拉松手可刷新（onRefresh），滑到底部停下时加载更多（onLoad）。
 */
public class PullToZoomListView extends PullToZoomBase<ListView> implements AbsListView.OnScrollListener {
	private OnPlvScrollListener onPlvScrollListener;

	public interface OnPlvScrollListener {
		void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
	}

	public PullToZoomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeaderContainer = new FrameLayout(context);
		// AbsListView parameters are needed because the container is a list header.
		mHeaderContainer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		// Added in the constructor, before any adapter or caller header, so it always sits at
		// position 0.
		mRootView.addHeaderView(mHeaderContainer);
		mRootView.setOnScrollListener(this);
	}

	@Override
	protected ListView createRootView(Context context) {
		return new ListView(context);
	}

	@Override
	protected boolean isReadyForPullStart() {
		// Ready when position 0, the zoom header, is visible and its top has not scrolled above
		// the list's top; an empty list also counts.
		return mRootView.getFirstVisiblePosition() == 0
				&& (mRootView.getChildCount() == 0 || mRootView.getChildAt(0).getTop() >= 0);
	}

	public void setAdapter(ListAdapter adapter) {
		mRootView.setAdapter(adapter);
	}

	public void setOnPlvScrollListener(OnPlvScrollListener onPlvScrollListener) {
		this.onPlvScrollListener = onPlvScrollListener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes headers. With count 20 and positions 12 to 19 visible, onLoad fires. A
		// list that fits on screen never triggers it, because its first visible position stays 0.
		if (scrollState == SCROLL_STATE_IDLE && onPullZoomListener != null
				&& view.getCount() > 0 && view.getLastVisiblePosition() == view.getCount() - 1
				&& view.getFirstVisiblePosition() > 0) {
			onPullZoomListener.onLoad();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (onPlvScrollListener != null) {
			onPlvScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
