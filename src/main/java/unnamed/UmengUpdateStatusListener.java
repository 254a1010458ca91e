/*
 * Update-check callback that logs, under TAG plus ".onUpdateReturned()", whether an update exists,
 * none exists or the request timed out, for status 0, 2 and 3. Any other status logs nothing.
 */
package unnamed;

import android.util.Log;

import com.mobclick.android.UmengUpdateListener;

public class UmengUpdateStatusListener implements UmengUpdateListener {

	public static final String TAG = "MyUmengUpdateListener";

	public void onUpdateReturned(int updateStatus) {
		if (updateStatus == 0) {
			Log.i(TAG + ".onUpdateReturned()", "有更新");
		} else if (updateStatus == 2) {
			Log.i(TAG + ".onUpdateReturned()", "无更新");
		} else if (updateStatus == 3) {
			Log.i(TAG + ".onUpdateReturned()", "请求超时");
		}
	}

}
