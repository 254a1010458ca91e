/*
 * Dialog button handler that finishes UpdateActivity and does nothing else.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyralio.icode.activities.UpdateActivity;

public class UpdateDismissListener implements DialogInterface.OnClickListener
{
	final UpdateActivity activity;
	
	public UpdateDismissListener(UpdateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.finish();
	}
}
