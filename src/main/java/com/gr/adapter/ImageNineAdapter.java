/*
 * Grid over the static Bimp lists: drr holds the selected paths and bmp the decoded bitmaps, in
 * the same order. update decodes any paths not yet decoded, and the grid then shows the bmp
 * entries followed by the add cell. Because this state is static, every instance of the adapter
 * shows the same selection.
 */
package com.gr.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.gr.customview.Bimp;
import com.gr.jiujiu.R;

/**
 * 提问页的九宫格：显示 Bimp.bmp 中已选的图片，后面跟一个“添加”格，满 9 张后不再显示。
 * 页面按 position == Bimp.bmp.size() 判断点的是添加格。
 */
public class ImageNineAdapter extends BaseAdapter {
	private static final int MAX = 9;
	private Context context;

	public ImageNineAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 为 Bimp.drr 中还没有位图的路径（从相册选来的）生成缩小的位图，再刷新。
	 * Bimp.max 记到已处理到的位置。
	 */
	public void update() {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Decodes at a quarter of the width and height, which is one sixteenth of the pixels.
		opts.inSampleSize = 4;
		for (int i = Bimp.bmp.size(); i < Bimp.drr.size(); i++) {
			// decodeFile returns null for a file it cannot decode. That null is still added, so
			// index i in bmp keeps pairing with index i in drr.
			Bimp.bmp.add(BitmapFactory.decodeFile(Bimp.drr.get(i), opts));
		}
		Bimp.max = Bimp.drr.size();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// For example, 3 bitmaps give 4 cells with the add cell last, while 9 give min(10, 9) = 9
		// cells and no add cell.
		return Math.min(Bimp.bmp.size() + 1, MAX);
	}

	@Override
	public Object getItem(int position) {
		return position < Bimp.bmp.size() ? Bimp.bmp.get(position) : null;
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
			convertView = View.inflate(context, R.layout.item_image_nine, null);
			holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_item_image_nine);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (position == Bimp.bmp.size()) {
			holder.iv_image.setImageResource(R.drawable.icon_addpic_unfocused);
		} else {
			holder.iv_image.setImageBitmap(Bimp.bmp.get(position));
		}
		return convertView;
	}

	private class ViewHolder {
		private ImageView iv_image;
	}
}
