/*
 * Opens a live item from a list in WebActivity. A score of "0" calls LiveAPI.enterWatch directly,
 * while any other score first asks the user to confirm spending that many points and then calls
 * enterWatchScore. Only a successful request opens the item's played address, and
 * MyApplication.isloading is set true just before each request.
 */
package com.gr.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.gr.jiujiu.MyApplication;
import com.gr.model.api.LiveAPI;
import com.gr.model.bean.LiveListBean;
import com.gr.volley.VolleyInterface;
import com.gr.web.WebActivity;

import java.util.List;

public class LiveIntentUtil {
    public static void putIntent(Context context, int i, List<LiveListBean> lists){
        // The score is compared as text, so a score such as "0.0" still goes to the dialog.
        if(lists.get(i).getScore().equals("0")){
            MyApplication.isloading = true;
            // lists and i are read again inside the callback, so the list must still hold that
            // item when the response arrives.
            LiveAPI.enterWatch(context, lists.get(i).getId(),new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
                @Override
                public void onSuccess(String response) {
                    // this.context is the VolleyInterface's own context field, not the outer
                    // parameter.
                    Intent intent = new Intent(this.context, WebActivity.class);
                    intent.putExtra("url",lists.get(i).getPlayed_address());
                    LogUtils.e("liveURL---------"+lists.get(i).getPlayed_address());
                    this.context.startActivity(intent);
                }
            });
        }else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("观看本视频需要"+lists.get(i).getScore()+"积分！是否确认观看？");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MyApplication.isloading = true;
                    LiveAPI.enterWatchScore(context, lists.get(i).getId(),new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
                        @Override
                        public void onSuccess(String response) {
                            Intent intent = new Intent(this.context, WebActivity.class);
                            intent.putExtra("url",lists.get(i).getPlayed_address());
                            this.context.startActivity(intent);
                        }
                    });
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.show();
        }
    }
}
