/*
 * Dialog button handler that finishes SyncActivity without setting a result. The caller gets
 * whatever result was set before.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyralio.icode.activities.SyncActivity;

public class SyncDismissListener implements DialogInterface.OnClickListener
{
	final SyncActivity activity;
	
	public SyncDismissListener(SyncActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.finish();
	}
}
