/*
 * Binds a list of WeiboOtherMessage items to rows built from item_user_myreview. Each row shows
 * the poster's avatar, name and time, the item's highlighted content, and a grey block quoting the
 * message it refers to. Tapping a row's more icon stores that row's index in choose and opens a
 * popup menu. The menu's delete entry opens a confirmation dialog, and confirming sends
 * MessageAPI.delReview, then removes the item from the list on success. The popup, choose and
 * datas are shared across these steps, so the dialog always acts on the row whose icon was tapped
 * last.
 */
package com.gr.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gr.jiujiu.R;
import com.gr.model.api.MessageAPI;
import com.gr.model.bean.WeiboOtherMessage;
import com.gr.utils.ImageOptHelper;
import com.gr.utils.TextHighlightUtils;
import com.gr.volley.VolleyInterface;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class MessageOtherAdapter extends BaseAdapter {
	private Context context;
	private List<WeiboOtherMessage> datas;
	/**
	 * Index into datas, set when a row's more icon is tapped and read only when deletion is
	 * confirmed; if updateListView swaps the list in between, the index is applied to the new
	 * list.
	 */
	private int choose;// 选中的条目
	private ImageLoader imageloader;

	/**
	 * Keeps the caller's list reference rather than a copy, so later changes by the caller to that
	 * list also show up here on the next redraw.
	 */
	public void updateListView(List<WeiboOtherMessage> datas) {
		this.datas = datas;
		notifyDataSetChanged();
	}

	// 弹出的更多选择项的布局
	private LinearLayout ll_delete;
	// 弹出的更多选择项的popupWindow
	private PopupWindow popupWindow;

	/**
	 * The constructor stores the list reference as given; getCount dereferences it directly, so a
	 * null list fails on the first layout pass.
	 */
	public MessageOtherAdapter(Context context, List<WeiboOtherMessage> datas) {
		super();
		this.context = context;
		this.datas = datas;
		imageloader = ImageLoader.getInstance();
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
		// The position doubles as the id, so ids shift whenever items are removed or the list is
		// replaced.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// View lookups and the grey quote background happen only when a row is first inflated;
		// recycled rows reuse the holder kept in the view's tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_user_myreview,
					null);
			holder.iv_avatar = (ImageView) convertView
					.findViewById(R.id.iv_message_avatar);
			holder.tv_username = (TextView) convertView
					.findViewById(R.id.tv_message_username);
			holder.tv_datetime = (TextView) convertView
					.findViewById(R.id.tv_message_datetime);
			holder.iv_usermore = (ImageView) convertView
					.findViewById(R.id.iv_message_usermore);
			holder.tv_content = (TextView) convertView
					.findViewById(R.id.tv_review_content);
			holder.ll_review = (LinearLayout) convertView
					.findViewById(R.id.include_review_retweeted);
			// 设置转发的背景颜色
			holder.ll_review.setBackgroundColor(context.getResources().getColor(
					R.color.txt_gray_light));
			holder.iv_reviewimage = (ImageView) convertView
					.findViewById(R.id.iv_retweeted_image);
			holder.tv_reviewname = (TextView) convertView
					.findViewById(R.id.tv_retweeted_username);
			holder.tv_reviewcontent = (TextView) convertView
					.findViewById(R.id.tv_retweeted_contents);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 设置头像
		imageloader.displayImage(datas.get(position).getUserinfo().getAvatar(),
				new ImageViewAware(holder.iv_avatar),
				ImageOptHelper.getAvatarOptions());

		// 设置发布时间，发布者
		holder.tv_datetime.setText(datas.get(position).getUserinfo()
				.getAdd_time());
		holder.tv_username.setText(datas.get(position).getUserinfo()
				.getNickname());
		// 设置微博内容
		holder.tv_content.setText(TextHighlightUtils.getWeiBoContent(context,datas.get(
				position).getContent(), holder.tv_content));

		// 设置被评论者相关
		if (!TextUtils.isEmpty(datas.get(position).getMessage().getNickname())) {
			holder.tv_reviewname.setVisibility(View.VISIBLE);
			holder.tv_reviewname.setText(TextHighlightUtils.getWeiBoContent(context,"@"
					+ datas.get(position).getMessage().getNickname(),holder.tv_reviewname));
		} else {
			// 隐藏被评论者的名字
			holder.tv_reviewname.setVisibility(View.GONE);
		}
		// 被评论者的内容，为空时隐藏
		if (!TextUtils.isEmpty(datas.get(position).getMessage().getContent())) {
			// 设置被评论者的内容
			holder.tv_reviewcontent.setVisibility(View.VISIBLE);
			holder.tv_reviewcontent.setText(TextHighlightUtils.getWeiBoContent(context,datas
					.get(position).getMessage().getContent(),holder.tv_reviewcontent));

		} else {
			holder.tv_reviewcontent.setVisibility(View.GONE);
		}
		// 设置被评论者的图像
		if (datas.get(position).getMessage().getImages() != null
				&& datas.get(position).getMessage().getImages().size() > 0) {
			holder.iv_reviewimage.setVisibility(View.VISIBLE);
			imageloader.displayImage(datas.get(position).getMessage()
					.getImages().get(0), holder.iv_reviewimage);
		} else {
			// 隐藏被评论者的图像
			holder.iv_reviewimage.setVisibility(View.GONE);
		}

		holder.iv_usermore.setVisibility(View.VISIBLE);
		// The listener is reattached on every bind, so the captured position always matches the
		// item the row currently shows.
		holder.iv_usermore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				choose = position;

				// A second tap while the menu is open only closes it; otherwise a new popup is
				// built from scratch before being shown at the right edge.
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				} else {
					// 初始化更多菜单
					initmPopupWindowView();
					popupWindow.showAtLocation(view, Gravity.RIGHT, 0, 0);

				}
			}
		});
		return convertView;
	}

	// 初始化弹出的更多选择
	public void initmPopupWindowView() {
		// 获取弹出菜单布局的视图
		View popupWindow_view = View.inflate(context,
				R.layout.drawerlayout_review, null);
		// 创建PopupWindow实例,
		popupWindow = new PopupWindow(popupWindow_view, 300,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		// 设置动画效果
		popupWindow.setAnimationStyle(R.style.AnimationFade);
		// 触摸弹出的视图时关闭popupWindow
		popupWindow_view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any touch that reaches the popup's root view closes it and clears the field, so
				// the next tap on a more icon builds a fresh popup; returning false leaves the
				// event unconsumed.
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
					popupWindow = null;
				}
				return false;
			}
		});

		ll_delete = (LinearLayout) popupWindow_view
				.findViewById(R.id.ll_reviewmenu_delete);
		// 删除菜单
		ll_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is shown before the popup closes, and it reads its target from
				// choose, not from this view.
				dialog();
				popupWindow.dismiss();
			}
		});
	}

	/**
	 * 弹出Dialog
	 */
	protected void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("是否删除此评论？");
		builder.setTitle("注意");
		// The positive button only closes the dialog; deletion runs from the negative button
		// below.
		builder.setPositiveButton("取消",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setNegativeButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The item is fixed when deletion is confirmed and removed by reference on
						// success, so rows shifting while the request is in flight cannot cause
						// the wrong row to be deleted.
						final WeiboOtherMessage item = datas.get(choose);
						MessageAPI.delReview(context, item
								.getMessage_id(), item.getId(),
								new VolleyInterface(context, VolleyInterface.mlistener,
										VolleyInterface.mErrorlistener) {
									@Override
									public void onSuccess(String result) {
										// List.remove(Object) drops the first element equal to
										// item; if another delete already removed it, nothing
										// changes, but the list still redraws.
										datas.remove(item);
										notifyDataSetChanged();
									}
								});
					}
				});
		builder.create().show();
	}

	/**
	 * Caches the row's child views so that findViewById runs only once per inflated row.
	 */
	public static class ViewHolder {
		public ImageView iv_avatar;
		public TextView tv_username;
		public TextView tv_datetime;
		public TextView tv_content;
		public ImageView iv_usermore;
		public LinearLayout ll_review;
		public ImageView iv_reviewimage;
		public TextView tv_reviewname;
		public TextView tv_reviewcontent;
	}
}
