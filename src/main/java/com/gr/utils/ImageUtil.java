package com.gr.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

public class ImageUtil {
    /**
     * Decodes the image file, sampled down by a power of two so that it is not much larger than
     * the screen. null when the file cannot be decoded.
     */
    public static Bitmap getBitmapByFile(Context context, String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int sample = 1;
        int w = Math.max(1, dm.widthPixels), h = Math.max(1, dm.heightPixels);
        while (opts.outWidth / (sample * 2) >= w || opts.outHeight / (sample * 2) >= h) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }
}
