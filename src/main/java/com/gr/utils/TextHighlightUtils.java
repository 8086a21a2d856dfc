/*
 * Styles a post in two passes over one SpannableString: first mentions, topics and links get a
 * colour, then emotion names get picture spans sized from the given TextView.
 */
package com.gr.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.gr.jiujiu.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 微博正文样式: @昵称, #话题# and links in txt_blue, emotion names ("[微笑]") shown as their
 * picture at the view's text size. The text itself is not changed.
 */
public class TextHighlightUtils {
    /**
     * A mention runs over letters, digits, _, - and CJK; a topic needs text between two #; a link
     * stops at the first character outside the listed URL ones, such as a space.
     */
    private static final Pattern HIGHLIGHT = Pattern.compile("@[\\w\\u4e00-\\u9fa5-]+|#[^#]+#|https?://[\\w./?%&=:#~+-]+");
    private static final Pattern EMOTION = Pattern.compile("\\[[^\\[\\]]+\\]");

    public static SpannableString getWeiBoContent(Context context, String source, TextView tv) {
        SpannableString span = new SpannableString(source);
        int color = context.getResources().getColor(R.color.txt_blue);
        // Matching runs on the span, which holds the same characters as source, since spans never
        // change text.
        Matcher m = HIGHLIGHT.matcher(span);
        while (m.find()) {
            span.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Pictures are 1.2 times the text size: a 40px text size gives 48px squares.
        int size = (int) (tv.getTextSize() * 1.2f);
        m = EMOTION.matcher(span);
        while (m.find()) {
            Drawable drawable = EmotionUtils.getDrawable(context, m.group(), size);
            // Bracketed text that is no known emotion, such as "[abc]", stays as plain text.
            if (drawable != null) {
                span.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }
}
