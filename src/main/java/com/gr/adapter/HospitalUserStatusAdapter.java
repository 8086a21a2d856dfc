/*
 * Renders each Public entry as a RadioButton labelled with its name and checks only the row whose
 * index equals selectedPosition. The selection is kept in the adapter rather than in the buttons,
 * so recycled rows show the right state, and getUser_status maps it back to the entry's id.
 */
package com.gr.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.gr.jiujiu.R;
import com.gr.model.bean.Public;

import java.util.List;

/**
 * 住院状态单选列表。页面点行时调用 setSelectedPosition，提交时用 getUser_status 取所选状态的 id。
 */
public class HospitalUserStatusAdapter extends BaseAdapter {
	private Context context;
	private List<Public> datas;
	/**
	 * -1 表示还没有选
	 */
	private int selectedPosition = -1;

	public HospitalUserStatusAdapter(Context context, List<Public> datas) {
		this.context = context;
		this.datas = datas;
	}

	public void setSelectedPosition(int selectedPosition) {
		// Does not refresh: the checked marks move only when the list redraws, for example after
		// notifyDataSetChanged. Passing -1 clears the choice.
		this.selectedPosition = selectedPosition;
	}

	/**
	 * 所选状态的 id，未选时为 null
	 */
	public String getUser_status() {
		return selectedPosition < 0 ? null : datas.get(selectedPosition).getId();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_hospital_user_status, null);
			holder.rb_status = (RadioButton) convertView.findViewById(R.id.rb_item_hospital_user_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.rb_status.setText(datas.get(position).getName());
		// Set on every bind, both to true and to false, so a recycled row that was checked before
		// is unchecked.
		holder.rb_status.setChecked(position == selectedPosition);
		return convertView;
	}

	private class ViewHolder {
		private RadioButton rb_status;
	}
}
