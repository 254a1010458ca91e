/*
 * Dismisses the preferences activity's progress dialog whenever the cookie-clearing task sends any
 * message. The message content is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyralio.browser.ui.activities.preferences.PreferencesActivity;

/**
 * 在UI线程上关闭进度对话框
 */
class DismissHandler extends Handler {
	final CookieClearTask owner;
	
	DismissHandler(final CookieClearTask task) {
		owner = task;
	}
	
	/*
	 * 在UI线程上关闭进度对话框
	 */
	@Override
	public void handleMessage(Message msg) {
		PreferencesActivity.getProgressDialog(owner.activity).dismiss();
	}
	
}
