/*
 * Runs on its looper thread when ClearBrowsingDataThread finishes, and dismisses the progress
 * dialog of that thread's activity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyralio.browser.ui.activities.preferences.PreferencesActivity;

/**
 * 清除历史记录完成后在UI线程上关闭进度对话框
 */
class ClearDoneHandler extends Handler {
	final ClearBrowsingDataThread owner;

	ClearDoneHandler(ClearBrowsingDataThread owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		PreferencesActivity.getProgressDialog(owner.activity).dismiss();
	}
}
