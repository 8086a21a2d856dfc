/*
 * Loads the signed-in user's whole profile from the server and shows it as one screen of sections:
 * account, social bindings, pregnancy state, identity details, document photos, contact details,
 * family members and emergency contacts. getGravideInfo fetches the profile into the static info,
 * fills every section through the init…Data methods, and then recomputes a completion percentage
 * for the progress bar. Each save button, photo upload, bind and unbind sends its change to the
 * server and, on success, calls getGravideInfo again, so the screen always redraws from fresh
 * server data. Field edits open dialog fragments that start from the values captured at the last
 * refresh. Leaving the screen goes through changeState, which picks the home activity that matches
 * the stored identity.
 */
package com.gr.jiujiu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.bumptech.glide.Glide;
import com.gr.adapter.ContactAdapter;
import com.gr.adapter.FamilyAdapter;
import com.gr.customview.NoScrollListView;
import com.gr.fragment.AddressFragment;
import com.gr.fragment.ContactsFragment;
import com.gr.fragment.DateFragment;
import com.gr.fragment.RadioFragment;
import com.gr.fragment.StateRadioFragment;
import com.gr.fragment.UserHWFragment;
import com.gr.fragment.UserInfoEdtFragment;
import com.gr.fragment.UserLoginFragment;
import com.gr.model.api.UserAPI;
import com.gr.model.api.UserCommunityAPI;
import com.gr.model.api.UserGravideAPI;
import com.gr.model.bean.GravideInfo;
import com.gr.model.bean.ThirdLoginBean;
import com.gr.model.bean.User;
import com.gr.utils.AvatarUpdateUtils;
import com.gr.utils.CookieUtil;
import com.gr.utils.DialogUtils;
import com.gr.utils.ImageOptHelper;
import com.gr.utils.ImageUpdateUtils;
import com.gr.utils.LogUtils;
import com.gr.utils.ObjectUtil;
import com.gr.utils.SPUtils;
import com.gr.utils.StringUtil;
import com.gr.volley.VolleyInterface;
import com.gr.web.WebActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen lifecycle comes from BaseActivity's hooks: setContentView, initViews, initData and
 * initListeners. The view lookups must be done before initListeners and before the first response
 * arrives, because both dereference the views found there.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Holds the activity itself, so the casts to Activity in the binding handlers always succeed
     * and dialogs attach to this window.
     */
    private Context context = this;

    private ProgressBar pb_info;
    private TextView tv_progress;
    /**
     * Static, so every instance of this screen and any outside reader share one profile object. It
     * is replaced on each successful load. The save buttons and the upload callbacks read it, so
     * they depend on a load having finished first.
     */
    public static GravideInfo info;
    /**
     * Holds the percentage text built by progress_set, for example "40%". The handler reads it on
     * the main thread after the worker thread posts the message.
     */
    private static String total;
    private User user;
    private LinearLayout ll_main;
    private ImageView iv_goback;
    private LinearLayout ll_name, ll_idcard, ll_mobile, ll_nickname, ll_birthday, ll_sex, ll_address, ll_nowaddress, ll_jobaddress,
            ll_qq, ll_wechat, ll_email, ll_homemobile, ll_companymobile, ll_bindqq, ll_bindweixin, ll_bindweibo, ll_avatar, ll_school;
    private TextView tv_name, tv_idcard, tv_mobile, tv_birthday, tv_sex, tv_address, tv_nowaddress, tv_jobaddress,
            tv_qq, tv_wechat, tv_email, tv_homemobile, tv_companymobile, tv_nickname, tv_school, tv_bindqq, tv_bindweixin, tv_bindweibo;
    private ImageView iv_avatar;
    private AvatarUpdateUtils avatarUpdateUtils;
    private ImageUpdateUtils imageUpdateUtils;
    private ImageView iv_cardup, iv_carddown, iv_anmeldenfirst, iv_anmeldenmy;
    private TextView tv_cardup, tv_carddown, tv_anmeldenfirst, tv_anmeldenmy, tv_card_save, tv_base_save, tv_gravide_save, tv_user_save;
    private TextView tv_carduprepeat, tv_carddownrepeat, tv_anmeldenfirstrepeat, tv_anmeldenmyrepeat;
    private LinearLayout ll_state, ll_stategravide, ll_duedate, ll_hight, ll_weight, ll_baby, ll_statebaby;
    private TextView tv_state, tv_duedate, tv_hight, tv_weight;
    private LinearLayout ll_familyadd, ll_contactadd;
    private NoScrollListView lv_family, lv_contact;
    private FamilyAdapter fadapter;
    private ContactAdapter cadapter;
    /**
     * Only the contact-detail editors in initInfoData store their dialog here. The other sections
     * keep their dialog in a local variable.
     */
    private UserInfoEdtFragment ddf;
    private View line_family, line_contact;


    private ImageLoader loader;
    private TextView tv_info_save, tv_family_save, tv_contact_save;
    /**
     * Static counters for filled fields and counted fields. They are shared across instances and
     * reset at the start of each progress_set run, so their values are only meaningful after that
     * run finishes.
     */
    private static double PROGRESS_CURRENT = 0;
    private static double PROGRESS_TOTAL = 0;


    /**
     * Forwards activity results to the social SDK. getPlatformInfo in the binding handlers leaves
     * the app for the platform's auth screen, and the result has to reach umAuthListener through
     * this call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Inflates the profile layout. Every findViewById in the init… lookups below depends on the
     * ids in that layout.
     */
    @Override
    public void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_user_info);

    }

    /**
     * Looks up the shared header and progress views, then runs one lookup method per section. No
     * data is shown yet; the section contents and most click handlers are attached later, when
     * getGravideInfo's response arrives.
     */
    @Override
    public void initViews() {
        super.initViews();
        iv_goback = (ImageView) findViewById(R.id.iv_tabbar_goback);
        pb_info = (ProgressBar) findViewById(R.id.pb_userinfo);
        tv_progress = (TextView) findViewById(R.id.tv_userinfo_progress);
        ll_main = (LinearLayout) findViewById(R.id.ll_userinfo_main);
        initUser();
        initBind();
        initGravide();
        initBase();
        initCard();
        initInfo();
        initFamily();
        initContact();
    }

    /**
     * Sets the title, shows a provisional 20 out of 100 on the bar until the real ratio is
     * computed, and starts the first profile load. It then creates the two upload helpers, whose
     * callbacks save through the server and trigger another reload.
     */
    @Override
    public void initData() {
        super.initData();
        setTile("我的资料");
        loader = ImageLoader.getInstance();
        pb_info.setMax(100);
        // This value is overwritten as soon as progress_set posts the computed percentage.
        pb_info.setProgress(20);
        getGravideInfo();
        avatarUpdateUtils = new AvatarUpdateUtils(context);
        imageUpdateUtils = new ImageUpdateUtils(context);
        // After an avatar upload, the returned path is stored on the shared info and sent with an
        // empty code. setAccountInfo therefore takes its merge branch, which updates the stored
        // user's nickname and avatar instead of resetting the session.
        avatarUpdateUtils.setOnImageListener(new AvatarUpdateUtils.OnImageListener() {
            @Override
            public void upAvatarSuccess(String path, String localFile) {
                info.setAvatar(path);
                setAccountInfo(info, "");
            }

        });
        // After a document photo upload, the local file is shown right away in the tapped
        // ImageView. The server path then decides which of the four document fields it fills.
        imageUpdateUtils.setOnImageListener(new ImageUpdateUtils.OnImageListener() {
            @Override
            public void upImageSuccess(String path, String localFile, ImageView imageView) {

                Glide.with(context).load(localFile).into(imageView);
                // Matching uses substrings and is checked in this order, so the first fragment
                // found wins. A path that contains none of the four fragments is still shown
                // locally, but nothing is saved.
                if (path.contains("cardfront")) {
                    info.setId_card_front(path);
                    setCredentials(info);
                } else if (path.contains("cardreverse")) {
                    info.setId_card_reverse(path);
                    setCredentials(info);
                } else if (path.contains("anmeldenfirst")) {
                    info.setHukou_booklet_first(path);
                    setCredentials(info);
                } else if (path.contains("anmeldenmy")) {
                    info.setHukou_booklet_self(path);
                    setCredentials(info);
                }

            }

        });

    }

    /**
     * Wires the back arrow and the section save buttons. Each save button sends the whole current
     * info to its own endpoint. Because they read the static info when clicked, they use whatever
     * the last load or upload left in it.
     */
    @Override
    public void initListeners() {
        super.initListeners();
        iv_goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow only runs changeState. Unlike onBackPressed it does not call
                // super, so when the identity is neither "0" nor "1" the arrow does nothing.
                changeState();
            }
        });
        tv_user_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAccountInfo(info, "");
            }
        });
        tv_gravide_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGravideInfo(info);
            }
        });
        tv_base_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGravideBaseInfo(info);
            }
        });
        tv_card_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCredentials(info);
            }
        });
        tv_info_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setContactInfo(info);
            }
        });
        tv_family_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tv_contact_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {
        }

    }


    /**
     * The section lookups from here through initContact only find views. Texts, images and click
     * handlers are set later by the matching init…Data method on every refresh.
     */
    private void initUser() {
        tv_user_save = (TextView) findViewById(R.id.tv_userinfo_usersave);
        ll_nickname = (LinearLayout) findViewById(R.id.ll_userinfo_nicname);
        tv_nickname = (TextView) findViewById(R.id.tv_userinfo_nicname);
        ll_mobile = (LinearLayout) findViewById(R.id.ll_userinfo_moblie);
        tv_mobile = (TextView) findViewById(R.id.tv_userinfo_moblie);
        ll_avatar = (LinearLayout) findViewById(R.id.ll_userinfo_avatar);
        iv_avatar = (ImageView) findViewById(R.id.iv_userinfo_avatar);

    }

    private void initBind() {
        ll_bindqq = (LinearLayout) findViewById(R.id.ll_userinfo_bindqq);
        tv_bindqq = (TextView) findViewById(R.id.tv_userinfo_bindqq);
        ll_bindweixin = (LinearLayout) findViewById(R.id.ll_userinfo_bindweixin);
        tv_bindweixin = (TextView) findViewById(R.id.tv_userinfo_bindweixin);
        ll_bindweibo = (LinearLayout) findViewById(R.id.ll_userinfo_bindweibo);
        tv_bindweibo = (TextView) findViewById(R.id.tv_userinfo_bindweibo);

    }


    /**
     * Finds both alternative pregnancy-state blocks. initGravideData later shows one and hides the
     * other, based on now_identity.
     */
    private void initGravide() {
        tv_gravide_save = (TextView) findViewById(R.id.tv_userinfo_gravidesave);
        ll_state = (LinearLayout) findViewById(R.id.ll_userinfo_state);
        tv_state = (TextView) findViewById(R.id.tv_userinfo_state);
        ll_statebaby = (LinearLayout) findViewById(R.id.ll_userinfo_statebaby);
        ll_stategravide = (LinearLayout) findViewById(R.id.ll_userinfo_stategravide);
        ll_baby = (LinearLayout) findViewById(R.id.ll_userinfo_baby);
        ll_duedate = (LinearLayout) findViewById(R.id.ll_userinfo_duedate);
        tv_duedate = (TextView) findViewById(R.id.tv_userinfo_duedate);
        ll_hight = (LinearLayout) findViewById(R.id.ll_userinfo_hight);
        tv_hight = (TextView) findViewById(R.id.tv_userinfo_hight);
        ll_weight = (LinearLayout) findViewById(R.id.ll_userinfo_weight);
        tv_weight = (TextView) findViewById(R.id.tv_userinfo_weight);
    }

    private void initBase() {
        tv_base_save = (TextView) findViewById(R.id.tv_userinfo_basesave);
        ll_name = (LinearLayout) findViewById(R.id.ll_userinfo_name);
        tv_name = (TextView) findViewById(R.id.tv_userinfo_name);
        ll_idcard = (LinearLayout) findViewById(R.id.ll_userinfo_idcard);
        tv_idcard = (TextView) findViewById(R.id.tv_userinfo_idcard);
        ll_birthday = (LinearLayout) findViewById(R.id.ll_userinfo_birthday);
        tv_birthday = (TextView) findViewById(R.id.tv_userinfo_birthday);
        ll_sex = (LinearLayout) findViewById(R.id.ll_userinfo_sex);
        tv_sex = (TextView) findViewById(R.id.tv_userinfo_sex);
        ll_address = (LinearLayout) findViewById(R.id.ll_userinfo_address);
        tv_address = (TextView) findViewById(R.id.tv_userinfo_address);
        ll_nowaddress = (LinearLayout) findViewById(R.id.ll_userinfo_nowaddress);
        tv_nowaddress = (TextView) findViewById(R.id.tv_userinfo_nowaddress);
        ll_jobaddress = (LinearLayout) findViewById(R.id.ll_userinfo_jobaddress);
        tv_jobaddress = (TextView) findViewById(R.id.tv_userinfo_jobaddress);
        ll_school = (LinearLayout) findViewById(R.id.ll_userinfo_school);
        tv_school = (TextView) findViewById(R.id.tv_userinfo_school);

    }

    private void initCard() {
        tv_card_save = (TextView) findViewById(R.id.tv_userinfo_cardsave);
        iv_cardup = (ImageView) findViewById(R.id.iv_userinfo_cardup);
        tv_cardup = (TextView) findViewById(R.id.tv_userinfo_cardupshow);
        tv_carduprepeat = (TextView) findViewById(R.id.tv_userinfo_carduprepeat);
        iv_carddown = (ImageView) findViewById(R.id.iv_userinfo_carddown);
        tv_carddown = (TextView) findViewById(R.id.tv_userinfo_carddownshow);
        tv_carddownrepeat = (TextView) findViewById(R.id.tv_userinfo_carddownrepeat);
        iv_anmeldenfirst = (ImageView) findViewById(R.id.iv_userinfo_anmeldenfirst);
        tv_anmeldenfirst = (TextView) findViewById(R.id.tv_userinfo_anmeldenfirstshow);
        tv_anmeldenfirstrepeat = (TextView) findViewById(R.id.tv_userinfo_anmeldenfirstrepeat);
        iv_anmeldenmy = (ImageView) findViewById(R.id.iv_userinfo_anmeldenmy);
        tv_anmeldenmy = (TextView) findViewById(R.id.tv_userinfo_anmeldenmyshow);
        tv_anmeldenmyrepeat = (TextView) findViewById(R.id.tv_userinfo_anmeldenmyrepeat);

    }

    private void initInfo() {
        tv_info_save = (TextView) findViewById(R.id.tv_userinfo_infosave);
        ll_email = (LinearLayout) findViewById(R.id.ll_userinfo_email);
        tv_email = (TextView) findViewById(R.id.tv_userinfo_email);
        ll_qq = (LinearLayout) findViewById(R.id.ll_userinfo_qq);
        tv_qq = (TextView) findViewById(R.id.tv_userinfo_qq);
        ll_wechat = (LinearLayout) findViewById(R.id.ll_userinfo_wechat);
        tv_wechat = (TextView) findViewById(R.id.tv_userinfo_wechat);
        ll_homemobile = (LinearLayout) findViewById(R.id.ll_userinfo_homemobile);
        tv_homemobile = (TextView) findViewById(R.id.tv_userinfo_homemobile);
        ll_companymobile = (LinearLayout) findViewById(R.id.ll_userinfo_companymobile);
        tv_companymobile = (TextView) findViewById(R.id.tv_userinfo_companymobile);


    }
    private void initFamily() {
        tv_family_save = (TextView) findViewById(R.id.tv_userinfo_familysave);
        lv_family = (NoScrollListView) findViewById(R.id.lv_userinfo_familys);
        ll_familyadd = (LinearLayout) findViewById(R.id.ll_userinfo_familyadd);
        line_family = findViewById(R.id.line_familys);

    }

    private void initContact() {
        tv_contact_save = (TextView) findViewById(R.id.tv_userinfo_contactsave);
        lv_contact = (NoScrollListView) findViewById(R.id.lv_userinfo_contacts);
        ll_contactadd = (LinearLayout) findViewById(R.id.ll_userinfo_contactadd);
        line_contact = findViewById(R.id.line_contacts);
    }


    /**
     * Fills the account section and attaches its editors. It runs again on every refresh, and each
     * setOnClickListener replaces the previous handler, so the closures always hold the latest
     * loaded values.
     */
    private void initUserData(final GravideInfo info) {
        // Captured when the profile loads, so the editor opens with the server value even if the
        // screen's text was changed in between.
        final String nickname = info.getNickname();

        tv_mobile.setText(info.getMobile());
        tv_nickname.setText(nickname);

        // The avatar loads asynchronously with the shared avatar display options, so the image can
        // appear after the rest of the section.
        loader.displayImage(info.getAvatar(), iv_avatar, ImageOptHelper.getAvatarOptions());
        ll_nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoEdtFragment ddf = UserInfoEdtFragment.newInstance("nickname", nickname);
                FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
                ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                ddf.show(ft2, "ddf");
            }
        });
        ll_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing the mobile number goes through a login-style dialog instead of the
                // plain text editor. A number switch later reaches setAccountInfo with a non-empty
                // code.
                UserLoginFragment ddf = UserLoginFragment.newInstance();
                FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
                ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                ddf.show(ft2, "ddf");
            }
        });
        ll_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The folder argument names the upload target. Success comes back through the
                // avatar listener registered in initData.
                avatarUpdateUtils.openPhoto("UserAvatar");
            }
        });
    }

    /**
     * Chooses which block of the state section to show from now_identity: "0" shows due date,
     * height and weight, and "1" shows the child-info link. Any other value changes neither
     * block's visibility, and the views of the block that is not filled keep whatever text they
     * had before.
     */
    private void initGravideData(final GravideInfo info) {
        tv_state.setText(info.getNow_identity_val());
        if ("0".equals(info.getNow_identity())) {
            ll_stategravide.setVisibility(View.VISIBLE);
            ll_statebaby.setVisibility(View.GONE);
            tv_duedate.setText(info.getDue_date());
            // A missing value leaves its text empty, so progress_set counts it as not filled.
            tv_hight.setText(withUnit(info.getHeight(), "CM"));
            // For example, a weight of 55 becomes "55KG".
            tv_weight.setText(withUnit(info.getWeight(), "KG"));
            ll_weight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the weight editor prefilled with the loaded value and titled for
                    // weight. The height editor below does the same with the height value.
                    UserHWFragment w = UserHWFragment.newInstance("修改体重", info.getWeight(), new UserHWFragment.OnDataBackListener() {
                        @Override
                        public void getdate(HashMap<String, String> data) {

                        }
                    });
                    FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
                    ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    w.show(ft2, "w");
                }
            });
            ll_hight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserHWFragment h = UserHWFragment.newInstance("修改身高", info.getHeight(), new UserHWFragment.OnDataBackListener() {
                        @Override
                        public void getdate(HashMap<String, String> data) {

                        }
                    });
                    FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
                    ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    h.show(ft2, "h");
                }
            });
            ll_duedate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The "due" key tells the date dialog which field it edits. The birthday
                    // editor passes "bir" instead.
                    DateFragment df = DateFragment.newInstance("due", info.getDue_date());
                    FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
                    ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    df.show(ft2, "df");
                }
            });
        } else if ("1".equals(info.getNow_identity())) {
            ll_statebaby.setVisibility(View.VISIBLE);
            ll_stategravide.setVisibility(View.GONE);
            ll_baby.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The child details are edited in a web page opened through WebActivity, using
                    // the title and url extras, and not in a native dialog.
                    String url = "http://h5.example/index.php/Wap/ChildInfo/index";
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("title", "儿童基础信息");
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            });
        }
        // The state picker is attached for every identity value, so the state can be changed even
        // when neither block is shown.
        ll_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StateRadioFragment rf = StateRadioFragment.newInstance("info", info.getNow_identity_val(), new StateRadioFragment.OnDataBackListener() {


                });
                FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
                ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                rf.show(ft2, "rf");
            }
        });
    }

    /**
     * Fills the identity section and its editors. The address parts are kept as separate captured
     * values, so each AddressFragment opens with the province, city, area and street as they were
     * loaded.
     */
    private void initBaseData(final GravideInfo info) {
        final String name = info.getRealname();
        final String idcard = info.getSid();
        final String school = info.getSchool();
        final String anmelden_province = info.getAnmelden_province();
        final String anmelden_city = info.getAnmelden_city();
        final String anmelden_area = info.getAnmelden_area();
        final String anmelden_address = info.getAnmelden_address();
        final String birthday = info.getBirthday();
        final String now_province = info.getNow_province();
        final String now_city = info.getNow_city();
        final String now_area = info.getNow_area();
        final String now_address = info.getNow_address();
        final String work_province = info.getWork_province();
        final String work_city = info.getWork_city();
        final String work_area = info.getWork_area();
        final String work_address = info.getWork_address();
        tv_name.setText(name);
        tv_idcard.setText(idcard);
        tv_birthday.setText(info.getBirthday());
        // Sex is stored as a code: "0" shows one label and "1" the other. Any other code leaves
        // the previous text, which progress_set then counts.
        if ("0".equals(info.getSex())) {
            tv_sex.setText("女");
        } else if ("1".equals(info.getSex())) {
            tv_sex.setText("男");
        }
        // For example, the parts ("A", "B", null, "D") give "ABD", with no separators added.
        tv_address.setText(joinParts(anmelden_province, anmelden_city, anmelden_area, anmelden_address));
        // Unset parts are skipped when joining, and the text is cleared when the joined result is
        // exactly "null".
        if (tv_address.getText().equals("null")) {
            tv_address.setText("");
        }
        tv_nowaddress.setText(joinParts(now_province, now_city, now_area, now_address));
        if (tv_nowaddress.getText().equals("null")) {
            tv_nowaddress.setText("");
        }
        tv_jobaddress.setText(joinParts(work_province, work_city, work_area, work_address));
        if (tv_jobaddress.getText().equals("null")) {
            tv_jobaddress.setText("");
        }
        tv_school.setText(school);

        ll_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoEdtFragment ddf = UserInfoEdtFragment.newInstance("name", name);
                FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
                ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                ddf.show(ft2, "ddf");
            }
        });
        ll_idcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoEdtFragment ddf = UserInfoEdtFragment.newInstance("idcard", idcard);
                FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
                ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                ddf.show(ft2, "ddf");
            }
        });
        ll_school.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoEdtFragment ddf = UserInfoEdtFragment.newInstance("school", school);
                FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
                ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                ddf.show(ft2, "ddf");
            }
        });

        ll_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each address dialog gets a title and the four loaded parts. The three address
                // rows differ only in which parts and title they pass.
                AddressFragment af = AddressFragment.newInstance("户籍地址", anmelden_province, anmelden_city, anmelden_area, anmelden_address);
                FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
                ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                af.show(ft2, "ddf");
            }
        });
        ll_nowaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressFragment af = AddressFragment.newInstance("居地地址", now_province, now_city, now_area, now_address);
                FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
                ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                af.show(ft2, "af");
            }
        });
        ll_jobaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressFragment af = AddressFragment.newInstance("工作地址", work_province, work_city, work_area, work_address);
                FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
                ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                af.show(ft2, "af");
            }
        });
        ll_sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sex picker is created without a current value, unlike the state picker,
                // which is given the current label.
                RadioFragment rf = RadioFragment.newInstance("info", new RadioFragment.OnDataBackListener() {

                });
                FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
                ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                rf.show(ft2, "rf");
            }
        });
        ll_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the date dialog with the loaded birthday and the "bir" key.
                DateFragment df = DateFragment.newInstance("bir", birthday);
                FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
                ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                df.show(ft2, "df");
            }
        });

    }


    /**
     * Concatenates the non-null parts in order, with no separator. All-null or no parts give an
     * empty string, never "null".
     */
    private String joinParts(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }

    /**
     * Appends the unit only when there is a value. Both null and an empty toString return "", so
     * progress_set counts the field as unfilled.
     */
    private String withUnit(Object value, String unit) {
        if (value == null || TextUtils.isEmpty(value.toString())) {
            return "";
        }
        return value + unit;
    }

    /**
     * The bar draws its progress layer up to the progress; a plain shape would fill the whole bar.
     */
    private Drawable progressFill(int fill) {
        // The single layer is clipped from the left, so only the part of the drawable up to the
        // progress level shows.
        LayerDrawable layers = new LayerDrawable(new Drawable[]{
                new ClipDrawable(getResources().getDrawable(fill), Gravity.LEFT, ClipDrawable.HORIZONTAL)});
        // ProgressBar finds this layer by the standard progress id and sets its clip level from
        // the progress. For example, 40 of 100 reveals the left 40 percent.
        layers.setId(0, android.R.id.progress);
        return layers;
    }

    /**
     * Handles four document photos the same way. An empty URL shows the add icon and a tap starts
     * an upload. A set URL shows the photo, opens it full screen on a tap of the image or caption,
     * and reveals a re-upload link.
     */
    private void initCardData(final GravideInfo info) {
        if (TextUtils.isEmpty(info.getId_card_front())) {
            iv_cardup.setImageResource(R.drawable.icon_upload_add);
            tv_cardup.setText("上传身份证正面照片");
            iv_cardup.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 // The folder passed here ends in the same fragment
                                                 // that the upload listener in initData matches to
                                                 // pick the document field.
                                                 imageUpdateUtils.openPhoto("GravideIDCard/cardfront", iv_cardup);
                                             }
                                         }
            );
        } else {
            // Loads the stored photo asynchronously into the same view that a later upload writes
            // into with Glide.
            loader.displayImage(info.getId_card_front(), iv_cardup);
            tv_cardup.setText("身份证正面（查看大图）");
            // The re-upload link is only made visible in this branch. If a later refresh finds the
            // field empty, the link keeps whatever visibility it had.
            tv_carduprepeat.setVisibility(View.VISIBLE);
            iv_cardup.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 // Builds a one-item list because the image browser
                                                 // takes an ArrayList of URLs under "imgUrls". The
                                                 // cast is valid because the list was created as an
                                                 // ArrayList.
                                                 List<String> pic_urls = new ArrayList<>();
                                                 pic_urls.add(info.getId_card_front());
                                                 Intent intent = new Intent(context, ImageBrowserActivity.class);
                                                 intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) pic_urls);
                                                 context.startActivity(intent);

                                             }
                                         }
            );
            tv_cardup.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 List<String> pic_urls = new ArrayList<>();
                                                 pic_urls.add(info.getId_card_front());
                                                 Intent intent = new Intent(context, ImageBrowserActivity.class);
                                                 intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) pic_urls);
                                                 context.startActivity(intent);

                                             }
                                         }
            );
            // Re-uploading reuses the same folder and target view as a first upload, so the
            // success callback overwrites the same document field.
            tv_carduprepeat.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       imageUpdateUtils.openPhoto("GravideIDCard/cardfront", iv_cardup);
                                                   }
                                               }
            );
        }
        if (TextUtils.isEmpty(info.getId_card_reverse())) {
            iv_carddown.setImageResource(R.drawable.icon_upload_add);
            tv_carddown.setText("上传身份证背面照片");
            iv_carddown.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   imageUpdateUtils.openPhoto("GravideIDCard/cardreverse", iv_carddown);
                                               }
                                           }
            );
        } else {
            loader.displayImage(info.getId_card_reverse(), iv_carddown);
            tv_carddown.setText("身份证背面（查看大图）");
            tv_carddownrepeat.setVisibility(View.VISIBLE);
            iv_carddown.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   List<String> pic_urls = new ArrayList<>();
                                                   pic_urls.add(info.getId_card_reverse());
                                                   Intent intent = new Intent(context, ImageBrowserActivity.class);
                                                   intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) pic_urls);
                                                   context.startActivity(intent);

                                               }
                                           }
            );
            tv_carddown.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   List<String> pic_urls = new ArrayList<>();
                                                   pic_urls.add(info.getId_card_reverse());
                                                   Intent intent = new Intent(context, ImageBrowserActivity.class);
                                                   intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) pic_urls);
                                                   context.startActivity(intent);

                                               }
                                           }
            );
            tv_carddownrepeat.setOnClickListener(new View.OnClickListener() {
                                                     @Override
                                                     public void onClick(View v) {
                                                         imageUpdateUtils.openPhoto("GravideIDCard/cardreverse", iv_carddown);
                                                     }
                                                 }
            );
        }

        if (TextUtils.isEmpty(info.getHukou_booklet_first())) {
            iv_anmeldenfirst.setImageResource(R.drawable.icon_upload_add);
            tv_anmeldenfirst.setText("上传户口薄第一页照片");
            iv_anmeldenfirst.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        imageUpdateUtils.openPhoto("GravideAnmelden/anmeldenfirst", iv_anmeldenfirst);
                                                    }
                                                }
            );
        } else {
            loader.displayImage(info.getHukou_booklet_first(), iv_anmeldenfirst);
            tv_anmeldenfirst.setText("户口薄第一页（查看大图）");
            tv_anmeldenfirstrepeat.setVisibility(View.VISIBLE);
            iv_anmeldenfirst.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        List<String> pic_urls = new ArrayList<>();
                                                        pic_urls.add(info.getHukou_booklet_first());
                                                        Intent intent = new Intent(context, ImageBrowserActivity.class);
                                                        intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) pic_urls);
                                                        context.startActivity(intent);

                                                    }
                                                }
            );
            tv_anmeldenfirst.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        List<String> pic_urls = new ArrayList<>();
                                                        pic_urls.add(info.getHukou_booklet_first());
                                                        Intent intent = new Intent(context, ImageBrowserActivity.class);
                                                        intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) pic_urls);
                                                        context.startActivity(intent);

                                                    }
                                                }
            );
            tv_anmeldenfirstrepeat.setOnClickListener(new View.OnClickListener() {
                                                          @Override
                                                          public void onClick(View v) {
                                                              imageUpdateUtils.openPhoto("GravideAnmelden/anmeldenfirst", iv_anmeldenfirst);
                                                          }
                                                      }
            );
        }
        if (TextUtils.isEmpty(info.getHukou_booklet_self())) {
            iv_anmeldenmy.setImageResource(R.drawable.icon_upload_add);
            tv_anmeldenmy.setText("上传户口薄本人页照片");
            iv_anmeldenmy.setOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View v) {
                                                     imageUpdateUtils.openPhoto("GravideAnmelden/anmeldenmy", iv_anmeldenmy);
                                                 }
                                             }
            );
        } else {
            loader.displayImage(info.getHukou_booklet_self(), iv_anmeldenmy);
            tv_anmeldenmy.setText("户口薄本人页（查看大图）");
            tv_anmeldenmyrepeat.setVisibility(View.VISIBLE);
            iv_anmeldenmy.setOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View v) {
                                                     List<String> pic_urls = new ArrayList<>();
                                                     pic_urls.add(info.getHukou_booklet_self());
                                                     Intent intent = new Intent(context, ImageBrowserActivity.class);
                                                     intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) pic_urls);
                                                     context.startActivity(intent);

                                                 }
                                             }
            );
            tv_anmeldenmy.setOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View v) {
                                                     List<String> pic_urls = new ArrayList<>();
                                                     pic_urls.add(info.getHukou_booklet_self());
                                                     Intent intent = new Intent(context, ImageBrowserActivity.class);
                                                     intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) pic_urls);
                                                     context.startActivity(intent);

                                                 }
                                             }
            );
            tv_anmeldenmyrepeat.setOnClickListener(new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View v) {
                                                           imageUpdateUtils.openPhoto("GravideAnmelden/anmeldenmy", iv_anmeldenmy);
                                                       }
                                                   }
            );
        }
    }


    /**
     * Shows the five contact fields and attaches one text editor per field. Each editor is keyed
     * ("email", "qq", "wechat", "home", "company") so the dialog knows which field it edits.
     */
    private void initInfoData(final GravideInfo info) {
        final String email = info.getEmail();
        final String qq = info.getQq();
        final String wechat = info.getWechat();
        final String homemobile = info.getHome_phone();
        final String companymobile = info.getWork_phone();
        tv_email.setText(email);
        tv_qq.setText(qq);
        tv_wechat.setText(wechat);
        tv_homemobile.setText(homemobile);
        tv_companymobile.setText(companymobile);

        ll_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the dialog in the shared ddf field, replacing any earlier one.
                ddf = UserInfoEdtFragment.newInstance("email", email);
                FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
                ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                ddf.show(ft2, "ddf");
            }
        });
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ddf = UserInfoEdtFragment.newInstance("qq", qq);
                FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
                ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                ddf.show(ft2, "ddf");
            }
        });
        ll_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ddf = UserInfoEdtFragment.newInstance("wechat", wechat);
                FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
                ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                ddf.show(ft2, "ddf");
            }
        });
        ll_homemobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ddf = UserInfoEdtFragment.newInstance("home", homemobile);
                FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
                ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                ddf.show(ft2, "ddf");
            }
        });
        ll_companymobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ddf = UserInfoEdtFragment.newInstance("company", companymobile);
                FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
                ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                ddf.show(ft2, "ddf");
            }
        });
    }

    /**
     * Sets a label and a handler for each of three social platforms from its binding flag. In one
     * branch a tap starts the platform's auth flow, which ends in umAuthListener. In the other it
     * asks for confirmation and then calls the unbinding endpoint for that platform.
     */
    private void initBindData(GravideInfo user) {
        if (user.getIs_bind_qq()) {
            tv_bindqq.setText("未绑定");
            ll_bindqq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the auth flow for QQ. The result comes back through onActivityResult
                    // to umAuthListener, which builds and sends the binding request.
                    UMShareAPI.get(context).getPlatformInfo((Activity) context, SHARE_MEDIA.QQ, umAuthListener);

                }
            });
        } else {
            tv_bindqq.setText("已绑定");
            ll_bindqq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The unbinding request runs from the listener passed to the confirm dialog.
                    // The "which" button argument is not examined here.
                    DialogUtils.showConfirmDialog(context, "", "要解除与QQ的绑定吗？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Unbinding is keyed by the platform name string, here "QQ", and below
                            // "WEIBO" and "WEIXIN".
                            UserCommunityAPI.unbinding(context, "QQ", new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
                                @Override
                                public void onSuccess(String response) {
                                    // The response holds the updated user, which replaces the
                                    // stored serialized copy. If serializing fails, the failure is
                                    // only logged and the reload still happens.
                                    User user = User.getUser(response);
                                    try {
                                        SPUtils.saveObject(BaseActivity.getAppContext(), ObjectUtil.serialize(user));
                                    } catch (IOException e) {
                                        LogUtils.i(e.toString());
                                    }
                                    // Reloading redraws the binding section, so the label and
                                    // handler switch to the other branch.
                                    getGravideInfo();
                                }
                            });
                        }
                    });

                }
            });
        }
        if (user.getIs_bind_weibo()) {
            tv_bindweibo.setText("未绑定");
            ll_bindweibo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMShareAPI.get(context).getPlatformInfo((Activity) context, SHARE_MEDIA.SINA, umAuthListener);

                }
            });
        } else {
            tv_bindweibo.setText("已绑定");
            ll_bindweibo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.showConfirmDialog(context, "", "要解除与微博的绑定吗？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UserCommunityAPI.unbinding(context, "WEIBO", new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
                                @Override
                                public void onSuccess(String response) {
                                    User user = User.getUser(response);
                                    try {
                                        SPUtils.saveObject(BaseActivity.getAppContext(), ObjectUtil.serialize(user));
                                    } catch (IOException e) {
                                        LogUtils.i(e.toString());
                                    }
                                    getGravideInfo();
                                }
                            });
                        }
                    });

                }
            });
        }
        if (user.getIs_bind_weixin()) {
            tv_bindweixin.setText("未绑定");
            ll_bindweixin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMShareAPI.get(context).getPlatformInfo((Activity) context, SHARE_MEDIA.WEIXIN, umAuthListener);

                }
            });
        } else {
            tv_bindweixin.setText("已绑定");
            ll_bindweixin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.showConfirmDialog(context, "", "要解除与微信的绑定吗？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UserCommunityAPI.unbinding(context, "WEIXIN", new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
                                @Override
                                public void onSuccess(String response) {
                                    User user = User.getUser(response);
                                    try {
                                        SPUtils.saveObject(BaseActivity.getAppContext(), ObjectUtil.serialize(user));
                                    } catch (IOException e) {
                                        LogUtils.i(e.toString());
                                    }
                                    getGravideInfo();
                                }
                            });
                        }
                    });

                }
            });
        }
    }

    /**
     * Receives the social auth result, turns its map into a ThirdLoginBean, and sends it to the
     * binding endpoint. A null map does nothing. Errors and cancellations only show a toast.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (data != null) {
                // only the keys are logged; the values contain the access token
                LogUtils.e(data.keySet().toString());
                // The common fields come from the map keys "accessToken", "name" and "iconurl",
                // and the platform name is taken from the enum's toString.
                final ThirdLoginBean thirdLoginBean = new ThirdLoginBean();
                thirdLoginBean.setToken(data.get("accessToken"));
                thirdLoginBean.setNickname(data.get("name"));
                thirdLoginBean.setAvatar(data.get("iconurl"));
                thirdLoginBean.setPlatformName(platform.toString());
                // Each platform gives its own id under a different key: QQ uses "openid", Sina
                // uses "uid", and WeChat uses "openid" plus "unionid". Any other platform is sent
                // with only the common fields.
                if (SHARE_MEDIA.QQ.toString().equals(platform.toString())) {
                    thirdLoginBean.setQqopenid(data.get("openid"));
                } else if (SHARE_MEDIA.SINA.toString().equals(platform.toString())) {
                    thirdLoginBean.setWbopenid(data.get("uid"));
                } else if (SHARE_MEDIA.WEIXIN.toString().equals(platform.toString())) {
                    thirdLoginBean.setWxopenid(data.get("openid"));
                    thirdLoginBean.setUnionid(data.get("unionid"));
                }
                UserCommunityAPI.bindingPlatform(context, thirdLoginBean, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
                            @Override
                            public void onSuccess(String response) {
                                // Also replaces this activity's user field. alilogin reads that
                                // field, but only setAccountInfo's number-switch path calls it.
                                user = User.getUser(response);
                                try {
                                    LogUtils.i(user.toString());
                                    SPUtils.saveObject(BaseActivity.getAppContext(), ObjectUtil.serialize(user));
                                } catch (IOException e) {
                                    LogUtils.i(e.toString());
                                }
                                getGravideInfo();
                            }
                        }

                );
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Only a short toast is shown. The binding state and the screen are left unchanged.
            Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "取消授权登录", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Binds the family list to an adapter over the loaded members. A tap on a row opens that
     * member in the contacts dialog, and the add row opens an empty one in "family" mode.
     */
    private void initFamilyData(final GravideInfo info) {
        // The divider is shown when there are members, but this code never hides it again when a
        // later refresh finds the list empty.
        if (info.getFamily_member_list().size() > 0) {
            line_family.setVisibility(View.VISIBLE);
        }
        fadapter = new FamilyAdapter(context, info.getFamily_member_list());
        lv_family.setAdapter(fadapter);
        lv_family.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the list from the info captured at this refresh, so the position matches
                // the adapter built from the same list.
                ContactsFragment cf = ContactsFragment.newInstance(info.getFamily_member_list().get(position));
                FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
                ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                cf.show(ft2, "cf");
            }
        });

        ll_familyadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode string "family" tells the dialog to create a family member. The
                // contacts section passes "contacts".
                ContactsFragment cf = ContactsFragment.newInstance("family");
                FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
                ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                cf.show(ft2, "cf");
            }
        });

    }

    /**
     * Builds the emergency-contact list the same way as the family list, using the contacts list
     * and "contacts" mode.
     */
    private void initContactData(final GravideInfo info) {
        if (info.getContacts_list().size() > 0) {
            line_contact.setVisibility(View.VISIBLE);
        }
        cadapter = new ContactAdapter(context, info.getContacts_list());
        lv_contact.setAdapter(cadapter);
        lv_contact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ContactsFragment cf = ContactsFragment.newInstance(info.getContacts_list().get(position));
                FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
                ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                cf.show(ft2, "cf");
            }
        });
        ll_contactadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactsFragment cf = ContactsFragment.newInstance("contacts");
                FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
                ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                cf.show(ft2, "cf");
            }
        });
    }

    /**
     * Single entry point for loading and refreshing. It is called at startup and after every
     * successful save, upload, bind or unbind. On success it replaces the static info, refills
     * every section, and then recomputes progress.
     */
    public void getGravideInfo() {
        // Cleared before each request. Every save method below does the same before sending.
        MyApplication.iscache = false;
        UserGravideAPI.getUserGravideAllInfo(context, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String response) {

                info = GravideInfo.getGravideInfo(response);
                // progress_set has to run after all sections are filled, because most of its
                // counts read the texts these calls have just set.
                initUserData(info);
                initGravideData(info);
                initBaseData(info);
                initCardData(info);
                initInfoData(info);
                initFamilyData(info);
                initContactData(info);
                initBindData(info);
                progress_set();
            }
        });
    }


    /**
     * Scores profile completeness as filled items over counted items. There are always 25 counted
     * items: 18 view texts, 5 image URLs and 2 lists. For example, 10 filled gives 10/25*100 = 40,
     * so "40%".
     */
    private void progress_set() {
        // counts start over on every refresh
        PROGRESS_CURRENT = 0;
        PROGRESS_TOTAL = 0;
        isTextEmpty(tv_address);
        isTextEmpty(tv_birthday);

        // Photos are checked from info and not from views, since their views show an image and no
        // text.
        isStringEmpty(info.getAvatar());
        isStringEmpty(info.getId_card_front());
        isStringEmpty(info.getId_card_reverse());
        isStringEmpty(info.getHukou_booklet_first());
        isStringEmpty(info.getHukou_booklet_self());

        isTextEmpty(tv_wechat);
        isTextEmpty(tv_sex);
        isTextEmpty(tv_school);
        isTextEmpty(tv_qq);
        isTextEmpty(tv_nowaddress);
        isTextEmpty(tv_nickname);
        isTextEmpty(tv_name);
        isTextEmpty(tv_mobile);
        isTextEmpty(tv_jobaddress);
        isTextEmpty(tv_idcard);
        isTextEmpty(tv_homemobile);
        isTextEmpty(tv_email);
        // Height, weight and due date are counted even when now_identity is "1" and their block is
        // hidden, so their old text still affects the score.
        isTextEmpty(tv_hight);
        isTextEmpty(tv_weight);
        isTextEmpty(tv_duedate);
        isTextEmpty(tv_companymobile);
        // A list counts as one item however many entries it has: one contact fills it as much as
        // ten.
        if (info.getContacts_list().size() > 0) {
            PROGRESS_CURRENT++;
        }
        PROGRESS_TOTAL++;
        if (info.getFamily_member_list().size() > 0) {
            PROGRESS_CURRENT++;
        }
        PROGRESS_TOTAL++;
        LogUtils.e("PROGRESS_CURRENT-" + PROGRESS_CURRENT + "PROGRESS_TOTAL-" + PROGRESS_TOTAL);
        // The int cast truncates. For example, 1 of 3 would give 33 and not 33.3. Division by zero
        // cannot happen here because the total is at least 25.
        total = (int) (PROGRESS_CURRENT / PROGRESS_TOTAL * 100) + "%";

        // The worker thread only posts a message. The handler was created on the main thread, so
        // handleMessage updates the views there.
        new Thread(new Runnable() {
            public void run() {
                Message msg = Message.obtain();
                msg.obj = total;
                msg.arg1 = 101;
                handler.sendMessage(msg);

            }
        }).start();


    }

    /**
     * Adds one to the total for every call, and one to the filled count when the view's current
     * text is not empty according to StringUtil.isEmpty.
     */
    private void isTextEmpty(TextView textView) {
        if (!StringUtil.isEmpty(textView.getText().toString())) {
            PROGRESS_CURRENT++;
            LogUtils.e(PROGRESS_CURRENT + textView.getText().toString());
        }
        PROGRESS_TOTAL++;
        LogUtils.e(PROGRESS_TOTAL + textView.getText().toString());
    }

    /**
     * Same counting rule as isTextEmpty, but applied to a raw string such as an image URL.
     */
    private void isStringEmpty(String string) {
        if (!StringUtil.isEmpty(string)) {
            PROGRESS_CURRENT++;
            LogUtils.e(PROGRESS_CURRENT + string);
        }
        PROGRESS_TOTAL++;
        LogUtils.e(PROGRESS_CURRENT + string);
    }

    /**
     * Counts one item, which is filled when the list has at least one entry.
     */
    private void isListEmpty(List<Object> list) {
        if (list.size() > 0) {
            PROGRESS_CURRENT++;
        }
        PROGRESS_TOTAL++;
    }

    /**
     * A Handler built with no looper argument uses the looper of the thread that creates it. This
     * field initializer runs when the activity is constructed, so messages are handled on the main
     * thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.arg1) {
                case 101:
                    tv_progress.setText(total);
                    // Uses the same formula as the text in total, so the bar and the percentage
                    // label agree.
                    pb_info.setProgress((int) (PROGRESS_CURRENT / PROGRESS_TOTAL * 100));
                    // Picks the fill drawable by ratio. Half or less (for example 12 of 25) uses
                    // pb_user_info, and more than half (for example 15 of 25 = 0.6) uses
                    // pb_user_info_full.
                    if ((PROGRESS_CURRENT / PROGRESS_TOTAL) <= 0.5) {
                        pb_info.setProgressDrawable(progressFill(R.drawable.pb_user_info));
                    } else {
                        pb_info.setProgressDrawable(progressFill(R.drawable.pb_user_info_full));
                    }
                    break;
            }
        }
    };

    /**
     * Saves the account section together with an optional verification code. Both branches end by
     * reloading the profile. With a code, the session is rebuilt for the new number. Without one,
     * only a few fields are merged into the stored user.
     */
    public void setAccountInfo(final GravideInfo info, final String code) {

        MyApplication.iscache = false;
        UserAPI.setAccountInfo(context, info, code, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String response) {

                user = User.getUser(response);
                if (!TextUtils.isEmpty(code)) {//code不空说明切换手机号码
                    // Clears saved preferences and cookies before storing the new user, so nothing
                    // from the old account is left beside it.
                    SPUtils.clear(context);
                    CookieUtil.removeCookie(context);

                    try {
                        SPUtils.saveObject(BaseActivity.getAppContext(), ObjectUtil.serialize(user));
                    } catch (IOException e) {
                        LogUtils.i(e.toString());
                    }
                    // Logs into the IM service with the new user's mobile and IM password. That
                    // login runs independently of the reload below.
                    alilogin();
                } else {
                    try {
                        // Reads the stored user and copies over only the nickname and avatar, plus
                        // the auth key when the response carries one. Any exception, such as no
                        // stored user, skips the merge silently.
                        User baseuser = (User) ObjectUtil.deSerialization(SPUtils.getObject(context));
                        baseuser.setNickname(user.getNickname());
                        baseuser.setAvatar(user.getAvatar());
                        if (!TextUtils.isEmpty(user.getAuth_key())) {
                            baseuser.setAuth_key(user.getAuth_key());
                        }
                        SPUtils.saveObject(context, ObjectUtil.serialize(baseuser));
                    } catch (Exception e) {
                    }

                }

                getGravideInfo();
            }

        });

    }


    /**
     * Sends the contact section and reloads on success. The local stored user is not updated here.
     */
    public void setContactInfo(final GravideInfo info) {
        MyApplication.iscache = false;
        UserAPI.setContactInfo(context, info, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String response) {
                getGravideInfo();
            }

        });

    }

    /**
     * Saves the pregnancy section. On success it copies now_identity and due_date, and any
     * non-empty auth key, into the stored user. The copy matters because changeState decides the
     * home screen from that stored identity.
     */
    public void setGravideInfo(final GravideInfo info) {
        MyApplication.iscache = false;
        UserGravideAPI.setGravideInfo(context, info, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String response) {
                User usefromapi = User.getUser(response);
                LogUtils.e(info.getWeight() + response.toString());
                try {
                    // Any failure while reading or writing the stored user is swallowed. The
                    // reload still runs, but changeState may then see the old identity.
                    User baseuser = (User) ObjectUtil.deSerialization(SPUtils.getObject(context));
                    baseuser.setNow_identity(usefromapi.getNow_identity());
                    baseuser.setDue_date(usefromapi.getDue_date());
                    if (!TextUtils.isEmpty(usefromapi.getAuth_key())) {
                        baseuser.setAuth_key(usefromapi.getAuth_key());
                    }

                    SPUtils.saveObject(context, ObjectUtil.serialize(baseuser));
                } catch (Exception e) {
                }

                getGravideInfo();
            }

        });

    }

    /**
     * Sends the identity section and reloads on success, without touching the stored user.
     */
    public void setGravideBaseInfo(final GravideInfo info) {
        MyApplication.iscache = false;
        UserGravideAPI.setGravideBaseInfo(context, info, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String response) {
                getGravideInfo();
            }

        });

    }

    /**
     * Sends the four document URLs. It is called both by the save button and automatically after
     * each photo upload.
     */
    public void setCredentials(final GravideInfo info) {
        MyApplication.iscache = false;
        UserGravideAPI.setCredentials(context, info, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String response) {
                getGravideInfo();
            }

        });

    }

    /**
     * Logs into the IM kit using the mobile number as the user id and the IM password, both taken
     * from the user field set by setAccountInfo. The result is only logged.
     */
    private void alilogin() {
        String userid = user.getMobile();
        String password = user.getIm_psd();
        String APP_KEY = "YOUR_APP_KEY";
        YWIMKit mIMKit = YWAPI.getIMKitInstance(userid, APP_KEY);
        IYWLoginService loginService = mIMKit.getLoginService();
        YWLoginParam loginParam = YWLoginParam.createLoginParam(userid, password);
        loginService.login(loginParam, new IWxCallback() {
            @Override
            public void onSuccess(Object... arg0) {
                LogUtils.e("登录成功跳转聊天页面。");
            }

            @Override
            public void onProgress(int arg0) {
            }

            @Override
            public void onError(int errCode, String description) {
                LogUtils.e("chatError:" + errCode + description);
            }
        });

    }

    /**
     * Runs changeState before the default back handling. changeState may already finish this
     * activity or start a home activity.
     */
    @Override
    public void onBackPressed() {
        changeState();
        super.onBackPressed();
    }

    /**
     * Reads now_identity from the stored user to choose the home screen. For "0", if the rearing
     * home is open, it is finished and HomeActivity is started. For "1", it is the other way
     * round. When no switch is needed, this screen just finishes.
     */
    private void changeState() {
        // The stored user is deserialized separately for each comparison, so the "1" check reads
        // it a second time.
        if ("0".equals(CookieUtil.deSerialization(context).getNow_identity())) {
            LogUtils.i("孕妇版");
            if (HomeRearingActivity.instance != null) {
                LogUtils.i("切换");
                HomeRearingActivity.instance.finish();
                startActivity(new Intent(context, HomeActivity.class));
            } else {
                LogUtils.i("不切换");
                finish();
            }
        } else if ("1".equals(CookieUtil.deSerialization(context).getNow_identity())) {
            LogUtils.i("育儿版");
            if (HomeActivity.instance != null) {
                LogUtils.i("切换");
                HomeActivity.instance.finish();
                startActivity(new Intent(context, HomeRearingActivity.class));
            } else {
                LogUtils.i("不切换");
                finish();
            }
        }


    }
}
