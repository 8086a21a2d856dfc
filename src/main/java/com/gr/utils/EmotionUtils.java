package com.gr.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.gr.adapter.EmotionGvAdapter;
import com.gr.adapter.EmotionPagerAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 表情: each emotion is written in the text as its name ("[微笑]") and shown as the matching
 * Unicode emoji, drawn into a bitmap, so the text keeps the name and needs no picture files.
 */
public class EmotionUtils {
    /** 表情名 -> emoji, in panel order */
    public static final LinkedHashMap<String, String> EMOTIONS = new LinkedHashMap<String, String>();
    /** emotions on one panel page; the page's last cell is the delete key */
    private static final int PAGE_SIZE = 20;
    private static final int COLUMNS = 7;

    static {
        String[] names = {"微笑", "大笑", "笑哭", "可爱", "色", "亲亲", "调皮", "酷", "害羞", "惊讶",
                "流泪", "大哭", "生气", "发怒", "困", "睡觉", "汗", "无语", "委屈", "生病",
                "鬼脸", "惊恐", "晕", "拥抱", "爱心", "心碎", "赞", "鼓掌", "OK", "加油",
                "祈祷", "玫瑰", "礼物", "蛋糕", "宝宝", "奶瓶", "太阳", "月亮", "星星", "猪头"};
        int[] emoji = {0x1F60A, 0x1F604, 0x1F602, 0x1F60B, 0x1F60D, 0x1F618, 0x1F61C, 0x1F60E, 0x1F633, 0x1F632,
                0x1F622, 0x1F62D, 0x1F620, 0x1F621, 0x1F62A, 0x1F634, 0x1F613, 0x1F612, 0x1F61E, 0x1F637,
                0x1F61D, 0x1F631, 0x1F635, 0x1F917, 0x2764, 0x1F494, 0x1F44D, 0x1F44F, 0x1F44C, 0x1F4AA,
                0x1F64F, 0x1F339, 0x1F381, 0x1F382, 0x1F476, 0x1F37C, 0x2600, 0x1F319, 0x2B50, 0x1F437};
        for (int i = 0; i < names.length; i++) {
            EMOTIONS.put("[" + names[i] + "]", new String(Character.toChars(emoji[i])));
        }
    }

    /**
     * Fills the emotion panel: one GridView page of PAGE_SIZE emotions plus a delete cell per
     * page, each cell a screen-width / COLUMNS square; cell taps go to listener.
     */
    public static void initEmotion(Context context, Activity activity, ViewPager viewPager,
                                   EmotionPagerAdapter adapter, AdapterView.OnItemClickListener listener) {
        int itemWidth = activity.getResources().getDisplayMetrics().widthPixels / COLUMNS;
        List<String> names = new ArrayList<String>(EMOTIONS.keySet());
        List<View> pages = new ArrayList<View>();
        for (int start = 0; start < names.size(); start += PAGE_SIZE) {
            GridView gv = new GridView(context);
            gv.setNumColumns(COLUMNS);
            gv.setAdapter(new EmotionGvAdapter(context, names.subList(start, Math.min(start + PAGE_SIZE, names.size())), itemWidth));
            gv.setOnItemClickListener(listener);
            pages.add(gv);
        }
        adapter = new EmotionPagerAdapter(pages);
        viewPager.setAdapter(adapter);
    }

    /**
     * The emotion as a size x size picture (bounds set, ready for an ImageSpan), or null when
     * name is no emotion.
     */
    public static Drawable getDrawable(Context context, String name, int size) {
        String emoji = EMOTIONS.get(name);
        if (emoji == null) return null;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(size * 0.8f);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        new Canvas(bitmap).drawText(emoji, size / 2f, (size - fm.ascent - fm.descent) / 2f, paint);
        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }
}
