/*
 * Accepts dialog button clicks and does nothing with them, leaving any dismissal to the dialog
 * itself; the activity passed in is only stored.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyralio.icode.activities.base.ICodeBaseActivity;

public class ICodeBaseEmptyDialogListener implements DialogInterface.OnClickListener {

	final ICodeBaseActivity activity;

	public ICodeBaseEmptyDialogListener(ICodeBaseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
