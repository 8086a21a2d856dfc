/*
 * Composes a post, a comment, a forward, a topic post or a topic reply, with the mode chosen by
 * the "type" string extra read in initData. initViews binds the widgets, and initData creates the
 * shared SendMessage, applies the layout for the mode and wires up the media picker and upload
 * callbacks. initListeners then attaches the click and text handlers. The privacy, class, @user
 * and topic pickers return through onActivityResult, which either fills fields of the SendMessage
 * or inserts text at the cursor. Send routes by type to a review or sendMessage API call, and
 * posts with selected media are uploaded first and sent only from the upload success callback.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gr.adapter.EmotionGvAdapter;
import com.gr.adapter.EmotionPagerAdapter;
import com.gr.adapter.GridImageAdapter;
import com.gr.dao.SendMessage;
import com.gr.fragment.ImageFragment;
import com.gr.fragment.MessageIndexFragment;
import com.gr.model.api.MessageAPI;
import com.gr.model.bean.WeiboMessage;
import com.gr.utils.CookieUtil;
import com.gr.utils.EmotionUtils;
import com.gr.utils.ImagesUpdateUtils;
import com.gr.utils.StringUtil;
import com.gr.utils.TextHighlightUtils;
import com.gr.utils.ToastUtils;
import com.gr.volley.VolleyInterface;
import com.luck.picture.lib.model.PictureConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 内容摘要：发表动态页面
 *
 */

public class MessageWriteActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	// 点击相应的item事件返回参数
	private static final int RESULT_OPEN = 101;
	/**
	 * Request codes passed to startActivityForResult in onClick and matched in onActivityResult,
	 * one per picker screen.
	 */
	private static final int RESULT_AT = 102;
	private static final int RESULT_GROUP = 103;
	private static final int RESULT_TOPIC = 104;

	private Context context = this;

	/**
	 * type holds the mode from the intent; auth and user_group_name build the privacy label, and
	 * group_type and group_name build the class label, all as returned by the pickers.
	 */
	private String type, auth, user_group_name, group_type, group_name;

	private ImagesUpdateUtils imagesUpdateUtils;

	// 是否是视频
	private boolean is_video = false;
	private boolean is_image = false;

	// 话题
	private String topic = "";

	private ImageView iv_goback;// 返回
	private RecyclerView rl_write; // 图片列表
	private ImageView iv_avatar;// 转发的图片
	private ImageView iv_emotion; // 表情

	private LinearLayout ll_retweeted; // 转发了...
	private LinearLayout ll_write; // 编辑区域
	private LinearLayout ll_sync;// 同步到转发区域
	private LinearLayout ll_emotion; // 表情按钮
	private LinearLayout ll_open; // 隐私
	private LinearLayout ll_at; // @用户
	private LinearLayout ll_topic; // 话题
	private LinearLayout ll_class; // 选择班级
	private LinearLayout ll_emotion_dashboard;// 表情区域

	private TextView tv_content;// 转发的内容
	private TextView tv_name;// 转发的用户名称
	private TextView tv_number;// 输入字数
	private TextView tv_over;// 超过字数
	private TextView tv_send;// 发送
	private TextView tv_auth;// 发布权限
	private TextView tv_class; // 班级、园

	private EditText edt_write;// 输入内容

	private CheckBox cb_sync;

	/**
	 * Set in onTextChanged and read in afterTextChanged, which the TextWatcher contract calls
	 * afterwards for the same edit.
	 */
	private CharSequence temp; // 监听字符

	private EmotionPagerAdapter emotionPagerGvAdapter;
	private GridImageAdapter adapter;

	private ViewPager vp_emotion_dashboard;

	// 消息对象
	private WeiboMessage message, cardmessage;

	// 发表对象
	private SendMessage send;

	private ImageLoader imageLoader; // 加载图片

	/**
	 * Id of the post shown on the quoted card; the forward send path in onClick replaces it with
	 * message's own id before sending.
	 */
	private String parent_message_id;

	private InputMethodManager imm;

	// 最大选择图片数
	private int maxSelectNum = 9;

	// 图片、视频选择类型（1 图片，2 视频）
	private int selectType = 1;

	@Override
	public void setContentView() {

		super.setContentView();
		setContentView(R.layout.activity_message_write);

	}

	/**
	 * Only looks up views and sets the horizontal layout of the media strip; initData and
	 * initListeners dereference these fields, so they depend on this lookup having run first.
	 */
	@Override
	public void initViews() {

		super.initViews();

		iv_goback = (ImageView) findViewById(R.id.iv_tabbar_goback);
		iv_goback.setVisibility(View.VISIBLE);

		tv_auth = (TextView) findViewById(R.id.tv_write_auth);
		tv_class = (TextView) findViewById(R.id.tv_write_group);

		edt_write = (EditText) findViewById(R.id.edt_write_send);

		tv_number = (TextView) findViewById(R.id.tv_write_number);
		tv_over = (TextView) findViewById(R.id.tv_write_overnumber);

		ll_sync = (LinearLayout) findViewById(R.id.ll_write_sync);
		cb_sync = (CheckBox) findViewById(R.id.cb_write_sync);

		tv_send = (TextView) findViewById(R.id.tv_tabbar_ok);

		ll_write = (LinearLayout) findViewById(R.id.include_write_send);
		rl_write = (RecyclerView) findViewById(R.id.rv_message_write);

		// 创建线性布局
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
				context);
		// 设置布局管理器
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rl_write.setLayoutManager(linearLayoutManager);

		ll_retweeted = (LinearLayout) findViewById(R.id.include_write_retweeted);
		iv_avatar = (ImageView) ll_retweeted
				.findViewById(R.id.iv_retweeted_image);

		tv_name = (TextView) ll_retweeted.findViewById(R.id.tv_retweeted_username);
		tv_content = (TextView) ll_retweeted.findViewById(R.id.tv_retweeted_contents);

		ll_emotion = (LinearLayout) findViewById(R.id.ll_write_emotion);
		iv_emotion = (ImageView) findViewById(R.id.iv_write_emotion);

		ll_open = (LinearLayout) findViewById(R.id.ll_write_open);
		ll_at = (LinearLayout) findViewById(R.id.ll_write_at);
		ll_class = (LinearLayout) findViewById(R.id.ll_write_group);
		ll_topic = (LinearLayout) findViewById(R.id.ll_write_topic);

		// The emoji icon stands for the hidden panel; onClick swaps in icon_input while the
		// emotion panel is showing.
		iv_emotion.setImageDrawable(getResources().getDrawable(
				R.drawable.icon_emoji));
		ll_emotion_dashboard = (LinearLayout) findViewById(R.id.ll_emotion_dashboard);
		vp_emotion_dashboard = (ViewPager) findViewById(R.id.vp_emotion_dashboard);

		tv_send.setVisibility(View.VISIBLE);

	}

	// 发表日记
	private void messageWriteShow() {

		setTile("发表日记");

		ll_write.setVisibility(View.VISIBLE);

		ll_class.setVisibility(View.VISIBLE);
		ll_open.setVisibility(View.VISIBLE);

		tv_send.setText("发送");

		tv_auth.setText("隐私：公开");
		tv_class.setText("同步：全部班会");

		// With a message extra, this swaps the plain edit area for the quoted card.
		isretweet();

	}

	// 发表话题
	private void messageGroupWriteShow() {

		setTile("发表新话题");
		ll_write.setVisibility(View.VISIBLE);

		ll_class.setVisibility(View.VISIBLE);
		ll_open.setVisibility(View.VISIBLE);

		tv_send.setText("发送");

		tv_auth.setText("隐私：公开");
		tv_class.setText("同步：全部班会");

	}

	// 话题回复
	private void messageGroupReviewShow() {

		edt_write.setHint("把你的想法说出来...");

		setTile("回复");
	}

	// 评论
	private void messageReviewShow() {

		setTile("评论");
		edt_write.setHint("把你的想法说出来...");

	}

	// 转发
	private void messageForwardShow() {

		ll_sync.setVisibility(View.VISIBLE);

		ll_class.setVisibility(View.VISIBLE);

		ll_open.setVisibility(View.VISIBLE);

		edt_write.setHint("还想说点什么...");

		tv_send.setText("发送");
		tv_auth.setText("隐私：公开");
		tv_class.setText("同步：全部班会");

		// Runs last, so its title and the isretweet call come after the forward settings;
		// isretweet hides ll_write whenever a message is present.
		messageWriteShow();

	}

	private void isretweet() {

		if (message != null) {

			ll_sync.setVisibility(View.VISIBLE);

			ll_retweeted.setVisibility(View.VISIBLE);
			ll_write.setVisibility(View.GONE);

			if (message.getParent_content() != null) {

				// 输入框预填 "//@昵称:内容"，卡片显示被转发的原动态
				String content = "//@" + message.getNickname() + ":"
						+ message.getContent();
				edt_write.setText(TextHighlightUtils.getWeiBoContent(context, content, edt_write));
				cardmessage = message.getParent_content();

			} else {

				cardmessage = message;

			}

			parent_message_id = cardmessage.getId();

			// Only the first image is previewed, and an empty first URL hides the thumbnail
			// instead of loading it.
			if (cardmessage.getImages().size() > 0) {

				String imgUrl = cardmessage.getImages().get(0);
				if (TextUtils.isEmpty(imgUrl)) {
					iv_avatar.setVisibility(View.GONE);
				} else {
					iv_avatar.setVisibility(View.VISIBLE);
					imageLoader.displayImage(imgUrl, iv_avatar);
				}

			} else {

				iv_avatar.setVisibility(View.GONE);

			}

			tv_name.setText(TextHighlightUtils.getWeiBoContent(context, "@" + cardmessage.getNickname(), tv_name));
			tv_content.setText(TextHighlightUtils.getWeiBoContent(context, cardmessage.getContent(), tv_content));

		} else {

			ll_retweeted.setVisibility(View.GONE);
			ll_write.setVisibility(View.VISIBLE);

		}

	}

	@Override
	public void initData() {

		super.initData();

		imagesUpdateUtils = new ImagesUpdateUtils(context);

		send = new SendMessage();

		imageLoader = ImageLoader.getInstance();

		// message is only present when the caller passes it; the review and forward send paths
		// call message.getId(), so those modes need the extra.
		message = (WeiboMessage) getIntent().getSerializableExtra("message");
		type = getIntent().getStringExtra("type");

		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// This activity is passed in as well, and onItemClick below handles clicks coming from
		// EmotionGvAdapter grids.
		EmotionUtils.initEmotion(context, this, vp_emotion_dashboard, emotionPagerGvAdapter, this);

		// Only the two write modes preset the privacy and class ids to 1; the review modes leave
		// whatever SendMessage starts with.
		if ("messagewrite".equals(type)) {

			send.setGroup_type_id("1");
			send.setAuth_id("1");

			messageWriteShow();

		} else if ("messagereview".equals(type)) {

			messageReviewShow();

		} else if ("messageforward".equals(type)) {

			messageForwardShow();

		} else if ("messagegroupwrite".equals(type)) {

			send.setAuth_id("1");
			send.setGroup_type_id("1");

			messageGroupWriteShow();

		} else if ("messagegroupreview".equals(type)) {

			messageGroupReviewShow();

		}

		// 选择图片
		adapter = new GridImageAdapter(context, onAddPicClickListener);
		adapter.setSelectMax(maxSelectNum);

		adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position, View v) {

				// getCurrentFocus() has to return a view here, because its window token is read
				// directly.
				imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), 0);

				// In video mode only the first list item is previewed, whichever position was
				// tapped.
				if (selectType == 2) {// 预览视频
					Intent intent = new Intent(context, MessageVideoActivity.class);
					intent.putExtra("video", adapter.getList().get(0).getPath());
					context.startActivity(intent);
				} else {// 预览图片
					PictureConfig.getPictureConfig().externalPicturePreview(context, position, adapter.getList());
				}

			}
		});

		rl_write.setAdapter(adapter);

		// Each upload success fills the media fields of send and then posts, so with media
		// attached messageWrite runs from here rather than from onClick.
		imagesUpdateUtils.setOnImageListener(new ImagesUpdateUtils.OnImageListener() {
			@Override
			public void updateSuccess(int picnum, String img_url) {

				send.setImages(img_url);

				messageWrite(); // 全部上传后发表

			}

			@Override
			public void updateVideoSuccess(String imagepath, String videopath) {
				send.setVideo_img(imagepath);
				send.setVideos(videopath);

				messageWrite(); // 全部上传后发表

			}

			@Override
			public void updateProgress(int progress) {
				// Upload progress and failure are shown on MessageIndexFragment.instance, not in
				// this screen, while that fragment exists.
				if (MessageIndexFragment.instance != null) {
					MessageIndexFragment.instance.updateLoading(progress);
				}
			}

			@Override
			public void updateFail() {
				if (MessageIndexFragment.instance != null) {
					MessageIndexFragment.instance.barGone();
				}
			}
		});

	}

	@Override
	public void initListeners() {

		super.initListeners();

		iv_goback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Leaves without saving the draft.
				finish();

			}
		});

		ll_emotion.setOnClickListener(this);
		ll_open.setOnClickListener(this);
		ll_at.setOnClickListener(this);
		ll_class.setOnClickListener(this);
		ll_topic.setOnClickListener(this);

		tv_send.setOnClickListener(this);

		edt_write.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

				temp = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				// For example, 523 characters show 523 in pink with 已超出23字, while 500 or fewer
				// show the count in black and hide the overflow label; the limit only changes this
				// display.
				tv_number.setText("" + temp.length());

				if (temp.length() > 500) {

					tv_number.setTextColor(getResources().getColor(
							R.color.txt_pink_dark));

					tv_over.setVisibility(View.VISIBLE);
					tv_over.setText("已超出" + (temp.length() - 500) + "字");

				} else {

					tv_number.setTextColor(getResources().getColor(
							R.color.txt_black));

					tv_over.setVisibility(View.GONE);

				}

			}
		});

		edt_write.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Touching the input closes the emotion panel and forces the keyboard open;
				// returning false lets the EditText still handle the touch, for example to place
				// the cursor.
				iv_emotion.setImageDrawable(getResources().getDrawable(
						R.drawable.icon_emoji));
				ll_emotion_dashboard.setVisibility(View.GONE);
				getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
								| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

				imm.showSoftInput(edt_write, InputMethodManager.SHOW_FORCED);

				return false;
			}
		});

	}

	/**
	 * The last grid cell acts as a delete key and sends a KEYCODE_DEL down event to the input; any
	 * other cell inserts that emotion's name at the cursor. Grids whose adapter is not an
	 * EmotionGvAdapter are ignored.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {

		Adapter itemAdapter = parent.getAdapter();

		if (itemAdapter instanceof EmotionGvAdapter) {

			EmotionGvAdapter emotionGvAdapter = (EmotionGvAdapter) itemAdapter;

			if (position == emotionGvAdapter.getCount() - 1) {

				edt_write.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
						KeyEvent.KEYCODE_DEL));

			} else {

				String emotionName = emotionGvAdapter.getItem(position);

				int curPosition = edt_write.getSelectionStart();

				StringBuilder sb = new StringBuilder(edt_write.getText()
						.toString());
				sb.insert(curPosition, emotionName);

				// Re-highlighting the whole text with setText resets the cursor, so setSelection
				// moves it past the inserted name; with the cursor at 3 and a 4-character name it
				// ends at 7.
				edt_write.setText(TextHighlightUtils.getWeiBoContent(context, sb.toString(), edt_write));

				edt_write.setSelection(curPosition + emotionName.length());

			}

		}

	}

	// 从输入框获取数据
	private void getEditText() {

		// Each send path calls this before reading send.getContent(), so the text sent is always
		// the current input.
		send.setContent(edt_write.getText().toString());

	}

	@Override
	public void onClick(View v) {

		Intent intent;
		switch (v.getId()) {

			// 隐私
			case R.id.ll_write_open:

				intent = new Intent(context, MessagePrivateChooseActivity.class);
				// The current choice is passed to the picker so it can preselect it; ids 3 and 4
				// also carry the user group, and an empty id passes nothing.
				if (!"".equals(send.getAuth_id())) {
					intent.putExtra("auth_id", send.getAuth_id());
					if ("3".equals(send.getAuth_id())
							|| "4".equals(send.getAuth_id())) {
						intent.putExtra("user_group_id", send.getUser_group_id());
					}
				}
				startActivityForResult(intent, RESULT_OPEN);

				break;

			// 班级
			case R.id.ll_write_group:

				intent = new Intent(context, MessageGroupChooseActivity.class);
				// Same pattern for classes: the current type is passed along, and type 3 also
				// carries the chosen group ids.
				if (!"".equals(send.getGroup_type_id())) {
					intent.putExtra("group_type_id", send.getGroup_type_id());
					if ("3".equals(send.getGroup_type_id())) {
						intent.putExtra("group_ids", send.getGroup_ids());
					}
				}
				startActivityForResult(intent, RESULT_GROUP);

				break;

			case R.id.ll_write_emotion: // 表情

				// Toggles between the panel and the keyboard: showing the panel switches to
				// ADJUST_PAN and hides the keyboard, and hiding it restores ADJUST_RESIZE and
				// forces the keyboard open.
				if (ll_emotion_dashboard.getVisibility() == View.VISIBLE) {

					iv_emotion.setImageDrawable(getResources().getDrawable(
							R.drawable.icon_emoji));
					ll_emotion_dashboard.setVisibility(View.GONE);
					getWindow().setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
									| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

					imm.showSoftInput(edt_write,
							InputMethodManager.SHOW_FORCED);

				} else {

					iv_emotion.setImageDrawable(getResources().getDrawable(
							R.drawable.icon_input));
					ll_emotion_dashboard.setVisibility(View.VISIBLE);
					getWindow().setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
					imm.hideSoftInputFromWindow(getCurrentFocus()
							.getApplicationWindowToken(), 0);

				}

				break;

			// @ 查找关注的用户
			case R.id.ll_write_at:

				intent = new Intent(context, UserFollowActivity.class);

				startActivityForResult(intent, RESULT_AT);

				break;

			// 话题
			case R.id.ll_write_topic:

				intent = new Intent(context, MessageTopicChooseActivity.class);

				startActivityForResult(intent, RESULT_TOPIC);

				break;

			case R.id.tv_tabbar_ok: // 发送

				if ("messagewrite".equals(type)) {

					// With media selected, the post is sent later from the upload callbacks;
					// otherwise it is sent now.
					if (adapter.getList().size() > 0) {
						imagesUpdateUtils.updateImages();
					} else {
						messageWrite();
					}

					// The home tab switch runs right after the send or upload starts, not when it
					// finishes; identity 0 uses HomeActivity and 1 uses HomeRearingActivity, whose
					// instance must exist.
					if ("0".equals(CookieUtil.deSerialization(context)
							.getNow_identity())) {

						HomeActivity.instance.gotoFragment(1);

					} else if ("1".equals(CookieUtil.deSerialization(context)
							.getNow_identity())) {

						HomeRearingActivity.instance.gotoFragment(1);

					}

				} else if ("messagereview".equals(type)) {

					messageReview();

				} else if ("messageforward".equals(type)) {

					// The forward is keyed to message's own id, not the card id worked out in
					// isretweet.
					parent_message_id = message.getId();

					send.setParent_message_id(parent_message_id);

					// With sync checked, the same text is also posted as a comment on message
					// before the forward is sent; each request finishes the activity on success.
					if (cb_sync.isChecked()) {

						messageReview();

					}

					messageForward();

				} else if ("messagegroupwrite".equals(type)) {

					messageGroupWrite();

				} else if ("messagegroupreview".equals(type)) {

					messageGroupReview();

				}

				break;

			default:
				break;

		}
	}

	// 发表评论
	private void messageReview() {

		// Comments on message, so message must not be null; the screen closes only in onSuccess,
		// and errors go to the error listener given to VolleyInterface.
		getEditText();

		MessageAPI.review(context, message.getId(), send.getContent(), new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
			@Override
			public void onSuccess(String response) {

				finish();

			}
		});

	}

	// 发送日记
	private void messageWrite() {

		getEditText();

		// Refuses to post only when the text, the video cover and the image URL are all empty; a
		// video upload sets the cover in updateVideoSuccess before this runs.
		if (StringUtil.isEmpty(send.getContent())
				&& StringUtil.isEmpty(send.getVideo_img())
				&& StringUtil.isEmpty(send.getImages())) {

			ToastUtils.showShort(context,"啾啾不知道您要发表什么诶~");

		} else {

			MyApplication.isloading = false;
			MyApplication.iscache = false;

			MessageAPI.sendMessage(context, send, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
				@Override
				public void onSuccess(String response) {

					// The feed is told about the success only if the fragment currently exists.
					if (MessageIndexFragment.instance != null) {
						MessageIndexFragment.instance.sendSuccess();
					}

					finish();

				}
			});

		}

	}

	// 转发动态
	private void messageForward() {

		// Sends the whole send object, including the parent id set in onClick and any privacy or
		// class ids chosen earlier.
		getEditText();

		MessageAPI.sendMessage(context, send, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
			@Override
			public void onSuccess(String response) {

				finish();

			}
		});

	}

	// 创建话题
	private void messageGroupWrite() {

		// Topic posts reuse the diary path, so they share its empty-content check and feed
		// notification.
		messageWrite();

	}

	// 回复话题
	private void messageGroupReview() {

		// Topic replies reuse the comment path and so also need the message extra.
		messageReview();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 未返回数据（如直接返回）时不处理
		if (data == null) {
			// A picker closed without a result delivers null data, which leaves the text and the
			// send fields untouched.
			return;
		}

		// The text and cursor are captured once; the @ and topic cases insert at that cursor and
		// then move it past the insertion.
		StringBuilder sb = new StringBuilder(edt_write.getText().toString());

		int curPosition = edt_write.getSelectionStart();

		switch (requestCode) {

			case RESULT_OPEN: // 隐私

				auth = data.getStringExtra("auth");
				user_group_name = data.getStringExtra("user_group_name");

				// The ids go into send for the request, while auth and user_group_name only build
				// the label: auth X with group Y shows 隐私：X(Y), and an empty auth falls back to
				// the public label.
				send.setAuth_id(data.getStringExtra("auth_id"));
				send.setUser_group_id(data.getStringExtra("user_group_id"));

				if (TextUtils.isEmpty(auth)) {
					tv_auth.setText("隐私：公开");
				} else {

					if (TextUtils.isEmpty(user_group_name)) {
						tv_auth.setText("隐私：" + auth);
					} else {
						tv_auth.setText("隐私：" + auth + "(" + user_group_name
								+ ")");
					}
				}

				break;

			case RESULT_AT:

				String user_names = data.getStringExtra("user_names");

				sb.insert(curPosition, user_names);

				edt_write.setText(TextHighlightUtils.getWeiBoContent(context, sb.toString(), edt_write));
				edt_write.setSelection(curPosition + user_names.length());

				break;

			case RESULT_GROUP: // 班级

				// As with privacy, the ids go to send and the names build the label: type X with
				// group Y shows 同步：X(Y), and an empty type falls back to the all-classes label.
				send.setGroup_type_id(data.getStringExtra("group_type_id"));
				send.setGroup_ids(data.getStringExtra("group_ids"));

				group_type = data.getStringExtra("group_type");
				group_name = data.getStringExtra("group_name");

				if (TextUtils.isEmpty(group_type)) {
					tv_class.setText("同步：全部班会");
				} else {

					if (TextUtils.isEmpty(group_name)) {
						tv_class.setText("同步：" + group_type);
					} else {
						tv_class.setText("同步：" + group_type + "(" + group_name
								+ ")");
					}
				}

				break;

			case RESULT_TOPIC:

				// The returned topic text is inserted at the captured cursor and highlighted like
				// any other edit.
				topic = data.getStringExtra("topic");

				sb.insert(curPosition, topic);

				edt_write.setText(TextHighlightUtils.getWeiBoContent(context, sb.toString(), edt_write));

				edt_write.setSelection(curPosition + topic.length());

				break;

			default:
				break;

		}

	}

	// 添加图片或拍照回调
	private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
		@Override
		public void onAddPicClick(int type, final int position) {

			// Tapping the add slot (position 0, type 0) first opens ImageFragment to choose images
			// or video and a limit; its callback stores both, starts the picker with type 0 and
			// updates the adapter's maximum. Other taps go straight to picoperate with the current
			// limit and type.
			if (position == 0 && type == 0) {

				final ImageFragment imageFragment = new ImageFragment();
				FragmentTransaction ft =getSupportFragmentManager().beginTransaction();
				ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				imageFragment.show(ft, "w");
				imageFragment.setOnDataBackListener(new ImageFragment.OnDataBackListener() {
					@Override
					public void getdate(int type, int num) {

						maxSelectNum = num;
						selectType = type;
						imagesUpdateUtils.picoperate(adapter, 0, position, maxSelectNum, selectType);
						adapter.setSelectMax(maxSelectNum);

					}
				});

			} else {

				imagesUpdateUtils.picoperate(adapter, type, position, maxSelectNum, selectType);

			}

		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back finishes the screen at once and consumes the key, so no draft is kept.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			finish();

			return true;
		}

		return super.onKeyDown(keyCode, event);

	}

}
