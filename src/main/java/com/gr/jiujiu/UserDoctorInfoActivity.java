/*
 * Shows a doctor's profile screen. initData reads the doctor's user_id from the launching Intent
 * and fetches the profile through UserGravideAPI. When the response arrives, it fills the views
 * and caches the name, avatar, hospital id, clinic id, mobile and follow state in fields. The
 * click handler reads those cached fields to open the hospital page, the clinic question screen or
 * a chat. It also toggles the follow state through UserAPI.handleAttention, asking for
 * confirmation first when the doctor is already followed. The share icon opens a share panel for a
 * web card page built from the same user_id.
 */
package com.gr.jiujiu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gr.Chatting.ChattingHelper;
import com.gr.customview.CircleImageView;
import com.gr.model.api.UserAPI;
import com.gr.model.api.UserGravideAPI;
import com.gr.model.bean.UserDoctorBean;
import com.gr.utils.ImageOptHelper;
import com.gr.utils.LogUtils;
import com.gr.utils.StringUtil;
import com.gr.volley.VolleyInterface;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class UserDoctorInfoActivity extends BaseActivity implements View.OnClickListener {

    private ImageView title_back, iv_share;
    private TextView title_name;
    private Context context;
    private ImageLoader imageLoader;
    private LinearLayout ll_attention, ll_clinic;
    private ImageView iv_chat;
    private CircleImageView civ_head;
    private TextView tv_docName, tv_hosName, tv_department, tv_docId, tv_attention, tv_detail, tv_hosIntroduce, tv_num;
    /**
     * Parsed profile from the getDoctorInfo response; it is null until that response arrives.
     */
    private UserDoctorBean bean;
    private UMImage image;
    private SHARE_MEDIA[] displaylist;
    private String shareUrl;
    private String share_content;
    private UMWeb web;
    private String user_id;
    private String hospital_id;
    /**
     * Follow state as sent by the server: "0" shows the follow label and "1" the unfollow label.
     * onClick and the dialog flip it locally after each successful handleAttention call.
     */
    private String is_relation;
    private String name;
    private String head;
    private String clinic_id;
    private String mobile;

    @Override
    public void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_user_doctor_info);
        // Kept for the network callbacks and dialogs; initData uses it, so it relies on this
        // assignment having run first.
        context = this;
    }

    @Override
    public void initViews() {
        super.initViews();
        title_name = (TextView) findViewById(R.id.tv_tabbar_title);
        title_back = (ImageView) findViewById(R.id.iv_tabbar_goback);
        title_back.setVisibility(View.VISIBLE);
        civ_head = (CircleImageView) findViewById(R.id.civ_doctorInfo_head);
        tv_docName = (TextView) findViewById(R.id.tv_doctorInfo_name);
        tv_hosName = (TextView) findViewById(R.id.tv_doctorInfo_hospital);
        tv_hosIntroduce = (TextView) findViewById(R.id.tv_doctor_info_introduce);
        tv_department = (TextView) findViewById(R.id.tv_doctor_info_department);
        tv_docId = (TextView) findViewById(R.id.tv_doctor_info_docId);
        tv_detail = (TextView) findViewById(R.id.tv_doctor_info_detail);
        ll_attention = (LinearLayout) findViewById(R.id.ll_doctor_info_attention);
        ll_clinic = (LinearLayout) findViewById(R.id.ll_doctor_info_clinic);
        iv_chat = (ImageView) findViewById(R.id.iv_doctor_info_chat);
        iv_share = (ImageView) findViewById(R.id.iv_tabbar_more);
        tv_attention = (TextView) findViewById(R.id.tv_doctor_info_attention);
    }

    @Override
    public void initData() {
        super.initData();
        imageLoader = ImageLoader.getInstance();
        title_name.setText("医生介绍");
        iv_share.setImageResource(R.drawable.doctor_info_share);
        iv_share.setVisibility(View.VISIBLE);
        // The same id drives the profile request, the follow toggle and the clinic screen's "id"
        // extra, and it is appended to the share URL, where a missing extra becomes the text
        // "null".
        user_id = getIntent().getStringExtra("user_id");
        LogUtils.i("user_id::" + user_id);
        // The request is asynchronous: until onSuccess runs, hospital_id, name, head, clinic_id,
        // mobile and is_relation are still null, and clicks made earlier pass those nulls on.
        UserGravideAPI.getDoctorInfo(context, user_id, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String response) {
                bean = UserDoctorBean.getDocter(response);
                tv_docName.setText(bean.getName() + " 医生");
                share_content = "啾啾医生：" + bean.getName() + bean.getTitle() + "的啾啾名片";
                tv_hosName.setText(bean.getHospital());
                tv_department.setText(bean.getDepartment());
                tv_docId.setText(bean.getTitle());
                // When StringUtil.isEmpty reports the introduction empty, a placeholder text is
                // shown instead of leaving the view blank.
                if (StringUtil.isEmpty(bean.getIntroduce())) {
                    tv_detail.setText("医生暂时还没有填写介绍");
                } else {
                    tv_detail.setText(bean.getIntroduce());
                }
                imageLoader.displayImage(bean.getAvatar(), new ImageViewAware(civ_head), ImageOptHelper.getDoctorAvatarOptions());
                name = bean.getName();
                head = bean.getAvatar();
                hospital_id = bean.getHospital_id();
                is_relation = bean.getIs_relation();
                mobile = bean.getMobile();
                clinic_id = bean.getClinic_id();
                name = bean.getName();
                // Any value other than "0" or "1" leaves the label as the layout defines it.
                if ("0".equals(is_relation)) {
                    tv_attention.setText("关注医生");
                } else if ("1".equals(is_relation)) {
                    tv_attention.setText("取消关注");
                }
            }
        });
        // Thumbnail used for every share, taken from a fixed remote icon.
        image = new UMImage(context, "http://api.app.example/favicon.ico");
        displaylist = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};
        // Web card page for this doctor; the doctor_id query value is the user_id extra, so
        // user_id "25" ends the URL with doctor_id=25.
        shareUrl = "http://doctor.app.example/index.php?m=Wap&c=DoctorCard&a=index&doctor_id=" + user_id;
    }

    @Override
    public void initListeners() {
        title_back.setOnClickListener(this);
        tv_hosIntroduce.setOnClickListener(this);
        ll_attention.setOnClickListener(this);
        ll_clinic.setOnClickListener(this);
        iv_chat.setOnClickListener(this);
        iv_share.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tabbar_goback:
                finish();
                break;
            case R.id.tv_doctor_info_introduce:
                Intent intent_intro = new Intent(this, HospitalInfoActivity.class);
                intent_intro.putExtra("hospital_id", hospital_id);
                startActivity(intent_intro);
                break;
            case R.id.ll_doctor_info_attention:
                // Unfollowing asks for confirmation first. Any other state, including the null
                // state before the profile loads, sends the toggle request at once.
                if ("1".equals(is_relation)) {
                    dialog(context, "确定取消关注此医生吗？", "提醒", "取消", "确定");
                } else {
                    UserAPI.handleAttention(context, user_id, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
                        @Override
                        public void onSuccess(String response) {
                            // The label and state change only after the request succeeds. If
                            // is_relation is still null here, neither branch matches and nothing
                            // on screen changes.
                            if ("0".equals(is_relation)) {
                                tv_attention.setText("取消关注");
                                is_relation = "1";
                            } else if ("1".equals(is_relation)) {
                                tv_attention.setText("关注医生");
                                is_relation = "0";
                            }
                        }
                    });
                }
                break;
            case R.id.ll_doctor_info_clinic:
                // Passes the cached doctor name, avatar URL, user id and clinic id to the clinic
                // question screen.
                Intent intent_cfm = new Intent(this, ClinicQuestionActivity.class);
                intent_cfm.putExtra("name", name);
                intent_cfm.putExtra("head", head);
                intent_cfm.putExtra("id", user_id);
                intent_cfm.putExtra("clinic_id", clinic_id);
                startActivity(intent_cfm);
                break;
            case R.id.iv_doctor_info_chat:
                  // A new helper is built per click. It targets the doctor by the mobile number
                  // from the profile and shows the doctor's name; setIm then receives the same
                  // context.
                  ChattingHelper helper = new ChattingHelper();
                  helper.setContext(context);
                  helper.setTarget_id(mobile);
                  helper.setTarget_appkey("YOUR_IM_APP_KEY");
                  helper.setTarget_name(name);
                  helper.setIm(context);
                break;
            case R.id.iv_tabbar_more:
                // A new UMWeb is built on every tap from the URL prepared in initData, with a
                // fixed title and the shared thumbnail.
                web = new UMWeb(shareUrl);
                web.setTitle("来自啾啾的分享");
                web.setThumb(image);
                // The panel offers only the platforms in displaylist, and the outcome is reported
                // to umShareListener.
                new ShareAction(this).setDisplayList(displaylist).setCallback(umShareListener).withMedia(web).open();
                break;
        }
    }

    /**
     * Reports share results: success and failure each show a short toast, failures also log the
     * throwable's message and cause, and start and cancel do nothing.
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

    /**
     * Shows the unfollow confirmation. The positive button, labelled by the fourth argument, only
     * dismisses, while the negative button, labelled by the fifth, sends the toggle. The caller
     * passes "取消" then "确定", so the confirm-labelled button is the one that acts.
     */
    public void dialog(Context context, String message, String title, String positive, String negative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setPositiveButton(positive,
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(negative,
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Same toggle as in onClick: the label and is_relation flip only inside
                        // onSuccess.
                        UserAPI.handleAttention(context, user_id,
                                new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
                                    @Override
                                    public void onSuccess(String response) {
                                        if ("0".equals(is_relation)) {
                                            tv_attention.setText("取消关注");
                                            is_relation = "1";
                                        } else if ("1".equals(is_relation)) {
                                            tv_attention.setText("关注医生");
                                            is_relation = "0";
                                        }
                                    }
                                });
                        // The dialog closes right away, without waiting for the request's result.
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }
}
