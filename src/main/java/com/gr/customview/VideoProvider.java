/*
 * Reads all videos on external storage from the media store, newest added first, and turns each
 * row into a Video built from its title, file path and duration.
 */
package com.gr.customview;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.gr.model.bean.Video;

import java.util.ArrayList;
import java.util.List;

/**
 * 从媒体库读取手机里的视频，新的在前。
 */
public class VideoProvider implements AbstructProvider {
	private final Context context;

	public VideoProvider(Context context) {
		this.context = context;
	}

	@Override
	public List<Video> getList() {
		List<Video> list = new ArrayList<Video>();
		// The projection order fixes the column indexes 0, 1 and 2 read below; with no selection,
		// every row is returned.
		Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION},
				null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
		// A null cursor gives an empty list instead of an error.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				list.add(new Video(cursor.getString(0), cursor.getString(1), cursor.getLong(2)));
			}
			cursor.close();
		}
		return list;
	}
}
