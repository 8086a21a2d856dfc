/*
 * Shows one pregnancy record page out of a list. getFragment puts the index in the arguments
 * Bundle and the list in a static field, and initData fills the day count, intro text and two
 * images from that entry. Tapping the intro opens PregnancyRecordActivity for the entry's week,
 * and tapping the head image plays the entry's video in MessageVideoActivity.
 */
package com.gr.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gr.jiujiu.MessageVideoActivity;
import com.gr.jiujiu.PregnancyRecordActivity;
import com.gr.jiujiu.R;
import com.gr.model.bean.PregnancyRecordBean;
import com.gr.utils.CookieUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class UserExtendHomeRecordFragment extends BaseFragment {

    private Context context;
    private TextView tv_introduce;
    /**
     * 动态图
     */
    private ImageView iv_head;
    private TextView tv_day;
    private ImageLoader imageLoader;

    private String head_url;
    private ImageView iv_background;
    private RelativeLayout rl_head;
    private int position;
    /**
     * Shared by every instance; each getFragment call replaces it, so all pages index whichever
     * list was passed last.
     */
    private static List<PregnancyRecordBean> dataLists;

    public static UserExtendHomeRecordFragment getFragment(int position, List<PregnancyRecordBean> lists) {
        UserExtendHomeRecordFragment userExtendHomeFragment = new UserExtendHomeRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        userExtendHomeFragment.setArguments(bundle);
        dataLists = lists;
        return userExtendHomeFragment;
    }


    @Override
    public View initView(LayoutInflater inflater) {
        context = getActivity();
        View v = inflater.inflate(R.layout.fragment_userextend_homerecord, null);
        tv_day = (TextView) v.findViewById(R.id.tv_userExtendHome_day);
        tv_introduce = (TextView) v.findViewById(R.id.tv_userExtendHome_introduce);
        iv_head = (ImageView) v.findViewById(R.id.iv_userExtendHome_head);
        iv_background = (ImageView) v.findViewById(R.id.iv_userExtendHome_title_background);
        rl_head = (RelativeLayout) v.findViewById(R.id.rl_userExtendHome_head);

        return v;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        imageLoader = ImageLoader.getInstance();
        head_url = CookieUtil.deSerialization(context).getAvatar();

        // position comes from the arguments set in getFragment and is kept in a field for the
        // click handlers below.
        position = getArguments().getInt("position");
        if (dataLists != null) {
            // The entry id is subtracted from 280, so id "100" gives 180天. When no list was
            // supplied, all four views are skipped and keep their layout defaults.
            tv_day.setText((280 - Integer.parseInt(dataLists.get(position).getId())) + "天");
            tv_introduce.setText(dataLists.get(position).getContent());
            imageLoader.displayImage(dataLists.get(position).getImg_url(), iv_background);
            imageLoader.displayImage(dataLists.get(position).getVideo_img(), iv_head);
        }

        tv_introduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both click handlers return early when no list was ever supplied, because
                // position alone has nothing to index.
                if (dataLists == null) {
                    return;
                }
                Intent intent = new Intent(context, PregnancyRecordActivity.class);
                intent.putExtra("week", dataLists.get(position).getWeek());
                startActivity(intent);
            }
        });
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataLists == null) {
                    return;
                }
                Intent intent = new Intent(context, MessageVideoActivity.class);
                intent.putExtra("video", dataLists.get(position).getVideo_url());
                context.startActivity(intent);
            }
        });
    }
}
