/*
 * Full-screen dialog that shows one agreement text, chosen by a key: "VERIFY_RULE",
 * "TIMES_OF_SEVICE" or "CHAREGE_RULE". The texts are cached in static Constant fields; a cached
 * text is shown at once, otherwise UserAPI fetches it, the result is stored in Constant and then
 * shown. The background is a blurred image made from the activity, and only the close icon
 * dismisses the dialog.
 */
package com.gr.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gr.constant.Constant;
import com.gr.gson.CommonJson;
import com.gr.jiujiu.MyApplication;
import com.gr.jiujiu.R;
import com.gr.model.api.UserAPI;
import com.gr.utils.FastBlur;
import com.gr.volley.VolleyInterface;

/**
 * 协议内容对话框
 *
 */
@SuppressLint("ValidFragment")
public class UserContentFragment extends DialogFragment implements View.OnClickListener {
    private ImageView iv_cancel;
    private TextView tv_concent;
    private String agreement;
    /**
     * The activity passed in or, after recreation, the one from getActivity; it serves both the
     * request and the blur.
     */
    private Activity context;

    /**
     * Used when the framework re-creates the dialog; onCreate then takes the activity and the
     * agreement key back from the host and the arguments.
     */
    public UserContentFragment() {
    }

    /**
     * The key is also put in the arguments, so it survives when the framework recreates the dialog
     * through the empty constructor.
     */
    public UserContentFragment(Activity context, String agreement) {
        this.context = context;
        this.agreement = agreement;
        Bundle args = new Bundle();
        args.putString("agreement", agreement);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read without a null check, so this path expects them set by the
        // two-argument constructor.
        if (context == null) {
            context = getActivity();
            agreement = getArguments().getString("agreement");
        }
        // STYLE_NORMAL with Theme_Black_NoTitleBar gives a dialog with no title bar; it is set in
        // onCreate, before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_user_concent, container, false);

        getDialog().setCanceledOnTouchOutside(false);
        iv_cancel = (ImageView) v.findViewById(R.id.iv_concent_cancel);
        tv_concent = (TextView) v.findViewById(R.id.tv_concent_info);

        // A branch is taken only when the key matches and its cache is set; an unknown key also
        // ends in the request, and its response then matches no branch, so the text stays as in
        // the layout.
        if ("VERIFY_RULE".equals(agreement) && Constant.VERIFY_RULE != null) {
            tv_concent.setText(Constant.VERIFY_RULE);
        } else if ("TIMES_OF_SEVICE".equals(agreement) && Constant.TIMES_OF_SEVICE != null) {
            tv_concent.setText(Constant.TIMES_OF_SEVICE);
        } else if ("CHAREGE_RULE".equals(agreement) && Constant.CHAREGE_RULE != null) {
            tv_concent.setText(Constant.CHAREGE_RULE);
        } else {
            MyApplication.iscache = false;
            UserAPI.getAgreement(context, agreement, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
                @Override
                public void onSuccess(String response) {
                    // The response data is the text itself; storing it in Constant lets later
                    // dialogs with the same key skip the request.
                    CommonJson<String> str = CommonJson.fromJson(response, String.class);
                    if ("VERIFY_RULE".equals(agreement)) {
                        Constant.VERIFY_RULE = str.getData();
                        tv_concent.setText(Constant.VERIFY_RULE);
                    } else if ("TIMES_OF_SEVICE".equals(agreement)) {
                        Constant.TIMES_OF_SEVICE = str.getData();
                        tv_concent.setText(Constant.TIMES_OF_SEVICE);
                    } else if ("CHAREGE_RULE".equals(agreement)) {
                        Constant.CHAREGE_RULE = str.getData();
                        tv_concent.setText(Constant.CHAREGE_RULE);
                    }
                }
            });
        }

        iv_cancel.setOnClickListener(this);
        // The blurred bitmap built from the activity becomes this view's background.
        v.setBackgroundDrawable(new BitmapDrawable(context.getResources(), FastBlur.blur(context)));
        return v;
    }


    @Override
    public void onClick(View view) {
        // The close icon is the only view registered with this listener.
        switch (view.getId()) {
            case R.id.iv_concent_cancel:
                getDialog().dismiss();
                break;
        }
    }
}
