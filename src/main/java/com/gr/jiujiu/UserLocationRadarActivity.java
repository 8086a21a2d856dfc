/*
 * Shows a radar-style page of nearby users around the point passed in the intent. initData
 * displays the user's own avatar and starts a background thread that posts an empty message to
 * handler every 5 seconds while is_handler stays true. handler asks the server for nearby people
 * at lng and lat. On success it replaces lists, hides all six avatar slots and shows one slot per
 * entry, up to six. Clicking slot n opens MessageHomeActivity with the nickname at index n - 1,
 * and the back button tells the server the user is leaving, then finishes on success.
 */
package com.gr.jiujiu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.gr.customview.CircleImageView;
import com.gr.model.api.UserLocationAPI;
import com.gr.model.bean.UserLocationBean;
import com.gr.utils.CookieUtil;
import com.gr.utils.ImageOptHelper;
import com.gr.utils.LogUtils;
import com.gr.volley.VolleyInterface;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近的人
 */
public class UserLocationRadarActivity extends BaseActivity implements View.OnClickListener {

    private Context context;
    private Button btn_back;
    private RelativeLayout rl_radar;
    private CircleImageView civ_head;
    private CircleImageView civ_radar_1;
    private CircleImageView civ_radar_2;
    private CircleImageView civ_radar_3;
    private CircleImageView civ_radar_4;
    private CircleImageView civ_radar_5;
    private CircleImageView civ_radar_6;
    /**
     * Loop flag for the polling thread; only onDestroy sets it to false.
     */
    private boolean is_handler = true;
    private int width;
    private int height;
    private String head;
    private WindowManager windowManager;
    private ImageLoader imageLoader;
    private double lng;
    private double lat;
    /**
     * Latest nearby-user list. Its index i feeds avatar slot i + 1, both for display and for
     * clicks.
     */
    private List<UserLocationBean> lists;
    private RelativeLayout.LayoutParams params;
    private int random_y;
    private int random_x;
    private Runnable runnable;

    @Override
    public void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_location_radar);
        context = this;

    }

    @Override
    public void initViews() {
        super.initViews();

        civ_head = (CircleImageView) findViewById(R.id.civ_location_radar_head_0);
        civ_radar_1 = (CircleImageView) findViewById(R.id.civ_location_radar_head_1);
        civ_radar_2 = (CircleImageView) findViewById(R.id.civ_location_radar_head_2);
        civ_radar_3 = (CircleImageView) findViewById(R.id.civ_location_radar_head_3);
        civ_radar_4 = (CircleImageView) findViewById(R.id.civ_location_radar_head_4);
        civ_radar_5 = (CircleImageView) findViewById(R.id.civ_location_radar_head_5);
        civ_radar_6 = (CircleImageView) findViewById(R.id.civ_location_radar_head_6);

        btn_back = (Button) findViewById(R.id.btn_location_exit);

        rl_radar = (RelativeLayout) findViewById(R.id.ll_location_radar);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initData() {
        super.initData();

        head = CookieUtil.deSerialization(context).getAvatar();

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        width = windowManager.getDefaultDisplay().getWidth();
        height = windowManager.getDefaultDisplay().getHeight();

        //地图数据
        Intent intent = getIntent();
        // If the extras are missing, both coordinates fall back to 111.111, and polling still uses
        // that point.
        lng = intent.getDoubleExtra("lng", 111.111);
        lat = intent.getDoubleExtra("lat", 111.111);

        imageLoader = ImageLoader.getInstance();

        // civ_head shows the user's own avatar once; the polling below updates only the six other
        // slots.
        imageLoader.displayImage(head,new ImageViewAware(civ_head), ImageOptHelper.getAvatarOptions());

       // The loop sleeps before it sends, so the first poll happens 5 s after initData and then
       // every 5 s. The thread only times the polls; the request itself is issued from handler.
       // The flag is read only before each sleep, so clearing it stops the thread after at most
       // one more message.
       new Thread(new Runnable() {
           @Override
           public void run() {
               while(is_handler){
                   try{
                       Thread.sleep(1000*5);
                       handler.sendEmptyMessage(0);
                   }catch (InterruptedException e){
                       e.printStackTrace();
                   }
               }
           }
       }).start();

    }

    @Override
    public void initListeners() {
        super.initListeners();

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // finish() runs only from onSuccess, so if the leave request fails the page stays
                // open and polling continues.
                UserLocationAPI.outNearByPerson(context, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
                    @Override
                    public void onSuccess(String result) {


                        LogUtils.i("退出雷达");
                        handler.removeCallbacks(runnable);
                        finish();
                    }
                });

            }
        });

        civ_radar_1.setOnClickListener(this);
        civ_radar_2.setOnClickListener(this);
        civ_radar_3.setOnClickListener(this);
        civ_radar_4.setOnClickListener(this);
        civ_radar_5.setOnClickListener(this);
        civ_radar_6.setOnClickListener(this);
    }

    /**
     * Created in a field initializer, which runs on the main thread, so each message is handled on
     * the UI thread. Each message triggers one nearby-people request, with the literal "1" as its
     * last argument.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            MyApplication.isloading = false;
            UserLocationAPI.getNearByPerson(context, lng + "", lat + "", "1", new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
                @SuppressLint("ResourceAsColor")
                @Override
                public void onSuccess(String result) {

                    lists = new ArrayList<>();
                    lists = UserLocationBean.getLocationBean(result);
                    // Hiding all six slots first stops slots beyond the new list size from keeping
                    // old avatars. For example, if the last poll returned 5 people and this one
                    // returns 3, slots 4 and 5 are hidden and only slots 1 to 3 are shown again.
                    visibilityGone();
                    addHead();
                }

                // Slot k is filled from lists.get(k - 1) only when the list has at least k
                // entries. A list of 8 shows its first six entries and ignores the rest.
                private void addHead() {
                    //添加到界面

                    if (lists.size() >= 1) {
                        imageLoader.displayImage(lists.get(0).getAvatar(), new ImageViewAware(civ_radar_1), ImageOptHelper.getAvatarOptions());
                        civ_radar_1.setVisibility(View.VISIBLE);
                    }
                    if (lists.size() >= 2) {
                        imageLoader.displayImage(lists.get(1).getAvatar(), new ImageViewAware(civ_radar_2), ImageOptHelper.getAvatarOptions());
                        civ_radar_2.setVisibility(View.VISIBLE);

                    }
                    if (lists.size() >= 3) {
                        imageLoader.displayImage(lists.get(2).getAvatar(), new ImageViewAware(civ_radar_3), ImageOptHelper.getAvatarOptions());
                        civ_radar_3.setVisibility(View.VISIBLE);

                    }

                    if (lists.size() >= 4) {
                        imageLoader.displayImage(lists.get(3).getAvatar(), new ImageViewAware(civ_radar_4), ImageOptHelper.getAvatarOptions());
                        civ_radar_4.setVisibility(View.VISIBLE);

                    }

                    if (lists.size() >= 5) {
                        imageLoader.displayImage(lists.get(4).getAvatar(), new ImageViewAware(civ_radar_5), ImageOptHelper.getAvatarOptions());
                        civ_radar_5.setVisibility(View.VISIBLE);

                    }

                    if (lists.size() >= 6) {
                        imageLoader.displayImage(lists.get(5).getAvatar(), new ImageViewAware(civ_radar_6), ImageOptHelper.getAvatarOptions());
                        civ_radar_6.setVisibility(View.VISIBLE);
                    }

                }

                private void visibilityGone() {
                    civ_radar_1.setVisibility(View.GONE);
                    civ_radar_2.setVisibility(View.GONE);
                    civ_radar_3.setVisibility(View.GONE);
                    civ_radar_4.setVisibility(View.GONE);
                    civ_radar_5.setVisibility(View.GONE);
                    civ_radar_6.setVisibility(View.GONE);
                }

                private void xy() {
                    //x──>宽
                    random_x = (int) Math.floor((Math.random() * width) + 1);

                    if (random_x < 50) {
                        random_x = random_x + 50;
                    } else if (random_x > width - 100) {
                        random_x = random_x - 100;
                    }

                    //y───>高

                    random_y = (int) Math.floor((Math.random() * height) + 1);

                    if (random_y < 50) {
                        random_y = random_y + 50;
                    } else if (random_y > height - 300) {
                        random_y = random_y - 300;
                    }


                    LogUtils.i(random_x + "<<<<x" + random_y + "<<<<y");

                }
            });


        }
    };

    /**
     * After a poll, slot n is visible only if lists has an entry at n - 1, so a tap on a shown
     * slot reads an index that exists.
     */
    @Override
    public void onClick(View v) {
        //点击头像，跳转到和他聊天，并把昵称传过去
        Intent intent = new Intent(context, MessageHomeActivity.class);

        // The cases are not in slot order, but each id still maps slot n to index n - 1.
        switch (v.getId()) {
            //-------------------------------------附近的人---------------------------------------------
            case R.id.civ_location_radar_head_1:
                intent.putExtra("name",lists.get(0).getNickname());
                break;


            case R.id.civ_location_radar_head_2:
                intent.putExtra("name",lists.get(1).getNickname());

                break;
            case R.id.civ_location_radar_head_5:
                intent.putExtra("name",lists.get(4).getNickname());

                break;
            case R.id.civ_location_radar_head_6:
                intent.putExtra("name",lists.get(5).getNickname());

                break;
            case R.id.civ_location_radar_head_4:
                intent.putExtra("name",lists.get(3).getNickname());

                break;
            case R.id.civ_location_radar_head_3:
                intent.putExtra("name",lists.get(2).getNickname());

                break;

        }
        if (intent != null) {

            startActivity(intent);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the polling loop. The thread exits when it next checks the flag, after its current
        // sleep.
        is_handler = false;

    }
}
