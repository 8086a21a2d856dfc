package com.gr.utils;

import android.graphics.Bitmap;

import com.gr.jiujiu.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Universal Image Loader options for the avatars: avatar_default while loading, for an empty
 * url and on failure; memory and disk cache on.
 */
public class ImageOptHelper {
    private static DisplayImageOptions avatarOptions;

    public static DisplayImageOptions getAvatarOptions() {
        if (avatarOptions == null) {
            avatarOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.avatar_default)
                    .showImageForEmptyUri(R.drawable.avatar_default)
                    .showImageOnFail(R.drawable.avatar_default)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return avatarOptions;
    }

    /** Doctors' avatars: the same default picture as users' */
    public static DisplayImageOptions getDoctorAvatarOptions() {
        return getAvatarOptions();
    }

    /** Group avatars: the same default picture as users' */
    public static DisplayImageOptions getGroupAvatarOptions() {
        return getAvatarOptions();
    }
}
