/*
 * Feeds one page of an emotion GridView. Cells 0 to n-1 show the drawable that EmotionUtils builds
 * for each name at itemWidth, and one extra last cell shows the platform delete icon. Cell size is
 * fixed at creation from itemWidth, so every cell is the same square.
 */
package com.gr.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.gr.jiujiu.R;
import com.gr.utils.EmotionUtils;

import java.util.List;

/**
 * 一页表情：emotionNames 中每个名字一格，最后多出一格作删除键（MessageWriteActivity 按
 * position == getCount() - 1 判断）。
 */
public class EmotionGvAdapter extends BaseAdapter {
	private Context context;
	private List<String> emotionNames;
	private int itemWidth;

	public EmotionGvAdapter(Context context, List<String> emotionNames, int itemWidth) {
		this.context = context;
		this.emotionNames = emotionNames;
		this.itemWidth = itemWidth;
	}

	@Override
	public int getCount() {
		// The extra cell is the delete cell. For example, 20 names give 21 cells with position 20
		// as delete, and an empty list still gives one delete cell.
		return emotionNames.size() + 1;
	}

	/**
	 * 表情名，如 "[微笑]"；删除格返回 null。
	 */
	@Override
	public String getItem(int position) {
		return position < emotionNames.size() ? emotionNames.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_emotion_gv, null);
			// 正方形格子，宽度由表情面板按列数算好传入
			convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
			holder.iv_emotion = (ImageView) convertView.findViewById(R.id.iv_item_emotion);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Same bound as in getItem: the last position equals emotionNames.size().
		if (position == getCount() - 1) {
			holder.iv_emotion.setImageResource(android.R.drawable.ic_input_delete);
		} else {
			holder.iv_emotion.setImageDrawable(EmotionUtils.getDrawable(context, emotionNames.get(position), itemWidth));
		}
		return convertView;
	}

	private class ViewHolder {
		private ImageView iv_emotion;
	}
}
