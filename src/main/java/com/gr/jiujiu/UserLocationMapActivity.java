/*
 * Lets the user pick a map point and passes it to UserLocationFindActivity. initData starts the
 * Baidu location client, whose callback stores the device fix in myPt, copies it to currentPt and
 * centres the map there. Map taps, POI taps and picks from a keyword-search popup then replace
 * currentPt and redraw one marker plus a circle around it. Searching runs initPoi, whose result
 * callback fills the parallel lists poiList and keyList and opens showPopupWindow. Confirm sends
 * currentPt's coordinates and its distance from myPt. initListeners reads mBaiduMap, so it must
 * run after initData has assigned it.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.utils.DistanceUtil;
import com.gr.adapter.LocationMapLvAdapter;
import com.gr.utils.LogUtils;
import com.gr.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class UserLocationMapActivity extends BaseActivity {

    private Context context;
    private MapView mMapView;
    private EditText edt_search;
    private ImageView iv_search;
    private ImageView iv_back;
    private Button btn_confirm;

    /**
     * Started in initOption and stopped in onDestroy; its one registered listener drives the first
     * centring of the map.
     */
    private LocationClient locationClient;

    private CircleOptions circleOptions;
    private OverlayOptions overlayOptions;
    private LocationClientOption option;

    private double lat;
    private double lng;
    private String city;

    private BaiduMap mBaiduMap;

    /**
     * The point the user has chosen, drawn by initMarker and sent on confirm; it stays null until
     * the first location fix or map tap.
     */
    private LatLng currentPt;

    /**
     * Last device fix, reset on every location callback; confirm needs it to compute the distance.
     */
    private LatLng myPt;


    //搜索
    private SuggestionSearch search;
    private OnGetSuggestionResultListener search_listener;

    private LocationMapLvAdapter lvAdapter;
    private ListView lv_search;

    /**
     * Names of the search results, appended in poiList order so that row i of the popup
     * corresponds to poiList.get(i).
     */
    private List<String> keyList;
    private List<PoiInfo> poiList;

    private PoiSearch mPoiSearch;
    private LinearLayout ll_title;

    /**
     * Location of the first search result; it is only logged.
     */
    private LatLng poiPt;
    private String location;

    @Override
    public void setContentView() {
        super.setContentView();
        // Kept for inflating the popup, building the list adapter and showing toasts.
        context = this;
        setContentView(R.layout.activity_location_map);

    }

    @Override
    public void initViews() {
        super.initViews();

        mMapView = (MapView) findViewById(R.id.mp_location_map);
        edt_search = (EditText) findViewById(R.id.edt_location_map_search);
        iv_search = (ImageView) findViewById(R.id.iv_location_map_search);
        btn_confirm = (Button) findViewById(R.id.btn_location_confirm);
        ll_title = (LinearLayout) findViewById(R.id.ll_location_map);
        iv_back = (ImageView) findViewById(R.id.iv_location_map_back);
    }

    @Override
    public void initData() {
        super.initData();

        locationClient = new LocationClient(getApplicationContext());

        // Assigned before initOption starts the client, so both the location callback and
        // initListeners find the map set.
        mBaiduMap = mMapView.getMap();

        //初始化参数
        initOption();

        //坐标
        BDLocationListener listener = new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation bdLocation) {

                //获取经纬度
                lng = bdLocation.getLongitude();
                // Each fix overwrites currentPt with the device position, so a point the user has
                // tapped is replaced when the next fix arrives. With the scan span set in
                // initOption, that is about once an hour.
                lat = bdLocation.getLatitude();
                city = bdLocation.getCity();

                myPt = new LatLng(lat, lng);
                currentPt = myPt;
                // The map calls run inside try, so an exception while centring or drawing is
                // logged instead of escaping the location callback.
                try {
                    //普通地图 :
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

                    initMap();

                    initMarker();

                } catch (Exception e) {
                    LogUtils.e(e.getMessage() + "");
                }

            }
        };

        //设置坐标监听
        locationClient.registerLocationListener(listener);

    }

    /**
     * Rebuilds the overlay from scratch: it clears every overlay on the map, then adds a marker
     * icon and a filled circle of radius 400, both centred on currentPt. Callers must set
     * currentPt first. overlayOptions and circleOptions are replaced on each call.
     */
    private void initMarker() {

        //初始化配置对象
        circleOptions = new CircleOptions();
        //设置圆心坐标
        circleOptions.center(currentPt);
        //设置圆形填充颜色
        circleOptions.fillColor(getResources().getColor(R.color.background_blue_light));
        //设置覆盖物半径
        circleOptions.radius(400);

        //初始化覆盖物图标
        BitmapDescriptor mainMarker = BitmapDescriptorFactory

                .fromResource(R.drawable.location_marker);

        //配置覆盖物
        overlayOptions = new MarkerOptions().position(currentPt)

                .icon(mainMarker);

        //清空产生的覆盖物
        mBaiduMap.clear();

        //在地图上添加覆盖物
        mBaiduMap.addOverlay(overlayOptions);
        mBaiduMap.addOverlay(circleOptions);

    }

    /**
     * Configures the client for GPS, full address data (which fills the city read in the callback)
     * and bd09ll coordinates, the latitude/longitude system that Baidu LatLng values use, then
     * starts it. The scan span is 60 * 1000 * 60 = 3,600,000 ms, so after the first fix a new one
     * is requested hourly.
     */
    private void initOption() {

        //初始化配置类
        option = new LocationClientOption();
        //打开gps
        option.setOpenGps(true);
        //设置地址类型
        option.setAddrType("all");
        //设置经纬度坐标类型
        option.setCoorType("bd09ll");
        //设置定位时间间隔 ms
        option.setScanSpan(60 * 1000 * 60);
        //不屏蔽缓存定位数据
        option.disableCache(false);
        //设置配置信息到客户端
        locationClient.setLocOption(option);
        //启动定位
        locationClient.start();
    }

    @Override
    public void initListeners() {
        super.initListeners();

        // The touch listener does nothing; selection changes come from the click listener below.
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {

            @Override
            public void onTouch(MotionEvent arg0) {

            }

        });

        // A plain map tap or a POI tap moves the selection and redraws the marker at the new point
        // without moving the camera. A search pick, by contrast, recentres through initMap.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

            @Override
            public void onMapClick(LatLng point) {

                //拿到地图点击后的经纬度
                currentPt = point;
                //修改要在地图上显示的坐标对象
                mBaiduMap.clear();
                initMarker();
            }

            @Override
            public boolean onMapPoiClick(MapPoi poi) {

                //拿到地图点击后的经纬度
                currentPt = poi.getPosition();
                //修改要在地图上显示的坐标对象
                mBaiduMap.clear();
                initMarker();

                return false;
            }

        });

        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh list for each search, so names from an earlier query are not kept; the
                // result callback in initPoi appends to it.
                keyList = new ArrayList<>();

                initPoi();
            }
        });


        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Both points are required: currentPt for the coordinates and myPt for the
                // distance.
                if (currentPt == null || myPt == null) {
                    return;
                }
                Intent intent = new Intent(UserLocationMapActivity.this,UserLocationFindActivity.class);

                double lat = currentPt.latitude;
                double lng = currentPt.longitude;
                // Distance from the device fix to the selected point. Before the first fix myPt
                // is null, and confirm does nothing.
                double distance = DistanceUtil.getDistance(myPt,currentPt);
                intent.putExtra("lat",lat);
                intent.putExtra("lng",lng);
                intent.putExtra("distance",distance);
                intent.putExtra("location",location);
                startActivity(intent);
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        mMapView.onPause();// 不能漏掉的步骤:
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();// 不能漏掉的步骤:
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops location updates and releases the POI search, if a search was ever run, before the
        // map view itself is destroyed.
        locationClient.stop();
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        mMapView.onDestroy();// 不能漏掉的步骤:
        super.onDestroy();
    }


    /**
     * Shows the search result names in a focusable popup anchored below v2. Choosing row i copies
     * that name into the search box, moves currentPt to poiList.get(i).location, recentres and
     * redraws through initMap, and closes the popup. This relies on keyList and poiList having the
     * same order and length, as onGetPoiResult builds them.
     */
    private void showPopupWindow(View v2) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.popupwindow_location_map, null);

        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        lv_search = (ListView) contentView.findViewById(R.id.lv_location_map);

        lvAdapter = new LocationMapLvAdapter(context,keyList);

        lv_search.setAdapter(lvAdapter);

        popupWindow.setTouchable(true);

        // Returning false consumes nothing, so touches continue on to the popup's list.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;

            }
        });

        lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                edt_search.setText(keyList.get(position));
                currentPt = poiList.get(position).location;

                //初始化覆盖物图标
                BitmapDescriptor mainMarker = BitmapDescriptorFactory

                        .fromResource(R.drawable.location_marker);

                //配置覆盖物
                overlayOptions = new MarkerOptions().position(currentPt)

                        .icon(mainMarker);

                initMap();
                popupWindow.dismiss();
            }
        });

        // 设置好参数之后再show
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.background_white));

        // 设置popupWindow的显示，下方弹出的位置
        popupWindow.showAsDropDown(v2);
    }


    /**
     * Replaces any earlier PoiSearch with a new one, attaches a result listener and searches for
     * the text in edt_search within a fixed city literal, page 1. The result arrives later in
     * onGetPoiResult.
     */
    private void initPoi() {

        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        mPoiSearch = PoiSearch.newInstance();
        //设置PoiSearch的回调函数
        OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {

                // When results exist, their names are appended to keyList in poiList order and the
                // popup opens below the title bar; a null result list shows a toast instead. For
                // example, results A, B, C give keyList [A, B, C], and tapping row 1 selects B's
                // location.
                if (poiResult.getAllPoi() != null) {
                    poiPt = poiResult.getAllPoi().get(0).location;

                    LogUtils.i("lat :" + poiPt.latitude + "lng" + poiPt.longitude);

                    poiList = poiResult.getAllPoi();

                    for (int i = 0; i < poiList.size(); i++) {
                        keyList.add(poiList.get(i).name);
                        LogUtils.i("addKeyList~~~" + keyList.get(i));
                    }

                    if (keyList != null) {

                        showPopupWindow(ll_title);

                    }
                } else {
                    ToastUtils.showLong(context, "查询无结果");

                }

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        };

        //设置PoiSearch的回调函数
        mPoiSearch.setOnGetPoiSearchResultListener(poiListener);

        //执行poi搜索功能
        PoiCitySearchOption t = new PoiCitySearchOption().city("沈阳市").keyword(edt_search.getText() + "").pageNum(1);

        mPoiSearch.searchInCity(t);
    }


    /**
     * Moves the camera to currentPt at zoom level 16 in a single status update, then redraws the
     * marker and circle there. One call therefore both recentres and redraws.
     */
    private void initMap() {

        //创建坐标状态的对象
        MapStatus ms = new MapStatus.Builder()

                .target(currentPt)

                .zoom(16)

                .build();

        //在移动坐标状态的地图工厂
        MapStatusUpdate mMapUtils = MapStatusUpdateFactory

                .newMapStatus(ms);

        //把使用坐标状态的地图工厂得到的地图对象，在百度地图上显示
        mBaiduMap.setMapStatus(mMapUtils);

        initMarker();

    }

}
