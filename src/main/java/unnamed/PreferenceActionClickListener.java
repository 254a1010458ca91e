/*
 * Routes a preference click to PreferencesActivity.handlePreferenceAction for the stored activity.
 */
package unnamed;

import android.preference.Preference;

import com.cyralio.browser.ui.activities.preferences.PreferencesActivity;

public class PreferenceActionClickListener implements Preference.OnPreferenceClickListener {

	final PreferencesActivity activity;
	
	
	public PreferenceActionClickListener(PreferencesActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		PreferencesActivity.handlePreferenceAction(activity);
		// Returning true tells the preference framework the click was consumed, so no further
		// default handling runs.
		return true;
	}

}
