/*
 * Shows WeiboTopics as a selectable list, where each row displays the topic name and a mark that
 * is visible while isSelect is true. Tapping a row flips isSelect. When the topic becomes
 * selected, its name wrapped in hash signs is returned to the host activity as the "topic" extra
 * with result code 105, and that activity finishes. The context is used for inflating rows and the
 * activity for returning the result.
 */
package com.gr.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gr.jiujiu.R;
import com.gr.model.bean.WeiboTopics;

import java.util.List;

public class MessageTopicAdapter extends BaseAdapter{
	private Context context;
	private List<WeiboTopics> datas;
	private Activity activity;
	
	public MessageTopicAdapter(Context context,Activity activity,List<WeiboTopics> datas){
		this.context = context;
		this.activity = activity;
		this.datas = datas;
	}
	
	
	/**
	 * Swaps in the caller's list reference and redraws; getCount reads this same reference.
	 */
	public void updateListView(List<WeiboTopics> datas){
		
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		
		if(convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_message_topic, null);
			
			holder.ll_press  = (LinearLayout) convertView.findViewById(R.id.ll_topic_press);
			holder.tv_topic = (TextView) convertView.findViewById(R.id.tv_topic_name);
			holder.iv_press = (ImageView) convertView.findViewById(R.id.iv_topic_press);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		final WeiboTopics  item = datas.get(position);
		// Both branches set visibility so a recycled row cannot keep the previous topic's mark.
		if(item.isSelect){
			holder.iv_press.setVisibility(View.VISIBLE);
			
		}else{
			holder.iv_press.setVisibility(View.INVISIBLE);
		}
		
		final ViewHolder holder1 = holder;
		// Reattached on each bind so the click toggles the item this row currently shows, not one
		// captured earlier.
		holder.ll_press.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//切换选中状态
				item.isSelect = !item.isSelect;
		
				// Only a switch to selected returns a result; a switch back just hides the mark.
				if(item.isSelect){
					holder1.iv_press.setVisibility(View.VISIBLE);
					
					
					//返回数据
					String topic = "#" + item.getTopic_name() + "# " ;
					// Example: a topic named abc produces the extra string "#abc# ", including the
					// trailing space.
					Intent intent = new Intent();
					intent.putExtra("topic", topic);
					// The activity finishes right after this, so no later toggles on this screen
					// take effect.
					activity.setResult(105, intent);
					activity.finish();
				}else{
					holder1.iv_press.setVisibility(View.INVISIBLE);
				}
				
			}
		});
		
		holder.tv_topic.setText(item.getTopic_name());
		
		return convertView;
	}
	
	public static class ViewHolder{
		
		public LinearLayout ll_press;
		public TextView tv_topic;
		public ImageView iv_press;
	}

}
