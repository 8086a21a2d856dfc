/*
 * Shows Public reasons as a multi-select list, reusing the item_emr_left row layout. Tapping a row
 * flips the item's isSelect, shows or hides its check icon, and adds or removes its id in idlist.
 * Each change rebuilds evaluate_ids from idlist with StringUtil.combine and a "," separator, and
 * getEvaluate_ids reads the result.
 */
package com.gr.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gr.jiujiu.R;
import com.gr.model.bean.Public;
import com.gr.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class HospitalChooseReasonAdapter extends BaseAdapter {
	private Context context;
	private List<Public> datas;
	/**
	 * Holds ids in the order they were selected. Items that arrive with isSelect already true are
	 * not in this list until they are tapped.
	 */
	private List<String> idlist;
	private String evaluate_ids;

	public class ViewHolder {
		public LinearLayout ll_item;
		public TextView tv_item;
		public ImageView iv_item;
	}

	public HospitalChooseReasonAdapter(Context context, List<Public> datas) {
		this.context = context;
		this.datas = datas;
		idlist = new ArrayList<String>();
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		final ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_emr_left, null);
			vh.tv_item = (TextView) convertView.findViewById(R.id.tv_emr_item);
			vh.iv_item = (ImageView) convertView.findViewById(R.id.iv_emr_item);
			vh.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_emr_item);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// The item is captured per bind, so the listener set below always acts on the item this
		// row currently shows.
		final Public item = datas.get(position);
		vh.tv_item.setText(item.getName());
		if (item.isSelect) {
			vh.iv_item.setVisibility(View.VISIBLE);
		} else {
			vh.iv_item.setVisibility(View.INVISIBLE);
		}
		final ViewHolder holder = vh;
		vh.ll_item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 切换选中状态并更新已选的id串
				item.isSelect = !item.isSelect;
				if (item.isSelect) {
					holder.iv_item.setVisibility(View.VISIBLE);
					// For example, tapping ids "3" then "7" leaves idlist as ["3", "7"], and
					// untapping "3" leaves ["7"].
					idlist.add(item.getId());
					evaluate_ids = StringUtil.combine(idlist, ",");
				} else {
					holder.iv_item.setVisibility(View.INVISIBLE);
					// remove(Object) drops the first entry equal to this id.
					idlist.remove(item.getId());
					// Becomes null, not an empty string, once the last id is deselected.
					evaluate_ids = idlist.isEmpty() ? null : StringUtil.combine(idlist, ",");
				}
			}
		});
		return convertView;
	}

	/**
	 * Null until the first selection, and null again after everything is deselected.
	 */
	public String getEvaluate_ids() {
		return evaluate_ids;
	}

}
