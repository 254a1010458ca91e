/*
 * Click listener for a preference screen that holds the preferences activity but works only
 * through the clicked preference's own dialog.
 */
package unnamed;

import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.cyralio.browser.ui.activities.preferences.PreferencesActivity;

/**
 * 设置对话框背景
 */
public class GeneralScreenBackgroundListener implements Preference.OnPreferenceClickListener {
	/**
	 * Stored by the constructor; onPreferenceClick uses only the clicked preference.
	 */
	final PreferencesActivity activity;

	public GeneralScreenBackgroundListener(PreferencesActivity preferencesActivity) {
		this.activity = preferencesActivity;
	}
	@Override
	public boolean onPreferenceClick(Preference preference) {
		((PreferenceScreen) preference).getDialog().getWindow().setBackgroundDrawableResource(android.R.drawable.screen_background_light);
		// Valid only on a PreferenceScreen. Returning false lets the screen continue its default
		// click handling and open its dialog.
		return false;
	}
}
