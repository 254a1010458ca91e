/*
 * Dialog button listener that ends the app.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyralio.icode.activities.base.ICodeBaseActivity;

public class ExitProcessClickListener implements android.content.DialogInterface.OnClickListener {

	final ICodeBaseActivity activity;

	public ExitProcessClickListener(ICodeBaseActivity activity) {

		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {

		// Kills the whole current process at once, without finishing activities or dismissing the
		// dialog.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
