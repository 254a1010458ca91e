/*
 * Dialog click listener that ignores every click. It only keeps the tab activity it was given.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyralio.icode.activities.base.ICodeTabBaseActivity;

public class NoOpClickListener implements DialogInterface.OnClickListener {

	final ICodeTabBaseActivity activity;

	public NoOpClickListener(ICodeTabBaseActivity activity) {

		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {

		// no op
	}

}
