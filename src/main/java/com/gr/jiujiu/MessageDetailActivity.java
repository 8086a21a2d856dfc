/*
 * Shows one message with its author, text, images and any quoted parent message, and below it a
 * paged list of either its reviews or its forwards loaded through MessageAPI. initViews inflates
 * the message item and a control bar and adds both as list headers. initData fills them from the
 * intent's "message" extra, and onResume reloads the selected tab and the counts. A second control
 * bar in the activity layout replaces the title bar once the list scrolls past the two headers, so
 * every tab change restyles both bars together. Favorite, praise and count results are written
 * into message and pushed, at the intent's position, to the first non-null list adapter held in a
 * static field of another screen.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.gr.adapter.MessageForwardAdapter;
import com.gr.adapter.MessageInfoAdapter;
import com.gr.adapter.MessageReviewAdapter;
import com.gr.customview.WrapHeightGridView;
import com.gr.fragment.MessageIndexFragment;
import com.gr.gson.CommonJson;
import com.gr.model.api.MessageAPI;
import com.gr.model.bean.MessageCount;
import com.gr.model.bean.WeiboForward;
import com.gr.model.bean.WeiboMessage;
import com.gr.model.bean.WeiboReview;
import com.gr.utils.Base64Utils;
import com.gr.utils.CookieUtil;
import com.gr.utils.ImageOptHelper;
import com.gr.utils.LogUtils;
import com.gr.utils.MD5Util;
import com.gr.utils.MessageUtils;
import com.gr.utils.TextHighlightUtils;
import com.gr.volley.VolleyInterface;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Captured at construction so the anonymous listeners and Volley callbacks below can use the
	 * activity as their Context.
	 */
	private Context context = this;

	private LinearLayout include_header;
	private ImageView goback;
	private ImageView more;
	private View message_detail_info;
	private ImageLoader imageLoader; // 图片获取异步操作
	private ImageView iv_avatar; // 主页
	private TextView tv_username; // 姓名
	private TextView tv_datetime;
	private LinearLayout header_review;
	private LinearLayout header_forward;
	private LinearLayout header_praise;
	private View header_left;
	private View header_right;
	private View message_detail_tab;
	private View shadow_message_detail_tab;
	private ImageView iv_favorite;
	private WeiboMessage message;
	private TextView tv_content; // 原创内容
	private TextView tv_extend;
	private TextView tv_retweeted_extend;
	private FrameLayout include_message_image;
	private WrapHeightGridView gv_images; // 宫格图片
	private ImageView iv_image; // 单张图片

	private View include_retweeted_message;
	private FrameLayout fl_retweeted_imageview;
	private WrapHeightGridView gv_retweeted_images; // 转发宫格图片
	private ImageView iv_retweeted_image; // 转发单张图片
	private View shadow_left;
	private View shadow_right;
	private TextView shadow_forward_count;
	private TextView shadow_review_count;
	private TextView shadow_praise_count;
	private ImageView shadow_review_icon;
	private ImageView shadow_forward_icon;
	private ImageView shadow_praise_icon;
	private LinearLayout shadow_review;
	private LinearLayout shadow_forward;
	private LinearLayout shadow_praise;
	private TextView header_forward_count;
	private TextView header_review_count;
	private TextView header_praise_count;
	private ImageView header_review_icon;
	private ImageView header_forward_icon;
	private ImageView header_praise_icon;
	private PullToRefreshListView prl_list;
	/**
	 * Both lists are replaced, not cleared, when page 1 arrives, and a new adapter is built on the
	 * new list, so later pages append to the list that adapter holds.
	 */
	private List<WeiboReview> reviewlist = new ArrayList<WeiboReview>();
	private List<WeiboForward> forwardlist = new ArrayList<WeiboForward>();
	private LinearLayout ll_review;
	private Button btn_review;
	private LinearLayout ll_forward;
	private Button btn_forward;
	private MessageReviewAdapter reviewAdapter;
	private MessageForwardAdapter forwardAdapter;
	/**
	 * Selects the tab: "review" or "forward". It comes from the intent's "id" extra, and any other
	 * value, including null, loads no list until a tab is tapped.
	 */
	private String tab_id;
	private String type;
	/**
	 * Index of this message in the caller's list, default 0, passed to the static adapters' update
	 * calls so they can refresh that row.
	 */
	private int position;
	private TextView tv_retweeted_content; // 转发内容
	private String content;
	private long curPage = 1;
	/**
	 * Current page of the selected tab. It is reset to 1 on a tab change or pull-down, incremented
	 * on pull-up, and rolled back when that page's request fails.
	 */
	private int p = 1;
	/**
	 * Expand state of the original text, flipped by tv_extend; isrExpandable does the same for the
	 * quoted parent text.
	 */
	private boolean isExpandable;
	private boolean isrExpandable;
	/**
	 * When true, the next successful page load jumps the list to position 2, the first row after
	 * the two headers, and then clears the flag. It is set from the intent or by tapping a tab.
	 */
	private boolean scroll2Comment;
	/**
	 * Built once in initData from the current user and message ids, and used each time the share
	 * panel opens.
	 */
	private String shareUrl;
	private UMImage image;
	private UMWeb web;
	private SHARE_MEDIA[] displaylist;

	/**
	 * Share callbacks: success and failure each show a toast, and failure also logs the
	 * throwable's message and cause; start and cancel do nothing.
	 */
	private UMShareListener umShareListener = new UMShareListener() {

		@Override
		public void onStart(SHARE_MEDIA share_media) {
		}

		@Override
		public void onResult(SHARE_MEDIA share_media) {
			Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();

		}

		@Override
		public void onError(SHARE_MEDIA share_media, Throwable throwable) {
			Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
			LogUtils.e("umengError:" + throwable.getMessage() + throwable.getCause());
		}

		@Override
		public void onCancel(SHARE_MEDIA share_media) {
		}
	};
	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_message_detail);
	}
	@Override
	public void initViews() {
		super.initViews();
		include_header = (LinearLayout) findViewById(R.id.include_messagedetail_header);
		more = (ImageView) findViewById(R.id.iv_tabbar_more);
		more.setVisibility(View.VISIBLE);
		goback = (ImageView) findViewById(R.id.iv_tabbar_goback);
		goback.setVisibility(View.VISIBLE);
		message_detail_info = View.inflate(context, R.layout.item_message, null);
		// The item layout's own bottom controls are hidden because this screen supplies its own
		// control bars.
		message_detail_info.findViewById(R.id.ll_bottom_control).setVisibility(View.GONE);
		
		iv_avatar = (ImageView) message_detail_info
				.findViewById(R.id.iv_message_avatar);
		tv_username = (TextView) message_detail_info
				.findViewById(R.id.tv_message_username);
		tv_datetime = (TextView) message_detail_info
				.findViewById(R.id.tv_message_datetime);
		iv_favorite = (ImageView) message_detail_info
				.findViewById(R.id.iv_message_favorite);
		iv_favorite.setVisibility(View.VISIBLE);
		include_message_image = (FrameLayout) message_detail_info
				.findViewById(R.id.include_message_image);
		gv_images = (WrapHeightGridView) message_detail_info
				.findViewById(R.id.gv_item_images);
		iv_image = (ImageView) message_detail_info
				.findViewById(R.id.iv_item_image);
		tv_content = (TextView) message_detail_info
				.findViewById(R.id.tv_message_content);
		tv_extend = (TextView) message_detail_info
				.findViewById(R.id.tv_message_extend);
		include_retweeted_message = message_detail_info
				.findViewById(R.id.include_retweeted_message);
		tv_retweeted_content = (TextView) message_detail_info
				.findViewById(R.id.tv_retweeted_content);
		tv_retweeted_extend = (TextView) message_detail_info
				.findViewById(R.id.tv_retweeted_extend);
		fl_retweeted_imageview = (FrameLayout) include_retweeted_message
				.findViewById(R.id.include_retweeted_image);
		gv_retweeted_images = (WrapHeightGridView) fl_retweeted_imageview
				.findViewById(R.id.gv_item_images);
		iv_retweeted_image = (ImageView) fl_retweeted_imageview
				.findViewById(R.id.iv_item_image);
		// This bar belongs to the activity layout and stays pinned, while message_detail_tab below
		// is a separate inflated copy that scrolls as a list header. Both copies use the same ids,
		// so onClick handles either one.
		shadow_message_detail_tab = findViewById(R.id.message_detail_tab);
		shadow_left = shadow_message_detail_tab.findViewById(R.id.v_controllbar_left);
		shadow_right = shadow_message_detail_tab.findViewById(R.id.v_controllbar_right);
		shadow_review = (LinearLayout) shadow_message_detail_tab
				.findViewById(R.id.ll_controllbar_review);
		shadow_review_count = (TextView) shadow_message_detail_tab
				.findViewById(R.id.tv_controllbar_reviewcount);
		shadow_review_icon = (ImageView) shadow_message_detail_tab
				.findViewById(R.id.iv_controllbar_reviewicon);
		shadow_forward = (LinearLayout) shadow_message_detail_tab
				.findViewById(R.id.ll_controllbar_forward);
		shadow_forward_count = (TextView) shadow_message_detail_tab
				.findViewById(R.id.tv_controllbar_forwardcount);
		shadow_forward_icon = (ImageView) shadow_message_detail_tab
				.findViewById(R.id.iv_controllbar_forwardicon);
		shadow_praise = (LinearLayout) shadow_message_detail_tab
				.findViewById(R.id.ll_controllbar_praise);
		shadow_praise_count = (TextView) shadow_message_detail_tab
				.findViewById(R.id.tv_controllbar_praisecount);
		shadow_praise_icon = (ImageView) shadow_message_detail_tab
				.findViewById(R.id.iv_controllbar_praiseicon);
		message_detail_tab = View.inflate(context,
				R.layout.include_message_controlbar, null);
		header_left = message_detail_tab.findViewById(R.id.v_controllbar_left);
		header_right = message_detail_tab.findViewById(R.id.v_controllbar_right);
		header_review = (LinearLayout) message_detail_tab.findViewById(R.id.ll_controllbar_review);
		header_review_count = (TextView) message_detail_tab.findViewById(R.id.tv_controllbar_reviewcount);
		header_review_icon = (ImageView) message_detail_tab.findViewById(R.id.iv_controllbar_reviewicon);
		header_forward = (LinearLayout) message_detail_tab.findViewById(R.id.ll_controllbar_forward);
		header_forward_count = (TextView) message_detail_tab.findViewById(R.id.tv_controllbar_forwardcount);
		header_forward_icon = (ImageView) message_detail_tab.findViewById(R.id.iv_controllbar_forwardicon);
		header_praise = (LinearLayout) message_detail_tab.findViewById(R.id.ll_controllbar_praise);
		header_praise_count = (TextView) message_detail_tab.findViewById(R.id.tv_controllbar_praisecount);
		header_praise_icon = (ImageView) message_detail_tab.findViewById(R.id.iv_controllbar_praiseicon);
		prl_list = (PullToRefreshListView) findViewById(R.id.prl_messagedetail_list);
		ll_review = (LinearLayout) findViewById(R.id.ll_messagedetail_review);
		btn_review = (Button) findViewById(R.id.btn_messagedetail_review);
		ll_forward = (LinearLayout) findViewById(R.id.ll_messagedetail_forward);
		btn_forward = (Button) findViewById(R.id.btn_messagedetail_forward);
	}

	@Override
	public void initData() {
		setTile("日记正文");
		imageLoader = ImageLoader.getInstance();
		message = (WeiboMessage) getIntent().getExtras().getSerializable(
				"message");
		scroll2Comment = getIntent().getBooleanExtra("scroll2Comment", false);
		position = getIntent().getIntExtra("position", 0);
		tab_id = getIntent().getStringExtra("id");
		type = getIntent().getStringExtra("type");

		imageLoader.displayImage(message.getAvatar(), new ImageViewAware(iv_avatar),
				ImageOptHelper.getAvatarOptions());
		tv_username.setText(message.getNickname());
		tv_datetime.setText(message.getAdd_time());
		if (!TextUtils.isEmpty(message.getContent())) {
			// Text of 180 or more characters starts collapsed to 6 lines with the toggle shown.
			// For example, a 200-character text gets 6 lines and a visible toggle, while a
			// 179-character text gets unlimited lines and a hidden toggle.
			if (message.getContent().length() >= 180) {
				tv_extend.setVisibility(View.VISIBLE);
				tv_content.setMaxLines(6);
			} else {
				tv_extend.setVisibility(View.GONE);
				tv_content.setMaxLines(Integer.MAX_VALUE);
			}
			// Switches between unlimited and 6 lines and changes the toggle's label. requestLayout
			// makes the header re-measure its new height inside the list.
			tv_extend.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (!isExpandable) {
						tv_extend.setText("收起");
						tv_content.setMaxLines(Integer.MAX_VALUE);
						tv_content.requestLayout();
						isExpandable = true;
					} else if (isExpandable) {
						tv_extend.setText("展开");
						tv_content.setMaxLines(6);
						tv_content.requestLayout();
						isExpandable = false;
					}
				}
			});
			// Empty or null text hides the content view instead.
			content = message.getContent();
			tv_content.setText(TextHighlightUtils.getWeiBoContent(context,
						message.getContent(), tv_content));
		} else {
			tv_content.setVisibility(View.GONE);
		}
		WeiboMessage retweeted_message = message.getParent_content();
		// The header and pinned praise controls are styled from the same flag so they match; the
		// callbacks below use 1 where initial setup uses 0.
		MessageUtils.isPraise(context, 0, header_praise, header_praise_icon,
				header_praise_count, message.getIs_praise());
		MessageUtils.isPraise(context, 0, shadow_praise, shadow_praise_icon,
				shadow_praise_count, message.getIs_praise());
		MessageUtils.isFavorite(context, iv_favorite,
				message.getIs_favorite());
		// The original message's images go into the first image frame; the quoted message's images
		// go into its own frame further down.
		MessageUtils.setImages(context, message, include_message_image,
				gv_images, iv_image);
		shadow_review_icon.setBackgroundResource(R.drawable.icon_review_normal);
		shadow_forward_icon
				.setBackgroundResource(R.drawable.icon_forward_normal);
		header_review_icon.setBackgroundResource(R.drawable.icon_review_normal);
		header_forward_icon
				.setBackgroundResource(R.drawable.icon_forward_normal);
		header_review_count.setText("评论(" + message.getReview_times() + ")");
		shadow_review_count.setText("评论(" + message.getReview_times() + ")");
		header_forward_count.setText("转发(" + message.getForwarding_times() + ")");
		shadow_forward_count.setText("转发(" + message.getForwarding_times() + ")");
		header_praise_count.setText("赞(" + message.getPraise_times() + ")");
		shadow_praise_count.setText("赞(" + message.getPraise_times() + ")");
		// The quoted block is shown only when a parent exists and its id is not "0"; otherwise it
		// stays hidden.
		if (retweeted_message != null && !"0".equals(retweeted_message.getId())) {
			include_retweeted_message.setVisibility(View.VISIBLE);
			// Same 180-character rule as the original text; null content counts as short.
			if (retweeted_message.getContent() != null && retweeted_message.getContent().length() >= 180) {
				tv_retweeted_extend.setVisibility(View.VISIBLE);
				tv_retweeted_content.setMaxLines(6);
			} else {
				tv_retweeted_extend.setVisibility(View.GONE);
				tv_retweeted_content.setMaxLines(Integer.MAX_VALUE);
			}
			tv_retweeted_extend.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (!isrExpandable) {
						tv_retweeted_extend.setText("收起");
						tv_retweeted_content.setMaxLines(Integer.MAX_VALUE);
						tv_retweeted_content.requestLayout();
						isrExpandable = true;
					} else if (isrExpandable) {
						tv_retweeted_extend.setText("展开");
						tv_retweeted_content.setMaxLines(6);
						tv_retweeted_content.requestLayout();
						isrExpandable = false;
					}
				}
			});
			if (retweeted_message.getContent() != null) {
					// The nickname is prefixed as "@name:" before highlighting, so the quoted text
					// reads as a mention followed by the parent's content.
					tv_retweeted_content
							.setText(TextHighlightUtils.getWeiBoContent(
									context,"@"+retweeted_message.getNickname()+":"+retweeted_message.getContent(),
									tv_retweeted_content));
			}
			MessageUtils.setImages(context, retweeted_message,
					fl_retweeted_imageview, gv_retweeted_images,
					iv_retweeted_image);
		} else {
			include_retweeted_message.setVisibility(View.GONE);
			include_retweeted_message.setVisibility(View.GONE);
		}
		// Header order matters: the message is row 0 and the control bar is row 1, so row 2 is the
		// first list entry. The onScroll threshold and setSelection(2) both rely on this order.
		ListView lv = prl_list.getRefreshableView();
		lv.addHeaderView(message_detail_info);
		lv.addHeaderView(message_detail_tab);
		image = new UMImage(context, "http://api.app.example/favicon.ico");
		displaylist = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.SINA,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE};
		String titleUrl = "http://h5.app.example/Wap/Index/index?info=";
		// The share link's query value is the Base64 of the user and message id pair plus a fixed
		// suffix, followed by the MD5 of the same pair without the suffix. CookieUtil must return
		// a stored user here.
		String str_base64 = "user_id="+ CookieUtil.deSerialization(context).getId()+"&message_id="+message.getId()+"Grace";
		String str_md5 = "user_id="+ CookieUtil.deSerialization(context).getId()+"&message_id="+message.getId();
		shareUrl = titleUrl + Base64Utils.encode(str_base64.getBytes())+ MD5Util.Md5(str_md5);

	}
	@Override
	protected void onResume() {
		super.onResume();
		getReviewOrForward();
		getCount();
	}


	/**
	 * Selects the review tab: it resets the page to 1, marks the review button pressed on both
	 * bars, loads page 1 and shows the review button row. It only turns styling on, so when
	 * switching from the forward tab, initTab must run first to clear that tab, as onClick does.
	 */
	private void reviewChage() {
		tab_id = "review";
		p = 1;
		shadow_review_icon
				.setBackgroundResource(R.drawable.icon_review_pressed);
		shadow_review.setBackgroundColor(getResources().getColor(
				R.color.background_blue));
		shadow_review_count.setTextColor(getResources().getColor(
				R.color.background_white));
		shadow_left.setBackgroundColor(getResources().getColor(
				R.color.background_white));
		// The divider colors are the only styling that differs between the two tabs: the review
		// tab darkens the right divider, and the forward tab sets both dividers white.
		shadow_right.setBackgroundColor(getResources().getColor(
				R.color.txt_gray_dark));
		header_review_icon
				.setBackgroundResource(R.drawable.icon_review_pressed);
		header_review.setBackgroundColor(getResources().getColor(
				R.color.background_blue));
		header_review_count.setTextColor(getResources().getColor(
				R.color.background_white));
		header_left.setBackgroundColor(getResources().getColor(
				R.color.background_white));
		header_right.setBackgroundColor(getResources().getColor(
				R.color.txt_gray_dark));
		// Clears the two shared MyApplication flags before the request, as every request in this
		// class does.
		MyApplication.isloading = false;
		MyApplication.iscache = false;
		getReviewList(message.getId(), p);
		ll_review.setVisibility(View.VISIBLE);
		ll_forward.setVisibility(View.GONE);
	}
	/**
	 * Forward counterpart of reviewChage, with the same reset, fetch and button-row swap, and the
	 * same reliance on initTab to clear the other tab's styling.
	 */
	private void forwardChange() {
		tab_id = "forward";
		p = 1;
		shadow_forward_icon
				.setBackgroundResource(R.drawable.icon_forward_pressed);
		shadow_forward.setBackgroundColor(getResources().getColor(
				R.color.background_blue));
		shadow_forward_count.setTextColor(getResources().getColor(
				R.color.background_white));
		shadow_left.setBackgroundColor(getResources().getColor(
				R.color.background_white));
		shadow_right.setBackgroundColor(getResources().getColor(
				R.color.background_white));
		header_forward_icon
				.setBackgroundResource(R.drawable.icon_forward_pressed);
		header_forward.setBackgroundColor(getResources().getColor(
				R.color.background_blue));
		header_forward_count.setTextColor(getResources().getColor(
				R.color.background_white));
		header_left.setBackgroundColor(getResources().getColor(
				R.color.background_white));
		header_right.setBackgroundColor(getResources().getColor(
				R.color.background_white));
		MyApplication.isloading = false;
		MyApplication.iscache = false;
		getForwardList(message.getId(), p);
		ll_review.setVisibility(View.GONE);
		ll_forward.setVisibility(View.VISIBLE);	}

	@Override
	public void initListeners() {
		super.initListeners();
		iv_favorite.setOnClickListener(this);
		shadow_review.setOnClickListener(this);
		shadow_forward.setOnClickListener(this);
		shadow_praise.setOnClickListener(this);
		header_review.setOnClickListener(this);
		header_forward.setOnClickListener(this);
		header_praise.setOnClickListener(this);
		btn_forward.setOnClickListener(this);
		btn_review.setOnClickListener(this);
		more.setOnClickListener(this);
		goback.setOnClickListener(this);
		iv_avatar.setOnClickListener(this);
		tv_username.setOnClickListener(this);
		prl_list.setMode(PullToRefreshBase.Mode.BOTH);
		// Pull-down reloads page 1 of the selected tab, which replaces the list. Pull-up raises p
		// before requesting, so a failed request has to roll it back in onError.
		prl_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				p = 1;
				if ("review".equals(tab_id)) {
					getReviewList(message.getId(), 1);
				} else if ("forward".equals(tab_id)) {
					getForwardList(message.getId(), 1);
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				p += 1;
				if ("review".equals(tab_id)) {
					getReviewList(message.getId(), p);
				} else if ("forward".equals(tab_id)) {
					getForwardList(message.getId(), p);
				}
			}
		});
		prl_list.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// firstVisibleItem counts the two header rows. Once it reaches 2 the scrolling
				// control bar is off screen, so the pinned copy replaces the title bar; scrolling
				// back restores the title bar.
				if (firstVisibleItem >= 2) {
					shadow_message_detail_tab.setVisibility(View.VISIBLE);
					include_header.setVisibility(View.GONE);
				} else {
					shadow_message_detail_tab.setVisibility(View.GONE);
					include_header.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Returns both bars to the unselected look before a tab is chosen. Praise keeps its icon and
	 * count color because MessageUtils.isPraise owns those, and the dividers are left for
	 * reviewChage and forwardChange to set.
	 */
	private void initTab() {
		shadow_review.setBackgroundColor(getResources().getColor(
				R.color.background_white));
		shadow_forward.setBackgroundColor(getResources().getColor(
				R.color.background_white));
		shadow_praise.setBackgroundColor(getResources().getColor(
				R.color.background_white));
		shadow_review_icon
				.setBackgroundResource(R.drawable.icon_review_normal);
		shadow_forward_icon
				.setBackgroundResource(R.drawable.icon_forward_normal);
		shadow_review_count.setTextColor(getResources().getColor(
				R.color.txt_black_dark));
		shadow_forward_count.setTextColor(getResources().getColor(
				R.color.txt_black_dark));
		header_review.setBackgroundColor(getResources().getColor(
				R.color.background_white));
		header_forward.setBackgroundColor(getResources().getColor(
				R.color.background_white));
		header_praise.setBackgroundColor(getResources().getColor(
				R.color.background_white));
		header_review_icon
				.setBackgroundResource(R.drawable.icon_review_normal);
		header_forward_icon
				.setBackgroundResource(R.drawable.icon_forward_normal);
		header_review_count.setTextColor(getResources().getColor(
				R.color.txt_black_dark));
		header_forward_count.setTextColor(getResources().getColor(
				R.color.txt_black_dark));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_messagedetail_forward:
			// Both bottom buttons open MessageWriteActivity with this message and a type telling
			// it to forward or to review; onResume reloads the list when it returns.
			Intent intent = new Intent(context, MessageWriteActivity.class);
			intent.putExtra("message", message);
			intent.putExtra("type", "messageforward");
			startActivity(intent);
			break;
		case R.id.btn_messagedetail_review:
			Intent intent1 = new Intent(context, MessageWriteActivity.class);
			intent1.putExtra("message", message);
			intent1.putExtra("type", "messagereview");
			startActivity(intent1);
			break;
		// Avatar and name taps open the author's home screen by nickname, and do nothing when the
		// nickname is empty.
		case R.id.iv_message_avatar:
			if (!TextUtils.isEmpty(message.getNickname())) {
				Intent intent2 = new Intent(context, MessageHomeActivity.class);
				intent2.putExtra("name", message.getNickname());
				context.startActivity(intent2);
			}
			break;
		case R.id.tv_message_username:
			if (!TextUtils.isEmpty(message.getNickname())) {
				Intent intent2 = new Intent(context, MessageHomeActivity.class);
				intent2.putExtra("name", message.getNickname());
				context.startActivity(intent2);
			}
			break;
		case R.id.iv_message_favorite:
			MyApplication.isloading = false;
			MyApplication.iscache = false;
			// The local favorite flag flips only after the server reports success. A flag that is
			// neither "0" nor "1" is left as it is.
			MessageAPI.favorite(context, message.getId(),
					new VolleyInterface(context,
							VolleyInterface.mlistener,
							VolleyInterface.mErrorlistener) {

						@Override
						public void onSuccess(String result) {
							if ("0".equals(message.getIs_favorite())) {
								message.setIs_favorite("1");
							} else if ("1".equals(message.getIs_favorite())) {
								message.setIs_favorite("0");
							}
							MessageUtils.isFavorite(context, iv_favorite,
									message.getIs_favorite());
							// Only the first non-null adapter, in this order, receives the updated
							// message at position.
							if (MessageIndexFragment.adapter != null) {
								MessageIndexFragment.adapter.update(position,
										message);
							} else if (MessageHomeActivity.messageadapter != null) {
								MessageHomeActivity.messageadapter.update(
										position, message);
							}else if (MessageInfoAdapter.messageadapter != null) {
								MessageInfoAdapter.messageadapter.update(
										position, message);
							}
						 }
					});
			break;
		case R.id.ll_controllbar_review:
			// Tapping either tab makes the first page scroll to the list's first entry once it
			// loads.
			scroll2Comment = true;
			initTab();
			reviewChage();
			break;
		case R.id.ll_controllbar_forward:
			scroll2Comment = true;
			initTab();
			forwardChange();
			break;
		case R.id.ll_controllbar_praise:
			MyApplication.isloading = false;
			MyApplication.iscache = false;
			// Both praise buttons are disabled while the request runs, so a second tap cannot send
			// a duplicate toggle. They are re-enabled when the response arrives or the request fails.
			shadow_praise.setClickable(false);
			header_praise.setClickable(false);
			MessageAPI.praise(context, message.getId(),
					new VolleyInterface(context,
							VolleyInterface.mlistener,
							VolleyInterface.mErrorlistener) {

						@Override
						public void onSuccess(String result) {
							// The praise flag toggles like the favorite flag, and both controls
							// are restyled from the new value.
							if ("0".equals(message.getIs_praise())) {
								message.setIs_praise("1");
							} else if ("1".equals(message.getIs_praise())) {
								message.setIs_praise("0");
							}
							MessageUtils.isPraise(context, 1, header_praise,
									header_praise_icon, header_praise_count,
									message.getIs_praise());
							MessageUtils.isPraise(context, 1, shadow_praise,
									shadow_praise_icon, shadow_praise_count,
									message.getIs_praise());
							// The new praise total comes from the response's data field and
							// replaces the local count on both bars. This chain also tries
							// UserMyFavoriteActivity's adapter last.
							CommonJson<String> json = CommonJson.fromJson(
									result, String.class);
							message.setPraise_times(json.getData());
							shadow_praise_count.setText("赞("
									+ message.getPraise_times() + ")");
							header_praise_count.setText("赞("
									+ message.getPraise_times() + ")");
								if (MessageIndexFragment.adapter != null) {
									MessageIndexFragment.adapter.update(position,
											message);
								} else if (MessageHomeActivity.messageadapter != null) {
									MessageHomeActivity.messageadapter.update(
											position, message);
								}else if(MessageInfoAdapter.messageadapter != null){
									MessageInfoAdapter.messageadapter.update(
											position, message);
								}else if (UserMyFavoriteActivity.adapter != null) {
									UserMyFavoriteActivity.adapter.update(position, message);
								}
							shadow_praise.setClickable(true);
							header_praise.setClickable(true);
						}

						@Override
						public void onError(VolleyError error) {
							shadow_praise.setClickable(true);
							header_praise.setClickable(true);
						}
					});
			break;
		case R.id.iv_tabbar_goback:
			finish();
			break;
		case R.id.iv_tabbar_more:
			// A fresh share link object is built on each tap with shareUrl, a fixed title and the
			// thumbnail from initData, then the panel opens with the targets in displaylist.
			web = new UMWeb(shareUrl);
			web.setTitle("来自啾啾的分享");
			web.setThumb(image);
			new ShareAction(this).setDisplayList(displaylist)
					.setCallback(umShareListener).withMedia(web).open();
			break;
		}
	}

	/**
	 * Loads one page of reviews. Page 1 replaces the list, builds a new adapter and sets it on the
	 * list view; any other page appends to the current list. For example, after page 1 yields 10
	 * rows, a successful page 2 adds its rows after them.
	 */
	private void getReviewList(String message_id,final int page) {
		MyApplication.isloading = false;
		MyApplication.iscache = false;
		MessageAPI.getSingleMessageReviewList(context, message_id, "" + page,
				new VolleyInterface(context,
						VolleyInterface.mlistener,
						VolleyInterface.mErrorlistener) {

					@Override
					public void onSuccess(String result) {
						if (page == 1) {
							reviewlist = new ArrayList<WeiboReview>();
							reviewAdapter = new MessageReviewAdapter(
									context, reviewlist);
							prl_list.setAdapter(reviewAdapter);
						}
						for (WeiboReview weibo : WeiboReview
								.getWeiboReviewList(result)) {
							reviewlist.add(weibo);
						}
						reviewAdapter.notifyDataSetChanged();
						if (scroll2Comment) {
							((ListView) prl_list.getRefreshableView())
									.setSelection(2);
							scroll2Comment = false;
						}
						// Stops the pull-to-refresh indicator; the error path does the same so the
						// list never stays stuck refreshing.
						prl_list.onRefreshComplete();
					}

					@Override
					public void onError(VolleyError error) {
						// Rolls p back only if it still equals the failed page, so a pull-down
						// that reset p to 1 is not undone. For example, if page 3 fails while p is
						// 3, p becomes 2 and the next pull-up asks for page 3 again. The page > 1
						// check keeps p from dropping below 1.
						if (p == page && page > 1) {
							p--;
						}
						prl_list.onRefreshComplete();
					}
				});
	}

	/**
	 * Forward counterpart of getReviewList, with the same page-1 replacement, append, scroll-once
	 * and rollback rules.
	 */
	private void getForwardList(String message_id,final int page) {
		MyApplication.isloading = false;
		MyApplication.iscache = false;
		MessageAPI.getSingleMessageForwardList(context, message_id, ""
				+ page, new VolleyInterface(context,
				VolleyInterface.mlistener,
				VolleyInterface.mErrorlistener) {

			@Override
			public void onSuccess(String result) {
				if (page == 1) {
					forwardlist = new ArrayList<WeiboForward>();
					forwardAdapter = new MessageForwardAdapter(
							context, forwardlist);
					prl_list.setAdapter(forwardAdapter);
				}
				 for (WeiboForward weibo : WeiboForward
							.getWeiboForward(result)) {
				 forwardlist.add(weibo);
				 }
				 forwardAdapter.notifyDataSetChanged();
				 if (scroll2Comment) {
						((ListView) prl_list.getRefreshableView())
								.setSelection(2);
						scroll2Comment = false;
					}
				 prl_list.onRefreshComplete();
			 }

			@Override
			public void onError(VolleyError error) {
				if (p == page && page > 1) {
					p--;
				}
				prl_list.onRefreshComplete();
			}
		});
	}
	/**
	 * Reloads whichever tab tab_id names from page 1. Any other value loads nothing.
	 */
	private void getReviewOrForward() {
		if ("review".equals(tab_id)) {
			reviewChage();
		} else if ("forward".equals(tab_id)) {
			forwardChange();
		}
	}

	/**
	 * Fetches the current praise, review and forward totals, stores them in message, pushes it to
	 * the first non-null caller adapter and rewrites all six count labels. With no onError
	 * override, a failed request leaves the counts shown by initData.
	 */
	private void getCount() {
		MyApplication.isloading = false;
		MyApplication.iscache = false;
		MessageAPI.singleMessageReviewBasicCount(context, message.getId(),
				new VolleyInterface(context, VolleyInterface.mlistener,
						VolleyInterface.mErrorlistener) {

					@Override
					public void onSuccess(String result) {
						MessageCount count = MessageCount.getMessageCount(result);
						message.setPraise_times(count.getPraise_times());
						message.setReview_times(count.getReview_times());
						message.setForwarding_times(count.getForwarding_times());
						if (MessageIndexFragment.adapter != null) {
							MessageIndexFragment.adapter.update(position, message);
						} else if (MessageHomeActivity.messageadapter != null) {
							MessageHomeActivity.messageadapter.update(position,
									message);
						}else if (MessageInfoAdapter.messageadapter != null) {
							MessageInfoAdapter.messageadapter.update(position,
								message);
					}
						header_review_count.setText("评论(" + count.getReview_times()
								+ ")");
						shadow_review_count.setText("评论("
								+ count.getReview_times() + ")");
						header_forward_count.setText("转发("
								+ count.getForwarding_times() + ")");
						shadow_forward_count.setText("转发("
								+ count.getForwarding_times() + ")");
						header_praise_count.setText("赞("
								+ count.getPraise_times() + ")");
						shadow_praise_count.setText("赞("
								+ count.getPraise_times() + ")");
					}
				});
	}

}
