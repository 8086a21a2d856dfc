/*
 * Asks in a dialog whether to switch the user's identity to "1" and, on yes, carries out the
 * switch on the server. The server call comes first. Only when it succeeds is the locally cached
 * User updated, HomeRearingActivity and WebActivity started and the host activity finished.
 * Tapping no only closes the dialog, and outside touches are ignored.
 */
package com.gr.fragment;

import android.app.Activity;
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

import com.gr.jiujiu.HomeRearingActivity;
import com.gr.jiujiu.R;
import com.gr.model.api.UserGravideAPI;
import com.gr.model.bean.User;
import com.gr.utils.ObjectUtil;
import com.gr.utils.SPUtils;
import com.gr.volley.VolleyInterface;
import com.gr.web.WebActivity;

public class UserExtendHome42Fragment extends DialogFragment {
    private Context context;
    private View v;
    private TextView tv_yes;
    private TextView tv_no;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host activity is kept as the context, and the success callback later casts it to
        // Activity to finish it.
        context = getActivity();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);

        v = LayoutInflater.from(context).inflate(R.layout.fragment_user_extend_home_42, null);
        tv_yes = (TextView) v.findViewById(R.id.tv_extend_home_42_yes);
        tv_no = (TextView) v.findViewById(R.id.tv_extend_home_42_no);

        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only onSuccess is overridden here, so nothing below runs unless the request
                // succeeds.
                UserGravideAPI.setIdentity(context, "1", new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
                    @Override
                    public void onSuccess(String response) {
                        // Keeps the cached User in step with the server: read it from SPUtils,
                        // deserialize it, set now_identity to "1", serialize it and save it. Any
                        // exception is swallowed, so the screens below still open even if the
                        // cached copy was not updated.
                        try {
                            User baseuser = (User) ObjectUtil.deSerialization(SPUtils.getObject(context));
                            baseuser.setNow_identity("1");
                            SPUtils.saveObject(context, ObjectUtil.serialize(baseuser));
                        } catch (Exception e) {
                        }
                        // HomeRearingActivity is started before WebActivity, so the web page opens
                        // on top of the home screen.
                        Intent intent_state = new Intent(context, HomeRearingActivity.class);
                        context.startActivity(intent_state);
                        // The web page gets its title and address through the "title" and "url"
                        // extras.
                        Intent intent_h5 = new Intent(context, WebActivity.class);
                        intent_h5.putExtra("title", "宝宝基础信息");
                        intent_h5.putExtra("url", "https://api.service.example/index.php/Wap/ChildInfo/index");
                        context.startActivity(intent_h5);
                        ((Activity) context).finish();
                    }
                });
            }
        });
        return v;
    }
}
