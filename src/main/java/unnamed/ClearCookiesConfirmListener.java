/*
 * Confirm-button listener for clearing cookies. It calls PreferencesActivity.confirmClearCookies
 * with the activity given at construction.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyralio.browser.ui.activities.preferences.PreferencesActivity;

public class ClearCookiesConfirmListener implements DialogInterface.OnClickListener {
	final PreferencesActivity activity;

	public ClearCookiesConfirmListener(final PreferencesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed first, then the clearing is started.
		dialog.dismiss();
		PreferencesActivity.confirmClearCookies(activity);
	}

}
