package com.gr.aliyun;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.gr.jiujiu.HomeActivity;
import com.gr.model.bean.PushBean;

/**
 * Receives a push as a broadcast whose "data" extra is the push's JSON. The parsed PushBean is
 * kept in the static bean, which the screens read when they open (the screen that reads it clears
 * it: a push is used once), and home is started so it can route to the screen the push is for.
 */
public class PushReciever extends BroadcastReceiver {
    public static PushBean bean;

    @Override
    public void onReceive(Context context, Intent intent) {
        bean = new Gson().fromJson(intent.getStringExtra("data"), PushBean.class);
        Intent home = new Intent(context, HomeActivity.class);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(home);
    }
}
