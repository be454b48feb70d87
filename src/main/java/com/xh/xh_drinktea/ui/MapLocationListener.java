/*
 * Uses each Baidu location fix in one of two modes set by routeType. For "3" it moves the user's
 * marker on the map; for any other value it plans a route from the fix and stops the location
 * client.
 */
package com.xh.xh_drinktea.ui;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

public class MapLocationListener implements BDLocationListener {
    final BaiDuMapActivity activity;

    public MapLocationListener(BaiDuMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (TextUtils.equals(activity.routeType, "3")) {
            // A null fix, or a map view that is gone, skips the update.
            if (bdLocation == null || activity.mapView == null)
                return;
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(100.0F).latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            activity.baiduMap.setMyLocationData(locData);
            // firstLocate lets only the first fix recenter the camera; later fixes move the marker
            // without moving the map.
            if (activity.firstLocate) {
                activity.firstLocate = false;
                LatLng ll = new LatLng(bdLocation.getLatitude(),
                        bdLocation.getLongitude());
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll);
                activity.baiduMap.animateMapStatus(update);
            }
        } else {
            activity.openRoute(bdLocation.getLatitude(),
                    bdLocation.getLongitude());

            // Stopping right after openRoute means the route is planned from a single fix.
            activity.locationClient.stop();
        }
    }
}
