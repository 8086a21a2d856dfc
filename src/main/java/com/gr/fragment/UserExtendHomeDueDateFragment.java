/*
 * Shows a yes/no dialog with a transparent background and no title, which outside touches cannot
 * close. Yes opens UserInfoActivity and then closes the dialog; no just closes it.
 */
package com.gr.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.gr.jiujiu.R;
import com.gr.jiujiu.UserInfoActivity;

public class UserExtendHomeDueDateFragment extends DialogFragment {
    private Context context;
    private View v;
    private TextView tv_yes;
    private TextView tv_no;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         // The host activity is used as the context both to inflate the layout and to build the
         // intent.
         context= getActivity();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);

        v = LayoutInflater.from(context).inflate(R.layout.fragment_user_extend_home_due, null);
        tv_yes = (TextView) v.findViewById(R.id.tv_extend_home_due_yes);
        tv_no = (TextView) v.findViewById(R.id.tv_extend_home_due_no);

        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserInfoActivity.class);
                // The dialog is dismissed only after UserInfoActivity has been started.
                startActivity(intent);
                dismiss();
            }
        });
        return v;
    }
}
