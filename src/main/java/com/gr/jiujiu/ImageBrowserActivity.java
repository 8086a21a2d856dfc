/*
 * Pages through the URLs in the "imgUrls" extra in a ViewPager, with one ImageView per URL, loaded
 * through ImageLoader. Tapping any picture, or the back button, closes the screen. showIndex keeps
 * the title at "n/total", both at start and on each page change.
 */
package com.gr.jiujiu;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gr.adapter.PrivateLetterVPAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Pages through the "imgUrls" pictures, opening at "position" (0 when not given). The title shows
 * which one of how many; tapping a picture closes the screen.
 */
public class ImageBrowserActivity extends BaseActivity {
	private ViewPager viewPager;
	private ArrayList<String> imgUrls;
	private ImageView iv_goback;

	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_image_browser);
	}

	@Override
	public void initViews() {
		super.initViews();
		viewPager = (ViewPager) findViewById(R.id.vp_image_browser);
		iv_goback = (ImageView) findViewById(R.id.iv_tabbar_goback);
		iv_goback.setVisibility(View.VISIBLE);
	}

	@Override
	public void initData() {
		super.initData();
		imgUrls = getIntent().getStringArrayListExtra("imgUrls");
		int position = getIntent().getIntExtra("position", 0);
		ArrayList<View> views = new ArrayList<View>();
		// There is one page per URL in list order, so a page position indexes straight into
		// imgUrls.
		for (String url : imgUrls) {
			ImageView iv = new ImageView(this);
			iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			ImageLoader.getInstance().displayImage(url, iv);
			views.add(iv);
		}
		viewPager.setAdapter(new PrivateLetterVPAdapter(views));
		// The title is set here directly; the page listener updates it only on later page changes.
		viewPager.setCurrentItem(position);
		showIndex(position);
	}

	@Override
	public void initListeners() {
		super.initListeners();
		iv_goback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndex(position);
			}
		});
	}

	private void showIndex(int position) {
		// Positions count from 0, so the third of five pictures shows as 3/5.
		setTile((position + 1) + "/" + imgUrls.size());
	}
}
