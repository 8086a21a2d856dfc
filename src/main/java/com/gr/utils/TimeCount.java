/*
 * Runs a countdown on a TextView. Each tick makes it unclickable with the btn_cant background and
 * shows the remaining seconds; finishing restores "语音验证码", the btn_can background and
 * clickability. Nothing changes until the caller invokes start().
 */
package com.gr.utils;

import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.widget.TextView;

import com.gr.jiujiu.R;

public class TimeCount extends CountDownTimer {
    private TextView tv;
    private Context context;

    public TimeCount(Context context, TextView tv, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.tv = tv;
        this.context = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onFinish() {
        tv.setText("语音验证码");
        tv.setBackground(context.getResources().getDrawable(R.drawable.btn_can));
        tv.setClickable(true);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onTick(long millisUntilFinished) {
        tv.setClickable(false);
        tv.setBackground(context.getResources().getDrawable(R.drawable.btn_cant));
        // Integer division truncates, so 59400 ms left shows "59秒".
        tv.setText(millisUntilFinished / 1000 + "秒");
    }

}
