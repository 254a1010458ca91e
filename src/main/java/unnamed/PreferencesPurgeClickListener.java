package unnamed;

import android.content.DialogInterface;

import com.cyralio.browser.ui.activities.preferences.PreferencesActivity;

/**
 * 关闭对话框并执行清除
 */
public class PreferencesPurgeClickListener implements DialogInterface.OnClickListener {

	final PreferencesActivity activity;

	public PreferencesPurgeClickListener (
			final PreferencesActivity activity
			) {
		this.activity = activity;
	}

	/**
	 * 关闭对话框并执行清除
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The confirmation dialog closes before the purge starts.
		dialog.dismiss();
		PreferencesActivity.purge(activity);
	}
}
