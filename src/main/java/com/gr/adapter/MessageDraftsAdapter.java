/*
 * Shows the user's saved drafts (SendMessage) as rows of item_user_drafts, each with content,
 * time, attached images and, when a video image path is present, a video thumbnail. Image
 * placement is delegated to MessageUtils.setSendImages using views found inside the row's image
 * include. Tapping a row's repeat area hands that draft to the owning UserDraftsActivity through
 * messageWrite. The ViewHolder is kept in the row's tag so recycled rows reuse their lookups.
 */
package com.gr.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gr.customview.WrapHeightGridView;
import com.gr.dao.SendMessage;
import com.gr.jiujiu.R;
import com.gr.jiujiu.UserDraftsActivity;
import com.gr.utils.MessageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 草稿箱adapter
 */
public class MessageDraftsAdapter extends BaseAdapter {
	/**
	 * Typed as UserDraftsActivity rather than Context because the repeat click calls messageWrite
	 * on it; it also serves as the context for inflation and image setup.
	 */
	private UserDraftsActivity context;
	private List<SendMessage> datas;
	private ImageLoader imageLoader;
	
	public MessageDraftsAdapter(UserDraftsActivity context,
			List<SendMessage> datas) {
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
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_user_drafts, null);
			vh.tv_content = (TextView) convertView.findViewById(R.id.tv_drafts_content);
			vh.tv_time = (TextView) convertView.findViewById(R.id.tv_drafts_time);
			vh.include_message_image = (FrameLayout) convertView.findViewById(R.id.include_userdrafts_image);
			vh.ll_repeat = (LinearLayout) convertView.findViewById(R.id.ll_drafts_repeat);
			// The grid, single image and video views are searched for inside the included image
			// frame, not the whole row.
			vh.gv_images = (WrapHeightGridView) vh.include_message_image
					.findViewById(R.id.gv_item_images);
			vh.iv_image = (ImageView) vh.include_message_image
					.findViewById(R.id.iv_item_image);
			vh.iv_video = (ImageView) vh.include_message_image
					.findViewById(R.id.iv_item_video);
			vh.rl_video = (RelativeLayout) vh.include_message_image
					.findViewById(R.id.rl_item_video);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		
		vh.tv_content.setText(datas.get(position).getContent());
		vh.tv_time.setText(datas.get(position).getTime());
		// Runs on every bind so a recycled row's image views are reset for the current draft.
		MessageUtils.setSendImages(context,datas.get(position),vh.include_message_image,vh.gv_images,vh.iv_image);
		// A null or empty path hides the video block; both branches set visibility so a recycled
		// row never keeps a previous thumbnail on show.
		if (TextUtils.isEmpty(datas.get(position).getVideo_imgpaths())){
			vh.rl_video.setVisibility(View.GONE);
		}else {
			vh.rl_video.setVisibility(View.VISIBLE);
			imageLoader.displayImage(datas.get(position).getVideo_imgpaths(),vh.iv_video);
		}
		// The listener is replaced on each bind and captures position, so the draft is read from
		// datas at click time.
		vh.ll_repeat.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				context.messageWrite(datas.get(position));
			}
		});
		return convertView;
	}

	public static class ViewHolder {
		public FrameLayout include_message_image;
		public WrapHeightGridView gv_images;
		public ImageView iv_image;
		public TextView  tv_content,tv_time;
		private LinearLayout  ll_repeat;
		public ImageView iv_video;
		public RelativeLayout rl_video;
	}
}
