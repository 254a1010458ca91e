/*
 * Handler that ends a CacheClearTask on its looper thread by dismissing the progress dialog of
 * PreferencesActivity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyralio.browser.ui.activities.preferences.PreferencesActivity;

class CacheClearDoneHandler extends Handler {
	final CacheClearTask task;
	
	CacheClearDoneHandler(CacheClearTask task) {
		this.task = task;
	}
	
	/**
	 * Any message, whatever its content, closes the activity's progress dialog.
	 */
	@Override
	public void handleMessage(Message msg) {
		PreferencesActivity.getProgressDialog(task.activity).dismiss();
	}
}
