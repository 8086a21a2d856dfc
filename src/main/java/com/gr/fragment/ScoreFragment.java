/*
 * Shows a small dialog reading "积分+" followed by the score passed to newInstance, and closes it by
 * itself about two seconds after its view is built. onCreateView queues a delayed message on the
 * handler, and when that message arrives the handler dismisses the dialog if the fragment still
 * has one. The window gets a transparent background, and in onStart the dim behind it is turned
 * off, so only the layout's own drawing shows over the screen. A touch outside the dialog also
 * closes it.
 */
package com.gr.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.gr.jiujiu.R;

/**
 * 积分显示对话框
 *
 */

public class ScoreFragment extends DialogFragment {
    private static final int START_MAIN_ACTIVITY = 0;
    /**
     * Runs on the thread that created the fragment and acts only on message what 0, which
     * dismisses the dialog; the null check covers a fragment that has no dialog when the delay
     * runs out.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START_MAIN_ACTIVITY:
                    if (getDialog() != null) {
                        getDialog().dismiss();
                    }
                    break;
            }
        };
    };
    private String score;
    private TextView tv_score;

    public static ScoreFragment newInstance(String score) {
        ScoreFragment newFragment = new ScoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("score", score);
        newFragment.setArguments(bundle);
        return newFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Queued first in onCreateView, so the two-second countdown starts when the view is built,
        // not when the user first sees it.
        handler.sendEmptyMessageDelayed(START_MAIN_ACTIVITY, 2000);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        getDialog().setCanceledOnTouchOutside(true);

        View v = inflater.inflate(R.layout.dialog_score, container, false);
        tv_score = (TextView) v.findViewById(R.id.tv_score);

        Bundle args = getArguments();
        if (args != null) {
            score = args.getString("score");
            tv_score.setText("积分+" + score);
        }
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // A dim amount of 0 leaves the screen behind the dialog at full brightness; it is applied
        // in onStart, once the dialog's window exists.
        windowParams.dimAmount = 0.0f;
        window.setAttributes(windowParams);
    	/*这两句去掉遮盖*/
    }

}
