/*
 * Adds nothing to PrivateLetterVPAdapter; it only passes the list of page views up.
 */
package com.gr.adapter;

import android.view.View;

import java.util.List;

/**
 * 表情面板的分页适配器：每页是一个表情 GridView，与私信大图一样按页放入做好的 View。
 */
public class EmotionPagerAdapter extends PrivateLetterVPAdapter {

	public EmotionPagerAdapter(List<View> gvs) {
		super(gvs);
	}
}
