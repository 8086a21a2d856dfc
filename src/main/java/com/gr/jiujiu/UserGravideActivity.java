/*
 * Hosts a six-page profile form for a pregnant user in a ViewPager, with six indicator dots that
 * follow the selected page by index. initData creates the six page fragments, exposes them and the
 * pager as static fields, and addFragmentList fixes their page order. The UserGravide record kept
 * in UserGravideContactFragment.gravide is written to the saved state and put back into that
 * static field in onCreate, so it survives the activity being recreated. initListeners uses the
 * adapter built in initData, so initData has to run first.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.gr.adapter.MyFragmentPagerAdapter;
import com.gr.fragment.UserGravideAnmeldenFragment;
import com.gr.fragment.UserGravideBaseInfoFragment;
import com.gr.fragment.UserGravideContactFragment;
import com.gr.fragment.UserGravideHusbandFragment;
import com.gr.fragment.UserGravideNowFragment;
import com.gr.fragment.UserGravideUploadFragment;
import com.gr.model.bean.UserGravide;
import com.gr.utils.LogUtils;

import java.util.ArrayList;

public class UserGravideActivity extends BaseActivity {

	private Context context = this;
	
	/**
	 * Static, and reassigned in initViews each time the activity builds its views.
	 */
	public static ViewPager mViewPager;
	private MyFragmentPagerAdapter mAdapter;
	private ArrayList<View> dots;
	/**
	 * Index of the dot currently shown as focused, so the next page change knows which dot to
	 * reset.
	 */
	private int oldPosition = 0;
	private int currentItem = 0;
	private ArrayList<Fragment> fragmentList;
	public static UserGravideBaseInfoFragment baseinfo;
	public static UserGravideAnmeldenFragment anmelden;
	public static UserGravideNowFragment now;
	public static UserGravideUploadFragment upload;
	public static UserGravideHusbandFragment husband;
	public static UserGravideContactFragment contact;
	/**
	 * Defaults to "" and is handed to the contact page's constructor.
	 */
	private String hospital_id = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if(savedInstanceState != null) {
			// The "gravide" key must match the one written in onSaveInstanceState.
			gravide = (UserGravide) savedInstanceState.getSerializable("gravide");
			if (gravide != null) {
				UserGravideContactFragment.gravide = gravide;
				LogUtils.i(gravide.toString());
			}
		}
	}
	
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// Saves whatever the static field holds at this moment, which may be null.
		outState.putSerializable("gravide", UserGravideContactFragment.gravide);
	}
	
	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_usergravide_info);
	}

	@Override
	public void initViews() {
		super.initViews();
		/**分页指示点**/
		dots = new ArrayList<View>();
		dots.add(findViewById(R.id.dot1_usergravide));
		dots.add(findViewById(R.id.dot2_usergravide));
		dots.add(findViewById(R.id.dot3_usergravide));
		dots.add(findViewById(R.id.dot4_usergravide));
		dots.add(findViewById(R.id.dot5_usergravide));
		dots.add(findViewById(R.id.dot6_usergravide));
		// The first dot starts focused to match currentItem 0.
		dots.get(0).setBackgroundResource(R.drawable.dot_focused);
		mViewPager = (ViewPager) findViewById(R.id.vp_usergravide);
		mViewPager.setCurrentItem(currentItem);
		// ViewPager keeps this many pages on each side of the current one; 7 is more than the 5
		// other pages, so all six fragments stay alive with their entered data.
		mViewPager.setOffscreenPageLimit(7);
	}

	@Override
	public void initData() {
		super.initData();
		hospital_id = getIntent().getStringExtra("hospital_id");
		// Both null and empty extras end up as "".
		if (TextUtils.isEmpty(hospital_id)) {
			hospital_id = "";
		}
		
		fragmentList = new ArrayList<Fragment>();
		baseinfo = new UserGravideBaseInfoFragment();
		anmelden = new UserGravideAnmeldenFragment();
		now = new UserGravideNowFragment();
		upload = new UserGravideUploadFragment();
		husband = new UserGravideHusbandFragment();
		contact = new UserGravideContactFragment(hospital_id);
		
		addFragmentList();
		initAdapter();
	}

	@Override
	public void initListeners() {
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				currentItem = position;
				// E.g. swiping from page 0 to page 2 resets dot 0, focuses dot 2 and stores 2 as
				// the new oldPosition.
				dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
				dots.get(currentItem).setBackgroundResource(R.drawable.dot_focused);
				oldPosition = currentItem;
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			
			@Override
			public void onPageScrollStateChanged(int state) {}
		});
		// mAdapter is only assigned in initAdapter from initData; without that this call fails on
		// null.
		mAdapter.notifyDataSetChanged();
		
	}
	
	/**
	 * Only assigned in onCreate from the saved state and then copied into the contact fragment's
	 * static field.
	 */
	private UserGravide gravide;
	
	/**
	 * 按顺序添加各分页
	 */
	private void addFragmentList() {
		fragmentList.add(baseinfo);
		fragmentList.add(anmelden);
		fragmentList.add(now);
		fragmentList.add(upload);
		fragmentList.add(husband);
		fragmentList.add(contact);
	}
	
	/**
	 * 初始化adapter
	 */
	private void initAdapter() {
		mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
		// Rebuilds the page list from the same six fragment instances in the same order and gives
		// it to the adapter; when onReload fires is up to the adapter.
		mAdapter.setOnReloadListener(new MyFragmentPagerAdapter.OnReloadListener() {
			
			@Override
			public void onReload() {
				fragmentList = new ArrayList<Fragment>();
				addFragmentList();
				mAdapter.setPagerItems(fragmentList);
			}
		});
		mViewPager.setAdapter(mAdapter);
	}
	
}
