/*
 * Pages a ViewPager over pregnancy records, with one UserExtendHomeRecordFragment per record built
 * from its position and the whole list, and a week-plus-day tab title.
 */
package com.gr.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.gr.fragment.UserExtendHomeRecordFragment;
import com.gr.model.bean.PregnancyRecordBean;

import java.util.List;

/**
 * @desc 首页-孕期记录-Vp
 */
public class UserExtendHomeVpAdapter extends FragmentPagerAdapter {

    private List<PregnancyRecordBean> lists;

    private Context context;

    public UserExtendHomeVpAdapter(FragmentManager fm,List<PregnancyRecordBean> lists,Context context) {
        super(fm);
        this.lists = lists;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return UserExtendHomeRecordFragment.getFragment(position,lists);
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public String getPageTitle(int position) {
        // The record id is read as a day count: id "45" gives 45/7 = 6 and 45%7 = 3, so the title
        // is "6 + 3". A non-numeric id makes Integer.valueOf throw NumberFormatException.
        int week = Integer.valueOf(lists.get(position).getId())/7;
        int day = Integer.valueOf(lists.get(position).getId())%7;
        return week+" + "+day;
    }
}
