/*
 * Builds the profile tab: a pull-to-zoom scroll view that holds a user header, a zoom image and a
 * middle panel of shortcuts and a server-driven list of web buttons. initView inflates and finds
 * every view, and initData then wires the clicks, requests the button list and sets up avatar
 * uploading, so initView's views must exist before initData runs. Each onResume requests the
 * home-page data while isnoupdate is true, and setInfo fills the counts and images and updates the
 * cached User stored through SPUtils. onClick maps each tapped view to an activity, and intentGo
 * opens a web-list entry either as a web page or through HomeIntentUtils.
 */
package com.gr.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gr.adapter.UserHomeWebNlvAdapter;
import com.gr.customview.CircleImageView;
import com.gr.customview.NoScrollListView;
import com.gr.customview.PullToZoomScrollView;
import com.gr.gson.CommonJson;
import com.gr.jiujiu.AddFriendActivity;
import com.gr.jiujiu.MessageFansListActivity;
import com.gr.jiujiu.MessageHomeActivity;
import com.gr.jiujiu.MyApplication;
import com.gr.jiujiu.R;
import com.gr.jiujiu.RecordAddActivity;
import com.gr.jiujiu.UserInfoActivity;
import com.gr.jiujiu.UserMyFavoriteActivity;
import com.gr.jiujiu.UserMyGroupMessageActivity;
import com.gr.jiujiu.UserMyPraiseActivity;
import com.gr.jiujiu.UserMyReviewActivity;
import com.gr.jiujiu.UserScanActivity;
import com.gr.jiujiu.UserSettingActivity;
import com.gr.model.api.ButtonAPI;
import com.gr.model.api.UserAPI;
import com.gr.model.api.UserGravideAPI;
import com.gr.model.bean.User;
import com.gr.model.bean.UserHome;
import com.gr.model.bean.UserHomeWebBean;
import com.gr.utils.AvatarUpdateUtils;
import com.gr.utils.CookieUtil;
import com.gr.utils.HomeIntentUtils;
import com.gr.utils.ImageOptHelper;
import com.gr.utils.ObjectUtil;
import com.gr.utils.SPUtils;
import com.gr.volley.VolleyInterface;
import com.gr.web.WebActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 主页中的用户主界面fragment
 */
public class UserHomeFragment extends BaseFragment implements View.OnClickListener {

    //    fragment的View
    private View v;
    //    下拉放大控件
    private PullToZoomScrollView prl_home;
    //    头部用户信息的View
    private View headView;
    //    显示放大的头部的View
    private View zoomView;
    //    中间显示内容的按钮的View
    private View middle;

    //    头像
    private CircleImageView iv_avatar;
    //    右上角的加号和扫描图标
    private ImageView iv_add, iv_scan;
    //    中间按钮的图片
    private ImageView iv_message, iv_photo, iv_group;
    //    信息中的名字和数据
    private TextView tv_username, tv_messagecount, tv_attentioncount, tv_fanscount, tv_title;
    //    修改头像的工具
    private AvatarUpdateUtils avatarUpdateUtils;

    //    各个布局按钮
    private LinearLayout ll_messagecount, ll_attentioncount, ll_fanscount, ll_message, ll_photo, ll_group,
            ll_record, ll_info, ll_review, ll_praise, ll_favorite, ll_setting;
    //    网页按钮列表适配器
    private UserHomeWebNlvAdapter adapter_web;
    //    解析的网页数据
    private List<UserHomeWebBean> lists_web;
    //    显示的网页内容
    private NoScrollListView nlv_web;

    //    加载图片
    private ImageLoader loader;

    //    用户的头像和用户名，发送消息需要用到
    private String avatar, username;
    //    用户信息
    private UserHome userhome;
    /**
     * Starts true and is set false by the first successful avatar-upload callback; after that,
     * onResume no longer requests the home page, so views keep what they show.
     */
    private boolean isnoupdate = true;

    @Override
    public View initView(LayoutInflater inflater) {
        // The root layout holds the title bar and the scroll view, while the header, zoom and
        // middle layouts are inflated on their own and handed to the scroll view below.
        v = inflater.inflate(R.layout.fragment_user_home, null);
        headView = View.inflate(context, R.layout.include_userhome_top, null);
        zoomView = View.inflate(context, R.layout.head_userhome_view, null);

        prl_home = (PullToZoomScrollView) v.findViewById(R.id.ptzsv_userhome_list);

        iv_avatar = (CircleImageView) headView.findViewById(R.id.civ_userhome_avatar);

        tv_username = (TextView) headView.findViewById(R.id.tv_userhome_name);
        tv_messagecount = (TextView) headView.findViewById(R.id.tv_userhome_messagecount);
        tv_attentioncount = (TextView) headView.findViewById(R.id.tv_userhome_attentioncount);
        tv_fanscount = (TextView) headView.findViewById(R.id.tv_userhome_fanscount);

        ll_messagecount = (LinearLayout) headView.findViewById(R.id.ll_userhome_messagecount);
        ll_attentioncount = (LinearLayout) headView.findViewById(R.id.ll_userhome_attentioncount);
        ll_fanscount = (LinearLayout) headView.findViewById(R.id.ll_userhome_fanscount);

        middle = View.inflate(context, R.layout.include_userhome_middle, null);

        ll_message = (LinearLayout) middle.findViewById(R.id.ll_userhome_message);
        iv_message = (ImageView) middle.findViewById(R.id.iv_userhome_message);
        ll_photo = (LinearLayout) middle.findViewById(R.id.ll_userhome_photo);
        iv_photo = (ImageView) middle.findViewById(R.id.iv_userhome_photo);
        ll_group = (LinearLayout) middle.findViewById(R.id.ll_userhome_group);
        iv_group = (ImageView) middle.findViewById(R.id.iv_userhome_group);
        nlv_web = (NoScrollListView) middle.findViewById(R.id.nlv_userhome_web);
        ll_record = (LinearLayout) middle.findViewById(R.id.ll_userhome_record);
        ll_info = (LinearLayout) middle.findViewById(R.id.ll_userhome_info);
        ll_review = (LinearLayout) middle.findViewById(R.id.ll_userhome_review);
        ll_praise = (LinearLayout) middle.findViewById(R.id.ll_userhome_praise);
        ll_favorite = (LinearLayout) middle.findViewById(R.id.ll_userhome_favorite);
        ll_setting = (LinearLayout) middle.findViewById(R.id.ll_userhome_setting);

        tv_title = (TextView) v.findViewById(R.id.tv_tabbar_title);
        iv_add = (ImageView) v.findViewById(R.id.iv_tabbar_add);
        iv_scan = (ImageView) v.findViewById(R.id.iv_tabbar_scan);


        // The scroll view takes three separate pieces: the header with avatar and counts, the view
        // that enlarges on pull, and the scrolling content.
        prl_home.setHeaderView(headView);
        prl_home.setZoomView(zoomView);
        prl_home.setScrollContentView(middle);
        return v;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("我的");

        iv_add.setVisibility(View.VISIBLE);
        iv_scan.setVisibility(View.VISIBLE);

        loader = ImageLoader.getInstance();

        ll_message.setOnClickListener(this);
        ll_photo.setOnClickListener(this);
        ll_group.setOnClickListener(this);
        ll_record.setOnClickListener(this);

        ll_messagecount.setOnClickListener(this);
        ll_attentioncount.setOnClickListener(this);
        ll_fanscount.setOnClickListener(this);
        ll_info.setOnClickListener(this);
        ll_review.setOnClickListener(this);
        ll_praise.setOnClickListener(this);
        ll_favorite.setOnClickListener(this);
        ll_setting.setOnClickListener(this);

        iv_avatar.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        iv_scan.setOnClickListener(this);

        // The web list stays empty until the button request succeeds; its adapter and item clicks
        // are set only in that response.
        setWeb();

        // The upload callback handles only URLs that contain "avatar". Those are sent to the
        // server, the returned URL is shown and it is saved into the cached User.
        avatarUpdateUtils = new AvatarUpdateUtils(context);
        avatarUpdateUtils.setOnImageListener(new AvatarUpdateUtils.OnImageListener() {
            @Override
            public void upAvatarSuccess(String url, String localFile) {
                // This is set before the URL check, so any success callback stops later home-page
                // refreshes, even one whose URL lacks "avatar".
                isnoupdate = false;
                if (url.contains("avatar")) {
                    MyApplication.iscache = false;
                    MyApplication.isloading = false;
                    UserAPI.uploadAvatar(context, url, new VolleyInterface(context,
                            VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
                        @Override
                        public void onSuccess(String response) {
                            // The response data is taken to be the new avatar URL; it is loaded
                            // straight into the header image with full disk caching.
                            CommonJson<String> result = CommonJson.fromJson(response, String.class);
                            Glide.with(context).load(result.getData()).asBitmap().centerCrop()
                                    .placeholder(R.color.color_f6).diskCacheStrategy
                                    (DiskCacheStrategy.ALL)
                                    .into(iv_avatar);
                            // Any failure in reading, changing or saving the stored User is
                            // swallowed, so the header can show the new avatar while the stored
                            // copy keeps the old one.
                            try {
                                User user = (User) ObjectUtil.deSerialization(SPUtils
                                        .getObject(context));
                                user.setAvatar(result.getData());
                                SPUtils.saveObject(context, ObjectUtil.serialize(user));
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 设置网页布局
     */
    private void setWeb() {
        ButtonAPI.getButton(context, new VolleyInterface(context, VolleyInterface.mlistener,
                VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String response) {
                // Each successful response replaces the list, and intentGo reads the same list by
                // click position.
                lists_web = UserHomeWebBean.getWebBean(response);
                adapter_web = new UserHomeWebNlvAdapter(lists_web, context);
                nlv_web.setAdapter(adapter_web);
                nlv_web.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        intentGo(i);
                    }
                });
                // Keeps the embedded list from taking focus.
                nlv_web.setFocusable(false);
            }
        });
    }

    /**
     * 设置数据
     *
     * @param userhome 用户信息
     */
    private void setInfo(UserHome userhome) {
        // username and avatar are kept in fields because the message and photo clicks need the
        // name. Until the first home-page response arrives, username is null and those clicks open
        // nothing.
        username = userhome.getNickname();
        avatar = userhome.getAvatar();
        // The cached User is updated with the fresh nickname and avatar; if it cannot be read or
        // written, the exception is ignored and only the on-screen views change.
        try {
            User user = (User) ObjectUtil.deSerialization(SPUtils.getObject(context));
            user.setNickname(username);
            user.setAvatar(avatar);
            SPUtils.saveObject(context, ObjectUtil.serialize(user));
        } catch (Exception e) {
        }
        loader.displayImage(avatar, iv_avatar, ImageOptHelper.getAvatarOptions());
        tv_username.setText(username);
        tv_messagecount.setText(userhome.getWeibo());
        tv_attentioncount.setText(userhome.getFollow());
        tv_fanscount.setText(userhome.getFuns());

        // The three shortcut icons come from image URLs in the home-page response, not from local
        // resources.
        loader.displayImage(userhome.getMy_weibo(), iv_message);
        loader.displayImage(userhome.getMy_image(), iv_photo);
        loader.displayImage(userhome.getMy_class(), iv_group);
    }

    @Override
    public void onClick(View v) {
        // Cases that build no intent, such as the avatar tap or a message tap before username is
        // known, reach the null check below and start nothing.
        Intent intent = null;
        switch (v.getId()) {
//            右上方扫一扫
            case R.id.iv_tabbar_scan:
                intent = new Intent(context, UserScanActivity.class);
                break;
//            右上方加好友
            case R.id.iv_tabbar_add:
                intent = new Intent(context, AddFriendActivity.class);
                break;
//            点击中间文字消息
            case R.id.ll_userhome_message:
                // The messages shortcut and the message count both open MessageHomeActivity with
                // type 2; the photo shortcut uses type 3.
                if (!TextUtils.isEmpty(username)) {
                    intent = new Intent(context, MessageHomeActivity.class);
                    intent.putExtra("name", username);
                    intent.putExtra("type", 2);
                }
                break;
//            点击中间图片
            case R.id.ll_userhome_photo:
                if (!TextUtils.isEmpty(username)) {
                    intent = new Intent(context, MessageHomeActivity.class);
                    intent.putExtra("name", username);
                    intent.putExtra("type", 3);
                }
                break;
//            中间组信息
            case R.id.ll_userhome_group:
                intent = new Intent(context, UserMyGroupMessageActivity.class);
                break;
//            记录
            case R.id.ll_userhome_record:
                intent = new Intent(context, RecordAddActivity.class);
                break;
//            跳转到用户信息修改界面
            case R.id.ll_userhome_info:
                intent = new Intent(context, UserInfoActivity.class);
                break;
//            我的评论
            case R.id.ll_userhome_review:
                intent = new Intent(context, UserMyReviewActivity.class);
                break;
//            我的点赞列表
            case R.id.ll_userhome_praise:
                intent = new Intent(context, UserMyPraiseActivity.class);
                break;
//            我的收藏
            case R.id.ll_userhome_favorite:
                intent = new Intent(context, UserMyFavoriteActivity.class);
                break;
//            设置
            case R.id.ll_userhome_setting:
                intent = new Intent(context, UserSettingActivity.class);
                break;
//            修改头像
            case R.id.civ_userhome_avatar:
                // Picking and uploading the picture are handed to avatarUpdateUtils, so no intent
                // is built here.
                avatarUpdateUtils.openPhoto("UserAvatar");
                break;
//            ------------------------------------以下为信息----------------------------------------
//            微记录
            case R.id.ll_userhome_messagecount:
                if (!TextUtils.isEmpty(username)) {
                    intent = new Intent(context, MessageHomeActivity.class);
                    intent.putExtra("name", username);
                    intent.putExtra("type", 2);
                }
                break;
//            关注
            case R.id.ll_userhome_attentioncount:
                intent = new Intent(context, MessageFansListActivity.class);
                // The id comes from the login data read through CookieUtil on every tap. The
                // follow list also gets typefollow 1, which the fans list does not.
                user_id = CookieUtil.deSerialization(context).getId();
                intent.putExtra("type", "follow");
                intent.putExtra("user_id", user_id);

                intent.putExtra("typefollow", 1);

                break;
//            粉丝
            case R.id.ll_userhome_fanscount:
                intent = new Intent(context, MessageFansListActivity.class);
                user_id = CookieUtil.deSerialization(context).getId();
                intent.putExtra("type", "fans");
                intent.putExtra("user_id", user_id);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Holds the id used for the last follow or fans tap; nothing else reads it.
     */
    private String user_id;

    @Override
    public void onResume() {
        super.onResume();

        // The home page is requested again on every resume while isnoupdate is true, so counts
        // refresh when the user returns from the screens opened here.
        if (isnoupdate) {
            MyApplication.isloading = false;
            UserGravideAPI.myHomePage(context, new VolleyInterface(context,
                    VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
                @Override
                public void onSuccess(String response) {
                    userhome = UserHome.getUserHome(response);
                    setInfo(userhome);
                }
            });
        }
    }

    /**
     * 界面跳转
     * @param i 点击的位置
     */
    private void intentGo(int i) {
        if (lists_web.get(i).getUrl().contains("http")) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("url", lists_web.get(i).getUrl());
            intent.putExtra("title", lists_web.get(i).getName());
            startActivity(intent);
        } else {
            try {
                Intent intent = HomeIntentUtils.getIntent(context, lists_web.get(i).getUrl());
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
