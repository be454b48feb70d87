// Stand-in for the Baidu location SDK (a location device). The device's position comes from system
// properties, read at each fix:
//   baidu.latitude, baidu.longitude  degrees (decimal), e.g. 30.25 and 120.16
//   baidu.city                       city name, e.g. 杭州市 (given only when the option asks for an address)
// With none set there is no fix: listeners get a location at 0,0 with no city, which the app reads as
// failure (CityLocationListener keeps the saved city; FindTeaHouseAdapter shows no distance for 0,0).
// Each start() posts one fix to the main looper; it reaches every registered listener if the client
// is still started then.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public boolean isStarted() {
		return started;
	}

	/**
	 * One fix per start(), whatever the option's scanSpan; Baidu's client repeats fixes every
	 * scanSpan milliseconds when that is 1000 or more.
	 */
	public void start() {
		started = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (started) {
					deliver();
				}
			}
		});
	}

	public void stop() {
		started = false;
	}

	private void deliver() {
		String city = option.isNeedAddress ? System.getProperty("baidu.city") : null;
		BDLocation location = new BDLocation(degrees("baidu.latitude"), degrees("baidu.longitude"), city);
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(location);
		}
	}

	private static double degrees(String property) {
		String value = System.getProperty(property);
		return value == null ? 0 : Double.parseDouble(value.trim());
	}
}
