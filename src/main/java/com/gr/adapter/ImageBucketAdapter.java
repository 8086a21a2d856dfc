package com.gr.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gr.jiujiu.R;
import com.gr.model.bean.ImageBucket;
import com.gr.model.bean.ImageItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 本地相册列表：每个相册显示第一张图作封面、相册名和张数。
 */
public class ImageBucketAdapter extends BaseAdapter {
	/**
	 * Also serves as the Context for inflating rows.
	 */
	private Activity act;
	private List<ImageBucket> dataList;

	public ImageBucketAdapter(Activity act, List<ImageBucket> dataList) {
		this.act = act;
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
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
			convertView = View.inflate(act, R.layout.item_image_bucket, null);
			holder.iv_cover = (ImageView) convertView.findViewById(R.id.iv_item_image_bucket_cover);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_item_image_bucket_name);
			holder.tv_count = (TextView) convertView.findViewById(R.id.tv_item_image_bucket_count);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ImageBucket bucket = dataList.get(position);
		holder.tv_name.setText(bucket.bucketName);
		// Concatenated into a String, because setText with a bare int would be read as a resource
		// id.
		holder.tv_count.setText("" + bucket.count);
		if (bucket.imageList != null && bucket.imageList.size() > 0) {
			// 有缩略图用缩略图，否则用原图
			ImageItem first = bucket.imageList.get(0);
			String path = first.thumbnailPath != null ? first.thumbnailPath : first.imagePath;
			ImageLoader.getInstance().displayImage("file://" + path, holder.iv_cover);
		} else {
			// Clears the cover so that a recycled row does not keep the previous album's picture
			// when this album's image list is null or empty.
			holder.iv_cover.setImageBitmap(null);
		}
		return convertView;
	}

	private class ViewHolder {
		private ImageView iv_cover;
		private TextView tv_name;
		private TextView tv_count;
	}
}
