/*
 * Shows the picked LocalMedia items as RecyclerView cells, each with a delete badge, plus an add
 * cell at index list.size() while fewer than selectMax items are held. Clicks go out through two
 * callbacks: the one given to the constructor handles add and delete, and the optional
 * OnItemClickListener handles taps on a picked item. The caller owns the list through setList and
 * getList, and the adapter never adds or removes entries itself.
 */
package com.gr.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gr.jiujiu.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 发表页的已选图片/视频横排。列表后面跟一个“添加”格，选满 selectMax 个后不再显示。
 * 点添加格回调 onAddPicClick(0, position)，点某格的删除角标回调 onAddPicClick(1, position)，
 * 点已选的格子回调 OnItemClickListener。
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
	private Context context;
	private List<LocalMedia> list = new ArrayList<LocalMedia>();
	/**
	 * The cap defaults to 9 and is read on each count. For example, with 3 items and a cap of 3,
	 * the add cell disappears.
	 */
	private int selectMax = 9;
	private onAddPicClickListener mOnAddPicClickListener;
	private OnItemClickListener mItemClickListener;

	public interface onAddPicClickListener {
		/**
		 * @param type 0 添加，1 删除 position 处的一项
		 */
		void onAddPicClick(int type, int position);
	}

	public interface OnItemClickListener {
		void onItemClick(int position, View v);
	}

	public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
		this.context = context;
		this.mOnAddPicClickListener = mOnAddPicClickListener;
	}

	public void setSelectMax(int selectMax) {
		this.selectMax = selectMax;
	}

	public void setList(List<LocalMedia> list) {
		// Replaces the reference without refreshing; the view picks up the new size only after a
		// notify call.
		this.list = list;
	}

	public List<LocalMedia> getList() {
		return list;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.mItemClickListener = listener;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		private ImageView iv_img;
		private ImageView iv_del;

		public ViewHolder(View itemView) {
			super(itemView);
			iv_img = (ImageView) itemView.findViewById(R.id.iv_item_grid_image);
			iv_del = (ImageView) itemView.findViewById(R.id.iv_item_grid_image_del);
		}
	}

	@Override
	public int getItemCount() {
		// For example, 3 items under a cap of 9 give 4 cells, the last being the add cell; 9 items
		// give exactly 9 cells and no add cell.
		return list.size() < selectMax ? list.size() + 1 : list.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		if (position == list.size()) {
			// 添加格
			holder.iv_del.setVisibility(View.GONE);
			holder.iv_img.setImageResource(R.drawable.icon_addpic_unfocused);
			holder.iv_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mOnAddPicClickListener.onAddPicClick(0, holder.getAdapterPosition());
				}
			});
			return;
		}
		// Must be reset, because a recycled holder may have been the add cell, which hid the
		// badge.
		holder.iv_del.setVisibility(View.VISIBLE);
		// 图片显示压缩后的文件；视频的 compressPath 就是原文件，由 ImageLoader 取其缩略图
		ImageLoader.getInstance().displayImage("file://" + list.get(position).getCompressPath(), holder.iv_img);
		holder.iv_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int index = holder.getAdapterPosition();
				if (index != RecyclerView.NO_POSITION) {
					mOnAddPicClickListener.onAddPicClick(1, index);
					// 删除后添加格可能重新出现，整体刷新让格数与列表一致
					notifyDataSetChanged();
				}
			}
		});
		// Replaces any add-cell listener left on a recycled holder, so only the add cell fires
		// type 0.
		holder.iv_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItemClickListener != null) {
					mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
				}
			}
		});
	}
}
