/*
 * Reads every row of the media store's external images table, newest modified first, and groups
 * the rows into buckets keyed by folder id. Each image also gets its thumbnail path when the
 * thumbnails table has a row for it. A single lazily created instance holds the content resolver
 * and the cached bucket map, so init must run with a context before the first getImagesBucketList
 * call. Buckets keep the order in which their first image was met, so the folder holding the most
 * recently modified image comes first.
 */
package com.gr.customview;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.gr.model.bean.ImageBucket;
import com.gr.model.bean.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 相册辅助类：从媒体库读取本地图片并按所在文件夹分组。
 */
public class AlbumHelper {
	private static AlbumHelper instance;
	private ContentResolver cr;
	/**
	 * Insertion-ordered, so bucket order follows the date-sorted query; only buildImagesBucketList
	 * fills it.
	 */
	private final LinkedHashMap<String, ImageBucket> bucketList = new LinkedHashMap<String, ImageBucket>();
	private boolean hasBuildImagesBucketList = false;

	private AlbumHelper() {
	}

	public static AlbumHelper getHelper() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	public void init(Context context) {
		// Only the first context's resolver is kept; later calls do nothing.
		if (cr == null) {
			cr = context.getContentResolver();
		}
	}

	/** 缩略图路径，以原图 id 为键 */
	private HashMap<String, String> getThumbnails() {
		HashMap<String, String> thumbs = new HashMap<String, String>();
		Cursor cur = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA},
				null, null, null);
		// A null cursor gives an empty map, so every item later gets a null thumbnailPath.
		if (cur == null) return thumbs;
		while (cur.moveToNext()) {
			// Keyed by the image id as text so it matches the media row's _ID string; if two
			// thumbnail rows share an id, the later row wins.
			thumbs.put(cur.getString(0), cur.getString(1));
		}
		cur.close();
		return thumbs;
	}

	private void buildImagesBucketList() {
		// Clearing first makes a refresh drop folders that no longer hold images.
		bucketList.clear();
		HashMap<String, String> thumbs = getThumbnails();
		Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
						MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
				null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		if (cur != null) {
			while (cur.moveToNext()) {
				String id = cur.getString(0);
				String bucketId = cur.getString(2);
				// Rows from bucket ids A, B, A produce bucket A with two items, followed by bucket
				// B with one.
				ImageBucket bucket = bucketList.get(bucketId);
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.bucketName = cur.getString(3);
					// ArrayList, because the picker screen passes the list on as Serializable
					bucket.imageList = new ArrayList<ImageItem>();
					bucketList.put(bucketId, bucket);
				}
				ImageItem item = new ImageItem();
				item.imageId = id;
				item.imagePath = cur.getString(1);
				item.thumbnailPath = thumbs.get(id);
				bucket.imageList.add(item);
				// count grows together with imageList, so it equals the list size.
				bucket.count++;
			}
			cur.close();
		}
		// Set even when the query returned null, so a later call without refresh returns the empty
		// result instead of querying again.
		hasBuildImagesBucketList = true;
	}

	/**
	 * 得到图片集
	 *
	 * @param refresh true 重新读取媒体库，false 使用已读取的结果
	 */
	public List<ImageBucket> getImagesBucketList(boolean refresh) {
		if (refresh || !hasBuildImagesBucketList) {
			buildImagesBucketList();
		}
		// A new list is returned each time, so callers may reorder it without touching the cache;
		// the bucket objects inside are shared.
		return new ArrayList<ImageBucket>(bucketList.values());
	}
}
