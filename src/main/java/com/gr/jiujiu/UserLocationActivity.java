/*
 * Shows nearby users in a grid, using the Baidu location SDK to find the device's position.
 * initData registers a listener and starts a LocationClient. Each location report stores lng and
 * lat and requests nearby people, and the response replaces the grid's list and adapter. The title
 * bar's more icon opens a popup with map, search, radar and scan entries, and their clicks go to
 * the same onClick as the back button. The map and radar screens get the last stored coordinates,
 * and the client is stopped in onDestroy.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.gr.adapter.UserLocationVpAdapter;
import com.gr.model.api.UserLocationAPI;
import com.gr.model.bean.UserLocationBean;
import com.gr.utils.LogUtils;
import com.gr.volley.VolleyInterface;

import java.util.List;

/**
 * 附近人
 */
public class UserLocationActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_title_back;
    private ImageView iv_title_right;
    /**
     * Set in setContentView and used by the location and network callbacks.
     */
    private Context context;
    private GridView gridView;
    private List<UserLocationBean> lists;
    private UserLocationVpAdapter adapter;
    private PopupWindow popupWindow;
    private LocationClient mLocationClient;
    private LocationClientOption option;

    /**
     * The last accepted position. Both stay 0 until a report with a nonzero longitude arrives.
     */
    private double lng;
    private double lat;

    @Override
    public void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_user_location);
        context = this;
    }

    @Override
    public void initViews() {
        super.initViews();
        iv_title_back = (ImageView) findViewById(R.id.iv_tabbar_goback);
        iv_title_right = (ImageView) findViewById(R.id.iv_tabbar_more);
        gridView = (GridView) findViewById(R.id.gv_user_location);
        setTitleData();
    }

    @Override
    public void initData() {
        super.initData();
        getIntent().getStringExtra("lat");
        getIntent().getStringExtra("lng");
        mLocationClient = new LocationClient(UserLocationActivity.this.getApplicationContext());
        option = new LocationClientOption();
        // The listener is registered before initOption starts the client, so the first report
        // reaches it.
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // A longitude of exactly 0 is treated as no position, and the previous values are
                // kept. The nearby request below is still sent, so before any good report it goes
                // out with 0 and 0.
                if (bdLocation.getLongitude() != 0) {
                    lng = bdLocation.getLongitude();
                    lat = bdLocation.getLatitude();
                }
                LogUtils.i("222lng:" + lng + "lat" + lat);
                // 获取附近的人
                MyApplication.iscache = false;
                MyApplication.isloading = false;
                // The coordinates are turned into strings by concatenation, for example "116.4",
                // with longitude passed before latitude.
                UserLocationAPI.getNearByPerson(context, "" + lng, "" + lat, "",
                        new VolleyInterface(context,
                                VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
                            @Override
                            public void onSuccess(String response) {
                                // Item clicks read positions from this list, so it must stay the
                                // same list the adapter was built from.
                                lists = UserLocationBean.getLocationBean(response);
                                adapter = new UserLocationVpAdapter(context, lists);
                                gridView.setAdapter(adapter);
                            }
                        });
            }
        });
        initOption();
    }

    private void initOption() {
        option.setOpenGps(true);
        option.setAddrType("all");
        // bd09ll is Baidu's longitude/latitude coordinate type, so lng and lat and the values
        // passed to the map and radar screens are in that system.
        option.setCoorType("bd09ll");
        // 60 * 60 * 1000 = 3,600,000 ms, so the client reports again about once an hour, and each
        // report sends a new nearby request.
        option.setScanSpan(60 * 60 * 1000);
        // Passing false leaves the SDK's location cache turned on.
        option.disableCache(false);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            // Stopping the client before super.onDestroy ends location reports, and with them new
            // requests that would touch the grid.
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        iv_title_back.setOnClickListener(this);
        iv_title_right.setOnClickListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 跳转到个人空间
                Intent intent_userspace = new Intent(context, MessageHomeActivity.class);
                // The grid position is used as an index into lists, and the person's nickname is
                // passed as the "name" extra.
                intent_userspace.putExtra("name", lists.get(position).getNickname());
                startActivity(intent_userspace);
            }
        });
    }

    private void setTitleData() {
        setTile("附近");
        iv_title_back.setVisibility(View.VISIBLE);
        iv_title_right.setVisibility(View.VISIBLE);
        iv_title_right.setImageResource(R.drawable.icon_more);
    }

    @Override
    public void onClick(View v) {
        // Handles the two title-bar icons and the four popup entries, which are all registered
        // with this activity as their listener.
        switch (v.getId()) {
            case R.id.iv_tabbar_goback:
                finish();
                break;
            case R.id.iv_tabbar_more:
                // Each tap builds a new popup from scratch.
                initmPopupWindowView();
                break;
            case R.id.tv_location_map:
                // 地图
                Intent intent_map = new Intent(UserLocationActivity.this, UserLocationMapActivity.class);
                // Stored as double extras, so the receiving screen must read them with
                // getDoubleExtra.
                intent_map.putExtra("lng", lng);
                intent_map.putExtra("lat", lat);
                startActivity(intent_map);
                break;
            case R.id.tv_location_search:
                // 搜索
                Intent intent_search = new Intent(UserLocationActivity.this, UserLocationSearchActivity.class);
                startActivity(intent_search);
                break;
            case R.id.tv_location_radar:
                // 雷达
                Intent intent_radar = new Intent(UserLocationActivity.this, UserLocationRadarActivity.class);
                intent_radar.putExtra("lng", lng);
                intent_radar.putExtra("lat", lat);
                startActivity(intent_radar);
                break;
            case R.id.tv_location_scan:
                // 扫一扫
                Intent intent_scan = new Intent(UserLocationActivity.this, UserScanActivity.class);
                startActivity(intent_scan);
                break;
        }
    }

    //******************************  popupwindow采用的自定义布局 ******************************
    public void initmPopupWindowView() {
        // 获取自定义布局的视图
        View pop = View.inflate(context, R.layout.popupwindow_location, null);

        // 创建PopupWindow实例,380,LayoutParams.MATCH_PARENT分别是宽度和高度
        popupWindow = new PopupWindow(pop, 380, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 设置动画效果,修饰的是窗口的进场和退场效果
        popupWindow.setAnimationStyle(R.style.AnimationFade);

        // 触摸弹窗时关闭
        pop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the popup's layout dismisses it and clears the field, so the next tap
                // on the more icon builds a new one. Returning false leaves the touch event
                // unconsumed.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });

        // 为popupwindow的几个子控件设置监听事件
        TextView tv_map = (TextView) pop.findViewById(R.id.tv_location_map);
        TextView tv_radar = (TextView) pop.findViewById(R.id.tv_location_radar);
        TextView tv_scan = (TextView) pop.findViewById(R.id.tv_location_scan);
        TextView tv_search = (TextView) pop.findViewById(R.id.tv_location_search);
        tv_map.setOnClickListener(this);
        tv_radar.setOnClickListener(this);
        tv_scan.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        // Opens the 380-pixel-wide, full-height popup just below the more icon.
        popupWindow.showAsDropDown(iv_title_right);
    }
    //******************************************************************************
}
