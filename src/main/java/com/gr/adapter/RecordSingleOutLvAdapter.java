/*
 * Shows RecordSingleBean entries as rows. Each row has the entry's title and an inner
 * NoScrollListView listing that entry's items through RecordSingleInLvAdapter. Both views are
 * cached in a ViewHolder kept in the row's tag.
 */
package com.gr.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gr.customview.NoScrollListView;
import com.gr.jiujiu.R;
import com.gr.model.bean.RecordSingleBean;

import java.util.List;

/**
 * 单次产检记录：每条记录一个标题，记录内各项由 RecordSingleInLvAdapter 列出。
 */
public class RecordSingleOutLvAdapter extends BaseAdapter {
	private Context context;
	private List<RecordSingleBean> lists;

	public RecordSingleOutLvAdapter(Context context, List<RecordSingleBean> lists) {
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
			convertView = View.inflate(context, R.layout.item_record_out_lv, null);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_item_record_out_title);
			holder.lv_in = (NoScrollListView) convertView.findViewById(R.id.lv_item_record_out_in);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The title and the inner items come from the same RecordSingleBean, so a row never mixes
		// two records.
		holder.tv_title.setText(lists.get(position).getTitle());
		// 每次绑定都给内层列表新的适配器，复用的行可能属于另一组
		holder.lv_in.setAdapter(new RecordSingleInLvAdapter(context, lists.get(position).getItem()));
		return convertView;
	}

	private class ViewHolder {
		private TextView tv_title;
		private NoScrollListView lv_in;
	}
}
