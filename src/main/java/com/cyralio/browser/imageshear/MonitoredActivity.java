/*
 * Base activity that forwards each lifecycle callback to registered listeners after the
 * framework's own handling has run. Listeners are kept once each, in registration order, and every
 * dispatch walks a fresh copy of the list.
 */
package com.cyralio.browser.imageshear;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

import unnamed.MonitoredActivityListener;

/**
 * 把生命周期事件转告给登记的监听器
 */
public class MonitoredActivity extends Activity {

	private final ArrayList<MonitoredActivityListener> listeners = new ArrayList<MonitoredActivityListener>();

	public void addLifecycleListener(MonitoredActivityListener listener) {
		// contains uses equals, so a listener equal to one already present is not added again and
		// receives each event once.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeLifecycleListener(MonitoredActivityListener listener) {
		listeners.remove(listener);
	}

	/** 监听器可能在回调中注销自己，所以遍历副本 */
	private ArrayList<MonitoredActivityListener> copy() {
		return new ArrayList<MonitoredActivityListener>(listeners);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		for (MonitoredActivityListener listener : copy()) {
			listener.onActivityCreated(this);
		}
	}

	@Override
	protected void onDestroy() {
		// Every callback calls super first, so listeners see the activity already in its new
		// state.
		super.onDestroy();
		for (MonitoredActivityListener listener : copy()) {
			listener.onActivityDestroyed(this);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		for (MonitoredActivityListener listener : copy()) {
			listener.onActivityStarted(this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		for (MonitoredActivityListener listener : copy()) {
			listener.onActivityStopped(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		for (MonitoredActivityListener listener : copy()) {
			listener.onActivityPaused(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		for (MonitoredActivityListener listener : copy()) {
			listener.onActivityResumed(this);
		}
	}
}
