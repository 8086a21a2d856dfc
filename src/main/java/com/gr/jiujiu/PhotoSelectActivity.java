/*
 * Shows the bitmaps in Bimp.bmp in a ViewPager and rebuilds every page after each delete. Deleting
 * removes the same index from bmp and drr and sets Bimp.max to what is left. When nothing remains
 * the screen closes; otherwise it reopens at the same index, stepping back one when the last
 * picture was deleted.
 */
package com.gr.jiujiu;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.gr.adapter.PrivateLetterVPAdapter;
import com.gr.customview.Bimp;

import java.util.ArrayList;

/**
 * Pages through the pictures already picked into Bimp, opening at "ID". Delete takes the shown
 * picture out of the selection (bmp and drr at the same index); done goes back.
 */
public class PhotoSelectActivity extends BaseActivity {
	private ViewPager viewPager;
	private Button btn_delete, btn_done;
	private ImageView iv_goback;

	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_photo_select);
	}

	@Override
	public void initViews() {
		super.initViews();
		iv_goback = (ImageView) findViewById(R.id.iv_tabbar_goback);
		iv_goback.setVisibility(View.VISIBLE);
		viewPager = (ViewPager) findViewById(R.id.vp_photo_select);
		btn_delete = (Button) findViewById(R.id.btn_photo_select_delete);
		btn_done = (Button) findViewById(R.id.btn_photo_select_done);
	}

	@Override
	public void initData() {
		super.initData();
		// Without an "ID" extra, the pager opens at the first picture.
		showPhotos(getIntent().getIntExtra("ID", 0));
	}

	/** (Re)builds the pages from Bimp.bmp and shows the one at position. */
	private void showPhotos(int position) {
		ArrayList<View> views = new ArrayList<View>();
		for (Bitmap bitmap : Bimp.bmp) {
			ImageView iv = new ImageView(this);
			iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			iv.setImageBitmap(bitmap);
			views.add(iv);
		}
		viewPager.setAdapter(new PrivateLetterVPAdapter(views));
		viewPager.setCurrentItem(position);
		// The title reads the pager's current item back, since ViewPager keeps the requested
		// position within the pages it has.
		showIndex(viewPager.getCurrentItem());
	}

	private void showIndex(int position) {
		setTile((position + 1) + "/" + Bimp.bmp.size());
	}

	@Override
	public void initListeners() {
		super.initListeners();
		View.OnClickListener close = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		};
		iv_goback.setOnClickListener(close);
		btn_done.setOnClickListener(close);
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndex(position);
			}
		});
		btn_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int index = viewPager.getCurrentItem();
				// Each list is bounds-checked on its own, so a shorter drr does not stop the
				// bitmap from being removed.
				if (index < Bimp.bmp.size()) {
					Bimp.bmp.remove(index);
				}
				if (index < Bimp.drr.size()) {
					Bimp.drr.remove(index);
				}
				Bimp.max = Bimp.drr.size();
				if (Bimp.bmp.size() == 0) {
					finish();
				} else {
					// Deleting index 2 of 3 leaves 2 pictures, so the pager reopens at index 1;
					// deleting index 0 stays at index 0.
					showPhotos(Math.min(index, Bimp.bmp.size() - 1));
				}
			}
		});
	}
}
