/*
 * Builds rows entirely from ACache entries and keeps no list of its own. The row count is fixed at
 * construction, while each getView reads the name and bitmap for its index again. Edits to those
 * entries therefore show on the next redraw, but a changed count needs a new adapter.
 */
package com.gr.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gr.jiujiu.R;
import com.gr.utils.ACache;
import com.gr.utils.StringUtil;

/**
 * 首页纵向按钮列表。与 ExtendHomeHlvAdapter 一样只读 ACache：条数 "vlvNum"，第 i 行的名字
 * "vlvName"+i、图片 "vlvPic"+i；点击由页面按 "vlvUrl"+i 跳转。
 */
public class ExtendHomeLvAdapter extends BaseAdapter {
	private Context context;
	private ACache aCache;
	private int number;

	public ExtendHomeLvAdapter(Context context, ACache aCache) {
		this.context = context;
		this.aCache = aCache;
		// 条数只在这里读一次，缺省为 0
		String num = aCache.getAsString("vlvNum");
		if (!StringUtil.isEmpty(num)) {
			// A stored value that is not a plain integer makes parseInt throw
			// NumberFormatException here.
			number = Integer.parseInt(num);
		} else {
			number = 0;
		}
	}

	@Override
	public int getCount() {
		return number;
	}

	@Override
	public Object getItem(int position) {
		// Returns the row's name string; for example, position 2 reads "vlvName2".
		return aCache.getAsString("vlvName" + position);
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
			convertView = View.inflate(context, R.layout.item_extend_home_vbutton, null);
			holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_item_extend_home_vlv_pic);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_item_extend_home_vlv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_name.setText(aCache.getAsString("vlvName" + position));
		// The picture is fetched from the cache on every bind rather than kept in the holder.
		holder.iv_pic.setImageBitmap(aCache.getAsBitmap("vlvPic" + position));
		return convertView;
	}

	private class ViewHolder {
		private ImageView iv_pic;
		private TextView tv_name;
	}
}
