/*
 * Lets the user set weight with a horizontal bar and height with a vertical bar, showing each
 * value as text and keeping it in a public static field. Each value is the bar's progress plus a
 * fixed offset: weight is progress plus 30, giving 30 to 120, and height is progress plus 70,
 * giving 70 to 250. initData sets the ranges and start positions, attaches the listeners, then
 * fills in the start values by hand.
 */
package com.gr.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gr.customview.VerticalSeekBar;
import com.gr.jiujiu.R;
import com.gr.utils.LogUtils;

/**
 * 个人基本信息Fragment
 *
 */

public class UserBaseInfoInfoFragment extends BaseFragment {
    private TextView tv_title;
    private TextView btn_skip;
    private ImageView iv_info;
    private TextView tv_weight;
    private TextView tv_height;
    private SeekBar sb_info;
    private VerticalSeekBar vsb_info;
    private Context context;
    /**
     * Static, so the last chosen values outlive this fragment. Both take the start positions of
     * the bars once initData has run.
     */
    public static double VALUE_WEIGHT;
    public static double VALUE_HEIGHT;

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout parameters are not resolved against a
        // container.
        View v = inflater.inflate(R.layout.fragment_user_baseinfo_info, null);
        tv_weight = (TextView) v.findViewById(R.id.tv_baseinfo_weight);
        tv_height = (TextView) v.findViewById(R.id.tv_baseinfo_height);
        iv_info = (ImageView) v.findViewById(R.id.iv_baseinfo_info);
        sb_info = (SeekBar) v.findViewById(R.id.sb_baseinfo_info);
        vsb_info = (VerticalSeekBar) v.findViewById(R.id.vsb_baseinfo_info);
        tv_title = (TextView) v.findViewById(R.id.tv_tabbar_title);
        btn_skip = (TextView) v.findViewById(R.id.tv_tabbar_skip1);

        return v;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The skip button and title belong to the tab bar inside this fragment's own layout.
        btn_skip.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.baseInfoInfo_title_show);
        context = getActivity();
        Glide.with(context)
                .load(R.drawable.icon_height)
                .asBitmap()
                .into(iv_info);
        // Max 90 with offset 30 gives weight 30 to 120; start progress 20 gives 50.0.
        sb_info.setMax(90);
        sb_info.setProgress(20);
        // Max 180 with offset 70 gives height 70 to 250; start progress 90 gives 160.0.
        vsb_info.setMax(180);
        vsb_info.setProgress(90);
        // The listeners are attached after setProgress, so the start positions are filled into the
        // text and the static values once both listeners are set.
        vsb_info.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The value is a double, so the text carries a decimal: progress 90 shows "160.0".
                VALUE_HEIGHT = progress + 70;
                tv_height.setText(VALUE_HEIGHT + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Only logs which bar was touched; the stop-tracking callbacks do nothing.
                LogUtils.i("height");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sb_info.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                VALUE_WEIGHT = progress + 30;
                tv_weight.setText(VALUE_WEIGHT + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                LogUtils.i("weight");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        VALUE_HEIGHT = vsb_info.getProgress() + 70;
        tv_height.setText(VALUE_HEIGHT + "");
        VALUE_WEIGHT = sb_info.getProgress() + 30;
        tv_weight.setText(VALUE_WEIGHT + "");
    }
}
