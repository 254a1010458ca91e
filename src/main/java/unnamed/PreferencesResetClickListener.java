/*
 * Asks the running browser activity to reset its preferences when the dialog button is pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyralio.browser.ui.activities.BrowserActivity;
import com.cyralio.browser.ui.activities.preferences.PreferencesActivity;

/**
 * 通知主活动重置设置 
 */
public class PreferencesResetClickListener implements DialogInterface.OnClickListener {

	final PreferencesActivity activity;

	public PreferencesResetClickListener (
			final PreferencesActivity activity
			) {
		this.activity = activity;
	}

	/**
	 * 通知主活动重置设置 
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A NullPointerException is swallowed, whether it comes from an unset
		// BrowserActivity.instance or from inside resetPreferences, and the reset then does not
		// happen.
		try {
			BrowserActivity.instance.resetPreferences();
		} catch (NullPointerException npe) {}
	}
}
