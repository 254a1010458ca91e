package unnamed;

import android.content.DialogInterface;

import com.cyralio.browser.ui.activities.preferences.PreferencesActivity;

/**
 * 关闭对话框并通知设置活动
 */
public class PreferencesDismissClickListener implements DialogInterface.OnClickListener {

	final PreferencesActivity activity;
	
	public PreferencesDismissClickListener (
			final PreferencesActivity activity
			) {
		this.activity = activity;
	}
	
	/*
	 * 关闭对话框并通知设置活动
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is closed first, so handleDismissConfirm runs with it already gone.
		dialog.dismiss();
		PreferencesActivity.handleDismissConfirm(activity);
	}
}
