// Stand-in for the Baidu map SDK: start and end of a route to open in the Baidu Map app.
package com.baidu.mapapi.utils.route;

import com.baidu.mapapi.model.LatLng;

public class RouteParaOption {
	LatLng startPoint;
	LatLng endPoint;

	public RouteParaOption startPoint(LatLng point) {
		this.startPoint = point;
		return this;
	}

	public RouteParaOption endPoint(LatLng point) {
		this.endPoint = point;
		return this;
	}
}
