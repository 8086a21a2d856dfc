/*
 * Plays a live video stream from an Intent-supplied URL through an AliVcMediaPlayer drawn on a
 * SurfaceView, and shows the room's chat and gift feed in two lists. Intent extras give the room,
 * doctor, stream URL and display text. initViews builds the surface, whose creation callback
 * starts the player, and registers a connectivity receiver. initData starts two background loops:
 * one calls getFirstVolley every REFRESH_TIME ms, and the other posts a main-thread step every
 * QUEUE_TIME ms that moves one queued comment and one queued gift into the shown lists. last_id
 * and gift_id are shared by the poll responses and sendComment, and both requests send them.
 */
package com.gr.jiujiu;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.gr.adapter.LiveLivingChatAdapter;
import com.gr.adapter.LiveLivingGiftAdapter;
import com.gr.model.api.LiveAPI;
import com.gr.model.api.UserAPI;
import com.gr.model.bean.IsAttentionBean;
import com.gr.model.bean.LiveChatGiftBean;
import com.gr.utils.CookieUtil;
import com.gr.utils.LogUtils;
import com.gr.volley.VolleyInterface;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class LiveWatchActivity extends BaseActivity implements View.OnClickListener {

    private LiveLivingChatAdapter adapter_chat;
    private LiveLivingGiftAdapter adapter_gift;
    private Context context;
    private ImageLoader imageLoader;
    private String name;
    private String headUrl;
    private String title;
    private ListView lv_gift, lv_chat;
    private ImageView iv_liver_head, iv_back, iv_share, iv_chat, iv_attention, iv_send_gift;
    private TextView tv_liver_name, tv_liver_title, tv_num, tv_chatSend;
    private String doctor_id;
    /**
     * chatList and giftList are the lists the adapters display; chatQueue and giftQueue hold items
     * from later polls until the queue loop moves them over one at a time, oldest first.
     */
    private List<LiveChatGiftBean.ContentListBean> chatList;
    private List<LiveChatGiftBean.GiftListBean> giftList;
    private List<LiveChatGiftBean.ContentListBean> chatQueue;
    private List<LiveChatGiftBean.GiftListBean> giftQueue;
    private LiveChatGiftBean bean;
    private LiveChatGiftBean chat_bean;
    private String room_id;
    /**
     * Where the next refresh starts: empty until the first chat load (or a sent comment's answer)
     * gives an id.
     */
    private String last_id = "";
    /**
     * Same rule as last_id, but for gifts.
     */
    private String gift_id = "";
    /**
     * Milliseconds between queue drains, so with 1000 at most one comment and one gift are shown
     * per second.
     */
    private int QUEUE_TIME = 1000;
    /**
     * 0 marks that the first chat load has not happened yet: getFirstVolley then fills chatList
     * directly and sets it to 1; after that, new comments go to chatQueue. The queue thread drains
     * nothing until then. GIFT_ADAPTER_FINISH is the same for gifts.
     */
    private int CHAT_ADAPTER_FINISH = 0;
    private int GIFT_ADAPTER_FINISH = 0;
    /**
     * Created while the activity is constructed on the main thread, so every Runnable posted to
     * it, including the queue drain and adapter refresh, runs on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Filled from the "or" Intent extra; onResume forces landscape orientation when it equals
     * "CROSS_SCREEN".
     */
    private String or = "";
    private EditText edt_chat;
    private LinearLayout ll_chat;
    private String playUrl;
    /**
     * The STATUS_ and CMD_ values share the numbers 1–4, so a play-state command and the status it
     * leads to carry the same number.
     */
    public static final int STATUS_START = 1;
    public static final int STATUS_STOP = 2;
    public static final int STATUS_PAUSE = 3;
    public static final int STATUS_RESUME = 4;
    public static final int CMD_START = 1;
    public static final int CMD_STOP = 2;
    public static final int CMD_PAUSE = 3;
    public static final int CMD_RESUME = 4;
    public static final int CMD_VOLUME = 5;
    public static final int CMD_SEEK = 6;
    public static final String TAG = "way";
    /**
     * Passed to setDefaultDecoder when startToPlay creates the player.
     */
    public static final int TEST = 0;// 开启测试
    private StatusListener mStatusListener;
    private AliVcMediaPlayer mPlayer;
    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    private GestureDetector mGestureDetector;
    /**
     * Playback position saved when the connectivity receiver or onDestroy tears the player down;
     * startToPlay seeks a newly created player to it when it is not 0.
     */
    private int mPosition = 0;
    /**
     * Starts at 50 and is kept in 0..100 by onVolumeSlide.
     */
    private int mVolumn = 50;
    private PowerManager.WakeLock mWakeLock = null;
    /**
     * Latch set once Wi-Fi is seen connected; the receiver needs it true before it treats a
     * mobile-only state as a switch away from Wi-Fi.
     */
    private boolean isLastWifiConnected = false;
    /**
     * Milliseconds between feed polls, so a new comment can take up to 10 s to be fetched.
     */
    public static final int REFRESH_TIME = 10000;
    /**
     * Loop condition for both background threads; onDestroy sets it false, and each loop sees that
     * only when it next checks, after its current sleep and work.
     */
    private boolean is_thread = true;
    /**
     * Set when the back key is pressed; afterwards onPause and onResume no longer pause or resume
     * the player.
     */
    private boolean isStopPlayer = false;
    /**
     * True while the player is paused by pause() or onPause, so onResume knows it should call
     * play() and onPause does not pause twice.
     */
    private boolean isPausePlayer = false;
    private boolean isCurrentRunningForeground = true;
    private com.gr.utils.PlayerControl mPlayerControl;

    /**
     * Share fields: displaylist, image and shareUrl are filled by initShare, and web is rebuilt on
     * each share click.
     */
    private SHARE_MEDIA[] displaylist;
    private UMImage image;
    private String share_content;
    private String shareUrl;
    private UMWeb web;

    /**
     * Shown after the connectivity receiver has destroyed the player; confirming calls
     * initSurface, whose surfaceCreated callback finds mPlayer null and calls startToPlay, which
     * seeks the new player to the saved mPosition; declining closes the activity.
     */
    protected void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("确认继续播放吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                initSurface();
            }
        });
        builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.create().show();
    }

    /**
     * Example: Wi-Fi connected sets the latch; a later broadcast with mobile connected and Wi-Fi
     * not saves the position, frees the player and shows dialog(). A session that only ever had
     * mobile data never triggers it, because the latch was never set.
     */
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobNetInfo = connectMgr
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = connectMgr
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            Log.d(TAG, "mobile " + (mobNetInfo != null && mobNetInfo.isConnected()) + " wifi "
                    + wifiNetInfo.isConnected());
            if (!isLastWifiConnected && wifiNetInfo.isConnected()) {
                isLastWifiConnected = true;
            }
            // switched from wifi to mobile data: tear down the player and ask the user
            if (isLastWifiConnected && mobNetInfo != null && mobNetInfo.isConnected()
                    && !wifiNetInfo.isConnected()) {
                // Clearing the latch makes the teardown and dialog happen once per switch; Wi-Fi
                // must reconnect before it can fire again.
                isLastWifiConnected = false;
                if (mPlayer != null) {
                    // The position is read before destroy because mPlayer is set to null right
                    // after, and startToPlay later seeks to it.
                    mPosition = (int) mPlayer.getCurrentPosition();
                    mPlayer.releaseVideoSurface();
                    mPlayer.stop();
                    mPlayer.destroy();
                    mPlayer = null;
                }
                dialog();
            }
        }
    };
    /**
     * Builds a Message for a control command: the start, stop, pause and resume commands get the
     * STATUS_ value with the same number, and the volume and seek commands copy value into arg1.
     */
    private com.gr.utils.PlayerControl.ControllerListener mController = new com.gr.utils.PlayerControl.ControllerListener() {

        @Override
        public void notifyController(int cmd, int value) {
            Message msg = Message.obtain();
            switch (cmd) {
                case CMD_START:
                    msg.what = STATUS_START;
                    break;
                case CMD_STOP:
                    msg.what = STATUS_STOP;
                    break;
                case CMD_PAUSE:
                    msg.what = STATUS_PAUSE;
                    break;
                case CMD_RESUME:
                    msg.what = STATUS_RESUME;
                    break;
                case CMD_VOLUME:
                    msg.what = CMD_SEEK;
                    msg.arg1 = value;
                    break;
                case CMD_SEEK:
                    msg.what = CMD_VOLUME;
                    msg.arg1 = value;
                    break;
            }
        }

    };

    /**
     * Dispatches CMD_ codes to the player methods; the volume and seek cases call mPlayer directly
     * with arg1 and so need a live player.
     */
    private Handler mTimerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CMD_START:
                    startToPlay();
                    break;
                case CMD_STOP:
                    stop();
                    break;
                case CMD_PAUSE:
                    pause();
                    break;
                case CMD_RESUME:
                    start();
                    break;
                case CMD_VOLUME:
                    mPlayer.setVolume(msg.arg1);
                    break;
                case CMD_SEEK:
                    mPlayer.seekTo(msg.arg1);
                    break;
            }
        }
    };

    /**
     * The listener is told STATUS_START, STATUS_PAUSE, STATUS_RESUME or STATUS_STOP by
     * startToPlay, pause, start and stop; it may be null, and each call checks for that.
     */
    public void setStatusListener(StatusListener mStatusListener) {
        this.mStatusListener = mStatusListener;
    }

    public interface StatusListener {
        int notifyStatus(int status);
    }

    @Override
    public void initViews() {
        super.initViews();
        context = this;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter
                .addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(connectionReceiver, intentFilter);

        setContentView(R.layout.activity_live_living);
        lv_gift = (ListView) findViewById(R.id.lv_live_living_gift);
        lv_chat = (ListView) findViewById(R.id.lv_live_living_chat);
        iv_liver_head = (ImageView) findViewById(R.id.iv_live_living_head);
        tv_liver_name = (TextView) findViewById(R.id.tv_live_living_name);
        tv_liver_title = (TextView) findViewById(R.id.tv_live_living_title);
        tv_num = (TextView) findViewById(R.id.tv_live_living_total);
        iv_back = (ImageView) findViewById(R.id.iv_live_living_back);
        iv_chat = (ImageView) findViewById(R.id.iv_live_living_chat);
        iv_share = (ImageView) findViewById(R.id.iv_live_living_share);
        iv_attention = (ImageView) findViewById(R.id.iv_live_living_attention);
        iv_send_gift = (ImageView) findViewById(R.id.iv_live_living_gift);
        ll_chat = (LinearLayout) findViewById(R.id.ll_live_living_chat);
        edt_chat = (EditText) findViewById(R.id.edt_live_living_chat);
        tv_chatSend = (TextView) findViewById(R.id.tv_live_living_chat_send);
        // The player is not created here; initSurface only adds the SurfaceView, and the player is
        // started from surfaceCreated once the surface exists.
        initSurface();
        // Keeps the screen bright for the whole session until onDestroy releases the lock.
        acquireWakeLock();

    }

    @Override
    public void initData() {
        super.initData();
        imageLoader = ImageLoader.getInstance();
        // Must come first: doctor_id, name, headUrl, title and room_id are read below and in
        // initShare.
        getIntentData();
        LogUtils.e("initData");

        // Both flags are cleared before each request here and in getFirstVolley.
        MyApplication.isloading = false;
        MyApplication.iscache = false;
        UserAPI.getIsAttention(context, doctor_id, new VolleyInterface(context, VolleyInterface
                .mlistener, VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String response) {
                IsAttentionBean bean = IsAttentionBean.getIsAttention(response);
                // An isAtt of "0" shows the follow button; any other value hides it.
                if (bean.getIsAtt().equals("0")) {
                    iv_attention.setVisibility(View.VISIBLE);
                } else {
                    iv_attention.setVisibility(View.GONE);
                }
            }
        });
        tv_liver_name.setText(name);
        imageLoader.displayImage(headUrl, iv_liver_head);
        tv_liver_title.setText(title);

        // The lists exist before any poll can fill them; adapter_gift stays null until the first
        // feed response, but runnable, which touches it, is only posted once that response has set
        // both flags and both adapters.
        chatList = new ArrayList<>();
        giftList = new ArrayList<>();
        chatQueue = new ArrayList<>();
        giftQueue = new ArrayList<>();
        adapter_chat = new LiveLivingChatAdapter(context, chatList);
        lv_chat.setAdapter(adapter_chat);

        initShare();

        // The sleep comes before the request, so the first feed load arrives about REFRESH_TIME
        // (10 s) after start; an interrupt is only logged and the loop goes on.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (is_thread) {
                    try {
                        Thread.sleep(REFRESH_TIME);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    LogUtils.e("refresh");
                    getFirstVolley();
                }
            }
        }).start();

        // This thread only waits; the work is posted to handler so the lists and adapters are
        // changed on the main thread, the same thread that fills the queues in the response
        // callbacks.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (is_thread) {
                    try {
                        Thread.sleep(QUEUE_TIME);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Nothing is drained until the first load has filled the lists
                            // directly and set the flags.
                            if (CHAT_ADAPTER_FINISH == 1) {
                                addChatFromQueue();
                            }

                            if (GIFT_ADAPTER_FINISH == 1) {
                                addGiftFromQueue();
                            }
                        }
                    });
                }
            }
        }).start();
    }
    /**
     * Moves at most one gift per call, on the main thread. A burst of 5 queued gifts shows
     * up over about 5 s (5 × QUEUE_TIME). The adapter notification is posted to the main thread.
     */
    private void addGiftFromQueue() {
        if (giftQueue.size() >= 1) {
            giftList.add(giftQueue.get(0));
            giftQueue.remove(0);
            handler.post(runnable);
        }
    }

    /**
     * Moves the oldest queued comment to the shown list and posts the adapter refresh. Example:
     * three comments queued by one poll appear about 1, 2 and 3 s later.
     */
    private void addChatFromQueue() {
        if (chatQueue.size() >= 1) {
            chatList.add(chatQueue.get(0));
            chatQueue.remove(0);
            handler.post(runnable);
        }
    }

    /**
     * Needs getIntentData first, since the text and URL embed name, title and room_id; a missing
     * extra is concatenated as the text "null".
     */
    private void initShare() {
        share_content = name + "正在直播\n" + title;
        image = new UMImage(context, "http://api.liveclinic.example/favicon.ico");
        displaylist = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA
                .SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};
        shareUrl = "https://api.liveclinic.example/index.php?m=Wap&c=LiveCourse&a=toLive&course_id=" + room_id;

    }

    /**
     * Each field is null when the Intent lacks that extra.
     */
    private void getIntentData() {
        doctor_id = getIntent().getStringExtra("doctor_id");
        room_id = getIntent().getStringExtra("room_id");
        name = getIntent().getStringExtra("name");
        headUrl = getIntent().getStringExtra("head");
        title = getIntent().getStringExtra("title");
        playUrl = getIntent().getStringExtra("url");
        or = getIntent().getStringExtra("or");
    }

    /**
     * First response (flag 0): items go straight into the list, the adapter is built, the list
     * jumps to position 130, the flag is set and the id is taken from the response. Later
     * responses append to the queues and also take the id. Here the ids advance on every load;
     * sendComment's response also moves them.
     */
    private void getFirstVolley() {
        MyApplication.isloading = false;
        MyApplication.iscache = false;
        LogUtils.e("last_id--" + last_id + "gift_id--" + gift_id);
        LiveAPI.refresh(context, room_id, last_id, gift_id, new VolleyInterface(context,
                VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String response) {
                // Replaced on every response; only the current one is kept.
                bean = LiveChatGiftBean.getChatGift(response);
                tv_num.setVisibility(View.VISIBLE);
                // Example: user_count 12 with gift_count "0" shows "在线观众12人   "; with gift_count 3
                // it adds "收到3个礼物".
                if (bean.getGift_count().equals("0")) {
                    tv_num.setText("在线观众" + bean.getUser_count() + "人   ");
                } else {
                    tv_num.setText("在线观众" + bean.getUser_count() + "人   收到" + bean.getGift_count
                            () + "个礼物");
                }
                // The first response fills chatList directly and shows it at once, and only later
                // responses go through the one-per-second queue.
                if (CHAT_ADAPTER_FINISH == 0) {
                    for (int j = 0; j < bean.getContent_list().size(); j++) {
                        chatList.add(bean.getContent_list().get(j));
                    }
                    adapter_chat = new LiveLivingChatAdapter(context, chatList);
                    lv_chat.setAdapter(adapter_chat);
                    if (lv_chat != null) {
                        lv_chat.setSelection(130);
                    }
                    CHAT_ADAPTER_FINISH = 1;
                    // Both branches store the response's last comment id, and the next refresh
                    // sends it.
                    last_id = bean.getLast_comment_id();
                } else {
                    for (int j = 0; j < bean.getContent_list().size(); j++) {
                        chatQueue.add(bean.getContent_list().get(j));
                    }
                    last_id = bean.getLast_comment_id();
                }

                if (GIFT_ADAPTER_FINISH == 0) {
                    for (int i = 0; i < bean.getGift_list().size(); i++) {
                        giftList.add(bean.getGift_list().get(i));
                    }
                    adapter_gift = new LiveLivingGiftAdapter(context, giftList);
                    lv_gift.setAdapter(adapter_gift);
                    if (lv_gift != null) {
                        lv_gift.setSelection(130);
                    }
                    GIFT_ADAPTER_FINISH = 1;
                    gift_id = bean.getLast_gift_id();
                } else {
                    for (int j = 0; j < bean.getGift_list().size(); j++) {
                        giftQueue.add(bean.getGift_list().get(j));
                    }
                    gift_id = bean.getLast_gift_id();
                }
                // A new gift adapter over the same giftList is set on every response, so gifts
                // already moved from the queue stay visible.
                adapter_gift = new LiveLivingGiftAdapter(context, giftList);
                lv_gift.setAdapter(adapter_gift);
            }
        });
    }

    /**
     * Refreshes both lists after a queue item is moved; it assumes both adapters exist, which
     * holds once the flags are 1.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            adapter_chat.notifyDataSetChanged();
            adapter_gift.notifyDataSetChanged();
        }
    };

    /**
     * Needs the views found in initViews.
     */
    @Override
    public void initListeners() {
        super.initListeners();
        iv_back.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        iv_chat.setOnClickListener(this);
        iv_attention.setOnClickListener(this);
        iv_send_gift.setOnClickListener(this);
        tv_chatSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_live_living_back:
                finish();
                break;
            case R.id.tv_live_living_chat_send:
                // The comment is added to chatList and shown at once with the nickname from
                // CookieUtil, before the server answers.
                LiveChatGiftBean.ContentListBean bean1 = new LiveChatGiftBean
                        .ContentListBean();
                String content = edt_chat.getText().toString();
                // The field is cleared before the request; the text lives on in content.
                edt_chat.setText("");
                bean1.setContent(content);
                bean1.setUsername(CookieUtil.deSerialization(context).getNickname());
                chatList.add(bean1);
                adapter_chat.notifyDataSetChanged();
                if (lv_chat != null) {
                    lv_chat.setSelection(130);
                }
                LogUtils.e(last_id + "----------------------last_id");
                // The request carries the current last_id and gift_id along with the text.
                LiveAPI.sendComment(context, room_id, content, last_id, gift_id, new
                        VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface
                        .mErrorlistener) {
                    @Override
                    public void onSuccess(String response) {
                        chat_bean = LiveChatGiftBean.getChatGift(response);
                        // Both ids take the values in this answer, so the next getFirstVolley
                        // sends these ids.
                        last_id = chat_bean.getLast_comment_id();
                        gift_id = chat_bean.getLast_gift_id();
                        // The input bar is hidden only on a successful answer, so it stays open if
                        // the send fails.
                        ll_chat.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.iv_live_living_chat:
                // Opens the input bar; tv_chatSend sends its text.
                ll_chat.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_live_living_share:
                // Builds a web share of shareUrl with the icon thumbnail from initShare; the panel
                // offers the platforms in displaylist, and umShareListener reports the result.
                web = new UMWeb(shareUrl);
                web.setTitle("来自啾啾的分享");
                web.setThumb(image);
                new ShareAction(this).setDisplayList(displaylist)
                        .setCallback(umShareListener)
                        .withMedia(web)
                        .open();
                break;
            case R.id.iv_live_living_attention:
                // On success the follow button is hidden and a custom layout is shown as a short
                // centered toast.
                UserAPI.handleAttention(context, doctor_id, new VolleyInterface(context,
                        VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
                    @Override
                    public void onSuccess(String response) {
                        iv_attention.setVisibility(View.GONE);
                        View toastRoot = LayoutInflater.from(context).inflate(R.layout
                                .toast_live_attention, null);
                        Toast toast = new Toast(getApplicationContext());
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setView(toastRoot);
                        toast.show();
                    }
                });
                break;
        }
    }

    /**
     * Only onResult and onError give feedback; start and cancel do nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
            LogUtils.e("umengError:" + t.getMessage() + t.getCause());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };


    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * 滑动的时候回调的方法
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            // Each scroll event changes the volume by one step: a finger above its start point
            // (start y minus current y over 0.5) raises it, and any other position lowers it,
            // provided this event moved more than 0.5 vertically.
            if (e1.getY() - e2.getY() > 0.5 && Math.abs(distanceY) > 0.5) {
                onVolumeSlide(1);
            }
            if (e1.getY() - e2.getY() < 0.5 && Math.abs(distanceY) > 0.5) {
                onVolumeSlide(-1);
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    /**
     * 上下滑动音量调节
     * @param type    1：音量+  -1：音量-
     */
    private void onVolumeSlide(int type) {
        // Example: at 100 a raise gives 101, which is clamped back to 100; at 0 a lower gives -1,
        // clamped to 0. Nothing changes while there is no player.
        if (mPlayer != null) {
            mVolumn += type;
            if (mVolumn > 100) {
                mVolumn = 100;
            }
            if (mVolumn < 0) {
                mVolumn = 0;
            }
            mPlayer.setVolume(mVolumn);
        }
    }

    /**
     * Creates the lock once and acquires it with no timeout; onDestroy's releaseWakeLock releases
     * it.
     */
    private void acquireWakeLock() {
        if (mWakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "SmsSyncService.sync() wakelock.");
        }
        mWakeLock.acquire();
    }

    /**
     * Assumes acquireWakeLock has run, since mWakeLock is used without a null check.
     */
    private void releaseWakeLock() {
        mWakeLock.release();
        mWakeLock = null;
    }

    /**
     * Moves the running player to a fresh SurfaceView: it detaches the video, removes the callback
     * from the old holder, empties GLViewContainer and adds the new view to
     * surface_view_container. The callback on the new holder then hands its surface to the
     * existing player in surfaceCreated. It does nothing without a player.
     */
    public void switchSurface(View view) {
        if (mPlayer != null) {
            mPlayer.releaseVideoSurface();
            // create other new surface
            mSurfaceHolder.removeCallback(mSurfaceHolderCB);
            FrameLayout mFrameLayout = (FrameLayout) findViewById(R.id.GLViewContainer);
            mFrameLayout.removeAllViews();
            LinearLayout mSLayout = (LinearLayout) findViewById(R.id.surface_view_container);
            mSurfaceView = new SurfaceView(this);
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    FrameLayout.LayoutParams.FILL_PARENT);
            mLayoutParams.gravity = Gravity.CENTER;
            mSurfaceView.setLayoutParams(mLayoutParams);
            mSLayout.addView(mSurfaceView);
            mSurfaceHolder = mSurfaceView.getHolder();
            mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
            mSurfaceHolder.addCallback(mSurfaceHolderCB);
        }
    }

    /**
     * Replaces whatever GLViewContainer holds with a new full-size SurfaceView and also builds the
     * gesture detector; the player is started or reattached later, in surfaceCreated. It always
     * returns true.
     */
    private boolean initSurface() {
        FrameLayout mFrameLayout = (FrameLayout) findViewById(R.id.GLViewContainer);
        mFrameLayout.setBackgroundColor(Color.rgb(0, 0, 0));
        mSurfaceView = new SurfaceView(this);

        mGestureDetector = new GestureDetector(this, new MyGestureListener());

        FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT);
        mLayoutParams.gravity = Gravity.CENTER;
        mSurfaceView.setLayoutParams(mLayoutParams);
        mFrameLayout.removeAllViews();
        mFrameLayout.addView(mSurfaceView);

        // With false the surface stays behind the window, so the chat, gift and button views drawn
        // over the video stay visible.
        mSurfaceView.setZOrderOnTop(false);

        mSurfaceHolder = mSurfaceView.getHolder();
        //add a holder callback
        mSurfaceHolder.addCallback(mSurfaceHolderCB);
        // surfaceCreated later switches the holder type to SURFACE_TYPE_GPU.
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        return true;
    }

    private boolean init() {
        return initSurface();
    }

    /**
     * surfaceCreated reuses an existing player by giving it the new surface, and otherwise creates
     * and starts one; surfaceDestroyed only detaches the video, and the player object remains.
     */
    private SurfaceHolder.Callback mSurfaceHolderCB = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
            holder.setKeepScreenOn(true);
            Log.d(TAG, "AlivcPlayer onSurfaceCreated.");
            if (mPlayer != null) {
                mPlayer.setVideoSurface(mSurfaceView.getHolder().getSurface());
            } else {
                startToPlay();
            }
            if (mPlayerControl != null) {
                mPlayerControl.start();
            }
            Log.d(TAG, "AlivcPlayeron SurfaceCreated over.");
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format,
                                   int width, int height) {
            Log.d(TAG, "onSurfaceChanged is valid ? " + holder.getSurface().isValid());
            if (mPlayer != null) {
                mPlayer.setSurfaceChanged();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.d(TAG, "onSurfaceDestroy.");
            if (mPlayer != null) {
                mPlayer.releaseVideoSurface();
            }
        }
    };

    /** 播放器监听器 */
    private class VideoInfolistener implements MediaPlayer.MediaPlayerInfoListener {
        public void onInfo(int what, int extra) {
            Log.d(TAG, "onInfo what = " + what + " extra = " + extra);
            // For the first-frame event, two numeric player properties are read with a default of
            // -1, and their difference is logged.
            switch (what) {
                // first video frame rendered
                case 3:
                    if (mPlayer != null) {
                        long firstSRT = (long) mPlayer.getPropertyDouble(18004, -1);
                        long firstSRT2 = (long) mPlayer.getPropertyDouble(18003, -1);
                        Log.d(TAG, "on Info first render start : " + (firstSRT - firstSRT2));
                    }
                    break;
            }
        }
    }

    /**
     * Buffering progress is ignored.
     */
    private class VideoBufferUpdatelistener implements MediaPlayer.MediaPlayerBufferingUpdateListener {
        public void onBufferingUpdateListener(int percent) {
        }
    }

    /**
     * Switches on the player's own error code, not on what or extra. Codes 400 and 509 are only
     * logged; the other listed codes are logged and the player is reset, and nothing here starts
     * it again. Unlisted codes are ignored.
     */
    private class VideoErrorListener implements MediaPlayer.MediaPlayerErrorListener {
        public void onError(int what, int extra) {
            if (mPlayer == null)
                return;

            int errorCode = mPlayer.getErrorCode();
            switch (errorCode) {
                case 400:
                    LogUtils.e("illegal call");
                    break;
                case 401:
                    LogUtils.e("视频资源或者网络不可用");
                    mPlayer.reset();
                    break;
                case 402:
                    LogUtils.e("no priority");
                    mPlayer.reset();
                    break;
                case 501:
                    LogUtils.e("unknown error");
                    mPlayer.reset();
                    break;
                case 502:
                    LogUtils.e("no input file");
                    mPlayer.reset();
                    break;
                case 503:
                    LogUtils.e("no surface");
                    mPlayer.reset();
                    break;
                case 504:
                    LogUtils.e("视频资源或者网络不可用");
                    mPlayer.reset();
                    break;
                case 505:
                    LogUtils.e("no codec");
                    mPlayer.reset();
                    break;
                case 509:
                    LogUtils.e("auth failed");
                    break;
                case 510:
                    LogUtils.e("资源访问失败,请重试");
                    mPlayer.reset();
                    break;
                case 511:
                    LogUtils.e("缓冲超时,请确认网络连接正常后重试");
                    mPlayer.reset();
                    break;
                default:
                    break;
            }
        }
    }

    private class VideoSizeChangelistener implements MediaPlayer.MediaPlayerVideoSizeChangeListener {
        public void onVideoSizeChange(int width, int height) {
            Log.d(TAG, "onVideoSizeChange width = " + width + " height = " + height);
            // Only a wider-than-tall video changes orientation, to landscape; nothing here
            // switches back to portrait.
            if (width > height) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    /**
     * onStopped and onPrepared only log.
     */
    private class VideoStoppedListener implements MediaPlayer.MediaPlayerStopedListener {
        public void onStopped() {
            Log.d(TAG, "onVideoStopped.");
        }
    }

    private class VideoPreparedListener implements MediaPlayer.MediaPlayerPreparedListener {
        public void onPrepared() {
            Log.d(TAG, "onPrepared");
            if (mPlayer != null) {
            }
        }
    }

    /**
     * The first call, or any call after stop() has nulled the player, creates a new player with
     * its listeners; every call then runs prepareAndPlay on playUrl. mSurfaceView must already
     * exist, so initSurface has to run first.
     */
    private boolean startToPlay() {
        LogUtils.e("startPlay----------------------------------");
        if (mPlayer == null) {
            mPlayer = new AliVcMediaPlayer(this, mSurfaceView);
            mPlayer.setPreparedListener(new VideoPreparedListener());
            mPlayer.setErrorListener(new VideoErrorListener());
            mPlayer.setInfoListener(new VideoInfolistener());
            mPlayer.setVideoSizeChangeListener(new VideoSizeChangelistener());
            mPlayer.setBufferingUpdateListener(new VideoBufferUpdatelistener());
            mPlayer.setStopedListener(new VideoStoppedListener());
            mPlayer.setDefaultDecoder(TEST);

            mPlayer.enableNativeLog();
            // Applied only to a newly created player, before prepareAndPlay; a position of 0 skips
            // the seek.
            if(mPosition!=0){
                mPlayer.seekTo(mPosition);
            }
        }
        mPlayer.prepareAndPlay(playUrl);
        LogUtils.e("playUrl----" + playUrl);
        if (mStatusListener != null) {
            mStatusListener.notifyStatus(STATUS_START);
        }
        new Handler().postDelayed(new Runnable() {
            public void run() {
            }
        }, 5000);
        return true;
    }

    /**
     * Sets isPausePlayer so onResume will restart playback.
     */
    private void pause() {
        if (mPlayer != null) {
            mPlayer.pause();
            isPausePlayer = true;
            if (mStatusListener != null) {
                mStatusListener.notifyStatus(STATUS_PAUSE);
            }
        }
    }

    /**
     * Resumes playback but leaves isPausePlayer as it is.
     */
    private void start() {
        if (mPlayer != null) {
            mPlayer.play();
            if (mStatusListener != null) {
                mStatusListener.notifyStatus(STATUS_RESUME);
            }
        }
    }

    /**
     * Listeners hear STATUS_STOP before destroy; mPlayer is then null, so the next surfaceCreated
     * or startToPlay builds a new player.
     */
    private void stop() {
        Log.d(TAG, "AudioRender: stop play");
        if (mPlayer != null) {
            mPlayer.stop();
            if (mStatusListener != null) {
                mStatusListener.notifyStatus(STATUS_STOP);
            }
            mPlayer.destroy();
            mPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        Log.e(TAG, "AudioRender: onDestroy.");
        // for stop operation
        if (mPlayer != null) {
            stop();
        }
        releaseWakeLock();
        // unregister network changes receiver
        if (connectionReceiver != null) {
            unregisterReceiver(connectionReceiver);
        }

        if (mPlayer != null) {
            mPosition = (int) mPlayer.getCurrentPosition();
            stop();
            if (mPlayerControl != null) {
                mPlayerControl.stop();
            }
        }
        super.onDestroy();
        is_thread = false;
    }

    @Override
    protected void onResume() {
        LogUtils.e("onResume");
        // Orientation is forced before super.onResume when the "or" extra was "CROSS_SCREEN".
        if(getRequestedOrientation()!=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE&&"CROSS_SCREEN".equals(or)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
        // Resumes only a player that was paused and only if back was not pressed.
        if (mPlayer != null && !isStopPlayer) {
            if (isPausePlayer) {
                isPausePlayer = false;
                mPlayer.play();
            }
        }
    }

    @Override
    protected void onStart() {
        Log.e(TAG, "onStart.");
        super.onStart();
        // Only logs when onStop had found the app in the background.
        if (!isCurrentRunningForeground) {
            Log.d(TAG, ">>>>>>>>>>>>>>>>>>>切到前台 activity process");
        }
    }

    @Override
    protected void onPause() {
        Log.e(TAG, "onPause.");
        super.onPause();
        // Pauses once per trip to the background; a player already paused, or a session ended with
        // back, is left as it is.
        if (!isStopPlayer && !isPausePlayer) {
            if (mPlayer != null) {
                mPlayer.pause();
                isPausePlayer = true;
            }
        }
    }

    @Override
    protected void onStop() {
        Log.e(TAG, "onStop.");
        super.onStop();

        // Records whether the process was still foreground when the activity stopped; onStart
        // reads it.
        isCurrentRunningForeground = isRunningForeground();
        if (!isCurrentRunningForeground) {
            Log.d(TAG, ">>>>>>>>>>>>>>>>>>>切到后台 activity process");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Marks the session as ending so onPause no longer pauses the player; onDestroy then stops
        // it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isStopPlayer = true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 判断当前应用程序处于前台还是后台
     */
    public boolean isRunningForeground() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Returns true only if a process with IMPORTANCE_FOREGROUND has the same process name as
        // this app; otherwise it returns false.
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcessInfo.processName.equals(getApplicationInfo().processName)) {
                    Log.d(TAG, "EntryActivity isRunningForeGround");
                    return true;
                }
            }
        }
        Log.d(TAG, "EntryActivity isRunningBackGround");
        return false;
    }

}
