/*
 * Plain stand-in for the Umeng analytics SDK (an analytics service, not rebuilt): the update
 * status callback the app implements.
 */
package com.mobclick.android;

public interface UmengUpdateListener {
	void onUpdateReturned(int updateStatus);
}
