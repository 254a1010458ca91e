package unnamed;

import android.preference.Preference;

import com.cyralio.browser.ui.activities.preferences.PreferencesActivity;

/**
 * Sends every preference click to handlePreferenceClick, whichever preference was clicked.
 */
public class PreferencesClickListener implements Preference.OnPreferenceClickListener {

	final PreferencesActivity activity;
	
	public PreferencesClickListener (final PreferencesActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		PreferencesActivity.handlePreferenceClick(activity);
		// Returning true marks the click as handled.
		return true;
	}
}
