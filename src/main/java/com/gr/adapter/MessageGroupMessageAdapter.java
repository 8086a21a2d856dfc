/*
 * Binds a list of WeiboMessage posts to list rows, inflating one item_messagegroup_message layout
 * per row and reusing it through the ViewHolder kept in the view's tag. getView fills in the
 * author, the text with an expand/collapse label, the images, a video thumbnail, an optional
 * embedded reposted post and the bottom bar. It then attaches click handlers that open the group,
 * profile, video and detail activities. The praise handler sends a request through MessageAPI; on
 * success it changes the shared WeiboMessage and refreshes the row only if the holder still shows
 * that message. Callers change data through updateListView or update, and both redraw the list.
 */
package com.gr.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gr.gson.CommonJson;
import com.gr.jiujiu.MessageGroupIndexActivity;
import com.gr.jiujiu.MessageGroupMessgeDetailActivity;
import com.gr.jiujiu.MessageHomeActivity;
import com.gr.jiujiu.MessageVideoActivity;
import com.gr.jiujiu.MyApplication;
import com.gr.jiujiu.R;
import com.gr.model.api.MessageAPI;
import com.gr.model.bean.WeiboMessage;
import com.gr.utils.ImageOptHelper;
import com.gr.utils.LogUtils;
import com.gr.utils.MessageUtils;
import com.gr.utils.TextHighlightUtils;
import com.gr.utils.TimeUtil;
import com.gr.volley.VolleyInterface;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

/**
 * 微博留言大适配器
 */
public class MessageGroupMessageAdapter extends BaseAdapter {
	
	/**
	 * Used both to inflate rows and as the source of every Intent the row handlers start, so it
	 * must be able to start activities.
	 */
	private Context context;
	/**
	 * Held by reference, not copied; update writes into this same list, so the caller's list sees
	 * the change.
	 */
	private List<WeiboMessage> datas;
	private ImageLoader imageLoader;
	/**
	 * Only the value "list" has an effect here: it shows the group name and links it to the
	 * group's index page.
	 */
	private String type;
	public MessageGroupMessageAdapter(Context context,List<WeiboMessage> datas,String type) {
		super();
		this.context = context;
		this.datas = datas;
		this.type = type;
		imageLoader = ImageLoader.getInstance();
		
	}
	
	
	/**
	 * Swaps in a new backing list and redraws every row; the previous list is no longer read or
	 * written.
	 */
	public void updateListView(List<WeiboMessage> datas){
		this.datas = datas;
		notifyDataSetChanged();
	}
	
	/**
	 * Replaces one element in place; position must be within 0..getCount()-1 or List.set throws
	 * IndexOutOfBoundsException.
	 */
	public void update(int position,WeiboMessage message){
		datas.set(position, message);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public WeiboMessage getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no row is available for reuse, so the layout is inflated and
		// every child view is looked up once and cached in a ViewHolder; reused rows skip all
		// findViewById calls.
		if(convertView==null){
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_messagegroup_message, null);
			holder.ll_card_content = (LinearLayout) convertView.findViewById(R.id.ll_messagegroup_content);
			holder.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_message_avatar);
			holder.tv_username = (TextView) convertView.findViewById(R.id.tv_message_username);
			holder.tv_datetime = (TextView) convertView.findViewById(R.id.tv_message_datetime);
			holder.iv_more = (ImageView) convertView.findViewById(R.id.iv_message_usermore);
			holder.tv_groupname = (TextView) convertView.findViewById(R.id.tv_messagegroup_groupname);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_messagegroup_content);
			holder.tv_extend = (TextView) convertView.findViewById(R.id.tv_messagegroup_extend);
			holder.include_message_image = (FrameLayout) convertView.findViewById(R.id.include_messagegroup_image);
			// The image and video views are searched inside the included image block because the
			// reposted block below includes views with the same ids; searching from convertView
			// could return the other copy.
			holder.gv_images = (GridView) holder.include_message_image.findViewById(R.id.gv_item_images);
			holder.iv_image = (ImageView) holder.include_message_image.findViewById(R.id.iv_item_image);
			holder.iv_video = (ImageView) holder.include_message_image.findViewById(R.id.iv_item_video);
			holder.rl_video = (RelativeLayout) holder.include_message_image.findViewById(R.id.rl_item_video);
			holder.include_retweeted_message = (LinearLayout) convertView.findViewById(R.id.include_messagegroupretweeted_message);
			holder.tv_retweeted_content = (TextView) holder.include_retweeted_message.findViewById(R.id.tv_retweeted_content);
			holder.tv_retweeted_extend = (TextView) holder.include_retweeted_message.findViewById(R.id.tv_retweeted_extend);
			holder.include_retweeted_message_image = (FrameLayout) holder.include_retweeted_message.findViewById(R.id.include_retweeted_image);
			holder.gv_retweeted_images = (GridView) holder.include_retweeted_message_image.findViewById(R.id.gv_item_images);
			holder.iv_retweeted_image= (ImageView) holder.include_retweeted_message_image.findViewById(R.id.iv_item_image);
			holder.iv_retweeted_video = (ImageView) holder.include_retweeted_message_image.findViewById(R.id.iv_item_video);
			holder.rl_retweeted_video = (RelativeLayout) holder.include_retweeted_message_image.findViewById(R.id.rl_item_video);
			holder.ll_bottom_review = (LinearLayout) convertView.findViewById(R.id.ll_groupcontrollbar_review);
			holder.tv_bottom_reviewcount = (TextView) convertView.findViewById(R.id.tv_groupcontrollbar_review);
			holder.iv_bottom_reviewicon = (ImageView) convertView.findViewById(R.id.iv_groupcontrollbar_review);
			holder.ll_bottom_time = (LinearLayout) convertView.findViewById(R.id.ll_groupcontrollbar_time);
			holder.tv_bottom_time = (TextView) convertView.findViewById(R.id.tv_groupcontrollbar_time);
			holder.ll_bottom_praise = (LinearLayout) convertView.findViewById(R.id.ll_groupcontrollbar_praise);
			holder.tv_bottom_praisecount = (TextView) convertView.findViewById(R.id.tv_groupcontrollbar_praise);
			holder.iv_bottom_praiseicon = (ImageView) convertView.findViewById(R.id.iv_groupcontrollbar_praise);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// holder.message records which post the row currently shows; the praise callback compares
		// against it to detect that the row has since been recycled.
		final WeiboMessage message = getItem(position);
		holder.message = message;
		if("list".equals(type)){
			holder.tv_groupname.setVisibility(View.VISIBLE);
			holder.tv_groupname.setText(message.getGroup_name());
			holder.tv_groupname.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//单击讨论组名称，跳转到讨论组首页
					Intent intent = new Intent(context,MessageGroupIndexActivity.class);
					intent.putExtra("group_id",message.getGroup_id());
					intent.putExtra("group_name",message.getGroup_name());
					context.startActivity(intent);
				}
			});
		}
		holder.tv_username.setText(message.getNickname());
		holder.tv_datetime.setText(message.getAdd_time());
		imageLoader.displayImage(message.getAvatar(), new ImageViewAware(holder.iv_avatar),
				ImageOptHelper.getAvatarOptions());
		//判断是否有文字内容
		if(!TextUtils.isEmpty(message.getContent())){
			//如果内容大于一定数量180，设置extend标识可见
			if(message.getContent().length()>=180){
				// Text of 180 characters or more (say 200) starts collapsed to 6 lines with the
				// label shown; shorter text (say 120) hides the label and removes the line limit,
				// which must be reset because a recycled TextView may keep the limit from an
				// earlier row.
				holder.tv_extend.setVisibility(View.VISIBLE);
				holder.tv_extend.setText("全文");
				holder.tv_content.setMaxLines(6);
			}else{
				holder.tv_extend.setVisibility(View.GONE);
				holder.tv_content.setMaxLines(Integer.MAX_VALUE);
			}
			// The click listener needs a final reference to the holder, and it decides the
			// direction by reading the label's current text.
			final ViewHolder holder1=holder;
			holder.tv_extend.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Any label other than the collapse text, including the initial one set above,
					// counts as collapsed, so the first click expands; later clicks alternate
					// between unlimited and 6 lines. requestLayout makes the list remeasure the
					// row height.
					if(!"收起".equals(holder1.tv_extend.getText().toString())){
						holder1.tv_extend.setText("收起");
						holder1.tv_content.setMaxLines(Integer.MAX_VALUE);
						holder1.tv_content.requestLayout();
					} else {
						holder1.tv_extend.setText("展开");
						holder1.tv_content.setMaxLines(6);
						holder1.tv_content.requestLayout();
					}
				}
			});

			// Content goes through TextHighlightUtils, which also receives the target TextView,
			// instead of being set as plain text.
			holder.tv_content.setText(TextHighlightUtils.getWeiBoContent(context, message.getContent(), holder.tv_content));
		}else{
			// Empty or null content clears the text so a recycled row does not keep showing the
			// previous post.
			holder.tv_extend.setVisibility(View.GONE);
			holder.tv_content.setText("");
		}
		//填充图片
		MessageUtils.setImages(context, message, holder.include_message_image, holder.gv_images, holder.iv_image);
		
		//填充视频
		if("".equals(message.getVideo_img())){
			// Only an exact empty string hides the video area; any other value shows it and loads
			// the thumbnail.
			holder.rl_video.setVisibility(View.GONE);
		}else{
			holder.rl_video.setVisibility(View.VISIBLE);
			imageLoader.displayImage(message.getVideo_img(), holder.iv_video);
			// The link is read from this row's message when the click happens and is passed to
			// MessageVideoActivity as the "video" extra.
			holder.iv_video.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//点击视频,播放视频
					Intent intent = new Intent(context,MessageVideoActivity.class);
					intent.putExtra("video", message.getVideo_link());
					context.startActivity(intent);
				}
			});
		}
		

		//填充转发内容
		final WeiboMessage retweeted_message=message.getParent_content();
		// A missing parent, or one whose id is "0", means the post is not a repost, so the
		// embedded block is hidden.
		if(retweeted_message==null||"0".equals(retweeted_message.getId())){
			holder.include_retweeted_message.setVisibility(View.GONE);
		}else{
			holder.include_retweeted_message.setVisibility(View.VISIBLE);
			if(retweeted_message.getContent()!=null){
				// This is the same 180-character rule as the main text, measured on the parent's
				// raw content before the "@nickname:" prefix is added below.
				if(retweeted_message.getContent().length()>=180){
					holder.tv_retweeted_extend.setVisibility(View.VISIBLE);
					holder.tv_retweeted_extend.setText("全文");
					holder.tv_retweeted_content.setMaxLines(6);
				}else{
					holder.tv_retweeted_extend.setVisibility(View.GONE);
					holder.tv_retweeted_content.setMaxLines(Integer.MAX_VALUE);
				}
				final ViewHolder holder2=holder;
				holder.tv_retweeted_extend.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!"收起".equals(holder2.tv_retweeted_extend.getText().toString())){
							holder2.tv_retweeted_extend.setText("收起");
							holder2.tv_retweeted_content.setMaxLines(Integer.MAX_VALUE);
							holder2.tv_retweeted_content.requestLayout();
						} else {
							holder2.tv_retweeted_extend.setText("展开");
							holder2.tv_retweeted_content.setMaxLines(6);
							holder2.tv_retweeted_content.requestLayout();
						}
					}
				});
				// The reposted text is shown as "@" + nickname + ":" + content, for example
				// "@name:text", so the original author's name becomes part of the highlighted
				// text.
				holder.tv_retweeted_content.setText(TextHighlightUtils.getWeiBoContent(context, "@"+retweeted_message.getNickname()+":"+retweeted_message.getContent(), holder.tv_retweeted_content));
			}else{
				holder.tv_retweeted_extend.setVisibility(View.GONE);
				holder.tv_retweeted_content.setText("");
			}
			//填充图片
			MessageUtils.setImages(context, retweeted_message, holder.include_retweeted_message_image, holder.gv_retweeted_images, holder.iv_retweeted_image);
			
			//填充视频
			if("".equals(retweeted_message.getVideo_img())){
				holder.rl_retweeted_video.setVisibility(View.GONE);
			}else{
				holder.rl_retweeted_video.setVisibility(View.VISIBLE);
				
				imageLoader.displayImage(retweeted_message.getVideo_img(), holder.iv_retweeted_video);
				// Here the whole video container is the click target, whereas in the main post
				// only the thumbnail is.
				holder.rl_retweeted_video.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						//点击视频,播放视频
						Intent intent = new Intent(context,MessageVideoActivity.class);
						intent.putExtra("video", retweeted_message.getVideo_link());
						context.startActivity(intent);
					}
				});
				
			}
			
		}
		
		
		//点赞
		MessageUtils.isPraise(context, 0, holder.ll_bottom_praise, holder.iv_bottom_praiseicon, holder.tv_bottom_praisecount, message.getIs_praise());
		//设置默认数量
		holder.tv_bottom_time.setText(TimeUtil.getDescriptionTimeFromTimestampHM(Long.parseLong(message.getRelease_time())));
		// The release time just above is parsed with Long.parseLong, so it must be a decimal
		// number string or binding the row throws NumberFormatException. The counts below show a
		// fixed label plus the raw value in parentheses, so 12 reviews renders as the review label
		// followed by "(12)".
		holder.iv_bottom_reviewicon.setBackgroundResource(R.drawable.icon_review_normal);
		holder.tv_bottom_reviewcount.setText("评论("+message.getReview_times()+")");
		holder.tv_bottom_praisecount.setText("赞("+message.getPraise_times()+")");

		
		//单击头像，跳转到首页
		holder.iv_avatar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//向主页传入昵称
				if(!TextUtils.isEmpty(message.getNickname())){
					// The profile page is opened by nickname, not by id; an empty or null nickname
					// makes the click do nothing.
					Intent intent = new Intent(context, MessageHomeActivity.class);
					intent.putExtra("name", message.getNickname());
					context.startActivity(intent);
				}
				
			}
		});
		
		//单击名字，跳转到首页
		holder.tv_username.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//向主页传入昵称
				if(!TextUtils.isEmpty(message.getNickname())){
					Intent intent = new Intent(context, MessageHomeActivity.class);
					intent.putExtra("name", message.getNickname());
					context.startActivity(intent);
				}
			}
		});
		
		//单击卡片，跳转到详情页
		holder.ll_card_content.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//需要把微博所有数据都传输过去
				Intent intent = new Intent(context,MessageGroupMessgeDetailActivity.class);
				// The whole message object goes into the Intent, which putExtra accepts only for
				// Serializable or Parcelable types. The row position is passed along with it.
				intent.putExtra("message", message);
				LogUtils.i(position+"adapter");
				intent.putExtra("position", position);
				context.startActivity(intent);
			}
		});
		
		//单击转发内容，跳转到详情页
		holder.include_retweeted_message.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The reposted block opens the same detail screen with the parent post, but it
				// passes the outer row's position.
				Intent intent = new Intent(context, MessageGroupMessgeDetailActivity.class);
				intent.putExtra("message", message.getParent_content());
				intent.putExtra("position", position);
				context.startActivity(intent);
				
			}
		});

		//点赞
		final ViewHolder holder1 = holder;
		// The button is made unclickable before the request is sent. The handler clears two
		// MyApplication flags and then calls MessageAPI.praise with the post id.
		holder.ll_bottom_praise.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MyApplication.isloading = false;
				MyApplication.iscache = false;
				holder1.ll_bottom_praise.setClickable(false);
				MessageAPI.praise(context, message.getId(), new VolleyInterface(context,VolleyInterface.mlistener,VolleyInterface.mErrorlistener) {
					
					@Override
					public void onSuccess(String response) {
						//先改变状态
						if ("0".equals(message.getIs_praise())) {
							// The praise flag flips between "0" and "1", and any other value is
							// left as is. The change is made on the shared message object, so it
							// stays in the list even if the row was recycled in the meantime.
							message.setIs_praise("1");
						} else if ("1".equals(message.getIs_praise())) {
							message.setIs_praise("0");
						} 
						CommonJson<String> result = CommonJson.fromJson(response, String.class);
						// The new praise total comes from the response's data field rather than
						// being counted locally.
						message.setPraise_times(result.getData());
						// While the request was running, the row may have been reused for another
						// post, so the views are refreshed and clickability restored only when the
						// holder still shows this same message.
						if(holder1.message==message){
							MessageUtils.isPraise(context, 1, holder1.ll_bottom_praise, holder1.iv_bottom_praiseicon, holder1.tv_bottom_praisecount, message.getIs_praise());
							holder1.tv_bottom_praisecount.setText("赞("+message.getPraise_times()+")");
							holder1.ll_bottom_praise.setClickable(true);
						}
					}
				});
			}
		});

		
		return convertView;
	}
	
	/**
	 * 复用性，holder
	 *
	 */
	public static class ViewHolder{
		/**
		 * The post currently bound to this row, reassigned on every getView.
		 */
		public WeiboMessage message;
		public FrameLayout include_message_image;
		public GridView gv_images;
		public RelativeLayout rl_video;
		
		//分享原微博，即转发内容的微博
		public LinearLayout include_retweeted_message;
		public TextView tv_retweeted_content;
		public FrameLayout include_retweeted_message_image;
		public GridView gv_retweeted_images;
		public ImageView iv_image;
		public ImageView iv_retweeted_image;
		public ImageView iv_video;
		public ImageView iv_retweeted_video;
		public RelativeLayout rl_retweeted_video;
		public LinearLayout ll_card_content;
		public TextView tv_groupname;
		public ImageView iv_avatar;
		public TextView tv_username;
		public TextView tv_datetime;
		public ImageView iv_more;
		public TextView tv_content;
		public TextView tv_extend;
		public TextView tv_retweeted_extend;

		public LinearLayout ll_bottom_time;
		public TextView tv_bottom_time;
		
		public LinearLayout ll_bottom_review;
		public TextView tv_bottom_reviewcount;
		public ImageView iv_bottom_reviewicon;
		
		public LinearLayout ll_bottom_praise;
		public TextView tv_bottom_praisecount;
		public ImageView iv_bottom_praiseicon;
		
		
		
	}
}
