/*
 * Lets the user pick a photo album. It lists the device's image buckets from AlbumHelper in a
 * grid, and tapping one opens MessageWriteChoosePicActivity with that bucket's images and name,
 * then closes itself. A cancel label in the title bar also closes it.
 */
package com.gr.jiujiu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.gr.adapter.ImageBucketAdapter;
import com.gr.customview.AlbumHelper;
import com.gr.model.bean.ImageBucket;

import java.io.Serializable;
import java.util.List;

public class MessagePhotoActivity extends BaseActivity {
	private GridView gridView;
	private TextView tv_cancel;
	ImageBucketAdapter adapter;// 自定义的适配器
	AlbumHelper helper;
	List<ImageBucket> dataList;// 用来接收从AlbumHelper中getImagesBucketList(false)返回的值
	/**
	 * Static, so it outlives this activity; reset to the add-picture icon each time initData runs.
	 */
	public static Bitmap bimap;// 一个Bitmap对象
	
	public static final String EXTRA_IMAGE_LIST = "imagelist";
	
	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_image_bucket);
	}
	
	@Override
	public void initViews() {
		super.initViews();
		setTile("相册");
		gridView = (GridView) findViewById(R.id.gridview);
		tv_cancel = (TextView) findViewById(R.id.tv_tabbar_rightcancel);
		tv_cancel.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void initData() {
		super.initData();
		helper = AlbumHelper.getHelper();
		// The shared helper is initialized with the application context before the bucket list is
		// read from it.
		helper.init(getApplicationContext());
		dataList = helper.getImagesBucketList(false);
		bimap = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_addpic_unfocused);
		adapter = new ImageBucketAdapter(MessagePhotoActivity.this, dataList);
		gridView.setAdapter(adapter);
	}
	
	@Override
	public void initListeners() {
		super.initListeners();
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(MessagePhotoActivity.this,
						MessageWriteChoosePicActivity.class);
				// The cast needs imageList to be a Serializable list at runtime, or it throws
				// ClassCastException; the bucket name goes along as the "title" extra.
				intent.putExtra(EXTRA_IMAGE_LIST, (Serializable) dataList
						.get(position).imageList);
				intent.putExtra("title",
						 dataList.get(position).bucketName);
				startActivity(intent);
				// Finishing here means that pressing back on the picture screen does not return to
				// this album list.
				finish();
			}
		});
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
