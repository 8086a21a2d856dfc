/*
 * Lists the drafts stored in the SendMessage table and lets the user clear them all after
 * confirmation. messageWrite resends a draft by uploading its images (taken from the static
 * Bimp.drr list) or its video and thumbnail to OSS, counting the uploads in pendingUploads. The
 * UIDisplayer progress callback advances the bar and counts down at each 100, and when the count
 * reaches zero sendPending posts the message. pendingSend, pendingUploads, isVideo and
 * imagesprogress are shared between messageWrite and that callback, so a new messageWrite call
 * resets them and replaces any send still waiting.
 */
package com.gr.jiujiu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.gr.adapter.MessageDraftsAdapter;
import com.gr.aliyun.Default;
import com.gr.aliyun.OssService;
import com.gr.aliyun.UIDisplayer;
import com.gr.customview.Bimp;
import com.gr.dao.DaoSingleton;
import com.gr.dao.SendMessage;
import com.gr.model.api.MessageAPI;
import com.gr.utils.FileUtil;
import com.gr.utils.FileUtils;
import com.gr.utils.LogUtils;
import com.gr.utils.StringUtil;
import com.gr.utils.ToastUtils;
import com.gr.volley.VolleyInterface2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class UserDraftsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView tv_ok;
    private ListView lv_drafts;
    private List<SendMessage> drafts;
    private DaoSingleton daoSingleton;
    private MessageDraftsAdapter adapter;

    private LinearLayout ll_progressbar;
    private ProgressBar pb_progressbar;
    private Context context = this;
    /**
     * Bar value for image uploads: it starts at 10 and gains 10 for each upload that reports 100,
     * so three images take it 10, 20, 30, 40.
     */
    private int imagesprogress = 10;
    private UIDisplayer UIDisplayer;
    private OssService ossService;
    /**
     * Set in messageWrite: true makes the bar follow the upload percentage directly, false uses
     * the image step count.
     */
    private boolean isVideo = false;
    private boolean is_finish = true;
    /**
     * Message waiting for its uploads; sendPending takes it and sets the field back to null so it
     * is posted at most once.
     */
    private SendMessage pendingSend;
    /**
     * Uploads still outstanding for pendingSend: the image count, 2 for a video (thumbnail and
     * file), or 0 when there is no media.
     */
    private int pendingUploads = 0;

    @Override
    public void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_user_drafts);
    }

    @Override
    public void initViews() {
        super.initViews();
        iv_back = (ImageView) findViewById(R.id.iv_tabbar_goback);
        iv_back.setVisibility(View.VISIBLE);
        tv_ok = (TextView) findViewById(R.id.tv_tabbar_ok);
        tv_ok.setText("清空");
        tv_ok.setVisibility(View.VISIBLE);
        lv_drafts = (ListView) findViewById(R.id.lv_drafts);
        ll_progressbar = (LinearLayout) findViewById(R.id.ll_drafts_progressbar);
    }

    @Override
    public void initData() {
        super.initData();
        setTile("草稿箱");

        daoSingleton = DaoSingleton.getInstance();
        drafts = daoSingleton.getSendMessageDao().loadAll();
        // Reversed in place, so the adapter shows the last row loadAll returned at the top.
        Collections.reverse(drafts);
        LogUtils.i(drafts.toString());
        adapter = new MessageDraftsAdapter(this, drafts);
        lv_drafts.setAdapter(adapter);

        //获取ossService
        UIDisplayer = new UIDisplayer(null, null, this);
        // The OSS client reports upload progress through this UIDisplayer, whose image listener
        // below drives the bar and the send.
        ossService = Default.initOSS(UIDisplayer, context);
        UIDisplayer.setOnImageListener(new UIDisplayer.OnImageListener() {

            @Override
            public void uploadok(String info) {
            }

            @Override
            public void uploadfail() {
            }

            @Override
            public void updateprogress(int progress) {
                if(isVideo) {
                    pb_progressbar.setProgress(progress);
                }else {
                    if (progress == 100) {
                        imagesprogress = imagesprogress + (10);
                        pb_progressbar.setProgress(imagesprogress);
                    }
                }
                // Every upload that reaches 100 counts off one pending upload, and the last one
                // triggers the post. With two images, the second 100 takes pendingUploads from 1
                // to 0 and sendPending runs. The null check stops callbacks that arrive after the
                // send from counting further.
                if (progress == 100 && pendingSend != null && --pendingUploads <= 0) {
                    sendPending();
                }
            }

            @Override
            public void settingok() {
            }

            @Override
            public void downloadok() {
            }

            @Override
            public void downloadfail() {
            }
        });
    }

    @Override
    public void initListeners() {
        super.initListeners();
        tv_ok.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tabbar_goback:
                finish();
                break;
            case R.id.tv_tabbar_ok:
                deleteDialog();
                break;
        }
    }

    /**
     * Confirms before wiping every stored draft. The positive button shows "取消" and only
     * dismisses, while the negative button shows "确定" and clears the table.
     */
    protected void deleteDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("是否清空草稿箱？");
        builder.setTitle("注意");
        builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // After deleteAll the reload returns the now empty table, and a fresh adapter on
                // that list empties the screen.
                daoSingleton.getSendMessageDao().deleteAll();
                drafts = daoSingleton.getSendMessageDao().loadAll();

                adapter = new MessageDraftsAdapter(UserDraftsActivity.this, drafts);
                lv_drafts.setAdapter(adapter);
            }
        });
        builder.create().show();
    }

    /**
     * Uploads the message's media to OSS, then posts the message once all its uploads have
     * completed. The bar is created here, so updateprogress must not fire before the first
     * call.
     */
    public void messageWrite(final SendMessage send) {
        imagesprogress = 10;
        isVideo = false;
        pendingUploads = 0;
        pendingSend = send;
        // Any bar from an earlier send is removed so only one bar sits in the container.
        if (pb_progressbar != null) {
            ll_progressbar.removeView(pb_progressbar);
        }
        pb_progressbar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);
        pb_progressbar.setProgressDrawable(getResources().getDrawable(R.drawable.shape_progressbar_mini));
        pb_progressbar.setIndeterminate(false);
        pb_progressbar.setProgress(10);
        pb_progressbar.setIndeterminateDrawable(getResources().getDrawable(android.R.drawable.progress_indeterminate_horizontal));
        ll_progressbar.addView(pb_progressbar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ll_progressbar.setVisibility(View.VISIBLE);

        ArrayList<String> imgUris = new ArrayList<>();
        ArrayList<String> imgUrispath = new ArrayList<>();
        // Images take priority: when Bimp.drr holds paths, those are uploaded and any video on the
        // draft is not.
        if (Bimp.drr.size() > 0) {
            for (int i = 0; i < Bimp.drr.size(); i++) {
                // The object name is a random number below 10000 added to the current millisecond
                // time; for example 42 + 1000 gives "1042". It is uploaded under images/ with a
                // .jpg suffix.
                String picName = "" + ((int) Math.floor(Math.random() * 10000) + System.currentTimeMillis());
                ossService.asyncPutFile("images/" + picName + ".jpg", Bimp.drr.get(i));
                imgUris.add("images/" + picName + ".jpg");
            }
            // The draft stores the OSS keys joined with commas, and separately the local content
            // URIs of the same files.
            send.setImages(StringUtil.combine(imgUris, ","));

            for (int i = 0; i < Bimp.drr.size(); i++) {
                imgUrispath.add(FileUtil.getUriFromFile(context, Bimp.drr.get(i)).toString());
            }
            send.setImagespaths(StringUtil.combine(imgUrispath, ","));
            pendingUploads = Bimp.drr.size();
        } else if (!TextUtils.isEmpty(send.getVideospaths())) {
            isVideo = true;
            // Two uploads are expected, the thumbnail and the video, both named with the same
            // random stem under videos/.
            pendingUploads = 2;
            String random = FileUtils.getRandomName();
            ossService.asyncPutFile("videos/" + random + ".jpg", send.getVideo_imgpaths());
            ossService.asyncPutFile("videos/" + random + ".mp4", send.getVideospaths());
            send.setVideo_img("videos/" + random + ".jpg");
            send.setVideos("videos/" + random + ".mp4");

        }
        // With no images and no video path nothing is uploaded, so the message is posted at once.
        if (pendingUploads == 0) {
            sendPending();
        }
    }

    /**
     * Posts the pending message once. On success the shared Bimp image state is cleared and the
     * bar hidden. On failure the same cleanup runs, and the message is stamped with the current
     * time and written back to the draft table.
     */
    private void sendPending() {
        final SendMessage send = pendingSend;
        pendingSend = null;
        if (send != null) {
            MyApplication.isloading = false;
            MyApplication.iscache = false;
            //发送到服务器
            MessageAPI.sendMessage(context, send, new VolleyInterface2(context, VolleyInterface2.mlistener, VolleyInterface2.mErrorlistener) {
                @Override
                public void onSuccess(String response) {
                    imagesprogress = 100;
                    Bimp.bmp.clear();
                    Bimp.drr.clear();
                    Bimp.max = 0;
                    ll_progressbar.setVisibility(View.GONE);
                }

                @Override
                public void onError(VolleyError error) {
                    ToastUtils.showShort(context, "发送失败，已存入草稿箱");
                    Bimp.bmp.clear();
                    Bimp.drr.clear();
                    Bimp.max = 0;

                    ll_progressbar.setVisibility(View.GONE);

                    // hh is the 12-hour field and the pattern has no AM/PM marker, so 15:05:09 is
                    // stored as 03:05:09.
                    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd    hh:mm:ss");
                    String date = sDateFormat.format(new java.util.Date());
                    send.setTime(date);
                    // insertOrReplace overwrites the row with the same key, so a draft loaded from
                    // this table that fails again is updated rather than copied.
                    daoSingleton.getSendMessageDao().insertOrReplace(send);


                }
            });

        }
    }

}
