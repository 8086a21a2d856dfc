/*
 * Runs a multi-step profile setup screen in which one container, fm_userinfo_info, shows one of
 * five fragments at a time and a row of three indicators marks the current step. setTabSelection
 * picks the fragment, and setStateChange separately highlights an indicator, so a caller usually
 * calls both with matching numbers. Fragments are created lazily on first use and afterwards only
 * hidden or shown, which keeps each one's state across switches. The public fields, including the
 * gravide model built in initData, let code holding this activity reach its layout and shared
 * data.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gr.fragment.UserAvatarInfoFragment;
import com.gr.fragment.UserBabyFragment;
import com.gr.fragment.UserDueDateFragment;
import com.gr.fragment.UserInfoOkFragment;
import com.gr.fragment.UserStateFragment;
import com.gr.model.bean.UserGravide;

public class UserBaseInfoActivity extends BaseActivity {
	// 主要区域控件
	public LinearLayout ll_main;
	// 创建状态管理区域
	public LinearLayout ll_state;
	/**
	 * Public, like ll_main and ll_state, so other classes holding this activity can reach these
	 * layouts.
	 */
	public RelativeLayout rl_textstate;
	private ImageView iv_state, iv_detail, iv_info;
	private TextView tv_state, tv_detail, tv_info;
	

	/**
	 * Each fragment stays null until its step is first selected; hideFragments relies on that null
	 * check.
	 */
	private UserStateFragment stateFragment;
	private UserDueDateFragment dueDateFragment;
	private UserBabyFragment babyFragment;
	private UserAvatarInfoFragment infoFragment;
	private UserInfoOkFragment okFragment;
	
	/**
	 * Created empty in initData; setTabSelection(0) has already run in initViews before this
	 * object exists.
	 */
	public UserGravide gravide;
	
	private FragmentManager fragmentManager;
	
	@SuppressWarnings("unused")
	private Context context = this;
	
	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_user_userinfo);
	}

	@Override
	public void initViews() {
		super.initViews();
		ll_main = (LinearLayout) findViewById(R.id.ll_userinfo_main);
		ll_state = (LinearLayout) findViewById(R.id.ll_userinfo_userstate);
		rl_textstate = (RelativeLayout) findViewById(R.id.rl_userinfo_userstate);
		iv_state = (ImageView) findViewById(R.id.iv_userinfo_state);// 创建状态
		tv_state = (TextView) findViewById(R.id.tv_userinfo_state);
		iv_detail = (ImageView) findViewById(R.id.iv_userinfo_detail);// 预产期信息
		tv_detail = (TextView) findViewById(R.id.tv_userinfo_detail);
		iv_info = (ImageView) findViewById(R.id.iv_userinfo_info);// 基本信息
		tv_info = (TextView) findViewById(R.id.tv_userinfo_info);

		// Runs during view setup, so the first step is added without waiting for any click.
		setTabSelection(0);// 设置主区域初始默认选中是创建状态
		setStateChange(0);
		
	}

	@Override
	public void initData() {
		super.initData();
		gravide = new UserGravide();
	}

	@Override
	public void initListeners() {
		// Only the state icon is wired; the other steps are reached by calling the public
		// setTabSelection and setStateChange directly.
		iv_state.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setTabSelection(0);
				setStateChange(0);
			}
		});
	}

	// 状态选择区域点击事件
	public void setTabSelection(int state) {
		// 获取当前FragmentManager
		fragmentManager = getSupportFragmentManager();
		// 开始一个事务
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 隐藏全部
		hideFragments(transaction);
		// 根据点击的状态设置主页面显示内容
		switch (state) {
		// Adding on first use and showing afterwards keeps a single instance of each fragment in
		// the container.
		case 0:
			if (stateFragment == null) {
				stateFragment = new UserStateFragment();
				transaction.add(R.id.fm_userinfo_info, stateFragment);
			} else {
				transaction.show(stateFragment);
			}
			break;
		case 1:
			if (dueDateFragment == null) {
				dueDateFragment = new UserDueDateFragment();
				transaction.add(R.id.fm_userinfo_info, dueDateFragment);
			} else {
				transaction.show(dueDateFragment);
			}
			break;
		case 2:
			if (babyFragment == null) {
				babyFragment = new UserBabyFragment();
				transaction.add(R.id.fm_userinfo_info, babyFragment);
			} else {
				transaction.show(babyFragment);
			}
			break;
		case 3:
			if (infoFragment == null) {
				infoFragment = new UserAvatarInfoFragment();
				transaction.add(R.id.fm_userinfo_info, infoFragment);
			} else {
				transaction.show(infoFragment);
			}
			break;
		// Step 4 has no matching indicator in setStateChange.
		case 4:
			if (okFragment == null) {
				okFragment = new UserInfoOkFragment();
				transaction.add(R.id.fm_userinfo_info, okFragment);
			}else {
				transaction.show(okFragment);
			}
			break;
		}
		// Any state outside 0 to 4 commits only the hides, leaving the container blank.
		transaction.commit();
	}

	/**
	 * Hides every fragment created so far, so only the one chosen afterwards is visible.
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (stateFragment != null) {
			transaction.hide(stateFragment);
		}
		if (dueDateFragment != null) {
			transaction.hide(dueDateFragment);
		}
		if (babyFragment != null) {
			transaction.hide(babyFragment);
		}
		if (infoFragment != null) {
			transaction.hide(infoFragment);
		}
		if (okFragment != null) {
			transaction.hide(okFragment);
		}

	}

	// 重置状态选区
	private void clearSelection() {
		// Resets all three indicators to the off icon and light gray text before one is lit again.
		iv_state.setImageResource(R.drawable.icon_state_off);
		tv_state.setTextColor(getResources().getColor(R.color.txt_gray_light));
		iv_detail.setImageResource(R.drawable.icon_state_off);
		tv_detail.setTextColor(getResources().getColor(R.color.txt_gray_light));
		iv_info.setImageResource(R.drawable.icon_state_off);
		tv_info.setTextColor(getResources().getColor(R.color.txt_gray_light));
	}

	// 高亮当前状态选区
	public void setStateChange(int state) {
		clearSelection();
		// Only 0, 1 and 2 light an indicator; any other value leaves all three off after
		// clearSelection.
		switch (state) {
		case 0:
			iv_state.setImageResource(R.drawable.icon_state_on);
			tv_state.setTextColor(getResources().getColor(R.color.txt_white));
			break;
		case 1:
			iv_detail.setImageResource(R.drawable.icon_state_on);
			tv_detail.setTextColor(getResources().getColor(R.color.txt_white));
			break;
		case 2:
			iv_info.setImageResource(R.drawable.icon_state_on);
			tv_info.setTextColor(getResources().getColor(R.color.txt_white));
			break;

		}
	}

}
