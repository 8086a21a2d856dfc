/*
 * A dialog offering to fill in a baby's basic details. The no button only closes it. The yes
 * button opens WebActivity on a fixed web address with a page title, and then closes the dialog.
 */
package com.gr.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.gr.web.WebActivity;

/**
 * desc:添加宝宝基本信息
 */

public class RearingAddChildDialogFragment extends DialogFragment{
    //完善，以后再说
    private TextView tv_yes,tv_no;
    private Context context;
    private View v;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable  Bundle savedInstanceState) {
        context=getActivity();
        // Transparent background and no title bar. A touch outside does not close the dialog, so
        // the user must press one of the two buttons.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        // Inflated with no parent, using the activity as context; the inflater argument is not
        // used.
        v= LayoutInflater.from(context).inflate(R.layout.fragment_rearing_add_child, null);
        tv_yes= (TextView) v.findViewById(R.id.tv_extend_home_baby_yes);
        tv_no= (TextView) v.findViewById(R.id.tv_extend_home_baby_no);
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    dismiss();

            }
        });
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i= new Intent(context, WebActivity.class);
                i.putExtra("url", "https://api.sample-app.example/index.php/Wap/ChildInfo/index");
                i.putExtra("title", "宝宝基础信息");
                startActivity(i);
                dismiss();
            }
        });
        return v;
    }
}
