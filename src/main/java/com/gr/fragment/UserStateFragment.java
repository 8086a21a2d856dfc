/*
 * Lets the user pick the current identity from two choices. Each tap tells UserBaseInfoActivity
 * the state changed, switches it to tab 1 or 2, and stores identity "0" or "1" on its gravide
 * record. These are the values UserInfoOkFragment later reads to choose a home screen.
 */
package com.gr.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gr.jiujiu.R;
import com.gr.jiujiu.UserBaseInfoActivity;

/*
 * 选择当前身份
 */
public class UserStateFragment extends BaseFragment{
    private View view;
    private TextView tv_conceiving,tv_conceived;

    @Override
    public View initView(LayoutInflater inflater) {
        view=inflater.inflate(R.layout.fragment_user_state,null);
        tv_conceiving= (TextView) view.findViewById(R.id.tv_userstate_conceiving);
        tv_conceived= (TextView) view.findViewById(R.id.tv_userstate_conceived);
        tv_conceiving.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((UserBaseInfoActivity)getActivity()).setStateChange(1);
                ((UserBaseInfoActivity)getActivity()).setTabSelection(1);
                ((UserBaseInfoActivity) getActivity()).gravide.setNow_identity("0");
            }
        });
        // Same steps as the first choice but with tab 2 and identity "1"; the tab switch happens
        // before the identity is written.
        tv_conceived.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((UserBaseInfoActivity)getActivity()).setStateChange(1);
                ((UserBaseInfoActivity)getActivity()).setTabSelection(2);
                ((UserBaseInfoActivity) getActivity()).gravide.setNow_identity("1");
            }
        });
        return view;

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
