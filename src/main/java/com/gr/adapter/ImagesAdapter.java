/*
 * Fills a GridView of square cells with either photos or videos. The mode is chosen by whether the
 * photo list is null. Each cell's width is computed from the grid's width, padding, spacing and
 * column count. Tapping a photo opens the image browser with that single URL. Tapping a video's
 * play icon opens the video screen with its link.
 */
package com.gr.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gr.jiujiu.ImageBrowserActivity;
import com.gr.jiujiu.MessageVideoActivity;
import com.gr.jiujiu.R;
import com.gr.model.bean.Album;
import com.gr.model.bean.MessageVideo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImagesAdapter extends BaseAdapter {
	private Context context;
	private List<Album> photos;
	private List<MessageVideo> videos;
	private List<String> pic_urls;
	private ImageLoader imageLoader;
	public ImagesAdapter(Context context, List<Album> photos,List<MessageVideo> videos) {
		this.context = context;
		this.photos = photos;
		this.videos = videos;
		imageLoader = ImageLoader.getInstance();
		pic_urls = new ArrayList<String>();
	}

	@Override
	public int getCount() {
		// A non-null photo list always takes precedence. The video list is read only when photos
		// is null, so at least one of the two must be non-null.
		return photos != null ? photos.size() : videos.size();
	}

	@Override
	public Object getItem(int position) {
		return photos != null ? photos.get(position) : videos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(context, R.layout.item_messagehome_image, null);
				holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_homeitem_icon);
				holder.iv_play = (ImageView) convertView.findViewById(R.id.iv_homeitem_video);
				holder.tv_name = (TextView) convertView.findViewById(R.id.tv_homeitem_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
		// The parent is cast to GridView, so this adapter only works inside a GridView.
		GridView gv = (GridView) parent;
		int horizontalSpacing = gv.getHorizontalSpacing();
		int numColumns = gv.getNumColumns();
		// Divides the usable width evenly across columns using integer division. For example,
		// width 1000, 3 columns, spacing 10 and padding 20 on each side give (1000 - 20 - 40) / 3
		// = 313.
		int itemWidth = (gv.getWidth() - ((numColumns - 1) * horizontalSpacing) - gv.getPaddingLeft() - gv.getPaddingRight()) / numColumns;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
		holder.iv_image.setLayoutParams(params);
		if (photos != null) {
			holder.iv_play.setVisibility(View.GONE);
			imageLoader.displayImage(photos.get(position).getPicture_name(), holder.iv_image);
			holder.tv_name.setText(photos.get(position).getContent());
			holder.iv_image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A fresh list holding only the tapped photo is built each time, so the
					// browser shows just that one image.
					pic_urls = new ArrayList<>();
					pic_urls.add(photos.get(position).getPicture_name());
					Intent intent = new Intent(context, ImageBrowserActivity.class);
					intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) pic_urls);
					context.startActivity(intent);
				}
			});
		} else {
			holder.iv_play.setVisibility(View.VISIBLE);
			imageLoader.displayImage(videos.get(position).getVideo_img(), holder.iv_image);
			holder.tv_name.setText(videos.get(position).getContent());
			// In video mode only the play icon responds to taps, not the thumbnail.
			holder.iv_play.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, MessageVideoActivity.class);
					intent.putExtra("video", videos.get(position).getVideo_link());
					context.startActivity(intent);
				}
			});
		}
		return convertView;
	}
	public static class ViewHolder {
		public ImageView iv_image;
		public ImageView iv_play;
		public TextView tv_name;
	}
}
