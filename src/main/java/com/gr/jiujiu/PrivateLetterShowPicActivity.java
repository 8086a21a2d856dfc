/*
 * Shows a set of image files full screen in a ViewPager, one page per path in the "imagesUri"
 * extra. It opens at the page whose path is the images folder under FileUtils.SDPATH joined with
 * the "name" extra. initImageView fills views and current_page, so it must run before the adapter
 * is built and the current item is set. Tapping any image finishes the activity.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gr.adapter.PrivateLetterVPAdapter;
import com.gr.utils.FileUtils;
import com.gr.utils.ImageUtil;
import com.gr.utils.LogUtils;

import java.util.ArrayList;

public class PrivateLetterShowPicActivity extends BaseActivity {

	private Context context;
	private ViewPager viewPager;
	private ArrayList<View> views;
	private PrivateLetterVPAdapter vpAdapter;
	private ArrayList<String> list_images;
	private int current_page;// 当前页面标志位
	private String name;
	

	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_privateletter_showpic);
		context = this;
	}

	@Override
	public void initViews() {
		super.initViews();
		viewPager = (ViewPager) findViewById(R.id.vp_private_letter_showPic);
	}

	@Override
	public void initData() {
		super.initData();
		list_images = new ArrayList<String>();
		views = new ArrayList<View>();
		Intent intent = getIntent();
		list_images = intent.getStringArrayListExtra("imagesUri");
		name = intent.getStringExtra("name");
		initImageView();
		vpAdapter = new PrivateLetterVPAdapter(views);
		viewPager.setAdapter(vpAdapter);
		viewPager.setCurrentItem(current_page);
		
	}

	private void initImageView() {
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		// Every path is decoded into a bitmap through ImageUtil.getBitmapByFile while its page is
		// built, so all images are loaded before the pager is shown.
		for (int i = 0; i < list_images.size(); i++) {
			ImageView iv = new ImageView(this);
			iv.setLayoutParams(mParams);
			Bitmap bitmap = ImageUtil.getBitmapByFile(context, list_images.get(i));
			iv.setImageBitmap(bitmap);
			iv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					PrivateLetterShowPicActivity.this.finish();
				}
			});
			views.add(iv);
			LogUtils.i("name:"+name+"---list_images.get(i):"+list_images.get(i));
			// Example: name "a.jpg" selects the page whose path is SDPATH + "/images/a.jpg". With
			// no match current_page stays 0; with several matches the last one wins.
			if((FileUtils.SDPATH+"/images/"+name).equals(list_images.get(i))){
				current_page = i;
			}
		}
	}

	@Override
	public void initListeners() {
		super.initListeners();
		
		
	}

}
