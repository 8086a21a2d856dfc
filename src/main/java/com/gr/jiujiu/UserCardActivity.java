/*
 * Shows the logged-in user's business card: nickname, real name and avatar are read from the
 * locally saved user data, and the avatar is loaded through Universal Image Loader into a circular
 * view. The back arrow closes the screen.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gr.customview.CircleImageView;
import com.gr.utils.CookieUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * @description: 用户名片Activity
 * 
 */
public class UserCardActivity extends BaseActivity {
	private CircleImageView civ_head;// 头像
	private TextView tv_nickName;// 昵称
	private TextView tv_idName;//身份（实名）
	private ImageView iv_back;//返回
	
	/**
	 * Assigned in initData, so it is null until then.
	 */
	private Context context;
	private ImageLoader imageLoader;
	
	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_user_card);
	}
	
	@Override
	public void initViews() {
		super.initViews();
		civ_head = (CircleImageView) findViewById(R.id.civ_card_head);
		tv_nickName = (TextView) findViewById(R.id.tv_card_nickName);
		tv_idName = (TextView) findViewById(R.id.tv_card_id);
		iv_back = (ImageView) findViewById(R.id.iv_tabbar_goback);
	}
	
	@Override
	public void initData() {
		super.initData();
		context = this;
		imageLoader = ImageLoader.getInstance();
		
		setTile("我的名片");
		iv_back.setVisibility(View.VISIBLE);
		
		// deSerialization is called again for each field, rather than once for all three.
		tv_nickName.setText(CookieUtil.deSerialization(context).getNickname());
		tv_idName.setText(CookieUtil.deSerialization(context).getRealname());
		imageLoader.displayImage(CookieUtil.deSerialization(context).getAvatar(), civ_head);
	}
	
	@Override
	public void initListeners() {
		super.initListeners();
		
		iv_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
