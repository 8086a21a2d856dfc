/*
 * Shows one hospital's location on a Baidu map. initData reads the hospital_address and city
 * extras and starts a forward geocode. When the result arrives, the map is centered on the found
 * point at zoom 16 and a marker is placed there; otherwise a toast reports that nothing was found.
 * The map view is passed the activity's resume, pause and destroy events, and the geocoder is
 * released on destroy.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.content.Intent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.gr.utils.LogUtils;
import com.gr.utils.ToastUtils;

/**
 * 生产预约——地图功能Activity
 */
public class ReservationMapActivity extends BaseActivity {

	private Context context;
	private MapView mMapView;// 地图组件
	private BaiduMap mBaiduMap;// 地图控制器
	/**
	 * 地理编码模块组件
	 */
	private GeoCoder geocoder;
	/**
	 * These values come from the hospital_address and city extras, which
	 * ReservationSuccessActivity fills from its booking response.
	 */
	private String hospital_address;
	private double lat, lng;
	private OverlayOptions overlayOptions;
	private LatLng pt;

	/**
	 * 城市
	 */
	private String city;

	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_reservation_map);
		context = this;
	}

	@Override
	public void initViews() {
		super.initViews();

		mMapView = (MapView) findViewById(R.id.mp_reservation_map);
	}

	@Override
	public void initData() {
		super.initData();
		Intent intent = getIntent();
		hospital_address = intent.getStringExtra("hospital_address");
		LogUtils.i(hospital_address);
		city = intent.getStringExtra("city");
		initGeo();

	}

	@Override
	public void initListeners() {
		super.initListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	protected void onDestroy() {
		// The geocoder is created only in initGeo, so it may still be null here.
		if (geocoder != null) {
			geocoder.destroy();
		}
		mMapView.onDestroy();
		super.onDestroy();
	}

	protected void initGeo() {
		// 创建地理编码检索实例
		geocoder = GeoCoder.newInstance();
		// 地理编码结果监听
		OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {

			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				if (result != null) {
					if (result.error != SearchResult.ERRORNO.NO_ERROR) {
					}
				}
				ToastUtils.showShort(context, "ddddd");
			}

			@Override
			public void onGetGeoCodeResult(GeoCodeResult result) {
				// A null result or any error code ends here without touching the map, so the map
				// keeps its initial view.
				if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
					// 提示无结果
					ToastUtils.showShort(context, "搜索无结果");
					return;
				}
				pt = new LatLng(lat, lng);
				// The location returned by the geocoder is the point the map centers on and marks.
				pt = result.getLocation();
				// 获取地图控制器
				mBaiduMap = mMapView.getMap();
				// 设置地图类型
				mBaiduMap.setMapType(1);
				// 地图 中心
				MapStatus mMapStatus = new MapStatus.Builder().target(pt).zoom(16).build();
				MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
				// 将地图移动到中心位置
				mBaiduMap.setMapStatus(mMapStatusUpdate);
				// 标记图标
				BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.location_marker);
				overlayOptions = new MarkerOptions().position(pt).icon(bitmap);
				mBaiduMap.addOverlay(overlayOptions);
			}
		};
		// 设置监听
		geocoder.setOnGetGeoCodeResultListener(listener);
		LogUtils.i(hospital_address + "add");
		// The listener is registered before geocode is called so that the result has somewhere to
		// go. The city narrows the address search.
		geocoder.geocode(new GeoCodeOption().city(city).address(hospital_address));
	}

}
