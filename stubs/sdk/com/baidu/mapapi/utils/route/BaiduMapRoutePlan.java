// Stand-in for the Baidu map SDK: opens routes in the Baidu Map app. That app is not here, so each
// call throws, as on a phone without it (the caller then offers to install it).
package com.baidu.mapapi.utils.route;

import android.content.Context;

public class BaiduMapRoutePlan {
	public static void openBaiduMapWalkingRoute(RouteParaOption option, Context context) {
		throw noClient();
	}

	public static void openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
		throw noClient();
	}

	public static void openBaiduMapTransitRoute(RouteParaOption option, Context context) {
		throw noClient();
	}

	private static IllegalStateException noClient() {
		return new IllegalStateException("Baidu Map app is not installed");
	}
}
