/*
 * Opens whatever the given text field holds in the browser on click.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.cyralio.icode.activities.FastlinkActivity;

public class FastlinkTextClickListener implements View.OnClickListener {

	FastlinkActivity activity;
	EditText textField;
	
	public FastlinkTextClickListener(FastlinkActivity activity,EditText textField) {
		super();
		this.activity = activity;
		this.textField = textField;
	}

	@Override
	public void onClick(View v) {
		// The text is read at click time, not at construction, so later edits are used; it is
		// passed on without trimming or checks.
		BrowserLauncher.openUrlInBrowser(activity, textField.getText().toString());
	}

}
