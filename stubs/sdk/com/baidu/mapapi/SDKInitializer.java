// Stand-in for the Baidu map SDK's start-up call: the stand-in map needs no engine, keys or files.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	public static void initialize(Context context) {
	}
}
