/*
 * Builds the expectant-mother home screen. initView inflates the layout; initData then starts
 * Baidu location listening, fills the horizontal and vertical button lists and the PanelRoseChart,
 * and requests the pregnancy day count. Button data comes from ACache when ExtendHomeBtnhlvBean
 * reports a cache, and otherwise from ButtonAPI, whose reply is also written to the cache. Taps on
 * list items and on chart sectors follow the same rules: an http link opens a web page, and
 * anything else is routed internally. The day count sets the two summary texts and can trigger a
 * one-time 42-week dialog, while showDueDate may open a due-date dialog.
 */
package com.gr.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.gr.adapter.ExtendHomeHlvAdapter;
import com.gr.adapter.ExtendHomeLvAdapter;
import com.gr.customview.NoScrollListView;
import com.gr.customview.PanelRoseChart;
import com.gr.jiujiu.AddFriendActivity;
import com.gr.jiujiu.HospitalChooseActivity;
import com.gr.jiujiu.MyApplication;
import com.gr.jiujiu.PregnancyRecordActivity;
import com.gr.jiujiu.R;
import com.gr.model.api.ButtonAPI;
import com.gr.model.api.UserGravideAPI;
import com.gr.model.bean.Approve;
import com.gr.model.bean.DataTextBean;
import com.gr.model.bean.ExtendHomeBtnhlvBean;
import com.gr.utils.ACache;
import com.gr.utils.BaiduLocationHelper;
import com.gr.utils.CookieUtil;
import com.gr.utils.DueDateUtils;
import com.gr.utils.HomeIntentUtils;
import com.gr.utils.LogUtils;
import com.gr.utils.StringUtil;
import com.gr.utils.ToastUtils;
import com.gr.volley.VolleyInterface;
import com.gr.web.WebActivity;

/**
 * Handles its four fixed click targets in onClick, while list items and chart sectors get their
 * own listeners in initData and setButtonAdapter.
 */
public class UserExtendHomeFragment extends BaseFragment implements View.OnClickListener {

    private RelativeLayout rl_find;

    private NoScrollListView vlv_btn;
    private RecyclerView hlv_btn;

    private ExtendHomeHlvAdapter adapter_hlv;
    private ExtendHomeLvAdapter adapter_vlv;

    private TextView tv_woman;
    private TextView tv_baby;

    private ExtendHomeBtnhlvBean bean;

    private PanelRoseChart prc_pic;

    private LinearLayout ll_woman;
    private LinearLayout ll_baby;

    private RelativeLayout rl_qd;

    private View v;

    private ACache aCache;

    /**
     * Day count string from DataTextBean; it stays null until getMomAndBaby succeeds, and onClick
     * passes it on as the "week" extra.
     */
    private String data;

    private ImageView iv_picback;
    private Context context;
    private Approve approve;

    private long TIME_CURRENT;
    private long TIME_CACHE;
    /**
     * 86400000 ms is 24 hours.
     */
    private long TIME_SET = 86400000L;

    private LocationClient mLocationClient;
    /**
     * Set only by the location listener, so both stay at 0.0 until the first fix; this is why the
     * hospital routes treat lat == 0 as no location yet.
     */
    private double lng;
    private double lat;


    //B_TODO 布局类型
    private StaggeredGridLayoutManager layoutManager;


    @Override
    public View initView(LayoutInflater inflater) {
        context = getActivity();
        v = LayoutInflater.from(context).inflate(R.layout.fragment_user_extend_home, null);
        //B_TODO 查找控件
        rl_find = (RelativeLayout) v.findViewById(R.id.rl_user_extend_home_find);
        rl_qd = (RelativeLayout) v.findViewById(R.id.rl_user_extend_home_qd);

        tv_woman = (TextView) v.findViewById(R.id.tv_extend_home_woman);
        tv_baby = (TextView) v.findViewById(R.id.tv_extend_home_baby);

        vlv_btn = (NoScrollListView) v.findViewById(R.id.lv_extend_home_button);
        hlv_btn = (RecyclerView) v.findViewById(R.id.hlv_extend_home_button);

        hlv_btn.setHasFixedSize(true);
        // One span laid out horizontally, so the RecyclerView scrolls sideways as a single strip
        // of buttons.
        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        hlv_btn.setLayoutManager(layoutManager);

        ll_woman = (LinearLayout) v.findViewById(R.id.ll_user_extend_home_woman);
        ll_baby = (LinearLayout) v.findViewById(R.id.ll_user_extend_home_baby);

        prc_pic = (PanelRoseChart) v.findViewById(R.id.prc_user_extend_home);
        iv_picback = (ImageView) v.findViewById(R.id.iv_user_extend_chartgroud);

        ll_woman.setOnClickListener(this);
        ll_baby.setOnClickListener(this);
        rl_find.setOnClickListener(this);
        rl_qd.setOnClickListener(this);
        return v;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        /**
         * 百度定位
         */
        mLocationClient = new LocationClient(context.getApplicationContext());
        // The listener only stores the coordinates; a hospital link tapped before the first
        // callback still sees 0 and gets the wait toast.
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                lng = location.getLongitude();    //获取经度信息
                lat = location.getLatitude();    //获取纬度信息
            }
        });
        BaiduLocationHelper.initOption(mLocationClient);

        vlv_btn.setFocusable(false);
        aCache = ACache.get(context);

        /**
         * 读取缓存时间
         */

        TIME_CURRENT = System.currentTimeMillis();

        try {
            // A missing cacheTime entry makes parseLong throw; the exception is caught and
            // TIME_CACHE keeps its default of 0.
            TIME_CACHE = Long.parseLong(aCache.getAsString("cacheTime"));
        } catch (Exception e) {
            LogUtils.e("" + e);
        }

        LogUtils.e(TIME_CURRENT + "<----CURRENT" + TIME_CACHE + "<---CACHE" + TIME_SET + "<-----SET");

        MyApplication.isloading = false;
        // With no cached buttons, the reply is cached before setButtonAdapter runs, so the cache
        // is written before the adapters that take aCache are created. With a cache, the lists
        // appear at once and getChartVolley refreshes only the chart, without rewriting the cache.
        if (ExtendHomeBtnhlvBean.isNoCache(context)) {
            LogUtils.e("孕妇版首页没有缓存拉接口");
            ButtonAPI.getHomeHButton(context, "0", "", "", new VolleyInterface(context, VolleyInterface.mlistener,
                    VolleyInterface.mErrorlistener) {
                @Override
                public void onSuccess(String response) {
                    //保存数据(bean+cache)
                    ExtendHomeBtnhlvBean.putCache(response, context);
                    bean = ExtendHomeBtnhlvBean.getBean(response);

                    prc_pic.setDatalist(bean.getCake_data());
                    //设置空间的adapter
                    setButtonAdapter();
                }
            });
            // Requested right away in both branches, alongside the button request rather than
            // after it.
            getMomAndBaby();
        } else {
            LogUtils.e("孕妇版首页有缓存拉本地");
            //设置空间的adapter
            setButtonAdapter();
            getMomAndBaby();
            //请求数据
            getChartVolley();
        }

        // The tip animation runs with a linear interpolator on the chart background image;
        // onDestroy clears it.
        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        if (operatingAnim != null) {
            operatingAnim.setInterpolator(lin);
            iv_picback.startAnimation(operatingAnim);
        }

        // Vertical list taps use the prefix "v", so intentGo reads the v-keyed entries; for
        // example, position 2 reads vlvUrl2 and vlvName2.
        vlv_btn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                intentGo(i, "v");
            }
        });


        // A chart sector carries its link in type, so this applies intentGo's routing to that
        // string directly but sends no title to WebActivity.
        prc_pic.setOnSpecialTypeClickListener(new PanelRoseChart.OnSpecialTypeClickListener() {
            @Override
            public void onSpecialTypeClick(String type) {
                LogUtils.e("type:----" + type);
                if (type != null && !"".equals(type)) {
                    if (type.contains("http")) {
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url", type);
                        startActivity(intent);
                    } else {
                        // A non-http link is split on "//" and its second piece picks the target;
                        // for example, "x//ChoiceHospitalActivity" opens the hospital picker.
                        String[] temp = type.split("//");
                        if (temp[1].contains("ChoiceHospitalActivity")) {
                            Intent intent_class = new Intent(context, HospitalChooseActivity.class);
                            // Coordinates are passed only after the listener has set lat; a zero
                            // latitude is read as no fix yet and shows a toast instead.
                            if (lat != 0) {
                                intent_class.putExtra("lat", lat);
                                intent_class.putExtra("lng", lng);
                                startActivity(intent_class);
                            } else {
                                ToastUtils.showShort(context, "请等待定位完成后重新进入");
                            }
                        } else {
                            LogUtils.e(temp[0] + "0" + temp[1] + "1");
                            try {
                                // Any other link is turned into an Intent by HomeIntentUtils; if
                                // building or starting it throws, the stack trace is printed and
                                // the tap does nothing.
                                Intent intent = HomeIntentUtils.getIntent(context, type);
                                startActivity(intent);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });

        /**
         * 处理延产期
         */
        showDueDate();

    }

    /**
     * Creates fresh adapters on every call, both fed from aCache, and wires horizontal taps to
     * intentGo with the prefix "h". It is called right away when a cache exists, or after the
     * network reply has been cached.
     */
    private void setButtonAdapter() {
        adapter_hlv = new ExtendHomeHlvAdapter(context, aCache);
        //设置按钮点击监听hlv
        adapter_hlv.setOnItemClickListener(new ExtendHomeHlvAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                intentGo(postion, "h");
            }
        });

        adapter_vlv = new ExtendHomeLvAdapter(context, aCache);
        hlv_btn.setAdapter(adapter_hlv);
        vlv_btn.setAdapter(adapter_vlv);
    }

    /**
     * 获取图表数据
     */
    private void getChartVolley() {
        // Refreshes only the chart: the reply is parsed into bean but, unlike on the no-cache
        // path, not written to the cache.
        ButtonAPI.getHomeHButton(context, "0", "", "", new
                VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
                    @Override
                    public void onSuccess(String response) {
                        bean = ExtendHomeBtnhlvBean.getBean(response);
                        prc_pic.setDatalist(bean.getCake_data());
                    }
                });
    }

    /**
     * 获取孕妈宝宝数据
     */
    private void getMomAndBaby() {
        UserGravideAPI.getHomeDate(context, new VolleyInterface(context, VolleyInterface.mlistener,
                VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String response) {
                data = DataTextBean.getData(response);
                tv_woman.setText(DueDateUtils.getDueDate(data));
                // The day count is subtracted from 280. For example, data "200" shows 80天, and
                // past 280 the result goes negative, so "285" shows -5天.
                tv_baby.setText((280 - Integer.parseInt(data)) + "天");
                ll_woman.setVisibility(View.VISIBLE);
                ll_baby.setVisibility(View.VISIBLE);

                String time = aCache.getAsString("show42Time");

                LogUtils.e("time----" + time);
                // 294 is 42 × 7, matching the 42-week dialog. For data "300", 294 − 300 = −6 ≤ 0,
                // so the dialog opens if show42Time is absent and the fragment is still attached.
                // The key is then stored with a save time of 60*60*72, which suppresses the dialog
                // on later loads while the entry lasts.
                if (294 - Integer.parseInt(data) <= 0 && TextUtils.isEmpty(time) && getActivity() != null) {
                    aCache.put("show42Time", System.currentTimeMillis(), 60 * 60 * 72);
                    show42WeeksFragment();
                }

            }
        });
    }

    /**
     * 处理预产期
     */
    private void showDueDate() {
        // due_date is compared with currentTimeMillis()/1000, so it is treated as seconds;
        // 60*60*24*30*10 equals 25,920,000 seconds. For example, a due date 26,000,000 seconds
        // ahead passes the first test, and the dialog still appears only if DueTime is not cached.
        if (!StringUtil.isEmpty(CookieUtil.deSerialization(context).getDue_date())) {
            long dueDate = Long.parseLong(CookieUtil.deSerialization(context).getDue_date());
            LogUtils.e("duaDate" + dueDate + "current" + System.currentTimeMillis() + TextUtils.isEmpty(aCache
                    .getAsString("DueTime")));
            /**
             * 距预产期超过300天且三天内未提示过
             */
            if ((dueDate - System.currentTimeMillis() / 1000 > (60 * 60 * 24 * 30 * 10)) &&
                    TextUtils.isEmpty(aCache.getAsString("DueTime"))) {
                //预产期check
                UserExtendHomeDueDateFragment fragment = new UserExtendHomeDueDateFragment();
                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft2 = fm.beginTransaction();
                // 设置FragmentManager的切换动画  
                ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                fragment.show(ft2, "extendHomeDueDate");
                // Storing the time right after showing the dialog starts the suppression window;
                // only whether the entry is present matters to the check above.
                aCache.put("DueTime", System.currentTimeMillis(), 60 * 60 * 72);
            }
        }
    }

    /**
     * 按钮事件跳转
     *
     * @param i
     * @param w
     */
    private void intentGo(int i, String w) {
        // Targets are looked up in aCache under w + "lvUrl" + i, so horizontal position 3 reads
        // "hlvUrl3". An http URL opens WebActivity, titled by the matching lvName entry; anything
        // else follows the same hospital-or-HomeIntentUtils routing as chart taps.
        if (aCache.getAsString(w + "lvUrl" + i).contains("http")) {
            //跳转web
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("url", aCache.getAsString(w + "lvUrl" + i));
            intent.putExtra("title", aCache.getAsString(w + "lvName" + i));
            startActivity(intent);
        } else {
            String[] temp = aCache.getAsString(w + "lvUrl" + i).split("//");
            if (temp[1].contains("ChoiceHospitalActivity")) {
                Intent intent_class = new Intent(context, HospitalChooseActivity.class);
                if (lat != 0) {
                    intent_class.putExtra("lat", lat);
                    intent_class.putExtra("lng", lng);
                    startActivity(intent_class);
                } else {
                    ToastUtils.showShort(context, "请等待定位完成后重新进入");
                }
            } else {
                LogUtils.e(temp[0] + "0" + temp[1] + "1");
                try {
                    Intent intent = HomeIntentUtils.getIntent(context, aCache.getAsString(w + "lvUrl" + i));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // The woman and baby panels share one case and pass data as the "week" extra; it is still
        // null if getMomAndBaby has not returned.
        switch (v.getId()) {
            //跳转-添加朋友
            case R.id.rl_user_extend_home_find:
                intent = new Intent().setClass(context, AddFriendActivity.class);
                startActivity(intent);
                break;
            //签到
            case R.id.rl_user_extend_home_qd:
                // The sign-in page URL is built from the logged-in user's id, taken from the
                // CookieUtil session.
                Intent intent_qd = new Intent(context, WebActivity.class);
                intent_qd.putExtra("url", "https://api.app.example//index.php?m=Wap&c=UserSign&a=index&user_id=" +
                        CookieUtil.deSerialization(context).getId());
                intent_qd.putExtra("title", "签到");
                startActivity(intent_qd);
                break;
            case R.id.ll_user_extend_home_woman:
            case R.id.ll_user_extend_home_baby:
                intent = new Intent(context, PregnancyRecordActivity.class);
                intent.putExtra("week", data);
                startActivity(intent);
                break;


        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 接受fragment信息
     *
     * @param approve
     */
    public void updateApprove(Approve approve) {
        // approve must be non-null, since its status is read for logging right after it is stored.
        this.approve = approve;
        LogUtils.e("homefragmentApprove:::::" + approve.getStatus());

    }

    /**
     * Needs an attached activity for the support FragmentManager, which is why getMomAndBaby
     * checks getActivity() before calling it.
     */
    private void show42WeeksFragment() {
        UserExtendHome42Fragment fragment = new UserExtendHome42Fragment();
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft2 = fm.beginTransaction();
        ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragment.show(ft2, "extendHome42");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the location client and clears the background animation so neither keeps running
        // after the fragment is destroyed.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (iv_picback != null) {
            iv_picback.clearAnimation();
        }
    }
}
