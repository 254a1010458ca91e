/*
 * Dialog button handler that starts a contacts sync from SyncActivity.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.cyralio.icode.activities.SyncActivity;

public class SyncStartListener implements DialogInterface.OnClickListener
{
	final SyncActivity activity;

	public SyncStartListener(SyncActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// The progress dialog is indeterminate and cannot be cancelled. It is stored on the
		// activity before the sync task starts.
		SyncActivity.setProgressDialog(activity, ProgressDialog.show(activity, "", "正在同步. 请稍等...", true, false));
		new ContactsSyncTask(activity).execute(null);
	}
}
