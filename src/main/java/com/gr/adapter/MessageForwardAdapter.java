/*
 * Lists the forwards of a post (WeiboForward) in the item_message layout with its bottom controls
 * hidden. Each row shows avatar, nickname, time, highlighted content and a praise count with a
 * toggle. Tapping praise disables the praise area and calls MessageAPI.praise. On success it flips
 * is_praise, stores the count the server returns, and refreshes the row only if it still shows
 * that forward. Tapping the avatar or the nickname opens MessageHomeActivity for that nickname.
 * ViewHolder.item records which forward a recycled row is bound to, so late callbacks can tell
 * whether the row was reused.
 */
package com.gr.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gr.gson.CommonJson;
import com.gr.jiujiu.MessageHomeActivity;
import com.gr.jiujiu.MyApplication;
import com.gr.jiujiu.R;
import com.gr.model.api.MessageAPI;
import com.gr.model.bean.WeiboForward;
import com.gr.utils.ImageOptHelper;
import com.gr.utils.MessageUtils;
import com.gr.utils.TextHighlightUtils;
import com.gr.volley.VolleyInterface;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

/**
 * 转发微博adapter
 * 
 */
public class MessageForwardAdapter extends BaseAdapter {
	private Context context;
	private List<WeiboForward> datas;
	
	private ImageLoader imageLoader;
	public MessageForwardAdapter(Context context,
			List<WeiboForward> datas) {
		super();
		this.context = context;
		this.datas = datas;
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	/**
	 * Narrows the return type so getView gets a WeiboForward without a cast.
	 */
	@Override
	public WeiboForward getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_message, null);
			// The bottom controls are hidden and the praise area is shown only at inflation;
			// nothing later changes them, so recycled rows keep that state.
			convertView.findViewById(R.id.ll_bottom_control).setVisibility(View.GONE);
			holder.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_message_avatar);
			holder.tv_username = (TextView) convertView.findViewById(R.id.tv_message_username);
			holder.tv_datetime = (TextView) convertView.findViewById(R.id.tv_message_datetime);
			holder.tv_concent = (TextView) convertView.findViewById(R.id.tv_message_content);
			holder.ll_praise = (LinearLayout) convertView.findViewById(R.id.ll_message_praise);
			holder.iv_praise = (ImageView) convertView.findViewById(R.id.iv_message_praise);
			holder.tv_praisecout = (TextView) convertView.findViewById(R.id.tv_message_praisecount);
			holder.ll_praise.setVisibility(View.VISIBLE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final WeiboForward foreward=getItem(position);
		// Late praise callbacks compare against this to tell whether the row still displays the
		// same forward.
		holder.item = foreward;
		holder.tv_username.setText(foreward.getNickname());
		holder.tv_datetime.setText(foreward.getAdd_time());
		imageLoader.displayImage(foreward.getAvatar(), new ImageViewAware(holder.iv_avatar), ImageOptHelper
				.getAvatarOptions());
		holder.tv_concent.setText(TextHighlightUtils.getWeiBoContent(context,foreward.getContent(), holder.tv_concent));
		holder.tv_praisecout.setText(foreward.getPraise_times());
		// The first argument is 0 when binding and 1 after a successful tap.
		MessageUtils.isPraise(context,0,holder.ll_praise,holder.iv_praise, holder.tv_praisecout,
				foreward.getIs_praise());
		final ViewHolder finalHolder = holder;
		holder.ll_praise.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MyApplication.isloading=false;
				MyApplication.iscache=false;
				// Blocks repeat taps while a request is pending. It is re-enabled in onSuccess
				// when the row still shows this forward; a later bind re-enables it too, because
				// setOnClickListener makes the view clickable.
				finalHolder.ll_praise.setClickable(false);
				MessageAPI.praise(context, foreward.getId(), new VolleyInterface(context, VolleyInterface.mlistener,
						VolleyInterface.mErrorlistener) {
					
					@Override
					public void onSuccess(String result) {
						// Flips between "0" and "1"; any other value is left as is.
						if ("0".equals(foreward.getIs_praise())) {
							foreward.setIs_praise("1");
						}else if ("1".equals(foreward.getIs_praise())) {
							foreward.setIs_praise("0");
						}
						// The data is updated regardless, but the views are touched only if the
						// row was not recycled for another forward in the meantime.
						if (finalHolder.item == foreward) {
							MessageUtils.isPraise(context,1,finalHolder.ll_praise,finalHolder.iv_praise, finalHolder.tv_praisecout,
									foreward.getIs_praise());
						}
						
						// The response is parsed as CommonJson with String data and taken as the
						// new praise count, for example data "12" shows 12, instead of counting
						// locally.
						CommonJson<String> fromJson = CommonJson
								.fromJson(result, String.class);
						foreward.setPraise_times(fromJson.getData());
						if (finalHolder.item == foreward) {
							finalHolder.tv_praisecout.setText(foreward.getPraise_times());
							finalHolder.ll_praise.setClickable(true);
						}
					}
				});
			}
		});
		
		holder.iv_avatar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A null or empty nickname does nothing; the username handler below behaves the
				// same way.
				if (!TextUtils.isEmpty(foreward.getNickname())) {
					Intent intent = new Intent(context, MessageHomeActivity.class);
					intent.putExtra("name", foreward.getNickname());
					context.startActivity(intent);
				}
			}
		});
		holder.tv_username.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(foreward.getNickname())) {
					Intent intent = new Intent(context, MessageHomeActivity.class);
					intent.putExtra("name", foreward.getNickname());
					context.startActivity(intent);
				}
			}
		});
		return convertView;
	}

	/************************************** 各种属性 ***************************************/
	public static class ViewHolder {
		public ImageView iv_avatar;// 头像
		public TextView tv_username;// 用户名
		public TextView tv_datetime;// 时间
		public TextView tv_concent;// 内容
		public LinearLayout ll_praise;// 赞
		public ImageView iv_praise;// 赞图片
		public TextView tv_praisecout;
		public WeiboForward item;// 当前绑定的数据
		
	}
}
