/*
 * Lists the device's videos, fills in their thumbnails in the background, and returns the tapped
 * video to the activity that started this one. onCreate builds listVideos, videoSize and the
 * adapter before loadImages runs, because both the background task and the retained-array path
 * depend on them. Thumbnails reach the adapter only through addImage on the UI thread. They arrive
 * either one at a time from LoadImagesFromSDCard or replayed from the array saved by
 * onRetainNonConfigurationInstance. A tap stores the Video as a serializable extra and finishes
 * with RESULT_CHOOSE_VIDEO.
 */
package com.gr.jiujiu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gr.adapter.VideoAdapter;
import com.gr.customview.AbstructProvider;
import com.gr.customview.VideoProvider;
import com.gr.model.bean.LoadedImage;
import com.gr.model.bean.Video;

import java.util.List;

public class ClinicVideoSelectActivity extends Activity{


	/**
	 * Result code passed to setResult when a video is picked; the chosen Video travels in the
	 * "video" extra.
	 */
	public static final int RESULT_CHOOSE_VIDEO = 901;
	ImageView iv_back;
	TextView tv_title;
	ListView weiboVideoListView;
	List<Video> listVideos;
	/**
	 * Video count taken once in onCreate. The background loop and the retained-array length check
	 * both measure against it.
	 */
	int videoSize ;
	VideoAdapter weiboVideoListViewAdapter;
	/**
	 * Set to this in onCreate so that VideoProvider receives the activity as its context.
	 */
	public ClinicVideoSelectActivity instance = null;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_video_grid);
		instance = this;

		tv_title = (TextView) findViewById(R.id.tv_tabbar_title);
		tv_title.setText("选择视频");
		iv_back = (ImageView) findViewById(R.id.iv_tabbar_goback);
		iv_back.setVisibility(View.VISIBLE);
		iv_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		AbstructProvider ap = new VideoProvider(instance);
		listVideos = ap.getList();
		videoSize = listVideos.size();
		weiboVideoListViewAdapter = new VideoAdapter(this, listVideos);
		weiboVideoListView = (ListView) findViewById(R.id.lv_video);
		weiboVideoListView.setAdapter(weiboVideoListViewAdapter);
		
		weiboVideoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i = new Intent();
				// The class set here does not start ClinicQuestionActivity. Because of setResult,
				// the Intent only carries data back to the activity that launched this one.
				i.setClass(ClinicVideoSelectActivity.this, ClinicQuestionActivity.class);
				// 使用Bundle进行传值
				Bundle bundle = new Bundle();
				bundle.putSerializable("video", listVideos.get(position));
				// Bundle对象添加到Intent中
				i.putExtras(bundle);
				setResult(RESULT_CHOOSE_VIDEO,i);
				finish();
			}
			
		});
		loadImages();
	}

	private void loadImages() {
		// After a configuration change, thumbnails kept by onRetainNonConfigurationInstance are
		// re-added instead of being regenerated. A retained array short of the videos starts a
		// fresh load instead.
		final Object data = getLastNonConfigurationInstance();
		if (data == null) {
			new LoadImagesFromSDCard().execute();
		} else {
			final LoadedImage[] photos = (LoadedImage[]) data;
			// Suppose a rotation happens after 3 of 10 thumbnails are done. Then 3 < 10, so every
			// thumbnail is generated again into the new, empty adapter.
			if (photos.length < videoSize) {
				new LoadImagesFromSDCard().execute();
			} else {
				for (LoadedImage photo : photos) {
					addImage(photo);
				}
			}
		}
	}

	/**
	 * 在后台逐个生成视频缩略图
	 */
	class LoadImagesFromSDCard extends AsyncTask<Object, LoadedImage, Object> {

		@Override
		protected Object doInBackground(Object... params) {
			// Runs off the UI thread and reads listVideos without locking. A video whose thumbnail
			// comes back null is skipped. In that case fewer than videoSize images are published,
			// and a later rotation takes the full reload path.
			for (int i = 0; i < videoSize; i++) {
				Bitmap bitmap = getVideoThumbnail(listVideos.get(i).getPath(), 120, 120,MediaStore.Video.Thumbnails.MINI_KIND);
				if (bitmap != null) {// 如果找到


						publishProgress(new LoadedImage(bitmap));

				}
			}
			return null;
		}

		@Override
		public void onProgressUpdate(LoadedImage... value) {
			// onProgressUpdate runs on the UI thread, so the adapter is changed here rather than
			// in doInBackground.
			addImage(value);
		}

	}

	/**
	 * 用于加载列表项
	 * 
	 * @param value
	 */
	private void addImage(LoadedImage... value) {
		for (LoadedImage image : value) {
			weiboVideoListViewAdapter.addPhoto(image);
			// Notifying after each photo lets rows refresh as each thumbnail arrives, instead of
			// once at the end.
			weiboVideoListViewAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		// Every thumbnail made so far is kept, in list order, not only the rows on screen.
		return weiboVideoListViewAdapter.getPhotos().toArray(new LoadedImage[0]);
	}

	/**
	 * 获取视频的缩略图 先通过ThumbnailUtils来创建一个视频的缩略图，然后再利用
	 * ThumbnailUtils来生成指定大小的缩略图。 如果想要的缩略图的宽和高都小于MICRO_KIND，则类型要使用
	 * MICRO_KIND作为kind的值，这样会节省内存。
	 * @param videoPath 视频的路径
	 * @param width 指定输出视频缩略图的宽度
	 * @param height 指定输出视频缩略图的高度度
	 * @param kind 参照MediaStore.Images.Thumbnails类中的常量MINI_KIND和MICRO_KIND。
	 * 其中，MINI_KIND: 512 x 384，MICRO_KIND: 96 x 96
	 * @return 指定大小的视频缩略图
	 */
	private Bitmap getVideoThumbnail(String videoPath, int width, int height,
			int kind) {
		// createVideoThumbnail returns the full frame or null. extractThumbnail scales it to width
		// x height, and with OPTIONS_RECYCLE_INPUT it recycles the source frame; a null frame
		// stays null.
		Bitmap bitmap = null;
		// 获取视频的缩略图
			// 使用ThumbnailUtils来创建视频的缩略图
			// 第二个参数可以是MINI_KIND或者MICRO_KIND
			bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
			bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
					ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		return bitmap;
	}

}
