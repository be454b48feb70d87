/*
 * Shows a destination given by intent coordinates on a Baidu map and offers walking, driving or
 * transit directions from the user's position. onCreate reads the coordinates, then runs initMap,
 * initButtonsAndGeoCoder, addMarker and initLocation in that order. The order matters because
 * addMarker needs the map, icon and geocoder, and initLocation needs the location client set in
 * initMap. addMarker requests a reverse geocode whose result redraws the marker and shows an
 * address bubble. A route button stores routeType and starts location updates through
 * MapLocationListener, and openRoute hands the start and destination to the Baidu Map app, falling
 * back to an install prompt.
 */
package com.xh.xh_drinktea.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea_lib.CRApplication;

public class BaiDuMapActivity extends BaseLoadingActivity implements View.OnClickListener,
		OnGetGeoCoderResultListener {
	/**
	 * Destination coordinates, parsed from the latitude and longitude string extras; both extras
	 * must be present and numeric or onCreate throws.
	 */
	private float latitude;
	private float longitude;
	private String address;
	MapView mapView = null;
	BaiduMap baiduMap;
	private BitmapDescriptor markerIcon;
	private OverlayOptions markerOptions;
	private TextView addressTextView;

	private GeoCoder geoCoder = null;
	/**
	 * The marker is drawn at once; the reverse geocode result later clears the map and redraws the
	 * marker at the geocoder's location.
	 */
	private void addMarker() {
		LatLng point = new LatLng(latitude, longitude);
		markerOptions = new MarkerOptions().position(point).icon(markerIcon);
		baiduMap.addOverlay(markerOptions);
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
	}

	private void initButtonsAndGeoCoder() {
		findViewById(R.id.txt_header_back).setOnClickListener(this);
		((TextView) findViewById(R.id.txt_header_title)).setText(getString(R.string.nearby_branch));
		findViewById(R.id.btn_walk).setOnClickListener(this);
		findViewById(R.id.btn_car).setOnClickListener(this);
		findViewById(R.id.btn_bus).setOnClickListener(this);
		findViewById(R.id.btn_findlocate).setOnClickListener(this);
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
	}

	private void initMap() {
		// The location client comes from the application object rather than being created here, so
		// onDestroy only stops it and unregisters this screen's listener.
		locationClient = ((CRApplication) activity.getApplication()).locationClient;
		mapView = (MapView) findViewById(R.id.bmap_view);
		baiduMap = mapView.getMap();
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		baiduMap.setMyLocationEnabled(true);
		markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_openmap_mark);
		addressTextView = new TextView(activity);
		addressTextView.setBackgroundResource(R.drawable.popup_branchaddr_address);
		addressTextView.setGravity(Gravity.CENTER);
		// The padding and background form the bubble view reused for every reverse geocode result.
		addressTextView.setPadding(30, 15, 30, 15);
		addressTextView.setTextColor(getResources().getColor(R.color.gray_deep));
	}

	public LocationClient locationClient;
	private MapLocationListener locationListener;

	private void initLocation() {
		// The listener is kept in a field so onDestroy can unregister the same instance.
		locationClient.registerLocationListener(locationListener = new MapLocationListener(this));
		LocationClientOption locationClientOption = new LocationClientOption();
		locationClientOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
		// 设置坐标类型
		locationClientOption.setCoorType("gcj02");
		// Requests a fix every 1000 ms in battery-saving mode, with address and device direction
		// included.
		locationClientOption.setScanSpan(1000);
		locationClientOption.setIsNeedAddress(true);
		locationClientOption.setNeedDeviceDirect(true);
		locationClient.setLocOption(locationClientOption);

	}

	/**
	 * Route mode set by the buttons: "0" walking, "1" driving, "2" transit; "3" from the locate
	 * button matches no branch in openRoute, so no route opens for it.
	 */
	String routeType;

	/**
	 * Routes from the given point to the destination fields; any exception from the route call,
	 * such as the map app being absent or too old, shows the install dialog instead.
	 */
	public void openRoute(double sLatitude, double sLongitude) {
		LatLng startPt = new LatLng(sLatitude, sLongitude);
		LatLng endPt = new LatLng(latitude, longitude);
		RouteParaOption para = new RouteParaOption().startPoint(startPt).endPoint(endPt);
		try {
			if (TextUtils.equals(routeType, "0")) {
				BaiduMapRoutePlan.openBaiduMapWalkingRoute(para, this);
			} else if (TextUtils.equals(routeType, "1")) {
				BaiduMapRoutePlan.openBaiduMapDrivingRoute(para, this);
			} else if (TextUtils.equals(routeType, "2")) {
				BaiduMapRoutePlan.openBaiduMapTransitRoute(para, this);
			}
		} catch (Exception e) {
			e.printStackTrace();
			showInstallMapDialog();
		}
	}

	/**
	 * 提示未安装百度地图app或app版本过低
	 */
	public void showInstallMapDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
		builder.setTitle("提示");
		// The positive and negative actions are delegated to OpenBaiduMapClickListener and
		// DismissClickListener, each given this activity.
		builder.setPositiveButton("确认", new OpenBaiduMapClickListener(this));
		builder.setNegativeButton("取消", new DismissClickListener(this));
		builder.create().show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		latitude = Float.valueOf(getIntent().getStringExtra("latitude"));
		longitude = Float.valueOf(getIntent().getStringExtra("longitude"));
		address = getIntent().getStringExtra("address");
		setContentView(R.layout.activity_baidu_map_nearby);
		initMap();
		initButtonsAndGeoCoder();
		addMarker();
		initLocation();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(locationListener);
			locationClient.stop();
		}
		// Teardown releases location updates first, then destroys the geocoder, turns off the
		// location layer and destroys the map view.
		geoCoder.destroy();
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			showToast("抱歉，未能找到结果");
			return;
		}
		baiduMap.clear();
		baiduMap.addOverlay(new MarkerOptions().position(result.getLocation()).icon(markerIcon));
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// On failure the marker drawn by addMarker stays and only a toast appears.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			showToast("抱歉，未能找到结果");
			return;
		}
		baiduMap.clear();
		baiduMap.addOverlay(new MarkerOptions().position(result.getLocation()).icon(markerIcon));
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
		addressTextView.setText(result.getAddress());
		// The bubble sits 70 px above the result location.
		InfoWindow mInfoWindow = new InfoWindow(addressTextView, result.getLocation(), -70);
		baiduMap.showInfoWindow(mInfoWindow);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// MapView has to receive the activity's pause and resume calls to manage its rendering.
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();

	}

	boolean firstLocate = true;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_header_back:
			finish();
			break;
		case R.id.btn_findlocate:
			routeType = "3";
			locationClient.start();
			// Only the locate button turns on the user-location layer, in NORMAL mode with
			// direction enabled and the default icon.
			baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
					MyLocationConfiguration.LocationMode.NORMAL, true, null));
			break;
		case R.id.btn_car:
			routeType = "1";
			locationClient.start();
			break;
		case R.id.btn_bus:
			routeType = "2";
			locationClient.start();
			break;
		case R.id.btn_walk:
			routeType = "0";
			locationClient.start();
			break;
		default:
			break;
		}
	}
}
