package com.gr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.gr.jiujiu.R;
import com.gr.model.bean.LoadedImage;
import com.gr.model.bean.Video;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地视频列表：每行就是一张缩略图（ClinicVideoSelectActivity 把行直接当 ImageView 取图）。
 * 缩略图由页面在后台逐个生成，经 addPhoto 按顺序加入，未生成的行先空着。
 */
public class VideoAdapter extends BaseAdapter {
	private Context context;
	private List<Video> listVideos;
	/**
	 * Thumbnails are matched to videos by index. Photo i belongs to video i only if addPhoto is
	 * called in the same order as listVideos.
	 */
	private List<LoadedImage> photos = new ArrayList<LoadedImage>();

	public VideoAdapter(Context context, List<Video> listVideos) {
		this.context = context;
		this.listVideos = listVideos;
	}

	public void addPhoto(LoadedImage image) {
		photos.add(image);
	}

	/**
	 * Returns the live list, so callers see photos added later.
	 */
	public List<LoadedImage> getPhotos() {
		return photos;
	}

	@Override
	public int getCount() {
		return listVideos.size();
	}

	@Override
	public Object getItem(int position) {
		return listVideos.get(position);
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
			// Inflating with the parent but not attaching gives the row the parent's layout
			// params. The layout's root must be an ImageView for the cast below to work.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_video, parent, false);
			holder.iv_thumb = (ImageView) convertView;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A row whose thumbnail has not arrived gets a null bitmap, which also clears an image a
		// recycled row still shows. With 3 photos, positions 0 to 2 show images and positions 3
		// and beyond stay blank.
		holder.iv_thumb.setImageBitmap(position < photos.size() ? photos.get(position).getBitmap() : null);
		return convertView;
	}

	private class ViewHolder {
		private ImageView iv_thumb;
	}
}
