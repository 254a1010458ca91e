/*
 * Confirm-button listener for clearing form data, wired to
 * PreferencesActivity.confirmClearFormData. The button index is not checked, so any button wired
 * to it starts the clearing.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyralio.browser.ui.activities.preferences.PreferencesActivity;

/**
 * 关闭对话框并执行清除
 */
public class ClearFormDataConfirmListener implements DialogInterface.OnClickListener {

	final PreferencesActivity activity;

	public ClearFormDataConfirmListener (
			final PreferencesActivity activity
			) {
		this.activity = activity;
	}

	/**
	 * 关闭对话框并执行清除
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The confirmation dialog closes before the clearing starts.
		dialog.dismiss();
		PreferencesActivity.confirmClearFormData(activity);
	}
}
