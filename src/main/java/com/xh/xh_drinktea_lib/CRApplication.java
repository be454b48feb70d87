/*
 * Sets up the app when the process starts: it stores itself and the application context in static
 * fields, creates the Baidu location client and initializes the Baidu map SDK.
 */
package com.xh.xh_drinktea_lib;

import android.app.Application;
import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;

public class CRApplication extends Application {

	public LocationClient locationClient;
	private static Context appContext;

	private static CRApplication instance;

	/**
	 * Returns null until onCreate has run.
	 */
	public static Context getAppContext() {
		return appContext;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		appContext = getApplicationContext();

		locationClient = new LocationClient(appContext);
		// The map SDK is initialized here so it is ready before any activity runs.
		SDKInitializer.initialize(this);
	}
}
