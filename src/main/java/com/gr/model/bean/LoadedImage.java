/*
 * Wraps one Bitmap, set once in the constructor and returned unchanged by getBitmap.
 */
package com.gr.model.bean;

import android.graphics.Bitmap;

public class LoadedImage {
	Bitmap mBitmap;

	public LoadedImage(Bitmap bitmap) {
		mBitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return mBitmap;
	}
}
