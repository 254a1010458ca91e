package unnamed;

import android.view.View;

import com.cyralio.icode.activities.ContactStewardActivity;

/**
 * Click listener which runs an {@link UpdateCheckTask} for the activity.
 * 
 */
public class ContactStewardDialogListener implements View.OnClickListener {
	final ContactStewardActivity activity;

	public ContactStewardDialogListener(ContactStewardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Each click creates and runs a new UpdateCheckTask for the activity.
		new UpdateCheckTask(activity).execute(null);
	}
}
