/*
 * Binds a list of LiveListBean items to rows of the item_live_living layout. Each row shows the
 * item's image, title, start time with info, a points-to-watch label when the score is not "0", a
 * live badge when the state is "STARTING", and a reserve or cancel button chosen by is_appointed.
 * Tapping the button sends the item's id through LiveAPI.reservation. On success the button label
 * and the item's is_appointed value are flipped and the list is redrawn. The ViewHolder is stored
 * in each row's tag so that recycled rows skip the view lookups.
 */
package com.gr.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gr.jiujiu.R;
import com.gr.model.api.LiveAPI;
import com.gr.model.bean.LiveListBean;
import com.gr.utils.LogUtils;
import com.gr.volley.VolleyInterface;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 直播预约adapter
 */
public class LiveReservationAdapter extends BaseAdapter {
	private Context context;
	private List<LiveListBean> lists;
	private ImageLoader imageLoader ;
	public LiveReservationAdapter(Context context,List<LiveListBean> lists) {
		this.context=context;
		this.lists=lists;
		imageLoader=ImageLoader.getInstance();

	}

	/**
	 * Swaps in the new list reference and redraws; getCount, getItem and getView read it from then
	 * on.
	 */
	public void updateListView(List<LiveListBean> datas) {
		lists = datas;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int i) {
		return lists.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position serves as the id, so ids follow position and do not follow items across
		// updateListView.
		return i;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		final ViewHolder holder;
		// Recycled rows reuse the holder kept in their tag, so every view below is set in both
		// branches of each check; otherwise a recycled row would keep the previous item's state.
		if ( view==null) {
			holder=new ViewHolder();
			view=LayoutInflater.from(context).inflate(R.layout.item_live_living,null);
			holder.tv_state=(TextView) view.findViewById(R.id.tv_live_list_state);
			holder.iv_head=(ImageView) view.findViewById(R.id.iv_live_list_head);
			holder.tv_name=(TextView) view.findViewById(R.id.tv_live_list_name);
			holder.tv_info=(TextView) view.findViewById(R.id.tv_live_list_content);
			holder.tv_num=(TextView) view.findViewById(R.id.tv_live_list_num);
			holder.tv_score=(TextView) view.findViewById(R.id.tv_live_list_score);
			view.setTag(holder);
		}else {
			holder= (ViewHolder) view.getTag();
		}
		imageLoader.displayImage(lists.get(i).getImg_url(),holder.iv_head);
		// getScore must not be null because equals is called on it; "0" hides the label, and for
		// example "20" shows "20积分观看".
		if (!lists.get(i).getScore().equals("0")){
			holder.tv_score.setText(lists.get(i).getScore()+"积分观看");
			holder.tv_score.setVisibility(View.VISIBLE);
		}else {
			holder.tv_score.setVisibility(View.GONE);
		}
		if ("STARTING".equals(lists.get(i).getState())){
			LogUtils.e("直播中");
			holder.tv_state.setVisibility(View.VISIBLE);
			holder.tv_state.setText("直播中");
		}else {
			LogUtils.e("没直播");
			holder.tv_state.setVisibility(View.GONE);
		}
		holder.tv_name.setText(lists.get(i).getTitle());
		holder.tv_info.setText(lists.get(i).getStart_time()+'\n'+lists.get(i).getInfo());
		// Only "0" means not reserved; any other value shows the cancel label, and a null value
		// would throw here.
		if (lists.get(i).getIs_appointed().equals("0")){
			holder.tv_num.setText("我要预约");
			holder.tv_num.setBackground(context.getResources().getDrawable(R.drawable.background_circle_living));
		}else {
			holder.tv_num.setText("取消预约");
			holder.tv_num.setBackground(context.getResources().getDrawable(R.drawable.background_circle_living_reservation_cancle));
		}
		holder.tv_num.setTextColor(context.getResources().getColor(R.color.txt_white));
		// Padding is applied after the background, since setting a background drawable can replace
		// the view's padding with the drawable's own.
		holder.tv_num.setPadding(20,5,20,5);
		// A new listener is attached on each bind and captures position i and this holder;
		// lists.get(i) is read at click time, so it refers to whatever item sits at i then.
		holder.tv_num.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Only onSuccess is overridden; the listeners passed to VolleyInterface handle
				// everything else.
				LiveAPI.reservation(context, lists.get(i).getId(), new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
					@Override
					public void onSuccess(String result) {
						// Toggles the label text currently shown, and the item's data so that a
						// redraw keeps it; text other than the two labels is left as it is.
						if (holder.tv_num.getText().equals("我要预约")){
							holder.tv_num.setText("取消预约");
							holder.tv_num.setBackground(context.getResources().getDrawable(R.drawable.background_circle_living_reservation_cancle));
						}else if (holder.tv_num.getText().equals("取消预约")){
							holder.tv_num.setText("我要预约");
							holder.tv_num.setBackground(context.getResources().getDrawable(R.drawable.background_circle_living));
						}
						// Any value other than "0" becomes "0". notifyDataSetChanged then rebinds
						// rows from the data, so the label follows the item even if this holder
						// now shows another one.
						lists.get(i).setIs_appointed("0".equals(lists.get(i).getIs_appointed())?"1":"0");
						notifyDataSetChanged();
					}
				});
			}
		});

		return view;
	}

	/**
	 * Caches the row's child views so getView looks them up once per inflated row.
	 */
	private class ViewHolder{
		private ImageView iv_head;
		private TextView tv_state, tv_name, tv_info, tv_num, tv_score;
	}
}
