/*
 * Dialog listener that dismisses the dialog and then clears the history through
 * HistoryListActivity's static clearHistory, whichever button index arrives.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyralio.browser.ui.activities.HistoryListActivity;

public class HistoryClearDialogListener implements DialogInterface.OnClickListener{

	final HistoryListActivity activity;
	
	public HistoryClearDialogListener(HistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		HistoryListActivity.clearHistory(activity);

	}

}
