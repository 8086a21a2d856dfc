/*
 * Shows another user's profile page as a pull-to-zoom list whose header holds the profile, with
 * four tabs (summary, posts, photos, videos) that each put a different adapter into the same list.
 * The user to show comes from a pending push message or from intent extras, either as a nickname
 * or as an id that is first resolved to a nickname; setData then loads the profile and the
 * starting tab. The field type records the active tab and p its page: refresh reloads page 1 and
 * load-more fetches the next page. Follow, unfollow and chat act on the loaded user object.
 */
package com.gr.jiujiu;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gr.Chatting.ChattingHelper;
import com.gr.adapter.MessageAdapter;
import com.gr.adapter.MessageHomeImgsAdapter;
import com.gr.adapter.MessageHomeVideosAdapter;
import com.gr.adapter.MessageInfoAdapter;
import com.gr.aliyun.PushReciever;
import com.gr.customview.CircleImageView;
import com.gr.customview.PullToZoomBase;
import com.gr.customview.PullToZoomListView;
import com.gr.model.api.MessageAPI;
import com.gr.model.api.UserAPI;
import com.gr.model.bean.Album;
import com.gr.model.bean.DataTextBean;
import com.gr.model.bean.MessageVideo;
import com.gr.model.bean.PushBean;
import com.gr.model.bean.WeiboMessage;
import com.gr.model.bean.WeiboMessageUser;
import com.gr.utils.CookieUtil;
import com.gr.utils.ImageOptHelper;
import com.gr.utils.LogUtils;
import com.gr.utils.MessageUtils;
import com.gr.volley.VolleyInterface;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("NewApi")
public class MessageHomeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

	private Context context = this;

	// 个人资料
	private LinearLayout ll_home_bottom, ll_attention, ll_chat;
	private ImageView iv_back, iv_attention;
	private TextView tv_follows, tv_fans, tv_daynum, tv_weeknum, tv_name;
	private TextView tv_attention;
	private CircleImageView iv_avatar;
	
	private PullToZoomListView prl_home;
	/**
	 * user_info_tab is the tab bar inflated as a list header and scrolls with the content;
	 * shadow_user_info_tab is a fixed copy in the layout, shown only once the header scrolls away,
	 * so two RadioGroups mirror the same tab choice.
	 */
	private View user_info_tab, user_info_head, shadow_user_info_tab;
	private RadioGroup rg_user_info, shadow_rg_user_info;
	private RadioButton rb_info, rb_message, rb_photos, rb_videos, shadow_rb_info, shadow_rb_message, shadow_rb_photos,
			shadow_rb_videos;
	private View home_info_titlebar;// 顶部title

	private WeiboMessageUser user;// 用户资料
	private ArrayList<HashMap<String, Object>> datas;

    /**
     * Active tab: 1 profile summary, 2 posts, 3 photos, 4 videos; it also selects which reload the
     * pull listener runs.
     */
    private int type = 1;
	private MessageInfoAdapter ad;
	private String username;
	private String user_id;

	private String target_name;
	private String target_mobile;
	private List<WeiboMessage> messagelist = new ArrayList<WeiboMessage>();
	private List<Album> albumlist = new ArrayList<Album>();
	private List<MessageVideo> videolist = new ArrayList<MessageVideo>();

	public static MessageAdapter messageadapter;
	private MessageHomeVideosAdapter videoadapter;
	private MessageHomeImgsAdapter imgsadapter;
	/**
	 * Page counter for the active tab; set to 1 on refresh and on tab switch, incremented on
	 * load-more.
	 */
	private int p = 1;
	
	private ImageLoader imageLoader;
	private PushBean bean;
	
	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_message_home);
	}

	@Override
	public void initViews() {
		super.initViews();
		initInfoHead();
		initTab();
		initListView();
	}

	private void initListView() {
	    prl_home = (PullToZoomListView)findViewById(R.id.ptzlv_messagehome_list);
	    // The inflated tab bar must already exist here, which is why initViews calls initTab
	    // before initListView.
	    prl_home.getPullRootView().addHeaderView(user_info_tab);
	    prl_home.setOnPlvScrollListener(new PullToZoomListView.OnPlvScrollListener() {
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Once the first visible item index is 1 or more, the header tab has left the
				// screen, so the fixed copy takes its place and the title bar is hidden; scrolling
				// back to the top reverses both.
				shadow_user_info_tab.setVisibility(firstVisibleItem >= 1 ? View.VISIBLE : View.GONE);
				
				if (shadow_user_info_tab.getVisibility() == View.VISIBLE) {
					home_info_titlebar.setVisibility(View.GONE);
				} else {
					home_info_titlebar.setVisibility(View.VISIBLE);
				}
			}
		});
	    prl_home.setOnPullZoomListener(new PullToZoomBase.OnPullZoomListener() {
			
			@Override
			public void onPullZooming(int newScrollValue) {
				
			}
			
			@Override
			public void onPullZoomEnd() {
				
			}
			
			// Pull-to-refresh restarts paging and reloads only the current tab; on the summary tab
			// it refetches the user, and that callback rebuilds the summary.
			@Override
			public void onRefresh() {
				p = 1;
				switch (type) {
				case 1:
					loadUserInfo(username);
					break;
				case 2:
					getMessage(1);
					break;
				case 3:
					getPhoto(1);
					break;
				case 4:
					getVideo(1);
					break;
				default:
					break;
				}
			}
			
			@Override
			public void onLoad() {
				// p is advanced even on the summary tab, where nothing is loaded; the next tab
				// switch or refresh sets it back to 1.
				p++;
				switch (type) {
				case 2:
					getMessage(p);
					break;
				case 3:
					getPhoto(p);
					break;
				case 4:
					getVideo(p);
					break;
				default:					
					break;
				}
			}
		});
	}
	
	private void initTab(){
		shadow_user_info_tab = (View) findViewById(R.id.home_info_tab);
		
		shadow_rg_user_info = (RadioGroup) findViewById(R.id.rg_messagehome_info);
		shadow_rb_info = (RadioButton) findViewById(R.id.rb_messagehome_info);
		shadow_rb_message = (RadioButton) findViewById(R.id.rb_messagehome_message);
		shadow_rb_photos = (RadioButton) findViewById(R.id.rb_messagehome_photos);
		shadow_rb_videos = (RadioButton) findViewById(R.id.rb_messagehome_videos);

		// Both groups use this activity as their listener, so a tap in either one reaches
		// onCheckedChanged.
		shadow_rg_user_info.setOnCheckedChangeListener(this);
		
		user_info_tab = View.inflate(this, R.layout.include_message_home_tab, null);
		rg_user_info = (RadioGroup) user_info_tab.findViewById(R.id.rg_messagehome_info);
		rb_info = (RadioButton) rg_user_info.findViewById(R.id.rb_messagehome_info);
		rb_message = (RadioButton) rg_user_info.findViewById(R.id.rb_messagehome_message);
		rb_photos = (RadioButton) rg_user_info.findViewById(R.id.rb_messagehome_photos);
		rb_videos = (RadioButton) rg_user_info.findViewById(R.id.rb_messagehome_videos);
		
		rg_user_info.setOnCheckedChangeListener(this);
	}
	
	private void initInfoHead() {
		home_info_titlebar = findViewById(R.id.home_info_titlebar);
		iv_back = (ImageView) findViewById(R.id.iv_home_back);
		iv_back.setOnClickListener(this);

		ll_home_bottom = (LinearLayout) findViewById(R.id.ll_home_bottom);
		ll_attention = (LinearLayout) findViewById(R.id.ll_home_attention);
		ll_chat = (LinearLayout) findViewById(R.id.ll_home_chatwith);

		iv_attention = (ImageView) findViewById(R.id.iv_home_attention);
		tv_attention = (TextView) findViewById(R.id.tv_home_attention);

		iv_avatar = (CircleImageView) findViewById(R.id.civ_home_avatar);
		tv_name = (TextView) findViewById(R.id.tv_home_name);
		tv_follows = (TextView) findViewById(R.id.tv_home_follows);
		tv_fans = (TextView) findViewById(R.id.tv_home_fans);

		tv_weeknum = (TextView) findViewById(R.id.tv_home_weeknum);
		tv_daynum = (TextView) findViewById(R.id.tv_home_daynum);

	}

	@Override
	public void initData() {
		super.initData();
		Intent intent = getIntent();
		// A push payload left in the static PushReciever.bean takes precedence over the intent and
		// is cleared, so it is used only once and later launches read the extras; on this path
		// user_id stays null.
		if (PushReciever.bean!=null) {
			bean = PushReciever.bean;
			PushReciever.bean = null;
			username = bean.getUsername();
			if (!TextUtils.isEmpty(bean.getType())) {
				// The push type must be a numeric string, or parseInt throws
				// NumberFormatException; an empty type keeps the default of 1.
				type = Integer.parseInt(bean.getType());
			}
		}else {
			username = intent.getStringExtra("name");
			type = intent.getIntExtra("type", 1);
			user_id = intent.getStringExtra("userId");			
		}
		if (username != null) {
			setData();
		} else if(user_id != null) {
			UserAPI.getUserNameByMobile(context, user_id, new VolleyInterface(context, VolleyInterface.mlistener,
					VolleyInterface.mErrorlistener) {
				
				@Override
				public void onSuccess(String result) {
					username = DataTextBean.getData(result);
					setData();
				}

			});
		}

	}

	private void setData() {
		// On the user's own page the follow and chat bar is hidden; this needs the cookie to
		// deserialize to a non-null user with a nickname.
		if (username.equals(CookieUtil.deSerialization(context).getNickname().trim())) {
			ll_home_bottom.setVisibility(View.GONE);
		}
		// An empty post adapter is installed first, so the list has an adapter before any reply
		// arrives.
		messageadapter = new MessageAdapter(context, messagelist, 1, "myhome");
		prl_home.setAdapter(messageadapter);


		loadUserInfo(username);

		switch (type) {
		case 1:
			setHome();
			// syncRadioButton then checks the same tab in the other bar so both agree on the
			// starting tab.
			rb_info.setChecked(true);
			syncRadioButton(R.id.rb_messagehome_info);
			break;
		case 2:
			getMessage(1);
			rb_message.setChecked(true);
			syncRadioButton(R.id.rb_messagehome_message);
			break;
		case 3:
			getPhoto(1);
			rb_photos.setChecked(true);
			syncRadioButton(R.id.rb_messagehome_photos);
			break;
		case 4:
			getVideo(1);
			rb_videos.setChecked(true);
			syncRadioButton(R.id.rb_messagehome_videos);
			break;
		}
		// Assigned after loadUserInfo has sent its request; setUserInfo uses it only from the
		// response callback, which Volley delivers later on the main thread.
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public void initListeners() {
		iv_back.setOnClickListener(this);
		ll_attention.setOnClickListener(this);
		ll_chat.setOnClickListener(this);
	}
	
	private void syncRadioButton(int checkedId) {
		// Checks the same id in the group that is not on screen, keeping both bars in step; that
		// check can call back into onCheckedChanged through the other group's listener.
		if (shadow_user_info_tab.getVisibility() == View.VISIBLE) {
			((RadioButton) rg_user_info.findViewById(checkedId)).setChecked(true);
		} else {
			((RadioButton) shadow_rg_user_info.findViewById(checkedId)).setChecked(true);
		}
	}

	private void setUserInfo() {
		if (user != null) {
			tv_name.setText(user.getNickname());
			
			imageLoader.displayImage(user.getAvatar(), new ImageViewAware(iv_avatar), ImageOptHelper.getAvatarOptions());
			
			tv_follows.setText(user.getAttention_count());
			tv_fans.setText(user.getFans_count());
			// getNow_identity must not be null here; "0" shows pregnancy weeks, and any other
			// value shows the baby's age in months.
			if (user.getNow_identity().equals("0")) {// 0:妈妈状态,1:宝宝状态
				tv_daynum.setText("孕期：" + user.getWeeks());
			} else {
				tv_daynum.setText("宝宝：" + user.getBaby_month());
			}
			MessageUtils.isAttention(context, iv_attention, tv_attention, user.getIs_attention());
			
			// The summary is rebuilt only while the summary tab is active, so a late profile reply
			// does not replace a post, photo or video list.
			if (type == 1) {
				setHome();
			}
		}

	}

	private void setHome(){
		if (user != null) {
			// The summary is a single row map whose keys user, message, photo and video feed
			// MessageInfoAdapter; nothing happens until the profile has loaded.
			datas = new ArrayList<HashMap<String, Object>>();
			HashMap<String, Object> hm = new HashMap<String, Object>();
			hm.put("user", user);
			hm.put("message", user.getMessage());
			hm.put("photo", user.getAlbum());
			hm.put("video", user.getVideo());
			datas.add(hm);
			ad = new MessageInfoAdapter(context, datas);
			prl_home.setAdapter(ad);
		}
	}

	private void loadUserInfo(final String nick_name) {
		// Both global flags are cleared before each request this screen makes.
		MyApplication.iscache = false;
		MyApplication.isloading = false;
		MessageAPI.getMessageOthers(context, nick_name, new VolleyInterface(context, VolleyInterface.mlistener,
				VolleyInterface.mErrorlistener) {
			@Override
			public void onSuccess(String result) {
				user = WeiboMessageUser.getWeiboMessageUser(result);
				setUserInfo();
			}
		});
	}


	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		syncRadioButton(checkedId);
		switch (checkedId) {
		case R.id.rb_messagehome_message:
			type = 2;
			p = 1;
			getMessage(1);
			break;
		case R.id.rb_messagehome_photos:
			type = 3;
			p = 1;
			getPhoto(1);
			break;
		case R.id.rb_messagehome_videos:
			type = 4;
			p = 1;
			getVideo(1);
			break;
		case R.id.rb_messagehome_info:
			type = 1;
			p = 1;
			setHome();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_home_attention:
			if (user != null) {
				// "1" means the user is already followed, so unfollowing asks for confirmation
				// first; any other value follows at once.
				if ("1".equals(user.getIs_attention())) {
					attentionDialog();
				} else {
					attention();
				}
			}
			break;
		case R.id.ll_home_chatwith:
			if (user != null) {
				target_name = user.getNickname();
				target_mobile = user.getMobile();
				ChattingHelper helper = new ChattingHelper();
				helper.setTarget_name(target_name);
				// The chat target id is the user's mobile number, not the profile id.
				helper.setTarget_id(target_mobile);
				helper.setContext(context);
				helper.setIm(context);
			}
			break;
		case R.id.iv_home_back:
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * Opens the follow list of the shown user. typefollow 1 is added only here; the fans list gets
	 * just the type "fans". Both do nothing until the profile has loaded.
	 */
	public void home_follow_click(View v) {

		if (user != null) {
			Intent follow = new Intent(context, MessageFansListActivity.class);
			follow.putExtra("user_id", user.getId());
			follow.putExtra("typefollow", 1);
			follow.putExtra("type", "follow");
			startActivity(follow);
		}

	}

	public void home_fan_click(View v) {

		if (user != null) {
			Intent fan = new Intent(context, MessageFansListActivity.class);
			fan.putExtra("user_id", user.getId());
			fan.putExtra("type", "fans");
			startActivity(fan);
		}
	}

	private void getMessage(final int p) {
		MyApplication.iscache = false;
		MyApplication.isloading = false;
		LogUtils.i("m" + p);
		MessageAPI.getOthersMessgeList(context, username, "" + p, new VolleyInterface(context, VolleyInterface.mlistener,
				VolleyInterface.mErrorlistener) {

			@Override
			public void onSuccess(String result) {
				// Drops the reply if the user has switched tabs since the request, so a stale page
				// cannot land in another tab's list.
				if (type != 2) {
					return;
				}
				List<WeiboMessage> datalist = WeiboMessage.getWeiboMessageList(result);
				// Page 1 replaces the list and installs a fresh adapter on it; later pages append
				// to the current list, which the existing adapter already holds. For example, a
				// refresh sends page 1 and starts fresh, then load-more sends page 2 and adds to
				// those items. The parameter p shadows the field.
				if (p == 1) {
					messagelist = new ArrayList<WeiboMessage>();
					messageadapter = new MessageAdapter(context, messagelist, 1, "myhome");
					prl_home.setAdapter(messageadapter);
				}
				for (int i = 0; i < datalist.size(); i++) {
					messagelist.add(datalist.get(i));
				}
				messageadapter.notifyDataSetChanged();
			}
		});

	}

	// 获取照片
	private void getPhoto(final int p) {
		MyApplication.iscache = false;
		MyApplication.isloading = false;
		LogUtils.i("p" + p);
		MessageAPI.getOthersPhotoList(context, username, "" + p , new VolleyInterface(context,
				VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {

			@Override
			public void onSuccess(String result) {
				// Same stale-reply check and page-1 reset as getMessage, here for the photo tab
				// (type 3).
				if (type != 3) {
					return;
				}
				List<Album> datalist = Album.getAlbumList(result);
				if (p == 1) {
					albumlist = new ArrayList<Album>();
					imgsadapter = new MessageHomeImgsAdapter(context, albumlist);
					prl_home.setAdapter(imgsadapter);
				}
				for (int i = 0; i < datalist.size(); i++) {
					albumlist.add(datalist.get(i));
				}
				imgsadapter.notifyDataSetChanged();
			}
		});
	}

	private void getVideo(final int page) {
		MyApplication.iscache = false;
		MyApplication.isloading = false;
		LogUtils.i("v" + page);
		MessageAPI.getOthersVideoList(context, username, "" + page , new VolleyInterface(context, VolleyInterface.mlistener,
				VolleyInterface.mErrorlistener) {

			@Override
			public void onSuccess(String result) {
				// Same stale-reply check and page-1 reset, here for the video tab (type 4).
				if (type != 4) {
					return;
				}
				List<MessageVideo> datalist = MessageVideo.getMessageVideoList(result);
				if (page == 1) {
					videolist = new ArrayList<MessageVideo>();
					videoadapter = new MessageHomeVideosAdapter(context, videolist);
					prl_home.setAdapter(videoadapter);
				}
				for (int i = 0; i < datalist.size(); i++) {
					videolist.add(datalist.get(i));
				}
				videoadapter.notifyDataSetChanged();
			}
		});
	}

	private void attention() {
		if (user != null) {
			MyApplication.isloading = false;
			UserAPI.handleAttention(context, user.getId(), new VolleyInterface(context, VolleyInterface.mlistener,
					VolleyInterface.mErrorlistener) {

				@Override
				public void onSuccess(String result) {

					// On success the local flag is flipped, "0" to "1" and "1" to "0"; any other
					// value stays as it is, and the icon is redrawn from the result.
					if ("0".equals(user.getIs_attention())) {
						user.setIs_attention("1");
					} else if ("1".equals(user.getIs_attention())) {
						user.setIs_attention("0");
					}
					MessageUtils.isAttention(context, iv_attention, tv_attention, user.getIs_attention());
				}
			});
		}

	}

	// 关注Dialog
	protected void attentionDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("是否取消对此人的关注？");
		builder.setTitle("注意");
		// The positive button, labelled 取消, only closes the dialog; the negative button, labelled
		// 确定, performs the unfollow.
		builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				attention();
			}
		});
		builder.create().show();

	}
}
