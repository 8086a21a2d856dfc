/*
 * Binds a message's images and its praise, favorite, follow and attention flags onto views passed
 * in by the caller. The two image binders choose a layout by image count: a grid backed by
 * MessageGridImgsAdapter for several images, a single ImageView loaded through the ImageLoader
 * singleton for one, and a hidden container for none. Tapping a grid cell or the single image
 * opens ImageBrowserActivity with the URL list. Each flag binder maps the string "0" or "1" to
 * drawables, text colors or labels, and leaves the views untouched for any other value.
 */
package com.gr.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gr.adapter.MessageGridImgsAdapter;
import com.gr.customview.GoodView;
import com.gr.dao.SendMessage;
import com.gr.jiujiu.ImageBrowserActivity;
import com.gr.jiujiu.R;
import com.gr.model.bean.WeiboMessage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageUtils {

    /**
     * Shared by every call; isPraise replaces it with a new GoodView each time, so it only holds
     * the instance from the latest call.
     */
    private static GoodView mGoodView;

    /**
     * 设置图片集
     *
     * @param context
     * @param message
     * @param gv_images
     */
    public static void setImages(final Context context, WeiboMessage message, FrameLayout imgContainer, GridView gv_images, ImageView iv_image) {
        // A null list and an empty list both reach the last branch, which hides the container and
        // both children.
        final List<String> pic_urls = message.getImages();
        if (pic_urls != null && pic_urls.size() > 1) {
            imgContainer.setVisibility(View.VISIBLE);
            gv_images.setVisibility(View.VISIBLE);
            iv_image.setVisibility(View.GONE);
            // A fresh adapter is set on every bind, so a reused grid never keeps the previous
            // message's images.
            MessageGridImgsAdapter gvAdapter = new MessageGridImgsAdapter(context, pic_urls);
            gv_images.setAdapter(gvAdapter);
            gv_images.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(context, ImageBrowserActivity.class);
                    // The cast requires getImages to return an ArrayList; the browser gets the
                    // full list plus the tapped index so it can open on that image.
                    intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) pic_urls);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
        } else if (pic_urls != null && pic_urls.size() == 1) {
            imgContainer.setVisibility(View.VISIBLE);
            gv_images.setVisibility(View.GONE);
            iv_image.setVisibility(View.VISIBLE);
            iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the grid path, no "position" extra is sent; the browser receives only
                    // the one-element list.
                    Intent intent = new Intent(context, ImageBrowserActivity.class);
                    intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) pic_urls);
                    context.startActivity(intent);
                }
            });
            ImageLoader.getInstance().displayImage(pic_urls.get(0), iv_image);
        } else {
            imgContainer.setVisibility(View.GONE);
            gv_images.setVisibility(View.GONE);
            iv_image.setVisibility(View.GONE);
        }
    }

    /**
     * Same layout choice as setImages, but the URLs come from one comma-separated string in the
     * SendMessage instead of a list.
     */
    public static void setSendImages(final Context context, SendMessage message, FrameLayout imgContainer, GridView gv_images, ImageView iv_image) {
        final List<String> pic_urls = new ArrayList<>();
        if (!TextUtils.isEmpty(message.getImagespaths())) {
            // Splitting "a.jpg,b.jpg" gives two entries and takes the grid branch, "a.jpg" gives
            // one and takes the single-image branch, and a string of only commas such as ","
            // splits to nothing and reaches the no-image branch.
            Collections.addAll(pic_urls, message.getImagespaths().split(","));
            LogUtils.i("有图");
            if (pic_urls != null && pic_urls.size() > 1) {
                LogUtils.i("多图");
                imgContainer.setVisibility(View.VISIBLE);
                gv_images.setVisibility(View.VISIBLE);
                iv_image.setVisibility(View.GONE);
                MessageGridImgsAdapter gvAdapter = new MessageGridImgsAdapter(context, pic_urls);
                gv_images.setAdapter(gvAdapter);
                gv_images.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(context, ImageBrowserActivity.class);
                        // pic_urls is built above as an ArrayList, so this cast always succeeds.
                        intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) pic_urls);
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                    }
                });
            } else if (pic_urls != null && pic_urls.size() == 1) {
                LogUtils.i("单图");
                imgContainer.setVisibility(View.VISIBLE);
                gv_images.setVisibility(View.GONE);
                iv_image.setVisibility(View.VISIBLE);
                iv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ImageBrowserActivity.class);
                        intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) pic_urls);
                        context.startActivity(intent);
                    }
                });
                ImageLoader.getInstance().displayImage(pic_urls.get(0), iv_image);
            } else {
                LogUtils.i("无图");
                // Only the container is hidden here; the grid and single image keep whatever
                // visibility an earlier bind gave them.
                imgContainer.setVisibility(View.GONE);
            }
        } else {
            LogUtils.i("无图");
            imgContainer.setVisibility(View.GONE);
        }
    }


    /**
     * 点赞状态动画处理
     */
    public static void isPraise(Context context, int type, LinearLayout praiselayout, ImageView praiseicon, TextView praisecount, String isPraise) {
        // "0" gives the normal icon with dark text and "1" the pressed icon with pink text; with
        // type 1 the "1" case also floats a "+1" over praiselayout, while any other type sets the
        // pressed look with no animation.
        mGoodView = new GoodView(context);
        if ("0".equals(isPraise)) {
            praiseicon.setBackgroundResource(R.drawable.icon_praise_normal);
            praisecount.setTextColor(context.getResources().getColor(R.color.txt_black_dark));
        } else if ("1".equals(isPraise)) {
            if (type == 1) {
                mGoodView.setTextInfo("+1", Color.parseColor("#FBA9B3"), 16);
                mGoodView.show(praiselayout);
            }
            praiseicon.setBackgroundResource(R.drawable.icon_praise_pressed);
            praisecount.setTextColor(context.getResources().getColor(R.color.txt_pink_dark));
        }
    }

    /**
     * 收藏状态处理
     */
    public static void isFavorite(Context context, ImageView favoriteicon, String isFavorite) {
        // Values other than "0" or "1", including null, leave the icon as it was.
        if ("0".equals(isFavorite)) {
            favoriteicon.setBackgroundResource(R.drawable.icon_favorite_normal);
        } else if ("1".equals(isFavorite)) {
            favoriteicon.setBackgroundResource(R.drawable.icon_favorite_pressed);
        }
    }

    /**
     * Same icon mapping as the shorter overload, plus the label turning gray for "0" and pink for
     * "1".
     */
    public static void isFavorite(Context context, ImageView favoriteicon, TextView favoritestr, String isFavorite) {
        if ("0".equals(isFavorite)) {
            favoriteicon.setBackgroundResource(R.drawable.icon_favorite_normal);
            favoritestr.setTextColor(context.getResources().getColor(R.color.txt_gray_dark));
        } else if ("1".equals(isFavorite)) {
            favoriteicon.setBackgroundResource(R.drawable.icon_favorite_pressed);
            favoritestr.setTextColor(context.getResources().getColor(R.color.txt_pink_dark));
        }
    }

    /**
     * Sets label, color and icon together: "0" gives "关注" in black with is_attention, "1" gives
     * "已关注" in pink with is_attention_y.
     */
    public static void isAttention(Context context, ImageView attentionicon, TextView attentstr, String isAttention) {
        if ("0".equals(isAttention)) {
            attentstr.setText("关注");
            attentstr.setTextColor(context.getResources().getColor(R.color.txt_black));
            attentionicon.setImageResource(R.drawable.is_attention);
        } else if ("1".equals(isAttention)) {
            attentstr.setText("已关注");
            attentstr.setTextColor(context.getResources().getColor(R.color.txt_pink_dark));
            attentionicon.setImageResource(R.drawable.is_attention_y);
        }
    }

    /**
     * @param context
     * @param attentstr
     * @param isAttention
     */
    public static void isAttention(Context context, TextView attentstr, String isAttention) {
        // Text-only variant with its own wording and colors: "0" shows "关注" in pink, "1" shows
        // "取消关注" in gray.
        if ("0".equals(isAttention)) {
            attentstr.setText("关注");
            attentstr.setTextColor(context.getResources().getColor(R.color.txt_pink_dark));
        } else if ("1".equals(isAttention)) {
            attentstr.setText("取消关注");
            attentstr.setTextColor(context.getResources().getColor(R.color.txt_gray_dark));
        }
    }

    /**
     * 粉丝关注
     */
    public static void isFollow(Context context, ImageView followicon, String isFollow) {
        // Logs the raw value, then "+" or "-" for the branch taken, so the log shows which icon
        // was chosen.
        LogUtils.i(isFollow);
        if ("0".equals(isFollow)) {
            LogUtils.i("+");
            followicon.setBackgroundResource(R.drawable.weibo_fanlist_add);
        } else if ("1".equals(isFollow)) {
            LogUtils.i("-");
            followicon.setBackgroundResource(R.drawable.weibo_fanlist_delete);
        }
    }
}
