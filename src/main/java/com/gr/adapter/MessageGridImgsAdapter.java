/*
 * Grid adapter over image strings that may be remote URLs or bare local paths. Every bind sizes
 * the cell to the GridView's current column width and hands the image to Universal Image Loader.
 */
package com.gr.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.gr.jiujiu.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 动态的多图九宫格：每格一张正方形图片。草稿里的图片是本地路径，按文件加载。
 */
public class MessageGridImgsAdapter extends BaseAdapter {
	private Context context;
	private List<String> pic_urls;

	public MessageGridImgsAdapter(Context context, List<String> pic_urls) {
		this.context = context;
		this.pic_urls = pic_urls;
	}

	@Override
	public int getCount() {
		return pic_urls.size();
	}

	@Override
	public Object getItem(int position) {
		return pic_urls.get(position);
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
			convertView = View.inflate(context, R.layout.item_message_grid_img, null);
			holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_item_message_grid_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 格子取列宽做边长
		int width = ((GridView) parent).getColumnWidth();
		// Applied on every bind, not only at creation, so a changed column width also reaches
		// recycled cells.
		convertView.setLayoutParams(new AbsListView.LayoutParams(width, width));
		String url = pic_urls.get(position);
		ImageLoader.getInstance().displayImage(url.contains("://") ? url : "file://" + url, holder.iv_image);
		return convertView;
	}

	private class ViewHolder {
		private ImageView iv_image;
	}
}
