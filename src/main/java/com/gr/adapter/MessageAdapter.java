/*
 * Adapter that turns a list of feed messages into list rows, and handles the actions taken from
 * those rows. For each row, getView fills a recycled layout through a ViewHolder: author, date and
 * text that can expand, then images or a video thumbnail, then an optional reposted message, then
 * a bar of review, forward and praise counts. It also attaches click handlers to the row. Some
 * open detail, home, video or report screens; others send praise, favorite, shield, delete or
 * follow requests through MessageAPI or UserAPI and update the row or the list when the success
 * callback runs. The constructor's type picks the extra control on each row: 1 shows a more icon
 * that opens a popup menu built by initmPopupWindowView, and 2 to 4 show a favorite icon. The
 * menu, the adapter's own onClick and the dialogs all work on the row stored in the shared field
 * choose, and they change the list that the caller passed in.
 */
package com.gr.adapter;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gr.customview.GoodView;
import com.gr.customview.WrapHeightGridView;
import com.gr.gson.CommonJson;
import com.gr.jiujiu.MessageDetailActivity;
import com.gr.jiujiu.MessageHomeActivity;
import com.gr.jiujiu.MessageReportActivity;
import com.gr.jiujiu.MessageVideoActivity;
import com.gr.jiujiu.MyApplication;
import com.gr.jiujiu.R;
import com.gr.model.api.MessageAPI;
import com.gr.model.api.UserAPI;
import com.gr.model.bean.WeiboMessage;
import com.gr.utils.CookieUtil;
import com.gr.utils.ImageOptHelper;
import com.gr.utils.MessageUtils;
import com.gr.utils.TextHighlightUtils;
import com.gr.utils.ToastUtils;
import com.gr.volley.VolleyInterface;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The adapter itself is the click listener for the popup menu entries, and onClick tells them
 * apart by view id.
 */
public class MessageAdapter extends BaseAdapter implements OnClickListener {
	private Context context;
	private List<WeiboMessage> datas;
	private ImageLoader imageLoader;
	private GoodView mGoodView;
	/**
	 * Built again each time the menu opens. The touch listener on the menu's content view sets it
	 * back to null after dismissing it.
	 */
	private PopupWindow popupWindow;
	/**
	 * Assigned only in initmPopupWindowView, so they point at the views of the menu built most
	 * recently.
	 */
	private LinearLayout ll_edior, ll_delete, ll_nome, ll_favorite, ll_shield,
			ll_report, ll_attention;
	private ImageView iv_favorite;
	private TextView tv_favorite, tv_attention;
	private View line;
	/**
	 * Passed as the "type" extra when a card is tapped and the detail screen opens.
	 */
	private String current;
	/**
	 * Row index that the popup menu and the favorite icon act on. It is set on click. The
	 * favorite and follow callbacks read it again when they run, so they act on whatever row sits
	 * at that index at that moment.
	 */
	private int choose;
	/**
	 * 1 shows the more menu icon, 2, 3 or 4 show the favorite icon, and any other value shows
	 * neither.
	 */
	private int type;

	/**
	 * The list is kept by reference, not copied, so later removals here also change the caller's
	 * list. One GoodView is made here and reused for every +1 animation.
	 */
	public MessageAdapter(Context context, List<WeiboMessage> datas, int type,
			String current) {
		super();
		this.context = context;
		this.datas = datas;
		this.type = type;
		this.current = current;
		imageLoader = ImageLoader.getInstance();
		mGoodView = new GoodView(context);
	}

	/**
	 * 更新datas
	 * 
	 * @param datas
	 */
	public void updateListView(List<WeiboMessage> datas) {
		this.datas = datas;
		notifyDataSetChanged();
	}

	/**
	 * 更新adapter
	 * 
	 * @param position
	 * @param weiboMessage
	 */
	public void updatePraise(int position, WeiboMessage weiboMessage) {
		// Has the same body as update and updateFavorite: it replaces the element at position and
		// redraws. The position must lie within 0 to size-1, or List.set throws.
		datas.set(position, weiboMessage);
		notifyDataSetChanged();
	}

	/**
	 * 更新adapter
	 * 
	 * @param position
	 * @param weiboMessage
	 */
	public void update(int position, WeiboMessage weiboMessage) {
		datas.set(position, weiboMessage);
		notifyDataSetChanged();
	}

	/**
	 * 更新adapter
	 * 
	 * @param position
	 * @param weiboMessage
	 */
	public void updateFavorite(int position, WeiboMessage weiboMessage) {
		datas.set(position, weiboMessage);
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
		// The id is just the row position, so ids shift when a message is deleted or shielded.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// New rows are inflated and have their views looked up once. Recycled rows get their
		// holder back from the view tag. Because rows are reused, the branches below set
		// visibility and max lines for both outcomes, so a row does not keep the state of the
		// message it showed before.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_message, null);
			holder.ll_card_content = (LinearLayout) convertView
					.findViewById(R.id.ll_message_content);
			holder.iv_avatar = (ImageView) convertView
					.findViewById(R.id.iv_message_avatar);
			holder.tv_username = (TextView) convertView
					.findViewById(R.id.tv_message_username);
			holder.tv_datetime = (TextView) convertView
					.findViewById(R.id.tv_message_datetime);
			holder.iv_usermore = (ImageView) convertView
					.findViewById(R.id.iv_message_usermore);
			holder.iv_userfavorite = (ImageView) convertView
					.findViewById(R.id.iv_message_favorite);
			holder.tv_content = (TextView) convertView
					.findViewById(R.id.tv_message_content);
			holder.tv_extend = (TextView) convertView
					.findViewById(R.id.tv_message_extend);

			holder.include_message_image = (FrameLayout) convertView
					.findViewById(R.id.include_message_image);
			// The image grid, single image and video views are looked up inside each included
			// container. The reposted block reuses the same ids, and searching per container keeps
			// the two copies apart.
			holder.gv_images = (WrapHeightGridView) holder.include_message_image
					.findViewById(R.id.gv_item_images);
			holder.iv_image = (ImageView) holder.include_message_image
					.findViewById(R.id.iv_item_image);

			holder.iv_video = (ImageView) holder.include_message_image
					.findViewById(R.id.iv_item_video);
			holder.rl_video = (RelativeLayout) holder.include_message_image
					.findViewById(R.id.rl_item_video);

			holder.include_retweeted_message = (LinearLayout) convertView
					.findViewById(R.id.include_retweeted_message);
			holder.tv_retweeted_content = (TextView) holder.include_retweeted_message
					.findViewById(R.id.tv_retweeted_content);
			holder.tv_retweeted_extend = (TextView) holder.include_retweeted_message
					.findViewById(R.id.tv_retweeted_extend);

			holder.include_retweeted_message_image = (FrameLayout) holder.include_retweeted_message
					.findViewById(R.id.include_retweeted_image);
			holder.gv_retweeted_images = (WrapHeightGridView) holder.include_retweeted_message_image
					.findViewById(R.id.gv_item_images);
			holder.iv_retweeted_image = (ImageView) holder.include_retweeted_message_image
					.findViewById(R.id.iv_item_image);

			holder.iv_retweeted_video = (ImageView) holder.include_retweeted_message_image
					.findViewById(R.id.iv_item_video);
			holder.rl_retweeted_video = (RelativeLayout) holder.include_retweeted_message_image
					.findViewById(R.id.rl_item_video);

			holder.ll_bottom_review = (LinearLayout) convertView
					.findViewById(R.id.ll_controllbar_review);
			holder.tv_bottom_reviewcount = (TextView) convertView
					.findViewById(R.id.tv_controllbar_reviewcount);
			holder.iv_bottom_reviewicon = (ImageView) convertView
					.findViewById(R.id.iv_controllbar_reviewicon);

			holder.ll_bottom_forward = (LinearLayout) convertView
					.findViewById(R.id.ll_controllbar_forward);
			holder.tv_bottom_forwardcount = (TextView) convertView
					.findViewById(R.id.tv_controllbar_forwardcount);
			holder.iv_bottom_forwardicon = (ImageView) convertView
					.findViewById(R.id.iv_controllbar_forwardicon);

			holder.ll_bottom_praise = (LinearLayout) convertView
					.findViewById(R.id.ll_controllbar_praise);
			holder.tv_bottom_praisecount = (TextView) convertView
					.findViewById(R.id.tv_controllbar_praisecount);
			holder.iv_bottom_praiseicon = (ImageView) convertView
					.findViewById(R.id.iv_controllbar_praiseicon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final WeiboMessage message = getItem(position);
		// Records which message this view now shows. The praise callback compares against it to
		// notice that the row was reused while its request was running.
		holder.message = message;
		holder.tv_username.setText(message.getNickname());
		holder.tv_datetime.setText(message.getAdd_time2());
		imageLoader.displayImage(message.getAvatar(), holder.iv_avatar,
				ImageOptHelper.getAvatarOptions());

		if (!TextUtils.isEmpty(message.getContent())) {
			holder.tv_content.setVisibility(View.VISIBLE);
			// The limit is on raw string length, not on rendered lines. Text of 180 characters or
			// more starts cut to 6 lines with a "全文" link; text of 179 characters shows in full
			// with no link.
			if (message.getContent().length() >= 180) {
				holder.tv_extend.setVisibility(View.VISIBLE);
				holder.tv_extend.setText("全文");
				holder.tv_content.setMaxLines(6);
			} else {
				holder.tv_extend.setVisibility(View.GONE);
				holder.tv_content.setMaxLines(Integer.MAX_VALUE);
			}

			final ViewHolder holder1 = holder;
			// Any label other than "收起", including the first "全文", expands the text and sets the
			// label to "收起". "收起" cuts it back to 6 lines and sets the label to "展开". The listener
			// is set again on each bind so it acts on the current holder.
			holder.tv_extend.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if (!"收起".equals(holder1.tv_extend.getText().toString())) {
						holder1.tv_extend.setText("收起");
						holder1.tv_content.setMaxLines(Integer.MAX_VALUE);
						holder1.tv_content.requestLayout();
					} else {
						holder1.tv_extend.setText("展开");
						holder1.tv_content.setMaxLines(6);
						holder1.tv_content.requestLayout();
					}
				};
			});
			// The text is set after the max lines, and the TextView itself is also handed to the
			// highlight helper.
			holder.tv_content.setText(TextHighlightUtils.getWeiBoContent(
					context, message.getContent(), holder.tv_content));
		} else {
			holder.tv_content.setVisibility(View.GONE);
			holder.tv_extend.setVisibility(View.GONE);
		}

		// With no video thumbnail, MessageUtils.setImages decides how the image container looks.
		// With a thumbnail, the video takes the place of the images: the grid and the single image
		// are hidden, and tapping the thumbnail opens MessageVideoActivity with the video link.
		if (TextUtils.isEmpty(message.getVideo_img())) {
			holder.rl_video.setVisibility(View.GONE);
			MessageUtils.setImages(context, message,
					holder.include_message_image, holder.gv_images,
					holder.iv_image);
		} else {
			holder.include_message_image.setVisibility(View.VISIBLE);
			holder.gv_images.setVisibility(View.GONE);
			holder.iv_image.setVisibility(View.GONE);
			holder.rl_video.setVisibility(View.VISIBLE);
			imageLoader.displayImage(message.getVideo_img(), holder.iv_video);
			holder.iv_video.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							MessageVideoActivity.class);
					intent.putExtra("video", message.getVideo_link());
					context.startActivity(intent);
				}
			});
		}

		final WeiboMessage retweeted_message = message.getParent_content();
		// A reposted block is shown only when a parent exists and its id is not the string "0".
		if (retweeted_message != null && !"0".equals(retweeted_message.getId())) {
			holder.include_retweeted_message.setVisibility(View.VISIBLE);

			// The same 180-character, 6-line rule applies to the reposted text.
			if (!TextUtils.isEmpty(retweeted_message.getContent())) {
				if (retweeted_message.getContent().length() >= 180) {
					holder.tv_retweeted_extend.setVisibility(View.VISIBLE);
					holder.tv_retweeted_extend.setText("全文");
					holder.tv_retweeted_content.setMaxLines(6);
				} else {
					holder.tv_retweeted_extend.setVisibility(View.GONE);
					holder.tv_retweeted_content
							.setMaxLines(Integer.MAX_VALUE);
				}
			} else {
				holder.tv_retweeted_extend.setVisibility(View.GONE);
				holder.tv_retweeted_content.setMaxLines(Integer.MAX_VALUE);
			}

			final ViewHolder holder1 = holder;
			holder.tv_retweeted_extend.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if (!"收起".equals(holder1.tv_retweeted_extend.getText().toString())) {
						holder1.tv_retweeted_extend.setText("收起");
						holder1.tv_retweeted_content
								.setMaxLines(Integer.MAX_VALUE);
						holder1.tv_retweeted_content.requestLayout();
					} else {
						holder1.tv_retweeted_extend.setText("展开");
						holder1.tv_retweeted_content.setMaxLines(6);
						holder1.tv_retweeted_content.requestLayout();
					}
				};
			});

			// This tests for null, not for empty, so empty content still shows the prefix. For
			// example, nickname "a" with content "" renders "@a:".
			if (retweeted_message.getContent() != null) {
				holder.tv_retweeted_content.setVisibility(View.VISIBLE);
				holder.tv_retweeted_content.setText(TextHighlightUtils.getWeiBoContent(context,
						"@" + retweeted_message.getNickname() + ":"
								+ retweeted_message.getContent(), holder.tv_retweeted_content));
			} else {
				holder.tv_retweeted_content.setVisibility(View.GONE);
			}

			if (TextUtils.isEmpty(retweeted_message.getVideo_img())) {
				holder.rl_retweeted_video.setVisibility(View.GONE);
				MessageUtils.setImages(context, retweeted_message,
						holder.include_retweeted_message_image,
						holder.gv_retweeted_images, holder.iv_retweeted_image);
			} else {
				holder.include_retweeted_message_image.setVisibility(View.VISIBLE);
				holder.gv_retweeted_images.setVisibility(View.GONE);
				holder.iv_retweeted_image.setVisibility(View.GONE);
				holder.rl_retweeted_video.setVisibility(View.VISIBLE);
				imageLoader.displayImage(retweeted_message.getVideo_img(),
						holder.iv_retweeted_video);
				// The click listener here goes on the reposted video container, while for the
				// row's own message it goes on the thumbnail image.
				holder.rl_retweeted_video.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,
								MessageVideoActivity.class);
						intent.putExtra("video", retweeted_message.getVideo_link());
						context.startActivity(intent);
					}
				});
			}
		} else {
			holder.include_retweeted_message.setVisibility(View.GONE);
		}

		// The second argument is 0 when binding a row and 1 in the praise success callback.
		MessageUtils.isPraise(context, 0, holder.ll_bottom_praise,
				holder.iv_bottom_praiseicon, holder.tv_bottom_praisecount,
				message.getIs_praise());

		// The review and forward icons are always reset to their normal drawables; only praise has
		// a state that changes.
		holder.iv_bottom_reviewicon
				.setBackgroundResource(R.drawable.icon_review_normal);
		holder.iv_bottom_forwardicon
				.setBackgroundResource(R.drawable.icon_forward_normal);

		// Each count is shown as label plus number in brackets; for example, a review_times of 3
		// gives "评论(3)".
		holder.tv_bottom_reviewcount.setText("评论(" + message.getReview_times()
				+ ")");
		holder.tv_bottom_forwardcount.setText("转发("
				+ message.getForwarding_times() + ")");
		holder.tv_bottom_praisecount.setText("赞(" + message.getPraise_times()
				+ ")");

		// Opens the author's home screen only when a nickname exists. The avatar passes type 1,
		// while the username handler below passes no type.
		holder.iv_avatar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(message.getNickname())) {
					Intent intent = new Intent(context,
							MessageHomeActivity.class);
					intent.putExtra("name", message.getNickname());
					intent.putExtra("type", 1);
					context.startActivity(intent);
				}
			}
		});
		holder.tv_username.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(message.getNickname())) {
					Intent intent = new Intent(context,
							MessageHomeActivity.class);
					intent.putExtra("name", message.getNickname());
					context.startActivity(intent);
				}
			}
		});
		// Passes the whole message, "review" as id, the row position and the adapter's current
		// value as "type".
		holder.ll_card_content.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						MessageDetailActivity.class);
				intent.putExtra("message", message);
				intent.putExtra("id", "review");
				intent.putExtra("position", position);
				intent.putExtra("type", current);
				context.startActivity(intent);
			}
		});

		if (type == 1) {
			holder.iv_usermore.setVisibility(View.VISIBLE);
			holder.iv_usermore.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// choose has to be set before initmPopupWindowView, because that method reads
					// datas.get(choose). A tap while the menu is showing only closes it.
					choose = position;
					if (popupWindow != null && popupWindow.isShowing()) {
						popupWindow.dismiss();
					} else {
						initmPopupWindowView();
						popupWindow.showAtLocation(v, Gravity.RIGHT, 0, 0);
					}
				}
			});
		} else if (type == 2 || type == 3 || type == 4) {
			holder.iv_userfavorite.setVisibility(View.VISIBLE);
			MessageUtils.isFavorite(context, holder.iv_userfavorite,
					message.getIs_favorite());
			final ViewHolder holder1 = holder;
			holder.iv_userfavorite.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					choose = position;
					// These application-wide flags are cleared before each request sent from this
					// adapter.
					MyApplication.isloading = false;
					MyApplication.iscache = false;
					MessageAPI.favorite(context, message.getId(),
							new VolleyInterface(context,
									VolleyInterface.mlistener,
									VolleyInterface.mErrorlistener) {
								@Override
								public void onSuccess(String result) {
									// Flips "0" and "1" on the message captured when the row was
									// bound, not on datas.get(choose). Any other value is left as
									// it is, and the icon is redrawn from whatever value results.
									if ("0".equals(message.getIs_favorite())) {
										message.setIs_favorite("1");
									} else if ("1".equals(message
											.getIs_favorite())) {
										message.setIs_favorite("0");
									}
									MessageUtils.isFavorite(context,
											holder1.iv_userfavorite,
											message.getIs_favorite());
								}
							});
				}
			});
		}

		// Opens the reposted message itself and passes no position.
		holder.include_retweeted_message.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						MessageDetailActivity.class);
				intent.putExtra("message", message.getParent_content());
				intent.putExtra("id", "review");
				context.startActivity(intent);
			}
		});
		// Review and forward both ask the detail screen to scroll to comments and differ only in
		// the id extra, "review" or "forward".
		holder.ll_bottom_review.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						MessageDetailActivity.class);
				intent.putExtra("message", message);
				intent.putExtra("scroll2Comment", true);
				intent.putExtra("id", "review");
				intent.putExtra("position", position);
				context.startActivity(intent);
			}
		});
		holder.ll_bottom_forward.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						MessageDetailActivity.class);
				intent.putExtra("message", message);
				intent.putExtra("scroll2Comment", true);
				intent.putExtra("id", "forward");
				intent.putExtra("position", position);
				context.startActivity(intent);
			}
		});
		final ViewHolder holder1 = holder;
		holder.ll_bottom_praise.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Taps are blocked until the request succeeds. Clicking is turned back on only in
				// the callback, inside the bound branch.
				holder1.ll_bottom_praise.setClickable(false);
				MyApplication.isloading = false;
				MyApplication.iscache = false;

				MessageAPI
						.praise(context, message.getId(), new VolleyInterface(
								context,
								VolleyInterface.mlistener,
								VolleyInterface.mErrorlistener) {
							@Override
							public void onSuccess(String result) {
								// The server's data string is taken as the new praise count. It is
								// stored on the message before the bound check, so the data
								// changes even when the row now shows something else.
								CommonJson<String> commonJson = CommonJson
										.fromJson(result, String.class);
								message.setPraise_times(commonJson.getData());
								// Compares by identity. If the user praised message A and then
								// scrolled so this view shows B, holder1.message is B. A's count
								// and flag still update, but B's row is left alone.
								boolean bound = holder1.message == message;
								if (bound) {
									holder1.tv_bottom_praisecount.setText("赞("
											+ message.getPraise_times() + ")");
								}

								// The +1 animation plays only on a 0 to 1 change, and only while
								// the row still shows this message.
								if ("0".equals(message.getIs_praise())) {
									message.setIs_praise("1");
									if (bound) {
										mGoodView
												.setTextInfo("+1",
														Color.parseColor("#FBA9B3"),
														16);
										mGoodView
												.show(holder1.ll_bottom_praise);
									}
								} else if ("1".equals(message.getIs_praise())) {
									message.setIs_praise("0");
								}
								if (bound) {
									MessageUtils.isPraise(context, 1,
											holder1.ll_bottom_praise,
											holder1.iv_bottom_praiseicon,
											holder1.tv_bottom_praisecount,
											message.getIs_praise());
									holder1.ll_bottom_praise.setClickable(true);
								}
							}
						});
			}
		});

		return convertView;
	}

	/**
	 * Builds a new focusable popup, as wide as its content and as tall as its parent, for the row
	 * at choose. If the message's user_id equals the id from CookieUtil.deSerialization, only edit
	 * and delete get listeners; otherwise favorite, shield, report and follow do. getUser_id()
	 * must not be null.
	 */
	public void initmPopupWindowView() {
		// 获取菜单布局的视图
		View popupWindow_view = View.inflate(context,
				R.layout.drawerlayout_messagemenu, null);
		// 创建PopupWindow实例
		popupWindow = new PopupWindow(popupWindow_view,
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, true);
		// 设置动画效果
		popupWindow.setAnimationStyle(R.style.AnimationFade);

		// Closes the menu and drops the reference. Returning false leaves the touch event
		// unconsumed.
		popupWindow_view.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
					popupWindow = null;
				}
				return false;
			}
		});

		// 导航菜单
		ll_edior = (LinearLayout) popupWindow_view
				.findViewById(R.id.ll_messagemenu_editor);
		ll_delete = (LinearLayout) popupWindow_view
				.findViewById(R.id.ll_messagemenu_delete);
		line = (View) popupWindow_view.findViewById(R.id.view_lin);
		ll_nome = (LinearLayout) popupWindow_view
				.findViewById(R.id.ll_messagemenu_nome);
		ll_favorite = (LinearLayout) popupWindow_view
				.findViewById(R.id.ll_messagemenu_favorite);
		ll_shield = (LinearLayout) popupWindow_view
				.findViewById(R.id.ll_messagemenu_shield);
		ll_report = (LinearLayout) popupWindow_view
				.findViewById(R.id.ll_messagemenu_report);
		ll_attention = (LinearLayout) popupWindow_view
				.findViewById(R.id.ll_messagemenu_attention);

		iv_favorite = (ImageView) popupWindow_view
				.findViewById(R.id.iv_messagemenu_favorite);
		tv_favorite = (TextView) popupWindow_view
				.findViewById(R.id.tv_messagemenu_favorite);
		tv_attention = (TextView) popupWindow_view
				.findViewById(R.id.tv_messagemenu_attention);

		// The menu's favorite icon and text and its follow label start from the flags of the row
		// at choose.
		MessageUtils.isFavorite(context, iv_favorite, tv_favorite, datas.get(
				choose).getIs_favorite());
		MessageUtils.isAttention(context, tv_attention, datas.get(choose)
				.getIs_attention());

		if (datas.get(choose).getUser_id()
				.equals(CookieUtil.deSerialization(context).getId())) {
			ll_edior.setVisibility(View.VISIBLE);
			ll_delete.setVisibility(View.VISIBLE);
			// The divider is hidden in both branches.
			line.setVisibility(View.INVISIBLE);

			// 设置监听器
			ll_edior.setOnClickListener(this);
			ll_delete.setOnClickListener(this);
			ll_nome.setVisibility(View.INVISIBLE);
		} else {
			ll_edior.setVisibility(View.INVISIBLE);
			ll_delete.setVisibility(View.INVISIBLE);
			line.setVisibility(View.INVISIBLE);
			ll_nome.setVisibility(View.VISIBLE);

			// 设置监听器
			ll_favorite.setOnClickListener(this);
			ll_shield.setOnClickListener(this);
			ll_report.setOnClickListener(this);
			ll_attention.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// Each case works on datas.get(choose), the row whose menu was opened last.
		switch (v.getId()) {
		case R.id.ll_messagemenu_editor:// 编辑
			ToastUtils.showShort(context, "编辑" + datas.get(choose).getContent());
			break;
		case R.id.ll_messagemenu_delete:// 删除
			// The message object is captured before the request, so on success the object itself
			// is removed even if indexes have moved. The favorite case below reads
			// datas.get(choose) again in its callback instead.
			final WeiboMessage deleted = datas.get(choose);
			MessageAPI.delSend(context, deleted.getId(),
					new VolleyInterface(context, VolleyInterface.mlistener,
							VolleyInterface.mErrorlistener) {
						@Override
						public void onSuccess(String result) {
							// Removes the message chosen when the request was sent, then closes the
							// menu.
							datas.remove(deleted);
							notifyDataSetChanged();
							popupWindow.dismiss();
						}
					});
			break;
		case R.id.ll_messagemenu_favorite:// 收藏
			MyApplication.isloading = false;
			MyApplication.iscache = false;
			MessageAPI.favorite(context, datas.get(choose).getId(),
					new VolleyInterface(context, VolleyInterface.mlistener,
							VolleyInterface.mErrorlistener) {
						@Override
						public void onSuccess(String result) {
							// Toggles the flag between "0" and "1" and redraws the icon and text
							// fields, which belong to the latest built menu.
							if ("0"
									.equals(datas.get(choose).getIs_favorite())) {
								datas.get(choose).setIs_favorite("1");
							} else if ("1".equals(datas.get(choose)
									.getIs_favorite())) {
								datas.get(choose).setIs_favorite("0");
							}
							MessageUtils.isFavorite(context, iv_favorite,
									tv_favorite, datas.get(choose)
											.getIs_favorite());
						}
					});
			break;
		case R.id.ll_messagemenu_shield:// 屏蔽
			// Closes the menu right away. The shield request is sent only if the dialog is
			// confirmed.
			shieldDialog();
			popupWindow.dismiss();
			break;
		case R.id.ll_messagemenu_report:// 举报
			Intent intent = new Intent(context, MessageReportActivity.class);
			intent.putExtra("message", datas.get(choose));
			context.startActivity(intent);
			break;
		case R.id.ll_messagemenu_attention:// 关注
			// When already following ("1"), the user must confirm before unfollowing; otherwise
			// attention runs at once. Both paths send the same request, and the flag is toggled in
			// its callback.
			if ("1".equals(datas.get(choose).getIs_attention())) {
				attentionDialog();
			} else {
				attention();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Sends the follow request for the author of the row at choose. Only isloading is cleared
	 * here, not iscache. On success the follow flag flips between "0" and "1" and the menu's label
	 * is redrawn.
	 */
	private void attention() {
		MyApplication.isloading = false;
		UserAPI.handleAttention(context, datas.get(choose).getUser_id(),
				new VolleyInterface(context, VolleyInterface.mlistener,
						VolleyInterface.mErrorlistener) {
					@Override
					public void onSuccess(String result) {
						if ("0".equals(datas.get(choose).getIs_attention())) {
							datas.get(choose).setIs_attention("1");
						} else if ("1".equals(datas.get(choose)
								.getIs_attention())) {
							datas.get(choose).setIs_attention("0");
						}
						MessageUtils.isAttention(context, tv_attention, datas
								.get(choose).getIs_attention());
					}
				});
	}

	/**
	 * The positive button, labelled "取消", only closes the dialog. The negative button, labelled
	 * "确定", closes it and runs attention.
	 */
	protected void attentionDialog() {
		Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("是否取消对此人的关注？");
		builder.setTitle("注意");
		builder.setPositiveButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setNegativeButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						attention();
					}
				});
		builder.create().show();
	}

	/**
	 * The "确定" button sends the shield request. The message is captured before the request so the
	 * right object is removed from the list on success.
	 */
	protected void shieldDialog() {
		Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("是否屏蔽此条日记？");
		builder.setTitle("注意");
		builder.setPositiveButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setNegativeButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

						MyApplication.isloading = false;
						MyApplication.iscache = false;
						final WeiboMessage shielded = datas.get(choose);
						MessageAPI.shield(
								context,
								shielded.getId(),
								new VolleyInterface(context,
										VolleyInterface.mlistener,
										VolleyInterface.mErrorlistener) {
									@Override
									public void onSuccess(String result) {
										// On success the shielded message is removed from the list; the
										// menu was already closed when the dialog opened.
										datas.remove(shielded);
										notifyDataSetChanged();
									}
								});
					}
				});
		builder.create().show();
	}

	/**
	 * One holder per inflated row, stored as its view tag. The message field tracks which message
	 * the row shows now.
	 */
	public static class ViewHolder {
		public WeiboMessage message;
		public LinearLayout ll_card_content;
		public ImageView iv_avatar;
		public TextView tv_username;
		public TextView tv_datetime;
		public ImageView iv_usermore;
		public ImageView iv_userfavorite;
		public TextView tv_content;
		public TextView tv_extend;

		public FrameLayout include_message_image;
		public WrapHeightGridView gv_images;
		public ImageView iv_image;
		
		public ImageView iv_video;
		public RelativeLayout rl_video;

		public LinearLayout include_retweeted_message;
		public TextView tv_retweeted_content;
		public TextView tv_retweeted_extend;

		public FrameLayout include_retweeted_message_image;
		public WrapHeightGridView gv_retweeted_images;
		public ImageView iv_retweeted_image;
		
		public ImageView iv_retweeted_video;
		public RelativeLayout rl_retweeted_video;

		public LinearLayout ll_bottom_review;
		public TextView tv_bottom_reviewcount;
		public ImageView iv_bottom_reviewicon;

		public LinearLayout ll_bottom_forward;
		public TextView tv_bottom_forwardcount;
		public ImageView iv_bottom_forwardicon;

		public LinearLayout ll_bottom_praise;
		public TextView tv_bottom_praisecount;
		public ImageView iv_bottom_praiseicon;
	}
}
