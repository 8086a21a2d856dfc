/*
 * Step of the base-info flow where the user sets a nickname and an avatar on the profile object
 * held by UserBaseInfoActivity. Tapping the avatar opens the photo picker; when the upload reports
 * success, the local file is shown and the returned path is stored on that profile. Tapping OK
 * copies in the nickname and, if it is not empty, sends the whole profile to the server; on
 * success the user cached in shared preferences is updated and the activity hides its state views,
 * changes its background and moves to tab 4. initData builds the picker helper that the avatar
 * click needs.
 */
package com.gr.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gr.jiujiu.R;
import com.gr.jiujiu.UserBaseInfoActivity;
import com.gr.model.api.UserGravideAPI;
import com.gr.model.bean.User;
import com.gr.utils.AvatarUpdateUtils;
import com.gr.utils.ObjectUtil;
import com.gr.utils.SPUtils;
import com.gr.utils.ToastUtils;
import com.gr.volley.VolleyInterface;

/**
 * 个人基本信息Fragment
 *
 */

public class UserAvatarInfoFragment extends BaseFragment {
    private View view;
    private LinearLayout ll_main;
    private ImageView iv_avatar;
    private EditText edt_nickname;
    private TextView tv_warn;
    private TextView tv_ok;
    private String nickname;

    //图片选择
    private AvatarUpdateUtils avatarUpdateUtils;
    @Override
    public View initView(LayoutInflater inflater) {
        // The hosting activity; the request, the toast, the picker helper and Glide all use it.
        context = getActivity();
        view = inflater.inflate(R.layout.fragment_user_avatarinfo, null);
        ll_main = (LinearLayout) view.findViewById(R.id.ll_avatarinfo_main);
        iv_avatar = (ImageView) view.findViewById(R.id.iv_useravatarinfo_avatar);
        edt_nickname = (EditText) view.findViewById(R.id.edt_useravatarinfo_nickname);
        tv_warn = (TextView) view.findViewById(R.id.tv_useravatarinfo_warn);
        tv_ok = (TextView) view.findViewById(R.id.tv_useravatarinfo_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The nickname is written to the shared profile before the emptiness check, so an
                // empty entry still replaces any earlier nickname there.
                nickname = edt_nickname.getText().toString();

                ((UserBaseInfoActivity) getActivity()).gravide.setNickname(nickname);
                if (!TextUtils.isEmpty(((UserBaseInfoActivity) getActivity()).gravide.getNickname())) {
                    // The whole gravide object is sent, so the avatar path set by the upload
                    // callback and values from other tabs go with it.
                    UserGravideAPI.setPregnancyInfo(context, ((UserBaseInfoActivity) getActivity()).gravide, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
                        // View.setBackground, used below, needs API 16, which this annotation
                        // declares for the method.
                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        @Override
                        public void onSuccess(String response) {
                            User userfromapi = User.getUser(response);
                            try {
                                // Loads the serialized user from shared preferences, copies over
                                // the fields the server returned and marks base info complete with
                                // "1"; auth_key is replaced only when the response has a non-empty
                                // one. Any exception, such as no stored user, skips saving but the
                                // screen still moves on.
                                User user = (User) ObjectUtil.deSerialization(SPUtils.getObject(context));
                                user.setNickname(userfromapi.getNickname());
                                user.setNow_identity(userfromapi.getNow_identity());
                                user.setAvatar(userfromapi.getAvatar());
                                user.setIs_base_full("1");
                                user.setDue_date(userfromapi.getDue_date());
                                if (!TextUtils.isEmpty(userfromapi.getAuth_key())) {
                                    user.setAuth_key(userfromapi.getAuth_key());
                                }
                                SPUtils.saveObject(context, ObjectUtil.serialize(user));
                            } catch (Exception e) {
                            }
                            ((UserBaseInfoActivity) getActivity()).ll_state.setVisibility(View.INVISIBLE);
                            ((UserBaseInfoActivity) getActivity()).rl_textstate.setVisibility(View.INVISIBLE);
                            ((UserBaseInfoActivity) getActivity()).ll_main.setBackground(getResources().getDrawable(R.drawable.bg_user_infook));
                            ((UserBaseInfoActivity) getActivity()).setTabSelection(4);
                        }
                    });
                } else {
                    ToastUtils.showShort(context, "请填写您的个人资料");
                }
            }
        });
        iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // avatarUpdateUtils is created in initData and is null before it runs;
                    // "UserAvatar" is the key handed to the picker.
                    avatarUpdateUtils.openPhoto("UserAvatar");
            }
        });
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        avatarUpdateUtils = new AvatarUpdateUtils(context);
        avatarUpdateUtils.setOnImageListener(new AvatarUpdateUtils.OnImageListener() {
            @Override
            public void upAvatarSuccess(String path, String localFile) {
                // Shows the local copy of the picture at once, while the server path is kept on
                // the profile for the next save.
                Glide.with(context)
                        .load(localFile)
                        .asBitmap()//强制转换Bitmap,避免设置不成功
                        .centerCrop()
                        .placeholder(R.color.color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(iv_avatar);

                    ((UserBaseInfoActivity) getActivity()).gravide.setAvatar(path);
            }
        });
    }
}
