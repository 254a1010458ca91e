/*
 * Reacts to every preference change, whatever its key, by asking the running browser activity to
 * apply all preferences again.
 */
package unnamed;

import android.content.SharedPreferences;

import com.cyralio.browser.ui.activities.BrowserActivity;
import com.cyralio.browser.ui.activities.preferences.PreferencesActivity;

/**
 * 通知主活动应用已更改的设置
 */
public class BrowserPreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

	final PreferencesActivity activity;

	public BrowserPreferenceChangeListener (
			final PreferencesActivity activity
			) {
		this.activity = activity;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		// A NullPointerException is swallowed, whether it comes from an unset
		// BrowserActivity.instance or from inside applyPreferences, and the change is then not
		// applied.
		try {
			BrowserActivity.instance.applyPreferences();
		} catch (NullPointerException npe) {}
	}
}
