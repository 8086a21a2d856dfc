/*
 * Home screen for rearing mode: it shows up to three children as selectable slots, a rose chart of
 * development data, and horizontal and vertical rows of shortcut buttons. initView inflates the
 * layout and keeps the view references. initData starts location tracking and the chart background
 * animation, then calls pullData. pullData either fetches children and button data and stores the
 * buttons in ACache, or builds the button adapters straight from that cache and refreshes only the
 * children. Button and chart clicks go through the same URL dispatch, which opens a web page, a
 * hospital chooser fed with the last known coordinates, or an intent built by HomeIntentUtils.
 * onResume refetches the children and reloads the chart for the slot recorded in current_baby.
 */
package com.gr.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.gr.customview.CircleImageView;
import com.gr.customview.NoScrollListView;
import com.gr.customview.PanelRoseChart;
import com.gr.jiujiu.AddFriendActivity;
import com.gr.jiujiu.HospitalChooseActivity;
import com.gr.jiujiu.MyApplication;
import com.gr.jiujiu.R;
import com.gr.model.api.ButtonAPI;
import com.gr.model.api.ChildPhysicalAPI;
import com.gr.model.api.PayLogAPI;
import com.gr.model.api.UserExtendAPI;
import com.gr.model.bean.Approve;
import com.gr.model.bean.ChildBean;
import com.gr.model.bean.ExtendHomeBtnhlvBean;
import com.gr.model.bean.RearingChildBean;
import com.gr.utils.ACache;
import com.gr.utils.BaiduLocationHelper;
import com.gr.utils.CookieUtil;
import com.gr.utils.GlideUtils;
import com.gr.utils.HomeIntentUtils;
import com.gr.utils.LogUtils;
import com.gr.utils.ToastUtils;
import com.gr.volley.VolleyInterface;
import com.gr.web.WebActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Handles clicks for the find, sign-in and add-child controls itself through onClick. The child
 * slots, button lists and chart get their own listeners in initData.
 */
public class HomeRearingFragment extends BaseFragment implements View.OnClickListener {
    private RelativeLayout rl_find, rl_qd;
    private TextView tv_title, tv_firstName, tv_firstWeek, tv_secondName, tv_secondWeek, tv_thirdName, tv_thirdWeek, tv_add;
    private LinearLayout ll_first, ll_second, ll_third, ll_chart;
    private CircleImageView iv_first, iv_second, iv_third, iv_title;
    private View v;
    private RearingChildBean childBean;
    private List<RearingChildBean.BabyBean> lists;
    private List<ExtendHomeBtnhlvBean.CakeDataBean> lists_rlv;
    private ExtendHomeBtnhlvBean bean;
    private ImageLoader imageloder;
    /**
     * Per-slot child id, name and age for slots 1 to 3, filled by sizeOne, sizeTwo and sizeThree
     * and passed to getBabyInfo when a slot is tapped. Nothing resets them, so after a reload with
     * fewer children a slot keeps the values it last held.
     */
    private String cid1 = "0", cid2 = "0", cid3 = "0", name1 = "", name2 = "", name3 = "";
    private String week1 = "", week2 = "", week3 = "";
    private View view;
    private PanelRoseChart prc_pic;
    private ImageView iv_picback;

    private RecyclerView hlv_btn;//横向滑动按钮
    private NoScrollListView vlv_btn;//纵向listview
    private ExtendHomeHlvAdapter adapter_hlv;
    private ExtendHomeLvAdapter adapter_vlv;
    private List<ExtendHomeBtnhlvBean.TransverseBean> lists_hlv;
    private List<ExtendHomeBtnhlvBean.VerticalBean> lists_vlv;
    private ACache aCache;
    private Approve approve;
    private LocationClient mLocationClient;
    /**
     * Written only by the location listener. Both stay 0 until the first fix arrives, and lat == 0
     * is the test for "no location yet" before opening the hospital chooser.
     */
    private double lat, lng;
    /**
     * Read from the "cacheTime" cache entry in initData, and set to the current millisecond time
     * when getChild stores fresh button data.
     */
    private long TIME_CACHE;

    /**
     * 0 until a slot is tapped, then 1, 2 or 3; onResume uses it to decide which child's chart to
     * request again.
     */
    private int current_baby;//当前选中的宝宝
    /**
     * Id and name of the child whose data the chart is showing; nname also becomes the page title
     * when a chart link opens a web page.
     */
    private String ncid, nname;
    private StaggeredGridLayoutManager layoutManager;

    /**
     * Inflates the layout with no parent and stores every view reference that initData, the size
     * helpers and the network callbacks use later, so it must run before any of them.
     */
    @Override
    public View initView(LayoutInflater inflater) {
        context = getActivity();
        v = LayoutInflater.from(context).inflate(R.layout.fragment_rearing_home, null);
        rl_find = (RelativeLayout) v.findViewById(R.id.rl_user_rearing_home_find);
        rl_qd = (RelativeLayout) v.findViewById(R.id.rl_user_rearing_home_qd);
        tv_title = (TextView) v.findViewById(R.id.tv_rearing_home_title);
        ll_first = (LinearLayout) v.findViewById(R.id.ll_user_rearing_home_first);
        ll_second = (LinearLayout) v.findViewById(R.id.ll_user_rearing_home_second);
        ll_third = (LinearLayout) v.findViewById(R.id.ll_user_rearing_home_third);
        iv_first = (CircleImageView) v.findViewById(R.id.iv_rearing_home_firstHead);
        iv_second = (CircleImageView) v.findViewById(R.id.iv_rearing_home_secondHead);
        iv_third = (CircleImageView) v.findViewById(R.id.iv_rearing_home_thirdHead);
        iv_title = (CircleImageView) v.findViewById(R.id.iv_rearing_home_title_head);

        tv_firstName = (TextView) v.findViewById(R.id.tv_rearing_home_firstName);
        tv_firstWeek = (TextView) v.findViewById(R.id.tv_rearing_home_firstWeek);
        tv_secondName = (TextView) v.findViewById(R.id.tv_rearing_home_secondName);
        tv_secondWeek = (TextView) v.findViewById(R.id.tv_rearing_home_secondWeek);
        tv_thirdName = (TextView) v.findViewById(R.id.tv_rearing_home_thirdName);
        tv_thirdWeek = (TextView) v.findViewById(R.id.tv_rearing_home_thirdWeek);
        tv_add = (TextView) v.findViewById(R.id.tv_rearing_home_add);

        hlv_btn = (RecyclerView) v.findViewById(R.id.hlv_rearing_home_button);
        // A one-span horizontal staggered grid lays the buttons out in a single row that scrolls
        // sideways.
        hlv_btn.setHasFixedSize(true);
        int spanCount=1;
        layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.HORIZONTAL);

        hlv_btn.setLayoutManager(layoutManager);
        vlv_btn = (NoScrollListView) v.findViewById(R.id.lv_rearing_home_button);
        prc_pic = (PanelRoseChart) v.findViewById(R.id.prc_rearing_home);

        iv_picback = (ImageView) v.findViewById(R.id.iv_rearing_chartgroud);

        view = v.findViewById(R.id.view_rearing_home_add);

        rl_find.setOnClickListener(this);
        rl_qd.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        ll_chart = (LinearLayout) v.findViewById(R.id.ll_rearing_home_chart);

        v.findViewById(R.id.btn_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PayLogAPI.newGotoPay(context, "21", new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
                    @Override
                    public void onSuccess(String response) {

                    }
                });
            }
        });
        return v;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        imageloder = ImageLoader.getInstance();
        vlv_btn.setFocusable(false);
        mLocationClient = new LocationClient(context.getApplicationContext());
        // The listener only copies the coordinates into lat and lng, and intentGo and the chart
        // handler read them later.
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                lng = location.getLongitude();
                lat = location.getLatitude();
            }
        });
        BaiduLocationHelper.initOption(mLocationClient);
        aCache = ACache.get(context);
        // If "cacheTime" is missing or not a number, parseLong throws, the error is logged, and
        // TIME_CACHE keeps its previous value (0 on a first run).
        try {
            TIME_CACHE = Long.parseLong(aCache.getAsString("cacheTime"));
        } catch (Exception e) {
            LogUtils.e("" + e);
        }

        //动画效果
        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.tip);
        // A linear interpolator makes the background animation run at constant speed; onDestroy
        // clears it.
        LinearInterpolator lin = new LinearInterpolator();
        if (operatingAnim != null) {
            operatingAnim.setInterpolator(lin);
            iv_picback.startAnimation(operatingAnim);
        }
        pullData();
        // A vertical row at position i resolves through cache keys with the "v" prefix (for
        // example "vlvUrl3"). Any exception from intentGo, such as a missing key, is logged and
        // the tap does nothing.
        vlv_btn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    intentGo(i, "v");
                } catch (Exception e) {
                    LogUtils.e("error---->" + e);
                }


            }
        });
        // Each slot click records the slot number, reloads the chart for that slot's child and
        // marks the slot as selected. The selected slot's background is cleared to 0 and the other
        // two get the child background colour.
        ll_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current_baby = 1;
                getBabyInfo(cid1, name1, week1);
                ll_first.setBackgroundResource(0);
                ll_second.setBackgroundResource(R.color.background_home_child);
                ll_third.setBackgroundResource(R.color.background_home_child);
            }
        });
        ll_second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current_baby = 2;
                getBabyInfo(cid2, name2, week2);

                ll_first.setBackgroundResource(R.color.background_home_child);
                ll_second.setBackgroundResource(0);
                ll_third.setBackgroundResource(R.color.background_home_child);
            }
        });
        ll_third.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current_baby = 3;
                getBabyInfo(cid3, name3, week3);

                ll_first.setBackgroundResource(R.color.background_home_child);
                ll_second.setBackgroundResource(R.color.background_home_child);
                ll_third.setBackgroundResource(0);
            }
        });
        // The chart reports a string for a tapped sector. Strings containing "http" open in
        // WebActivity; others are split on "//", and the part after the first separator picks the
        // target.
        prc_pic.setOnSpecialTypeClickListener(new PanelRoseChart.OnSpecialTypeClickListener() {
            @Override
            public void onSpecialTypeClick(String type) {
                LogUtils.e("type:----"+type);
                if (type!=null&&!"".equals(type)) {
                    if (type.contains("http")) {

                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url", type);
                        intent.putExtra("title", nname);
                        startActivity(intent);

                    } else {
                        // For example, a type of "x//ChoiceHospitalActivity" splits into ["x",
                        // "ChoiceHospitalActivity"], so temp[1] matches the hospital-chooser
                        // check.
                        String[] temp = type.split("//");

                        if (temp[1].contains("ChoiceHospitalActivity")) {

                            Intent intent_class = new Intent(context, HospitalChooseActivity.class);
                            // The hospital chooser needs coordinates. With no fix yet it is not
                            // started, and a short toast asks the user to wait for location and
                            // enter again.
                            if (lat != 0) {

                                intent_class.putExtra("lat", lat);
                                intent_class.putExtra("lng", lng);
                                startActivity(intent_class);
                            } else {
                                ToastUtils.showShort(context, "请等待定位完成后重新进入");
                            }
                        } else {
                            LogUtils.e(temp[0]+"0"+temp[1]+"1");
                            // Any other target is turned into an intent by HomeIntentUtils. If
                            // that or startActivity throws, the stack trace is printed and nothing
                            // opens.
                            try {

                                Intent intent = HomeIntentUtils.getIntent(context, type);
                                startActivity(intent);
                            }catch (Exception e){
                                e.printStackTrace();
                            }


                        }

                    }

                }

            }
        });
    }

    /**
     * 从缓存中获取或请求网络
     */
    private void pullData() {
        // isNoCache decides the path. Without cached button data, getChild fetches everything and
        // writes the cache; with it, the adapters read from aCache at once and only the child list
        // and chart data are requested.
        if (ExtendHomeBtnhlvBean.isNoCache(context)) {
            //没有缓存
            MyApplication.isloading = false;
            getChild();
            LogUtils.e("没有缓存111");
        } else {
            //有缓存 直接从缓存中获取，子孩子信息还是需要网络请求
            LogUtils.e("有缓存222");
            // Both adapters read their entries from aCache, so the button rows show the cached
            // buttons before any network reply arrives.
            adapter_hlv = new ExtendHomeHlvAdapter(context, aCache);
            adapter_hlv.setOnItemClickListener(new ExtendHomeHlvAdapter.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    try {
                        intentGo(postion, "h");
                    } catch (Exception e) {
                        LogUtils.e("error---->" + e);
                    }
                }
            });
            adapter_vlv = new ExtendHomeLvAdapter(context, aCache);
            hlv_btn.setAdapter(adapter_hlv);
            vlv_btn.setAdapter(adapter_vlv);
            // Restores cid1 from the "cid" cache entry until the child response fills the slots
            // again.
            cid1 = aCache.getAsString("cid");
            MyApplication.iscache = false;
            // On success all three slots are hidden first, then shown again by child count. One
            // child keeps the slot row hidden and shows that child in the title with its avatar.
            // Two or three children fill the slots through the size helpers. Zero, or more than
            // three, falls back to the add-child layout.
            UserExtendAPI.getChild(context, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
                @Override
                public void onSuccess(String response) {
                    ll_second.setVisibility(View.GONE);
                    ll_first.setVisibility(View.GONE);
                    ll_third.setVisibility(View.GONE);
                    childBean = RearingChildBean.getChildInfo(response);
                    lists = childBean.getBaby();
                    if (lists.size() == 1) {
                        sizeZero();
                        iv_title.setVisibility(View.VISIBLE);
                        GlideUtils.showHead(context, lists.get(0).getBaby_avatar(), iv_title);
                        tv_title.setText(lists.get(0).getBaby_name() + "的发育指数");
                        tv_firstWeek.setText("" + lists.get(0).getBaby_age());
                    } else if (lists.size() == 2) {
                        sizeTwo();
                        iv_title.setVisibility(View.GONE);
                        tv_firstWeek.setText("" + lists.get(0).getBaby_age());
                        tv_secondWeek.setText("" + lists.get(1).getBaby_age());
                    } else if (lists.size() == 3) {
                        sizeThree();
                        iv_title.setVisibility(View.GONE);
                    } else {
                        sizeZero();
                        iv_title.setVisibility(View.VISIBLE);
                        String time = aCache.getAsString("showChildTime");
                        // The dialog needs the hosting activity's fragment manager, and the
                        // callback can arrive after the fragment has been detached, so a null
                        // activity skips it.
                        if (TextUtils.isEmpty(time) && getActivity() != null) {

                            RearingAddChildDialogFragment fragment = new RearingAddChildDialogFragment();
                            FragmentTransaction ft2 = getActivity().getSupportFragmentManager().beginTransaction();
                            ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                            fragment.show(ft2, "rearingChildFragment");
                            // The time stamp is kept for 3600 * 24 * 3 = 259200, three days' worth
                            // of seconds; while the entry exists the time is non-empty and the
                            // add-child dialog is not shown again.
                            aCache.put("showChildTime", System.currentTimeMillis(), 3600 * 24 * 3);
                        }
                    }
                    // After every reload the first slot shows as selected, although current_baby
                    // is not changed here.
                    ll_first.setBackgroundResource(0);
                    ll_second.setBackgroundResource(R.color.background_home_child);
                    ll_third.setBackgroundResource(R.color.background_home_child);
                }
            });
            MyApplication.isloading = false;
            // In the cache path this reply only refreshes the chart with its radar data and points
            // ncid and nname at slot 1. The adapters and the cache are left as they were.
            ButtonAPI.getHomeHButton(context, "1", "", "", new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
                @Override
                public void onSuccess(String response) {
                    bean = ExtendHomeBtnhlvBean.getBean(response);
                    ncid = cid1;
                    nname = name1;
                    prc_pic.setDatalist(bean.getRadar_data());
                }
            });
        }

    }

    /**
     * Shows the add entry as a padded, pill-styled button with a 50×50 icon and resets the title
     * to the generic babyNum text. The layout-params cast requires tv_add to sit inside a
     * LinearLayout.
     */
    private void sizeZero() {
        tv_add.setVisibility(View.VISIBLE);
        tv_add.setBackgroundResource(R.drawable.background_home_add_baby);
        tv_add.setPadding(50, 10, 50, 10);
        tv_add.setText("添加新宝宝");

        Drawable drawable = getResources().getDrawable(R.drawable.icon_add);
        //这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, 50, 50);
        tv_add.setCompoundDrawables(drawable, null, null, null);
        tv_add.setCompoundDrawablePadding(10);
        tv_add.setTextSize(13);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_add.getLayoutParams();
        params.setMargins(0, 0, 0, 20);
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        tv_add.setLayoutParams(params);
        tv_title.setText(R.string.babyNum);
    }

    /**
     * Calls sizeTwo, which calls sizeOne, so slots fill from first to third and lists must hold at
     * least three entries. With three slots in use the add entry and its separator view are
     * hidden.
     */
    private void sizeThree() {
        sizeTwo();
        ll_third.setVisibility(View.VISIBLE);
        cid3 = lists.get(2).getBaby_id();
        name3 = lists.get(2).getBaby_name();
        week3 = lists.get(2).getBaby_age();
        tv_thirdName.setText(lists.get(2).getBaby_name());
        tv_thirdWeek.setText(lists.get(2).getBaby_age());
        imageloder.displayImage(lists.get(2).getBaby_avatar(), iv_third);
        tv_add.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
    }

    /**
     * Fills slots 1 and 2 through sizeOne and needs at least two entries in lists. The add entry
     * stays visible because a third slot is still free.
     */
    private void sizeTwo() {
        sizeOne();
        ll_second.setVisibility(View.VISIBLE);
        cid2 = lists.get(1).getBaby_id();
        name2 = lists.get(1).getBaby_name();
        week2 = lists.get(1).getBaby_age();
        tv_secondName.setText(lists.get(1).getBaby_name());
        tv_secondWeek.setText(lists.get(1).getBaby_age());
        imageloder.displayImage(lists.get(1).getBaby_avatar(), iv_second);
        tv_add.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Fills slot 1 from lists.get(0), so lists must not be empty; it also keeps the add entry and
     * separator visible.
     */
    private void sizeOne() {
        ll_first.setVisibility(View.VISIBLE);
        cid1 = lists.get(0).getBaby_id();
        name1 = lists.get(0).getBaby_name();
        week1 = lists.get(0).getBaby_age();
        tv_firstName.setText(lists.get(0).getBaby_name());
        tv_firstWeek.setText(lists.get(0).getBaby_age());
        imageloder.displayImage(lists.get(0).getBaby_avatar(), iv_first);
        tv_add.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 获取子孩子信息
     */
    private void getChild() {
        MyApplication.iscache = false;
        MyApplication.isloading = false;
        UserExtendAPI.getChild(context, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String result) {
                ll_second.setVisibility(View.GONE);
                ll_first.setVisibility(View.GONE);
                ll_third.setVisibility(View.GONE);
                childBean = RearingChildBean.getChildInfo(result);
                lists = childBean.getBaby();
                if (lists.size() == 1) {
                    sizeZero();
                    iv_title.setVisibility(View.VISIBLE);
                    GlideUtils.showHead(context, lists.get(0).getBaby_avatar(), iv_title);
                    tv_title.setText(lists.get(0).getBaby_name() + "的发育指数");
                    tv_firstWeek.setText("" + lists.get(0).getBaby_age());
                } else if (lists.size() == 2) {
                    sizeTwo();
                    iv_title.setVisibility(View.GONE);
                    tv_firstWeek.setText("" + lists.get(0).getBaby_age());
                    tv_secondWeek.setText("" + lists.get(1).getBaby_age());
                } else if (lists.size() == 3) {
                    sizeThree();
                    iv_title.setVisibility(View.GONE);
                } else {
                    sizeZero();
                    iv_title.setVisibility(View.VISIBLE);
                }
                ll_first.setBackgroundResource(0);
                ll_second.setBackgroundResource(R.color.background_home_child);
                ll_third.setBackgroundResource(R.color.background_home_child);
            }
        });
        MyApplication.isloading = false;
        // On success the cache is cleared and then rewritten with putCache before the adapters are
        // created. The adapters read their entries from aCache, so this order makes them show the
        // new buttons and not stale or missing ones.
        ButtonAPI.getHomeHButton(context, "1", "", "", new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String response) {
                LogUtils.e("reset cache");
                bean = ExtendHomeBtnhlvBean.getBean(response);
                aCache.clear();
                ncid = cid1;
                nname = name1;
                // nname comes from slot 1, so it is empty when no child filled that slot, and the
                // generic title is shown in that case.
                if (!TextUtils.isEmpty(nname)) {
                    tv_title.setText(nname + "发育指数");

                } else {
                    tv_title.setText(R.string.babyNum);

                }
                LogUtils.i(bean.getRadar_data().size() + "个");
                prc_pic.setDatalist(bean.getRadar_data());
                lists_hlv = bean.getTransverse();
                lists_vlv = bean.getVertical();
                ExtendHomeBtnhlvBean.putCache(response, context);
                adapter_hlv = new ExtendHomeHlvAdapter(context, aCache);
                adapter_hlv.setOnItemClickListener(new ExtendHomeHlvAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        try {
                            intentGo(postion, "h");
                        } catch (Exception e) {
                            LogUtils.e("error---->" + e);
                        }
                    }
                });
                adapter_vlv = new ExtendHomeLvAdapter(context, aCache);
                hlv_btn.setAdapter(adapter_hlv);
                vlv_btn.setAdapter(adapter_vlv);
                // Stamps the time of this fresh download and stores it as "cacheTime", which
                // initData reads back on the next start.
                TIME_CACHE = System.currentTimeMillis();
                aCache.put("cacheTime", TIME_CACHE + "");
            }
        });
    }

    /**
     * Looks up the tapped button's target in aCache by prefix, key and position: w "h" with i 2
     * reads "hlvUrl2" and the title from "hlvName2". Web URLs open in WebActivity, a
     * ChoiceHospitalActivity target opens the hospital chooser with lat and lng, and anything else
     * goes through HomeIntentUtils and is started for result with request code 1111.
     */
    private void intentGo(int i, String w) {
        // Fetches the cache again at every tap so the lookup reads the current ACache instance.
        aCache = ACache.get(context);
        LogUtils.e(aCache.getAsString(w + "lvUrl" + i) + "***********");
        if (aCache.getAsString(w + "lvUrl" + i).contains("http")) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("url", aCache.getAsString(w + "lvUrl" + i));
            intent.putExtra("title", aCache.getAsString(w + "lvName" + i));
            startActivity(intent);
        } else {
            String[] temp = aCache.getAsString(w + "lvUrl" + i).split("//");
            if (temp[1].contains("ChoiceHospitalActivity")) {
                Intent intent_class = new Intent(context, HospitalChooseActivity.class);
                // Same location guard as the chart handler: without a fix the chooser is not
                // opened and the user is asked to try again.
                if (lat != 0) {
                    intent_class.putExtra("lat", lat);
                    intent_class.putExtra("lng", lng);
                    startActivity(intent_class);
                } else {
                    ToastUtils.showShort(context, "请等待定位完成后重新进入");
                }

            } else {
                LogUtils.e(temp[0]+"0"+temp[1]+"1");
                try {

                    Intent intent = HomeIntentUtils.getIntent(context, aCache.getAsString(w + "lvUrl" + i));
                    startActivityForResult(intent, 1111);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Dispatches by view id for the three listeners registered in initView: find opens
     * AddFriendActivity, sign-in opens the sign-in web page, and add opens the add-child web page.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_user_rearing_home_find:
                Intent intent = new Intent();
                startActivity(intent.setClass(context, AddFriendActivity.class));
                break;
            case R.id.rl_user_rearing_home_qd:
                Intent intent_qd = new Intent(context, WebActivity.class);
                // The sign-in page receives the logged-in user's id, read from
                // CookieUtil.deSerialization, as the user_id query parameter.
                intent_qd.putExtra("url", "https://api.app.example//index.php?m=Wap&c=UserSign&a=index&user_id=" + CookieUtil.deSerialization(context).getId());
                intent_qd.putExtra("title", "签到");
                startActivity(intent_qd);
                break;
            case R.id.tv_rearing_home_add:
                Intent intent1 = new Intent(context, WebActivity.class);
                intent1.putExtra("url", "https://api.app.example/index.php?m=Wap&c=ChildInfo&a=index&mod=add");
                intent1.putExtra("title", "添加宝宝");
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.e("pause");
    }

    /**
     * 查看雷达图
     */
    private void getBabyInfo(final String cid, final String name, final String week) {
        prc_pic.setClean(true);
        prc_pic.invalidate();
        MyApplication.isloading = false;
        ChildPhysicalAPI.getRadar(context, cid, "", new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String result) {
                ncid = cid;
                nname = name;
                if (!TextUtils.isEmpty(nname)) {
                    tv_title.setText(nname + "发育指数");
                } else {
                    tv_title.setText(R.string.babyNum);
                }
                lists_rlv = ChildBean.getChildBean(result).getCp_data();
                prc_pic.setClean(false);
                prc_pic.setDatalist(lists_rlv);
            }
        });
    }

    /**
     * 重新获取孩子信息和按钮数据
     */
    @Override
    public void onResume() {
        super.onResume();
        MyApplication.isloading = false;
        UserExtendAPI.getChild(context, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String result) {
                ll_second.setVisibility(View.GONE);
                ll_first.setVisibility(View.GONE);
                ll_third.setVisibility(View.GONE);
                childBean = RearingChildBean.getChildInfo(result);
                lists = childBean.getBaby();
                if (lists.size() == 1) {
                    sizeZero();
                    iv_title.setVisibility(View.VISIBLE);
                    GlideUtils.showHead(context, lists.get(0).getBaby_avatar(), iv_title);
                    tv_title.setText(lists.get(0).getBaby_name() + "的发育指数");
                    tv_firstWeek.setText("" + lists.get(0).getBaby_age());
                } else if (lists.size() == 2) {
                    sizeTwo();
                    iv_title.setVisibility(View.GONE);
                    tv_firstWeek.setText("" + lists.get(0).getBaby_age());
                    tv_secondWeek.setText("" + lists.get(1).getBaby_age());
                } else if (lists.size() == 3) {
                    sizeThree();
                    iv_title.setVisibility(View.GONE);
                } else {
                    sizeZero();
                    iv_title.setVisibility(View.VISIBLE);
                }
                if (current_baby == 1) {
                    getBabyInfo(cid1, name1, week1);
                    ll_first.setBackgroundResource(0);
                    ll_second.setBackgroundResource(R.color.background_home_child);
                    ll_third.setBackgroundResource(R.color.background_home_child);
                } else if (current_baby == 2) {
                    getBabyInfo(cid2, name2, week2);
                    ll_first.setBackgroundResource(R.color.background_home_child);
                    ll_second.setBackgroundResource(0);
                    ll_third.setBackgroundResource(R.color.background_home_child);
                } else if (current_baby == 3) {
                    getBabyInfo(cid3, name3, week3);
                    ll_first.setBackgroundResource(R.color.background_home_child);
                    ll_second.setBackgroundResource(R.color.background_home_child);
                    ll_third.setBackgroundResource(0);
                }

            }
        });
        MyApplication.isloading = false;
        ButtonAPI.getHomeHButton(context, "1", "", "", new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String response) {
                bean = ExtendHomeBtnhlvBean.getBean(response);

                ncid = cid1;
                nname = name1;
                prc_pic.setDatalist(bean.getRadar_data());

            }
        });
    }

    public void updateApprove(Approve approve) {
        this.approve = approve;
    }

    /**
     * Stops location updates and the background animation. The null checks cover a fragment
     * destroyed before initView or initData assigned these fields.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (iv_picback != null)
            iv_picback.clearAnimation();

    }

}
