/*
 * Dialog button handler that stops the update task.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyralio.icode.activities.UpdateActivity;

public class UpdateCancelListener implements DialogInterface.OnClickListener
{
	final UpdateActivity activity;

	public UpdateCancelListener(UpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// The task is cancelled with interruption only if it is not already cancelled. A forced
		// update then closes the activity; otherwise the main screen starts.
		if (!UpdateActivity.getUpdateTask(activity).isCancelled())
		{
			UpdateActivity.getUpdateTask(activity).cancel(true);
		}
		if (!UpdateActivity.isForceUpdate(activity))
			AppUtils.startMainPlain(activity);
		else
			activity.finish();
	}
}
