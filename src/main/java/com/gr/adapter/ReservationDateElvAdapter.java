/*
 * Groups come from the bean's month list, and each group has exactly one child: a grid for that
 * month. getChildView builds a new ReservationDateGvAdapter on each bind from three things: the
 * month's own list, the full list of days from getDays, and the month string. The
 * ExpandableListView is kept so onGroupExpanded can collapse the other groups.
 */
package com.gr.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gr.customview.NoScrollGridView;
import com.gr.jiujiu.R;
import com.gr.model.bean.ReservationDateMonthBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 产检预约日期：每组一个月份（month，形如 "2017-05"，也作 vm 交给预约时间页），展开后是该月每天一格的日历，
 * 可预约的日子（该月的 list）由 ReservationDateGvAdapter 标出。同一时间只展开一个月。
 */
public class ReservationDateElvAdapter extends BaseExpandableListAdapter {
	private List<ReservationDateMonthBean.DataEntity> months;
	private Context context;
	private ExpandableListView listView;

	public ReservationDateElvAdapter(ReservationDateMonthBean bean, Context context, ExpandableListView listView) {
		this.months = bean.getData();
		this.context = context;
		this.listView = listView;
	}

	@Override
	public int getGroupCount() {
		return months.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The whole month is a single grid child, not one child per day.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return months.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// childPosition is ignored because there is only one child; the child data is the month's
		// list.
		return months.get(groupPosition).getList();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they are not reported as stable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
		super.onGroupExpanded(groupPosition);
		for (int i = 0; i < months.size(); i++) {
			if (i != groupPosition) {
				listView.collapseGroup(i);
			}
		}
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupHolder holder;
		if (convertView == null) {
			holder = new GroupHolder();
			convertView = View.inflate(context, R.layout.item_reservation_date_group, null);
			holder.tv_month = (TextView) convertView.findViewById(R.id.tv_item_reservation_date_month);
			holder.iv_arrow = (ImageView) convertView.findViewById(R.id.iv_item_reservation_date_arrow);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}
		// The month string needs a "-" between year and month, or ym[1] throws. "2017-05" is shown
		// as "2017年05月", with the leading zero kept.
		String[] ym = months.get(groupPosition).getMonth().split("-");
		holder.tv_month.setText(ym[0] + "年" + ym[1] + "月");
		// The arrow icon follows isExpanded, so a recycled group view shows the right state.
		holder.iv_arrow.setImageResource(isExpanded ? R.drawable.icon_groupopen : R.drawable.icon_groupclose);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder holder;
		if (convertView == null) {
			holder = new ChildHolder();
			convertView = View.inflate(context, R.layout.item_reservation_date_child, null);
			holder.gv_days = (NoScrollGridView) convertView.findViewById(R.id.gv_item_reservation_date_days);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}
		ReservationDateMonthBean.DataEntity month = months.get(groupPosition);
		// A new grid adapter is set on every bind, because a recycled child view may last have
		// shown a different month.
		holder.gv_days.setAdapter(new ReservationDateGvAdapter(context, month.getList(), getDays(month.getMonth()), month.getMonth()));
		return convertView;
	}

	/**
	 * 该月的每一天（"1" 到 "31"）
	 */
	private List<ReservationDateMonthBean.DataEntity.ListEntity> getDays(String month) {
		String[] ym = month.split("-");
		Calendar calendar = Calendar.getInstance();
		// clear() wipes the current date and time that getInstance() filled in. After it, only the
		// year, month and day 1 set next count.
		calendar.clear();
		// Calendar months are 0-based, so "05" becomes 4. getActualMaximum then gives 29 for
		// "2016-02" and 28 for "2017-02".
		calendar.set(Integer.parseInt(ym[0]), Integer.parseInt(ym[1]) - 1, 1);
		int count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		List<ReservationDateMonthBean.DataEntity.ListEntity> days = new ArrayList<ReservationDateMonthBean.DataEntity.ListEntity>();
		for (int d = 1; d <= count; d++) {
			ReservationDateMonthBean.DataEntity.ListEntity day = new ReservationDateMonthBean.DataEntity.ListEntity();
			// Only visit_time is set, to the day number without a leading zero ("1", not "01").
			day.setVisit_time("" + d);
			days.add(day);
		}
		return days;
	}

	private class GroupHolder {
		private TextView tv_month;
		private ImageView iv_arrow;
	}

	private class ChildHolder {
		private NoScrollGridView gv_days;
	}
}
