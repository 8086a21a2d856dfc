/*
 * Hosts the live section as a TabHost with five tabs, each bound to a container view. Four
 * containers get a fragment in one transaction, and the first tab, tagged back, gets none. The
 * screen opens on index 2, the play tab holding LiveHomeFragment, and tapping the home text
 * returns to it.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.gr.fragment.LiveHomeFragment;
import com.gr.fragment.LiveLivingFragment;
import com.gr.fragment.LiveMyFragment;
import com.gr.fragment.LiveReservationFragment;

public class LiveHomeActivity extends BaseActivity {
	private Context context;
	private TabHost tabHost;
	private FragmentManager fragmentManager;

	private TextView tv_home;
	private LinearLayout ll_back;

	@Override
	public void initViews() {
		super.initViews();
		context = this;
		// The content view is set here rather than in setContentView, so the findViewById calls
		// that follow resolve against this layout.
		setContentView(R.layout.activity_live);
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tv_home = (TextView) findViewById(R.id.tv_tab_home_home);

	}

	@Override
	public void initData() {
		super.initData();
		// setup must come before addTab for a TabHost obtained by id.
		tabHost.setup();
		fragmentManager = getSupportFragmentManager();

		// 返回
		addTab(R.id.home_live_tab1, R.layout.tab_live_home_back, "back");
		addTab(R.id.home_live_tab2, R.layout.tab_live_home_living, "living");// 直播
		addTab(R.id.home_live_tab3, R.layout.tab_live_home_play, "play");// 精彩
		addTab(R.id.home_live_tab4, R.layout.tab_live_home_reservation,
				"reservation");// 预告
		addTab(R.id.home_live_tab5, R.layout.tab_live_home_my, "my");

		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		// replace puts each fragment into the container that the matching tab shows as its
		// content.
		fragmentTransaction.replace(R.id.home_live_tab2,
				new LiveLivingFragment());
		fragmentTransaction.replace(R.id.home_live_tab3, new LiveHomeFragment());
		fragmentTransaction.replace(R.id.home_live_tab4,
				new LiveReservationFragment());
		fragmentTransaction.replace(R.id.home_live_tab5, new LiveMyFragment());

		fragmentTransaction.commit();
		// Index 2 is the third tab added, the one tagged play.
		tabHost.setCurrentTab(2);
		
		// ll_back is looked up here, so initListeners, which uses it, needs initData to have run
		// first.
		ll_back=(LinearLayout) findViewById(R.id.ll_live_back);

	}

	/**
	 * Inflates the tab's indicator layout and uses the view with id place_id as the tab's content,
	 * with tabSpec as the tab's tag.
	 */
	public void addTab(int place_id, int tabId, String tabSpec) {
		View view = LayoutInflater.from(context).inflate(tabId, null);

		TabHost.TabSpec tab_home = tabHost.newTabSpec(tabSpec);
		tab_home.setIndicator(view);
		tab_home.setContent(place_id);
		tabHost.addTab(tab_home);
	}
	
	@Override
	public void initListeners() {
		super.initListeners();
		tv_home.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				tabHost.setCurrentTab(2);
			}
		});
		
		ll_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				finish();
			}
		});

	}

}
