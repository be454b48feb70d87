// Stand-in for the Baidu map SDK: the map of a MapView. It draws no tiles; it keeps what it is given
// (overlays in the order added, the info window, centre, own-location layer) for the screen and tests;
// its MapView draws them on each change.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public static final int MAP_TYPE_NORMAL = 1;

	public final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
	int mapType = MAP_TYPE_NORMAL;
	boolean myLocationEnabled;
	MyLocationData myLocationData;
	MyLocationConfiguration myLocationConfiguration;
	MapStatusUpdate mapStatus;
	InfoWindow infoWindow;
	MapView view;

	BaiduMap() {
	}

	/**
	 * Stored only: MapView draws the same grid for any type, where Baidu switches the map's tiles.
	 */
	public void setMapType(int mapType) {
		this.mapType = mapType;
		changed();
	}

	public void setMyLocationEnabled(boolean enabled) {
		this.myLocationEnabled = enabled;
		changed();
	}

	public void addOverlay(OverlayOptions options) {
		overlays.add(options);
		changed();
	}

	/** Removes the overlays and the info window. */
	public void clear() {
		overlays.clear();
		infoWindow = null;
		changed();
	}

	public void setMapStatus(MapStatusUpdate update) {
		this.mapStatus = update;
		changed();
	}

	/**
	 * Moves at once, exactly like setMapStatus; Baidu's map moves to the new centre in an
	 * animation.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		this.mapStatus = update;
		changed();
	}

	public void showInfoWindow(InfoWindow infoWindow) {
		this.infoWindow = infoWindow;
		changed();
	}

	public void setMyLocationData(MyLocationData data) {
		this.myLocationData = data;
		changed();
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		this.myLocationConfiguration = configuration;
		changed();
	}

	private void changed() {
		if (view != null) {
			view.invalidate();
		}
	}
}
