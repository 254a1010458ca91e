/*
 * Dialog button handler that does nothing when clicked; the stored activity is never used.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyralio.icode.activities.UpdateActivity;

public class UpdateNoopListener implements DialogInterface.OnClickListener
{
	final UpdateActivity activity;
	
	public UpdateNoopListener(UpdateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Noop
	}
}
