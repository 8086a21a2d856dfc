/*
 * Shows group members as avatar cells from item_member_avatar, with a distance text and an online
 * marker for each. updateListView swaps the list and redraws. The ViewHolder is stored in each
 * cell's tag so recycled cells reuse their view lookups.
 */
package com.gr.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gr.jiujiu.R;
import com.gr.model.bean.GroupMember;
import com.gr.utils.ImageOptHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

/**
 * 群组成员头像adapter
 * 
 */
public class MessageGroupMemberAdapter extends BaseAdapter {
	private Context context;
	private List<GroupMember> datas;
	private ImageLoader imageLoader;
	public MessageGroupMemberAdapter(Context context,
			List<GroupMember> datas) {
		super();
		this.context = context;
		this.datas = datas;
		imageLoader = ImageLoader.getInstance();
	}
	/**
	 * Replaces the list reference and redraws, so getCount and getView read the new list.
	 */
	public void updateListView(List<GroupMember> datas) {
		this.datas = datas;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids do not stay with members after updateListView.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_member_avatar,
					null);
			vh.iv_avatar = (ImageView) convertView
					.findViewById(R.id.iv_members_avatar);
			vh.iv_online = (ImageView) convertView.findViewById(R.id.iv_members_online);
			vh.tv_distance = (TextView) convertView.findViewById(R.id.tv_members_distance);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Avatars are loaded through an ImageViewAware wrapper with the shared avatar options from
		// ImageOptHelper.
		imageLoader.displayImage(datas.get(position).getAvatar(), new ImageViewAware(vh.iv_avatar),ImageOptHelper.getAvatarOptions());
		vh.tv_distance.setText(datas.get(position).getDistance());
		// "0" hides the marker but keeps its space (INVISIBLE), and "1" shows it. Any other value
		// or null leaves the visibility set by whatever member the recycled cell showed before.
		if ("0".equals(datas.get(position).getIs_online())) {
			vh.iv_online.setVisibility(View.INVISIBLE);
		}else if ("1".equals(datas.get(position).getIs_online())) {
			vh.iv_online.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	/************************************** 各种属性 ***************************************/
	public static class ViewHolder {
		ImageView iv_avatar;// 头像
		ImageView iv_online;// 上线图标
		TextView tv_distance;//距离
	}
}
