/*
 * Shows contact entries in item_userinfo_member rows: name, relation name and mobile number. The
 * list is typed with a wildcard over GravideInfo.ContactsListBean, so callers can pass lists of a
 * more specific bean; this is how FamilyAdapter reuses all of this row logic.
 */
package com.gr.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gr.jiujiu.R;
import com.gr.model.bean.GravideInfo;

import java.util.List;

/**
 * 紧急联系人列表：每行姓名、与我关系和手机号；家庭成员列表（FamilyAdapter）同样显示。
 */
public class ContactAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The wildcard makes the list read-only here; the adapter only reads it and takes its size.
	 */
	private List<? extends GravideInfo.ContactsListBean> lists;

	public ContactAdapter(Context context, List<? extends GravideInfo.ContactsListBean> lists) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_userinfo_member, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_item_userinfo_member_name);
			holder.tv_relation = (TextView) convertView.findViewById(R.id.tv_item_userinfo_member_relation);
			holder.tv_mobile = (TextView) convertView.findViewById(R.id.tv_item_userinfo_member_mobile);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Whatever the concrete bean type, only the three ContactsListBean getters are used, so
		// subclass fields never reach the row.
		GravideInfo.ContactsListBean item = lists.get(position);
		holder.tv_name.setText(item.getName());
		holder.tv_relation.setText(item.getRelation_name());
		holder.tv_mobile.setText(item.getMobile());
		return convertView;
	}

	private class ViewHolder {
		private TextView tv_name;
		private TextView tv_relation;
		private TextView tv_mobile;
	}
}
