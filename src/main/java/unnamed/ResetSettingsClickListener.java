/*
 * Calls PreferencesActivity.resetSettings for the held activity whenever its preference is
 * clicked, and the true result stops the preference's default click behaviour from following.
 */
package unnamed;

import android.preference.Preference;

import com.cyralio.browser.ui.activities.preferences.PreferencesActivity;

/**
 * Sends every preference click to resetSettings, whichever preference was clicked.
 */
public class ResetSettingsClickListener implements Preference.OnPreferenceClickListener {

	final PreferencesActivity activity;
	
	public ResetSettingsClickListener (final PreferencesActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		PreferencesActivity.resetSettings(activity);
		// Returning true marks the click as handled.
		return true;
	}
}
