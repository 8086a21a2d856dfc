/*
 * Binds a list of suggested users into rows showing avatar, name, pregnancy or baby age, fan and
 * follow counts, and a follow button. getView fills or recycles a ViewHolder and records in it the
 * row position it currently shows. Tapping the button either follows at once, or, when the user is
 * already followed, confirms through attentionDialog before calling attention. attention sends the
 * request, flips the bean's flag on success, and touches the views only if the holder still shows
 * that position. The bean list is the single source that getView redraws from.
 */
package com.gr.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.gr.customview.CircleImageView;
import com.gr.jiujiu.MessageHomeActivity;
import com.gr.jiujiu.MyApplication;
import com.gr.jiujiu.R;
import com.gr.model.api.UserAPI;
import com.gr.model.bean.MayKnowBean;
import com.gr.utils.CookieUtil;
import com.gr.utils.DayUtils;
import com.gr.utils.ImageOptHelper;
import com.gr.utils.MessageUtils;
import com.gr.volley.VolleyInterface;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class AddFriendMayKnowLvAdapter extends BaseAdapter{
	private Context context;
	private List<MayKnowBean> lists;
	private ImageLoader imageLoader;
	private boolean isAttention = false;
	/**
	 * 更新列表
	 * @param lists
	 */
	public void updateListView(List<MayKnowBean> lists) {
		this.lists = lists;
		notifyDataSetChanged();
	}
	
	public AddFriendMayKnowLvAdapter(Context context, List<MayKnowBean> lists) {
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
		ViewHolder holder;
		// This is a final copy of the holder, so the anonymous click listener below can capture
		// it.
		final ViewHolder holder1;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_add_friend_may_know_lv, null);

			holder.civ_head = (CircleImageView) convertView
					.findViewById(R.id.civ_mayKnow_icon);
			holder.iv_attention = (ImageView) convertView
					.findViewById(R.id.iv_mayKnow_isattention);
			holder.tv_attention = (TextView) convertView
					.findViewById(R.id.tv_mayKnow_attentionnum);
			holder.tv_date = (TextView) convertView
					.findViewById(R.id.tv_mayKnow_daynum);
			holder.tv_fans = (TextView) convertView
					.findViewById(R.id.tv_mayKnow_fansnum);
			holder.tv_name = (TextView) convertView
					.findViewById(R.id.tv_mayKnow_name);
			holder.pb_load = (ProgressBar) convertView
					.findViewById(R.id.pb_mayKnow_attentionload);
			holder.ll_all = (LinearLayout) convertView
					.findViewById(R.id.ll_mayKnow_all);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder1 = holder;
		// A recycled view may still have a request in flight for an earlier row; the request
		// callbacks compare this value so they leave another row's views alone.
		holder.position = position;
		// A recycled view may have been left showing the spinner, so it is reset here.
		holder.pb_load.setVisibility(View.GONE);
		// 是否关注
		MessageUtils.isFollow(context, holder.iv_attention, lists.get(position).getIs_attention());
		// 加载头像
		imageLoader.displayImage(lists.get(position).getAvatar(), new ImageViewAware(holder.civ_head), ImageOptHelper.getAvatarOptions());
		//加载姓名
		holder.tv_name.setText(lists.get(position).getNickname());
		//加载孕期/宝宝月龄
		String date = lists.get(position).getWeeks();
		// When now_identity is "0", the row shows pregnancy weeks and days worked out from the
		// weeks string; any other identity shows the baby month text. A null identity would throw
		// here.
		if(lists.get(position).getNow_identity().equals("0")){
			holder.tv_date.setText("孕期 : "+DayUtils.getWeek(date)+"周+"+DayUtils.getDay(date));
		}else{
			holder.tv_date.setText(lists.get(position).getBaby_month());
		}
		//加载粉丝数
		holder.tv_fans.setText("粉丝("+lists.get(position).getFans_count()+")");
		//加载关注量
		holder.tv_attention.setText("关注("+lists.get(position).getAttention_count()+")");
		// The follow button is hidden on the signed-in user's own row, found by comparing ids with
		// the user stored through CookieUtil.
		if(lists.get(position).getId().equals(CookieUtil.deSerialization(context).getId())){
			holder.iv_attention.setVisibility(View.GONE);
		}else{
			holder.iv_attention.setVisibility(View.VISIBLE);
		}
		holder.iv_attention.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MyApplication.isloading = false;
				MyApplication.iscache = false;
				// A flag of "1" means already followed, so unfollowing asks for confirmation
				// first; any other value sends the request straight away.
				if ("1".equals(lists.get(position).getIs_attention())) {
					attentionDialog(position, holder1);
				} else {
					attention(position, holder1);
				}
			}
		});
		holder.ll_all.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the message home screen, keyed by the row's nickname.
				Intent intent = new Intent(context, MessageHomeActivity.class);
				intent.putExtra("name", lists.get(position).getNickname());
				context.startActivity(intent);
			}
		});
		
		return convertView;
	}

	/**
	 * Hides the button and shows the spinner while the request runs; on success, swaps them back
	 * and redraws the icon from the flipped flag; on failure, only swaps them back.
	 */
	private void attention(final int position, final ViewHolder holder) {
		holder.pb_load.setVisibility(View.VISIBLE);
		holder.iv_attention.setVisibility(View.GONE);
		// The same call serves both follow and unfollow; which one it is depends on the bean's
		// current flag, which onSuccess flips.
		UserAPI.handleAttention(context, lists.get(position)
				.getId(), new VolleyInterface(context,
			VolleyInterface.mlistener,
			VolleyInterface.mErrorlistener) {

		@Override
		public void onSuccess(String result) {
			// The bean is updated even if the row has scrolled away, so that later getView calls
			// draw the new state. Flags other than "0" or "1" are left unchanged.
			if ("0".equals(lists.get(position).getIs_attention())) {
				lists.get(position).setIs_attention("1");
			} else if ("1".equals(lists.get(position)
					.getIs_attention())) {
				lists.get(position).setIs_attention("0");
			}
			// If the holder now shows another row, that row's getView has already reset its own
			// views, so nothing more is done here.
			if (holder.position != position) {
				return;
			}
			holder.pb_load.setVisibility(View.GONE);
			holder.iv_attention.setVisibility(View.VISIBLE);
			
			MessageUtils.isFollow(context, holder.iv_attention, lists.get(position).getIs_attention());
		}

		@Override
		public void onError(VolleyError error) {
			// A failed request brings the unchanged button back.
			if (holder.position == position) {
				holder.pb_load.setVisibility(View.GONE);
				holder.iv_attention.setVisibility(View.VISIBLE);
			}
		}
	});
	}
	
	/**
	 * 关注对话框
	 */
	protected void attentionDialog(final int position, final ViewHolder holder) {
		// The positive button labelled "取消" only closes the dialog. The negative button "确定"
		// confirms the unfollow.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("是否取消对此人的关注？");
		builder.setTitle("注意");
		builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				attention(position, holder);
			}
		});
		builder.create().show();
	}

	private class ViewHolder {
		private CircleImageView civ_head;// 头像
		private TextView tv_name;// 名字
		private TextView tv_date;// 孕期/宝宝月龄
		private TextView tv_attention;// 关注量
		private TextView tv_fans;// 粉丝数
		private ImageView iv_attention;// 是否关注
		private ProgressBar pb_load;// 关注的载入
		private LinearLayout ll_all;
		/**
		 * This is the row index last bound by getView, and it is read by the attention callbacks.
		 */
		private int position;
	}

}
