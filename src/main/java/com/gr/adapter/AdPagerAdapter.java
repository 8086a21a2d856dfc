/*
 * Feeds a ViewPager banner pages taken from a fixed list of LinearLayout views, while reporting
 * 20000 pages so that swiping seems to have no end. Each page number is reduced modulo the list
 * size, so the same view objects are reused for many pages. A view is detached from any earlier
 * parent before it is attached again. Tapping a page passes its list index and the bean list to
 * LiveIntentUtil. destroyItem removes nothing from the container.
 */
package com.gr.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gr.model.bean.LiveListBean;
import com.gr.utils.LiveIntentUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 广告轮播图适配器
 */
public class AdPagerAdapter extends PagerAdapter {
	private Context mContext;
	// 界面列表
	private List<LinearLayout> mListImage;
	private List<LiveListBean> lists;
	// 页数上限，用于无限轮播
	private static final int MAX_VALUE = 20000;

	public AdPagerAdapter(List<LinearLayout> mListImage, Context mContext,
			List<LiveListBean> lists) {
		this.mListImage = mListImage;
		this.mContext = mContext;
		this.lists = lists;

	}

	@Override
	public int getCount() {
		// The count is fixed, whatever the list size, so an empty list still reports 20000 pages.
		return MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		final LinearLayout view;
		if (mListImage.size() > 0) {
			// For example, page 7 with 3 views gives index 1, which is the same view as pages 1
			// and 4.
			final int index = position % mListImage.size();
			// 对ViewPager页号求模取出View列表中要显示的项
			view = mListImage.get(index);
			// One view serves several page numbers, and a ViewGroup will not add a child that
			// already has a parent, so the view is pulled from its old parent first.
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
			HashMap<String, String> map = (HashMap<String, String>) view
					.getTag();
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					LiveIntentUtil.putIntent(mContext, index, lists);
				}

			});
			((ViewPager) container).addView(view, 0);
		} else {
			// With no views, null becomes the page object.
			view = null;
		}

		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}
}
