/*
 * Dialog button handler that sets result code 4 on SyncActivity, then finishes it.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyralio.icode.activities.SyncActivity;

public class SyncCancelListener implements DialogInterface.OnClickListener
{
	final SyncActivity activity;
	
	public SyncCancelListener(SyncActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.setResult(4);
		activity.finish();
	}
}
