/*
 * Starts an update check from the contact steward screen; the listener keeps only the activity
 * that every new task receives.
 */
package unnamed;

import android.view.View;

import com.cyralio.icode.activities.ContactStewardActivity;

/**
 * Click listener which runs an {@link UpdateCheckTask} for the activity.
 * 
 */
public class ContactStewardUpdateListener implements View.OnClickListener {
	/**
	 * Set once by the constructor and handed to each UpdateCheckTask it starts.
	 */
	final ContactStewardActivity activity;

	public ContactStewardUpdateListener(ContactStewardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Each click creates and runs a new UpdateCheckTask for the activity.
		new UpdateCheckTask(activity).execute(null);
	}
}
