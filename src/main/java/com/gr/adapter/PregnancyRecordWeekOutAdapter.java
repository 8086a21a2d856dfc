/*
 * Binds week entries of PregnancyRecordWeekBean into outer rows, each holding a week title, a week
 * image, info text and a nested NoScrollListView. Each bind fills that nested list with a fresh
 * PregnancyRecordWeekInAdapter over the entry's content list. Tapping the image opens
 * MessageVideoActivity with the entry's video_img, and the play icon appears only when that field
 * is non-empty. Tapping an inner item opens WebActivity with a fixed title and URL, passing the
 * inner item's id as "date".
 */
package com.gr.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gr.customview.NoScrollListView;
import com.gr.jiujiu.MessageVideoActivity;
import com.gr.jiujiu.R;
import com.gr.model.bean.PregnancyRecordWeekBean;
import com.gr.web.WebActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PregnancyRecordWeekOutAdapter extends BaseAdapter {

	private Context context;
	private List<PregnancyRecordWeekBean.DataEntity> lists;

	/**
	 * Replaced on every getView call, so it only ever refers to the inner adapter of the most
	 * recently bound row.
	 */
	private PregnancyRecordWeekInAdapter adapter;

	private ImageLoader imageLoader;

	public PregnancyRecordWeekOutAdapter(Context context,
			List<PregnancyRecordWeekBean.DataEntity> lists) {
		super();
		this.context = context;
		this.lists = lists;

		imageLoader = ImageLoader.getInstance();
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_pregnancy_record_lv_out, null);

			holder.tv_week = (TextView) convertView
					.findViewById(R.id.tv_pregnancy_record_out_week);
			holder.lv_day = (NoScrollListView) convertView
					.findViewById(R.id.lv_pregnancy_record_in);

			holder.tv_content = (TextView) convertView
					.findViewById(R.id.tv_pregnancy_record_out_week_content);
			holder.iv_title = (ImageView) convertView
					.findViewById(R.id.iv_pregnancy_record_out_week);

			holder.iv_play = (ImageView) convertView
					.findViewById(R.id.iv_pregnancy_record_out_play);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Only an exact empty string hides the play icon; a null video_img still shows it.
		if ("".equals(lists.get(position).getVideo_img())) {
			holder.iv_play.setVisibility(View.GONE);
		} else {
			holder.iv_play.setVisibility(View.VISIBLE);
		}
		// The first row gets an empty title. Any other row shows its week minus one, so week "12"
		// gives 11. A non-numeric week throws NumberFormatException.
		if (position == 0) {
			holder.tv_week.setText("");
		} else {
			holder.tv_week.setText("孕"
					+ (Integer.parseInt(lists.get(position).getWeek()) - 1)
					+ "周概况");
		}
		imageLoader.displayImage(lists.get(position).getWeek_img(),
				holder.iv_title);
		holder.tv_content.setText(lists.get(position).getInfo());

		// A new inner adapter is created on every bind, even when a recycled row shows the same
		// entry again.
		adapter = new PregnancyRecordWeekInAdapter(lists.get(position)
				.getContent(), context);
		holder.lv_day.setAdapter(adapter);
		// The outer row's position is used as the selected index of the inner list.
		holder.lv_day.setSelection(position);

		holder.iv_title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(context, MessageVideoActivity.class);
				// Passes the same video_img field that decides whether the play icon is visible.
				intent.putExtra("video", lists.get(position).getVideo_img());
				context.startActivity(intent);

			}
		});

		// Looks up the tapped entry with the outer position and the inner index; for example,
		// outer row 2 and inner item 3 send lists.get(2).getContent().get(3).getId().
		holder.lv_day.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parentView, View view, int index,
					long id) {

				Intent intent = new Intent(context, WebActivity.class);
				// 标题作为参数传递，date传的是所点条目的id
				intent.putExtra("title", "孕期提醒");
				intent.putExtra("date", lists.get(position).getContent()
						.get(index).getId());
				intent.putExtra("url",
						"http://h5.app.example/Wap/Knowledge/index");
				context.startActivity(intent);

			}
		});

		// Redraws the inner list from the adapter that was just created for this row.
		adapter.notifyDataSetChanged();
		return convertView;
	}

	private class ViewHolder {

		private TextView tv_week;
		private NoScrollListView lv_day;
		private TextView tv_content;
		private ImageView iv_title;
		private ImageView iv_play;

	}

}
