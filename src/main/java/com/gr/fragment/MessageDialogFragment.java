/*
 * Shows a full-screen dialog with three rows and a dismiss area over a blurred image of the host
 * activity. Each tap first closes the dialog. The group row then opens UserMyGroupMessageActivity,
 * while the index and friend rows report a code to an optional listener. The title passed to the
 * constructor is shown on the index row.
 */
package com.gr.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gr.jiujiu.R;
import com.gr.jiujiu.UserMyGroupMessageActivity;
import com.gr.utils.FastBlur;

/**
 * State comes through the three-argument constructor; the title is also kept in the arguments so
 * that the framework can re-create the dialog.
 */
@SuppressLint("ValidFragment")
public class MessageDialogFragment extends DialogFragment implements View.OnClickListener {
    private Context context;
    private Activity activity;
    private LinearLayout ll_index, ll_group, ll_friend;
    private View miss;

    /**
     * Set only through setOnMessageBackListener; while it is null, the index and friend rows only
     * close the dialog.
     */
    private OnMessageBackListener onMessageBackListener;
    private TextView tv_index;
    private String title;

    /**
     * The framework calls this no-argument constructor when it re-creates the fragment, and
     * onCreate then restores the other fields.
     */
    public MessageDialogFragment() {
    }

    public MessageDialogFragment(Context context, Activity activity, String title) {
        this.context = context;
        this.activity = activity;
        this.title = title;
        // The title is also stored in the arguments so onCreate can read it back when the dialog
        // is re-created.
        Bundle args = new Bundle();
        args.putString("title", title);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activity == null) {
            // Re-created by the framework: the host activity and the title come back, the
            // listener does not, so the index and friend rows then only close the dialog.
            activity = getActivity();
            context = activity;
            title = getArguments().getString("title");
        }

        // Normal style with a black, title-less full-screen theme.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_message_dialog, null);
        miss = v.findViewById(R.id.view_messagedialog);
        ll_index = (LinearLayout) v.findViewById(R.id.ll_messagedialog_index);
        ll_group = (LinearLayout) v.findViewById(R.id.ll_messagedialog_group);
        ll_friend = (LinearLayout) v.findViewById(R.id.ll_messagedialog_friend);
        tv_index = (TextView) v.findViewById(R.id.tv_messagedialog_index);
        tv_index.setText(title);

        ll_index.setOnClickListener(this);
        ll_group.setOnClickListener(this);
        ll_friend.setOnClickListener(this);
        miss.setOnClickListener(this);

        // The background is the bitmap that FastBlur.blur produces from the host activity, so
        // activity must be set here, which onCreate ensures.
        v.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), FastBlur.blur(activity)));
        return v;
    }

    @Override
    public void onClick(View v) {
        // Every tap closes the dialog before its own action runs.
        dismiss();
        switch (v.getId()) {
            case R.id.ll_messagedialog_index:
                // The listener receives 1 for the index row and 2 for the friend row.
                if (onMessageBackListener != null) {
                    onMessageBackListener.getMessage(1);
                }
                break;
            case R.id.ll_messagedialog_group:
                // context is either the one given to the constructor or, after re-creation, the
                // host activity set in onCreate.
                context.startActivity(new Intent(context, UserMyGroupMessageActivity.class));
                break;
            case R.id.ll_messagedialog_friend:
                if (onMessageBackListener != null) {
                    onMessageBackListener.getMessage(2);
                }
                break;
            case R.id.view_messagedialog:
                dismiss();
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null makes the index and friend rows only close the
     * dialog.
     */
    public void setOnMessageBackListener(OnMessageBackListener onMessageBackListener) {
        this.onMessageBackListener = onMessageBackListener;
    }

    /**
     * Receives the code of the tapped row.
     */
    public interface OnMessageBackListener {
        public void getMessage(int message);
    }
}
