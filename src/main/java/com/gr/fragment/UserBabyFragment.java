/*
 * Step of the base-info flow for a baby already born: the user enters a name and picks a birthday
 * and sex through two dialogs, and OK copies all three into UserBaseInfoActivity's profile. Name
 * and birthday are required; when both are present the activity is set to state 2 and switched to
 * tab 3, otherwise a toast asks for the baby data. Sex is optional and is stored as the id the sex
 * dialog returns.
 */
package com.gr.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gr.jiujiu.R;
import com.gr.jiujiu.UserBaseInfoActivity;
import com.gr.utils.ToastUtils;

import java.util.HashMap;

/**
 * 个人基本信息Fragment
 *
 */

public class UserBabyFragment extends BaseFragment {
    private View view;
    private EditText edt_name;
    private TextView tv_birthday;
    private TextView tv_sex;
    private TextView tv_ok;
    /**
     * Latest entered values; birthday and sex stay null until their dialogs report back.
     */
    private String name;
    private String birthday;
    private String sex;

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_user_baby, null);
        edt_name = (EditText) view.findViewById(R.id.edt_userbaby_name);
        tv_birthday = (TextView) view.findViewById(R.id.tv_userbaby_birthday);
        tv_sex = (TextView) view.findViewById(R.id.tv_userbaby_sex);
        tv_ok = (TextView) view.findViewById(R.id.tv_userbaby_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three values are written to the profile before the check, so they stay there
                // even when the check fails.
                name = edt_name.getText().toString();
                ((UserBaseInfoActivity) getActivity()).gravide.setBaby_name(name);
                ((UserBaseInfoActivity) getActivity()).gravide.setBaby_sex(sex);
                ((UserBaseInfoActivity) getActivity()).gravide.setBaby_birthday(birthday);
                // Sex is not checked, so a null sex still lets the user move on.
                if (!TextUtils.isEmpty(((UserBaseInfoActivity) getActivity()).gravide.getBaby_name()) && !TextUtils.isEmpty(((UserBaseInfoActivity) getActivity()).gravide.getBaby_birthday())) {

                    ((UserBaseInfoActivity) getActivity()).setStateChange(2);
                    ((UserBaseInfoActivity) getActivity()).setTabSelection(3);
                } else {
                    ToastUtils.showShort(context, "请填写宝宝资料");
                }
            }
        });

        tv_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same "babybir" key is passed to the dialog and read back from the returned
                // map; the date text is shown exactly as returned.
                DateFragment df = DateFragment.newInstance("babybir", new DateFragment.OnDataBackListener() {
                    @Override
                    public void getdate(HashMap<String, String> data) {
                        super.getdate(data);
                        birthday = data.get("babybir");
                        tv_birthday.setText(birthday);
                    }
                });
                // A new fade transaction for each tap; show commits it with the tag "df".
                FragmentTransaction ft2 = getActivity().getSupportFragmentManager().beginTransaction();
                ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                df.show(ft2, "df");
            }
        });

        tv_sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RadioFragment rf = RadioFragment.newInstance("baby", new RadioFragment.OnDataBackListener() {
                    @Override
                    public void getdate(HashMap<String, String> data) {
                        super.getdate(data);
                        // The sex dialog returns "sexid"; "0" shows 女, "1" shows 男, and any other
                        // value leaves the text as it was while still being stored in sex.
                        sex = data.get("sexid");
                        if ("0".equals(sex)) {
                            tv_sex.setText("女");
                        } else if ("1".equals(sex)) {
                            tv_sex.setText("男");
                        }
                    }
                });
                FragmentTransaction ft2 = getActivity().getSupportFragmentManager().beginTransaction();
                ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                rf.show(ft2, "rf");
            }
        });
        return view;
    }

    /**
     * Nothing to load; all setup happens in initView.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
    }
}
