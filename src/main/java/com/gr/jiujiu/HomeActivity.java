package com.gr.jiujiu;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.gr.Chatting.ConversationFragment;
import com.gr.dao.AdData;
import com.gr.dao.AdDataDao;
import com.gr.dao.DaoSingleton;
import com.gr.gson.CommonJson4List;
import com.gr.model.api.AdApi;
import com.gr.model.api.UserGravideAPI;
import com.gr.model.bean.Approve;
import com.gr.utils.BaiduLocationHelper;
import com.gr.utils.FileUtils;
import com.gr.utils.LogUtils;
import com.gr.volley.VolleyInterface;
import com.gr.aliyun.OssBuilder;
import com.gr.aliyun.PushReciever;
import com.gr.fragment.AroundDialogFragment;
import com.gr.fragment.ClinicEnterFragment;
import com.gr.fragment.MessageIndexFragment;
import com.gr.fragment.MessageListFragment;
import com.gr.fragment.UserExtendHomeFragment;
import com.gr.fragment.UserHomeFragment;

/**
 * Main screen of an expecting user. Its tabs, by index: 0 home, 1 community, 2 messages,
 * 3 chats, 4 me, 5 clinic. A push whose page is set (NotifyOperation sets "3") opens that tab.
 * The approval state is fetched on every resume and handed to the home and clinic tabs; with the
 * first location fix it also opens the nearest hospital once.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {

    public static HomeActivity instance;

    private Context context;
    private TextView[] tabs;
    private Fragment[] fragments;
    private int current = -1;
    private ClinicEnterFragment clinic;
    private Approve approve;
    private double lng, lat;
    private boolean aroundShown;
    private LocationClient locationClient;
    private BDLocationListener locationListener;

    @Override
    public void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_home);
        context = this;
        keepInstance();
    }

    protected void keepInstance() {
        instance = this;
    }

    // 首页的Fragment
    protected Fragment homeFragment() {
        return new UserExtendHomeFragment();
    }

    @Override
    public void initViews() {
        super.initViews();
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_home_tab_home), (TextView) findViewById(R.id.tv_home_tab_community),
                (TextView) findViewById(R.id.tv_home_tab_message), (TextView) findViewById(R.id.tv_home_tab_chat),
                (TextView) findViewById(R.id.tv_home_tab_me), (TextView) findViewById(R.id.tv_home_tab_clinic)};
    }

    @Override
    public void initData() {
        super.initData();
        clinic = new ClinicEnterFragment();
        fragments = new Fragment[]{homeFragment(), MessageIndexFragment.newInstance("社区"), new MessageListFragment(),
                new ConversationFragment(), new UserHomeFragment(), clinic};
        gotoFragment(0);
        locationClient = new LocationClient(getApplicationContext());
        locationListener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                lng = location.getLongitude();
                lat = location.getLatitude();
                showAround();
            }
        };
        locationClient.registerLocationListener(locationListener);
        BaiduLocationHelper.initOption(locationClient);
        getAds();
        // 上传图片要用的STS临时凭证
        OssBuilder.getInstance().initSTS(context);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (PushReciever.bean != null && !TextUtils.isEmpty(PushReciever.bean.getPage())) {
            gotoFragment(Integer.parseInt(PushReciever.bean.getPage()));
            PushReciever.bean.setPage(null);
            // A push that named only the page (a chat notification's) is used up here.
            if ("{}".equals(new Gson().toJson(PushReciever.bean))) PushReciever.bean = null;
        }
        getApprove();
    }

    @Override
    protected void onDestroy() {
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stop();
        super.onDestroy();
    }

    /** The approval state, handed to the tabs that wait for it in updateApprove. */
    private void getApprove() {
        UserGravideAPI.isApprove(context, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String response) {
                approve = Approve.getApprove(response);
                homeApprove(fragments[0], approve);
                clinic.updateApprove(approve);
                showAround();
            }
        });
    }

    protected void homeApprove(Fragment home, Approve approve) {
        ((UserExtendHomeFragment) home).updateApprove(approve);
    }

    /** The hospital nearest the first fix, once both the fix (lat != 0) and the approval are known. */
    private void showAround() {
        if (!aroundShown && approve != null && lat != 0) {
            aroundShown = true;
            // allowing state loss, as gotoFragment does: the answer may come after home has stopped
            getSupportFragmentManager().beginTransaction().add(AroundDialogFragment.newInstance(lng, lat, approve), "around").commitAllowingStateLoss();
        }
    }

    /**
     * Shows tab index. All tabs are added at start (MessageWriteActivity reports to
     * MessageIndexFragment.instance wherever a post is written from), then shown or hidden.
     */
    public void gotoFragment(int index) {
        if (index == current) {
            return;
        }
        android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (!fragments[i].isAdded()) {
                ft.add(R.id.fl_home_content, fragments[i]);
            }
            if (i == index) {
                ft.show(fragments[i]);
            } else {
                ft.hide(fragments[i]);
            }
        }
        ft.commitAllowingStateLoss();
        if (current >= 0) {
            tabs[current].setSelected(false);
        }
        tabs[index].setSelected(true);
        current = index;
    }

    /**
     * Fetches the splash ads and keeps them where WelcomeActivity reads them: the rows in AdDataDao
     * and each picture in FileUtils.SDPATH/ads/ID.jpg, or ID.gif for a gif.
     */
    private void getAds() {
        MyApplication.isloading = false;
        AdApi.getAd(context, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String response) {
                CommonJson4List<AdData> json = CommonJson4List.fromJson(response, AdData.class);
                if (json == null || json.getData() == null) {
                    return;
                }
                final List<AdData> ads = json.getData();
                final AdDataDao dao = DaoSingleton.getInstance().getAdDataDao();
                dao.deleteAll();
                dao.insertInTx(ads);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (AdData ad : ads) {
                            String ext = ad.getImg().toLowerCase().endsWith(".gif") ? ".gif" : ".jpg";
                            download(ad.getImg(), new File(FileUtils.SDPATH + "/ads/" + ad.getId() + ext));
                        }
                    }
                }).start();
            }
        });
    }

    private static void download(String url, File file) {
        file.getParentFile().mkdirs();
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            LogUtils.e("广告图片下载失败：" + url);
            file.delete();
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                gotoFragment(i);
            }
        }
    }
}
