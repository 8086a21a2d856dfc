/*
 * Fills a grid of clinic entry buttons, each with an image loaded by URL, a title and an info line
 * taken from the matching button bean. Cells are recycled through a ViewHolder kept in the view's
 * tag. Every bind rewrites all three fields, so a reused cell shows none of its old content.
 */
package com.gr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gr.jiujiu.R;
import com.gr.model.bean.ClinicButtonBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ClinicEnterGvAdapter extends BaseAdapter {
	private Context context;
	private List<ClinicButtonBean> lists;
	private ImageLoader imageLoader;

	public ClinicEnterGvAdapter(Context context, List<ClinicButtonBean> lists) {
		this.context = context;
		this.lists = lists;
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int i) {
		return lists.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		// A new cell is inflated and its three child views looked up only once; recycled cells get
		// their holder back from the tag.
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_clinic_gv,
					null);
			holder.iv_pic = (ImageView) view
					.findViewById(R.id.iv_item_clinic_title);
			holder.tv_info = (TextView) view
					.findViewById(R.id.tv_item_clinic_info);
			holder.tv_title = (TextView) view
					.findViewById(R.id.tv_item_clinic_title);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// The image loader fetches the picture by URL and places it into the cell's ImageView.
		imageLoader.displayImage(lists.get(i).getImg_url(), holder.iv_pic);
		holder.tv_title.setText(lists.get(i).getName());
		holder.tv_info.setText(lists.get(i).getInfo());
		return view;
	}

	private class ViewHolder {
		private ImageView iv_pic;
		private TextView tv_title;
		private TextView tv_info;
	}
}
