/*
 * Shows notices as rows with a source label, add time, title and content. The source label is the
 * same for every row. It is chosen once in the constructor from the type and written into each row
 * at bind time.
 */
package com.gr.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gr.jiujiu.R;
import com.gr.model.bean.NoticeBean;

import java.util.List;

/**
 * 通知列表（系统通知 / 私人医生 / 预约提醒，由 type 区分）：每行来源、标题、内容和时间。
 */
public class NoticeClinicAdapter extends BaseAdapter {
	private Context context;
	private List<NoticeBean> lists;
	private String from;

	/**
	 * "clinic" and "reservation" each get their own label. Any other type, including null, gets
	 * the system-notice label. equals is called on the literal, so a null type does not throw.
	 */
	public NoticeClinicAdapter(Context context, List<NoticeBean> lists, String type) {
		this.context = context;
		this.lists = lists;
		// 与 NoticeActivity 的标题一致
		if ("clinic".equals(type)) {
			from = "私人医生";
		} else if ("reservation".equals(type)) {
			from = "提醒";
		} else {
			from = "系统通知";
		}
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
			convertView = View.inflate(context, R.layout.item_notice, null);
			holder.tv_from = (TextView) convertView.findViewById(R.id.tv_item_notice_from);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_item_notice_time);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_item_notice_title);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_item_notice_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each bind sets all four text views, so a recycled row keeps nothing from its previous
		// notice.
		NoticeBean item = lists.get(position);
		holder.tv_from.setText(from);
		holder.tv_time.setText(item.getAdd_time());
		holder.tv_title.setText(item.getTitle());
		holder.tv_content.setText(item.getContent());
		return convertView;
	}

	private class ViewHolder {
		private TextView tv_from;
		private TextView tv_time;
		private TextView tv_title;
		private TextView tv_content;
	}
}
