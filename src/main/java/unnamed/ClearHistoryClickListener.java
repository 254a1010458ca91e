/*
 * Preference click listener that clears history by calling PreferencesActivity.clearHistory with
 * the activity captured at construction.
 */
package unnamed;

import android.preference.Preference;

import com.cyralio.browser.ui.activities.preferences.PreferencesActivity;

//参数设置的OnPreferenceClickListener--清除历史纪录
public class ClearHistoryClickListener implements Preference.OnPreferenceClickListener {
	final PreferencesActivity activity;
	
	public ClearHistoryClickListener(final PreferencesActivity activity) {
	      this.activity = activity;
	   }
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		
		PreferencesActivity.clearHistory(activity);
		// Returning true reports the click as handled.
		return true;

	}
}
