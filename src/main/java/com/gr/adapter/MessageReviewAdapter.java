/*
 * Binds WeiboReview items to item_message rows with the bottom control bar hidden, showing avatar,
 * name, time, highlighted content and a praise button with its count. Tapping praise disables the
 * button and sends MessageAPI.singleReviewPraise. On success, the review's is_praise flag flips
 * between "0" and "1" and the count returned by the server is stored. Each view update is skipped
 * unless the recycled row still shows the same review. Tapping the avatar or the name opens
 * MessageHomeActivity for that review's nickname.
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
import com.gr.model.bean.WeiboReview;
import com.gr.utils.ImageOptHelper;
import com.gr.utils.MessageUtils;
import com.gr.utils.TextHighlightUtils;
import com.gr.volley.VolleyInterface;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class MessageReviewAdapter extends BaseAdapter {
	private Context context;
	private List<WeiboReview> datas;
	private ImageLoader imageLoader;

	public MessageReviewAdapter(Context context, List<WeiboReview> datas) {
		super();
		this.context = context;
		this.datas = datas;
		
		imageLoader = ImageLoader.getInstance();

	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public WeiboReview getItem(int position) {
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
			// The bottom bar is hidden and the praise area shown only on inflation; recycled rows
			// keep those settings.
			convertView = View.inflate(context, R.layout.item_message, null);
			// 底部评论隐藏
			convertView.findViewById(R.id.ll_bottom_control).setVisibility(
					View.GONE);

			holder.iv_avatar = (ImageView) convertView
					.findViewById(R.id.iv_message_avatar);
			holder.tv_username = (TextView) convertView
					.findViewById(R.id.tv_message_username);
			holder.tv_datetime = (TextView) convertView
					.findViewById(R.id.tv_message_datetime);
			holder.tv_concent = (TextView) convertView
					.findViewById(R.id.tv_message_content);
			holder.ll_praise = (LinearLayout) convertView
					.findViewById(R.id.ll_message_praise);
			holder.iv_praise = (ImageView) convertView
					.findViewById(R.id.iv_message_praise);
			holder.tv_praisecout = (TextView) convertView
					.findViewById(R.id.tv_message_praisecount);
			holder.ll_praise.setVisibility(View.VISIBLE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final WeiboReview review = getItem(position);
		// Records which review this recycled row currently displays; the praise callback compares
		// against it before touching any views.
		holder.review = review;
		holder.tv_username.setText(review.getNickname());
		holder.tv_datetime.setText(review.getAdd_time());
		//加载头像
		imageLoader.displayImage(review.getAvatar(),
				new ImageViewAware(holder.iv_avatar),
				ImageOptHelper.getAvatarOptions());
		holder.tv_concent.setText(TextHighlightUtils.getWeiBoContent(context, review.getContent(), holder.tv_concent));
		holder.tv_praisecout.setText(review.getPraise_times());
		// Draws the praise state with mode 0 while binding; the success callback uses mode 1 after
		// the flag has flipped.
		MessageUtils.isPraise(context, 0, holder.ll_praise, holder.iv_praise,
				holder.tv_praisecout, review.getIs_praise());
		// A final copy is needed because the anonymous listener below cannot capture the non-final
		// holder variable.
		final ViewHolder holder1 = holder;
		// 设置点赞事件
		holder.ll_praise.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 给缓存添加判断条件
				MyApplication.isloading = false;
				MyApplication.iscache = false;
				// Blocks repeated taps while the request runs; it is re-enabled only in onSuccess,
				// and only if the row still shows this review.
				holder1.ll_praise.setClickable(false);
				MessageAPI.singleReviewPraise(context, review.getId(),
						new VolleyInterface(context, VolleyInterface.mlistener,
								VolleyInterface.mErrorlistener) {

							@Override
							public void onSuccess(String result) {
								// Flips the stored flag; any value other than "0" or "1" is left
								// unchanged.
								if ("0".equals(review.getIs_praise())) {
									review.setIs_praise("1");
								} else if ("1".equals(review.getIs_praise())) {
									review.setIs_praise("0");
								}

								// Example: if the user scrolls and this row is rebound to another
								// review, holder1.review no longer matches, so the views are not
								// updated. The review object itself still changes, so its next
								// bind shows the new state.
								boolean bound = holder1.review == review;
								if (bound) {
									MessageUtils.isPraise(context, 1,
											holder1.ll_praise, holder1.iv_praise,
											holder1.tv_praisecout,
											review.getIs_praise());
								}

								// The response is parsed as CommonJson with String data, and that
								// data becomes the new praise count.
								CommonJson<String> j = CommonJson.fromJson(
										result, String.class);
								review.setPraise_times(j.getData());
								if (bound) {
									holder1.tv_praisecout
											.setText(review.getPraise_times());
									holder1.ll_praise.setClickable(true);
								}
							}

						});

			}
		});
		
	    holder.iv_avatar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Rows with an empty or null nickname ignore taps instead of opening a profile.
				if(!TextUtils.isEmpty(review.getNickname())){
					Intent intent = new Intent(context, MessageHomeActivity.class);
					intent.putExtra("name", review.getNickname());
					context.startActivity(intent);
				}
			}
		});
		
	    // Behaves the same as the avatar tap above.
	    holder.tv_username.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if(!TextUtils.isEmpty(review.getNickname())){
					Intent intent = new Intent(context, MessageHomeActivity.class);
					intent.putExtra("name", review.getNickname());
					context.startActivity(intent);
				}
				
				
			}
		});
		return convertView;
	}

	public static class ViewHolder {
		public ImageView iv_avatar;
		public TextView tv_username;
		public TextView tv_datetime;
		public TextView tv_concent;
		public LinearLayout ll_praise;
		public ImageView iv_praise;
		public TextView tv_praisecout;
		public WeiboReview review;
	}
}
