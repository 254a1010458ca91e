/*
 * Confirm-button listener for clearing history that passes the activity to
 * PreferencesActivity.confirmClearHistory. The button that was pressed is not checked.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyralio.browser.ui.activities.preferences.PreferencesActivity;

/**
 * 关闭对话框并通知设置活动
 */
public class ClearHistoryConfirmListener implements DialogInterface.OnClickListener {

	final PreferencesActivity activity;
	
	public ClearHistoryConfirmListener (
			final PreferencesActivity activity
			) {
		this.activity = activity;
	}
	
	/*
	 * 关闭对话框并通知设置活动
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is closed first, so confirmClearHistory runs with it already gone.
		dialog.dismiss();
		PreferencesActivity.confirmClearHistory(activity);
	}
}
