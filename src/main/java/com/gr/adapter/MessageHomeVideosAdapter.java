/*
 * Binds MessageVideo items to rows that show a cover image, a play button and the item's text. Row
 * views are reused through a ViewHolder stored in the view's tag. Tapping the play button opens
 * MessageVideoActivity and passes the item's video link in the "video" extra.
 */
package com.gr.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gr.jiujiu.MessageVideoActivity;
import com.gr.jiujiu.R;
import com.gr.model.bean.MessageVideo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 他人主页的“视频”页：每行视频封面、播放键和描述，点播放键播放。
 */
public class MessageHomeVideosAdapter extends BaseAdapter {
	private Context context;
	private List<MessageVideo> lists;

	public MessageHomeVideosAdapter(Context context, List<MessageVideo> lists) {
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
		// A null convertView means no row is free for reuse. The layout is inflated, its child
		// views are looked up once and kept in the tag, and later binds read them back from there.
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
		// The button is made visible on every bind, so a recycled row shows it whatever state it
		// was left in.
		holder.iv_play.setVisibility(View.VISIBLE);
		ImageLoader.getInstance().displayImage(lists.get(position).getVideo_img(), holder.iv_image);
		holder.tv_content.setText(lists.get(position).getContent());
		// A fresh listener is set on each bind. The captured position therefore matches the row's
		// current item, not the item the recycled view last showed.
		holder.iv_play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, MessageVideoActivity.class);
				intent.putExtra("video", lists.get(position).getVideo_link());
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
