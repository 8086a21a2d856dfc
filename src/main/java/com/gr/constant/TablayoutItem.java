/*
 * Builds a custom tab view from a layout and restyles its title; getTabView must run before any
 * setter, or the setters hit a null TextView.
 */
package com.gr.constant;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gr.jiujiu.R;

public class TablayoutItem {
    private Context context;
    private TextView tv_title;

    public TablayoutItem(Context context) {
        this.context = context;
    }

    public View getTabView() {
        // A null parent gives a detached view; each call rebinds tv_title, so the setters change
        // only the most recently built view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_extend_home_tbl, null);
        tv_title = view.findViewById(R.id.tv_item_userExtend_home_tbl);
        return view;
    }

    public void setTv_title(String title_content) {
        tv_title.setText(title_content);
    }

    public void setTv_title_size(int title_content) {
        // The size is taken in sp, so it scales with the user's font setting.
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, title_content);
    }

    public void setTv_title_color(int title_color) {
        tv_title.setTextColor(title_color);
    }

    public void setTv_title_alpha(float title_alpha) {
        tv_title.setAlpha(title_alpha);
    }
}
