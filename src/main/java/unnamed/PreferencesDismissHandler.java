/*
 * Dismisses the progress dialog on the clearing task's preferences activity whenever any message
 * arrives; the message content is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyralio.browser.ui.activities.preferences.PreferencesActivity;

class PreferencesDismissHandler extends Handler {
	final ClearWebDataTask host;

	PreferencesDismissHandler(ClearWebDataTask task) {
		this.host = task;
	}

	@Override
	public void handleMessage(Message message) {
		PreferencesActivity.getProgressDialog(this.host.activity).dismiss();
	}
}
