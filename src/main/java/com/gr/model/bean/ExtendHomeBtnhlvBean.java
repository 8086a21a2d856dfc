/*
 * Reads the home screen's chart data and button lists from a response and caches the buttons.
 * getBean parses the response; putCache parses it again and stores both button lists in ACache
 * under the key scheme in the class comment, and isNoCache tells whether that cache exists by
 * checking the horizontal count key. Button images are fetched by ImageLoader and stored only when
 * each download finishes, so names, urls and counts can be cached before the pictures.
 */
package com.gr.model.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.gr.gson.CommonJson;
import com.gr.utils.ACache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

/**
 * 首页按钮和图表: 横向按钮(transverse), 竖向按钮(vertical), 孕妈的饼图(cake_data), 宝宝的雷达图(radar_data).
 * 按钮存在 ACache 里, 列表 w("h" 横向, "v" 竖向) 的第 i 个按钮的键是 w+"lvName"+i, w+"lvUrl"+i,
 * w+"lvPic"+i(图片), 个数是 w+"lvNum".
 */
public class ExtendHomeBtnhlvBean {

    private List<CakeDataBean> cake_data;
    private List<CakeDataBean> radar_data;
    private List<TransverseBean> transverse;
    private List<VerticalBean> vertical;

    public List<CakeDataBean> getCake_data() {
        return cake_data;
    }

    public List<CakeDataBean> getRadar_data() {
        return radar_data;
    }

    public List<TransverseBean> getTransverse() {
        return transverse;
    }

    public List<VerticalBean> getVertical() {
        return vertical;
    }

    public static ExtendHomeBtnhlvBean getBean(String response) {
        return CommonJson.fromJson(response, ExtendHomeBtnhlvBean.class).getData();
    }

    /** 首页按钮还没有缓存 */
    public static boolean isNoCache(Context context) {
        // Only hlvNum is checked, so a cache that has it may still be missing pictures whose
        // downloads have not finished or returned no bitmap.
        return TextUtils.isEmpty(ACache.get(context).getAsString("hlvNum"));
    }

    /** 把响应里的按钮存进缓存; 图片下载完后再存 */
    public static void putCache(String response, Context context) {
        ACache aCache = ACache.get(context);
        // putButtons calls size on each list, so both transverse and vertical must be present in
        // the response; horizontal buttons are written before vertical ones.
        ExtendHomeBtnhlvBean bean = getBean(response);
        putButtons(aCache, "h", bean.getTransverse());
        putButtons(aCache, "v", bean.getVertical());
    }

    /**
     * Writes the count first, then each button's name and url under its index; for w = "h" and
     * three buttons the keys are hlvNum = "3", hlvName0 to hlvName2 and hlvUrl0 to hlvUrl2. This
     * method removes no keys, so entries left from an earlier, longer list stay behind and readers
     * must stop at the stored count.
     */
    private static void putButtons(final ACache aCache, String w, List<? extends ButtonBean> buttons) {
        aCache.put(w + "lvNum", buttons.size() + "");
        for (int i = 0; i < buttons.size(); i++) {
            aCache.put(w + "lvName" + i, buttons.get(i).getName());
            aCache.put(w + "lvUrl" + i, buttons.get(i).getUrl());
            // Copied into a final local so the listener, which runs after the loop has moved on,
            // still writes to this button's picture key.
            final String key = w + "lvPic" + i;
            ImageLoader.getInstance().loadImage(buttons.get(i).getImg_url(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // When no bitmap arrives, nothing is stored under this key.
                    if (loadedImage != null) {
                        aCache.put(key, loadedImage);
                    }
                }
            });
        }
    }

    /** 一个扇形: radius 是 0 到 1 的半径, color 是不带 # 的颜色, url 是点击后打开的地址 */
    public static class CakeDataBean {
        private String label;
        private String radius;
        private String color;
        private String url;
        /**
         * Selection state set through setmSelected and read through getSelected; as a boolean it
         * starts false unless set.
         */
        private boolean mSelected;

        public String getLabel() {
            return label;
        }

        public String getRadius() {
            return radius;
        }

        public String getColor() {
            return color;
        }

        public String getUrl() {
            return url;
        }

        public boolean getSelected() {
            return mSelected;
        }

        public void setmSelected(boolean mSelected) {
            this.mSelected = mSelected;
        }
    }

    /** 雷达图的一项: percent 是 0 到 1 的比例 */
    public static class RadarDataBean {
        private String label;
        private String percent;

        public String getLabel() {
            return label;
        }

        public String getPercent() {
            return percent;
        }
    }

    /** 首页按钮: url 是网页地址或界面地址 */
    public static class ButtonBean {
        private String name;
        private String url;
        private String img_url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getImg_url() {
            return img_url;
        }
    }

    /** 横向按钮 */
    public static class TransverseBean extends ButtonBean {
    }

    /** 竖向按钮 */
    public static class VerticalBean extends ButtonBean {
    }
}
