/*
 * Shows a completion screen with one link that opens the home screen matching the stored identity:
 * "0" opens HomeActivity and "1" opens HomeRearingActivity.
 */
package com.gr.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gr.jiujiu.HomeActivity;
import com.gr.jiujiu.HomeRearingActivity;
import com.gr.jiujiu.R;
import com.gr.utils.CookieUtil;

/*
 * 完成的fragment
 */
public class UserInfoOkFragment extends BaseFragment{
    private View view;
    private TextView tv_goto;
    @Override
    public View initView(LayoutInflater inflater) {
        view=inflater.inflate(R.layout.fragment_user_infook,null);
        tv_goto= (TextView) view.findViewById(R.id.tv_userinfook_goto);
        tv_goto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                // The identity is read from CookieUtil's stored record on each tap, once per
                // comparison; any value other than "0" or "1" leaves intent null and the tap does
                // nothing.
                if ("0".equals(CookieUtil.deSerialization(context).getNow_identity())) {
                    intent = new Intent(context, HomeActivity.class);
                } else if ("1".equals(CookieUtil.deSerialization(context).getNow_identity())) {
                    intent = new Intent(context, HomeRearingActivity.class);
                }
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
