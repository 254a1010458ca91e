/*
 * Dialog button listener that only dismisses the dialog it was clicked in.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyralio.icode.activities.base.ICodeBaseActivity;

public class DismissClickListener implements android.content.DialogInterface.OnClickListener {

	final ICodeBaseActivity activity;

	public DismissClickListener(ICodeBaseActivity activity) {

		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
	}
}
