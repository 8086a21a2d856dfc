/*
 * RecyclerView adapter for a row of ClinicLately entries. Each cell shows an avatar, loaded by
 * Universal Image Loader with the doctor avatar options, and a name. Holders find their views once
 * in the constructor, and onBindViewHolder fills them and attaches a click handler that forwards
 * to the listener registered through setOnItemClickListener.
 */
package com.gr.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gr.customview.CircleImageView;
import com.gr.jiujiu.R;
import com.gr.model.bean.ClinicLately;
import com.gr.utils.ImageOptHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 医生诊室顶部横排：最近问诊过的医生（头像和名字），点击交给 MyItemClickListener。
 */
public class ClinicFriendsAdapter extends RecyclerView.Adapter<ClinicFriendsAdapter.ViewHolder> {
	private Context context;
	private List<ClinicLately> lists;
	/**
	 * Optional: clicks are ignored while it is null.
	 */
	private MyItemClickListener mItemClickListener;

	public interface MyItemClickListener {
		void onItemClick(View view, int position);
	}

	public ClinicFriendsAdapter(Context context, List<ClinicLately> lists) {
		this.context = context;
		this.lists = lists;
	}

	public void setOnItemClickListener(MyItemClickListener listener) {
		this.mItemClickListener = listener;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		private CircleImageView civ_head;
		private TextView tv_name;

		public ViewHolder(View itemView) {
			super(itemView);
			civ_head = (CircleImageView) itemView.findViewById(R.id.civ_item_clinic_friend_head);
			tv_name = (TextView) itemView.findViewById(R.id.tv_item_clinic_friend_name);
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(context).inflate(R.layout.item_clinic_friend, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		ImageLoader.getInstance().displayImage(lists.get(position).getAvatar(), holder.civ_head,
				ImageOptHelper.getDoctorAvatarOptions());
		holder.tv_name.setText(lists.get(position).getName());
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItemClickListener != null) {
					// Reads the position at click time rather than the bound position, so the
					// callback gets the item's current index even after the list shifts. It can be
					// RecyclerView.NO_POSITION while a change is pending.
					mItemClickListener.onItemClick(v, holder.getAdapterPosition());
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return lists.size();
	}
}
