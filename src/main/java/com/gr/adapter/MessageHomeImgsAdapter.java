/*
 * Lists Album entries, each as a row with the picture loaded from its getPicture_name value and
 * its content text. Tapping the picture starts ImageBrowserActivity with a one-element list
 * holding that same value under the "imgUrls" extra. The layout also has a play icon, which this
 * adapter always hides.
 */
package com.gr.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gr.jiujiu.ImageBrowserActivity;
import com.gr.jiujiu.R;
import com.gr.model.bean.Album;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 他人主页的“照片”页：每行一张照片和它的描述，点照片看大图。
 */
public class MessageHomeImgsAdapter extends BaseAdapter {
	private Context context;
	private List<Album> lists;

	public MessageHomeImgsAdapter(Context context, List<Album> lists) {
		this.context = context;
		this.lists = lists;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_messagehome_media, null);
			holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_item_messagehome_media_image);
			holder.iv_play = (ImageView) convertView.findViewById(R.id.iv_item_messagehome_media_play);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_item_messagehome_media_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Hidden on every bind, so no row of this list ever shows the play icon.
		holder.iv_play.setVisibility(View.GONE);
		ImageLoader.getInstance().displayImage(lists.get(position).getPicture_name(), holder.iv_image);
		holder.tv_content.setText(lists.get(position).getContent());
		// The listener is replaced on each bind and captures this bind's position, so a recycled
		// row opens the picture it currently shows.
		holder.iv_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<String> pic_urls = new ArrayList<String>();
				// Only the tapped picture is sent, not the whole album, so the browser opens with
				// a single image.
				pic_urls.add(lists.get(position).getPicture_name());
				Intent intent = new Intent(context, ImageBrowserActivity.class);
				intent.putStringArrayListExtra("imgUrls", pic_urls);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		private ImageView iv_image;
		private ImageView iv_play;
		private TextView tv_content;
	}
}
