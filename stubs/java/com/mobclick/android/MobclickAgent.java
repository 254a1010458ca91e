/*
 * Plain stand-in for the Umeng analytics SDK (an analytics service, not rebuilt): the members the
 * app calls, which only log; no data leaves the device.
 */
package com.mobclick.android;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	public static void onEvent(Context context, String event) {
		Log.d(TAG, "event " + event);
	}

	public static void onEvent(Context context, String event, String label) {
		Log.d(TAG, "event " + event + " " + label);
	}

	public static void setReportPolicy(int policy) {
	}

	public static void onError(Context context) {
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	/**
	 * Drops the listener, which Umeng would call with each update check's result.
	 */
	public static void setUpdateListener(UmengUpdateListener listener) {
	}

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
