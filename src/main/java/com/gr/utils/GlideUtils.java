package com.gr.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gr.jiujiu.R;

public class GlideUtils {
    /**
     * Loads an avatar url into the view, showing avatar_default while loading and on failure.
     * dontAnimate keeps circle image views from showing Glide's cross-fade drawable.
     */
    public static void showHead(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.drawable.avatar_default)
                .error(R.drawable.avatar_default).dontAnimate().into(imageView);
    }
}
