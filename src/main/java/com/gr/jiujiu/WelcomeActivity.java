/*
 * Splash screen that shows a stored ad image, or a bundled GIF when no ads are stored, with a skip
 * button counting down. initData picks a random ad from the local ad table, sets the countdown
 * from its seconds field and starts a one-second timer. The timer task, the skip button and a tap
 * on the ad all end in go(), which chooses the next screen from the stored cookie. The shared
 * timer and task are cancelled in go() and again in onDestroy, so no tick fires after the screen
 * closes.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gr.dao.AdData;
import com.gr.dao.DaoSingleton;
import com.gr.utils.CookieUtil;
import com.gr.utils.FileUtils;
import com.gr.utils.HomeIntentUtils;
import com.gr.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener {

    private Context context;
    private ImageView iv_pic;
    private Button btn_skip;

    private List<AdData> list_bean;
    private DaoSingleton daoSingleton;

    private int current_time;
    private String local_img_name;

    /**
     * Number of stored ads; the random index is drawn below this bound.
     */
    private int RANDOM_MAX;

    /**
     * Seconds left on the countdown, decremented once per timer tick on the UI thread.
     */
    private int reTimeTotal;

    private Timer timer;

    /**
     * Index of the ad on show, reused on click to open that same ad's link.
     */
    private int random;

    private List<AdData> list_simple;

    @Override
    public void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_welcome);
        context = this;
    }

    @Override
    public void initViews() {
        super.initViews();
        iv_pic = (ImageView) findViewById(R.id.iv_ad_pic);
        btn_skip = (Button) findViewById(R.id.btn_ad_skip);
    }

    @Override
    public void initData() {
        super.initData();

        // Current Unix time in seconds, only logged.
        current_time = (int) (System.currentTimeMillis() / 1000);
        LogUtils.i(current_time + "---时间戳");

        daoSingleton = DaoSingleton.getInstance();
        timer = new Timer();

        MyApplication.iscache = false;
        MyApplication.isloading = false;
        list_bean = daoSingleton.getAdDataDao().loadAll();

        if (list_bean != null && list_bean.size() > 0) {
            list_simple = new ArrayList<>();
            for (int j = 0; j < list_bean.size(); j++) {
                list_simple.add(list_bean.get(j));
            }
            RANDOM_MAX = list_simple.size();

            // Picks an index from 0 to RANDOM_MAX - 1: with 3 ads, Math.random() * 3 lies in [0,
            // 3) and the cast gives 0, 1 or 2.
            random = (int) (Math.random() * (RANDOM_MAX - 1 + 1));
            LogUtils.i("random_max:::" + RANDOM_MAX + "random:::" + random);

            // The ad's seconds field is parsed as the countdown length; a non-numeric value throws
            // NumberFormatException here.
            reTimeTotal = Integer.parseInt(list_simple.get(random).getSecond());
            LogUtils.i(reTimeTotal + "");
            // The first tick fires after one second, then every second.
            timer.schedule(task, 1000, 1000);

            local_img_name = FileUtils.SDPATH + "/ads/" + list_simple.get(random).getId() + ".jpg";

            File file = new File(local_img_name);

            // Ad files are stored by id under the ads folder; when the .jpg is absent, the .gif
            // name is used instead.
            if (!file.exists()) {
                local_img_name = FileUtils.SDPATH + "/ads/" + list_simple.get(random).getId() + ".gif";
            }

            LogUtils.i(local_img_name);
            // GIF paths load through Glide as an animation with the source cached on disk; other
            // paths are decoded straight into a bitmap.
            if (local_img_name.contains(".gif")) {
                Glide.with(context)
                        .load(local_img_name)
                        .asGif()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(iv_pic);
            } else {
                Bitmap bitmap = BitmapFactory.decodeFile(local_img_name);
                iv_pic.setImageBitmap(bitmap);
            }
        } else {
            // With no stored ads, a fixed five-second countdown runs over the bundled welcome GIF.
            reTimeTotal = 5;
            timer.schedule(task, 1000, 1000);
            Glide.with(context)
                    .load(R.drawable.welcome_final)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(iv_pic);
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        btn_skip.setOnClickListener(this);
        iv_pic.setOnClickListener(this);
    }


    private void go() {
        task.cancel();
        timer.cancel();
        Intent intent = null;
        // A stored cookie means a logged-in user: identity "1" goes to HomeRearingActivity and any
        // other identity to HomeActivity, while no cookie goes to login.
        if (CookieUtil.deSerialization(context) != null) {
            if ("1".equals(CookieUtil.deSerialization(context).getNow_identity())) {
                intent = new Intent(context, HomeRearingActivity.class);
            } else {
                intent = new Intent(context, HomeActivity.class);
            }
        } else {
            intent = new Intent(context, UserLoginActivity.class);
        }
        if (intent != null) {
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ad_skip:
                go();
                break;
            case R.id.iv_ad_pic:
                // Only ads with a link react to taps: go() opens the home screen and finishes this
                // one, then the ad's link intent is started on top of it.
                if (list_simple != null && !TextUtils.isEmpty(list_simple.get(random).getUrl())) {
                    go();
                    Intent intent = HomeIntentUtils.getIntent(context, list_simple.get(random).getUrl());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Runs on the Timer's background thread and posts each tick to the UI thread, since views may
     * only be changed there.
     */
    TimerTask task = new TimerTask() {
        public void run() {
            runOnUiThread(new Runnable() { // UI thread
                @Override
                public void run() {
                    btn_skip.setVisibility(View.VISIBLE);
                    // Countdown trace for 5 seconds: the ticks at 1 to 5 s show 5 down to 1 and
                    // decrement; the tick at 6 s sees 0, shows 跳过 and calls go().
                    btn_skip.setText(reTimeTotal + "秒跳过");
                    if (reTimeTotal == 0) {
                        btn_skip.setText("跳过");
                        timer.cancel();
                        go();
                    } else if (reTimeTotal > 0) {
                        reTimeTotal--;
                    } else if (reTimeTotal < 0) {
                        btn_skip.setText("跳过");
                    }
                }
            });
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the ticks when the screen closes by any route other than go().
        task.cancel();
        timer.cancel();
    }
}
