/*
 * Shows one message group's page: a pull-to-zoom list whose header carries the group's name and
 * counts, above the group's messages fetched page by page. initData reads the group id from the
 * launching intent, installs an empty adapter and requests the group info, while onResume and the
 * list's refresh and load callbacks request message pages. Page 1 replaces the list and later
 * pages append to it. The more button opens a full-screen popup menu over a blurred backdrop, but
 * only once the group info has arrived, and its entries route through the same onClick as the
 * header views. A rename made on the modify screen comes back through onActivityResult and is
 * written into both the cached group and the header.
 */
package com.gr.jiujiu;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gr.adapter.MessageGroupMessageAdapter;
import com.gr.customview.CircleImageView;
import com.gr.customview.PullToZoomBase;
import com.gr.customview.PullToZoomListView;
import com.gr.model.api.MessageGroupAPI;
import com.gr.model.bean.WeiboGroup;
import com.gr.model.bean.WeiboMessage;
import com.gr.utils.FastBlur;
import com.gr.utils.ImageOptHelper;
import com.gr.volley.VolleyInterface;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB) 
public class MessageGroupIndexActivity extends BaseActivity implements View.OnClickListener{


	private CircleImageView iv_avatar;	
	private ImageView iv_goback,iv_more,iv_bg;
	private TextView tv_name,tv_create,tv_master,tv_join,tv_remark;
	private TextView tv_remark_menu,tv_groupname,tv_usercount,tv_messagecount;
	private LinearLayout ll_write,ll_member,ll_search,ll_write_menu;
	private Context context=this;
	private List<WeiboMessage> messagelist=new ArrayList<WeiboMessage>();
	/**
	 * Replaced by a new instance on every page-1 response in getMessage, so a reference taken
	 * earlier can point to an adapter that is no longer attached.
	 */
	public static MessageGroupMessageAdapter adapter;
	private PopupWindow popupWindow;
	private View group_info;
	private PullToZoomListView prl_home;
	private String name,group_id;
	private RelativeLayout title;
	private ImageLoader imageLoader;
	private WeiboGroup group;
	/**
	 * Request code for the modify screen; onActivityResult only acts on this value.
	 */
	private final int REQUESTCODE=0;
	private List<WeiboMessage> datalist;
	private View viewBg;
	/**
	 * Number of the last requested message page; refresh and onResume reset it to 1 and each load
	 * adds one before asking, so after a refresh the first load asks for page 2.
	 */
	private int p=1;


	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_messagegroup_index);
	}

	@Override
	public void initViews() {
		super.initViews();
	
		title=(RelativeLayout) findViewById(R.id.tabbar_messagegroup_title);
		iv_goback=(ImageView) findViewById(R.id.iv_tabbar_goback);
		iv_more=(ImageView) findViewById(R.id.iv_tabbar_more);
		iv_bg=(ImageView) findViewById(R.id.iv_messagegroup_bg);
		iv_goback.setVisibility(View.VISIBLE);
		iv_more.setVisibility(View.VISIBLE);
	
		// Must run before initListView, because the header view group_info is inflated here and
		// added to the list there.
		initInfoHead();
		initListView();
		
		
		
	}
	private void initListView(){
		prl_home=(PullToZoomListView) findViewById(R.id.ptzlv_messagegroup_list);
		prl_home.getPullRootView().addHeaderView(group_info);
		prl_home.setOnPullZoomListener(new PullToZoomBase.OnPullZoomListener() {
			@Override
			public void onPullZooming(int newScrollValue) {
			}

			@Override
			public void onPullZoomEnd() {
			}

			@Override
			public void onRefresh() {
				// Resetting the counter keeps later loads continuing from page 2 instead of from
				// wherever paging had reached.
				p=1;
				getMessage("",1);
			}

			@Override
			public void onLoad() {
				p++;
				getMessage("",p);
			}
		});
	
		
	}
	private void initInfoHead(){
		// These two views come from the activity layout, while the rest are looked up inside the
		// inflated header.
		tv_groupname=(TextView) findViewById(R.id.tv_messagegroup_name);
		tv_remark=(TextView) findViewById(R.id.tv_messagegroup_remark);
		group_info=View.inflate(context, R.layout.include_messagegroup_info, null);
		ll_write=(LinearLayout) group_info.findViewById(R.id.ll_messagegroup_write);
		tv_usercount=(TextView) group_info.findViewById(R.id.tv_messagegroup_usercount);
		tv_messagecount=(TextView) group_info.findViewById(R.id.tv_messagegroup_messagecount);

	}
	

	@Override
	public void initData() {
		super.initData();
		name=getIntent().getStringExtra("group_name");
		group_id=getIntent().getStringExtra("group_id");
		setTile("妈妈班会");
	
		imageLoader=ImageLoader.getInstance();
		messagelist=new ArrayList<WeiboMessage>();
		// Starts empty so the list has an adapter before any response; the first page-1 response
		// swaps in a new list and adapter.
		adapter=new MessageGroupMessageAdapter(context, messagelist,"index");
		prl_home.setAdapter(adapter);
		MyApplication.isloading=false;
		MyApplication.iscache=false;
		// group stays null until this response arrives, and the more button checks for that before
		// building the menu.
		getIndex();
	}


	@Override
	public void initListeners() {
		super.initListeners();
		tv_remark.setOnClickListener(this);
		iv_goback.setOnClickListener(this);	
		iv_more.setOnClickListener(this);
		ll_write.setOnClickListener(this);
	
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads from page 1 each time the screen returns to the foreground, for example after
		// writing a message, so new posts show up.
		p=1;
		getMessage("",1);

	}
	private void setGroupInfo(){
		tv_groupname.setText(group.getGroup_name());
		tv_usercount.setText(group.getUser_number());
		tv_messagecount.setText(group.getMsg_count());
		imageLoader.displayImage(group.getImg_url(), new ImageViewAware(iv_bg));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Popup menu ids share cases with the header ids, so a menu entry behaves exactly like its
		// header counterpart.
		case R.id.tv_groupmenu_remark:
		case R.id.tv_messagegroup_remark:	
			Intent intent_modify = new Intent(context,
					MessageGroupModifyActivity.class);
			intent_modify.putExtra("group_id", group_id);
			// The new name comes back through onActivityResult under REQUESTCODE.
			startActivityForResult(intent_modify, REQUESTCODE);
			break;
		case R.id.ll_groupmenu_write:
		case R.id.ll_messagegroup_write:
			Intent intent_write=new Intent(context,MessageWriteActivity.class);
			intent_write.putExtra("type", "messagegroupwrite");
			startActivity(intent_write);
			break;
		case R.id.ll_groupmenu_search:
			Intent intent_message=new Intent(context,MessageGroupMessageActivity.class);
			// Only reachable from the popup, which is only built when group is non-null.
			intent_message.putExtra("name", group.getGroup_name());
			intent_message.putExtra("group_id", group_id);
			startActivity(intent_message);
			break;
		case R.id.ll_groupmenu_member:
			Intent intent_member=new Intent(context,MessageGroupMemberActivity.class);
			intent_member.putExtra("group_id", group_id);
			startActivity(intent_member);
			break;
		case R.id.iv_tabbar_goback:
			finish();
			break;
		case R.id.iv_tabbar_more:
			// Acts as a toggle: a second press closes an open menu; otherwise the menu is built
			// afresh with the current group data.
			if (popupWindow!=null&&popupWindow.isShowing()) {
				popupWindow.dismiss();
			}else if (group!=null){
			initmPopupWindowView();
			popupWindow.showAtLocation(v, Gravity.RIGHT, 0, 0);
			}
			break;
		
		}
	}
	
	public void initmPopupWindowView() {
		// The backdrop is shown behind the popup with a blurred image and hidden again by the
		// touch listener below.
		viewBg = findViewById(R.id.myView);
		View popupWindow_view = View.inflate(context, R.layout.drawerlayout_groupmenu, null);
		viewBg.setVisibility(View.VISIBLE);	
		WindowManager windowManager = getWindowManager();  
		Display display = windowManager.getDefaultDisplay();  
		// Sized to the full display and focusable (the last argument), so the popup covers the
		// screen.
		popupWindow = new PopupWindow(popupWindow_view, display.getWidth(), display.getHeight(), true);
		popupWindow.setAnimationStyle(R.style.AnimationFade);
		
		viewBg.setBackgroundDrawable(new BitmapDrawable(context.getResources(),  
                FastBlur.blur(this)));  
		
		popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A touch on the popup's root closes it, hides the backdrop and clears the field,
				// so the next press of the more button rebuilds the menu; returning false leaves
				// the event unconsumed.
				if (popupWindow!=null&&popupWindow.isShowing()) {
					popupWindow.dismiss();
					viewBg.setVisibility(View.GONE);
					popupWindow=null;				
				}
				return false;
			}
		});
		
		iv_avatar=(CircleImageView) popupWindow_view.findViewById(R.id.civ_groupmenu_avatar);
		tv_name=(TextView) popupWindow_view.findViewById(R.id.tv_groupmenu_name);
		tv_create=(TextView) popupWindow_view.findViewById(R.id.tv_groupmenu_createtime);
		tv_master=(TextView) popupWindow_view.findViewById(R.id.tv_groupmenu_master);
		tv_join=(TextView) popupWindow_view.findViewById(R.id.tv_groupmenu_jointime);
		tv_remark_menu=(TextView) popupWindow_view.findViewById(R.id.tv_groupmenu_remark);
		ll_write_menu=(LinearLayout)popupWindow_view.findViewById(R.id.ll_groupmenu_write);
		ll_search=(LinearLayout)popupWindow_view.findViewById(R.id.ll_groupmenu_search);
		ll_member=(LinearLayout)popupWindow_view.findViewById(R.id.ll_groupmenu_member);
		
		imageLoader.displayImage(group.getImg_url(), iv_avatar, ImageOptHelper.getGroupAvatarOptions());
		tv_name.setText(group.getGroup_name());
		tv_create.setText(group.getAdd_time());
		tv_master.setText(group.getAdmin_name());
		tv_join.setText(group.getJoin_time());
		
		// The menu entries use this activity as their listener, so their clicks land in onClick.
		tv_remark_menu.setOnClickListener(this);
		ll_write_menu.setOnClickListener(this);
		ll_search.setOnClickListener(this);
		ll_member.setOnClickListener(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked; if the modify screen returns no intent, data is null, and the
		// resulting exception is caught below, leaving the name unchanged.
		switch (requestCode) {
		case REQUESTCODE:
			try {
				String newname=data.getStringExtra("newname");
				group.setGroup_name(newname);
				tv_groupname.setText(newname);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
		
	}
	/*
	 * 获取班会信息
	 */
	
	private void getIndex(){
		MessageGroupAPI.groupIndex(context, group_id, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {

			@Override
			public void onSuccess(String response) {
				// Caches the group for the menu, the search entry and renames, then fills the
				// header from it.
				group=WeiboGroup.getWeiboGroup(response);
				setGroupInfo();
			}
		});
	}
	/*
	 * 获取班会消息
	 */
	
	private void getMessage(final String keyword,final int p){
		// Both flags are reset to false before every request, as initData does before the first
		// one.
		MyApplication.isloading=false;
		MyApplication.iscache=false;
		MessageGroupAPI.getGroupMessage(context, group_id, keyword, ""+p, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {

			@Override
			public void onSuccess(String response) {
				datalist=WeiboMessage.getWeiboMessageList(response);
				// Page 1 builds a new list and adapter instead of clearing the old one; for
				// example, a refresh after three pages of 10 leaves only page 1's 10 items.
				if(p==1){
					messagelist=new ArrayList<WeiboMessage>();
				adapter=new MessageGroupMessageAdapter(context, messagelist,"index");
				prl_home.setAdapter(adapter);
				}
				// Later pages append to the current list, so items stay in the order the pages
				// were requested.
				for(int i=0;i<datalist.size();i++){
					messagelist.add(datalist.get(i));
				}
				adapter.notifyDataSetChanged();
			}
		});
	}


	

}
